/*
 * Drives the window cells of a paged multi-window player screen. It turns presenter calls into
 * changes on each cell: status text, refresh, add and progress icons, record and talk-timer
 * markers, selection frames, and saved thumbnails used as backgrounds. Window and channel state
 * live in the presenter's PlayWindow and VideoPlayer, keyed by global window position, and are
 * read through getPlayWindow and getVideoPlayer. The grid is found in onLayoutComplete, and the
 * call watcher and orientation listener are built in processLogic, so both must run before the
 * methods that use them. Lifecycle callbacks start and stop the presenter's play-state task,
 * orientation tracking and call watching, and configuration changes switch between full-screen
 * landscape and portrait through the subclass's setFullScreen.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.util.OrientationEventListenerImp;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTelephoneManager;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class PlayWindowBaseFragmentQv<T extends ViewBinding, P extends PlayWindowBaseContractQv.Presenter> extends TitlebarBaseFragment<T, P> implements PlayWindowBaseContractQv.View, OnPagedGridLayoutLoadListener {

    protected static final int REQUEST_CODE_SELECT_CHANNEL = 100;
    protected boolean isSelectingChannel = false;///<是否正在选择通道
    /**
     * Resource id of the last non-playing state text that showPlayWindowStateBar saw for a stream;
     * -1 means none yet. showPlayWindowRefreshBtnView shows it as the hint under the refresh
     * button.
     */
    private int mStateStrId = -1;
    protected PlayAdapter mPlayAdapter;
    /**
     * rlPlayContainer and ivAdd hold the container and add icon from the latest add-button call,
     * and each such call overwrites them.
     */
    public RelativeLayout rlPlayContainer;
    public PhotoViewAttacher mZoomAttacher;
    /**
     * Assigned in onLayoutComplete; the grid methods below dereference it without a check, so
     * layout must have completed first.
     */
    protected PagedDragDropGrid mPagedGrid;
    /**
     * Built in processLogic; onResume, onPause and setOrientationDisable call it without a null
     * check on phones.
     */
    private OrientationEventListenerImp orientationEventListenerImp;
    private ImageView ivAdd;
    /**
     * Created once in processLogic and released in onDestroyView; onStart, onStop and
     * onHiddenChanged start or end it only while it exists.
     */
    private QvTelephoneManager qvTelephoneManager;

    /**
     * Filled by the ARouter injector as a static shared by all instances; setOrientation checks it
     * for null before hiding or showing the navigation bar.
     */
    @Autowired
    static MainService mainService;
    private static boolean ret = true;

    protected SimpleOperationListener operationListener;           // 底部菜单监听器
    protected SimpleOperationListener mVerticalOperationListener;   // 亮镜竖屏底部菜单监听器
    protected SimpleOperationListener mPlaybackLayoutListener;      // 回放底部菜单监听器
    protected SimpleOperationListener mPlaybackSecondLayoutListener;// 回放底部二级菜单监听器
    protected SimpleOperationListener mPreviewLayoutListener;       // 预览底部菜单监听器
    protected SimpleOperationListener mRedBlueLightLayoutListener;  // 红/蓝光底部菜单监听器

    @Override
    public void removeWindowBgcView(int windowIndex) {
        // Clears whatever background, such as a saved thumbnail or logo, the window's surface view
        // carries; a window with no view is skipped.
        View holderView = getPlayWindow().getSvPlayView(windowIndex);
        if (holderView == null) return;
        if (holderView.getBackground() != null) {
            holderView.setBackground(null);
        }
    }

    @Override
    public void removeWindowBgcViewNoChannel(int position) {
        // Same clearing as removeWindowBgcView, for the given position.
        View holderView = getPlayWindow().getSvPlayView(position);
        if (holderView == null) return;
        if (holderView.getBackground() != null) {
            holderView.setBackground(null);
        }
    }

    /**
     * add 设置窗口背景图片  当通道有无背后图片设置
     *
     * @param position window id
     * @param channel  子通道
     * @param isPlay   子通道播放状态
     */
    @Override
    public void addWindowBgcView(int position, SubChannel channel, boolean isPlay) {
        // setSurfaceViewBgc does nothing for a null channel or one that is playing, so only an
        // idle channel gets its thumbnail as background.
        MyGLSurfaceView holderView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        setSurfaceViewBgc(holderView, channel, isPlay);
    }

    /**
     * add 截取通道画面保存为背景图片
     *
     * @param channel 通道
     * @param isPlay  子通道播放状态
     */
    @Override
    public void downloadSurfaceBgcView(SubChannel channel, boolean isPlay) {
        // A thumbnail is taken only for a known channel that is not playing, with storage mounted.
        if (channel == null || isPlay || !SDCardUtils.isSDCardEnable()) return;
        // The path is the app's external Pictures folder, and the name is built from the channel's
        // cid and id joined by an underscore. setSurfaceViewBgc later reads this same file as the
        // window background.
        String packageName = QvBaseApp.getInstance().getPackageName();
        String picturePath = SDCardUtils.getSdCardAbsolutePath() + "Android/data/" + packageName + "/files/Pictures/";
        String picturePngName = QvPlayerCoreApi.getThumbnailFileName(channel.getCid() + "_" + channel.getId());

        // The old thumbnail is deleted first, so when no player core matches below, the file stays
        // absent and no background will be shown.
        File pngFile = new File(picturePath + picturePngName);
        if (pngFile.exists()) {
            //删除
            pngFile.delete();
        }

        // Finds the player core for this channel by matching both cid and channel number. Only the
        // first match takes a snapshot; with no match nothing is written.
        Map<Integer, QvPlayerCore> qvPcMap = getVideoPlayer().getQvPcMap();
        QvPlayerCore qvPc;
        for (Map.Entry<Integer, QvPlayerCore> entry : qvPcMap.entrySet()) {
            qvPc = entry.getValue();
            if (qvPc.getCid().equals(channel.getCid()) && qvPc.getChannelNo() == channel.getId()) {
                //截图
                qvPc.snapShot(picturePath, picturePngName);
                break;
            }
        }
    }

    /**
     * Callback for the picture dialog. It shows the capture popup, loads a preview for the given
     * file and wires the close, share and download buttons.
     */
    public CallBackListener1<View> listener = new CallBackListener1<View>() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onResult(String path, final View item) {
            View rootView;
            // A PreviewLayout item uses pic_pop_view; any other item uses pic_pop_view2, both
            // looked up from the item's root view.
            if (item instanceof PreviewLayout) {
                rootView = item.getRootView().findViewById(R.id.pic_pop_view);
            } else {
                rootView = item.getRootView().findViewById(R.id.pic_pop_view2);
            }
            // The popup is made visible before the path check, so a null path returns with it
            // shown and without loading an image, scheduling the auto-hide or wiring the buttons.
            rootView.setVisibility(View.VISIBLE);
            ImageView picture = rootView.findViewById(R.id.iv_image);
            Button pop_close = rootView.findViewById(R.id.bt_close);
            Button share = rootView.findViewById(R.id.bt_share);
            Button download = rootView.findViewById(R.id.bt_download);
            Button bt_video = rootView.findViewById(R.id.bt_video);
            if (null == path) return;
            String thumbnailPath = path;
            // An .avi recording is previewed by a jpg in the thumbnail folder named after the file
            // name up to its first dot; for example rec01.avi becomes the thumbnail path plus
            // rec01.jpg. Other files are loaded directly.
            if (path.endsWith(".avi")) {
                //fileutil.getThumbnailPath()为app存放缩略图(Thumbnail)路径
                File tempFile = new File(path);
                String dateStr = tempFile.getName().split("\\.")[0];
                thumbnailPath = AppVariate.getThumbnailPath() + dateStr + ".jpg";
            }
            // The video button is shown whenever the path contains .mp4 anywhere, not only at its
            // end.
            if (path.contains(".mp4")) {//单独对mp4格式进行处理
                bt_video.setVisibility(View.VISIBLE);
            } else {
                bt_video.setVisibility(View.GONE);
            }
            // 因为长时间show Glide会被回收
            WeakReference<Context> weakReference = new WeakReference<>(QvBaseApp.getInstance());
            // 请求设置
            RequestOptions options = new RequestOptions().frame(100000L).centerCrop().
                    placeholder(R.drawable.publico_img_place_holder).
                    error(R.drawable.publico_img_place_holder).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存策略：缓存源资源解码资源
            // 使用Glide显示图片
            Glide.with(weakReference.get())
                    .load(Uri.fromFile(new File(thumbnailPath)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(picture);
            //4S后自动消失隐藏
            RxJavaUtils.Wait(4, () -> {
                // The delayed hide checks visibility first, so a popup already closed by a button
                // stays closed.
                if (rootView.getVisibility() == View.VISIBLE) {
                    rootView.setVisibility(View.GONE);
                }
            });
            // Consumes every touch on the image so it does not reach the views beneath the popup.
            picture.setOnTouchListener((v, event) -> true);
            pop_close.setOnClickListener(v -> rootView.setVisibility(View.GONE));
            share.setOnClickListener(v -> {
                rootView.setVisibility(View.GONE);

                // On a TV device sharing is refused with a toast after the popup is hidden.
                if (Constants.isTvDevice){
                    ToastUtils.showS(QvBaseApp.getInstance().getString(R.string.key_tv_mode_support));
                    return;
                }

                // Builds an ACTION_SEND intent carrying the file as its stream, typed by the
                // file's MIME type. From Android N (API 24) the URI comes from FileProvider with
                // authority applicationId plus .file_provider; below that a plain file URI is
                // used.
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                File file = new File(path);
                String type = Utils.getMimeType(file.getAbsolutePath());
                share_intent.setType(type);//此处可发送多种文件
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = ((App) QvBaseApp.getInstance()).getApplicationId() + ".file_provider";
                    uri = FileProvider.getUriForFile(QvBaseApp.getInstance(), authority, file);
                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The intent is started only when Utils.hasApplication reports a handler for it;
                // otherwise the tap does nothing more.
                boolean hasApplicationed = Utils.hasApplication(QvBaseApp.getInstance().getApplicationContext(), share_intent);
                if (hasApplicationed) {
                    QvBaseApp.getInstance().getApplicationContext().startActivity(share_intent);
                }
            });
            // Download hides the popup and hands the original path to the presenter's
            // saveFileToLocal.
            download.setOnClickListener(v -> {
                rootView.setVisibility(View.GONE);
                ((PlayWindowBaseContractQv.Presenter) getP()).saveFileToLocal(path);
            });
            // A view holds one click listener, so these calls replace the close, share and
            // download handlers set just above with the same behaviour.
            pop_close.setOnClickListener(v -> rootView.setVisibility(View.GONE));
            share.setOnClickListener(v -> {
                rootView.setVisibility(View.GONE);
                if (Constants.isTvDevice){
                    ToastUtils.showS(QvBaseApp.getInstance().getString(R.string.key_tv_mode_support));
                    return;
                }
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                File file = new File(path);
                String type = Utils.getMimeType(file.getAbsolutePath());
                share_intent.setType(type);//此处可发送多种文件
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = ((App) QvBaseApp.getInstance()).getApplicationId() + ".file_provider";
                    uri = FileProvider.getUriForFile(QvBaseApp.getInstance(), authority, file);
                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                boolean hasApplicationed = Utils.hasApplication(QvBaseApp.getInstance().getApplicationContext(), share_intent);
                if (hasApplicationed) {
                    QvBaseApp.getInstance().getApplicationContext().startActivity(share_intent);
                }
            });
            download.setOnClickListener(v -> {
                rootView.setVisibility(View.GONE);
                ((PlayWindowBaseContractQv.Presenter) getP()).saveFileToLocal(path);
            });
        }
    };

    public VideoPlayer getVideoPlayer() {
        // getVideoPlayer, getCurrentPc and setCurrentPc pass straight through to the presenter,
        // which must be attached.
        return ((PlayWindowBaseContractQv.Presenter) getP()).getVideoPlayer();
    }

    public QvPlayerCore getCurrentPc() {
        return ((PlayWindowBaseContractQv.Presenter) getP()).getCurrentPc();
    }

    public int getCurrentPcGlobalPos() {
        // The current position comes from PlayWindow, not from the presenter's current player
        // core.
        return getPlayWindow().getCurrentPosition();
    }

    public void setCurrentPc(QvPlayerCore qvPlayerCore) {
        ((PlayWindowBaseContractQv.Presenter) getP()).setCurrentPc(qvPlayerCore);
    }

    @Override
    public PagedDragDropGrid getPagedGrid() {
        return mPagedGrid;
    }

    @Override
    public void enableFluentView(boolean flag) {
        // Only the bottom menu is updated, and operationListener must already be set.
        getBottomMenuOperateListener().enableFluent(flag);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean instance = (this instanceof PreviewFragmentQv);
        if (null != getActivity()) {
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                }
            });
        }
    }

    /**
     * 通道选择结果监听，重写此方法，以便于在适当的时机加载对应视频
     */
    public abstract void selectSingleChannel(int globalPos);

    /**
     * 通道单个重新播放
     */
    public abstract void replayStart(int position);

    @Override
    public void processLogic() {
        // Marks the app as being in the preview or playback module. The call watcher is made only
        // if absent; after onDestroyView nulls it, the next call builds a new one.
        LogUtil.i("telephone processlogic");
        AppVariate.isInPreviewOrPlaybackModule = true;
        if (null == qvTelephoneManager) {
            qvTelephoneManager = new QvTelephoneManager();
            // Each change in call state is forwarded to the presenter as in-call true or false.
            qvTelephoneManager.setCallBack(isInCall -> ((PlayWindowBaseContractQv.Presenter) getP()).setTelephoneStatus(isInCall));
        }

        // A new orientation listener is built on every call; onResume enables it and onPause
        // disables it on phones.
        orientationEventListenerImp = new OrientationEventListenerImp(getActivity());
    }

    @Override
    public void onDestroyView() {
        LogUtil.i("telephone on destroyview");
        // Releasing and nulling the watcher lets processLogic recreate it, and makes the start and
        // end calls in onStart, onStop and onHiddenChanged skip it meanwhile.
        if (null != qvTelephoneManager) {
            qvTelephoneManager.release();
            qvTelephoneManager = null;
        }

        super.onDestroyView();
    }

    protected PlayCellLayout getPlayWindowPlayCell(int globalPos) {
        // Returns null when the grid child at that global position is not a PlayCellLayout.
        return mPagedGrid.getChildAtPos(globalPos) instanceof PlayCellLayout ? (PlayCellLayout) mPagedGrid.getChildAtPos(globalPos) : null;
    }

    protected RelativeLayout getPlayWindowPlayContainer(int globalPos) {
        return PlayWindowHelper.getPlayContainer(globalPos, getPlayWindow());
    }

    @Override
    public void refreshPagedGridView(int windowNumChanged, int windowNum) {
        // Codes 0 and 2 refresh the grid with notifyDataSetChanged(true), code 1 with false, and
        // any other code skips the refresh. The background-state array is cleared in every case.
        switch (windowNumChanged) {
            case 0:
                mPagedGrid.notifyDataSetChanged(true);
                break;
            case 1:
                mPagedGrid.notifyDataSetChanged(false);
                break;
            case 2:
                mPagedGrid.notifyDataSetChanged(true);
                break;
            default:
                break;
        }
        /**
         * 清除WindowState 所有，为下次计算作准备，
         */
        getPlayWindow().getWindowBgStateArray().clear();

    }

    @Override
    public void setPagedGridSlip(boolean bnotify) {
        mPagedGrid.notifyDataSetChanged(bnotify);
    }

    @Override
    public void showPagedGridCurrentPage(int currentPage) {
        mPagedGrid.restoreCurrentPage(currentPage);
    }

    /**
     * add 更新窗口通道名称及状态文字
     *
     * @param windowIndex 详细子通道的主ID
     * @param stateStrId  播放状态码
     */
    @Override
    public void showPlayWindowStateBar(int windowIndex, int stateStrId, int streamType) {
        // Returns early for a window without a PlayCellLayout. The text recorded per window in
        // getLastStateDesList decides whether the label needs rewriting.
        PlayCellLayout cellLayout = getPlayWindowPlayCell(windowIndex);
        if (cellLayout == null) return;
        TextView nameView = cellLayout.findViewById(R.id.device_name);
        //获取全局位置通道
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowIndex);
        String currentStr = getPlayWindow().getLastStateDesList().get(windowIndex);

        //无通道或状态无效时清空显示的名称
        if ((stateStrId < 0 && (!TextUtils.isEmpty(currentStr) || streamType != 0)) || channel == null) {
            // Reached when a state gets a negative id (a ready state only once a text is recorded:
            // with none, its branch below shows it), or when the window has no channel: the name
            // is cleared and the record is reset to empty.
            getPlayWindow().getLastStateDesList().put(windowIndex, "");
            updateTextView(nameView, "");
            return;
        }

        //如果值发生变化显示
        if (TextUtils.isEmpty(currentStr) || stateStrId > 0) {
            String newStr;
            switch (streamType) {
                // Stream type 0 ignores stateStrId. When the whole play window is stopped, or this
                // channel is stopped, the label shows the name plus stop and stop is recorded.
                // Otherwise the label is emptied and a single space is recorded, which counts as
                // recorded text for the checks above.
                case 0:
                    newStr = " ";
                    //初始化是否显示通道名称
                    if (!getPlayWindow().isAllStop()) {
                        if (channel.isStop()) {
                            newStr = channel.getName() + "  " + getString(R.string.stop);
                            updateTextView(nameView, newStr);
                            getPlayWindow().getLastStateDesList().put(windowIndex, getString(R.string.stop));
                        } else {
                            if (!newStr.equals(currentStr)) {
                                updateTextView(nameView, "");
                                getPlayWindow().getLastStateDesList().put(windowIndex, newStr);
                            }
                        }
                    } else {
                        newStr = channel.getName() + "  " + getString(R.string.stop);
                        updateTextView(nameView, newStr);
                        getPlayWindow().getLastStateDesList().put(windowIndex, getString(R.string.stop));
                    }
                    break;
                // Other stream types compare resolved strings. Playing shows the bare channel
                // name; stop shows a blank and keeps R.string.stop in mStateStrId; any other state
                // shows the name and keeps its id there for the refresh-button hint. The resolved
                // text is recorded in each case.
                default:
                    if (getString(stateStrId).equals(getString(R.string.playing))) {
                        newStr = channel.getName();
                    } else {
                        if (getString(stateStrId).equals(getString(R.string.stop))) {
                            mStateStrId = R.string.stop;
                            newStr = " ";
                        } else {
                            newStr = channel.getName();
                            mStateStrId = stateStrId;
                        }
                    }
                    updateTextView(nameView, newStr);
                    getPlayWindow().getLastStateDesList().put(windowIndex, getString(stateStrId));
                    break;
            }
        }


    }

    private void updateTextView(TextView nameView, String newStr) {
        // Rewrites the label only when the new text differs from the trimmed current text, then
        // brings it in front of the surface view in white.
        if (!newStr.equals(nameView.getText().toString().trim())) {
            nameView.bringToFront();
            nameView.setText(newStr);
            nameView.setTextColor(Color.rgb(255, 255, 255));
        }

    }

    /**
     * 可能窗口背景已设置，则不应该重复设置
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void showPlayWindowRefreshBtnView(int windowIndex, boolean need) {
        // Reuses the refresh button and hint found by id in the window's container, creating each
        // only once. need false only hides them, so they stay in the container for reuse.
        RelativeLayout playWindowPlayContainer = getPlayWindowPlayContainer(windowIndex);
        if (playWindowPlayContainer == null) return;
        ImageView btnRefresh = playWindowPlayContainer.findViewById(R.id.refreshid);
        TextView channelHint = playWindowPlayContainer.findViewById(R.id.channelhintid);

        if (need) {
            if (btnRefresh == null) {
                btnRefresh = new ImageView(getActivity());
                btnRefresh.setId(R.id.refreshid);
                btnRefresh.setImageResource(R.drawable.play_selector_btn_refresh);
                btnRefresh.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                // The window index is stored as the tag at creation, so a reused button keeps its
                // first tag. A click that ClickFilter does not drop as a repeat asks the presenter
                // to refresh that window.
                btnRefresh.setTag(windowIndex);
                btnRefresh.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    int tag = (int) v.getTag();
                    //中间按钮再一次
                    ((PlayWindowBaseContractQv.Presenter) getP()).refreshPlay(tag);
                });
                playWindowPlayContainer.addView(btnRefresh);
            } else {
                btnRefresh.setVisibility(View.VISIBLE);
            }

            if (channelHint == null) {
                channelHint = new TextView(getActivity());
                channelHint.setSingleLine();
                channelHint.setId(R.id.channelhintid);
                channelHint.setTextColor(mContext.getResources().getColor(R.color.front_white));
                // Shows the last non-playing state from showPlayWindowStateBar; with none yet (-1)
                // it is a single space here and empty on later updates.
                channelHint.setText(mStateStrId == -1 ? " " : getString(mStateStrId));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Places the hint below the refresh button, centred horizontally; its size follows
                // the grid density via setPlayWindowTextSize.
                layoutParams.addRule(RelativeLayout.BELOW, btnRefresh.getId());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                channelHint.setLayoutParams(layoutParams);
                playWindowPlayContainer.addView(channelHint);
                setPlayWindowTextSize(channelHint);
            } else {
                channelHint.setText(mStateStrId == -1 ? "" : getString(mStateStrId));
                channelHint.setVisibility(View.VISIBLE);
                setPlayWindowTextSize(channelHint);
            }
        } else {

            if (btnRefresh != null) {
                btnRefresh.setVisibility(View.GONE);
            }
            if (channelHint != null) {
                channelHint.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showAudioSwitchView(boolean enable) {
        // Sound state goes to the vertical and playback menus when they are set, and to the bottom
        // menu unconditionally.
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().operateSound(enable);
        }
        if (getHorizontalplayabckOperateListener() != null) {
            getHorizontalplayabckOperateListener().operateSound(enable);
        }
        getBottomMenuOperateListener().operateSound(enable);
    }

    @Override
    public void showMicTalkView(boolean bTalk) {
        // Both the bottom and the horizontal preview menus are called without null checks, so both
        // must be set.
        getBottomMenuOperateListener().enableivMic(bTalk);
        getHorizontalMenuMenuOperateListener().enableivMic(bTalk);
    }

    @Override
    public void showPtzOpenView(boolean isOpenPtz) {
        getBottomMenuOperateListener().enablePtz(isOpenPtz);
    }

    @Override
    public void showPlayWindowTimerView(int windowIndex, boolean flag) {
        if (flag) {
            // Adding uses the presenter's PlayWindow; removing passes only the window index and
            // the flag, which is false on this path.
            PlayWindowHelper.addTalkTimerIcon(windowIndex, ((PlayWindowBaseContractQv.Presenter) getP()).getPlayWindow());
        } else {
            PlayWindowHelper.removeTalkTimeIcon(windowIndex, flag);
        }

    }

    @Override
    public void onStreamTypeChangeAble(boolean isMainStream) {
        // Either menu may be absent; only those that are set learn whether the main stream is
        // active.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().onStreamTypeChangeAble(isMainStream);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().onStreamTypeChangeAble(isMainStream);
        }
    }

    /**
     * add 如果不是未连接状态，隐藏窗口 logo 背景
     *
     * @param position  子通道主ID
     * @param iconState 播放状态
     */
    @Override
    public void showPlayWindowBgLogoView(int position, int iconState) {
        // State 0 clears the background, 1 sets the transparent logo and 2 the idle logo; any
        // other value leaves the background as it is.
        View svPlayView = getPlayWindow().getSvPlayView(position);
        if (svPlayView == null) return;
        Drawable drawable = svPlayView.getBackground();
        switch (iconState) {
            case 0:
                if (drawable != null) {
                    svPlayView.setBackground(null);
                }
                break;
            case 1:
                //设置背景图片
                svPlayView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
                break;
            case 2:
                svPlayView.setBackgroundResource(R.drawable.mobil_bg_logo_idle);
                break;
        }
    }

    /**
     * add 如果不是空闲状态更改背景色，同时隐藏中间播放按钮
     *
     * @param windowIndex 子通道主ID
     * @param need        非回放要求播放按钮
     */
    @Override
    public void showPlayWindowAddBtnView(int windowIndex, boolean need) {
        // Stores the container and icon in the shared fields. With need true the icon is created
        // only when absent, so an existing icon keeps the image and click handler it was made
        // with. With need false it is hidden and removed.
        rlPlayContainer = getPlayWindowPlayContainer(windowIndex);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowIndex);

        if (null == rlPlayContainer) return;
        ivAdd = rlPlayContainer.findViewById(R.id.adddeviceid);
        if (need) {
            if (ivAdd == null) {
                ivAdd = new ImageView(getActivity());
                ivAdd.setId(R.id.adddeviceid);
                // A paused channel gets the video icon; otherwise the add-camera icon is shown.
                if (subChannel != null && subChannel.isPause()) {
                    ivAdd.setImageResource(R.drawable.filemangement_icon_video);
                } else {
                    ivAdd.setImageResource(R.drawable.play_selector_btn_addcam2);
                }
                ivAdd.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                ivAdd.setTag(windowIndex);
                ivAdd.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    int tag = (int) v.getTag();
                    // The channel object is captured when the icon is made, and its pause state is
                    // read at click time. Paused replays the window; otherwise channel selection
                    // opens for the tagged position.
                    if (subChannel != null && subChannel.isPause()) {
                        replayStart(windowIndex);
                    } else {
                        selectSingleChannel(tag);
                    }
                });
                rlPlayContainer.addView(ivAdd);
            }
        } else {
            if (ivAdd != null) {
                ivAdd.setVisibility(View.GONE);
                rlPlayContainer.removeView(ivAdd);
            }
        }
    }

    /**
     * add 隐藏 +无通道图标（修改统一化BUG）
     *
     * @param currentWindow  主通道id
     * @param isShowPlayView 删除按钮 and 是否有有图标
     */
    @Override
    public void showPlayWindowAddBtnViewAllStop(int currentWindow, boolean isShowPlayView) {
        // Unlike showPlayWindowAddBtnView, any existing add icon is removed and rebuilt here, so
        // its image and captured channel match this call. With isShowPlayView false the window
        // ends up with no icon.
        rlPlayContainer = getPlayWindowPlayContainer(currentWindow);
        if (null == rlPlayContainer) return;
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentWindow);
        ivAdd = rlPlayContainer.findViewById(R.id.adddeviceid);
        rlPlayContainer.removeView(ivAdd);
        ivAdd = null;
        if (isShowPlayView) {
            if (ivAdd == null) {
                ivAdd = new ImageView(getActivity());
                ivAdd.setId(R.id.adddeviceid);
                if (subChannel != null && subChannel.isPause()) {
                    ivAdd.setImageResource(R.drawable.filemangement_icon_video);
                } else {
                    ivAdd.setImageResource(R.drawable.play_selector_btn_addcam2);
                }
                ivAdd.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                ivAdd.setTag(currentWindow);
                ivAdd.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    int tag = (int) v.getTag();
                    if (subChannel != null && subChannel.isPause()) {
                        replayStart(currentWindow);
                    } else {
                        selectSingleChannel(tag);
                    }
                });
                rlPlayContainer.addView(ivAdd);
            }
        } else {
            if (ivAdd != null) {
                ivAdd.setVisibility(View.GONE);
                rlPlayContainer.removeView(ivAdd);
            }
        }
    }

    @Override
    public void showPlayWindowProgressBarView(int windowIndex, boolean need) {
        // Adds one spinner per window. need false hides and removes it, so the next request
        // creates a new one.
        RelativeLayout playWindowPlayContainer = getPlayWindowPlayContainer(windowIndex);
        if (playWindowPlayContainer == null) return;
        ProgressBar progressBar = playWindowPlayContainer.findViewById(R.id.progressbarid);
        if (need) {
            if (progressBar == null) {
                progressBar = new ProgressBar(getActivity());
                progressBar.setId(R.id.progressbarid);
                progressBar.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                playWindowPlayContainer.addView(progressBar);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                playWindowPlayContainer.removeView(progressBar);
            }
        }
    }

    @Override
    public void showRecordSwitchView(int windowIndex, boolean flag) {
        // Updates the window's record icon, then the vertical, horizontal preview and
        // playback-second menus when set. The grid's hide/show listener and the bottom menu are
        // called without checks and must exist.
        showPlayWindowRecordIconView(windowIndex, flag);
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().operateRecord(flag);
        }
        if (getHorizontalMenuMenuOperateListener() != null) {
            getHorizontalMenuMenuOperateListener().operateRecord(flag);
        }
        if (getHorizontalplayabckSecondOperateListener() != null) {
            getHorizontalplayabckSecondOperateListener().operateRecord(flag);
        }
        mPagedGrid.getHideOrShowListener().operateRecord(flag);
        getBottomMenuOperateListener().operateRecord(flag);
    }

    @Override
    public void showPlayWindowRecordIconView(int windowIndex, boolean flag) {
        if (flag) {//录像时加上图标
            PlayWindowHelper.addRecordIcon(getActivity(), windowIndex, ((PlayWindowBaseContractQv.Presenter) getP()).getPlayWindow());
        } else {//否则删去图标
            PlayWindowHelper.removeRecordIcon(windowIndex, ((PlayWindowBaseContractQv.Presenter) getP()).getPlayWindow());
        }
    }

    @Override
    public void showSaved(String text) {
        // The offset lifts the toast a third of the display height above the bottom; on a 1920 px
        // tall display that is 640 px.
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // 显示在屏幕底部往上三分之一高度处
        toast.setGravity(Gravity.BOTTOM, 0, point.y / 3);
        toast.show();
    }

    @Override
    public void showVideoPicture(String filePath) {
        // The dialog gets the shared listener above, which builds the popup for the chosen file.
        showPicDialog(filePath, listener);
    }

    @Override
    public void updatePlayAdapterParam(boolean isNeedCreate, int windowNum) {
        mPlayAdapter.notifyDataSetChange(isNeedCreate, windowNum);
    }

    /**
     * 弹出图片预览Dialog
     *
     * @param path     路径
     * @param listener 回调
     */
    public abstract void showPicDialog(String path, CallBackListener1<View> listener);

    @Override
    public void onResume() {
        // A hidden fragment skips the rest. Otherwise this starts the presenter's play-state task,
        // enables orientation tracking on phones and clears the screen-change flag that
        // onConfigurationChanged sets.
        super.onResume();

        if (isHidden()) {
            return;
        }

        if (!AppVariate.isPadMode) {
            int orientation = getResources().getConfiguration().orientation;
        }

        ((PlayWindowBaseContractQv.Presenter) getP()).startWatchPcPlayStateBackTask();

        if (!AppVariate.isPadMode) {
            orientationEventListenerImp.enable();
        }
        ((PlayWindowBaseContractQv.Presenter) getP()).setIsChangeScreen(false);
    }

    @Override
    public void onPause() {
        // Stops the play-state task and the orientation tracking started in onResume; unlike
        // onResume, this also runs when the fragment is hidden.
        super.onPause();

        ((PlayWindowBaseContractQv.Presenter) getP()).stopWatchPcPlayStateBackTask();

        if (!AppVariate.isPadMode) {
            orientationEventListenerImp.disable();
        }
    }

    @Override
    public void onStop() {
        LogUtil.i("telephone onstop");
        // Ends call watching before the fragment stops; onStart restarts it after super.onStart.
        if (qvTelephoneManager != null) {
            qvTelephoneManager.end(getActivity());
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        LogUtil.i("telephone onstart");
        super.onStart();
        if (qvTelephoneManager != null) {
            qvTelephoneManager.start(getActivity());
        }
    }

    /**
     * 设置窗口选择背景色
     *
     * @param globalPos 选中窗口的全局位置
     */
    @Override
    public void changeSelectedWindowBg(int globalPos) {
        // The last selected window gets the unselected frame and the new one the selected frame.
        // IS_CUSTOM_PLAY_WINDOW_BG picks the custom drawables and IS_CUSTOM_PLAY_WINDOW_BG_IDLE
        // their idle variants. When both positions are equal, the selected frame wins because it
        // is set second.
        View lastPlayContainer = PlayWindowHelper.getPlayContainer(getPlayWindow().getLastGlobalPos(), getPlayWindow());
        if (null != lastPlayContainer) {
            lastPlayContainer.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_unselected_window_custom_bg) : R.drawable.play_sharp_round_rect_unselected_window);
        }

        View playContainer = PlayWindowHelper.getPlayContainer(globalPos, getPlayWindow());
        if (null != playContainer) {
            playContainer.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_selected_window_custom_bg) : R.drawable.play_sharp_round_rect_selected_window);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i("telephone on hidechange  :" + hidden);
        // Hiding ends call watching and showing starts it again, as onStop and onStart do.
        if (hidden) {
            if (qvTelephoneManager != null) {
                qvTelephoneManager.end(getActivity());
            }
        } else {
            if (qvTelephoneManager != null) {
                qvTelephoneManager.start(getActivity());
            }
        }
    }

    public void changeAddstatus() {
        // Shows the add or replay icon on the currently selected window.
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), true);
    }

    /**
     * 横竖屏切换，需要操作playcell窗口大小
     */
    private void updatePlayCellSize() {
        if (mPagedGrid == null) {
            return;
        }
        // Visits the windows of the current page: with 4 windows per page on page 2, positions 8
        // to 11. Each cell's first child is its container, which is resized and stored back into
        // the container array.
        int first = getPlayWindow().getWindowNum() * getPlayWindow().getCurrentPage();
        int last = first + getPlayWindow().getWindowNum();
        for (int i = first; i < last; i++) {
            if (mPagedGrid.getChildAtPos(i) instanceof PlayCellLayout) {
                PlayCellLayout playCellLayout = (PlayCellLayout) mPagedGrid.getChildAtPos(i);
                RelativeLayout playContainer = (RelativeLayout) playCellLayout.getChildAt(0);
                if (null != playContainer) {
                    playCellLayout.refreshPlayCellLayoutParams(playContainer);
                    getPlayWindow().getPlayContainerArray().put(i, playContainer);
                }
            }
        }
    }

    /**
     * 设备窗口文字大小
     *
     * @param channelHint 设置状态文字大小
     */
    private void setPlayWindowTextSize(TextView channelHint) {
        int windowSize = getPlayWindow().getWindowNum();
        // Uses the integer square root of the window count as the grid side: 1 window gives 13, 4
        // give 9, 9 give 6 and 16 give 4. A count of 6 rounds down to side 2, and a side of 5 or
        // more leaves the size unchanged.
        int sqrt = (int) Math.sqrt(windowSize);
        switch (sqrt) {
            case 1:
                channelHint.setTextSize(13);
                break;
            case 2:
                channelHint.setTextSize(9);
                break;
            case 3:
                channelHint.setTextSize(6);
                break;
            case 4:
                channelHint.setTextSize(4);
                break;
        }

    }

    /**
     * @param isChangeScreen 是否全屏
     */
    protected abstract void setFullScreen(boolean isChangeScreen);

    /**
     * 更新surfaceview 背景图片
     *
     * @param holderView            surfaceview
     * @param channel               子通道
     * @param videPlayerQvplayState 更新播放状态
     */
    private void setSurfaceViewBgc(MyGLSurfaceView holderView, SubChannel channel, boolean videPlayerQvplayState) {
        // Skips a null or playing channel, missing storage or a missing file. Otherwise it reads
        // the thumbnail saved by downloadSurfaceBgcView inside the callback given to
        // QvPermissionUtils.externalStorage.
        if (channel == null || videPlayerQvplayState) return;
        //设备图标,设置背景
        if (SDCardUtils.isSDCardEnable()) {
            String packName = QvBaseApp.getInstance().getPackageName();
            String TRACK_FULL_NAME = SDCardUtils.getSdCardAbsolutePath() + "Android/data/" + packName + "/files/Pictures/";
            String picturePngName = QvPlayerCoreApi.getThumbnailFileName(channel.getCid() + "_" + channel.getId());
            File filePic = new File(TRACK_FULL_NAME + picturePngName);
            if (filePic.exists()) {//如果存在，加载图片
                QvPermissionUtils.externalStorage(getContext(), () -> {
                    FileInputStream fis = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = null;
                    try {
                        fis = new FileInputStream(filePic);
                        // Any exception is printed, and the surface view keeps the background it
                        // had.
                        bitmap = BitmapFactory.decodeStream(fis);

                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        //设置背景图片
                        holderView.setBackground(drawable);

                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    public void clearPlayView(int globalPos) {
        // Stores the window's current container in the play window's container array under its
        // global position.
        RelativeLayout playWindowPlayContainer = getPlayWindowPlayContainer(globalPos);
        if (null == playWindowPlayContainer) {
            return;
        }

        if (playWindowPlayContainer instanceof RelativeLayout) {
            getPlayWindow().getPlayContainerArray().put(globalPos, playWindowPlayContainer);
        }
    }

    @Override
    public void unbindAllDigitalZoomView() {
        // Only windows that have a player core are visited; each surface view loses zoom and touch
        // handling.
        for (Integer windowIndex : getVideoPlayer().getQvPcMap().keySet()) {
            MyGLSurfaceView holderView = PlayWindowHelper.getSvPlayView(windowIndex, getPlayWindow());
            if (null != holderView) {
                holderView.setZoomEnabled(false);
                holderView.setTouchAble(false);
            }
        }
    }

    @Override
    public void removePhotoViewAttacher() {
        // Cleaning up and nulling the attacher lets a later zoom session attach a fresh one.
        if (mZoomAttacher != null) {
            mZoomAttacher.cleanup();
            mZoomAttacher = null;
        }
    }

    @Override
    public void showOrHideAllSvPlayView(boolean isShow) {
        // Shows or hides the surface view of each window that has a player core; windows without a
        // view are skipped.
        for (Integer windowIndex : getVideoPlayer().getQvPcMap().keySet()) {
            View playView = getPlayWindow().getSvPlayView(windowIndex);
            if (playView != null) {
                playView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    public PlayWindow getPlayWindow() {
        return ((PlayWindowBaseContractQv.Presenter) getP()).getPlayWindow();
    }

    public SimpleOperationListener getBottomMenuOperateListener() {
        return operationListener;
    }

    public SimpleOperationListener getVerticalMenuOperateListener() {
        return mVerticalOperationListener;
    }

    public SimpleOperationListener getHorizontalplayabckOperateListener() {
        return mPlaybackLayoutListener;
    }

    public SimpleOperationListener getHorizontalplayabckSecondOperateListener() {
        return mPlaybackSecondLayoutListener;
    }

    public SimpleOperationListener getHorizontalMenuMenuOperateListener() {
        return mPreviewLayoutListener;
    }

    public void setOrientationDisable() {
        // Needs processLogic to have built the listener first.
        orientationEventListenerImp.disable();
    }

    public void setAbove(View view, boolean isAlpha) {
        if (view == null) {
            return;
        }
        // Assumes RelativeLayout params. An anchor of 0 drops the ABOVE rule, so with isAlpha
        // false the view is no longer held above menu_layout_container, and on pads it is aligned
        // to the top of the grid instead.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, isAlpha ? R.id.menu_layout_container : 0);
        if (!isAlpha&&AppVariate.isPadMode){
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.gv_windows);
        }
    }

    public void setAlpha(View view, boolean isAlarm, boolean isEnable) {
        // Each branch sets alarm_background_color; only the non-alarm path also sets the
        // drawable's alpha to 255, fully opaque.
        if (isAlarm) {
            view.setBackgroundColor(getResources().getColor(R.color.alarm_background_color));
        }else {
            if (isEnable){
                view.setBackgroundColor(getResources().getColor(R.color.alarm_background_color));
            }else {
                view.setBackgroundColor(getResources().getColor(R.color.alarm_background_color));
            }

            view.getBackground().setAlpha(255);
        }

    }

    private void getScreenSize() {
        //用加减交换屏幕宽高的值
        AppVariate.setScreenHeight(AppVariate.getScreenWidth() + AppVariate.getScreenHeight());
        AppVariate.setScreenWidth(AppVariate.getScreenHeight() - AppVariate.getScreenWidth());
        AppVariate.setScreenHeight(AppVariate.getScreenHeight() - AppVariate.getScreenWidth());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hidden fragments ignore the change. Otherwise the presenter is told a screen change is
        // under way; the next onResume clears that flag.
        if (isHidden()) {
            return;
        }
        ((PlayWindowBaseContractQv.Presenter) getP()).setIsChangeScreen(true);
        LogUtil.d("orientation change");
        setOrientation(newConfig.orientation);
    }

    private void setOrientation(int orientation) {
        // Clearing the recorded state texts lets showPlayWindowStateBar redraw each window label
        // after the layout changes.
        getPlayWindow().getLastStateDesList().clear();
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏下 显示状态栏的问题，全屏显示
                if (mainService != null){
                    mainService.hideNavigationBar();
                }
                if (!AppVariate.isPadMode) getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (AppVariate.getScreenHeight() > AppVariate.getScreenWidth()) {
                    getScreenSize();
                }
                setFullScreen(true);

                break;

            case Configuration.ORIENTATION_PORTRAIT:
                //显示虚拟按键，并且退出全屏
                if (mainService != null){
                    mainService.showNavigationBar();
                }
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (AppVariate.getScreenHeight() < AppVariate.getScreenWidth()) {
                    getScreenSize();
                }
                setFullScreen(false);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // On a phone in landscape, back rotates to portrait and reports the press as handled; in
        // every other case it returns false so the host handles it.
        if (getActivity() != null && !AppVariate.isPadMode) {
            int orientation = getResources().getConfiguration().orientation;
            // 横屏时切回竖屏
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    protected void startActivityForResultWithTransition(Intent intent, int requestCode, boolean immersive) {
        if (getActivity() == null) {
            return;
        }
        ActivityOptionsCompat options;
        // Portrait with immersive set uses the custom open animations; otherwise a scene
        // transition is used.
        if (ScreenUtils.isPortrait(getActivity()) && immersive) {
            options = ActivityOptionsCompat.makeCustomAnimation(getActivity(), R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
        } else {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
        }
        startActivityForResult(intent, requestCode, options.toBundle());
    }

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);
        // The grid is only available from this point, which the grid-dependent methods above rely
        // on.
        mPagedGrid = view.findViewById(R.id.gv_windows);
    }
}
