// Stand-in for the maker's SDK: a device's alarm detection setting (switch, sensitivity, interval, linkage).
package com.taltalia.publico.entity;

public class QvAlarmConfig {
    private boolean enable;
    private Integer sensitivity;
    private Integer interval;
    private Integer linkage;

    public QvAlarmConfig(boolean enable, Integer sensitivity, Integer interval, Integer linkage) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.interval = interval;
        this.linkage = linkage;
    }

    public boolean isEnable() {
        return enable;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public Integer getInterval() {
        return interval;
    }

    public Integer getLinkage() {
        return linkage;
    }
}
