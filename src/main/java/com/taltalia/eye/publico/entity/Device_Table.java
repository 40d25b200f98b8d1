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
 * Adapter between Device and the `Device` table. The bind methods, the queries and the cursor
 * loader share one column order: `no` (the key the database assigns), then the data columns.
 */
public final class Device_Table extends g_2<Device> {
  public static final b_2<Long> no = new b_2<Long>(Device.class, "no");

  public static final b_2<String> cid = new b_2<String>(Device.class, "cid");

  public static final b_2<Integer> addType = new b_2<Integer>(Device.class, "addType");

  public static final b_2<String> deviceName = new b_2<String>(Device.class, "deviceName");

  public static final b_2<String> memoName = new b_2<String>(Device.class, "memoName");

  public static final b_2<String> devUserName = new b_2<String>(Device.class, "devUserName");

  public static final b_2<String> devPassword = new b_2<String>(Device.class, "devPassword");

  public static final b_2<String> authCode = new b_2<String>(Device.class, "authCode");

  public static final b_2<String> defaultOutAuthCode = new b_2<String>(Device.class, "defaultOutAuthCode");

  public static final b_2<Integer> channelNum = new b_2<Integer>(Device.class, "channelNum");

  public static final b_2<Integer> cloudType = new b_2<Integer>(Device.class, "cloudType");

  public static final b_2<String> deviceType = new b_2<String>(Device.class, "deviceType");

  public static final b_2<Integer> deviceCategory = new b_2<Integer>(Device.class, "deviceCategory");

  public static final b_2<Integer> deviceModel = new b_2<Integer>(Device.class, "deviceModel");

  public static final b_2<String> fisheyeDeviceModel = new b_2<String>(Device.class, "fisheyeDeviceModel");

  public static final b_2<Integer> port = new b_2<Integer>(Device.class, "port");

  public static final b_2<Integer> httpPort = new b_2<Integer>(Device.class, "httpPort");

  public static final b_2<Integer> httpsPort = new b_2<Integer>(Device.class, "httpsPort");

  public static final b_2<Integer> cgiPort = new b_2<Integer>(Device.class, "cgiPort");

  public static final b_2<Integer> previewStream = new b_2<Integer>(Device.class, "previewStream");

  public static final b_2<Integer> playbackStream = new b_2<Integer>(Device.class, "playbackStream");

  public static final b_2<Integer> audioSet = new b_2<Integer>(Device.class, "audioSet");

  public static final b_2<Integer> disarm = new b_2<Integer>(Device.class, "disarm");

  public static final b_2<Boolean> alarmOpenSwitch = new b_2<Boolean>(Device.class, "alarmOpenSwitch");

  public static final b_2<Integer> shareStatus = new b_2<Integer>(Device.class, "shareStatus");

  public static final b_2<Integer> deviceBindState = new b_2<Integer>(Device.class, "deviceBindState");

  public static final b_2<String> isSupportConfig = new b_2<String>(Device.class, "isSupportConfig");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {no,cid,addType,deviceName,memoName,devUserName,devPassword,authCode,defaultOutAuthCode,channelNum,cloudType,deviceType,deviceCategory,deviceModel,fisheyeDeviceModel,port,httpPort,httpsPort,cgiPort,previewStream,playbackStream,audioSet,disarm,alarmOpenSwitch,shareStatus,deviceBindState,isSupportConfig};

