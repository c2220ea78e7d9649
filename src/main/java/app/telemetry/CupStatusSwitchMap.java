/*
 * Builds a lookup table indexed by CupStatus ordinal that gives five statuses the numbers 1 to 5;
 * any other status keeps the default 0.
 */
package app.telemetry;

import com.norbefen.money.cn.dw.ui.CupStatus;

/**
 * 喝水杯子状态的映射关系
 */
public final class CupStatusSwitchMap {
    /**
     * Sized to the number of CupStatus values, so every ordinal is a valid index.
     */
    public static final int[] cupStatusMap = new int[CupStatus.values().length];

    static {
        cupStatusMap[CupStatus.Awarded.ordinal()] = 1;
        cupStatusMap[CupStatus.Reissue.ordinal()] = 2;
        cupStatusMap[CupStatus.Block.ordinal()] = 3;
        cupStatusMap[CupStatus.Fragment.ordinal()] = 4;
        cupStatusMap[CupStatus.Ready.ordinal()] = 5;
    }
}
