// Stand-in for DBFlow: Property<T>, a typed column of a generated *_Table class.
package j0;

import com.raizlabs.android.dbflow.sql.c_2;

import i0.Operator;
import i0.OrderBy;

public class b_2<T> implements a_2 {
    private final Class<?> table;
    private final String columnName;

    public b_2(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return c_2.p(columnName);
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
        return c_2.p(columnName);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
