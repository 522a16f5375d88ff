// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): Select.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final boolean count;
    private final IProperty[] properties;

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        StringBuilder columns = new StringBuilder();
        if (properties != null) {
            for (IProperty property : properties) {
                if (columns.length() > 0) {
                    columns.append(',');
                }
                columns.append(property.getQuery());
            }
        }
        String what = columns.length() > 0 ? columns.toString() : "*";
        return new From<>(count ? From.SELECT_COUNT : From.SELECT, count ? "COUNT(" + what + ")" : what, table);
    }
}
