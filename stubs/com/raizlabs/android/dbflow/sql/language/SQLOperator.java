// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): SQLOperator.
package com.raizlabs.android.dbflow.sql.language;

/** A condition that writes itself into a WHERE clause. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder queryBuilder);
}
