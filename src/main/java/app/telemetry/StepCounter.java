package app.telemetry;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.norbefen.money.cn.walkcore.step.bean.StepRecord;

import java.util.ArrayList;
import java.util.List;

public class StepCounter implements StepCountListener, StepDetailListener {

    private String currentDate = "";
    private int totalStep;
    private float calories;
    private List<StepEventListener> listeners;
    private WeakHandler2 mainHandler;

    private TickTimer stepTimer;
    private AchievementTracker stepDetector;
    private StepRecordWriter recordWriter;

    private int targetSteps = 10_000;
    private int tickCount = 0;
    private int notifyInterval = 1; // ticks between record saves

    private float heightCm = 160;
    private float weightKg = 60;
    private long activeTime = -1L;
    private int stepGoal = -1;
    private int rank = -1;
    private boolean recordLoaded;
    private float calorieOffset;

    private StepCounter() {
        recordWriter = null;
        mainHandler = new WeakHandler2(Looper.getMainLooper());
        currentDate = TimeFormat.formatNow();
        initTodayRecord();
        List<AchievementLevel> levels = StepRecordStore.loadLevels();
        if (levels == null || levels.size() == 0) {
            levels = createDefaultRanks();
        }
        AchievementRecord achRecord = StepRecordStore.loadAchievementRecord(currentDate);

        stepDetector = new AchievementTracker.Builder()
                .withAchievements(levels)
                .withRecord(achRecord)
                .withListener(this)
                .build();
    }

    public float getCalories() {
        float cal = calories;
        if (cal <= 0) {
            float disCon = TimeFormat.computeCalories(heightCm, totalStep);
            cal = TimeFormat.computeDistance(weightKg, disCon);
        }
        return cal;
    }

    public long refreshToday() {
        if (!recordLoaded) {
            recordLoaded = true;
            String todayStr = TimeFormat.formatNow();
            currentDate = todayStr;
            StepRecord rec = StepRecordStore.loadRecord(todayStr);
            final int cachedStep = rec != null ? rec.getTotalStep() : totalStep;
            final float cachedCal = rec != null ? rec.getCalories() : calories;

            // take the higher value
            totalStep = totalStep > cachedStep ? totalStep : cachedStep;
            calories = calories > cachedCal ? (float) calories : cachedCal;

            activeTime = rec != null ? rec.getActiveTime() : -1L;

            // offset against the stored calorie source, if there is one
            CalorieSource cs = StepRecordStore.calorieSource();
            if (cs != null) {
                calorieOffset = cs.caloriesBurned() - calories;
            }
        }

        long cal = Math.round(calories);
        return cal;
    }


    public long getActiveTime() {
        if (recordLoaded) {
            return StepCounter2.getInstance().getActiveTime();
        }

        return activeTime;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public static final StepCounter getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        private static final StepCounter instance = new StepCounter();
    }

