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

    /** All the conditions must hold. */
    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return new Where<>(this).queryList();
    }

    public T querySingle() {
        return new Where<>(this).querySingle();
    }

    public long count() {
        return new Where<>(this).count();
    }

    public void execute() {
        new Where<>(this).execute();
    }

    public boolean hasData(DatabaseWrapper database) {
        return new Where<>(this).hasData(database);
    }
}
