/*
 * Keeps process-wide session and UI state in static fields so any screen can read it without
 * passing objects around: the current user and login flag, the authentication mode, cached screen
 * and play-window sizes, media storage paths, and a set of navigation flags and fragment tags.
 * Several string getters turn a stored null into an empty string and write that back.
 * getIsNeedJumpToScan and getShareChannelGroup hand their value out once and then clear it. The
 * auth mode is loaded lazily from SpUtil and saved there on every set, and init must run before
 * isPadMode reflects the saved setting.
 */
package com.taltalia.eye.publico.common;

import android.text.TextUtils;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;

import java.io.File;
import java.util.List;

public class AppVariate {

    /**
     * This starts as an empty User rather than null; setUser may still store null, which getUser
     * replaces with a fresh empty User.
     */
    private static User user = new User();
    /**
     * The volatile fields make single reads and writes visible across threads; the plain public
     * static fields below have no such guarantee.
     */
    private static volatile boolean loginStatus = false;
    private static volatile String chooseCalendarStr = "";
    private static volatile boolean isNeedJumpToScan = false;

    public static boolean isPadMode = false;

    public static boolean IS_SUPPORT_LOGIN_AGAIN = false;

    /**
     * A value of -1 marks a size not yet measured; the getters treat any value of 0 or less as
     * unset and measure again.
     */
    private static int SCREEN_WIDTH = -1;
    private static int SCREEN_HEIGHT = -1;

    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;

    public static boolean isFirstLoadPreview = false;

    public static boolean isFromHelpFrag = false;

    public static boolean isInPreviewOrPlaybackModule = false;

    public static boolean isInPreview = true;

    public static boolean isClickPush = false;

    private static volatile String currentFragmentTag = null;

    /**
     * This starts at -1 and, unlike the screen size, has no fallback: getPlayWindowWidth returns
     * -1 until something sets it.
     */
    private static volatile int playWindowWidth = -1;

    private static volatile int playWindowHeight = -1;

    public static boolean isFromAlarmOrDeviceFrg = false;

    public static boolean isFromAlarmOrDeviceFrgFish = false;

    public static boolean isPreviewJumpPlayback = false;

    public static boolean isPlaybackJumpPreview = false;

    public static boolean isFirstLogin = false;

    public static boolean isLastPreview = false;

    public static boolean isAlarmToPreview = false;

    public static boolean isAlarmSearchListToPreview = false;

    public static boolean isAlarmSearchListToPlayback = false;

    public static boolean isAlarmToPlayBack = false;

    public static boolean isCollectToPreview = false;


    /**
     * Null means the mode has not been loaded yet; getAuthMode fills it from SpUtil on first use.
     */
    public static Integer authMode;

    public static Device lanDevice = null;

    /**
     * This is handed from one screen to the next; getShareChannelGroup clears it when read, so a
     * second read returns null.
     */
    private static Group shareChannelGroup = null;

    public static List<QvDeviceVSUAlarmProgramInfo> qvDeviceAlarmProgramInfoList;

    public static String remoteVideoDownloadCachePath;

    private static String albumPath = "";

    private static String videoPath = "";

    private static String thumbnailPath = "";

    public static String presetPath = null;

    public static boolean IS_OPEN_SDK_LOG = false;

    public static boolean isShareInfoChange = false;

    public static ShareInfo shareInfo;

    public static QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo = null;

    public static long alarmInfoLastRefreshTime = 0;

    public static boolean isInStart = true;

    /**
     * Each tag starts as the FRAGMENT_TAG_NULL placeholder rather than null.
     */
    public static String fragmentTagPreview = AppConst.FRAGMENT_TAG_NULL;
    public static String fragmentTagPlayback = AppConst.FRAGMENT_TAG_NULL;
    public static String fragmentTagDeviceList = AppConst.FRAGMENT_TAG_NULL;
    public static String fragmentTagShareList = AppConst.FRAGMENT_TAG_NULL;
    public static String fragmentTagAlarmList = AppConst.FRAGMENT_TAG_NULL;
    public static String fragmentTagAlbum = AppConst.FRAGMENT_TAG_NULL;
    public static String fragmentTagConfig = AppConst.FRAGMENT_TAG_NULL;

    /**
     * 获取当前登录用户信息
     */
    public static User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * 设置当前登录用户信息
     */
    public static void setUser(User mUser) {
        user = mUser;
    }

    /**
     * 是否登录成功了
     */
    public static boolean isLoginSuccess() {
        return loginStatus;
    }

    /**
     * 设置登录状态
     */
    public static void setIsLoginSuccess(boolean isLoginSuccess) {
        loginStatus = isLoginSuccess;
    }


    /**
     * 获取截屏或者录像保存路径
     */
    public static String getAlbumPath() {
        // The field is read once into a local so the null check and the returned value are the
        // same string, even if another thread changes the field between the two.
        String s = albumPath;
        if (s == null) {
            s = "";
            albumPath = "";
        }
        return s;
    }

    public static void setAlbumPath(String mAlbumPath) {
        albumPath = mAlbumPath;
    }

    /**
     * 获取视频保存路径
     */
    public static String getVideoPath() {
        String s = videoPath;
        if (s == null) {
            s = "";
            videoPath = "";
        }
        return s;
    }

