// Stand-in for DBFlow: a column compared with a value.
package i0;

import java.util.List;

import j0.a_2;

public class Operator<T> implements SQLOperator {
    private final a_2 column;
    private final String operation;
    private final T value;

    public Operator(a_2 column, String operation, T value) {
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
