/*
 * Declares the preview screen's contract as three nested interfaces: a Presenter, a Model and a
 * View, each extending its counterpart in PlayWindowBaseContractQv. The Model hands back results
 * in two ways: as RxJava Observables the caller subscribes to, or through LoadListener,
 * SimpleLoadListener or CallBackListener objects passed in. Several types link the layers, so a
 * value from one layer fits another layer's parameter unchanged. For example, the fisheye Channel
 * emitted by the Model is the type View.showFishEyeView takes, and PreviewMenuEnable from
 * Presenter.getBottomMenuEnableState is what View.showBottomMenuEnableState accepts.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The outer interface has no members of its own; it only groups Presenter, Model and View under
 * one name.
 */
public interface PreviewContractQv {

    /**
     * Only getPresetPhoto, getSecondMenuType and getBottomMenuEnableState return a value; every
     * other member returns void, so their results must reach the screen through the View or a
     * passed-in callback.
     */
    interface Presenter extends PlayWindowBaseContractQv.Presenter{
        void stopAll(boolean isStop, boolean isRefreshUi);// 暂停显示
        void alarmOutputSwitch();
        void smartLightMenuSwitch();// 智能联动菜单打开
        void streamMenuSwitch();// 码流切换菜单打开
        void faceMenuSwitch(); // 人脸比对按钮，和公司生物识别菜单打开事件
        void streamSwitch(int flag);// 码流切换
        void smartLightSwitch(int flag);// 智能联动切换
        void ptzModeSwitch();// PTZ切换
        void collectSwitch();// 收藏切换
        void talkSwitch();// 对讲切换
        void preConnect();// 快速连接
        void startPlay();// 切换所有通道开关
        /**
         * Overloaded by openTalk(boolean, int); a call with a single int argument always binds
         * here.
         */
        void openTalk(int mode);
        void allPlaySwitch();
        void corridorModeSwitch();// 走廊模式切换
        void previewJumpPlaybackSwitch();// 快速预览跳过回放切换
        void previewJumpPlaybackSwitchChannel();// 接受回放消息设定某个通道
        void getPresetList(QvPlayerCore core); // 获取预设点列表
        /**
         * Unlike Model.getPresetPhoto, this takes no preset name, so the implementation has to
         * choose the name it passes down.
         */
        File getPresetPhoto(QvPlayerCore core); // 获取预设点截图
        /**
         * The parameter named name is a whole PTZPresetBean, not a string.
         */
        void addPreset(QvPlayerCore core, PTZPresetBean name); // 添加预设点
        void setPreset(QvPlayerCore core, PTZPresetBean preset); // 设置预设点参数
        void deletePreset(QvPlayerCore core, List<PTZPresetBean> deleteList); // 删除预设点
        void ptzControl(QvPlayerCore core, int command); // 云台控制
        void updatePresetThumbnail(QvPlayerCore core, PTZPresetBean presetFile);

