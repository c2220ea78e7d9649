/*
 * Groups step entries by calendar month and pads a list with empty monthly entries. groupEntries
 * compares each entry only with the first entry of the open group and merges same-month entries
 * into it through StepData.increase, so input ordered newest first yields one entry per month.
 * fillGaps appends one empty entry per month, from endDate's month back to the month of the last
 * entry.
 */
package app.telemetry;

import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public final class RecordMerger implements StepGrouper.GroupingStrategy {
    @Override
    public List<StepData> groupEntries(List<StepData> targetList) {
        Preconditions2.checkNotNull(targetList, StringDecryptor.decode(""));
        if (targetList.isEmpty()) {
            // An empty input is returned as the same list object, not as a new list.
            return targetList;
        }
        Calendar firstCalendar = Calendar.getInstance();
        Calendar secondCalendar = Calendar.getInstance();
        StepData candidateStepData = (StepData) null;
        List<StepData> groupedSteps = new ArrayList<>();

        for (StepData stepData : targetList) {
            // Every entry has its validDays reset to getRealValidDays, including entries that are
            // later merged or skipped, so the input entries are mutated.
            stepData.setValidDays(stepData.getRealValidDays());
            if (candidateStepData == null) {
                candidateStepData = stepData;
                continue;
            }
            Preconditions2.checkNotNullExpressionValue(firstCalendar, StringDecryptor.decode(""));
            firstCalendar.setTimeInMillis(candidateStepData.getDateMills());
            Preconditions2.checkNotNullExpressionValue(secondCalendar, StringDecryptor.decode(""));
            secondCalendar.setTimeInMillis(stepData.getDateMills());
            // The difference is current minus candidate: the month-index difference within a year,
            // otherwise the year difference. With a May candidate, a May entry gives 0 and is
            // merged, and an April entry gives -1 and starts a new group.
            int monthDifference = CalendarDiff.monthsBetween(secondCalendar, firstCalendar);
            if (monthDifference == 0) {
                // The candidate is an element of the input list, so merging changes that input
                // entry, and the same object goes into the result.
                candidateStepData.increase(stepData);
                continue;
            }
            // A positive difference comes from an entry in a later month of the same year or in a
            // later year. Such an entry is neither merged nor emitted, and the candidate stays
            // open.
            if (monthDifference >= 0) {
                continue;
            }
            groupedSteps.add(candidateStepData);
            candidateStepData = stepData;
        }
        // The last open group is emitted after the loop; it is non-null whenever the input had at
        // least one entry.
        StepData remainingStepData = candidateStepData;
        if (remainingStepData != null) {
            groupedSteps.add(remainingStepData);
        }
        return groupedSteps;
    }

    @Override
    public void fillGaps(List<StepData> targetList, long endDate) {
        Preconditions2.checkNotNull(targetList, StringDecryptor.decode(""));
        List<StepData> generatedSteps = (List<StepData>) new ArrayList();
        if (targetList.isEmpty()) {
            StepData createEmptyStepData = StepGrouper.factory.createEmptyStep(DateUtils2.startOfDay(endDate));
            generatedSteps.add(createEmptyStepData);
        } else {
            StepData lastStepData = (StepData) ListUtils.getLast(targetList);
            long latestTime = (lastStepData != null) ? lastStepData.getDateMills() : 0L;
            // A last entry dated 0 makes the start equal to endDate, so the loop sees a difference
            // of 0 and adds nothing.
            long fillStart = (latestTime == 0L) ? endDate : latestTime;
            Calendar endCalendar = Calendar.getInstance();
            Calendar startCalendar = Calendar.getInstance();
            Preconditions2.checkNotNullExpressionValue(startCalendar, StringDecryptor.decode(""));
            startCalendar.setTimeInMillis(fillStart);
            Preconditions2.checkNotNullExpressionValue(endCalendar, StringDecryptor.decode(""));
            endCalendar.setTimeInMillis(DateUtils2.startOfDay(endDate));
            // Steps back month by month while endDate's month is after the start month. An end in
            // February with a start in the previous November adds February, January and December,
            // then stops at November.
            while (CalendarDiff.monthsBetween(endCalendar, startCalendar) > 0) {
                long emptyDate = endCalendar.getTimeInMillis();
                StepData emptyStep = StepGrouper.factory.createEmptyStep(emptyDate);
                generatedSteps.add(emptyStep);
                // Calendar.add clamps a day of month that does not exist, so after a short month
                // the later generated entries keep the clamped day.
                endCalendar.add(Calendar.MONTH, -1);
            }
        }

        // The new entries go after the existing ones, newest first, and the list is changed in
        // place.
        targetList.addAll((Collection<? extends StepData>) generatedSteps);
    }
}
