// Stand-in for DBFlow: an ORDER BY term.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy {
    private final IProperty column;
    private final boolean ascending;

    public OrderBy(IProperty column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public String getQuery() {
        return column.getQuery() + (ascending ? " ASC" : " DESC");
    }
}
