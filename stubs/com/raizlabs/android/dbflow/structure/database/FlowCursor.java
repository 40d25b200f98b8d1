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

    /** Null when absent. */
    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getString(index) : null;
    }

    /** 0 when absent. */
    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getInt(index) : 0;
    }

    /** 0 when absent. */
    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getLong(index) : 0L;
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = getColumnIndex(columnName);
        return has(index) ? Long.valueOf(getLong(index)) : defValue;
    }

    /** 0 when absent. */
    public double getDoubleOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getDouble(index) : 0D;
    }

    /** Stored as INTEGER 1 or 0. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
