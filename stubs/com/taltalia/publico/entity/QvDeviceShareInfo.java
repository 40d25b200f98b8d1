// Stand-in for the maker's SDK: one share of a device (between whom, what, when, answered or not).
package com.taltalia.publico.entity;

import java.util.ArrayList;
import java.util.List;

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
    /**
     * "whole", or "channel" when only the channels listed are shared, each with its own rules.
     */
    private String mode = "whole";
    private List<QvShareChannel> channels = new ArrayList<>();
    /** The remark the user gave the other account. */
    private String memo;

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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<QvShareChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<QvShareChannel> channels) {
        this.channels = channels;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
