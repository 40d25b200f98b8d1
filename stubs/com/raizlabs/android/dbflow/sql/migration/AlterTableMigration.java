// Stand-in for DBFlow: AlterTableMigration, adds columns the table does not have yet.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Subclasses call addColumn in onPreMigrate, after super.onPreMigrate(). */
public class AlterTableMigration<T> implements Migration {
    private final Class<T> table;
    private final List<String> columnNames = new ArrayList<>();
    private final List<SQLiteType> columnTypes = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    @Override
    public void onPreMigrate() {
        columnNames.clear();
        columnTypes.clear();
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnNames.add(columnName);
        columnTypes.add(type);
        return this;
    }

    /** A column already in the table (a new database is created with it) is left alone. */
    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        List<String> existing = new ArrayList<>();
        try (FlowCursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null)) {
            for (String name : cursor.getColumnNames()) {
                existing.add(name);
            }
        }
        for (int i = 0; i < columnNames.size(); i++) {
            String name = columnNames.get(i);
            if (!existing.contains(QueryBuilder.stripQuotes(name))) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + QueryBuilder.quoteIfNeeded(name) + " " + columnTypes.get(i).name());
            }
        }
    }

    /**
     * Empty in this stub, so the added columns stay listed until the next onPreMigrate; DBFlow's
     * onPostMigrate clears its rename query and column lists.
     */
    @Override
    public void onPostMigrate() {
    }
}
