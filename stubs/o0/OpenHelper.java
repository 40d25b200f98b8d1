// Stand-in for DBFlow: the open helper a database definition works through.
package o0;

public interface OpenHelper {
    i_2 getDatabase();

    boolean isDatabaseIntegrityOk();

    void closeDB();
}
