/*
 * Builds each of the three screens in turn to check its banner. Then it drives Lanlalio one
 * main-looper task at a time and records the whole seconds at which its interstitial reads as not
 * loaded. InterstitialAd.show() clears the loaded flag at once and only posts onAdClosed, so a
 * not-loaded reading marks an ad that has been shown but whose close has not yet run.
 */
package com.lanlalio.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void everyScreenHasABannerAndItsInterstitialsTakeTheirTurn() {
        for (Class<? extends Activity> screen : List.of(Check.class, Infos.class, Lanlalio.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity activity = controller.get();
            assertTrue(((ViewGroup) activity.findViewById(R.id.layout_ad)).getChildAt(0) instanceof AdView);
            if (activity instanceof Infos) {
                // Infos shows its first loaded interstitial and loads no other.
                assertFalse(((Infos) activity).mInterstitialAd.isLoaded());
            }
            controller.destroy();
        }

        // Lanlalio shows one at 1, 6, 15 and 36 s and loads the next after each closes.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Read before the activity is built, so the recorded seconds count from its creation.
        long start = SystemClock.uptimeMillis();
        Lanlalio rooting = Robolectric.buildActivity(Lanlalio.class).setup().get();
        Set<Long> shownAt = new LinkedHashSet<>();
        do {
            looper.runOneTask();
            if (!rooting.mInterstitialAd.isLoaded()) {
                // Whole seconds come from integer division, e.g. 6400 ms gives 6; the set keeps
                // each second once, in first-seen order.
                shownAt.add((SystemClock.uptimeMillis() - start) / 1000);
            }
        } while (SystemClock.uptimeMillis() - start < 36000 || !looper.isIdle());
        assertEquals(List.of(1L, 6L, 15L, 36L), List.copyOf(shownAt));
        assertTrue(rooting.mInterstitialAd.isLoaded());
    }
}
