/*
 * Maps Device objects to rows of the SQLite `Device` table and back: twenty-six data columns plus
 * `no`, an auto-increment integer key. The plain insert leaves `no` out, so SQLite assigns it and
 * updateAutoIncrement writes it back into the model. The compiled insert, update and delete name
 * `no` explicitly. exists, update and delete all find a row by `no` alone, so cid is not a key
 * here. Three nullable Integer fields and the boolean alarm switch have their own null handling on
 * write and on read.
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
 * Adapter between Device and the `Device` table. The bind methods, the queries and the cursor
 * loader share one column order: `no` (the key the database assigns), then the data columns.
 */
public final class Device_Table extends ModelAdapter<Device> {
  /**
   * A Long property, so a model that has not been saved yet can carry null as its key.
   */
  public static final Property<Long> no = new Property<Long>(Device.class, "no");

  public static final Property<String> cid = new Property<String>(Device.class, "cid");

  public static final Property<Integer> addType = new Property<Integer>(Device.class, "addType");

  public static final Property<String> deviceName = new Property<String>(Device.class, "deviceName");

  public static final Property<String> memoName = new Property<String>(Device.class, "memoName");

  public static final Property<String> devUserName = new Property<String>(Device.class, "devUserName");

  public static final Property<String> devPassword = new Property<String>(Device.class, "devPassword");

  public static final Property<String> authCode = new Property<String>(Device.class, "authCode");

  public static final Property<String> defaultOutAuthCode = new Property<String>(Device.class, "defaultOutAuthCode");

  public static final Property<Integer> channelNum = new Property<Integer>(Device.class, "channelNum");

  public static final Property<Integer> cloudType = new Property<Integer>(Device.class, "cloudType");

  public static final Property<String> deviceType = new Property<String>(Device.class, "deviceType");

  public static final Property<Integer> deviceCategory = new Property<Integer>(Device.class, "deviceCategory");

  public static final Property<Integer> deviceModel = new Property<Integer>(Device.class, "deviceModel");

  public static final Property<String> fisheyeDeviceModel = new Property<String>(Device.class, "fisheyeDeviceModel");

  public static final Property<Integer> port = new Property<Integer>(Device.class, "port");

  public static final Property<Integer> httpPort = new Property<Integer>(Device.class, "httpPort");

  public static final Property<Integer> httpsPort = new Property<Integer>(Device.class, "httpsPort");

  public static final Property<Integer> cgiPort = new Property<Integer>(Device.class, "cgiPort");

  public static final Property<Integer> previewStream = new Property<Integer>(Device.class, "previewStream");

  public static final Property<Integer> playbackStream = new Property<Integer>(Device.class, "playbackStream");

  public static final Property<Integer> audioSet = new Property<Integer>(Device.class, "audioSet");

  public static final Property<Integer> disarm = new Property<Integer>(Device.class, "disarm");

  public static final Property<Boolean> alarmOpenSwitch = new Property<Boolean>(Device.class, "alarmOpenSwitch");

  public static final Property<Integer> shareStatus = new Property<Integer>(Device.class, "shareStatus");

  public static final Property<Integer> deviceBindState = new Property<Integer>(Device.class, "deviceBindState");

  /**
   * A text column despite the is-prefix; it is stored and read as a string.
   */
  public static final Property<String> isSupportConfig = new Property<String>(Device.class, "isSupportConfig");

