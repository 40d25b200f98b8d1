/*
 * Turns player-core states into per-window UI for a paged player grid: the add button, progress
 * bar, refresh button, state bar and optional background logo. It also drives the recording and
 * audio-listen switches. A 500 ms polling task reads the state of every visible core on the main
 * thread, logs changes in playStatusMap, and wraps each reading in a PlayStateResponse.
 * dealPlayStateResponse then routes those readings to zoom, audio and bottom-menu correction.
 * State and error codes reach updateState through updatePlayWindowByState or dealDeviceHangUp, and
 * updateState picks one of the deal*State handlers. PlayWindow and VideoPlayer are built in
 * onStart or lazily by their getters, and preview and playback behaviour is split by instanceof
 * checks.
 */
package com.taltalia.eye.play.ui.presenter;

import android.os.Handler;

import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.presenter.QvPlayerCoreBasePresenter;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class PlayWindowBasePresenterQv<M extends PlayWindowBaseContractQv.Model, V extends PlayWindowBaseContractQv.View>
    extends QvPlayerCoreBasePresenter<M, V>
    implements PlayWindowBaseContractQv.Presenter, PlayWindow.OnWindowNumChangeListener {

  /**
   * Holds the per-position maps of player cores, channels, player items, the reconnect list and
   * the search flags read throughout this class. It is created in onStart or on the first
   * getVideoPlayer call.
   */
  private VideoPlayer mVideoPlayer; // 视频播放器
  /**
   * Tracks window count, page, current position, PTZ and zoom mode, and the background state of
   * each window. It is built from the view's paged grid, so it stays null while no view is
   * attached.
   */
  private PlayWindow mPlayWindow; // 播放窗口
  /**
   * Last state logged for each window position, so that showPlayStatus logs, and calls
   * onPlayComplete, only when a window's state actually changes.
   */
  private Map<Integer, Integer> playStatusMap = new HashMap<>(); // 窗口播放状态
  protected boolean isPlayStateTaskRun = false; // 判断播放状态后台逻辑是否已启动
  /**
   * While true, neither audioSwitch nor correctAudioPlay starts listening, and
   * setTelephoneStatus(true) stops any listening on the current core.
   */
  protected boolean telephoneStatus; // 电话状态
  private ChoiceMode mDevChoiceMode = ChoiceMode.MULTIPLE; // 选择模式
  protected boolean isChangeScreen = false;// 是否点击了切换单画面/多画面按钮
  /**
   * A Handler built with no arguments binds to the looper of the thread that constructs the
   * presenter.
   */
  protected Handler mHandler = new Handler();
  /**
   * Holds the subscription of the polling task. clear() disposes it but keeps the composite
   * usable, so the task can be started again.
   */
  protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();
  /**
   * Bitrate last reported to the state responses: the core's value divided by 1000. It is
   * resampled only on every fifth 500 ms tick (about every 2.5 s) while the state is 4, and
   * otherwise the previous value is sent again.
   */
  int streamBitRate = 0;

  public PlayWindowBasePresenterQv(M m, V v) {
    super(m, v);
  }

  @Override
  public void onStart() {
    // The super call runs first, then the window and then the player are built; initPlayWindow
    // needs the view to be attached at this point.
    super.onStart();
    initPlayWindow();
    initVideoPlayer();
  }

  /**
   * Hook called by showPlayStatus when a window's logged state changes to 4, the state updateState
   * labels as playing. It is empty here.
   */
  protected void onPlayComplete(int pos) {
  }

  /**
   * Toggles recording on the current window's core. When the core is not recording, recording
   * starts only if the core is playing and storage permission is granted; otherwise the recording
   * at that position is stopped and its file is shown.
   */
  @Override
  public void recordSwitch(final String fileName) {
    QvPlayerCore qvPc = getCurrentPc();
    // The position is captured before the asynchronous permission callback, so the result lands on
    // the window that was current at the tap even if the selection moves.
    final int pos = getPlayWindow().getCurrentPosition();
    if (qvPc == null) {
      return;
    }
    if (!qvPc.isRecording()) {
      // 开始录像
      if(!currentPcIsPlaying()){
        return;
      }
      QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
        // In playback, a video at this position that is not normal playback cannot be recorded, so
        // only a message is shown.
        if ((this instanceof PlaybackPresenterQv) && !getVideoPlayer().isNormalPlayback(pos)) {
          // 提示不支持tf回放录像
          getV().showMessage(R.string.key_not_support_playback_record);
          return;
        }
        String dirPath = AppVariate.getVideoPath();
        String timeFileName = null;
        // The name comes from the caller's name and whether the core writes AVI; for AVI, the part
        // before the first dot is used for the thumbnail, so "abc.avi" gives a thumbnail named
        // "abc".
        timeFileName = QvPlayerCoreApi.getVideoFileName(fileName, qvPc.isAvi());
        if (qvPc.isAvi()){
          String fName = timeFileName.split("\\.")[0];
          thumbnailShot(fName);
        }
        // Stored per window so the stop path can show that window's finished file. The field holds
        // the last started recording only.
        file = dirPath + timeFileName;
        recordFileMap.put(pos, file);

        // Zero means recording started. Any other code stops the core's recording at once and
        // shows the default failure text with the code appended, for example " (-5)".
        int result = qvPc.startRecordVideo(dirPath, timeFileName);
        if (result == 0) {
          if (isViewAttached()) {
            getV().showRecordSwitchView(pos, true);
          }
        } else {
          qvPc.stopRecordVideo();
          if (isViewAttached()) {
            String tip = getString(R.string.sdk_err_default_fail)
                + " (" + result + ")";
            getV().showMessage(tip);
          }
        }
      });
    } else {
      // Uses the file stored for this position; when none is stored, it falls back to the last
      // started file held in the field.
      stopRecord(pos, qvPc, recordFileMap.containsKey(pos) ? recordFileMap.get(pos) : file);
    }
  }

  String file;
  /**
   * File path of the last recording started at each window position. A new recording at a position
   * overwrites the entry, and nothing here removes entries.
   */
  private Map<Integer, String> recordFileMap = new HashMap<>();
  /**
   * Acts only while the core is recording. A stop result of 0 shows the end message and opens the
   * finished file; -1000 shows the invalid-record message; any other code shows the operation
   * failure with the code. The bottom switch is reset only if pos is the current window; otherwise
   * only that window's record icon is hidden.
   */
  @Override
  public void stopRecord(int pos, QvPlayerCore qvPc, String file) {
    if (qvPc != null && qvPc.isRecording()) {
      //停止录像成功，弹出提示
      int i = qvPc.stopRecordVideo();
      // The core has already been stopped at this point, so a detached view skips only the
      // messages and icons.
      if (!isViewAttached()) {
        return;
      }
      String result;
      switch (i) {
        case 0:
          result = getString(com.taltalia.core.R.string.end_record);
          getV().showVideoPicture(file);
          break;
        case -1000:
          result = getString(com.taltalia.core.R.string.play_record_fail_valid);
          break;
        default:
          result = getString(com.taltalia.core.R.string.operation_fail)
              + " (" + i + ")";
          break;
      }
      getV().showSaved(result);
      if (pos == getPlayWindow().getCurrentPosition()) {
        getV().showRecordSwitchView(pos, false);
      } else {
        getV().showPlayWindowRecordIconView(pos, false);
      }
    }
  }

  @Override
  public void stopAllRecord() {
    if (getVideoPlayer().getQvPcMap().size() > 0) {
      // Runs on an io thread: every core is paused first, and each one found recording is then
      // stopped and its position emitted. The main-thread observer resets the record switch and
      // shows a toast once for each emitted position.
      Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
              for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap()
                  .entrySet()) {
                // 先暂停播放
                pausePlayerCore(entry.getValue());
                if (QvPlayerCoreApi.isRecording(entry.getValue())) {
                  entry.getValue().stopRecordVideo();
                  emitter.onNext(entry.getKey());
                }
              }
            }
          }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer pos) {
              if (isViewAttached()) {
                getV().showRecordSwitchView(pos, false);
                ToastUtils.showS(R.string.end_record);
              }
            }
          });
    }
  }

  @Override
  public void dealDeviceHangUp(QvPlayerCore qvPc, int hangUpType) {
    // The core's address is mapped back to its window position, and an unknown address (negative
    // position) is ignored. The model converts the hang-up type into a play-state error code,
    // which goes through the normal state handling.
    if (getVideoPlayer().getQvPcMap().size() > 0 && qvPc != null) {
      final int position = getVideoPlayer().getPcPosByPCamera(qvPc.getAddr());
      if (position < 0) {
        return;
      }
      LogUtil.d(" hangUp type = " + hangUpType);
      updatePlayWindowByState(position,
          ((PlayWindowBaseContractQv.Model)getM()).convertHangUpTypeToPlayStateError(hangUpType));
    }
  }

  /**
   * Handles state 0: the recording icon is hidden, the picture cleared and the add button shown,
   * and the logo is updated with state 0 unless playback is in picture mode.
   */
  protected void dealReadyState(final int pos) {
    dealHideRecordIcon(pos);
    if (isViewAttached()) {
      getV().clearPlayView(pos);
      getV().showPlayWindowAddBtnView(pos, true);
      getV().showPlayWindowProgressBarView(pos, false);
      getV().showPlayWindowRefreshBtnView(pos, false);
      if (!isPlaybackPictureMode()) {
        dealWindowBgLogoState(pos, 0);
      }
    }
  }

  /**
   * Hides the icon only; the core's recording is left running.
   */
  private void dealHideRecordIcon(int pos) {
    QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(pos);
    if (QvPlayerCoreApi.isRecording(qvPc)) {
      if (isViewAttached()) {
        getV().showPlayWindowRecordIconView(pos, false);
      }
    }
  }

  /**
   * Handles state 19: the progress bar is shown while the add and refresh buttons are hidden.
   */
  public void dealBufferState(final int pos) {
    if (isViewAttached()) {
      getV().showPlayWindowAddBtnView(pos, false);
      getV().showPlayWindowProgressBarView(pos, true);
      getV().showPlayWindowRefreshBtnView(pos, false);
      if (!isPlaybackPictureMode()) {
        dealWindowBgLogoState(pos, 19);
      }
    }
  }

  /**
   * True only for a playback presenter in picture mode; every deal*State handler skips the
   * background logo update in that case.
   */
  private boolean isPlaybackPictureMode() {
    return this instanceof PlaybackPresenterQv && ((PlaybackPresenterQv) this).isPictureMode();
  }

  /**
   * Handles state 2 with the same button layout as buffering, but passes logo state 2.
   */
  public void dealConnectingState(int pos, SubChannel subChannel) {
    if (isViewAttached()) {
      getV().showPlayWindowAddBtnView(pos, false);
      getV().showPlayWindowProgressBarView(pos, true);
      getV().showPlayWindowRefreshBtnView(pos, false);
      if (!isPlaybackPictureMode()) {
        dealWindowBgLogoState(pos, 2);
      }
    }
  }

  /**
   * Handles state 4: the position leaves the reconnect list, since it is now playing, and the
   * window background view is removed.
   */
  protected void dealPlayingState(final int pos) {
    getVideoPlayer().getReconnectList().delete(pos);
    if (isViewAttached()) {
      getV().showPlayWindowAddBtnView(pos, false);
      getV().showPlayWindowProgressBarView(pos, false);
      getV().showPlayWindowRefreshBtnView(pos, false);
      getV().removeWindowBgcView(pos);
      if (!isPlaybackPictureMode()) {
        dealWindowBgLogoState(pos, 4);
      }
    }
  }

  /**
   * Handles state 5. Playback windows that are still waiting to play return early, so the state
   * bar alone shows "connecting".
   */
  public void dealStopState(final int pos) {
    dealHideRecordIcon(pos);
    QvBasePlayCore qvPc = getVideoPlayer().getQvPc(pos);
    SubChannel subChannel = getVideoPlayer().getChannel(pos);

    if (isWaitToPlay(pos)) {
      return;
    }

    if (isViewAttached()) {
      if (qvPc != null) {
        getPlayWindow().isAllStop();
      }
      // The add button shows if all windows are stopped, there is no core, the core is marked to
      // clean its last view, there is no channel or the channel is stopped, or (in playback only)
      // the video at pos has null data or a count of 0 or less.
      boolean isShowAddBtn =
              getPlayWindow().isAllStop() || qvPc == null || qvPc.isCleanLastView() || subChannel == null || subChannel.isStop() ||
                      (this instanceof PlaybackPresenterQv && (getVideoPlayer().getVideo(pos).getQvData() == null
                              || getVideoPlayer().getVideo(pos).getQvData().getCount() <= 0));
      getV().showPlayWindowAddBtnView(pos, isShowAddBtn);
      getV().showPlayWindowProgressBarView(pos, false);
      getV().showPlayWindowRefreshBtnView(pos, false);
      getV().removeWindowBgcViewNoChannel(pos);
      if (!isPlaybackPictureMode()) {
        dealWindowBgLogoState(pos, 5);
      }
    }
  }

  /**
   * Applies to playback only. It is true while pos is searching, or when a search result is
   * flagged and both the channel's cid and id differ from the core's cid and channel number; &&
   * binds tighter than ||, so the last test belongs to the second branch.
   */
  private boolean isWaitToPlay(int pos) {
    QvPlayerCore qvPc = getVideoPlayer().getQvPc(pos);
    SubChannel subChannel = getVideoPlayer().getChannel(pos);

    if (this instanceof PlaybackPresenterQv) {
      boolean isSearching = getVideoPlayer().getIsSearchingArray().get(pos);
      boolean isSearchResult = getVideoPlayer().getSearchResultFlagArray().get(pos);

      if (isSearching
              || (isSearchResult
              && qvPc != null
              && subChannel != null
              && !subChannel.getCid().equals(qvPc.getCid()))
              && (subChannel.getId() != qvPc.getChannelNo())) {
        return true;
      }

    }
    return false;
  }

  /**
   * Shows the failure layout: picture cleared, refresh button on. The core is marked to clean its
   * last view, which later makes dealStopState show the add button and lets dealWindowBgLogoState
   * choose the idle logo.
   */
  protected void dealPlayFailState(int pos, boolean isShowRetry) {
    dealHideRecordIcon(pos);
    if (isViewAttached()) {
      getV().clearPlayView(pos);
      QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(pos);
      if (qvPc != null) {
        qvPc.setIsCleanLastView(true);
      }
      getV().showPlayWindowAddBtnView(pos, false);
      getV().showPlayWindowProgressBarView(pos, false);
      getV().showPlayWindowRefreshBtnView(pos, true);
      getV().removeWindowBgcViewNoChannel(pos);
      if (!isPlaybackPictureMode()) {
        dealWindowBgLogoState(pos, 3);
      }
    }
  }

  /**
   * Resumes the paused core at pos rather than showing a paused layout, and does nothing while the
   * view is detached.
   */
  public void dealPauseState(int pos) {
    if (isViewAttached()) {
      QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(pos);
      if (pc != null) {
        resumePlayerCore(pc);
      }
    }
  }

  /**
   * Central mapping from state code to a message resource and one deal*State handler; msgId stays
   * -1 when no text applies. The state bar is then always refreshed if attached. Finally, states 2
   * and 4 are remembered on the channel: the first 4 passes false to downloadSurfaceBgcView and
   * then stores 4, so later ticks of 4 pass true. State 5 resets both values to -1.
   */
  private void updateState(int pos, int state, SubChannel subChannel) {
    int msgId = -1;
    boolean singRetry = false;
    switch (state) {
      case -2:
        msgId = R.string.sdk_err_tiemout;
        singRetry = true;
        dealPlayFailState(pos, singRetry);
        break;
      case -36:
      case -16:
        msgId = R.string.NPC_D_MPI_MON_ERROR_REJECT_ACCESS;
        dealPlayFailState(pos, singRetry);
        break;
      case 401:
        msgId = R.string.key_check_code_code_error;
        dealPlayFailState(pos, singRetry);
        break;
      case -37:
        msgId = R.string.key_preview_status_camera_close;
        dealPlayFailState(pos, singRetry);
        break;
      case 19:
        msgId = R.string.buffering;
        dealBufferState(pos);
        break;
      case 6:
        msgId = R.string.pause;
        break;
      case 4:
        msgId = R.string.playing;
        dealPlayingState(pos);
        if (subChannel != null) {
          getV().downloadSurfaceBgcView(subChannel, subChannel.getPlayerStatePlaying() == state);
        }
        break;
      case 5:
        // Preview shows the stop text; playback shows "connecting" only while the window is still
        // waiting to play, and otherwise no text.
        if (this instanceof PreviewPresenterQv) {
          msgId = R.string.stop;
        } else {
          msgId = isWaitToPlay(pos) ? R.string.connecting : -1;
        }
        dealStopState(pos);
        if (subChannel != null) {
          subChannel.setPlayerStateConnecting(-1);
          subChannel.setPlayerStatePlaying(-1);
        }
        break;
      case 0:
        if (this instanceof PreviewPresenterQv) {
          msgId = R.string.ready;
        }
        dealReadyState(pos);
        break;
      case 2:
        msgId = R.string.connecting;
        if (subChannel != null) {
          getV().addWindowBgcView(pos, subChannel,
              subChannel.getPlayerStateConnecting() == state);
          dealConnectingState(pos, subChannel);
        }
        break;
      case -47:
        msgId = R.string.connect_fail;
        dealPlayFailState(pos, false);
        break;
      case -41:
        msgId = R.string.sdk_err_channel;
        dealPlayFailState(pos, false);
        break;
      case -40:
        msgId = R.string.sdk_err_no_support_stream;
        dealPlayFailState(pos, true);
        break;
      case -42:
        msgId = R.string.notSupportStream;
        dealPlayFailState(pos, true);
        break;
      case -43:
        msgId = R.string.sdk_err_video_encode;
        dealPlayFailState(pos, true);
        break;
      case -27:
        msgId = R.string.Device_connect_limit;
        dealPlayFailState(pos, true);
        break;
      case -28:
        msgId = R.string.networkerro;
        dealPlayFailState(pos, true);
        break;
      case -44:
        msgId = R.string.sdk_err_zero_chn_no_config;
        dealPlayFailState(pos, true);
        break;
      case -45:
        msgId = R.string.sdk_err_share_no_permission;
        dealPlayFailState(pos, true);
        break;
      case -46:
        msgId = R.string.sdk_err_share_no_period;
        dealPlayFailState(pos, true);
        break;

      case -122:
        msgId = R.string.sdk_err_digital_channel_no_connect;
        dealPlayFailState(pos, true);
        break;
      case -121:
        msgId = R.string.sdk_err_digital_channel_connecting;
        dealPlayFailState(pos, true);
        break;
      case -120:
        msgId = R.string.sdk_err_digital_channel_authen;
        dealPlayFailState(pos, true);
        break;
      case -124:
        msgId = R.string.sdk_err_digital_channel_resource_lack;
        dealPlayFailState(pos, true);
        break;
      case -123:
        msgId = R.string.sdk_err_digital_channel_upgrading;
        dealPlayFailState(pos, true);
        break;
      case -29:
        // Cloud-flagged channels get PASS_ERROR with no retry, and a missing ability gets
        // connect_fail. Otherwise the ability index is previewStream - 1, so stream 2 checks index
        // 1: supported gives connect_fail, unsupported gives notSupportStream for stream 3 and
        // sdk_err_no_support_stream for the rest, both with retry set.
        SubChannel channel1 = getVideoPlayer().getChannel(pos);// 当前数据有可能已经被清空了
        if (channel1 != null) {
          if (channel1.isHsCloudDevice()) {
            msgId = R.string.PASS_ERROR;
          } else {
            QvChannelAbility channelAbility = channel1.getChannelAbility();
            if (channelAbility == null) {
              msgId = R.string.connect_fail;
            } else {
              int previewStream = channel1.getPreviewStream();
              if (channelAbility.getSupportStatus(previewStream - 1)) {
                msgId = R.string.connect_fail;
                singRetry = true;
              } else {
                msgId = previewStream == 3 ?
                    R.string.notSupportStream : R.string.sdk_err_no_support_stream;
                singRetry = true;
              }
            }
          }
        } else {
          msgId = R.string.connect_fail;
        }
        dealPlayFailState(pos, singRetry);
        break;
      default:
        // For any other code, a device that is neither IP nor bound to a server gets PASS_ERROR
        // with the retry flag false; all other cases get connect_fail with the flag true.
        SubDevice subDevice = getVideoPlayer().getChannel(pos);
        if (subDevice != null && subDevice.getDevice() != null && !subDevice.getDevice()
            .isIpOrBindToServer()) {
          msgId = R.string.PASS_ERROR;
          dealPlayFailState(pos, false);
        } else {
          msgId = R.string.connect_fail;
          dealPlayFailState(pos, true);
        }
        break;
    }

    // Sent even when msgId is -1, so the view receives the raw state together with "no text".
    if (isViewAttached()) {
      getV().showPlayWindowStateBar(pos, msgId, state);
    }

    if (subChannel != null) {
      // Only a change is stored, which keeps the "already in this state" flag true for repeated
      // ticks of the same state.
      if (state == 2 && subChannel.getPlayerStateConnecting() != state) {
        subChannel.setPlayerStateConnecting(state);
      } else if (state == 4 && subChannel.getPlayerStatePlaying() != state) {
        subChannel.setPlayerStatePlaying(state);
      }
    }
  }

  @Override
  public void dealWindowBgLogoState(int pos, int state) {
    // Does nothing unless the custom window background is enabled in AppConfig.
    if (!AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
      return;
    }
    int bgIconState;
    int playWindowBgState = getPlayWindow().getWindowBgState(pos);
    switch (state) {
      // Ready and stop give 2 when the idle background is enabled and the core is absent or marked
      // to clean, and 1 otherwise; playing gives 0, and every other state (buffering, connecting,
      // failure) gives 1.
      case 0:
      case 5:
        QvBasePlayCore playerCore = getVideoPlayer().getQvPc(pos);
        boolean isRemoveBg =
            playerCore == null || playerCore.isCleanLastView();
        if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE && isRemoveBg) {
          bgIconState = 2;
        } else {
          bgIconState = 1;
        }
        break;
      case 4:
        bgIconState = 0;
        break;
      default:
        bgIconState = 1;
        break;
    }
    dealWindowBgUpdate(pos, playWindowBgState, bgIconState);
  }

  private void dealWindowBgUpdate(int pos, int srcState, int targetState) {
    // The target is stored even while detached, so the window keeps its background state for
    // later.
    getPlayWindow().putWindowBgState(pos, targetState);
    if (isViewAttached()) {
      getV().showPlayWindowBgLogoView(pos, targetState);
    }
  }

  /**
   * 修正播放器音频播放
   */
  private void correctAudioPlay(int pos) {
    // 首个需要开启语音的pc
    QvPlayerCore needStartPc = null;

    // Keeps at most one core listening. A playing or paused core at any other position stops
    // listening, and the current one stops if its item no longer wants audio, unless it is
    // talking. Starting is deferred until after the loop, so the other cores are stopped first.
    for (Integer i : getVideoPlayer().getQvPcMap().keySet()) {
      QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(i);
      if (QvPlayerCoreApi.isPlaying(qvPc) || QvPlayerCoreApi.isPause(qvPc)) {
        boolean needListen = getVideoPlayer().getPlayerItem(i).isNeedAudio();
        if (i == pos) {
          // 当前pc需要开启语音
          if (needListen) {
            // 判断pc是否处理语音下状态
            if (!qvPc.isListening() && !qvPc.isTalking() && !telephoneStatus) {
              needStartPc = qvPc;
            }
          } else {
            if (qvPc.isListening() && !qvPc.isTalking()) {
              qvPc.stopListen();
            }
          }
        } else {
          if (qvPc.isListening()) {
            qvPc.stopListen();
          }
        }
      }
    }

    if (needStartPc != null && !needStartPc.isListening() && !needStartPc.isTalking()
            && !telephoneStatus) {
      needStartPc.startListen();
    }
  }

  /**
   * 校正底栏状态
   */
  protected void correctBottomMenuStatus(int pos) {
    // The audio switch shows on only when listening without talking; both switches show off when
    // the current core is neither playing nor paused.
    if (!isViewAttached()) {
      return;
    }
    if (currentPcIsPlaying() || currentPcIsPause()) {
      getV().showAudioSwitchView(getCurrentPc().isListening() && !getCurrentPc().isTalking());

      getV().showRecordSwitchView(pos, getCurrentPc().isRecording());
    } else {
      getV().showAudioSwitchView(false);

      getV().showRecordSwitchView(pos, false);
    }
  }

  /**
   * 开关音频监听
   */
  @Override
  public void audioSwitch() {
    // Opening audio is refused during a phone call. On success, the wish is saved on the player
    // item, so later ticks of correctAudioPlay keep the same setting for that window.
    if (currentPcIsPlaying() || currentPcIsPause()) {
      final int currentPosition = getPlayWindow().getCurrentPosition();

      final boolean isNeedOpen = !getCurrentPc().isListening();
      if (isNeedOpen && telephoneStatus) {
        getV().showMessage(R.string.key_is_phone_calling);
        return;
      }

      ((PlayWindowBaseContractQv.Model) getM()).switchAudio(getCurrentPc(), isNeedOpen)
              .subscribe(new CustomObserver<Integer>(this) {
                @Override
                public void onCustomNext(Integer integer) {
                  super.onCustomNext(integer);
                  getVideoPlayer().getPlayerItem(currentPosition).setNeedAudio(isNeedOpen);
                  if (isViewAttached()) {
                    getV().showAudioSwitchView(isNeedOpen);
                  }
                }
              });
    }
  }

  /**
   * 校正单窗口数字变焦
   *
   * @param updatePlayStateResponse 播放状态
   */
  @Override
  public void correctSingleWindowDigitalZoom(PlayStateResponse updatePlayStateResponse) {
    // With one window and state 4 or 6, mode 0 is applied to the response's position if the window
    // is in normal mode, or zoomed on another position. Every other state, and any multi-window
    // layout, applies mode 2.
    if (getPlayWindow().getWindowNum() == 1) {
      if ((updatePlayStateResponse.getPlayState() == 4 || updatePlayStateResponse
          .getPlayState() == 6)
      ) {
        if (getPlayWindow().isNormalMode() || (getPlayWindow().isDigitalZoomMode()
            && updatePlayStateResponse.getGlobalPos() != getPlayWindow().getZoomPosition())) {
          switchPlayMode(0, updatePlayStateResponse.getGlobalPos());
        }
      } else {
        switchPlayMode(2);
      }
    } else {
      switchPlayMode(2);
    }
  }

  private void dealPlayStateResponse(PlayStateResponse playStateResponse) {
    if (playStateResponse == null) {
      return;
    }
    // Code 1 updates the all-stop icon, code 0 runs the state corrections and code 3 applies mode
    // 2; other codes are ignored.
    int playWatchType = playStateResponse.getCode();
    switch (playWatchType) {
      case 1:
        if (isViewAttached()) {
          getV().showAllStopIconView(playStateResponse.isAllStop());
        }
        break;
      case 0:
        dealPlayStateChange(playStateResponse);
        break;
      case 3:
        switchPlayMode(2);
        break;
      default:
        break;
    }
  }

  protected void dealPlayStateChange(PlayStateResponse playStateResponse) {
    // The corrections run in this order: zoom first, then audio and the bottom menu, which read
    // the current position after the zoom step.
    if (getPlayWindow().isChangeWindow()) {// 切换单/多画面时,不进行操作
      return;
    }
    // 单窗口数字变焦
    correctSingleWindowDigitalZoom(playStateResponse);
    int currentPosition = getPlayWindow().getCurrentPosition();
    // 校正音频播放
    correctAudioPlay(currentPosition);
    // 校正底栏显示状态
    correctBottomMenuStatus(currentPosition);
  }

  private void dealWatchPlayState(Long aLong) {
    // Skipped while windows are being switched or when no cores exist.
    if (getPlayWindow().isChangeWindow() || getVideoPlayer().getQvPcMap().size() <= 0) {
      return;
    }
    int currentPosition = getPlayWindow().getCurrentPosition();
    int windowNum = getPlayWindow().getWindowNum();
    int currentPageNum = getPlayWindow().getCurrentPage();
    QvPlayerCore currentPc = getCurrentPc();

    // In PTZ, zoom or single-window mode, only the current core is read. If it is neither playing
    // nor paused, PTZ mode is left through code 3, and the tick ends when there is no core at all.
    if (getPlayWindow().isPtzMode() || getPlayWindow().isDigitalZoomMode()
        || windowNum == 1) {
      if (currentPc == null || (!QvPlayerCoreApi.isPlaying(currentPc)
          && !QvPlayerCoreApi.isPause(currentPc))) {
        if (getPlayWindow().isPtzMode()) {
          dealPlayStateResponse(new PlayStateResponse(3));
        }
        if (currentPc == null) {
          return;
        }
      }
      int playerState = currentPc.getPlayerState();
      // The tick count is a multiple of 5 every 2.5 s, which throttles the bitrate sampling.
      if (playerState == 4 && aLong % 5 == 0) {
        streamBitRate = (int) currentPc.getPlayerStreamBitRate() / 1000;
      }
      showPlayStatus(currentPosition, playerState);
      dealPlayStateResponse(new PlayStateResponse(0, playerState, getPlayWindow().getCurrentPosition(),
          streamBitRate));
      // The all-stop icon is shown when the current core is stopped and at least one channel is
      // assigned.
      if (playerState == 5 && !getVideoPlayer().getChannelMap()
          .isEmpty()) {// 修正底部全停显示
        dealPlayStateResponse(new PlayStateResponse(1, true));
      } else {
        dealPlayStateResponse(new PlayStateResponse(1, false));
      }
    } else if (getPlayWindow().isNormalMode()) {
      boolean allStop = true;
      for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
        int key = entry.getKey();
        QvPlayerCore value = entry.getValue();

        // Only positions on the current page are read; with 4 windows on page 1, keys 4 to 7 pass.
        if (value == null
            || key < windowNum * currentPageNum
            || key >= windowNum * (currentPageNum + 1)) {
          continue;
        }
        int playerState = value.getPlayerState();
        showPlayStatus(key, playerState);
        if (key == currentPosition && playerState == 4
            && aLong % 5 == 0) {
          streamBitRate = (int) currentPc.getPlayerStreamBitRate() / 1000;
        }
        dealPlayStateResponse(new PlayStateResponse(0,
            playerState, key, streamBitRate));
        // Any visible core that is not idle, or an empty channel map, clears allStop.
        if (!QvPlayerCoreApi.isIdle(value) || getVideoPlayer().getChannelMap().isEmpty()) {
          allStop = false;
        }
      }
      dealPlayStateResponse(new PlayStateResponse(1, allStop));
    }
  }

  private void showPlayStatus(int pos, int status) {
    Integer streamStatusPre = playStatusMap.get(pos);
    // A first reading or a changed state is logged and stored; a repeated state returns here, so
    // onPlayComplete fires once for each change to 4.
    if (streamStatusPre == null || streamStatusPre != status) {// 记录上一次播放状态
      playStatusMap.put(pos, status);
      LogUtil.i("play status===> pos: " + pos + " , status: " + status);
    } else {
      return;
    }

    if (status == 4) {
      onPlayComplete(pos);
    }
  }

  @Override
  public void startWatchPcPlayStateBackTask() {
    // Emits ticks numbered from 0 every 500 ms and handles them on the main thread; errors and
    // completion are ignored.
    Observable
            .interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {

              @Override
              public void onSubscribe(Disposable d) {
                mWatchPlayStateDisposable.add(d);
              }

              @Override
              public void onNext(Long aLong) {
                dealWatchPlayState(aLong);
              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });
  }

  @Override
  public void stopWatchPcPlayStateBackTask() {
    // Disposes the polling subscriptions.
    mWatchPlayStateDisposable.clear();
  }

  private void initPlayWindow() {
    if (isViewAttached()) {
      mPlayWindow = new PlayWindow(getV().getPagedGrid());
      // Preview listens to window-count changes itself; any other presenter passes its view, which
      // must therefore be a PlaybackFragmentQv or the cast fails.
      if (this instanceof PreviewPresenterQv) {
        mPlayWindow.setOnWindowNumChangeListener(this);
      } else {
        mPlayWindow.setOnWindowNumChangeListener((PlaybackFragmentQv) getV());
      }
    } else {
      LogUtil.e("not attach");
    }
  }

  private void initVideoPlayer() {
    mVideoPlayer = new VideoPlayer();
  }

  public ChoiceMode getDevChoiceMode() {
    return mDevChoiceMode;
  }

  @Override
  public void setDevChoiceMode(ChoiceMode choiceMode) {
    this.mDevChoiceMode = choiceMode;
  }

  @Override
  public void setTelephoneStatus(boolean telephoneStatus) {
    this.telephoneStatus = telephoneStatus;
    // Entering a call stops listening at once on the current core; leaving a call restarts nothing
    // here, but the next correctAudioPlay tick may restart it.
    if (telephoneStatus && getCurrentPc() != null && getCurrentPc().isListening()) {
      getCurrentPc().stopListen();
    }
  }

  @Override
  public void updatePlayWindowByState(int player, int playState, SubChannel subChannel) {
    updateState(player, playState, subChannel);
  }

  @Override
  public void updatePlayWindowByState(int player, int playState) {
    // Looks up the channel for this position and then applies the same state handling.
    SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(player);
    updateState(player, playState, subChannel);
  }

  public void refreshDevice() {
  }

  /**
   * Shows only the refresh button for the window at pos.
   */
  protected void showIpcOrIotState(int pos) {
    getV().showPlayWindowAddBtnView(pos, false);
    getV().showPlayWindowProgressBarView(pos, false);
    getV().showPlayWindowRefreshBtnView(pos, true);
  }

  @Override
  public void setIsChangeScreen(boolean bl) {
    this.isChangeScreen = bl;
  }

  @Override
  public boolean getIsChangeScreen() {
    return isChangeScreen;
  }

  @Override
  public VideoPlayer getVideoPlayer() {
    if (mVideoPlayer == null) {
      initVideoPlayer();
    }
    return mVideoPlayer;
  }

  @Override
  public PlayWindow getPlayWindow() {
    // Retries the build on each call, and returns null while no view is attached.
    if (mPlayWindow == null) {
      initPlayWindow();
    }
    return mPlayWindow;
  }

  @Override
  public boolean isPtzMode() {
    return PlayWindowHelper.isPtzMode(getPlayWindow());
  }

  @Override
  public boolean isDigitalZoomMode() {
    return PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
  }

  @Override
  public boolean switchPlayMode(int toPlayMode) {
    // Passes -1 as the position.
    return switchPlayMode(toPlayMode, -1);
  }
}
