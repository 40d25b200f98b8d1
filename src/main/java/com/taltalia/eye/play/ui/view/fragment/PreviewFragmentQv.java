/*
 * Drives the live-preview screen: a paged grid of play windows, each backed by a QvPlayerCore
 * keyed by global window position, together with the bottom, vertical, window and red-blue-light
 * menus, a PTZ controller and an optional top device strip. The shared state is the channel map
 * and core map of getVideoPlayer() plus the page, window and mode state of getPlayWindow().
 * Lifecycle callbacks, selection results and menu listeners rewrite that state, and
 * PreviewPresenterQv does the playing, recording and device work, calling back through the
 * PreviewContractQv.View methods here. On resume, updateChannelMapAndPcMap reconciles the channel
 * map with DeviceManager and with any channel cards in the arguments, then doLogical re-lays the
 * windows. Playback starts from onCompleteLoadPagedGrid or after a page change, and hiding or
 * stopping the fragment stops players unless a channel-selection screen opened here is on top.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.databinding.PopupHistoryCollectViewBinding;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.RedBlueLightMenulLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnPageChangedListener;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.adapter.AlarmOutputAdapter;
import com.taltalia.eye.play.ui.adapter.FavoriteAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.PreviewModelQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.LandscapeSelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageFoldingScreen;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.helper.FavoritesHelper;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.DialogUtils;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.NotchUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时预览Fragment
 */
