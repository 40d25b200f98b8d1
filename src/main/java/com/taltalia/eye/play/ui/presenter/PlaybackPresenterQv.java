/*
 * Drives the playback screen for a grid of windows, each in one of two modes: video playback
 * through a per-window player core, or picture playback where searched image files are downloaded
 * and shown in sequence. For video, searchVideoFileList stores a Video with its search result, the
 * view asks for playback, setPlayParams attaches a surface and play starts the core, and
 * dealPlayStateChange then handles pending seeks, time-shaft refresh and end-of-range completion.
 * For pictures, playbackPicture searches, dealSearchPictureListSucceed posts one download runnable
 * per second and starts a background loop that waits for each file and passes it to
 * mPictureHandler for display. Per-window state sits in the video-player and picture-player models
 * keyed by window position, and a per-search task id lets downloads from an older search drop out.
 * Speed menus, favorites, stream switch, clip download and picture snapshots hang off the same
 * shared state.
 */
package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlaybackPresenterQv extends PlayWindowBasePresenterQv<PlaybackContractQv.Model, PlaybackContractQv.View> implements PlaybackContractQv.Presenter {

    /**
     * Message code sent by notifyShowPicture from the background show loop; mPictureHandler acts
     * on it only while picture mode is still on, so a mode switch in between silently drops queued
     * pictures.
     */
    private static final int FLAG_SHOW_PICTURE = 0;       // 回放图片

    /**
     * Read by the show handler, the picture branches of most methods and isPlaybackVideoMode; set
     * through setIsPictureMode, which also turns window swapping off while it is true.
     */
    public boolean mIsPictureMode;              // 是否显示图片

    /**
     * Target of stopAll and allStopSwitch, which both forward to the fragment only while the view
     * is attached.
     */
    private final PlaybackFragmentQv playbackFragment;

    /**
     * Holds the subscription of the latest file search per window position. A new search for a
     * window disposes and removes the previous entry before subscribing, so a late result from an
     * older search cannot reach that window.
     */
    private final ConcurrentHashMap<Integer, Disposable> searchFileDisposableMap = new ConcurrentHashMap<>();

    /**
     * Cleared whenever a state callback reports one of the active states in dealPlayStateChange;
     * while it is true, the stop-state branch there returns before redrawing the refresh button
     * and stop label.
     */
    public boolean mIsClickAllCloseOrDelete;    //是否点击了全部关闭或删除按钮

    @SuppressLint("HandlerLeak")
    private final Handler mPictureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_SHOW_PICTURE:
                    // The mode is checked at delivery time, not at send time, because the message
                    // was queued from a worker thread that may lag behind a mode switch.
                    if (mIsPictureMode) {
                        dealShowPicture(msg.getData());
                    }
                    break;

            }
        }
    };

    public PlaybackPresenterQv(PlaybackContractQv.Model model, PlaybackContractQv.View view, PlaybackFragmentQv playbackFragment) {
        super(model, view);
        this.playbackFragment = playbackFragment;
    }

    public PlaybackFragmentQv getPlaybackFragment() {
        return playbackFragment;
    }

    @Override
    public void disposeAllDownloadPicRunnables() {
        // Cancels pending download posts for window positions 0 to 3 and then clears every stored
        // play task id in the picture player.
        for (int i = 0; i < 4; i++) {
            disposeDownloadPicRunnableList(i);
        }
        getPicturePlayer().clearPlayTaskIdArray();
    }

    @Override
    public void playbackPicture(int globalPos, SubChannel subChannel, SearchParam param, boolean needSearch, int filePos, boolean isSingle) {
        // An invalid search parameter or missing channel ends the call before any per-window state
        // is touched.
        if (subChannel == null || param == null || !param.checkParamValid()) {
            LogUtil.i("search param abnormal");
            return;
        }
        // The start index is recorded first because the running show loop compares its own start
        // index against this value on every picture; a different value here makes an older loop
        // for this window stop.
        getPicturePlayer().getStartPicIndexArray().put(globalPos, filePos);
        disposeDownloadPicRunnableList(globalPos);
        // Pending downloads are cancelled before the shown index moves, so no runnable from the
        // previous run is still waiting on mPictureHandler when the new one starts.
        getPicturePlayer().setCurrShowPicIndex(globalPos, filePos);

        // A window that has never shown a picture has no ImageView yet, so one is created and
        // added to its cell; while the grid is changing windows the call is refused with a
        // parameter-error message instead.
        if (getPlayWindow().getIvPlayView(globalPos) == null) {
            if (getPlayWindow().isChangeWindow()) {
                LogUtil.e("playbackPicture getIvPlayView == null ,current playWindow is changing");
                if (isViewAttached()) {
                    getV().showMessage(R.string.general_param_error);
                }
                return;
            }

            // The view builds a different ImageView for the single-window case; for example, with
            // one window and globalPos equal to the current position this is true, otherwise
            // false.
            boolean isSingleWindow = getPlayWindow().getWindowNum() == 1 && globalPos == getPlayWindow().getCurrentPosition();
            ImageView ivPlay = getV().createPlayWindowIvPlayView(isSingleWindow);
            PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(globalPos);
            if (playCellLayout == null) {
                LogUtil.e("PlayCellLayout 播放窗口初始化异常 position = " + globalPos);
                if (isViewAttached()) {
                    getV().showMessage(R.string.general_param_error);
                }
                return;
            }
            playCellLayout.addIvPlayView(ivPlay);
        }

        // With needSearch false and a cached search result for this window, the earlier result is
        // replayed from filePos without contacting the device, which is how pause-resume and
        // credential updates restart picture playback.
        if (!needSearch && getPicturePlayer().getPictures(globalPos) != null && getPicturePlayer().getPictures(globalPos).getQvData() != null) {
            Picture pictures = getPicturePlayer().getPictures(globalPos);
            if (pictures != null) {
                dealSearchPictureListSucceed(globalPos, subChannel, pictures.getQvData(), filePos, isSingle);
            }
        } else {
            // A fresh search replaces the window's Picture, cancels any still-running search for
            // it and resets its play task id before subscribing.
            Picture pictures = new Picture(param);
            getPicturePlayer().setPictures(globalPos, pictures);
            disposeSearchFileDisposable(globalPos);
            getPicturePlayer().resetPlayTaskId(globalPos);

            getM()
                    .searchPictureFileList(subChannel, pictures)
                    .subscribe(new CustomObserver<QvResult<QvSearchMedia>>(this, false) {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            // Stored so the next playbackPicture or searchVideoFileList for this
                            // window can dispose this search.
                            setSearchFileDisposable(globalPos, d);
                        }

                        @Override
                        public void onCustomNext(@NonNull QvResult<QvSearchMedia> qvResult) {
                            LogUtil.i("searchPlaybackPictureFileList onCustomNext.  globalPos = " + globalPos);
                            if (!isViewAttached()) {
                                return;
                            }

                            QvSearchMedia searchMedia = qvResult.getResult();
                            if (qvResult.getCode() == 0 && searchMedia != null) {
                                List<QvMediaFile> pictureList = searchMedia.getFileList();
                                // A successful return code with an empty file list is treated as a
                                // failure and passed on with code 0, which
                                // dealSearchPlaybackFileFail maps to its default message.
                                if (pictureList != null && pictureList.size() > 0) {
                                    // The success flag lives in the video player's array even in
                                    // picture mode, so both modes share one per-window
                                    // search-result flag.
                                    getVideoPlayer().getSearchResultFlagArray().put(globalPos, true);
                                    dealSearchPictureListSucceed(globalPos, subChannel, searchMedia, filePos, isSingle);
                                } else {
                                    dealSearchPlaybackFileFail(globalPos, subChannel, qvResult.getCode());
                                }
                            } else {
                                dealSearchPlaybackFileFail(globalPos, subChannel, qvResult.getCode());
                            }
                        }

                        @Override
                        public void onCustomError(Throwable e) {
                            // Any stream error is reported as code -1, which selects the
                            // connect-failure message.
                            getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                            dealSearchPlaybackFileFail(globalPos, subChannel, -1);
                        }
                    });
        }
    }

    @Override
    public void startPlay() {
        if (!isViewAttached()) {
            return;
        }
        int currentPosition = getPlayWindow().getCurrentPosition();
        Video video = getVideoPlayer().getVideoArray().get(currentPosition);
        if (video != null) {
            playAndSeek(currentPosition, video.getCurrentPlayCalendar(), video);
        }
    }

    public void playAndSeek(final int playWindowPos, final Calendar seekCal, final Video video) {
        // A window without a core, or whose core has an empty cid, is skipped.
        final QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(playWindowPos);
        if (playerCore == null || TextUtils.isEmpty(playerCore.getCid())) {
            return;
        }
        // A paused core is resumed first and the play switch shows its resumed look; otherwise the
        // switch is shown in the other state.
        if (playerCore.isPausing()) {
            playerCore.resumePlaybackVideo();
            getV().showPlaySwitchView(true);
        } else {
            getV().showPlaySwitchView(false);
        }
        // While playing or buffering, the seek is only flagged; the actual seek command is sent
        // from dealPlayStateChange on the next state callback that reports the playing state.
        if (QvPlayerCoreApi.isPlaying(playerCore) || QvPlayerCoreApi.isBuffering(playerCore)) {
            video.setSeekCalendar(seekCal);
            video.setNeedSeekToStart(true);
            video.setNeedSendSeekCmd(true);
        } else if (QvPlayerCoreApi.isStop(playerCore)) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(playWindowPos);
            reConnectThread(playWindowPos, mHandler, playerCore, subChannel);
            mHandler.postDelayed(() -> {
                video.setSeekCalendar(seekCal);
                video.setNeedSeekToStart(true);
                video.setNeedSendSeekCmd(true);
            }, 50);
        }
    }

    @Override
    protected void dealPlayStateChange(PlayStateResponse playStateResponse) {
        super.dealPlayStateChange(playStateResponse);
        if (getPlayWindow().isChangeWindow()) {
            return;
        }
        if (!mIsPictureMode) {
            updatePlayWindowByState(playStateResponse.getGlobalPos(), playStateResponse.getPlayState());
        }
        // A cancel recorded globally in Constants is consumed here once: all windows are stopped
        // unless they already are, and the flag is reset.
        if (Constants.isClickedCancel) {
            if (!getPlayWindow().isAllStop()) {
                stopAll(false, true);
            }
            Constants.isClickedCancel = false;
        }
        int playWindowPos = playStateResponse.getGlobalPos();
        Video video = getVideoPlayer().getVideoArray().get(playWindowPos);
        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(playWindowPos);
        SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(playWindowPos);
        // Reports for windows without a Video or core are ignored from here on.
        if (video == null || playerCore == null) {
            return;
        }
        int playState = playerCore.getPlayerState();
        // States 4, 19 and 6 share this branch; only state 4, the value this file also pairs with
        // the playing label, updates seeks and checks for the end of the range.
        if (playState == 4
                || playState == 19
                || playState == 6) {
            mIsClickAllCloseOrDelete = false;
            QvDateTime qvDateCurCal = playerCore.getCurrentPlayTime();

            // Without a current play time there is nothing to draw or compare, so the report is
            // dropped.
            if (qvDateCurCal == null) {
                return;
            }

            Calendar calendar = qvDateCurCal.toCalendar();

            int currentPosition = getPlayWindow().getCurrentPosition();
            boolean isNeedSeek = video.isNeedSeekToStart();

            if (playWindowPos == currentPosition) {
                // While a seek is still pending, the time shaft is not redrawn from the core's
                // time, so the marker stays on the requested seek point instead of jumping back.
                if (!isNeedSeek && !getPlayWindow().isAllStop() && isViewAttached()) {
                    getV().showTimeShaftView(video.getTimeShaftData(), calendar);
                    getV().showStream(video.getQvData().isHaveMultipleStreams(), playerCore.getStream());
                }
            }

            if (playState == 4) {
                if (video.isNeedSeekToStart()) {
                    Calendar seekCalendar = video.getSeekCalendar();
                    // The seek command is sent once, when both a target and the send flag are
                    // present; seek clears the send flag, and the shaft is redrawn at the target
                    // for the current window.
                    if (seekCalendar != null && video.isNeedSendSeekCmd()) {
                        seek(playerCore, video, video.getSeekCalendar());
                        if (playWindowPos == currentPosition) {
                            if (isViewAttached())
                                getV().showTimeShaftView(video.getTimeShaftData(), video.getSeekCalendar(), true);
                        }
                    }
                    // The pending seek counts as reached once the core's time passes the target in
                    // the playback direction: with speed control type 1 the time must be after the
                    // target, otherwise before it. A missing target ends the pending state at
                    // once.
                    if (speedCtrl.getCtrlType() == 1) {
                        if (seekCalendar == null || calendar.after(seekCalendar)) {
                            video.setNeedSeekToStart(false);
                        }
                    } else {
                        if (seekCalendar == null || calendar.before(seekCalendar)) {
                            video.setNeedSeekToStart(false);
                        }
                    }
                } else {
                    // The current play time is recorded only when no seek is pending, so resume
                    // and retry start from the last real position rather than from a half-done
                    // seek.
                    video.setCurrentPlayCalendar(calendar);
                }
                long currentTime = calendar.getTimeInMillis();
                Calendar calendar1 = video.getPlayEndCalendar();
                // Without an end calendar no completion check is possible; the shaft's static
                // start date is set from the video before returning.
                if (calendar1 == null) {
                    TimeScaleShaft.startDate = video.getStartDate();
                    return;
                }

                long cTime = video.getPlayEndCalendar().getTimeInMillis();
                if (speedCtrl.getCtrlType() == 1) {
                    // Completion allows one second of slack at the end; for example, with the
                    // range ending at 10:00:00.000, a reported 09:59:59.200 is at least
                    // 09:59:59.000 and completes playback with the shaft moved to the end.
                    if (currentTime >= cTime - 1000) {
                        if (isViewAttached()) {
                            getV().updateTimeShaftCurrTime(video.getPlayEndCalendar());
                        }
                        dealPlayComplete(playWindowPos, playerCore, video);
                    }
                } else {
                    // In the other direction the range begins at the start calendar with 1.5 s of
                    // slack; with a begin of 08:00:00.000, a report of 08:00:01.400 is within
                    // 08:00:01.500 and completes playback with the shaft moved to the beginning.
                    if (currentTime <= video.getPlayBeginCalendar().getTimeInMillis() + 1500) {
                        if (isViewAttached()) {
                            getV().updateTimeShaftCurrTime(video.getPlayBeginCalendar());
                        }
                        dealPlayComplete(playWindowPos, playerCore, video);
                    }
                }
            }
        } else if (playState == 5) {
            // If the core reports stop but its own stop flag is not set, playback is finished here
            // from the upper layer, which also marks the channel stopped.
            if (!playerCore.isStop()) {
                LogUtil.d("回放底层播放状态强制变成 stop状态，上层主动执行stopPlay");
                dealPlayComplete(playWindowPos, playerCore, video);
                return;
            }
            // After close-all or delete, the stopped window keeps whatever the delete path drew.
            if (mIsClickAllCloseOrDelete) {
                return;
            }
            getV().showPlayWindowAddBtnView(playWindowPos, false);
            getV().showPlayWindowProgressBarView(playWindowPos, false);
            getV().showPlayWindowRefreshBtnView(playWindowPos, true);
            getV().showPlayWindowStateBar(playWindowPos, R.string.stop, 5);
        }
    }

    /**
     * Stops the core, marks the channel stopped so refreshPlay and the auto-reconnect in
     * dealPlayFailState skip it, drops any pending seek and resets the window to normal speed
     * before refreshing the view.
     */
    private void dealPlayComplete(int playWindowPos, QvPlayerCore playerCore, Video video) {
        stopPlayerCore(playerCore, true);
        setDeviceStop(playWindowPos, true);
        video.setNeedSeekToStart(false);
        getVideoPlayer().removeSpeedCtrl(playWindowPos);
        if (isViewAttached()) {
            getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(playWindowPos));
            getV().showPlayWindowRefresh(playWindowPos);
        }
    }

    /**
     * Windows without a channel are ignored.
     */
    private void setDeviceStop(int playWindowPos, boolean isStop) {
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(playWindowPos);
        if (subChannel != null) {
            subChannel.setStop(isStop);
        }
    }

    @Override
    public void pauseOrResumePlay(int position) {
        boolean currentWindow = position == getPlayWindow().getCurrentPosition();
        if (!isPictureMode()) {
            QvPlayerCore playerCore = getVideoPlayer().getQvPc(position);
            if (playerCore == null) {
                return;
            }
            int playState = playerCore.getPlayerState();
            // Cores in any other state ignore the request, so a press while loading or stopped
            // does nothing.
            if (playState == 4 || playState == 6) {
                if (!playerCore.isPausing()) {
                    playerCore.pausePlaybackVideo();
                    SubChannel subChannel = getVideoPlayer().getChannel(position);
                    if (subChannel != null) {
                        // Marking the channel stopped makes refreshPlay and auto-reconnect skip
                        // this window while it is paused.
                        subChannel.setStop(true);
                        subChannel.setPause(true);
                    }
                    if (playerCore.isRecording()) {
                        stopRecord(position, playerCore, null);
                    }
                    if (isViewAttached()) {
                        if (currentWindow) {
                            getV().showPlaySwitchView(true);
                            getV().changePreviewViewSwitchView();
                        }
                    }
                } else {
                    playerCore.resumePlaybackVideo();
                    if (isViewAttached()) {
                        if (currentWindow) {
                            getV().showPlaySwitchView(false);
                        }
                    }
                }
            }
        } else {
            // Only windows already playing pictures can be paused or resumed; others are left
            // alone.
            if (getPicturePlayer().getPicIsPlaybacking(position)) {
                if (!getPicturePlayer().getPicIsPause(position)) {
                    getPicturePlayer().setPicIsPause(position, true);
                    disposeDownloadPicRunnableList(position);
                    updatePlayWindowByState(position, 6);
                    if (isViewAttached()) {
                        if (currentWindow) {
                            getV().showPlaySwitchView(true);
                        }
                    }
                } else {
                    getPicturePlayer().setPicIsPause(position, false);
                    getPicturePlayer().setIsManualSinglePlay(position, false);
                    disposeDownloadPicRunnableList(position);
                    updatePlayWindowByState(position, 2);
                    if (isViewAttached()) {
                        if (currentWindow) {
                            getV().showPlaySwitchView(false);
                        }
                    }
                    // needSearch is false, so playbackPicture reuses the cached file list and
                    // restarts downloads and display at the current index.
                    playbackPicture(position, getVideoPlayer().getChannel(position),
                            getVideoPlayer().getSearchParam(position), false,
                            getPicturePlayer().getCurrShowPicIndex(position), false);
                }
            }
        }
    }

    /**
     * A window counts as retrying while its reconnect counter is from 0 to 9; for example, a
     * missing entry reads as -1 and a counter of 10 reads as not retrying.
     */
    private boolean isRetrying(int globalPosition) {
        int retryCount = getVideoPlayer().getReconnectList().get(globalPosition, -1);
        return retryCount >= 0 && retryCount < 10;
    }

    @Override
    protected void dealPlayFailState(int playWindowPos, boolean isRetry) {
        super.dealPlayFailState(playWindowPos, isRetry);
        if (playWindowPos == getPlayWindow().getCurrentPosition()) {
            Video video = getVideoPlayer().getVideoArray().get(playWindowPos);
            if (video != null) {
                if (video.getCurrentPlayCalendar() != null) {
                    video.setSeekCalendar(video.getCurrentPlayCalendar());
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                }
            }
            if (isViewAttached()) {
                getV().showTimeShaftView(null, null);
            }
        }

        getVideoPlayer().removeSpeedCtrl(playWindowPos);
        if (playWindowPos == getPlayWindow().getCurrentPosition()) {
            if (isViewAttached()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(playWindowPos));
            }
        }

        // Auto-reconnect counts failures per window. A reconnect is attempted only when the count
        // before this failure is a multiple of 3 and below 10, so counts 0, 3, 6 and 9 reconnect
        // and the others only increase the count; past 9 no more reconnects happen.
        if (isRetry) {
            //自动重连
            int tried = getVideoPlayer().getReconnectList().get(playWindowPos, 0);
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(playWindowPos);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(playWindowPos);
            // Windows without a channel, or whose channel was marked stopped by pause or
            // completion, never reconnect.
            if (subChannel == null || subChannel.isStop()) {
                return;
            }
            if (qvPc != null) {
                if (tried % 3 == 0 && tried < 10) {
                    Video video = getVideoPlayer().getVideoArray().get(playWindowPos);
                    // A running recording is stopped and its switch reset before the core is torn
                    // down for the reconnect.
                    if (qvPc.isRecording()) {
                        qvPc.stopRecordVideo();
                        if (isViewAttached()) {
                            getV().showRecordSwitchView(playWindowPos, false);
                        }
                    }
                    stopPlayerCore(qvPc, true);
                    reConnectThread(playWindowPos, mHandler, qvPc, subChannel);
                }
                // The counter grows only when a core exists, so failures on a window without a
                // core are not counted.
                getVideoPlayer().getReconnectList().put(playWindowPos, tried + 1);
            }
        }
    }

    @Override
    public void setIsPictureMode(boolean isPicMode) {
        mIsPictureMode = isPicMode;
        //图片模式下禁止拖动交换窗口
        getPlayWindow().getPagedDragDropGrid().setEnableSwap(!isPicMode);
    }

    @Override
    public boolean isPictureMode() {
        return mIsPictureMode;
    }

    @Override
    public PicturePlayer getPicturePlayer() {
        return getM() == null ? null : getM().getPicturePlayer();
    }

    @Override
    public boolean switchPlayMode(int playMode, final int index) {
        final int currMode = getPlayWindow().getPlayMode();
        if (currMode != playMode) {
            getPlayWindow().setPlayMode(playMode);
            getPlayWindow().setZoomPosition(index);
            if (isViewAttached()) {
                getV().showPlayModeSwitchView(currMode, playMode);
            }
            return true;
        }
        return false;
    }

    @Override
    public void preparePcList(int windowCount) {
    }

    //回放无需进这里增加窗口
    @Override
    public void onWindowNumChange(int windowCount, final int curPos, final int memoryIndex, boolean recoverPc, boolean smoothZoom, int lastWindowNum) {
    }

    /**
     * One delayed download step for a single picture index. It carries the task id current when it
     * was scheduled, so that dealDownloadPicture can ignore it after a newer search has stamped a
     * new id for the window.
     */
    private class DownloadPictureRunnable implements Runnable {

        private final int windowPos;
        private final SubChannel subChannel;
        private final QvSearchMedia searchMedia;
        private final int index;
        private final long taskId;

        public DownloadPictureRunnable(int windowPos, SubChannel subChannel, QvSearchMedia searchMedia, int index, long taskId) {
            this.windowPos = windowPos;
            this.subChannel = subChannel;
            this.searchMedia = searchMedia;
            this.index = index;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            dealDownloadPicture(windowPos, subChannel, searchMedia, index, false, taskId);
        }
    }

    // 下载状态：0 请求中，1 成功，2 失败
    private void dealDownloadPicture(final int windowPos, final SubChannel subChannel,
                                     final QvSearchMedia pictures, final int index, final boolean isSingle, long taskId) {
        // A download starts only while the window is playing unpaused or in manual single mode,
        // the time shaft is not being dragged, not all windows are stopped, and the task id still
        // matches. Otherwise the index keeps its previous download state and the show loop waits
        // for it until its timeout.
        if (((getPicturePlayer().getPicIsPlaybacking(windowPos) && !getPicturePlayer().getPicIsPause(windowPos))
                || getPicturePlayer().getIsManualSinglePlay(windowPos))
                && !getPicturePlayer().getIsDraggingTimeShaft(windowPos)
                && !getPlayWindow().isAllStop()
                && taskId == getPicturePlayer().getPlayTaskId(windowPos)) {
            getPicturePlayer().setDownloadState(windowPos, index, 0);
            int curPicIndex = getPicturePlayer().getCurrShowPicIndex(windowPos);
            // Outside single mode, indexes behind the currently shown picture are marked failed
            // without downloading, index 0 excepted; for example, with picture 5 shown, index 3 is
            // skipped while index 7 is fetched.
            if (!isSingle && index != 0 && index < curPicIndex) {
                getPicturePlayer().setDownloadState(windowPos, index, 2);
            } else {
                // The model performs the download; the listener writes state 1 or 2 for this
                // index, which the show loop polls every 100 ms.
                getM().downloadPicture(windowPos, subChannel, pictures.getFileList().get(index),
                        index, isSingle, taskId, new LoadListenerImpl() {
                            @Override
                            public void onFail(Object o) {
                                super.onFail(o);
                                getPicturePlayer().setDownloadState(windowPos, index, 2);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                super.onSuccess(o);
                                getPicturePlayer().setDownloadState(windowPos, index, 1);
                            }
                        });
            }
        }
    }

    /**
     * Runs on the shared thread pool. In sequence mode it walks the file list from filePos,
     * waiting for each missing file and then handing it to the UI thread, with 1.5 s between
     * pictures; in single mode it handles only filePos. Each step re-checks the picture player
     * flags, so pausing, dragging, stopping, a new start index or manual single mode end the loop.
     */
    private void executeShowPictureTask(final int windowPos, final SubChannel subChannel,
                                        final QvSearchMedia pictures, final int filePos, final boolean isSingle) {
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> {
            if (!isSingle) {
                for (int i = filePos; i < pictures.getCount(); i++) {
                    if (getPicturePlayer().getIsDraggingTimeShaft(windowPos) || getPicturePlayer().getPicIsPause(windowPos)
                            || !getPicturePlayer().getPicIsPlaybacking(windowPos) || getPlayWindow().isAllStop()
                            || filePos != getPicturePlayer().getStartPicIndex(windowPos)
                            || getPicturePlayer().getIsManualSinglePlay(windowPos)) {
                        break;
                    }
                    QvMediaFile qvMediaFile = pictures.getFileList().get(i);
                    // Null entries in the file list are skipped without any delay.
                    if (qvMediaFile == null) {
                        continue;
                    }
                    String picPath = AppVariate.getDownloadPicPath(subChannel.getCid()) + qvMediaFile.getSaveFileName();
                    File picFile = new File(picPath);
                    // A file already on disk with non-zero length is shown at once; otherwise the
                    // loop polls the download state every 100 ms for up to 6 s.
                    if (!picFile.exists() || picFile.length() <= 0) {
                        long startWaitTime = System.currentTimeMillis();
                        while (getPicturePlayer().getDownloadState(windowPos, i) != 1) {
                            SystemClock.sleep(100);
                            if ((System.currentTimeMillis() - startWaitTime > 6000)
                                    || (getPicturePlayer().getIsDraggingTimeShaft(windowPos) || getPicturePlayer().getPicIsPause(windowPos)
                                    || getPicturePlayer().getIsManualSinglePlay(windowPos))
                                    || !getPicturePlayer().getPicIsPlaybacking(windowPos)
                                    || getPlayWindow().isAllStop()) {
                                break;
                            }
                        }

                        // A timeout alone does not skip the picture; only the stop conditions
                        // checked here end the loop before showing it.
                        if (getPicturePlayer().getIsDraggingTimeShaft(windowPos) || getPicturePlayer().getPicIsPause(windowPos)
                                || getPicturePlayer().getIsManualSinglePlay(windowPos)
                                || !getPicturePlayer().getPicIsPlaybacking(windowPos) || getPlayWindow().isAllStop()) {
                            break;
                        }
                        notifyShowPicture(windowPos, i, picFile,picPath, qvMediaFile);
                    } else {
                        notifyShowPicture(windowPos, i, picFile, picPath, qvMediaFile);
                    }
                    // Display is paced at 1.5 s per picture, while downloads were scheduled 1 s
                    // apart, so downloads usually run ahead of display.
                    SystemClock.sleep(1500);
                }
            } else {
                // Single mode waits only for its one picture and gives up when manual single mode
                // has been cleared.
                QvMediaFile qvMediaFile = pictures.getFileList().get(filePos);
                if (qvMediaFile == null) {
                    return;
                }
                String picPath = AppVariate.getDownloadPicPath(subChannel.getCid()) + qvMediaFile.getSaveFileName();
                File picFile = new File(picPath);

                if (!picFile.exists() || picFile.length() <= 0) {
                    long startWaitTime = System.currentTimeMillis();
                    while (getPicturePlayer().getDownloadState(windowPos, filePos) != 1) {
                        SystemClock.sleep(100);
                        if ((System.currentTimeMillis() - startWaitTime > 6000)
                                || (getPicturePlayer().getIsDraggingTimeShaft(windowPos) || !getPicturePlayer().getIsManualSinglePlay(windowPos))
                                || getPlayWindow().isAllStop()) {
                            break;
                        }
                    }
                }

                if (getPicturePlayer().getIsDraggingTimeShaft(windowPos) || !getPicturePlayer().getIsManualSinglePlay(windowPos)
                        || getPlayWindow().isAllStop()) {
                    return;
                }
                notifyShowPicture(windowPos, filePos, picFile, picPath, qvMediaFile);
            }
        });
    }

    /**
     * Before notifying, the file length is sampled every 50 ms until two samples match, so a file
     * still being written is not handed over half-complete; a missing file reads 0 twice and
     * passes at once. The picture's start time is sent as epoch milliseconds for the time shaft.
     */
    private void notifyShowPicture(int windowPos, int picIndex, File picFile, String picPath, QvMediaFile qvMediaFile) {
        long preSize;
        do {
            preSize = picFile.length();
            SystemClock.sleep(50);
        } while (preSize < picFile.length());

        long timestamp = qvMediaFile.getStartTime().parseTime();
        Message msg = Message.obtain();
        msg.what = FLAG_SHOW_PICTURE;
        Bundle bundle = new Bundle();
        bundle.putInt("windowPos", windowPos);
        bundle.putInt("picIndex", picIndex);
        bundle.putString("filePath", picPath);
        bundle.putLong("timestamp", timestamp);
        msg.setData(bundle);
        mPictureHandler.sendMessage(msg);
    }

    /**
     * Rebuilds a Calendar in the default time zone from the epoch milliseconds sent by
     * notifyShowPicture.
     */
    private void dealShowPicture(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int windowsPos = bundle.getInt("windowPos");
        int index = bundle.getInt("picIndex");
        String picPath = bundle.getString("filePath");
        long timestamp = bundle.getLong("timestamp");

        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timestamp);
        calendar.setTime(date);

        updatePlaybackPicture(windowsPos, index, picPath, calendar);
    }

    @Override
    public void updatePlaybackPicture(int windowPos, int index, String picPath, Calendar calendar) {
        if (!isViewAttached() || !mIsPictureMode || getPlayWindow().isAllStop()) {
            return;
        }
        // The same playing-or-manual-single check as the download gate, re-evaluated here because
        // state may have changed while the message was queued.
        if (getPicturePlayer().getPicIsPlaybacking(windowPos) && !getPicturePlayer().getPicIsPause(windowPos)
                || getPicturePlayer().getIsManualSinglePlay(windowPos)) {
            if (windowPos == getPlayWindow().getCurrentPosition()) {
                getV().updateTimeShaftCurrTime(calendar);
            }
            getPicturePlayer().setCurrShowPicIndex(windowPos, index);
            getV().showPlayWindowProgressBarView(windowPos, false);
            getV().showPlayWindowAddBtnView(windowPos, false);
            getV().showPlayWindowProgressBarView(windowPos, false);
            getV().showPlayWindowPicture(windowPos, index, picPath);
            int count = getPicturePlayer().getPicCount(windowPos);
            if (getPicturePlayer().getCurrShowPicIndex(windowPos) + 1 == count) {
                getPicturePlayer().setPicIsPause(windowPos, true);
                getV().showPlayWindowStateBar(windowPos, R.string.stop, 5);
                if (windowPos == getPlayWindow().getCurrentPosition()) {
                    getV().showPlaySwitchView(true);
                }
            } else {
                if (getPicturePlayer().getPicIsPause(windowPos)) {
                    getV().showPlayWindowStateBar(windowPos, R.string.pause, 6);
                } else {
                    getV().showPlayWindowStateBar(windowPos, R.string.playing, 4);
                }
            }
        }
    }

    @Override
    public void disposeDownloadPicRunnableList(int windowPos) {
        // Removes only posts that have not run yet; downloads already started keep running and
        // still report their state. Windows without a list are ignored.
        List<Runnable> runnableList = getPicturePlayer().getDownloadRunnableList(windowPos);
        if (runnableList == null) {
            return;
        }
        for (int i = 0; i < runnableList.size(); i++) {
            mPictureHandler.removeCallbacks(runnableList.get(i));
        }
        runnableList.clear();
    }

    /**
     * Starts picture playback from a search result. It rejects empty results and a start index
     * past the list, marks the window playing, stamps a new task id, refreshes the time shaft for
     * the current window, then either schedules downloads from the start index or downloads one
     * picture, and finally starts the show loop.
     */
    private void dealSearchPictureListSucceed(int globalPos, SubChannel subChannel, QvSearchMedia pictures,
                                              int index, boolean isSingle) {
        if (!isPictureMode() || pictures == null || pictures.getFileList() == null ||
                pictures.getFileList().size() <= 0 || index >= pictures.getFileList().size()) {
            return;
        }

        getPicturePlayer().setPicCount(globalPos, pictures.getCount());

        getPicturePlayer().setPicIsPlaybacking(globalPos, true);
        // The global all-stop flag is cleared because the download gate and the show loop both
        // abort while it is set.
        getPlayWindow().setAllStop(false);

        Picture picture = getPicturePlayer().getPictures(globalPos);
        // Without a Picture for this window there is nowhere to store the result, so playback is
        // not started.
        if (picture == null) {
            return;
        }
        picture.setQvData(pictures);

        // The task id is the current wall-clock time in milliseconds; runnables from earlier
        // searches hold older ids and no longer pass the download gate.
        long taskId = System.currentTimeMillis();
        getPicturePlayer().setPlayTaskId(globalPos, taskId);

        getPlayWindow().refreshAndAdapterIvPlayView(globalPos);
        if (globalPos == getPlayWindow().getCurrentPosition()) {
            Calendar calendar = QvDateTimeUtil.convertCalendar(pictures.getFileList().get(index).getStartTime());
            if (isViewAttached()) {
                getV().showTimeShaftView(picture.getTimeShaftData(), calendar);
            }
        }

        // Cleared here because updateDeviceInfo sets it to hold downloads while a restart is
        // pending.
        getPicturePlayer().setIsDraggingTimeShaft(globalPos, false);

        if (!isSingle) {
            // Downloads are posted 1 s apart from the start index; for example, index 3 with 6
            // pictures posts indexes 3, 4 and 5 at 0, 1000 and 2000 ms.
            int time = 0;
            for (int i = index; i < pictures.getCount(); i++) {
                DownloadPictureRunnable runnable = new DownloadPictureRunnable(globalPos, subChannel, pictures, i, taskId);
                mPictureHandler.postDelayed(runnable, time * 1000);
                getPicturePlayer().getDownloadRunnableList(globalPos).add(runnable);
                time ++;
            }
        } else {
            dealDownloadPicture(globalPos, subChannel, pictures, index, true, taskId);
        }

        executeShowPictureTask(globalPos, subChannel, pictures, index, isSingle);
    }

    /**
     * Reports a failed file search for one window. Each known return code selects its own message
     * resource, and any other code, including 0 for an empty list, selects no_result or PASS_ERROR
     * depending on whether the device is IP-based or bound to a server.
     */
    private void dealSearchPlaybackFileFail(int globalPos, SubChannel subChannel, int retCode) {
        getVideoPlayer().searchResultFlagArray.put(globalPos, false);
        int msgId;
        if (retCode == -10007) {
            msgId = R.string.playback_connect_dev_fail;
        } else if (retCode == -46) {
            msgId = R.string.sdk_err_share_no_period;
        } else if (retCode == -45) {
            msgId = R.string.sdk_err_share_no_permission;
        } else if (retCode == -2) {
            msgId = R.string.playback_query_file_timeout;
        } else if (retCode == -1) {
            msgId = R.string.playback_connect_dev_fail;
        } else {
            msgId = subChannel.getDevice().isIpOrBindToServer() ? R.string.no_result : R.string.PASS_ERROR;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        // For a shared device that passes the share-permission check with argument "3", the
        // no-period message replaces whatever was chosen above.
        if (device != null && device.isShareDevice()
                && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, subChannel, "3")) {
            msgId = R.string.sdk_err_share_no_period;
        }
        // The message resource is used as a format string with the channel name as its argument.
        String msg = String.format(getString(msgId), subChannel.getName());
        getV().showMessage(msg);
        updatePlayWindowByState(globalPos, 5);
        getV().showTimeShaftView(null, null);
        // In picture mode the window also loses its channel mapping.
        if (isPictureMode()) {
            getVideoPlayer().getChannelMap().remove(globalPos);
        }
    }

    @Override
    public PlaybackMenuEnable getBottomMenuEnableState() {
        PlaybackMenuEnable bottomMenuEnable = new PlaybackMenuEnable(true, true);
        int currentPosition = getPlayWindow().getCurrentPosition();
        // 获取当前窗口的设备、判断支持能力级
        SubDevice subDevice = getVideoPlayer().getChannel(currentPosition);
        if (subDevice == null) {
            return bottomMenuEnable;
        }
        Device device = DeviceManager.getDevice(subDevice.getCid());
        if (device == null) {
            return bottomMenuEnable;
        }

        boolean supportForward = device.getDeviceAbility().isSupportPlaybackSpeed();
        boolean supportBackward = device.getDeviceAbility().isSupportPlaybackward();
        bottomMenuEnable.setForwardSpeedEnable(supportForward);
        bottomMenuEnable.setRewindSpeedEnable(supportBackward);

        return bottomMenuEnable;
    }

    /**
     * Switches the current window's core between streams 1 and 2; stream 1 becomes 2 and any other
     * value becomes 1. A running recording is handled first. The listener hears only a success
     * code, while the playback list, stream label and time shaft are refreshed in every case.
     */
    public void streamSwitch(SimpleLoadListener listener) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (subChannel == null) {
            LogUtil.e("sub channel is null");
            return;
        }

        Video video = getVideoPlayer().getVideoArray().get(currentPosition);
        if (video == null) {
            LogUtil.e("video is null");
            return;
        }
        QvPlayerCore core = getVideoPlayer().getQvPc(currentPosition);
        if (core == null) {
            LogUtil.e("playcore is null is null");
            return;
        }
        int oldStream = core.getStream();
        int newStream = oldStream == 1 ? 2 : 1;
        LogUtil.i("switch stream, old: " + oldStream + " ,new: " + newStream);
        if (core.isRecording()) {
            recordSwitch("");
        }
        if (core.setStream(newStream) == 0) {
            listener.onResult(0);
        }
        QvSearchMedia qvData = core.getPlaybackList();
        // The core's playback list is read back after the switch and stored on the Video so the
        // time shaft matches the new stream.
        video.setQvData(qvData);
        getV().showStream(true, newStream);
        QvDateTime qvDateTime = core.getCurrentPlaybackTime();
        Calendar curTime = qvDateTime != null ? qvDateTime.toCalendar() : null;
        getV().showTimeShaftView(video.getTimeShaftData(), curTime);
    }

    @Override
    public void addFavorite(final String name, CallBackListener<Favorites> favoritesListener) {
        getM().addFavorite(name).subscribe(new CustomObserver<Integer>(this, false, false) {
            @Override
            public void onCustomNext(Integer ret) {
                super.onCustomNext(ret);
                refreshFavoriteData(name, favoritesListener);
            }
        });
    }

    @Override
    public void refreshFavoriteData(String name, CallBackListener<Favorites> favoritesListener) {
        // Reloads favorites for the whole device list held by DeviceManager.
        applyDeviceListChange(name, DeviceManager.getDeviceList(), favoritesListener);
    }

    @Override
    public void deleteDevice(final Device device, final int position) {
        if (device == null)
            return;
        getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                if (isViewAttached()) {
                    getV().showMessage(R.string.delete_succeed);
                    QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(position);
                    SpUtil.getInstance().getPreviewChannelMap().clear();
                    stopPlayerCore(playerCore, true);
                    getVideoPlayer().getChannelMap().clear();
                }
            }
        });
    }

    @Override
    public void corridorModeSwitch() {
        boolean isEqualProportion = false;
        switch (getPlayWindow().getPlayViewMode()) {
            case TILE_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.EQUAL_PROPORTION_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(true);
                }
                isEqualProportion = true;
                break;
            case EQUAL_PROPORTION_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.TILE_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(false);
                }
                break;
            default:
                break;
        }
        getM().updatePlayViewMode(getVideoPlayer().getQvPcMap(), isEqualProportion ? 1 : 0);
    }

    @Override
    public void applyDeviceListChange(final String name, List<Device> deviceList, final CallBackListener<Favorites> favoritesListener) {
        getM().queryFavoriteList(deviceList).subscribe(new CustomObserver<QvResult<List<Favorites>>>(this, false, false) {
            @Override
            public void onCustomNext(QvResult<List<Favorites>> response) {
                super.onCustomNext(response);
                if (getV() != null && response.retSuccess()) {
                    DeviceManager.getFavoriteList().clear();
                    DeviceManager.getFavoriteList().addAll(response.getResult());
                    correctCurrentFavorite(DeviceManager.getFavoriteList());
                    if (DeviceManager.getFavoriteMap().get(name) != null) {
                        favoritesListener.onResult(DeviceManager.getFavoriteMap().get(name));
                    }
                }
            }
        });
    }

    /**
     * Adds or overwrites map entries by favorite name and skips empty names; entries already in
     * the map under other names are kept.
     */
    private void correctCurrentFavorite(List<Favorites> favoritesList) {
        for (Favorites favorites : favoritesList) {
            if (!favorites.getFavoritesName().isEmpty()) {
                DeviceManager.getFavoriteMap().put(favorites.getFavoritesName(), favorites);
            }
        }
    }

    @Override
    public void addFavoriteOnlyChannel(SubChannel channel, Favorites favorites, final CallBackListener<Boolean> statusListener) {
        getM()
                .addFavoriteOnlyChannel(favorites, channel)
                .subscribe(new CustomObserver<Integer>(this, false, false) {
                    @Override
                    public void onCustomNext(Integer response) {
                        super.onCustomNext(response);
                        if (getV() == null) {
                            return;
                        }

                        switch (response) {
                            case 0:
                                statusListener.onResult(true);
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
                });
    }

    @Override
    public void saveFileToLocal(String filename) {
        // The subscription is added to the presenter's disposable set, and only onNext reports to
        // the user.
        getM().saveFileToLocal(filename).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onNext(@NonNull Boolean isSuccess) {
                if (isViewAttached()) {
                    int stringId = isSuccess ? R.string.operation_success : R.string.operation_fail;
                    String msg = getContext().getString(stringId);
                    getV().showMessage(msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void correctBottomMenuStatus(int subPosition) {
        if (!isViewAttached()) {
            return;
        }
        if (currentPcIsPlaying() || currentPcIsPause()) {
            getV().showAudioSwitchView(getCurrentPc().isListening() && !getCurrentPc().isTalking());
            getV().showRecordSwitchView(subPosition, getCurrentPc().isRecording());
        } else {
            getV().showAudioSwitchView(false);
            getV().showRecordSwitchView(subPosition, false);
        }
        Video video = getVideoPlayer().getVideo(getPlayWindow().getCurrentPosition());
        // a window about to seek (to a notification's alarm, say) keeps that time on the shaft
        if (currentPcIsStop() && (video == null || !video.isNeedSeekToStart())) {
            SearchParam searchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());
            getV().cleanTimeShaftCurrTime(searchParam.getStartTime());
        }
        if (currentPcIsPlaying()) {
            getV().showPlaySwitchView(false);
        } else {
            getV().showPlaySwitchView(true);
        }
    }

    @Override
    public void updateDeviceInfo(MessageDeviceChangeEvent event) {
        Device needChangeDevice = DeviceManager.getDevice(event.getUid());
        if (needChangeDevice == null) {
            return;
        }
        if (event.isHaveChangePassword()) {
            for (Integer position : getVideoPlayer().getChannelMap().keySet()) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
                if (subChannel != null && subChannel.getCid().equals(needChangeDevice.getCid())) {
                    if (!isPictureMode()) {
                        Video video = getVideoPlayer().getVideo(position);
                        if (video != null && video.getQvData() != null && video.getQvData().getCount() > 0) {
                            if (!subChannel.isHsCloudDevice()) {
                                video.updateQvSearchMedia(needChangeDevice.getDevUserName(), needChangeDevice.getDevPassword());
                                QvPlayerCore playerCore = getVideoPlayer().getQvPc(position);
                                if (playerCore == null) {
                                    continue;
                                }
                                int playState = playerCore.getPlayerState();
                                if (playState == 2 || playState == 6
                                            || playState == 4
                                            || playState == 19) {
                                        stopPlayerCore(playerCore, true);
                                        refreshPlay(position);
                                    }
                            }
                        }
                    } else {
                        Picture pictures = getPicturePlayer().getPictures(position);
                        if (pictures == null || pictures.getQvData() == null || pictures.getQvData().getCount() <= 0) {
                            continue;
                        }
                        pictures.updateQvSearchMedia(needChangeDevice.getDevUserName(), needChangeDevice.getDevPassword());
                        boolean isPlaying = getPicturePlayer().getPicIsPlaybacking(position);
                        boolean isPause = getPicturePlayer().getPicIsPause(position);
                        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
                        if (isPlaying && !isPause) {
                            disposeDownloadPicRunnableList(position);
                            // Setting the dragging flag halts the running show loop and blocks the
                            // download gate until the delayed replay clears it in
                            // dealSearchPictureListSucceed.
                            getPicturePlayer().setIsDraggingTimeShaft(position, true);
                            getV().showPlayWindowProgressBar(position);
                            RxJavaUtils.Wait(1000, () -> {
                                LogUtil.d("TAG41 onDeviceInfoUpdateEvent resume playback pic ");
                                playbackPicture(position, subChannel, getVideoPlayer().getSearchParamList().get(position), false, currShowPicIndex, false);
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void rewindSpeedMenuSwitch() {
        if (isPlaybackVideoMode()) {
            if (currentPcIsPlaying() || currentPcIsPause()) {
                int windowPosition = getPlayWindow().getCurrentPosition();
                // 获取当前窗口的设备、判断支持能力级
                SubDevice subDevice = getVideoPlayer().getChannelMap().get(windowPosition);
                if (subDevice == null) {
                    return;
                }
                Device device = DeviceManager.getDevice(subDevice.getCid());
                if (device == null) {
                    return;
                }
                boolean supportBackward = device.getDeviceAbility().isSupportPlaybackward();
                if (supportBackward) {
                    if (device.isNvrDevice() || device.isUvrDevice()) {
                        if (ScreenUtils.isLandscape(getContext())) {
                            getV().showRewindSpeedSelectHPopView(getM().getRewindSpeedCtrlArrNvr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        } else {
                            getV().showRewindSpeedSelectPopView(getM().getRewindSpeedCtrlArrNvr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        }
                    } else {
                        if (ScreenUtils.isLandscape(getContext())) {
                            getV().showRewindSpeedSelectHPopView(getM().getRewindSpeedCtrlArr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        } else {
                            getV().showRewindSpeedSelectPopView(getM().getRewindSpeedCtrlArr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        }
                    }
                } else {
                    getV().showMessage(R.string.playback_no_support_speed_ctrl);
                }
            }
        }
    }

    @Override
    public void forwardSpeedMenuSwitch() {
        if (isPlaybackVideoMode()) {
            if (currentPcIsPlaying() || currentPcIsPause()) {
                int windowPosition = getPlayWindow().getCurrentPosition();
                // 获取当前窗口的设备、判断支持能力级
                SubDevice subDevice = getVideoPlayer().getChannelMap().get(windowPosition);
                if (subDevice == null) {
                    return;
                }
                Device device = DeviceManager.getDevice(subDevice.getCid());
                if (device == null) {
                    return;
                }
                boolean supportSkip = device.getDeviceAbility().isSupportPlaybackSkip();
                boolean supportFastForward = device.getDeviceAbility().isSupportPlaybackSpeed();
                if (supportSkip || supportFastForward) {
                    if (device.isIpcDevice()) {
                        if (ScreenUtils.isLandscape(getContext())) {
                            getV().showForwardSpeedSelectHPopView(getM().getForwardSpeedCtrlArrIpc(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        } else {
                            getV().showForwardSpeedSelectPopView(getM().getForwardSpeedCtrlArrIpc(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        }
                    } else if (device.isNvrDevice() || device.isUvrDevice()) {
                        if (ScreenUtils.isLandscape(getContext())) {
                            getV().showForwardSpeedSelectHPopView(getM().getForwardSpeedCtrlArrNvr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        } else {
                            getV().showForwardSpeedSelectPopView(getM().getForwardSpeedCtrlArrNvr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        }
                    } else {
                        if (ScreenUtils.isLandscape(getContext())) {
                            getV().showForwardSpeedSelectHPopView(getM().getForwardSpeedCtrlArr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        } else {
                            getV().showForwardSpeedSelectPopView(getM().getForwardSpeedCtrlArr(), getVideoPlayer().getSpeedCtrl(windowPosition));
                        }
                    }
                } else {
                    getV().showMessage(R.string.playback_no_support_speed_ctrl);
                }
            }
        }
    }

    /**
     * Simple readers of mIsPictureMode, used to keep the speed menus to video mode.
     */
    private boolean isPlaybackPhotoMode() {
        return mIsPictureMode;
    }

    private boolean isPlaybackVideoMode() {
        return !mIsPictureMode;
    }

    @Override
    public void rewindSpeedCtrl(SpeedCtrl speedCtrl, boolean needSet) {
        QvPlayerCore playerCore = getCurrentPc();
        if (playerCore == null || speedCtrl == null) {
            if (isViewAttached()) {
                getV().showMessage(R.string.general_setup_fail);
                getV().hideRewindSpeedSelectPopView();
            }
            return;
        }
        if (needSet || !speedCtrl.equals(getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition()))) {
            if (isViewAttached()) {
                getV().showLoading();
            }
            if (playerCore.isPausing()) {
                getV().showIsPlayBacking(true);
            }
            getM()
                    .ctrlPlaybackSpeed(playerCore, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onNext(Integer retCode) {
                            dealRewindSpeedCtrlRet(retCode, speedCtrl);
                        }
                    });
        }
    }

    /**
     * A return of 0 stores the speed for whatever window is current when the result arrives; any
     * speed other than normal forward calls recordSwitch while the core is recording. Failures
     * show the error with the return code and close the menu.
     */
    private void dealRewindSpeedCtrlRet(Integer retCode, SpeedCtrl speedCtrl) {
        if (retCode == 0) {
            int currentPosition = getPlayWindow().getCurrentPosition();
            getVideoPlayer().putSpeedCtrl(currentPosition, speedCtrl);
            if (!speedCtrl.isNormalForward() && getCurrentPc().isRecording()) {
                recordSwitch("");
            }
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_succeed);
                getV().showSetRewindSpeedSucceedView(speedCtrl);
            }
        } else if (isViewAttached()) {
            getV().hideLoading();
            getV().showError(retCode, R.string.general_setup_fail);
            getV().hideRewindSpeedSelectPopView();
        }
    }

    @Override
    public void forwardSpeedCtrl(final SpeedCtrl speedCtrl, boolean needSet) {
        QvPlayerCore playerCore = getCurrentPc();
        if (playerCore == null || speedCtrl == null) {
            if (isViewAttached()) {
                getV().showMessage(R.string.general_setup_fail);
                getV().hideForwardSpeedSelectPopView();
            }
            return;
        }
        if (needSet || !speedCtrl.equals(getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition()))) {
            if (isViewAttached()) {
                getV().showLoading();
            }
            if (playerCore.isPausing()) {
                getV().showIsPlayBacking(true);
            }
            getM()
                    .ctrlPlaybackSpeed(playerCore, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onNext(Integer retCode) {
                            dealForwardSpeedCtrlRet(retCode, speedCtrl);
                        }
                    });
        }
    }

    /**
     * Same success and failure handling as the rewind result, but drawing the forward menu's
     * views.
     */
    private void dealForwardSpeedCtrlRet(Integer retCode, SpeedCtrl speedCtrl) {
        if (retCode == 0) {
            int currentPosition = getPlayWindow().getCurrentPosition();
            getVideoPlayer().putSpeedCtrl(currentPosition, speedCtrl);
            if (!speedCtrl.isNormalForward() && getCurrentPc().isRecording()) {
                recordSwitch("");
            }
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_succeed);
                getV().showSetForwardSpeedSucceedView(speedCtrl);
            }
        } else if (isViewAttached()) {
            getV().hideLoading();
            getV().showError(retCode, R.string.general_setup_fail);
            getV().hideForwardSpeedSelectPopView();
        }
    }

    @Override
    public void allStopSwitch(boolean mPlay, boolean mRecord) {
        if (isViewAttached()) {
            playbackFragment.stopAll(mPlay, mRecord);
        }
    }

    @Override
    public void videoDownload(int position, TimeShaftRegionItem region) {
        LogUtil.i("videoDownload: start: " + QvDateUtil.date2Str(new Date(region.getBeginCalendar().getTimeInMillis()))
                + "end: " + QvDateUtil.date2Str(new Date(region.getEndCalendar().getTimeInMillis())));

        region.showInfo();

        boolean canDownload = true;
        SubDevice subDevice = getVideoPlayer().getChannelMap().get(position);
        if (subDevice == null) {
            canDownload = false;
            LogUtil.e("sub channel is null!");
        }
        Video video = getVideoPlayer().getVideoArray().get(position);
        // A missing Video or an empty time shaft both end with the no-files message.
        if (video == null || video.getTimeShaftData().isEmpty()) {
            canDownload = false;
            LogUtil.e("video info is null!");
        }

        if (!canDownload) {
            getV().showMessage(R.string.key_no_files_to_download);
            return;
        }

        List<TimeShaftRegionItem> data = video.getTimeShaftData();

        Calendar startCalendar = null;
        Calendar endCalendar = null;

        for (TimeShaftRegionItem item : data) {
            if (startCalendar == null) {
                if (item.getBeginCalendar().compareTo(region.getBeginCalendar()) <= 0 && item.getEndCalendar().compareTo(region.getBeginCalendar()) >= 0) {
                    startCalendar = region.getBeginCalendar();
                }
            }
            if (endCalendar == null) {
                if (item.getBeginCalendar().compareTo(region.getEndCalendar()) <= 0 && item.getEndCalendar().compareTo(region.getEndCalendar()) >= 0) {
                    endCalendar = region.getEndCalendar();
                }
            }
        }

        if (startCalendar == null) {
            for (int i = 0; i < data.size(); i++) {
                TimeShaftRegionItem item = data.get(i);
                if (item.getBeginCalendar().compareTo(region.getBeginCalendar()) >= 0) {
                    startCalendar = item.getBeginCalendar();
                    break;
                }
            }
        }

        if (endCalendar == null) {
            for (int i = data.size() - 1; i >= 0; i--) {
                TimeShaftRegionItem item = data.get(i);
                if (item.getEndCalendar().compareTo(region.getEndCalendar()) <= 0) {
                    endCalendar = data.get(i).getEndCalendar();
                    break;
                }
            }
        }

        if (startCalendar == null || endCalendar == null || endCalendar.compareTo(startCalendar) <= 0) {
            getV().showMessage(R.string.key_no_files_to_download);
            return;
        }

        // The search covers the clamped range with the video's record type and stream and the
        // channel's id and code, and the download manager saves into the app's video path.
        QvSearchParam searchParam = new QvSearchParam(1, video.getRecordType(), video.getStream(), subDevice.getId(), new QvDateTime(startCalendar), new QvDateTime(endCalendar));
        searchParam.setSubCode(subDevice.getCode());

        DownloadManager.INSTANCE.addTask(subDevice, AppVariate.getVideoPath(), searchParam);
    }

    public Disposable getSearchFileDisposable(int index) {
        return searchFileDisposableMap.get(index);
    }

    public void setSearchFileDisposable(int index, Disposable disposable) {
        searchFileDisposableMap.put(index, disposable);
    }

    public void removeSearchFileDisposable(int index) {
        searchFileDisposableMap.remove(index);
    }

    /**
     * Does nothing for a window without a stored search; otherwise disposes it if still live and
     * removes the entry.
     */
    public void disposeSearchFileDisposable(int index) {
        Disposable searchFileDisposable = getSearchFileDisposable(index);
        if (searchFileDisposable == null) {
            return;
        }
        if (!searchFileDisposable.isDisposed()) {
            searchFileDisposable.dispose();
        }
        removeSearchFileDisposable(index);
    }

    @Override
    public void snapshotSwitch(String deviceId, CallBackListener<String> listener) {
        if (!isPictureMode()) {
            super.snapshotSwitch(deviceId, listener);
        } else {
            pictureMode(deviceId, listener);
        }
    }

    private void pictureMode(String deviceId, CallBackListener<String> listener) {
        // Works only while the current window plays pictures; the copy runs inside the callback
        // passed to the storage permission helper.
        if (getPicturePlayer().getPicIsPlaybacking(getPlayWindow().getCurrentPosition())) {
            QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
                try {
                    // A one-element array lets the lambda hand the saved path out of copyPic.
                    String[] picPath = new String[1];
                    int ret = copyPic(deviceId, path -> picPath[0] = path);
                    if (!isViewAttached()) {
                        return;
                    }
                    if (ret == 0) {
                        getV().showSaved(getString(R.string.pic_saved));
                        listener.onResult(picPath[0]);
                    } else {
                        getV().showMessage(R.string.operation_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isViewAttached()) {
                        getV().showMessage(R.string.operation_fail);
                    }
                }
            });
        }
    }

    // 将当前显示的已下载图片复制到相册
    private int copyPic(String deviceId, CallBackListener<String> listener) throws Exception {
        // Returns -1 when the channel, picture data, shown file entry or its file name is missing,
        // and 0 after copying; I/O errors propagate to pictureMode.
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannel(currentPosition);
        if (subDevice == null) {
            return -1;
        }
        Picture pictures = getPicturePlayer().getPictures(currentPosition);
        if (pictures == null) {
            return -1;
        }
        QvMediaFile qvMediaFile = pictures.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(currentPosition));
        if (qvMediaFile == null) {
            return -1;
        }
        String saveFileName = qvMediaFile.getSaveFileName();
        if (TextUtils.isEmpty(saveFileName)) {
            return -1;
        }
        // The source is the channel's folder under the internal cache's .downloadPic directory,
        // and the destination name is generated from the device id.
        String srcDir = QvSystemUtil.getInternalCachePath(QvBaseApp.getInstance()) + ".downloadPic/" + subDevice.getCid()
                + File.separator;
        String srcPath = srcDir + saveFileName;
        String destPath = AppVariate.getAlbumPath() + QvPlayerCoreApi.getImageFileName(deviceId);
        try (FileInputStream fis = new FileInputStream(srcPath);
             BufferedInputStream bis = new BufferedInputStream(fis);
             FileOutputStream fos = new FileOutputStream(destPath);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            // Copies in 4 KB chunks until read returns -1; try-with-resources closes all four
            // streams even on failure.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        }
        listener.onResult(destPath);
        return 0;
    }

    @Override
    public void swapWindow(int from, int to) {

    }

    @Override
    public void searchVideoFileList(int position, SubChannel subChannel, SearchParam searchParam, boolean isAlarmJump) {
        // 倍速恢复
        SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(position);

        if (!speedCtrl.isNormalForward()) {
            getVideoPlayer().removeSpeedCtrl(position);
            if (isViewAttached() && position == getPlayWindow().getCurrentPosition()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(position));
            }
        }

        if (subChannel == null || searchParam == null || !searchParam.checkParamValid()) {
            LogUtil.i("search param abnormal");
            return;
        }

        // 开始搜索任务、停掉原搜索任务
        disposeSearchFileDisposable(position);

        getVideoPlayer().resetParam(position);

        Video video = new Video(searchParam);
        getVideoPlayer().getVideoArray().put(position, video);
        getVideoPlayer().getIsSearchingArray().put(position, true);

        PlayWindowHelper.refreshPlayContainerList(getPlayWindow());
        // The window shows state 2 while the search runs.
        updatePlayWindowByState(position, 2);

        getM()
                .searchVideoFileList(subChannel, video)
                .subscribe(new SimpleObserver<QvResult<QvSearchMedia>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        setSearchFileDisposable(position, d);
                    }

                    @Override
                    public void onNext(@NonNull QvResult<QvSearchMedia> qvResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        LogUtil.i("搜索完成 position " + position);
                        getVideoPlayer().getIsSearchingArray().put(position, false);
                        int retCode = qvResult.getCode();
                        QvSearchMedia searchMedia = qvResult.getResult();
                        if (retCode == 0 && searchMedia != null) {
                            List<QvMediaFile> fileArrayList = searchMedia.getFileList();
                            if (fileArrayList != null && fileArrayList.size() > 0) {
                                getVideoPlayer().getSearchResultFlagArray().put(position, true);
                                video.setQvData(searchMedia);
                                if (isViewAttached()) {
                                    getV().requestThreeTimeData();
                                    getV().playWithNoWindowChange(position);

                                    // Marks the alarm time on the shaft only when the
                                    // configuration supports it and the search came from an alarm
                                    // jump.
                                    if (AppConfig.IS_SUPPORT_SCALE_MARK_ALARM_TIME && isAlarmJump) {
                                        getV().timeScaleMark();
                                    }

                                    if (AppVariate.isClickPush) {
                                        // The push flag is consumed once; one second later the
                                        // view jumps to the shaft's static calendar.
                                        AppVariate.isClickPush = false;

                                        RxJavaUtils.Wait(1000, () -> {
                                            LogUtil.d("ccccgggg","searchVideoFileList-> 285");
                                            getV().timeValueChangeEnd(TimeScaleShaft.mCalendar);
                                        });
                                    }
                                }
                            } else {
                                dealSearchPlaybackFileFail(position, subChannel, retCode);
                            }
                        } else {
                            dealSearchPlaybackFileFail(position, subChannel, retCode);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        LogUtil.e("searchVideoFileList fail e = " + e.getMessage());
                        getVideoPlayer().getIsSearchingArray().put(position, false);
                        dealSearchPlaybackFileFail(position, subChannel, -1);
                    }
                });
    }

    @Override
    public void seek(QvPlayerCore playerCore, Video video, Calendar calendar) {
        if (!QvPlayerCoreApi.isPlaying(playerCore)) {
            return;
        }
        video.setNeedSendSeekCmd(false);
        playerCore.seekPlayTime(new QvDateTime(calendar));
    }

    @Override
    public void setPlayParams(int position, final QvPlayerCore playerCore, final SubChannel subChannel) {
        if (subChannel == null || playerCore == null) {
            return;
        }
        // 倍速恢复
        SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(position);

        if (!speedCtrl.isNormalForward()) {
            getVideoPlayer().removeSpeedCtrl(position);
            if (isViewAttached() && position == getPlayWindow().getCurrentPosition()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(position));
            }
        }

        //Is it open Hardware decoding?
        if (SpUtil.getInstance().isOpenHardDecoding()) {
            QvJniFunc.openHwdecode(true);
        } else {
            QvJniFunc.openHwdecode(false);
        }
        QvOpenSDK.getInstance().updatePlayCore(playerCore, subChannel.getCid(), subChannel.getId(), subChannel.getPlaybackStream());
        playerCore.setPreConnectTalkConnect(false);
        playerCore.setIsWatchPlayState(false);
        getM().setDeviceCallback(playerCore, new QvPlayerCore.DeviceCallBackImp() {
            @Override
            public void onDeviceHangUp(int hangUpState) {
                if (!isViewAttached()) {
                    return;
                }
                dealDeviceHangUp(playerCore, hangUpState);
            }
        });

        getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());

        boolean isChange = false;
        MyGLSurfaceView surfaceView;
        if (playerCore.getPlayView() == null) {
            surfaceView = new MyGLSurfaceView(getV().getActivity());
            surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDoubleTap() {
                    // Double tap switches to play mode 2 and sets the view to four windows.
                    switchPlayMode(2);
                    if (isViewAttached()) {
                        getV().changeWindowNum(4);
                    }
                }

                @Override
                public void onDown() {
                }
            });
            playerCore.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
        } else {
            surfaceView = (MyGLSurfaceView) playerCore.getPlayView();
        }

        // 取得视频窗口控件
        PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(position);
        // Without a cell for this position the core is configured but play is not started.
        if (playCellLayout == null) {
            LogUtil.e("PlayCellLayout 回放播放窗口初始化异常 position = " + position);
            return;
        }
        MyGLSurfaceView myGLSurfaceView = playCellLayout.getSurfaceView();
        if (myGLSurfaceView == null) {
            playCellLayout.addSurfaceView(surfaceView);
            isChange = true;
        } else {
            // When the cell already holds another surface, it is replaced; any change also resets
            // the window's progress bar.
            if (!surfaceView.equals(myGLSurfaceView)) {
                playCellLayout.removeSurfaceView();
                playCellLayout.addSurfaceView(surfaceView);
                isChange = true;
            }
        }
        if (isChange) {
            getPlayWindow().removeProgressBar(position);
            getV().showPlayWindowProgressBarView(position, true);
        }
        play(playerCore, position);
    }

    @Override
    public void play(QvPlayerCore playerCore, int position) {
        if (!isRetrying(position)) {
            updatePlayWindowByState(position, 2);
        }

        if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
            getV().showDeviceName(getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName());
            getV().showTitle(getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName());
        }

        if (playerCore != null && playerCore.getPlayerState() != 4) {
            if (!QvPlayerCoreApi.isIdle(playerCore)) {
                stopPlayerCore(playerCore);
            }
            Video video = getVideoPlayer().getVideo(position);
            QvSearchMedia searchMedia = video.getQvData();
            if (searchMedia == null) {
                LogUtil.e("play fail.searchMedia == null");
                return;
            }

            playerCore.setWaitToPlay(true);
            playerCore.setPlaybackList(searchMedia);
            // Menu state and the stream label are refreshed only for the current window.
            if (position == getPlayWindow().getCurrentPosition()) {
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showStream(searchMedia.isHaveMultipleStreams(), playerCore.getStream());
            }
            playerCore.startPlay(null);
            playerCore.setIsCleanLastView(false);
        }
        // The screen stays on once any window starts; deleteWindow clears the flag when no core
        // remains.
        if (isViewAttached()) {
            getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void stopAll(boolean stopPlay, boolean stopRecord) {
        if (isViewAttached()) {
            playbackFragment.stopAll(stopPlay, stopRecord);
        }
    }

    @Override
    public void dealStopState(int stopPosition) {
        super.dealStopState(stopPosition);
        if (stopPosition == getPlayWindow().getCurrentPosition()) {
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showPlayWindowRefresh(stopPosition);
            }
        } else {
            getV().showPlayWindowAddBtnView(stopPosition, true);
        }
    }

    @Override
    public void refreshPlay(int position) {
        LogUtil.d("refreshPlay globalPos=" + position);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(position);
        if (subChannel != null && !subChannel.isStop() && playerCore != null) {
            if (playerCore.isRecording()) {
                playerCore.stopRecordVideo();
                if (isViewAttached()) {
                    getV().showRecordSwitchView(position, false);
                }
            }
            reConnectThread(position, mHandler, playerCore, subChannel);
        }
    }

    @Override
    public void reConnectThread(final int globalPos, final Handler handler, final QvPlayerCore playerCore, final SubChannel subChannel) {
        stopPlayerCore(playerCore);

        ThreadPool.getInstance().getDefaultExecutor().execute(() -> {
            handler.post(() -> {
                setPlayParams(globalPos, playerCore, subChannel);
            });
        });
    }

    @Override
    public void searchRecordFileDays(SearchFileDaysParam param) {
        if (param == null || TextUtils.isEmpty(param.getDevUid()) || param.getFileType() == 2) {
            return;
        }
        if (isViewAttached()) {
            getV().showLoading();
        }
        getM().searchRecordFileDays(param, qvResult -> {
            if(!isViewAttached()){
                return;
            }
            if (qvResult.getCode() == 0) {
                count++;
                Map<String, com.haibin.calendarview.Calendar> schemeCalendarMap = ((SearchFileDaysResult) qvResult.getResult()).getSchemeCalendarMap();
                getVideoPlayer().getThreeSchemeCalendarMap().putAll(schemeCalendarMap);
                if (count == 3) {
                    if (isViewAttached()) {
                        getV().hideLoading();
                        getV().showSchemeCalendarView(getVideoPlayer().getThreeSchemeCalendarMap());
                        String currentName = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());
                        HashMap<String, com.haibin.calendarview.Calendar> mMap = new HashMap<>();
                        mMap.putAll(getVideoPlayer().getThreeSchemeCalendarMap());
                        getVideoPlayer().getPlayerCoreAllTimeCalendarMap().put(currentName, mMap);
                        getVideoPlayer().getThreeSchemeCalendarMap().clear();
                        count = 0;
                    }
                }
            }else {
                if (isViewAttached()){
                    getV().hideLoading();
                }
            }
        });
    }

    /**
     * Successful day-search callbacks since the last completed round, compared against 3 in
     * searchRecordFileDays.
     */
    int count = 0;

    @Override
    public void refreshSearchParam(int position, boolean isOpen) {
        if (isViewAttached()) {
            SearchParam searchParam;
            SubDevice subDevice = getVideoPlayer().getChannel(position);
            if (subDevice != null || isOpen) {
                searchParam = getVideoPlayer().getSearchParamList().get(position);
            } else {
                // 打开的新窗口，直接用默认参数
                searchParam = SearchParam.getDefaultInstance();
                getVideoPlayer().getSearchParamList().put(position, searchParam);
            }
            if (isViewAttached()) {
                getV().showSearchParamView(searchParam);
            }
        }
    }

    @Override
    public void shareCancel(String devUid) {
        for (Integer key : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
            if (subChannel != null && subChannel.getCid().equals(devUid)) {
                deleteWindow(key);
            }
        }
    }

    @Override
    public void startReConnectThread(final int globalPos, final QvPlayerCore playerCore, final SubChannel userSn) {
    }

    @Override
    public void correctSingleWindowDigitalZoom(PlayStateResponse playStateResponse) {
        if (mIsPictureMode) {
            return;
        }
        super.correctSingleWindowDigitalZoom(playStateResponse);
    }

    @Override
    public void deleteWindow(final int position) {
        if (!isPictureMode()) {
            final QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(position);
            if (playerCore != null && playerCore.isRecording()) {
                recordSwitch("");
            }
            stopPlayerCore(playerCore, true);
            getVideoPlayer().getChannelMap().remove(position);
            getVideoPlayer().getVideoArray().remove(position);
            getVideoPlayer().getPlayerItemMap().remove(position);
            getV().clearTimeLineMarker();
            getVideoPlayer().removeDevAbility(position);
            // 倍速恢复
            getVideoPlayer().removeSpeedCtrl(position);
            getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(position));

            setCurrentPc(null);

            dealStopState(position);
            getV().showPlayWindowStateBar(position, -1, 5);
            getV().showTimeShaftView(null, null);
            if (getVideoPlayer().getQvPcMap().size() == 0) {
                getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            getV().showBottomMenuEnableState(getBottomMenuEnableState());
            // The same stop-state drawing runs again 500 ms later on mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dealStopState(position);
                    getV().showPlayWindowStateBar(position, -1, 5);
                    getV().showTimeShaftView(null, null);
                }
            }, 500);
        } else {
            if (!getPicturePlayer().getPicIsPlaybacking(position)) {
                return;
            }
            //停止定时任务
            disposeDownloadPicRunnableList(position);
            // Both flags are set before clearing the image so the show loop and download gate stop
            // acting on this window.
            getPicturePlayer().setPicIsPlaybacking(position, false);
            getPicturePlayer().setPicIsPause(position, true);
            ImageView ivPlayView = getPlayWindow().getIvPlayView(position);
            if (ivPlayView != null) {
                ivPlayView.setImageBitmap(null);
            }

            disposeDownloadPicRunnableList(position);

            getVideoPlayer().getChannelMap().remove(position);
            getPicturePlayer().setCurrShowPicIndex(position, 0);
            getV().showTimeShaftView(null, null);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dealStopState(position);
                    getV().showPlayWindowStateBar(position, -1, 5);
                }
            }, 500);
        }
    }
}
