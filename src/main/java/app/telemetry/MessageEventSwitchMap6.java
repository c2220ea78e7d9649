/*
 * Maps each MessageEvent ordinal to a switch case number. The table is sized by values().length,
 * so every ordinal is a valid index.
 */
package app.telemetry;

import com.norbefen.money.cn.common.event.MessageEvent;

/**
 * Ordinal lookup table for switches over {@link MessageEvent}.
 */
public final class MessageEventSwitchMap6 {
    public static final int[] $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent = new int[MessageEvent.values().length];

    static {
        // Only STATURE_RECORD_CHANGE gets case 1. Every other ordinal stays 0, which matches no
        // case.
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.STATURE_RECORD_CHANGE.ordinal()] = 1;
    }
}
