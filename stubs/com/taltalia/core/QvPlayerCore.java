// Stand-in for the maker's SDK: one player (a window) for a device channel: live view, playback, talk, record, PTZ; the device stream and native player are not rebuilt.
package com.taltalia.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.render.AviWriter;
import com.taltalia.qvplayer.render.FramePainter;
import com.taltalia.qvplayer.render.StreamLink;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every command to the device or the native player arrives at request(). The player connects to
 * the channel of a switched-on device (directly at its address, or through the P2P client), logs
 * in, and then the device's stream is a run of plain generated frames (FramePainter), five a
 * second, drawn into the play view on the main thread. Playback plays the given record list the
 * same way with the recording time moving. A failed connect leaves the player in the failure's
 * state (-47 nothing answered, 401 login refused, -41 no such channel).
 */
public class QvPlayerCore extends QvBasePlayCore {
    public static final int RESULT_DEVICE_OFFLINE = -10008;
    /**
     * Player states as the play screens read them: ready, connecting, playing, stopped, paused.
     */
    public static final int STATE_READY = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_STOP = 5;
    public static final int STATE_PAUSE = 6;
    /**
     * The stream's frame interval (5 fps).
     */
    private static final long FRAME_MS = 200;
    /**
     * PTZ commands: 0-3 up, down, left, right, 4 stop, 5-8 the diagonals, 9-11 set, delete and go to
     * a preset (the argument is its number), 12-13 zoom in and out.
     */
    private static final int[][] PTZ_MOVES = {{0, 1}, {0, -1}, {-1, 0}, {1, 0}, {0, 0}, {-1, 1}, {-1, -1}, {1, 1}, {1, -1}};

    private static final AtomicLong nextAddr = new AtomicLong(1);

