/*
 * Holds the route path strings of the app's screens and components, grouped in nested objects by
 * feature. Most groups join a private NAME prefix to a suffix, so every path in a group shares one
 * leading segment and a new path only needs its suffix. Because both parts are const val, each
 * result is itself a compile-time constant, which Kotlin accepts as an annotation argument. The
 * interface declares nothing to implement; callers read the constants directly, for example
 * Router.Account.A_LOGIN.
 */
package com.taltalia.core

interface Router {
    object ID

    object Main {
        private const val NAME = "/main/"
        /**
         * For example "/main/" plus "Function" gives "/main/Function"; the suffix keeps its case
         * exactly as written.
         */
        const val S_MAIN = NAME + "Function"
        const val A_MAIN = NAME + "MainActivity"
    }

    object QvCode {
        private const val NAME = "/qvcode/"
        const val S_SCAN = NAME + "scan"
    }

    object AddDevice {
        /**
         * This group has no NAME prefix, so the path is the literal "/addDevice/" with nothing
         * after the trailing slash.
         */
        const val A_DEVICE = "/addDevice/"
    }

    object QrCodeScan {
        private const val NAME = "/qrcode/"
        /**
         * Shares the name S_SCAN with QvCode, but the prefixes keep the paths apart:
         * "/qrcode/passwordRetrieval" here against "/qvcode/scan" there.
         */
        const val S_SCAN = NAME + "passwordRetrieval"
    }

    object Account {
        private const val NAME = "/account/"
        const val S_ACCOUNT = NAME + "serviceImpl"
        const val A_LOGIN = NAME + "login"
        const val A_REGISTER = NAME + "register"
        const val A_USER_SETTING = NAME + "userSetting"
    }

    object Play {
        private const val NAME = "/play/"
        const val S_PLAY = NAME + "play"
        const val F_PREVIEW = NAME + "preview"
        const val F_REMOTE_PLAYBACK = NAME + "remotePlayBack"
    }

    object DeviceManage {
        private const val NAME = "/deviceManage/"
        const val S_DEVICE_MANAGE = NAME + "deviceManage"
        const val F_DEVICE_LIST = NAME + "deviceList"
        const val F_DEVICE_SHARE = NAME + "deviceShare"
        const val S_DEVICE_SHARE = NAME + "DeviceShareManageActivity"
        const val S_DEVICE_SHARE_APPLY = NAME + "DeviceShareApplyActivity"
        const val S_DEVICE_SETTING = NAME + "DeviceSettingActivity"

        const val S_DEVICE_FAVORITE = NAME + "ModifyFavoriteChannelActivity"
    }

    object DeviceAdd {
        private const val NAME = "/deviceAdd/"
        const val S_DEVICE_ADD = NAME + "deviceAdd"
        const val A_LAN_SEARCH = NAME + "LanSearchActivity"
        const val A_QR_SCAN = NAME + "QrCodeScanActivity"
        const val A_MANUAL = NAME + "ManualAddActivity"
    }

    object DeviceNetConfig {
        private const val NAME = "/deviceNetConfig/"
        const val S_CONFIG = NAME + "service"
    }

    object DeviceConfig {
        private const val NAME = "/deviceConfig/"
        const val S_CONFIG = NAME + "deviceConfigService"
        const val S_CONFIG_DEVICE_DETAIL = NAME + "DeviceDetailVActivity"
        const val S_CONFIG_STORAGE = NAME + "DeviceStorageListActivity"
        const val S_CONFIG_MODIFY_CHANNEL = NAME + "DeviceModifyChannelNameControlActivity"

        /**
         * Every constant in this group starts with "/deviceConfig/"; A_PASSWORD_MODIFY, for
         * instance, resolves to "/deviceConfig/passwordModifyActivity".
         */
        const val A_PASSWORD_MODIFY = NAME + "passwordModifyActivity"
        const val A_STATIC_IP = NAME + "staticIpActivity"
        const val A_CLOUD_UPGRADE = NAME + "cloudUpgradeIpActivity"
    }

    object DeviceConfigIot {
        private const val NAME = "/deviceConfigIot/"
        /**
         * S_CONFIG also appears in DeviceNetConfig, DeviceConfig and Setting; only the enclosing
         * object tells them apart, and this one is "/deviceConfigIot/deviceConfigIotService".
         */
        const val S_CONFIG = NAME + "deviceConfigIotService"
        const val S_CONFIG_DEVICE_DETAIL_IOT = NAME + "DeviceDetailActivity"
    }

    object DeviceCompatHs {
        private const val NAME = "/deviceCompatHs/"
        const val A_IMPORT = NAME + "importActivity"
    }

    object Alarm {
        private const val NAME = "/alarm/"
        const val S_ALARM = NAME + "alarm"
        const val S_ALARM_NOTIFICATION = NAME + "DeviceModifyChannelNameControlActivity"
        const val F_ALARM_LIST = NAME + "alarmList"
    }
    object AlarmTimeConfig {
        /**
         * The prefix is "/alarmPush/", not "/alarm/", so ALARM_TimeConfig resolves to
         * "/alarmPush/timeConfig" and lies outside the Alarm group's paths.
         */
        private const val NAME = "/alarmPush/"
        const val ALARM_TimeConfig = NAME + "timeConfig"
    }
    object LocalFileManage {
        private const val NAME = "/lfm/"
        const val S_LOCAL_FILE_MANAGE = NAME + "manage"
        const val F_FILE_LIST = NAME + "fileList"
    }

    object Setting {
        private const val NAME = "/setting/"
        const val S_CONFIG = NAME + "setting"
        const val F_CONFIG = NAME + "config"
    }

    object SearchConfig {
        private const val NAME = "/input/"

        const val A_INPUT = NAME + "/config/"

        const val A_SELECT = NAME + "/select/"

        const val A_ONLINE = NAME + "/online/"
    }
}
