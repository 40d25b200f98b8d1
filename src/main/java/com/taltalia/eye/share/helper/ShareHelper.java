/*
 * Static helpers for sharing: a device eligibility check, plus mappings from a share status
 * integer to a color resource or a localized string. The string helpers resolve resources through
 * QvBaseApp.getInstance(), so they need that instance to be available.
 */
package com.taltalia.eye.share.helper;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvlib.base.QvBaseApp;

public class ShareHelper {

    public static boolean isCanShare(Device device) {
        // Every clause must hold: not a share device, IP or server bound, not in local mode, and
        // add type not 4. The last clause only rejects device model 1 in no-login mode when the
        // device lacks no-login share support.
        return !device.isShareDevice() &&
                device.isIpOrBindToServer() &&
                !device.isLocalMode() &&
                device.getAddType() != 4 &&
                (device.getDeviceModel() != 1 || !AppVariate.isNoLoginMode() || device.getDeviceAbility().isSupportNoLoginShare());
    }

    /**
     * 分享状态颜色，状态为 0 或 2 时为白色，否则为绿色
     *
     * @param status 分享状态
     * @return 分享状态颜色，状态为 0 或 2 时为白色，否则为绿色
     */
    public static int getSharedStatusColor(int status) {
        return status == 0 || status == 2 ? R.color.white : R.color.green_select;
    }

    public static int getShareStatusColor(int status) {
        // Same mapping as getSharedStatusColor: 0 and 2 give white, any other value gives green.
        return status == 0 || status == 2 ? R.color.white : R.color.green_select;
    }

    public static String getSharedStatusStr(int status) {
        int str;
        // Status 2 gives the ignored text, 0 the waiting text, and 1 or any other value the
        // accepted text.
        switch (status) {
            case 2:
                str = R.string.share_ignored;
                break;
            case 0:
                str = R.string.share_wait_accept;
                break;
            case 1:
            default:
                str = R.string.share_accepted;
                break;
        }
        return QvBaseApp.getInstance().getString(str);
    }

    public static String getShareStatusStr(int status) {
        int str;
        // Unlike getSharedStatusStr, status 2 shows the waiting text here; any value other than 0
        // or 2 shows the accepted text.
        switch (status) {
            case 0:
            case 2:
                str = R.string.share_wait_accept;
                break;
            case 1:
            default:
                str = R.string.share_accepted;
                break;

        }
        return QvBaseApp.getInstance().getString(str);
    }
}
