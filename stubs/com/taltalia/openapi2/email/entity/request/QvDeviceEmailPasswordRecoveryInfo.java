// Stand-in for the maker's SDK: request mailing a device's password recovery code, signed with the client id.
package com.taltalia.openapi2.email.entity.request;

public class QvDeviceEmailPasswordRecoveryInfo {
    private final String platform;
    private final String type;
    private final String receiver;
    private final String code;
    private final String clientId;
    private final String oemId;
    private final String appId;
    private final String language;
    private final String timestamp;
    private final String sign;

    public QvDeviceEmailPasswordRecoveryInfo(String platform, String type, String receiver, String code, String clientId,
                                             String oemId, String appId, String language, String timestamp, String sign) {
        this.platform = platform;
        this.type = type;
        this.receiver = receiver;
        this.code = code;
        this.clientId = clientId;
        this.oemId = oemId;
        this.appId = appId;
        this.language = language;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getCode() {
        return code;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The fields the sign covers, in name order, as a query string.
     */
    public String getSignedText() {
        return "appId=" + appId + "&clientId=" + clientId + "&code=" + code + "&language=" + language + "&oemId=" + oemId
                + "&platform=" + platform + "&receiver=" + receiver + "&timestamp=" + timestamp + "&type=" + type;
    }
}
