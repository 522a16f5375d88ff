// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): DatabaseStatement.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    long executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    void execute();

    void close();

    void bindString(int index, String s);

    void bindStringOrNull(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindNumberOrNull(int index, Number number);

    void bindDouble(int index, double aDouble);

    void bindDoubleOrNull(int index, Double aDouble);

    void bindBlob(int index, byte[] bytes);
}
