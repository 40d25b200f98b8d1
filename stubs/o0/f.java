// Stand-in for DBFlow: DatabaseHelperListener, told when the open helper opens, creates or upgrades the database.
package o0;

public interface f {
    void onOpen(i_2 database);

    void onCreate(i_2 database);

    void onUpgrade(i_2 database, int oldVersion, int newVersion);
}
