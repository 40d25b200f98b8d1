// Stand-in for DBFlow: DELETE.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {
    /** from(table). */
    public <T> From<T> b(Class<T> table) {
        return new From<>(table, From.Kind.DELETE);
    }
}
