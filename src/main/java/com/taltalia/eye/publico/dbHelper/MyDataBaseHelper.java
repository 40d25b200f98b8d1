/*
 * Defines the schema of the local device database file and creates its two tables the first time
 * it is opened. A version change drops both tables and builds them again, so stored devices and
 * stream choices are discarded on upgrade.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBaseHelper extends SQLiteOpenHelper {

	/**
	 * The column order here is the order in which DBManager.add binds its positional values.
	 */
	public static final String CREATE_BOOK = "create table DeviceBook("
			+ "id integer primary key autoincrement," 
			+ "loginUserName text," 
			+ "devName text," 
			+ "cloudType integer," 
			+ "uId text,"
			+ "username text," 
			+ "password text," 
			+ "previewStream integer," 
			+ "playbackStream integer," 
			+ "outAuthCode text,"
			+ "deviceCategory integer,"
			+ "streamPort integer,"
			+ "httpPort integer,"
			+ "httpsPort integer,"
			+ "addType integer,"
			+ "channelNum integer,"
			+ "deviceBindStatus integer)";

	public static final String CREATE_STREAM_TYPE = "create table streamTypeTable("
			+ "uid text,"
			+ "cid text,"
			+ "channel text,"
			+ "streamType integer)";

	public MyDataBaseHelper(Context context) {
		// Schema version 2; raising it makes SQLiteOpenHelper call onUpgrade on the next open.
		super(context, "localDevice.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase) {
		sqliteDatabase.execSQL(CREATE_BOOK);
		sqliteDatabase.execSQL(CREATE_STREAM_TYPE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both tables are dropped without copying data before onCreate recreates them.
		db.execSQL("drop table if exists DeviceBook");
		db.execSQL("drop table if exists streamTypeTable");
		onCreate(db);
	}

}
