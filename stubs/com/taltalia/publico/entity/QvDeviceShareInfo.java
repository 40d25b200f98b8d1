// Stand-in for the maker's SDK: one share of a device as its owner sees it (to whom, what, when, answered or not).
package com.taltalia.publico.entity;

public class QvDeviceShareInfo {
    private final String uid;
    private final String userId;
    private final String account;
    private final String nickName;
    private final String powers;
    private final String periods;
    private final String weekdays;
    /**
     * 0 waiting for the answer, 1 accepted, 2 refused.
     */
    private final int status;

    public QvDeviceShareInfo(String uid, String userId, String account, String nickName, String powers, String periods,
                             String weekdays, int status) {
        this.uid = uid;
        this.userId = userId;
        this.account = account;
        this.nickName = nickName;
        this.powers = powers;
        this.periods = periods;
        this.weekdays = weekdays;
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPowers() {
        return powers;
    }

    public String getPeriods() {
        return periods;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public int getStatus() {
        return status;
    }
}
