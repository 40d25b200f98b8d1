// Stand-in for DBFlow: AutoIncrementModelSaver, inserts with the model's key when it already has one.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    /**
     * Unlike DBFlow, this stub neither saves the model's foreign-key models first nor notifies
     * model-change listeners after the insert.
     */
    @Override
    public long insert(T model, DatabaseWrapper database) {
        Number id = getModelAdapter().getAutoIncrementingId(model);
        if (id == null || id.longValue() <= 0) {
            return super.insert(model, database);
        }
        DatabaseStatement statement = database.compileStatement(getModelAdapter().getCompiledStatementQuery());
        try {
            getModelAdapter().bindToStatement(statement, model);
            long rowId = statement.executeInsert();
            if (rowId > -1) {
                getModelAdapter().updateAutoIncrement(model, rowId);
            }
            return rowId;
        } finally {
            statement.close();
        }
    }
}
