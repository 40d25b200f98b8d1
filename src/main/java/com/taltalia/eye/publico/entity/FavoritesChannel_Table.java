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
 * Adapter between FavoritesChannel and the `FavoritesChannel` table: `id` (assigned by the
 * database), then favoritesId, uid, channelNo and userId.
 */
public final class FavoritesChannel_Table extends g_2<FavoritesChannel> {
  public static final b_2<Long> id = new b_2<Long>(FavoritesChannel.class, "id");

  public static final b_2<Long> favoritesId = new b_2<Long>(FavoritesChannel.class, "favoritesId");

  public static final b_2<String> uid = new b_2<String>(FavoritesChannel.class, "uid");

  public static final b_2<Integer> channelNo = new b_2<Integer>(FavoritesChannel.class, "channelNo");

  public static final b_2<String> userId = new b_2<String>(FavoritesChannel.class, "userId");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {id,favoritesId,uid,channelNo,userId};

  public FavoritesChannel_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FavoritesChannel> getModelClass() {
    return FavoritesChannel.class;
  }

  @Override
  public final String getTableName() {
    return "`FavoritesChannel`";
  }

  @Override
  public final void bindToInsertStatement(o0.g_2 statement, FavoritesChannel model, int start) {
    statement.a(start + 1, model.getFavoritesId());
    statement.b(start + 2, model.getUid());
    statement.bindLong(start + 3, model.getChannelNo());
    statement.b(start + 4, model.getUserId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FavoritesChannel model) {
    values.put("`favoritesId`", model.getFavoritesId());
    values.put("`uid`", model.getUid());
    values.put("`channelNo`", model.getChannelNo());
    values.put("`userId`", model.getUserId());
  }

  @Override
  public final void bindToStatement(o0.g_2 statement, FavoritesChannel model) {
    statement.a(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, FavoritesChannel model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(o0.g_2 statement, FavoritesChannel model) {
    statement.a(1, model.getId());
    statement.a(2, model.getFavoritesId());
    statement.b(3, model.getUid());
    statement.bindLong(4, model.getChannelNo());
    statement.b(5, model.getUserId());
    statement.a(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(o0.g_2 statement, FavoritesChannel model) {
    statement.a(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(FavoritesChannel model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(FavoritesChannel model) {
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
  public final void loadFromCursor(j_2 cursor, FavoritesChannel model) {
    model.setId(cursor.A("id", null));
    model.setFavoritesId(cursor.A("favoritesId", null));
    model.setUid(cursor.N("uid"));
    model.setChannelNo(cursor.m("channelNo"));
    model.setUserId(cursor.N("userId"));
  }

  @Override
  public final boolean exists(FavoritesChannel model, i_2 wrapper) {
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && o_2.d().b(FavoritesChannel.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(FavoritesChannel model) {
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
      case "`favoritesId`": {
        return favoritesId;
      }
      case "`uid`": {
        return uid;
      }
      case "`channelNo`": {
        return channelNo;
      }
      case "`userId`": {
        return userId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `FavoritesChannel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `favoritesId` INTEGER, `uid` TEXT, `channelNo` INTEGER, `userId` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FavoritesChannel`(`favoritesId`,`uid`,`channelNo`,`userId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FavoritesChannel`(`id`,`favoritesId`,`uid`,`channelNo`,`userId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FavoritesChannel` SET `id`=?,`favoritesId`=?,`uid`=?,`channelNo`=?,`userId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FavoritesChannel` WHERE `id`=?";
  }

  @Override
  public final FavoritesChannel newInstance() {
    return new FavoritesChannel();
  }

  @Override
  public final m0.c_2<FavoritesChannel> createSingleModelSaver() {
    return new m0.a_2<FavoritesChannel>();
  }
}
