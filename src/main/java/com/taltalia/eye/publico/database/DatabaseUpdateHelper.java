/*
 * Migration for the Favorites table that, in its pre-migrate step, adds an INTEGER column named by
 * Favorites_Table.index, the column AppDatabase uses to sort and look up favorites groups.
 */
package com.taltalia.eye.publico.database;

import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.Favorites_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DatabaseUpdateHelper {
    public static class Migration1DeviceData2 extends AlterTableMigration<Favorites> {

        public Migration1DeviceData2(Class<Favorites> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, Favorites_Table.index.getQuery());
        }
    }
}
