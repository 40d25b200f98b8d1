package com.taltalia.eye.share.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;

/**
 * Shares passed as copied text: a share copied in another app (the share info as JSON) is picked
 * up from the clipboard when the main screen comes back, and handed to the device module to
 * accept, unless it is the signed-in account's own or made in another login mode.
 */
public class DeviceShareManager {
    private static final String TAG = "DeviceShareManager";

    private Context context;
    /** The clipboard text last handed over, so the same share is not offered twice. */
    private String lastShareText;

    private static class SingletonHolder {
        private static final DeviceShareManager INSTANCE = new DeviceShareManager();
    }

    public static DeviceShareManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DeviceShareManager() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private ClipboardManager clipboard() {
        return context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Offers the share on the clipboard, if there is a new one. The accept screen answers the
     * activity with requestCode.
     */
    public void checkShareInfo(Activity activity, int requestCode) {
        String text = readClipboard();
        if (TextUtils.isEmpty(text) || text.equals(lastShareText)) {
            return;
        }
        DeviceShareInfo info = parse(text);
        if (info == null || TextUtils.isEmpty(info.getShareCode())) {
            return;
        }
        lastShareText = text;
        LogUtil.i(TAG, "share found on the clipboard: " + info);
        if (!isAcceptable(info)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("device_share_info", info);
        intent.putExtra("request_code", requestCode);
        RouterService.DeviceManage(service -> service.acceptDeviceShare(activity, intent));
    }

    /**
     * Whether the signed-in user may accept the share, with a toast where not: it must be made in
     * this login mode (checked first), and not by the signed-in account (an empty account passes).
     */
    public static boolean isAcceptable(DeviceShareInfo info) {
        if (SDKConfig.getLoginMode() != info.getType()) {
            QvToastUtil.showL(R.string.key_share_not_support_hint);
            LogUtil.i(TAG, "login mode different ,current mode:" + SDKConfig.getLoginMode() + "share from mode:" + info.getType());
            return false;
        }
        // 不能接受自己分享的设备
        String account = AppVariate.getUser().getAccount();
        if (!TextUtils.isEmpty(account) && account.equals(info.getOwnerId())) {
            QvToastUtil.showL(R.string.key_share_device_failed_hint1);
            return false;
        }
        return true;
    }

    /**
     * Removes a share from the clipboard, trying up to times times (a write can be refused while
     * the app has no focus). Other clipboard text is left alone.
     */
    public void clearClipboard(int times) {
        ClipboardManager clipboard = clipboard();
        if (clipboard == null) {
            return;
        }
        for (int i = 0; i < times; i++) {
            String text = readClipboard();
            if (TextUtils.isEmpty(text) || parse(text) == null) {
                return;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    clipboard.clearPrimaryClip();
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "clear clipboard failed: " + e);
            }
        }
    }

    private String readClipboard() {
        ClipboardManager clipboard = clipboard();
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    private static DeviceShareInfo parse(String text) {
        if (!text.startsWith("{")) {
            return null;
        }
        try {
            DeviceShareInfo info = new Gson().fromJson(text, DeviceShareInfo.class);
            return info != null && !TextUtils.isEmpty(info.getShareCode()) ? info : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