    /**
     * Identifies this player in reports from the native side (QvDeviceRecordInfo.getpCamera()).
     */
    private final long addr = nextAddr.getAndIncrement();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTick = this::onFrame;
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
    private volatile int playerState = STATE_READY;
    private boolean listening;
    private boolean talking;
    private boolean recording;
    /**
     * Whether the device sends an AVI stream (such streams are not recorded from live view); the
     * cameras here send ordinary streams. Local recordings are written as AVI (Motion-JPEG) either way.
     */
    private final boolean avi = false;
    private MyGLSurfaceView playView;
    private int playType;
    private QvSearchMedia playbackList;
    private QvDateTime currentPlaybackTime;
    private DeviceCallBackImp deviceCallBack;
    private DeviceNetwork.Device device;
    private boolean playback;
    private long playbackPosition;
    private double playbackSpeed = 1;
    private Bitmap lastFrame;
    private long frameBytes;
    private long frameBytesSince;
    private AviWriter recorder;
    private int smartLightMode;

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
        switch (operation) {
            case "startPreviewPlay":
            case "startPlayback":
                connectAndPlay("startPlayback".equals(operation));
                return 0;
            case "stop":
                handler.removeCallbacks(frameTick);
                device = null;
                return 0;
            case "deviceOpen":
                return link().code;
            case "pausePlayback":
                handler.removeCallbacks(frameTick);
                return 0;
            case "resumePlayback":
                handler.removeCallbacks(frameTick);
                handler.post(frameTick);
                return 0;
            case "seekPlayTime":
                return seek((QvDateTime) params[0]) ? 0 : -1;
            case "setPlaybackSpeed": {
                int speed = (Integer) params[1];
                playbackSpeed = speed > 0 ? speed : speed < 0 ? 1.0 / -speed : 1;
                return 0;
            }
            case "setStream":
                return 0;
            case "startListen":
            case "stopListen": {
                DeviceNetwork.Device current = device;
                if (current == null) {
                    return "startListen".equals(operation) ? RESULT_DEVICE_OFFLINE : 0;
                }
                current.state.put("listen:" + channelNo, "startListen".equals(operation));
                return 0;
            }
            case "breakTalkConnection":
                return 0;
            case "startTalk":
            case "vsuTalkStart":
                return talk(true);
            case "stopTalk":
            case "vsuTalkStop":
                return talk(false);
            case "snapShot":
                return snapShot(new File((String) params[0], (String) params[1]));
            case "startRecord":
                return startRecord(new File((String) params[0], (String) params[1]));
            case "stopRecord":
                return stopRecord();
            case "ptzControl":
                return ptz((Integer) params[0], (Integer) params[1]);
            case "queryChannelType":
                return device == null ? RESULT_DEVICE_OFFLINE : 0;
            case "setSmartLightMode": {
                DeviceNetwork.Device current = device;
                if (current == null) {
                    return RESULT_DEVICE_OFFLINE;
                }
                smartLightMode = (Integer) params[1];
                current.state.put("smartLightMode:" + params[0], smartLightMode);
                return 0;
            }
            case "setLightAlarmState":
                return lightAlarm((Integer) params[0], (Integer) params[1]);
            default:
                LogUtil.e("player " + cid + ":" + channelNo + " " + operation + ": not supported");
                return -1;
        }
    }

    private StreamLink link() {
        return StreamLink.connect(cid, ip, port, ipConnectMode, channelNo, userName, password, authCode);
    }

    /**
     * Connects on the next turn of the main loop (the screens see "connecting" first), then plays.
     */
    private void connectAndPlay(boolean isPlayback) {
        handler.removeCallbacks(frameTick);
        playback = isPlayback;
        playerState = STATE_CONNECTING;
        handler.post(() -> {
            if (playerState != STATE_CONNECTING) {
                return;
            }
            StreamLink link = link();
            if (link.code != 0) {
                LogUtil.i("player " + cid + ":" + channelNo + " connect failed: " + link.code);
                playerState = link.code;
                return;
            }
            if (playback && !startPlaybackAt(currentPlaybackTime)) {
                playerState = STATE_STOP;
                return;
            }
            device = link.device;
            playerState = STATE_PLAYING;
            frameBytesSince = System.currentTimeMillis();
            if (deviceCallBack != null) {
                deviceCallBack.onDeviceAviChange(avi);
                if (!playback) {
                    reportLights(link.device);
                }
            }
            onFrame();
        });
    }

    /**
     * One frame of the stream: painted, shown, recorded; the next is due in FRAME_MS.
     */
    private void onFrame() {
        DeviceNetwork.Device current = device;
        if (current == null || playerState != STATE_PLAYING) {
            return;
        }
        if (!current.online) {
            // the device went away: the stream is cut
            stopStream();
            playerState = STATE_STOP;
            if (deviceCallBack != null) {
                deviceCallBack.onDeviceHangUp(STATE_STOP);
            }
            return;
        }
        String time;
        String mode;
        if (playback) {
            time = new QvDateTime(playbackPosition).toStandardFormat();
            mode = "PLAYBACK x" + (playbackSpeed >= 1 ? String.valueOf((int) playbackSpeed) : "1/" + Math.round(1 / playbackSpeed));
        } else {
            time = current.state.getDateTime().replace('T', ' ');
            mode = "LIVE" + (talking ? "  TALK" : "") + (listening ? "  SOUND" : "");
        }
        Bitmap frame = FramePainter.paint(current, channelNo, stream, time, mode);
        lastFrame = frame;
        if (playView != null) {
            playView.showFrame(frame);
        }
        if (recorder != null) {
            try {
                byte[] jpeg = FramePainter.jpeg(frame);
                frameBytes += jpeg.length;
                recorder.addFrame(jpeg);
            } catch (IOException e) {
                LogUtil.e("record " + cid + ": " + e.getMessage());
                stopRecordVideo();
            }
        } else {
            frameBytes += (long) frame.getWidth() * frame.getHeight() / 10;
        }
        if (playback && !advancePlayback((long) (FRAME_MS * playbackSpeed))) {
            stopStream();
            playerState = STATE_STOP;
            return;
        }
        handler.postDelayed(frameTick, FRAME_MS);
    }

    private void stopStream() {
        handler.removeCallbacks(frameTick);
        if (recording) {
            stopRecordVideo();
        }
        device = null;
    }

    // playback over the record list

    private boolean startPlaybackAt(QvDateTime start) {
        if (playbackList == null || playbackList.getCount() == 0) {
            return false;
        }
        long first = playbackList.getFileList().get(0).getStartTime().parseTime();
        playbackPosition = start == null ? first : start.parseTime();
        return advancePlayback(0);
    }

    /**
     * Moves the playback time on; a gap between files is skipped. False past the last file.
     */
    private boolean advancePlayback(long step) {
        long time = playbackPosition + step;
        for (QvMediaFile file : playbackList.getFileList()) {
            long start = file.getStartTime().parseTime();
            long end = file.getEndTime().parseTime();
            if (time < start) {
                time = start;
            }
            if (time < end) {
                playbackPosition = time;
                currentPlaybackTime = new QvDateTime(time);
                return true;
            }
        }
        return false;
    }

    private boolean seek(QvDateTime time) {
        if (time == null) {
            return false;
        }
        if (!playback || playbackList == null) {
            currentPlaybackTime = time;
            return true;
        }
        long before = playbackPosition;
        playbackPosition = time.parseTime();
        if (!advancePlayback(0)) {
            playbackPosition = before;
            return false;
        }
        return true;
    }

    // talk, capture, PTZ, lights

    private int talk(boolean on) {
        DeviceNetwork.Device current = device;
        if (on && current == null) {
            return RESULT_DEVICE_OFFLINE;
        }
        if (current != null) {
            current.state.put("talk:" + channelNo, on);
        }
        return 0;
    }

    /**
     * The shown frame as a PNG (or JPEG, for a .jpg/.jpeg name).
     */
    private int snapShot(File target) {
        Bitmap frame = lastFrame;
        if (frame == null) {
            return RESULT_DEVICE_OFFLINE;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return -1;
        }
        String name = target.getName().toLowerCase(java.util.Locale.US);
        Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(target)) {
            frame.compress(format, 90, out);
            return 0;
        } catch (IOException e) {
            LogUtil.e("snapshot " + target + ": " + e.getMessage());
            return -1;
        }
    }

    private int startRecord(File target) {
        Bitmap frame = lastFrame;
        if (frame == null) {
            return RESULT_DEVICE_OFFLINE;
        }
        try {
            recorder = new AviWriter(target, frame.getWidth(), frame.getHeight(), (int) (1000 / FRAME_MS), 1);
            return 0;
        } catch (IOException e) {
            LogUtil.e("record " + target + ": " + e.getMessage());
            recorder = null;
            return -1;
        }
    }

    private int stopRecord() {
        AviWriter writer = recorder;
        recorder = null;
        if (writer == null) {
            return 0;
        }
        try {
            writer.close();
            return 0;
        } catch (IOException e) {
            LogUtil.e("record " + cid + ": " + e.getMessage());
            return -1;
        }
    }

    private int ptz(int command, int step) {
        DeviceNetwork.Device current = device;
        if (current == null) {
            return RESULT_DEVICE_OFFLINE;
        }
        int size = Math.max(1, step);
        if (command >= 0 && command < PTZ_MOVES.length) {
            current.state.movePtz(channelNo, PTZ_MOVES[command][0] * size, PTZ_MOVES[command][1] * size, 0);
        } else if (command == 9) {
            current.state.addPreset(channelNo, String.valueOf(step), "Preset " + step);
        } else if (command == 10) {
            current.state.deletePreset(channelNo, String.valueOf(step));
        } else if (command == 11) {
            return current.state.gotoPreset(channelNo, String.valueOf(step)) ? 0 : -1;
        } else if (command == 12 || command == 13) {
            current.state.movePtz(channelNo, 0, 0, command == 12 ? 1 : -1);
        }
        return 0;
    }

    /**
     * On connect a camera tells its lights: red-blue light (2) and siren (3) when it has sound and
     * light control (ability 17), fill light (4) with light settings (ability 16); 3 not fitted.
     */
    private void reportLights(DeviceNetwork.Device current) {
        for (int alarmType = 2; alarmType <= 4; alarmType++) {
            boolean fitted = current.abilities.contains(alarmType == 4 ? 16 : 17);
            String key = "lightAlarm:" + channelNo + ":" + alarmType;
            int state = !fitted ? 3 : current.state.has(key) ? current.state.get(key, Integer.class) : 1;
            deviceCallBack.onGetLightAlarmState(channelNo, alarmType, 0, state);
        }
    }

    /**
     * Siren (3), red-blue light (2) or fill light (4): state 0 on, 1 off; the device reports the
     * new state back.
     */
    private int lightAlarm(int alarmType, int state) {
        DeviceNetwork.Device current = device;
        if (current == null) {
            return RESULT_DEVICE_OFFLINE;
        }
        current.state.put("lightAlarm:" + channelNo + ":" + alarmType, state);
        if (deviceCallBack != null) {
            deviceCallBack.onSetLightAlarmStateResult(new byte[]{0, 0});
            deviceCallBack.onGetLightAlarmState(channelNo, alarmType, 0, state);
        }
        return 0;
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

    public int getPtzProtocol() {
        return ptzProtocol;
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

    /**
     * Frames go to this view from now on (the shown frame at once).
     */
    public void setPlayView(MyGLSurfaceView playView, int playType) {
        this.playView = playView;
        this.playType = playType;
        if (playView != null && lastFrame != null && playerState == STATE_PLAYING) {
            playView.showFrame(lastFrame);
        }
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

    /**
     * Bits per second of the stream over the last stretch.
     */
    public long getPlayerStreamBitRate() {
        long elapsed = System.currentTimeMillis() - frameBytesSince;
        if (playerState != STATE_PLAYING || elapsed <= 0) {
            return 0L;
        }
        long rate = frameBytes * 8 * 1000 / elapsed;
        frameBytes = 0;
        frameBytesSince = System.currentTimeMillis();
        return rate;
    }

    // live view
    public void startPlay() {
        startPreviewPlay();
    }

    public void startPreviewPlay() {
        start("startPreviewPlay", stream);
    }

    private void start(String operation, Object... params) {
        int ret = request(operation, params);
        if (ret != 0) {
            playerState = ret;
        }
    }

    public void stop() {
        if (recording) {
            stopRecordVideo();
        }
        listening = false;
        if (talking) {
            talk(false);
        }
        talking = false;
        if (playerState != STATE_STOP && playerState != STATE_READY) {
            request("stop");
        }
        playerState = STATE_STOP;
        if (playView != null && isCleanLastView()) {
            playView.clearFrame();
        }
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
        if (playerState == STATE_PAUSE) {
            playerState = STATE_PLAYING;
            request("resumePlayback");
        }
    }

    public void seekPlayTime(QvDateTime time) {
        request("seekPlayTime", time);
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
        int ret = openTalk ? request("vsuTalkStart", channel, openTalk, openListen) : 0;
        talking = ret == 0 && openTalk;
        if (ret == 0 && openListen) {
            startListen();
        }
        listener.onResult(ret);
    }

    public void vsuTalkStop(boolean keepConnection) {
        if (talking) {
            request("vsuTalkStop", keepConnection);
        }
        talking = false;
    }

    public void breakTalkConnection() {
        if (talking) {
            talk(false);
        }
        talking = false;
        request("breakTalkConnection");
    }

    // capture
    /**
     * Writes the current frame to dir/name; 0 when written.
     */
    public int snapShot(String dir, String name) {
        return playerState == STATE_PLAYING || playerState == STATE_PAUSE ? request("snapShot", dir, name) : RESULT_DEVICE_OFFLINE;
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

    /**
     * The channel's smart light mode and which modes it has (infrared, full colour, smart); a
     * negative mode is the failure.
     */
    public Pair<Integer, boolean[]> querySmartLightMode(int channel) {
        StreamLink link = device != null ? null : link();
        DeviceNetwork.Device current = device != null ? device : link.device;
        if (current == null) {
            return new Pair<>(RESULT_DEVICE_OFFLINE, null);
        }
        Integer mode = current.state.has("smartLightMode:" + channel)
                ? current.state.get("smartLightMode:" + channel, Integer.class) : smartLightMode;
        return new Pair<>(mode, new boolean[]{true, true, true});
    }

    public int setSmartLightMode(int channel, int mode) {
        return request("setSmartLightMode", channel, mode);
    }

    public void setLightAlarmState(int alarmType, int state) {
        request("setLightAlarmState", alarmType, state);
    }
}
