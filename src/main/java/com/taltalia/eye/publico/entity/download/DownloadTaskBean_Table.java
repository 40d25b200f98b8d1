/*
 * Adapts DownloadTaskBean to its SQLite table for DBFlow. It binds bean fields into insert, update
 * and delete statements and ContentValues, reads rows back from a cursor, and supplies the SQL
 * text for each statement. The id column is assigned by the database: the plain insert leaves it
 * out, and updateAutoIncrement writes the new key back into the bean. Every bind method fills
 * placeholders by position, so its order must match the column list of the query it serves; adding
 * a field means changing each bind method, loadFromCursor, getProperty, the property array and
 * every query string together.
 */
package com.taltalia.eye.publico.entity.download;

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
 * Adapter between DownloadTaskBean and the `DownloadTaskBean` table: `id` (assigned by the
 * database), then the task columns in declaration order.
 */
public final class DownloadTaskBean_Table extends ModelAdapter<DownloadTaskBean> {
  /**
   * Typed as Long rather than long so that a bean not yet inserted can carry a null id.
   */
  public static final Property<Long> id = new Property<Long>(DownloadTaskBean.class, "id");

  public static final Property<Integer> type = new Property<Integer>(DownloadTaskBean.class, "type");

  public static final Property<String> uid = new Property<String>(DownloadTaskBean.class, "uid");

  public static final Property<String> subCode = new Property<String>(DownloadTaskBean.class, "subCode");

  public static final Property<String> name = new Property<String>(DownloadTaskBean.class, "name");

  public static final Property<String> fileName = new Property<String>(DownloadTaskBean.class, "fileName");

  public static final Property<String> path = new Property<String>(DownloadTaskBean.class, "path");

  public static final Property<Long> fileTime = new Property<Long>(DownloadTaskBean.class, "fileTime");

  public static final Property<Integer> downloadStatus = new Property<Integer>(DownloadTaskBean.class, "downloadStatus");

  public static final Property<Integer> intArg1 = new Property<Integer>(DownloadTaskBean.class, "intArg1");

  public static final Property<Integer> intArg2 = new Property<Integer>(DownloadTaskBean.class, "intArg2");

  public static final Property<Integer> intArg3 = new Property<Integer>(DownloadTaskBean.class, "intArg3");

  public static final Property<Integer> intArg4 = new Property<Integer>(DownloadTaskBean.class, "intArg4");

  public static final Property<String> stringArg1 = new Property<String>(DownloadTaskBean.class, "stringArg1");

  public static final Property<String> stringArg2 = new Property<String>(DownloadTaskBean.class, "stringArg2");

