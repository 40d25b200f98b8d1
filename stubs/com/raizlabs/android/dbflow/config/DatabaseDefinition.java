// Stand-in for DBFlow: DatabaseDefinition, one database with its tables, migrations and open helper.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Name and version are the database class's NAME and VERSION constants. The migrations found for
 * its tables carry no version here, so they run on creation and on every upgrade; each must leave
 * an already migrated table as it is (AlterTableMigration does).
 */
public final class DatabaseDefinition {
    private final Class<?> databaseClass;
    private final String databaseName;
    private final int databaseVersion;
    private final DatabaseConfig config;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final List<Migration> migrations = new ArrayList<>();
    private OpenHelper openHelper;

    DatabaseDefinition(Class<?> databaseClass, DatabaseConfig config) {
        this.databaseClass = databaseClass;
        this.config = config;
        try {
            this.databaseName = (String) databaseClass.getField("NAME").get(null);
            this.databaseVersion = databaseClass.getField("VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(databaseClass.getName() + " needs public static NAME and VERSION", e);
        }
    }

    void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    void addMigration(Migration migration) {
        migrations.add(migration);
    }

    public Class<?> getAssociatedDatabaseClassFile() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public Collection<ModelAdapter<?>> getModelAdapters() {
        return modelAdapters.values();
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public synchronized OpenHelper getHelper() {
        if (openHelper == null) {
            DatabaseConfig.OpenHelperCreator creator = config.getOpenHelperCreator();
            openHelper = creator != null ? creator.createHelper(this, null) : new FlowSQLiteOpenHelper(this, null);
        }
        return openHelper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    public boolean isDatabaseIntegrityOk() {
        return getHelper().isDatabaseIntegrityOk();
    }

    /** reset(context): closes the database and deletes its file; the next use creates it anew. */
    public synchronized void reset(android.content.Context context) {
        close();
        context.deleteDatabase(getDatabaseFileName());
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.closeDB();
            openHelper = null;
        }
    }

    /** Creates every table, then runs the migrations. */
    public void onCreate(DatabaseWrapper database) {
        database.beginTransaction();
        try {
            for (ModelAdapter<?> adapter : modelAdapters.values()) {
                database.execSQL(adapter.getCreationQuery());
            }
            migrate(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Creates tables new in this version (the creation queries say IF NOT EXISTS), then migrates. */
    public void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion) {
        onCreate(database);
    }

    private void migrate(DatabaseWrapper database) {
        for (Migration migration : migrations) {
            migration.onPreMigrate();
            migration.migrate(database);
            migration.onPostMigrate();
        }
    }
}
