/*
 * Combines per-day RangePlanStatus entries with the current PunchPlanResp. For each entry, it
 * looks in local StepData between the constructor's start and end dates for a record whose day
 * equals the entry's local date, and copies that step count in. It then sets every entry's plan
 * status to the plan's status. The input list is changed in place and returned, not copied.
 */
package app.telemetry;

import com.norbefen.money.cn.service.stepdata.StepData;
import com.norbefen.money.cn.walkpunch.bean.PunchPlanResp;
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Objects;

/**
 * 把本地步数合并进区间打卡状态，再设置计划状态。
 */
final class RangePlanMerger<T1, T2, R> implements BiFunction<List<RangePlanStatus>, PunchPlanResp, List<RangePlanStatus>> {
    final String startDate;
    final String endDate;

    RangePlanMerger(String str, String str2) {
        this.startDate = str;
        this.endDate = str2;
    }

    @Override
    public List<RangePlanStatus> apply(List<RangePlanStatus> statuses, PunchPlanResp planResp) {
        return mergeStepsIntoStatus(statuses, planResp);
    }

    public final List<RangePlanStatus> mergeStepsIntoStatus(
            List<RangePlanStatus> statuses, PunchPlanResp planResp) {
        String planStatus = planResp.getPlanStatus();
        // The range is queried once per merge, not once per entry. A null result skips all step
        // matching but still sets the plan status.
        List<StepData> stepLogs = StepRecordDao2.INSTANCE.queryRange(startDate, endDate, true);
        for (RangePlanStatus status : statuses) {
            if (stepLogs != null) {
                StepData stepData = null;
                for (StepData candidate : stepLogs) {
                    // The first match wins. Objects.equals lets a null local date match a record
                    // whose day is also null. Entries with no match keep the local steps they
                    // already had.
                    if (Objects.equals(status.getLocalDate(), candidate.getToday())) {
                        stepData = candidate;
                        break;
                    }
                }
                if (stepData != null) {
                    status.setLocalSteps(stepData.getStep());
                }
            }
            status.setPlanStatus(planStatus);
        }
        return statuses;
    }
}
