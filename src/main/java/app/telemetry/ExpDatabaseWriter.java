/*
 * Writes server-driven experiment changes into SQLite. Each public entry point opens the helper's
 * writable database, runs its work in one transaction, marks it successful only if nothing threw,
 * then ends the transaction and triggers a database backup in finally, so an exception inside the
 * transaction rolls back the whole batch and is reported instead of thrown. applyExpMetas does the
 * per-experiment work in two passes, deletions first, then inserts, state updates and parameter
 * rewrites; applyDefaultParams upserts or deletes default parameters, and insertKeys upserts plain
 * key rows.
 */
package app.telemetry;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.daltedex.ezalter.ChangedDefaultParam;
import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 实验数据库写入器
 */
class ExpDatabaseWriter
{
    private static final String TAG = StringDecryptor.decode("");

    private final Context context;
    private final ExpDbHelper dbHelper;

    /**
     * Keeps the context for the backup call in each finally block and the helper that supplies the
     * writable database.
     */
    ExpDatabaseWriter(Context ctx, ExpDbHelper helper)
    {
        this.context = ctx;
        this.dbHelper = helper;
    }

    /**
     * Stores the keys and applies the experiment metas inside the same transaction, keys first, so
     * either both land or, on any exception, neither does.
     */
    void saveChanges(ArrayList<String> params, HashMap<String, ChangedExpMeta> metas)
    {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            insertKeys(db, params);
            applyExpMetas(db, metas);
            // Reached only if every step finished without throwing; otherwise ending the
            // transaction rolls all of its writes back.
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            StatsReporter2.recordTagged(StringDecryptor.decode(""), e.getMessage());
            DebugLog.logException(e);
        }
        finally {
            // db may still be null here if opening the database threw; the backup runs after
            // success and failure alike.
            SystemUtils.endTransactionQuietly(db);
            DbBackupHelper.backupDatabase(this.context, StringDecryptor.decode(""));
        }
    }

    /**
     * Behaves exactly like replaceExpMetas: both delegate to writeExpMetas.
     */
    void saveExpMetas(HashMap<String, ChangedExpMeta> metas)
    {
        this.writeExpMetas(metas);
    }

    /**
     * Applies experiment metas and then default parameters in a single transaction; an exception
     * in either rolls back both.
     */
    void saveAll(HashMap<String, ChangedExpMeta> metas, HashMap<String, ChangedDefaultParam> params)
    {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            applyExpMetas(db, metas);
            applyDefaultParams(db, params);
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            StatsReporter2.recordTagged(StringDecryptor.decode(""), e.getMessage());
            DebugLog.logException(e);
        }
        finally {
            SystemUtils.endTransactionQuietly(db);
            DbBackupHelper.backupDatabase(this.context, StringDecryptor.decode(""));
        }
    }

    /**
     * Deletes one row per key in a single transaction, so a failure part-way leaves none of the
     * keys deleted. A null list throws before the try block, when its toString is logged.
     */
    void deleteKeys(ArrayList<String> keys)
    {
        DebugLog.debug(
                TAG,
                StringDecryptor.decode(""),
                keys.toString()
        );
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (String key : keys) {
                db.delete(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        new String[]{key}
                );
            }
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            StatsReporter2.recordTagged(StringDecryptor.decode(""), e.getMessage());
            DebugLog.logException(e);
        }
        finally {
            SystemUtils.endTransactionQuietly(db);
            DbBackupHelper.backupDatabase(this.context, StringDecryptor.decode(""));
        }
    }

    void replaceExpMetas(HashMap<String, ChangedExpMeta> metas)
    {
        this.writeExpMetas(metas);
    }

    /**
     * Shared body for saveExpMetas and replaceExpMetas: experiment metas only, in one transaction,
     * with the backup afterwards.
     */
    private void writeExpMetas(HashMap<String, ChangedExpMeta> metas)
    {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            applyExpMetas(db, metas);
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            StatsReporter2.recordTagged(StringDecryptor.decode(""), e.getMessage());
            DebugLog.logException(e);
        }
        finally {
            SystemUtils.endTransactionQuietly(db);
            DbBackupHelper.backupDatabase(this.context, StringDecryptor.decode(""));
        }
    }

    /**
     * Two passes over the same map. The first deletes rows for DELETE entries; the second handles
     * NEW, STATE_CHANGE and PARAM_CHANGE and writes nothing for DELETE, since no case matches it.
     * Entries whose value is null are skipped by both passes, while a null meta itself would throw
     * and abort the transaction.
     */
    private void applyExpMetas(SQLiteDatabase db, HashMap<String, ChangedExpMeta> metas)
    {
        // 先处理删除项目
        for (String expKey : metas.keySet()) {
            ChangedExpMeta meta = metas.get(expKey);
            if (meta.value != null && meta.type == ChangedExpMeta.ChangeType.DELETE) {
                db.delete(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        new String[]{expKey}
                );
            }
        }
        for (String key : metas.keySet()) {
            ChangedExpMeta meta = metas.get(key);
            if (meta.value == null) {
                continue;
            }
            DebugLog.info(
                    ExpDatabaseWriter.TAG,
                    StringDecryptor.decode(""),
                    key,
                    meta.type
            );
            // One timestamp per entry, used as the join time when the new state counts as joined.
            long currentTimeMillis = System.currentTimeMillis();
            switch (meta.type) {
                case NEW:
                    ContentValues values = new ContentValues();
                    values.put(StringDecryptor.decode(""), key);
                    // The attribute is stored by enum ordinal, so reordering that enum's constants
                    // would change the meaning of rows already stored.
                    values.put(StringDecryptor.decode(""), meta.value.attribute.ordinal());
                    values.put(StringDecryptor.decode(""), meta.value.state.stateStr);
                    values.put(StringDecryptor.decode(""), meta.value.value);
                    // joinTime
                    if (meta.value.state == ExpState.JOIN_NOT_SYNCED ||
                            meta.value.state == ExpState.JOIN_AND_SYNCED) {
                        values.put(StringDecryptor.decode(""), currentTimeMillis);
                    }
                    // CONFLICT_REPLACE makes a repeated NEW for the same key overwrite the
                    // existing row instead of failing.
                    db.insertWithOnConflict(
                            StringDecryptor.decode(""),
                            null, values, SQLiteDatabase.CONFLICT_REPLACE
                    );
                    HashMap<String, String> values2 = meta.value.extraParams;
                    // Extra parameters use insertOrThrow, so a constraint violation throws, ends
                    // the loop and rolls back the caller's whole transaction; a null extraParams
                    // map throws the same way.
                    for (String key2 : values2.keySet()) {
                        ContentValues values22 = new ContentValues();
                        values22.put(StringDecryptor.decode(""), key);
                        values22.put(StringDecryptor.decode(""), key2);
                        values22.put(StringDecryptor.decode(""), values2.get(key2));
                        DebugLog.debug(
                                ExpDatabaseWriter.TAG,
                                StringDecryptor.decode(""),
                                key,
                                key2
                        );
                        db.insertOrThrow(
                                StringDecryptor.decode(""),
                                null, values22
                        );
                    }
                    break;
                case STATE_CHANGE:
                    ContentValues values3 = new ContentValues();
                    values3.put(StringDecryptor.decode(""), meta.value.state.stateStr);
                    // joinTime
                    if (meta.value.state == ExpState.JOIN_NOT_SYNCED) {
                        values3.put(StringDecryptor.decode(""), currentTimeMillis);
                    }
                    // Matches on meta.value.key rather than the map key used by the other cases,
                    // so the two must agree for the intended row to change; zero matching rows is
                    // not an error.
                    db.update(
                            StringDecryptor.decode(""),
                            values3,
                            StringDecryptor.decode(""),
                            new String[]{meta.value.key}
                    );
                    break;
                // Replaces the parameter set wholesale: an empty extraParams map leaves the
                // experiment with no parameters.
                case PARAM_CHANGE:
                    // 删除原有的参数，然后根据metas提供的最新数据插入
                    db.delete(
                            StringDecryptor.decode(""),
                            StringDecryptor.decode(""),
                            new String[]{key}
                    );
                    HashMap<String, String> values4 = meta.value.extraParams;
                    for (String key4 : values4.keySet()) {
                        ContentValues values42 = new ContentValues();
                        values42.put(StringDecryptor.decode(""), key);
                        values42.put(StringDecryptor.decode(""), key4);
                        values42.put(StringDecryptor.decode(""), values4.get(key4));
                        db.insertOrThrow(
                                StringDecryptor.decode(""),
                                null, values42
                        );
                    }
                    break;
            }
        }
    }

    /**
     * ADD and MODIFY share one upsert path, so a MODIFY for a missing key inserts it; DELETE
     * removes by key and succeeds even when no row matches. A type with no case here is ignored.
     */
    private void applyDefaultParams(SQLiteDatabase db, HashMap<String, ChangedDefaultParam> params)
    {
        for (String key : params.keySet()) {
            ChangedDefaultParam param = params.get(key);
            DebugLog.debug(
                    ExpDatabaseWriter.TAG,
                    StringDecryptor.decode(""),
                    key,
                    param.type
            );
            switch (param.type) {
                case ADD:
                case MODIFY:
                    ContentValues args = new ContentValues();
                    args.put(StringDecryptor.decode(""), key);
                    args.put(StringDecryptor.decode(""), param.value);
                    db.insertWithOnConflict(StringDecryptor.decode(""),
                            null, args, SQLiteDatabase.CONFLICT_REPLACE);
                    break;
                case DELETE:
                    db.delete(StringDecryptor.decode(""),
                            StringDecryptor.decode(""),
                            new String[]{key});
                    break;
            }
        }
    }

    /**
     * Upserts one row per key; duplicates in the list or keys already stored are replaced rather
     * than rejected.
     */
    private void insertKeys(SQLiteDatabase db, ArrayList<String> keys)
    {
        for (String key : keys) {
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decode(""), key);
            db.insertWithOnConflict(
                    StringDecryptor.decode(""),
                    null, values, SQLiteDatabase.CONFLICT_REPLACE
            );
        }
    }
}
