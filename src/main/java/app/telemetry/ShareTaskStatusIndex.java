/*
 * Lookup table that turns a DailyShareTaskStatus ordinal into a switch case number: AWARDED gives
 * 1, CAN_AWARD gives 2, UNAWARDED gives 3, and any other status gives 0.
 */
package app.telemetry;

import com.norbefen.money.cn.report.weekly.bean.DailyShareTaskStatus;

public final class ShareTaskStatusIndex {
   public static final int[] STATUS_CASE_INDEX = new int[DailyShareTaskStatus.values().length];

   static {
      STATUS_CASE_INDEX[DailyShareTaskStatus.AWARDED.ordinal()] = 1;
      STATUS_CASE_INDEX[DailyShareTaskStatus.CAN_AWARD.ordinal()] = 2;
      STATUS_CASE_INDEX[DailyShareTaskStatus.UNAWARDED.ordinal()] = 3;
   }
}
