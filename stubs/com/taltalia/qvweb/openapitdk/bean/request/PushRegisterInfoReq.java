// Stand-in for the maker's SDK: request registering this phone's push token with the cloud.
package com.taltalia.qvweb.openapitdk.bean.request;

public class PushRegisterInfoReq {
    private final String clientId;
    private final String appId;
    private final String oemId;
    private final String token;
    private final String os;
    private final String osVersion;
    private final String clientType;
    private final String appVersion;
    private final String pushEnable;
    private final String language;
    private final String timeZone;
    private final String pushType;

    public PushRegisterInfoReq(String clientId, String appId, String oemId, String token, String os, String osVersion,
                               String clientType, String appVersion, String pushEnable, String language, String timeZone,
                               String pushType) {
        this.clientId = clientId;
        this.appId = appId;
        this.oemId = oemId;
        this.token = token;
        this.os = os;
        this.osVersion = osVersion;
        this.clientType = clientType;
        this.appVersion = appVersion;
        this.pushEnable = pushEnable;
        this.language = language;
        this.timeZone = timeZone;
        this.pushType = pushType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PushRegisterInfoReq{clientId=" + clientId + ", appId=" + appId + ", oemId=" + oemId + ", os=" + os
                + " " + osVersion + ", clientType=" + clientType + ", appVersion=" + appVersion + ", pushEnable="
                + pushEnable + ", language=" + language + ", timeZone=" + timeZone + ", pushType=" + pushType + '}';
    }
}
