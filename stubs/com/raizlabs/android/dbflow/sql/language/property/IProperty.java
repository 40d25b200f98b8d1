// Stand-in for DBFlow: IProperty, a table column usable in queries.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column name, as it goes into SQL. */
    String getQuery();

    Class<?> getTable();
}
