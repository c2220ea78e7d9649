/*
 * Holds one SQLite database with a table name and column lists, and compiles the insert, delete
 * and update statements on first request, keeping each for reuse. Each getter builds its SQL with
 * SqlBuilder, compiles it outside the lock and then publishes it under this object's monitor. All
 * callers share the returned statement object.
 */
package app.telemetry;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class StatementCache {

    private final String table;
    private final String[] whereColumns;
    private final String[] columns;
    /**
     * Each is null until first requested; once set, it is never replaced or closed by this class.
     */
    private SQLiteStatement insertStatement;
    private SQLiteStatement deleteStatement;
    private SQLiteStatement updateStatement;
    private final SQLiteDatabase database;

    public StatementCache(SQLiteDatabase database, String table, String[] columns, String[] whereColumns) {
        this.database = database;
        this.table = table;
        this.columns = columns;
        this.whereColumns = whereColumns;
    }

    public SQLiteStatement getInsertStatement() {
        if (insertStatement == null) {
            // 避免仅在锁定同步块内调用 database.compileStatement，从而降低可能的锁等待时间。
            String sql = SqlBuilder.buildInsertSql(StringDecryptor.decode(""), table, columns);
            SQLiteStatement stmt = database.compileStatement(sql);
            // If another thread stored its statement first, the one compiled here is closed.
            synchronized (this) {
                if (insertStatement == null) {
                    insertStatement = stmt;
                }
            }
            if (insertStatement != stmt) {
                stmt.close();
            }
        }
        return insertStatement;
    }

    public SQLiteStatement getDeleteStatement() {
        if (deleteStatement == null) {
            // The delete SQL is built from whereColumns alone, while the update SQL below uses
            // both columns and whereColumns.
            String sql = SqlBuilder.buildDeleteSql(table, 
                    whereColumns);
            SQLiteStatement stmt = database.compileStatement(sql);
            synchronized (this) {
                if (deleteStatement == null) {
                    deleteStatement = stmt;
                }
            }
            if (deleteStatement != stmt) {
                stmt.close();
            }
        }
        return deleteStatement;
    }

    public SQLiteStatement getUpdateStatement() {
        if (updateStatement == null) {
            // Same compile-then-publish steps as the insert getter: concurrent first calls may
            // each compile once, and every statement except the stored one is closed.
            String sql = SqlBuilder.buildUpdateSql(table, columns,whereColumns);
            SQLiteStatement stmt = database.compileStatement(sql);
            synchronized (this) {
                if (updateStatement == null) {
                    updateStatement = stmt;
                }
            }
            if (updateStatement != stmt) {
                stmt.close();
            }
        }
        return updateStatement;
    }
}
