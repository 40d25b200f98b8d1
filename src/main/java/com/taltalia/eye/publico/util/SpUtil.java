/*
 * Wraps one SharedPreferences file, opened once through a lazily built single instance, with a
 * typed getter and setter per setting. Every getter passes its own default, which is returned
 * while the key is absent. Setters write with apply, except the two sort-index counters, which
 * read, step and commit under the instance's lock. The two preview maps are kept as Gson JSON
 * strings and read back as null when missing or unreadable.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.qvlib.base.QvBaseApp;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * The app's settings, kept in SharedPreferences: server addresses, login state and the remembered
 * account, password protection, alarm notification choices, the screen's sizes and the preview
 * restored at start.
 */
public class SpUtil {
    /**
     * Name of the preferences file; every key below lives in it, and renaming it would start from
     * an empty file with all defaults.
     */
    private static final String SP_NAME = "eye_app_config";

    /**
     * Each key string is the name a value is saved under, so changing one makes existing installs
     * read that setting's default.
     */
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    /**
     * Only read and cleared by this class; no setter here writes it.
     */
    private static final String KEY_ENCRYPT_PASSWORD = "encrypt_password";
    /**
     * Cleared together with the login type, encrypted password and password in
     * removeFirstCoverInstallQvFunAccountData.
     */
    private static final String KEY_COVER_QVFUN_USERNAME = "cover_qvfun_username";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_LOCAL_LOGIN = "is_local_login";
    private static final String KEY_VISITOR_LOGIN = "is_visitor_login";
    private static final String KEY_CURRENT_LOGIN_ACCOUNT_ID = "current_login_account_id";
    private static final String KEY_NO_LOGIN_USERNAME = "no_login_username";
    private static final String KEY_NO_LOGIN_PASSWORD = "no_login_password";
    private static final String KEY_APP_AUTH_MODE = "app_auth_mode";
    private static final String KEY_APP_SERVICE_IP = "app_service_ip";
    private static final String KEY_APP_SERVICE_PORT = "app_service_port";
    private static final String KEY_HS_SERVER_ADDRESS = "hs_server_address";
    private static final String KEY_LAST_SERVER_ADDRESS = "last_server_address";
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_DEBUG_MODE = "debug_mode";
    private static final String KEY_CLOSE_ALARM_PICTURE_MODE = "close_alarm_picture_mode";
    private static final String KEY_OPEN_HARD_DECODING = "open_hard_decoding";
    private static final String KEY_PAD_MODE = "pad_mode";
    private static final String KEY_PASSWORD_PROTECT = "password_protect";
    private static final String KEY_PASSWORD_PROTECT_NUMBER = "password_protect_number";
    private static final String KEY_ALARM_NOTIFICATION_TYPE = "alarm_notification_type";
    private static final String KEY_NO_DISTURB = "no_disturb";
    private static final String KEY_VIBRATION = "vibration";
    private static final String KEY_NOTIFICATION_SOUND = "notification_sound";
    private static final String KEY_HAS_INIT_NOTIFICATION_CHANNEL = "has_init_notification_channel";
    private static final String KEY_CLOUD_STEP = "cloud_step";
    /**
     * Up-counting and down-counting sort counters for favorites; each is read and stepped in one
     * locked call.
     */
    private static final String KEY_COLLECT_INDEX = "collect_index";
    private static final String KEY_COLLECT_INDEX_REDUSE = "collect_index_reduse";
    private static final String KEY_CURRENT_WINDOW_NUM = "current_window_num";
    private static final String KEY_IS_STOP_ALL = "is_stop_all";
    /**
     * These two keys hold JSON text, not plain values.
     */
    private static final String KEY_PREVIEW_CHANNEL_MAP = "preview_channel_map";
    private static final String KEY_NEED_AUDIO_MAP = "need_audio_map";
    private static final String KEY_START_UP_MODE = "start_up_mode";
    private static final String KEY_STARTUP_SETTING_TYPE = "startup_setting_type";
    private static final String KEY_FIRST_CHANGE_STREAM = "first_change_stream";
    private static final String KEY_FIRST_COVER_INSTALL = "first_cover_install";
    private static final String KEY_ADD_DEMO_DEVICE = "add_demo_device";
    private static final String KEY_NEED_UPDATE = "need_update";
    private static final String KEY_NEED_VERSION_UPDATE = "need_version_update";
    private static final String KEY_VERSION_NAME = "version_name";
    private static final String KEY_APP_UPDATE_VERSION = "app_update_version";
    private static final String KEY_NET_CHANGED_NO_TIP = "net_changed_no_tip";
    private static final String KEY_SKIP_GUIDE = "skip_guide";
    /**
     * Prefix only: the guide getters append a page number, so page 3 is stored under
     * "guide_page_3".
     */
    private static final String KEY_GUIDE_PAGE = "guide_page_";
    /**
     * The two screen side lengths are plain ints saved and read as given; nothing here measures
     * the screen.
     */
    private static final String KEY_SCREEN_LONG_SIDE = "screen_long_side_length";
    private static final String KEY_SCREEN_SHORT_SIDE = "screen_short_side_length";
    /**
     * The three share defaults below are read back as strings and fall back to the constants when
     * absent.
     */
    private static final String KEY_SHARE_PERMISSION = "device_default_share_permission";
    private static final String KEY_SHARE_PERIODS = "device_default_share_periods";
    private static final String KEY_SHARE_WEEKDAYS = "device_default_share_weekdays";

