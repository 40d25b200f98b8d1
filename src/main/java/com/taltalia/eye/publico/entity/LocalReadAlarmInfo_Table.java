/*
 * Maps LocalReadAlarmInfo objects to the `LocalReadAlarmInfo` table, where the pair of accountId
 * and alarmId is the whole row and also its key. No column is assigned by the database, so the
 * full insert and the plain insert are one statement. Updates, deletes and existence checks all
 * match on both strings. Inserting a pair that is already stored violates the primary key.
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
 * Adapter between LocalReadAlarmInfo and the `LocalReadAlarmInfo` table, keyed by accountId
 * and alarmId together.
 */
public final class LocalReadAlarmInfo_Table extends ModelAdapter<LocalReadAlarmInfo> {
  public static final Property<String> accountId = new Property<String>(LocalReadAlarmInfo.class, "accountId");

  public static final Property<String> alarmId = new Property<String>(LocalReadAlarmInfo.class, "alarmId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {accountId,alarmId};

  public LocalReadAlarmInfo_Table(DatabaseDefinition databaseDefinition) {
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
  public final void bindToInsertStatement(DatabaseStatement statement, LocalReadAlarmInfo model, int start) {
    // With start 0 these fill placeholders 1 and 2 of the insert query.
    statement.bindStringOrNull(start + 1, model.getAccountId());
    statement.bindStringOrNull(start + 2, model.getAlarmId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LocalReadAlarmInfo model) {
    values.put("`accountId`", model.getAccountId());
    values.put("`alarmId`", model.getAlarmId());
  }

  @Override
  public final void bindToContentValues(ContentValues values, LocalReadAlarmInfo model) {
    // The two key columns are the only columns, so the full values are the same two entries as the
    // insert values.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LocalReadAlarmInfo model) {
    // Placeholders 1 and 2 are the SET list and 3 and 4 are the WHERE. Binding the model's own
    // pair to both means the matched row is rewritten with the same values.
    statement.bindStringOrNull(1, model.getAccountId());
    statement.bindStringOrNull(2, model.getAlarmId());
    statement.bindStringOrNull(3, model.getAccountId());
    statement.bindStringOrNull(4, model.getAlarmId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LocalReadAlarmInfo model) {
    // Order follows the WHERE of getDeleteStatementQuery: accountId first, then alarmId.
    statement.bindStringOrNull(1, model.getAccountId());
    statement.bindStringOrNull(2, model.getAlarmId());
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocalReadAlarmInfo model) {
    model.setAccountId(cursor.getStringOrDefault("accountId"));
    model.setAlarmId(cursor.getStringOrDefault("alarmId"));
  }

  @Override
  public final boolean exists(LocalReadAlarmInfo model, DatabaseWrapper wrapper) {
    // There is no id test here, unlike the auto-increment tables, so every call runs a count query
    // over both key columns.
    return SQLite.selectCountOf().from(LocalReadAlarmInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocalReadAlarmInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The two conditions are joined with AND, so a row with the same alarmId under another account
    // does not match.
    clause.and(accountId.eq(model.getAccountId()));
    clause.and(alarmId.eq(model.getAlarmId()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
    // One row per account and alarm, so the same alarm read under a second account is a separate
    // row.
    return "CREATE TABLE IF NOT EXISTS `LocalReadAlarmInfo`(`accountId` TEXT, `alarmId` TEXT, PRIMARY KEY(`accountId`, `alarmId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LocalReadAlarmInfo`(`accountId`,`alarmId`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The insert already lists every column, so the compiled form reuses it.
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
