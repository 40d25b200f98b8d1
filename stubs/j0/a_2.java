// Stand-in for DBFlow: IProperty, a table column usable in queries.
package j0;

public interface a_2 {
    /** The quoted column name, as it goes into SQL. */
    String getQuery();

    Class<?> getTable();
}
