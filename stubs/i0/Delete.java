// Stand-in for DBFlow: DELETE.
package i0;

public class Delete {
    /** from(table). */
    public <T> From<T> b(Class<T> table) {
        return new From<>(table, From.Kind.DELETE);
    }
}
