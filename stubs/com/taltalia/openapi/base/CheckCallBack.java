// Stand-in for the maker's SDK: what a device operation does once the device has been checked.
package com.taltalia.openapi.base;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.publico.entity.QvDevice;

public interface CheckCallBack {
    /**
     * @param api   the API that speaks the device's protocol
     * @param retry where a failed attempt asks for another one; null when none is allowed
     */
    void onCheck(QvDeviceInterface api, QvDevice device, OnRetryCallBack retry);

    interface OnRetryCallBack {
        /**
         * Attempts left.
         */
        int getCount();

        void onRetry(int code);
    }
}
