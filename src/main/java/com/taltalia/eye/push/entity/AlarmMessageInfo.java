/*
 * Holds one push message, either a camera alarm or a device-sharing request, for
 * AlarmPushProcessor to turn into a notification. It is filled from a QvPushInfo plus a push mode,
 * or rebuilt from a Parcel, and written back out by writeToParcel. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them. Most string getters turn a null
 * field into an empty string and store it, so callers can test them without null checks.
 */
package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.publico.entity.QvPushInfo;

public class AlarmMessageInfo implements Parcelable {
    /**
     * alarmEvent carries one of these codes. The processor shows no notification for a code it
     * cannot name.
     */
    public final static int ALARM_TYPE_MOTION = 2;//移动侦测
    public final static int ALARM_TYPE_VIDEO_OCCLUSION = 3;//视频遮挡
    public final static int ALARM_TYPE_VIDEO_LOSS = 4;//视频丢失
    public final static int ALARM_TYPE_PROBE = 5;//低电量报警
    public final static int ALARM_TYPE_DOOR_BELL = 7;//门铃
    public final static int ALARM_TYPE_HUMAN_BODY_INDUCTION = 6;// 人体感应
    public final static int ALARM_TYPE_DISK_ERROR = 8;// 硬盘错误
    public final static int ALARM_TYPE_DISK_FULL = 9;// 硬盘满
    public final static int ALARM_TYPE_CROSS_LINE_DETECTION = 10;//越界
    public final static int ALARM_TYPE_REGIONAL_INVASION= 11;//区域入侵
    public final static int ALARM_TYPE_REGIONAL_ENTRY = 12;//进入区域
    public final static int ALARM_TYPE_REGIONAL_LEAVE = 13;//离开区域
    public final static int ALARM_TYPE_ITEM_LEFT = 14;//物品遗留
    public final static int ALARM_TYPE_ITEM_PICKING = 15;//物品拾取
    public final static int ALARM_TYPE_DOOR_MAGNETIC = 16; //门磁
    public final static int ALARM_TYPE_INFRARED = 17; //红外对射
    public final static int ALARM_TYPE_TAMPER = 18; //打开
    public final static int ALARM_TYPE_CALL = 19; //呼叫
    public final static int ALARM_TYPE_CALL_RECEIVED = 20; //呼叫接收
    public final static int ALARM_TYPE_CRY_DETECTION = 21;//啼哭检测
    public final static int ALARM_TYPE_MOBILE_TRACKING = 22;//移动追踪报警
    public final static int ALARM_TYPE_HUMANOID_DETECTION = 23;//人形侦测报警
    public final static int ALARM_TYPE_MOVE_QUICKLY = 24;// 快速移动报警
    public final static int ALARM_TYPE_FACE_DETECTION = 25;//人脸侦测
    public final static int ALARM_TYPE_EXCURSE_DETECTION = 26;
    public final static int ALARM_TYPE_PARKING_DETECTION = 27;//停留侦测
    public final static int ALARM_TYPE_PEOPLE_GATHER = 28;//人员聚集
    public final static int ALARM_TYPE_VIRTUAL_FOCUS_DETECTION = 29;//虚焦侦测
    public final static int ALARM_TYPE_SCENE_CHANGE = 30;//场景变换
    public final static int ALARM_TYPE_AUDIO_INPUT_IS_ABNORMAL = 31;//音频输入异常
    public final static int ALARM_TYPE_SOUND_INTENSITY_RISES = 32;//声音强度增
    public final static int ALARM_TYPE_SOUND_INTENSITY_REDUCE = 33;//声音强度减
    public final static int ALARM_TYPE_GAS = 34;//天然气探测
    public final static int ALARM_TYPE_SMOKE = 35;//烟感报警
    public final static int ALARM_TYPE_WATER = 36;//水感
    public final static int ALARM_TYPE_CUSTOM = 37;//温度探测
    public final static int ALARM_TYPE_INDOOR_CALL = 38;//室内呼叫
    public final static int ALARM_TYPE_INDOOR_CALL_RECEIVED = 39;//室内呼叫应答
    public final static int ALARM_TYPE_ALARM_IN = 40;//外部报警输入
    public final static int ALARM_TYPE_NO_HARD_DISK = 41;//无硬盘

