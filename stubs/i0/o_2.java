// Stand-in for DBFlow: SQLite, where query chains start.
package i0;

public final class o_2 {
    private o_2() {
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