        /**
         * Java picks between the two openTalk overloads by argument types alone, so passing a
         * boolean first is what selects this one.
         */
        void openTalk(boolean isOpen,int connectType);
        void queryAlarmList(String id, int kind);
        /**
         * Model.setAlarmOutConfig also needs an id and a kind, which this signature does not
         * carry.
         */
        void setAlarmOutConfig(QvAlarmOut cfg);
        /**
         * Both fisheye queries end in the same Channel type that View.showFishEyeView displays.
         */
        void queryDeviceFisheyeState(String deviceId);
        void queryDeviceFisheyeStateIpAdd(String ipAdd); // 跨网段鱼眼模式查询
        /**
         * Takes netState where setDeviceFisheyeState takes state; both pass the device credentials
         * through.
         */
        void changeDeviceFisheyeState(String deviceID, int netState, String userName, String userPwd);//修改鱼眼模式
        void setDeviceFisheyeState(String deviceID, int state, String userName, String userPwd);//设置鱼眼模式
        void updateDevRecordState(ChannelRecordInfo info); // 恢复正在录像的状态
        void correctSubMenuState(boolean isSingleChannelDevice);// 获取二级菜单辅助UI按钮的显示不请求码流是否流畅和声光联动状态
        void correctSmartLightBackground();// 获取声光联动状态（开和关），改变联动status图标背景色
        void windowNumChangeSwitch(int windowNum);// 切换播放窗口
        /**
         * Paired with setSecondMenuType as a get/set pair for which second-level menu is shown,
         * held as an int.
         */
        int getSecondMenuType();// 获取二级菜单哪个被显示出来了
        void setSecondMenuType(int secondMenuType);// 设置二级菜单哪个被显示出来了
        void restoreWindowNumSwitchMenu();// 还原窗口模式
        PreviewMenuEnable getBottomMenuEnableState();// 获取底部菜单状态
        void clickPlayWindow(int windowIndex, int playState, int playType); // 点击窗口处理的逻辑
        /**
         * 1.自动刷新收藏夹
         * 2.如果发现某一个设备原来不是分享的，现在变成了分享的，那么显示出分享菜单
         */
        void refreshDevListAndCheckNewShare();
        void updateDeviceInfo(MessageDeviceChangeEvent event);
        /**
         * The resulting Favorites comes back through the callback rather than through a View
         * method.
         */
        void applyDeviceListChange(String favoriteDev, List<Device> list, CallBackListener<Favorites> callBackListener);
        /**
         * Takes the same two flags as stopAll.
         */
        void allStopSwitch(boolean isStop, boolean isRefreshUi);

        void shareCancel(String deviceId);
        void switchPlaybackMode(QvPlayerCore core);
        void refreshFavoriteData(String deviceId, CallBackListener<Favorites> callBackListener);
        /**
         * Reports success as a Boolean through the callback, while Model.addFavoriteOnlyChannel
         * emits an Integer.
         */
        void addFavoriteOnlyChannel(SubChannel subDevice, Favorites favorite, CallBackListener<Boolean> callBackListener);
        void setReadMessage(AlarmInfo alarmInfo);
        /**
         * Shares its three window parameters with startReConnectThread, so both address a window
         * by index plus its player core and channel.
         */
        void setPlayParams(int windowIndex, QvPlayerCore player, SubChannel subChannel, boolean isTouchPlay);
        void preparePcList(int currentPage);
        void queryDeviceList();
        /**
         * Model.addFavorite emits an Integer, but callers of this method receive a Favorites
         * through the listener.
         */
        void addFavorite(String channelId, CallBackListener<Favorites> callBackListener);
        void setDeviceShareStatus(String deviceId, boolean isAlert);
        /**
         * Paired with restoreLastPreviewStateMessage, which takes no arguments, so the saved state
         * has to stay inside the presenter between the two calls.
         */
        void saveCurrPreviewStateMessage();
        void restoreLastPreviewStateMessage();
        void deleteWindow(int windowIndex);
        /**
         * Both arguments are window indexes, the same kind of index deleteWindow and deleteDevice
         * take.
         */
        void swapWindow(int fromIndex, int toIndex);
        void deleteDevice(Device device, int windowIndex);
        void startReConnectThread(int windowIndex, QvPlayerCore player, SubChannel subChannel);
    }

    /**
     * Members returning Observable do their work only for subscribers; void members with a
     * listener report through that listener, and ptzControl, closeTalkSwitch, snapThumbnail,
     * setPreviewStrategy and updatePlayViewMode report nothing back.
     */
    interface Model extends PlayWindowBaseContractQv.Model{
        void snapThumbnail(SubChannel subChannel, QvPlayerCore player);
        void deletePreset(QvPlayerCore core, List<PTZPresetBean> deleteList, SimpleLoadListener loadListener);

