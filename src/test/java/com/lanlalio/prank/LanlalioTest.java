/*
 * Runs Lanlalio on the main looper's clock alone. One test steps to 1 ms on either side of each
 * scheduled second and checks the download progress and which of four messages shows. The other
 * tests jump straight to the 32 s result to click share and back. Each visible state must hold
 * until its step and change in exactly that millisecond.
 */
package com.lanlalio.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import butterknife.ButterKnife;

import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LanlalioTest {
    /**
     * Progress messages in order; assertOnlyMessage indexes this array.
     */
    private static final int[] MESSAGES = {R.id.progress_a, R.id.progress_b, R.id.progress_c, R.id.progress_d};

    /**
     * The result appears after 32 s of looper time, so callers get the finished screen.
     */
    private static Lanlalio rooted() {
        Lanlalio rooting = Robolectric.buildActivity(Lanlalio.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        return rooting;
    }

    @Test
    public void rootingRunsItsScheduleAndShowsTheResultAt32s() {
        long start = SystemClock.uptimeMillis();
        Lanlalio rooting = Robolectric.buildActivity(Lanlalio.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // second, download progress, index of the message shown
        int[][] steps = {{1, 10, 0}, {4, 30, 1}, {6, 40, 2}, {12, 50, 3}, {15, 70, 3}, {24, 80, 3}, {28, 100, 3}};
        int previous = 0;
        int message = 0;
        for (int[] step : steps) {
            // Idles to 1 ms before the step's second. E.g. for {4, 30, 1}, starting at 1000 ms it
            // idles 2999 ms to 3999, where progress is still 10 and message 0; the next 1 ms gives
            // 30 and message 1.
            looper.idleFor(Duration.ofMillis(start + step[0] * 1000L - 1 - SystemClock.uptimeMillis()));
            assertEquals(previous, rooting.mElasticDownloadView.getProgress());
            assertOnlyMessage(rooting, message);
            looper.idleFor(Duration.ofMillis(1));
            previous = step[1];
            message = step[2];
            assertEquals(previous, rooting.mElasticDownloadView.getProgress());
            assertOnlyMessage(rooting, message);
        }
        int[] result = {R.id.likeDone, R.id.device_rooted, R.id.root_btn1, R.id.root_btn};
        // The same split at 32 s: the four result views stay hidden until that exact millisecond.
        looper.idleFor(Duration.ofMillis(start + 32000 - 1 - SystemClock.uptimeMillis()));
        for (int id : result) {
            assertEquals(View.GONE, rooting.findViewById(id).getVisibility());
        }
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, rooting.mElasticDownloadView.getVisibility());
        // -1 matches no index, so all four messages must be hidden.
        assertOnlyMessage(rooting, -1);
        for (int id : result) {
            assertEquals(View.VISIBLE, rooting.findViewById(id).getVisibility());
        }
        assertTrue(((ShineButton) rooting.findViewById(R.id.likeDone)).isChecked());
        // reset clears the views ButterKnife bound, as the null field shows.
        ButterKnife.reset(rooting);
        assertNull(rooting.mElasticDownloadView);
    }

    private static void assertOnlyMessage(Lanlalio rooting, int shown) {
        for (int i = 0; i < MESSAGES.length; i++) {
            assertEquals(i == shown ? View.VISIBLE : View.GONE, rooting.findViewById(MESSAGES[i]).getVisibility());
        }
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        Lanlalio rooting = rooted();
        rooting.findViewById(R.id.root_btn1).performClick();
        Intent chooser = shadowOf(rooting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("One Click Root", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must end with the Play Store page for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.lanlalio.prank"));
    }

    @Test
    public void backShowsTheLoadedInterstitialThenOpensCheck() {
        Lanlalio rooting = rooted();
        assertTrue(rooting.mInterstitialAd.isLoaded());
        rooting.findViewById(R.id.root_btn).performClick();
        // show() clears the flag at once; onAdClosed is only posted and the looper is not run, so
        // no reload has happened yet.
        assertFalse(rooting.mInterstitialAd.isLoaded());
        assertEquals(Check.class.getName(), shadowOf(rooting).getNextStartedActivity().getComponent().getClassName());
    }
}
