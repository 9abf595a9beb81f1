// Stand-in for com.daasuu:EasingInterpolator, which ShineButton uses and no registry serves: its one used curve.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
