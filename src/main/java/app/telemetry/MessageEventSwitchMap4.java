package app.telemetry;

import com.norbefen.money.cn.common.event.MessageEvent;

/**
 * MessageEvent 的 switch 映射表。
 */
public final class MessageEventSwitchMap4 {
    public static final int[] $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent = new int[MessageEvent.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.SIGN_IN.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.SIGN_OUT.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.HUAWEI_FRAGMENT_AMOUNT_CHANGE_AFTER.ordinal()] = 3;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.BASIC_INFO_UPDATE.ordinal()] = 4;
    }
}
