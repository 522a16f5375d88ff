// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): OrderBy.
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {

    private final String columnName;
    private final boolean ascending;

    public OrderBy(String columnName, boolean ascending) {
        this.columnName = columnName;
        this.ascending = ascending;
    }

    public String getQuery() {
        return columnName + (ascending ? " ASC" : " DESC");
    }
}
