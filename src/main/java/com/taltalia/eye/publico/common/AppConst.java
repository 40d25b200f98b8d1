/*
 * Holds app-wide constants shared across screens: string keys for values passed in intents,
 * bundles and fragment arguments, and integer codes for result handling, alarm types, device-add
 * flows, Wi-Fi setup, connection modes and smart-light states. It also has a few fixed strings
 * such as placeholder user ids and path fragments. Nothing here has behaviour. The values matter
 * only through equality, so two constants with the same value are interchangeable wherever they
 * are compared or used as keys. A changed key string no longer matches entries written under the
 * old one.
 */
package com.taltalia.eye.publico.common;

public class AppConst {

    /**
     * OPEN and CLOSE are int flags, while ON and OFF below are a separate string pair; an int flag
     * never compares equal to a string one, so use the form that matches the value being checked.
     */
    public static final int OPEN = 1;
    public static final int CLOSE = 0;
    public static final String ON = "on";
    public static final String OFF = "off";
    /**
     * String comparison is case-sensitive, so only the exact capitalised spelling matches this
     * status.
     */
    public static final String STATUS_DEFAULT = "Default";

    ///////////////// request code //////////////////
    public static final int RESULT_CODE_MULTIPLE_CHOICE = 200;
    /**
     * These codes run from 200 up to 211 with no gaps and no repeats; a flow is told apart only by
     * its number, so a new code needs a value not already listed here, such as 212.
     */
    public static final int RESULT_CODE_SINGLE_CHOICE = 201;
    public static final int RESULT_CODE_DEVICEVIDEOPLAN = 202;
    public static final int RESULT_CODE_DEFENSE_PLAN = 203;
    public static final int RESULT_CODE_ADD_DEVICE = 204;
    public static final int RESULT_CODE_DEVICE_CONTROL = 205;
    public static final int RESULT_CODE_DEVICE_PWD_RETRIEVE = 206;
    public static final int RESULT_CODE_DEVICE_MODIFY_DEVICE_CHANNEL = 207;
    public static final int RESULT_CODE_DEVICE_REMOTE_CONFIG_MODULE = 208;
    public static final int RESULT_CODE_DEVICE_TO_SHARE_APPLY = 209;
    public static final int RESULT_CODE_SELECT_PLAYBACK_TIME = 210;
    public static final int RESULT_CODE_MODIFY_DEVICE_FAVORITE = 211;

    /**
     * This value lies outside the 200 to 211 block above, so it cannot be mistaken for one of
     * those codes.
     */
    public static final int INTENT_RET_SUCCESS = 123;

    public static final String APP_TAG = "qualvision";

    /**
     * Three mutually exclusive light modes are encoded as 0, 1 and 2; any other number matches
     * none of them.
     */
    public static final int SMART_LIGHT_OFF = 0;
    public static final int SMART_LIGHT_MANUAL_OPEN = 1;
    public static final int SMART_LIGHT_AUTO = 2;

    ///////////////// login Type //////////////////
    public static final String LOGIN_TYPE_USERNAME = "userName";
    /**
     * LOGIN_TYPE_USERNAME above holds the same string as USER_NAME further down, so a comparison
     * against either one matches both.
     */
    public static final String LOGIN_TYPE_PHONE = "phone";

    /**
     * Channel list categories: 0 selects every channel and 1 selects only the collected ones.
     */
    public static final int CATEGORY_ALL_CHANNEL = 0;
    public static final int CATEGORY_COLLECT_CHANNEL = 1;

    public static final String CHANNEL = "channel";
    public static final String DEV_UID = "dev_uId";
    public static final String USER = "user";
    public static final String QR_TYPE = "qr_type";
    public static final String REFRESH_TIME_POINT = "refreshTimePoint";
    public static final String PARAM_THIRD_PUSH_MODULE = "param_third_push_module";
    public static final String HS_OEM_ID_NEUTRAL = "C0000";
    public static final String DEVICE = "device";
    public static final String NATIGATION_PARAM_UID = "param_uid";
    public static final String NATIGATION_PARAM_CODE = "param_code";
    public static final String NATIGATION_PARAM_DEVICENAME = "param_device_name";
    public static final String NATIGATION_PARAM_BINDSTATE = "param_bind_state";
    public static final String PUSH_ALARM_TIME = "push_alarm_time";
    public static final String PUSH_CHANNEL_NO = "push_channel_no";
    public static final String PUSH_CHANNEL_ID = "push_channel_id";

    public static final String PUSH_CID = "push_c_id";
    public static final String PUSH_BUNDLE = "push_bundle";

