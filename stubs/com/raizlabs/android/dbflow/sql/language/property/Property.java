// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): Property.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

/** A typed column, the start of conditions such as Device_Table.cid.eq(cid). */
public class Property<T> implements IProperty<Property<T>> {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /**
     * Only eq, in and asc exist in this stub; DBFlow's Property also has notEq, greaterThan, like,
     * isNull, desc and more.
     */
    public Operator<T> eq(T value) {
        return Operator.op(getQuery(), "=", value);
    }

    @SafeVarargs
    public final Operator<T> in(T firstValue, T... values) {
        return Operator.in(getQuery(), firstValue, (Object[]) values);
    }

    public OrderBy asc() {
        return new OrderBy(getQuery(), true);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
