/*
 * Lookup tables that turn lottery status enum constants into small case numbers. Each array is
 * indexed by a constant's ordinal, and a constant with no entry reads as 0. The six arrays are
 * separate, so each covers its own subset of constants. All of them are filled once, when the
 * class initialises.
 */
package app.telemetry;

import com.norbefen.money.cn.lottery.common.LotteryConst;

// 抽奖状态的 switch 映射表
public final class LotteryStatusSwitchMap {
    /**
     * Sized by values().length, so adding a constant grows the table; HAS_SIGN and any other
     * unlisted constant stay 0 here.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS = new int[LotteryConst.SIGN_STATUS.values().length];
    /**
     * These five finals have no initializer and get their single assignment in the static block
     * below.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$REDEEM_STATUS;
    public static final int[] $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS;
    public static final int[] $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$;
    public static final int[] $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$$;
    public static final int[] $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS$;

    static {
        // Ordinals are taken at class load, so reordering the enum keeps every mapping correct;
        // for example, NOT_SIGN reads 1 at whatever ordinal it has.
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS[LotteryConst.SIGN_STATUS.NOT_SIGN.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS[LotteryConst.SIGN_STATUS.WAIT_AWARD.ordinal()] = 2;
        // The same pattern for redemption: NOT_REDEEM reads 1, WAIT_REDEEM reads 2 and every other
        // constant reads 0.
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$REDEEM_STATUS = new int[LotteryConst.REDEEM_STATUS.values().length];
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$REDEEM_STATUS[LotteryConst.REDEEM_STATUS.NOT_REDEEM.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$REDEEM_STATUS[LotteryConst.REDEEM_STATUS.WAIT_REDEEM.ordinal()] = 2;
        // Covers five DRAW_STATUS constants numbered 1 to 5 in order, so HAS_CHANCE reads 2 and
        // NO_CHANCE reads 5.
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS = new int[LotteryConst.DRAW_STATUS.values().length];
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.USE_CARD.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.HAS_CHANCE.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.VIDEO_TASK.ordinal()] = 3;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.OTHER_TASK.ordinal()] = 4;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS[LotteryConst.DRAW_STATUS.NO_CHANCE.ordinal()] = 5;
        // Unlike the first sign table, this one also maps HAS_SIGN, to 3.
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$ = new int[LotteryConst.SIGN_STATUS.values().length];
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$[LotteryConst.SIGN_STATUS.NOT_SIGN.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$[LotteryConst.SIGN_STATUS.WAIT_AWARD.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$[LotteryConst.SIGN_STATUS.HAS_SIGN.ordinal()] = 3;
        // Only NOT_SIGN is mapped here; WAIT_AWARD and HAS_SIGN both read 0.
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$$ = new int[LotteryConst.SIGN_STATUS.values().length];
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$SIGN_STATUS$$[LotteryConst.SIGN_STATUS.NOT_SIGN.ordinal()] = 1;
        // Holds the same five entries as the first draw table in a separate array, so changing one
        // leaves the other untouched.
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS$ = new int[LotteryConst.DRAW_STATUS.values().length];
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS$[LotteryConst.DRAW_STATUS.USE_CARD.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS$[LotteryConst.DRAW_STATUS.HAS_CHANCE.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS$[LotteryConst.DRAW_STATUS.VIDEO_TASK.ordinal()] = 3;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS$[LotteryConst.DRAW_STATUS.OTHER_TASK.ordinal()] = 4;
        $SwitchMap$com$pedometer$money$cn$lottery$common$LotteryConst$DRAW_STATUS$[LotteryConst.DRAW_STATUS.NO_CHANCE.ordinal()] = 5;
    }
}