    public final static int ALARM_TYPE_CALL_FROM = 47;//有人呼叫
    public final static int ALARM_TYPE_LOW_POWER = 48;//电量低
    public final static int ALARM_TYPE_CAR_SHAPE = 49;//车型识别
    public final static int ALARM_TYPE_LICENSE_PLATE = 50;//车牌识别
    public final static int ALARM_TYPE_SMD_PEDS = 51;//人体移动侦测报警
    public final static int ALARM_TYPE_SMD_VEHC = 52;//车辆移动侦测报警
    public final static int ALARM_TYPE_RESET = 53; //硬复位报警
    public final static int ALARM_TYPE_CROSSLINE_HUMAN = 54; //绊线侦测人形
    public final static int ALARM_TYPE_CROSSLINE_VEHC = 55; //绊线侦测车辆
    public final static int ALARM_TYPE_INVADE_HUMAN = 56; //区域入侵侦测人形
    public final static int ALARM_TYPE_INVADE_VEHC = 57; //区域入侵侦测车辆
    public final static int ALARM_TYPE_AREAIN_HUMAN = 58; //进入区域侦测人形
    public final static int ALARM_TYPE_AREAIN_VEHC = 59; //进入区域侦测车辆
    public final static int ALARM_TYPE_AREAOUT_HUMAN = 60; //离开区域侦测人形
    public final static int ALARM_TYPE_AREAOUT_VEHC = 61; //离开区域侦测车辆
    public final static int ALARM_TYPE_MANAGER_CALL = 45;// 管理中心呼叫报警
    public final static int ALARM_TYPE_MANAGER_CALL_RECEIVED = 46; // 管理中心呼叫接听报警
    public final static int ENUM_TDKNTS_ALART_TYPE_BYCY_MOTION = 64; //执法记录仪报警 视频移动侦测报警
    public final static int ENUM_TDKNTS_ALART_TYPE_BYCY_CROSSLINE = 65; //执法记录仪报警 视频越线侦测报警
    public final static int ENUM_TDKNTS_ALART_TYPE_BYCY_AREAINTRUSION = 66; //执法记录仪报警 视频区域入侵侦测报警
    public final static int ENUM_TDKNTS_ALART_TYPE_BYCY_AREAIN = 67; //执法记录仪报警 视频进入区域侦测报警
    public final static int ENUM_TDKNTS_ALART_TYPE_BYCY_AREAOUT = 68; //执法记录仪报警 视频离开区域侦测报警

    /**
     * Values for pushMode, supplied by whoever calls the QvPushInfo constructor.
     */
    public final static int PUSH_MODE_GT = 0;
    public final static int PUSH_MODE_FCM = 1;

    /**
     * Far above the alarm codes. AlarmPushProcessor uses it to route the message down the sharing
     * path, where shareMessage must be non-null or nothing is shown.
     */
    public final static int ALARM_TYPE_SHARE = 100002;

    /**
     * The public fields are read directly by the processor (alarmEvent, alarmTime, devUid and
     * devChNo), bypassing the getters, so they can still be null there.
     */
    public String alarmId;
    public int alarmEvent;
    public String alarmTime;
    public String cameraName;
    public int devChNo;
    public String devUid;
    public int notReadCount;
    private int pushMode;
    private String source;
    private String alarmInfo;
    /**
     * When 2, a non-empty title and a non-empty body replace the processor's default notification
     * title and text.
     */
    private int cloudType;
    private String title;
    private String body;
    /**
     * Set only through setShareMessage or from a Parcel; the QvPushInfo constructor leaves it
     * null.
     */
    private ShareMessage shareMessage;
    /**
     * Image URL for the notification picture.
     */
    private String recordSubResUrl;
    /**
     * Separate from devChNo: the QvPushInfo constructor copies its channel number into devChNo,
     * and this field is neither written to nor read from the Parcel. It is therefore 0 after a
     * round trip unless it is set again.
     */
    private int channelNo;

    /**
     * Leaves every field at its default, so the ints are 0 and the null-replacing getters return
     * "".
     */
    public AlarmMessageInfo() {}

    public int getAlarmEvent() {
        return alarmEvent;
    }

    /**
     * The stored "" replaces null for good, so a later writeToParcel writes "" rather than null.
     */
    public String getAlarmId() {
        if (this.alarmId == null) {
            this.alarmId = "";
        }
        return alarmId;
    }

    public String getAlarmInfo() {
        if (this.alarmInfo == null) {
            this.alarmInfo = "";
        }
        return alarmInfo;
    }

    public String getAlarmTime() {
        if (alarmTime == null) {
            this.alarmTime = "";
        }
        return alarmTime;
    }

    public String getBody() {
        if (body == null) {
            this.body = "";
        }
        return body;
    }

