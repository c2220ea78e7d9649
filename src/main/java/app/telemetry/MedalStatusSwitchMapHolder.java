/*
 * Holds two separate tables that map MedalStatus ordinals to the same case numbers, UNREACHED 1,
 * REACHED 2 and GOT_COIN 3. Both are filled once when the class is initialized.
 */
package app.telemetry;

import com.norbefen.money.cn.medal.bean.MedalStatus;

// Ordinal lookup tables for switches over MedalStatus.
public final class MedalStatusSwitchMapHolder {
  public static final int[] $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus = new int[MedalStatus.values().length];
  /**
   * This is a blank static final field, so it is assigned exactly once, in the static block below,
   * after the first table is filled.
   */
  public static final int[] $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus$;

  static {
    $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus[MedalStatus.UNREACHED.ordinal()] = 1;
    $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus[MedalStatus.REACHED.ordinal()] = 2;
    $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus[MedalStatus.GOT_COIN.ordinal()] = 3;
    // The array is allocated here rather than at its declaration. Like the first table, it is
    // sized by the number of MedalStatus constants, so any constant left unassigned reads as 0.
    $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus$ = new int[MedalStatus.values().length];
    $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus$[MedalStatus.UNREACHED.ordinal()] = 1;
    $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus$[MedalStatus.REACHED.ordinal()] = 2;
    $SwitchMap$com$pedometer$money$cn$medal$bean$MedalStatus$[MedalStatus.GOT_COIN.ordinal()] = 3;
  }
}
