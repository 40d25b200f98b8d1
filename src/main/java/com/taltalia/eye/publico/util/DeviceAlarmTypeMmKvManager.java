/*
 * Keeps a list of (String, Boolean) alarm-type pairs and one chosen alarm type in the default MMKV
 * store. The list is stored as a Base64 string of Java serialization produced by serialize and
 * read back through deSerialize. Both getters return an empty value rather than null when nothing
 * usable is stored.
 */
package com.taltalia.eye.publico.util;

import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class DeviceAlarmTypeMmKvManager {

    private MMKV mmkv;
    private static final String MY_LIST_KEY = "alarm_type_list";
    private static final String MY_ALARM_TYPE_KEY = "alarm_type";

    public DeviceAlarmTypeMmKvManager() {
        // MMKV must already be initialised when this constructor runs; each instance uses the same
        // default store.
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
            // Flag 0 is Base64.DEFAULT, matching the decode call below.
            serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                                    0));
            objectOutputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any IOException, including a non-serializable element, leaves "" as the result.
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
        // Any failure, such as bad Base64, an empty stream or an unknown class, gives null.
        return object;
    }


    public List<Pair<String, Boolean>> getAlarmTypeList() {
        String list = mmkv.decodeString(MY_LIST_KEY, null);
        List<Pair<String, Boolean>> pairList = new ArrayList<>();
        if (list != null) {
            Object obj = deSerialize(list);
            // Data that is not a List gives an empty result, and elements that are not
            // String/Boolean pairs are skipped; a new list is returned on each call.
            if (obj instanceof List<?>) {
                for (Object item : (List<?>) obj) {
                    if (item instanceof Pair<?, ?>) {
                        Pair<?, ?> pair = (Pair<?, ?>) item;
                        if (pair.getFirst() instanceof String && pair.getSecond() instanceof Boolean) {
                            pairList.add(new Pair<>((String) pair.getFirst(), (Boolean) pair.getSecond()));
                        }
                    }
                }
            }
        }
        return pairList;
    }

    public void setAlarmTypeList(List<Pair<String, Boolean>> list) {
        String listData = serialize(list);
        // A failed serialize stores "". Reading that back decodes to no bytes, ObjectInputStream
        // fails, deSerialize returns null and the getter returns an empty list.
        mmkv.encode(MY_LIST_KEY, listData);
    }

    public void setSavedAlarmType(String value) {
        mmkv.encode(MY_ALARM_TYPE_KEY, value);
    }

    public String getSavedAlarmType() {
        String alarmType = mmkv.decodeString(MY_ALARM_TYPE_KEY, null);
        // Never returns null; a missing key becomes "".
        return alarmType != null ? alarmType : "";
    }

}
