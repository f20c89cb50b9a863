/*
 * Home screen that links to the four skin screens. init binds each button to start its matching
 * activity, and onCreate loads a banner ad. The skin screens come back here through their back
 * buttons and after their interstitial ad closes.
 */
package com.fenvozo.joker.girls;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainPage extends AppCompatActivity {

    private AdView mAdView;
    public Button FirstSkin;
    public Button SecondSkin;
    public Button ThirdSkin;
    public Button FourthSkin;



    /**
     * Each button id in activity_main_page opens the activity of the same name, and the fields
     * keep the buttons that were found.
     */
    public void init() {
        FirstSkin = (Button) findViewById(R.id.FirstSkin);
        FirstSkin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPage.this, FirstSkin.class));
            }
        });
        SecondSkin = (Button) findViewById(R.id.SecondSkin);
        SecondSkin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPage.this, SecondSkin.class));
            }
        });
        ThirdSkin = (Button) findViewById(R.id.ThirdSkin);
        ThirdSkin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPage.this, ThirdSkin.class));
            }
        });
        FourthSkin = (Button) findViewById(R.id.FourthSkin);
        FourthSkin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPage.this, FourthSkin.class));
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        // init must come after setContentView, because findViewById only finds views in the
        // inflated layout, and a null button would throw on setOnClickListener.
        init();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view comes from the layout and is loaded with a plain, default request.
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
    }

}
