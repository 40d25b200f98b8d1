// Stand-in for DBFlow: SQLite, where query chains start.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    /** All columns. */
    public static Select select() {
        return new Select(false);
    }

    public static Select selectCountOf() {
        return new Select(true);
    }

    public static Delete delete() {
        return new Delete();
    }

    /** Short for delete().from(table). */
    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }
}
