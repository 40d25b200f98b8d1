// Stand-in for the maker's SDK: a share request push message as the push service delivers it.
package com.taltalia.publico.entity;

public class QvSharePushInfo {
    private String destName;
    private String srcAccountId;
    private String srcName;
    private int requestType;
    private String devInfo;
    private int notReadCount;
    private String additionalInfo;
    private String requestTime;

    public QvSharePushInfo() {
    }

    public String getDestName() {
        return destName;
    }

    public String getSrcAccountId() {
        return srcAccountId;
    }

    public String getSrcName() {
        return srcName;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getRequestTime() {
        return requestTime;
    }

    @Override
    public String toString() {
        return "QvSharePushInfo{destName=" + destName + ", srcAccountId=" + srcAccountId + ", srcName=" + srcName
                + ", requestType=" + requestType + ", devInfo=" + devInfo + ", notReadCount=" + notReadCount
                + ", additionalInfo=" + additionalInfo + ", requestTime=" + requestTime + '}';
    }
}
