/*
 * Maps FavoritesChannel objects to rows of the `FavoritesChannel` SQLite table for DBFlow, and
 * rows back to objects. The fields go into three statement shapes: an insert that leaves `id` out
 * so SQLite assigns it, a full insert with `id` first, and an update or delete matched on `id`.
 * Each bind method fills its statement's placeholders in the column order of the matching query
 * string, so a column added to one must be added to all of them. After an insert, the new row id
 * is written back into the model through updateAutoIncrement.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter between FavoritesChannel and the `FavoritesChannel` table: `id` (assigned by the
 * database), then favoritesId, uid, channelNo and userId.
 */
public final class FavoritesChannel_Table extends ModelAdapter<FavoritesChannel> {
  public static final Property<Long> id = new Property<Long>(FavoritesChannel.class, "id");

  public static final Property<Long> favoritesId = new Property<Long>(FavoritesChannel.class, "favoritesId");

  public static final Property<String> uid = new Property<String>(FavoritesChannel.class, "uid");

  public static final Property<Integer> channelNo = new Property<Integer>(FavoritesChannel.class, "channelNo");

  public static final Property<String> userId = new Property<String>(FavoritesChannel.class, "userId");

  /**
   * Same column order as every query below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id,favoritesId,uid,channelNo,userId};

  public FavoritesChannel_Table(DatabaseDefinition databaseDefinition) {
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
  public final void bindToInsertStatement(DatabaseStatement statement, FavoritesChannel model, int start) {
    // With start 0 these fill placeholders 1 to 4 of getInsertStatementQuery, and bindToStatement
    // passes 1 to move them to 2 to 5 after `id`. channelNo is a primitive int, so it goes through
    // bindLong and is never NULL.
    statement.bindNumberOrNull(start + 1, model.getFavoritesId());
    statement.bindStringOrNull(start + 2, model.getUid());
    statement.bindLong(start + 3, model.getChannelNo());
    statement.bindStringOrNull(start + 4, model.getUserId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FavoritesChannel model) {
    values.put("`favoritesId`", model.getFavoritesId());
    values.put("`uid`", model.getUid());
    values.put("`channelNo`", model.getChannelNo());
    values.put("`userId`", model.getUserId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FavoritesChannel model) {
    // `id` takes placeholder 1 of getCompiledStatementQuery, and a null id is bound as NULL.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, FavoritesChannel model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FavoritesChannel model) {
    // Placeholders 1 to 5 are the SET list and 6 is the WHERE `id`. The same id goes into both, so
    // an update rewrites the row in place and never moves it to another id.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getFavoritesId());
    statement.bindStringOrNull(3, model.getUid());
    statement.bindLong(4, model.getChannelNo());
    statement.bindStringOrNull(5, model.getUserId());
    statement.bindNumberOrNull(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FavoritesChannel model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(FavoritesChannel model, Number id) {
    // Receives the row id of a fresh insert. For example, a row that SQLite numbers 7 leaves
    // model.getId() at 7L, so a later update or delete finds it.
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FavoritesChannel model) {
    // Passing null as the default keeps id and favoritesId null when the column holds NULL,
    // instead of turning them into 0.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setFavoritesId(cursor.getLongOrDefault("favoritesId", null));
    model.setUid(cursor.getStringOrDefault("uid"));
    model.setChannelNo(cursor.getIntOrDefault("channelNo"));
    model.setUserId(cursor.getStringOrDefault("userId"));
  }

  @Override
  public final boolean exists(FavoritesChannel model, DatabaseWrapper wrapper) {
    // An id of zero or below returns false without any query. A null or positive id runs a count
    // over the primary key clause and returns true when a row matches.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf().from(FavoritesChannel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FavoritesChannel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "uid" and "`uid`" reach the same case. Any
    // other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
    // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. favoritesId holds a
    // Favorites id by value only; the schema sets no constraint between the two tables.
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
  public final ModelSaver<FavoritesChannel> createSingleModelSaver() {
    // This saver handles the database-assigned `id`: a model without an id is inserted without the
    // `id` column, and the new id is stored back.
    return new AutoIncrementModelSaver<FavoritesChannel>();
  }
}
