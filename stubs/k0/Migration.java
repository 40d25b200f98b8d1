// Stand-in for DBFlow: a schema step run when the database is created or upgraded.
package k0;

import o0.i_2;

public interface Migration {
    void onPreMigrate();

    void migrate(i_2 database);

    void onPostMigrate();
}
