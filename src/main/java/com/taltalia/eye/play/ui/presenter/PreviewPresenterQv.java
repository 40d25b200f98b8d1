/*
 * Drives the live-preview screen, a paged grid of play windows keyed by global window position.
 * For each position, the video player's channel map holds the SubChannel and its player-core map
 * holds the QvPlayerCore, while the play-window object holds the page, index, window count and
 * play mode. preparePcList, onWindowNumChange, swapWindow and deleteWindow keep these maps aligned
 * by position, and startPlay and setPlayParams attach a GL surface and start the stream.
 * Play-state reports from the base presenter reach dealPlayStateChange, which refreshes window
 * overlays, menus, frame rate and smart-light state. The remaining methods pass talk, PTZ, preset,
 * stream, smart-light, alarm-output, favorite, fisheye and alarm-message requests to the model and
 * show the results, most callbacks first checking that the view is attached.
 */
package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.StreamTypeChange;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View>
        implements PreviewContractQv.Presenter {

    /**
     * Strategies for queryAlarmMsgList: ask both clouds, only the QV P2P side, or only the HS
     * side. The chosen value is kept in mQueryStrategy and handed to the model.
     */
    public static final int ALARM_MSG_QUERY_ALL = 0;
    public static final int ALARM_MSG_QUERY_QV = 1;
    public static final int ALARM_MSG_QUERY_HS = 2;
    /**
     * Static, so every instance of this presenter sees the same open second menu. This class uses
     * 0 for none, 1 for the stream menu and 3 for the smart-light menu, and
     * restoreWindowNumSwitchMenu resets it to 0.
     */
    private static int mSecondMenuType = 0;
    /**
     * Set by setPlayParams when it had to build a new surface view for the window. A true value
     * makes it bind that view to the core even if the core already has one.
     */
    private boolean createPlayView;
    private int mQueryStrategy;
    /**
     * Thumbnail snapshot timer tasks keyed by global window position. deleteWindow cancels the
     * task for a removed window, and swapWindow exchanges two entries so a task follows its
     * channel when windows are dragged.
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();//判断是否已在快照线程
    /**
     * Set by stopAll when it stops a running recording, so its completion step can show one
     * "record ended" message and reset the flag.
     */
    private boolean hasRecord = false;
    /**
     * Realtime flag for the selected channel. switchPlaybackMode flips it and stores it in the
     * playback-mode map under "cid,channelNo", and checkPlaybackMode reloads it from that map
     * whenever a window is clicked.
     */
    private boolean realTimeStatus = false;// 是否是实时流
    /**
     * Set by onWindowNumChange to windowNum > 1. While true, startPlay sends windows that are
     * already playing with matching parameters through startReConnectThread instead of leaving
     * them running.
     */
    public boolean clickManyWindow = false;//在单窗口点击切换多窗口

    /**
     * Support flags returned as the second element of a smart-light query. The array is replaced,
     * not copied, when a query for the still-selected window succeeds, and getSupportArr returns
     * it.
     */
    private boolean[] supportArr=new boolean[3];

    /**
     * One filter object reused by every alarm query. queryAlarmList resets it and then fills in
     * the device, the QV uid list and the channel.
     */
    private final AlarmMsgFilter mMsgFilter = new AlarmMsgFilter();
    private int mListQueryState = 0;
    /**
     * Alarm list from the last successful query, cleared and refilled each time and sorted newest
     * first before it reaches the view.
     */
    private final List<AlarmInfo> mAlarmInfoList = new ArrayList<>();

    public PreviewPresenterQv(PreviewContractQv.Model model, PreviewContractQv.View view) {
        super(model, view);
    }

    /**
     * Toggles two-way talk on the current core. Opening needs a playing core, refuses zero
     * channels and refuses while a phone call is active. It then asks for record-audio permission
     * before dealTalkStrategy picks the target. Closing goes through the model and resets the talk
     * button.
     */
    @Override
    public void talkSwitch() {
        if (!currentPcIsPlaying()) return;

        if (!getCurrentPc().isTalking()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            // telephoneStatus comes from the base presenter and is updated by setTelephoneStatus,
            // which also ends an open talk session when a call starts.
            if (telephoneStatus) {
                LogUtil.i("手机正在通话中，不能打开对讲");
                if (isViewAttached()) getV().showMessage(R.string.key_is_phone_calling);
                return;
            }

            // dealTalkStrategy runs only from the permission callback, so no talk connection is
            // attempted without microphone access.
            QvPermissionUtils.recordAudio(getV().getActivity(), () -> dealTalkStrategy());
        } else {
            // Reached only when the current core reports it is already talking, so this branch is
            // the close path of the toggle.
            getM().closeTalkSwitch(getCurrentPc());
            if (isViewAttached()) {
                getV().showTalkSwitchView(false);
            }
        }
    }

    /**
     * After the base handling, reads the channel at the finished window. It triggers a device time
     * sync when the device asks for one, and shows the channel's name as both the device name and
     * the screen title.
     */
    @Override
    protected void onPlayComplete(int windowPos) {
        super.onPlayComplete(windowPos);
        SubDevice subDevice = getVideoPlayer().getChannelMap().get(windowPos);
        if (subDevice != null && subDevice.getDevice() != null) {
            if (subDevice.getDevice().isNeedTimeSync()) {
                DeviceHelper.getInstance().timeSync(subDevice.getDevice());
            }
            getV().showDeviceName(subDevice.getBean().getName());
            getV().showTitle(subDevice.getBean().getName());
        } else {
            LogUtil.e("device info error");
        }
    }

    /**
     * Runs on each playing-state report for a window. It advances that window's thumbnail
     * countdown and then may re-read fisheye state.
     */
    @Override
    protected void dealPlayingState(int pos) {
        super.dealPlayingState(pos);
        dealThumbnailCountDown(pos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        // a fisheye camera's windows follow the channel state it reports, read as a window starts playing
        if (channel != null && channel.getPlayerStatePlaying() != 4) {
            // refreshDevice works on the current core, not on the reporting window. For a fisheye
            // device it reads the fisheye mode over HTTP when the device is IP-added, and through
            // the device shadow otherwise.
            refreshDevice();
        }
    }

    /**
     * Throttles automatic reconnects per window through the counter in the reconnect list. A core
     * is stopped and restarted only when the counter is 0 or 5; every other failure just
     * increments the counter. Trace: failure 1 restarts and stores 1, failures 2 to 5 store 2 to 5
     * without a restart, failure 6 restarts and stores 6, and later failures only keep counting.
     * Channels flagged as stopped are left alone.
     */
    @Override
    protected void dealPlayFailState(int pos, boolean isAutoReconnect) {
        super.dealPlayFailState(pos, isAutoReconnect);
        if (isAutoReconnect) {
            if (isSetFish)isSetFish=false;
            // Defaults to 0 for a window that has never failed, so the first failure always
            // restarts.
            int reconnectCount = getVideoPlayer().getReconnectList().get(pos, 0);
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(pos);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
            if (subChannel != null && !subChannel.isStop()) {
                if (qvPlayerCore != null && (reconnectCount == 0 || reconnectCount == 5)) {
                    stopPlayerCore(qvPlayerCore, true);
                    setPlayParams(pos, qvPlayerCore, subChannel, true);
                }
                // Stored even when no restart happened this time, so the counter tracks every
                // failure.
                getVideoPlayer().getReconnectList().put(pos, ++reconnectCount);
            }
        }
    }

    private void closeWindowPlayStatus() {
        if (getVideoPlayer().getQvPcMap() == null) return;
        for (int i : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel chan = getVideoPlayer().getChannelMap().get(i);
            if (chan != null) {
                chan.setPause(false);
            }
        }
    }

    /**
     * After a page slide, stops the cores on the page the user left, using the window count it
     * receives. Sliding forward stops keys from lastSlidePage*n up to currentPage*n; sliding back
     * stops keys from (currentPage+1)*n up to (lastSlidePage+1)*n. Example with 4 windows: sliding
     * from page 1 to page 3 stops keys 4 to 11, and sliding from page 2 to page 0 also stops keys
     * 4 to 11.
     */
    private void clearMore(int lastWindowNum, int currentPage, int lastSlidePage) {
        // Does nothing once more than 64 cores exist, which matches the 64-window cap applied in
        // onWindowNumChange.
        if (getVideoPlayer().getQvPcMap().size() > 64) return;
        int minWindow = (getPlayWindow().getCurrentPage() + 1) * lastWindowNum;
        // Iterates over a copy of the keys taken before any core is stopped.
        Integer[] numberArray = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
        getVideoPlayer().getQvPcMap().keySet().toArray(numberArray);
        for (int i = 0; i < numberArray.length; i++) {
            int key = numberArray[i];
            if (getPlayWindow().getCurrentPage() > lastSlidePage) {
                if (key < getPlayWindow().getCurrentPage() * lastWindowNum && key >= lastWindowNum * lastSlidePage) {
                    stopPlayerCore(getVideoPlayer().getQvPcMap().get(key), false);
                }
            } else {
                if (key >= minWindow && key < (lastSlidePage + 1) * lastWindowNum) {
                    stopPlayerCore(getVideoPlayer().getQvPcMap().get(key), false);
                    LogUtil.i("clear playerCore at =" + key);
                }
            }
        }
    }

    /**
     * Passes the PTZ command for the given core straight to the model; no state or view checks
     * happen here.
     */
    @Override
    public void ptzControl(QvPlayerCore pc, int command) {
        getM().ptzControl(pc, command);
    }

    /**
     * Enters or leaves PTZ mode. Entering needs a playing, non-zero channel whose device is known,
     * and IoT channels also need the PTZ ability. Leaving returns to zoom mode 0 on the selected
     * window when a single window is playing, otherwise to mode 2, and can restore the previous
     * window count.
     */
    @Override
    public void ptzModeSwitch() {
        if (!getPlayWindow().isPtzMode()) {
            boolean isZeroChannelDevice = currentIsZeroChannel();
            // The zero-channel refusal applies only when a current core exists and is not stopped;
            // other cases fall through to the playing check below.
            if (null != getCurrentPc() && !currentPcIsStop() && isZeroChannelDevice && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            if (!currentPcIsPlaying()) return;
            final int globalPos = getPlayWindow().getCurrentPosition();
            final SubChannel subChannel = getVideoPlayer().getChannel(globalPos);
            if (subChannel == null) return;
            Device device = DeviceManager.getDevice(subChannel.getCid());
            if (device == null) return;

            // Only IoT channels are checked against the device's PTZ ability; other devices go on
            // without it.
            if (subChannel.isIotDevice()) {
                boolean isSupport = device.getDeviceAbility().isSupportPtz();
                if (!isSupport) {
                    getV().showMessage(R.string.key_unsupport_ptz);
                    return;
                }
            }

            final QvPlayerCore qvPlayerCore = getCurrentPc();
            int cloudType = qvPlayerCore.getCloudType();
            // Cloud type 1 gives protocol 1 for IoT channels and 2 for others, and any other cloud
            // type gives 3. Example: a non-IoT channel on cloud type 1 gets 2.
            qvPlayerCore.setPtzProtocol(cloudType == 1 ? (subChannel.isIotDevice() ? 1 : 2) : 3);
            if (cloudType == 1) {
                dealOpenPtzMode();
            } else {
                if (isViewAttached()) getV().showLoading();
                // For cloud types other than 1, the device connection is opened first. PTZ mode is
                // entered inside the callback whatever result code it reports.
                qvPlayerCore.deviceOpen(getSimpleLoadListener(new SimpleLoadListener() {
                    @Override
                    public void onResult(int code) {
                        dealOpenPtzMode();
                    }
                }));
            }
        } else {
            // Leaving PTZ: one playing window goes to mode 0 zoomed on that window, anything else
            // goes to mode 2.
            if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
                switchPlayMode(0, getPlayWindow().getCurrentPosition());
            } else {
                switchPlayMode(2);
            }
            // With the PTZ button moved to the bottom, entering PTZ collapsed the grid to one
            // window, so leaving restores the window count saved before that.
            if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && getPlayWindow().getLastWindowNum() != 1) {
                if (isViewAttached()) {
                    getV().changeWindowNum(getPlayWindow().getLastWindowNum());
                }
            }
        }
    }

    /**
     * Switches to play mode 1, the mode in which switchPlayMode attaches the PTZ view. With the
     * bottom PTZ button, a multi-window grid is collapsed to one window; if it is already single,
     * the last window count is set to 1 so leaving PTZ keeps one window.
     */
    private void dealOpenPtzMode() {
        switchPlayMode(1);
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            if (getPlayWindow().getWindowNum() == 1) {
                getPlayWindow().setLastWindowNum(1);
            } else {
                if (isViewAttached()) {
                    getV().changeWindowNum(1);
                }
            }
        }
    }

    /**
     * Chooses where talk goes for the selected channel. Devices matching the first condition
     * either let the user pick a target or ask the device for its channel type. All other devices
     * open talk type 1 directly and keep audio playing.
     */
    private void dealTalkStrategy() {
        SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (subChannel == null) return;
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) return;
        // Java binds && before ||, so this reads as (IPC and HS cloud) or (multi-channel and
        // supports channel talk).
        if (device.isIpcDevice() && device.isHsCloudDevice() || !device.isSingleChannelDevice() && device.getDeviceAbility().isSupportChannelTalk()) {
            String deviceType = device.getDeviceType();
            // Category 11 devices and any device type containing "NVR" always let the user pick
            // the target: a menu in landscape, a pop-up in portrait.
            if (device.getDeviceCategory() == 11 || deviceType.contains("NVR")) {
                if (isViewAttached()) {
                    if (ScreenUtils.isLandscape(getContext())) {
                        getV().showTalkMenuView();
                    } else {
                        getV().showTalkDevTypeSelectPopView();
                    }
                }
            } else {
                if (isViewAttached()) getV().showLoading();
                // The model answers with a channel type: 2 lets the user choose the target, 1
                // opens talk type 1 at once, and any other value shows a query-failure tip.
                getM().queryChannelType(getCurrentPc(), subChannel, device).subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer channelType) {
                        if (isViewAttached()) getV().hideLoading();
                        if (channelType == 2) {// 由用户选择对讲目标
                            if (isViewAttached()) {
                                if (ScreenUtils.isLandscape(getContext())) {
                                    getV().showTalkMenuView();
                                } else {
                                    getV().showTalkDevTypeSelectPopView();
                                }
                            }
                        } else {
                            if (channelType == 1) {//直接执行对讲
                                openTalk(1);
                            } else {
                                if (isViewAttached()) {
                                    getV().showMessage(R.string.preview_query_channel_type_fail_tip);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getV().hideLoading();
                        LogUtil.e("queryChannelType", e.toString());
                    }
                });
            }
        } else {
            // Unlike the type-1 path above, this call keeps audio listening on while talk opens.
            openTalk(true, 1);
        }
    }

    /**
     * Fetches online status for all known devices on an IO thread. The result is only logged, and
     * nothing in the view changes.
     */
    @Override
    public void preConnect() {
        LogUtil.i("preConnect start");
        // The whole device list is read inside the emitter, so it is the list as it stands when
        // the IO thread runs.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            List<Device> deviceList = DeviceManager.getDeviceList();
            DeviceHelper.getInstance().getDeviceListOnlineStatus(deviceList);
            e.onNext(0);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        LogUtil.i("preConnect complete");
                    }
                });
    }

    /**
     * Loads the top device list for the view. The loading indicator appears only when no devices
     * are cached, so a refresh with cached devices stays silent until the result arrives.
     */
    @Override
    public void queryDeviceList() {
        boolean hasDevice = DeviceManager.getDeviceList().size() > 0;
        // An empty cached list is the only case that shows the top loading view.
        if (!hasDevice) {
            getV().showTopDeviceListLoading();
        }
        getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false) {
            @Override
            public void onCustomError(Throwable t) {
                super.onCustomError(t);

                if (!isViewAttached()) return;
                getV().showGetTopDeviceListFailed();
            }

            @Override
            public void onCustomNext(AppComResult<List<Device>> appComResult) {
                super.onCustomNext(appComResult);
                if (!isViewAttached()) return;
                getV().showGetTopDeviceListSucceed(appComResult.getRespData());
            }
        });
    }

    /**
     * Resumes after a stop-all. It clears the all-stop flag and the stop flag of every channel,
     * then starts each non-playing core on the current page.
     */
    @Override
    public void allPlaySwitch() {
        getPlayWindow().setAllStop(false);
        getV().showPlaySwitchView(false);
        // Returns after clearing the all-stop flag and play button when no core map exists, so
        // channel flags are left untouched in that case.
        if (getVideoPlayer().getQvPcMap() == null) return;
        for (int i : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel chan = getVideoPlayer().getChannelMap().get(i);
            if (chan != null) {
                chan.setStop(false);
            }
        }
        int windowNum = getPlayWindow().getWindowNum();
        int currentPage = getPlayWindow().getCurrentPage();
        // The current page covers positions currentPage*n up to (currentPage+1)*n - 1. Example:
        // page 1 with 4 windows covers 4 to 7.
        int maxPos = (currentPage + 1) * windowNum;
        int minPos = currentPage * windowNum;
        // The selected core is set before the loop so later menu updates refer to the selected
        // window.
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        for (int currentKey : getVideoPlayer().getQvPcMap().keySet()) {
            if (currentKey < maxPos && currentKey >= minPos) {
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentKey);
                if (qvPlayerCore == null) continue;
                if (QvPlayerCoreApi.isPlaying(qvPlayerCore)) continue;
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentKey);
                if (subChannel != null) {
                    // Both branches start the core; the difference is that a core already bound to
                    // a device also has its audio need turned off.
                    if (!TextUtils.isEmpty(qvPlayerCore.getCid())) {
                        setPlayParams(currentKey, qvPlayerCore, subChannel, false);
                        getVideoPlayer().getPlayerItem(currentKey).setNeedAudio(false);
                    } else {
                        setPlayParams(currentKey, qvPlayerCore, subChannel, false);
                    }
                }
            }
        }
    }

    /**
     * Sets the all-stop flag before stopping, so play-state reports that arrive during the stop
     * already see it.
     */
    @Override
    public void allStopSwitch(boolean keepChannel, boolean keepScreen) {
        getPlayWindow().setAllStop(true);
        stopAll(keepChannel, keepScreen);
        getV().showPlaySwitchView(false);
    }

    /**
     * Stops every window. canReplay keeps the channel map so the windows can be replayed; when
     * isStop is false, channels are marked stopped and any pause is cleared. Recording windows are
     * emitted one by one so their record icons are cleared, and completion clears all layouts and
     * shows the stopped state.
     */
    @Override
    public void stopAll(boolean canReplay, boolean isStop) {
        if (getVideoPlayer().getQvPcMap() == null) return;
        // The emitter and the observer both run on the Android main thread, so the view calls
        // inside the loop are made on it.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                int globalPos = entry.getKey();
                SubChannel subChannel = getVideoPlayer().getChannel(globalPos);
                // Channels are marked stopped only when isStop is false. A paused channel is
                // un-paused so the preview switch view redraws.
                if (!isStop && subChannel != null) {
                    subChannel.setStop(true);
                    if (subChannel.isPause()) {
                        subChannel.setPause(false);
                        getV().changePreviewViewSwitchView();
                    }
                }
                QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
                if (pc == null) continue;
                // A running recording is stopped and its position emitted; onNext then clears that
                // window's record icon.
                if (pc.isRecording()) {
                    hasRecord = true;
                    pc.stopRecordVideo();
                    emitter.onNext(globalPos);
                }
                // Every core present is stopped, whether or not it was recording.
                stopPlayerCore(pc, true);
                if (isViewAttached() && getV() != null) {
                    getV().showPlayWindowAddBtnViewAllStop(globalPos, true);
                }
            }
            // Device record types are dropped for all windows, so no device-record icon survives
            // the stop.
            getVideoPlayer().clearChannelRecordType();
            emitter.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer globalPos) {
                        if (isViewAttached()) {
                            getV().showPlayWindowRecordIconView(globalPos, false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after every position was handled, so layouts are cleared once at
                        // the end instead of per window.
                        getPlayWindow().clearAllLayout();
                        // Without canReplay the channel assignments are forgotten and the windows
                        // come back empty.
                        if (!canReplay) {
                            getVideoPlayer().getChannelMap().clear();
                        }
                        if (!isViewAttached()) return;
                        getV().showAllStopSwitchView(isStop);
                        if (hasRecord) {
                            getV().showSaved(getString(R.string.end_record));
                            hasRecord = false;
                        }
                    }
                });
    }

    /**
     * Toggles pause on the selected window. It acts only when the current core is in player state
     * 4 or 5. A running core is stopped with its recording ended, and the channel is flagged
     * stopped and paused unless isStop is true. A stopped core is restarted through setPlayParams
     * with both flags cleared.
     */
    public void pauseOrResumePlay(boolean isStop) {
        int currentPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentPos);
        // Any other player state, or no current core, leaves the window unchanged.
        if (getCurrentPc() == null
                || (getCurrentPc().getPlayerState() != 4 && getCurrentPc().getPlayerState() != 5)) {
            return;
        }
        if (!getCurrentPc().isStop()) {
            SubChannel subChannel = getVideoPlayer().getChannel(currentPos);
            if (!isStop && subChannel != null) {
                subChannel.setStop(true);
                subChannel.setPause(true);
                // Draws the paused background over the window before the core stops.
                getV().addWindowBgcView(currentPos, subChannel, false);
            }
            if (getCurrentPc().isRecording()) {
                // recordSwitch with an empty argument ends the current recording before its stream
                // goes away.
                recordSwitch("");
            }
            stopPlayerCore(qvPlayerCore, false);
            getV().showPlaySwitchView(true);
            getV().changePreviewViewSwitchView();
        } else {
            // Resume path: channel flags are cleared first, because setPlayParams leaves stopped
            // channels idle elsewhere in this class.
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
            if (subChannel != null) {
                subChannel.setStop(false);
                subChannel.setPause(false);
                setPlayParams(currentPos, qvPlayerCore, subChannel, false);
                getV().showPlaySwitchView(false);
            }
        }
    }

    /**
     * Applies a window-count choice from the menu. During a long press on a grid child the menu
     * snaps back to the current count. From a multi-window grid, every active core except the
     * selected one is stopped, together with its recording, and the new count is applied 300 ms
     * later. From one window, digital zoom is left when going to several windows, and the count is
     * applied at once.
     */
    @Override
    public void windowNumChangeSwitch(int windowNum) {
        // A long-pressed child means a drag is in progress, so the count change is refused.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
            return;
        }
        int pos = getPlayWindow().getCurrentPosition();
        if (getPlayWindow().getWindowNum() > 1) {
            // Idle cores and the selected window are skipped, so the selected stream keeps playing
            // through the change.
            for (int channelNo : getVideoPlayer().getQvPcMap().keySet()) {
                QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(channelNo);
                if (pc == null || QvPlayerCoreApi.isIdle(pc) || channelNo == pos)
                    continue;
                if (pc.isRecording()) {
                    pc.stopRecordVideo();
                    if (isViewAttached()) {
                        getV().showPlayWindowRecordIconView(channelNo, false);
                    }
                }
                stopPlayerCore(pc);
            }
            // The 300 ms delay comes after the stop calls, so the grid is rebuilt after those
            // cores are stopped.
            mHandler.postDelayed(() -> getPlayWindow().setWindowNum(windowNum, pos, false, true, -1), 300);
        } else {
            // In single-window digital zoom, going to more windows first returns to play mode 2.
            if (getPlayWindow().isDigitalZoomMode() && windowNum != 1) {
                if (isViewAttached()) {
                    switchPlayMode(2);
                }
            }
            getPlayWindow().setWindowNum(windowNum, pos, false, true, -1);
        }
    }

    /**
     * Recomputes page, index and the total handed to the grid adapter after a window-count change.
     * Nothing is recomputed when the count is unchanged and force is false. It has three cases: to
     * one window, between multi-window layouts, and from one window back to several. A
     * non-negative forceTotal is used as the total unchanged.
     */
    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNum, int position, boolean force, boolean excludeSmooth,
                                  int forceTotal) {//lastwindow最开始为0
        // potion starts as forceTotal, and each branch replaces it only when forceTotal is
        // negative.
        int potion = forceTotal;
        if (force || lastWindowNum != windowNum) {
            getPlayWindow().getLastStateDesList().clear();
            //切换为单窗时
            if (windowNum == 1) {
                // maxKey becomes the highest occupied channel position plus one, the number of
                // slots up to the last assigned channel.
                int maxKey = 0;
                Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    if (key > maxKey) {
                        maxKey = key;
                    }
                }
                maxKey += 1;
                if (lastWindowNum != windowNum) {
                    // A previous count of 0 is treated as 4 for the rounding below.
                    if (lastWindowNum == 0) lastWindowNum = 4;
                    getPlayWindow().setLastGlobalPos(position);
                    int sMaxPos = (getPlayWindow().getCurrentPage() + 1) * lastWindowNum;
                    // The total is maxKey rounded up to a multiple of the old count, but never
                    // less than the end of the current page. Example with 4 windows, page 0 and
                    // highest key 9: maxKey 10 exceeds 4, 10 % 4 = 2, so the total is 12.
                    if (forceTotal < 0) {
                        if (maxKey > sMaxPos) {
                            if (maxKey % lastWindowNum == 0) {
                                potion = (maxKey / lastWindowNum) * lastWindowNum;
                            } else {
                                potion = (maxKey / lastWindowNum + 1) * lastWindowNum;
                            }
                        } else {
                            potion = sMaxPos;
                        }
                    }
                    getPlayWindow().setCurrentIndex(0);
                } else {
                    // Already single: the total is exactly maxKey, one window per channel up to
                    // the last.
                    getPlayWindow().setLastGlobalPos(position);
                    if (forceTotal < 0) {
                        potion = maxKey;
                    }
                }
                // In single-window mode each page holds one window, so the page number equals the
                // global position.
                getPlayWindow().setCurrentPage(position);
                // Capped at 64 windows, the same limit clearMore relies on.
                if (potion > 64) potion = 64;
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(),
                        getPlayWindow().getCurrentIndex(), position);
            }

            //多窗口切换时
            if (lastWindowNum != 1 && windowNum != 1) {
                // Between two multi-window layouts, the selection is placed at page position / n
                // and index position % n.
                int maxKey = 0;
                Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    if (key > maxKey) {
                        maxKey = key;
                    }
                }
                // If the clicked position lies past the last channel and on a later page, the
                // selection moves to the last channel. Example with 4 windows, highest key 5 and
                // position 13: page 3 is past page 1, so page 1 and index 1 are used. The total
                // stays forceTotal in this branch.
                int page = position / windowNum;
                int index = position % windowNum;
                //判断若点击比最大窗口还大，则移回最大窗口
                if (position > maxKey && page > (maxKey / windowNum)) {
                    index = maxKey % windowNum;
                    page = maxKey / windowNum;
                }
                getPlayWindow().setCurrentIndex(index);
                getPlayWindow().setCurrentPage(page);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(),
                        getPlayWindow().getCurrentIndex(), getPlayWindow().getCurrentPosition());
            }

            //从单窗切回多窗时 ：
            if (lastWindowNum == 1 && windowNum != 1) {
                // Back from one window to several: the selection keeps its global position, and
                // the saved single-window position is cleared.
                getPlayWindow().setCurrentIndex(position % windowNum);
                getPlayWindow().setCurrentPage(position / windowNum);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(),
                        getPlayWindow().getCurrentIndex(), position);
                getPlayWindow().setLastGlobalPos(-1);
                // lastWindowNum is 1 here, so sMaxPos is the current page plus one.
                int sMaxPos = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                int maxKey = 0;
                Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    if (key > maxKey) {
                        maxKey = key;
                    }
                }
                // The clicked position counts as occupied, so an empty window that was selected
                // stays reachable.
                maxKey = position > maxKey ? position : maxKey;
                maxKey += 1;
                if (forceTotal < 0) {
                    if (maxKey > sMaxPos) {
                        potion = maxKey;
                    } else {
                        potion = sMaxPos;
                    }
                }
                // Here the total becomes a page count by ceiling division. Example with 4 windows,
                // position 6 and highest key 9: maxKey 10 exceeds 2, so 10 slots give 3 pages.
                if (potion % windowNum != 0) {
                    potion = potion / windowNum + 1;
                } else {
                    potion /= windowNum;
                }
            }
            LogUtil.i("onWindowNumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex()
                    + ";currentPage=" + getPlayWindow().getCurrentPage() + "position="
                    + getPlayWindow().getCurrentPosition());
            if (isViewAttached()) {
                getV().updatePlayAdapterParam(excludeSmooth, potion);
            }
        }
        // Runs even when no layout change happened, so the stream indicator and grid mode are
        // always refreshed for the position.
        if (isViewAttached()) {
            clickManyWindow = windowNum > 1;
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
            if (subChannel != null) {
                getV().refreshStreamType(true, subChannel.getPreviewStream());
            }
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(), position);
        }
    }

    /**
     * Starts preview on one window. It keeps the screen on and refreshes the bottom menu when this
     * is the selected window. The core is restarted only when its state is not 4: it is stopped if
     * not idle, marked as waiting, the window is drawn in state 2, and preview play starts.
     */
    private void play(int position, QvPlayerCore pc, SubChannel channel) {
        if (!isViewAttached()) return;
        getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (position == getPlayWindow().getCurrentPosition()) {
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }
        // A null core, or a core already in state 4, is left as is.
        if(pc != null && pc.getPlayerState() != 4) {
            if (!QvPlayerCoreApi.isIdle(pc)) {
                stopPlayerCore(pc);
            }
            LogUtil.d("exec start preview play");
            pc.setWaitToPlay(true);
            updatePlayWindowByState(position, 2, channel);
            pc.startPreviewPlay();
            pc.setIsCleanLastView(false);
        }
    }

    /**
     * Makes sure a core exists for every position about to be played. While it runs, the
     * change-window flag makes dealPlayStateChange ignore state reports.
     */
    @Override
    public void preparePcList(int windowNum) {
        if (!isViewAttached()) {
            return;
        }
        getPlayWindow().setChangeWindow(true);
        int channelSize = getVideoPlayer().getChannelMap().size();
        int pcSize = getVideoPlayer().getQvPcMap().size();
        int sMaxPos = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        LogUtil.i("channelSize = " + channelSize + "，pcSize = " + pcSize + "," + "windows=" + sMaxPos);
        // Single choice mode prepares only one position: the saved single-window position when the
        // count is 1, otherwise the selected one. A core is created only if that position has a
        // channel and no core.
        if (getDevChoiceMode() == ChoiceMode.SINGLE) {
            int currentPos = windowNum == 1 ? getPlayWindow().getLastGlobalPos() : getPlayWindow().getCurrentPosition();
            if (getVideoPlayer().getChannelMap().get(currentPos) != null
                    && getVideoPlayer().getQvPcMap().get(currentPos) == null) {
                getVideoPlayer().getQvPcMap().put(currentPos, new QvPlayerCore(""));
            }
        } else {
            // Sorted key snapshot, searched through Utils.isContains for each position below.
            Integer[] numberArray = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            getVideoPlayer().getQvPcMap().keySet().toArray(numberArray);
            Arrays.sort(numberArray);
            // For every position up to the end of the current page, a core is created when the key
            // is present with a null value or when a channel is assigned there.
            for (int position = 0; position < sMaxPos; position++) {
                int key = Utils.isContains(numberArray, position) ? position : -1;
                LogUtil.i("key =" + key + ";index=" + position);
                if (key >= 0) {
                    if (getVideoPlayer().getQvPcMap().get(position) == null) {
                        getVideoPlayer().getQvPcMap().put(position, new QvPlayerCore());
                    }
                } else if (getVideoPlayer().getChannelMap().get(position) != null) {
                    if (getVideoPlayer().getQvPcMap().get(position) == null) {
                        getVideoPlayer().getQvPcMap().put(position, new QvPlayerCore());
                    }
                    LogUtil.i("playcore add position=" + position);
                }
            }
            // After filling the visible page, cores on the page the user slid away from are
            // stopped.
            clearMore(windowNum, getPlayWindow().getCurrentPage(), getPlayWindow().getLastSlidePage());
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    /**
     * Toggles between tile and equal-proportion view and tells the model to apply the matching
     * value to every core: 1 for equal proportion, 0 for tile. Any other current mode leaves the
     * setting unchanged and still sends 0.
     */
    @Override
    public void corridorModeSwitch() {
        int viewMode = 0;
        switch (getPlayWindow().getPlayViewMode()) {
            case TILE_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.EQUAL_PROPORTION_MODE);
                viewMode = 1;
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(true);
                }
                break;
            case EQUAL_PROPORTION_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.TILE_MODE);
                viewMode = 0;
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(false);
                }
                break;
        }
        getM().updatePlayViewMode(getVideoPlayer().getQvPcMap(), viewMode);
    }

    /**
     * Moves the selected window to playback, or back to it. Shared channels without playback
     * permission are refused, and PTZ mode is left first. If preview was opened from playback,
     * that flag is cleared, the channel is flagged stopped and the view returns with false.
     * Otherwise zero channels are refused and playback opens with the preview-to-playback flag
     * set.
     */
    @Override
    public void previewJumpPlaybackSwitch() {
        SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (subChannel != null && DeviceManager.getDevice(subChannel.getCid()) != null
                && !subChannel.getSubDevicePermissionInfo().allowPlayback() && isViewAttached()) {
            getV().showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        if (getPlayWindow().isPtzMode()) {
            ptzModeSwitch();
        }
        // The flag is cleared here before returning, so a second call takes the forward path.
        if (AppVariate.isPlaybackJumpPreview) {
            AppVariate.isPlaybackJumpPreview = false;
            if (subChannel != null) {
                subChannel.setStop(true);
            }
            getV().showJumpPlayback(subChannel, false);
        } else if (subChannel != null) {
            // A zero channel cannot be played back, so the jump is refused before any flag
            // changes.
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            AppVariate.isPreviewJumpPlayback = true;
            getV().showJumpPlayback(subChannel, true);
        }
    }

    /**
     * Like previewJumpPlaybackSwitch, but it always opens playback for the selected channel and
     * clears the playback-to-preview flag.
     */
    @Override
    public void previewJumpPlaybackSwitchChannel() {
        SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (subChannel != null && DeviceManager.getDevice(subChannel.getCid()) != null
                && !subChannel.getSubDevicePermissionInfo().allowPlayback() && isViewAttached()) {
            getV().showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        if (getPlayWindow().isPtzMode()) {
            ptzModeSwitch();
        }
        if (subChannel != null) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            AppVariate.isPreviewJumpPlayback = true;
            AppVariate.isPlaybackJumpPreview = false;
            getV().showJumpPlayback(subChannel, true);
        }
    }

    /**
     * Toggles the stream menu (type 1). Opening is refused for a playing zero channel and requires
     * a core that allows stream switching. PTZ mode is dropped by forcing play mode 0 and a last
     * window count of 1.
     */
    @Override
    public void streamMenuSwitch() {
        // With the stream menu already open, the call only closes it.
        if (mSecondMenuType == 1) {
            restoreWindowNumSwitchMenu();
        } else {
            boolean isZeroChannelDevice = currentIsZeroChannel();
            if (null != getCurrentPc() && !currentPcIsStop() && isZeroChannelDevice && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            // isEnableStreamSwitch receives the current core, which may be null when no window is
            // selected.
            if (!isZeroChannelDevice && QvPlayerCoreApi.isEnableStreamSwitch(getCurrentPc())) {
                if (getPlayWindow().isPtzMode()) {
                    getPlayWindow().setPlayMode(0);
                    getPlayWindow().setLastWindowNum(1);
                    getV().showPtzModeSwitchView(false);
                }
                mSecondMenuType = 1;
                if (isViewAttached()) {
                    getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                }
            }
        }
    }

    /**
     * Changes the selected channel's preview stream. Support is checked in slot previewStream - 1,
     * so stream 1 reads slot 0 and stream 3 reads slot 2. The channel's stream is set before the
     * request, and any running recording is stopped first. The model's error code then decides
     * whether the new stream is stored in the database or the previous one is put back.
     */
    @Override
    public void streamSwitch(int previewStream) {
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(globalPos);
        if (subChannel == null || qvPlayerCore == null) {
            return;
        }

        // Asking for the current stream does nothing.
        int beforeStream = subChannel.getPreviewStream();
        if (beforeStream == previewStream) {
            return;
        }
        QvChannelAbility ability = subChannel.getChannelAbility();
        // A missing ability object skips this check and the request goes ahead. An unsupported
        // stream resets the menu to the old stream, with a separate message for stream 3.
        if (null != ability && !ability.getSupportStatus(previewStream - 1)) {
            int msgId = previewStream == 3 ? R.string.notSupportStream
                    : R.string.sdk_err_no_support_stream;
            getV().showStreamSwitchView(beforeStream);
            getV().showMessage(msgId);
            return;
        }
        if (isViewAttached()) {
            getV().showLoading();
        }
        if (qvPlayerCore.isRecording()) {
            recordSwitch("");
        }
        // Set before the model call, so anything reading the channel during the request already
        // sees the new stream.
        subChannel.setPreviewStream(previewStream);
        getM().modifyStream(qvPlayerCore, previewStream).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer errorCode) {
                if (isViewAttached()) getV().hideLoading();
                // On success the stream is saved per user, device id and channel code. On failure
                // the old stream goes back into both the channel and the database.
                if (errorCode == 0) {//修改码流成功，更新码流类型
                    subChannel.setPreviewStream(previewStream);
                    DBManager.getInstance(QvBaseApp.getInstance()).updateStreamType(AppVariate.getUser().getId(),
                            subChannel.getCid(), subChannel.getCode(), previewStream);
                    if (isViewAttached()) {
                        getV().showStreamSwitchView(previewStream);
                    }
                } else {//修改码流失败，恢复保留的码流类型
                    subChannel.setPreviewStream(beforeStream);
                    DBManager.getInstance(QvBaseApp.getInstance()).updateStreamType(AppVariate.getUser().getId(),
                            subChannel.getCid(), subChannel.getCode(), beforeStream);
                    if (isViewAttached()) {
                        getV().showMessage(R.string.sdk_err_default_fail);
                        getV().showStreamSwitchView(beforeStream);
                    }
                }
            }
        });
    }

    /**
     * Changes the play mode and returns whether anything changed. Mode 0 also compares the zoom
     * position, so zooming another window counts as a change. Mode 1 attaches the PTZ view.
     */
    @Override
    public boolean switchPlayMode(int playMode, int zoomPosition) {
        // Example: the mode is already 2 and 2 is requested, so it returns false; the mode is 0
        // with zoom 3 and 0 with zoom 5 is requested, so it goes on.
        if (getPlayWindow().getPlayMode() == playMode && (playMode != 0 || zoomPosition == getPlayWindow().getZoomPosition())) {
            return false;
        }
        int originalPlayMode = getPlayWindow().getPlayMode();
        getPlayWindow().setPlayMode(playMode);
        getPlayWindow().setZoomPosition(zoomPosition);
        getPlayWindow().setAttachPtzView(playMode == 1);
        if (isViewAttached()) {
            // Leaving mode 1 with more than one window tells the view the switch comes from mode 2
            // and keeps the stored mode at 1.
            if (originalPlayMode == 1 && getPlayWindow().getWindowNum() != 1) {
                getV().showPlayModeSwitchView(2, playMode);
                getPlayWindow().setPlayMode(1);
            } else {
                getV().showPlayModeSwitchView(originalPlayMode, playMode);
            }
        }
        return true;
    }

    /**
     * Builds the enable flags for the bottom menu of the selected window. An empty window or an HS
     * cloud channel gets PTZ and mic enabled. Otherwise the mic follows the intercom ability on
     * single-channel devices and is on for multi-channel ones. Smart light and alarm output follow
     * the device abilities, and an unknown device returns the defaults.
     */
    @Override
    public PreviewMenuEnable getBottomMenuEnableState() {
        PreviewMenuEnable previewMenuEnable = new PreviewMenuEnable(true, true, false, false);
        int selectPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannel(selectPos);
        // A null channel goes down this path too, so an empty window shows PTZ and mic as enabled.
        if (subChannel == null || subChannel.isHsCloudDevice()) {
            previewMenuEnable.setPtzEnable(true);
            previewMenuEnable.setMicEnable(true);
        } else {
            Device device = DeviceManager.getDevice(subChannel.getCid());
            if (device == null) return previewMenuEnable;
            // This value is replaced at once by the channel-count rule below.
            previewMenuEnable.setMicEnable(device.getDeviceCategory() != 6);
            if (device.getChannelList().size() == 1) {
                previewMenuEnable.setMicEnable(device.getDeviceAbility().isSupportDeviceIntercom());
            } else {
                previewMenuEnable.setMicEnable(true);
            }
            // PTZ is enabled when powers is empty or contains "2" in its comma list. Example:
            // "1,2,5" enables it, while "1,3" leaves the default from the constructor.
            if (!subChannel.getPowers().equals("")) {
                String[] split = subChannel.getPowers().split(",");
                for (String power : split) {
                    if (power.equals("2")) {
                        previewMenuEnable.setPtzEnable(true);
                        break;
                    }
                }
            } else {
                previewMenuEnable.setPtzEnable(true);
            }

            // Devices added by IP always get smart light enabled; others use the device ability.
            boolean isSmartEnable = true;
            if (!device.isIpAdd()) {
                isSmartEnable = device.getDeviceAbility().isSupportSmartLight();
            }
            boolean isAlarmOutEnable = device.getDeviceAbility().isSupportAlarmOut();

            previewMenuEnable.setSmartLightEnable(isSmartEnable);
            previewMenuEnable.setAlarmOutEnable(isAlarmOutEnable);
        }
        return previewMenuEnable;
    }

    /**
     * Opens the alarm-output dialog for the playing, selected window. The device must support
     * alarm out or be an HS cloud device. The model's configuration is fetched; a code of 0 with a
     * non-empty list opens the dialog with blank names filled in.
     */
    @Override
    public void alarmOutputSwitch() {
        if (!currentPcIsPlaying()) return;

        int globalPos = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannel(globalPos);
        if (subDevice == null) return;
        Device device = DeviceManager.getDevice(subDevice.getCid());
        if (device == null) return;
        // HS cloud devices pass even without the alarm-out ability, and a failed query then reads
        // as unsupported for them.
        if (!(device.getDeviceAbility().isSupportAlarmOut() || device.isHsCloudDevice())) {
            getV().showMessage(R.string.preview_no_support_alarm_output);
            return;
        }
        getV().showLoading();
        // The callback checks attachment before hiding the loading view, so a detached view is not
        // touched.
        getM().getAlarmOutConfig(subDevice.getCid(), subDevice.getId(), result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.getCode() == 0) {
                if (result.getResult() != null && !result.getResult().isEmpty()) {
                    List<QvAlarmOut> alarmOuts = correctAlarmOutList(getContext(), result.getResult());
                    getV().showAlarmOutConfigDialog(alarmOuts);
                } else {
                    getV().showMessage(R.string.preview_no_support_alarm_output);
                }
            } else {
                // A non-zero code on an HS cloud device is shown as unsupported; other devices get
                // a generic query failure.
                if (device.isHsCloudDevice()) {
                    getV().showMessage(R.string.preview_no_support_alarm_output);
                } else {
                    getV().showMessage(R.string.general_query_fail);
                }
            }
        });
    }

    /**
     * Fills blank names in place with the alarm-output label plus the 1-based index, so the third
     * entry becomes the label followed by 3. Null entries are skipped, and a null context returns
     * the list unchanged. It returns the same list it was given.
     */
    private List<QvAlarmOut> correctAlarmOutList(Context context, @NonNull List<QvAlarmOut> alarmOuts) {
        if (context != null) {
            for (int i = 0; i < alarmOuts.size(); i++) {
                QvAlarmOut alarmOut = alarmOuts.get(i);
                if (alarmOut == null) {
                    continue;
                }
                if (TextUtils.isEmpty(alarmOut.getName())) {
                    alarmOut.setName(context.getString(R.string.alarm_output) + (i + 1));
                }
            }
        }
        return alarmOuts;
    }

    /**
     * Writes one alarm-output entry for the selected channel. A result of 0 shows success, and any
     * other value shows the setting-failure message.
     */
    @Override
    public void setAlarmOutConfig(QvAlarmOut alarmOut) {
        int globalPos = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannel(globalPos);
        if (subDevice == null) return;

        getV().showLoading();
        getM().setAlarmOutConfig(subDevice.getCid(), subDevice.getId(), alarmOut, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result == 0) {
                getV().showMessage(R.string.general_modify_success);
            } else {
                getV().showMessage(R.string.alarm_output_setting_fail);
            }
        });
    }

    /**
     * Sends fisheye mode and top mode to the device without the talk and recording checks that
     * setDeviceFisheyeState makes. A result of 0 rebuilds the windows from topMode through
     * newFishState, -15 reports an unsupported fisheye type, and other codes go to showResult.
     */
    @Override
    public void changeDeviceFisheyeState(String uid, int channel, String mode, String topMode) {
        getM().setDeviceFisheyeState(uid, channel, mode, topMode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this,false) {
                    @Override
                    public void onCustomNext(Integer result) {
                        getV().hideLoading();
                        // Only result 0 rebuilds the windows; the grid stays as it was after a
                        // failure.
                        if (result == 0){
                            getV().showResult(result);
                            newFishState(uid,topMode);
                        }else if (result == -15){
                            getV().showMessage(R.string.key_no_support_fisheye_type);
                        } else {
                            getV().showResult(result);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        getV().hideLoading();
                        getV().showMessage(R.string.alarm_output_setting_fail);
                    }
                });
    }

    /**
     * Sets the fisheye mode after ending talk and any recording on the current core. The windows
     * are rebuilt with newFishState for any result the model returns.
     */
    @Override
    public void setDeviceFisheyeState(String uid, int channel, String mode, String topMode) {
        // talkSwitch closes talk here because the core is talking.
        if (getCurrentPc() != null && getCurrentPc().isTalking()) {
            talkSwitch();
        }
        if (getCurrentPc() != null && getCurrentPc().isRecording()) {
            stopAllRecord();
        }
        getV().showLoading();
        getM().setDeviceFisheyeState(uid, channel, mode, topMode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer result) {
                        getV().hideLoading();
                        getV().showResult(result);
                        newFishState(uid, topMode);
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        getV().hideLoading();
                        getV().showMessage(R.string.alarm_output_setting_fail);
                    }
                });
    }

    /**
     * Sorts alarms newest first by parsing each time as "yyyy-MM-dd HH:mm:ss", with null entries
     * moved to the end. For two entries, the later time compares lower and is placed first.
     */
    @SuppressLint("SimpleDateFormat")
    private void sortAlarmInfoList(@NonNull List<AlarmInfo> alarmInfoList) {
        Collections.sort(alarmInfoList, (o1, o2) -> {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return 1;
            }
            if (o2 == null) {
                return -1;
            }

            String startTime = o1.getTime();
            String endTime = o2.getTime();
            // The format is obtained inside the comparator, so every comparison parses both times
            // again.
            SimpleDateFormat dateFormat = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long qvStartTime = QvTimeUtils.string2Milliseconds(startTime, dateFormat);
            long qvEndTime = QvTimeUtils.string2Milliseconds(endTime, dateFormat);
            return Long.compare(qvEndTime, qvStartTime);
        });
    }

    @Override
    public void collectSwitch() {
        if (isViewAttached()) {
            getV().jumpToSelectFavoriteChannelView();
        }
    }

    @Override
    public void faceMenuSwitch() {
        if (isViewAttached()) {
            getV().showFaceMenuPopView();
        }
    }

    /**
     * Creates a favorite group, then reloads favorites and hands the group with this name to the
     * listener. The reload runs whatever code the model returns.
     */
    @Override
    public void addFavorite(String favoriteName, CallBackListener<Favorites> refreshListener) {
        getM().addFavorite(favoriteName).subscribe(
                new CustomObserver<Integer>(this, false, false) {
                    @Override
                    public void onCustomNext(Integer retCode) {
                        super.onCustomNext(retCode);
                        refreshFavoriteData(favoriteName, refreshListener);
                    }
                }
        );
    }

    /**
     * Adds one channel to an existing favorite. Code 0 tells the listener true and shows success,
     * and -17 shows that the device is already there. Other codes show a generic failure without
     * calling the listener.
     */
    @Override
    public void addFavoriteOnlyChannel(SubChannel subChannel, Favorites favorites, CallBackListener<Boolean> collectStatusListener) {
        getM().addFavoriteOnlyChannel(favorites, subChannel).subscribe(
                new CustomObserver<Integer>(this, false, false) {
                    @Override
                    public void onCustomNext(Integer retCode) {
                        super.onCustomNext(retCode);
                        if (getV() != null) {
                            switch (retCode) {
                                case 0:
                                    collectStatusListener.onResult(true);
                                    ToastUtils.showS(R.string.preview_collect_succeed);
                                    break;
                                case -17:
                                    ToastUtils.showS(R.string.device_exist);
                                    break;
                                default:
                                    ToastUtils.showS(R.string.sdk_err_default_fail);
                                    break;
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void refreshFavoriteData(String favoriteName, CallBackListener<Favorites> refreshListener) {
        applyDeviceListChange(favoriteName, DeviceManager.getDeviceList(), refreshListener);
    }

    /**
     * Queries favorites for the given devices. On success it replaces the global favorites list,
     * records each entry in the name map, and passes the entry named favoriteName to the listener.
     * A failed query, or a name that is not present, leaves the listener uncalled.
     */
    @Override
    public void applyDeviceListChange(String favoriteName, List<Device> deviceList, CallBackListener<Favorites> refreshListener) {
        getM().queryFavoriteList(deviceList).subscribe(new CustomObserver<QvResult<List<Favorites>>>(this, false, false) {
            @Override
            public void onCustomNext(QvResult<List<Favorites>> result) {
                super.onCustomNext(result);
                if (getV() == null) return;
                if (result.retSuccess()) {
                    // The list is cleared before adding, so it mirrors the query result; the name
                    // map is only added to.
                    DeviceManager.getFavoriteList().clear();
                    DeviceManager.getFavoriteList().addAll(result.getResult());
                    correctCurrentFavorite(DeviceManager.getFavoriteList());
                    if (DeviceManager.getFavoriteMap().get(favoriteName) != null) {
                        refreshListener.onResult(DeviceManager.getFavoriteMap().get(favoriteName));
                    }
                }
            }
        });
    }

    /**
     * Adds or replaces map entries by favorite name and skips empty names. Names missing from the
     * new list keep their old map entries.
     */
    private void correctCurrentFavorite(List<Favorites> currentFavoritesList) {
        for (Favorites item : currentFavoritesList) {
            if (!item.getFavoritesName().isEmpty()) {
                DeviceManager.getFavoriteMap().put(item.getFavoritesName(), item);
            }
        }
    }

    /**
     * Syncs the bottom menu with the current core after the base step. With no core, or no device
     * for its id, the controls are hidden and the play button is shown. For a playing or paused
     * core it shows the stored stream type, the light and siren states, and the talk state.
     */
    @Override
    protected void correctBottomMenuStatus(int position) {
        super.correctBottomMenuStatus(position);
        QvPlayerCore qvPlayerCore = getCurrentPc();
        if (qvPlayerCore == null) {
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
            }
            return;
        }
        String cid = qvPlayerCore.getCid();
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            getV().showTalkSwitchView(false);
            getV().showLightAndVoice(false);
            getV().showFishEyeEnable(false);
            getV().showAlarmOpenSwitch(false);
            getV().showPlaySwitchView(true);
            return;
        }
        // Fisheye, alarm-out and talk buttons follow the device's flags even when the core is not
        // playing.
        getV().showFishEyeEnable(device.isFishDevice());
        getV().showAlarmOpenSwitch(device.getDeviceAbility().isSupportAlarmOut());
        getV().showTalkSwitch(device.getDeviceAbility().isSupportTalk());

        if (currentPcIsPlaying()) {
            getV().showPlaySwitchView(false);
        }

        if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
            getV().showDeviceName(getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName());
            getV().showTitle(getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName());
        }

        // A core that is neither playing nor paused gets the idle menu: play shown, talk, lights
        // and fisheye hidden.
        if (!currentPcIsPlaying() && !currentPcIsPause()) {
            getV().showPlaySwitchView(true);
            if (isViewAttached()) {
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
            }
        } else {
            SubChannel subChannel = getVideoPlayer().getChannel(position);
            if (subChannel != null) {
                // A stored type of 0 means no choice has been saved yet, so the channel's current
                // stream is saved and shown. Any other stored value wins over the channel's own
                // stream.
                StreamTypeChange streamTypeChange = DBManager.getInstance(QvBaseApp.getInstance()).queryStreamType(AppVariate.getUser().getId(),
                        subChannel.getCid(), subChannel.getCode());
                if (streamTypeChange != null) {
                    int streamType = streamTypeChange.getStreamType();
                    if (streamType == 0) {
                        DBManager.getInstance(QvBaseApp.getInstance()).addStreamType(AppVariate.getUser().getId(),
                                subChannel.getCid(), subChannel.getCode(), subChannel.getPreviewStream());
                        getV().showStreamSwitchView(subChannel.getPreviewStream());
                    } else {
                        getV().showStreamSwitchView(streamType);
                    }
                }
            }
            if (subChannel != null) {
                // When all three states are 3, the light and voice control is hidden. Otherwise
                // the states are sent keyed 2 for red-blue light, 3 for siren and 4 for fill
                // light, the same keys the light-alarm callback uses.
                if (subChannel.getRedAndBuleLightState() == 3 && subChannel.getSirenState() == 3 && subChannel.getFillLightMode() == 3) {
                    getV().showLightAndVoice(false);
                } else {
                    getV().showLightAndVoice(true);
                    HashMap<Integer, Integer> typeAndState = new HashMap<>();
                    typeAndState.put(2, subChannel.getRedAndBuleLightState());
                    typeAndState.put(3, subChannel.getSirenState());
                    typeAndState.put(4, subChannel.getFillLightMode());
                    getV().setRedBlueLightStatus(typeAndState);
                }
            }

            if (!qvPlayerCore.isTalking()) {
                if (isViewAttached()) getV().showTalkSwitchView(false);
            } else {
                if (isViewAttached()) getV().showTalkSwitchView(true);
            }
        }
    }

    /**
     * Restarts one window's stream as a reconnect. It does nothing for a missing channel, a
     * channel flagged stopped, or a missing core.
     */
    @Override
    public void refreshPlay(int globalPos) {
        LogUtil.d("refreshPlay globalPos=" + globalPos);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(globalPos);
        if (subChannel == null || subChannel.isStop() || qvPlayerCore == null) return;
        stopPlayerCore(qvPlayerCore, true);
        setPlayParams(globalPos, qvPlayerCore, subChannel, true);
    }

    /**
     * Deletes the device through the model. On success it clears the saved preview layout, stops
     * the core at globalPos and forgets every channel assignment, not only this device's. The view
     * must still be attached for any of that to happen.
     */
    @Override
    public void deleteDevice(Device device, int globalPos) {
        if (device == null) return;
        getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                if (isViewAttached()) {
                    getV().showMessage(R.string.delete_succeed);
                    QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(globalPos);
                    // The saved preview map is cleared, so the next restore starts with an empty
                    // grid.
                    SpUtil.getInstance().getPreviewChannelMap().clear();
                    stopPlayerCore(qvPlayerCore, true);
                    getVideoPlayer().getChannelMap().clear();
                }
            }
        });
    }

    /**
     * Draws the device-record icon for a window. The stored record type is shown only when it is
     * not -1, the core is playing and a channel is assigned; every other case draws -1, which
     * clears the icon.
     */
    private void correctDevRecordStatus(int pos) {
        int recordType = getVideoPlayer().getChannelRecordType(pos);
        if (recordType != -1) {
            boolean isPlaying = QvPlayerCoreApi.isPlaying(getVideoPlayer().getQvPc(pos));
            if (!isPlaying || getVideoPlayer().getChannel(pos) == null) {
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), pos, -1);
                }
            } else {
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), pos, recordType);
                }
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), pos, -1);
            }
        }
    }

    /**
     * Applies a record report from the device. The report is mapped to a window through its camera
     * handle and ignored when no window matches. A record state of 0 stores type -1. The icon is
     * drawn only when the core is in state 4, and a non-recording report clears it.
     */
    @Override
    public void updateDevRecordState(@NonNull ChannelRecordInfo recordInfo) {
        if (getVideoPlayer().getQvPcMap().size() <= 0) return;

        int pos = getVideoPlayer().getPcPosByPCamera(recordInfo.getpCamera());
        if (pos < 0) {
            return;
        }
        int recordType = recordInfo.getRecordType();
        // Any record state other than 0 counts as recording.
        boolean isLocalRecording = recordInfo.getRecordState() != 0;
        if (!isLocalRecording) {
            recordType = -1;
        }
        getVideoPlayer().setChannelRecordType(pos, recordType);
        if (isLocalRecording) {
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(pos);
            if (qvPlayerCore == null) return;
            if (qvPlayerCore.getPlayerState() == 4
                    && isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), pos, recordType);
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), pos, -1);
            }
        }
    }

    /**
     * Rebuilds the last preview from saved settings. Each saved card is resolved to the current
     * SubChannel by device id and channel number and gets its saved stream. Cards whose channel no
     * longer resolves are dropped, and the channel map is replaced only when at least one card
     * resolved. Audio flags, the all-stop state and the window count are then restored.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void restoreLastPreviewStateMessage() {
        LogUtil.i("restoreLastPreviewStateMessage");
        final HashMap<Integer, ChannelCard> channelMap = SpUtil.getInstance().getPreviewChannelMap();
        if (channelMap != null) {
            //获取视图通道对象集合
            ConcurrentHashMap<Integer, SubChannel> beforeChannelMap = new ConcurrentHashMap<>();
            for (int key : channelMap.keySet()) {
                ChannelCard channelCard = channelMap.get(key);
                if (channelCard == null) continue;

                // Resolved from DeviceManager, so a channel removed since the layout was saved is
                // dropped.
                SubChannel subChannel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
                if (subChannel != null) {
                    subChannel.setPreviewStream(channelCard.getPreviewStream());
                    beforeChannelMap.put(key, subChannel);
                }
            }
            // With nothing resolved, the current channel map stays as it is instead of being
            // emptied.
            if (beforeChannelMap.size() > 0) {
                getVideoPlayer().setChannelMap(beforeChannelMap);
            }
        }
        // Saved audio flags recreate the per-window player items.
        HashMap<Integer, Boolean> needAudioMap = SpUtil.getInstance().getNeedAudioMap();
        if (needAudioMap != null) {
            getVideoPlayer().initPlayerItemMap(needAudioMap);
        }
        //上次预览的画面停止状态
        boolean isAllStop = SpUtil.getInstance().getIsStopAll();
        getPlayWindow().setAllStop(isAllStop);
        //上次预览的窗口数量和当前窗口位置
        getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(), getPlayWindow().getCurrentPosition(),
                false, false, -1);
    }

    /**
     * Saves the current layout only when the start-up mode string holds "&" and its first part
     * parses to 0. Example: "0&…" saves and "1&…" does nothing. A first part that is not numeric
     * makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void saveCurrPreviewStateMessage() {
        String devConfig = SpUtil.getInstance().getStartUpMode();
        if (devConfig != null && devConfig.contains("&")) {
            int type = Integer.parseInt(devConfig.split("&")[0]);
            if (type == 0) {
                //清除上次预览床位保存
                DeviceManager.getInstance().getLastCardMap().clear();
                DeviceManager.getInstance().getLastConvertNeedAudioMap().clear();
                // putAll adds the current windows to DeviceManager's channel map without clearing
                // entries it already holds.
                DeviceManager.getInstance().getChannelMap().putAll(getVideoPlayer().getChannelMap());

                ConcurrentHashMap<Integer, SubChannel> currentChannelMap =  getVideoPlayer().getChannelMap();
                HashMap<Integer, ChannelCard> storeChannelMap = new HashMap<>();
                // Each channel is turned into a ChannelCard, the form that
                // restoreLastPreviewStateMessage reads back.
                for(int key:currentChannelMap.keySet()){
                    storeChannelMap.put(key,new ChannelCard(currentChannelMap.get(key)));
                }
                //上次预览通道床位获取保存
                DeviceManager.getInstance().getLastCardMap().putAll(storeChannelMap);
                //持久化保存
                SpUtil.getInstance().setPreviewChannelMap(storeChannelMap);
                // Audio flags, window count and all-stop state are saved next to the cards so the
                // restore can rebuild the whole screen.
                SpUtil.getInstance().setNeedAudioMap(getVideoPlayer().convertNeedAudioMap());
                SpUtil.getInstance().setCurrentWindowNum(getPlayWindow().getWindowNum());
                SpUtil.getInstance().setIsStopAll(getPlayWindow().isAllStop());
            }
        }
    }

    /**
     * Accepts or declines a share. A non-zero code shows the SDK's message for that code; success
     * reloads devices and looks for the next pending share.
     */
    @Override
    public void setDeviceShareStatus(String uid, boolean isAccept) {
        getV().showLoading();
        getM().setDeviceShareStatus(uid, isAccept, errorCode -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (errorCode != 0) {
                String errorMsg = QvSdkErrorUtil.getSdkResult(errorCode);
                getV().showMessage(errorMsg);
            } else {
                refreshDevListAndCheckNewShare();
            }
        });
    }

    /**
     * Reloads the device list, then offers the first pending share whose status is 0. Only one
     * dialog is opened per call, because the loop breaks after the first match.
     */
    @Override
    public void refreshDevListAndCheckNewShare() {
        if (!isViewAttached()) return;
        getV().showLoading();
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> devList) {
                        super.onCustomNext(devList);
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }
                        // The waiting list is read after the reload, so it reflects the refreshed
                        // devices.
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            if (device.getShareStatus() == 0) {
                                getV().showWaitAcceptShareDialog(getContext(), device);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Starts playback for the current choice mode. In single mode it plays or keeps only the
     * selected window. In multiple mode it walks every core on the current page and restarts,
     * reconnects or leaves it depending on its channel and state. The choice mode is multiple at
     * the end of every path.
     */
    @Override
    public void startPlay() {
        LogUtil.i("startPlay mChoiceMode=" + getDevChoiceMode());
        if (!isViewAttached()) return;
        int currentPos = getPlayWindow().getCurrentPosition();
        if (getDevChoiceMode() == ChoiceMode.SINGLE) {
            SubChannel mSubChannel = getVideoPlayer().getChannelMap().get(currentPos);
            // A missing or stopped channel switches to multiple mode and starts nothing.
            if (mSubChannel == null || mSubChannel.isStop()) {
                setDevChoiceMode(ChoiceMode.MULTIPLE);
                return;
            }
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(currentPos);
            // A missing core is created with the device's credentials and IP-add flags before it
            // goes into the map.
            if (qvPlayerCore == null) {
                qvPlayerCore = new QvPlayerCore("");
                qvPlayerCore.setUserName(mSubChannel.getDevice().getDevUserName());
                qvPlayerCore.setPassword(mSubChannel.getDevice().getDevPassword());
                Device device = DeviceManager.getDeviceMap().get(mSubChannel.getCid());
                if (device != null) {
                    qvPlayerCore.setIpAdd(device.isIpAdd());
                    qvPlayerCore.setIpAddVsuDevice(device.isIpAdd() && mSubChannel.getDevice().isVsuDevice());
                }
                getVideoPlayer().getQvPcMap().put(currentPos, qvPlayerCore);
            }
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPos));
            // A core already playing with the same connection parameters is left running.
            if (QvPlayerCoreApi.isPlaying(qvPlayerCore) && mSubChannel.isEqualConnParams(qvPlayerCore)) {
                LogUtil.i("pc is playing,pos = " + currentPos + " ,do nothing");
                // Right after a switch to several windows, even a matching playing core is
                // restarted through the delayed reconnect.
                if (clickManyWindow) {
                    startReConnectThread(currentPos, qvPlayerCore, mSubChannel);
                }
            } else {
                setPlayParams(currentPos, qvPlayerCore, mSubChannel, false);
            }
        } else {
            // Multiple mode covers positions currentPage*n up to (currentPage+1)*n - 1 of the core
            // map.
            int currentWindowNum = getPlayWindow().getWindowNum();
            int currentPage = getPlayWindow().getCurrentPage();
            int maxPos = (currentPage + 1) * currentWindowNum;

            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPos));
            for (int currentKey : getVideoPlayer().getQvPcMap().keySet()) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentKey);
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentKey);

                // Credentials and IP-add flags are refreshed from the channel's device on every
                // start, so the current values are used.
                if (qvPlayerCore != null && currentKey < maxPos && currentKey >= currentPage * currentWindowNum) {
                    if (subChannel != null) {
                        Device device = DeviceManager.getDeviceMap().get(subChannel.getCid());
                        if (device != null) {
                            qvPlayerCore.setIpAdd(device.isIpAdd());
                            qvPlayerCore.setIpAddVsuDevice(device.isIpAdd() && subChannel.getDevice().isVsuDevice());
                        }
                        qvPlayerCore.setUserName(subChannel.getDevice().getDevUserName());
                        qvPlayerCore.setPassword(subChannel.getDevice().getDevPassword());
                    }
                    // This path covers cores already bound to a device and channels flagged
                    // stopped; fresh cores for running channels go straight to setPlayParams.
                    if ((subChannel != null && subChannel.isStop()) || !TextUtils.isEmpty(qvPlayerCore.getCid())) {
                        boolean isShareDevice;
                        if (subChannel != null) {
                            isShareDevice = DeviceManager.getDeviceMap().get(subChannel.getCid()).isShareDevice();
                        } else {
                            if (qvPlayerCore.getCid() != null) {
                                isShareDevice = DeviceManager.getDeviceMap().get(qvPlayerCore.getCid()).isShareDevice();
                            } else {
                                isShareDevice = false;
                            }
                        }
                        // A playing core with matching parameters, or any core while
                        // isChangeScreen is set, is left alone except for the clickManyWindow
                        // restart.
                        if ((QvPlayerCoreApi.isPlaying(qvPlayerCore) && subChannel != null && subChannel.isEqualConnParams(qvPlayerCore)) || isChangeScreen) {
                            LogUtil.i("pc is playing,pos = " + currentKey + " ,do nothing");
                            if (clickManyWindow) {
                                startReConnectThread(currentKey, qvPlayerCore, subChannel);
                            }
                        } else {
                            // A stopped channel's core is stopped. Otherwise, non-shared devices
                            // and shared devices that are not playing reconnect, if the core has a
                            // device id.
                            if (subChannel != null && subChannel.isStop()) {
                                stopPlayerCore(qvPlayerCore, true);
                            } else if (!isShareDevice || !QvPlayerCoreApi.isPlaying(qvPlayerCore)) {
                                if (!TextUtils.isEmpty(qvPlayerCore.getCid())) {
                                    startReConnectThread(currentKey, qvPlayerCore, subChannel);
                                }
                            }
                        }
                    } else {
                        // setPlayParams returns at once for a null channel, so empty positions
                        // stay idle.
                        setPlayParams(currentKey, qvPlayerCore, subChannel, false);
                    }
                }
            }
            // isChangeScreen is cleared after the loop, so its skip applies to this pass only.
            isChangeScreen = false;
        }
        setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    /**
     * Restarts a window after a short wait. A null channel stops the core. Otherwise the window is
     * shown as connecting, and a pool thread polls every 50 ms for up to 500 ms (ten polls). A
     * change of page or window count during the wait cancels it; otherwise setPlayParams runs on
     * the handler as a reconnect.
     */
    @Override
    public void startReConnectThread(int globalPos, QvPlayerCore pc, SubChannel channel) {
        if (channel == null) {
            stopPlayerCore(pc, true);
        } else if (isViewAttached() && pc != null) {
            // The waiting flag and the connecting state 2 are set before the wait, so the window
            // shows progress at once.
            pc.setWaitToPlay(true);
            updatePlayWindowByState(globalPos, 2);
            ThreadPool.getInstance().getPreviewExecutor().execute(new RemovePlayerCoreRunnable(getPlayWindow().getCurrentPage(), getPlayWindow().getWindowNum()) {
                @Override
                public void run() {
                    int waitTime = 0;
                    while (waitTime < 500) {
                        // The runnable got the page and window count in its constructor; any
                        // difference means the user moved. A window that is no longer visible also
                        // has its waiting flag cleared.
                        if (pageNo != getPlayWindow().getCurrentPage() || windowNum != getPlayWindow().getWindowNum()) {
                            if (!PlayWindowHelper.isVisibleWindow(getPlayWindow(), globalPos)) {
                                pc.setWaitToPlay(false);
                            }
                            return;
                        }
                        SystemClock.sleep(50);
                        waitTime += 50;
                    }
                    // Checked again after the full wait. The core is read from the map at post
                    // time, so a swapped window plays its new core.
                    if (pageNo == getPlayWindow().getCurrentPage() && windowNum == getPlayWindow().getWindowNum()) {
                        mHandler.post(() -> setPlayParams(globalPos, getVideoPlayer().getQvPc(globalPos), channel, true));
                    }
                }
            });
        }
    }

    /**
     * Binds a channel to a core and starts it. It stops the core when the connection parameters
     * differ, applies hardware decoding, and reconciles the stored stream type. It then registers
     * the device callbacks, finds or builds the window's GL surface, binds it, and calls play.
     * Without an attached view it stops after the callbacks are set.
     */
    @Override
    public void setPlayParams(int position, QvPlayerCore pc, SubChannel channel, boolean isReconnect) {
        if (channel == null || pc == null) return;
        // A core still connected with other parameters is stopped before it is reconfigured.
        if (!channel.isEqualConnParams(pc)) {
            stopPlayerCore(pc, true);
        }
        LogUtil.i("setPlayParams uId = " + channel.getCid() + ", channelNo = " + channel.getId() + ", stream = "
                + channel.getPreviewStream());
        // Hardware decoding follows the saved user setting every time a window starts.
        QvJniFunc.openHwdecode(SpUtil.getInstance().isOpenHardDecoding());
        // When a record exists, the core is re-pointed at the device, channel and stream: a stored
        // 0 saves the channel's current stream, and any other value replaces it. Without a record,
        // updatePlayCore is not called here.
        StreamTypeChange streamTypeChange = DBManager.getInstance(QvBaseApp.getInstance()).queryStreamType(AppVariate.getUser().getId(),
                channel.getCid(), channel.getCode());
        if (streamTypeChange != null) {
            int streamType = streamTypeChange.getStreamType();
            if (streamType == 0) {
                DBManager.getInstance(QvBaseApp.getInstance()).addStreamType(AppVariate.getUser().getId(),
                        channel.getCid(), channel.getCode(), channel.getPreviewStream());
                QvOpenSDK.getInstance().updatePlayCore(pc, channel.getCid(), channel.getId(), channel.getPreviewStream());
                getV().showStreamSwitchView(channel.getPreviewStream());
            } else {
                channel.setPreviewStream(streamType);
                QvOpenSDK.getInstance().updatePlayCore(pc, channel.getCid(), channel.getId(), streamType);
                getV().showStreamSwitchView(streamType);
            }
        }
        // Talk is preconnected only for IoT channels that are not in local mode and whose device
        // has one channel.
        pc.setPreConnectTalkConnect(channel.isIotDevice() && !channel.isLocalMode()
                && !channel.getDevice().isHaveMultiChannel());
        pc.setIsWatchPlayState(false);
        if (getM() != null) {
            // Device callbacks for this core. They record channel ability, PTZ enable state and
            // light-alarm state on the channel, and forward record info and errors to the view.
            getM().setDeviceCallback(pc, new QvPlayerCore.DeviceCallBackImp() {
                @Override
                public void onDeviceAviChange(boolean isAvi) {
                    // An AVI change shows the opposite realtime/fluent state: isAvi true shows
                    // fluent.
                    getV().setRealtimeOrFluentStatus(!isAvi);
                }

                @Override
                public void onDeviceHangUp(int errorCode) {
                    if (!isViewAttached()) return;
                    dealDeviceHangUp(pc, errorCode);
                }

                @Override
                public void onGetChannelAbility(QvChannelAbility ability) {
                    String stringData = ability.getStringData();
                    // The ability is stored only when its string form differs from the cached one.
                    if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(stringData)) {
                        LogUtil.i("update channel ability: " + channel.getName() + " : " + stringData);
                        channel.setAbility(stringData);
                        channel.setChannelAbility(ability);
                    }
                }

                @Override
                public void onGetDevicePtzEnableState(int channelNo, List<Integer> list) {
                    // The key is "cid:channelNo", the same key deleteWindow removes.
                    String key = pc.getCid() + ":" + channelNo;
                    DeviceManager.getInstance().getDeviceEnablePtzStateMap().put(key, list);
                }

                @Override
                public void onGetLightAlarmState(int channelNo, int alarmType, int param, int state) {
                    // A reported state of 3 is ignored. Other states are merged with the channel's
                    // other two light values into one map: 2 red-blue, 3 siren, 4 fill light.
                    if (state != 3) {
                        HashMap<Integer, Integer> typeAndState = new HashMap<>();
                        if (alarmType == 2) {
                            typeAndState.put(alarmType, state);
                            typeAndState.put(3, channel.getSirenState());
                            typeAndState.put(4, channel.getFillLightMode());
                            channel.setRedAndBuleLightState(state);
                        } else if (alarmType == 3) {
                            typeAndState.put(alarmType, state);
                            typeAndState.put(2, channel.getRedAndBuleLightState());
                            typeAndState.put(4, channel.getFillLightMode());
                            channel.setSirenState(state);
                        } else if (alarmType == 4) {
                            typeAndState.put(alarmType, state);
                            typeAndState.put(2, channel.getRedAndBuleLightState());
                            typeAndState.put(3, channel.getSirenState());
                            channel.setFillLightMode(state);
                        }
                        getV().setRedBlueLightStatus(typeAndState);
                    }
                    // The parent handling runs for every report, including those with state 3.
                    super.onGetLightAlarmState(channelNo, alarmType, param, state);
                }

                @Override
                public void onGetRecordInfo(@NonNull QvDeviceRecordInfo info) {
                    // Record reports are used only when device record state is enabled in the app
                    // config.
                    if (AppConfig.IS_SUPPORT_DEVRECORD_STATE && isViewAttached()) {
                        ChannelRecordInfo recordInfo = new ChannelRecordInfo(info);
                        updateDevRecordState(recordInfo);
                    }
                }

                @Override
                public void onSetLightAlarmStateResult(byte[] result) {
                    // A non-zero first byte marks failure, and the second byte picks the message:
                    // 1 shows setting failure, 2 shows the IR-mode notice. Any other reason shows
                    // nothing.
                    if (result[0] != 0) {
                        byte reason = result[1];
                        if (reason == 1) {
                            ToastUtils.showS(getString(R.string.alarm_output_setting_fail));
                        } else if (reason == 2) {
                            ToastUtils.showS(getString(R.string.key_light_ir_mode));
                        }
                    }
                }
            });
        }
        // Without an attached view, only the callbacks are set and nothing plays.
        if (!isViewAttached()) return;
        getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        // On API 28 with 16 windows, surfaces are dropped in bulk. At position 48, surfaces 0 to
        // 47 are removed. At position 0 with at least 32 cores, surfaces from the map size down to
        // 17 are removed; with 40 cores that is 40 down to 17.
        if (16 == getPlayWindow().getWindowNum() && Build.VERSION.SDK_INT == 28) {
            if (position == 48) {
                for (int index = 0; index < 48; index++) {
                    PlayWindowHelper.removeSvPlayView1(index, getPlayWindow());
                }
            } else if (position == 0 && getVideoPlayer().getQvPcMap().size() >= 32) {
                for (int size = getVideoPlayer().getQvPcMap().size(); size > 16; size--) {
                    PlayWindowHelper.removeSvPlayView1(size, getPlayWindow());
                }
            }
        }
        // A window without a surface gets a new one, which createPlayView then forces onto the
        // core.
        if (svPlayView == null) {
            createPlayView = true;
            svPlayView = new MyGLSurfaceView(getV().getActivity());
            svPlayView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDoubleTap() {
                    // A double tap leaves zoom mode and returns to the last window count; from a
                    // single window that count is set to 4.
                    switchPlayMode(2);
                    if (isViewAttached()) {
                        if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                            getPlayWindow().getPagedDragDropGrid().setChildDoubleTap(true);
                        }
                        if (getPlayWindow().getWindowNum() == 1) {
                            getPlayWindow().setLastWindowNum(4);
                        }
                        getV().backToLastWindowNum();
                    }
                }

                @Override
                public void onDown() {
                }
            });
            PlayCellLayout playCell = PlayWindowHelper.getPlayCell(position, getPlayWindow());
            // Without a cell at this position the surface is dropped and nothing plays.
            if (playCell == null) {
                LogUtil.e("PlayCellLayout \u9884\u89c8\u64ad\u653e\u7a97\u53e3\u521d\u59cb\u5316\u5f02\u5e38 pos = " + position);
                return;
            }
            playCell.addSurfaceView(svPlayView);
        } else {
            createPlayView = false;
        }
        // The view is rebound when the core has none or a new surface was built.
        if (pc.getPlayView() == null || createPlayView) {
            pc.setPlayView(svPlayView, QvPlayParams.PLAYTYPEOFCOMMON);
        }
        // A fresh start turns audio off for the window; a reconnect keeps the audio need it had.
        if (!isReconnect) {
            getVideoPlayer().getPlayerItem(position).setNeedAudio(false);
        }
        // Zero channels always play stream 1, whatever was stored above.
        if (channel.isZeroChannel()) {
            channel.setPreviewStream(1);
        }
        play(position, pc, channel);
    }

    /**
     * Connecting view for a window: hides the add and refresh buttons and shows the progress bar.
     */
    @Override
    public void dealConnectingState(int position, SubChannel subChannel) {
        if (isViewAttached()) {
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, true);
            getV().showPlayWindowRefreshBtnView(position, false);
        }
    }

    /**
     * Clears one window. Its snapshot task is cancelled, its recording ended, and its core
     * stopped. The channel and player item are removed, along with every per-window record keyed
     * by the core's device and channel. The menus are then reset, and screen-on is released once
     * no core is left.
     */
    @Override
    public void deleteWindow(int globalPos) {
        // The task is cancelled but its entry stays in the task map.
        TimerTask timerTask = snapThumbnailTaskList.get(globalPos);
        if (timerTask != null) {
            timerTask.cancel();
        }
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (pc != null && pc.isRecording()) {
            recordSwitch("");
        }
        // The core is stopped but stays in the core map, so the screen-on check below counts it.
        stopPlayerCore(pc, true);
        dealStopState(globalPos);
        // 清除保存窗位通道数据
        getVideoPlayer().getChannelMap().remove(globalPos);
        getVideoPlayer().removePlayerItem(globalPos);
        if (pc != null) {
            // Playback mode and calendar use the key "cid,channelNo", while the PTZ map uses
            // "cid:channelNo".
            String realTimeKey = pc.getCid() + "," + pc.getChannelNo();
            if (getVideoPlayer().getPlayBackModeMap().containsKey(realTimeKey)) {
                getVideoPlayer().getPlayBackModeMap().remove(realTimeKey);
                getV().switchPlaybackMode(false);
            }
            getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(realTimeKey);
            DeviceManager.getInstance().getDeviceEnablePtzStateMap().remove(pc.getCid() + ":" + pc.getChannelNo());
        }
        // 多窗口删除预览窗口时候更新预览通道显示
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST && isViewAttached()) {
            getV().showSelectedDeviceBgView(-1);
        }
        // Smart-light mode and ability for this position are removed from the position-keyed
        // lists.
        getVideoPlayer().getSmartList().delete(globalPos);
        getVideoPlayer().getSmartLightAbility().delete(globalPos);
        if (isViewAttached()) {
            getV().showSmartLightSwitchView(0);
        }
        getVideoPlayer().removeChannelRecordType(globalPos);
        if (isViewAttached()) {
            getV().showFrameRateView(0);
            restoreWindowNumSwitchMenu();
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }

        // FLAG_KEEP_SCREEN_ON, added by play, is cleared only when the core map is empty.
        if (getVideoPlayer().getQvPcMap().size() == 0) {
            getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Swaps everything keyed by the two positions, then selects the target. That covers channels,
     * cores, player items, smart-light values, layouts, snapshot tasks, background states and
     * record types. The swap runs in both directions, so calling it again undoes it.
     */
    @Override
    public void swapWindow(int dragPos, int targetPos) {
        LogUtil.i("dragPos=" + dragPos + ",targetPos = " + targetPos);
        // The selection moves to the target's index on the current page, where the dragged channel
        // now sits.
        int index = getPlayWindow().getIndex(targetPos);
        getPlayWindow().setCurrentIndex(index);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), index, targetPos);
        getVideoPlayer().swapChannel(dragPos, targetPos);
        getVideoPlayer().swapQvPlayer(dragPos, targetPos);
        getVideoPlayer().swapPlayerItem(dragPos, targetPos);
        // Smart-light values default to 0 when a position has none, so an empty window passes 0 to
        // its partner.
        int dragAbility = getVideoPlayer().getSmartLightAbility().get(dragPos, 0);
        int targetAbility = getVideoPlayer().getSmartLightAbility().get(targetPos, 0);
        getVideoPlayer().getSmartLightAbility().put(dragPos, targetAbility);
        getVideoPlayer().getSmartLightAbility().put(targetPos, dragAbility);
        int dragSmartMode = getVideoPlayer().getSmartList().get(dragPos, 0);
        int targetSmartMode = getVideoPlayer().getSmartList().get(targetPos, 0);
        getVideoPlayer().getSmartList().put(dragPos, targetSmartMode);
        getVideoPlayer().getSmartList().put(targetPos, dragSmartMode);
        getPlayWindow().swapLayout(dragPos, targetPos);
        swapTimeList(dragPos, targetPos);
        int dragBgState = getPlayWindow().getWindowBgState(dragPos);
        int targetBgState = getPlayWindow().getWindowBgState(targetPos);
        getPlayWindow().putWindowBgState(dragPos, targetBgState);
        getPlayWindow().putWindowBgState(targetPos, dragBgState);
        getVideoPlayer().swapChannelRecordType(dragPos, targetPos);
        // Set so the next state-4 report on the selected window queries smart light again.
        getVideoPlayer().setNeedCheckSmartLight(true);
    }

    /**
     * Swaps snapshot tasks; a position with no task leaves a null entry at the other position.
     */
    private void swapTimeList(int dragPos, int targetPos) {
        TimerTask dragTask = snapThumbnailTaskList.get(dragPos);
        TimerTask targetTask = snapThumbnailTaskList.get(targetPos);
        snapThumbnailTaskList.put(dragPos, targetTask);
        snapThumbnailTaskList.put(targetPos, dragTask);
    }

    public boolean[] getSupportArr(){
        return supportArr;
    }

    @Override
    public void shareCancel(String uid) {
        // Deletes every window showing the given device. The channel map is a ConcurrentHashMap,
        // so removing entries while its key set is iterated does not throw.
        for (int globalPos : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
            if (subChannel != null && subChannel.getCid().equals(uid)) {
                deleteWindow(globalPos);
            }
        }
    }

    /**
     * Handles a tap on a window. It makes that window's core current, reloads its realtime flag,
     * and updates the menus. The delete pop-up is allowed only for a core that has a device id and
     * is not stopped. When the selection really changed, the record, audio and talk buttons show
     * that core's state.
     */
    @Override
    public void clickPlayWindow(int oldPage, int oldIndex, int position) {
        LogUtil.d("clickPlayWindow position = " + position);
        if (!isViewAttached()) return;
        getPlayWindow().setCurrentIndex(oldIndex);
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(position);
        setCurrentPc(qvPlayerCore);
        // checkPlaybackMode reads the core already made current, because it relies on
        // currentPcIsPlaying.
        checkPlaybackMode(qvPlayerCore);
        if (qvPlayerCore == null) {
            getV().showFrameRateView(0);
            getV().showLightAndVoice(false);
            getV().showFishEyeEnable(false);
            getV().showDeviceName(getString(R.string.real_preview_menu));
            getV().showPlaySwitchView(true);
        } else {
            getV().getBottomMenu().cId = qvPlayerCore.getCid();
            startWatchPcPlayStateBackTask();
            Device device = DeviceManager.getDevice(qvPlayerCore.getCid());
            if (device != null) {
                getV().showAlarmOpenSwitch(device.getDeviceAbility().isSupportAlarmOut());
                getV().showTalkSwitch(device.getDeviceAbility().isSupportTalk());
                if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
                    getV().showDeviceName(getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName());
                } else {
                    getV().showDeviceName(getString(R.string.real_preview_menu));
                }
            }
        }

        PagedDragDropGrid pagedDrapDropGrid = getPlayWindow().getPagedDragDropGrid();
        // Empty, stopped or unbound windows cannot raise the delete view.
        if (qvPlayerCore == null || currentPcIsStop() || TextUtils.isEmpty(qvPlayerCore.getCid())) {
            if (pagedDrapDropGrid != null)
                pagedDrapDropGrid.setIsPopDeleteView(false);
        } else {
            if (pagedDrapDropGrid != null)
                pagedDrapDropGrid.setIsPopDeleteView(true);
        }

        // The global IS_WINDOW_CHANGE flag records whether this tap changed the selection.
        if (getPlayWindow().isChangeSelectWindow(oldPage, oldIndex, position)) {
            AppConfig.IS_WINDOW_CHANGE = true;
            getV().changeSelectedWindowBg(position);
            getPlayWindow().setLastItemPosition(oldPage, oldIndex, position);
            correctSubMenuState(true);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
            // Without a running channel, the record, audio and talk buttons are reset and play is
            // offered.
            if (qvPlayerCore == null || subChannel == null || subChannel.isStop()) {
                getV().showRecordSwitchView(position, false);
                getV().showAudioSwitchView(false);
                getV().showTalkSwitchView(false);
                getV().showPlaySwitchView(true);
            } else {
                getV().showRecordSwitchView(position, qvPlayerCore.isRecording());
                getV().showAudioSwitchView(qvPlayerCore.isListening());
                getV().showTalkSwitchView(qvPlayerCore.isTalking());
            }
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
            if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                getV().changeTopDevBgColor(subChannel);
            }
        } else {
            AppConfig.IS_WINDOW_CHANGE = false;
        }
        getVideoPlayer().setNeedCheckSmartLight(true);
        if (qvPlayerCore != null) {
            // Fluent view is enabled when the core is not in AVI mode.
            getV().enableFluentView(!qvPlayerCore.isAvi());
        }
    }

    /**
     * Toggles realtime mode for a core in state 4. The new value is stored under "cid,channelNo"
     * and shown, and strategy 1 (realtime) or 0 is applied to the current core.
     */
    @Override
    public void switchPlaybackMode(QvPlayerCore pc) {
        if (!checkDevicePreview(pc)) {
            return;
        }

        // realTimeStatus holds the value loaded by checkPlaybackMode, so the toggle starts from
        // the tapped channel's value.
        realTimeStatus = !realTimeStatus;
        String realTimeKey = pc.getCid() + "," + pc.getChannelNo();
        getVideoPlayer().getPlayBackModeMap().put(realTimeKey, realTimeStatus);
        getV().switchPlaybackMode(realTimeStatus);
        if (realTimeStatus) {
            getM().setPreviewStrategy(getCurrentPc(), 1);
        } else {
            getM().setPreviewStrategy(getCurrentPc(), 0);
        }
    }

    /**
     * Loads the realtime flag for a tapped core. It is false when the core is missing or not
     * playing. A channel seen for the first time is stored as false.
     */
    private void checkPlaybackMode(QvPlayerCore qvPlayerCore) {
        if (qvPlayerCore == null || !currentPcIsPlaying()) {
            realTimeStatus = false;
        } else {
            String realTimeKey = qvPlayerCore.getCid() + "," + qvPlayerCore.getChannelNo();
            if (!getVideoPlayer().getPlayBackModeMap().containsKey(realTimeKey)) {
                getVideoPlayer().getPlayBackModeMap().put(realTimeKey, false);
                realTimeStatus = false;
            } else {
                realTimeStatus = getVideoPlayer().getPlayBackModeMap().get(realTimeKey);
            }
        }
        getV().switchPlaybackMode(realTimeStatus);
    }

    /**
     * Quietly refreshes smart-light state for the selected window. The position is taken before
     * the query, and results are shown only if that window is still selected. -10 marks the
     * channel unsupported and closes an open smart-light menu, other negative codes are ignored,
     * and a mode of 0 or more is stored and shown.
     */
    @Override
    public void correctSmartLightBackground() {
        int globalPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getCurrentPc();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
        if (subChannel == null) return;
        getM().querySmartLightMode(qvPlayerCore, subChannel.getId()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Pair<Integer,boolean[]>>(this,false) {
                    @Override
                    public void onCustomNext(Pair<Integer,boolean[]> smartMode) {
                        super.onCustomNext(smartMode);
                        // Only -10 has an effect among negative results; timeouts and other errors
                        // change nothing.
                        if (smartMode.first < 0) {
                            if (smartMode.first == -10) {
                                subChannel.getChanAbility().setSmartLight(0);
                                if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached() && getSecondMenuType() == 3) {
                                    getV().showMessage(R.string.preview_no_support_smart_light);
                                    smartLightMenuSwitch();
                                }
                            }
                        } else {
                            getVideoPlayer().getSmartList().put(globalPos, smartMode.first);
                            subChannel.getChanAbility().setSmartLight(1);
                            // The stored mode and the ability update apply even if the selection
                            // moved; only the view update needs the same window.
                            if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                supportArr = smartMode.second;
                                getV().showSmartLightSwitchView(smartMode.first, smartMode.second);
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    /**
     * Like correctSmartLightBackground, but errors are reported. -10 marks the channel
     * unsupported, -2 reports a timeout, and others report a query failure. Success opens the
     * smart-light menu (type 3).
     */
    private void querySmartLight(QvPlayerCore qvPlayerCore, SubChannel subChannel, int globalPos) {
        getM().querySmartLightMode(qvPlayerCore, subChannel.getId()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Pair<Integer,boolean[]>>(this) {
                    @Override
                    public void onCustomNext(Pair<Integer,boolean[]> smartMode) {
                        super.onCustomNext(smartMode);
                        if (smartMode.first < 0) {
                            int codeMsg = R.string.general_query_fail;
                            switch (smartMode.first) {
                                case -10:
                                    codeMsg = R.string.preview_no_support_smart_light;
                                    subChannel.getChanAbility().setSmartLight(0);
                                    break;
                                case -2:
                                    codeMsg = R.string.general_query_timeout;
                                    break;
                                default:
                                    break;
                            }
                            if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                getV().showMessage(codeMsg);
                            }
                        } else {
                            getVideoPlayer().getSmartList().put(globalPos, smartMode.first);
                            subChannel.getChanAbility().setSmartLight(1);
                            // The menu opens only if the queried window is still selected when the
                            // result arrives.
                            if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                supportArr = smartMode.second;
                                getV().showSmartLightSwitchView(smartMode.first,smartMode.second);
                                //此处修改状态
                                mSecondMenuType = 3;
                                getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    /**
     * Refreshes smart light only for a playing selected channel whose ability allows it; otherwise
     * the control is reset to mode 0.
     */
    private void smartLightPositionChange() {
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
        if (subChannel != null && currentPcIsPlaying() && subChannel.getChanAbility().isSupportSmartLight()) {
            correctSmartLightBackground();
        } else {
            if (isViewAttached()) {
                getV().showSmartLightSwitchView(0);
            }
        }
    }

    /**
     * Brings the stream and smart-light submenus in line with the selected window. The variable
     * named globalPos holds that window's core. isAlarm turns on the messages for closed menus.
     */
    @Override
    public void correctSubMenuState(boolean isAlarm) {
        if (!isViewAttached()) return;
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
        QvPlayerCore globalPos = getVideoPlayer().getQvPcMap().get(currentPosition);
        if (channel == null || globalPos == null) {
            // An empty window shows stream 2 and closes every submenu.
            getV().showStreamSwitchView(channel == null ? 2 : channel.getPreviewStream());
            getV().showSmartLightSwitchView(0);
            getV().showPtzOpenView(false);
            getV().showMicTalkView(false);
            restoreWindowNumSwitchMenu();
            return;
        }

        StreamTypeChange streamTypeChange = DBManager.getInstance(QvBaseApp.getInstance()).queryStreamType(AppVariate.getUser().getId(),
                channel.getCid(), channel.getCode());
        if (streamTypeChange != null) {
            int streamType = streamTypeChange.getStreamType();
            if (streamType == 0) {
                DBManager.getInstance(QvBaseApp.getInstance()).addStreamType(AppVariate.getUser().getId(),
                        channel.getCid(), channel.getCode(), channel.getPreviewStream());
                getV().showStreamSwitchView(channel.getPreviewStream());
            } else {
                getV().showStreamSwitchView(streamType);
            }
        }

        // Ability 0 shows mode 0 and closes an open smart-light menu. Otherwise the stored mode is
        // shown, 0 if none.
        if (channel.getChanAbility().getSmartLight() == 0) {
            getV().showSmartLightSwitchView(0);
            if (getSecondMenuType() == 3) {
                if (isAlarm) {
                    getV().showMessage(R.string.preview_no_support_smart_light);
                }
                smartLightMenuSwitch();
            }
        } else {
            getV().showSmartLightSwitchView(getVideoPlayer().getSmartList().get(currentPosition, 0));
        }

        // The stream and smart-light menus close for zero channels and for player states 5, 2 and
        // 19.
        if (getSecondMenuType() == 1
                || getSecondMenuType() == 3) {// 码流和智能灯
            int state = globalPos.getPlayerState();
            if (channel.isZeroChannel() || state == 5
                    || state == 2
                    || state == 19) {
                restoreWindowNumSwitchMenu();
            }
            boolean isSC = channel.isZeroChannel();
            if (isAlarm && isSC && !currentPcIsStop()) {
                getV().showMessage(R.string.device_zero_channel_not_support);
            }
        }
    }

    /**
     * Opens talk with audio listening stopped first.
     */
    @Override
    public void openTalk(int openTalkType) {
        openTalk(false, openTalkType);
    }

    /**
     * Opens talk on the current core. Unless keepAudio is set, listening is stopped first and its
     * button reset. Code 0 restarts listening and lights the talk button; -125 and -27 have their
     * own messages, and other codes show a generic failure.
     */
    @Override
    public void openTalk(boolean keepAudio, int openTalkType) {
        if (!isViewAttached()) return;
        getV().showLoading();
        QvPlayerCore qvPlayerCore = getCurrentPc();
        // Stopping the listen first means a failed talk leaves audio off.
        if (!keepAudio && qvPlayerCore.isListening()) {
            qvPlayerCore.stopListen();
            getV().showAudioSwitchView(false);
        }
        getM().openTalkSwitch(qvPlayerCore, openTalkType, keepAudio, errorCode -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            switch (errorCode) {
                case 0:
                    qvPlayerCore.startListen();
                    getV().showTalkSwitchView(true);
                    break;
                case -125:
                    getV().showMessage(R.string.digital_channel_protocol_support_talk);
                    break;
                case -27:
                    getV().showMessage(R.string.preview_talk_busy);
                    break;
                default:
                    getV().showMessage(R.string.preview_talk_connect_fail_tip);
                    break;
            }
        });
    }

    /**
     * Adds a preset to the core. Code 0 shows success and reloads the list. For -1, the list is
     * fetched to tell a full camera from another failure: 32 or more presets shows the limit
     * message, fewer reports -1. Other codes go straight to showResult.
     */
    @Override
    public void addPreset(final QvPlayerCore pc, final PTZPresetBean bean) {
        if (pc == null) return;
        getV().showLoading();
        getM().addPreset(pc, bean, errorCode -> {
            if (!isViewAttached()) return;
            if (errorCode == 0) {
                getV().hideLoading();
                getV().showMessage(R.string.operation_success);
                // the grid shows the camera's list, the new preset with its id in it
                getPresetList(pc);
            } else if (errorCode == -1) {
                // Loading stays visible until this second query returns.
                getM().getPresetList(pc, result -> {
                    if (!isViewAttached()) return;
                    getV().hideLoading();
                    if (!result.retSuccess()) {
                        getV().showResult(result.getCode());
                        return;
                    }
                    if (result.getResult().size() >= 32) {
                        getV().showMessage(R.string.key_preset_count_max_hint);
                    } else {
                        getV().showResult(-1);
                    }
                });
            } else {
                getV().hideLoading();
                getV().showResult(errorCode);
            }
        });
    }

    /**
     * Returns the model's preset photo file under the name "temp".
     */
    @Override
    public File getPresetPhoto(QvPlayerCore pc) {
        return getM().getPresetPhoto(pc, "temp");
    }

    /**
     * Moves the camera to a preset; only cores in state 4 are sent, and only failures are
     * reported.
     */
    @Override
    public void setPreset(QvPlayerCore pc, PTZPresetBean bean) {
        if (!checkDevicePreview(pc)) return;
        getV().showPTZControlLoading(true);
        getM().setPreset(pc, bean, errorCode -> {
            if (!isViewAttached()) return;
            getV().showPTZControlLoading(false);
            if (errorCode != 0) {
                getV().showResult(errorCode);
            }
        });
    }

    /**
     * Deletes presets and, on code 0, tells the view which ones went so it can drop them.
     */
    @Override
    public void deletePreset(final QvPlayerCore pc, final List<PTZPresetBean> presetBeans) {
        if (pc == null) return;
        getV().showPTZControlLoading(true);
        getM().deletePreset(pc, presetBeans, errorCode -> {
            if (!isViewAttached()) return;
            getV().showPTZControlLoading(false);
            if (errorCode != 0) {
                getV().showResult(errorCode);
            } else {
                getV().showPresetDelete(pc, presetBeans);
            }
        });
    }

    /**
     * Loads the core's presets into the view, or reports the code when it is not 0.
     */
    @Override
    public void getPresetList(final QvPlayerCore pc) {
        if (pc == null) return;
        getV().showPTZControlLoading(true);
        getM().getPresetList(pc, result -> {
            if (!isViewAttached()) return;
            getV().showPTZControlLoading(false);
            if (result.getCode() == 0) {
                getV().showPresetList(pc, result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        });
    }

    /**
     * Refreshes a preset's picture for a core in state 4, under the preset id. The view is told
     * only when a file comes back.
     */
    @Override
    public void updatePresetThumbnail(QvPlayerCore pc, PTZPresetBean bean) {
        if (!checkDevicePreview(pc)) return;
        File file = getM().getPresetPhoto(pc, bean.getPresetId());
        if (file != null) {
            getV().showPresetDataChange();
        }
    }

    /**
     * Toggles the smart-light menu (type 3). Opening needs a playing, non-zero channel. IP-added
     * devices are queried directly. Others are refused when the cached ability is 0 or when they
     * are multi-channel HS devices. An unknown ability (-1) is first resolved from the device's
     * flags and cached.
     */
    @Override
    public void smartLightMenuSwitch() {
        if (mSecondMenuType == 3) {
            restoreWindowNumSwitchMenu();
        } else {
            if (!currentPcIsPlaying()) return;
            boolean isZeroChannelDevice = currentIsZeroChannel();
            if (isZeroChannelDevice && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            int position = getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPlayerCore = getCurrentPc();
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
            if (subChannel == null) return;
            Device device = DeviceManager.getDevice(subChannel.getCid());
            if (device == null) return;
            int smartLightAbility = subChannel.getChanAbility().getSmartLight();
            // For IP-added devices the query itself decides support, through -10.
            if (device.isIpAdd()) {
                querySmartLight(qvPlayerCore, subChannel, position);
            } else {
                if (smartLightAbility == 0 || (device.isHsCloudDevice() && device.getChannelNum() > 1)) {
                    getV().showMessage(R.string.preview_no_support_smart_light);
                    return;
                }

                // Example: ability -1 on a device whose flags support smart light stores 1 and
                // goes on to the query; without support it stores 0 and stops.
                if (smartLightAbility == -1) {
                    //从设备信息中获取设备是否支持智能灯
                    int ability = device.getDeviceAbility().isSupportSmartLight() ? 1 : 0;
                    // 保存数据
                    subChannel.getChanAbility().setSmartLight(ability);
                    if (ability == 0) {
                        getV().showMessage(R.string.preview_no_support_smart_light);
                        return;
                    }
                }
                querySmartLight(qvPlayerCore, subChannel, position);
            }
        }
    }

    /**
     * Sets the smart-light mode of the playing selected window. On code 0 the mode is stored per
     * position and shown. -2 reports a timeout, -10 marks the channel unsupported, and others
     * report a query failure.
     */
    @Override
    public void smartLightSwitch(int mode) {
        if (currentPcIsPlaying()) {
            if (isViewAttached()) getV().showLoading();
            int globalPos = getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
            if (subChannel == null) return;
            // globalPos is captured so a late answer stores its mode at the window that asked.
            getM().modifySmartLightMode(getCurrentPc(), subChannel.getId(), mode).subscribe(new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer errorCode) {
                    if (isViewAttached()) getV().hideLoading();
                    if (errorCode == 0) {//修改智能灯模式成功，更新智能灯模式
                        getVideoPlayer().getSmartList().put(globalPos, mode);
                        if (isViewAttached()) {
                            getV().showSmartLightSwitchView(mode);
                        }
                    } else {
                        int msgId = R.string.general_query_fail;
                        switch (errorCode) {
                            case -2:
                                msgId = R.string.general_query_timeout;
                                break;
                            case -10:
                                msgId = R.string.preview_no_support_smart_light;
                                subChannel.getChanAbility().setSmartLight(0);
                                break;
                        }
                        if (isViewAttached()) {
                            getV().showMessage(msgId);
                        }
                    }
                }
            });
        } else {
            // Without a playing core this goes to smartLightMenuSwitch, which closes an open
            // smart-light menu.
            smartLightMenuSwitch();
        }
    }

    /**
     * Counts down the window's thumbnail timer on each playing-state report and takes one snapshot
     * when it reaches 0. Example: a countdown of 3 snaps on the third report (3 to 2, 2 to 1, 1 to
     * 0). Values of 0 or less do nothing.
     */
    private void dealThumbnailCountDown(int pos) {
        PlayerItem playerItem = getVideoPlayer().getPlayerItem(pos);
        int thumbnailCountDown = playerItem.getThumbnailCountDown();
        if (thumbnailCountDown > 0) {
            playerItem.setThumbnailCountDown(--thumbnailCountDown);
            if (playerItem.getThumbnailCountDown() == 0) {
                getM().snapThumbnail(getVideoPlayer().getChannel(pos), getVideoPlayer().getQvPc(pos));
            }
        }
    }

    public LinkedHashMap<Integer, TimerTask> getSnapThumbnailTaskList() {
        return snapThumbnailTaskList;
    }

    /**
     * Replaces the whole task map, so deleteWindow and swapWindow then work on the map passed in.
     */
    public void setSnapThumbnailTaskList(LinkedHashMap<Integer, TimerTask> taskList) {
        this.snapThumbnailTaskList = taskList;
    }

    @Override
    public int getSecondMenuType() {
        return mSecondMenuType;
    }

    @Override
    public void setSecondMenuType(int menuType) {
        mSecondMenuType = menuType;
    }

    /**
     * Closes any second menu and redraws only when one was open.
     */
    @Override
    public void restoreWindowNumSwitchMenu() {
        if (mSecondMenuType != 0) {
            mSecondMenuType = 0;
            getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
        }
    }

    /**
     * Handles a state report for one window. Talk on other windows is dropped first, then the base
     * presenter runs. While preparePcList has the change-window flag set, the report stops there.
     * Otherwise the window overlay, record icon, window menu, frame rate and smart light are
     * refreshed, and the global cancel and continue flags are acted on.
     */
    @Override
    protected void dealPlayStateChange(PlayStateResponse response) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        // Runs before the base handling, so only the selected window keeps a talk session through
        // each report.
        correctTalkPlay(currentPosition);
        super.dealPlayStateChange(response);
        if (getPlayWindow().isChangeWindow()) return;
        updatePlayWindowByState(response.getGlobalPos(), response.getPlayState());

        correctDevRecordStatus(response.getGlobalPos());

        correctWindowMenuState(response);

        // Frame rate is shown only while the state-watch task runs and for the selected window.
        // States 0 and 5 show 0, and other states show the reported bitrate.
        if (!mWatchPlayStateDisposable.isDisposed() && getPlayWindow().getCurrentPosition() == response.getGlobalPos()) {
            if ((response.getPlayState() != 0 && response.getPlayState() != 5)) {
                getV().showFrameRateView(response.getFrameBitRate());
            } else {
                if (isViewAttached()) {
                    getV().showFrameRateView(0);
                }
            }
        }

        // The first state-4 report for the selected window after a swap or click re-checks smart
        // light, then clears the need flag.
        if (response.getPlayState() == 4) {
            if (response.getGlobalPos() == currentPosition && getVideoPlayer().isNeedCheckSmartLight()) {
                smartLightPositionChange();
                getVideoPlayer().setNeedCheckSmartLight(false);
            }
        }

        // A cancel from elsewhere stops all windows but keeps their channels, and the flag is
        // cleared so it acts once.
        if (Constants.isClickedCancel) {
            if (!getPlayWindow().isAllStop()) {
                allStopSwitch(true, false);
            }
            Constants.isClickedCancel = false;
        }
        // A continue resumes all windows when a state-5 report arrives during all-stop, then
        // clears its preview flag.
        if (Constants.isClickedContinue && Constants.isClickedContinueInPreview) {
            if (getPlayWindow().isAllStop() && response.getPlayState() == 5) {
                allPlaySwitch();
                Constants.isClickedContinueInPreview = false;
            }

        }
    }

    /**
     * Reacts to a password change on a device that is not HS cloud. Windows whose channel no
     * longer exists are deleted. Cores in state 2, 19 or 4 are restarted as reconnects, and other
     * states are left alone.
     */
    @Override
    public void updateDeviceInfo(MessageDeviceChangeEvent event) {
        Device device = DeviceManager.getDevice(event.getUid());
        if (device == null) return;
        if (!device.isHsCloudDevice() && event.isHaveChangePassword()) {
            for (int globalPos : getVideoPlayer().getChannelMap().keySet()) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
                if (subChannel != null && subChannel.getCid().equals(device.getCid())) {
                    // The channel is looked up again from DeviceManager to see whether it still
                    // exists after the change.
                    SubChannel tempSubChannel = DeviceManager.getSubChannel(event.getUid(), subChannel.getId());
                    if (tempSubChannel == null) {
                        deleteWindow(globalPos);
                        continue;
                    }
                    QvPlayerCore pc = getVideoPlayer().getQvPc(globalPos);
                    if (pc == null) continue;
                    int state = pc.getPlayerState();
                    if (state == 2 ||
                            state == 19 ||
                            state == 4) {
                        stopPlayerCore(pc, true);
                        setPlayParams(globalPos, pc, subChannel, true);
                    }
                }
            }
        }
    }

    /**
     * Toggles sound for the playing selected window. Zero channels are refused, and sound cannot
     * change while talking because talk controls listening.
     */
    @Override
    public void audioSwitch() {
        if (isViewAttached() && currentPcIsPlaying()) {
            boolean isZeroChannel = currentIsZeroChannel();
            if (isZeroChannel) {
                getV().showNoSupportZeroChannelView();
            } else {
                if (getCurrentPc().isTalking()) {
                    getV().showMessage(R.string.preview_audio_stop);
                } else {
                    super.audioSwitch();
                }
            }
        }
    }

    /**
     * True only for a core in player state 4; anything else is logged and refused.
     */
    private boolean checkDevicePreview(QvPlayerCore pc) {
        boolean flag = pc != null && pc.getPlayerState() == 4;
        if (!flag) LogUtil.e("checkDevicePreview fail!");
        return flag;
    }

    /**
     * Drops talk on every playing core except the given position, so only one window can talk at a
     * time.
     */
    private void correctTalkPlay(int position) {
        for (int globalPos : getVideoPlayer().getQvPcMap().keySet()) {
            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
            if (QvPlayerCoreApi.isPlaying(pc) && globalPos != position && pc.isTalking()) {
                pc.stopSendTalkData(false);
                pc.breakTalkConnection();
            }
        }
    }

    /**
     * Shows the window menu only for one playing, non-zero-channel window; every other case hides
     * it.
     */
    private void correctWindowMenuState(PlayStateResponse response) {
        int globalPos = response.getGlobalPos();
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
        if (getPlayWindow().getWindowNum() == 1 && QvPlayerCoreApi.isPlaying(pc) && subChannel != null && subChannel.getCctvType() != 0x03) {
            if (isViewAttached()) {
                getV().showWindowMenuView(true);
            }
        } else {
            if (isViewAttached()) {
                getV().showWindowMenuView(false);
            }
        }
    }

    /**
     * A channel counts as a zero channel when its CCTV type is 0x03; an empty window is not one.
     */
    private boolean currentIsZeroChannel() {
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
        if (subChannel != null&&subChannel.getCctvType()==0x03) {
            // 零通道情况
            return true;
        }
        return false;
    }

    private boolean isSetFish=false;
    /**
     * Rebuilds the grid from a fisheye mode list. The i-th comma-separated value sets the fisheye
     * flag of channel i+1: "0" is off, anything else is on. Example: "1,0,1" turns on channels 1
     * and 3 and turns off 2. Every window is then deleted and the sub channels are placed at
     * positions 0, 1, 2… with new cores where none exist, before the device list is reloaded.
     */
    private void newFishState(String uid,String mode){
        Device device = DeviceManager.getDevice(uid);
        if (device!=null){
            device.setFisheyeDeviceModel(mode);
            // Integer.parseInt throws NumberFormatException for a part that is not a number, and
            // nothing here catches it.
            String[] parts = mode.split(",");

            List<String> key = new ArrayList<>(Arrays.asList(parts));
            List<SubChannel> subChannel = device.getSubChannelList();
            List<Channel> channel = device.getChannelList();
            for (int i =0; i<key.size();i++){
                //更新鱼眼状态
                for (Channel channel1: channel){
                    if (channel1.getChannelNo() == i+1){
                        if (Integer.parseInt(key.get(i)) == 0) {
                            channel1.isFishEyeEnable = false;
                        }else{
                            channel1.isFishEyeEnable = true;
                        }
                    }
                }
                for (SubChannel subChannel1: subChannel){
                    if (subChannel1.getId()==i+1){
                        if (Integer.parseInt(key.get(i)) == 0) {
                            subChannel1.isFishEyeEnable = false;
                        }else{
                            subChannel1.isFishEyeEnable = true;
                        }
                    }
                }
            }
            // The list is filtered to fisheye-enabled sub channels only on API 24 and up, where
            // streams exist; below that every sub channel gets a window.
            if (Build.VERSION.SDK_INT >= 24) {
                subChannel = subChannel.stream().filter(item -> item.isFishEyeEnable).collect(Collectors.toList());
            }
            //下面刷新界面
            Iterator<Map.Entry<Integer, SubChannel>> iterator = getVideoPlayer().getChannelMap().entrySet().iterator();
            // Each old window goes through deleteWindow, so its core is stopped and its per-window
            // data cleared before the map is refilled.
            while (iterator.hasNext()){
                deleteWindow(iterator.next().getKey());
                iterator.remove();
            }

            // Positions start at 0, so the fisheye channels fill the grid from its first window.
            for (int index = 0 ; index<subChannel.size();index++){
                SubChannel channel_s = subChannel.get(index);
                getVideoPlayer().getChannelMap().put(index,channel_s);
                if (getVideoPlayer().getQvPc(index)==null){
                    getVideoPlayer().getQvPcMap().put(index,new QvPlayerCore());
                }
            }
            getV().refreshPreview();
        }
        isSetFish=true;
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {

                    @Override
                    public void onCustomNext(AppComResult<List<Device>> devList) {
                        super.onCustomNext(devList);

                    }
                });
        QvOpenSDK.getInstance().setOnDeviceStatusChangeByShadow(new QvOpenSDK.OnDeviceStatusChangeByShadowListener() {
            @Override
            public void onChange(QvMqttDeviceShadowMessage qvMqttDeviceShadowMessage) {

            }

            @Override
            public void onSubscribe(List<QvMqttDeviceShadowMessage> list) {

            }
        });
    }

    /**
     * Every alarm query passes these same paging values; nothing here changes them.
     */
    private final String mQvMaxId = "0";
    private final int mQvPage = 0;
    private final int mHsPage = 1;

    /**
     * Resets the shared filter for one device and channel, then runs a non-refresh query.
     */
    @Override
    public void queryAlarmList(String uid, int channelNo) {
        mMsgFilter.reset();
        mMsgFilter.setDeviceId(uid);
        mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
        // Channel numbers arrive 1-based and the filter uses 0-based: channel 3 becomes 2.
        mMsgFilter.setChannelNo(channelNo - 1);
        Device device = DeviceManager.getDevice(uid);
        // Fisheye devices always query channel 0.
        if (device != null && device.isFishDevice()) {
            mMsgFilter.setChannelNo(0);
        }
        queryAlarmMsgList(false, mMsgFilter);
    }

    /**
     * Picks a query strategy and loads alarm messages. A set cloud type and device id choose HS
     * for type 2 and QV otherwise. Without them, the strategy follows which kinds of P2P devices
     * exist, and with neither kind nothing is queried. On success the list is replaced, sorted and
     * shown with the unread count.
     */
    public void queryAlarmMsgList(boolean bRefresh, AlarmMsgFilter msgFilter) {
        LogUtil.i("queryAlarmMsgList: bRefresh = " + bRefresh);
        int filterCloudType = msgFilter.getFilterCloudType();
        if (filterCloudType != 0 && !TextUtils.isEmpty(msgFilter.getDeviceId())) {
            if (filterCloudType == 2) {
                mQueryStrategy = ALARM_MSG_QUERY_HS;
            } else {
                mQueryStrategy = ALARM_MSG_QUERY_QV;
            }
        } else {
            // With both kinds present all sources are asked, otherwise only the one that exists.
            boolean existQvP2pDev = DeviceManager.haveQvP2pDevice();
            boolean existHsDev = DeviceManager.haveHsP2pDevice();
            if (existQvP2pDev && existHsDev) {
                mQueryStrategy = ALARM_MSG_QUERY_ALL;
            } else if (existQvP2pDev) {
                mQueryStrategy = ALARM_MSG_QUERY_QV;
            } else if (existHsDev) {
                mQueryStrategy = ALARM_MSG_QUERY_HS;
            } else {
                return;
            }
        }

        getM().queryAlarmMsgData(mQueryStrategy, mQvMaxId, mQvPage, mHsPage, msgFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, false) {
                    @Override
                    public void onCustomNext(AlarmMsgData msgData) {
                        super.onCustomNext(msgData);
                        LogUtil.i("queryAlarmMsgList successful");
                        // The list is cleared even when the answer is empty, so the view shows an
                        // empty list.
                        mAlarmInfoList.clear();
                        if (msgData.getAlarmInfoList() != null && !msgData.getAlarmInfoList().isEmpty()) {
                            mListQueryState = 0;
                            mAlarmInfoList.addAll(msgData.getAlarmInfoList());
                            sortAlarmInfoList(mAlarmInfoList);
                        }

                        if (isViewAttached()) {
                            // bRefresh picks the list update type: 1 for a refresh, 2 otherwise.
                            int type = bRefresh ? 1 : 2;
                            getV().setUnReadMessage(msgData.getUnreadCnt());
                            getV().showAlarmMsgListView(type, mAlarmInfoList);
                        }
                    }

                    // On error the list is cleared only while the view is attached, and the view
                    // is not told.
                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        LogUtil.e("queryAlarmMsgList failed");
                        mListQueryState = 0;
                        if (isViewAttached()) {
                            mAlarmInfoList.clear();
                        }
                    }
                });
    }

    /**
     * A message with state 1 is already read and is not sent again.
     */
    @Override
    public void setReadMessage(AlarmInfo info) {
        if (info.getMsgState() == 1) {//已读
            return;
        }
        getM().setReadMessage(info).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer result) {

                    }

                    @Override
                    public void onCustomError(Throwable t) {

                    }
                });
    }

    /**
     * Saves a file through the model and shows success or failure by the returned flag. The
     * subscription goes into the presenter's disposable container.
     */
    @Override
    public void saveFileToLocal(String path) {
        getM().saveFileToLocal(path).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onNext(Boolean success) {
                if (isViewAttached()) {
                    String msg = getContext().getString(success ? R.string.operation_success : R.string.operation_fail);
                    getV().showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * When a phone call starts, an open talk is closed through talkSwitch.
     */
    @Override
    public void setTelephoneStatus(boolean status) {
        super.setTelephoneStatus(status);
        if (telephoneStatus) {
            if (getCurrentPc() != null && getCurrentPc().isTalking()) {
                talkSwitch();
            }
        }
    }

    /**
     * Fetches the device's fisheye settings and passes them to the fisheye view, hiding the
     * loading view either way.
     */
    @Override
    public void queryDeviceFisheyeState(String uid) {
        getV().showLoading();
        getM().queryDeviceFisheyeState(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }

                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel body) {
                        super.onCustomNext(body);
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().showFishEyeView(body);
                        }
                    }
                });
    }

    /**
     * Re-reads fisheye state for the current core's device. IP-added fisheye devices are queried
     * over HTTP; other fisheye devices go through the device shadow.
     */
    @Override
    public void refreshDevice() {
        QvPlayerCore cur_PlayCore = getCurrentPc();
        if (cur_PlayCore  != null){
            String cid = cur_PlayCore.getCid();
            Device device = DeviceManager.getDevice(cid);
            if (device != null && device.isIpAdd() && device.isFishDevice()) {
                queryDeviceFisheyeStateIpAdd(device.getCid());
            } else if (device != null && device.isFishDevice()){
                updateDeviceInfo(cur_PlayCore.getCid());
            }
        }
    }

    /**
     * Reads fisheye state from the device shadow and applies it to the device's channels. A null
     * state, or one equal to the last applied state, is ignored; the initial -1 lets the first one
     * through. The state is turned into a digit string with ConvertUtils, and digit i sets channel
     * i+1: "0" off, anything else on.
     */
    public void updateDeviceInfo(String uid){
        Device mDevice = DeviceManager.getDevice(uid);
        if (mDevice != null){
            QvOpenSDK.getInstance().getDeviceStatusByShadow(uid, new LoadListener<QvMqttDeviceShadowMessage>() {
                @Override
                public void onResult(QvResult<QvMqttDeviceShadowMessage> qvResult) {
                    if(qvResult.getResult() != null) {
                        QvMqttDeviceShadowMessage qvMqttDeviceShadowMessage = qvResult.getResult();
                        if (qvMqttDeviceShadowMessage != null) {
                            if (qvMqttDeviceShadowMessage.getFisheye_chn_state() != null) {
                                // laseFishState remembers the last applied state so repeats do not
                                // refresh the preview.
                                if (laseFishState == qvMqttDeviceShadowMessage.getFisheye_chn_state()){
                                    return;
                                }
                                laseFishState = qvMqttDeviceShadowMessage.getFisheye_chn_state();
                            } else {
                                return;
                            }
                            // The channel count is passed to the ConvertUtils calls, so the string
                            // covers the device's channels.
                            StringBuilder stringBuilder = new StringBuilder(ConvertUtils.compare2Binary(ConvertUtils.int2Binary(qvMqttDeviceShadowMessage.getFisheye_chn_state(), mDevice.getChannelNum()), ConvertUtils.default2Binary(mDevice.getChannelNum())));
                            String current_mode = "";
                            // Parse errors are caught for each digit, so one bad character skips
                            // its channel but not the rest.
                            for (int index = 0; index < stringBuilder.length(); index++) {
                                current_mode = String.valueOf(stringBuilder.charAt(index));
                                List<Channel> channel = mDevice.getChannelList();
                                List<SubChannel> subChannel = mDevice.getSubChannelList();
                                try {
                                    for (Channel channel1 : channel) {
                                        if (channel1.getChannelNo() == index + 1) {
                                            if (Integer.parseInt(current_mode) == 0) {
                                                channel1.isFishEyeEnable = false;
                                            } else {
                                                channel1.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subChannel1 : subChannel) {
                                        if (subChannel1.getId() == index + 1) {
                                            if (Integer.parseInt(current_mode) == 0) {
                                                subChannel1.isFishEyeEnable = false;
                                            } else {
                                                subChannel1.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // The preview is refreshed once, after every channel is updated.
                            getV().refreshPreview();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads fisheye mode over HTTP for an IP-added device. A mode equal to the one stored is
     * ignored. Otherwise the mode is stored on the device and in the mode field, and each
     * comma-separated value sets channel i+1: "0" off, other values on. The windows are not
     * rebuilt, unlike in newFishState.
     */
    @Override
    public void queryDeviceFisheyeStateIpAdd(String uid) {
        // 查询设备的鱼眼模式
        Device dev = DeviceManager.getDevice(uid);
        getM().queryDeviceFisheyeStateNew(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }

                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel body) {
                        super.onCustomNext(body);
                        if (!isViewAttached() || dev == null) return;
                        // Only a changed mode string is applied, so repeated polling leaves the
                        // preview alone.
                        if (dev.getFisheyeDeviceModel().equals(body.fishEye.fisheyeMode.value)) {
                            return;
                        }
                        dev.setFisheyeDeviceModel(body.fishEye.fisheyeMode.value);
                        mode = body.fishEye.fisheyeMode.value;
                        String[] parts = mode.split(",");

                        // refreshPreview runs inside the loop, once for each mode value.
                        for (int i = 0; i<parts.length;i++){
                            List<Channel> channel = dev.getChannelList();
                            List<SubChannel> subChannel = dev.getSubChannelList();
                            try {
                                //更新鱼眼状态
                                for (Channel channel1 : channel) {
                                    if (channel1.getChannelNo() == i + 1) {
                                        if (Integer.parseInt(parts[i]) == 0) {
                                            channel1.isFishEyeEnable = false;
                                        } else {
                                            channel1.isFishEyeEnable = true;
                                        }
                                    }
                                }
                                for (SubChannel subChannel1 : subChannel) {
                                    if (subChannel1.getId() == i + 1) {
                                        if (Integer.parseInt(parts[i]) == 0) {
                                            subChannel1.isFishEyeEnable = false;
                                        } else {
                                            subChannel1.isFishEyeEnable = true;
                                        }
                                    }
                                }
                                getV().refreshPreview();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * Last fisheye mode string read over HTTP, kept by queryDeviceFisheyeStateIpAdd.
     */
    String mode="";
    /**
     * Last applied shadow fisheye state; -1 until the first shadow result is applied.
     */
    private int laseFishState = -1;
}
