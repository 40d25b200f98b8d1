// Stand-in for the maker's SDK: a device shadow message from the cloud's MQTT service (device state as last reported).
package com.taltalia.shadow;

public class QvMqttDeviceShadowMessage {
    private String uid;
    private Integer fisheye_chn_state;

    public QvMqttDeviceShadowMessage(String uid, Integer fisheye_chn_state) {
        this.uid = uid;
        this.fisheye_chn_state = fisheye_chn_state;
    }

    public String getUid() {
        return uid;
    }

    public Integer getFisheye_chn_state() {
        return fisheye_chn_state;
    }
}