    public static final String SUPPORT_QR_TYPE = "support_qr_type";
    public static final String HS_TDKS_VENDOR_FLAG = "api.vendorcloud.example";
    /**
     * AppVariate.getUserIdAll returns USER_ID_NOT_LOGIN whenever the login flag is false, and
     * returns USER_ID_NO_LOGIN when a login succeeded under the no-login auth mode; otherwise it
     * returns the real user id.
     */
    public static final String USER_ID_NOT_LOGIN = "-1";
    public static final String USER_ID_NO_LOGIN = "-2";


    ///////////////  Intent Key ////////////////////
    public static final String INTENT = "intent";
    public static final String RESULT = "result";
    public static final String INDEX = "index";
    public static final String SELECTED_DEVICES = "selectedDevices";
    public static final String WINDOW_POS = "windowPos";
    public static final String MODE = "mode";
    public static final String DEVICE_LIST = "devicelist";

    public static final String USER_NAME = "userName";
    public static final String USER_PWD = "userPassword";
    public static final String EMAIL = "email";
    public static final String PHONE_COUNTRY = "phoneCountry";

    public static final String IS_MANAGER = "isManager";
    public static final String FROM_DEVICE_MANAGER = "from_device_manager";
    public static final String PERMISSION = "permission";

    public static final String SEARCH_PARAM = "searchParam";
    public static final String IMAGE_HEIGHT = "imageHeight";

    public static final String LIST = "intent_list";
    public static final String POSITION = "position";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_NAME_MAX = "maxNameSize";
    public static final String IS_PIC_MODE = "isPicMode";
    public static final String PIC_INDEX = "picIndex";

    public static final String FACE_SELECT_POSITION = "faceSelectPosition";
    public static final String FACE_SEARCH_STRATEGY = "faceSearchStrategy";
    public static final String FACE_PHOTO_PATH = "facePhotoPath";
    public static final String FACE_DATABASE = "faceDatabase";
    public static final String FACE_INFO = "faceInfo";
    public static final String SELECT_TYPE = "selectType";

    ///////////////// BUNDLE Key ////////////////////
    public static final String BUNDLE_ADD_DEVICE = "bundle_add_device";

    public static final String INTENT_DEVICE_TYPE = "intent_device_type";

    public static final String TYPE = "type";
    public static final String CHOICE_MODE = "choiceMode";
    public static final String SEARCH_STREAM = "searchStream";

    public static final String CHANNEL_MSG = "channelMsg";
    public static final String CHECK_ZERO_CHANNEL_ABILITY = "checkZeroChannelAbility";

    ///////////////////////reportMessage_info/////////////////////////////
    public static final String SEARCH_DATE = "searchDate";
    public static final String SEARCH_FILE_DAYS_PARAM = "searchFileDaysParam";
    public static final String SEARCH_FILE_DAYS_PARAM_1 = "searchFileDaysParam1";

    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String END_MILLIS = "endMillis";
    public static final String IS_SET_DEFAULT_SHARE_CONFIG = "ISDSC";

    public static final String SHARE_CONFIG_PARAM = "shareConfigParam";
    public static final String IS_FROM_ALARM = "isFromAlarm";
    public static final String IS_FROM_PREVIEW = "isFromPreview";
    public static final String IS_INVITE_REGISTER = "isInviteRegister";

    public static final String PERIODS = "periods";
    public static final String TIMESTAMP = "timestamp";
    public static final String WEEKDAYS = "weekdays";
    public static final String SHARE_MODE = "shareMode";
    public static final String IS_APPLY_SHARE = "isApply";
    public static final String IS_APPLY_SHARE_MORE_CHANNEL = "isApplyMoreChannel";
    public static final String APPLY_SHARE_ITEM = "items";
    public static final String INTENT_DEVICE_CHANNEL_NUM = "intent_device_channel_num";
    public static final String DEV_STREAM_NO = "DevStreamNo";
    public static final String DEV_CH_NO = "DevChNo";
    /**
     * DEVICE_ID further down carries this same key string, so a value written under either name is
     * read back under the other.
     */
    public static final String INTENT_DEVICE_UID = "intent_device_uid";

    /////LocalMothod key
    public static final String IS_FROM_PLAYBACK_OR_PREVIEW = "isFromPlaybackOrPreview";

    public static final String SELECT_CHANNELS = "selectChannels";
    public static final String SELECT_DEVS = "selectDevs";

    /**
     * AppVariate uses this placeholder as the starting value of each per-module fragment tag, so
     * those fields hold a real string before any fragment is recorded.
     */
    public static final String FRAGMENT_TAG_NULL = "tag_null";

