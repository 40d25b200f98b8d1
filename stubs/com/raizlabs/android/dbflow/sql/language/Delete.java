// Stand-in for DBFlow: DELETE.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {
    public <T> From<T> from(Class<T> table) {
        return new From<>(table, From.Kind.DELETE);
    }
}
