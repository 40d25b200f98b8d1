// Stand-in for the maker's SDK: the SDK's preferences (the no-login visitor account).
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.publico.common.SDKVariates;

public class SpUtil {
    private static final String PREFS = "qv_sdk_sp";
    private static final String KEY_NO_LOGIN_USER_NAME = "no_login_user_name";
    private static final String KEY_NO_LOGIN_PASSWORD = "no_login_password";

    private static class SingletonHolder {
        private static final SpUtil instance = new SpUtil();
    }

    public static SpUtil getInstance() {
        return SingletonHolder.instance;
    }

    private SharedPreferences prefs() {
        return SDKVariates.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getNoLoginUserName() {
        return prefs().getString(KEY_NO_LOGIN_USER_NAME, "");
    }

    public void setNoLoginUserName(String userName) {
        prefs().edit().putString(KEY_NO_LOGIN_USER_NAME, userName).apply();
    }

    /**
     * The visitor account's password, as its SHA-256.
     */
    public String getNoLoginPassword() {
        return prefs().getString(KEY_NO_LOGIN_PASSWORD, "");
    }

    public void setNoLoginPassword(String password) {
        prefs().edit().putString(KEY_NO_LOGIN_PASSWORD, password).apply();
    }
}
