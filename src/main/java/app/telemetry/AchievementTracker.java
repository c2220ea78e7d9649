package app.telemetry;

import com.norbefen.money.cn.walkcore.step.bean.StepAchivement;

import java.util.ArrayList;
import java.util.List;

/**
 * Achievement Badge Tracker
 */
public class AchievementTracker {
    private List<AchievementLevel> achievements;
    private StepDetailListener listener;
    private AchievementRecord record;

    /**
     * Constructor
     *
     * @param builder builder
     */
    public AchievementTracker(Builder builder) {
        if (builder == null) {
            return;
        }
        this.achievements = builder.achievements;
        this.listener = builder.listener;
        this.record = builder.record;
    }

    public void setAchievements(List<AchievementLevel> achievements) {
        if (this.achievements == null) {
            this.achievements = new ArrayList<>();
        }
        if (achievements == null || achievements.size() == 0) {
            return;
        }
        synchronized (this.achievements) {
            this.achievements.clear();
            this.achievements.addAll(achievements);
        }
    }

    public void setRecord(AchievementRecord record) {
        this.record = record;
    }

    public int getNextThreshold(int stepCount) {
        if (achievements == null || achievements.size() == 0) {
            achievements = StepRecordStore.loadAchievements();
            String date = TimeFormat.formatNow();
            record = StepRecordStore.loadRecordForDate(date);
        }
        if (achievements == null || achievements.size() == 0) {
            achievements = StepCounter.getInstance().createDefaultRanks();
        }
        if (stepCount < achievements.get(0).getThreshold()) {
            return achievements.get(0).getThreshold();
        }
        if (stepCount >= achievements.get(achievements.size() - 1).getThreshold()) {
            return achievements.get(achievements.size() - 1).getThreshold();
        }
        int nextThreshold = 0;
        for (int i = 0; i < achievements.size() - 1; i++) {
            AchievementLevel lastAchievement = achievements.get(i);
            AchievementLevel nextAchievement = achievements.get(i + 1);
            if (lastAchievement.getThreshold() <= stepCount &&
                stepCount < nextAchievement.getThreshold()) {
                nextThreshold = nextAchievement.getThreshold();
                break;
            }
        }
        return nextThreshold;
    }

    /**
     * Update Badge Details
     *
     * @param stepCount number of steps
     * @param distance movement mileage KM
     * @param calories calories consumed during exercise
     * @param type passed on to the listener
     * @param date date of the record
     * @param time time of the record
     */
    public void onStepChanged(int stepCount, float distance, float calories, String type, String date, long time) {
        if (achievements == null || achievements.size() == 0) {
            return;
        }
        //Load the saved record once 1000 steps are reached
        if (record == null && stepCount >= 1000) {
            record = StepRecordStore.loadRecordForDate(date);
        }
        int index = findThresholdIndex(stepCount, 0, achievements.size() - 1);
        if (index == -1) {
            //There is no badge
            record = null;
        } else if (index >= achievements.size() - 1) {
            //Maximum badge
            AchievementLevel lastRank = achievements.get(achievements.size() - 1);
            if (record == null ||
                (record != null && record.getThreshold() != lastRank.getThreshold())) {
                notifyAchievement(stepCount, distance, calories, type, lastRank, null, date, time);
            }
        } else {
            AchievementLevel lastRank = achievements.get(index);
            AchievementLevel nextRank = achievements.get(index + 1);
            if (record == null ||
                (record != null && record.getThreshold() != lastRank.getThreshold())) {
                notifyAchievement(stepCount, distance, calories, type, lastRank, nextRank, date, time);
            }
        }
    }

    /**
     * Badge Change Listener
     *
     * @param stepCount number of steps
     * @param distance movement mileage KM
     * @param calories calories consumed during exercise
     * @param lastRank previous level
     * @param nextRank next level
     * @param date date of the record
     */
    private void notifyAchievement(int stepCount, float distance, float calories,
                                   String type, AchievementLevel lastRank,
                                   AchievementLevel nextRank, String date, long time) {
        if (lastRank == null) {
            return;
        }
        if (record == null) {
            record = new AchievementRecord();
        }
        record.setThreshold(lastRank.getThreshold());
        record.setDate(date);
        record.setTime(time);
        if (listener != null) {
            listener.onDetailChanged(stepCount, distance, calories, type, lastRank, nextRank);
        }
        new Thread(() -> saveAchievement(date, time)).start();
    }

    /**
     * When a badge is awarded, save the awarded badge.
     *
     * @param date date of the record
     */
    private void saveAchievement(String date, long time) {
        AchievementRecord current = record;
        if (current != null) {
            synchronized (current) {
                if (record == null) {
                    return;
                }
                StepRecordStore.saveRecord(date, time, record.getThreshold());
                StepAchivement bean = new StepAchivement(null,
                    record == null ? 6000 : record.getThreshold(), date, time);
                StepRecordStore.saveAchievementBean(bean);
            }
        }
    }

    /**
     * Use binary search to find the badge level index corresponding to the number of steps
     *
     * @param stepCount number of steps
     * @param first start position
     * @param last end position
     * @return index of the highest level reached, or -1
     */
    private int findThresholdIndex(int stepCount, int first, int last) {
        if (achievements == null || first > achievements.size() || last > achievements.size()) {
            return -1;
        }
        if (first > last) {
            return first - 1;
        }
        int index = (int) Math.floor((first + last) / 2);
        int threshold = achievements.get(index).getThreshold();
        if (threshold > stepCount) {
            return findThresholdIndex(stepCount, first, index - 1);
        } else if (threshold < stepCount) {
            return findThresholdIndex(stepCount, index + 1, last);
        } else {
            return index;
        }
    }

    /**
     * AchievementTracker Builder
     */
    static class Builder {
        private List<AchievementLevel> achievements;
        private StepDetailListener listener;
        private AchievementRecord record;

        /**
         * Set up the latest step record
         *
         * @param record Latest step record
         * @return Builder
         */
        public Builder withRecord(AchievementRecord record) {
            this.record = record;
            return this;
        }

        /**
         * Set badge rankings
         *
         * @param achievements Badge Ranking List
         * @return Builder
         */
        public Builder withAchievements(List<AchievementLevel> achievements) {
            this.achievements = achievements;
            return this;
        }

        /**
         * Set badge change listener
         *
         * @param listener Monitor badge changes
         * @return Builder
         */
        public Builder withListener(StepDetailListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Build the tracker
         *
         * @return AchievementTracker
         */
        public AchievementTracker build() {
            return new AchievementTracker(this);
        }
    }
}