    public void addListener(StepEventListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(StepEventListener listener) {
        if (listener != null && listeners != null) {
            synchronized (listeners) {
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }

    public boolean isCurrentDate(String dateStr) {
        return !TextUtils.isEmpty(dateStr) && dateStr.equals(currentDate);
    }

    public void setBodyMetrics(float height, float weight) {
        heightCm = height;
        weightKg = weight;
        if (weight <= 0 && height <= 0) {
            heightCm = 160;
            weightKg = 60;
            return;
        }
        StepPrefs.setWeight(weightKg);
        StepPrefs.setStepLength(heightCm);
    }

    public int getTargetStepsOrDefault() {
        int saved = StepPrefs.getStepBaseline();
        return saved <= 0 ? 6000 : saved;
    }

    public float caloriesForSteps(int steps) {
        return TimeFormat.computeCalories(heightCm, steps);
    }

    public void updateGoal(int period, int goal) {
        stepGoal = goal;
        StepPrefs.setStepBaseline(goal);
        StepRecordStore.saveGoal(period, goal);
        List<AchievementLevel> newLevels = StepRecordStore.loadLevels();
        stepDetector.setAchievements(newLevels);
    }

    public void attach(Context context) {
        StepCounter2.getInstance().start(context.getApplicationContext());
        StepCounter2.getInstance().addListener(this);
    }

    public void updateSteps(int steps, long actTime) {
        StepCounter2.getInstance().restoreSteps(steps, actTime);
    }

    public void reset() {
        if (stepTimer != null) {
            stepTimer.clearTickListener();
        }
        startTicking(1);
        String today = TimeFormat.formatNow();
        currentDate = today;
        totalStep = 0;
        calories = 0;
        recordLoaded = false;
        rank = -1;
        stepGoal = -1;
        AchievementRecord achievementRecord = StepRecordStore.loadAchievementRecord(today);
        if(stepDetector != null){
            stepDetector.setRecord(achievementRecord);
        }

        StepCounter2.getInstance().loadFromStorage();
        publish();
    }

    public void publish() {
        refreshToday();
        onStepChanged(totalStep, StepCounter2.getInstance().getActiveTime(), StepCounter2.getInstance().getSensorType());
    }

    public void startTicking(int interval) {
        notifyInterval = interval < 1 ? 1 : interval;
        if (stepTimer != null) {
            stepTimer.stopTimer();
            stepTimer = null;
        }
        stepTimer = new TickTimer();
        stepTimer.setTickListener(() -> StepCounter.this.onTick());
        stepTimer.startTimer(4000, targetSteps);
    }

    private void onTick() {
        tickCount++;
        if (tickCount >= notifyInterval) {
            tickCount = 0;
            persistRecord();
        }

        RecentEventGate.markNow();
        float disCon = TimeFormat.computeCalories(heightCm, totalStep);
        float kcal = TimeFormat.computeDistance(weightKg, disCon);

        String durationStr = TimeFormat.formatDurationMillis(StepCounter2.getInstance().getActiveTime());
        stepDetector.onStepChanged(totalStep, kcal, disCon, durationStr, currentDate, System.currentTimeMillis());
    }

    public void persistRecord() {
        if(recordWriter == null) {
            recordWriter = new StepRecordWriter();
        }
        recordWriter.setRecord(weightKg, heightCm, totalStep, StepCounter2.getInstance().getActiveTime() / 1000L, currentDate, stepGoal);
        recordWriter.flush();
        // Notify all listeners after the record write is scheduled
        if (listeners != null) {
            synchronized (listeners) {
                for (final StepEventListener listener : listeners) {
                    mainHandler.post(() -> StepCounter.this.notifyListener(listener));
                }
            }
        }
    }

    private void notifyListener(StepEventListener listener) {
        listener.onRecordSaved(currentDate, totalStep, StepCounter2.getInstance().getActiveTime() / 1000L, stepGoal);
    }

    @Override
    public void onStepChanged(final int steps, long durationMs, int sensorType) {
        if (steps > totalStep) {
            totalStep = steps;
        }
        activeTime = durationMs;

        float disCon = TimeFormat.computeCalories(heightCm, totalStep);
        calories = TimeFormat.computeDistance(weightKg, disCon);

        int persistedGoal = stepGoal;
        if(persistedGoal <= 0) {
            persistedGoal = StepPrefs.getStepBaseline();
            if(persistedGoal <= 0) {
                persistedGoal = 6000;
            }
            stepGoal = persistedGoal;
        }

        if (rank < this.totalStep) {
            rank = stepDetector.getNextThreshold(totalStep);
        }

        final float dis = calories;
        final float calori = disCon;
        final long timeCount = durationMs;
        if (listeners != null) {
            synchronized (listeners) {
                for (final StepEventListener listener : listeners) {
                    mainHandler.post(() -> StepCounter.this.dispatchUpdate(listener, dis, calori, timeCount));
                }
            }
        }
    }

    private void dispatchUpdate(StepEventListener listener, float dis, float calori, long timeCount) {
        listener.onStepProgress(totalStep, dis, calori, timeCount, stepGoal, rank);
    }

    @Override
    public void onDetailChanged(int currentThreshold, float cost, float range, String date, AchievementLevel prevAchievement, AchievementLevel nextThreshold) {
        if (prevAchievement != null) {
            if (nextThreshold != null) {
                rank = nextThreshold.getRank();
            } else {
                rank = prevAchievement.getRank();
            }
        }

        if (listeners != null) {
            synchronized (listeners) {
                for (final StepEventListener listener : listeners) {
                    mainHandler.post(() -> StepCounter.dispatchDetail(listener, currentThreshold, cost, range, date, prevAchievement, nextThreshold));
                }
            }
        }
    }

    private static void dispatchDetail(StepEventListener listener, int currentThreshold, float cost, float range, String date, AchievementLevel prevAchievement, AchievementLevel nextThreshold) {
        listener.onAchievementUnlocked(currentThreshold, cost, range, date, prevAchievement, nextThreshold);
    }


    private void initTodayRecord() {
        List<AchievementLevel> steps = createDefaultRanks();
        long count = StepRecordStore.count();
        if (count <= 6) {
            StepRecordStore.saveLevels(steps, true);
        }
    }

    public List<AchievementLevel> createDefaultRanks() {
        AchievementLevel s1 = new AchievementLevel(null, 0, 1000, 0);
        AchievementLevel s2 = new AchievementLevel(null, 0, 2000, 0);
        AchievementLevel s3 = new AchievementLevel(null, 0, 6000, 0);
        AchievementLevel s4 = new AchievementLevel(null, 0, 10000, 0);
        AchievementLevel s5 = new AchievementLevel(null, 0, 20000, 0);
        AchievementLevel s6 = new AchievementLevel(null, 0, 30000, 0);
        AchievementLevel s7 = new AchievementLevel(null, 0, 40000, 0);
        AchievementLevel s8 = new AchievementLevel(null, 0, 50000, 0);
        List<AchievementLevel> steps = new ArrayList<>();
        steps.add(s1);
        steps.add(s2);
        steps.add(s3);
        steps.add(s4);
        steps.add(s5);
        steps.add(s6);
        steps.add(s7);
        steps.add(s8);
        return steps;
    }
}
