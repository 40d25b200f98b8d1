// Stand-in for the maker's SDK: what is needed to add a device, one kind per way of adding it.
package com.taltalia.publico.entity;

public abstract class QvDeviceAddParam {
    private final String uid;
    private final String deviceName;

    QvDeviceAddParam(String uid, String deviceName) {
        this.uid = uid;
        this.deviceName = deviceName;
    }

    public String getUid() {
        return uid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * A device of the maker's cloud, bound with its auth code.
     */
    public static class Cloud extends QvDeviceAddParam {
        private final String authCode;
        private final String resetCode;
        private final boolean autoClosePush;

        public Cloud(String uid, String deviceName, String authCode, String resetCode, boolean autoClosePush) {
            super(uid, deviceName);
            this.authCode = authCode;
            this.resetCode = resetCode;
            this.autoClosePush = autoClosePush;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getResetCode() {
            return resetCode;
        }

        public boolean isAutoClosePush() {
            return autoClosePush;
        }
    }

    /**
     * A device of another cloud (HS or LT), added with its user name and password.
     */
    static class Account extends QvDeviceAddParam {
        private final String userName;
        private final String password;
        private final String model;
        private final int channelNum;
        private final String abilityInfo;

        Account(String uid, String deviceName, String userName, String password, String model, int channelNum, String abilityInfo) {
            super(uid, deviceName);
            this.userName = userName;
            this.password = password;
            this.model = model;
            this.channelNum = channelNum;
            this.abilityInfo = abilityInfo;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public String getModel() {
            return model;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getAbilityInfo() {
            return abilityInfo;
        }
    }

    public static class CloudHs extends Account {
        public CloudHs(String uid, String deviceName, String userName, String password, String model, int channelNum, String abilityInfo) {
            super(uid, deviceName, userName, password, model, channelNum, abilityInfo);
        }
    }

    public static class CloudLt extends Account {
        public CloudLt(String uid, String deviceName, String userName, String password, String model, int channelNum, String abilityInfo) {
            super(uid, deviceName, userName, password, model, channelNum, abilityInfo);
        }
    }

    /**
     * A device added by its address (the uid is the IP address or host name).
     */
    public static class Ip extends QvDeviceAddParam {
        private final String userName;
        private final String password;
        private final int streamPort;
        private final int httpPort;
        private final int httpsPort;
        private final int channelNum;
        private final boolean encryptData;
        private final int deviceModel;
        private final int deviceCategory;
        /**
         * Add at once and correct the channel count from the device afterwards.
         */
        private final boolean backgroundCorrectParam;

        public Ip(String uid, String deviceName, String userName, String password, int streamPort, int httpPort, int httpsPort,
                  int channelNum, boolean encryptData, int deviceModel, int deviceCategory) {
            this(uid, deviceName, userName, password, streamPort, httpPort, httpsPort, channelNum, encryptData, deviceModel,
                    deviceCategory, false);
        }

        public Ip(String uid, String deviceName, String userName, String password, int streamPort, int httpPort, int httpsPort,
                  int channelNum, boolean encryptData, int deviceModel, int deviceCategory, boolean backgroundCorrectParam) {
            super(uid, deviceName);
            this.userName = userName;
            this.password = password;
            this.streamPort = streamPort;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
            this.channelNum = channelNum;
            this.encryptData = encryptData;
            this.deviceModel = deviceModel;
            this.deviceCategory = deviceCategory;
            this.backgroundCorrectParam = backgroundCorrectParam;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public boolean isEncryptData() {
            return encryptData;
        }

        public int getDeviceModel() {
            return deviceModel;
        }

        public int getDeviceCategory() {
            return deviceCategory;
        }

        public boolean isBackgroundCorrectParam() {
            return backgroundCorrectParam;
        }
    }
}
