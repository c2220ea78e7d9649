/*
 * Pads a list of daily step entries with empty entries, one per calendar day, from endDate's day
 * back to the date of the list's last entry. Grouping returns daily entries untouched.
 */
package app.telemetry;

import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DayRecordFiller implements StepGrouper.GroupingStrategy {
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
            long startOfDay = DateUtils2.startOfDay(endDate);
            // A last entry dated 0 makes fillStart equal to endDate. No start-of-day value exceeds
            // that, so nothing is added.
            long fillStart = (latestTime != 0L) ? latestTime : endDate;
            // Walks back one day at a time, newest first. With the last entry at midnight three
            // days before endDate's midnight, it adds endDate's day and the two days before it,
            // then stops at the equal value.
            while (startOfDay > fillStart) {
                StepData emptyStep = StepGrouper.factory.createEmptyStep(startOfDay);
                generatedSteps.add(emptyStep);
                startOfDay -= 86400000L;
            }
        }
        // Generated entries are appended after the existing ones in descending date order, and the
        // list passed in is modified in place.
        targetList.addAll((Collection<? extends StepData>) generatedSteps);
    }

    @Override
    public List<StepData> groupEntries(List<StepData> sourceList) {
        Preconditions2.checkNotNull(sourceList, StringDecryptor.decode(""));
        return sourceList;
    }
}
