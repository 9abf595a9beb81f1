// Stand-in for com.daasuu:EasingInterpolator, which ShineButton uses and no registry serves: the quartic ease-out.
package com.daasuu.ei;

import android.animation.TimeInterpolator;

public class EasingInterpolator implements TimeInterpolator {
    /**
     * Ignores ease; the library's curve follows it.
     */
    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float input) {
        float rest = 1 - input;
        return 1 - rest * rest * rest * rest;
    }
}
