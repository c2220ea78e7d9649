/*
 * Static access to the step database through the greenDAO session that StepDbManager holds; init
 * must run before the other methods can reach a session. The data methods fetch the session on
 * each call and catch exceptions from that lookup and from their queries. Reads then return null,
 * an empty list or 0, and writes print the stack trace and store nothing. Writes first load the
 * day's existing row, so insertOrReplace updates that row rather than adding another.
 */
package app.telemetry;

import android.content.Context;

import com.norbefen.money.cn.walkcore.gdb.StepRecordDao;
import com.norbefen.money.cn.walkcore.gdb.StepTargetDao;
import com.norbefen.money.cn.walkcore.gdb.StepTargetNotifyDao;
import com.norbefen.money.cn.walkcore.step.bean.StepAchivement;
import com.norbefen.money.cn.walkcore.step.bean.StepRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The step database (StepDbManager's greenDAO session): each day's StepRecord, the badge levels, the badge
 * announced on each day and the badges reached. Without a session every read finds nothing.
 */
public final class StepRecordStore {

    private StepRecordStore() {
    }

    public static void init(Context context) {
        StepDbManager.getInstance().init(context);
    }

    /**
     * A failure to get the session is treated the same as having none.
     */
    private static DaoSession session() {
        try {
            return StepDbManager.getInstance().getDaoSession();
        } catch (Exception e) {
            return null;
        }
    }

    /** The day's steps, or null. */
    public static StepRecord loadRecord(String date) {
        DaoSession session = session();
        if (session == null || date == null) {
            return null;
        }
        try {
            // unique() after limit(1) returns the single match, or null when the day has no row.
            return session.getStepRecordDao().queryBuilder()
                    .where(StepRecordDao.Properties.RecordDate.eq(date)).limit(1).unique();
        } catch (Exception e) {
            return null;
        }
    }

    public static StepRecord find(String date) {
        return loadRecord(date);
    }

    public static StepRecord load(String date) {
        return loadRecord(date);
    }

    /** Writes the day's steps, replacing what the day had. */
    public static void saveRecord(int steps, float calories, float distance, long activeTime, String date, int target) {
        DaoSession session = session();
        if (session == null || date == null) {
            return;
        }
        try {
            // Reusing the loaded entity keeps its key, so insertOrReplace overwrites that day's
            // row; a new entity is given only the date.
            StepRecord record = loadRecord(date);
            if (record == null) {
                record = new StepRecord();
                record.setRecordDate(date);
            }
            record.setLastRecordTime(System.currentTimeMillis());
            record.setTotalStep(steps);
            record.setCalories(calories);
            record.setDistance(distance);
            record.setActiveTime(activeTime);
            record.setTargetStep(target);
            // The day of the week comes from the current clock, not from date; saving any date on
            // a Monday stores Calendar.MONDAY (2).
            record.setWeekSort(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            session.getStepRecordDao().insertOrReplace(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The badge levels, lowest threshold first. */
    public static List<AchievementLevel> loadLevels() {
        DaoSession session = session();
        if (session == null) {
            return new ArrayList<>();
        }
        try {
            // Copied into a new list so the sort never touches what the DAO returned. The sort is
            // stable, so equal thresholds keep load order; e.g. thresholds 5000, 1000, 3000 come
            // back as 1000, 3000, 5000.
            List<AchievementLevel> levels = new ArrayList<>(session.getStepTargetDao().loadAll());
            Collections.sort(levels, (a, b) -> Integer.compare(a.getThreshold(), b.getThreshold()));
            return levels;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static List<AchievementLevel> loadAchievements() {
        return loadLevels();
    }

    /**
     * Counts the stored badge levels, the rows behind StepTargetDao.
     */
    public static long count() {
        DaoSession session = session();
        if (session == null) {
            return 0;
        }
        try {
            return session.getStepTargetDao().count();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Stores the levels; with replace, the stored ones go first. */
    public static void saveLevels(List<AchievementLevel> levels, boolean replace) {
        DaoSession session = session();
        if (session == null || levels == null) {
            return;
        }
        try {
            StepTargetDao dao = session.getStepTargetDao();
            // With replace, deleteAll clears the table before the batch goes in. Without it,
            // levels whose keys are already stored overwrite those rows and the others are added.
            if (replace) {
                dao.deleteAll();
            }
            dao.insertOrReplaceInTx(levels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Adds the day's step goal to the levels when no level has it yet. */
    public static void saveGoal(int currentStep, int goal) {
        // Zero or negative goals are ignored.
        if (goal <= 0) {
            return;
        }
        // Levels are read from the database on every call; e.g. with stored thresholds 3000 and
        // 6000, saveGoal(s, 6000) stores nothing and saveGoal(s, 8000) adds one level.
        for (AchievementLevel level : loadLevels()) {
            if (level.getThreshold() == goal) {
                return;
            }
        }
        List<AchievementLevel> levels = new ArrayList<>();
        // The new level carries the current WEEK_OF_YEAR and is added without clearing the table.
        levels.add(new AchievementLevel(null, currentStep, goal, Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)));
        saveLevels(levels, false);
    }

    /** The badge announced on the day, or null. */
    public static AchievementRecord loadAchievementRecord(String date) {
        DaoSession session = session();
        if (session == null || date == null) {
            return null;
        }
        try {
            // The day is matched against the Label column.
            return session.getStepTargetNotifyDao().queryBuilder()
                    .where(StepTargetNotifyDao.Properties.Label.eq(date)).limit(1).unique();
        } catch (Exception e) {
            return null;
        }
    }

    public static AchievementRecord loadRecordForDate(String date) {
        return loadAchievementRecord(date);
    }

    /** Notes the badge threshold announced on the day. */
    public static void saveRecord(String date, long time, int threshold) {
        DaoSession session = session();
        if (session == null || date == null) {
            return;
        }
        try {
            // Same reuse as for the step record: an existing row for the day is updated in place,
            // with its threshold and time overwritten.
            AchievementRecord record = loadAchievementRecord(date);
            if (record == null) {
                record = new AchievementRecord();
                record.setDate(date);
            }
            record.setThreshold(threshold);
            record.setTime(time);
            session.getStepTargetNotifyDao().insertOrReplace(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveAchievementBean(StepAchivement bean) {
        DaoSession session = session();
        if (session == null || bean == null) {
            return;
        }
        try {
            // A plain insert: a bean whose key is already stored fails, and the error is only
            // printed.
            session.getStepAchivementDao().insert(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** No other calorie counter reports to this app. */
    public static CalorieSource calorieSource() {
        // Callers always receive null and must handle it.
        return null;
    }
}
