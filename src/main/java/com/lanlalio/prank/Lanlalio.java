/*
 * Runs a scripted fake progress screen on the UI thread. onCreate shows a banner ad, keeps an
 * interstitial ad loading, and posts a fixed timeline of delayed tasks to one Handler: the elastic
 * download view moves from its intro through 10, 30, 40, 50, 70 and 80, the step texts change in
 * turn, and success is shown at 28 s. At 32 s the result views and buttons appear. The
 * interstitial is offered at 1, 6, 15 and 36 s. Leaving the screen drops every pending task.
 */
package com.lanlalio.prank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sackcentury.shinebuttonlib.ShineButton;

import info.hoang8f.widget.FButton;

import is.arontibo.library.ElasticDownloadView;

public class Lanlalio extends Activity {
	InterstitialAd mInterstitialAd;

	/**
	 * The annotation lets ButterKnife.inject fill this field by id, so it must not be private.
	 */
	@InjectView(R.id.elastic_download_view)
	ElasticDownloadView mElasticDownloadView;

	private ShineButton shineButtonLike;

	private TextView progressA;
	private TextView progressB;
	private TextView progressC;
	private TextView progressD;
	private TextView deviceRooted;
	private FButton shareButton;
	private FButton backButton;
	AdView adView;
	/**
	 * Created when the activity is constructed on the main thread, so posted tasks run on the UI
	 * thread and may change views.
	 */
	private Handler handler = new Handler();


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rooting);
		// Fills mElasticDownloadView through Lanlalio$$ViewInjector, which throws if the layout
		// lacks that view.
		ButterKnife.inject(this);
		mElasticDownloadView = (ElasticDownloadView) findViewById(R.id.elastic_download_view);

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
		// Reloads after each close or failed load, so the later timeline steps and the back button
		// can find an ad ready.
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

		progressA = (TextView) findViewById(R.id.progress_a);
		progressB = (TextView) findViewById(R.id.progress_b);
		progressC = (TextView) findViewById(R.id.progress_c);
		progressD = (TextView) findViewById(R.id.progress_d);
		shareButton = (FButton) findViewById(R.id.root_btn1);
		backButton = (FButton) findViewById(R.id.root_btn);
		// Opens the system share chooser with a plain-text subject and body; nothing is sent
		// unless the user picks a target.
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Check out the One Click root App prank : https://play.google.com/store/apps/details?id=com.lanlalio.prank";

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "One Click Root");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The ad is shown only if already loaded, and Check is started either way without
				// waiting for the ad to close.
				if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
				Intent intent = new Intent(Lanlalio.this, Check.class);
				startActivity(intent);
			}
		});
		deviceRooted = (TextView) findViewById(R.id.device_rooted);

		shineButtonLike = (ShineButton) findViewById(R.id.likeDone);

		// simulate initial progress
		progressA.setVisibility(View.VISIBLE);
		// Posting rather than calling directly runs the intro only after onCreate returns and the
		// view has been laid out.
		handler.post(new Runnable() {
			@Override
			public void run() {

				mElasticDownloadView.startIntro();

			}
		});
		// Every delay counts from onCreate, not from the step before, so changing one delay can
		// reorder it relative to the others.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mElasticDownloadView.setProgress(10);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}, 1000);
		// At 4 s the first step text is swapped for the second; the later steps swap the next pair
		// in the same way.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mElasticDownloadView.setProgress(30);
				progressA.setVisibility(View.GONE);
				progressB.setVisibility(View.VISIBLE);
			}
		}, 4000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mElasticDownloadView.setProgress(40);
				progressB.setVisibility(View.GONE);
				progressC.setVisibility(View.VISIBLE);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}, 6000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mElasticDownloadView.setProgress(50);
				progressC.setVisibility(View.GONE);
				progressD.setVisibility(View.VISIBLE);
			}
		}, 12000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mElasticDownloadView.setProgress(70);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}, 15000);
		// At 24 s the progress rises to 80 and the fourth step text stays shown.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mElasticDownloadView.setProgress(80);
				progressC.setVisibility(View.GONE);
				progressD.setVisibility(View.VISIBLE);
			}
		}, 24000);
		// simulate success
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mElasticDownloadView.success();
			}
		}, 28000);
		// At 32 s, four seconds after success, the download view gives way to the result mark, the
		// result text and both buttons.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				progressD.setVisibility(View.GONE);
				mElasticDownloadView.setVisibility(View.GONE);
				shineButtonLike.setVisibility(View.VISIBLE);
				shineButtonLike.showAnim();
				shineButtonLike.setChecked(true);
				shineButtonLike.init(Lanlalio.this);
				deviceRooted.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.VISIBLE);
			}
		}, 32000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}, 36000);
	}

	// Start loading ads

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing null removes every pending task and message from this handler, so no timeline
		// step runs after the user leaves.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		finish();
	}


}
