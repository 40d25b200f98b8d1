/*
 * Creates and opens localAccount.db at schema version 1 with the single AccountBook table.
 * AccountDBManager's positional insert relies on its column order.
 */
package com.taltalia.eye.publico.dbAccountHelper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AccountDataBaseHelper : SQLiteOpenHelper {
    companion object {
        const val CREATE_BOOK = "create table AccountBook(" +
                "id integer primary key autoincrement," +
                "loginUserName text," +
                "password text," +
                "code text," +
                "loginType integer," +
                "value3 text" +
                ")"
    }

    constructor(context: Context): super(context, "localAccount.db", null,1)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_BOOK)
    }

    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        // Upgrading drops the table, so stored accounts are lost before it is recreated.
        db.execSQL("drop table if exists AccountBook")
        onCreate(db)
    }
}
