// Stand-in for DBFlow: the FROM part of a query; running it without where() affects every row.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class From<T> {
    enum Kind { SELECT, COUNT, DELETE }

    final Class<T> table;
    final Kind kind;

    From(Class<T> table, Kind kind) {
        this.table = table;
        this.kind = kind;
    }

    /** where(conditions...): all must hold. */
    public Where<T> v(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.t(condition);
        }
        return where;
    }

    /** queryList(). */
    public List<T> r() {
        return new Where<>(this).r();
    }

    /** querySingle(). */
    public T s() {
        return new Where<>(this).s();
    }

    /** count(). */
    public long f() {
        return new Where<>(this).f();
    }

    /** execute(). */
    public void i() {
        new Where<>(this).i();
    }

    /** hasData(database). */
    public boolean j(DatabaseWrapper database) {
        return new Where<>(this).j(database);
    }
}
