package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;

import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvShareChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user: the signed-in one (AppVariate.getUser) or a friend a device is shared with, with the
 * share's permissions, periods and weekdays.
 */
public class User implements Serializable {
    private String id;
    /** "" until someone signs in (the local database keys rows by it). */
    private String account = "";
    private String nickName;
    /** the password the user signed in with */
    private String pwd;
    private String memoName;
    private String authCode;
    /** 0 for a visitor, 1 for a registered user. */
    private int type;
    /** How a device is shared with this friend: "whole", "channel" or "subdev". */
    private String shareMode;
    private String powers;
    private String periods;
    private String weekdays;
    /** The friend's answer to the share: 0 waiting, 1 accepted, 2 refused. */
    private int shareStatus;
    /** The channels or sub-devices shared with this friend (share modes "channel" and "subdev"). */
    private transient List<SubDeviceBean> subDeviceList;
    private transient Device device;

    public User() {
    }

    /** A friend the device is shared with. */
    public User(String account, Device device) {
        this.account = account;
        this.device = device;
    }

    /** The account at the other end of a share, with the share's rules and answer. */
    public User(QvDeviceShareInfo info) {
        this.id = info.getUserId();
        this.account = info.getAccount();
        this.nickName = info.getNickName();
        this.memoName = info.getMemo();
        this.shareMode = info.getMode();
        this.powers = info.getPowers();
        this.periods = info.getPeriods();
        this.weekdays = info.getWeekdays();
        this.shareStatus = info.getStatus();
        List<SubDeviceBean> channels = new ArrayList<>();
        for (QvShareChannel channel : info.getChannels()) {
            SubDeviceBean bean = new SubDeviceBean();
            bean.setId(channel.getChannelNo());
            bean.setPowers(channel.getPowers());
            bean.setPeriods(channel.getPeriods());
            bean.setWeekdays(channel.getWeekdays());
            channels.add(bean);
        }
        this.subDeviceList = channels;
    }

    /** A copy to edit, so the shown user changes only once the cloud took the change. */
    public User newInstance() {
        User user = new User(account, device);
        user.id = id;
        user.nickName = nickName;
        user.memoName = memoName;
        user.authCode = authCode;
        user.type = type;
        user.shareMode = shareMode;
        user.powers = powers;
        user.periods = periods;
        user.weekdays = weekdays;
        user.shareStatus = shareStatus;
        user.subDeviceList = subDeviceList;
        return user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public Device getDevice() {
        return device;
    }

    public List<SubDeviceBean> getSubDeviceList() {
        return subDeviceList;
    }

    public void setSubDeviceList(List<SubDeviceBean> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }
}
