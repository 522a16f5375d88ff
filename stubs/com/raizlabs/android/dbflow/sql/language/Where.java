// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): Where.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A query with its WHERE conditions and ORDER BY terms, run on the table's database. */
public class Where<TModel> {

    private final From<TModel> from;
    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause();
    private final List<OrderBy> orderBys = new ArrayList<>();

    Where(From<TModel> from) {
        this.from = from;
    }

    /**
     * Conditions join only with AND here; DBFlow's Where also has or(), groupBy, having, limit and
     * offset.
     */
    public Where<TModel> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<TModel> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    private String whereClause() {
        return operatorGroup.size() > 0 ? " WHERE " + operatorGroup.getQuery() : "";
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder(from.getQuery()).append(whereClause());
        for (int i = 0; i < orderBys.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i).getQuery());
        }
        return query.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    private List<TModel> load(String query) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.table);
        List<TModel> models = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public List<TModel> queryList() {
        return load(getQuery());
    }

    public TModel querySingle() {
        List<TModel> models = load(getQuery() + " LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** The number of rows that match, whatever the selected columns. */
    public long count() {
        return count(database());
    }

    private long count(DatabaseWrapper wrapper) {
        FlowCursor cursor = wrapper.rawQuery("SELECT COUNT(*) FROM " + from.getTableName() + whereClause(), null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public void execute() {
        if (from.kind == From.DELETE) {
            database().execSQL(getQuery());
        } else {
            database().rawQuery(getQuery(), null).close();
        }
    }
}
