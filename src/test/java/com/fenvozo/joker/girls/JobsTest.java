/*
 * Drives the app under Robolectric from its launcher intent, through the menu, to each of the four
 * skin screens, and checks what each screen does. startApp resolves the launch intent and open
 * builds whichever activity an intent names. openSkin clicks one menu button on a fresh menu and
 * opens the activity that click started. The tests share the external storage folder Skins, and
 * some block it with a plain file of that name so that saving fails.
 */
package com.fenvozo.joker.girls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the app, each run through the menu as a user reaches the screens. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The three arrays are parallel: index i pairs a menu button, the screen class it starts and
     * the drawable that screen saves, so they must keep the same length and order.
     */
    private static final int[] MENU_BUTTONS = {R.id.FirstSkin, R.id.SecondSkin, R.id.ThirdSkin, R.id.FourthSkin};
    private static final Class<?>[] SKINS = {FirstSkin.class, SecondSkin.class, ThirdSkin.class, FourthSkin.class};
    private static final int[] IMAGES = {R.drawable.ms1, R.drawable.ms2, R.drawable.ms3, R.drawable.ms4};

    /**
     * Sets the activity up through create, start and resume with the intent attached, so the
     * screen sees the same extras it would on a device; asSubclass throws ClassCastException if
     * the named class is not an Activity.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Activity startApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Package-private so Start can open the app the same way a launcher does.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Activity openSkin(int index) throws Exception {
        Activity menu = startApp();
        menu.findViewById(MENU_BUTTONS[index]).performClick();
        // Takes the intent that the click recorded; each call builds a fresh menu, so that intent
        // is the only one waiting.
        return open(shadowOf(menu).getNextStartedActivity());
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static File skinFile(int index) {
        // The index is zero-based and the file number one-based: index 0 gives Skins/Skin1.png.
        return new File(Environment.getExternalStorageDirectory(), "Skins/Skin" + (index + 1) + ".png");
    }

    @Test
    public void launcherOpensMenuWithFourButtonsAndBanner() throws Exception {
        Activity menu = startApp();
        assertTrue(menu instanceof MainPage);
        for (int button : MENU_BUTTONS) {
            assertTrue(menu.findViewById(button).isShown());
        }
        // The stub AdView sets its text to "Ad" only in loadAd, so this text shows that the menu
        // loaded its banner.
        assertEquals("Ad", ((TextView) menu.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void eachMenuButtonStartsItsSkinScreen() throws Exception {
        Activity menu = startApp();
        for (int i = 0; i < SKINS.length; i++) {
            menu.findViewById(MENU_BUTTONS[i]).performClick();
            assertEquals(SKINS[i].getName(), nextStarted(menu));
        }
    }

    @Test
    public void skinScreenSavesItsImageOverAnEarlierCopy() throws Exception {
        for (int i = 0; i < SKINS.length; i++) {
            skinFile(i).getParentFile().mkdirs();
            // A few non-image bytes are written first, so the later decode only yields a bitmap if
            // the screen overwrote the file instead of keeping an existing one.
            FileOutputStream old = new FileOutputStream(skinFile(i));
            old.write("old".getBytes());
            old.close();

            Activity skin = openSkin(i);
            Bitmap image = BitmapFactory.decodeResource(skin.getResources(), IMAGES[i]);
            Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(skinFile(i)));
            assertEquals(image.getWidth(), saved.getWidth());
            assertEquals(image.getHeight(), saved.getHeight());
            assertArrayEquals(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(skin).getLastRequestedPermission().requestedPermissions);
        }
    }

    @Test
    public void skinScreenOpensWhenItsImageCannotBeWritten() throws Exception {
        File skins = new File(Environment.getExternalStorageDirectory(), "Skins");
        // A plain file named Skins stops the Skins directory from being made, so the write fails,
        // and the screen must still open.
        skins.createNewFile();
        for (int i = 0; i < SKINS.length; i++) {
            assertTrue(SKINS[i].isInstance(openSkin(i)));
            assertTrue(skins.isFile());
        }
    }

    @Test
    public void skinScreenSavesItsImageOnceStoragePermissionIsGranted() throws Exception {
        File skins = new File(Environment.getExternalStorageDirectory(), "Skins");
        String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < SKINS.length; i++) {
            // createNewFile returns false if Skins already exists, so this also checks that the
            // previous pass cleaned up.
            assertTrue(skins.createNewFile());
            Activity skin = openSkin(i);
            skins.delete();
            shadowOf(skin.getApplication()).grantPermissions(permission);
            // With the blocking file gone and the permission granted, this call acts as the user's
            // answer to the request. Idling then runs what the screen posted to the main looper
            // before the file is checked.
            skin.onRequestPermissionsResult(1, permission, new int[] {PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(skinFile(i).isFile());
            skinFile(i).delete();
            skins.delete();
        }
    }

    @Test
    public void downloadShowsTheAdOnceThenRestartsTheScreen() throws Exception {
        for (int i = 0; i < SKINS.length; i++) {
            Activity skin = openSkin(i);
            skin.findViewById(R.id.DButton).performClick();
            // The stub InterstitialAd is loaded, so the first click shows it, and show clears the
            // loaded flag; the second click therefore restarts the same screen instead.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("Skin is downloaded", ShadowToast.getTextOfLatestToast());

            // Clears the first toast so the next check only passes if the second click shows one
            // too.
            ShadowToast.reset();
            skin.findViewById(R.id.DButton).performClick();
            assertEquals(SKINS[i].getName(), nextStarted(skin));
            assertEquals("Skin is downloaded", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void closingTheAdStartsMenu() throws Exception {
        for (int i = 0; i < SKINS.length; i++) {
            Activity skin = openSkin(i);
            skin.findViewById(R.id.DButton).performClick();
            // Closing dismisses the dialog, and the stub's dismiss listener calls onAdClosed;
            // idling lets the start it triggers be recorded.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MainPage.class.getName(), nextStarted(skin));
        }
    }

    @Test
    public void backButtonStartsMenu() throws Exception {
        for (int i = 0; i < SKINS.length; i++) {
            Activity skin = openSkin(i);
            // Each screen's back button must start the menu again.
            skin.findViewById(R.id.BackButton).performClick();
            assertEquals(MainPage.class.getName(), nextStarted(skin));
        }
    }
}
