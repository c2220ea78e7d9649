/*
 * Lookup table for switching over VoteStatus: indexing by a constant's ordinal gives 1 for READY,
 * 2 for NOT_SELECTED, 3 for SELECTED and 0 for any other constant.
 */
package app.telemetry;

import com.norbefen.money.cn.topic.ui.VoteStatus;

public final class VoteStatusOrdinals {
    public static final int[] $SwitchMap$com$pedometer$money$cn$topic$ui$VoteStatus = new int[VoteStatus.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$topic$ui$VoteStatus[VoteStatus.READY.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$topic$ui$VoteStatus[VoteStatus.NOT_SELECTED.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$topic$ui$VoteStatus[VoteStatus.SELECTED.ordinal()] = 3;
    }
}
