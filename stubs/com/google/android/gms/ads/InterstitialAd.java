// Stand-in for the ad SDK's interstitial (ad services are not rebuilt): every load succeeds, a shown ad
// closes at once, no ad is drawn, and the listener hears of each on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Set at once, before onAdLoaded runs; the SDK's isLoaded turns true only after the ad
        // arrives.
        loaded = true;
        handler.post(new Runnable() {
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            handler.post(new Runnable() {
                public void run() {
                    listener.onAdClosed();
                }
            });
        }
    }
}
