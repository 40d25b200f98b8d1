/*
 * Maps Favorites objects to rows of the `Favorites` table and back, using the same three statement
 * shapes as the channel table, with each bind method following its query's column order. The id
 * that SQLite assigns on insert is written back to the model, and FavoritesChannel rows refer to
 * that id through favoritesId. Only id, favoritesName, index and userId are columns. The
 * favorite's channel list is not stored, so a Favorites loaded from a row keeps an empty list
 * until the caller fills it.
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
 * Adapter between Favorites and the `Favorites` table: `id` (assigned by the database), then
 * favoritesName, index and userId. `index` is quoted everywhere, being an SQL keyword.
 */
public final class Favorites_Table extends ModelAdapter<Favorites> {
  public static final Property<Long> id = new Property<Long>(Favorites.class, "id");

  public static final Property<String> favoritesName = new Property<String>(Favorites.class, "favoritesName");

  public static final Property<Integer> index = new Property<Integer>(Favorites.class, "index");

  public static final Property<String> userId = new Property<String>(Favorites.class, "userId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id,favoritesName,index,userId};

  public Favorites_Table(DatabaseDefinition databaseDefinition) {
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
  public final void bindToInsertStatement(DatabaseStatement statement, Favorites model, int start) {
    // With start 0 these fill placeholders 1 to 3 of getInsertStatementQuery, and bindToStatement
    // passes 1 to put them after `id`. index is a primitive int and is always bound as a number.
    statement.bindStringOrNull(start + 1, model.getFavoritesName());
    statement.bindLong(start + 2, model.getIndex());
    statement.bindStringOrNull(start + 3, model.getUserId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Favorites model) {
    values.put("`favoritesName`", model.getFavoritesName());
    values.put("`index`", model.getIndex());
    values.put("`userId`", model.getUserId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Favorites model) {
    // `id` takes placeholder 1 of getCompiledStatementQuery, and a null id is bound as NULL.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Favorites model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Favorites model) {
    // The SET list takes placeholders 1 to 4 and WHERE `id` takes 5. Both carry the same id, so
    // the row keeps its key.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getFavoritesName());
    statement.bindLong(3, model.getIndex());
    statement.bindStringOrNull(4, model.getUserId());
    statement.bindNumberOrNull(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Favorites model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Favorites model, Number id) {
    // Stores the new row id. For example, the third favorite inserted into a table that never held
    // rows gets 3, so FavoritesChannel entries built from it afterwards copy a real favoritesId.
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Favorites model) {
    // A NULL id stays null because null is the default passed in.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setFavoritesName(cursor.getStringOrDefault("favoritesName"));
    model.setIndex(cursor.getIntOrDefault("index"));
    model.setUserId(cursor.getStringOrDefault("userId"));
  }

  @Override
  public final boolean exists(Favorites model, DatabaseWrapper wrapper) {
    // An id of zero or below returns false at once. A null or positive id is checked with a count
    // query on `id`.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf().from(Favorites.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Favorites model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backticked names both match, so "index" and "`index`" return the same property.
    // Unknown names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
    // Because of AUTOINCREMENT, the id of a deleted favorite is not handed out again, so an old
    // favoritesId in FavoritesChannel never matches a newer favorite.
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
  public final ModelSaver<Favorites> createSingleModelSaver() {
    // A model with no id yet is inserted without the `id` column, and the assigned id is stored
    // back.
    return new AutoIncrementModelSaver<Favorites>();
  }
}
