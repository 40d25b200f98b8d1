/*
 * Holds one AccountBook row. The shorter constructors fill the missing fields with defaults, so
 * every non-null String is always set.
 */
package com.taltalia.eye.publico.dbAccountHelper

class AccountInfo {
    /**
     * Stays null unless the six-argument constructor supplies it, which lets an insert take a
     * database-assigned id.
     */
    var id: Int?= null//ID
    var loginUserName: String //用户名
    var password: String//密码
    var code: String
    /**
     * Stays 0 in the constructors that take no loginType.
     */
    var loginType = 0//登录类型
    var value3: String

    /**
     * code is empty only in this two-argument form. value3 is empty in every form except the
     * six-argument one.
     */
    constructor(loginUserName: String, password: String) {
        this.code = ""
        this.value3 = ""
        this.loginUserName = loginUserName
        this.password = password
    }

    constructor(loginUserName: String, password: String, code: String) {
        this.value3 = ""
        this.loginUserName = loginUserName
        this.password = password
        this.code = code
    }

    constructor(
        loginUserName: String,
        password: String,
        code: String,
        loginType: Int
    ) {
        this.value3 = ""
        this.loginUserName = loginUserName
        this.password = password
        this.code = code
        this.loginType = loginType
    }

    constructor(
        id: Int?,
        loginUserName: String,
        password: String,
        code: String,
        loginType: Int,
        value3: String
    ) {
        this.id = id
        this.loginUserName = loginUserName
        this.password = password
        this.code = code
        this.loginType = loginType
        this.value3 = value3
    }
}
