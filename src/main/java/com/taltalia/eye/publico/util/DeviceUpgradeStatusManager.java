/*
 * Stores a String-to-String map under one key in the default MMKV store, using the same Base64
 * Java-serialization round trip as the serialize and deSerialize methods here. The whole map is
 * read or replaced at once, so callers update it by getting the map, changing it and setting it
 * back.
 */
package com.taltalia.eye.publico.util;

import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class DeviceUpgradeStatusManager {

    private MMKV mmkv;
    private static final String DEVICE_VERSION_STATUS = "device_version_status";

    public DeviceUpgradeStatusManager() {
        // MMKV must be initialised before this constructor runs.
        this.mmkv = MMKV.defaultMMKV();
    }

    // 序列化
    public String serialize(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        String serStr = "";
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                    0));
            objectOutputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns "" when writing fails, and that value later decodes to null.
        return serStr;
    }

    // 反序列化
    public Object deSerialize(String str) {
        Object object = null;
        try {
            byte[] mobileBytes = Base64.decode(str, 0);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
            ObjectInputStream objectInputStream;
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();

            objectInputStream.close();
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on any failure, including an empty or malformed string.
        return object;
    }

    public HashMap<String, String> getDeviceNewVersionStatus() {
        String deviceMap = mmkv.decodeString(DEVICE_VERSION_STATUS, null);
        HashMap<String, String> map = new HashMap<>();
        if (deviceMap != null) {
            // An empty map is returned only when the key is absent. Stored data that fails to
            // decode makes this return null. A stored object that is not a HashMap throws
            // ClassCastException here, and key and value types are not checked.
            map = (HashMap<String, String>) deSerialize(deviceMap);
        }
        return map;
    }

    public void setDeviceNewVersionStatusMap(HashMap<String, String> map) {
        String mapData = serialize(map);
        // The stored map is replaced in full on each call.
        mmkv.encode(DEVICE_VERSION_STATUS, mapData);
    }
}
