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
 * Adapter between Channel and the `Channel` table: `id` (assigned by the database), then cid,
 * addType, channelNo and chanName, in that order everywhere.
 */
public final class Channel_Table extends g_2<Channel> {
  public static final b_2<Long> id = new b_2<Long>(Channel.class, "id");

  public static final b_2<String> cid = new b_2<String>(Channel.class, "cid");

  public static final b_2<Integer> addType = new b_2<Integer>(Channel.class, "addType");

  public static final b_2<Integer> channelNo = new b_2<Integer>(Channel.class, "channelNo");

  public static final b_2<String> chanName = new b_2<String>(Channel.class, "chanName");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {id,cid,addType,channelNo,chanName};

  public Channel_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Channel> getModelClass() {
    return Channel.class;
  }

  @Override
  public final String getTableName() {
    return "`Channel`";
  }

  @Override
  public final void bindToInsertStatement(o0.g_2 statement, Channel model, int start) {
    statement.b(start + 1, model.getCid());
    statement.bindLong(start + 2, model.getAddType());
    statement.bindLong(start + 3, model.getChannelNo());
    statement.b(start + 4, model.getChanName());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Channel model) {
    values.put("`cid`", model.getCid());
    values.put("`addType`", model.getAddType());
    values.put("`channelNo`", model.getChannelNo());
    values.put("`chanName`", model.getChanName());
  }

  @Override
  public final void bindToStatement(o0.g_2 statement, Channel model) {
    statement.a(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Channel model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(o0.g_2 statement, Channel model) {
    statement.a(1, model.getId());
    statement.b(2, model.getCid());
    statement.bindLong(3, model.getAddType());
    statement.bindLong(4, model.getChannelNo());
    statement.b(5, model.getChanName());
    statement.a(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(o0.g_2 statement, Channel model) {
    statement.a(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Channel model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(Channel model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(j_2 cursor, Channel model) {
    model.setId(cursor.A("id", null));
    model.setCid(cursor.N("cid"));
    model.setAddType(cursor.m("addType"));
    model.setChannelNo(cursor.m("channelNo"));
    model.setChanName(cursor.N("chanName"));
  }

  @Override
  public final boolean exists(Channel model, i_2 wrapper) {
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && o_2.d().b(Channel.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(Channel model) {
    l_2 clause = l_2.p();
    clause.n(id.e(model.getId()));
    return clause;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.sql.c_2.p(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`cid`": {
        return cid;
      }
      case "`addType`": {
        return addType;
      }
      case "`channelNo`": {
        return channelNo;
      }
      case "`chanName`": {
        return chanName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Channel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `addType` INTEGER, `channelNo` INTEGER, `chanName` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Channel`(`cid`,`addType`,`channelNo`,`chanName`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Channel`(`id`,`cid`,`addType`,`channelNo`,`chanName`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Channel` SET `id`=?,`cid`=?,`addType`=?,`channelNo`=?,`chanName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Channel` WHERE `id`=?";
  }

  @Override
  public final Channel newInstance() {
    return new Channel();
  }

  @Override
  public final m0.c_2<Channel> createSingleModelSaver() {
    return new m0.a_2<Channel>();
  }
}
