/*
 * Runs a fake result screen that shows a banner ad and an interstitial ad, animates a donut
 * progress view, and writes the device name into a text view. A timer ticks every 3.5 s on its own
 * thread and posts each tick to the UI thread. The second tick hides the loading indicator, shows
 * the name, root text and action button, plays both shine-button animations and stops the timer.
 * The button opens the Lanlalio screen.
 */
package com.lanlalio.prank;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jaredrummler.android.device.DeviceName;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.wang.avi.AVLoadingIndicatorView;

import info.hoang8f.widget.FButton;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fake result screen: after one timer period it shows the device and the root state, and its
 * button opens Lanlalio.
 */
public class Infos extends Activity {
    /**
     * Only the UI thread reads or writes this, because every tick runs inside runOnUiThread.
     */
    boolean firstTickDone = false;

    private Timer timer;
    private ShineButton shineButton;
    private ShineButton shineButton2;
    private DonutProgress donutProgress;
    private TextView model;
    private FButton fButton;
    private TextView rootAvailable;
    AVLoadingIndicatorView avi;
    InterstitialAd mInterstitialAd;
    private String deviceName = "Unknown";
    AdView adView;

    /**
     * Set by the first successful load, so later loads never show another interstitial on this
     * screen.
     */
    private boolean shown = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_rooting);
        final RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_ad);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Create the InterstitialAd and set the ad unit ID
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad as soon as it has loaded instead of waiting for a later event, but
                // only once.
                if(!shown){
                    mInterstitialAd.show();
                    shown =true;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retries the load at once after a failure, which keeps requests going until one
                // succeeds.
                requestNewInterstitial();

        }});
        requestNewInterstitial();



        shineButton = (ShineButton) findViewById(R.id.po_image2);
        shineButton2 = (ShineButton) findViewById(R.id.po_image3);
        avi = (AVLoadingIndicatorView) findViewById(R.id.loadingAnim);
        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        model = (TextView) findViewById(R.id.device);
        rootAvailable = (TextView) findViewById(R.id.root_available);
        fButton = (FButton) findViewById(R.id.root_btn);
        // Each click starts a new Lanlalio screen on top of this one; this screen is not finished.
        fButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Infos.this, Lanlalio.class);
                startActivity(intent);
            }
        });

        // The animator is loaded from resources and bound to the donut view; the decelerate
        // interpolator makes its motion slow toward the end.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.progress_anim);
        set.setInterpolator(new DecelerateInterpolator());
        set.setTarget(donutProgress);
        set.start();

        deviceName = DeviceName.getDeviceName();
        model.setText(deviceName);
        timer = new Timer();
        // The first tick only arms the flag; the results are revealed on the second tick
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The first tick fires at 0 ms and finds the flag false; the second fires
                        // at 3500 ms and reveals the results.
                        if(firstTickDone){
                            fButton.setVisibility(View.VISIBLE);
                            avi.hide();
                            model.setVisibility(View.VISIBLE);
                            rootAvailable.setVisibility(View.VISIBLE);
                            shineButton.showAnim();
                            shineButton.setChecked(true);

                            shineButton.init(Infos.this);
                            shineButton2.showAnim();
                            shineButton2.setChecked(true);

                            shineButton2.init(Infos.this);
                            // Cancelling here means no third tick runs, so the reveal happens only
                            // once.
                            timer.cancel();
                        }
                        firstTickDone = true;
                    }
                });
            }
        }, 0, 3500);

    }



    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling the timer on both back and destroy stops a pending tick from touching views
        // after the screen is left; a second cancel is harmless.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
