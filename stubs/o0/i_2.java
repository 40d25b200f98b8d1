// Stand-in for DBFlow: DatabaseWrapper around an android.database.sqlite database.
package o0;

import android.database.sqlite.SQLiteDatabase;

public class i_2 {
    private final SQLiteDatabase database;

    public i_2(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    public j_2 rawQuery(String query, String[] selectionArgs) {
        return new j_2(database.rawQuery(query, selectionArgs));
    }

    public g_2 compileStatement(String query) {
        return new g_2(database.compileStatement(query));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public int getVersion() {
        return database.getVersion();
    }
}