@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv> implements PreviewContractQv.View {
    /**
     * Ratio bands that handlePtzOperation applies to the minor-axis to major-axis ratio of a PTZ
     * drag. A ratio above DEGREE_ORIGIN and at most DEGREE_HALF is handled as a straight move. A
     * ratio above DEGREE_HALF and at most DEGREE_FINAL is handled as a diagonal.
     */
    public static final float DEGREE_FINAL = 1.0f;
    public static final float DEGREE_HALF = 0.404f;
    public static final float DEGREE_ORIGIN = 0f;
    /**
     * Message code for mHandler whose obj is the Device to delete; onActivityResult posts it 500
     * ms after the device-settings screen returns with result 208.
     */
    public static final int DELETE_DEVICE = 100;
    public static final int SCROLL_CONTROL_CLOUD_FLAG = 10;
    private BaseBottomPopupWindow alarmDialog;
    protected ViewGroup bottomLayout;
    private BottomMenuPanel bottomMenu;
    View bottomMenuLayout;
    Chronometer chTalk;
    private BaseBottomPopupWindow favoritePopWindow;
    private FavoriteAdapter favoritesAdapter;
    private List<Favorites> favoritesList;
    private FrameLayout flTalkTimer;
    private GestureDetector gestureScanner;
    HorizontalListView hlvDevListView;
    ImageView ivRefreshDev;
    private LinearLayout lDirection;
    private LinearLayout lWindow;
    View layoutDevList;
    PreviewLayout llPreviewLayout;
    WindowMenuLayout llWindowMenu;
    private BottomItemPopupWindow mFaceComparePopWindow;
    private BaseBottomPopupWindow mTalkTypePopWindow;
    VerticalMenuLayout mVerticalMenu;
    private SimpleOperationListener mWindowOperationListener;
    private ImageView more;
    private PopupHistoryCollectViewBinding popupHistoryCollectViewBinding;
    ProgressBar progressDev;
    private PreviewPtzController ptzController;
    private PTZView ptzView;
    RedBlueLightMenulLayout redBlueLightMenul;
    /**
     * Weak reference to the host activity, set in processLogic and passed to
     * DialogUtils.showCollectDialog, so holding it does not by itself keep the activity alive.
     */
    private WeakReference weak;
    /**
     * Last straight-direction PTZ code sent during a drag. It starts at 4 and is reset to 4, the
     * same code sent on finger lift, so repeated scroll events in one straight direction send that
     * command only once. Diagonal codes are never stored here, so they go out on every qualifying
     * scroll event.
     */
    private byte mCurrPtzCmd = 4;
    /**
     * Selects doLogical's branch. When false, the next doLogical only sets it to true and leaves
     * the windows as they are. When true, the grid is rebuilt and each window's stop flag is
     * cleared. processLogic and onActivityResult set it true; the device-settings result and
     * onDestroyView set it false.
     */
    private boolean isRestart = false;
    /**
     * Set once a drag inside the PTZ view has sent a direction command. On the next finger lift,
     * seen by either the grid's up() callback or the touch listener, code 4 is sent, mCurrPtzCmd
     * is reset, the PTZ view is hidden and this flag is cleared.
     */
    private boolean isPtzCommandExecute = false;
    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    private List<Device> mAllDeviceList = new ArrayList<>();
    /**
     * Click filter with a 500 ms window; the only caller is the PTZ controller's onShowDialog
     * callback.
     */
    private QvClickFilter filterPause = new QvClickFilter(500);
    /**
     * True while the "more" panel (binding.more) is hidden, so the next tap on the title bar's
     * second icon opens it. Every action inside the panel closes it and sets this back to true.
     */
    private Boolean isSelectMore = true;
    /**
     * Set when the channel-selection activity is opened. While it is set, onStop leaves the
     * players running and onResume skips reloading. Both callbacks reset it to false, so it lasts
     * for one trip only.
     */
    private boolean isJumpSelectChannel = false;
    /**
     * Limits the fisheye-mode tip in updateChannelMapAndPcMap to a single showing per resume;
     * onResume sets it back to true after reloading.
     */
    private boolean isCollectShowTip = true;
    /**
     * Handler used for delayed work on the thread that created the fragment. DELETE_DEVICE asks
     * the presenter to delete msg.obj at the current window position, and what 1638 re-applies the
     * operation listener's cloud mode from the play window's PTZ flag. The delayed startPlay,
     * double-tap resets and core stops posted elsewhere also run through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELETE_DEVICE:
                    Device device = (Device) msg.obj;
                    getP().deleteDevice(device, getCurrentPcGlobalPos());
                    return;
                case 1638:
                    operationListener.operateCloudMode(getPlayWindow().isPtzMode());
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Inflates the quick-favorite popup content and stores its binding before notifyFavoriteData
     * runs. On the first call, that order lets the freshly created adapter attach to the binding's
     * RecyclerView. The close icon dismisses favoritePopWindow, the popup that requests this view.
     */
    private View createFavoriteView(SubChannel subChannel) {
        popupHistoryCollectViewBinding = PopupHistoryCollectViewBinding.inflate(getInflater());
        popupHistoryCollectViewBinding.ivClose.setOnClickListener(v -> favoritePopWindow.dismiss());
        notifyFavoriteData(subChannel);
        return popupHistoryCollectViewBinding.getRoot();
    }

    /**
     * Only the first device waiting for share acceptance gets a dialog from this call; the rest
     * stay in the list. An empty list returns without showing anything.
     */
    private void dealWaitAcceptShareDevice() {
        List<Device> list = DeviceManager.getWaitAcceptShareDevList();
        if (list.size() <= 0) {
            return;
        }
        Device device = (Device) list.get(0);
        showWaitAcceptShareDialog(getContext(), device);
    }

    /**
     * Closes the popups of both the bottom panel and the vertical menu, whichever of them is
     * currently showing one.
     */
    private void dismissPopupWindow() {
        bottomMenu.dismissPopupWindow();
        mVerticalMenu.dismissPopupWindow();
    }

    /**
     * Per-resume refresh that runs after updateChannelMapAndPcMap. It clears the first-load flag
     * so later resumes take onResume's direct path. When the user has not chosen to continue and
     * the phone is on mobile data, it asks MainService to show the network dialog. It then resets
     * the frame-rate label to 0 and reloads the top device list if that strip is enabled. Finally
     * it rebuilds the windows only when isRestart was already true.
     */
    private void doLogical() {
        AppVariate.isFirstLoadPreview = false;
        getP().correctSubMenuState(false);
        if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule) {
            Context context = this.mContext;
            if (context != null && NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isMobileConnected(mContext)) {
                MainService mainService = PlayWindowBaseFragmentQv.mainService;
                if (mainService != null) {
                    mainService.showNetworkChangeDialog();
                }
            }
        }
        showFrameRateView(0);
        LogUtil.i("preview onResume");
        LogUtil.i("pclist.size=" + getVideoPlayer().getQvPcMap().size() + "player=" + getVideoPlayer());
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            getP().queryDeviceList();
        }
        // 从设备设置返回时不重新设置窗口
        if (!isRestart) {
            // This branch only arms the flag: the current layout is kept, and the following
            // doLogical takes the rebuild branch below.
            isRestart = true;
        } else {
            if (getPlayWindow() != null) {
                // Re-applies the same window count and current position to rebuild the grid,
                // passing -1 as the last argument (the single-choice result path passes the
                // adapter's page count instead). Both menus are then refreshed to that count, and
                // every position that owns a core has its channel un-stopped and its play view
                // re-laid.
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), getPlayWindow().getCurrentPosition(), true, true, -1);
                bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
                mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
                for (Integer index : getVideoPlayer().getQvPcMap().keySet()) {
                    setDeviceStop(index, false);
                    setPlayViewLayout(index);
                }
            }
        }
    }

    /**
     * Walks from pageNo in the swipe direction past pages with no channel, calling itself one page
     * further each time. The page number itself is used as the channel-map key. If the walk
     * reaches the first or last page and that page is also empty, it returns the grid's current
     * page, so the swipe stays put. Example with four pages and channels only at keys 0 and 2: a
     * swipe right from page 0 asks for 1, finds it empty, tries 2 and returns 2. A null channel
     * map returns pageNo unchanged.
     */
    private int filterNotPlayerWindow(int pageNo, boolean calculateRight) {
        if ((getVideoPlayer().getChannelMap() != null) && (getVideoPlayer().getChannelMap().get(pageNo) == null)) {
            if ((pageNo != mPlayAdapter.pageCount() - 1) && (pageNo != 0)) {
                return filterNotPlayerWindow(calculateRight ? ++pageNo : --pageNo, calculateRight);
            } else {
                return mPagedGrid.currentPage();
            }
        }
        return pageNo;
    }

    /**
     * Dismisses every popup this screen can have open: both menus' pop windows and bottom window,
     * the alarm-output dialog and the talk-type picker. It runs when the fragment is hidden or
     * stopped and when full screen is toggled.
     */
    private void hideAllDialog() {
        LogUtil.i("hideAllDialog");
        bottomMenu.dismissPopWindows();
        mVerticalMenu.hideBottomWindow();
        dismissPopupWindow();
        if (alarmDialog != null && alarmDialog.isShowing()) {
            alarmDialog.dismiss();
        }
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    /**
     * Replaces the whole window set with the list, placing item i in window i and resetting the
     * grid to page 0. Per-window caches (player items, smart and smart-light lists, record types)
     * are cleared first. A core is stopped only when its current channel appears in the new list
     * at a different index. Example: window 2 plays channel A and the new list is [A, B]; A lands
     * at index 0, not 2, so core 2 is stopped. A channel at the same index keeps its core running.
     */
    private void initPlayWindowStatus(List<SubChannel> list) {
        restorePagedGridToFirstPage();
        getVideoPlayer().getPlayerItemMap().clear();
        getVideoPlayer().getSmartList().clear();
        getVideoPlayer().getSmartLightAbility().clear();
        getVideoPlayer().clearChannelRecordType();
        //停止相同通道预览
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            int playWindow = entry.getKey();
            SubChannel channel = entry.getValue();
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(entry.getKey());
            if (channel == null || qvPlayerCore == null) {
                continue;
            }
            qvPlayerCore.setIsCleanLastView(true);
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    if (channel.equals(list.get(j)) && playWindow != j) {
                        QvPlayerCoreApi.stopPlayerCore(qvPlayerCore, true);
                    }
                }
            }
        }
        // Rebuilds the map with keys 0..n-1 in list order and marks each channel not stopped,
        // after the global all-stop flag is cleared. A null list leaves the map empty.
        getVideoPlayer().getChannelMap().clear();
        getPlayWindow().setAllStop(false);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SubChannel channelQv = list.get(i);
                channelQv.setStop(false);
                getVideoPlayer().getChannelMap().put(i, channelQv);
            }
        }
        getP().restoreWindowNumSwitchMenu();
    }

    /**
     * Creates the favorites adapter lazily. If the popup binding exists at that point, it attaches
     * the adapter with a vertical LinearLayoutManager; later calls only swap in the current
     * favorite list. The item listener is registered again on every call so that it captures the
     * latest subChannel. This matters because showCollectPopWindow reuses one popup for whatever
     * channel is current.
     */
    private void notifyFavoriteData(SubChannel subChannel) {
        if (favoritesAdapter == null) {
            this.favoritesAdapter = new FavoriteAdapter(DeviceManager.getFavoriteList());
            if (this.popupHistoryCollectViewBinding != null) {
                this.popupHistoryCollectViewBinding.rvHistoryView.setLayoutManager(new LinearLayoutManager(mContext));
                this.popupHistoryCollectViewBinding.rvHistoryView.setHasFixedSize(true);
                this.popupHistoryCollectViewBinding.rvHistoryView.setAdapter(this.favoritesAdapter);
            }
        } else {
            favoritesAdapter.setNewData(DeviceManager.getFavoriteList());
        }

        // The tapped item's name is read from DeviceManager.getFavoriteList() at the same index.
        // The presenter resolves that favorite, and the channel is then added to it alone.
        favoritesAdapter.setOnItemClickListener((adapter, view, i) -> {// 快速收藏
            if (favoritesAdapter.getItem(i) != null) {
                ((PreviewPresenterQv) getP()).addFavorite(((Favorites) DeviceManager.getFavoriteList().get(i)).getFavoritesName(), favorites -> {
                    // A favorite already holding 64 or more channels is refused with a toast, and
                    // the popup closes without adding anything. Otherwise the popup closes once
                    // addFavoriteOnlyChannel reports back, whatever the result.
                    if (favorites.getChannelList().size() >= 64) {
                        ToastUtils.showS(R.string.key_device_collect_channel_max);
                        favoritePopWindow.dismiss();
                        return;
                    }
                    // 只添加通道
                    ((PreviewPresenterQv) getP()).addFavoriteOnlyChannel(subChannel, favorites, isSuccess -> {
                        favoritePopWindow.dismiss();
                    });
                });
            }
        });
    }

    /**
     * Reloads favoritesList from the database. setFolderList and the long-press edit callbacks
     * call it before rebinding the adapter.
     */
    private void refreshFavoritesData() {
        this.favoritesList = AppDatabase.getAllFavorites();
    }

    /**
     * Resets the speed label to 0 when the window at currentPostion has no channel, has no core,
     * or its core reports player state 5. Any other state leaves the label untouched.
     */
    private void refreshSpeed(int currentPostion) {
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPostion);
        QvPlayerCore core = getVideoPlayer().getQvPcMap().get(currentPostion);
        if (subChannel == null || core == null
                || core.getPlayerState() == 5) {
            showFrameRateView(0);
        }
    }

    /**
     * Re-syncs the grid with the current screen size; onResume calls it. The posted block waits
     * until the grid has been laid out, so getWidth and getHeight are the new size. It stores that
     * size and reloads the pages only when both values are positive and differ from the stored
     * play-window size. Example: a stored 1080x608 and a measured 1080x608 do nothing, while a
     * measured 2160x1080 triggers notifyDataSetChanged and restores the current page.
     */
    private void resetMeasure() {
        mPagedGrid.post(() -> {
            int gridViewWidth = mPagedGrid.getWidth();
            int gridViewHeight = mPagedGrid.getHeight();

            int screenChangeWidth = AppVariate.getPlayWindowWidth();
            int screenChangeHeight = AppVariate.getPlayWindowHeight();

            if (gridViewWidth > 0 && gridViewHeight > 0 && (gridViewWidth != screenChangeWidth || gridViewHeight != screenChangeHeight)) {
                AppVariate.setPlayWindowWidth(gridViewWidth);
                AppVariate.setPlayWindowHeight(gridViewHeight);
                mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
            }
        });
        // This loop runs immediately, before the posted resize, and re-lays the play view of every
        // position that has a core.
        for (Integer index : getVideoPlayer().getQvPcMap().keySet()) {
            setPlayViewLayout(index);
        }
        // Open popups are dismissed and rebuilt so that their content is created again for the new
        // layout.
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
            showTalkDevTypeSelectPopView();
        }
        if (mFaceComparePopWindow != null && mFaceComparePopWindow.isShowing()) {
            mFaceComparePopWindow.dismiss();
            showFaceMenuPopView();
        }
        LogUtil.i("screen  on scroll");
    }

    private void resetPtzButtonState() {
        bottomMenu.resetPtzButtonState();
        mVerticalMenu.resetPtzButtonState();
    }

    /**
     * Runs on pause and sets the playing-state and connecting-state fields of every mapped channel
     * to -1.
     */
    private void resetVideoPlayerStatuas() {
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            entry.getValue().setPlayerStatePlaying(-1);
            entry.getValue().setPlayerStateConnecting(-1);
        }
    }

    /**
     * Puts both the play window's page index and the grid's visible page back at page 0.
     */
    private void restorePagedGridToFirstPage() {
        getPlayWindow().setCurrentPage(0);
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    /**
     * Scrolls the horizontal device strip so that a tapped item clipped at either edge becomes
     * fully visible. Example: with currentX 300 and the first visible item's left at -40, the
     * strip scrolls to 260. For the last visible item, it scrolls by the item's overflow past the
     * parent's right edge plus 5 px. Items in the middle do not move the strip.
     */
    private void scrollHLVToShowItem(final AdapterView<?> parent, View view, final int position) {
        if (position == hlvDevListView.getFirstVisiblePosition()) {
            int temp = hlvDevListView.getCurrentX() + view.getLeft();
            hlvDevListView.scrollTo(temp);
        } else if (position == hlvDevListView.getLastVisiblePosition()) {
            int temp = hlvDevListView.getCurrentX() + (view.getRight() - parent.getWidth()) + 5;
            hlvDevListView.scrollTo(temp);
        }
    }

    /**
     * Loads every channel of the tapped strip device into the windows from window 0. It keeps the
     * current window count, then sets the close-or-play state to play. A device with no channels
     * or a null channel list leaves the windows unchanged.
     */
    private void selectDevicePlay(int position) {
        Device device = mAllDeviceList.get(position);
        if (device == null) {
            return;
        }
        List<SubChannel> subChannels = device.getDeviceServiceAttachmentInfo().getChannelList();
        if (subChannels != null && subChannels.size() > 0) {
            initPlayWindowStatus(subChannels);
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            operationListener.operateCloseOrPlay(true);
        }
    }

    /**
     * Wires the two title-bar icons. The first opens multiple-choice channel selection and stops
     * recording on every window. The second toggles the "more" panel. Nothing happens while the
     * title bar is missing.
     */
    private void setTitlebarRightCustomView() {
        if (mTitlebar == null) {
            return;
        }
        View v = mTitlebar.getRightCustomView();
        ImageView firstIv = v.findViewById(R.id.titlebar_iv_right_first);
        firstIv.setImageResource(R.drawable.play_select_device);
        firstIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectMore = true;
                binding.more.setVisibility(View.GONE);
                jumpToSelectChannelView(ChoiceMode.MULTIPLE);
                getP().stopAllRecord();
            }
        });
        more = v.findViewById(R.id.titlebar_iv_right_second);
        more.setImageResource(R.drawable.select_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opening the panel, the share entry is shown only if the current window's
                // device is neither a shared device nor an IP-added one. With no channel in the
                // current window, the share entry keeps its previous visibility.
                if (isSelectMore) {
                    isSelectMore = false;
                    SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
                    if (subChannel != null) {
                        if (!DeviceManager.getDevice(subChannel.getCid()).isShareDevice() && !DeviceManager.getDevice(subChannel.getCid()).isIpAdd()) {
                            binding.tvShare.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvShare.setVisibility(View.GONE);
                        }
                    }
                    binding.more.setVisibility(View.VISIBLE);
                } else {
                    isSelectMore = true;
                    binding.more.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The first call builds the popup: its content comes from createFavoriteView, its height is -1
     * in landscape and two fifths of the screen height otherwise (a 2400 px screen gives 960).
     * Later calls reuse that popup and only refresh its data through notifyFavoriteData with the
     * new channel. The height is not recomputed after a rotation.
     */
    private void showCollectPopWindow(SubChannel channel) {
        if (favoritePopWindow != null) {
            notifyFavoriteData(channel);
            favoritePopWindow.show();
        } else {
            favoritePopWindow = new BaseBottomPopupWindow(this.mContext) {
                @Override
                public View onCreateContentView() {
                    return createFavoriteView(channel);
                }
            };

            if (ScreenUtils.isLandscape(mContext)) {
                favoritePopWindow.setHeight(-1);
            } else {
                favoritePopWindow.setHeight((AppVariate.getScreenHeight()) * 2 / 5);
            }
            favoritePopWindow.show();
        }
    }

    /**
     * Reconciles the channel map with DeviceManager, then applies any channel cards passed in the
     * arguments. A window is dropped when its device no longer exists, or when the device is a
     * fisheye device and the registered sub-channel has fisheye disabled. A window is also dropped
     * when there is no registered sub-channel and the cctv type is not 3. Surviving channels take
     * the server parameters of the registered sub-channel. The bottom menu's cId follows the
     * channel in the current window.
     */
    private void updateChannelMapAndPcMap() {
        boolean isChange = false;
        Integer[] positions = new Integer[getVideoPlayer().getChannelMap().keySet().size()];
        getVideoPlayer().getChannelMap().keySet().toArray(positions);
        // The keys are copied into a sorted array before the loop, so removing entries during it
        // does not disturb the walk, and windows are visited in ascending order.
        Arrays.sort(positions);
        for (int i = 0; i < positions.length; i++) {
            Integer position = positions[i];
            SubChannel msg = getVideoPlayer().getChannelMap().get(position);
            if (msg == null || TextUtils.isEmpty(msg.getCid())) {
                continue;
            }
            if (position == getPlayWindow().getCurrentPosition()) {
                getBottomMenu().cId = msg.getCid();
            }
            Device device = DeviceManager.getDevice(msg.getCid());
            if (device == null) {
                getVideoPlayer().getChannelMap().remove(position);
                isChange = true;
            } else {
                SubChannel oldChannel = DeviceManager.getSubChannel(device.getCid(), msg.getId());
                if (oldChannel != null) {
                    // When the user came from favorites, the fisheye tip is shown only once per
                    // resume; isCollectShowTip stays false until onResume resets it.
                    if (device.isFishDevice() && !oldChannel.isFishEyeEnable) {
                        getVideoPlayer().getChannelMap().remove(position);
                        isChange = true;
                        if (AppVariate.isCollectToPreview && isCollectShowTip) {
                            isCollectShowTip = false;
                            showMessage(R.string.key_collect_fisheye_mode);
                        }
                    }
                    msg.refreshServerParamInfo(oldChannel);
                } else if (msg.getCctvType() == 3) {
                    msg.setDeviceInfo(device);
                } else {
                    getVideoPlayer().getChannelMap().remove(position);
                    isChange = true;
                }
            }
        }
        //更新channelMap的key
        if (isChange) {
            // After any removal, the remaining channels are renumbered to consecutive keys from 0
            // in the order the key set iterates them. Example: keys {0, 2, 5} become {0, 1, 2}, so
            // the remaining channels fill the first windows.
            Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
            ConcurrentHashMap<Integer, SubChannel> concurrentHashMap = new ConcurrentHashMap<>();
            for (Integer key : keys) {
                concurrentHashMap.put(concurrentHashMap.size(), getVideoPlayer().getChannelMap().get(key));
            }
            getVideoPlayer().setChannelMap(concurrentHashMap);
        }

        Bundle bundle = getArguments();
        // After a jump from playback, the cards replace the map: card 0 clears it first and
        // triggers an alarm-list query for that channel. Each card j fills window j, and a
        // QvPlayerCore built with an empty string is created for any position without a core. The
        // playback-jump flag is not cleared here.
        if (AppVariate.isPlaybackJumpPreview) {
            if (bundle != null) {
                List<ChannelCard> cards = bundle.getParcelableArrayList("devicelist");
                if (cards != null) {
                    getPlayWindow().setAllStop(false);
                    List<SubChannel> subChannels = DeviceManager.getSubChannelListFromChannelCardList(cards, false);
                    for (int j = 0; j < subChannels.size(); j++) {
                        if (j == 0) {
                            SubChannel msg = subChannels.get(0);
                            getVideoPlayer().getChannelMap().clear();
                            getBottomMenu().cId = subChannels.get(j).getCid();
                            getP().queryAlarmList(msg.getCid(), msg.getId());
                        }
                        SubChannel siAllMsg = subChannels.get(j);
                        if (siAllMsg != null) {
                            siAllMsg.setStop(false);
                            getVideoPlayer().getChannelMap().put(j, siAllMsg);
                        }
                        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(j);
                        if (qvPlayerCore == null) {
                            getVideoPlayer().getQvPcMap().put(j, new QvPlayerCore(""));
                        }
                    }
                }
            }
        } else {
            // Entry from the device or alarm list follows the same steps, except that the
            // sub-channel conversion gets true, cores are created with the no-argument
            // constructor, and a null first card neither clears the map nor queries alarms.
            if (bundle != null) {
                List<ChannelCard> cards = bundle.getParcelableArrayList("devicelist");
                if (cards != null) {
                    List<SubChannel> subChannels = DeviceManager.getSubChannelListFromChannelCardList(cards, true);
                    getPlayWindow().setAllStop(false);
                    LogUtil.d(" dev or alarm fragment jump to preview. size = " + subChannels.size());
                    for (int j = 0; j < subChannels.size(); j++) {
                        if (j == 0) {
                            SubChannel msg = subChannels.get(0);
                            if (msg != null) {
                                getBottomMenu().cId = msg.getCid();
                                getVideoPlayer().getChannelMap().clear();
                                getP().queryAlarmList(msg.getCid(), msg.getId());
                            }
                        }
                        SubChannel siAllMsg = subChannels.get(j);
                        if (siAllMsg != null) {
                            siAllMsg.setStop(false);
                            getVideoPlayer().getChannelMap().put(j, siAllMsg);
                        }
                        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(j);
                        if (qvPlayerCore == null) {
                            getVideoPlayer().getQvPcMap().put(j, new QvPlayerCore());
                        }
                    }
                }
            }
        }

        // Clearing the arguments consumes the cards, so later resumes do not reapply the same
        // selection over what the user has changed since.
        if (bundle != null) {
            bundle.clear();
        }
    }

    /**
     * Moves the single PTZView instance into the first child of the grid cell at the given
     * position. It fills the width, matches that child's current height and aligns to the top of
     * R.id.rl. The cell must already exist in the grid and its first child must be a ViewGroup.
     */
    private void updatePtzView(int position) {
        PlayCellLayout pagedGrid = (PlayCellLayout) getPagedGrid().getChildAtPos(position);
        ViewGroup viewGroup = (ViewGroup) pagedGrid.getChildAt(0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = viewGroup.getHeight();
        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.rl);
        //先移除，再重新添加
        ViewParent ptzViewParent = ptzView.getParent();
        // A view can have only one parent and addView rejects a child that still has one, so the
        // PTZ view is detached from its previous cell before it moves to the current one.
        if (ptzViewParent != null) {
            ((ViewGroup) ptzViewParent).removeView(ptzView);
        }
        viewGroup.addView(ptzView, lp);
    }

    /**
     * Switches the window count, through the presenter, back to the count recorded as last. In
     * single-window mode, doubleTap sets that count to 4 just before calling this.
     */
    @Override
    public void backToLastWindowNum() {
        getP().windowNumChangeSwitch(getPlayWindow().getLastWindowNum());
    }

    @Override
    public void changePreviewViewSwitchView() {
        changeAddstatus();
    }

    /**
     * Clears the strip selection, then highlights the first device whose cid matches the
     * channel's. No match, a null channel or an empty cid leaves nothing selected (-1).
     */
    @Override
    public void changeTopDevBgColor(SubChannel channel) {
        if (channel == null || TextUtils.isEmpty(channel.getCid())) {
            horizonDevListAdapter.changeSelectedItemPos(-1);
            return;
        }
        String curOpUid = channel.getCid();
        horizonDevListAdapter.changeSelectedItemPos(-1);
        for (int j = 0; j < mAllDeviceList.size(); j++) {
            Device info = mAllDeviceList.get(j);
            if (info != null && curOpUid.equals(info.getCid())) {
                horizonDevListAdapter.changeSelectedItemPos(j);
                return;
            }
        }
    }

    /**
     * Portrait updates the operation listener's check state and the vertical menu. Landscape
     * updates the bottom menu and the vertical menu's listener.
     */
    @Override
    public void changeWindowNum(int windowNum) {
        if (ScreenUtils.isPortrait(mContext)) {
            operationListener.operateWhichCheck(windowNum);
            getVerticalMenu().refreshWndNum(windowNum);
        } else {
            getBottomMenu().refreshWndNum(windowNum);
            mVerticalOperationListener.operateWhichCheck(windowNum);
        }
    }

    /**
     * Swaps the pressed button's icon when the view is an ImageView, then sends the byte to the
     * presenter. A view of any other type still sends the command.
     */
    public void executeCloudCommand(View v, int drawable, byte command) {
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(drawable);
        }
        getP().executeCloudCommand(command);
    }

    /**
     * Handles the lens buttons: press (isAction false) shows the _pre icon and sends the button's
     * own code. That is 12 for add_focal_length, 13 for reduce_focal_length, 14 for add_focus, 15
     * for reduce_focus, 16 for add_aperture and 17 for reduce_aperture. Release (isAction true)
     * restores the white icon and sends 4, the code the wheel sends on onActionUp. Other ids do
     * nothing.
     */
    public void executeCommand(View v, boolean isAction) {
        int id = v.getId();
        if (id == R.id.add_focal_length) {
            if (isAction) {
                executeCloudCommand(v, R.drawable.live_btn_largefocallength_white,
                        (byte) 4);
            } else {
                executeCloudCommand(v, R.drawable.live_btn_largefocallength_pre,
                        (byte) 12);
            }
        } else if (id == R.id.reduce_focal_length) {
            if (isAction) {
                executeCloudCommand(v, R.drawable.live_btn_smallfocallength_white,
                        (byte) 4);
            } else {
                executeCloudCommand(v, R.drawable.live_btn_smallfocallength_pre,
                        (byte) 13);
            }
        } else if (id == R.id.add_focus) {
            if (isAction) {
                executeCloudCommand(v, R.drawable.live_btn_farfocus_white,
                        (byte) 4);
            } else {
                executeCloudCommand(v, R.drawable.live_btn_farfocus_pre,
                        (byte) 14);
            }
        } else if (id == R.id.reduce_focus) {
            if (isAction) {
                executeCloudCommand(v, R.drawable.live_btn_nearfocus_white,
                        (byte) 4);
            } else {
                executeCloudCommand(v, R.drawable.live_btn_nearfocus_pre,
                        (byte) 15);
            }
        } else if (id == R.id.add_aperture) {
            if (isAction) {
                executeCloudCommand(v, R.drawable.live_btn_largaperture_white,
                        (byte) 4);
            } else {
                executeCloudCommand(v, R.drawable.live_btn_largaperture_pre,
                        (byte) 16);
            }
        } else if (id == R.id.reduce_aperture) {
            if (isAction) {
                executeCloudCommand(v, R.drawable.live_btn_samallaperture_white,
                        (byte) 4);
            } else {
                executeCloudCommand(v, R.drawable.live_btn_samallaperture_pre,
                        (byte) 17);
            }
        }
    }

    @Override
    public BottomMenuPanel getBottomMenu() {
        return this.bottomMenu;
    }

    public PreviewLayout getLlPreviewLayout() {
        return this.llPreviewLayout;
    }

    public VerticalMenuLayout getVerticalMenu() {
        return mVerticalMenu;
    }

    public WindowMenuLayout getWindowMenu() {
        return llWindowMenu;
    }

    /**
     * Shows the title bar and asks the grid's hide-or-show listener to hide its horizontal view;
     * onConfigurationChanged calls it on the way back to portrait.
     */
    public void hideHorizontalView() {
        mTitlebar.setVisibility(View.VISIBLE);
        mPagedGrid.getHideOrShowListener().hideHorizonalView();
    }

    /**
     * Builds the PTZ controller for the given view. Wheel presses go to setPtz, and preset add,
     * delete, select and thumbnail requests go to the presenter for getCurrentPc(). Because of
     * that, every preset action targets whichever core is current when it fires.
     */
    public void initPtzController(MyPtzControllerView binding) {
        ptzController = new PreviewPtzController(binding);
        // Wheel mapping to setPtz codes: up 0, down 1, left 2, right 3, release 4.
        // handlePtzOperation sends the same codes alongside changePtzViewForTop, ForBottom,
        // ForLeft and ForRight.
        CircleWheelView.CircleClickListener circleClickListener = new CircleWheelView.CircleClickListener() {
            @Override
            public void onActionUp() {
                setPtz(4);
            }

            @Override
            public void onDownClick() {
                setPtz(1);

            }

            @Override
            public void onLeftClick() {
                setPtz(2);
            }

            @Override
            public void onRightClick() {
                setPtz(3);
            }

            @Override
            public void onUpClick() {
                setPtz(0);
            }
        };
        ptzController.setCircleClickListener(circleClickListener);
        ptzController.setPtzOnItemClickListener(new MyPtzControllerView.OnItemClickListener() {
            @Override
            public void onCallFunction(int funcID, int param1, int param2) {

            }

            @Override
            public void onModeChange(boolean mode) {
                LogUtil.i("onModeChange is ptz mode: " + mode);
                // Leaving PTZ mode in the controller (mode false) triggers a reload of the current
                // core's preset list; entering it does nothing here.
                if (!mode) {
                    getP().getPresetList(getCurrentPc());
                }
            }

            @Override
            public File onPresentAddRequired() {
                return getP().getPresetPhoto(getCurrentPc());
            }

            @Override
            public void onPresentDelete(List<PTZPresetBean> presetBeanList) {
                getP().deletePreset(getCurrentPc(), presetBeanList);
            }

            @Override
            public void onPresetAdd(PTZPresetBean imageLoader) {
                hideSoftInput();
                getP().addPreset(getCurrentPc(), imageLoader);
            }

            @Override
            public void onPresetSelect(PTZPresetBean number) {
                getP().setPreset(getCurrentPc(), number);
            }

            @Override
            public void onShowDialog() {
                filterPause.filter();
            }

            @Override
            public void onThumbnailUpdate(PTZPresetBean presetBean) {
                getP().updatePresetThumbnail(getCurrentPc(), presetBean);
            }
        });
    }

    /**
     * Binds the view fields, creates the single PTZView and sets up the title bar. The back action
     * goes to playback when preview was opened from playback. Otherwise it goes back through the
     * activity for the alarm-search entry, or to the alarm list or device list through
     * MainService, clearing the matching entry flag.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mTitlebar.bringToFront();
        llPreviewLayout = binding.rlPreview;
        layoutDevList = binding.layoutDevList;
        mVerticalMenu = binding.menuVertical.getRoot();
        llWindowMenu = binding.previewLlWindowMenu.getRoot();
        hlvDevListView = binding.hlvDevList;
        progressDev = binding.progressDev;
        ivRefreshDev = binding.ivRefreshDev;
        flTalkTimer = binding.flTalkTimer;
        chTalk = binding.clTalkTimer.chTalker;
        ptzView = new PTZView(this.getActivity());
        setTitlebarRightCustomView();
        setTitlebar(getString(R.string.real_preview_menu), R.drawable.publico_selector_btn_back, v -> {
            if (AppVariate.isPlaybackJumpPreview) {
                getP().previewJumpPlaybackSwitch();
            } else {
                if (AppVariate.isAlarmSearchListToPreview) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    AppVariate.isAlarmSearchListToPreview = false;
                } else if (AppVariate.isAlarmToPreview) {
                    mainService.switchFunction(AppVariate.fragmentTagAlarmList);
                    AppVariate.isAlarmToPreview = false;
                } else {
                    mainService.switchFunction(AppVariate.fragmentTagDeviceList);
                }
            }
        });
        // 如果横竖屏切换，需要从子fragment中获取之前的tag
        if (savedInstanceState != null) {
            // After recreation, the child fragment manager restores the old BottomMenuPanel under
            // its class-name tag. It is removed so that only the new instance created below stays
            // in the menu container.
            bottomMenu = (BottomMenuPanel) getChildFragmentManager().findFragmentByTag(BottomMenuPanel.class.getSimpleName());
            if (bottomMenu != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(bottomMenu);
                ft.commit();
                bottomMenu = null;
            }
        }
        // A fresh panel is created on every initView and shown in menu_layout_container. The
        // vertical, window and red-blue-light menus are attached to this fragment so they can call
        // back into it.
        bottomMenu = new BottomMenuPanel();
        showFragment(R.id.menu_layout_container, bottomMenu);
        mVerticalMenu.attachFragment(this);
        llWindowMenu.attachFragment(this);
        redBlueLightMenul = new RedBlueLightMenulLayout(getContext());
        redBlueLightMenul.attachFragment(this);
        // With the device strip enabled, its row is 60 dp tall; otherwise it keeps only the grid's
        // top-margin dimension.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutDevList.getLayoutParams();
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST)
            layoutParams.height = ConvertUtils.dp2px(getActivity(), 60);
        else
            layoutParams.height = (int) getResources().getDimension(R.dimen.play_paged_grid_margin_top_vertical);
        layoutDevList.setLayoutParams(layoutParams);
    }

    @Override
    public void jumpToFaceDatabaseListView() {
    }

    /**
     * Opens the portrait or landscape channel picker with the current windows' cards preselected.
     * The same choice mode and the zero-channel ability flag are passed either way. The
     * play-window and video-player objects are parked in PlayVariate for the picker to read.
     * isJumpSelectChannel keeps onStop from stopping the players while the picker is on top.
     */
    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        isSelectingChannel = true;
        getP().setDevChoiceMode(choiceMode);
        isJumpSelectChannel = true;
        if (ScreenUtils.isPortrait(mContext)) {
            Intent intent = new Intent(getActivity(), SelectDeviceChannelActivity.class);
            intent.putExtra("choiceMode", choiceMode);
            intent.putExtra("checkZeroChannelAbility", true);
            intent.putParcelableArrayListExtra("selectDevs", (ArrayList<ChannelCard>) getVideoPlayer().getChannelCardList());
            PlayVariate.Companion.setPlayWindow(getPlayWindow());
            PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
            startActivityForResultWithTransition(intent, REQUEST_CODE_SELECT_CHANNEL, true);
        } else {
            Intent intent = new Intent(getActivity(), LandscapeSelectDeviceChannelActivity.class);
            intent.putExtra("choiceMode", choiceMode);
            intent.putExtra("checkZeroChannelAbility", true);
            intent.putParcelableArrayListExtra("selectDevs", (ArrayList<ChannelCard>) getVideoPlayer().getChannelCardList());
            PlayVariate.Companion.setPlayWindow(getPlayWindow());
            PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
            startActivityForResultWithTransition(intent, REQUEST_CODE_SELECT_CHANNEL, true);
        }
    }

    @Override
    public void jumpToSelectFaceDatabaseView(int faceDatabaseListPos) {
    }

    /**
     * Opens the favorite-channel picker in single-choice mode. It leaves PTZ mode first (play mode
     * 0, last window count 1, PTZ view removed). isJumpSelectChannel is not set here, so onStop
     * stops all players while this picker is open.
     */
    @Override
    public void jumpToSelectFavoriteChannelView() {
        isSelectingChannel = true;
        getP().setDevChoiceMode(ChoiceMode.SINGLE);
        if (getPlayWindow().isPtzMode()) {
            getPlayWindow().setPlayMode(0);
            getPlayWindow().setLastWindowNum(1);
            showPtzModeSwitchView(false);
        }
        Intent intent = new Intent(getActivity(), SelectFavoriteChannelActivity.class);
        intent.putExtra("choiceMode", ChoiceMode.SINGLE);
        PlayVariate.Companion.setPlayWindow(getPlayWindow());
        PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
        startActivityForResultWithTransition(intent, REQUEST_CODE_SELECT_CHANNEL, true);
    }

    /**
     * Applies the picker's result before the fragment resumes. It clears isSelectingChannel and
     * sets isRestart so the next doLogical rebuilds the grid. It also refreshes the menu enable
     * state and switches the close-or-play state to play.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.isSelectingChannel = false;
        this.isRestart = true;
        if (requestCode == REQUEST_CODE_SELECT_CHANNEL && data != null) {
            List<SubChannel> allSiMsgList = DeviceManager.getSubChannelListFromChannelCardList(data.getParcelableArrayListExtra("selectedDevices"), true);
            showBottomMenuEnableState(getP().getBottomMenuEnableState());
            operationListener.operateCloseOrPlay(true);
            // An empty selection clears every window, resets the title and empties the alarm list.
            if (allSiMsgList.size() == 0) {
                getVideoPlayer().getChannelMap().clear();
                setTitleName(getString(R.string.real_preview_menu));
                getBottomMenu().initAlarmList(new ArrayList<>());
                return;
            }
            // Multiple choice replaces all windows, loads alarms for the first channel, and
            // restarts the grid at window 0 with the same window count.
            if (AppConst.RESULT_CODE_MULTIPLE_CHOICE == resultCode) {
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                initPlayWindowStatus(allSiMsgList);
                SubChannel channel = allSiMsgList.get(0);
                getP().queryAlarmList(channel.getCid(), channel.getId());
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            } else if (AppConst.RESULT_CODE_SINGLE_CHOICE == resultCode) {
                getVideoPlayer().getPlayerItemMap().clear();
                getVideoPlayer().getSmartList().clear();
                getVideoPlayer().getSmartLightAbility().clear();
                SubChannel siAllMsg = allSiMsgList.get(0);
                getP().queryAlarmList(siAllMsg.getCid(), siAllMsg.getId());
                siAllMsg.setStop(false);
                //关闭所有播放的全局标记
                if (getPlayWindow().isAllStop()) {
                    getVideoPlayer().getChannelMap().clear();
                    getPlayWindow().setAllStop(false);
                }
                int globalPos = getPlayWindow().getWindowNum() == 1 ? getPlayWindow().getLastGlobalPos() : getPlayWindow().getCurrentPosition();
                // 如果已在其他窗口播放这个通道
                if (getVideoPlayer().getChannelMap().contains(siAllMsg)) {
                    int key = 0;
                    for (int i : getVideoPlayer().getChannelMap().keySet()) {
                        if (siAllMsg.equals(getVideoPlayer().getChannelMap().get(i))) {
                            key = i;
                            break;
                        }
                    }
                    getVideoPlayer().getChannelMap().remove(key);
                    QvPlayerCore tempCore = getVideoPlayer().getQvPcMap().get(key);
                    if (tempCore != null) {
                        getP().stopRecord(key, tempCore, null);
                        getP().stopPlayerCore(tempCore, true);
                    }
                }
                // The target core's recording and playback are stopped, so the grid rebuild below
                // starts it with the new channel. The rebuild passes the adapter's page count.
                getVideoPlayer().setChannel(globalPos, siAllMsg);
                QvPlayerCore core = getVideoPlayer().getQvPc(globalPos);
                if (core != null) {
                    getP().stopRecord(globalPos, core, null);
                    getP().stopPlayerCore(core, true);
                }
                LogUtil.i(("device list.size = " + getVideoPlayer().getChannelMap().size()) + ";currentPage=" + getPlayWindow().getCurrentPage() + ";position=" + globalPos);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), globalPos, true, true, mPlayAdapter.pageCount());
            } else {
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
            }
        } else if (requestCode == 208
                && resultCode == 208) {
            // Result 208 comes from the device-settings screen opened by tvSetting. The device
            // named by dev_uId is deleted 500 ms later through mHandler. isRestart stays false, so
            // the next doLogical does not rebuild the windows.
            this.isRestart = false;
            String uid = data.getStringExtra("dev_uId");
            int position = data.getIntExtra("index", 0);
            Message message = mHandler.obtainMessage();
            Device info = DeviceManager.getDevice(uid);
            message.obj = info;
            message.what = DELETE_DEVICE;
            mHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Runs once the grid has rebuilt its pages. Page scrolling is disabled in PTZ mode. With the
     * move-to-bottom option on, PTZ mode active and a single window, the PTZ view is re-attached
     * to the current cell.
     */
    @Override
    public void onCompleteLoadPagedGrid(boolean scroll) {
        // Child double-tap handling is switched off 150 ms after the load; doubleTap turns it on
        // just before changing the window count.
        mHandler.postDelayed(() -> mPagedGrid.setChildDoubleTap(false), 150);
        boolean isPtzMode = getPlayWindow().isPtzMode();
        LogUtil.i("Preview onCompleteLoadPagedGrid isPtzMode = " + isPtzMode);
        mPagedGrid.setScrollAble(!isPtzMode);
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && isPtzMode && getPlayWindow().getWindowNum() == 1) {
            updatePtzView(getCurrentPcGlobalPos());
        }
        // Playback starts here except on the very first load and right after a screen change; in
        // that case the change flag is consumed instead, so only that one load skips starting.
        if (!AppVariate.isFirstLoadPreview) {
            if (getP().getIsChangeScreen()) {
                getP().setIsChangeScreen(false);
            } else {
                getP().startPlay();
            }
        }
    }

    /**
     * Returning to portrait also hides the grid's horizontal view; landscape needs nothing extra
     * here.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ScreenUtils.isPortrait(mContext)) {
            hideHorizontalView();
        }
    }

    /**
     * Clears isRestart along with the view; processLogic sets it back to true.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRestart = false;
    }

    /**
     * Events without a uid are dropped; all others go to the presenter on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUid())) return;

        getP().updateDeviceInfo(event);
    }

    /**
     * Acts only while this fragment is visible. It closes both menus' dialogs and shows a notice
     * that cannot be cancelled, whose confirm button returns to the device list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        if (isHidden())
            return;
        getVerticalMenu().dimsissDialog();
        getBottomMenu().dismissDialog();

        MyDialog2 myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(R.string.key_share_device_cancel_notify);
        myDialog2.setPositiveClickListener(R.string.general_confirm, new MyDialog2.onPositiveClickListener() {
            @Override
            public void onClick() {
                myDialog2.dismiss();
                mainService.switchFunction(AppVariate.fragmentTagDeviceList);
            }
        });
        myDialog2.setCancelable(false);
        myDialog2.show();
    }

    /**
     * Hiding stops every player and popup and calls onPause directly. Showing again calls onResume
     * directly, which then goes through the normal reload path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            showOrHideAllSvPlayView(false);
            onPause();
            getP().stopAll(true, true);
            hideAllDialog();
        } else {
            onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAccountChangeEvent(MessageLoginChangeEvent event) {
    }

    /**
     * Unlike resetMeasure, this stores the measured grid size and reloads the pages after layout
     * even when the size has not changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFoldingScreenEvent(MessageFoldingScreen event) {
        mPagedGrid.post(() -> {
            int gridViewWidth = mPagedGrid.getWidth();
            int gridViewHeight = mPagedGrid.getHeight();

            AppVariate.setPlayWindowWidth(gridViewWidth);
            AppVariate.setPlayWindowHeight(gridViewHeight);

            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        });
    }

    /**
     * Saves the preview state through the presenter, clears the keep-screen-on flag and resets
     * per-channel play states. getActivity() must be non-null here.
     */
    @Override
    public void onPause() {
        super.onPause();
        getP().saveCurrPreviewStateMessage();
        if (isSelectingChannel) {
            isSelectingChannel = false;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetVideoPlayerStatuas();
    }

    /**
     * Refreshes measurement, alarms for the current window and title visibility (hidden in
     * landscape). On the first load with no devices yet, it fetches the list in the background,
     * then pre-connects and runs the usual reload on the main thread. Otherwise it runs
     * updateChannelMapAndPcMap and doLogical directly.
     */
    @Override
    public void onResume() {
        LogUtil.d("PreviewFragment onResume");
        super.onResume();
        // Hidden fragments stop here; onHiddenChanged calls onResume again when the fragment is
        // shown.
        if (isHidden()) return;
        resetMeasure();
        SubChannel msg = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        if (msg != null) {
            getP().queryAlarmList(msg.getCid(), msg.getId());
        }
        getTitlebar().setVisibility(ScreenUtils.isLandscape(mContext) ? View.GONE : View.VISIBLE);

        // A return from the channel picker skips the reload and play-view re-show, because
        // onActivityResult has already applied the result.
        if (!isJumpSelectChannel) {
            showOrHideAllSvPlayView(true);
            // 第一次进入预览，第一次打开应用,需要获取设备列表加载数据
            if (!AppVariate.isFirstLoadPreview) {
                updateChannelMapAndPcMap();
                doLogical();
            } else {
                // 是否有设备
                if (DeviceManager.getDeviceList().size() > 0) {
                    updateChannelMapAndPcMap();
                    doLogical();
                } else {
                    showLoading();
                    SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CustomObserver<AppComResult<List<Device>>>(getP()) {
                                @Override
                                public void onCustomNext(@NonNull AppComResult<List<Device>> result) {
                                    super.onCustomNext(result);
                                    hideLoading();
                                    getP().preConnect();
                                    updateChannelMapAndPcMap();
                                    doLogical();
                                }
                            });
                }
            }
            // The entry flags are consumed on each full resume, so a later resume does not repeat
            // the restore or the favorites tip.
            AppVariate.isLastPreview = false;
            AppVariate.isCollectToPreview = false;
            isCollectShowTip = true;
        }
        isJumpSelectChannel = false;
    }

    /**
     * Records the grid's current page before the presenter prepares the core list for the new
     * window count.
     */
    @Override
    public void onStartLoadPagedGrid(int windowNum) {
        getPlayWindow().setCurrentPage(mPagedGrid.currentPage());
        getP().preparePcList(windowNum);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Players are stopped unless the channel picker is on top. An open PTZ panel (flView) is
        // closed and PTZ mode toggled off through the presenter.
        if (!isJumpSelectChannel) {
            showOrHideAllSvPlayView(false);
            getP().stopAll(true, true);
        }
        if (bottomMenu.binding.flView.getVisibility() == View.VISIBLE) {
            bottomMenu.binding.flView.setVisibility(View.GONE);
            getP().ptzModeSwitch();
        }
        isJumpSelectChannel = false;
        hideAllDialog();
    }

    /**
     * Chooses the starting layout. Restoring the last or favorites preview defers to the
     * presenter. Entry from an alarm or device list uses 4 windows for fisheye and 1 otherwise,
     * and consumes both flags. Any other entry uses 4 windows.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        weak = new WeakReference(getActivity());
        isRestart = true;
        if (AppVariate.isLastPreview || AppVariate.isCollectToPreview) {
            getP().restoreLastPreviewStateMessage();
        } else {
            // 从告警或设备列表进入预览时按鱼眼与否设置窗口数
            if (AppVariate.isFromAlarmOrDeviceFrg) {
                if (AppVariate.isFromAlarmOrDeviceFrgFish) {
                    getPlayWindow().setWindowNum(4);
                } else {
                    getPlayWindow().setWindowNum(1);
                }
                AppVariate.isFromAlarmOrDeviceFrg = false;
                AppVariate.isFromAlarmOrDeviceFrgFish = false;
            } else {
                getPlayWindow().setWindowNum(4);
            }
        }
    }

    /**
     * Asks the grid's hide-or-show listener to show, with the fixed arguments true, true, false.
     */
    public void refreshDelay() {
        this.mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }

    /**
     * Portrait refreshes the bottom panel's window-count display; landscape refreshes the vertical
     * menu's.
     */
    @Override
    public void refreshMenuWindowNum(int windowNum) {
        if (ScreenUtils.isPortrait(mContext)) {
            getBottomMenu().refreshWndNum(windowNum);
        } else {
            getVerticalMenu().refreshWndNum(windowNum);
        }
    }

    /**
     * Replaces all windows with the current device's fisheye-enabled sub-channels in list order,
     * using the Java 8 stream filter that needs API 24. Each channel is marked not stopped and
     * takes the registered sub-channel's server parameters when one exists. A core is created for
     * any position that lacks one. An unknown device leaves the map empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void refreshPreview() {
        Device currentDevice = DeviceManager.getDevice(getCurrentPc().getCid());
        getVideoPlayer().getChannelMap().clear();
        if (currentDevice != null) {
            List<SubChannel> subChannelList = currentDevice.getSubChannelList().stream()
                    .filter(value -> value.isFishEyeEnable)
                    .collect(Collectors.toList());
            for (int j = 0; j < subChannelList.size(); j++) {
                if (j == 0) {
                    SubChannel msg = subChannelList.get(0);
                    if (msg != null) {
                        getBottomMenu().cId = msg.getCid();
                    }
                }
                SubChannel channel = subChannelList.get(j);
                SubChannel oldChannel = DeviceManager.getSubChannel(currentDevice.getCid(), channel.getId());
                channel.setStop(false);
                getVideoPlayer().getChannelMap().put(j, channel);
                if (oldChannel != null) {
                    channel.refreshServerParamInfo(oldChannel);
                }
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(j);
                if (qvPlayerCore == null) {
                    getVideoPlayer().getQvPcMap().put(j, new QvPlayerCore());
                }
                doLogical();
            }
        }
    }

    /**
     * Forwards the stream type and whether it may change to the bottom menu listener, if that
     * listener exists.
     */
    @Override
    public void refreshStreamType(boolean isStreamChangeAble, int type) {
        if (null != getBottomMenuOperateListener()) {
            getBottomMenuOperateListener().operateStreamType(type);
            getBottomMenuOperateListener().onStreamTypeChangeAble(isStreamChangeAble);
        }
    }

    /**
     * Restarts playback at a position with its mapped channel and core, and shows the play, not
     * paused, state in the bottom menu.
     */
    @Override
    public void replayStart(int position) {
        SubChannel msg = getVideoPlayer().getChannelMap().get(position);
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(position);
        getP().setPlayParams(position, qvPlayerCore, msg, false);
        getBottomMenuOperateListener().operatePauseOrResume(false);
    }

    /**
     * Refuses once 64 channels are mapped. Otherwise it selects the tapped window, then opens
     * single-choice selection when that window has no core or its core's state is 5 or 0. A window
     * in any other state just stays selected.
     */
    @Override
    public void selectSingleChannel(int globalPosition) {
        if (getVideoPlayer().getChannelMap().size() >= 64) {
            showMessage(R.string.key_preview_max_channel);
            return;
        }
        int pagePosition = getPlayWindow().getIndex(globalPosition);
        getP().clickPlayWindow(getPlayWindow().getCurrentPage(), pagePosition, globalPosition);
        QvPlayerCore currentqvPc = getVideoPlayer().getQvPcMap().get(globalPosition);
        int playState = 0;
        if (currentqvPc != null) {
            playState = currentqvPc.getPlayerState();
            LogUtil.i("play state=" + playState);
        }
        if (currentqvPc == null || playState == 5
                || playState == 0) {
            jumpToSelectChannelView(ChoiceMode.SINGLE);
        }
    }

    @Override
    public void setAbove(View bgView, boolean isAbove) {
        super.setAbove(bgView, isAbove);
    }

    public void setBottomLayout(RelativeLayout rlMenuLayout) {
        this.bottomLayout = rlMenuLayout;
    }

    /**
     * Sets the stop flag of the channel at window i; an empty window is ignored.
     */
    void setDeviceStop(int i, boolean b) {
        SubChannel msg = getVideoPlayer().getChannelMap().get(i);
        if (msg != null) {
            msg.setStop(b);
        }
    }

    public void setDirectionLayout(LinearLayout ll) {
        this.lDirection = ll;
    }

    /**
     * Builds the favorites list from the database and binds it to recyclerView. A tap saves the
     * channel into that favorite unless it is already there, and closes the alarm dialog if open.
     * A long press opens the rename or delete flow and reloads the list after either change. The
     * quick-preview icon loads that favorite's channels into the windows.
     */
    public void setFolderList(RecyclerView recyclerView, SubChannel channel) {
        refreshFavoritesData();
        this.favoritesAdapter = new FavoriteAdapter(this.favoritesList);
        // 设置adapter
        favoritesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 点击收藏夹 收藏当前选中的设备
            if (channel == null) {
                showMessage(R.string.play_add_favorite_no_channel);
            } else {
                // The tapped favorite is read from favoritesList, which the long-press callbacks
                // keep in step with the adapter after edits.
                Favorites collection = this.favoritesList.get(position);
                // 该设备是否已收藏
                if (AppDatabase.alreadyExisted(collection, channel)) {
                    showMessage(R.string.device_exist);
                } else {
                    new FavoritesChannel(collection, channel).save();
                    showMessage(R.string.preview_collect_succeed);
                }
            }
            if (alarmDialog != null && alarmDialog.isShowing()) {
                alarmDialog.dismiss();
            }
        });
        this.favoritesAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            FavoritesHelper.getInstance().modifyFavorites(mContext, favoritesList.get(position),
                    null,
                    new FavoritesHelper.OnModifyFavorite() {
                        @Override
                        public void onDeleteFavorites() {
                            refreshFavoritesData();
                            favoritesAdapter.setNewData(favoritesList);
                        }

                        @Override
                        public void onModifyName() {
                            refreshFavoritesData();
                            favoritesAdapter.setNewData(favoritesList);
                        }
                    });
            return true;
        });

        this.favoritesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (favoritesAdapter != null) {
                if (view.getId() == R.id.iv_quick_preview) {// 快速预览
                    // An empty favorite only shows a message. Otherwise its channels replace all
                    // windows in multiple-choice mode, and the grid restarts at window 0.
                    List<SubChannel> subChannels = DeviceManager.getSubChannelListFromFavoritesChannelList(
                            AppDatabase.getAllFavoritesChannelByFavoritesId(favoritesAdapter.getItem(position)), true);
                    if (subChannels.size() <= 0) {
                        showMessage(R.string.play_favorite_empty);
                    } else {
                        operationListener.operateCloseOrPlay(true);
                        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                        initPlayWindowStatus(subChannels);
                        getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
                        if (alarmDialog != null && alarmDialog.isShowing())
                            alarmDialog.dismiss();
                    }
                }
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(favoritesAdapter);
    }

    /**
     * isChangePortrait true enters full screen: the title bar and device strip are hidden and the
     * PTZ controller is hidden in PTZ mode. False restores them and clears the right-menu margin.
     */
    @Override
    public void setFullScreen(boolean isChangePortrait) {
        mPagedGrid.getHideOrShowListener().showOrHide(isChangePortrait);
        if (isChangePortrait) {
            // 全屏
            this.getTitlebar().setVisibility(View.GONE);
            bottomMenu.dismissPopWindows();
            this.layoutDevList.setVisibility(View.GONE);
            // 根据屏幕旋转方向调整右侧菜单边距
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (orientation == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (NotchUtil.getScreenType(mContext)) {
                        int notchWidth = NotchUtil.getScreenRect(mContext);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPreviewLayout.getVerticalRightMenu().getLayoutParams();
                        layoutParams.rightMargin = notchWidth;
                        llPreviewLayout.getVerticalRightMenu().setLayoutParams(layoutParams);
                    }
                }
            } else if (orientation == 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPreviewLayout.getVerticalRightMenu().getLayoutParams();
                layoutParams.rightMargin = 0;
                llPreviewLayout.getVerticalRightMenu().setLayoutParams(layoutParams);
            }

            if (getPlayWindow().isPtzMode()) {
                ptzController.setVisibility(View.GONE);
            }
        } else {
            // 还原
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPreviewLayout.getVerticalRightMenu().getLayoutParams();
            layoutParams.rightMargin = 0;
            llPreviewLayout.getVerticalRightMenu().setLayoutParams(layoutParams);
            this.getTitlebar().setVisibility(View.VISIBLE);
            mVerticalMenu.dismissPopupWindow();
            mVerticalMenu.hideBottomWindow();
            this.layoutDevList.setVisibility(View.VISIBLE);
            if (getPlayWindow().isPtzMode()) {
                ptzController.setVisibility(View.VISIBLE);
            }
            bottomMenu.dismissPopWindows();
        }
        // The menu container is made visible in both modes. The second-level menu is then re-shown
        // in the vertical menu when entering full screen and in the bottom panel when leaving.
        binding.menuLayoutContainer.setVisibility(View.VISIBLE);
        hideAllDialog();
        // 重置二级菜单
        showSecondMenuView(getP().getSecondMenuType(), !isChangePortrait);
        // After layout, the measured grid size is stored and the pages reloaded unconditionally;
        // the previous size read into screenChange* is not compared here.
        mPagedGrid.post(() -> {
            int gridViewWidth = mPagedGrid.getWidth();
            int gridViewHeight = mPagedGrid.getHeight();

            int screenChangeWidth = AppVariate.getPlayWindowWidth();
            int screenChangeHeight = AppVariate.getPlayWindowHeight();

            AppVariate.setPlayWindowWidth(gridViewWidth);
            AppVariate.setPlayWindowHeight(gridViewHeight);

            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        });
        // During a screen change, both menus' window counts are refreshed and every play view is
        // re-laid; otherwise the posted reload above handles the layout.
        if (getP().getIsChangeScreen()) {
            bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
            mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
            for (Integer index : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(index);
            }
        }

        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
            showTalkDevTypeSelectPopView();
        }
        if (mFaceComparePopWindow != null && mFaceComparePopWindow.isShowing()) {
            mFaceComparePopWindow.dismiss();
            showFaceMenuPopView();
        }
        LogUtil.i("screen  on scroll");
        // Resets the bottom panel's scroll state to 0 after the switch.
        bottomMenu.onScroll(0);
    }

    public void setFunctionLayout(RelativeLayout rlMenuLayout) {

    }

    /**
     * Wires the grid and all menus: the adapter and gesture detector, window taps, drag, swap and
     * delete callbacks, a touch listener for page swipes and PTZ release, and page-change
     * handling. It also wires the top device strip and the more-panel actions for share, settings
     * and favorites. It must run after initView so the bindings and menus exist.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true,
                1);
        mPagedGrid.setAdapter(mPlayAdapter);

        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        // With more than one window, tapping the current window toggles the overlay, while tapping
        // another one resets the window-count menu and forces the overlay shown. The presenter
        // then makes the tapped window current. Its channel's name, or the default title, goes
        // into the title bar, and the alarm area is reset when the window is empty.
        mPagedGrid.setOnItemClickListener((parent, pageNo, pagePosition, globalPosition) -> {
            if (getPlayWindow().getWindowNum() > 1) {
                if (globalPosition == getPlayWindow().getCurrentPosition()) {
                    mPagedGrid.getHideOrShowListener().showOrHide();
                } else {
                    getP().restoreWindowNumSwitchMenu();
                    mPagedGrid.getHideOrShowListener().showOrHide(true);
                }
            }
            getP().clickPlayWindow(pageNo, pagePosition, globalPosition);
            SubChannel msg = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
            if (msg != null) {
                more.setVisibility(View.VISIBLE);
                setTitleName(msg.getBean().getName());
                if (AppConfig.IS_WINDOW_CHANGE)
                    getP().queryAlarmList(msg.getCid(), msg.getId());
            } else {
                setTitleName(getString(R.string.real_preview_menu));
                more.setVisibility(View.GONE);
                getBottomMenu().binding.rlBgcView.setVisibility(View.VISIBLE);
                getBottomMenu().binding.lvAlarm.setVisibility(View.GONE);
                getBottomMenu().binding.tvMessageName.setText(R.string.key_alarm_event_message);
            }
        });
        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            @Override
            public void onDeleted(int position) {
                // Deleting a window also resets the title, empties the alarm list, removes that
                // window's background view and hides the more icon.
                getP().deleteWindow(position);
                setTitleName(getString(R.string.real_preview_menu));
                getBottomMenu().initAlarmList(new ArrayList<>());
                removeWindowBgcView(position);
                more.setVisibility(View.GONE);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onDraggedStart() {
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onSwapPosition(int position1, int position2) {
                getP().swapWindow(position1, position2);
            }

            // Called when the finger lifts after a grid gesture; the same release handling also
            // appears in the touch listener's ACTION_UP.
            @Override
            public void up() {
                if (isPtzCommandExecute) {
                    getP().executeCloudCommand((byte) 4);
                    mCurrPtzCmd = 4;
                    isPtzCommandExecute = false;
                    if (ptzView != null) {
                        ptzView.gone();
                    }
                }
            }
        });
        // Touch listener state lives in the anonymous class: cancelTime for debouncing, a touch
        // slop computed on first use, and whether the PTZ gesture detector consumed the current
        // sequence.
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            private long cancelTime;
            private int mTouchSlop;
            int oldScrollX;
            boolean specialEventUsed;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                // In PTZ mode every event goes through the gesture detector and its verdict is
                // kept; outside PTZ mode the verdict is cleared.
                if (getPlayWindow().isPtzMode()) {
                    if (gestureScanner != null) {
                        specialEventUsed = gestureScanner.onTouchEvent(event);
                    }
                } else {
                    if (specialEventUsed) {
                        specialEventUsed = false;
                    }
                }

                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // listener.
                if (action == MotionEvent.ACTION_DOWN) {
                    LogUtil.i("parent on touch down currentPage=" + (mPagedGrid.currentPage()));
                    return true;
                } else if (action == MotionEvent.ACTION_UP) {
                    // A second ACTION_UP within 200 ms of the previous one is swallowed, and the
                    // timestamp is updated either way.
                    long time = System.currentTimeMillis();
                    if (time - cancelTime < 200) {
                        cancelTime = time;
                        return true;
                    }
                    cancelTime = time;
                    if (isPtzCommandExecute) {
                        getP().executeCloudCommand((byte) 4);
                        mCurrPtzCmd = 4;
                        isPtzCommandExecute = false;
                        if (ptzView != null) {
                            ptzView.gone();
                        }
                    }
                    if (specialEventUsed) {
                        return true;
                    }
                    // When a child cell is handling a double tap, the event is returned unconsumed
                    // so it can act on it.
                    if (mPagedGrid.isChildDoubleTap()) {
                        return false;
                    }
                    // Outside PTZ mode, a swipe pages by hand. The expected offset is page times
                    // screen width. Moving at least the slop (system touch slop plus 40 dp) and at
                    // most one screen width goes one page further or back, skipping empty pages,
                    // and anything else snaps back. Example: page 1 on a 1080 px screen gives
                    // 1080; if the slop is 144 px, a scrollX of 1300 (220 beyond) moves to page 2
                    // unless it is the last page.
                    if (!getPlayWindow().isPtzMode()) {
                        //不是云台模式按手动滑动来翻页
                        int newScrollX = mPagedGrid.getScrollX();
                        if (mTouchSlop == 0) {
                            mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop() + ConvertUtils.dp2px(getActivity(), 40);
                        }

                        oldScrollX = getPlayWindow().getCurrentPage() * ScreenUtils.getScreenPointWidth(getActivity());
                        int currentPage = mPagedGrid.currentPage();
                        if (newScrollX - oldScrollX >= mTouchSlop && (newScrollX - oldScrollX) <= AppVariate.getScreenWidth()) {
                            int page = currentPage < (mPlayAdapter.pageCount() - 1) ? ++currentPage : currentPage;
                            page = filterNotPlayerWindow(page, true);
                            mPagedGrid.scrollToPage(page, true);
                        } else if (oldScrollX - newScrollX >= mTouchSlop && (oldScrollX - newScrollX) <= AppVariate.getScreenWidth()) {
                            int page = currentPage > 0 ? --currentPage : currentPage;
                            page = filterNotPlayerWindow(page, false);
                            mPagedGrid.scrollToPage(page, true);
                        } else {
                            mPagedGrid.scrollToPage(getPlayWindow().getCurrentPage(), true);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Hand-driven page changes: the old page's cores are scheduled to stop, and the new page
        // is made current and started.
        mPagedGrid.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageHandChangeBefore(int oldPageNo, int newPageNo) {
                // The old page covers global positions windowNum*oldPageNo up to, but not
                // including, windowNum*(oldPageNo+1); with 4 windows and old page 2 that is 8 to
                // 11. The new page is recorded first, so the background checks below can compare
                // against it.
                int windowNum = getPlayWindow().getWindowNum();
                int start = windowNum * oldPageNo;
                int end = windowNum * (oldPageNo + 1);
                // 记录新的页数位置
                getPlayWindow().setCurrentPage(newPageNo);
                for (int i = start; i < end; i++) {
                    if (getVideoPlayer().getQvPcMap().containsKey(i)) {
                        final int position = i;
                        // Each core on the old page gets a task on the shared pool. When the task
                        // runs, it posts the stop to mHandler only if its pageNo is no longer the
                        // current page, so swiping straight back keeps that core playing.
                        ThreadPool.getInstance().getDefaultExecutor().execute(new RemovePlayerCoreRunnable(oldPageNo) {
                            @Override
                            public void run() {
                                if (pageNo != getPlayWindow().getCurrentPage()) {
                                    mHandler.post(() -> {
                                        getP().stopPlayerCore(getVideoPlayer().getQvPc(position));
                                    });
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onPageHandChanged(int lastPage, int page) {
                int mNum = getPlayWindow().getWindowNum();
                // The new page's first window becomes current. globalPos is page times window
                // count, so position (globalPos modulo the count) is always 0; with 4 windows,
                // page 3 gives globalPos 12 and position 0.
                int globalPos = page * mNum;
                int position = globalPos % mNum;
                getPlayWindow().setCurrentIndex(position);
                getPlayWindow().setCurrentPage(page);
                getPlayWindow().setLastSlidePage(lastPage);
                QvPlayerCore core = getVideoPlayer().getQvPc(globalPos);
                setCurrentPc(core);
                // In single-window mode the page number equals the global position, so the last
                // page is kept as the last global position; an empty page switches the play mode
                // to 2.
                if (mNum == 1) {
                    getPlayWindow().setLastGlobalPos(lastPage);
                    if (core == null) {
                        getP().switchPlayMode(2);
                    }
                }

                changeSelectedWindowBg(globalPos);
                getPlayWindow().setLastItemPosition(page, 0, globalPos);
                getP().correctSubMenuState(false);
                getP().preparePcList(mNum);
                // 智光检查一下
                getVideoPlayer().setNeedCheckSmartLight(true);
                refreshSpeed(globalPos);
                showBottomMenuEnableState(getP().getBottomMenuEnableState());
                // Playback of the new page starts after a delay that grows with the window count:
                // 150, 250, 350 or 500 ms for 1, 4, 9 or 16 windows, and none for any other count.
                int delay;
                switch (mNum) {
                    case 1:
                        delay = 150;
                        break;
                    case 4:
                        delay = 250;
                        break;
                    case 9:
                        delay = 350;
                        break;
                    case 16:
                        delay = 500;
                        break;
                    default:
                        delay = 0;
                        break;
                }
                mHandler.postDelayed(() -> {
                    getP().startPlay();
                }, delay);
                SubChannel msg = getVideoPlayer().getChannelMap().get(globalPos);
                if (msg != null) {
                    more.setVisibility(View.VISIBLE);
                    setTitleName(msg.getBean().getName());
                    getP().queryAlarmList(msg.getCid(), msg.getId());
                } else {
                    setTitleName(getString(R.string.real_preview_menu));
                    more.setVisibility(View.GONE);
                    getBottomMenu().binding.rlBgcView.setVisibility(View.VISIBLE);
                    getBottomMenu().binding.lvAlarm.setVisibility(View.GONE);
                    getBottomMenu().binding.tvMessageName.setText(R.string.key_alarm_event_message);
                }
                if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                    changeTopDevBgColor(getVideoPlayer().getChannelMap().get(globalPos));
                }
            }
        });
        // Operation listeners are fetched from the menus after they were attached in initView; the
        // view callbacks above and below drive the menus through them.
        mVerticalOperationListener = mVerticalMenu.getOperationListener();
        mWindowOperationListener = llWindowMenu.getOperationListener();
        mPreviewLayoutListener = llPreviewLayout.getOperationListener();
        mRedBlueLightLayoutListener = redBlueLightMenul.getOperationListener();

        horizonDevListAdapter = new HorizontalDeviceListAdapter(mAllDeviceList, getActivity());
        hlvDevListView.setAdapter(horizonDevListAdapter);
        // Tapping a strip device highlights it, scrolls it fully into view and loads all its
        // channels into the windows.
        hlvDevListView.setOnItemClickListener((parent, view, position, id) -> {
            horizonDevListAdapter.selectedItemPos = position;
            horizonDevListAdapter.notifyDataSetChanged();
            scrollHLVToShowItem(parent, view, position);
            selectDevicePlay(position);
        });
        ivRefreshDev.setOnClickListener(v -> getP().queryDeviceList());
        binding.more.setOnClickListener((View view) -> {
            binding.more.setVisibility(View.GONE);
            isSelectMore = true;
        });
        // Sharing closes the panel first. A shared device only gets a message; otherwise the
        // device share screen opens for the current channel's cid.
        binding.tvShare.setOnClickListener((View view) -> {//分享
            binding.more.setVisibility(View.GONE);
            isSelectMore = true;
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
            if (subChannel != null) {
                if (DeviceManager.getDevice(subChannel.getCid()).isShareDevice()) {
                    showMessage(R.string.key_no_support_share);
                } else {
                    ARouter.getInstance().build("/deviceManage/DeviceShareManageActivity")
                            .withString("intent_device_uid", subChannel.getCid())
                            .withTransition(R.anim.activity_open_in_anim,
                                    R.anim.activity_open_out_anim)
                            .navigation(getActivity());
                }
            } else {
                showMessage(R.string.key_no_device);
            }
        });
        // Opens device settings for the current window's device with request code 208;
        // onActivityResult treats result 208 from there as a deletion.
        binding.tvSetting.setOnClickListener(view -> {//设置
            binding.more.setVisibility(View.GONE);
            isSelectMore = true;
            SubChannel msg = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
            if (msg != null) {
                Postcard postcard = ARouter.getInstance().build("/deviceManage/DeviceSettingActivity");
                RouterCenter.INSTANCE.fragmentNavigation(this, postcard, msg.getCid(),
                        getPlayWindow().getCurrentPosition(), 208, true);
            } else {
                showMessage(R.string.key_no_device);
            }
        });
        // The collect dialog takes two callbacks. A new favorite name creates or looks up that
        // favorite and adds the channel unless it already holds 64 or more. The other callback
        // opens the existing-favorites popup for this channel.
        binding.tvAddFavorite.setOnClickListener(view -> {//收藏
            binding.more.setVisibility(View.GONE);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
            if (subChannel != null) {
                DialogUtils.showCollectDialog(weak, favoriteName -> {
                    ((PreviewPresenterQv) getP()).addFavorite(favoriteName, favorites -> {
                        // 达到收藏上限
                        if (favorites.getChannelList().size() >= 64) {
                            ToastUtils.showS(R.string.key_device_collect_channel_max);
                            if (favoritePopWindow != null) {
                                favoritePopWindow.dismiss();
                            }
                            return;
                        }
                        // 只添加通道
                        ((PreviewPresenterQv) getP()).addFavoriteOnlyChannel(subChannel, favorites, isSuccess -> {
                        });

                    });
                }, name -> showCollectPopWindow(subChannel));
            } else {
                showMessage(R.string.key_no_device);
            }
        });
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Delegates to PlayWindowHelper to lay out the play view at the given global position, and
     * returns its ImageView.
     */
    @Override
    public ImageView setPlayViewLayout(int globalPosition) {
        return PlayWindowHelper.setIvPlayView(globalPosition, this.getPlayWindow());
    }

    /**
     * Sends a wheel direction code (0–4, see initPtzController) to the presenter for the current
     * core.
     */
    @Override
    public void setPtz(int ptz) {
        LogUtil.i("setPtz: " + ptz);
        getP().ptzControl(getCurrentPc(), ptz);
    }

    public void setReadMessage(AlarmInfo alarmInfo) {
        getP().setReadMessage(alarmInfo);
    }

    @Override
    public void setRealtimeOrFluentStatus(boolean isFluent) {
        if (null != getBottomMenuOperateListener()) {
            getBottomMenuOperateListener().enableFluent(isFluent);
        }
    }

    /**
     * The bottom operation listener always receives the map; the vertical menu receives it only in
     * landscape.
     */
    @Override
    public void setRedBlueLightStatus(HashMap<Integer, Integer> flashLightMap) {
        operationListener.enableRedBlueLight(flashLightMap);
        if (ScreenUtils.isLandscape(getContext())) {
            getVerticalMenuOperateListener().enableRedBlueLight(flashLightMap);
        }
    }

    @Override
    public void setUnReadMessage(int count) {
        getBottomMenu().refreshUnreadCound(count);
    }

    public void setWindowLayout(LinearLayout ll) {
        this.lWindow = ll;
    }

    /**
     * Jumps to playback for an alarm only after each check passes in order. MainService must
     * exist, the device must exist, and the channel must exist (a sub-share device gets a
     * permission message instead). Playback permission is then required, and a fisheye device
     * needs fisheye mode on. The alarm's time is passed so playback opens there.
     */
    public void showAlarmJumpPlayback(AlarmInfo alarmInfo) {
        if (alarmInfo == null) {
            return;
        }

        if (null == mainService) {
            return;
        }

        String uid = alarmInfo.getDevId();
        Device info = DeviceManager.getDevice(uid);
        if (null == info) {
            showMessage(R.string.sdk_device_no_exist);
            return;
        }

        SubChannel msg = DeviceManager.getSubChannel(uid, alarmInfo.getChNum());
        if (null == msg) {
            if (info.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                showMessage(R.string.sdk_device_no_exist);
            }
            return;
        }

        if (!msg.getSubDevicePermissionInfo().allowPlayback()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }

        if (info.isFishDevice() && !msg.isFishEyeEnable) {
            showMessage(R.string.key_collect_fisheye_mode);
            return;
        }
        List<ChannelCard> cards = new ArrayList<>(1);
        cards.add(new ChannelCard(msg));
        AppVariate.isPreviewJumpPlayback = true;
        mainService.switchPlaybackFragment(cards, null, alarmInfo.getTime());
    }

    @Override
    public void showAlarmMsgListView(int page, List<AlarmInfo> alarmInfo) {
        getBottomMenu().initAlarmList(alarmInfo);
    }

    @Override
    public void showAlarmOpenSwitch(Boolean isOpen) {
        getVerticalMenuOperateListener().enableAlarmOpenSwitch(isOpen);
        getBottomMenuOperateListener().enableAlarmOpenSwitch(isOpen);
    }

    /**
     * Builds the alarm-output dialog with one adapter row per output. Switching an output
     * refreshes the first row with the same name. In portrait the popup is a square of screen
     * width anchored at the bottom; in landscape it is a square of screen height anchored at the
     * left. Tapping outside neither dismisses it nor passes through.
     */
    @Override
    public void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOutList) {
        View alarmView = getInflater().inflate(R.layout.play_alarmoutput_dialog, null);
        TextView title = alarmView.findViewById(R.id.tv_alarmoutput_dialog_title);
        title.setText(getString(R.string.alarm_output));
        RecyclerView alarmOutputList = alarmView.findViewById(R.id.listview_alarmoutput);
        alarmOutputList.setLayoutManager(new LinearLayoutManager(getContext()));

        ImageView closeView = alarmView.findViewById(R.id.iv_cancel);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alarmDialog && alarmDialog.isShowing()) {
                    alarmDialog.dismiss();
                }
            }
        });
        AlarmOutputAdapter mAdapter = new AlarmOutputAdapter(R.layout.play_item_alarmoutput, alarmOutList);
        mAdapter.setOperationListener(operationListener);
        alarmOutputList.setAdapter(mAdapter);
        mAdapter.setMenuConfigListener(qv_alarmOut -> {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getName().equals(qv_alarmOut.getName())) {
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
        if (ScreenUtils.isPortrait(mContext)) {
            alarmDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return alarmView;
                }
            };
            alarmDialog.setPopupGravity(Gravity.BOTTOM);
        } else {
            alarmDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return alarmView;
                }
            };
            alarmDialog.setPopupGravity(Gravity.LEFT);
        }
        alarmDialog.setOutSideDismiss(false);
        alarmDialog.setOutSideTouchable(false);
        alarmDialog.show();
    }

    /**
     * Sets the close-or-play state of all three menus to the opposite of isAllStop.
     */
    @Override
    public void showAllStopIconView(boolean isAllStop) {
        if (isAllStop) {
            operationListener.operateCloseOrPlay(false);
            mVerticalOperationListener.operateCloseOrPlay(false);
            mPreviewLayoutListener.operateCloseOrPlay(false);
        } else {
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);
            mPreviewLayoutListener.operateCloseOrPlay(true);
        }
    }

    /**
     * Resets the audio, mic and record indicators, clears keep-screen-on and the window-count
     * menu, sets close-or-play on two menus and re-enables smart light and alarm-out.
     */
    @Override
    public void showAllStopSwitchView(boolean isAllStop) {
        this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        operationListener.operateSound(false);
        operationListener.operateMic(false);
        (this.mPreviewLayoutListener).operateMic(false);
        operationListener.operateRecord(false);
        (this.mPreviewLayoutListener).operateRecord(false);
        getP().restoreWindowNumSwitchMenu();
        operationListener.operateCloseOrPlay(isAllStop);
        mVerticalOperationListener.operateCloseOrPlay(isAllStop);
        operationListener.enableSmartLight(true);
        operationListener.enableAlarmOut(true);
    }

    /**
     * Applies the presenter's enable flags for smart light, alarm output and PTZ to the bottom
     * menu.
     */
    @Override
    public void showBottomMenuEnableState(PreviewMenuEnable menuEnable) {
        getBottomMenuOperateListener().enableSmartLight(menuEnable.isSmartLightEnable());
        getBottomMenuOperateListener().enableAlarmOut(menuEnable.isAlarmOutEnable());
        getBottomMenuOperateListener().enablePtz(menuEnable.isPtzEnable());
    }

    @Override
    public void showCorridorModeSwitchView(boolean isOpen) {
        (getVerticalMenuOperateListener()).operateCorridorMode(isOpen);
        (getBottomMenuOperateListener()).operateCorridorMode(isOpen);
    }

    @Override
    public void showDeviceName(String deviceName) {
        mPagedGrid.getHideOrShowListener().showDeviceName(deviceName);
    }

    @Override
    public void showFaceMenuPopView() {
    }

    @Override
    public void showFishEyeEnable(Boolean isEnable) {
        (getVerticalMenuOperateListener()).showFishEyeEnable(isEnable);
        (getBottomMenuOperateListener()).showFishEyeEnable(isEnable);
    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel fishChannel) {
        (getBottomMenuOperateListener()).showFishEyeView(fishChannel);
    }

    /**
     * Older two-value form of the speed label; the one-argument showFrameRateView below uses a
     * different string resource.
     */
    @Override
    @Deprecated
    public void showFrameRateView(int rate, int duration) {
        String str = getString(R.string.speed, rate, duration);
        mPagedGrid.getHideOrShowListener().showSpeed(str);
    }

    /**
     * Failure shows only the refresh icon; success and loading below each show a different one of
     * the three strip states.
     */
    @Override
    public void showGetTopDeviceListFailed() {
        hlvDevListView.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.VISIBLE);
    }

    /**
     * The strip is filled from DeviceManager.getDeviceList() rather than from the list argument,
     * then the current window's device is highlighted.
     */
    @Override
    public void showGetTopDeviceListSucceed(List<Device> list) {
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        hlvDevListView.setVisibility(View.VISIBLE);
        mAllDeviceList.clear();
        mAllDeviceList.addAll(DeviceManager.getDeviceList());
        changeTopDevBgColor(getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition()));
    }

    /**
     * With isPlaybackFragment, playback opens for this one channel with default search parameters
     * and the drawer swipe is disabled; otherwise the playback function is switched to and the
     * swipe enabled. Nothing happens without MainService.
     */
    @Override
    public void showJumpPlayback(SubChannel msg, boolean isPlaybackFragment) {
        String secondTag = AppVariate.fragmentTagPlayback;
        if (null == mainService) {
            return;
        }

        if (isPlaybackFragment) {
            List<ChannelCard> list = new ArrayList<>(1);
            list.add(new ChannelCard(msg));
            mainService.switchPlaybackFragment(list, SearchParam.getDefaultInstance(), "");
            mainService.setDrawerGestureSwipeEnable(false);
        } else {
            mainService.switchFunction(secondTag);
            mainService.setDrawerGestureSwipeEnable(true);
        }
    }

    @Override
    public void showLightAndVoice(Boolean isEnable) {
        (getVerticalMenuOperateListener()).enableLightAndVoice(isEnable);
        (getBottomMenuOperateListener()).enableLightAndVoice(isEnable);
    }

    @Override
    public void showNoSupportZeroChannelView() {
        ToastUtils.showS(getString(R.string.device_zero_channel_not_support));
    }

    @Override
    public void showOrHideAllSvPlayView(boolean isShow) {
        super.showOrHideAllSvPlayView(isShow);
    }

    @Override
    public void showOrHidePreset(boolean isShow) {
        ptzController.setPresetIsShow(isShow);
    }

    @Override
    public void showPTZControlLoading(boolean isShow) {
        ptzController.setLoading(isShow);
    }

    @Override
    public void showPageIndicatorView(int currentPage, int number) {
    }

    /**
     * Hands the picture path and the preview root view to the caller's listener.
     */
    @Override
    public void showPicDialog(String path, CallBackListener1<View> listener1) {
        listener1.onResult(path, binding.rlPreview);
    }

    /**
     * Mode 1 is PTZ mode: the right title button and drawer swipe are turned off, and page
     * scrolling too. Leaving mode 1 tears the PTZ view down first. Mode 0 re-enables zoom on the
     * zoom window. Modes 1 and 2 unbind all digital zoom, and mode 1 also brings the PTZ view up.
     */
    @Override
    public void showPlayModeSwitchView(int oldMode, int mode) {
        boolean isPtzMode = mode == 1;
        this.setRightImageButtonVisible(!isPtzMode);
        if (mainService != null) {
            mainService.setDrawerGestureSwipeEnable(!isPtzMode);
        }
        mPagedGrid.setScrollAble(!isPtzMode);
        if (oldMode == 1) {
            showPtzModeSwitchView(false);
        }
        switch (mode) {
            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;
            // 云台模式
            case 1:
                unbindAllDigitalZoomView();
                showPtzModeSwitchView(true);
                break;
            case 2:
                unbindAllDigitalZoomView();
                break;
        }
    }

    @Override
    public void showPlaySwitchView(boolean playState) {
        mPagedGrid.getHideOrShowListener().operatePauseOrResume(playState);
        getBottomMenuOperateListener().operatePauseOrResume(playState);
    }

    @Override
    public void showPresetDataChange() {
        ptzController.dataChange();
    }

    @Override
    public void showPresetDelete(QvPlayerCore playerCore, List<PTZPresetBean> presetBeans) {
        // Preset results for any core other than the current one are dropped, so a late reply
        // after switching windows does not overwrite the controller.
        if (playerCore != getCurrentPc()) {
            return;
        }
        ptzController.setPresetDeleteBeanList(presetBeans);
    }

    @Override
    public void showPresetList(QvPlayerCore playerCore, List<PTZPresetBean> presetBeans) {
        if (playerCore != getCurrentPc()) {
            return;
        }
        ptzController.setPresetBeanList(presetBeans);
    }

    /**
     * Entering PTZ mode moves the PTZ view into the current window's cell and re-lays its play
     * view. It also disables long-press and child double-tap on the grid. In portrait with a known
     * device, it configures the middle preset button, leaves preset mode and clears button states.
     * Leaving removes the PTZ view from that cell, closes both menus' popups and restores
     * long-press and double-tap.
     */
    @Override
    public void showPtzModeSwitchView(boolean isPtzMode) {
        if (!isPtzMode) {
            dismissPopupWindow();
        }
        int currentWindow = getCurrentPcGlobalPos();
        ViewGroup view;
        if (isPtzMode) {
            updatePtzView(currentWindow);
            if (ScreenUtils.isPortrait(getActivity())) {
                Device device = getVideoPlayer().getDevice(currentWindow);
                if (device != null) {
                    // 是否显示中间预置位按钮
                    ptzController.setHaveMiddleBtn(device.isIotDevice() && device.getDeviceAbility().isSupportPreset());
                    ptzController.exitPresetMode();
                    // 清除按钮状态
                    resetPtzButtonState();
                }
            }
            setPlayViewLayout(currentWindow);
            mPagedGrid.setLongClickEnable(false);
            // 双击事件屏蔽
            mPagedGrid.setChildDoubleTap(false);
        } else {
            ViewGroup cellLayout = (ViewGroup) getPagedGrid().getChildAtPos(currentWindow);
            view = (ViewGroup) cellLayout.getChildAt(0);
            if (view != null) {
                view.removeView(ptzView);
            }
            mPagedGrid.setLongClickEnable(true);
            mPagedGrid.setChildDoubleTap(true);
        }
    }

    @Override
    public void showSecondMenuView(int type, boolean isPortrait) {
        if (isPortrait) {
            getBottomMenu().showSecondMenuView(type);
        } else {
            getVerticalMenu().showSecondMenuView(type);
        }
    }

    @Override
    public void showSelectedDeviceBgView(int position) {
        horizonDevListAdapter.changeSelectedItemPos(position);
    }

    @Override
    public void showSmartLightSwitchView(int smartLightStatus) {
        showSmartLightSwitchView(smartLightStatus, getP().getSupportArr());
    }

    @Override
    public void showStreamSwitchView(int streamState) {
        getBottomMenuOperateListener().operateStreamType(streamState);
        getBottomMenu().refreshSecondMenuStream(streamState);
        getVerticalMenu().refreshSecondMenuStream(streamState);
    }

    /**
     * Builds a new talk-type popup on every call; resetMeasure and setFullScreen rebuild it this
     * way after layout changes. Item 1 opens talk with 1 and item 2 with 0, each dismissing the
     * popup first. Tapping outside does not close it.
     */
    @Override
    public void showTalkDevTypeSelectPopView() {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_talk, null);
        TextView tv_item_1 = view.findViewById(R.id.tv_item_1);
        TextView tv_item_2 = view.findViewById(R.id.tv_item_2);
        TextView tvClose = view.findViewById(R.id.tv_close);
        tv_item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_item_1.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tv_item_2.setBackground(null);
                tv_item_1.setTextColor(Color.BLUE);
                tv_item_2.setTextColor(Color.BLACK);
                mTalkTypePopWindow.dismiss();
                getP().openTalk(1);
            }
        });
        tv_item_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_item_2.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tv_item_1.setBackground(null);
                tv_item_1.setTextColor(Color.BLACK);
                tv_item_2.setTextColor(Color.BLUE);
                mTalkTypePopWindow.dismiss();
                getP().openTalk(0);
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mTalkTypePopWindow && mTalkTypePopWindow.isShowing()) {
                    mTalkTypePopWindow.dismiss();

                }
            }
        });
        mTalkTypePopWindow = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return view;
            }
        };

        mTalkTypePopWindow.setOutSideDismiss(false);
        mTalkTypePopWindow.setOutSideTouchable(false);
        mTalkTypePopWindow.show();

    }

    @Override
    public void showTalkMenuView() {
        mVerticalMenu.showTalkMenuView();
    }

    @Override
    public void showTalkSwitch(Boolean isOpen) {
        getBottomMenuOperateListener().enableTalkSwitch(isOpen);
        mPagedGrid.getHideOrShowListener().enableTalkSwitch(isOpen);
    }

    /**
     * Talk on shows the timer and starts it. Talk off hides the timer and resets its base to now,
     * so the next start counts from zero. The mic state goes to the bottom, vertical and
     * horizontal menus.
     */
    @Override
    public void showTalkSwitchView(boolean talkState) {
        if (talkState) {
            flTalkTimer.setVisibility(View.VISIBLE);
            chTalk.start();
        } else {
            flTalkTimer.setVisibility(View.GONE);

            chTalk.setBase(SystemClock.elapsedRealtime());//计时器清零
            chTalk.stop();
        }
        getBottomMenuOperateListener().operateMic(talkState);
        (getVerticalMenuOperateListener()).operateMic(talkState);
        getHorizontalMenuMenuOperateListener().enableivMic(talkState);
    }

    @Override
    public void showTitle(String deviceTitle) {
        setTitleName(deviceTitle);
    }

    @Override
    public void showTopDeviceListLoading() {
        hlvDevListView.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog cannot be cancelled or closed by touch outside, so the user must accept or
     * ignore. Either button reports the choice for this cid to the presenter and closes it. The
     * message is formatted from the device's memo name and device name.
     */
    @Override
    public void showWaitAcceptShareDialog(Context context, Device device) {
        final Dialog dialog = new Dialog(context, R.style.public_dialog_normal);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_checkbox, null);
        TextView content = view.findViewById(R.id.public_tv_content);
        CheckBox checkBox = view.findViewById(R.id.cb_never_prompt);
        Button ignore = view.findViewById(R.id.public_btn_negative);
        Button accept = view.findViewById(R.id.public_btn_positive);
        checkBox.setVisibility(View.GONE);
        checkBox.setChecked(false);
        String contentStr = String.format(getString(R.string.key_share_request_info), device.getMemoName(), device.getDeviceName());
        content.setText(contentStr);
        ignore.setText(R.string.share_ignore);
        accept.setText(R.string.key_accept);
        // 忽略按钮
        ignore.setOnClickListener(v1 -> {
            getP().setDeviceShareStatus(device.getCid(), false);
            dialog.dismiss();
        });
        accept.setOnClickListener(v1 -> {
            getP().setDeviceShareStatus(device.getCid(), true);
            dialog.dismiss();
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Hiding the window menu also closes both menus' popups; nothing happens before the preview
     * layout is bound.
     */
    @Override
    public void showWindowMenuView(boolean isVisibility) {
        if (null != llPreviewLayout) {
            llPreviewLayout.setWindowMenuEnableShow(isVisibility);
            if (!isVisibility) {
                dismissPopupWindow();
            }
        }
    }

    /**
     * Zoom and touch are switched together on the surface view at that position; a position
     * without a surface view is ignored.
     */
    @Override
    public void showZoomSwitchView(int currentPosition, boolean isZoom) {
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(currentPosition, getPlayWindow());
        if (svPlayView == null) {
            return;
        }
        svPlayView.setZoomEnabled(isZoom);
        svPlayView.setTouchAble(isZoom);
    }

    /**
     * Landscape updates the vertical menu; portrait swaps the bottom panel's icon between fluent
     * (mode true) and realtime.
     */
    @Override
    public void switchPlaybackMode(boolean mode) {
        if (ScreenUtils.isLandscape(mContext)) {
            getVerticalMenu().changeFluentMode(mode);
        } else {
            if (mode) {
                bottomMenu.menuBinding.menuRealtimeOrFluent.setImageResource(R.drawable.play_selector_bottom_fluent);
            } else {
                bottomMenu.menuBinding.menuRealtimeOrFluent.setImageResource(R.drawable.play_selector_bottom_realtime);
            }
        }
    }

    @Override
    public void switchPtzModeView() {
        ptzController.switchPtzMode();
    }

    @Override
    public void updateFishEyeView() {
        (getBottomMenuOperateListener()).updateFishEyeView();
    }

    @Override
    public void updatePlayAdapterParam(boolean resetMenu, int windowNum) {
        super.updatePlayAdapterParam(resetMenu, windowNum);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PreviewPresenterQv createPresenter() {
        return new PreviewPresenterQv(new PreviewModelQv(), this);
    }

    @Override
    protected PlayFragmentPreviewQvBinding getViewBinding(@NonNull LayoutInflater mInflater, @NonNull ViewGroup container) {
        return PlayFragmentPreviewQvBinding.inflate(mInflater,container,false);
    }

    /**
     * Updates the light icon and both menus' second-level light lists with the type and the
     * supported-flags array.
     */
    @Override
    public void showSmartLightSwitchView(int lightType, boolean[] supportArr) {
        (getBottomMenuOperateListener()).operateLight(lightType);
        getBottomMenu().refreshSecondMenuLight(lightType, supportArr);
        getVerticalMenu().refreshSecondMenuLight(lightType, supportArr);
    }

    /**
     * Writes the rate into the grid overlay's speed label using the stream-bit-rate string.
     */
    @Override
    public void showFrameRateView(int rate) {
        String str = getString(R.string.preview_stream_bit_rate, rate);
        mPagedGrid.getHideOrShowListener().showSpeed(str);
    }

    /**
     * Gesture handling for the grid. Double tap switches between one window and the last window
     * count. A single-finger scroll in PTZ mode that starts inside the PTZ view becomes a pan or
     * tilt command.
     */
    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Acts only in play mode 2. In single-window mode with the current core not playing, the
         * last count is set to 4 and the grid goes back to it; the count check is therefore always
         * true there. With several windows, a playing core is switched to play mode 0 at this
         * position, then the grid changes to one window.
         */
        private void doubleTap() {
            int currentLocal = getPlayWindow().getCurrentPosition();
            LogUtil.i("onDoubleTap currentPosition = " + currentLocal);
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentLocal);
            setCurrentPc(qvPlayerCore);
            if (getPlayWindow().getPlayMode() == 2) {
                if (getPlayWindow().getWindowNum() == 1) {
                    // 如果这个设备是播放状态需要跳过
                    if (!getP().currentPcIsPlaying()) {
                        getPlayWindow().setLastWindowNum(4);
                        if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                            mPagedGrid.setChildDoubleTap(true);
                        }
                        backToLastWindowNum();
                    }
                } else {
                    if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                        mPagedGrid.setChildDoubleTap(true);
                    }
                    if (getP().currentPcIsPlaying()) {
                        getP().switchPlayMode(0, currentLocal);
                    }
                    getP().windowNumChangeSwitch(1);
                }
            }
        }

        /**
         * Sends a direction code from one scroll step, where distanceX and distanceY are the last
         * position minus the new one. A finger moving right therefore has a negative distanceX.
         * The ratio of the smaller axis to the larger picks a straight band (at most DEGREE_HALF)
         * or a diagonal band. Example: distanceX -20, distanceY 5 gives 0.25 and sends 3 (right).
         * distanceX -20, distanceY 15 gives 0.75 with distanceY positive and sends 7. A step along
         * one axis exactly gives ratio 0, which fits neither band, so nothing is sent.
         */
        private void handlePtzOperation(int protocol, float distanceX, float distanceY) {
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                float proportion = Math.abs(distanceY) / (float) Math.abs(distanceX);
                if (distanceX <= 0) {
                    if (DEGREE_ORIGIN < proportion && proportion <= DEGREE_HALF) {
                        LogUtil.i("---右");
                        if (mCurrPtzCmd != 3) {
                            mCurrPtzCmd = 3;
                            getP().executeCloudCommand((byte) 3);
                        }
                        ptzView.changePtzViewForRight();
                        return;
                    }

                    // When protocol is 1, only the straight bands are handled and diagonal steps
                    // send nothing.
                    if (protocol == 1) {
                        return;
                    }

                    if (DEGREE_HALF < proportion && proportion <= DEGREE_FINAL) {
                        if (distanceY > 0) {
                            LogUtil.i("---右上");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 8);
                            LogUtil.i("---右下");
                            ptzView.changePtzViewForRightBottom();
                        }
                    }
                } else {
                    if (DEGREE_ORIGIN < proportion && proportion <= DEGREE_HALF) {
                        LogUtil.i("---左");
                        if (mCurrPtzCmd != 2) {
                            mCurrPtzCmd = 2;
                            getP().executeCloudCommand((byte) 2);
                        }
                        ptzView.changePtzViewForLeft();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }

                    if (DEGREE_HALF < proportion && proportion <= DEGREE_FINAL) {
                        if (distanceY > 0) {
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                            LogUtil.i("---左上");
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 6);
                            LogUtil.i("---左下");
                            ptzView.changePtzViewForLeftBottom();
                        }
                    }
                }
            } else {
                float proportion = Math.abs(distanceX) / (float) Math.abs(distanceY);
                if (distanceY <= 0) {
                    if (DEGREE_ORIGIN < proportion && proportion <= DEGREE_HALF) {
                        LogUtil.i("---下");
                        if (mCurrPtzCmd != 1) {
                            mCurrPtzCmd = 1;
                            getP().executeCloudCommand((byte) 1);
                        }
                        ptzView.changePtzViewForBottom();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }

                    if (DEGREE_HALF < proportion && proportion <= DEGREE_FINAL) {
                        if (distanceX > 0) {
                            LogUtil.i("---左下");
                            getP().executeCloudCommand((byte) 6);
                            ptzView.changePtzViewForLeftBottom();
                        } else if (distanceX < 0) {
                            LogUtil.i("---右下");
                            getP().executeCloudCommand((byte) 8);
                            ptzView.changePtzViewForRightBottom();
                        }
                    }
                } else {
                    if (DEGREE_ORIGIN < proportion && proportion <= DEGREE_HALF) {
                        LogUtil.i("---上");
                        if (mCurrPtzCmd != 0) {
                            mCurrPtzCmd = 0;
                            getP().executeCloudCommand((byte) 0);
                        }
                        ptzView.changePtzViewForTop();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }

                    if (DEGREE_HALF < proportion && proportion <= DEGREE_FINAL) {
                        if (distanceX > 0) {
                            LogUtil.i("---左上");
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                        } else if (distanceX < 0) {
                            LogUtil.i("---右上");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        }
                    }
                }
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            doubleTap();
            return true;
        }

        /**
         * Multi-finger gestures and non-PTZ mode fall through to the default handling. Steps of 10
         * px or less on both axes also fall through, so small jitters send nothing. Larger steps
         * are consumed. They send a command only when the current core is playing and the gesture
         * began inside the PTZ view; isPtzCommandExecute then arms the stop on finger lift.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtil.i("distanceX=" + distanceX + ";distanceY=" + distanceY);
            // 如果是多手势或者不是云台模式则直接分发
            if (e1.getPointerCount() != 1 || !getP().isPtzMode()) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            if (Math.abs(distanceX) > 10f || Math.abs(distanceY) > 10f) {
                if (getP().currentPcIsPlaying()) {
                    if (ScreenUtils.isTouchPointInView(ptzView, (int) e1.getRawX(), (int) e1.getRawY())) {
                        handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
                        isPtzCommandExecute = true;
                    }
                }
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Consumes confirmed single taps in PTZ mode; the grid's item-click listener handles
         * window selection.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            return true;
        }
    }
}
