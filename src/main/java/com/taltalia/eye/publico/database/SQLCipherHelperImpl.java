/*
 * Opens the database through SQLCipher, passing as the cipher passphrase a String built from
 * QvEncryptKeyStoreUtil.get(). That value must be the same on every open, or the existing
 * encrypted file cannot be read.
 */
package com.taltalia.eye.publico.database;

import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;

public class SQLCipherHelperImpl extends SQLCipherOpenHelper {
    public SQLCipherHelperImpl(DatabaseDefinition config, DatabaseHelperListener callback) {
        super(config, callback);
    }


    @Override
    protected String getCipherSecret() {
        return new String(QvEncryptKeyStoreUtil.get());
    }
}
