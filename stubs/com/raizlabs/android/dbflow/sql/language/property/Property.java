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
        return QueryBuilder.p(columnName);
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    /** eq(value). */
    public Operator<T> e(T value) {
        return new Operator<>(this, "=", value);
    }

    /** is(value): the same test as eq. */
    public Operator<T> i(T value) {
        return new Operator<>(this, "=", value);
    }

    /** asc(). */
    public OrderBy b() {
        return new OrderBy(this, true);
    }

    /** name(): the quoted column name. */
    public String g() {
        return QueryBuilder.p(columnName);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
