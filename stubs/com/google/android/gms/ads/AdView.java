// Stand-in for the ad SDK's banner view (ad services are not rebuilt): it takes the calls and draws no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
