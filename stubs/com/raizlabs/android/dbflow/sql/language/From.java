// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): From.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/** The table part of a SELECT or DELETE; without a where() it acts on every row. */
public class From<TModel> {

    static final int SELECT = 0;
    static final int SELECT_COUNT = 1;
    static final int DELETE = 2;

    final int kind;
    final String columns;
    final Class<TModel> table;

    From(int kind, String columns, Class<TModel> table) {
        this.kind = kind;
        this.columns = columns;
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    String getTableName() {
        return FlowManager.getModelAdapter(table).getTableName();
    }

    /** "SELECT cols FROM `table`" or "DELETE FROM `table`". */
    String getQuery() {
        return (kind == DELETE ? "DELETE" : "SELECT " + columns) + " FROM " + getTableName();
    }

    public Where<TModel> where(SQLOperator... conditions) {
        Where<TModel> where = new Where<>(this);
        if (conditions != null) {
            for (SQLOperator condition : conditions) {
                where.and(condition);
            }
        }
        return where;
    }

    public Where<TModel> orderBy(OrderBy orderBy) {
        return where().orderBy(orderBy);
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public long count() {
        return where().count();
    }

    public void execute() {
        where().execute();
    }
}
