/*
 * Builds Infos and checks that its donut fills within 3 s of looper time while the result stays
 * hidden. It then waits on the wall clock for the reveal and clicks the root button.
 */
package com.lanlalio.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jaredrummler.android.device.DeviceName;
import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InfosTest {
    @Test
    public void resultRevealsOnSecondTickAndRootOpensLanlalio() throws Exception {
        long started = System.currentTimeMillis();
        Infos infos = Robolectric.buildActivity(Infos.class).setup().get();
        TextView device = infos.findViewById(R.id.device);
        View root = infos.findViewById(R.id.root_btn);
        assertEquals(DeviceName.getDeviceName(), device.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(100, ((DonutProgress) infos.findViewById(R.id.donut_progress)).getProgress());

        // After 2 s of wall time the result is still hidden, since the reveal follows the wall
        // clock.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(View.GONE, device.getVisibility());

        CheckTest.waitFor(() -> root.getVisibility() == View.VISIBLE);
        // The reveal comes no sooner than 3.5 s after the screen was built.
        assertTrue(System.currentTimeMillis() - started >= 3500);
        assertEquals(View.GONE, infos.avi.getVisibility());
        assertEquals(View.VISIBLE, device.getVisibility());
        assertEquals(View.VISIBLE, infos.findViewById(R.id.root_available).getVisibility());
        // po_image2 and po_image3 must both be shown and checked by the time root_btn appears.
        for (int id : new int[] {R.id.po_image2, R.id.po_image3}) {
            ShineButton shine = infos.findViewById(id);
            assertEquals(View.VISIBLE, shine.getVisibility());
            assertTrue(shine.isChecked());
        }
        root.performClick();
        assertEquals(Lanlalio.class.getName(), shadowOf(infos).getNextStartedActivity().getComponent().getClassName());
    }
}
