// Stand-in for DBFlow's SQLCipher helper: same open helper on plain android.database.sqlite (SQLCipher is native code).
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.c_2;

import o0.FlowSQLiteOpenHelper;
import o0.f;

/** The cipher secret is the subclass's to give; plain SQLite has no key to apply it to. */
public abstract class b_2 extends FlowSQLiteOpenHelper {
    public b_2(c_2 definition, f listener) {
        super(definition, listener);
    }

    protected abstract String getCipherSecret();
}
