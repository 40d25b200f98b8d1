// Stand-in for the maker's SDK: the table of stored device rows (a DBFlow table there; here a list kept in the app's preferences).
package com.taltalia.publico.db.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QvDeviceBean_Table {
    private static final String PREFS = "qv_sdk_device_table";
    private static final String KEY_ROWS = "rows";
    private static final Gson gson = new Gson();
    private static List<QvDeviceBean> rows;

    public interface BeanUpdater {
        void update(QvDeviceBean bean);
    }

    private static synchronized List<QvDeviceBean> rows() {
        if (rows == null) {
            rows = new ArrayList<>();
            SharedPreferences sp = prefs();
            String json = sp == null ? null : sp.getString(KEY_ROWS, null);
            if (json != null) {
                try {
                    List<QvDeviceBean> stored = gson.fromJson(json, new TypeToken<List<QvDeviceBean>>() {
                    }.getType());
                    if (stored != null) {
                        rows.addAll(stored);
                    }
                } catch (Exception e) {
                    LogUtil.e("device table unreadable: " + e);
                }
            }
        }
        return rows;
    }

    private static SharedPreferences prefs() {
        Context context = SDKVariates.applicationContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized void persist() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_ROWS, gson.toJson(rows())).apply();
        }
    }

    /**
     * A row replaces the stored row of the same uid and add type.
     */
    static synchronized void save(QvDeviceBean bean) {
        Iterator<QvDeviceBean> iterator = rows().iterator();
        while (iterator.hasNext()) {
            QvDeviceBean row = iterator.next();
            if (row != bean && row.getAddType() == bean.getAddType() && equals(row.getUid(), bean.getUid())) {
                iterator.remove();
            }
        }
        if (!rows().contains(bean)) {
            rows().add(bean);
        }
        persist();
    }

    static synchronized void update(QvDeviceBean bean) {
        if (rows().contains(bean)) {
            persist();
        } else {
            save(bean);
        }
    }

    public static synchronized List<QvDeviceBean> queryAll() {
        return new ArrayList<>(rows());
    }

    public static synchronized QvDeviceBean query(String uid, int addType) {
        for (QvDeviceBean row : rows()) {
            if (row.getAddType() == addType && equals(row.getUid(), uid)) {
                return row;
            }
        }
        return null;
    }

    public static synchronized QvDeviceBean query(QvDevice device) {
        for (QvDeviceBean row : rows()) {
            if (equals(row.getUid(), device.getUmid())) {
                return row;
            }
        }
        return null;
    }

    public static synchronized void delete(QvDevice device) {
        Iterator<QvDeviceBean> iterator = rows().iterator();
        while (iterator.hasNext()) {
            if (equals(iterator.next().getUid(), device.getUmid())) {
                iterator.remove();
            }
        }
        persist();
    }

    /**
     * The stored isSupportConfig ("true"/"false") of a device, null when it has no row. Named as
     * in the maker's table class.
     */
    public static synchronized String getUid(String uid) {
        for (QvDeviceBean row : rows()) {
            if (equals(row.getUid(), uid)) {
                return row.getStringValue1();
            }
        }
        return null;
    }

    public static void updateDeviceIsSupport(QvDevice device, String isSupportConfig) {
        updateDeviceBeanInfo(device, bean -> bean.setStringValue1(isSupportConfig));
    }

    public static void updateDeviceAbilityInfo(QvDevice device, String abilityInfo) {
        updateDeviceBeanInfo(device, bean -> bean.setAbilityInfo(abilityInfo));
    }

    public static synchronized void updateDeviceBeanInfo(QvDevice device, BeanUpdater updater) {
        QvDeviceBean bean = query(device);
        if (bean == null) {
            return;
        }
        updater.update(bean);
        persist();
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
