/*
 * Holds three ordinal-to-case tables so that switch statements can branch on MessageEvent and
 * FuliTask.State values by array lookup. Each table is sized to its enum's value count and filled
 * once during class initialization. Listed constants get case numbers from 1 upward, and every
 * other slot keeps 0, which matches no case. Because the two MessageEvent tables are independent,
 * the same constant can get different numbers in different switches.
 */
package app.telemetry;

import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.fuli.bean.FuliTask;

// Ordinal lookup tables for switches over MessageEvent and FuliTask.State.
public final class EventSwitchMaps {
    /**
     * Maps five data-change and sign-in/out events to cases 1 to 5; for example, a switch on
     * SIGN_OUT reads index SIGN_OUT.ordinal() and gets 3.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent = new int[MessageEvent.values().length];
    /**
     * Second MessageEvent table, for a separate switch over tab and entrance-config events; it is
     * allocated and filled inside the static block.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$;
    public static final int[] $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State;

    static {
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.WATER_AMOUNT_CHANGE.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.SIGN_IN.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.SIGN_OUT.ordinal()] = 3;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.HUAWEI_FRAGMENT_AMOUNT_CHANGE.ordinal()] = 4;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent[MessageEvent.REFRESH_COIN_STORE.ordinal()] = 5;
        // Allocated only after the first table is filled; nothing can read it before class
        // initialization finishes.
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$ = new int[MessageEvent.values().length];
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$[MessageEvent.TAB_FULI_TASK.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$[MessageEvent.TAB_FULI_CHECKIN_AUTO.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$[MessageEvent.TAB_FULI_TASK_AUTO.ordinal()] = 3;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$[MessageEvent.TAB_FULI_TASK_REWARD.ordinal()] = 4;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$[MessageEvent.SET_ENTRANCES_CONFIG.ordinal()] = 5;
        $SwitchMap$com$pedometer$money$cn$common$event$MessageEvent$[MessageEvent.SET_ACT_ENTRANCES_CONFIG.ordinal()] = 6;
        // Same states and numbers as FuliTaskStateSwitchMap: IDLE 1, GET_REWARD 2, REWARDED 3.
        $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State = new int[FuliTask.State.values().length];
        $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State[FuliTask.State.IDLE.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State[FuliTask.State.GET_REWARD.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State[FuliTask.State.REWARDED.ordinal()] = 3;
    }
}
