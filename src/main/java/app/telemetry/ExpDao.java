/*
 * Reads experiment data from the SQLite database behind ExpDbHelper into in-memory collections.
 * Each loader opens the readable database and walks a cursor from its first row. On any exception
 * it logs the error and returns whatever it had collected, so the result is never null. The cursor
 * is closed in a finally block, and the key and value loaders also call
 * DbBackupHelper.backupDatabase there, whether or not the query succeeded. ExperimentCache.refresh
 * calls loadValues and loadExperiments.
 */
package app.telemetry;

import static app.telemetry.StringDecryptor.decode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.HashMap;
import java.util.HashSet;

class ExpDao {
    private static final String TAG = decode("");
    private final Context context;
    private final ExpDbHelper dbHelper;

    ExpDao(Context context, ExpDbHelper dbHelper) {
        this.context = context;
        this.dbHelper = dbHelper;
    }

    /**
     * Collects one column of every row into a set, so duplicate values collapse to one entry; an
     * empty table or a failed query gives an empty set.
     */
    HashSet<String> loadKeys() {
        HashSet<String> keys = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(
                decode(""),
                new String[]{decode("")},
                null, null, null, null, null
            );

            // moveToFirst returns false on an empty result, which skips the do-while entirely;
            // without this check, getString would run with no current row.
            if (cursor != null && cursor.moveToFirst()) {
                // The column index is looked up once before the loop because it is the same for
                // every row.
                int index = cursor.getColumnIndex(decode(""));

                do {
                    String key = cursor.getString(index);
                    keys.add(key);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        } finally {
            SystemUtils.closeQuietly(cursor);
            // Because this sits in finally, it runs even after the query threw.
            DbBackupHelper.backupDatabase(context, decode(""));
        }

        return keys;
    }

    /**
     * Builds a key-to-value map from two columns. Rows with a null or empty key are dropped, and a
     * later row with a key already seen replaces the earlier value, since HashMap.put overwrites.
     */
    HashMap<String, String> loadValues() {
        HashMap<String, String> values = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(
                decode(""),
                new String[]{decode(""), decode("")},
                null, null, null, null, null
            );

            if (cursor != null && cursor.moveToFirst()) {
                int keyIndex = cursor.getColumnIndex(decode(""));
                int valueIndex = cursor.getColumnIndex(decode(""));

                do {
                    String key = cursor.getString(keyIndex);
                    String value = cursor.getString(valueIndex);
                    if (!TextUtils.isEmpty(key)) {
                        values.put(key, value);
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        } finally {
            SystemUtils.closeQuietly(cursor);
            DbBackupHelper.backupDatabase(context, decode(""));
        }

        return values;
    }

    HashMap<String, ExpRecord> loadExperiments() {
        HashMap<String, ExpRecord> records = new HashMap<>();
        Cursor cursor = null;
        try {
            // The table expression is formatted from four decoded pieces, and SQLiteQueryBuilder
            // uses it as the FROM clause, so each row can combine columns from more than one
            // table; rows come back ordered by the qualified column passed as the sort order.
            String tableNames = String.format(decode(""), decode(""),
                    decode(""), decode(""), decode(""));
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(tableNames);
            String[] columns = new String[]{
                    qualifyColumn(decode(""), decode("")),
                    qualifyColumn(decode(""), decode("")),
                    qualifyColumn(decode(""), decode("")),
                    qualifyColumn(decode(""), decode("")),
                    qualifyColumn(decode(""), decode("")),
                    qualifyColumn(decode(""), decode("")),
                    qualifyColumn(decode(""), decode(""))
            };
            cursor = qb.query(dbHelper.getReadableDatabase(), columns,
                    null, null, null, null, qualifyColumn(decode(""), decode("")));

            // One experiment can span several rows, one per extra parameter. The first accepted
            // row for a key creates the ExpRecord, and later rows only add to its extraParams.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String key = cursor.getString(cursor.getColumnIndex(decode("")));
                    int attribute = cursor.getInt(cursor.getColumnIndex(decode("")));
                    // The state falls back to JOIN_AND_SYNCED whenever the override column is null
                    // or empty.
                    String state = ExpState.JOIN_AND_SYNCED.stateStr;
                    String stateOverride = cursor.getString(cursor.getColumnIndex(decode("")));
                    if (!TextUtils.isEmpty(stateOverride)) {
                        state = stateOverride;
                    }
                    long timestamp = cursor.getLong(cursor.getColumnIndex(decode("")));
                    String extraName = cursor.getString(cursor.getColumnIndex(decode("")));
                    String extraValue = cursor.getString(cursor.getColumnIndex(decode("")));
                    String expValue = cursor.getString(cursor.getColumnIndex(decode("")));

                    ExpRecord record = records.get(key);

                    DebugLog.debug(TAG, decode(""),
                            key, state, extraName);

                    // The stored attribute is an ordinal into ExpAttribute.values(), so a value
                    // such as -1 or values().length skips the row; continue jumps to the
                    // moveToNext check, so the loop still advances.
                    if (attribute < 0 || attribute >= ExpAttribute.values().length) {
                        DebugLog.warn(TAG, decode(""),
                                attribute);
                        continue; // read next expRecord
                    }
                    // Only the first accepted row for a key sets its state, attribute, value and
                    // timestamp; differing values on later rows are ignored.
                    if (!records.containsKey(key)) {
                        // create expRecord
                        record = new ExpRecord(key, ExpState.findExpState(state),
                                ExpAttribute.values()[attribute],
                                expValue, timestamp);
                        records.put(key, record);
                    }
                    // Rows without an extra name add nothing, and a repeated extra name overwrites
                    // the earlier value.
                    if (!TextUtils.isEmpty(extraName)) {
                        record.extraParams.put(extraName, extraValue);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        } finally {
            SystemUtils.closeQuietly(cursor);
        }
        return records;
    }

    /**
     * Formats the alias and column through a decoded pattern, so the column list and the sort
     * order name each column together with its table alias.
     */
    private static String qualifyColumn(String tableAlias, String column) {
        return String.format(decode(""), tableAlias, column);
    }
}
