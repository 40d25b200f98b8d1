/*
 * A single shared preference store named "device_cache" that uses the base class's encrypted
 * helpers to keep two entries. One is a serialized array of device strings and the other is a
 * fisheye device list kept as a plain string.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSpUtil;

public class SpDeviceUtil extends QvSpUtil {

    private static final String KEY_DEVICE_LIST = "dev_list";
    private static final String KEY_FISHEYE_DEVICE_LIST = "fisheye_dev_list";

    /**
     * The instance is created when getInstance first touches this holder, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final SpDeviceUtil instance = new SpDeviceUtil();
    }

    public static SpDeviceUtil getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getSharePreferencesName() {
        return "device_cache";
    }

    private SpDeviceUtil() {
    }

    public void setDeviceList(String[] dev_list) {
        // The array is serialized first, and the result is stored encrypted.
        setEncryptValue(KEY_DEVICE_LIST, serialize(dev_list));
    }

    public String[] getDeviceList() {
        String[] dev_list = null;
        try {
            // Any exception while reading, decoding or casting is logged, and null is returned.
            dev_list = (String[]) deSerialize(getEncryptValue(KEY_DEVICE_LIST));
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return dev_list;
    }

    public void setFishEyeDeviceList(String dev_list) {
        // Stored encrypted as given, with no serialization step.
        setEncryptValue(KEY_FISHEYE_DEVICE_LIST, dev_list);
    }

    public String getFishEyeDeviceList() {
        String dev_list = null;
        try {
            dev_list = getEncryptValue(KEY_FISHEYE_DEVICE_LIST);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return dev_list;
    }

}
