// Stand-in for DBFlow: WHERE, ORDER BY and the query's execution, on the table's database.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<OrderBy> orderBy = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy term) {
        orderBy.add(term);
        return this;
    }

    public Where<T> orderBy(IProperty column, boolean ascending) {
        orderBy.add(new OrderBy(column, ascending));
        return this;
    }

    public List<T> queryList() {
        return query(null);
    }

    /** The first row, or null. */
    public T querySingle() {
        List<T> list = query(1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Rows matching. */
    public long count() {
        return count(FlowManager.getDatabaseForTable(from.table).getWritableDatabase());
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    /** Deletes for a delete query; a select only runs. */
    public void execute() {
        DatabaseWrapper database = FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
        List<Object> args = new ArrayList<>();
        if (from.kind == From.Kind.DELETE) {
            DatabaseStatement statement = database.compileStatement("DELETE FROM " + tableName() + where(args));
            try {
                bind(statement, args);
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } else {
            query(null);
        }
    }

    private String tableName() {
        return FlowManager.getTableName(from.table);
    }

    private String where(List<Object> args) {
        if (conditions.isEmpty()) {
            return "";
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        conditions.appendConditionToQuery(sql, args);
        return sql.toString();
    }

    private long count(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database.compileStatement("SELECT COUNT(*) FROM " + tableName() + where(args));
        try {
            bind(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    private List<T> query(Integer limit) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(tableName()).append(where(args));
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i).getQuery());
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        // DBFlow writes values into the SQL text, but here rawQuery binds every arg as a string,
        // so a boolean goes as "1" or "0".
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < args.size(); i++) {
            selectionArgs[i] = text(args.get(i));
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> result = new ArrayList<>();
        DatabaseWrapper database = FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
        try (FlowCursor cursor = database.rawQuery(sql.toString(), selectionArgs)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        }
        return result;
    }

    private static String text(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }

    private static void bind(DatabaseStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1L : 0L);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else {
                statement.bindString(index, String.valueOf(value));
            }
        }
    }
}
