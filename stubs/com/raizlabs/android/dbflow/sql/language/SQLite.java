// Stand-in for DBFlow: SQLite, where query chains start.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    /** select(): all columns. */
    public static Select c() {
        return new Select(false);
    }

    /** selectCountOf(). */
    public static Select d() {
        return new Select(true);
    }

    /** delete(). */
    public static Delete a() {
        return new Delete();
    }

    /** delete(table). */
    public static <T> From<T> b(Class<T> table) {
        return new Delete().b(table);
    }
}
