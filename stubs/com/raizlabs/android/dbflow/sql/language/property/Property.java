// Stand-in for DBFlow: Property<T>, a typed column of a generated *_Table class.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    /** The same test as eq. */
    public Operator<T> is(T value) {
        return new Operator<>(this, "=", value);
    }

    public OrderBy asc() {
        return new OrderBy(this, true);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
