/*
 * Holds four identical tables that map TimePeriod ordinals to switch case numbers. WEEK maps to 1
 * and MONTH to 2. Every other constant maps to 0, which matches no case.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;

/**
 * Ordinal lookup tables for switches over {@link TimePeriod}.
 */
public final class TimePeriodSwitchMap2 {
    /**
     * Each table is sized by TimePeriod.values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod = new int[TimePeriod.values().length];
    public static final int[] $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$;
    public static final int[] $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$;
    public static final int[] $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$$;

    static {
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod[TimePeriod.WEEK.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod[TimePeriod.MONTH.ordinal()] = 2;
        // The other three tables are allocated here in the static block, each just before its two
        // entries are written.
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$ = new int[TimePeriod.values().length];
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$[TimePeriod.WEEK.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$[TimePeriod.MONTH.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$ = new int[TimePeriod.values().length];
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$[TimePeriod.WEEK.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$[TimePeriod.MONTH.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$$ = new int[TimePeriod.values().length];
        // Lookup example: table[TimePeriod.MONTH.ordinal()] returns 2, so a switch over any of
        // these tables takes its MONTH case.
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$$[TimePeriod.WEEK.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$recording$ui$widget$timeperiod$TimePeriod$$$[TimePeriod.MONTH.ordinal()] = 2;
    }
}
