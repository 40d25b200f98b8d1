/*
 * Holds one account's saved device order as a single text value, stored in the `SortDevIdResult`
 * table with account as the key.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/** An account's device order: the cids as a JSON array, one row per account. */
@Table
public class SortDevIdResult extends BaseModel {
    private String account;
    /**
     * The whole order is kept in one string; nothing here checks its content.
     */
    private String sortJsonResult;

    public SortDevIdResult() {
    }

    /**
     * Neither argument is checked, so either may be null.
     */
    public SortDevIdResult(String account, String sortJsonResult) {
        this.account = account;
        this.sortJsonResult = sortJsonResult;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSortJsonResult() {
        return sortJsonResult;
    }

    public void setSortJsonResult(String sortJsonResult) {
        this.sortJsonResult = sortJsonResult;
    }
}
