/*
 * Maps SortDevIdResult objects to the `SortDevIdResult` table, one row per account string holding
 * that account's order text. account is the only key and the match column for update, delete and
 * existence checks. An update for an account rewrites sortJsonResult in that account's row, while
 * a second insert for the same account violates the key.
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
 * Adapter between SortDevIdResult and the `SortDevIdResult` table, keyed by account.
 */
public final class SortDevIdResult_Table extends ModelAdapter<SortDevIdResult> {
  public static final Property<String> account = new Property<String>(SortDevIdResult.class, "account");

  public static final Property<String> sortJsonResult = new Property<String>(SortDevIdResult.class, "sortJsonResult");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {account,sortJsonResult};

  public SortDevIdResult_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SortDevIdResult> getModelClass() {
    return SortDevIdResult.class;
  }

  @Override
  public final String getTableName() {
    return "`SortDevIdResult`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SortDevIdResult model, int start) {
    // With start 0 these fill placeholders 1 and 2 of the insert query.
    statement.bindStringOrNull(start + 1, model.getAccount());
    statement.bindStringOrNull(start + 2, model.getSortJsonResult());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SortDevIdResult model) {
    values.put("`account`", model.getAccount());
    values.put("`sortJsonResult`", model.getSortJsonResult());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SortDevIdResult model) {
    // There is no extra key column, so the full values equal the insert values.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SortDevIdResult model) {
    // Placeholders 1 and 2 are the SET list and 3 is the WHERE account. The account is bound
    // twice, so the row keeps its key and only the order text changes.
    statement.bindStringOrNull(1, model.getAccount());
    statement.bindStringOrNull(2, model.getSortJsonResult());
    statement.bindStringOrNull(3, model.getAccount());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SortDevIdResult model) {
    statement.bindStringOrNull(1, model.getAccount());
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SortDevIdResult model) {
    model.setAccount(cursor.getStringOrDefault("account"));
    model.setSortJsonResult(cursor.getStringOrDefault("sortJsonResult"));
  }

  @Override
  public final boolean exists(SortDevIdResult model, DatabaseWrapper wrapper) {
    // No id test applies; each call counts the rows whose account equals the model's.
    return SQLite.selectCountOf().from(SortDevIdResult.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SortDevIdResult model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(account.eq(model.getAccount()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backticked names both match, and any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`account`": {
        return account;
      }
      case "`sortJsonResult`": {
        return sortJsonResult;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // account is the whole key, so each account has at most one stored order.
    return "CREATE TABLE IF NOT EXISTS `SortDevIdResult`(`account` TEXT, `sortJsonResult` TEXT, PRIMARY KEY(`account`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SortDevIdResult`(`account`,`sortJsonResult`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The insert already lists both columns, so the compiled form reuses it.
    return getInsertStatementQuery();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SortDevIdResult` SET `account`=?,`sortJsonResult`=? WHERE `account`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SortDevIdResult` WHERE `account`=?";
  }

  @Override
  public final SortDevIdResult newInstance() {
    return new SortDevIdResult();
  }
}
