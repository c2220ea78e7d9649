/*
 * Callbacks for a screen showing step punch plans. They refresh the plan, or show a step punch
 * result with dates, day counts and records, a single punch result, or the punch fragment with
 * plan info and its records.
 */
package app.telemetry;

import com.norbefen.money.cn.walkpunch.bean.PlanInfo;
import com.norbefen.money.cn.walkpunch.bean.PunchRecord;

import java.util.List;

public interface PunchView {
   void refreshPlan();

   void showStepPunchResult(String startDate, int planDays, int countDays, List<PunchRecord> punchRecords);

   void showPunchResult(boolean mendEnabled, long date, int step, boolean again);

   void showPunchFragment(boolean punchAgain, boolean hasNext, int total, boolean checked, PlanInfo info, List<PunchRecord> list);
}
