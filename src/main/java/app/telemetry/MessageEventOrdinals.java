/*
 * Lookup table for switching over MessageEvent: indexing by a constant's ordinal gives 1 for
 * SIGN_IN, 2 for SIGN_OUT and 0 for every other constant.
 */
package app.telemetry;

import com.norbefen.money.cn.common.event.MessageEvent;

public final class MessageEventOrdinals {
    public static final int[] $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent = new int[MessageEvent.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.SIGN_IN.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.SIGN_OUT.ordinal()] = 2;
    }
}