  public Device_Table(c_2 databaseDefinition) {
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

  @Override
  public final void bindToInsertStatement(o0.g_2 statement, Device model, int start) {
    statement.b(start + 1, model.getCid());
    statement.bindLong(start + 2, model.getAddType());
    statement.b(start + 3, model.getDeviceName());
    statement.b(start + 4, model.getMemoName());
    statement.b(start + 5, model.getDevUserName());
    statement.b(start + 6, model.getDevPassword());
    statement.b(start + 7, model.getAuthCode());
    statement.b(start + 8, model.getDefaultOutAuthCode());
    statement.bindLong(start + 9, model.getChannelNum());
    statement.bindLong(start + 10, model.getCloudType());
    statement.b(start + 11, model.getDeviceType());
    statement.bindLong(start + 12, model.getDeviceCategory());
    statement.bindLong(start + 13, model.getDeviceModel());
    statement.b(start + 14, model.getFisheyeDeviceModel());
    statement.bindLong(start + 15, model.getPort());
    statement.bindLong(start + 16, model.getHttpPort());
    statement.bindLong(start + 17, model.getHttpsPort());
    statement.bindLong(start + 18, model.getCgiPort());
    statement.bindLong(start + 19, model.getPreviewStream());
    statement.bindLong(start + 20, model.getPlaybackStream());
    statement.a(start + 21, model.getAudioSet());
    statement.a(start + 22, model.getDisarm());
    statement.bindLong(start + 23, model.isAlarmOpenSwitch() ? 1L : 0L);
    statement.bindLong(start + 24, model.getShareStatus());
    statement.a(start + 25, model.getDeviceBindState());
    statement.b(start + 26, model.getIsSupportConfig());
  }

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

  @Override
  public final void bindToStatement(o0.g_2 statement, Device model) {
    statement.a(1, model.getNo());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Device model) {
    values.put("`no`", model.getNo());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToUpdateStatement(o0.g_2 statement, Device model) {
    statement.a(1, model.getNo());
    statement.b(2, model.getCid());
    statement.bindLong(3, model.getAddType());
    statement.b(4, model.getDeviceName());
    statement.b(5, model.getMemoName());
    statement.b(6, model.getDevUserName());
    statement.b(7, model.getDevPassword());
    statement.b(8, model.getAuthCode());
    statement.b(9, model.getDefaultOutAuthCode());
    statement.bindLong(10, model.getChannelNum());
    statement.bindLong(11, model.getCloudType());
    statement.b(12, model.getDeviceType());
    statement.bindLong(13, model.getDeviceCategory());
    statement.bindLong(14, model.getDeviceModel());
    statement.b(15, model.getFisheyeDeviceModel());
    statement.bindLong(16, model.getPort());
    statement.bindLong(17, model.getHttpPort());
    statement.bindLong(18, model.getHttpsPort());
    statement.bindLong(19, model.getCgiPort());
    statement.bindLong(20, model.getPreviewStream());
    statement.bindLong(21, model.getPlaybackStream());
    statement.a(22, model.getAudioSet());
    statement.a(23, model.getDisarm());
    statement.bindLong(24, model.isAlarmOpenSwitch() ? 1L : 0L);
    statement.bindLong(25, model.getShareStatus());
    statement.a(26, model.getDeviceBindState());
    statement.b(27, model.getIsSupportConfig());
    statement.a(28, model.getNo());
  }

  @Override
  public final void bindToDeleteStatement(o0.g_2 statement, Device model) {
    statement.a(1, model.getNo());
  }

  @Override
  public final void updateAutoIncrement(Device model, Number id) {
    model.setNo(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(Device model) {
    return model.getNo();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "no";
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(j_2 cursor, Device model) {
    model.setNo(cursor.A("no", null));
    model.setCid(cursor.N("cid"));
    model.setAddType(cursor.m("addType"));
    model.setDeviceName(cursor.N("deviceName"));
    model.setMemoName(cursor.N("memoName"));
    model.setDevUserName(cursor.N("devUserName"));
    model.setDevPassword(cursor.N("devPassword"));
    model.setAuthCode(cursor.N("authCode"));
    model.setDefaultOutAuthCode(cursor.N("defaultOutAuthCode"));
    model.setChannelNum(cursor.m("channelNum"));
    model.setCloudType(cursor.m("cloudType"));
    model.setDeviceType(cursor.N("deviceType"));
    model.setDeviceCategory(cursor.m("deviceCategory"));
    model.setDeviceModel(cursor.m("deviceModel"));
    model.setFisheyeDeviceModel(cursor.N("fisheyeDeviceModel"));
    model.setPort(cursor.m("port"));
    model.setHttpPort(cursor.m("httpPort"));
    model.setHttpsPort(cursor.m("httpsPort"));
    model.setCgiPort(cursor.m("cgiPort"));
    model.setPreviewStream(cursor.m("previewStream"));
    model.setPlaybackStream(cursor.m("playbackStream"));
    Long audioSetValue = cursor.A("audioSet", null);
    model.setAudioSet(audioSetValue == null ? null : audioSetValue.intValue());
    Long disarmValue = cursor.A("disarm", null);
    model.setDisarm(disarmValue == null ? null : disarmValue.intValue());
    int index_alarmOpenSwitch = cursor.getColumnIndex("alarmOpenSwitch");
    if (index_alarmOpenSwitch != -1 && !cursor.isNull(index_alarmOpenSwitch)) {
      model.setAlarmOpenSwitch(cursor.b(index_alarmOpenSwitch));
    } else {
      model.setAlarmOpenSwitch(false);
    }
    model.setShareStatus(cursor.m("shareStatus"));
    Long deviceBindStateValue = cursor.A("deviceBindState", null);
    model.setDeviceBindState(deviceBindStateValue == null ? null : deviceBindStateValue.intValue());
    model.setIsSupportConfig(cursor.N("isSupportConfig"));
  }

  @Override
  public final boolean exists(Device model, i_2 wrapper) {
    return ((model.getNo() != null && model.getNo() > 0) || model.getNo() == null) && o_2.d().b(Device.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(Device model) {
    l_2 clause = l_2.p();
    clause.n(no.e(model.getNo()));
    return clause;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.sql.c_2.p(columnName);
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Device`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `addType` INTEGER, `deviceName` TEXT, `memoName` TEXT, `devUserName` TEXT, `devPassword` TEXT, `authCode` TEXT, `defaultOutAuthCode` TEXT, `channelNum` INTEGER, `cloudType` INTEGER, `deviceType` TEXT, `deviceCategory` INTEGER, `deviceModel` INTEGER, `fisheyeDeviceModel` TEXT, `port` INTEGER, `httpPort` INTEGER, `httpsPort` INTEGER, `cgiPort` INTEGER, `previewStream` INTEGER, `playbackStream` INTEGER, `audioSet` INTEGER, `disarm` INTEGER, `alarmOpenSwitch` INTEGER, `shareStatus` INTEGER, `deviceBindState` INTEGER, `isSupportConfig` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Device`(`cid`,`addType`,`deviceName`,`memoName`,`devUserName`,`devPassword`,`authCode`,`defaultOutAuthCode`,`channelNum`,`cloudType`,`deviceType`,`deviceCategory`,`deviceModel`,`fisheyeDeviceModel`,`port`,`httpPort`,`httpsPort`,`cgiPort`,`previewStream`,`playbackStream`,`audioSet`,`disarm`,`alarmOpenSwitch`,`shareStatus`,`deviceBindState`,`isSupportConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Device`(`no`,`cid`,`addType`,`deviceName`,`memoName`,`devUserName`,`devPassword`,`authCode`,`defaultOutAuthCode`,`channelNum`,`cloudType`,`deviceType`,`deviceCategory`,`deviceModel`,`fisheyeDeviceModel`,`port`,`httpPort`,`httpsPort`,`cgiPort`,`previewStream`,`playbackStream`,`audioSet`,`disarm`,`alarmOpenSwitch`,`shareStatus`,`deviceBindState`,`isSupportConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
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

  @Override
  public final m0.c_2<Device> createSingleModelSaver() {
    return new m0.a_2<Device>();
  }
}
