/*
 * Maps each HealthItemTag ordinal to a case number: HOT is 1, MAN is 2, WOMAN is 3, and any other
 * tag keeps the array default of 0. Sizing the array by values().length keeps every ordinal in
 * range.
 */
package app.telemetry;

import com.norbefen.money.cn.health.bean.HealthItemTag;

public final class HealthTagSwitchMap {
    public static final int[] $SwitchMap$com$pedometer$money$cn$health$bean$HealthItemTag = new int[HealthItemTag.values().length];

    static {
        $SwitchMap$com$pedometer$money$cn$health$bean$HealthItemTag[HealthItemTag.HOT.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$health$bean$HealthItemTag[HealthItemTag.MAN.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$health$bean$HealthItemTag[HealthItemTag.WOMAN.ordinal()] = 3;
    }
}
