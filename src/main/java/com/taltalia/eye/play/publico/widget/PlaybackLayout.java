/*
 * Playback overlay drawn over the grid of video windows; what it shows depends on orientation and
 * on taps reported by the grid. onFinishInflate looks up the child views and registers this view
 * as the grid's hide-or-show listener and as the click handler for the back button and the
 * right-menu buttons. It must run before any other method uses those fields. Clicks are handed to
 * the landscape vertical menu layout. showOrHide keeps the date view, bottom panel and time shaft
 * in portrait, and in landscape toggles only the overlays.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

/**
 * 回放的覆盖层
 */
public class PlaybackLayout extends RelativeLayout implements OnHideOrShowListener, View.OnClickListener {
    private ConstraintLayout clDateView;
    private LinearLayout mVerticalRightMenu;
    private ViewGroup bottomLayout;
    private int mPlayLayoutBottom;
    private int mMenuTop;
    private TimeScaleShaft timeScaleShaft;
    private ConstraintLayout lnHorizontalTop;
    private TextView deviceName;
    private View layoutTopPadding;
    private ImageView menuRecord;
    private Button scaleAdjustBtn;
    private TextView speed;
    private PagedDragDropGrid mPagedDragDropGrid;
    private PlayabckVerticalMenuLayout playabckVerticalMenuLayout;
    private SimpleOperationListener operationListener;
    /**
     * Current overlay state; showOrHide() flips it, and showOrHide(boolean, ...) stores whatever
     * it is given, even in portrait where the value does not change what is shown.
     */
    private boolean isShow = true;

    public PlaybackLayout(Context context) {
        super(context);
    }

    public PlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Playback has no talk control, so this call is ignored.
     */
    @Override
    public void enableTalkSwitch(boolean isEnable) {

    }


    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    public LinearLayout getVerticalRightMenu() {
        return mVerticalRightMenu;
    }

    /**
     * Also brings back the portrait date view; the vertical menu is made INVISIBLE rather than
     * GONE, so it keeps its space in the RelativeLayout.
     */
    @Override
    public void hideHorizonalView() {
        // 隐藏所有横屏时的覆盖层
        clDateView.setVisibility(VISIBLE);
        mVerticalRightMenu.setVisibility(GONE);
        playabckVerticalMenuLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id and handed to the vertical menu layout, which does the
        // capture, record, close-all or rotation work itself.
        if (v.getId() == R.id.menu_capture) {// 捕抓
            playabckVerticalMenuLayout.capturePic();
        } else if (v.getId() == R.id.menu_download) {
            playabckVerticalMenuLayout.rotatePortrait(true);
        } else if (v.getId() == R.id.menu_record) {// 录像
            playabckVerticalMenuLayout.record();
        } else if (v.getId() == R.id.menu_all_close) {// 关闭
            playabckVerticalMenuLayout.allClose();
        } else if (v.getId() == R.id.iv_title_back) {// 横转竖
            playabckVerticalMenuLayout.rotatePortrait(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bottomLayout = findViewById(R.id.menu_layout_container);
        timeScaleShaft = findViewById(R.id.scalePanel);
        scaleAdjustBtn = findViewById(R.id.scaleAdjustBtn);
        mPagedDragDropGrid = findViewById(R.id.gv_windows);
        // Taps on the video grid call back into showOrHide through OnHideOrShowListener.
        mPagedDragDropGrid.setHideOrShowListener(this);

        lnHorizontalTop = findViewById(R.id.ln_horizontal_top);
        deviceName = findViewById(R.id.tv_dev_name);
        speed = findViewById(R.id.tv_speed);
        layoutTopPadding = findViewById(R.id.playback_layout_top_interval_bar);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        playabckVerticalMenuLayout = findViewById(R.id.menu_vertical);
        clDateView = findViewById(R.id.cl_data_view);
        // Returning true consumes touches that none of the vertical menu's children took, so they
        // do not reach the views beneath it, such as the grid.
        playabckVerticalMenuLayout.setOnTouchListener((v, event) -> true);

        mVerticalRightMenu = findViewById(R.id.menu_screen_right);
        // Starts hidden; showOrHide makes it visible only in landscape.
        mVerticalRightMenu.setVisibility(GONE);
        menuRecord = findViewById(R.id.menu_record);

        mVerticalRightMenu.findViewById(R.id.menu_capture).setOnClickListener(this);
        mVerticalRightMenu.findViewById(R.id.menu_download).setOnClickListener(this);
        mVerticalRightMenu.findViewById(R.id.menu_record).setOnClickListener(this);
        mVerticalRightMenu.findViewById(R.id.menu_all_close).setOnClickListener(this);

        // Anonymous subclass with no overrides, so every callback keeps SimpleOperationListener's
        // own behaviour; callers reach it through getOperationListener().
        operationListener = new SimpleOperationListener() {

        };


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void operatePauseOrResume(boolean isResume) {

    }

    @Override
    public void operateRecord(boolean isRecord) {
        // Swaps the record button in the right menu between its active and idle drawables.
        if (isRecord) {
            menuRecord.setImageResource(R.drawable.btn_preview_record_pre);
        } else {
            menuRecord.setImageResource(R.drawable.play_preview_record);
        }
    }

    @Override
    public void showDeviceName(String name) {
        deviceName.setText(name);
    }

    @Override
    public void showOrHide() {
        // Toggles from the stored state, so two calls in a row return the overlay to where it
        // started.
        showOrHide(!isShow);
    }


    @Override
    public void showSpeed(String speedStr) {
        // Skips setText when the shown text already matches, so frequent identical speed updates
        // leave the TextView untouched.
        if (!speed.getText().toString().equals(speedStr)) {
            speed.setText(speedStr);
        }
    }

    @Override
    public void showOrHide(boolean isShow) {
        // No auto-hide timer is started in this class, so a shown overlay stays until the next
        // call.
        showOrHide(isShow, true, true);
    }

    @Override
    public void showOrHide(boolean isShow, boolean isAutoHide, boolean updateView) {
        LogUtil.i("showOrHide isShow: " + isShow + " ,isAutoHide: " + isAutoHide);
        this.isShow = isShow;

        // In portrait the landscape overlays stay hidden whatever isShow is, and the date view, the
        // bottom panel and the time shaft are always visible.
        if (ScreenUtil.isPortrait()) {
            clDateView.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
            timeScaleShaft.setVisibility(VISIBLE);
            mVerticalRightMenu.setVisibility(GONE);
            playabckVerticalMenuLayout.setVisibility(INVISIBLE);
            lnHorizontalTop.setVisibility(INVISIBLE);
        } else {
            // The landscape menu has its own time shaft: the portrait one and the bottom panel go,
            // so the windows fill the screen under the overlays.
            bottomLayout.setVisibility(GONE);
            timeScaleShaft.setVisibility(GONE);
            scaleAdjustBtn.setVisibility(GONE);
            clDateView.setVisibility(GONE);
            mVerticalRightMenu.setVisibility(isShow ? VISIBLE : GONE);
            playabckVerticalMenuLayout.setVisibility(isShow ? VISIBLE : GONE);
            lnHorizontalTop.setVisibility(isShow ? VISIBLE : GONE);
            // Any pop view from the vertical menu is dismissed on every landscape call, whether
            // showing or hiding.
            playabckVerticalMenuLayout.dimissPopView();
        }
    }

}
