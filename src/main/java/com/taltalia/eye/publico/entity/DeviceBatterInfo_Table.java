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
 * Adapter between DeviceBatterInfo and the `DeviceBatterInfo` table, keyed by uid.
 */
public final class DeviceBatterInfo_Table extends g_2<DeviceBatterInfo> {
  public static final b_2<String> uid = new b_2<String>(DeviceBatterInfo.class, "uid");

  public static final b_2<Integer> power = new b_2<Integer>(DeviceBatterInfo.class, "power");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {uid,power};

  public DeviceBatterInfo_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DeviceBatterInfo> getModelClass() {
    return DeviceBatterInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`DeviceBatterInfo`";
  }

  @Override
  public final void bindToInsertStatement(o0.g_2 statement, DeviceBatterInfo model, int start) {
    statement.b(start + 1, model.getUid());
    statement.bindLong(start + 2, model.getPower());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceBatterInfo model) {
    values.put("`uid`", model.getUid());
    values.put("`power`", model.getPower());
  }

  @Override
  public final void bindToContentValues(ContentValues values, DeviceBatterInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(o0.g_2 statement, DeviceBatterInfo model) {
    statement.b(1, model.getUid());
    statement.bindLong(2, model.getPower());
    statement.b(3, model.getUid());
  }

  @Override
  public final void bindToDeleteStatement(o0.g_2 statement, DeviceBatterInfo model) {
    statement.b(1, model.getUid());
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(j_2 cursor, DeviceBatterInfo model) {
    model.setUid(cursor.N("uid"));
    model.setPower(cursor.m("power"));
  }

  @Override
  public final boolean exists(DeviceBatterInfo model, i_2 wrapper) {
    return o_2.d().b(DeviceBatterInfo.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(DeviceBatterInfo model) {
    l_2 clause = l_2.p();
    clause.n(uid.e(model.getUid()));
    return clause;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.sql.c_2.p(columnName);
    switch (columnName) {
      case "`uid`": {
        return uid;
      }
      case "`power`": {
        return power;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DeviceBatterInfo`(`uid` TEXT, `power` INTEGER, PRIMARY KEY(`uid`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceBatterInfo`(`uid`,`power`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return getInsertStatementQuery();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceBatterInfo` SET `uid`=?,`power`=? WHERE `uid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceBatterInfo` WHERE `uid`=?";
  }

  @Override
  public final DeviceBatterInfo newInstance() {
    return new DeviceBatterInfo();
  }
}
