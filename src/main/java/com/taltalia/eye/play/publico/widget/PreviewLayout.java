/*
 * Live-preview overlay drawn over the grid of video windows: a landscape top bar, vertical menu,
 * bottom menu and right button column, plus a per-window menu that onLayout places by hand.
 * onFinishInflate looks up the views, starts both landscape menus hidden, and registers this view
 * as the grid's hide-or-show listener and as the click handler. It also builds the operation
 * listener that swaps the mic, record and close/play icons. showOrHide sets visibility and, when
 * showing with auto-hide, arms a five-second RxJava timer that hides the overlay again; each new
 * call cancels the previous timer.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 预览时的覆盖层
 */
public class PreviewLayout extends RelativeLayout implements OnHideOrShowListener, View.OnClickListener {

    private Context mContext;
    private ImageView menuMic, menuAllClose, menuAllPlay;
    private ImageView menuRecord;
    private TextView deviceName;
    private TextView speed;
    private int mPlayLayoutBottom;
    private int mMenuTop;
    private View bottomMenuLayout;
    private ConstraintLayout lnHorizontalTop;
    private LinearLayout mVerticalRightMenu;
    private boolean isShow = true;
    private SimpleOperationListener operationListener;
    private PagedDragDropGrid mPagedDragDropGrid;
    private VerticalMenuLayout mVerticalMenu;
    /**
     * Handle of the pending auto-hide timer; null until the first timer subscribes, then replaced
     * by each new one.
     */
    private Disposable disposableHToolsTimeout;
    /**
     * Reused buffer for getLocationInWindow, so onLayout allocates no array per pass; index 1
     * holds the grid's y in window coordinates.
     */
    private int[] gridLocation = new int[2];
    private WindowMenuLayout llWindowMenuLayout;
    private RedBlueLightMenulLayout redBlueLightMenulLayout;
    /**
     * Gate for the per-window menu: while false, showOrHide leaves llWindowMenuLayout's visibility
     * alone.
     */
    private boolean isWindowMenuEnableShow = false;

