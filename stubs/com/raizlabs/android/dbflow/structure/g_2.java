// Stand-in for DBFlow: ModelAdapter, the base of the generated *_Table classes; saves, updates and deletes models.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;

import i0.l_2;
import j0.a_2;
import j0.b_2;
import o0.i_2;
import o0.j_2;

public abstract class g_2<T> {
    private final c_2 databaseDefinition;
    private m0.c_2<T> modelSaver;

    public g_2(c_2 databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertStatement(o0.g_2 statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToUpdateStatement(o0.g_2 statement, T model);

    public abstract void bindToDeleteStatement(o0.g_2 statement, T model);

    public abstract a_2[] getAllColumnProperties();

    public abstract void loadFromCursor(j_2 cursor, T model);

    public abstract boolean exists(T model, i_2 wrapper);

    public abstract l_2 getPrimaryConditionClause(T model);

    public abstract b_2 getProperty(String columnName);

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract T newInstance();

    public void bindToInsertStatement(o0.g_2 statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    /** Binds for getCompiledStatementQuery; tables whose key is in that query override it. */
    public void bindToStatement(o0.g_2 statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    /** Tables with an auto-increment key take the database's id back here. */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment key");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment key");
    }

    public m0.c_2<T> createSingleModelSaver() {
        return new m0.c_2<>();
    }

    public c_2 getDatabaseDefinition() {
        return databaseDefinition;
    }

    public synchronized m0.c_2<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private i_2 database() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    public boolean save(T model) {
        return getModelSaver().save(model, database());
    }

    public long insert(T model) {
        return getModelSaver().insert(model, database());
    }

    public boolean update(T model) {
        return getModelSaver().update(model, database());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, database());
    }

    public boolean exists(T model) {
        return exists(model, database());
    }
}
