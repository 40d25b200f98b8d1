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
 * Adapter between LocalReadAlarmInfo and the `LocalReadAlarmInfo` table, keyed by accountId
 * and alarmId together.
 */
public final class LocalReadAlarmInfo_Table extends g_2<LocalReadAlarmInfo> {
  public static final b_2<String> accountId = new b_2<String>(LocalReadAlarmInfo.class, "accountId");

  public static final b_2<String> alarmId = new b_2<String>(LocalReadAlarmInfo.class, "alarmId");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {accountId,alarmId};

  public LocalReadAlarmInfo_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LocalReadAlarmInfo> getModelClass() {
    return LocalReadAlarmInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`LocalReadAlarmInfo`";
  }

  @Override
  public final void bindToInsertStatement(o0.g_2 statement, LocalReadAlarmInfo model, int start) {
    statement.b(start + 1, model.getAccountId());
    statement.b(start + 2, model.getAlarmId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LocalReadAlarmInfo model) {
    values.put("`accountId`", model.getAccountId());
    values.put("`alarmId`", model.getAlarmId());
  }

  @Override
  public final void bindToContentValues(ContentValues values, LocalReadAlarmInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(o0.g_2 statement, LocalReadAlarmInfo model) {
    statement.b(1, model.getAccountId());
    statement.b(2, model.getAlarmId());
    statement.b(3, model.getAccountId());
    statement.b(4, model.getAlarmId());
  }

  @Override
  public final void bindToDeleteStatement(o0.g_2 statement, LocalReadAlarmInfo model) {
    statement.b(1, model.getAccountId());
    statement.b(2, model.getAlarmId());
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(j_2 cursor, LocalReadAlarmInfo model) {
    model.setAccountId(cursor.N("accountId"));
    model.setAlarmId(cursor.N("alarmId"));
  }

  @Override
  public final boolean exists(LocalReadAlarmInfo model, i_2 wrapper) {
    return o_2.d().b(LocalReadAlarmInfo.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(LocalReadAlarmInfo model) {
    l_2 clause = l_2.p();
    clause.n(accountId.e(model.getAccountId()));
    clause.n(alarmId.e(model.getAlarmId()));
    return clause;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.sql.c_2.p(columnName);
    switch (columnName) {
      case "`accountId`": {
        return accountId;
      }
      case "`alarmId`": {
        return alarmId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LocalReadAlarmInfo`(`accountId` TEXT, `alarmId` TEXT, PRIMARY KEY(`accountId`, `alarmId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LocalReadAlarmInfo`(`accountId`,`alarmId`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return getInsertStatementQuery();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LocalReadAlarmInfo` SET `accountId`=?,`alarmId`=? WHERE `accountId`=? AND `alarmId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocalReadAlarmInfo` WHERE `accountId`=? AND `alarmId`=?";
  }

  @Override
  public final LocalReadAlarmInfo newInstance() {
    return new LocalReadAlarmInfo();
  }
}
