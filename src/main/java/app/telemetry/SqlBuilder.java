/*
 * Builds INSERT, DELETE and UPDATE texts that put every table and column name in double quotes and
 * every value as ?, so callers bind values in the order the columns were given.
 */
package app.telemetry;

/**
 * SQL statement texts for StatementCache: every value is a "?" parameter, bound by the caller.
 */
public final class SqlBuilder {

    private SqlBuilder() {
    }

    /**
     * insertInto is the leading verb; e.g. ("INSERT INTO", "t", {"a","b"}) gives INSERT INTO "t"
     * ("a","b") VALUES (?,?).
     */
    public static String buildInsertSql(String insertInto, String table, String[] columns) {
        StringBuilder sql = new StringBuilder(insertInto).append(" \"").append(table).append("\" (");
        appendColumns(sql, columns, ",", "");
        sql.append(") VALUES (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? ",?" : "?");
        }
        return sql.append(')').toString();
    }

    public static String buildDeleteSql(String table, String[] whereColumns) {
        StringBuilder sql = new StringBuilder("DELETE FROM \"").append(table).append('"');
        // With null or empty where columns the statement has no WHERE clause and removes every
        // row.
        if (whereColumns != null && whereColumns.length > 0) {
            sql.append(" WHERE ");
            appendColumns(sql, whereColumns, " AND ", "=?");
        }
        return sql.toString();
    }

    /**
     * Callers bind the SET values first, then the WHERE values: (t, {a}, {id}) gives UPDATE "t"
     * SET "a"=? WHERE "id"=?.
     */
    public static String buildUpdateSql(String table, String[] columns, String[] whereColumns) {
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table).append("\" SET ");
        appendColumns(sql, columns, ",", "=?");
        if (whereColumns != null && whereColumns.length > 0) {
            sql.append(" WHERE ");
            appendColumns(sql, whereColumns, " AND ", "=?");
        }
        return sql.toString();
    }

    private static void appendColumns(StringBuilder sql, String[] columns, String separator, String suffix) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(separator);
            }
            sql.append('"').append(columns[i]).append('"').append(suffix);
        }
    }
}
