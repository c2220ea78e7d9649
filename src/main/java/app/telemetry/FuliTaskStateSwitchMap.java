/*
 * Maps each FuliTask.State to a switch case number: IDLE to 1, GET_REWARD to 2 and REWARDED to 3;
 * any other state keeps 0 and matches no case.
 */
package app.telemetry;

import com.norbefen.money.cn.fuli.bean.FuliTask;

// Ordinal lookup table for switches over FuliTask.State.
public final class FuliTaskStateSwitchMap {
    /**
     * Sized by values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State = new int[FuliTask.State.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State[FuliTask.State.IDLE.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State[FuliTask.State.GET_REWARD.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$fuli$bean$FuliTask$State[FuliTask.State.REWARDED.ordinal()] = 3;
    }
}