  /**
   * Lists the columns in the same order as getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id,type,uid,subCode,name,fileName,path,fileTime,downloadStatus,intArg1,intArg2,intArg3,intArg4,stringArg1,stringArg2};

  public DownloadTaskBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadTaskBean> getModelClass() {
    return DownloadTaskBean.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadTaskBean`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadTaskBean model, int start) {
    // Placeholder indexes run from start + 1 to start + 14. With start 0 they fill the 14
    // placeholders of getInsertStatementQuery, so type lands at 1 and stringArg2 at 14. With start
    // 1, as bindToStatement calls it, type lands at 2 and stringArg2 at 15, leaving index 1 free
    // for id.
    statement.bindLong(start + 1, model.getType());
    statement.bindStringOrNull(start + 2, model.getUid());
    statement.bindStringOrNull(start + 3, model.getSubCode());
    statement.bindStringOrNull(start + 4, model.getName());
    statement.bindStringOrNull(start + 5, model.getFileName());
    statement.bindStringOrNull(start + 6, model.getPath());
    // The int and long fields are primitives, so they are bound with bindLong and never as null;
    // only the String fields can bind null.
    statement.bindLong(start + 7, model.getFileTime());
    statement.bindLong(start + 8, model.getDownloadStatus());
    statement.bindLong(start + 9, model.getIntArg1());
    statement.bindLong(start + 10, model.getIntArg2());
    statement.bindLong(start + 11, model.getIntArg3());
    statement.bindLong(start + 12, model.getIntArg4());
    statement.bindStringOrNull(start + 13, model.getStringArg1());
    statement.bindStringOrNull(start + 14, model.getStringArg2());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadTaskBean model) {
    // id is not put here, so a row inserted from these values gets its key from the database.
    values.put("`type`", model.getType());
    values.put("`uid`", model.getUid());
    values.put("`subCode`", model.getSubCode());
    values.put("`name`", model.getName());
    values.put("`fileName`", model.getFileName());
    values.put("`path`", model.getPath());
    values.put("`fileTime`", model.getFileTime());
    values.put("`downloadStatus`", model.getDownloadStatus());
    values.put("`intArg1`", model.getIntArg1());
    values.put("`intArg2`", model.getIntArg2());
    values.put("`intArg3`", model.getIntArg3());
    values.put("`intArg4`", model.getIntArg4());
    values.put("`stringArg1`", model.getStringArg1());
    values.put("`stringArg2`", model.getStringArg2());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadTaskBean model) {
    // id goes first at index 1 and the other fields follow from offset 1, matching the 15 columns
    // of getCompiledStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadTaskBean model) {
    // id may be null here when the bean has never been saved.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadTaskBean model) {
    // The update has 16 placeholders: 15 for the SET list, with id rewritten to its own value, and
    // index 16 for the WHERE id. Both the first and the last bind read the same getId().
    statement.bindNumberOrNull(1, model.getId());
    statement.bindLong(2, model.getType());
    statement.bindStringOrNull(3, model.getUid());
    statement.bindStringOrNull(4, model.getSubCode());
    statement.bindStringOrNull(5, model.getName());
    statement.bindStringOrNull(6, model.getFileName());
    statement.bindStringOrNull(7, model.getPath());
    statement.bindLong(8, model.getFileTime());
    statement.bindLong(9, model.getDownloadStatus());
    statement.bindLong(10, model.getIntArg1());
    statement.bindLong(11, model.getIntArg2());
    statement.bindLong(12, model.getIntArg3());
    statement.bindLong(13, model.getIntArg4());
    statement.bindStringOrNull(14, model.getStringArg1());
    statement.bindStringOrNull(15, model.getStringArg2());
    // Binding the id here picks the row to change; a null id would match no row.
    statement.bindNumberOrNull(16, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadTaskBean model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(DownloadTaskBean model, Number id) {
    // The insert reports the new key as a Number. It is stored as a long so later updates and
    // deletes find the row.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(DownloadTaskBean model) {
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
  public final void loadFromCursor(FlowCursor cursor, DownloadTaskBean model) {
    // The id is read with a null default, so a missing or null id stays null instead of turning
    // into a number.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setType(cursor.getIntOrDefault("type"));
    model.setUid(cursor.getStringOrDefault("uid"));
    model.setSubCode(cursor.getStringOrDefault("subCode"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setPath(cursor.getStringOrDefault("path"));
    model.setFileTime(cursor.getLongOrDefault("fileTime"));
    model.setDownloadStatus(cursor.getIntOrDefault("downloadStatus"));
    model.setIntArg1(cursor.getIntOrDefault("intArg1"));
    model.setIntArg2(cursor.getIntOrDefault("intArg2"));
    model.setIntArg3(cursor.getIntOrDefault("intArg3"));
    model.setIntArg4(cursor.getIntOrDefault("intArg4"));
    model.setStringArg1(cursor.getStringOrDefault("stringArg1"));
    model.setStringArg2(cursor.getStringOrDefault("stringArg2"));
  }

  @Override
  public final boolean exists(DownloadTaskBean model, DatabaseWrapper wrapper) {
    // An id of zero or below gives false without querying. Otherwise the result is decided by
    // whether a row with this id can be counted. For example, id 5 runs the count query, while id
    // 0 returns false at once.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf().from(DownloadTaskBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadTaskBean model) {
    // The primary key clause is the id alone, so two beans with equal fields but different ids
    // count as different rows.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "type" and "`type`" reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`uid`": {
        return uid;
      }
      case "`subCode`": {
        return subCode;
      }
      case "`name`": {
        return name;
      }
      case "`fileName`": {
        return fileName;
      }
      case "`path`": {
        return path;
      }
      case "`fileTime`": {
        return fileTime;
      }
      case "`downloadStatus`": {
        return downloadStatus;
      }
      case "`intArg1`": {
        return intArg1;
      }
      case "`intArg2`": {
        return intArg2;
      }
      case "`intArg3`": {
        return intArg3;
      }
      case "`intArg4`": {
        return intArg4;
      }
      case "`stringArg1`": {
        return stringArg1;
      }
      case "`stringArg2`": {
        return stringArg2;
      }
      default: {
        // A name that matches none of the 15 columns, after quoting, ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // Only id has a constraint. Every other column accepts null, which is why the String fields
    // are bound with bindStringOrNull.
    return "CREATE TABLE IF NOT EXISTS `DownloadTaskBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `uid` TEXT, `subCode` TEXT, `name` TEXT, `fileName` TEXT, `path` TEXT, `fileTime` INTEGER, `downloadStatus` INTEGER, `intArg1` INTEGER, `intArg2` INTEGER, `intArg3` INTEGER, `intArg4` INTEGER, `stringArg1` TEXT, `stringArg2` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id and has 14 placeholders, paired with bindToInsertStatement at offset 0.
    return "INSERT INTO `DownloadTaskBean`(`type`,`uid`,`subCode`,`name`,`fileName`,`path`,`fileTime`,`downloadStatus`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`stringArg1`,`stringArg2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id and has 15 placeholders, paired with bindToStatement.
    return "INSERT INTO `DownloadTaskBean`(`id`,`type`,`uid`,`subCode`,`name`,`fileName`,`path`,`fileTime`,`downloadStatus`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`stringArg1`,`stringArg2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadTaskBean` SET `id`=?,`type`=?,`uid`=?,`subCode`=?,`name`=?,`fileName`=?,`path`=?,`fileTime`=?,`downloadStatus`=?,`intArg1`=?,`intArg2`=?,`intArg3`=?,`intArg4`=?,`stringArg1`=?,`stringArg2`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadTaskBean` WHERE `id`=?";
  }

  @Override
  public final DownloadTaskBean newInstance() {
    return new DownloadTaskBean();
  }

  @Override
  public final ModelSaver<DownloadTaskBean> createSingleModelSaver() {
    // This saver is built for tables with an auto-increment key. It works through
    // getAutoIncrementingId and updateAutoIncrement above, so the database-assigned id ends up on
    // the bean.
    return new AutoIncrementModelSaver<DownloadTaskBean>();
  }
}
