/*
 * Turns each playing state into a fixed case number for switch statements. A static initializer
 * fills the array once, when the class loads. After that, an ordinal lookup returns 1, 2 or 3.
 */
package app.telemetry;

import com.norbefen.money.cn.rain.ui.GiftRainActivity;

// Ordinal lookup table used by switches over GiftRainActivity.GiftRainPlayingState.
public final class GiftRainPlayingStateSwitchMap {
    /**
     * The array has one slot per enum value, so any ordinal is a valid index; a state without an
     * assignment reads 0.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$rain$ui$GiftRainActivity$GiftRainPlayingState = new int[GiftRainActivity.GiftRainPlayingState.values().length];

    static {
        // For example, for IDLE the lookup reads its ordinal slot and returns 1.
        $SwitchMap$com$pedometer$money$cn$rain$ui$GiftRainActivity$GiftRainPlayingState[GiftRainActivity.GiftRainPlayingState.IDLE.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$rain$ui$GiftRainActivity$GiftRainPlayingState[GiftRainActivity.GiftRainPlayingState.COUNT_DOWN.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$rain$ui$GiftRainActivity$GiftRainPlayingState[GiftRainActivity.GiftRainPlayingState.PLAYING.ordinal()] = 3;
    }
}
