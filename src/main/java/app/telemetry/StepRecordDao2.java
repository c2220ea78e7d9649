/*
 * Singleton data access for step rows, BMI rows and height/weight history rows, stored through the
 * LiteOrm that DbManager supplies on every call. Reads build a QueryBuilder and return the ORM's
 * list. The two batch saves open one transaction on the writable database, look up each record by
 * its date, and then either copy the stored id onto it and update, or insert it. The static
 * helpers turn a step count plus body height and weight into distance and calories.
 */
package app.telemetry;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.norbefen.money.cn.recording.model.bean.HistoryStatureInfo;
import com.norbefen.money.cn.recording.model.bean.SMBMI;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class StepRecordDao2 {
    public static final StepRecordDao2 INSTANCE;

    /**
     * Returns every step row that matches date on one column, or null when DbManager has no
     * LiteOrm instance; StepRecorder uses it to check for an existing row.
     */
    public static final ArrayList<StepData> queryByDate(String date) {
        QueryBuilder<StepData> queryBuilder = new QueryBuilder<>(StepData.class).whereEquals(StringDecryptor.decode(""), date);
        Preconditions2.checkNotNull(queryBuilder, StringDecryptor.decode(""));
        DbManager instance = DbManager.getInstance();
        Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
        LiteOrm liteOrm = instance.getLiteOrm();
        if (liteOrm != null) {
            return (ArrayList) liteOrm.query(queryBuilder);
        }
        return null;
    }

    /**
     * Always returns a new list, empty when nothing is stored. With sortable, rows are ordered by
     * one column in SQL's default ascending order before filtering, and the filter keeps that
     * order.
     */
    public final List<StepData> queryAll(boolean sortable) {
        QueryBuilder<StepData> builder2 = new QueryBuilder<>(StepData.class);
        if (sortable) {
            builder2.orderBy(StringDecryptor.decode(""));
        }
        DbManager instance = DbManager.getInstance();
        Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
        ArrayList result = instance.getLiteOrm().query(builder2);
        List<StepData> list = new ArrayList<>();
        if (result != null && !result.isEmpty()) {
            Iterator<StepData> iterator = result.iterator();
            while (iterator.hasNext()) {
                // The bound is one day (86400000 ms) after DateUtils2.startOfDay of the current
                // time, recomputed for every row.
                StepData item = iterator.next();
                // keep only records dated before the start of tomorrow
                if (item.getDateMills() < DateUtils2.startOfDay(System.currentTimeMillis()) + 86400000L) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Both bounds must be non-null. The conditions combine as equal to start, or equal to end, or
     * greater than start and less than end, because AND binds tighter than OR in SQL. With
     * sortable, the result is ordered descending.
     */
    public final List<StepData> queryRange(String start, String end, boolean sortable) {
        Preconditions2.checkArgumentNotNull(start, StringDecryptor.decode(""));
        Preconditions2.checkArgumentNotNull(end, StringDecryptor.decode(""));
        QueryBuilder<StepData> builder2 = new QueryBuilder<>(StepData.class).whereEquals(StringDecryptor.decode(""), start).whereAppendOr().whereEquals(StringDecryptor.decode(""), end).whereAppendOr().whereGreaterThan(StringDecryptor.decode(""), start).whereAppendAnd().whereLessThan(StringDecryptor.decode(""), end);
        if (sortable) {
            builder2.appendOrderDescBy(StringDecryptor.decode(""));
        }
        DbManager instance = DbManager.getInstance();
        Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
        return (List) instance.getLiteOrm().query((QueryBuilder) builder2);
    }

    /**
     * Returns at most limit rows in descending order of the ordering column, via limit(0, limit),
     * or null when DbManager has no LiteOrm.
     */
    public final ArrayList<StepData> queryRecent(int limit, String endYmd) {
        // Without an end date there is no upper bound; only the not-equal filter and the ordering
        // apply.
        if (TextUtils.isEmpty(endYmd)) {
            QueryBuilder<StepData> builder1 = new QueryBuilder<>(StepData.class).whereNoEquals(StringDecryptor.decode(""), "").appendOrderDescBy(StringDecryptor.decode("")).limit(0, limit);
            Preconditions2.checkNotNull(builder1, StringDecryptor.decode(""));
            DbManager instance1 = DbManager.getInstance();
            Preconditions2.checkNotNull(instance1, StringDecryptor.decode(""));
            LiteOrm liteOrm = instance1.getLiteOrm();
            if (liteOrm != null) {
                return (ArrayList) liteOrm.query(builder1);
            }
            return null;
        }
        // With an end date, only rows whose compared column is strictly less than endYmd are
        // returned, so the end date itself is excluded.
        QueryBuilder<StepData> builder2 = new QueryBuilder<>(StepData.class).whereLessThan(StringDecryptor.decode(""), endYmd).appendOrderDescBy(StringDecryptor.decode("")).limit(0, limit);
        Preconditions2.checkNotNull(builder2, StringDecryptor.decode(""));
        DbManager instance2 = DbManager.getInstance();
        Preconditions2.checkNotNull(instance2, StringDecryptor.decode(""));
        LiteOrm liteOrm2 = instance2.getLiteOrm();
        if (liteOrm2 != null) {
            return (ArrayList) liteOrm2.query(builder2);
        }
        return null;
    }

    /**
     * A null or empty list returns true without touching the database. Otherwise all writes share
     * one transaction: any exception prints its trace and skips setTransactionSuccessful, so
     * endTransaction rolls back every record and the method returns false.
     */
    public final boolean saveStepData(List<StepData> stepdata) {
        boolean result = true;
        if (stepdata != null && !stepdata.isEmpty()) {
            DbManager instance = DbManager.getInstance();
            Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
            LiteOrm liteOrm = instance.getLiteOrm();
            // The reference taken here is released in the finally block, together with the
            // transaction end, whether the loop succeeds or throws.
            liteOrm.acquireReference();
            Preconditions2.checkNotNull(liteOrm, StringDecryptor.decode(""));
            SQLiteDatabase database = liteOrm.getWritableDatabase();
            database.beginTransaction();
            try {
                for (StepData entry : stepdata) {
                    StepData it = findStepByDate(entry.getToday());
                    // A stored row with a non-empty date means this date is already saved, so the
                    // incoming entry takes that row's id and updates it instead of adding a second
                    // row.
                    if (it != null && !TextUtils.isEmpty(it.getToday())) {
                        entry.setId(it.getId());
                        DbManager instance2 = DbManager.getInstance();
                        Preconditions2.checkNotNull(instance2, StringDecryptor.decode(""));
                        LiteOrm it2 = instance2.getLiteOrm();
                        if (it2 != null) {
                            it2.update(entry);
                        }
                        continue;
                    }
                    DbManager instance3 = DbManager.getInstance();
                    Preconditions2.checkNotNull(instance3, StringDecryptor.decode(""));
                    LiteOrm liteOrm2 = instance3.getLiteOrm();
                    if (liteOrm2 != null) {
                        liteOrm2.insert(entry);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                database.endTransaction();
                liteOrm.releaseReference();
            }
        }
        return result;
    }

    /**
     * An empty date returns null without querying. Otherwise this returns the first matching row,
     * or null when nothing matches or no LiteOrm is available.
     */
    private final StepData findStepByDate(String ymd) {
        if (TextUtils.isEmpty(ymd)) {
            return null;
        }
        QueryBuilder<StepData> builder2 = new QueryBuilder<>(StepData.class).whereEquals(StringDecryptor.decode(""), ymd);
        Preconditions2.checkNotNull(builder2, StringDecryptor.decode(""));
        DbManager instance = DbManager.getInstance();
        Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
        LiteOrm liteOrm = instance.getLiteOrm();
        ArrayList it = null;
        if (liteOrm != null) {
            it = (ArrayList) liteOrm.query(builder2);
        }
        if (it == null || it.isEmpty()) {
            return null;
        }
        return (StepData) it.get(0);
    }

    private StepRecordDao2() {
    }

    static {
        // The single instance is created eagerly when the class loads; the constructor is private.
        StepRecordDao2 stepRecordDao = new StepRecordDao2();
        INSTANCE = stepRecordDao;
    }

    /**
     * Follows the same transaction pattern as saveStepData, but each record also writes a history
     * row. Each record's date string is parsed with one pattern and reformatted with another to
     * get the lookup key. A parse failure escapes to the outer catch, rolls back the whole batch
     * and returns false.
     */
    public final boolean saveBmiRecords(List<SMBMI> records) {
        boolean result = true;
        if (records != null && !records.isEmpty()) {
            DbManager instance = DbManager.getInstance();
            Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
            LiteOrm liteOrm = instance.getLiteOrm();
            liteOrm.acquireReference();
            Preconditions2.checkNotNull(liteOrm, StringDecryptor.decode(""));
            SQLiteDatabase database = liteOrm.getWritableDatabase();
            database.beginTransaction();
            try {
                SimpleDateFormat format2 = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
                SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
                for (SMBMI bmi : records) {
                    Date calendar = dateFormat.parse(bmi.getToday());
                    String date = format2.format(calendar);
                    SMBMI smbmi = findBmiByDate(date);
                    // An existing BMI row for the key lends its id to the incoming record, which
                    // is then updated. Otherwise the record's selectTime is set to the parsed date
                    // in milliseconds and the record is inserted.
                    if (!(smbmi == null || TextUtils.isEmpty(smbmi.getCurrentDay()))) {
                        bmi.set_id(smbmi.get_id());
                        DbManager instance2 = DbManager.getInstance();
                        Preconditions2.checkNotNull(instance2, StringDecryptor.decode(""));
                        LiteOrm it = instance2.getLiteOrm();
                        if (it != null) {
                            it.update(bmi);
                        }
                    } else {
                        Preconditions2.checkNotNull(calendar, StringDecryptor.decode(""));
                        bmi.setSelectTime(calendar.getTime());
                        DbManager instance3 = DbManager.getInstance();
                        Preconditions2.checkNotNull(instance3, StringDecryptor.decode(""));
                        LiteOrm it2 = instance3.getLiteOrm();
                        if (it2 != null) {
                            it2.insert(bmi);
                        }
                    }
                    // History writes have their own try, so a failure here is printed and the loop
                    // moves on without undoing the BMI write or the batch.
                    try {
                        HistoryStatureInfo historyStatureInfo = findHistoryByDate(date);
                        // An existing history row is refreshed with the record's key, raw date,
                        // height, weight and target weight; otherwise a new row with the same
                        // values is inserted.
                        if (historyStatureInfo != null && !TextUtils.isEmpty(historyStatureInfo.getCurrentDay())) {
                            historyStatureInfo.setCurrentDay(date);
                            historyStatureInfo.setDate_name(bmi.getToday());
                            historyStatureInfo.setHeight(bmi.getHeightInCm());
                            historyStatureInfo.setWeight(bmi.getWeightInKg());
                            historyStatureInfo.setTargetWeightInKg(bmi.getTargetWeightInKg());
                            DbManager instance4 = DbManager.getInstance();
                            Preconditions2.checkNotNull(instance4, StringDecryptor.decode(""));
                            LiteOrm liteOrm2 = instance4.getLiteOrm();
                            if (liteOrm2 != null) {
                                liteOrm2.update(historyStatureInfo);
                            }
                        } else {
                            HistoryStatureInfo info = new HistoryStatureInfo();
                            info.setCurrentDay(date);
                            info.setDate_name(bmi.getToday());
                            info.setHeight(bmi.getHeightInCm());
                            info.setWeight(bmi.getWeightInKg());
                            info.setTargetWeightInKg(bmi.getTargetWeightInKg());
                            DbManager instance5 = DbManager.getInstance();
                            Preconditions2.checkNotNull(instance5, StringDecryptor.decode(""));
                            LiteOrm liteOrm3 = instance5.getLiteOrm();
                            if (liteOrm3 != null) {
                                liteOrm3.insert(info);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                database.endTransaction();
                liteOrm.releaseReference();
            }
        }
        return result;
    }

    /**
     * Public lookup by the reformatted date key used in saveBmiRecords. An empty key returns null;
     * otherwise this returns the first match, or null.
     */
    public final SMBMI findBmiByDate(String ymd) {
        if (TextUtils.isEmpty(ymd)) {
            return null;
        }
        QueryBuilder<SMBMI> builder2 = new QueryBuilder<>(SMBMI.class).whereEquals(StringDecryptor.decode(""), ymd);
        Preconditions2.checkNotNull(builder2, StringDecryptor.decode(""));
        DbManager instance = DbManager.getInstance();
        Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
        LiteOrm liteOrm = instance.getLiteOrm();
        ArrayList it = null;
        if (liteOrm != null) {
            it = (ArrayList) liteOrm.query(builder2);
        }
        if (it == null || it.isEmpty()) {
            return null;
        }
        return (SMBMI) it.get(0);
    }

    /**
     * History lookup with the same rules: an empty key or no match gives null; otherwise it
     * returns the first row.
     */
    private final HistoryStatureInfo findHistoryByDate(String ymd) {
        if (TextUtils.isEmpty(ymd)) {
            return null;
        }
        QueryBuilder<HistoryStatureInfo> builder2 = new QueryBuilder<>(HistoryStatureInfo.class).whereEquals(StringDecryptor.decode(""), ymd);
        Preconditions2.checkNotNull(builder2, StringDecryptor.decode(""));
        DbManager instance = DbManager.getInstance();
        Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
        LiteOrm liteOrm = instance.getLiteOrm();
        ArrayList it = null;
        if (liteOrm != null) {
            it = (ArrayList) liteOrm.query(builder2);
        }
        if (it == null || it.isEmpty()) {
            return null;
        }
        return (HistoryStatureInfo) it.get(0);
    }

    /**
     * Always returns a new list and skips rows with an empty current day. With sortable, rows come
     * back in descending order of one column.
     */
    public final List<SMBMI> queryAllBmi(boolean sortable) {
        List<SMBMI> list = new ArrayList<SMBMI>();
        QueryBuilder<SMBMI> builder2 = new QueryBuilder<>(SMBMI.class);
        if (sortable) {
            builder2.appendOrderDescBy(StringDecryptor.decode(""));
        }
        DbManager instance = DbManager.getInstance();
        Preconditions2.checkNotNull(instance, StringDecryptor.decode(""));
        LiteOrm liteOrm = instance.getLiteOrm();
        ArrayList it = null;
        if (liteOrm != null) {
            it = (ArrayList) liteOrm.query(builder2);
        }
        boolean isEmpty = it == null || it.isEmpty();
        if (!isEmpty) {
            for (SMBMI bmi : (ArrayList<SMBMI>) it) {
                if (!TextUtils.isEmpty(bmi.getCurrentDay())) {
                    bmi.setToday(bmi.getToday());
                    list.add(bmi);
                }
            }
        }
        return list;
    }

    /**
     * Stride is taken as 0.413 of height in metres, and distance is steps times stride over 1000.
     * For 10000 steps at 170 cm: 1.70 * 0.413 = 0.7021 m, times 10000 = 7021 m, so 7.021 km.
     */
    public static final float calcDistanceKm(int steps, float heightCm) {
        return steps * (heightCm / 100 * 0.413f) / 1000;
    }

    /**
     * Multiplies weight by the same distance in kilometres and by 0.45. For 10000 steps, 170 cm
     * and 60 kg that is 60 * 7.021 * 0.45, about 189.6.
     */
    public static final float calcCalories(int steps, float weightKg, float heightCm) {
        return weightKg * (steps * (heightCm / 100 * 0.413f) / 1000) * 0.45f;
    }
}
