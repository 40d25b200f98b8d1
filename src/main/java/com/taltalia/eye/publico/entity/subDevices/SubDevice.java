package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.share.entity.ShareConfigParam;

/**
 * A part of a device that can be played or shared on its own: a channel, or a sub-device of a
 * hub.
 */
public interface SubDevice {
    SubDeviceBean getBean();

    String getCid();

    String getCode();

    Device getDevice();

    int getId();

    /** Takes the share's powers, periods and weekdays. */
    void setShareConfigParam(ShareConfigParam param);
}
