package com.taltalia.eye.publico.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;

/**
 * Open helper of the app database ("Main"): the SQLCipher helper, keyed with the app's stored
 * encryption key.
 */
public class SQLCipherHelperImpl extends SQLCipherOpenHelper {

    public SQLCipherHelperImpl(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(databaseDefinition, listener);
    }

    @Override
    protected String getCipherSecret() {
        return QvEncryptKeyStoreUtil.get();
    }
}
