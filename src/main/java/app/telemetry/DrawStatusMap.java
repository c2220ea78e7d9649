/*
 * Lookup table that turns each LotteryConst.DRAW_STATUS constant into a small case number (1 to 5)
 * for switch statements, indexed by the constant's ordinal.
 */
package app.telemetry;

import com.norbefen.money.cn.lottery.common.LotteryConst;

public final class DrawStatusMap {
    /**
     * Sized to the enum's value count; any constant not set in the static block keeps the default
     * 0.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS = new int[LotteryConst.DRAW_STATUS.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.USE_CARD.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.HAS_CHANCE.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.VIDEO_TASK.ordinal()] = 3;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.OTHER_TASK.ordinal()] = 4;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.NO_CHANCE.ordinal()] = 5;
    }
}
