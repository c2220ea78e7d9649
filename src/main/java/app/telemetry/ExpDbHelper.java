/*
 * Lazily created SQLiteOpenHelper singleton for the experiment database at schema version 3. On a
 * fresh install it creates a table, an index, a trigger and a view in one transaction. On upgrade
 * it adds columns step by step and rebuilds the view. The static name fields are the format
 * arguments for every SQL statement here. Failures in create or upgrade are reported to
 * StatsReporter2 and logged, not rethrown.
 */
package app.telemetry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

class ExpDbHelper extends SQLiteOpenHelper {

    private static final String logTag = StringDecryptor.decode("");
    /**
     * These table and column names are substituted into the SQL format strings; renaming one
     * changes the schema for new installs only, since existing databases keep their old names.
     */
    static final String tableName = StringDecryptor.decode("");
    static final String dataTable = StringDecryptor.decode("");
    static final String indexTable = StringDecryptor.decode("");
    static final String triggerTable = StringDecryptor.decode("");
    static final String viewName = StringDecryptor.decode("");
    static final String idColumn = StringDecryptor.decode("");
    static final String indexPrefix = StringDecryptor.decode("");
    static final String extraParamsColumn = StringDecryptor.decode("");
    static final String stateColumn = StringDecryptor.decode("");
    static final String separator = StringDecryptor.decode("");
    static final String keyColumn = StringDecryptor.decode("");
    static final String attributeColumn = StringDecryptor.decode("");
    static final String timestampColumn = StringDecryptor.decode("");
    static final String timeColumn = StringDecryptor.decode("");
    static final String valueColumn = StringDecryptor.decode("");
    static final String extraColumn = StringDecryptor.decode("");
    static final String createdColumn = StringDecryptor.decode("");
    static final String extraColumn2 = StringDecryptor.decode("");

    private static ExpDbHelper instance;

    /**
     * Synchronized lazy singleton: the helper, and with it the context, comes from the first call,
     * and contexts passed later are ignored.
     */
    public static synchronized ExpDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ExpDbHelper(context);
        }
        return instance;
    }

    ExpDbHelper(Context context) {
        // Version 3 is what drives onUpgrade; raising it needs a matching step added there. A null
        // cursor factory means default cursors.
        super(context, StringDecryptor.decode(""),
                null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.info(logTag, StringDecryptor.decode(""));
        // All four statements run in one transaction, with the table created first because the
        // index statement names dataTable.
        try {
            db.beginTransaction();
            db.execSQL(buildCreateSql());
            db.execSQL(buildIndexSql());
            db.execSQL(buildTriggerSql());
            db.execSQL(buildViewSql());
            // Reached only if all four statements succeed; otherwise endTransaction in finally
            // rolls everything back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StatsReporter2.recordTagged(StringDecryptor.decode(""), e.getMessage());
            DebugLog.logException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.info(logTag, StringDecryptor.decode(""),
                oldVersion, newVersion);
        try {
            db.beginTransaction();
            // Steps are cumulative: upgrading from 1 runs both blocks, adding five columns, while
            // upgrading from 2 runs only the second block.
            if (oldVersion < 2) {

                final String addTimeSqlCmdString = String.format(StringDecryptor.decode(""),
                        dataTable, timeColumn);
                final String addValueSqlCmdString = String.format(StringDecryptor.decode(""),
                        dataTable, valueColumn);
                final String addExtraSqlCmdString = String.format(StringDecryptor.decode(""),
                        dataTable, extraColumn);
                db.execSQL(addTimeSqlCmdString);
                db.execSQL(addValueSqlCmdString);
                db.execSQL(addExtraSqlCmdString);
            }
            if (oldVersion < 3) {
                String addExtraParamsSqlCmdString = String.format(StringDecryptor.decode(""),
                        dataTable, extraParamsColumn);
                db.execSQL(addExtraParamsSqlCmdString);
                String addExtraSql2 = String.format(StringDecryptor.decode(""), dataTable, extraColumn2);
                db.execSQL(addExtraSql2);
                // The view is rebuilt here because it is built with extraColumn2, which was only
                // just added.
                db.execSQL(buildViewSql());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StatsReporter2.recordTagged(StringDecryptor.decode(""), e.getMessage());
            DebugLog.logException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // setForeignKeyConstraintsEnabled exists from API 16, so older devices run a raw statement
        // instead.
        if (Build.VERSION.SDK_INT < 16) {
            db.execSQL(StringDecryptor.decode(""));
        } else {
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    /**
     * The arguments fill the format placeholders in order, so a column added to the schema must be
     * added here at the matching position.
     */
    private static String buildCreateSql() {
        return String.format(StringDecryptor.decode(""),
                dataTable, idColumn, separator, keyColumn, timeColumn, valueColumn, extraColumn, extraParamsColumn, extraColumn2);
    }

    private static String buildIndexSql() {
        return String.format(StringDecryptor.decode(""),
                indexTable, indexPrefix, separator, attributeColumn, timestampColumn,
                keyColumn, separator, dataTable, separator);
    }

    private static String buildTriggerSql() {
        return String.format(StringDecryptor.decode(""),
                triggerTable, stateColumn, attributeColumn, timestampColumn,
                keyColumn);
    }

    private static String buildViewSql() {
        return String.format(StringDecryptor.decode(""),
                viewName, createdColumn, extraColumn2, keyColumn);
    }

}
