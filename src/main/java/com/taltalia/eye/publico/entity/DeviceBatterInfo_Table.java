/*
 * Maps DeviceBatterInfo objects to SQLite rows and back for the framework's ModelAdapter, using
 * two columns: uid as the text primary key and power as an integer. Insert, update and delete
 * statements are bound by position, in the order their query strings list the columns. Every
 * single-row lookup, from exists to update and delete, matches on uid alone. With no
 * auto-increment key, the uid the model carries is the only identity a row has.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter between DeviceBatterInfo and the `DeviceBatterInfo` table, keyed by uid.
 */
public final class DeviceBatterInfo_Table extends ModelAdapter<DeviceBatterInfo> {
  public static final Property<String> uid = new Property<String>(DeviceBatterInfo.class, "uid");

  public static final Property<Integer> power = new Property<Integer>(DeviceBatterInfo.class, "power");

  /**
   * Same order as the columns in getCreationQuery and the insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {uid,power};

  public DeviceBatterInfo_Table(DatabaseDefinition databaseDefinition) {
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

  /**
   * Binds at start+1 and start+2, so a caller starting at 0 fills the insert query's two
   * placeholders in the order uid, power.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceBatterInfo model, int start) {
    statement.bindStringOrNull(start + 1, model.getUid());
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

  /**
   * Three positions: uid and power for SET, then uid again for WHERE; the key is rewritten with
   * the value it is matched on, so an update never moves a row to another uid.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeviceBatterInfo model) {
    statement.bindStringOrNull(1, model.getUid());
    statement.bindLong(2, model.getPower());
    statement.bindStringOrNull(3, model.getUid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeviceBatterInfo model) {
    statement.bindStringOrNull(1, model.getUid());
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeviceBatterInfo model) {
    // A missing or null column falls back to the cursor's default instead of throwing.
    model.setUid(cursor.getStringOrDefault("uid"));
    model.setPower(cursor.getIntOrDefault("power"));
  }

  @Override
  public final boolean exists(DeviceBatterInfo model, DatabaseWrapper wrapper) {
    // Counts rows matching the uid clause; true when at least one exists.
    return SQLite.selectCountOf().from(DeviceBatterInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceBatterInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uid.eq(model.getUid()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both uid and `uid` reach the cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`uid`": {
        return uid;
      }
      case "`power`": {
        return power;
      }
      default: {
        // Any other name is an error; null is never returned.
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

  /**
   * Same as the plain insert, because no column here is filled in by the database.
   */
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
