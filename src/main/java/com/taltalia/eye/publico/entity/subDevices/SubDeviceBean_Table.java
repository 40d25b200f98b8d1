/*
 * Maps SubDeviceBean objects to rows of the SQLite table `tb_sub_device_2` for DBFlow, and back
 * again. The generic DBFlow ModelAdapter machinery calls this class. It takes the SQL text from
 * the query methods and fills the `?` placeholders with the bind methods. It rebuilds objects with
 * loadFromCursor and finds a row by its `no` key through getPrimaryConditionClause. Each method
 * lists the same 27 columns in the same order, so a column added, removed or moved must change in
 * every method and query at once, or values shift into the wrong columns.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.content.ContentValues;

import com.taltalia.eye.publico.entity.Device;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class SubDeviceBean_Table extends ModelAdapter<SubDeviceBean> {
  /**
   * Typed column handles for building queries, one per table column. The second argument is the
   * column name, which must match the unquoted names used in the SQL strings and in
   * loadFromCursor.
   */
  public static final Property<Long> no = new Property<Long>(SubDeviceBean.class, "no");

  public static final Property<Long> deviceNo = new Property<Long>(SubDeviceBean.class, "deviceNo");

  public static final Property<String> code = new Property<String>(SubDeviceBean.class, "code");

  public static final Property<String> parentCode = new Property<String>(SubDeviceBean.class, "parentCode");

  public static final Property<String> name = new Property<String>(SubDeviceBean.class, "name");

  public static final Property<Boolean> visibility = new Property<Boolean>(SubDeviceBean.class, "visibility");

  public static final Property<Integer> id = new Property<Integer>(SubDeviceBean.class, "id");

  public static final Property<Integer> type = new Property<Integer>(SubDeviceBean.class, "type");

  public static final Property<Integer> subType = new Property<Integer>(SubDeviceBean.class, "subType");

  public static final Property<Boolean> enable = new Property<Boolean>(SubDeviceBean.class, "enable");

  public static final Property<Integer> source = new Property<Integer>(SubDeviceBean.class, "source");

  public static final Property<String> powers = new Property<String>(SubDeviceBean.class, "powers");

  public static final Property<String> weekdays = new Property<String>(SubDeviceBean.class, "weekdays");

  public static final Property<String> periods = new Property<String>(SubDeviceBean.class, "periods");

  public static final Property<Long> deviceSwitchState = new Property<Long>(SubDeviceBean.class, "deviceSwitchState");

  public static final Property<String> ability = new Property<String>(SubDeviceBean.class, "ability");

  public static final Property<Integer> intArg1 = new Property<Integer>(SubDeviceBean.class, "intArg1");

  public static final Property<Integer> intArg2 = new Property<Integer>(SubDeviceBean.class, "intArg2");

  public static final Property<Integer> intArg3 = new Property<Integer>(SubDeviceBean.class, "intArg3");

  public static final Property<Integer> intArg4 = new Property<Integer>(SubDeviceBean.class, "intArg4");

  public static final Property<Integer> intArg5 = new Property<Integer>(SubDeviceBean.class, "intArg5");

  public static final Property<String> stringArg1 = new Property<String>(SubDeviceBean.class, "stringArg1");

  public static final Property<String> stringArg2 = new Property<String>(SubDeviceBean.class, "stringArg2");

  public static final Property<String> stringArg3 = new Property<String>(SubDeviceBean.class, "stringArg3");

  public static final Property<Double> doubleArg1 = new Property<Double>(SubDeviceBean.class, "doubleArg1");

  public static final Property<Double> doubleArg2 = new Property<Double>(SubDeviceBean.class, "doubleArg2");

  public static final Property<Double> doubleArg3 = new Property<Double>(SubDeviceBean.class, "doubleArg3");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery, with `no` first.
   * It is returned as is by getAllColumnProperties, so a caller that changes the array changes it
   * for all users.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {no,deviceNo,code,parentCode,name,visibility,id,type,subType,enable,source,powers,weekdays,periods,deviceSwitchState,ability,intArg1,intArg2,intArg3,intArg4,intArg5,stringArg1,stringArg2,stringArg3,doubleArg1,doubleArg2,doubleArg3};

  public SubDeviceBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SubDeviceBean> getModelClass() {
    return SubDeviceBean.class;
  }

  @Override
  public final String getTableName() {
    return "`tb_sub_device_2`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SubDeviceBean model, int start) {
    // deviceNo is a nullable number, so a null binds SQL NULL instead of failing. A NULL here also
    // escapes the UNIQUE constraint, because SQLite treats NULLs as distinct.
    statement.bindNumberOrNull(start + 1, model.getDeviceNo());
    statement.bindStringOrNull(start + 2, model.getCode());
    statement.bindStringOrNull(start + 3, model.getParentCode());
    statement.bindStringOrNull(start + 4, model.getName());
    // Booleans are stored as INTEGER 1 or 0, and loadFromCursor reads them back with getBoolean.
    statement.bindLong(start + 5, model.isVisibility() ? 1L : 0L);
    // These getters are bound with bindLong and bindDouble, not the OrNull variants, so any boxed
    // null value would fail on unboxing here.
    statement.bindLong(start + 6, model.getId());
    statement.bindLong(start + 7, model.getType());
    statement.bindLong(start + 8, model.getSubType());
    statement.bindLong(start + 9, model.isEnable() ? 1L : 0L);
    statement.bindLong(start + 10, model.getSource());
    statement.bindStringOrNull(start + 11, model.getPowers());
    statement.bindStringOrNull(start + 12, model.getWeekdays());
    statement.bindStringOrNull(start + 13, model.getPeriods());
    statement.bindLong(start + 14, model.getDeviceSwitchState());
    statement.bindStringOrNull(start + 15, model.getAbility());
    statement.bindLong(start + 16, model.getIntArg1());
    statement.bindLong(start + 17, model.getIntArg2());
    statement.bindLong(start + 18, model.getIntArg3());
    statement.bindLong(start + 19, model.getIntArg4());
    statement.bindLong(start + 20, model.getIntArg5());
    statement.bindStringOrNull(start + 21, model.getStringArg1());
    statement.bindStringOrNull(start + 22, model.getStringArg2());
    statement.bindStringOrNull(start + 23, model.getStringArg3());
    statement.bindDouble(start + 24, model.getDoubleArg1());
    statement.bindDouble(start + 25, model.getDoubleArg2());
    statement.bindDouble(start + 26, model.getDoubleArg3());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SubDeviceBean model) {
    values.put("`deviceNo`", model.getDeviceNo());
    values.put("`code`", model.getCode());
    values.put("`parentCode`", model.getParentCode());
    values.put("`name`", model.getName());
    values.put("`visibility`", model.isVisibility() ? 1 : 0);
    values.put("`id`", model.getId());
    values.put("`type`", model.getType());
    values.put("`subType`", model.getSubType());
    values.put("`enable`", model.isEnable() ? 1 : 0);
    values.put("`source`", model.getSource());
    values.put("`powers`", model.getPowers());
    values.put("`weekdays`", model.getWeekdays());
    values.put("`periods`", model.getPeriods());
    values.put("`deviceSwitchState`", model.getDeviceSwitchState());
    values.put("`ability`", model.getAbility());
    values.put("`intArg1`", model.getIntArg1());
    values.put("`intArg2`", model.getIntArg2());
    values.put("`intArg3`", model.getIntArg3());
    values.put("`intArg4`", model.getIntArg4());
    values.put("`intArg5`", model.getIntArg5());
    values.put("`stringArg1`", model.getStringArg1());
    values.put("`stringArg2`", model.getStringArg2());
    values.put("`stringArg3`", model.getStringArg3());
    values.put("`doubleArg1`", model.getDoubleArg1());
    values.put("`doubleArg2`", model.getDoubleArg2());
    values.put("`doubleArg3`", model.getDoubleArg3());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SubDeviceBean model) {
    statement.bindNumberOrNull(1, model.getNo());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SubDeviceBean model) {
    // Adds the key first. A null `no` is stored as a null entry, not left out.
    values.put("`no`", model.getNo());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SubDeviceBean model) {
    statement.bindNumberOrNull(1, model.getNo());
    statement.bindNumberOrNull(2, model.getDeviceNo());
    statement.bindStringOrNull(3, model.getCode());
    statement.bindStringOrNull(4, model.getParentCode());
    statement.bindStringOrNull(5, model.getName());
    statement.bindLong(6, model.isVisibility() ? 1L : 0L);
    statement.bindLong(7, model.getId());
    statement.bindLong(8, model.getType());
    statement.bindLong(9, model.getSubType());
    statement.bindLong(10, model.isEnable() ? 1L : 0L);
    statement.bindLong(11, model.getSource());
    statement.bindStringOrNull(12, model.getPowers());
    statement.bindStringOrNull(13, model.getWeekdays());
    statement.bindStringOrNull(14, model.getPeriods());
    statement.bindLong(15, model.getDeviceSwitchState());
    statement.bindStringOrNull(16, model.getAbility());
    statement.bindLong(17, model.getIntArg1());
    statement.bindLong(18, model.getIntArg2());
    statement.bindLong(19, model.getIntArg3());
    statement.bindLong(20, model.getIntArg4());
    statement.bindLong(21, model.getIntArg5());
    statement.bindStringOrNull(22, model.getStringArg1());
    statement.bindStringOrNull(23, model.getStringArg2());
    statement.bindStringOrNull(24, model.getStringArg3());
    statement.bindDouble(25, model.getDoubleArg1());
    statement.bindDouble(26, model.getDoubleArg2());
    statement.bindDouble(27, model.getDoubleArg3());
    statement.bindNumberOrNull(28, model.getNo());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SubDeviceBean model) {
    statement.bindNumberOrNull(1, model.getNo());
  }

  @Override
  public final void updateAutoIncrement(SubDeviceBean model, Number id) {
    model.setNo(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(SubDeviceBean model) {
    return model.getNo();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "no";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SubDeviceBean model) {
    model.setNo(cursor.getLongOrDefault("no", null));
    model.setDeviceNo(cursor.getLongOrDefault("deviceNo", null));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setParentCode(cursor.getStringOrDefault("parentCode"));
    model.setName(cursor.getStringOrDefault("name"));
    // The two booleans are read by index: a missing column (index -1) or an SQL NULL becomes
    // false, not an error.
    int index_visibility = cursor.getColumnIndex("visibility");
    if (index_visibility != -1 && !cursor.isNull(index_visibility)) {
      model.setVisibility(cursor.getBoolean(index_visibility));
    } else {
      model.setVisibility(false);
    }
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setSubType(cursor.getIntOrDefault("subType"));
    int index_enable = cursor.getColumnIndex("enable");
    if (index_enable != -1 && !cursor.isNull(index_enable)) {
      model.setEnable(cursor.getBoolean(index_enable));
    } else {
      model.setEnable(false);
    }
    model.setSource(cursor.getIntOrDefault("source"));
    model.setPowers(cursor.getStringOrDefault("powers"));
    model.setWeekdays(cursor.getStringOrDefault("weekdays"));
    model.setPeriods(cursor.getStringOrDefault("periods"));
    // Read with the single-argument getter, unlike no and deviceNo, so a missing or NULL value
    // gets the cursor's default instead of null.
    model.setDeviceSwitchState(cursor.getLongOrDefault("deviceSwitchState"));
    model.setAbility(cursor.getStringOrDefault("ability"));
    model.setIntArg1(cursor.getIntOrDefault("intArg1"));
    model.setIntArg2(cursor.getIntOrDefault("intArg2"));
    model.setIntArg3(cursor.getIntOrDefault("intArg3"));
    model.setIntArg4(cursor.getIntOrDefault("intArg4"));
    model.setIntArg5(cursor.getIntOrDefault("intArg5"));
    model.setStringArg1(cursor.getStringOrDefault("stringArg1"));
    model.setStringArg2(cursor.getStringOrDefault("stringArg2"));
    model.setStringArg3(cursor.getStringOrDefault("stringArg3"));
    model.setDoubleArg1(cursor.getDoubleOrDefault("doubleArg1"));
    model.setDoubleArg2(cursor.getDoubleOrDefault("doubleArg2"));
    model.setDoubleArg3(cursor.getDoubleOrDefault("doubleArg3"));
  }

  @Override
  public final boolean exists(SubDeviceBean model, DatabaseWrapper wrapper) {
    // The null check must come first, because the comparison `model.getNo() > 0` unboxes and would
    // throw on null.
    return ((model.getNo() != null && model.getNo() > 0) || model.getNo() == null) && SQLite.selectCountOf().from(SubDeviceBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SubDeviceBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(no.eq(model.getNo()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`no`": {
        return no;
      }
      case "`deviceNo`": {
        return deviceNo;
      }
      case "`code`": {
        return code;
      }
      case "`parentCode`": {
        return parentCode;
      }
      case "`name`": {
        return name;
      }
      case "`visibility`": {
        return visibility;
      }
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`subType`": {
        return subType;
      }
      case "`enable`": {
        return enable;
      }
      case "`source`": {
        return source;
      }
      case "`powers`": {
        return powers;
      }
      case "`weekdays`": {
        return weekdays;
      }
      case "`periods`": {
        return periods;
      }
      case "`deviceSwitchState`": {
        return deviceSwitchState;
      }
      case "`ability`": {
        return ability;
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
      case "`intArg5`": {
        return intArg5;
      }
      case "`stringArg1`": {
        return stringArg1;
      }
      case "`stringArg2`": {
        return stringArg2;
      }
      case "`stringArg3`": {
        return stringArg3;
      }
      case "`doubleArg1`": {
        return doubleArg1;
      }
      case "`doubleArg2`": {
        return doubleArg2;
      }
      case "`doubleArg3`": {
        return doubleArg3;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // NO ACTION on both update and delete means deleting a Device does not delete or change its
    // sub-device rows.
    return "CREATE TABLE IF NOT EXISTS `tb_sub_device_2`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceNo` INTEGER, `code` TEXT, `parentCode` TEXT, `name` TEXT, `visibility` INTEGER, `id` INTEGER, `type` INTEGER, `subType` INTEGER, `enable` INTEGER, `source` INTEGER, `powers` TEXT, `weekdays` TEXT, `periods` TEXT, `deviceSwitchState` INTEGER, `ability` TEXT, `intArg1` INTEGER, `intArg2` INTEGER, `intArg3` INTEGER, `intArg4` INTEGER, `intArg5` INTEGER, `stringArg1` TEXT, `stringArg2` TEXT, `stringArg3` TEXT, `doubleArg1` REAL, `doubleArg2` REAL, `doubleArg3` REAL, UNIQUE(`deviceNo`,`id`,`type`,`subType`,`source`) ON CONFLICT REPLACE, FOREIGN KEY(`deviceNo`) REFERENCES "
        + FlowManager.getTableName(Device.class) + "(`no`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `tb_sub_device_2`(`deviceNo`,`code`,`parentCode`,`name`,`visibility`,`id`,`type`,`subType`,`enable`,`source`,`powers`,`weekdays`,`periods`,`deviceSwitchState`,`ability`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`stringArg1`,`stringArg2`,`stringArg3`,`doubleArg1`,`doubleArg2`,`doubleArg3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `tb_sub_device_2`(`no`,`deviceNo`,`code`,`parentCode`,`name`,`visibility`,`id`,`type`,`subType`,`enable`,`source`,`powers`,`weekdays`,`periods`,`deviceSwitchState`,`ability`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`stringArg1`,`stringArg2`,`stringArg3`,`doubleArg1`,`doubleArg2`,`doubleArg3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `tb_sub_device_2` SET `no`=?,`deviceNo`=?,`code`=?,`parentCode`=?,`name`=?,`visibility`=?,`id`=?,`type`=?,`subType`=?,`enable`=?,`source`=?,`powers`=?,`weekdays`=?,`periods`=?,`deviceSwitchState`=?,`ability`=?,`intArg1`=?,`intArg2`=?,`intArg3`=?,`intArg4`=?,`intArg5`=?,`stringArg1`=?,`stringArg2`=?,`stringArg3`=?,`doubleArg1`=?,`doubleArg2`=?,`doubleArg3`=? WHERE `no`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `tb_sub_device_2` WHERE `no`=?";
  }

  @Override
  public final SubDeviceBean newInstance() {
    return new SubDeviceBean();
  }

  @Override
  public final ModelSaver<SubDeviceBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<SubDeviceBean>();
  }
}
