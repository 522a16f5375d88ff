// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): IProperty.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a table. */
public interface IProperty<P extends IProperty> {

    /** The column name in backquotes. */
    String getQuery();

    Class<?> getTable();
}
