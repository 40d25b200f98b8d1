// Stand-in for DBFlow: a column compared with a value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike DBFlow, which writes values into the SQL text, this stub emits ? and fills args.
 */
public class Operator<T> implements SQLOperator {
    private final IProperty column;
    private final String operation;
    private final T value;

    public Operator(IProperty column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getQuery());
        if (value == null && "=".equals(operation)) {
            query.append(" IS NULL");
        } else {
            query.append(' ').append(operation).append(" ?");
            args.add(value);
        }
    }
}