    public static void setVideoPath(String albumPath) {
        videoPath = albumPath;
    }

    public static int getPlayWindowWidth() {
        return playWindowWidth;
    }

    public static void setPlayWindowWidth(int mPlayWindowWidth) {
        playWindowWidth = mPlayWindowWidth;
    }

    public static int getPlayWindowHeight() {
        return playWindowHeight;
    }

    public static void setPlayWindowHeight(int playWindowHeight) {
        AppVariate.playWindowHeight = playWindowHeight;
    }

    /**
     * 获取用户选择的日历格式
     */
    public static String getChooseCalendarStr() {
        String s = chooseCalendarStr;
        if (s == null) {
            s = "";
            chooseCalendarStr = "";
        }
        return s;
    }

    public static void setChooseCalendarStr(String mChooseCalendarStr) {
        chooseCalendarStr = mChooseCalendarStr;
    }

    public static boolean getIsNeedJumpToScan() {
        // Read-and-clear: once true has been returned, later calls give false until
        // setIsNeedJumpToScan(true) runs again.
        boolean result = isNeedJumpToScan;
        isNeedJumpToScan = false;
        return result;
    }

    public static void setIsNeedJumpToScan(boolean result) {
        isNeedJumpToScan = result;
    }

    public static void init() {
        // Until this runs, isPadMode keeps its default of false.
        isPadMode = SpUtil.getInstance().isPadMode();
    }

    public static void setShareChannelGroup(Group s) {
        shareChannelGroup = s;
    }

    public static Group getShareChannelGroup() {
        Group result = shareChannelGroup;
        shareChannelGroup = null;
        return result;
    }

    public static void setAuthMode(int type) {
        LogUtil.i("setAuthMode: "+type);
        // The mode is cached and also saved, so later getAuthMode calls use the cached value
        // without reading preferences.
        authMode = type;
        SpUtil.getInstance().setAppAuthMode(type);
    }

    public static int getAuthMode() {
        // The first call loads the mode from preferences; the Integer is unboxed on return.
        if (authMode == null) {
            authMode = SpUtil.getInstance().getAppAuthMode();
        }
        return authMode;
    }

    public static boolean isUserLoginMode() {
        // Only 0 means user-login mode and only 1 means no-login mode; any other stored value
        // makes both checks false.
        return getAuthMode() == 0;
    }

    public static boolean isNoLoginMode() {
        return getAuthMode() == 1;
    }

    public static void setThumbnailPath(String mThumbnailPath) {
        thumbnailPath = mThumbnailPath;
    }

    public static String getThumbnailPath() {
        // Unlike the album and video paths, there is no null fallback here: after
        // setThumbnailPath(null) this returns null.
        return thumbnailPath;
    }

    public static String getUserIdAll() {
        String result;
        // For example, logged in with auth mode 1 gives "-2", logged in with mode 0 gives the
        // user's id, and not logged in gives "-1" whatever the mode is.
        if (isLoginSuccess()) {
            if (isNoLoginMode()) {
                result = AppConst.USER_ID_NO_LOGIN;
            } else {
                result = AppVariate.getUser().getId();
            }
        } else {
            result = AppConst.USER_ID_NOT_LOGIN;
        }
        return result;
    }

    public static void setScreenWidth(int width) {
        SCREEN_WIDTH = width;
    }

    public static void setScreenHeight(int height) {
        SCREEN_HEIGHT = height;
    }

    public static int getScreenWidth() {
        // A stored value of 0 or less is re-measured from the app instance; for example,
        // setScreenWidth(0) makes the next call measure the screen again.
        if (SCREEN_WIDTH <= 0) {
            SCREEN_WIDTH = ScreenUtil.getScreenWidth(QvBaseApp.getInstance());
        }
        return SCREEN_WIDTH;
    }

    public static int getScreenHeight() {
        if (SCREEN_HEIGHT <= 0) {
            SCREEN_HEIGHT = ScreenUtil.getScreenHeight(QvBaseApp.getInstance());
        }
        return SCREEN_HEIGHT;
    }

    public static void setPresetPath(String presetPathIn) {
        presetPath = presetPathIn;
    }

    public static String getPresetPath() {
        // presetPath is public, so reading the field directly skips this null-to-empty fallback.
        String s = presetPath;
        if (s == null) {
            s = "";
            presetPath = "";
        }
        return s;
    }

    public static String getCurrentFragmentTag() {
        String result;
        // A null tag is stored back as an empty string, so later reads take the non-null branch.
        if (currentFragmentTag == null) {
            result = "";
            currentFragmentTag = "";
        } else {
            result = currentFragmentTag;
        }
        return result;
    }

    public static void setCurrentFragmentTag(String s) {
        currentFragmentTag = s;
    }

    public static String getDownloadPicPath(String dirName) {
        // The cache path is followed directly by ".downloadPic/"; a non-empty dirName such as
        // "cam1" adds "cam1" and a separator, while a null or empty dirName returns the base
        // folder alone.
        String path = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) + ".downloadPic/";
        if (!TextUtils.isEmpty(dirName)) {
            path = path + dirName + File.separator;
        }
        return path;
    }
}