    public PreviewLayout(Context context) {
        super(context);
        mContext = context;
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Cancels the auto-hide timer armed by the last showOrHide call.
     */
    public void disposableTimeout() {
        disposableHToolsTimeout.dispose();
    }

    @Override
    public void enableTalkSwitch(boolean isEnable) {
        // Only the enabled state changes here; the mic icon itself is switched by
        // operationListener.enableivMic.
        if (isEnable) {
            menuMic.setEnabled(true);
        } else {
            menuMic.setEnabled(false);
        }
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    public LinearLayout getVerticalRightMenu() {
        return mVerticalRightMenu;
    }

    /**
     * The right menu and vertical menu go GONE so they free their space, and the vertical menu's
     * bottom window is hidden with them.
     */
    @Override
    public void hideHorizonalView() {
        // 隐藏所有横屏时的覆盖层
        mVerticalRightMenu.setVisibility(GONE);
        mVerticalMenu.setVisibility(GONE);
        mVerticalMenu.hideBottomWindow();
    }

    @Override
    public void onClick(View v) {
        // Each button is routed by view id to the vertical menu, which performs the action; the
        // back button returns to portrait through showPortraitView.
        if (v.getId() == R.id.iv_title_back) {// 返回
            mVerticalMenu.showPortraitView();
        } else if (v.getId() == R.id.menu_capture) {// 捕抓
            mVerticalMenu.capturePic();
        } else if (v.getId() == R.id.menu_mic) {
            mVerticalMenu.talkSwitch();
        } else if (v.getId() == R.id.menu_record) {
            mVerticalMenu.menuRecord();
        } else if (v.getId() == R.id.menu_all_close) {// 全部关闭
            mVerticalMenu.allClose();
        } else if (v.getId() == R.id.menu_all_play) {// 全部播放
            mVerticalMenu.allPlaySwitch();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lnHorizontalTop = findViewById(R.id.ln_horizontal_top);
        mVerticalMenu = findViewById(R.id.menu_vertical);
        mVerticalRightMenu = findViewById(R.id.menu_screen_right);
        deviceName = findViewById(R.id.tv_dev_name);
        speed = findViewById(R.id.tv_speed);

        // Both landscape menus start GONE; showOrHide makes them visible only in landscape.
        mVerticalMenu.setVisibility(GONE);
        mVerticalRightMenu.setVisibility(GONE);

        bottomMenuLayout = findViewById(R.id.menu_layout_container);
        mPagedDragDropGrid = findViewById(R.id.gv_windows);
        mPagedDragDropGrid.setHideOrShowListener(this);
        llWindowMenuLayout = findViewById(R.id.preview_ll_window_menu);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.menu_capture).setOnClickListener(this);
        menuMic = findViewById(R.id.menu_mic);
        menuMic.setOnClickListener(this);
        menuRecord = findViewById(R.id.menu_record);
        menuRecord.setOnClickListener(this);
        menuAllClose = findViewById(R.id.menu_all_close);
        menuAllClose.setOnClickListener(this);
        menuAllPlay = findViewById(R.id.menu_all_play);
        menuAllPlay.setOnClickListener(this);


        //对讲事件
        operationListener = new SimpleOperationListener() {
            // Shows the active talk icon when isEnable is true and the idle one otherwise.
            @Override
            public void enableivMic(boolean isEnable) {
                if (isEnable) {
                    menuMic.setImageResource(R.drawable.btn_preview_talk_pre);
                } else {
                    menuMic.setImageResource(R.drawable.play_preview_talk);
                }
            }

            @Override
            public void operateRecord(boolean isRecord) {
                if (isRecord) {
                    menuRecord.setImageResource(R.drawable.btn_preview_record_pre);
                } else {
                    menuRecord.setImageResource(R.drawable.play_preview_record);
                }
            }

            // Exactly one of the close-all and play-all buttons is visible: close-all while
            // isClose is true, play-all otherwise.
            @Override
            public void operateCloseOrPlay(boolean isClose) {
                if (isClose) {
                    menuAllClose.setVisibility(VISIBLE);
                    menuAllPlay.setVisibility(GONE);
                } else {
                    menuAllClose.setVisibility(GONE);
                    menuAllPlay.setVisibility(VISIBLE);
                }
            }
        };

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout first places the children from their layout params, then the window menu
        // and PTZ panel are moved by hand. Each pass starts again from those params, so the manual
        // offsets do not build up across passes.
        super.onLayout(changed, l, t, r, b);
        View windowMenuLayout = findViewById(R.id.preview_ll_window_menu);
        if (ScreenUtils.isPortrait(getContext())) {
            // The window menu keeps its measured size and is pinned 16dp in from the right edge
            // and 16dp below the grid's top in window coordinates; with r = 1080, 3 px per dp and
            // width 300 it spans x 732 to 1032.
            mPagedDragDropGrid.getGrid().getLocationInWindow(gridLocation);
            int width = llWindowMenuLayout.getWidth();
            int height = llWindowMenuLayout.getHeight();
            int left = (r - ConvertUtils.dp2px(getContext(), 16)) - width;
            int top = gridLocation[1] + ConvertUtils.dp2px(getContext(), 16);
            int right = r - ConvertUtils.dp2px(getContext(), 16);
            int bottom = top + height;
            llWindowMenuLayout.layout(left, top, right, bottom);

            int gridBottom = mPagedDragDropGrid.getBottom();
            int margin = ConvertUtils.dp2px(getContext(), 60);

            ViewGroup viewGroup = findViewById(R.id.gv_windows);
            mPlayLayoutBottom = viewGroup.getChildAt(0).getBottom();
            // mMenuTop, the bottom menu's top edge, bounds the PTZ panel below.
            mMenuTop = findViewById(R.id.menu_layout_container).getTop();

            int left1 = ConvertUtils.dp2px(mContext, 26);
            int bottom1 = ConvertUtils.dp2px(mContext, 26);
            View ptzView = findViewById(R.id.preview_ll_ptz);
            int ptzLeft = ptzView.getLeft();
            int ptzRight = ptzView.getRight();
            // The PTZ panel's top sits one grid width plus 80dp down, and its bottom sits 15dp
            // above the bottom menu.
            int ptzViewTop = viewGroup.getWidth() + ConvertUtils.dp2px(mContext, 80);
            int ptzViewBottom = mMenuTop - ConvertUtils.dp2px(mContext, 15);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ptzView.getLayoutParams();
            int ptzHeight = ptzViewBottom - ptzViewTop;
            // If the gap is taller than the requested height, the panel grows to fill it;
            // otherwise it keeps its height, stays anchored at the bottom and its top moves up.
            // With 3 px per dp, grid width 1080 and menu top 1500: top 1320, bottom 1455, gap 135.
            // A height of 100 becomes 135, while a height of 200 puts the top at 1255.
            if (layoutParams.height < ptzHeight) {
                layoutParams.height = ptzHeight;
                ptzView.setLayoutParams(layoutParams);
            } else {
                ptzViewTop = ptzViewBottom - layoutParams.height;
            }
            // Left and right stay where super.onLayout put them; only the vertical span changes.
            ptzView.layout(ptzLeft, ptzViewTop, ptzRight, ptzViewBottom);
        } else {
            if (AppVariate.isPadMode) {
                // Pad landscape uses the same right-pinned placement as portrait, but 28dp below
                // the grid's top.
                mPagedDragDropGrid.getGrid().getLocationInWindow(gridLocation);
                int width = llWindowMenuLayout.getWidth();
                int height = llWindowMenuLayout.getHeight();
                int left = (r - ConvertUtils.dp2px(getContext(), 16)) - width;
                int top = gridLocation[1] + ConvertUtils.dp2px(getContext(), 28);
                int right = r - ConvertUtils.dp2px(getContext(), 16);
                int bottom = top + height;
                llWindowMenuLayout.layout(left, top, right, bottom);
            } else {
                // Phone landscape keeps the position from super.onLayout and shifts it 25dp down
                // without changing its size.
                int margin = ConvertUtils.dp2px(getContext(), 25);
                int tempLeft = windowMenuLayout.getLeft();
                int tempRight = windowMenuLayout.getRight();
                int tempTop = windowMenuLayout.getTop() + margin;
                int tempBottom = windowMenuLayout.getBottom() + margin;
                llWindowMenuLayout.layout(tempLeft, tempTop, tempRight, tempBottom);
            }
        }
    }

    @Override
    public void operatePauseOrResume(boolean isResume) {
        // Pause and resume are handled entirely by the vertical menu.
        mVerticalMenu.operatePauseOrResume(isResume);
    }

    @Override
    public void operateRecord(boolean isRecord) {
        // Same icon swap as operationListener.operateRecord, reached here through
        // OnHideOrShowListener.
        if (isRecord) {
            menuRecord.setImageResource(R.drawable.btn_preview_record_pre);
        } else {
            menuRecord.setImageResource(R.drawable.play_preview_record);
        }
    }

    /**
     * 设置窗口顶部提示栏是否显示
     *
     * @param isWindowMenuEnableShow
     */
    public void setWindowMenuEnableShow(boolean isWindowMenuEnableShow) {
        // Repeated calls with the same value return early, so visibility is set only when the flag
        // changes.
        if (this.isWindowMenuEnableShow == isWindowMenuEnableShow)
            return;
        this.isWindowMenuEnableShow = isWindowMenuEnableShow;
        llWindowMenuLayout.setVisibility(isWindowMenuEnableShow ? VISIBLE : GONE);
    }

    @Override
    public void showDeviceName(String name) {
        deviceName.setText(name);
    }

    @Override
    public void showOrHide() {
        // Toggles from the stored state.
        showOrHide(!isShow);
    }

    @Override
    public void showSpeed(String speedStr) {
        // Skips setText when the text already matches, so identical speed updates leave the
        // TextView untouched.
        if (!speed.getText().toString().equals(speedStr)) {
            speed.setText(speedStr);
        }
    }

    @Override
    public void showOrHide(boolean isShow) {
        // Defaults to auto-hide and view update, so a plain show arms the five-second timer.
        showOrHide(isShow, true, true);
    }

    @Override
    public void showOrHide(final boolean isShow, boolean isAutoHide, boolean updateView) {
        LogUtil.i("showOrHide: isShow: " + isShow + " ,isAutoHide: " + isAutoHide);

        this.isShow = isShow;

        // The earlier timer is cancelled first, so at most one auto-hide is pending and a fresh
        // show restarts the five seconds.
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }

        // 启动定时5S自动隐藏
        if (isShow && isAutoHide) {
            // The timer waits on the io scheduler and delivers on the main thread, so the hide in
            // onNext touches views on the UI thread. onNext calls showOrHide(false); with isShow
            // false no new timer is armed.
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // The handle is stored as soon as the subscription exists, before the
                            // timer fires, so a later call can cancel it.
                            disposableHToolsTimeout = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            showOrHide(false);
                        }
                    });
        }

        if (updateView) {
            int visibility = isShow ? VISIBLE : GONE;
            // In landscape the top bar, vertical menu, bottom menu and right menu all follow
            // isShow together; hiding also dismisses the vertical menu's pop view.
            if (!ScreenUtil.isPortrait()) {
                if (!mVerticalMenu.isShowPopWindow()) {
                    mVerticalMenu.dismissPopupWindow();
                }
                lnHorizontalTop.setVisibility(visibility);
                mVerticalMenu.setVisibility(visibility);
                bottomMenuLayout.setVisibility(visibility);
                mVerticalRightMenu.setVisibility(visibility);
                mVerticalMenu.showVerticalBottomMenu(isShow);
                if (!isShow) {
                    mVerticalMenu.dimissPopView();
                }
            } else {
                // In portrait only the vertical menu is forced GONE; the other overlays keep
                // whatever visibility they already have.
                mVerticalMenu.setVisibility(GONE);
            }

            // The per-window menu follows isShow only while it is enabled through
            // setWindowMenuEnableShow.
            if (isWindowMenuEnableShow) {
                llWindowMenuLayout.setVisibility(visibility);
            }
        }


    }

}
