package com.norbefen.money.cn.lottery.common;

/** States of the lottery screen's draw, sign-in, redeem and task parts. */
public final class LotteryConst {

    private LotteryConst() {
    }

    public enum DRAW_STATUS {
        HAS_CHANCE,
        USE_CARD,
        VIDEO_TASK,
        OTHER_TASK,
        NO_CHANCE
    }

    public enum SIGN_STATUS {
        NOT_SIGN,
        WAIT_AWARD,
        HAS_SIGN
    }

    public enum REDEEM_STATUS {
        NOT_REDEEM,
        WAIT_REDEEM,
        HAS_REDEEM
    }

    public enum TASK_STATUS {
        TODO,
        COMPLETE
    }
}