    /** Until changed, a new share gets the reset values: every permission, all day, every day. */
    private static final String DEFAULT_SHARE_PERMISSION = "0,1,2,3,4,5,9999";
    /**
     * One period from midnight to the last second of the day, in the comma-separated start-end
     * form.
     */
    private static final String DEFAULT_SHARE_PERIODS = "00:00:00-23:59:59";
    /**
     * All seven weekday numbers, 0 to 6, comma separated.
     */
    private static final String DEFAULT_SHARE_WEEKDAYS = "0,1,2,3,4,5,6";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object, not a partly built one.
     */
    private static volatile SpUtil instance;
    /**
     * The single preferences handle behind every accessor; final, so it is set once in the
     * constructor.
     */
    private final SharedPreferences sp;
    /**
     * Only the preview channel map and the audio map go through it.
     */
    private final Gson gson = new Gson();

    private SpUtil(Context context) {
        // The application context keeps the long-lived instance from holding an activity a caller
        // passed; MODE_PRIVATE limits the file to this app.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        // Takes the context from QvBaseApp.getInstance(); once the instance exists the argument is
        // not used.
        return getInstance(QvBaseApp.getInstance());
    }

    /**
     * Only the first call's context is used; later calls return that same object whatever they
     * pass.
     */
    public static SpUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtil.class) {
                // The first check skips the lock once built; this second check, inside the lock,
                // stops two threads that both saw null from building two objects.
                if (instance == null) {
                    instance = new SpUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns def when the key is absent; a value stored under the same key with another type
     * makes SharedPreferences throw ClassCastException.
     */
    private String getString(String key, String def) {
        return sp.getString(key, def);
    }

    private void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value and the caller never waits on disk.
        sp.edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    // ---- account ----

    public String getAccount() {
        // Empty string, not null, when no account was saved; the same holds for the other string
        // getters with a "" default.
        return getString(KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        putString(KEY_ACCOUNT, account);
    }

    public String getPassword() {
        // Stored as given; removeFirstCoverInstallQvFunAccountData also clears it.
        return getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    /** The password as an older install stored it, encrypted. */
    public String getEncryptPassword() {
        return getString(KEY_ENCRYPT_PASSWORD, "");
    }

    /** The user name an older install (being covered by this one) had signed in with. */
    public String getCoverQvFunUsername() {
        return getString(KEY_COVER_QVFUN_USERNAME, "");
    }

    /** How the older install signed in: "phone" or "email". */
    public String getLoginType() {
        return getString(KEY_LOGIN_TYPE, "");
    }

    /** Drops the older install's account once it has been taken over. */
    public void removeFirstCoverInstallQvFunAccountData() {
        // One editor and one apply drop all four keys together; the account, visitor and
        // current-account keys stay, and getPassword returns "" afterwards.
        sp.edit().remove(KEY_COVER_QVFUN_USERNAME).remove(KEY_LOGIN_TYPE)
                .remove(KEY_ENCRYPT_PASSWORD).remove(KEY_PASSWORD).apply();
    }

    public String getCountryCode() {
        return getString(KEY_COUNTRY_CODE, "");
    }

    public void setCountryCode(String countryCode) {
        putString(KEY_COUNTRY_CODE, countryCode);
    }

    public boolean hasLogin() {
        // False until setIsLogin(true) has been stored.
        return getBoolean(KEY_IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        putBoolean(KEY_IS_LOGIN, isLogin);
    }

    public boolean isLocalLogin() {
        return getBoolean(KEY_LOCAL_LOGIN, false);
    }

    public void setLocalLogin(boolean localLogin) {
        putBoolean(KEY_LOCAL_LOGIN, localLogin);
    }

    public boolean isVisitorLogin() {
        return getBoolean(KEY_VISITOR_LOGIN, false);
    }

    public void setIsVisitorLogin(boolean visitorLogin) {
        putBoolean(KEY_VISITOR_LOGIN, visitorLogin);
    }

    public String getCurrentLoginAccountId() {
        return getString(KEY_CURRENT_LOGIN_ACCOUNT_ID, "");
    }

    public void setCurrentLoginAccountId(String accountId) {
        putString(KEY_CURRENT_LOGIN_ACCOUNT_ID, accountId);
    }

    /** The visitor account the cloud gave this phone. */
    public String getNoLoginUserName() {
        return getString(KEY_NO_LOGIN_USERNAME, "");
    }

    public void setNoLoginUserName(String userName) {
        putString(KEY_NO_LOGIN_USERNAME, userName);
    }

    public String getNoLoginPassword() {
        return getString(KEY_NO_LOGIN_PASSWORD, "");
    }

    public void setNoLoginPassword(String password) {
        putString(KEY_NO_LOGIN_PASSWORD, password);
    }

    /** 0 for a user account, 1 for the no-login (visitor) mode. */
    public int getAppAuthMode() {
        return getInt(KEY_APP_AUTH_MODE, 0);
    }

    public void setAppAuthMode(int mode) {
        putInt(KEY_APP_AUTH_MODE, mode);
    }

    // ---- servers ----

    /** The cloud address chosen on the debug page; "" for the built-in one. */
    public String getAppServiceIp() {
        return getString(KEY_APP_SERVICE_IP, "");
    }

    public void setAppServiceIp(String ip) {
        // null is stored as "", so "" from the getter means the built-in cloud whether the address
        // was never set or was cleared.
        putString(KEY_APP_SERVICE_IP, ip == null ? "" : ip);
    }

    public int getAppServicePort() {
        // 0 when no port was saved.
        return getInt(KEY_APP_SERVICE_PORT, 0);
    }

    public void setAppServicePort(int port) {
        putInt(KEY_APP_SERVICE_PORT, port);
    }

    public String getHsServerAddress() {
        return getString(KEY_HS_SERVER_ADDRESS, "");
    }

    public void setHsServerAddress(String address) {
        // null is stored as "", like the service address.
        putString(KEY_HS_SERVER_ADDRESS, address == null ? "" : address);
    }

    /** The address the SDK was last started with. */
    public String getLastServerAddress() {
        return getString(KEY_LAST_SERVER_ADDRESS, "");
    }

    public void setLastServerAddress(String address) {
        // Unlike the other address setters this passes null through; putString with null removes
        // the key, so the getter then returns "".
        putString(KEY_LAST_SERVER_ADDRESS, address);
    }

    /** The OEM id chosen on the debug page; "" for the built-in one. */
    public String getServiceId() {
        return getString(KEY_SERVICE_ID, "");
    }

    public void setServiceId(String serviceId) {
        // Passes null through too, removing the key so the getter falls back to "".
        putString(KEY_SERVICE_ID, serviceId);
    }

    // ---- debug page ----

    public boolean isDebugMode() {
        return getBoolean(KEY_DEBUG_MODE, false);
    }

    public boolean getDebugMode() {
        // Reads the same stored flag as isDebugMode.
        return isDebugMode();
    }

    public void setIsDebugMode(boolean debugMode) {
        putBoolean(KEY_DEBUG_MODE, debugMode);
    }

    public boolean isCloseAlarmPictureMode() {
        return getBoolean(KEY_CLOSE_ALARM_PICTURE_MODE, false);
    }

    public void setIsCloseAlarmPictureMode(boolean close) {
        putBoolean(KEY_CLOSE_ALARM_PICTURE_MODE, close);
    }

    public boolean isOpenHardDecoding() {
        return getBoolean(KEY_OPEN_HARD_DECODING, false);
    }

    public void setIsOpenHardDecoding(boolean open) {
        putBoolean(KEY_OPEN_HARD_DECODING, open);
    }

    public boolean isPadMode() {
        return getBoolean(KEY_PAD_MODE, false);
    }

    public void setPadMode(boolean padMode) {
        putBoolean(KEY_PAD_MODE, padMode);
    }

    // ---- password protection (app lock) ----

    public boolean getPasswordProtect() {
        // False by default, so the lock is off until setPasswordProtect(true) is stored.
        return getBoolean(KEY_PASSWORD_PROTECT, false);
    }

    public void setPasswordProtect(boolean protect) {
        putBoolean(KEY_PASSWORD_PROTECT, protect);
    }

    public String getPasswordProtectNumber() {
        // The stored lock number as given; "" when none was saved.
        return getString(KEY_PASSWORD_PROTECT_NUMBER, "");
    }

    public void setPasswordProtectNumber(String number) {
        putString(KEY_PASSWORD_PROTECT_NUMBER, number);
    }

    // ---- alarm notifications ----

    /** What tapping an alarm notification opens: "Alarm", "Live" or "PlayBack". */
    public String getAlarmNotificationType() {
        return getString(KEY_ALARM_NOTIFICATION_TYPE, "Alarm");
    }

    public void setAlarmNotificationType(String type) {
        putString(KEY_ALARM_NOTIFICATION_TYPE, type);
    }

    public boolean getNoDisturb() {
        return getBoolean(KEY_NO_DISTURB, false);
    }

    public void setNoDisturb(boolean noDisturb) {
        putBoolean(KEY_NO_DISTURB, noDisturb);
    }

    public boolean getVibration() {
        // Vibration and sound default to true, unlike the other notification flags.
        return getBoolean(KEY_VIBRATION, true);
    }

    public void setVibration(boolean vibration) {
        putBoolean(KEY_VIBRATION, vibration);
    }

    public boolean getNotificationSound() {
        return getBoolean(KEY_NOTIFICATION_SOUND, true);
    }

    public void setNotificationSound(boolean sound) {
        putBoolean(KEY_NOTIFICATION_SOUND, sound);
    }

    public boolean getHasInitNotificationChannel() {
        // False on a fresh install or after app data is cleared.
        return getBoolean(KEY_HAS_INIT_NOTIFICATION_CHANNEL, false);
    }

    public void setHasInitNotificationChannel(boolean init) {
        putBoolean(KEY_HAS_INIT_NOTIFICATION_CHANNEL, init);
    }

    // ---- play screens ----

    /** PTZ speed step, 1 to 8. */
    public int getCloudStep() {
        // Default 4; the setter stores any int, so the 1 to 8 range is up to callers.
        return getInt(KEY_CLOUD_STEP, 4);
    }

    public void setCloudStep(int step) {
        putInt(KEY_CLOUD_STEP, step);
    }

    /**
     * The sort index for a new favorite: one past the last one handed out, so new favorites go to
     * the end of the list.
     */
    public synchronized int getCollectIndex() {
        // Example: with nothing stored the first call returns 1 and saves 2, the next returns 2
        // and saves 3.
        int index = getInt(KEY_COLLECT_INDEX, 1);
        // commit writes before returning, so the next value is saved before this one is handed
        // out; the method lock on the single instance keeps two callers from getting the same
        // index.
        sp.edit().putInt(KEY_COLLECT_INDEX, index + 1).commit();
        return index;
    }

    /**
     * The sort index for a favorite moved to the top: one below the last one handed out, so it
     * sorts before every other favorite.
     */
    public synchronized int getCollectIndexReduse() {
        // Example: the first call returns 0 and saves -1, the next returns -1 and saves -2; each
        // favorite moved up sorts before the one moved before it.
        int index = getInt(KEY_COLLECT_INDEX_REDUSE, 0);
        // Same synchronous commit and lock as getCollectIndex.
        sp.edit().putInt(KEY_COLLECT_INDEX_REDUSE, index - 1).commit();
        return index;
    }

    /** The preview's window count when it was last left. */
    public int getCurrentWindowNum() {
        // Default of 4 windows when nothing was saved.
        return getInt(KEY_CURRENT_WINDOW_NUM, 4);
    }

    public void setCurrentWindowNum(int num) {
        putInt(KEY_CURRENT_WINDOW_NUM, num);
    }

    public boolean getIsStopAll() {
        return getBoolean(KEY_IS_STOP_ALL, false);
    }

    public void setIsStopAll(boolean stopAll) {
        putBoolean(KEY_IS_STOP_ALL, stopAll);
    }

    /** The channels on the preview's windows when it was last left, by window position; null if none. */
    public HashMap<Integer, ChannelCard> getPreviewChannelMap() {
        // The null default means a missing key and an empty string both end in the null return.
        String json = getString(KEY_PREVIEW_CHANNEL_MAP, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            // The anonymous TypeToken keeps the generic types, so Gson turns the JSON's string
            // keys back into Integer positions and the values into ChannelCard objects.
            Type type = new TypeToken<HashMap<Integer, ChannelCard>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            // Unreadable JSON counts as no saved map instead of reaching the caller.
            return null;
        }
    }

    public void setPreviewChannelMap(HashMap<Integer, ChannelCard> map) {
        // Gson writes the Integer positions as JSON object keys, e.g. {0 → card} becomes
        // {"0":{...}}; a null map puts null, which removes the key so the getter returns null.
        putString(KEY_PREVIEW_CHANNEL_MAP, map == null ? null : gson.toJson(map));
    }

    /** Which of the preview's windows had their sound on, by window position; null if none. */
    public HashMap<Integer, Boolean> getNeedAudioMap() {
        // Same read path as getPreviewChannelMap, with Boolean values.
        String json = getString(KEY_NEED_AUDIO_MAP, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            Type type = new TypeToken<HashMap<Integer, Boolean>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public void setNeedAudioMap(HashMap<Integer, Boolean> map) {
        // A null map removes the key; otherwise e.g. {1 → true} is saved as {"1":true}.
        putString(KEY_NEED_AUDIO_MAP, map == null ? null : gson.toJson(map));
    }

    /**
     * What the preview shows at start, as "type&detail"; type 0 replays the last previewed
     * channels.
     */
    public String getStartUpMode() {
        // Default "0&" is type 0 with an empty detail after the '&'.
        return getString(KEY_START_UP_MODE, "0&");
    }

    public void setStartUpMode(String mode) {
        putString(KEY_START_UP_MODE, mode);
    }

    /** The start-up choice as shown on the settings page; "" for the default. */
    public String getStartupSettingType() {
        return getString(KEY_STARTUP_SETTING_TYPE, "");
    }

    public void setStartupSettingType(String type) {
        putString(KEY_STARTUP_SETTING_TYPE, type);
    }

    /** True until the user first changes a stream (the hint shows once). */
    public boolean isFirstChangeStream() {
        // Defaults to true, so the hint's flag reads as first until false is stored.
        return getBoolean(KEY_FIRST_CHANGE_STREAM, true);
    }

    public void setIsFirstChangeStream(boolean first) {
        putBoolean(KEY_FIRST_CHANGE_STREAM, first);
    }

    /** True on the first start after installing over an older app. */
    public boolean isFirstCoverInstall() {
        // Defaults to true; stays true until setIsFirstCoverInstall(false) is stored.
        return getBoolean(KEY_FIRST_COVER_INSTALL, true);
    }

    public void setIsFirstCoverInstall(boolean first) {
        putBoolean(KEY_FIRST_COVER_INSTALL, first);
    }

    public boolean isAddDemoDevice() {
        // False until the demo device is marked as added.
        return getBoolean(KEY_ADD_DEMO_DEVICE, false);
    }

    public void setAddDemoDevice(boolean added) {
        putBoolean(KEY_ADD_DEMO_DEVICE, added);
    }

    // ---- versions ----

    public boolean isNeedUpdate() {
        return getBoolean(KEY_NEED_UPDATE, false);
    }

    public void setIsNeedUpdate(boolean needUpdate) {
        putBoolean(KEY_NEED_UPDATE, needUpdate);
    }

    public boolean isNeedVersionUpdate() {
        // Read only in this class; no setter here writes this key.
        return getBoolean(KEY_NEED_VERSION_UPDATE, false);
    }

    public String getVersionName() {
        // Read only in this class too; "" when absent.
        return getString(KEY_VERSION_NAME, "");
    }

    /** The last update offer, as "updateType,version". */
    public String getAppUpdateVersion() {
        return getString(KEY_APP_UPDATE_VERSION, "");
    }

    public void setAppUpdateVersion(String value) {
        putString(KEY_APP_UPDATE_VERSION, value);
    }

    // ---- main screen ----

    public boolean isNetChangedNoTip() {
        return getBoolean(KEY_NET_CHANGED_NO_TIP, false);
    }

    public void setIsNetChangedNoTip(boolean noTip) {
        putBoolean(KEY_NET_CHANGED_NO_TIP, noTip);
    }

    public void setSkipGuide(boolean skip) {
        putBoolean(KEY_SKIP_GUIDE, skip);
    }

    public boolean getAppFirstGuidePage() {
        // Reads "guide_page_1"; the second to fifth page flags use the same prefix with 2 to 5.
        return getBoolean(KEY_GUIDE_PAGE + 1, false);
    }

    public void setAppFirstGuidePage(boolean shown) {
        putBoolean(KEY_GUIDE_PAGE + 1, shown);
    }

    public boolean getAppSecondGuidePage() {
        return getBoolean(KEY_GUIDE_PAGE + 2, false);
    }

    public void setAppSecondGuidePage(boolean shown) {
        putBoolean(KEY_GUIDE_PAGE + 2, shown);
    }

    public boolean getAppThreeGuidePage() {
        return getBoolean(KEY_GUIDE_PAGE + 3, false);
    }

    public void setAppThreeGuidePage(boolean shown) {
        putBoolean(KEY_GUIDE_PAGE + 3, shown);
    }

    public boolean getAppFourGuidePage() {
        return getBoolean(KEY_GUIDE_PAGE + 4, false);
    }

    public void setAppFourGuidePage(boolean shown) {
        putBoolean(KEY_GUIDE_PAGE + 4, shown);
    }

    public boolean getAppFiveGuidePage() {
        return getBoolean(KEY_GUIDE_PAGE + 5, false);
    }

    public void setAppFiveGuidePage(boolean shown) {
        putBoolean(KEY_GUIDE_PAGE + 5, shown);
    }

    public int getScreenLongSideLength() {
        // 0 when no length was saved.
        return getInt(KEY_SCREEN_LONG_SIDE, 0);
    }

    public void setScreenLongSideLength(int length) {
        putInt(KEY_SCREEN_LONG_SIDE, length);
    }

    public int getScreenShortSideLength() {
        return getInt(KEY_SCREEN_SHORT_SIDE, 0);
    }

    public void setScreenShortSideLength(int length) {
        putInt(KEY_SCREEN_SHORT_SIDE, length);
    }

    // ---- sharing ----

    /** The permissions a new share starts with. */
    public String getDeviceDefaultSharePermission() {
        // Until a setter stores a value this returns DEFAULT_SHARE_PERMISSION; storing null
        // removes the key and brings that default back.
        return getString(KEY_SHARE_PERMISSION, DEFAULT_SHARE_PERMISSION);
    }

    public String getDeviceDefaultSharePeriods() {
        // Falls back to the whole-day period when unset or removed.
        return getString(KEY_SHARE_PERIODS, DEFAULT_SHARE_PERIODS);
    }

    public String getDeviceDefaultShareWeekdays() {
        // Falls back to all seven weekdays when unset or removed.
        return getString(KEY_SHARE_WEEKDAYS, DEFAULT_SHARE_WEEKDAYS);
    }

    public void setDeviceDefaultSharePermission(String permission) {
        // Stored as given, with no check of the comma-separated format.
        putString(KEY_SHARE_PERMISSION, permission);
    }

    public void setDeviceDefaultSharePeriods(String periods) {
        putString(KEY_SHARE_PERIODS, periods);
    }

    public void setDeviceDefaultShareWeekdays(String weekdays) {
        putString(KEY_SHARE_WEEKDAYS, weekdays);
    }
}
