// Stand-in for DBFlow: a WHERE condition; values go out as bound parameters.
package i0;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
