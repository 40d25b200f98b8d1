/*
 * Stores the talk mode in the phone's private SharedPreferences under a key equal to the uid.
 * Reads and writes go through sp(), and the device is never asked. Time sync is the one call that
 * reaches the device, through the SDK.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * The talk mode is a choice of the phone, kept per device; the time is the phone's, sent to the device.
 */
public class DeviceAdvanceConfigModel extends BaseDeviceModel implements DeviceAdvanceConfigContract.Model {

    /**
     * Name of the preferences file that holds the talk modes.
     */
    private static final String SP_NAME = "iot_talk_mode";

    /**
     * Opened on each call from the application context, so the model holds no Context of its own.
     */
    private SharedPreferences sp() {
        return App.Companion.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public int getTalkMode(String uid) {
        // A uid that was never saved reads as 0. String.valueOf turns a null uid into "null", so
        // every null uid shares one entry.
        return sp().getInt(String.valueOf(uid), 0);
    }

    @Override
    public void saveTalkMode(String uid, int mode) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getTalkMode right after this returns the new mode.
        sp().edit().putInt(String.valueOf(uid), mode).apply();
    }

    @Override
    public void timeSync(String uid, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().timeSync(uid, true, listener);
    }
}
