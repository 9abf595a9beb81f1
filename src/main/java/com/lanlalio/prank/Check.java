/*
 * Runs a fake scan screen: it shows a banner ad, keeps an interstitial ad loading, and fills a
 * progress arc in steps driven by a background timer. Each timer tick is handed to the UI thread,
 * adds 5 to the arc, reveals the device model and Android version text at 50, and shows the
 * interstitial at 20, 50 and 75 if one is ready. At 100 the timer stops and the Infos screen is
 * started.
 */
package com.lanlalio.prank;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jaredrummler.android.device.DeviceName;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class Check extends Activity{

	ArcProgress arcProgress;
	AVLoadingIndicatorView avi;
	AVLoadingIndicatorView avi2;
	/**
	 * Scheduled in onCreate and cancelled at 100, on back and in onDestroy, so that no tick keeps
	 * running or starts Infos after the screen is left.
	 */
	private Timer timer;
	private TextView model, system;
	InterstitialAd mInterstitialAd;
	AdView adView;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_ad);
		// Create the adView
		adView = new AdView(this);
		// Attach the adView to its parent
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		layout.addView(adView);
		// Request loading the adView
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		mInterstitialAd = new InterstitialAd(this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		// Requests a fresh interstitial after each close or failed load, so one can be ready for
		// the next milestone.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				requestNewInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				requestNewInterstitial();
			}
		});
		// Load ads into Interstitial Ads
		requestNewInterstitial();



		avi = (AVLoadingIndicatorView) findViewById(R.id.loadingAnim);
		avi2 = (AVLoadingIndicatorView) findViewById(R.id.loadingAnim1);
		model = (TextView) findViewById(R.id.model);
		system = (TextView) findViewById(R.id.system);
		arcProgress = (ArcProgress) findViewById(R.id.arc_progress);
		arcProgress.setProgress(0);
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				// Timer tasks run on the timer's own thread, and views may only be changed on the
				// UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						// The first tick fires at once, so the arc reads 5 at 0 ms, 50 on the
						// tenth tick (18 s) and 100 on the twentieth (38 s).
						arcProgress.setProgress(arcProgress.getProgress() + 5);
						if(arcProgress.getProgress()>= 100)
						{
							// Cancelling first means no later tick can start Infos a second time.
							timer.cancel();
							Intent intent = new Intent(Check.this, Infos.class);
							startActivity(intent);
						}
						if(arcProgress.getProgress()==50)
						{
							avi.hide();
							avi2.hide();
							model.setVisibility(View.VISIBLE);
							system.setVisibility(View.VISIBLE);
						}
						// The milestones 20, 50 and 75 come at 6 s, 18 s and 28 s; if no ad has
						// loaded by then, that chance is skipped.
						if((arcProgress.getProgress()==20 || arcProgress.getProgress()==50 || arcProgress.getProgress()==75) && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
				});
			}
		}, 0, 2000);

		String deviceInfo = DeviceName.getDeviceName();
		model.setText(deviceInfo);
		system.setText("Android "+ Build.VERSION.RELEASE+"  API "+Build.VERSION.SDK_INT);

	}

	// Start loading ads
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		timer.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}


}
