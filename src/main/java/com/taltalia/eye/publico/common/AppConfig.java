package com.taltalia.eye.publico.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * The app's build-time configuration: cloud addresses and ids, the local pages it shows, and the
 * feature switches the screens read.
 */
public class AppConfig {
    // ---- cloud ----
    /** The maker's cloud; a setting, replaced on the debug page. The SDK stand-ins never dial it. */
    public static final String QV_SERVER_ADDRESS = "qvcloud.local";
    public static final int QV_SERVER_PORT = 8001;
    /** The HS devices' cloud. */
    public static final String HS_SERVER_ADDRESS = "hscloud.local";
    /** The app id the cloud knows this app by. */
    public static final String QV_APP_ID = "1023";
    /**
     * The OEM ids (comma separated) whose devices this app may add, each as "C" and four digits,
     * the form the device password recovery builds from a recovery code.
     */
    public static final String QV_OEM_IDS = "C0231";
    /** Where the version check asks. */
    public static final String APP_UPGRADE_ADDRESS = "upgrade.local";
    /** 0 Getui, 1 Firebase. */
    public static final int PUSH_MODE = 1;
    /** Accepting a share turns the owner's push for the device off. */
    public static final boolean AUTO_CLOSE_QV_DEVICE_PUSH = false;

    // ---- local pages ----
    private static final String ASSET_TEXT = "file:///android_asset/text/en/";
    public static final String ST_TERMS_SERVICE_URL = ASSET_TEXT + "ServiceAgreement.html";
    public static final String ST_PRIVACY_POLICY_URL = ASSET_TEXT + "PrivacyPolicy.html";
    public static final String ST_LOGIN_TERMS_SERVICE_URL = ASSET_TEXT + "ServiceAgreement.html";
    public static final String ST_LOGIN_PRIVACY_POLICY_URL = ASSET_TEXT + "PrivacyPolicy_neutral.html";
    public static final String ST_HELP_URL = "file:///android_asset/help.html";

    // ---- devices ----
    /** The device kinds the manual add offers (DeviceTypeUtil's config ids). */
    public static final int[] APP_DEVICE_CONFIG_SUPPORT = {0, 1, 2};
    /** Name a new device gets, with a number after it; also the extra key of a name being edited. */
    public static final String DEFAULT_DEVICE_NAME = "Device";
    /** 0: IP add of VSU devices hidden, 1: VSU devices are added by IP the VSU way, 2: both. */
    public static final int IP_ADD_VSU_MODE = 2;
    public static final int IP_DEVICE_DEFAULT_STREAM_PORT = 9000;
    /** Device lists shorter than this are logged in full. */
    public static final int SHOW_DEVICE_INFO_SIZE = 30;

    // ---- feature switches ----
    public static final boolean IS_NEED_PRIVACY_POLICY = true;
    public static final boolean IS_NEED_SERVICE_AGREEMENT = true;
    public static final boolean IS_REGISTER_SHOW_POLICY = true;
    /** The policy pages come from the app's assets. */
    public static final boolean IS_CUSTOM_LOCAL_PRIVACY_POLICY = true;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG = false;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG_IDLE = false;
    public static final boolean IS_MOVE_PTZ_BTN_TO_BOTTOM = false;
    public static final boolean IS_NET_CHANGE_SHOW_NO_PROMPT_CHECKBOX = true;
    public static final boolean IS_PLAYBACK_DEFAULT_FOUR_WINDOW = false;
    public static final boolean IS_SUPPORT_DEMO_DEVICE = false;
    public static final boolean IS_SUPPORT_DEVRECORD_STATE = true;
    public static final boolean IS_SUPPORT_DRAG_DEV_LIST = true;
    /** The visitor (no-login) mode is merged into the account login. */
    public static final boolean IS_SUPPORT_MERGE_VISITORMODE = false;
    public static final boolean IS_SUPPORT_PHONENUM_REGISTER = true;
    public static final boolean IS_SUPPORT_PREVIEW_DEV_LIST = true;
    public static final boolean IS_SUPPORT_RESET_PWD_BY_PHONE = true;
    public static final boolean IS_SUPPORT_SCALE_MARK_ALARM_TIME = true;
    public static final boolean IS_SUPPORT_SUB_SHARE = true;
    /** Turned on at start on a TV. */
    public static boolean IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = false;
    public static final boolean IS_SUPPORT_VISITOR_LOGIN = true;
    public static final boolean IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT = true;
    public static final boolean IS_USE_OLD_ADD_SHARE_PROCESS = false;
    public static final boolean IS_USE_PERSIAN_CALENDAR = false;
    public static final boolean IS_WHITE_BG = false;
    /** Set while the preview moves its selection to another window. */
    public static boolean IS_WINDOW_CHANGE = false;

    /** Phones stay in portrait; in pad mode the screen follows the sensor. */
    public static void configDefaultActivityOrientation(Activity activity) {
        if (activity == null) return;
        activity.setRequestedOrientation(AppVariate.isPadMode
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
