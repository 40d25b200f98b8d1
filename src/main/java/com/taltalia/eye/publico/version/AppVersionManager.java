package com.taltalia.eye.publico.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.taltalia.qvlib.util.LogUtil;

/**
 * The app's version check, through the store (Play Core): whether a newer version is offered and
 * starting its update. Where there is no store (or no network) the check fails and nothing is
 * offered.
 */
public class AppVersionManager {
    /** The update types the update dialog tells apart: 1 forced, 3 offered. */
    public static final int UPDATE_TYPE_NONE = 0;
    public static final int UPDATE_TYPE_FORCE = 1;
    public static final int UPDATE_TYPE_OPTIONAL = 3;
    private static final int REQUEST_CODE_UPDATE = 0x5501;

    private Context context;
    private String upgradeAddress;
    private String appId;
    private String versionCode;
    private boolean debugMode;
    private AppUpdateInfo lastUpdateInfo;

    /** Told the result of a check: update type, offered version, notes and where to get it. */
    public interface OnCheckVersionListener {
        void onResult(int updateType, String version, String content, String url);
    }

    private static class Holder {
        private static final AppVersionManager INSTANCE = new AppVersionManager();
    }

    public static AppVersionManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context, String upgradeAddress, String appId, String versionCode) {
        this.context = context.getApplicationContext();
        this.upgradeAddress = upgradeAddress;
        this.appId = appId;
        this.versionCode = versionCode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    private AppUpdateManager manager(Context context) {
        return AppUpdateManagerFactory.create(context == null ? this.context : context);
    }

    /** Asks the store for the current version (kept for the next checkNewVersion). */
    public void getVersion() {
        checkNewVersion(null);
    }

    /** Asks the store whether a newer version than the installed one is offered. */
    public void checkNewVersion(OnCheckVersionListener listener) {
        if (context == null) return;
        try {
            manager(context).getAppUpdateInfo()
                    .addOnSuccessListener(info -> {
                        lastUpdateInfo = info;
                        if (debugMode) LogUtil.i("app update check: availability = " + info.updateAvailability());
                        if (listener == null) return;
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            int type = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                                    ? UPDATE_TYPE_FORCE : UPDATE_TYPE_OPTIONAL;
                            listener.onResult(type, String.valueOf(info.availableVersionCode()), "", storeUrl());
                        }
                    })
                    .addOnFailureListener(e -> LogUtil.i("app update check failed: " + e.getMessage()));
        } catch (Exception e) {
            LogUtil.i("app update check failed: " + e.getMessage());
        }
    }

    private String storeUrl() {
        return "market://details?id=" + context.getPackageName();
    }

    /**
     * Starts the store's update of the app (immediate for a forced update); without a store
     * answer it opens the given address (or the store's page) instead.
     */
    public void upgradeWithPlay(Context context, String url, int updateType) {
        if (context instanceof Activity && lastUpdateInfo != null
                && lastUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            int type = updateType == UPDATE_TYPE_FORCE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
            try {
                if (manager(context).startUpdateFlowForResult(lastUpdateInfo, type, (Activity) context, REQUEST_CODE_UPDATE)) {
                    return;
                }
            } catch (Exception e) {
                LogUtil.i("update flow failed: " + e.getMessage());
            }
        }
        if (context == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(url) ? storeUrl() : url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.i("no store to update from: " + e.getMessage());
        }
    }
}
