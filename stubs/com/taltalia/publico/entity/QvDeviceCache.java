// Stand-in for the maker's SDK: what the SDK keeps of a device between runs (from its stored row).
package com.taltalia.publico.entity;

public class QvDeviceCache {
    private final String password;
    private final String dataEncodeKey;
    private final long passwordExpired;
    private final String authCode;
    private final String abilityInfo;
    private final int protocolType;

    public QvDeviceCache(String password, String dataEncodeKey, long passwordExpired, String authCode,
                         String abilityInfo, int protocolType) {
        this.password = password;
        this.dataEncodeKey = dataEncodeKey;
        this.passwordExpired = passwordExpired;
        this.authCode = authCode;
        this.abilityInfo = abilityInfo;
        this.protocolType = protocolType;
    }

    public String getPassword() {
        return password;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public long getPasswordExpired() {
        return passwordExpired;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAbilityInfo() {
        return abilityInfo;
    }

    public int getProtocolType() {
        return protocolType;
    }
}
