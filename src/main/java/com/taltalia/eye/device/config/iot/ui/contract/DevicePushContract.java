/*
 * Third-party push settings pass from a model that reads and writes the push info by uid, through
 * a presenter, to a view. The view is either refreshed with the whole info or told to redraw one
 * position.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * Third-party app push settings of a device.
 */
public interface DevicePushContract {
    interface View extends IDeviceView {
        void refreshPushData(QvAlarmQueryThirdPushInfo qvAlarmQueryThirdPushInfo);

        void notifyAdapter(int pos);
    }

    interface Model extends IDeviceModel {
        /**
         * Reads come back as data through a LoadListener.
         */
        void requestThirdPushInfo(String uid, LoadListener<QvAlarmQueryThirdPushInfo> listener);

        /**
         * The whole info object is sent. The SimpleLoadListener carries back only the outcome,
         * with no data.
         */
        void requestUpdatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void requestThirdPush(String uid);

        /**
         * Takes a position alongside the info, of the same kind that notifyAdapter receives.
         */
        void updatePushMessage(String uId, QvAlarmQueryThirdPushInfo info, int pos);
    }
}
