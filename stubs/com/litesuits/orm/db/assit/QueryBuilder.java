// Stand-in for LiteOrm's com.litesuits.orm.db.assit.QueryBuilder (LiteOrm is not served by any registry):
// builds the WHERE, ORDER BY and LIMIT of a query on one class's table, values kept apart as arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();
    private String orderBy;
    private String limit;
    private boolean distinct;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public QueryBuilder<T> where(String clause, Object... args) {
        where.setLength(0);
        whereArgs.clear();
        return append(clause, args);
    }

    private QueryBuilder<T> append(String clause, Object... args) {
        where.append(clause);
        if (args != null) {
            for (Object arg : args) {
                whereArgs.add(arg);
            }
        }
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        return append(column + "=?", value);
    }

    public QueryBuilder<T> whereNoEquals(String column, Object value) {
        return append(column + "!=?", value);
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        return append(column + ">?", value);
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        return append(column + "<?", value);
    }

    public QueryBuilder<T> whereAppendAnd() {
        return append(" AND ");
    }

    public QueryBuilder<T> whereAppendOr() {
        return append(" OR ");
    }

    /** The ORDER BY text as given, in place of any set before. */
    public QueryBuilder<T> orderBy(String order) {
        orderBy = order;
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        orderBy = orderBy == null ? column + " ASC" : orderBy + ", " + column + " ASC";
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = orderBy == null ? column + " DESC" : orderBy + ", " + column + " DESC";
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    public QueryBuilder<T> distinct(boolean distinct) {
        this.distinct = distinct;
        return this;
    }

    /** The SELECT statement on the given table; its arguments come from {@link #getArgs()}. */
    public String createStatement(String table) {
        StringBuilder sql = new StringBuilder(distinct ? "SELECT DISTINCT * FROM " : "SELECT * FROM ").append(table);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = whereArgs.get(i);
            args[i] = arg instanceof Boolean ? (((Boolean) arg) ? "1" : "0") : String.valueOf(arg);
        }
        return args;
    }
}
