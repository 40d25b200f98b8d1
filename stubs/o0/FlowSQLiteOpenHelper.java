// Stand-in for DBFlow: the open helper on android.database.sqlite; tables and migrations come from the definition.
package o0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;

public class FlowSQLiteOpenHelper implements OpenHelper {
    private final c_2 definition;
    private final f listener;
    private final SQLiteOpenHelper helper;

    public FlowSQLiteOpenHelper(c_2 definition, f listener) {
        this.definition = definition;
        this.listener = listener;
        Context context = FlowManager.getContext();
        this.helper = new SQLiteOpenHelper(context, definition.getDatabaseFileName(), null, definition.getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                i_2 wrapper = new i_2(db);
                if (FlowSQLiteOpenHelper.this.listener != null) {
                    FlowSQLiteOpenHelper.this.listener.onCreate(wrapper);
                }
                FlowSQLiteOpenHelper.this.definition.onCreate(wrapper);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                i_2 wrapper = new i_2(db);
                if (FlowSQLiteOpenHelper.this.listener != null) {
                    FlowSQLiteOpenHelper.this.listener.onUpgrade(wrapper, oldVersion, newVersion);
                }
                FlowSQLiteOpenHelper.this.definition.onUpgrade(wrapper, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                if (FlowSQLiteOpenHelper.this.listener != null) {
                    FlowSQLiteOpenHelper.this.listener.onOpen(new i_2(db));
                }
            }
        };
    }

    @Override
    public i_2 getDatabase() {
        return new i_2(helper.getWritableDatabase());
    }

    /** PRAGMA quick_check(1) answers "ok" for a sound database. */
    @Override
    public boolean isDatabaseIntegrityOk() {
        try (j_2 cursor = getDatabase().rawQuery("PRAGMA quick_check(1)", null)) {
            return cursor.moveToFirst() && "ok".equalsIgnoreCase(cursor.getString(0));
        }
    }

    @Override
    public void closeDB() {
        helper.close();
    }
}
