// Stand-in for the maker's SDK: device shadows, the cloud's copy of each device's reported state (from the device stand-in); the MQTT host is not rebuilt.
package com.taltalia.shadow;

import android.os.Handler;
import android.os.Looper;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.DeviceNetwork;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin object there (Java reaches it through INSTANCE). A subscribed device's shadow is what it
 * last reported: its fisheye channel state (bit 0 channel 1) for a fisheye camera, else none. A
 * report of a subscribed device reaches the state-change callback; answers and callbacks come on
 * the main thread.
 */
public final class QvShadowHelper {
    public static final QvShadowHelper INSTANCE = new QvShadowHelper();
    /**
     * -10035: the MQTT service does not answer (shadows not started).
     */
    public static final int RESULT_SERVICE_FAIL = -10035;
    /** -10008: the device is not online, so it has no current state. */
    public static final int RESULT_DEVICE_OFFLINE = -10008;
    private static final int CATEGORY_FISHEYE = 8;

    private final Map<String, QvDevice> subscribed = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Function1<? super QvMqttDeviceShadowMessage, Unit> onDeviceShadowStateChange;
    private Function1<? super List<QvMqttDeviceShadowMessage>, Unit> onDeviceShadowSubscribe;
    private volatile boolean started;

    private QvShadowHelper() {
    }

    public void init() {
        started = true;
        DeviceNetwork.setStateListener(this::onStateReport);
    }

    public void setOnDeviceShadowStateChange(Function1<? super QvMqttDeviceShadowMessage, Unit> listener) {
        onDeviceShadowStateChange = listener;
    }

    public void setOnDeviceShadowSubscribe(Function1<? super List<QvMqttDeviceShadowMessage>, Unit> listener) {
        onDeviceShadowSubscribe = listener;
    }

    /** The device's shadow is sent once on subscribing, then on each change it reports. */
    public void subscribeDeviceShadow(QvDevice device) {
        if (!started || device == null || device.getUmid() == null) {
            return;
        }
        subscribed.put(device.getUmid(), device);
        LogUtil.d("shadow subscribe " + device.getUmid());
        QvMqttDeviceShadowMessage message = shadow(device.getUmid());
        if (message != null) {
            main.post(() -> {
                Function1<? super List<QvMqttDeviceShadowMessage>, Unit> listener = onDeviceShadowSubscribe;
                if (listener != null) {
                    listener.invoke(Collections.singletonList(message));
                }
            });
        }
    }

    public void unSubscribeDeviceShadow(QvDevice device) {
        if (device != null && device.getUmid() != null) {
            subscribed.remove(device.getUmid());
        }
    }

    public void stopDeviceShadow() {
        subscribed.clear();
        started = false;
    }

    /**
     * The device's current shadow: -10035 when shadows are not started or the device is not
     * subscribed, -10008 when it is not switched on and online.
     */
    public void getDeviceShadowInfo(String uid, LoadListener<QvMqttDeviceShadowMessage> listener) {
        QvResult<QvMqttDeviceShadowMessage> result;
        if (!started || uid == null || !subscribed.containsKey(uid)) {
            result = new QvResult<>(RESULT_SERVICE_FAIL);
        } else {
            QvMqttDeviceShadowMessage message = shadow(uid);
            result = message == null ? new QvResult<>(RESULT_DEVICE_OFFLINE) : new QvResult<>(0, message);
        }
        main.post(() -> listener.onResult(result));
    }

    /** A switched-on, online device's reported state; null when it is off or offline. */
    private static QvMqttDeviceShadowMessage shadow(String uid) {
        DeviceNetwork.Device device = DeviceNetwork.find(uid);
        if (device == null || !device.online) {
            return null;
        }
        Integer fisheye = device.category == CATEGORY_FISHEYE ? device.state.fisheyeChannelState() : null;
        return new QvMqttDeviceShadowMessage(uid, fisheye);
    }

    private void onStateReport(DeviceNetwork.Device device) {
        if (!started || !subscribed.containsKey(device.uid)) {
            return;
        }
        QvMqttDeviceShadowMessage message = shadow(device.uid);
        if (message == null) {
            return;
        }
        main.post(() -> {
            Function1<? super QvMqttDeviceShadowMessage, Unit> listener = onDeviceShadowStateChange;
            if (listener != null) {
                listener.invoke(message);
            }
        });
    }
}
