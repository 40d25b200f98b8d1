// Stand-in for DBFlow's SQLCipher helper: same open helper on plain android.database.sqlite (SQLCipher is native code).
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

/** The cipher secret is the subclass's to give; plain SQLite has no key to apply it to. */
public abstract class SQLCipherOpenHelper extends FlowSQLiteOpenHelper {
    public SQLCipherOpenHelper(DatabaseDefinition definition, DatabaseHelperListener listener) {
        super(definition, listener);
    }

    protected abstract String getCipherSecret();
}
