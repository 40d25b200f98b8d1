// Stand-in for DBFlow: the open helper on android.database.sqlite; tables and migrations come from the definition.
package com.raizlabs.android.dbflow.structure.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Unlike DBFlow's helper, this stub copies no prepackaged database from assets and does not switch
 * on foreign keys when the database opens.
 */
public class FlowSQLiteOpenHelper implements OpenHelper {
    private final DatabaseDefinition definition;
    private final DatabaseHelperListener listener;
    private final SQLiteOpenHelper helper;

    public FlowSQLiteOpenHelper(DatabaseDefinition definition, DatabaseHelperListener listener) {
        this.definition = definition;
        this.listener = listener;
        Context context = FlowManager.getContext();
        this.helper = new SQLiteOpenHelper(context, definition.getDatabaseFileName(), null, definition.getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                DatabaseWrapper wrapper = new DatabaseWrapper(db);
                if (FlowSQLiteOpenHelper.this.listener != null) {
                    FlowSQLiteOpenHelper.this.listener.onCreate(wrapper);
                }
                FlowSQLiteOpenHelper.this.definition.onCreate(wrapper);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseWrapper wrapper = new DatabaseWrapper(db);
                if (FlowSQLiteOpenHelper.this.listener != null) {
                    FlowSQLiteOpenHelper.this.listener.onUpgrade(wrapper, oldVersion, newVersion);
                }
                FlowSQLiteOpenHelper.this.definition.onUpgrade(wrapper, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                if (FlowSQLiteOpenHelper.this.listener != null) {
                    FlowSQLiteOpenHelper.this.listener.onOpen(new DatabaseWrapper(db));
                }
            }
        };
    }

    @Override
    public DatabaseWrapper getDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    /** PRAGMA quick_check(1) answers "ok" for a sound database. */
    @Override
    public boolean isDatabaseIntegrityOk() {
        try (FlowCursor cursor = getDatabase().rawQuery("PRAGMA quick_check(1)", null)) {
            return cursor.moveToFirst() && "ok".equalsIgnoreCase(cursor.getString(0));
        }
    }

    @Override
    public void closeDB() {
        helper.close();
    }
}
