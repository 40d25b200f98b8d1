// Stand-in for DBFlow: AutoIncrementModelSaver, inserts with the model's key when it already has one.
package m0;

import o0.i_2;

public class a_2<T> extends c_2<T> {
    @Override
    public long insert(T model, i_2 database) {
        Number id = getModelAdapter().getAutoIncrementingId(model);
        if (id == null || id.longValue() <= 0) {
            return super.insert(model, database);
        }
        o0.g_2 statement = database.compileStatement(getModelAdapter().getCompiledStatementQuery());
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
