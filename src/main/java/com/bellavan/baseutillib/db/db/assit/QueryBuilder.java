/*
 * Collects the parts of a query on one class's table through chained calls and returns them as
 * separate strings: a where clause with its arguments as text, a comma-joined order list with
 * quoted column names, and a limit. Each setter returns the same builder. where and limit replace
 * any earlier value, while order terms pile up in call order.
 */
package com.bellavan.baseutillib.db.db.assit;

/**
 * A query on the table of one class: where clause with ? arguments, order and limit.
 */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private String where;
    private Object[] whereArgs;
    private final StringBuilder orderBy = new StringBuilder();
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /**
     * e.g. where("userId=?", 3); the arguments are bound, never written into the SQL.
     */
    public QueryBuilder<T> where(String where, Object... whereArgs) {
        // A second call replaces both the clause and its arguments.
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column, " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column, " DESC");
    }

    private QueryBuilder<T> appendOrder(String column, String direction) {
        // The separator goes only between terms: asc("a") then desc("b") gives "a" ASC, "b" DESC.
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        // Double quotes are removed from the name before it is wrapped in quotes, so my"col
        // becomes "mycol".
        orderBy.append('"').append(column.replace("\"", "")).append('"').append(direction);
        return this;
    }

    /**
     * Most rows to return, e.g. "30", or "offset,count".
     */
    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        // If where was never called, the result is null, not an empty array.
        if (whereArgs == null) {
            return null;
        }
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            // Booleans are sent as 1 or 0, and other values go through String.valueOf. For
            // example, (true, 5, null) gives ["1", "5", null].
            args[i] = whereArgs[i] == null ? null : String.valueOf(whereArgs[i] instanceof Boolean
                    ? ((Boolean) whereArgs[i] ? 1 : 0) : whereArgs[i]);
        }
        return args;
    }

    public String getOrderBy() {
        // An empty order list gives null rather than an empty string.
        return orderBy.length() == 0 ? null : orderBy.toString();
    }

    public String getLimit() {
        return limit;
    }
}
