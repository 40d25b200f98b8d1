// Stand-in for DBFlow: an ORDER BY term.
package i0;

import j0.a_2;

public class OrderBy {
    private final a_2 column;
    private final boolean ascending;

    public OrderBy(a_2 column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public String getQuery() {
        return column.getQuery() + (ascending ? " ASC" : " DESC");
    }
}
