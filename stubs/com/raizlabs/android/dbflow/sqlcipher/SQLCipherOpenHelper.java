// Stand-in for DBFlow's SQLCipher module (com.raizlabs.android.dbflow.sqlcipher, dbflow-sqlcipher 4.x).
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

/**
 * SQLCipher's native library cannot load on the JVM, so this open helper hands the database on to
 * Android's own SQLite: the file is the same "&lt;name&gt;.db", not encrypted, and the cipher secret
 * a subclass gives is not used.
 */
public abstract class SQLCipherOpenHelper extends FlowSQLiteOpenHelper {

    public SQLCipherOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(databaseDefinition, listener);
    }

    protected abstract String getCipherSecret();
}
