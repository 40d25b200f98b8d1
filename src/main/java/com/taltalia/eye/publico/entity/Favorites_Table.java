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
 * Adapter between Favorites and the `Favorites` table: `id` (assigned by the database), then
 * favoritesName, index and userId. `index` is quoted everywhere, being an SQL keyword.
 */
public final class Favorites_Table extends g_2<Favorites> {
  public static final b_2<Long> id = new b_2<Long>(Favorites.class, "id");

  public static final b_2<String> favoritesName = new b_2<String>(Favorites.class, "favoritesName");

  public static final b_2<Integer> index = new b_2<Integer>(Favorites.class, "index");

  public static final b_2<String> userId = new b_2<String>(Favorites.class, "userId");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {id,favoritesName,index,userId};

  public Favorites_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Favorites> getModelClass() {
    return Favorites.class;
  }

  @Override
  public final String getTableName() {
    return "`Favorites`";
  }

  @Override
  public final void bindToInsertStatement(o0.g_2 statement, Favorites model, int start) {
    statement.b(start + 1, model.getFavoritesName());
    statement.bindLong(start + 2, model.getIndex());
    statement.b(start + 3, model.getUserId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Favorites model) {
    values.put("`favoritesName`", model.getFavoritesName());
    values.put("`index`", model.getIndex());
    values.put("`userId`", model.getUserId());
  }

  @Override
  public final void bindToStatement(o0.g_2 statement, Favorites model) {
    statement.a(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Favorites model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(o0.g_2 statement, Favorites model) {
    statement.a(1, model.getId());
    statement.b(2, model.getFavoritesName());
    statement.bindLong(3, model.getIndex());
    statement.b(4, model.getUserId());
    statement.a(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(o0.g_2 statement, Favorites model) {
    statement.a(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Favorites model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(Favorites model) {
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
  public final void loadFromCursor(j_2 cursor, Favorites model) {
    model.setId(cursor.A("id", null));
    model.setFavoritesName(cursor.N("favoritesName"));
    model.setIndex(cursor.m("index"));
    model.setUserId(cursor.N("userId"));
  }

  @Override
  public final boolean exists(Favorites model, i_2 wrapper) {
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && o_2.d().b(Favorites.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(Favorites model) {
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
      case "`favoritesName`": {
        return favoritesName;
      }
      case "`index`": {
        return index;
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
    return "CREATE TABLE IF NOT EXISTS `Favorites`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `favoritesName` TEXT, `index` INTEGER, `userId` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Favorites`(`favoritesName`,`index`,`userId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Favorites`(`id`,`favoritesName`,`index`,`userId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Favorites` SET `id`=?,`favoritesName`=?,`index`=?,`userId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Favorites` WHERE `id`=?";
  }

  @Override
  public final Favorites newInstance() {
    return new Favorites();
  }

  @Override
  public final m0.c_2<Favorites> createSingleModelSaver() {
    return new m0.a_2<Favorites>();
  }
}
