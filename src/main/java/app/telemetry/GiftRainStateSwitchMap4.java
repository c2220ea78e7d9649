/*
 * Maps readiness to case numbers: the READY slot holds 1, the NOT_READY slot holds 2, and any
 * other slot reads 0.
 */
package app.telemetry;

import com.norbefen.money.cn.rain.ui.GiftRainState;

// Ordinal lookup table used by switches over GiftRainState.
public final class GiftRainStateSwitchMap4 {
    /**
     * Has one entry per GiftRainState value, so an ordinal lookup stays within the array.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$rain$ui$GiftRainState = new int[GiftRainState.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$rain$ui$GiftRainState[GiftRainState.READY.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$rain$ui$GiftRainState[GiftRainState.NOT_READY.ordinal()] = 2;
    }
}