    ///////////////// Alarm Type //////////////////
    public static final int ALARM_TYPE_MOTION = 2;  // onvif移动侦测type
    public static final int ALARM_TYPE_BLIND = 3;
    public static final int ALARM_TYPE_LOSS = 4;
    public static final int ALARM_TYPE_PROBE = 5;  // onvif区域入侵type
    public static final int ALARM_TYPE_CROSS = 10;  // onvif越界侦测type
    public static final int ALARM_TYPE_AREA = 11;  // 区域
    public static final int ALARM_TYPE_IN = 12;  // 进入区域
    public static final int ALARM_TYPE_OUT = 13;  // 离开区域
    public static final int ALARM_TYPE_FORGET = 14;  // 物品遗留
    public static final int ALARM_TYPE_PICKUP = 15;  // 物品丢失
    public static final int ALARM_TYPE_MOVE = 16;  // 人员移动
    public static final int ALARM_TYPE_FACE = 17;  // 人脸侦测
    public static final int ALARM_TYPE_LOITERING = 19;  // 人员徘徊
    public static final int ALARM_TYPE_PARKING = 20;  // 违章停车
    public static final int ALARM_TYPE_GATHERING = 21;  // 人员聚集

    ///////////////// Device type //////////////////
    public static final String DEVICE_ID = "intent_device_uid";
    public static final String DEVICE_IP = "device_ip";

    public static final String INTENT_DEVICE_EVENT_TYPE = "intent_device_event_type";
    public static final String INTENT_IS_MANUAL_IP_ADD = "intent_is_manual_ip_add";

    public static final String INTENT_DEVICE_WIFI_SET_TYPE = "intent_wifi_set_type";

    /**
     * Only 0 and 1 are defined for the Wi-Fi setup type; any other value matches neither case.
     */
    public static final int INTENT_DEVICE_WIFI_SET_TYPE_MODIFY = 0;
    public static final int INTENT_DEVICE_WIFI_SET_TYPE_NEW = 1;


    /**
     * Device-add flows take the values 0 to 4 without gaps, including DEVICE_ADD_CONFIG_WIFI
     * despite its different naming; the DEVICE_ADD_TYPE string below is a key name and not one of
     * these values.
     */
    public static final int DEVICE_ADD_TYPE_NEW = 0;
    public static final int DEVICE_ADD_TYPE_ONLINE = 1;
    public static final int DEVICE_ADD_CONFIG_WIFI = 2;
    public static final int DEVICE_ADD_TYPE_STANDALONE = 3;
    public static final int DEVICE_ADD_TYPE_LAN = 4;
    public static final String DEVICE_ADD_TYPE = "intent_device_add_type";
    public static final String DEVICE_ADD_TYPE_IP = "device_add_type_ip";
    public static final String DEVICE_ADD_INFO = "device_add_info";

    public static final String IS_IP_ADD_ITEM = "is_ip_add";
    public static final String INTENT_ALARM_TYPE = "intent_alarm_type";
    public static final String INTENT_IS_MANUAL_ADD = "intent_is_manual_add";

    /**
     * Unlike its neighbours this field is not final, so an assignment anywhere in the app changes
     * the value every later reader sees.
     */
    public static String DEFAULT_DEVICE_NO = "DeviceNo";
    public static final String DEVICE_TYPE = "device_type";
    ///////////////// Alarm //////////////////
    public static final String ALARM_MOTION_DETECTION = "alarm_motion_detection";
    public static final String ALARM_VIDEO_LOST = "alarm_video_lost";
    public static final String ALARM_VIDEO_SHELTER = "alarm_video_shelter";
    public static final String ALARM_INPUT = "alarm_input";
    public static final String INTENT_ALARM_NUM_TYPE = "intent_alarm_num_type";

    ///////////////// Alarm Disarm //////////////////
    public static final String ALARM_DISARM_SCHEDULE = "schedule";
    public static final String ALARM_DISARM_TIME = "time";
    public static final String ALARM_DISARM_SUPPORTMASK = "supportmask";
    public static final String ALARM_DISARM_HANDLERMASK = "handlermask";
    public static final String ALARM_DISARM_REQUEST = "AlarmDisarmRequest";
    public static final String ALARM_DISARM_PLANINFOBEAN = "planInfoBean";
    public static final String ALARM_MSG_FILTER = "alarmMsgFilter";
    public static final String ALARM_TIME = "alarmTime";

    ///////////////////////////////////////////////////////////////////////

