// Stand-in for the maker's SDK: which push service alarm messages come through.
package com.taltalia.qvweb.Alarm;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;

public class QvPushHelper {

    /**
     * 0 Getui, 1 FCM (QvOpenSDK.PUSH_TYPE_*).
     */
    public static void PushModeSwitch(int serviceIndex) {
        LogUtil.i("push mode " + SDKVariates.PUSH_TOKEN_TYPE + " -> " + serviceIndex);
        SDKVariates.PUSH_TOKEN_TYPE = serviceIndex;
    }
}
