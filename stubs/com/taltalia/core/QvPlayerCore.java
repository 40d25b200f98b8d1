// Stand-in for the maker's SDK: one player (a window) for a device channel: live view, playback, talk, record, PTZ; the device stream and native player are not rebuilt.
package com.taltalia.core;

import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every command to the device or the native player arrives at request(): that is where the
 * stream host answers. No device streams in this build, so each answer is -10008 ("device
 * offline") and the player stays stopped; a stand-in device fills request() in.
 */
public class QvPlayerCore extends QvBasePlayCore {
    public static final int RESULT_DEVICE_OFFLINE = -10008;
    /**
     * Player states: stopped, connecting, playing (4), paused (5).
     */
    public static final int STATE_STOP = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;

    private static final AtomicLong nextAddr = new AtomicLong(1);

    /**
     * Identifies this player in reports from the native side (QvDeviceRecordInfo.getpCamera()).
     */
    private final long addr = nextAddr.getAndIncrement();
    private String cid;
    private int channelNo = 1;
    private String ip;
    private String userName;
    private String password;
    private String authCode;
    private int port;
    private int cgiPort;
    private int cloudType;
    private String dataEncodeKey;
    private boolean encryptData;
    private boolean ipConnectMode;
    private boolean ipAdd;
    private boolean ipAddVsuDevice;
    private boolean watchPlayState;
    private boolean preConnectTalkConnect = true;
    private boolean waitToPlay;
    private int ptzProtocol;
    private int previewStrategy;
    private int windowShownMode;
    private int stream;
    private int playerState = STATE_STOP;
    private boolean listening;
    private boolean talking;
    private boolean recording;
    private boolean avi;
    private MyGLSurfaceView playView;
    private int playType;
    private QvSearchMedia playbackList;
    private QvDateTime currentPlaybackTime;
    private DeviceCallBackImp deviceCallBack;

    /**
     * Reports the device sends while a player is open; override the ones needed.
     */
    public static class DeviceCallBackImp {
        public void onDeviceHangUp(int errorCode) {
        }

        public void onDeviceAviChange(boolean isAvi) {
        }

        public void onGetChannelAbility(QvChannelAbility ability) {
        }

        public void onGetDevicePtzEnableState(int channelNo, List<Integer> list) {
        }

        public void onGetLightAlarmState(int channelNo, int alarmType, int param, int state) {
        }

        public void onGetRecordInfo(QvDeviceRecordInfo info) {
        }

        public void onSetLightAlarmStateResult(byte[] result) {
        }
    }

    public QvPlayerCore() {
    }

    public QvPlayerCore(String cid) {
        this.cid = cid;
    }

    public QvPlayerCore(String cid, int channelNo) {
        this.cid = cid;
        this.channelNo = channelNo;
    }

    /**
     * A device reached directly at its address with a user name and password (HS devices).
     */
    public QvPlayerCore(String uid, String ip, String userName, String password, int port, int cgiPort, int channelNo) {
        this(uid, channelNo);
        this.ip = ip;
        this.userName = userName;
        this.password = password;
        this.port = port;
        this.cgiPort = cgiPort;
        this.ipConnectMode = true;
    }

    /**
     * A device reached directly at its address with its auth code.
     */
    public QvPlayerCore(String uid, String ip, String authCode, int port, int cgiPort, int channelNo) {
        this(uid, channelNo);
        this.ip = ip;
        this.authCode = authCode;
        this.port = port;
        this.cgiPort = cgiPort;
        this.ipConnectMode = true;
    }

    /**
     * One command to the device or the native player; 0 when it is done.
     */
    protected int request(String operation, Object... params) {
        LogUtil.d("player " + cid + ":" + channelNo + " " + operation + ": no device stream");
        return RESULT_DEVICE_OFFLINE;
    }

    public void initPlayParam(boolean ipConnectMode, String uid, String ip, String authCode, int port, int cgiPort, int channelNo, int stream) {
        this.ipConnectMode = ipConnectMode;
        this.cid = uid;
        this.ip = ip;
        this.authCode = authCode;
        this.port = port;
        this.cgiPort = cgiPort;
        this.channelNo = channelNo;
        this.stream = stream;
    }

    public void initPlayParam(boolean ipConnectMode, String uid, String ip, String userName, String password, int port, int cgiPort, int channelNo, int stream) {
        initPlayParam(ipConnectMode, uid, ip, (String) null, port, cgiPort, channelNo, stream);
        this.userName = userName;
        this.password = password;
    }

    public long getAddr() {
        return addr;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public void setIsEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
    }

    public void setIsIpConnectMode(boolean ipConnectMode) {
        this.ipConnectMode = ipConnectMode;
    }

    public void setIpAdd(boolean ipAdd) {
        this.ipAdd = ipAdd;
    }

    public void setIpAddVsuDevice(boolean ipAddVsuDevice) {
        this.ipAddVsuDevice = ipAddVsuDevice;
    }

    public void setIsWatchPlayState(boolean watchPlayState) {
        this.watchPlayState = watchPlayState;
    }

    public void setPreConnectTalkConnect(boolean preConnectTalkConnect) {
        this.preConnectTalkConnect = preConnectTalkConnect;
    }

    public void setWaitToPlay(boolean waitToPlay) {
        this.waitToPlay = waitToPlay;
    }

    /**
     * 1 IoT devices, 2 the maker's cloud devices, 3 HS devices.
     */
    public void setPtzProtocol(int ptzProtocol) {
        this.ptzProtocol = ptzProtocol;
    }

    public void setPreviewStrategy(int previewStrategy) {
        this.previewStrategy = previewStrategy;
    }

    public void setWindowShownMode(int windowShownMode) {
        this.windowShownMode = windowShownMode;
    }

    public void setDeviceCallBack(DeviceCallBackImp deviceCallBack) {
        this.deviceCallBack = deviceCallBack;
    }

    public MyGLSurfaceView getPlayView() {
        return playView;
    }

    public void setPlayView(MyGLSurfaceView playView, int playType) {
        this.playView = playView;
        this.playType = playType;
    }

    public int getStream() {
        return stream;
    }

    /**
     * Switches the stream of a playing channel; the stream is kept for the next start either way.
     */
    public int setStream(int stream) {
        this.stream = stream;
        return playerState == STATE_PLAYING ? request("setStream", stream) : 0;
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isStop() {
        return playerState == STATE_STOP;
    }

    public boolean isPausing() {
        return playerState == STATE_PAUSE;
    }

    public boolean isAvi() {
        return avi;
    }

    public boolean isListening() {
        return listening;
    }

    public boolean isTalking() {
        return talking;
    }

    public boolean isRecording() {
        return recording;
    }

    public long getPlayerStreamBitRate() {
        return 0L;
    }

    // live view
    public void startPlay() {
        startPreviewPlay();
    }

    public void startPreviewPlay() {
        start("startPreviewPlay", stream);
    }

    private void start(String operation, Object... params) {
        playerState = STATE_CONNECTING;
        int ret = request(operation, params);
        playerState = ret == 0 ? STATE_PLAYING : STATE_STOP;
        if (ret != 0 && deviceCallBack != null) {
            deviceCallBack.onDeviceHangUp(ret);
        }
    }

    public void stop() {
        if (recording) {
            stopRecordVideo();
        }
        listening = false;
        talking = false;
        if (playerState != STATE_STOP) {
            request("stop");
        }
        playerState = STATE_STOP;
    }

    public void deviceOpen(SimpleLoadListener listener) {
        listener.onResult(request("deviceOpen"));
    }

    // playback
    public void setPlaybackList(QvSearchMedia playbackList) {
        this.playbackList = playbackList;
    }

    public QvSearchMedia getPlaybackList() {
        return playbackList;
    }

    /**
     * Plays the record list from startTime (null: from its start).
     */
    public void startPlay(QvDateTime startTime) {
        currentPlaybackTime = startTime;
        start("startPlayback", playbackList, startTime);
    }

    public void pausePlaybackVideo() {
        if (playerState == STATE_PLAYING && request("pausePlayback") == 0) {
            playerState = STATE_PAUSE;
        }
    }

    public void resumePlaybackVideo() {
        if (playerState == STATE_PAUSE && request("resumePlayback") == 0) {
            playerState = STATE_PLAYING;
        }
    }

    public void seekPlayTime(QvDateTime time) {
        if (request("seekPlayTime", time) == 0) {
            currentPlaybackTime = time;
        }
    }

    public int setPlaybackSpeed(int ctrlType, int speed) {
        return request("setPlaybackSpeed", ctrlType, speed);
    }

    public QvDateTime getCurrentPlaybackTime() {
        return currentPlaybackTime;
    }

    public QvDateTime getCurrentPlayTime() {
        return playerState == STATE_PLAYING || playerState == STATE_PAUSE ? currentPlaybackTime : null;
    }

    // audio
    public void startListen() {
        listening = request("startListen") == 0;
    }

    public void stopListen() {
        if (listening) {
            request("stopListen");
        }
        listening = false;
    }

    public void startSendTalkData(SimpleLoadListener listener) {
        int ret = request("startTalk");
        talking = ret == 0;
        listener.onResult(ret);
    }

    public void stopSendTalkData(boolean keepConnection) {
        if (talking) {
            request("stopTalk", keepConnection);
        }
        talking = false;
    }

    public void vsuTalkStart(int channel, boolean openTalk, boolean openListen, SimpleLoadListener listener) {
        int ret = request("vsuTalkStart", channel, openTalk, openListen);
        talking = ret == 0 && openTalk;
        listener.onResult(ret);
    }

    public void vsuTalkStop(boolean keepConnection) {
        if (talking) {
            request("vsuTalkStop", keepConnection);
        }
        talking = false;
    }

    public void breakTalkConnection() {
        talking = false;
        request("breakTalkConnection");
    }

    // capture
    /**
     * Writes the current frame to dir/name; 0 when written.
     */
    public int snapShot(String dir, String name) {
        return playerState == STATE_PLAYING ? request("snapShot", dir, name) : RESULT_DEVICE_OFFLINE;
    }

    public int startRecordVideo(String dir, String name) {
        int ret = playerState == STATE_PLAYING ? request("startRecord", dir, name) : RESULT_DEVICE_OFFLINE;
        recording = ret == 0;
        return ret;
    }

    public int stopRecordVideo() {
        if (!recording) {
            return 0;
        }
        recording = false;
        return request("stopRecord");
    }

    // device controls over the stream link
    public void ptzControl(int command, int step) {
        request("ptzControl", command, step);
    }

    public int queryChannelType(int channel) {
        return request("queryChannelType", channel);
    }

    public int querySmartLightMode(int channel) {
        return request("querySmartLightMode", channel);
    }

    public int setSmartLightMode(int channel, int mode) {
        return request("setSmartLightMode", channel, mode);
    }

    public void setLightAlarmState(int alarmType, int state) {
        request("setLightAlarmState", alarmType, state);
    }
}