    public static final String DEVICE_NAME_MODIFY = "deviceNameModify";
    public static final String DEVICE_Model = "deviceModel";
    public static final String DEVICE_CARD = "deviceCard";
    public static final String CHANNEL_CARD_LIST = "channel_card_list";
    public static final String CHANNEL_CARD = "channel_card";
    public static final String EDIT_MODE = "editMode";
    public static final String ASSETS_SERVICE_AGREEMENT = "ServiceAgreement";
    public static final String INTENT_SEARCH_MODE = "intent_search_mode";
    public static final String DEVICE_SHARE_INFO = "device_share_info";


    ///////////////////////////////////////////////////////////////////////
    public static final String DEVICE_CHANNEL_NUM_SIZE = "device_channel_list";

    public static final String ACCOUNT = "account";

    public static final String LOGOUT_SETTING_BTN = "param_logout_btn";
    public static final String POSTBACK_RESULT = "postback_result";

    ///////////////// TAG ////////////////////////////

    public static final String TAGADDDEVICE = "tag_add_device";


    /**
     * The search modes are plain ints, 0 and 1; the declaration order public final static means
     * the same as public static final.
     */
    public final static int SEARCH_MODE_ADD_DEVICE = 0;
    public final static int SEARCH_MODE_PREVIEW = 1;

    /**
     * This is a constant despite its lower-case name, and its value is written in upper case.
     */
    public final static String isAllSelect = "IS_ALL_SELECT";
    public final static String FREE_LOGIN_USER_NAME = "nologinuser";
    public final static String FREE_LOGIN_USER_PWD = "nologinuser";

    public static final String DEVICE_ALARM_SETTING_MODULE = "device_alarm_setting_module";

    public static final String DEVICE_PWD_RETRIEVE = "param_device_pwd_retrieve";

    public static final int DEVICE_PWD_RETRIEVE_MODULE = 5;


    public static final String IS_FROM_PLAYBACK = "isFromPlayback";

    public static final String IMPORT_DEV_LIST = "import_dev_list";

    public static final String IMPORT_DEV_RESULT = "import_dev_result";

    /**
     * The value starts and ends with a slash, so it can join a base directory and a file name
     * without extra separators.
     */
    public static final String PATH_LOAD_MESS = "/loadMessDir/";

    public static final String LAN_ONLINE_DEVICE = "lan_online_device";

    public static final String FILE_TYPE = "fileType";

    public static final String IS_ABLE_IMPORT = "is_able_import";

    public static final String TITLE = "title";

    public static final String ASSETS_PRIVACY_POLICY = "PrivacyPolicy";

    public static final String ASSETS_PRIVACY_POLICY_NEUTRAL = "PrivacyPolicy_neutral";

    public static final String DEVICE_BIND_QR_CODE_INFO = "deviceBindQrCodeInfo";

    /**
     * Connection modes: 0 is the normal mode and 1 is LAN mode; INTENT_DEVICE_CONNECT_MODE below
     * is the string key and not a mode value.
     */
    public static final int DEVICE_CONNECT_MODE_NORMAL = 0;

    public static final int DEVICE_CONNECT_MODE_LAN = 1;

    public static final String INTENT_URL = "intent_url";

    public static final String IS_VSU_DEVICE = "isVsuDevice";

    public static final String ALARM_SOUND_MAX_CAPACITY = "alarm_sound_max_capacity";

    public static final String INTENT_DEVICE_CONNECT_MODE = "intent_device_connect_mode";

    /**
     * This holds the same key string as INTENT_DEVICE_CHANNEL_NUM, so both names refer to one
     * extra.
     */
    public static final String INTENT_DEVICE_CHANNEL_NO = "intent_device_channel_num";

    public static final String INTENT_DEVICE_HARD_ENCODING = "intent_is_hard_decoding";

    public static final String INTENT_DEVICE_FOR_IPC = "intent_device_for_ipc";

    public static final String INTENT_WEEK_SELECTED = "intent_week_selected";

    public static final String INTENT_DEVICE_SUPPORT_EVENT_TYPE = "intent_device_support_event_type";

    public static final String INTENT_DEVICE_EVENT_PUSH_INFO = "intent_device_event_push_info";

    public static final String INTENT_POSITION_TYPE = "intent_position_type";

    public static final String INTENT_IP_ADDRESS_TYPE = "intent_ip_address_type";

    public static final String INTENT_DEVICE_CONTROL_IP_CONFIG = "intent_device_control_ip_config";

    public static final String INTENT_MODIFY_TYPE = "intent_modify_type";

    /**
     * This is the string form of the unspecified IPv4 address; a string comparison against it
     * matches only this exact spelling.
     */
    public static final String INVALID_IP = "0.0.0.0";
}
