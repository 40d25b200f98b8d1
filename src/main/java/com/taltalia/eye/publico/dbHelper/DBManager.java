/*
 * Stores added devices and per-channel stream choices in a local SQLite database, and keeps device
 * rows apart by the current login name. One shared instance opens a writable database in its
 * constructor, and every read and write goes through that handle until closeDB. Devices are
 * written with a positional insert, so the value order must follow the DeviceBook column order
 * defined in MyDataBaseHelper. Reads map columns back by name. Every DeviceBook query, update and
 * delete filters on loginName, so changing it with setLoginName changes which rows all later calls
 * see; streamTypeTable rows are not filtered by login.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltalia.eye.publico.common.AppVariate;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	/**
	 * Created lazily by getInstance and reused afterwards, so the Context of the first call is the
	 * one the helper keeps.
	 */
	private static DBManager dbManager;
	/**
	 * Value stored in the loginUserName column and used to filter DeviceBook rows: "visitor" in
	 * no-login mode, otherwise the account name.
	 */
	private String loginName;
	private MyDataBaseHelper helper;
	private SQLiteDatabase db;

	public DBManager(Context context) {
		if (AppVariate.isNoLoginMode()){
			loginName = "visitor";
		}else {
			// An empty account is stored as the text "null", so all users with an empty account
			// share one set of rows.
			loginName = AppVariate.getUser().getAccount().equals("") ? "null" : AppVariate.getUser().getAccount();
		}
		helper = new MyDataBaseHelper(context);
		// Opening the writable database is what makes the helper run onCreate on first use, or
		// onUpgrade after a version change.
		db = helper.getWritableDatabase();
	}

	/**
	 * The first call builds the instance; later calls return it and ignore their context argument.
	 */
	public static DBManager getInstance(Context context) {
		if (dbManager == null) {
			dbManager = new DBManager(context);
		}
		return dbManager;
	}

	public void add(DeviceCardInfo deviceCardInfo) {
		db.beginTransaction(); // 开启事务
		try {
			// No column list is named, so the 17 values bind in table order from id through
			// deviceBindStatus; adding a column needs both this list and CREATE_BOOK changed
			// together.
			db.execSQL("INSERT INTO DeviceBook VALUES(? ,? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] { deviceCardInfo.getId(), loginName, deviceCardInfo.getDevName(), deviceCardInfo.getCloudType()
							, deviceCardInfo.getUId(), deviceCardInfo.getUsername(), deviceCardInfo.getPassword()
							, deviceCardInfo.getPreviewStream(), deviceCardInfo.getPlaybackStream(), deviceCardInfo.getOutAuthCode()
							, deviceCardInfo.getDeviceCategory(), deviceCardInfo.getStreamPort(), deviceCardInfo.getHttpPort()
							, deviceCardInfo.getHttpsPort(), deviceCardInfo.getAddType(), deviceCardInfo.getChannelNum(), deviceCardInfo.getDeviceBindStatus()
					});
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}

	/**
	 * Always inserts without checking for an existing row, so repeating the same uid, cid and
	 * channel leaves duplicate rows.
	 */
	public void addStreamType(String uid, String cid, String channel, int streamType) {
		db.beginTransaction(); // 开启事务
		try {
			db.execSQL("INSERT INTO streamTypeTable VALUES(? ,? ,?, ?)",
					new Object[] {
							uid
						, cid
						, channel
						, streamType
					});
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}

	public void closeDB() {
		db.close();
	}

	/**
	 * Only the current login's copy is removed; rows for the same uId saved under other login
	 * names stay.
	 */
	public void delete(String uid) {
		db.delete("DeviceBook", "loginUserName=? AND uId = ?", new String[] {loginName, uid});
	}

	/**
	 * Not filtered by login or channel, so every channel row for this uid and cid is removed.
	 */
	public void deleteStreamTypeInfo(String uid, String cid) {
		db.delete("streamTypeTable", "uid=? AND cid=?", new String[] {uid, cid});
	}

	public String getLoginName() {
		return loginName;
	}

	/**
	 * Returns an empty list when the current login has no devices; the cursor is closed here after
	 * all rows are copied.
	 */
	public List<DeviceCardInfo> query() {
		ArrayList<DeviceCardInfo> deviceCardInfoList = new ArrayList<>();
		DeviceCardInfo deviceCardInfo;
		Cursor c = queryTheCursor();
		while (c.moveToNext()) {
			deviceCardInfo = new DeviceCardInfo();
			deviceCardInfo.setId(c.getInt(c.getColumnIndex("id")));
			deviceCardInfo.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
			deviceCardInfo.setDevName(c.getString(c.getColumnIndex("devName")));
			deviceCardInfo.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
			deviceCardInfo.setUId(c.getString(c.getColumnIndex("uId")));
			deviceCardInfo.setUsername(c.getString(c.getColumnIndex("username")));
			deviceCardInfo.setPassword(c.getString(c.getColumnIndex("password")));
			deviceCardInfo.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
			deviceCardInfo.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
			deviceCardInfo.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
			deviceCardInfo.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
			deviceCardInfo.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
			deviceCardInfo.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
			deviceCardInfo.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
			deviceCardInfo.setAddType(c.getInt(c.getColumnIndex("addType")));
			deviceCardInfo.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
			deviceCardInfo.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
			deviceCardInfoList.add(deviceCardInfo);
		}
		c.close();
		return deviceCardInfoList;
	}

	/**
	 * When no row matches, this returns a new DeviceCardInfo with default field values, not null;
	 * if several rows match, each overwrites the same object, so the last row wins.
	 */
	public DeviceCardInfo queryForUid(String uId) {
		Cursor c = db.rawQuery("SELECT * FROM DeviceBook where loginUserName=? AND uId=?",
				new String[] {loginName, uId});
		DeviceCardInfo deviceCardInfo = new DeviceCardInfo();
		while (c.moveToNext()) {
			deviceCardInfo.setId(c.getInt(c.getColumnIndex("id")));
			deviceCardInfo.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
			deviceCardInfo.setDevName(c.getString(c.getColumnIndex("devName")));
			deviceCardInfo.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
			deviceCardInfo.setUId(c.getString(c.getColumnIndex("uId")));
			deviceCardInfo.setUsername(c.getString(c.getColumnIndex("username")));
			deviceCardInfo.setPassword(c.getString(c.getColumnIndex("password")));
			deviceCardInfo.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
			deviceCardInfo.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
			deviceCardInfo.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
			deviceCardInfo.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
			deviceCardInfo.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
			deviceCardInfo.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
			deviceCardInfo.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
			deviceCardInfo.setAddType(c.getInt(c.getColumnIndex("addType")));
			deviceCardInfo.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
			deviceCardInfo.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
		}
		c.close();
		return deviceCardInfo;
	}

	/**
	 * As with queryForUid, a miss returns an empty StreamTypeChange, and duplicate rows leave the
	 * values of the last one.
	 */
	public StreamTypeChange queryStreamType(String uid, String cid, String channel) {
		Cursor c = db.rawQuery("SELECT * FROM streamTypeTable where uid=? AND cid=? AND channel=?",
				new String[] {uid, cid, channel});
		StreamTypeChange streamTypeChange = new StreamTypeChange();
		while (c.moveToNext()) {
			streamTypeChange.setUid(c.getString(c.getColumnIndex("uid")));
			streamTypeChange.setCid(c.getString(c.getColumnIndex("cid")));
			streamTypeChange.setChannel(c.getString(c.getColumnIndex("channel")));
			streamTypeChange.setStreamType(c.getInt(c.getColumnIndex("streamType")));
		}
		c.close();
		return streamTypeChange;
	}

	/**
	 * The caller owns the returned cursor and must close it, as query does.
	 */
	public Cursor queryTheCursor() {
		return db.rawQuery("SELECT * FROM DeviceBook where loginUserName=?", new String[] {loginName});
	}

	/**
	 * Changes the filter for every later DeviceBook call on the shared instance.
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * Updates only rows of the current login; if none match, nothing is written and no row is
	 * inserted.
	 */
	public void updateDevNameAndState(int state, String deviceName, String authCode, String uid) {
		ContentValues values = new ContentValues();
		values.put("deviceBindStatus", state);
		values.put("devName", deviceName);
		values.put("outAuthCode", authCode);
		db.update("DeviceBook", values, "loginUserName=? AND uId=?",
				new String[] {loginName, uid});
	}

	public void updateDeviceBindState(int state, String uid) {
		ContentValues values = new ContentValues();
		values.put("deviceBindStatus", state);
		db.update("DeviceBook", values, "loginUserName=? AND uId=?",
				new String[] {loginName, uid});
	}

	public void updateDeviceName(String uid, String deviceName, String authCode) {
		ContentValues values = new ContentValues();
		values.put("devName", deviceName);
		values.put("outAuthCode", authCode);
		db.update("DeviceBook", values, "loginUserName=? AND uId=?",
				new String[] {loginName, uid});
	}

	/**
	 * Only changes existing rows; with no match, zero rows are updated, so a new choice needs
	 * addStreamType instead.
	 */
	public void updateStreamType(String uid, String cid, String channel, int streamType) {
		ContentValues values = new ContentValues();
		values.put("streamType", streamType);
		db.update("streamTypeTable", values, "uid=? AND cid=? AND channel=?",
				new String[] {uid, cid, channel});
	}
}
