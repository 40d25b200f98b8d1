// Stand-in for DBFlow: ModelSaver, writes one model through its adapter's statements.
package m0;

import com.raizlabs.android.dbflow.structure.g_2;

import o0.i_2;

public class c_2<T> {
    private g_2<T> modelAdapter;

    public void setModelAdapter(g_2<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public g_2<T> getModelAdapter() {
        return modelAdapter;
    }

    /** Updates a stored row, else inserts. */
    public boolean save(T model, i_2 database) {
        boolean saved = modelAdapter.exists(model, database) && update(model, database);
        if (!saved) {
            saved = insert(model, database) > -1;
        }
        return saved;
    }

    public boolean update(T model, i_2 database) {
        o0.g_2 statement = database.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** The new row id, -1 on failure; an auto-increment key is written back into the model. */
    public long insert(T model, i_2 database) {
        o0.g_2 statement = database.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model);
            long id = statement.executeInsert();
            if (id > -1) {
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model, i_2 database) {
        o0.g_2 statement = database.compileStatement(modelAdapter.getDeleteStatementQuery());
        try {
            modelAdapter.bindToDeleteStatement(statement, model);
            boolean deleted = statement.executeUpdateDelete() != 0;
            if (deleted) {
                modelAdapter.updateAutoIncrement(model, 0);
            }
            return deleted;
        } finally {
            statement.close();
        }
    }
}
