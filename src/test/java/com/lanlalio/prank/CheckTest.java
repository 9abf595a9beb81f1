/*
 * Drives the Check scan by letting wall-clock time pass and running main-looper tasks one by one,
 * checking progress, visibility and ad points at every step. A second test checks that back
 * presses on the three screens stop their timers. waitFor is shared with InfosTest for screens
 * whose timers follow the wall clock.
 */
package com.lanlalio.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.android.device.DeviceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CheckTest {
    /** Runs the main looper's tasks one at a time, as the screens' timers post them, until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails after 60 s of wall time if done never turns true.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets wall-clock timers fire; each runOneTask then handles at most one
            // posted task, so done is checked after every one.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void scanStartsFromLaunchIntentRevealsAt50AndOpensInfosOnceAt100() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the manifest's launcher activity; the cast to Check below fails unless Check is
        // that activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        long started = System.currentTimeMillis();
        Check check = (Check) Robolectric.buildActivity(start, launch).setup().get();
        TextView model = check.findViewById(R.id.model);
        TextView system = check.findViewById(R.id.system);
        Set<Integer> adsAt = new LinkedHashSet<>();
        waitFor(() -> {
            int progress = check.arcProgress.getProgress();
            // Here not loaded means an ad was just shown and its close has not yet run, so the
            // current progress marks an ad point.
            if (!check.mInterstitialAd.isLoaded()) {
                adsAt.add(progress);
            }
            assertEquals(0, progress % 5);
            for (View text : new View[] {model, system}) {
                assertEquals(progress >= 50 ? View.VISIBLE : View.GONE, text.getVisibility());
            }
            for (View loader : new View[] {check.avi, check.avi2}) {
                assertEquals(progress >= 50 ? View.GONE : View.VISIBLE, loader.getVisibility());
            }
            // Peeking leaves the started intent in place for the checks after the loop.
            return shadowOf(check).peekNextStartedActivity() != null;
        });
        assertEquals(DeviceName.getDeviceName(), model.getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE + "  API " + Build.VERSION.SDK_INT, system.getText().toString());
        // The scan takes at least 38 s of wall time from launch to the start of Infos.
        assertTrue(System.currentTimeMillis() - started >= 38000);
        // Waits and drains the looper again, so a late second start or further progress would
        // show.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, check.arcProgress.getProgress());
        assertEquals(Infos.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(check).getNextStartedActivity());
        // Ads were shown at progress 20, 50 and 75, each recorded once, in that order.
        assertEquals(List.of(20, 50, 75), List.copyOf(adsAt));
    }

    @Test
    public void backKeyStopsScanResultAndRootingTimers() throws Exception {
        Check check = Robolectric.buildActivity(Check.class).setup().get();
        waitFor(() -> check.arcProgress.getProgress() == 5);
        check.onBackPressed();
        Infos infos = Robolectric.buildActivity(Infos.class).setup().get();
        infos.onBackPressed();
        Lanlalio rooting = Robolectric.buildActivity(Lanlalio.class).setup().get();
        rooting.onBackPressed();
        // 4.5 s of wall time and 36 s of looper time go past the 3.5 s Infos reveal and the 32 s
        // Lanlalio result, so any timer still running would have changed a view.
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        assertEquals(0, rooting.mElasticDownloadView.getProgress());
        // Still loaded, so Lanlalio showed no interstitial after back.
        assertTrue(rooting.mInterstitialAd.isLoaded());
        assertTrue(check.isFinishing());
        assertEquals(5, check.arcProgress.getProgress());
        assertEquals(View.GONE, infos.findViewById(R.id.root_btn).getVisibility());
        assertEquals(View.GONE, infos.findViewById(R.id.device).getVisibility());
    }
}
