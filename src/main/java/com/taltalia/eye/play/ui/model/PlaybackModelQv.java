/*
 * Backs the playback screen's model layer. It supplies fixed speed-step tables, and it reads and
 * updates favorites groups from the app database on the io scheduler, delivering results on the
 * main thread. It forwards speed and window-mode changes to player cores and downloads picture
 * files for picture playback. The picture download workers poll the shared PicturePlayer state,
 * such as playing, paused, dragging, shown index and task id, so a change made by the UI thread
 * stops or skips a download. Device deletion and record or file searches are handed to SDK and
 * helper APIs.
 */
package com.taltalia.eye.play.ui.model;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.handler.LoadHandler;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlaybackModelQv extends PlayWindowBaseModelQv implements PlaybackContractQv.Model {
    /**
     * Per-window picture playback state and download executors; onStart replaces it with a fresh
     * instance, so state held from before a restart is dropped.
     */
    private PicturePlayer mPicturePlayer;

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the base start so the picture player is ready before any download can be
        // queued.
        initPicturePlayer();
    }

    private void initPicturePlayer() {
        mPicturePlayer = new PicturePlayer();
    }

    /**
     * Creates the player lazily if it is used before onStart; the download tasks call this getter
     * on every check, so they see a replacement made by onStart mid-download.
     */
    @Override
    public PicturePlayer getPicturePlayer() {
        if (mPicturePlayer == null) {
            initPicturePlayer();
        }
        return mPicturePlayer;
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArrIpc() {
        // Each call builds a new array, so a caller may change its copy freely; all forward tables
        // use 1 as the first SpeedCtrl argument, and all rewind tables use -1.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(1, -4, "x\u00bc"),
                new SpeedCtrl(1, -2, "x\u00bd"),
                new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4")
        };

        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArrNvr() {
        // Same steps as the IPC table with one more step, 8, at the top.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(1, -4, "x\u00bc"),
                new SpeedCtrl(1, -2, "x\u00bd"),
                new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4"),
                new SpeedCtrl(1, 8, "x8")
        };

        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArr() {
        // Same five entries as the IPC table.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(1, -4, "x\u00bc"),
                new SpeedCtrl(1, -2, "x\u00bd"),
                new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4")
        };

        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArrHs() {
        // Starts at 1 and rises to 16, with no negative second arguments, unlike the IPC, NVR and
        // default forward tables.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4"),
                new SpeedCtrl(1, 8, "x8"),
                new SpeedCtrl(1, 16, "x16")
        };

        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlNoSkipArr() {
        // Four steps from 1 to 8.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4"),
                new SpeedCtrl(1, 8, "x8")
        };

        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getRewindSpeedCtrlArr() {
        // Shortest rewind table, three steps up to 4.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(-1, 1, "x1"),
                new SpeedCtrl(-1, 2, "x2"),
                new SpeedCtrl(-1, 4, "x4")
        };

        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getRewindSpeedCtrlArrNvr() {
        // Rewind steps up to 8.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(-1, 1, "x1"),
                new SpeedCtrl(-1, 2, "x2"),
                new SpeedCtrl(-1, 4, "x4"),
                new SpeedCtrl(-1, 8, "x8")
        };

        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getRewindSpeedCtrlArrHs() {
        // Rewind steps up to 16, matching the top of the forward table of the same suffix.
        SpeedCtrl[] speedCtrlArr = {
                new SpeedCtrl(-1, 1, "x1"),
                new SpeedCtrl(-1, 2, "x2"),
                new SpeedCtrl(-1, 4, "x4"),
                new SpeedCtrl(-1, 8, "x8"),
                new SpeedCtrl(-1, 16, "x16")
        };

        return speedCtrlArr;
    }

    @Override
    public Observable<QvResult<List<Favorites>>> queryFavoriteList(List<Device> deviceList) {
        // For each group, loads its channel rows, finds the owning device by uid in
        // DeviceManager's map and attaches the first SubChannel whose id equals the row's channel
        // number; a row with no match is still added, just without a channel.
        return Observable.create((ObservableOnSubscribe<QvResult<List<Favorites>>>) emitter -> {
            List<Favorites> favoriteList = AppDatabase.getAllFavorites();

            for(Favorites tmpFavorite : favoriteList) {//收藏组
                List<FavoritesChannel> favoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoriteId(tmpFavorite.getId());
                for(FavoritesChannel tmpCollectChannel : favoritesChannelList) {
                    //此处查询设备与遍历设备列表查询不一样的是我只查了一个设备是哪一台，非常节约资源
                    String queryUid = tmpCollectChannel.getUid();
                    Device queryDevice = DeviceManager.getDeviceMap().get(queryUid);
                    List<SubChannel> subChannelList = queryDevice.getSubChannelList();
                    for (SubChannel queryChannel : subChannelList) {
                        if (queryChannel.getId() == (tmpCollectChannel.getChannelNo())) {
                            tmpCollectChannel.setChannel(queryChannel);
                            break;
                        }
                    }
                    tmpFavorite.getFavoriteChannelList().add(tmpCollectChannel);
                }

            }
            // Emits the same Favorites objects that were read, now carrying their channel rows, as
            // a single item followed by completion.
            emitter.onNext(new QvResult<>(favoriteList));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> addFavorite(String name) {
        // A Favorites is built and saved, using SpUtil's collect index as its index, only when
        // alreadyCollectNameExisted returns true. When it returns false, nothing is saved and 0 is
        // still emitted. The value -1 comes only from a failed save.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            boolean isFavoritesNotExit = AppDatabase.alreadyCollectNameExisted(name);

            if(isFavoritesNotExit){
                Favorites newFavorite = new Favorites(name, SpUtil.getInstance().getCollectIndex());
                if (newFavorite.save()) {
                    // 保存成功
                    emitter.onNext(0);
                } else {
                    emitter.onNext(-1);
                }
            } else {
                emitter.onNext(0);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> addFavoriteOnlyChannel(Favorites favorite, SubChannel selectedChannel) {
        // Stores the channel row only when the group does not already hold it, so adding the same
        // channel twice keeps a single row; 0 is emitted whether or not a row was saved.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            //如果这个收藏夹没指定的通道
            boolean isNotHaving = !AppDatabase.alreadyExisted(favorite, selectedChannel, AppDatabase.getAllFavoritesChannelByFavoritesId(favorite));
            if (isNotHaving) {
                FavoritesChannel addChannel = new FavoritesChannel(favorite, selectedChannel);
                addChannel.save();
            }

            // 添加收藏  从数据库从新从新刷新新增项显示
            List<FavoritesChannel> subChannelList = AppDatabase.getAllFavoritesChannelByFavoriteId(favorite.getId());
            // Clearing before refilling makes the in-memory list mirror the database rows exactly,
            // with no leftovers from an earlier load.
            favorite.getFavoriteChannelList().clear();//不需要刷新整个列表 只需要刷新数据库已经存在的就行
            for (FavoritesChannel tmpSubChannel : subChannelList) {
                String deviceUid = tmpSubChannel.getUid();
                Device device = DeviceManager.getDeviceMap().get(deviceUid);

                List<SubChannel> subChannels = device.getSubChannelList();
                for (SubChannel channel : subChannels) {
                    if (channel.getId() == (tmpSubChannel.getChannelNo())) {
                        tmpSubChannel.setChannel(channel);
                        break;
                    }
                }
                favorite.getFavoriteChannelList().add(tmpSubChannel);
            }

            // Replaces the first group in the shared list whose name matches. If none matches, the
            // list is left as it was, but the map below still gets the group under its name.
            for (int index = 0; index < DeviceManager.getFavoriteList().size(); index++) {
                Favorites favoriteOfSet = DeviceManager.getFavoriteList().get(index);
                if (favoriteOfSet.getFavoritesName().equals(favorite.getFavoritesName())) {
                    DeviceManager.getFavoriteList().set(index, favorite);
                    break;
                }
            }
            DeviceManager.getFavoriteMap().put(favorite.getFavoritesName(), favorite);

            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore qvPlayerCore, int ctrlType, int speed) {
        // Calls the player core's speed setter on the io scheduler and passes its result code
        // through unchanged; there is no observeOn, so subscribers receive it on that io thread.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int result = qvPlayerCore.setPlaybackSpeed(ctrlType, speed);
                LogUtil.i("setPlaybackSpeed ctrlType = " + ctrlType + ", speed = " + speed + "result == " + result);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> playMap, int playMode) {
        // Applies the same mode to every core in the map; ConcurrentHashMap iteration tolerates
        // entries being added or removed while it runs.
        for (Map.Entry<Integer, QvPlayerCore> entry : playMap.entrySet()) {
            entry.getValue().setWindowShownMode(playMode);
        }
    }

    @Override
    public void downloadPicture(int windowIndex, SubChannel tmpPlaySubChannel, QvMediaFile picFile, int picWinIndex, boolean isSinglePlay, long playTaskId, com.taltalia.eye.publico.listener.LoadListener loadListener) {
        // The handler is built on the calling thread, and both the worker paths below report
        // through it.
        Handler handler = new LoadHandler(loadListener);
        if (!isSinglePlay) {
            // In sequence mode the task waits on the window's own executor. When it finally runs,
            // it is dropped if the picture is already behind the one shown: with the current index
            // at 5, index 3 is skipped, 5 or 7 proceed, and 0 always proceeds. A skipped task
            // sends no message.
            getPicturePlayer().getDownloadExecutor(windowIndex).execute(() -> {
                int currShowPicWin = getPicturePlayer().getCurrShowPicIndex(windowIndex);
                if (picWinIndex == 0 || picWinIndex >= currShowPicWin) {
                    syncDownloadPicture(windowIndex, tmpPlaySubChannel, picFile, picWinIndex, false, playTaskId, handler);
                }
            });
        } else {
            // Manual single-picture downloads use a separate executor and skip the index check.
            getPicturePlayer().getManualSingleDownloadExecutor().execute(() -> syncDownloadPicture(windowIndex, tmpPlaySubChannel, picFile, picWinIndex, true, playTaskId, handler));
        }
    }

    private void syncDownloadPicture(int windowIndex, SubChannel tmpPlaySubChannel, QvMediaFile picFile, int picWinIndex, boolean isSinglePlay, long playTaskId, Handler handler) {
        // 仅在播放中、未暂停（或手动单张播放）且未拖动时间轴时下载
        if (getPicturePlayer().getPicIsPlaybacking(windowIndex) && !(getPicturePlayer().getPicIsPause(windowIndex) && !getPicturePlayer().getIsManualSinglePlay(windowIndex))
                && !getPicturePlayer().getIsDraggingTimeShaft(windowIndex)) {
            //没有关闭播放状态的前提下判断任务id是否原来一致
            if (playTaskId != getPicturePlayer().getPlayTaskId(windowIndex)) {
                return;
            }

            String picStorePath = AppVariate.getDownloadPicPath(tmpPlaySubChannel.getCid());
            // The full path is the store path and the save file name joined with no separator
            // added here.
            String picFullPath = picStorePath + picFile.getSaveFileName();
            File picLocalFile = new File(picFullPath);

            // 本地已有图片则直接返回成功
            if (picLocalFile.exists() && picLocalFile.length() > 0) {
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
                return;
            }

            // 创建下载任务，阻塞等待下载完成或条件不再满足
            QvFileCore QvFileCore = new QvFileCore(tmpPlaySubChannel.getCid(), picFile, picStorePath);
            // A non-zero start result skips both wait loops, and the completion check below then
            // decides the outcome.
            int result = QvFileCore.syncStartDownloadFile();

            if (result == 0) {
                if (!isSinglePlay) { //时间轴拖动时也不允许下载  播放过程中下载
                    // Polls every 300 ms and stops as soon as any condition fails, such as the
                    // download finishing, a drag, a pause, playback ending, the shown index moving
                    // past this picture, or a new task id.
                    while (!QvFileCore.isDownloadCompleted()
                            && !getPicturePlayer().getIsDraggingTimeShaft(windowIndex)
                            && getPicturePlayer().getPicIsPlaybacking(windowIndex)
                            && !getPicturePlayer().getPicIsPause(windowIndex)
                            && (picWinIndex == 0 || picWinIndex >= getPicturePlayer().getCurrShowPicIndex(windowIndex))
                            && playTaskId == getPicturePlayer().getPlayTaskId(windowIndex)) {
                        SystemClock.sleep(300);
                    }
                } else {
                    // Manual single play is not tied to the shown index, but it is capped at 6000
                    // ms.
                    long startTime = System.currentTimeMillis();
                    boolean timeout = false;

                    while (!QvFileCore.isDownloadCompleted() && !getPicturePlayer().getIsDraggingTimeShaft(windowIndex) && getPicturePlayer().getIsManualSinglePlay(windowIndex) && !timeout && playTaskId == getPicturePlayer().getPlayTaskId(windowIndex)) {
                        // The timeout is computed before the sleep, so the loop exits one poll
                        // after 6000 ms passes. For example, a check at 6010 ms sets it, the
                        // thread sleeps 300 ms, and the loop ends at about 6310 ms.
                        timeout = (System.currentTimeMillis() - startTime) > 6000;//6秒超时
                        SystemClock.sleep(300);
                    }
                }
            }

            // Completion is read before stop so that the reported outcome reflects the download
            // itself, whatever stop changes.
            boolean isDownload = QvFileCore.isDownloadCompleted();

            QvFileCore.stop();

            Message msg = Message.obtain();
            // The message carries 1 for a finished download and -1 for any unfinished one, whether
            // cancelled, timed out or failed to start.
            if (isDownload) {
                msg.what = 1;
            } else {
                msg.what = -1;
            }
            handler.sendMessage(msg);
        }
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        // Deletion, including what it removes and what it emits, is handled by DeviceHelper.
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice device) {
        return null;
    }

    @Override
    public void searchRecordFileDays(SearchFileDaysParam param, LoadListener<SearchFileDaysResult> listener) {
        // Searches one year and month on the device for the given channel mask and stream type,
        // and reports through the listener from the SDK callback.
        QvDeviceSDK.getInstance().getRecordSearch(
                param.getDevUid(),
                param.getChannelMask(),
                param.getStreamType(),
                param.getYear(),
                param.getMonth(),
                result -> {
                    // On code 0 the payload is taken as a String and parsed together with the
                    // request parameters; any other code is passed on as an error-only result.
                    if (result.getCode() == 0) {
                        String response = (String) result.getResult();
                        SearchFileDaysResult searchResult = new SearchFileDaysResult(param, response);
                        listener.onResult(new QvResult<>(searchResult));
                    } else {
                        listener.onResult(new QvResult<>(result.getCode()));
                    }
                }
        );
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video) {
        // Only the delivery thread is set here; where the search itself runs is decided by
        // QvDeviceCoreApi.
        return QvDeviceCoreApi.getInstance().searchVideoFileList(subChannel, video)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel tmpPlaySubChannel, Picture pictureInfo) {
        // Same pattern as the video search, for picture files of the channel being played.
        return QvDeviceCoreApi.getInstance().searchPictureFileList(tmpPlaySubChannel, pictureInfo)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
