// Stand-in for the maker's SDK: device shadows over the cloud's MQTT service; the MQTT host is not rebuilt.
package com.taltalia.shadow;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin object there (Java reaches it through INSTANCE). Shadow messages arrive at
 * onShadowMessage; no MQTT service is reachable in this build, so none arrives and a device has
 * no shadow until the cloud stand-in reports one.
 */
public final class QvShadowHelper {
    public static final QvShadowHelper INSTANCE = new QvShadowHelper();
    /**
     * -10035: the MQTT service does not answer.
     */
    public static final int RESULT_SERVICE_FAIL = -10035;

    private final Map<String, QvMqttDeviceShadowMessage> shadows = new ConcurrentHashMap<>();
    private final Map<String, QvDevice> subscribed = new ConcurrentHashMap<>();
    private Function1<? super QvMqttDeviceShadowMessage, Unit> onDeviceShadowStateChange;
    private Function1<? super List<QvMqttDeviceShadowMessage>, Unit> onDeviceShadowSubscribe;
    private boolean started;

    private QvShadowHelper() {
    }

    public void init() {
        started = true;
    }

    public void setOnDeviceShadowStateChange(Function1<? super QvMqttDeviceShadowMessage, Unit> listener) {
        onDeviceShadowStateChange = listener;
    }

    public void setOnDeviceShadowSubscribe(Function1<? super List<QvMqttDeviceShadowMessage>, Unit> listener) {
        onDeviceShadowSubscribe = listener;
    }

    public void subscribeDeviceShadow(QvDevice device) {
        if (started && device != null && device.getUmid() != null) {
            subscribed.put(device.getUmid(), device);
            LogUtil.d("shadow subscribe " + device.getUmid());
        }
    }

    public void unSubscribeDeviceShadow(QvDevice device) {
        if (device != null && device.getUmid() != null) {
            subscribed.remove(device.getUmid());
            shadows.remove(device.getUmid());
        }
    }

    public void stopDeviceShadow() {
        subscribed.clear();
        shadows.clear();
        started = false;
    }

    /**
     * Where shadow messages of subscribed devices arrive.
     */
    public void onShadowMessage(List<QvMqttDeviceShadowMessage> messages) {
        List<QvMqttDeviceShadowMessage> accepted = new ArrayList<>();
        for (QvMqttDeviceShadowMessage message : messages) {
            if (subscribed.containsKey(message.getUid())) {
                shadows.put(message.getUid(), message);
                accepted.add(message);
                if (onDeviceShadowStateChange != null) {
                    onDeviceShadowStateChange.invoke(message);
                }
            }
        }
        if (!accepted.isEmpty() && onDeviceShadowSubscribe != null) {
            onDeviceShadowSubscribe.invoke(accepted);
        }
    }

    /**
     * The device's last shadow; -10035 when the service has sent none.
     */
    public void getDeviceShadowInfo(String uid, LoadListener<QvMqttDeviceShadowMessage> listener) {
        QvMqttDeviceShadowMessage message = uid == null ? null : shadows.get(uid);
        listener.onResult(message != null ? new QvResult<>(0, message) : new QvResult<>(RESULT_SERVICE_FAIL));
    }
}