        /**
         * Emits one AlarmMsgData, while View.showAlarmMsgListView expects a List of AlarmInfo, so
         * the presenter has to unpack it.
         */
        Observable<AlarmMsgData> queryAlarmMsgData(int request, String deviceId, int channelId, int alarmType, AlarmMsgFilter filter);
        File getPresetPhoto(QvPlayerCore core, String name);
        void setAlarmOutConfig(String id, int kind, QvAlarmOut cif, SimpleLoadListener loadListener);
        void setPreset(QvPlayerCore core, PTZPresetBean preset, SimpleLoadListener loadListener);
        Observable<AppComResult<List<Device>>> queryDeviceList();
        /**
         * The NonNull annotation makes a non-null device part of the contract; implementations may
         * rely on it.
         */
        Observable<AppComResult> deleteDevice(@NonNull Device dev);
        /**
         * Results are wrapped in QvResult here but in AppComResult for the device-list queries.
         */
        Observable<QvResult<List<Favorites>>> queryFavoriteList(List<Device> deviceList);
        Observable<Integer> addFavorite(String channelId);
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String ipAdd);
        /**
         * Same parameter and result type as queryDeviceFisheyeState, so callers choose between
         * them by name only.
         */
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String ipAdd);

        Observable<Integer> queryChannelType(QvPlayerCore player, SubChannel subChannel, Device device);
        Observable<Integer> setDeviceFisheyeState(String deviceId, int state, String userName, String userPwd);
        void getPresetList(QvPlayerCore core,LoadListener<List<PTZPresetBean>> loadListener);
        void addPreset(QvPlayerCore core, PTZPresetBean name, SimpleLoadListener loadListener);

        void openTalkSwitch(QvPlayerCore player, int channel, boolean isOpen, SimpleLoadListener loadListener);
        /**
         * Unlike openTalkSwitch, takes no channel and no listener, so a caller gets no completion
         * signal.
         */
        void closeTalkSwitch(QvPlayerCore player);
        void getAlarmOutConfig(String id, int kind, LoadListener<List<QvAlarmOut>> loadListener);
        void setDeviceShareStatus(String deviceId, boolean isAlert, SimpleLoadListener loadListener);

        Observable<Integer> setReadMessage(AlarmInfo alarmInfo);
        /**
         * Emits the same wrapped device list type as queryDeviceList.
         */
        Observable<AppComResult<List<Device>>> queryDeviceListonLine();
        void ptzControl(QvPlayerCore core, int command);
        Observable<Integer> querySmartLightEnable(QvPlayerCore player, int type, int state);
        /**
         * The Pair's int and boolean array match the two arguments of
         * View.showSmartLightSwitchView(int, boolean[]) and
         * SecondMenuContract.View.refreshSecondMenuLight; the parameter named deviceId is an int.
         */
        Observable<Pair<Integer,boolean[]>> querySmartLightMode(QvPlayerCore player, int deviceId);
        Observable<Integer> modifyStream(QvPlayerCore player, int stream);
        Observable<Integer> modifySmartLightMode(QvPlayerCore player, int type, int state);
        Observable<Integer> addFavoriteOnlyChannel(Favorites rsDev, SubChannel subDevice);
        void setPreviewStrategy(QvPlayerCore player, int strategy);
        /**
         * ConcurrentHashMap rejects null keys and values, so every entry passed here must hold a
         * non-null core.
         */
        void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> playerMap, int mode);

    }

    /**
     * Most members push results to the screen; getBottomMenu and setPlayViewLayout instead return
     * a widget to the caller.
     */
    interface View extends PlayWindowBaseContractQv.View{

        void showAlarmMsgListView(int alarmMsgEventType, List<AlarmInfo> alarmInfoList);
        void backToLastWindowNum();
        void changePreviewViewSwitchView();
        void changeWindowNum(int windowNum);// 切换窗口模式到选择的
        void setPtz(int devPos);
        void jumpToFaceDatabaseListView();
        void refreshMenuWindowNum(int mWindowNum);// 切换窗口模式后,弹窗部分也随之变化
        void refreshPreview();
        void setRealtimeOrFluentStatus(boolean isFluent);// 设置流畅或实时的状态
        void setRedBlueLightStatus(HashMap<Integer, Integer> statusHashMap);// 设置联动菜单Status
        void jumpToSelectChannelView(ChoiceMode mode);
        void jumpToSelectFavoriteChannelView();// 跳转设备的ch选择或者收藏夹
        void jumpToSelectFaceDatabaseView(int windowIndex);// 跳转人脸库
        BottomMenuPanel getBottomMenu();
        void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOut);
        void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel);
        void updateFishEyeView();// 鱼眼模式的下拉框被用户点击
        void changeTopDevBgColor(SubChannel subChannel);// 顶部列表背景
        void showGetTopDeviceListSucceed(List<Device> data);// 顶部列表数据
        void showGetTopDeviceListFailed();// 顶部列表数据失败
        void showTopDeviceListLoading();// 顶部列表显示数据加载中视图
        void showFaceMenuPopView();// 显示人脸比对功能菜单
        void showBottomMenuEnableState(PreviewMenuEnable state);// 显示底部菜单状态
        void showSelectedDeviceBgView(int mSelectedId);
        void showWaitAcceptShareDialog(Context context, Device removeDevice);
        void setUnReadMessage(int number);
        void showTalkDevTypeSelectPopView();
        void showTalkMenuView();
        void showWindowMenuView(boolean isShow);//展示窗口模式
        void showTalkSwitch(Boolean isShow);// 展示对讲菜单
        void showFishEyeEnable(Boolean isShow);// 展示鱼眼模式
        void showLightAndVoice(Boolean isShow);// 展示声光模式
        void showAlarmOpenSwitch(Boolean isShow);
        void showJumpPlayback(SubChannel rs,boolean isShow);// 展示是否跳过回放
        void showPtzModeSwitchView(boolean isShow);// 展示PTZ模式
        void showZoomSwitchView(int windowIndex,boolean isShow);// 展示变倍小窗口
        void showPageIndicatorView(int currentPage,int maxPage);// 展示翻页器
        void showCorridorModeSwitchView(boolean isShow);// 展示走廊模式
        /**
         * Redeclares a member already inherited from PlayWindowBaseContractQv.View; the annotation
         * makes the compiler check that it still exists there.
         */
        @Override
        void showAudioSwitchView(boolean isShow);// 展示声音开关
        void showTalkSwitchView(boolean isShow);// 展示对讲开关
        void showNoSupportZeroChannelView();// 展示不支持0通道模式
        void showSecondMenuView(int menuType, boolean isShow);// 展示二级菜单
        void showPlaySwitchView(boolean isShow);// 展示播放开关菜单
        void showStreamSwitchView(int mode);// 展示码流切换菜单
        void showSmartLightSwitchView(int mode);// 展示智能联动按钮,通用的配置
        /**
         * The extra boolean array is the same shape Model.querySmartLightMode emits as the second
         * element of its Pair.
         */
        void showSmartLightSwitchView(int mode, boolean[] smartLightEnable);// 展示智能联动按钮,智能联动的配置
        void showOrHidePreset(boolean isShowAction);
        void showAllStopSwitchView(boolean isShow);
        void showDeviceName(String deviceName);
        void showPresetList(QvPlayerCore core, List<PTZPresetBean> list);
        void showTitle(String title);
        void showPTZControlLoading(boolean isShow);
        void showPresetDelete(QvPlayerCore core, List<PTZPresetBean> list);
        /**
         * Despite its set prefix, it returns the ImageView for the chosen viewType to the caller.
         */
        ImageView setPlayViewLayout(int viewType);
        void showPresetDataChange();
        void showFrameRateView(int frameRate);
        /**
         * Marked deprecated; the one-argument overload carries only the frame rate.
         */
        @Deprecated
        void showFrameRateView(int frameRate, int connectType);
        /**
         * Takes a boolean, while the Presenter's switchPlaybackMode takes a player core.
         */
        void switchPlaybackMode(boolean isPlayback);
        void switchPtzModeView();
    }
}
