package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/** An alarm message the account has read on this phone; one row per account and alarm. */
@Table
public class LocalReadAlarmInfo extends BaseModel {
    private String accountId;
    private String alarmId;

    public LocalReadAlarmInfo() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }
}
