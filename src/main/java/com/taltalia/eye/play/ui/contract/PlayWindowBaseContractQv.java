/*
 * Declares the shared presenter, model and view interfaces for play windows, each extending its
 * counterpart in QvPlayerCoreBaseContract. Many presenter methods take a window index (rectIndex)
 * or a QvPlayerCore player and drive recording, zoom, PTZ, split mode and background-logo state.
 * Many view methods take the same rectIndex to show or hide widgets for one window. The model's
 * saveFileToLocal returns an RxJava Observable<Boolean>, while the presenter's method of the same
 * name returns void. PlaybackContractQv builds on all three interfaces.
 */
package com.taltalia.eye.play.ui.contract;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;

import io.reactivex.Observable;

public interface PlayWindowBaseContractQv {
    interface Presenter extends QvPlayerCoreBaseContract.Presenter {
        /**
         * 矫正单窗口数字放大拖动位置
         */
        void correctSingleWindowDigitalZoom(PlayStateResponse playStateResponse);

        /**
         * 设备挂断
         *
         * @param player         播放对象
         * @param hangUpType     挂断状态
         */
        void dealDeviceHangUp(QvPlayerCore player, int hangUpType);

        /**
         * 处理背景图片
         * */
        void dealWindowBgLogoState(int rectIndex, int errorType);

        /**
         * 更新窗口显示
         */
        void updatePlayWindowByState(int rectIndex, int playerState);

        /**
         * 更新窗口显示
         */
        void updatePlayWindowByState(int rectIndex, int playerState, SubChannel subChannel);

        /**
         * 停止所有录像
         */
        void stopAllRecord();

        /**
         * 开启PC回放播放状态检查任务
         */
        void startWatchPcPlayStateBackTask();

        /**
         * 取消PC回放播放状态检查任务
         */
        void stopWatchPcPlayStateBackTask();


        /**
         * 电话监听
         *
         * @param mPhoneState true:来电 false:闲置
         */
        void setTelephoneStatus(boolean mPhoneState);

        /**
         * 设置设备选择模式
         *
         * @param mMode ChoiceMode
         */
        void setDevChoiceMode(ChoiceMode mMode);

        /**
         * 是否翻转了屏幕
         *
         * @return true:是  false:否
         */
        boolean getIsChangeScreen();

        /**
         * Setter paired with getIsChangeScreen above, which returns the same boolean flag.
         */
        void setIsChangeScreen(boolean isChangeScreen);

        /**
         * 刷新播放
         * */
        void refreshPlay(int rectIndex);

        /**
         * 语音功能切换
         */
        void audioSwitch();

        /**
         * 录像功能切换
         */
        void recordSwitch(String playingDevGuid);

        /**
         * 停止录像
         * */
        void stopRecord(int rectIndex, QvPlayerCore playInfo, String playingDevGuid);

        /**
         * 保存文件到本地
         *
         * @param path 文件路径
         */
        void saveFileToLocal(String path);

        /**
         * 切换预览模式
         *
         * @param rectIndex 窗口号
         * @param numberOfX 几分屏
         * */
        boolean switchPlayMode(int rectIndex, int numberOfX);

        /**
         * Overload without numberOfX, so the split count is left to the implementation; it returns
         * the same boolean as the two-argument form.
         */
        boolean switchPlayMode(int rectIndex);

        /**
         * 判断是否处于数字放大模式
         */
        boolean isDigitalZoomMode();

        /**
         * 判断是否处于PTZ模式
         */
        boolean isPtzMode();

        /**
         * Exposes the presenter's PlayWindow entity; getVideoPlayer below does the same for its
         * VideoPlayer.
         */
        PlayWindow getPlayWindow();

        VideoPlayer getVideoPlayer();

    }

    /**
     * Model side. setDeviceCallback attaches a QvPlayerCore.DeviceCallBackImp to a player, so that
     * player's device events reach the given callback.
     */
    interface Model extends QvPlayerCoreBaseContract.Model {
        /**
         * 设置播放回调
         */
        void setDeviceCallback(QvPlayerCore playParam, QvPlayerCore.DeviceCallBackImp callback);