  /**
   * Listed in the column order of getCreationQuery and the compiled insert, with `no` first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {no,cid,addType,deviceName,memoName,devUserName,devPassword,authCode,defaultOutAuthCode,channelNum,cloudType,deviceType,deviceCategory,deviceModel,fisheyeDeviceModel,port,httpPort,httpsPort,cgiPort,previewStream,playbackStream,audioSet,disarm,alarmOpenSwitch,shareStatus,deviceBindState,isSupportConfig};

  public Device_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Device> getModelClass() {
    return Device.class;
  }

  @Override
  public final String getTableName() {
    return "`Device`";
  }

  /**
   * Binds the 26 data columns at start+1 to start+26. Called with start 0, it fills the plain
   * insert's 26 placeholders. bindToStatement calls it with start 1, so the values land at 2 to
   * 27, after `no`. Changing this order without changing the query strings shifts every value into
   * the wrong column.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Device model, int start) {
    statement.bindStringOrNull(start + 1, model.getCid());
    statement.bindLong(start + 2, model.getAddType());
    statement.bindStringOrNull(start + 3, model.getDeviceName());
    statement.bindStringOrNull(start + 4, model.getMemoName());
    statement.bindStringOrNull(start + 5, model.getDevUserName());
    statement.bindStringOrNull(start + 6, model.getDevPassword());
    statement.bindStringOrNull(start + 7, model.getAuthCode());
    statement.bindStringOrNull(start + 8, model.getDefaultOutAuthCode());
    statement.bindLong(start + 9, model.getChannelNum());
    statement.bindLong(start + 10, model.getCloudType());
    statement.bindStringOrNull(start + 11, model.getDeviceType());
    statement.bindLong(start + 12, model.getDeviceCategory());
    statement.bindLong(start + 13, model.getDeviceModel());
    statement.bindStringOrNull(start + 14, model.getFisheyeDeviceModel());
    statement.bindLong(start + 15, model.getPort());
    statement.bindLong(start + 16, model.getHttpPort());
    statement.bindLong(start + 17, model.getHttpsPort());
    statement.bindLong(start + 18, model.getCgiPort());
    statement.bindLong(start + 19, model.getPreviewStream());
    statement.bindLong(start + 20, model.getPlaybackStream());
    // audioSet, disarm and deviceBindState go through bindNumberOrNull, so a null Integer is
    // stored as SQL NULL rather than a number.
    statement.bindNumberOrNull(start + 21, model.getAudioSet());
    statement.bindNumberOrNull(start + 22, model.getDisarm());
    // The boolean is stored as 1 or 0; loadFromCursor reads it back with getBoolean.
    statement.bindLong(start + 23, model.isAlarmOpenSwitch() ? 1L : 0L);
    statement.bindLong(start + 24, model.getShareStatus());
    statement.bindNumberOrNull(start + 25, model.getDeviceBindState());
    statement.bindStringOrNull(start + 26, model.getIsSupportConfig());
  }

  /**
   * `no` is left out here, matching the plain insert, so the database picks the key; values go in
   * by column name, so their order does not matter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Device model) {
    values.put("`cid`", model.getCid());
    values.put("`addType`", model.getAddType());
    values.put("`deviceName`", model.getDeviceName());
    values.put("`memoName`", model.getMemoName());
    values.put("`devUserName`", model.getDevUserName());
    values.put("`devPassword`", model.getDevPassword());
    values.put("`authCode`", model.getAuthCode());
    values.put("`defaultOutAuthCode`", model.getDefaultOutAuthCode());
    values.put("`channelNum`", model.getChannelNum());
    values.put("`cloudType`", model.getCloudType());
    values.put("`deviceType`", model.getDeviceType());
    values.put("`deviceCategory`", model.getDeviceCategory());
    values.put("`deviceModel`", model.getDeviceModel());
    values.put("`fisheyeDeviceModel`", model.getFisheyeDeviceModel());
    values.put("`port`", model.getPort());
    values.put("`httpPort`", model.getHttpPort());
    values.put("`httpsPort`", model.getHttpsPort());
    values.put("`cgiPort`", model.getCgiPort());
    values.put("`previewStream`", model.getPreviewStream());
    values.put("`playbackStream`", model.getPlaybackStream());
    values.put("`audioSet`", model.getAudioSet());
    values.put("`disarm`", model.getDisarm());
    values.put("`alarmOpenSwitch`", model.isAlarmOpenSwitch() ? 1 : 0);
    values.put("`shareStatus`", model.getShareStatus());
    values.put("`deviceBindState`", model.getDeviceBindState());
    values.put("`isSupportConfig`", model.getIsSupportConfig());
  }

  /**
   * Used with the compiled insert: `no` at position 1, possibly null, then the data columns from
   * position 2.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Device model) {
    // A null key goes in as NULL, which SQLite replaces with a new id for an INTEGER PRIMARY KEY
    // column.
    statement.bindNumberOrNull(1, model.getNo());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Adds `no` ahead of the data columns, unlike bindToInsertValues.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Device model) {
    values.put("`no`", model.getNo());
    bindToInsertValues(values, model);
  }

  /**
   * 28 positions: `no` and the 26 data columns for SET (1 to 27), then `no` again for WHERE (28).
   * Both uses read the same getNo(), so the row keeps its key. With a null key, the WHERE clause
   * `no`=NULL matches no row in SQLite.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Device model) {
    statement.bindNumberOrNull(1, model.getNo());
    statement.bindStringOrNull(2, model.getCid());
    statement.bindLong(3, model.getAddType());
    statement.bindStringOrNull(4, model.getDeviceName());
    statement.bindStringOrNull(5, model.getMemoName());
    statement.bindStringOrNull(6, model.getDevUserName());
    statement.bindStringOrNull(7, model.getDevPassword());
    statement.bindStringOrNull(8, model.getAuthCode());
    statement.bindStringOrNull(9, model.getDefaultOutAuthCode());
    statement.bindLong(10, model.getChannelNum());
    statement.bindLong(11, model.getCloudType());
    statement.bindStringOrNull(12, model.getDeviceType());
    statement.bindLong(13, model.getDeviceCategory());
    statement.bindLong(14, model.getDeviceModel());
    statement.bindStringOrNull(15, model.getFisheyeDeviceModel());
    statement.bindLong(16, model.getPort());
    statement.bindLong(17, model.getHttpPort());
    statement.bindLong(18, model.getHttpsPort());
    statement.bindLong(19, model.getCgiPort());
    statement.bindLong(20, model.getPreviewStream());
    statement.bindLong(21, model.getPlaybackStream());
    statement.bindNumberOrNull(22, model.getAudioSet());
    statement.bindNumberOrNull(23, model.getDisarm());
    statement.bindLong(24, model.isAlarmOpenSwitch() ? 1L : 0L);
    statement.bindLong(25, model.getShareStatus());
    statement.bindNumberOrNull(26, model.getDeviceBindState());
    statement.bindStringOrNull(27, model.getIsSupportConfig());
    statement.bindNumberOrNull(28, model.getNo());
  }

  /**
   * Deletes by `no` alone; a model whose key is null matches no row.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Device model) {
    statement.bindNumberOrNull(1, model.getNo());
  }

  /**
   * Takes the id the database gave the inserted row. Later update, delete and exists calls depend
   * on it, because they find the row by `no`.
   */
  @Override
  public final void updateAutoIncrement(Device model, Number id) {
    // longValue() turns whatever Number type arrives into the model's Long.
    model.setNo(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(Device model) {
    return model.getNo();
  }

  /**
   * Must match the key column name in getCreationQuery.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "no";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Reads every column by name, so the cursor's column order does not matter; an absent or null
   * column gives the cursor's default instead of throwing.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Device model) {
    // The null default keeps an unknown key null rather than 0.
    model.setNo(cursor.getLongOrDefault("no", null));
    model.setCid(cursor.getStringOrDefault("cid"));
    model.setAddType(cursor.getIntOrDefault("addType"));
    model.setDeviceName(cursor.getStringOrDefault("deviceName"));
    model.setMemoName(cursor.getStringOrDefault("memoName"));
    model.setDevUserName(cursor.getStringOrDefault("devUserName"));
    model.setDevPassword(cursor.getStringOrDefault("devPassword"));
    model.setAuthCode(cursor.getStringOrDefault("authCode"));
    model.setDefaultOutAuthCode(cursor.getStringOrDefault("defaultOutAuthCode"));
    model.setChannelNum(cursor.getIntOrDefault("channelNum"));
    model.setCloudType(cursor.getIntOrDefault("cloudType"));
    model.setDeviceType(cursor.getStringOrDefault("deviceType"));
    model.setDeviceCategory(cursor.getIntOrDefault("deviceCategory"));
    model.setDeviceModel(cursor.getIntOrDefault("deviceModel"));
    model.setFisheyeDeviceModel(cursor.getStringOrDefault("fisheyeDeviceModel"));
    model.setPort(cursor.getIntOrDefault("port"));
    model.setHttpPort(cursor.getIntOrDefault("httpPort"));
    model.setHttpsPort(cursor.getIntOrDefault("httpsPort"));
    model.setCgiPort(cursor.getIntOrDefault("cgiPort"));
    model.setPreviewStream(cursor.getIntOrDefault("previewStream"));
    model.setPlaybackStream(cursor.getIntOrDefault("playbackStream"));
    // The three nullable Integers are read as Long with a null default and narrowed to int, so
    // NULL stays null instead of turning into 0. For example, a stored 2 gives Integer 2 and a
    // stored NULL gives null.
    Long audioSetValue = cursor.getLongOrDefault("audioSet", null);
    model.setAudioSet(audioSetValue == null ? null : audioSetValue.intValue());
    Long disarmValue = cursor.getLongOrDefault("disarm", null);
    model.setDisarm(disarmValue == null ? null : disarmValue.intValue());
    // A missing column (index -1) and a NULL value both read as false.
    int index_alarmOpenSwitch = cursor.getColumnIndex("alarmOpenSwitch");
    if (index_alarmOpenSwitch != -1 && !cursor.isNull(index_alarmOpenSwitch)) {
      model.setAlarmOpenSwitch(cursor.getBoolean(index_alarmOpenSwitch));
    } else {
      model.setAlarmOpenSwitch(false);
    }
    model.setShareStatus(cursor.getIntOrDefault("shareStatus"));
    Long deviceBindStateValue = cursor.getLongOrDefault("deviceBindState", null);
    model.setDeviceBindState(deviceBindStateValue == null ? null : deviceBindStateValue.intValue());
    model.setIsSupportConfig(cursor.getStringOrDefault("isSupportConfig"));
  }

  /**
   * Skips the query for a key of 0 or below and answers false; for a positive or null key it runs
   * the count query on the primary clause. For example, no=0 gives false at once, and no=7 is true
   * only if row 7 exists.
   */
  @Override
  public final boolean exists(Device model, DatabaseWrapper wrapper) {
    return ((model.getNo() != null && model.getNo() > 0) || model.getNo() == null) && SQLite.selectCountOf().from(Device.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Device model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Compares with the model's current key, so a model whose key was changed after loading points
    // at another row.
    clause.and(no.eq(model.getNo()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both cid and `cid` reach the cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`no`": {
        return no;
      }
      case "`cid`": {
        return cid;
      }
      case "`addType`": {
        return addType;
      }
      case "`deviceName`": {
        return deviceName;
      }
      case "`memoName`": {
        return memoName;
      }
      case "`devUserName`": {
        return devUserName;
      }
      case "`devPassword`": {
        return devPassword;
      }
      case "`authCode`": {
        return authCode;
      }
      case "`defaultOutAuthCode`": {
        return defaultOutAuthCode;
      }
      case "`channelNum`": {
        return channelNum;
      }
      case "`cloudType`": {
        return cloudType;
      }
      case "`deviceType`": {
        return deviceType;
      }
      case "`deviceCategory`": {
        return deviceCategory;
      }
      case "`deviceModel`": {
        return deviceModel;
      }
      case "`fisheyeDeviceModel`": {
        return fisheyeDeviceModel;
      }
      case "`port`": {
        return port;
      }
      case "`httpPort`": {
        return httpPort;
      }
      case "`httpsPort`": {
        return httpsPort;
      }
      case "`cgiPort`": {
        return cgiPort;
      }
      case "`previewStream`": {
        return previewStream;
      }
      case "`playbackStream`": {
        return playbackStream;
      }
      case "`audioSet`": {
        return audioSet;
      }
      case "`disarm`": {
        return disarm;
      }
      case "`alarmOpenSwitch`": {
        return alarmOpenSwitch;
      }
      case "`shareStatus`": {
        return shareStatus;
      }
      case "`deviceBindState`": {
        return deviceBindState;
      }
      case "`isSupportConfig`": {
        return isSupportConfig;
      }
      default: {
        // An unknown name throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out increasing keys that are not reused after a delete. No
    // other column has a constraint, so the schema lets two rows hold the same cid.
    return "CREATE TABLE IF NOT EXISTS `Device`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `addType` INTEGER, `deviceName` TEXT, `memoName` TEXT, `devUserName` TEXT, `devPassword` TEXT, `authCode` TEXT, `defaultOutAuthCode` TEXT, `channelNum` INTEGER, `cloudType` INTEGER, `deviceType` TEXT, `deviceCategory` INTEGER, `deviceModel` INTEGER, `fisheyeDeviceModel` TEXT, `port` INTEGER, `httpPort` INTEGER, `httpsPort` INTEGER, `cgiPort` INTEGER, `previewStream` INTEGER, `playbackStream` INTEGER, `audioSet` INTEGER, `disarm` INTEGER, `alarmOpenSwitch` INTEGER, `shareStatus` INTEGER, `deviceBindState` INTEGER, `isSupportConfig` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // 26 placeholders without `no`, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `Device`(`cid`,`addType`,`deviceName`,`memoName`,`devUserName`,`devPassword`,`authCode`,`defaultOutAuthCode`,`channelNum`,`cloudType`,`deviceType`,`deviceCategory`,`deviceModel`,`fisheyeDeviceModel`,`port`,`httpPort`,`httpsPort`,`cgiPort`,`previewStream`,`playbackStream`,`audioSet`,`disarm`,`alarmOpenSwitch`,`shareStatus`,`deviceBindState`,`isSupportConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 27 placeholders with `no` first, filled by bindToStatement.
    return "INSERT INTO `Device`(`no`,`cid`,`addType`,`deviceName`,`memoName`,`devUserName`,`devPassword`,`authCode`,`defaultOutAuthCode`,`channelNum`,`cloudType`,`deviceType`,`deviceCategory`,`deviceModel`,`fisheyeDeviceModel`,`port`,`httpPort`,`httpsPort`,`cgiPort`,`previewStream`,`playbackStream`,`audioSet`,`disarm`,`alarmOpenSwitch`,`shareStatus`,`deviceBindState`,`isSupportConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets `no` to the same value it is matched on, so the key does not change.
    return "UPDATE `Device` SET `no`=?,`cid`=?,`addType`=?,`deviceName`=?,`memoName`=?,`devUserName`=?,`devPassword`=?,`authCode`=?,`defaultOutAuthCode`=?,`channelNum`=?,`cloudType`=?,`deviceType`=?,`deviceCategory`=?,`deviceModel`=?,`fisheyeDeviceModel`=?,`port`=?,`httpPort`=?,`httpsPort`=?,`cgiPort`=?,`previewStream`=?,`playbackStream`=?,`audioSet`=?,`disarm`=?,`alarmOpenSwitch`=?,`shareStatus`=?,`deviceBindState`=?,`isSupportConfig`=? WHERE `no`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Device` WHERE `no`=?";
  }

  @Override
  public final Device newInstance() {
    return new Device();
  }

  /**
   * Saves through the auto-increment saver, which works with getAutoIncrementingId and
   * updateAutoIncrement above.
   */
  @Override
  public final ModelSaver<Device> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Device>();
  }
}
