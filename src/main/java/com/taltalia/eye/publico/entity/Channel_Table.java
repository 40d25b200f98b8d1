/*
 * Maps Channel objects to rows of the `Channel` table for DBFlow. It binds model fields to the
 * insert, update and delete statements it also supplies, and it reads a model back from a cursor.
 * It builds the id-based condition that exists and deletes use. The plain insert leaves out `id`
 * so SQLite assigns it, and updateAutoIncrement then writes that key back to the model. Bind
 * positions must follow the column order of each query string.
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
 * Adapter between Channel and the `Channel` table: `id` (assigned by the database), then cid,
 * addType, channelNo and chanName, in that order everywhere.
 */
public final class Channel_Table extends ModelAdapter<Channel> {
  public static final Property<Long> id = new Property<Long>(Channel.class, "id");

  public static final Property<String> cid = new Property<String>(Channel.class, "cid");

  public static final Property<Integer> addType = new Property<Integer>(Channel.class, "addType");

  public static final Property<Integer> channelNo = new Property<Integer>(Channel.class, "channelNo");

  public static final Property<String> chanName = new Property<String>(Channel.class, "chanName");

  /**
   * Same order as the creation query; getAllColumnProperties hands out this one shared array
   * rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id,cid,addType,channelNo,chanName};

  public Channel_Table(DatabaseDefinition databaseDefinition) {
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
  public final void bindToInsertStatement(DatabaseStatement statement, Channel model, int start) {
    statement.bindStringOrNull(start + 1, model.getCid());
    statement.bindLong(start + 2, model.getAddType());
    statement.bindLong(start + 3, model.getChannelNo());
    statement.bindStringOrNull(start + 4, model.getChanName());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Channel model) {
    values.put("`cid`", model.getCid());
    values.put("`addType`", model.getAddType());
    values.put("`channelNo`", model.getChannelNo());
    values.put("`chanName`", model.getChanName());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Channel model) {
    // A null id binds NULL at position 1 of the compiled insert, so SQLite picks the key itself.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Channel model) {
    // Puts the id first and then the same four columns as bindToInsertValues, so the two stay in
    // step.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Channel model) {
    // Positions 1..5 are the SET list of getUpdateStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getCid());
    statement.bindLong(3, model.getAddType());
    statement.bindLong(4, model.getChannelNo());
    statement.bindStringOrNull(5, model.getChanName());
    // Position 6 is the WHERE `id`=? placeholder, so the id is bound a second time to pick the row
    // to update.
    statement.bindNumberOrNull(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Channel model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Channel model, Number id) {
    // The key the database assigned on insert; without this the model keeps a null id, and later
    // updates and deletes match no row.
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Channel model) {
    // The null default keeps a missing or NULL id as null rather than 0, so the model still reads
    // as unsaved.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setCid(cursor.getStringOrDefault("cid"));
    model.setAddType(cursor.getIntOrDefault("addType"));
    model.setChannelNo(cursor.getIntOrDefault("channelNo"));
    model.setChanName(cursor.getStringOrDefault("chanName"));
  }

  @Override
  public final boolean exists(Channel model, DatabaseWrapper wrapper) {
    // Only a zero or negative id makes this false without querying. A null or positive id runs a
    // count query on the id condition; for example, id 7 gives true only if a row with `id` 7 is
    // present.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf().from(Channel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Channel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is `id` alone, so this clause is the whole row identity used by exists.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names such as cid become `cid`, so quoted and unquoted names both reach the cases
    // below; any other column throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `Channel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `addType` INTEGER, `channelNo` INTEGER, `chanName` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Channel`(`cid`,`addType`,`channelNo`,`chanName`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Differs from the plain insert only by the leading `id` column, which bindToStatement fills
    // at position 1.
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
  public final ModelSaver<Channel> createSingleModelSaver() {
    // Matches the auto-incremented `id`, whose key is written back after insert through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<Channel>();
  }
}
