// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): QueryBuilder.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final String QUOTE = "`";

    /** Puts a name in backquotes unless it already is, "id" becoming "`id`". */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith(QUOTE) && name.endsWith(QUOTE) && name.length() > 1)) {
            return QUOTE + name.replace(".", "`.`") + QUOTE;
        }
        return name;
    }
}