    /**
     * Used as the processor's default notification title for alarms, so an unnamed camera gives an
     * empty title.
     */
    public String getCameraName() {
        if (this.cameraName == null) {
            this.cameraName = "";
        }
        return cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getCloudType() {
        return cloudType;
    }

    public int getDevChNo() {
        return devChNo;
    }

    public String getDevUid() {
        if (this.devUid == null) {
            this.devUid = "";
        }
        return devUid;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public int getPushMode() {
        return pushMode;
    }

    /**
     * Unlike most string getters, this one may return null. The processor checks it with
     * TextUtils.isEmpty before loading.
     */
    public String getRecordSubResUrl() {
        return recordSubResUrl;
    }

    /**
     * Null for any message built from QvPushInfo until it is set.
     */
    public ShareMessage getShareMessage() {
        return shareMessage;
    }

    public String getSource() {
        if (this.source == null) {
            this.source = "";
        }
        return source;
    }

    public String getTitle() {
        if (title == null) {
            this.title = "";
        }
        return title;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDevChNo(int devChNo) {
        this.devChNo = devChNo;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public void setPushMode(int pushMode) {
        this.pushMode = pushMode;
    }

    public void setRecordSubResUrl(String recordSubResUrl) {
        this.recordSubResUrl = recordSubResUrl;
    }

    public void setShareMessage(ShareMessage shareMessage) {
        this.shareMessage = shareMessage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alarmId);
        dest.writeInt(this.alarmEvent);
        dest.writeString(this.alarmTime);
        dest.writeString(this.cameraName);
        dest.writeInt(this.devChNo);
        dest.writeString(this.devUid);
        dest.writeInt(this.notReadCount);
        dest.writeInt(this.pushMode);
        dest.writeString(this.source);
        dest.writeString(this.alarmInfo);
        dest.writeInt(this.cloudType);
        dest.writeString(this.title);
        dest.writeString(this.body);
        // A null shareMessage is written as a null marker, which readParcelable turns back into
        // null.
        dest.writeParcelable(this.shareMessage, flags);
        dest.writeString(this.recordSubResUrl);
    }

    /**
     * Copies a received push: getCid becomes devUid and getChannelNo becomes devChNo. shareMessage
     * and channelNo stay unset.
     */
    public AlarmMessageInfo(QvPushInfo qvPushInfo, int pushMode) {
        this.alarmId = qvPushInfo.getAlarmId();
        this.devUid = qvPushInfo.getCid();
        this.devChNo = qvPushInfo.getChannelNo();
        this.cameraName = qvPushInfo.getCameraName();
        this.notReadCount = qvPushInfo.getNotReadCount();
        this.alarmEvent = qvPushInfo.getAlarmEvent();
        this.alarmTime = qvPushInfo.getAlarmTime();
        this.pushMode = pushMode;
        this.source = qvPushInfo.getSource();
        this.alarmInfo = qvPushInfo.getAlarmInfo();
        this.cloudType = qvPushInfo.getCloudType();
        this.title = qvPushInfo.getTitle();
        this.body = qvPushInfo.getBody();
        this.recordSubResUrl = qvPushInfo.getRecordSubResUrl();
    }

    /**
     * Reads in writeToParcel's order; any mismatch shifts every later field.
     */
    protected AlarmMessageInfo(Parcel in) {
        this.alarmId = in.readString();
        this.alarmEvent = in.readInt();
        this.alarmTime = in.readString();
        this.cameraName = in.readString();
        this.devChNo = in.readInt();
        this.devUid = in.readString();
        this.notReadCount = in.readInt();
        this.pushMode = in.readInt();
        this.source = in.readString();
        this.alarmInfo = in.readString();
        this.cloudType = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        // ShareMessage's own class loader is passed so that the unparcelling can find that class.
        this.shareMessage = in.readParcelable(ShareMessage.class.getClassLoader());
        this.recordSubResUrl = in.readString();
    }

    /**
     * Required by Parcelable. createFromParcel rebuilds an instance and newArray makes typed
     * arrays.
     */
    public static final Parcelable.Creator<AlarmMessageInfo> CREATOR = new Parcelable.Creator<AlarmMessageInfo>() {
        @Override
        public AlarmMessageInfo createFromParcel(Parcel source) {
            return new AlarmMessageInfo(source);
        }

        @Override
        public AlarmMessageInfo[] newArray(int size) {
            return new AlarmMessageInfo[size];
        }
    };
}
