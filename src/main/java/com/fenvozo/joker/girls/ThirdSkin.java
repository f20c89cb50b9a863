package com.fenvozo.joker.girls;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows one bundled skin image, writes it to shared storage as Skin3.png, and offers an
 * interstitial ad before returning to MainPage.
 */
public class ThirdSkin extends AppCompatActivity {

    private InterstitialAd mInterstitial;
    private ImageView imageView;
    private boolean saved;
    public Toast Toast;
    public Button DButton;
    public Button BackButton;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // The request returns at once, so on first launch the write below fails. Once the user
        // grants the permission, onRequestPermissionsResult recreates the screen to write again.
        if(ActivityCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_skin);
        init();
        Bitmap image = BitmapFactory.decodeResource(getResources(),R.drawable.ms3);
        File path=Environment.getExternalStorageDirectory();
        // Every skin screen writes into this same Skins folder. Only the file name differs between
        // them.
        File dir = new File(path + "/Skins/");
        dir.mkdirs();
        // The file is rewritten on every onCreate, including the relaunch done from DButton, and
        // each write replaces the previous copy.
        File file = new File(dir,"Skin3.png");
        OutputStream out=null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 85 here gives the same output as the 100 used by
            // the other skin screens.
            image.compress(Bitmap.CompressFormat.PNG,85, out);
            out.flush();
            out.close();
            saved = true;
        } catch (IOException e){
            // A write failure is only logged. The screen still opens and the download toast says
            // the skin was not downloaded.
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitial.loadAd(adRequest);

        // The listener is set before any show() call is possible. Closing the ad is the only path
        // from the ad back to MainPage.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(ThirdSkin.this, MainPage.class));
            }
        });

    }

    /**
     * Once the storage permission is granted, recreates this screen so that onCreate saves again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            recreate();
        }
    }

    /**
     * Binds the back button, which returns to MainPage by starting it as a new activity.
     */
    public void init() {
        BackButton = (Button) findViewById(R.id.BackButton);
        BackButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThirdSkin.this, MainPage.class));
            }
        });
    }


    /**
     * The image was already saved in onCreate, so the toast tells whether that save worked. Without
     * a loaded ad, this screen is relaunched and saves the image again.
     */
    public void DButton(View view) {
        if(mInterstitial.isLoaded()){
            mInterstitial.show();
        }
        else{
            startActivity(new Intent(ThirdSkin.this,ThirdSkin.class));
        }
        Toast toast = android.widget.Toast.makeText(getApplicationContext(),saved ? "Skin is downloaded" : "Skin is not downloaded", android.widget.Toast.LENGTH_SHORT);
        toast.show();
    }
}
