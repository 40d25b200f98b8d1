package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.g_2;

import i0.l_2;
import i0.o_2;

import j0.a_2;
import j0.b_2;

import o0.i_2;
import o0.j_2;

/**
 * Adapter between SortDevIdResult and the `SortDevIdResult` table, keyed by account.
 */
public final class SortDevIdResult_Table extends g_2<SortDevIdResult> {
  public static final b_2<String> account = new b_2<String>(SortDevIdResult.class, "account");

  public static final b_2<String> sortJsonResult = new b_2<String>(SortDevIdResult.class, "sortJsonResult");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {account,sortJsonResult};

  public SortDevIdResult_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SortDevIdResult> getModelClass() {
    return SortDevIdResult.class;
  }

  @Override
  public final String getTableName() {
    return "`SortDevIdResult`";
  }

  @Override
  public final void bindToInsertStatement(o0.g_2 statement, SortDevIdResult model, int start) {
    statement.b(start + 1, model.getAccount());
    statement.b(start + 2, model.getSortJsonResult());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SortDevIdResult model) {
    values.put("`account`", model.getAccount());
    values.put("`sortJsonResult`", model.getSortJsonResult());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SortDevIdResult model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(o0.g_2 statement, SortDevIdResult model) {
    statement.b(1, model.getAccount());
    statement.b(2, model.getSortJsonResult());
    statement.b(3, model.getAccount());
  }

  @Override
  public final void bindToDeleteStatement(o0.g_2 statement, SortDevIdResult model) {
    statement.b(1, model.getAccount());
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(j_2 cursor, SortDevIdResult model) {
    model.setAccount(cursor.N("account"));
    model.setSortJsonResult(cursor.N("sortJsonResult"));
  }

  @Override
  public final boolean exists(SortDevIdResult model, i_2 wrapper) {
    return o_2.d().b(SortDevIdResult.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(SortDevIdResult model) {
    l_2 clause = l_2.p();
    clause.n(account.e(model.getAccount()));
    return clause;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.sql.c_2.p(columnName);
    switch (columnName) {
      case "`account`": {
        return account;
      }
      case "`sortJsonResult`": {
        return sortJsonResult;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SortDevIdResult`(`account` TEXT, `sortJsonResult` TEXT, PRIMARY KEY(`account`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SortDevIdResult`(`account`,`sortJsonResult`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return getInsertStatementQuery();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SortDevIdResult` SET `account`=?,`sortJsonResult`=? WHERE `account`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SortDevIdResult` WHERE `account`=?";
  }

  @Override
  public final SortDevIdResult newInstance() {
    return new SortDevIdResult();
  }
}
