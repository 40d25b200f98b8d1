// Stand-in for the maker's SDK: a device's system information.
package com.taltalia.qvnet.device.entity;

public class QvSystemInfo {
    private String model;
    private boolean uvr;
    private int analogNum;
    private int digitalNum;
    private int channelNum;
    private int audioInPortNum;
    private int audioOutPortNum;
    private int alarmInPortNum;
    private int alarmOutPortNum;
    private String version;
    private String releaseDate;
    private String mac;

    public QvSystemInfo(String model, boolean uvr, int analogNum, int digitalNum, int channelNum, int audioInPortNum, int audioOutPortNum, int alarmInPortNum, int alarmOutPortNum, String version, String releaseDate, String mac) {
        this.model = model;
        this.uvr = uvr;
        this.analogNum = analogNum;
        this.digitalNum = digitalNum;
        this.channelNum = channelNum;
        this.audioInPortNum = audioInPortNum;
        this.audioOutPortNum = audioOutPortNum;
        this.alarmInPortNum = alarmInPortNum;
        this.alarmOutPortNum = alarmOutPortNum;
        this.version = version;
        this.releaseDate = releaseDate;
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public boolean isUVR() {
        return uvr;
    }

    public int getAnalogNum() {
        return analogNum;
    }

    public int getDigitalNum() {
        return digitalNum;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getAudioInPortNum() {
        return audioInPortNum;
    }

    public int getAudioOutPortNum() {
        return audioOutPortNum;
    }

    public int getAlarmInPortNum() {
        return alarmInPortNum;
    }

    public int getAlarmOutPortNum() {
        return alarmOutPortNum;
    }

    public String getVersion() {
        return version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getMac() {
        return mac;
    }
}
