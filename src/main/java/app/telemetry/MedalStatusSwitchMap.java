/*
 * Maps each MedalStatus ordinal to a fixed case number: UNREACHED to 1, REACHED to 2, GOT_COIN to
 * 3. A switch can then branch on these ints.
 */
package app.telemetry;

import com.norbefen.money.cn.medal.bean.MedalStatus;

// Ordinal lookup table for switches over MedalStatus.
public final class MedalStatusSwitchMap {
    /**
     * The array is sized by values().length, so any constant not assigned below keeps the default
     * 0.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus = new int[MedalStatus.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus[MedalStatus.UNREACHED.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus[MedalStatus.REACHED.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus[MedalStatus.GOT_COIN.ordinal()] = 3;
    }
}
