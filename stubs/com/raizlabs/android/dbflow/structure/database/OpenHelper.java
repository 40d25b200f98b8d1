// Stand-in for DBFlow: the open helper a database definition works through.
package com.raizlabs.android.dbflow.structure.database;

public interface OpenHelper {
    DatabaseWrapper getDatabase();

    boolean isDatabaseIntegrityOk();

    void closeDB();
}
