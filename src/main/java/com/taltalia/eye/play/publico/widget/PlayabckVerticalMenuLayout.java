/*
 * Playback menu that turns button taps into calls on the playback presenter, reached through the
 * attached fragment, and shows side popups for choosing the window count and the playback speed.
 * attachFragment must be called before any tap, popup, capture or record, since nearly every path
 * goes through parent or its presenter. onFinishInflate looks up the buttons and builds an
 * operation listener whose overrides only restyle those buttons; other code fetches it with
 * getOperationListener to push state back. All popups share one PopupWindow field, so
 * dimissPopView and isShowPopWindow act only on the most recently created popup.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.adapter.HorizonalSpeedAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

public class PlayabckVerticalMenuLayout extends LinearLayout implements View.OnClickListener {
    private RelativeLayout rlView;
    private ImageView menuPause;
    private ImageView menuSound;
    private ImageView menuStream;
    private ImageView menuSwitchWindow;
    private View popView;
    /**
     * Shared by the window-count popup and the speed popup; only one reference is kept, and it is
     * replaced each time a popup is built.
     */
    private PopupWindow mPopWindow;
    private TextView selectNumberOne;
    private TextView selectNumberFour;
    private PlaybackFragmentQv parent;
    /**
     * Toggle state for the window-count popup, flipped on each tap of the switch-window button and
     * cleared whenever dimissPopView actually closes a popup.
     */
    private boolean isShowWindowView;
    private HorizonalSpeedAdapter horizonalSpeedAdapter;
    /**
     * Speed list and selection saved by the two show...SpeedSelectHPopView methods and read when
     * the speed popup's adapter is built.
     */
    private SpeedCtrl[] speedCtrlArr;
    private SpeedCtrl selectedCtrl;
    private BadgeImageView ivMenuForwardSpeed, ivMenuRewindSpeed;
    private TextView tvPreview;
    private ImageView ivScreenRotate;
    private ImageView menuCorridorMode;
    private SimpleOperationListener operationListener;
    private SpeedAdapter speedAdapter;

    public PlayabckVerticalMenuLayout(Context context) {
        super(context);
    }

    public PlayabckVerticalMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayabckVerticalMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so lookups and listener wiring
        // happen here rather than in the constructors; a layout built in code without inflation
        // never gets its buttons or its operation listener.
        initView();
    }

    /**
     * Returns null until initView has run during inflation.
     */
    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    private void initView() {
        // Every button is looked up under the bottom-menu container, so that container must hold
        // all of these ids before setOnClickListener is called on them.
        rlView = findViewById(R.id.playback_vertical_bottom_menu);
        menuPause = rlView.findViewById(R.id.menu_pause);
        menuSound = rlView.findViewById(R.id.menu_sound);
        menuStream = rlView.findViewById(R.id.menu_stream);
        menuSwitchWindow = rlView.findViewById(R.id.menu_switch_window);
        ivMenuRewindSpeed = rlView.findViewById(R.id.playback_iv_menu_rewind_speed);
        ivMenuForwardSpeed = rlView.findViewById(R.id.playback_iv_menu_forward_speed);
        tvPreview = rlView.findViewById(R.id.tv_preview);
        ivScreenRotate = rlView.findViewById(R.id.iv_screen_rotate);
        menuPause.setOnClickListener(this);
        menuSound.setOnClickListener(this);
        menuStream.setOnClickListener(this);
        menuSwitchWindow.setOnClickListener(this);
        ivMenuRewindSpeed.setOnClickListener(this);
        ivMenuForwardSpeed.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        ivScreenRotate.setOnClickListener(this);
        menuCorridorMode = rlView.findViewById(R.id.menu_corridorMode);
        menuCorridorMode.setOnClickListener(this);
        // Overrides only the callbacks that change this menu's own buttons; every other callback
        // falls through to the empty bodies of SimpleOperationListener.
        operationListener = new SimpleOperationListener() {
            @Override
            public void enableForwardSpeed(boolean enable) {
                ivMenuForwardSpeed.setEnabled(enable);
            }

            @Override
            public void enableRewindSpeed(boolean enable) {
                ivMenuRewindSpeed.setEnabled(enable);
            }

            @Override
            public void onStreamTypeChangeAble(boolean enable) {
                menuStream.setEnabled(enable);
            }

            @Override
            public void operateCloseOrPlay(boolean isClose) {
                if (isClose)
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_h_play);
                else
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_horizontal_pause);
            }

            @Override
            public void operateCorridorMode(boolean isCorridor) {
                if (isCorridor) {
                    menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_horizontal_corridormode);
                } else {
                    menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_horizontal_tilemode);
                }
            }

            @Override
            public void operateForwardSpeed(SpeedCtrl speed) {
                // Example: ctrlType 1 with speedTimes 2 shows its description, while 1x or any
                // other control type clears the forward badge to an empty string.
                String speedTips = "";
                // forward control type and not normal speed
                if (speed.getCtrlType() == 1 && speed.getSpeedTimes() != 1)
                    speedTips = speed.getSpeedTimesDes();

                ivMenuForwardSpeed.setBadgeTextValue(speedTips);
            }

            @Override
            public void operatePauseOrResume(boolean isPause) {
                // The mapping is the reverse of operateCloseOrPlay: here true selects the pause
                // icon, there true selects the play icon.
                if (isPause)
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_horizontal_pause);
                else
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_h_play);
            }

            @Override
            public void operateRewindSpeed(SpeedCtrl speed) {
                // Unlike the forward case, any rewind control shows its description, including one
                // at 1x, and every other control type clears the rewind badge.
                String speedTips = "";
                // rewind control type
                if (speed.getCtrlType() == -1)
                    speedTips = speed.getSpeedTimesDes();

                ivMenuRewindSpeed.setBadgeTextValue(speedTips);
            }

            @Override
            public void operateSound(boolean enable) {
                if (enable)
                    menuSound.setImageResource(R.drawable.live_btn_listen_horizontal_press);
                else
                    menuSound.setImageResource(R.drawable.live_btn_listen_horizontal_n);
            }

            @Override
            public void operateStreamType(int streamType) {
                // 1 is the main stream
                if (streamType == 1)
                    menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream_h);
                else
                    menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream_h);
            }
        };
    }

    /**
     * Highlights the chosen window count in the primary color and the other option in black;
     * counts other than 1 and 4 leave both colors unchanged. The two TextViews come from the
     * window-count popup, so that popup must have been inflated first.
     */
    private void modifyTextColor(int num) {
        switch (num) {
            case 1:
                selectNumberOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectNumberFour.setTextColor(Color.BLACK);
                break;
            case 4:
                selectNumberOne.setTextColor(Color.BLACK);
                selectNumberFour.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

        }
    }

    /**
     * Inflates the popup content against the fragment's activity. Only the window-count layout
     * gets its option views wired, with the 9 and all options hidden so that 1 and 4 remain.
     */
    private void initPopupWindow(int resId) {
        int width;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        popView = LayoutInflater.from(parent.getActivity()).inflate(resId, null);
        if (resId == R.layout.switch_window_horizonal_pop_view) {
            selectNumberOne = popView.findViewById(R.id.select_number_one);
            selectNumberFour = popView.findViewById(R.id.select_number_four);
            selectNumberOne.setOnClickListener(this);
            selectNumberFour.setOnClickListener(this);
            popView.findViewById(R.id.select_number_nine).setVisibility(GONE);
            popView.findViewById(R.id.select_number_all).setVisibility(GONE);
            // Colors the option matching the current window count, so the popup opens with the
            // active choice highlighted.
            modifyTextColor(getParentP().getPlayWindow().getWindowNum());
        }
        // The popup is 3/8 of the screen width and full height; on a 1080px-wide screen it is
        // 405px wide.
        width = (int) (AppVariate.getScreenWidth() * 3 / 8.0f);
        mPopWindow = new PopupWindow(popView, width, height);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the popup's option views also use this listener, which is why
        // their ids appear here next to the menu buttons.
        if (v.getId() == R.id.menu_pause) {
            getParentP().pauseOrResumePlay(parent.getPlayWindow().getCurrentPosition());
        } else if (v.getId() == R.id.menu_sound) {
            getParentP().audioSwitch();
        } else if (v.getId() == R.id.menu_stream) {
            getParentP().streamSwitch(preStreamType -> {
                // The speed is read from the fragment again inside the delayed task, so the value
                // applied after the 1000 ms wait is the one current at that time; rewind is chosen
                // for ctrlType -1 and forward for every other type, with true as the second
                // argument.
                if (parent.getSpeedCtrl() != null) {
                    // reapply the current speed after the stream has switched
                    RxJavaUtils.WaitEx2(1000, () -> {
                        if (parent.getSpeedCtrl().getCtrlType() == -1) {
                            getParentP().rewindSpeedCtrl(parent.getSpeedCtrl(), true);
                        } else {
                            getParentP().forwardSpeedCtrl(parent.getSpeedCtrl(), true);
                        }
                    });
                }
            });
        } else if (v.getId() == R.id.menu_switch_window) {
            // The assignment flips isShowWindowView and then tests the new value: a tap that turns
            // it off dismisses the popup, and one that turns it on shows the window-count popup.
            // Because dimissPopView resets the flag, a popup closed by picking a count is shown
            // again on the next tap.
            if (!(isShowWindowView = !isShowWindowView))
                dimissPopView();
            else
                showPopupWindow(R.layout.switch_window_horizonal_pop_view);
        } else if (v.getId() == R.id.playback_iv_menu_rewind_speed) {
            getParentP().rewindSpeedMenuSwitch();
        } else if (v.getId() == R.id.playback_iv_menu_forward_speed) {
            getParentP().forwardSpeedMenuSwitch();
        } else if (v.getId() == R.id.tv_preview) {
            parent.playbackJumpPreviewSwitchChannel();
        } else if (v.getId() == R.id.iv_screen_rotate) {
            rotatePortrait(false);
        } else if (v.getId() == R.id.select_number_one) {
            // The recolor affects only the popup being closed; a reopened popup is rebuilt and
            // colored from the play window's count.
            parent.windowNumChangeSwitch(1);
            modifyTextColor(1);
            dimissPopView();
        } else if (v.getId() == R.id.select_number_four) {
            parent.windowNumChangeSwitch(4);
            modifyTextColor(4);
            dimissPopView();
        } else if (v.getId() == R.id.menu_corridorMode) {
            getParentP().corridorModeSwitch();
        }
    }

    /**
     * Switches the activity to portrait, passes the flag to the fragment's hideHorizontalView,
     * then closes any open popup.
     */
    public void rotatePortrait(Boolean hideVewrticalView) {
        ScreenUtils.setPortrait(parent.requireActivity());
        parent.hideHorizontalView(hideVewrticalView);
        dimissPopView();
    }

    /**
     * Captures only when the current window's channel maps to a device known to DeviceManager, and
     * hands the saved path to the fragment to display.
     */
    public void capturePic() {
        String cid = getDeviceCid();
        if (cid == null) return;
        getParentP().snapshotSwitch(cid, path -> parent.showVideoPicture(path));
    }

    /**
     * Uses the channel at the play window's current position and returns null when there is no
     * channel or DeviceManager has no device for its cid; capturePic and record then do nothing.
     */
    private String getDeviceCid() {
        SubDevice subDevice = getParentP().getVideoPlayer().getChannel(getParentP().getPlayWindow().getCurrentPosition());
        if (subDevice == null) return null;
        return DeviceManager.getDevice(subDevice.getCid()) == null ? null : subDevice.getCid();
    }

    public void record() {
        String cid = getDeviceCid();
        if (cid == null) return;
        getParentP().recordSwitch(cid);
    }

    public void allClose() {
        getParentP().allStopSwitch(true, false);
    }

    /**
     * Every presenter call goes through the fragment, so attachFragment must have run first.
     */
    private PlaybackPresenterQv getParentP() {
        return parent.getP();
    }

    public void attachFragment(PlaybackFragmentQv fragment) {
        this.parent = fragment;
    }

    /**
     * Closes any showing popup before the field is replaced, then rebuilds the content. The popup
     * is shown at the right edge of the activity's decor view only for the two listed layouts, so
     * any other id builds a popup that never appears.
     */
    public void showPopupWindow(int resId) {
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
        }
        initPopupWindow(resId);
        if (resId == R.layout.switch_window_horizonal_pop_view || resId == R.layout.play_popwindow_horizonal_speed) {
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.RIGHT,
                    0, 0);
        }
    }

    /**
     * Saves the list and selection for the adapter, closes any open popup, then builds and shows
     * the speed popup in forward mode; the rewind variant below differs only in the mode flag.
     */
    public void showForwardSpeedSelectHPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        dimissPopView();
        showForwardAndRewindPopupWindowType(R.layout.play_popwindow_horizonal_speed, true);
    }

    public void showRewindSpeedSelectHPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        dimissPopView();
        showForwardAndRewindPopupWindowType(R.layout.play_popwindow_horizonal_speed, false);
    }

    /**
     * Builds the speed popup: the reset row is visible only in rewind mode, and tapping the title
     * closes the popup.
     */
    @SuppressLint("InflateParams")
    public void showForwardAndRewindPopupWindowType(int resId, boolean forward) {
        LayoutInflater inflater = LayoutInflater.from(parent.getActivity());
        popView = inflater.inflate(resId, null);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        ListView speedList = popView.findViewById(R.id.lv_data);
        TextView tvReset = popView.findViewById(R.id.tv_reset);
        if (forward) {
            tvReset.setVisibility(GONE);
            tvTitle.setText(R.string.playback_select_forward_speed);
        } else {
            tvReset.setVisibility(VISIBLE);
            tvTitle.setText(R.string.playback_select_rewind_speed);
        }
        tvTitle.setOnClickListener(v -> dimissPopView());
        // measure(0, 0) passes UNSPECIFIED specs, which gives each view's natural height before it
        // is attached; this works even while the reset row is GONE.
        tvReset.measure(0, 0);
        int resetHeight = tvReset.getMeasuredHeight();

        tvTitle.measure(0, 0);
        int totalHeight = tvTitle.getMeasuredHeight();

        // Reset selects a newly constructed SpeedCtrl with its default values and applies it
        // through forwardSpeedCtrl with false, then closes the popup.
        tvReset.setOnClickListener(v -> {
            SpeedCtrl ctrl = new SpeedCtrl();
            horizonalSpeedAdapter.setSelectedCtrl(ctrl);
            getParentP().forwardSpeedCtrl(ctrl, false);
            dimissPopView();
        });


        horizonalSpeedAdapter = new HorizonalSpeedAdapter(speedCtrlArr, selectedCtrl, inflater,
                getResources());
        horizonalSpeedAdapter.setHeight(totalHeight, resetHeight, forward);
        // In both modes an item tap goes through forwardSpeedCtrl with false, unlike the true used
        // when a stream switch reapplies the speed.
        horizonalSpeedAdapter.setOnSpeedItemClickListener(new HorizonalSpeedAdapter.OnSpeedItemClickListener() {
            @Override
            public void onClick(SpeedCtrl ctrl) {
                horizonalSpeedAdapter.setSelectedCtrl(ctrl);
                getParentP().forwardSpeedCtrl(ctrl, false);
                dimissPopView();
            }
        });

        speedList.setAdapter(horizonalSpeedAdapter);
        int width = (int) (AppVariate.getScreenWidth() * 3 / 8.0f);
        // An earlier popup is not closed here because mPopWindow already points to the new one, so
        // both public callers call dimissPopView before this.
        mPopWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
        }
        if (resId == R.layout.switch_window_horizonal_pop_view || resId == R.layout.play_popwindow_horizonal_speed) {
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.RIGHT,
                    0, 0);
        }
    }

    /**
     * Clears isShowWindowView only when a popup was actually showing, and does nothing before any
     * popup has been created.
     */
    public void dimissPopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            isShowWindowView = false;
            mPopWindow.dismiss();
        }
    }

    /**
     * Reports on the most recently created popup only.
     */
    public boolean isShowPopWindow() {
        return mPopWindow != null && mPopWindow.isShowing();
    }
}
