/*
 * Lazily created singleton holding the remembered account id, name and password. The first
 * getInstance call reads all three from the "app_info" preferences; after that the fields in
 * memory are what counts. Every update writes all three back together, so a value changed by a
 * setter is saved by the next update, whichever method calls it.
 */
package com.taltalia.eye.publico.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * The signed-in account remembered between launches: its id, name and password. Setters change
 * the held values only; update() (or the update* methods) saves them.
 */
public class AppInfo {
    private static final String SP_NAME = "app_info";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully read
     * instance.
     */
    private static volatile AppInfo instance;

    private String accountId;
    private String account;
    private String password;

    private AppInfo() {
        SharedPreferences sp = sp();
        // A key never saved reads as null.
        accountId = sp.getString(KEY_ACCOUNT_ID, null);
        account = sp.getString(KEY_ACCOUNT, null);
        password = sp.getString(KEY_PASSWORD, null);
    }

    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched again on each call; QvBaseApp's instance must exist before first use.
     */
    private static SharedPreferences sp() {
        return QvBaseApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Saves the held values. */
    public synchronized void update() {
        // commit writes synchronously on the caller's thread. putString with null removes the key,
        // so a cleared field reads back as null on the next launch.
        sp().edit()
                .putString(KEY_ACCOUNT_ID, accountId)
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_PASSWORD, password)
                .commit();
    }

    public void updateAppInfo(String accountId, String account, String password) {
        this.accountId = accountId;
        this.account = account;
        this.password = password;
        update();
    }

    /**
     * Saving also writes the held id and account, including any setter changes not yet saved.
     */
    public void updatePassword(String password) {
        this.password = password;
        update();
    }

    /** Forgets the password only (the account is still offered on the login screen). */
    public void clearPassword() {
        this.password = null;
        update();
    }

    /** Forgets the account altogether. */
    public void clearAppInfo() {
        this.accountId = null;
        this.account = null;
        this.password = null;
        update();
    }
}
