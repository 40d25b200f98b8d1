package com.taltalia.eye.publico.database;

import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.sqlcipher.b_2;

import o0.f;

public class SQLCipherHelperImpl extends b_2 {
    public SQLCipherHelperImpl(c_2 config, f callback) {
        super(config, callback);
    }


    /**
     * The database key comes from QvEncryptKeyStoreUtil. It must be identical on every launch, or
     * the existing encrypted database cannot be opened.
     */
    @Override
    protected String getCipherSecret() {
        return new String(QvEncryptKeyStoreUtil.get());
    }
}