        /**
         * 挂断类型转换
         *
         * @param hangUpType 实时播放或回放挂断状态
         * @return 用于播放状态
         */
        int convertHangUpTypeToPlayStateError(int hangUpType);

        /**
         * Counterpart of the presenter's void saveFileToLocal; the outcome arrives as a Boolean
         * emitted by the returned Observable.
         */
        Observable<Boolean> saveFileToLocal(String path);
    }

    /**
     * View side. Most of its show and remove calls name the window through rectIndex.
     */
    interface View extends QvPlayerCoreBaseContract.View{
        void removePhotoViewAttacher();

        void onStreamTypeChangeAble(boolean enable);

        /**
         * Takes a closeType as well, whereas the presenter's updatePlayWindowByState passes only
         * rectIndex and playerState.
         */
        void showPlayWindowStateBar(int rectIndex, int playerState,int closeType);

        /**
         * 刷新分页网格视图
         */
        void refreshPagedGridView(int windowNum, int selectedWindowIndex);

        /**
         * Page position applies to the PagedDragDropGrid returned by getPagedGrid;
         * setPagedGridSlip sets whether that grid can be dragged.
         */
        void showPagedGridCurrentPage(int pagerPosition);

        void setPagedGridSlip(boolean isCanDrag);

        PagedDragDropGrid getPagedGrid();

        void enableFluentView(boolean enable);

        /**
         * 显示下载surface的背景logo
         */
        void downloadSurfaceBgcView(SubChannel subChannel, boolean selected);

        /**
         * 增加surface背景logo
         */
        void addWindowBgcView(int rectIndex, SubChannel subChannel, boolean isShowName);

        /**
         * 移除surface背景logo
         */
        void removeWindowBgcView(int rectIndex);

        void removeWindowBgcViewNoChannel(int rectIndex);

        void showPlayWindowAddBtnView(int rectIndex, boolean isPtzOpen);

        /**
         * Same parameter types as showPlayWindowAddBtnView but a separate method.
         * PlaybackContractQv.View redeclares showPlayWindowAddBtnView and names the second flag
         * haveDevice.
         */
        void showPlayWindowAddBtnViewAllStop(int rectIndex, boolean isPtzOpen);

        /**
         * 显示或隐藏窗口刷新按钮
         * */
        void showPlayWindowRefreshBtnView(int rectIndex, boolean isShow);

        void showPlayWindowRecordIconView(int rectIndex, boolean isShow);

        /**
         * 显示或隐藏窗口进度条
         * */
        void showPlayWindowProgressBarView(int rectIndex, boolean isShow);

        void showPlayWindowTimerView(int rectIndex, boolean isShow);

        void refreshStreamType(boolean isMain, int streamType);

        void showRecordSwitchView(int rectIndex, boolean isShow);

        void showAudioSwitchView(boolean isShow);

        void showMicTalkView(boolean isShow);

        void unbindAllDigitalZoomView();

        /**
         * Receives the same rectIndex and numberOfX pair that the presenter's switchPlayMode
         * takes.
         */
        void showPlayModeSwitchView(int rectIndex, int numberOfX);

        /**
         * 显示或隐藏云台视口
         */
        void showPtzOpenView(boolean show);

        void clearPlayView(int rectIndex);

        void changeSelectedWindowBg(int currentOnlyIndex);

        void updatePlayAdapterParam(boolean portraitState, int currentOnlyIndex);

        void showVideoPicture(String videoFilePath);

        void showPlayWindowBgLogoView(int rectIndex, int errorState);

        void showAllStopIconView(boolean isCorridorMode);

        void showOrHideAllSvPlayView(boolean show);

        /**
         * Redeclares showSaved from QvPlayerCoreBaseContract.View with the same signature, so
         * implementations still satisfy the base interface.
         */
        @Override
        void showSaved(String filePath);
    }
}
