// Stand-in for DBFlow: FlowCursor, a Cursor with by-name getters that default when the column is missing or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    /** getStringOrDefault(name): null when absent. */
    public String N(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getString(index) : null;
    }

    /** getIntOrDefault(name): 0 when absent. */
    public int m(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getInt(index) : 0;
    }

    /** getLongOrDefault(name): 0 when absent. */
    public long v(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getLong(index) : 0L;
    }

    /** getLongOrDefault(name, defValue). */
    public Long A(String columnName, Long defValue) {
        int index = getColumnIndex(columnName);
        return has(index) ? Long.valueOf(getLong(index)) : defValue;
    }

    /** getDoubleOrDefault(name): 0 when absent. */
    public double h(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getDouble(index) : 0D;
    }

    /** getBoolean(index): stored as INTEGER 1 or 0. */
    public boolean b(int index) {
        return getInt(index) == 1;
    }
}
