/*
 * Declares the playback presenter, model and view on top of PlayWindowBaseContractQv, and the
 * model also extends QvDeviceInfoCheckContract.Model. The presenter takes user actions such as
 * searching recordings, seeking, changing speed, stopping all windows, picture playback and
 * favorites; its favorite methods report back through a CallBackListener. The model returns
 * searches and device operations as RxJava Observables or LoadListener callbacks, and supplies the
 * SpeedCtrl arrays. Speed choices reach the view's pop-up methods as an array plus the current
 * SpeedCtrl, the same pair SpeedAdapter's constructor takes.
 */
package com.taltalia.eye.play.ui.contract;

import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface PlaybackContractQv {
    interface Presenter extends PlayWindowBaseContractQv.Presenter {

        /**
         * 设置播放参数
         */
        void setPlayParams(int rectIndex, QvPlayerCore param, SubChannel subChannel);

        /**
         * 关闭回放并删除播放项
         * */
        void deleteWindow(int rectIndex);

        /**
         * 交换两个播放窗口
         */
        void swapWindow(int originalPosition, int newPosition);

        /**
         * 查询录像文件
         *
         * @param isRefresh 重新选择搜索参数后，首次查询和 SP 解码过后都默认 true，下拉刷新和上拉加载则为 false
         */
        void searchVideoFileList(int rectIndex, SubChannel subChannel, SearchParam searchParam,boolean isRefresh);

        /**
         * Rewind and forward take the same pair: the chosen SpeedCtrl and an isSkip flag. The
         * final modifiers on interface parameters do not bind implementations.
         */
        void rewindSpeedCtrl(final SpeedCtrl speedCtrl, final boolean isSkip);

        void forwardSpeedCtrl(final SpeedCtrl speedCtrl,final boolean isSkip);

        void preparePcList(final int rectIndex);

        /**
         * 配置SearchParam数据
         */
        void refreshSearchParam(int currentIndex, boolean isDeleteVideoFiles);

        /**
         * shareCancel
         *
         * @param channelId 播放通道，唯一标志
         */
        void shareCancel(String channelId);

        /**
         * 检查重连线程
         *
         * @param rectIndex 当前播放窗口
         * @param handler   handler
         * @param playItem  播放对象
         * @param mSubChannel 播放通道
         */
        void reConnectThread(int rectIndex, Handler handler,
                             QvPlayerCore playItem,
                             SubChannel mSubChannel);

        /**
         * 启动指定窗口重连线程
         *
         * @param rectIndex  窗口位置
         * @param playItem   播放对象
         * @param mSubChannel 播放通道
         */
        void startReConnectThread(int rectIndex, QvPlayerCore playItem, SubChannel mSubChannel);

        /**
         * 开始回放
         */
        void play(QvPlayerCore playInfo, int rectIndex);

        /**
         * No-argument form, whereas play above names both the player and the window.
         */
        void startPlay();

        /**
         * 录像查询
         * 粗查询
         */
        void searchRecordFileDays(SearchFileDaysParam param);

        /**
         * 按时间播放
         */
        void seek(QvPlayerCore vtPlayItem, Video video, Calendar calendar);

        /**
         * 停止所有回放窗口的播放 allstop
         *
         * @param isAllStop 对所有窗口停止回放操作
         */
        void allStopSwitch(boolean isAllStop,boolean isHsPlay);

        /**
         * Same parameter types as allStopSwitch. Only isHsPlay is marked final, which has no
         * effect on implementations.
         */
        void stopAll(boolean isAllStop,final boolean isHsPlay);

        /**
         * 暂停or播放
         */
        void pauseOrResumePlay(int rectIndex);

        /**
         *获取底部菜单的使能状态
         */
        PlaybackMenuEnable getBottomMenuEnableState();

        /**
         * 快进速度菜单切换
         */
        void forwardSpeedMenuSwitch();

        /**
         * Rewind counterpart of forwardSpeedMenuSwitch.
         */
        void rewindSpeedMenuSwitch();

        /**
         * 走廊模式响应函数
         */
        void corridorModeSwitch();

        /**
         * 是否是图片回放模式
         * */
        boolean isPictureMode();

        //回放图片
        void playbackPicture(int rectIndex, SubChannel subChannel, SearchParam searchParam, boolean share, int screenWidth, boolean randomWritePlaybackPicture);

        // 查看图片
        void updatePlaybackPicture(int rectIndex, int totalWindowNum, String filePath, Calendar calendar);

        /**
         * Same return type as Model.getPicturePlayer.
         */
        PicturePlayer getPicturePlayer();

        //添加收藏夹
        void addFavorite(final String name, final CallBackListener<Favorites> callback);

        //增加通道
        void addFavoriteOnlyChannel(final SubChannel subChannel, final Favorites favorites, final CallBackListener<Boolean> callback);

        //为通道批量修改多个设备名
        void applyDeviceListChange(final String name, final List<Device> newDeviceListData, final CallBackListener<Favorites> callback);

        /**
         * Results arrive through the callback, while the model's favorite calls return Observables
         * instead.
         */
        void refreshFavoriteData(String groupName, final CallBackListener<Favorites> callback);

        void updateDeviceInfo(MessageDeviceChangeEvent event);

        /**
         * Unlike Model.deleteDevice, this also takes the window index.
         */
        void deleteDevice(Device device, int rectIndex);

        void setIsPictureMode(boolean isPictureMode);

        /**
         * No-argument form; disposeDownloadPicRunnableList below takes a rectIndex instead.
         */
        void disposeAllDownloadPicRunnables();

        void videoDownload(int rectIndex, TimeShaftRegionItem timeShaftRegionItem);

        void disposeDownloadPicRunnableList(int rectIndex);
    }

    /**
     * Combines the base play-window model with QvDeviceInfoCheckContract.Model, so an
     * implementation must satisfy both.
     */
    interface Model extends PlayWindowBaseContractQv.Model, QvDeviceInfoCheckContract.Model  {
        /**
         * Eight array getters follow: five forward variants and three rewind variants. Each
         * returns a SpeedCtrl array of the kind the view's speed pop-ups accept.
         */
        SpeedCtrl[] getForwardSpeedCtrlArr();

        SpeedCtrl[] getForwardSpeedCtrlArrNvr();

        SpeedCtrl[] getForwardSpeedCtrlNoSkipArr();

        SpeedCtrl[] getForwardSpeedCtrlArrHs();

        SpeedCtrl[] getForwardSpeedCtrlArrIpc();

        SpeedCtrl[] getRewindSpeedCtrlArrNvr();

        SpeedCtrl[] getRewindSpeedCtrlArrHs();

        SpeedCtrl[] getRewindSpeedCtrlArr();

        /**
         * Video and picture searches both yield QvResult<QvSearchMedia>; only the query object
         * differs, Video or Picture.
         */
        Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video);

        Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture);

        /**
         * This LoadListener is com.taltalia.publico.common.LoadListener, written out in full
         * because the imported LoadListener used by downloadPicture is a different type.
         */
        void searchRecordFileDays(SearchFileDaysParam param, final com.taltalia.publico.common.LoadListener<SearchFileDaysResult> callback);

        /**
         * isHs and isAddCount are ints, not booleans, and the result is an Integer emitted by the
         * Observable.
         */
        Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore playInfo, int isHs, int isAddCount);

        PicturePlayer getPicturePlayer();

        /**
         * Emits an Integer result, as does addFavoriteOnlyChannel, whereas the presenter's
         * favorite methods take CallBackListener callbacks.
         */
        Observable<Integer> addFavorite(String name);

        Observable<Integer> addFavoriteOnlyChannel(Favorites favorites, SubChannel subChannel);

        Observable<QvResult<List<Favorites>>> queryFavoriteList(List<Device> deviceList);

        /**
         * Reports its outcome through the imported LoadListener rather than an Observable.
         */
        void downloadPicture(final int scrollIndex, final SubChannel subChannel, final QvMediaFile mediaFile, final int count, final boolean randomWritePlaybackPicture, final long bodyTime, final LoadListener localLoadListener);

        Observable<AppComResult> deleteDevice(@NonNull  Device device);

        /**
         * Takes a ConcurrentHashMap keyed by Integer, a map type that allows concurrent reads and
         * updates, together with an int play mode.
         */
        void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> playInfoMap, int playMode);
    }

    /**
     * View side, adding speed pop-ups, the time shaft, calendar marks and playback widgets for
     * each window.
     */
    interface View extends PlayWindowBaseContractQv.View{
        /**
         * Receives the array to list and the SpeedCtrl to mark, the same pair SpeedAdapter's
         * constructor takes.
         */
        void showForwardSpeedSelectPopView(SpeedCtrl[] forwardSpeedCtrlArr, SpeedCtrl speedCtrl);

        void hideForwardSpeedSelectPopView();

        void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl speedCtrl);

        void hideRewindSpeedSelectPopView();

        /**
         * 三分屏模式下，请求播放数据
         */
        void requestThreeTimeData();

        /**
         * 清除时间轴标记
         */
        void clearTimeLineMarker();

        void timeLineMarker(int count, int hsSpeed);

        /**
         * 添加时间轴标记
         */
        void timeScaleMark();

        /**
         * Overloaded by updateTimeShaftCurrTime(String), which takes a start time as text instead
         * of a Calendar.
         */
        void updateTimeShaftCurrTime(Calendar calendar);

        /**
         * 设置历史时间刻度平移滑轴
         */
        void showTimeShaftView(List<TimeShaftRegionItem> timeAxis, Calendar calendar);

        void changeWindowNum(int windowNum);

        void showTitle(String deviceName);

        /**
         *  重新播放surface不增加，使其提前加载背景
         * */
        void playWithNoWindowChange(int rectIndex);

        /**
         * 显示或隐藏数字放大按钮
         */
        void showZoomSwitchView(int rectIndex, boolean show);

        void showPlaySwitchView(boolean show);

        /**
         * 显示全部停止开关
         */
        void showAllStopSwitchView(boolean show);

        /**
         * 显示走廊模式
         */
        void showCorridorModeSwitchView(boolean show);

        void showBottomMenuEnableState(PlaybackMenuEnable playbackMenuEnable);

        void showSetForwardSpeedSucceedView(SpeedCtrl speedCtrl);

        void showSpeedCtrlSwitchView(SpeedCtrl forwardSpeedCtrl);

        void showDeviceName(String deviceName);

        void changePreviewViewSwitchView();

        /**
         * 显示播放设置选择界面
         */

        void showSearchParamView(SearchParam searchParam);

        void showIsPlayBacking(boolean val);

        void jumpToSelectChannelView(ChoiceMode choiceMode);

        /**
         * 跳转到设置界面
         */
        void jumpToSelectSearchParamView();

        /**
         * The H variants take the same array-plus-current pair as the plain speed pop-ups.
         */
        void showForwardSpeedSelectHPopView(SpeedCtrl[] forwardSpeedArrNvr,SpeedCtrl forwardRealKey);

        void showRewindSpeedSelectHPopView(SpeedCtrl[] rewindSpeedCtrlArrNvr,SpeedCtrl rewindRealKey);

        /**
         * Separate from the base view's showPlayWindowAddBtnViewAllStop, which has the same
         * parameter types but a different name.
         */
        void showPlayWindowAddBtnViewStopAll(int rectIndex, boolean haveDevice);

        /**
         * Same method as the base view's showPlayWindowAddBtnView. The second parameter is named
         * haveDevice here and isPtzOpen there, and only its type takes part in the override.
         */
        @Override
        void showPlayWindowAddBtnView(int rectIndex, boolean haveDevice);

        void showPlayWindowProgressBar(int rectIndex);

        void showPlayWindowPicture(int playWindow, int deviceType, String videoFilePath);

        void updateTimeShaftCurrTime(String videoFileStartTime);

        void showSetRewindSpeedSucceedView(SpeedCtrl rewindRealKey);

        /**
         * Keys are strings, and each value is the calendar library's com.haibin.calendarview.Calendar type.
         */
        void showSchemeCalendarView(Map<String, com.haibin.calendarview.Calendar> schemeMap);

        /**
         * Overload of showTimeShaftView with an extra isPcDevice flag.
         */
        void showTimeShaftView(List<TimeShaftRegionItem> timeAxis, Calendar calendar, boolean isPcDevice);

        void showPlayWindowRefresh(int rectIndex);

        /**
         * Both layout methods return an ImageView rather than void.
         */
        ImageView setPlayViewLayout(int screenModePortraitState);

        ImageView createPlayWindowIvPlayView(boolean isPlayBacking);

        void showStream(boolean isMain, int streamType);

        void cleanTimeShaftCurrTime(String noSelectRecordFile);

        void timeValueChangeEnd(Calendar selectCalendar);
    }
}
