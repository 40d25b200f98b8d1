// Stand-in for the maker's SDK: device calls for a device given as a QvDevice, as Rx observables.
package com.taltalia.core;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.util.List;

import io.reactivex.Observable;

public class QvDeviceCore {

    private static class SingletonHolder {
        private static final QvDeviceCore instance = new QvDeviceCore();
    }

    public static QvDeviceCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Sends the whole event list of a channel; emits the device's result code.
     */
    public Observable<Integer> setQvAlarmEventList(QvDevice device, int channel, List<QvAlarmEvent> events) {
        return Observable.create(emitter -> {
            SimpleLoadListener listener = code -> {
                emitter.onNext(code);
                emitter.onComplete();
            };
            QvDeviceSDK.getInstance().checkPort(device, listener,
                    (api, checkedDevice, retry) -> api.setAlarmEventList(checkedDevice, channel, events, listener));
        });
    }
}
