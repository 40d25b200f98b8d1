// Stand-in for the maker's SDK: a page of alarm messages.
package com.taltalia.publico.entity;

import java.util.List;

public class QvAlarmMsg {
    private List<QvAlarmMsgItem> list;
    private String maxId;
    private int unreadCnt;

    public QvAlarmMsg() {
    }

    public List<QvAlarmMsgItem> getList() {
        return list;
    }

    public void setList(List<QvAlarmMsgItem> list) {
        this.list = list;
    }

    public String getMaxId() {
        return maxId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
