// Stand-in for DBFlow: AlterTableMigration, adds columns the table does not have yet.
package k0;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.d_2;

import java.util.ArrayList;
import java.util.List;

import o0.i_2;
import o0.j_2;

/** Subclasses call addColumn in onPreMigrate, after super.onPreMigrate(). */
public class a_2<T> implements Migration {
    private final Class<T> table;
    private final List<String> columnNames = new ArrayList<>();
    private final List<d_2> columnTypes = new ArrayList<>();

    public a_2(Class<T> table) {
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

    public a_2<T> addColumn(d_2 type, String columnName) {
        columnNames.add(columnName);
        columnTypes.add(type);
        return this;
    }

    /** A column already in the table (a new database is created with it) is left alone. */
    @Override
    public void migrate(i_2 database) {
        String tableName = FlowManager.l(table);
        List<String> existing = new ArrayList<>();
        try (j_2 cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null)) {
            for (String name : cursor.getColumnNames()) {
                existing.add(name);
            }
        }
        for (int i = 0; i < columnNames.size(); i++) {
            String name = columnNames.get(i);
            if (!existing.contains(c_2.stripQuotes(name))) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + c_2.p(name) + " " + columnTypes.get(i).name());
            }
        }
    }

    @Override
    public void onPostMigrate() {
    }
}
