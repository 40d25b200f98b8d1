/*
 * Stores saved login accounts in the local SQLite table AccountBook, which AccountDataBaseHelper
 * creates, and maps its rows to AccountInfo. One shared instance keeps a writable database open
 * from construction. add writes inside a transaction, query reads all rows newest first, and
 * deletions match on loginUserName. The caller must close cursors returned by queryAccount and
 * queryTheCursorDesc.
 */
package com.taltalia.eye.publico.dbAccountHelper

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor

class AccountDBManager(context: Context) {

    private val helper = AccountDataBaseHelper(context)
    /**
     * Opening here runs the helper's onCreate on first use, so the table exists before any call.
     */
    private val db = helper.writableDatabase

    companion object {
        private var dbManager: AccountDBManager? = null
        /**
         * The first call builds the instance. Later calls return that instance and ignore their
         * context.
         */
        fun getInstance(context: Context): AccountDBManager? {
            if (dbManager == null) {
                dbManager = AccountDBManager(context)
            }
            return dbManager
        }
    }
    /**
     * 添加数据
     */
    fun add(accountInfo: AccountInfo) {
        db.beginTransaction() // 开始事务
        try {
            // Values are positional and must follow the table's column order. A null id lets
            // SQLite assign the next key. If the insert throws, the transaction ends without being
            // marked successful, so it rolls back and the exception propagates.
            db.execSQL(
                "INSERT INTO AccountBook VALUES(? ,? , ?, ?, ?, ?)", arrayOf<Any?>(
                    accountInfo.id,
                    accountInfo.loginUserName,
                    accountInfo.password,
                    accountInfo.code,
                    accountInfo.loginType,
                    accountInfo.value3
                )
            )
            db.setTransactionSuccessful() // 设置事务成功

        } finally {
            db.endTransaction()
        }
    }

    /**
     * 关闭数据库
     */
    fun closeDB() {
        db.close()
    }

    @SuppressLint("Range")
    fun deleteToAccount(loginName: String) {
        val queryAccount = queryAccount(loginName)
        // Every returned row has loginUserName equal to loginName. The first delete therefore
        // removes all of them, and later passes delete nothing.
        while (queryAccount.moveToNext()) {
            deleteUserName(
                queryAccount.getString(
                    queryAccount
                        .getColumnIndex("loginUserName")
                )
            )
        }
        queryAccount.close()
    }

    /**
     * 删除用户
     */
    fun deleteUserName(name: String) {
        // The name has no unique constraint, so this removes every row that has it.
        db.delete("AccountBook", "loginUserName=? ", arrayOf(name))
    }

    /**
     * 查询所有数据
     */
    @SuppressLint("Range")
    fun query(): MutableList<AccountInfo> {
        val accountInfos: MutableList<AccountInfo> = arrayListOf()
        val queryTheCursor = queryTheCursorDesc()
        while (queryTheCursor.moveToNext()) {
            val loginUserName = queryTheCursor.getString(queryTheCursor.getColumnIndex("loginUserName"))
            val password = queryTheCursor.getString(queryTheCursor.getColumnIndex("password"))
            val code = queryTheCursor.getString(queryTheCursor.getColumnIndex("code"))
            val loginType = queryTheCursor.getInt(queryTheCursor.getColumnIndex("loginType"))
            // id and value3 are not read, so each result keeps a null id and an empty value3.
            accountInfos.add(AccountInfo(loginUserName, password, code, loginType))
        }
        queryTheCursor.close()
        return accountInfos
    }

    fun queryAccount(loginName: String): Cursor {
        val c = db.rawQuery(
            "SELECT * FROM AccountBook where loginUserName=?", arrayOf(loginName)
        )
        return c
    }

    /**
     * 查询所有数据(按id降序)
     */
    fun queryTheCursorDesc(): Cursor {
        val c = db.rawQuery("SELECT * FROM AccountBook order by  id desc", null)
        return c
    }

}
