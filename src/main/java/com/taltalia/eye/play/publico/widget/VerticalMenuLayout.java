/*
 * Drives the landscape menu of a live-video preview: it turns taps on menu icons into commands for
 * the preview presenter and shows side or top popups for stream quality, window count, pan-tilt
 * control, lights and talk. attachFragment must be called before any tap, because nearly every
 * path reads the fragment through parent or getParentP. After XML inflation, onFinishInflate looks
 * up the views and registers this class as their click and touch listener. Each showPopupWindow
 * call rebuilds its popup through initPopupWindow. The presenter pushes state back through
 * operationListener, whose callbacks swap icons and show or hide the light controls.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PreviewBottomHorizontalViewBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.contract.SecondMenuContract;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvClickFilter;

import java.util.HashMap;
import java.util.List;

public class VerticalMenuLayout extends LinearLayout implements SecondMenuContract.View, View.OnClickListener, View.OnTouchListener, PresetNumberPicker.OnScrollListener {
    private final QvClickFilter filterPause = new QvClickFilter(500);
    private final int type1 = -1;
    private SimpleOperationListener operationListener;
    /**
     * Content view of the most recently built popup. Each initPopupWindow call replaces it, and
     * showPopupWindow reads its background after the build.
     */
    View popView;
    /**
     * Holds only the pan-tilt popup. A new instance is created on every build of that layout, so
     * the field always points at the latest one.
     */
    private PopupWindow mPtzPopWindow;
    /**
     * Holds every popup other than the pan-tilt one. A new instance is made on each build, which
     * is why showPopupWindow dismisses the old one before the reference is overwritten.
     */
    private BaseBottomPopupWindow mPopWindow;
    /**
     * These three toggles track whether the next tap on their menu icon opens or closes a popup;
     * dimissPopView clears all of them.
     */
    private boolean isShowStreamView;//是否显示码流切换窗口
    private boolean isShowWindowView;//是否显示单双画面切换窗口
    private boolean isShowPtzView;//是否显示云台切换窗口
    /**
     * Shared by the red-blue light and fill-light icons. It is seeded from the device attribute
     * map and flipped on each tap before the matching command is sent.
     */
    private boolean isOpenLight;
    private boolean isOpenAlarmVoice;
    private TextView streamHight, streamMiddle, streamLow;
    private TextView selectNumberOne, selectNumberFour, selectNumberNine, selectNumberAll;

    /**
     * ivAdd and ivReduce are assigned only by the three lens layouts. Once set they are not
     * cleared, so later popup builds re-register the touch listener on them.
     */
    private ImageView ivReduce, ivAdd, ivFillLightMode, ivRedBlueLight, ivAlarmVoice;
    private PresetPicker presetPicker;
    private ImageView menuLightVoice;
    private ImageView menuFishEye;
    private ImageView menuAlarmOutput;
    private ImageView menuCorridorMode;
    private ImageView menuRealtimeOrFluent;
    private ImageView menuStream, tvAllPlay, tvAllStop;
    private ImageView menuPause;
    private ImageView menuSound;
    private ImageView menuClose;
    private TextView previewXvr;
    private TextView previewIpChannel;

    private MyDialog2 streamDialog;

    private RelativeLayout verticalBottomGroup;
    private MyPtzControllerView mpcView;

    static public int lastWndNum = 4;
    /**
     * Starts at -1 so the first operateStreamType call with 1, 2 or 3 always changes the icon.
     */
    private int currentShowStreamType = -1;

    /**
     * Set by attachFragment; getParentP dereferences it, so it must be non-null before any tap or
     * popup.
     */
    private PreviewFragmentQv parent;

    /**
     * Runs from onFinishInflate after initView. It looks up the bottom menu, lens check boxes and
     * action icons, registers this class as their click listener, and builds the callback object
     * the presenter uses to update them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init(){
        verticalBottomGroup = findViewById(R.id.preview_vertical_bottom_menu);
        // consume touches so they do not reach the views below
        verticalBottomGroup.setOnTouchListener((v, event) -> true);
        // Pan-tilt section of the second menu, shown only when showSecondMenuView receives type 2.
        llCloudGroup = findViewById(R.id.menu_second_direction);

        tvAllPlay = findViewById(R.id.bt_all_play);
        // Only the stop-all icon is visible at start; play-all stays gone.
        tvAllPlay.setVisibility(View.GONE);
        tvAllStop = findViewById(R.id.bt_all_close);
        tvAllPlay.setOnClickListener(this);
        tvAllStop.setOnClickListener(this);

        // Callbacks driven from outside through getOperationListener. They only touch views that
        // are looked up later in init, which works as long as no callback fires before init
        // finishes.
        operationListener = new SimpleOperationListener() {
            @Override
            public void onStreamTypeChangeAble(boolean changeAble) {
                menuStream.setEnabled(changeAble);
            }

            @Override
            public void operateStreamType(int streamType) {
                // Unchanged values are skipped. For example, two calls of operateStreamType(2)
                // change the icon once. A value outside 1 to 3 is still stored but leaves the icon
                // as it was.
                if (currentShowStreamType == streamType) {
                    return;
                }
                currentShowStreamType = streamType;
                switch (streamType) {
                    case 1:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }

            }

            @Override
            public void operatePauseOrResume(boolean pause) {
                if (pause) {
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_horizontal_pause);
                } else {
                    menuPause.setImageResource(R.drawable.play_playback_selector_btn_h_play);
                }
            }

            @Override
            public void operateCorridorMode(boolean corridorMode) {
                if (corridorMode) {
                    menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_horizontal_corridormode);
                } else {
                    menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_horizontal_tilemode);
                }
            }

            @Override
            public void enableRedBlueLight(HashMap<Integer, Integer> attribute) {
                // ivAlarmVoice, ivRedBlueLight and ivFillLightMode exist only after the light
                // popup has been built, so updates that arrive earlier are ignored.
                if (ivAlarmVoice == null || ivRedBlueLight == null)return;
                // A null map hides all three light icons but keeps their space, because it uses
                // INVISIBLE rather than GONE.
                if (attribute == null){
                    ivAlarmVoice.setVisibility(INVISIBLE);
                    ivRedBlueLight.setVisibility(INVISIBLE);
                    ivFillLightMode.setVisibility(INVISIBLE);
                    return;
                }

                //红蓝灯以及补光灯只能有一个亮起
                if (attribute.containsKey(2) && attribute.get(2) != null && (attribute.get(4) != null && attribute.get(4) == 3)) { //只有红蓝灯
                    isOpenLight = (attribute.get(2) == 0);//若为开启状态，则下次点击关闭，反之
                    setRedBlueLightEnableShow(isOpenLight);
                    if (attribute.get(2) == 3){
                        ivRedBlueLight.setVisibility(GONE);
                    }else{
                        ivRedBlueLight.setVisibility(VISIBLE);
                    }
                } else if (attribute.containsKey(4)&&attribute.get(4) != null && attribute.get(2) != null && attribute.get(2) == 3) {//只有补光灯
                    isOpenLight = (attribute.get(4) == 0);//若为开启状态，则下次点击关闭，反之
                    setRedBlueLightEnableShow(isOpenLight);
                    if (attribute.get(4) == 3){
                        ivRedBlueLight.setVisibility(GONE);
                    }else{
                        ivRedBlueLight.setVisibility(VISIBLE);
                    }

                }else{
                    ivRedBlueLight.setVisibility(INVISIBLE);
                }
                // The siren icon follows the same value rule as the lights: 0 counts as on and 3
                // removes the icon with GONE.
                if (attribute.containsKey(3)&& attribute.get(3) != null) {
                    isOpenAlarmVoice = (attribute.get(3))==0;//若为开启状态，则下次点击关闭，反之
                    setAlarmVoiceEnableShow(isOpenAlarmVoice);
                    if (attribute.get(3) == 3){
                        ivAlarmVoice.setVisibility(GONE);
                    }else{
                        ivAlarmVoice.setVisibility(VISIBLE);
                    }

                }else{
                    ivAlarmVoice.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void enableLightAndVoice(boolean enableAlarmVoice) {
                if (enableAlarmVoice) {
                    menuLightVoice.setVisibility(VISIBLE);
                } else {
                    menuLightVoice.setVisibility(GONE);
                }

            }

            @Override
            public void operateSound(boolean openAudio) {
                if (openAudio) {
                    menuSound.setImageResource(R.drawable.live_btn_listen_horizontal_press);
                } else {
                    menuSound.setImageResource(R.drawable.live_btn_listen_horizontal_n);
                }

            }

            @Override
            public void enableAlarmOpenSwitch(boolean isEnabled) {
                menuAlarmOutput.setEnabled(isEnabled);
            }

            @Override
            public void operateWhichCheck(int type) {

            }

            @Override
            public void operateCloseOrPlay(boolean needPlay) {

            }

            @Override
            public void showFishEyeEnable(boolean isEnabled) {

            }
        };
        // The four lens check boxes have already flipped their own checked state when onClick
        // runs, so onClick reads isChecked as the new state.
        ivFocalLength = findViewById(R.id.bt_focal_length);
        ivFocalLength.setOnClickListener(this);

        ivNearfocus = findViewById(R.id.bt_nearfocus);
        ivNearfocus.setOnClickListener(this);

        ivAperture = findViewById(R.id.bt_large_aperture);
        ivAperture.setOnClickListener(this);

        ivPreset = findViewById(R.id.bt_preset);
        ivPreset.setOnClickListener(this);

        // Menu icons are looked up inside verticalBottomGroup, so their ids only need to be unique
        // within that subtree.
        menuPause = verticalBottomGroup.findViewById(R.id.menu_pause);
        menuPause.setOnClickListener(this);

        menuLightVoice = verticalBottomGroup.findViewById(R.id.menu_light_voice);
        menuFishEye = verticalBottomGroup.findViewById(R.id.menu_fish_eye);
        menuAlarmOutput = verticalBottomGroup.findViewById(R.id.menu_alarmOutput);
        menuSound = verticalBottomGroup.findViewById(R.id.menu_sound);
        verticalBottomGroup.findViewById(R.id.menu_sound).setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.menu_stream).setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.menu_switch_window).setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.menu_light_voice).setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.menu_fish_eye).setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.menu_ptz).setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.menu_alarmOutput).setOnClickListener(this);
        menuRealtimeOrFluent = verticalBottomGroup.findViewById(R.id.menu_realtime_or_fluent);
        menuRealtimeOrFluent.setOnClickListener(this);

        // menuStream is assigned after the callback object that uses it is created; the callbacks
        // read it only when invoked.
        menuStream = verticalBottomGroup.findViewById(R.id.menu_stream);
        menuCorridorMode = verticalBottomGroup.findViewById(R.id.menu_corridorMode);
        menuCorridorMode.setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.tv_playback).setOnClickListener(this);
        verticalBottomGroup.findViewById(R.id.iv_screen_rotate).setOnClickListener(this);
    }

    /**
     * Inflates layoutId with the activity's inflater, which needs parent attached, and wires that
     * layout's views. It then creates the window: a plain PopupWindow for the pan-tilt layout, or
     * a BaseBottomPopupWindow for every other layout. ivAdd, ivReduce, presetPicker and the preset
     * buttons are fields that survive between builds.
     */
    @SuppressLint("RtlHardcoded")
    private void initPopupWindow(int layoutId) {
        popView = LayoutInflater.from(parent.getActivity()).inflate(layoutId, null);
        if (layoutId == R.layout.stream_pop_horizonal_view) {
            menuClose = popView.findViewById(R.id.menu_close);
            menuClose.setVisibility(VISIBLE);
            menuClose.setOnClickListener(this);

            streamHight = popView.findViewById(R.id.stream_hight);
            streamHight.setOnClickListener(this);

            streamMiddle = popView.findViewById(R.id.stream_middle);
            streamMiddle.setOnClickListener(this);

            streamLow = popView.findViewById(R.id.stream_low);
            streamLow.setOnClickListener(this);
            // The stream popup highlights the preview stream of the channel at the current window
            // position. It falls back to stream 1 when the map has no channel at that position.
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();

            SubChannel channel = (SubChannel) getParentP().getVideoPlayer().getChannelMap().get(currentPosition);
            int streamType = channel != null ? channel.getPreviewStream() : 1;

            modifyStreamTextColor(streamType);

        } else if (layoutId == R.layout.switch_window_horizonal_pop_view) {
            menuClose = popView.findViewById(R.id.menu_close);
            menuClose.setVisibility(VISIBLE);
            menuClose.setOnClickListener(this);

            selectNumberOne = popView.findViewById(R.id.select_number_one);
            selectNumberOne.setOnClickListener(this);

            selectNumberFour = popView.findViewById(R.id.select_number_four);
            selectNumberFour.setOnClickListener(this);

            selectNumberNine = popView.findViewById(R.id.select_number_nine);
            selectNumberNine.setOnClickListener(this);

            selectNumberAll = popView.findViewById(R.id.select_number_all);
            selectNumberAll.setOnClickListener(this);

            // Highlights the current window count. Only 1, 4, 9 and 16 match a label; any other
            // count leaves all four labels unchanged.
            int currentPosition1 = getParentP().getPlayWindow().getWindowNum();
            modifyTextColor(currentPosition1);

        } else if (layoutId == R.layout.play_ptz_horizontal_view) {
            mpcView = popView.findViewById(R.id.mpc_view);
            // The fragment sets up the direction pad from this popup's view, so the pad is rebuilt
            // each time the popup is built.
            parent.initPtzController(mpcView);
            rbPreset = popView.findViewById(R.id.rb_preset);
            rbPan = popView.findViewById(R.id.rb_pan);
            rbMore = popView.findViewById(R.id.rb_more);
            presetView = popView.findViewById(R.id.preset_view);
            nearfocusView = popView.findViewById(R.id.nearfocus_view);
            ImageView reduce = nearfocusView.findViewById(R.id.reduce);
            ImageView add = nearfocusView.findViewById(R.id.add);
            ImageView focall = nearfocusView.findViewById(R.id.iv_focall_length);
            ImageView perture = nearfocusView.findViewById(R.id.iv_perture);
            ImageView nearfocus = nearfocusView.findViewById(R.id.iv_nearfocus);
            TextView textView = nearfocusView.findViewById(R.id.text);
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPC = getParentP().getVideoPlayer().getQvPc(currentPosition);

            // Capability list keyed by "cid:channelNo". Indexes 3 to 7 gate aperture, focal
            // length, focus, pan and preset. A value of 1, or a list too short to hold the index,
            // disables that control. Example: a list of size 5 disables focus and preset but
            // judges aperture and focal length by their values.
            Device device = DeviceManager.getDevice(qvPC.getCid());
            List<Integer> ptz = (List<Integer>) DeviceManager.getInstance()
                    .getDeviceEnablePtzStateMap()
                    .get(qvPC.getCid() + ":" + qvPC.getChannelNo());
            // The enable or disable pass runs only for VSU devices with a known list; otherwise
            // the controls keep their layout defaults.
            if (device.isVsuDevice() && ptz != null) {
                //光圈
                if (ptz.size() > 3 && ptz.get(3) != 1) {
                    perture.setEnabled(true);
                    perture.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
                } else {
                    perture.setEnabled(false);
                    perture.setImageResource(R.drawable.live_btn_largaperture_d);
                    perture.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                }

                //变焦
                if (ptz.size() > 4 && ptz.get(4) != 1) {
                    focall.setEnabled(true);
                    focall.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_radius));
                } else {
                    focall.setEnabled(false);
                    focall.setImageResource(R.drawable.live_btn_largefocallength_d);
                    focall.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_unpress_radius));
                }

                //聚焦
                if (ptz.size() > 5 && ptz.get(5) != 1) {
                    nearfocus.setEnabled(true);
                    nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_radius));
                } else {
                    nearfocus.setEnabled(false);
                    nearfocus.setImageResource(R.drawable.live_btn_farfocus_d);
                    nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_unpress_radius));
                }

                //预置点
                if (ptz.size() > 7 && ptz.get(7) != 1) {
                    rbPreset.setEnabled(true);
                } else {
                    rbPreset.setEnabled(false);
                    rbPreset.setTextColor(getResources().getColor(R.color.gray));
                }

                //云台
                if (ptz.size() > 6 && ptz.get(6) != 1) {
                    rbPan.setEnabled(true);
                } else {
                    rbPan.setEnabled(false);
                    rbPan.setTextColor(getResources().getColor(R.color.gray));
                }
            }
            // Selecting focal length sets the mode flags used by the add and reduce touch
            // handlers, swaps their icons and label, and then re-checks the other two buttons
            // against ptz. When ptz is null, both of the others are enabled.
            nearfocusView.findViewById(R.id.iv_focall_length).setOnClickListener(v -> {
                focall.setImageResource(R.drawable.live_btn_largefocallength_pre);
                focall.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_radius));
                isfarfocus = false;
                isfocal = true;
                isaperture = false;
                reduce.setImageResource(R.drawable.play_focal_length);
                add.setImageResource(R.drawable.play_focal_length_bottom);
                textView.setText(R.string.focal_length);
                if (ptz != null && (ptz.size() <= 3 || ptz.get(3) == 1)) {
                    perture.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                    perture.setEnabled(false);
                    perture.setImageResource(R.drawable.live_btn_largaperture_d);
                } else {
                    perture.setEnabled(true);
                    perture.setImageResource(R.drawable.play_aperture_large);
                    perture.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
                }
                if (ptz != null && (ptz.size() <= 5 || ptz.get(5) == 1)) {
                    nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_unpress_radius));
                    nearfocus.setEnabled(false);
                    nearfocus.setImageResource(R.drawable.live_btn_farfocus_d);
                } else {
                    nearfocus.setEnabled(true);
                    nearfocus.setImageResource(R.drawable.play_farfocus_large);
                    nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_radius));
                }

            });

            // Same pattern for aperture: it becomes the active mode, and focal length and focus
            // are enabled or greyed from ptz indexes 4 and 5.
            nearfocusView.findViewById(R.id.iv_perture).setOnClickListener(v -> {
                perture.setImageResource(R.drawable.live_btn_largaperture_pre);
                perture.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
                isfarfocus = false;
                isfocal = false;
                isaperture = true;
                reduce.setImageResource(R.drawable.play_aperture_small);
                add.setImageResource(R.drawable.play_aperture_large);
                textView.setText(R.string.aperture);
                if (ptz != null && (ptz.size() <= 4 || ptz.get(4) == 1)) {
                    focall.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_unpress_radius));
                    focall.setEnabled(false);
                    focall.setImageResource(R.drawable.live_btn_largefocallength_d);
                } else {
                    focall.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_radius));
                    focall.setEnabled(true);
                    focall.setImageResource(R.drawable.play_focal_length_bottom);
                }
                if (ptz != null && (ptz.size() <= 5 || ptz.get(5) == 1)) {
                    nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_unpress_radius));
                    nearfocus.setEnabled(false);
                    nearfocus.setImageResource(R.drawable.live_btn_farfocus_d);
                } else {
                    nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_radius));
                    nearfocus.setEnabled(true);
                    nearfocus.setImageResource(R.drawable.play_farfocus_large);
                }
            });

            // Same pattern for focus: it becomes the active mode, and aperture and focal length
            // are re-checked against ptz indexes 3 and 4.
            nearfocusView.findViewById(R.id.iv_nearfocus).setOnClickListener(v -> {
                nearfocus.setImageResource(R.drawable.live_btn_farfocus_pre);
                nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_radius));
                isfarfocus = true;
                isfocal = false;
                isaperture = false;
                reduce.setImageResource(R.drawable.play_farfocus_small);
                add.setImageResource(R.drawable.play_farfocus_large);
                textView.setText(R.string.nearfocus);
                if (ptz != null && (ptz.size() <= 3 || ptz.get(3) == 1)) {
                    perture.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                    perture.setEnabled(false);
                    perture.setImageResource(R.drawable.live_btn_largaperture_d);
                } else {
                    perture.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
                    perture.setEnabled(true);
                    perture.setImageResource(R.drawable.play_aperture_large);
                }
                if (ptz != null && (ptz.size() <= 4 || ptz.get(4) == 1)) {
                    focall.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_unpress_radius));
                    focall.setEnabled(false);
                    focall.setImageResource(R.drawable.live_btn_largefocallength_d);
                } else {
                    focall.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_radius));
                    focall.setEnabled(true);
                    focall.setImageResource(R.drawable.play_focal_length_bottom);
                }


            });
            // The three mode flags are exclusive after any lens tap, and focal length is the
            // default, so one start command goes out per press. Returning true for down, up and
            // cancel keeps the gesture, so the release command is sent; other actions return
            // false.
            nearfocusView.findViewById(R.id.add).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // start the lens command while pressed, send 4 on release to stop it
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            add.setPressed(true);
                            if (isfarfocus) {
                                getParentP().executeCloudCommand((byte) 14);
                            }
                            if (isfocal) {
                                getParentP().executeCloudCommand((byte) 12);
                            }
                            if (isaperture) {
                                getParentP().executeCloudCommand((byte) 16);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            add.setPressed(false);
                            if (isfarfocus) {
                                getParentP().executeCloudCommand((byte) 4);
                            }
                            if (isfocal) {
                                getParentP().executeCloudCommand((byte) 4);
                            }
                            if (isaperture) {
                                getParentP().executeCloudCommand((byte) 4);
                            }
                            break;
                        default:
                            return false;
                    }
                    return true;
                }
            });
            // Mirrors the add handler with the opposite command for each mode and the same command
            // on release.
            nearfocusView.findViewById(R.id.reduce).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            reduce.setPressed(true);
                            if (isfarfocus) {
                                getParentP().executeCloudCommand((byte) 15);
                            }
                            if (isfocal) {
                                getParentP().executeCloudCommand((byte) 13);
                            }
                            if (isaperture) {
                                getParentP().executeCloudCommand((byte) 17);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            reduce.setPressed(false);
                            if (isfarfocus) {
                                getParentP().executeCloudCommand((byte) 4);
                            }
                            if (isfocal) {
                                getParentP().executeCloudCommand((byte) 4);
                            }
                            if (isaperture) {
                                getParentP().executeCloudCommand((byte) 4);
                            }
                            break;
                        default:
                            return false;
                    }
                    return true;
                }
            });
            RadioGroup rgView = popView.findViewById(R.id.rg_view);
            // Switches between the direction pad, the preset panel and the lens panel; see
            // checkedChangeListener.
            rgView.setOnCheckedChangeListener(checkedChangeListener);

            // Initial tab colours mark the lens tab as selected. Whether it is actually checked
            // depends on the layout XML.
            rbMore.setTextColor(getResources().getColor(R.color.blue_little));
            rbPan.setBackground(null);
            rbPreset.setBackground(null);
            rbMore.setBackground(null);
            // In the pan-tilt layout, the picker and the three preset buttons are wired directly,
            // because the preset button fields are not assigned here.
            presetPicker = popView.findViewById(R.id.presetPicker);
            presetPicker.setOnScrollListener(this);
            popView.findViewById(R.id.btn_presetSet).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetDete).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetGoto).setOnClickListener(this);
        } else if (layoutId == R.layout.play_pop_focus_length) {
            ivAdd = popView.findViewById(R.id.add_focal_length);
            ivReduce = popView.findViewById(R.id.reduce_focal_length);
        } else if (layoutId == R.layout.play_pop_nearfocus1) {
            ivAdd = popView.findViewById(R.id.add_focus);
            ivReduce = popView.findViewById(R.id.reduce_focus);
        } else if (layoutId == R.layout.play_pop_aperture) {
            ivAdd = popView.findViewById(R.id.add_aperture);
            ivReduce = popView.findViewById(R.id.reduce_aperture);
        } else if (layoutId == R.layout.play_pop_preset) {
            presetPicker = popView.findViewById(R.id.presetPicker);
            btnPresetDele = popView.findViewById(R.id.btn_presetDete);
            btnPresetSet = popView.findViewById(R.id.btn_presetSet);
            btnPresetGoto = popView.findViewById(R.id.btn_presetGoto);
        }else if (layoutId == R.layout.play_preview_view_red_blue_light_menu){
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(currentPosition);
            SubChannel channel = getParentP().getVideoPlayer().getChannel(currentPosition);
            menuClose = popView.findViewById(R.id.menu_close);
            menuClose.setVisibility(VISIBLE);
            menuClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dimissPopView();
                }
            });

            ivRedBlueLight = popView.findViewById(R.id.iv_red_blue_light);
            ivAlarmVoice = popView.findViewById(R.id.iv_alarm_voice);
            ivFillLightMode = popView.findViewById(R.id.iv_fill_light_mode);
            ivRedBlueLight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips first, and the command then picks the light whose partner
                    // state is 3. The second argument is 0 when turning on and 1 when turning off.
                    // Example: red-blue 1 and fill light 3, with the flag going from false to
                    // true, sends setLightAlarmState(2, 0). If both states or neither state is 3,
                    // nothing is sent, but the flag has still flipped.
                    isOpenLight = !isOpenLight;

                    if (channel != null) {
                        if (isOpenLight) {
                            if (channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3) {
                                parent.getCurrentPc().setLightAlarmState(2, 0);
                            } else if (channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3) {
                                parent.getCurrentPc().setLightAlarmState(4, 0);
                            }
                        } else {
                            if (channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3) {
                                parent.getCurrentPc().setLightAlarmState(2, 1);
                            } else if (channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3) {
                                parent.getCurrentPc().setLightAlarmState(4, 1);
                            }
                        }
                    }
                }
            });
            ivAlarmVoice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Siren taps are ignored while talking, and the flag flips only when a current
                    // player exists.
                    if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null){
                        if (parent.getP().getCurrentPc().isTalking()){
                            return;
                        }
                        isOpenAlarmVoice = !isOpenAlarmVoice;
                        if (isOpenAlarmVoice) {
                            parent.getCurrentPc().setLightAlarmState(3, 0);
                        }else{
                            parent.getCurrentPc().setLightAlarmState(3, 1);
                        }
                    }
                }
            });
            // The fill-light icon flips the same isOpenLight flag as the red-blue icon, so the two
            // share one on or off state.
            ivFillLightMode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOpenLight = !isOpenLight;
                    if (isOpenLight) {
                        parent.getCurrentPc().setLightAlarmState(4, 0);
                    }else{
                        parent.getCurrentPc().setLightAlarmState(4, 1);
                    }
                }
            });
            // Builds the same key layout that enableRedBlueLight reads and passes the channel's
            // current states to the fragment.
            if (qvPc != null && channel != null){
                HashMap<Integer, Integer> attribute = new HashMap<>();
                attribute.put(2,channel.getRedAndBuleLightState());
                attribute.put(3,channel.getSirenState());
                attribute.put(4,channel.getFillLightMode());
                parent.setRedBlueLightStatus(attribute);
            }
        }else if (layoutId == R.layout.talk_pop_horizonal_view) {
            menuClose = popView.findViewById(R.id.menu_close);
            menuClose.setVisibility(VISIBLE);
            menuClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dimissPopView();
                }
            });

            previewXvr = popView.findViewById(R.id.preview_xvr);
            previewXvr.setOnClickListener(this);

            previewIpChannel = popView.findViewById(R.id.preview_ip_channel);
            previewIpChannel.setOnClickListener(this);

            // The talk popup opens with the XVR choice highlighted.
            modifyTalkTextColor(1);

        }
        // Runs on every build once both fields have been set by any lens layout, because they are
        // never cleared.
        if (ivAdd != null && ivReduce != null) {
            ivAdd.setOnTouchListener(this);
            ivReduce.setOnTouchListener(this);
        }
        // Runs whenever all four are non-null. The button fields are set only by the preset layout
        // and never cleared, so after the preset popup has been built once, this also runs on
        // later builds and resets whichever picker is current to "000".
        if (presetPicker != null && btnPresetDele != null && btnPresetGoto != null && btnPresetSet != null){
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");

            btnPresetSet.setOnClickListener(this);
            btnPresetDele.setOnClickListener(this);
            btnPresetGoto.setOnClickListener(this);
        }

        // Width is three eighths of the screen, for example 1920 × 3 / 8 = 720. Height subtracts
        // twice the bottom menu's measured height, for example 1080 − 2 × 120 = 840; it is used
        // only by the pan-tilt window. Before layout the measured height is 0, so the full screen
        // height is used.
        int width = (int) (AppVariate.getScreenWidth() * 3 / 8f);
        int height = AppVariate.getScreenHeight() - verticalBottomGroup.getMeasuredHeight() * 2;
        if (layoutId == R.layout.play_ptz_horizontal_view) {
            mPtzPopWindow = new PopupWindow(popView, width, height);
            // Opening pan-tilt can switch to one window in onClick; dismissing the window switches
            // back to the last window count.
            mPtzPopWindow.setOnDismissListener(() -> getParentP().windowNumChangeSwitch(parent.getPlayWindow().getLastWindowNum()));
        } else {
            // Every other popup spans the full height and shows the shared popView as its content.
            mPopWindow = new BaseBottomPopupWindow(getContext(), width, ViewGroup.LayoutParams.MATCH_PARENT) {
                @Override
                public View onCreateContentView() {
                    return popView;
                }
            };
        }
    }

    /**
     * Boxed mode flags for the lens add and reduce handlers. Exactly one is true after any lens
     * button tap, with focal length on by default.
     */
    private Boolean isfarfocus = false;
    private Boolean isfocal = true;
    private Boolean isaperture = false;
    private static final int MD_SET_PRESET = 8;
    private static final int MD_DELETE_PRESET = 9;
    private static final int MD_GOTO_PRESET = 39;

    private RadioButton rbThirdStream;
    private RadioButton rbPreset;
    private LinearLayout llCloudGroup;
    private LinearLayout llStreamLayout;
    private LinearLayout llMenuSecondLight;
    private RadioGroup rgStreamGroup;
    private RadioGroup rgLightGroup;
    private RadioButton rbMainStream;
    private RadioButton rbSubStream;
    private RadioButton rbAutoLight;
    private RadioButton rbOpenLight;
    private RadioButton rbCloseLight;
    private View nearfocusView;

    private CheckBox ivFocalLength;
    private CheckBox ivNearfocus;
    private CheckBox ivAperture;
    private CheckBox ivPreset;
    private View presetView;
    private Button btnPresetSet;
    private Button btnPresetGoto;
    private Button btnPresetDele;
    private RadioButton rbMore;
    private RadioButton rbPan;

    /**
     * Views are looked up only in onFinishInflate, so an instance created in code without
     * inflation keeps null view fields.
     */
    public VerticalMenuLayout(Context context) {
        super(context);
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * initView must come before setListener, which attaches to rgStreamGroup; init then wires the
     * menus that the popups depend on.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        init();
        setListener();
    }

    private void initView() {

        llStreamLayout = findViewById(R.id.preview_ll_menu_vertical_stream);

        rgStreamGroup = findViewById(R.id.preview_rg_stream_group);
        rbMainStream = findViewById(R.id.preview_rb_main_stream);
        rbSubStream =findViewById(R.id.preview_rb_sub_stream);
        rbThirdStream = findViewById(R.id.preview_rb_third_stream);


        llMenuSecondLight =findViewById(R.id.preview_ll_menu_vertical_smart_light);
        rgLightGroup = findViewById(R.id.preview_rg_smart_light_group);
        rbAutoLight = findViewById(R.id.preview_rb_auto_light);
        rbOpenLight = findViewById(R.id.preview_rb_open_light);
        rbCloseLight = findViewById(R.id.preview_rb_close_light);
    }

    private void setListener() {
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    /**
     * Maps the stream radio buttons to stream types 1, 2 and 3 and asks the presenter to switch.
     */
    public RadioGroup.OnCheckedChangeListener streamChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            if (checkId == R.id.preview_rb_main_stream) {
                getParentP().streamSwitch(1);
            } else if (checkId == R.id.preview_rb_sub_stream) {
                getParentP().streamSwitch(2);
            } else if (checkId == R.id.preview_rb_third_stream) {
                getParentP().streamSwitch(3);
            }
        }
    };

    /**
     * Maps the light radio buttons to 0 for close, 1 for open and 2 for auto.
     * refreshSecondMenuLight attaches it after its own changes.
     */
    public RadioGroup.OnCheckedChangeListener lightChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            if (checkId == R.id.preview_rb_close_light) {
                getParentP().smartLightSwitch(0);
            } else if (checkId == R.id.preview_rb_open_light) {
                getParentP().smartLightSwitch(1);
            } else if (checkId == R.id.preview_rb_auto_light) {
                getParentP().smartLightSwitch(2);
            }
        }
    };

    /**
     * Acts only when a box becomes checked: it opens that box's popup and unchecks the other
     * three. The unchecking fires this listener again with false, which does nothing, so there is
     * no loop.
     */
    public CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == ivFocalLength) {
                if (ivFocalLength.isChecked()) {
                    showPopupWindow(R.layout.play_pop_focus_length);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                }
            } else if (buttonView == ivNearfocus) {
                if (ivNearfocus.isChecked()) {
                    showPopupWindow(R.layout.play_pop_nearfocus1);
                    ivFocalLength.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                }
            } else if (buttonView == ivAperture) {
                if (ivAperture.isChecked()) {
                    showPopupWindow(R.layout.play_pop_aperture);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivPreset.setChecked(false);
                }
            } else if (buttonView == ivPreset) {
                if (ivPreset.isChecked()) {
                    showPopupWindow(R.layout.play_pop_preset);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                }
            }
        }
    };

    /**
     * A showing bottom popup is closed before initPopupWindow replaces mPopWindow. A showing
     * pan-tilt window is not closed here.
     */
    public void showPopupWindow(int layoutId) {
        if (layoutId != R.layout.play_ptz_horizontal_view && mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        initPopupWindow(layoutId);
        if (layoutId == R.layout.play_ptz_horizontal_view) {
            mPtzPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.LEFT, 0, 0);
        } else {
            if (isShowPopWindow()) {
                mPopWindow.dismiss();
            }

            // Preset and lens popups sit at the top with their background alpha at 100 of 255,
            // which requires the layout to define a background. The four side popups sit on the
            // right, ignore outside taps, and close through menu_close.
            if (layoutId == R.layout.play_pop_preset) {
                Drawable background = popView.getBackground();
                background.setAlpha(100);
                mPopWindow.setPopupGravity(Gravity.TOP);
            } else if (layoutId == R.layout.stream_pop_horizonal_view
                    || layoutId == R.layout.switch_window_horizonal_pop_view
                    || layoutId == R.layout.play_preview_view_red_blue_light_menu
                    || layoutId == R.layout.talk_pop_horizonal_view) {
                mPopWindow.setPopupGravity(Gravity.RIGHT);
                mPopWindow.setOutSideDismiss(false);
                mPopWindow.setOutSideTouchable(false);
            } else {
                Drawable background = popView.getBackground();
                background.setAlpha(100);
                mPopWindow.setPopupGravity(Gravity.TOP);
            }
            mPopWindow.show();
        }
    }

    /**
     * This unchecks the four PTZ checkboxes and dismisses the bottom popup if it is showing.
     */
    public void dismissPopupWindow() {
        if (isShowPopWindow()) {
            if (mPopWindow != null && mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
            ivFocalLength.setChecked(false);
            ivNearfocus.setChecked(false);
            ivAperture.setChecked(false);
            ivPreset.setChecked(false);
        }
    }

    public void showTalkMenuView() {
        showPopupWindow(R.layout.talk_pop_horizonal_view);
    }

    public void showVerticalBottomMenu(boolean needShow) {
    }

    /**
     * Closes both windows but, unlike dimissPopView, leaves the three toggle flags as they are, so
     * the next icon tap may read as a close.
     */
    public void hideBottomWindow() {
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
        }
        if (mPtzPopWindow != null) {
            if (mPtzPopWindow.isShowing()) {
                mPtzPopWindow.dismiss();
            }
        }
    }

    /**
     * The listener is removed while setChecked runs so the change is not sent back to the
     * presenter as a stream switch. A type outside 1 to 3 leaves the selection as it was.
     */
    @Override
    public void refreshSecondMenuStream(int type) {
        rgStreamGroup.setOnCheckedChangeListener(null);
        switch (type) {
            case 1:
                rbMainStream.setChecked(true);
                menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream_h);
                break;
            case 2:
                rbSubStream.setChecked(true);
                menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream_h);
                break;
            case 3:
                rbThirdStream.setChecked(true);
                menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream_h);
                break;
        }
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    @Override
    public void refreshSecondMenuLight(int type, boolean[] which) {
        rgLightGroup.setOnCheckedChangeListener(null);
        rbAutoLight.setEnabled(which[0]);
        rbOpenLight.setEnabled(which[1]);
        rbCloseLight.setEnabled(which[2]);
        rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
    }

    /**
     * The global rotate flag is set before the landscape views are hidden, popups closed and the
     * activity turned to portrait.
     */
    void showPortraitView() {
        Constants.clickRotate = true;
        parent.hideHorizontalView();
        dimissPopView();
        ScreenUtils.setPortrait(parent.requireActivity());
    }

    /**
     * Type 1 shows the stream section, type 2 the pan-tilt section and type 3 the light section;
     * any other value hides all three.
     */
    @Override
    public void showSecondMenuView(int type) {

        llStreamLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llCloudGroup.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        llMenuSecondLight.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        // For pan-tilt, buttons change only in pan-tilt mode with a known channel and device. IoT
        // devices lose focal length, aperture and focus, while preset stays enabled.
        if (type == 2) {
            PlayWindow playWindow = getParentP().getPlayWindow();
            if (!playWindow.isPtzMode()) {
                return;
            }

            SubChannel subChannel = getParentP().getVideoPlayer().getChannel(playWindow.getCurrentPosition());
            if (subChannel == null) {
                return;
            }

            Device device = DeviceManager.getDevice(subChannel.getCid());
            if (device == null) {
                return;
            }
            device.isQvSingleChannelDevice();
            boolean isIotDevice = device.isIotDevice();

            ivFocalLength.setEnabled(!isIotDevice);
            ivAperture.setEnabled(!isIotDevice);
            ivNearfocus.setEnabled(!isIotDevice);
            ivPreset.setEnabled(true);
        }
        else if (type == 1) {
            refreshStreamType();
        }
    }

    /**
     * Pushes the checked stream radio button to the bottom menu callbacks. With nothing checked,
     * getCheckedRadioButtonId returns -1 and stream 1 is used.
     */
    private void refreshStreamType() {
        int checkedId = rgStreamGroup.getCheckedRadioButtonId();
        if(checkedId == R.id.preview_rb_main_stream) {
            parent.getBottomMenuOperateListener().operateStreamType(1);
        } else if(checkedId == R.id.preview_rb_sub_stream) {
            parent.getBottomMenuOperateListener().operateStreamType(2);
        } else if(checkedId == R.id.preview_rb_third_stream) {
            parent.getBottomMenuOperateListener().operateStreamType(3);
        } else {
            parent.getBottomMenuOperateListener().operateStreamType(1);
        }
    }

    private void setRedBlueLightEnableShow(boolean isOpen) {
        if (ivRedBlueLight == null)return;
        if (isOpen) {
            ivRedBlueLight.setImageResource(R.drawable.play_red_blue_pre);
        }else{
            ivRedBlueLight.setImageResource(R.drawable.play_red_blue_n);
        }
    }

    /**
     * Without a current player, or while talking, the greyed image is shown whether the siren is
     * on or off.
     */
    private void setAlarmVoiceEnableShow(boolean isOpen) {
        if (ivAlarmVoice == null) return;
        if (isOpen) {
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()){
                ivAlarmVoice.setImageResource(R.drawable.play_voice_pre);
            }else{
                ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
            }
        }else{
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()){
                ivAlarmVoice.setImageResource(R.drawable.play_voice_n);
            }else{
                ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
            }
        }
    }

    private void setFillLightMode(boolean isOpen) {
        if (isOpen) {
            ivFillLightMode.setImageResource(R.drawable.play_light_pre);
        }else{
            ivFillLightMode.setImageResource(R.drawable.play_light_n);
        }
    }

    /**
     * Highlights one of the three stream labels; a type outside 1 to 3 leaves all colours
     * unchanged.
     */
    private void modifyStreamTextColor(int type) {
        switch (type) {
            case 1:
                streamHight.setTextColor(getResources().getColor(R.color.colorPrimary));
                streamMiddle.setTextColor(Color.BLACK);
                streamLow.setTextColor(Color.BLACK);
                break;
            case 2:
                streamHight.setTextColor(Color.BLACK);
                streamMiddle.setTextColor(getResources().getColor(R.color.colorPrimary));
                streamLow.setTextColor(Color.BLACK);
                break;
            case 3:
                streamHight.setTextColor(Color.BLACK);
                streamMiddle.setTextColor(Color.BLACK);
                streamLow.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    private void modifyTalkTextColor(int type) {
        switch (type) {
            case 1:
                previewXvr.setTextColor(getResources().getColor(R.color.colorPrimary));
                previewIpChannel.setTextColor(Color.BLACK);
                break;
            case 2:
                previewXvr.setTextColor(Color.BLACK);
                previewIpChannel.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Matches window counts 1, 4, 9 and 16 to their labels; any other count changes nothing.
     */
    private void modifyTextColor(int type) {
        switch (type) {
            case 1:
                selectNumberOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectNumberFour.setTextColor(Color.BLACK);
                selectNumberNine.setTextColor(Color.BLACK);
                selectNumberAll.setTextColor(Color.BLACK);
                break;
            case 4:
                selectNumberOne.setTextColor(Color.BLACK);
                selectNumberFour.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectNumberNine.setTextColor(Color.BLACK);
                selectNumberAll.setTextColor(Color.BLACK);
                break;
            case 9:
                selectNumberOne.setTextColor(Color.BLACK);
                selectNumberFour.setTextColor(Color.BLACK);
                selectNumberNine.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectNumberAll.setTextColor(Color.BLACK);
                break;
            case 16:
                selectNumberOne.setTextColor(Color.BLACK);
                selectNumberFour.setTextColor(Color.BLACK);
                selectNumberNine.setTextColor(Color.BLACK);
                selectNumberAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * This returns true when at least one created popup window is showing.
     */
    public boolean isShowPopWindow() {
        // Checks both windows, so a showing pan-tilt window also counts.
        return (mPopWindow != null && mPopWindow.isShowing()) || (mPtzPopWindow != null && mPtzPopWindow.isShowing());
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        parent = fragment;
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Every tap first calls refreshDelay on the fragment. The four lens boxes are handled before
     * ClickFilter so their taps are not filtered, and a box tapped off closes any showing popup.
     */
    @Override
    public void onClick(View v) {
        parent.refreshDelay();
        if (v.getId() == R.id.bt_focal_length) {
            if (ivFocalLength.isChecked()) {
                showPopupWindow(R.layout.play_pop_focus_length);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        } else if (v.getId() == R.id.bt_nearfocus) {
            if (ivNearfocus.isChecked()) {
                showPopupWindow(R.layout.play_pop_nearfocus1);
                ivFocalLength.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        } else if (v.getId() == R.id.bt_large_aperture) {
            if (ivAperture.isChecked()) {
                showPopupWindow(R.layout.play_pop_aperture);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        } else if (v.getId() == R.id.bt_preset){
            if (ivPreset.isChecked()) {
                showPopupWindow(R.layout.play_pop_preset);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        }

        // Taps that ClickFilter.filter reports for this view id are dropped before any command is
        // sent.
        if (ClickFilter.filter(v.getId())) {
            return;
        }
        int id = v.getId();
        if(id == R.id.bt_all_close) {
            getParentP().allStopSwitch(true,false);
        } else if(id == R.id.bt_all_play) {
            getParentP().allPlaySwitch();
        } else if(id == R.id.btn_presetDete) {
            // Preset commands use presetPos, the number last read from the picker, which is 0
            // until a scroll completes.
            getParentP().execPtzPresetCmd((byte) 10, presetPos);
            parent.showMessage(R.string.delete_succeed);
        } else if(id == R.id.btn_presetSet) {
            getParentP().execPtzPresetCmd((byte) 9, presetPos);
            parent.showMessage(R.string.general_setup_succeed);
        } else if(id == R.id.btn_presetGoto) {
            getParentP().execPtzPresetCmd((byte) 11, presetPos);
            parent.showMessage(R.string.key_operation_success);
        } else if(id == R.id.menu_close) {
            dimissPopView();
        } else if(id == R.id.menu_sound) {
            getParentP().audioSwitch();
        } else if(id == R.id.menu_pause) {
            getParentP().pauseOrResumePlay(false);
        } else if(id == R.id.menu_alarmOutput) {
            getParentP().alarmOutputSwitch();
        } else if(id == R.id.menu_stream) {
            // The toggle flips even when stream switching is not allowed and no popup opens, so
            // the next tap then takes the close path.
            isShowStreamView = !isShowStreamView;
            if (isShowStreamView) {
                parent.getLlPreviewLayout().disposableTimeout();
                if (QvPlayerCoreApi.isEnableStreamSwitch(getParentP().getCurrentPc())){
                    showPopupWindow(R.layout.stream_pop_horizonal_view);
                }
            } else {
                dimissPopView();
            }
        } else if(id == R.id.menu_switch_window) {
            isShowWindowView = !isShowWindowView;
            if (isShowWindowView) {
                parent.getLlPreviewLayout().disposableTimeout();
                showPopupWindow(R.layout.switch_window_horizonal_pop_view);
            } else {
                dimissPopView();
            }
        } else if(id == R.id.menu_ptz) {
            // Pan-tilt opens only when a player exists at the current position and the current
            // player's state is 4; otherwise the toggle is reset so the next tap tries again.
            isShowPtzView = !isShowPtzView;
            if (isShowPtzView) {
                parent.getLlPreviewLayout().disposableTimeout();
                int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
                QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(currentPosition);
                if (qvPc != null && getParentP().getCurrentPc().getPlayerState() == 4) {
                    Device device = DeviceManager.getDevice(qvPc.getCid());
                    List<Integer> ptzList = (List<Integer>) DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(qvPc.getCid() + ":" + qvPc.getChannelNo());
                    // For VSU devices, a missing capability list or a value of 1 at index 2 opens
                    // the popup and forces one window. Example: [0, 0, 1] opens it, and [0, 0, 0]
                    // shows the unsupported toast.
                    if (device.isVsuDevice()) {
                        if (ptzList == null) {
                            showPopupWindow(R.layout.play_ptz_horizontal_view);
                            if (parent.getPlayWindow().getWindowNum() != 1) {
                                getParentP().windowNumChangeSwitch(1);
                            }
                        } else if (ptzList.size() > 2 && ptzList.get(2) == 1) {
                            showPopupWindow(R.layout.play_ptz_horizontal_view);
                            if (parent.getPlayWindow().getWindowNum() != 1) {
                                getParentP().windowNumChangeSwitch(1);
                            }
                        } else {
                            ToastUtils.showS(R.string.key_unsupport_ptz);
                        }
                    } else if (device.isIotDevice() && device.getDeviceAbility().isSupportPtz()) {
                        if (parent.getPlayWindow().getWindowNum() != 1) {
                            getParentP().windowNumChangeSwitch(1);
                        }
                        showPopupWindow(R.layout.play_ptz_horizontal_view);
                    } else {
                        ToastUtils.showS(R.string.key_unsupport_ptz);
                    }
                } else {
                    isShowPtzView = false;
                }
            } else {
                dimissPopView();
            }
        } else if(id == R.id.menu_realtime_or_fluent) {
            getParentP().switchPlaybackMode(parent.getCurrentPc());
        } else if(id == R.id.menu_corridorMode) {
            getParentP().corridorModeSwitch();
        } else if(id == R.id.tv_playback) {
            getParentP().previewJumpPlaybackSwitchChannel();
        } else if(id == R.id.iv_screen_rotate) {
            showPortraitView();
        } else if(id == R.id.stream_hight) {
            // Switching to high quality asks for confirmation the first time. Cancelling also
            // clears the first-time flag, so the dialog is not shown again, but the stream is not
            // switched.
            if (SpUtil.getInstance().isFirstChangeStream()) {
                streamDialog = new MyDialog2(getContext());
                streamDialog.setMessage(R.string.key_change_stream_hint);
                streamDialog.setNegativeClickListener(R.string.cancel, () -> {
                    SpUtil.getInstance().setIsFirstChangeStream(false);
                    streamDialog.dismiss();
                });
                streamDialog.setPositiveClickListener(R.string.general_confirm, () -> {
                    modifyStreamTextColor(1);
                    getParentP().streamSwitch(1);
                    SpUtil.getInstance().setIsFirstChangeStream(false);
                    streamDialog.dismiss();
                    dimissPopView();
                });
                streamDialog.show();
            } else {
                modifyStreamTextColor(1);
                getParentP().streamSwitch(1);
                dimissPopView();
            }
        } else if(id == R.id.stream_middle) {
            modifyStreamTextColor(2);
            getParentP().streamSwitch(2);
            dimissPopView();
        } else if(id == R.id.stream_low) {
            modifyStreamTextColor(3);
            getParentP().streamSwitch(3);
            dimissPopView();
        } else if(id == R.id.select_number_one) {
            // Choosing one window clears the presenter's clickManyWindow flag; 4, 9 or 16 windows
            // set it.
            getParentP().windowNumChangeSwitch(1);
            getParentP().clickManyWindow=false;
            modifyTextColor(1);
            dimissPopView();
        } else if(id == R.id.select_number_four) {
            getParentP().windowNumChangeSwitch(4);
            getParentP().clickManyWindow=true;
            modifyTextColor(4);
            dimissPopView();
        } else if(id == R.id.select_number_nine) {
            getParentP().windowNumChangeSwitch(9);
            getParentP().clickManyWindow=true;
            modifyTextColor(9);
            dimissPopView();
        } else if(id == R.id.select_number_all) {
            getParentP().windowNumChangeSwitch(16);
            getParentP().clickManyWindow=true;
            modifyTextColor(16);
            dimissPopView();
        } else if(id == R.id.menu_light_voice) {
            // Shares isShowWindowView with the window-count icon, so one of them being open
            // affects whether a tap on the other opens or closes.
            isShowWindowView = !isShowWindowView;
            if (isShowWindowView) {
                parent.getLlPreviewLayout().disposableTimeout();
                showPopupWindow(R.layout.play_preview_view_red_blue_light_menu);
            } else {
                dimissPopView();
            }
        } else if(id == R.id.preview_xvr) {
            // The XVR choice opens talk with 1 and the IP channel choice with 0.
            getParentP().openTalk(1);
            dimissPopView();
        } else if(id == R.id.preview_ip_channel) {
            getParentP().openTalk(0);
            dimissPopView();
        } else if(id == R.id.menu_fish_eye) {
            QvPlayerCore fishEyePc = getParentP().getVideoPlayer().getQvPc(getParentP().getPlayWindow().getCurrentPosition());
            if (fishEyePc != null) {
                getParentP().queryDeviceFisheyeState(fishEyePc.getCid());
            }
        }
    }


    /**
     * Handles the lens add and reduce views from the top popups: press starts the command with
     * false and release or cancel sends it with true. Returning true for every action keeps the
     * rest of the gesture coming here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.refreshDelay();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parent.executeCommand(v, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.executeCommand(v, true);
                break;
            default:
                break;
        }
        return true;
    }

    private void clickListener(PreviewBottomHorizontalViewBinding bottomBar) {
        bottomBar.menuPause.setOnClickListener(this);
        bottomBar.menuSound.setOnClickListener(this);
    }

    /**
     * The snapshot is taken only when the current window maps to a known device, and the saved
     * path is handed to the fragment to show.
     */
    public void capturePic() {
        String cid = getDeviceCid();
        if (cid != null) {
            getParentP().snapshotSwitch(cid, resourcePath ->{
                parent.showVideoPicture(resourcePath);
            });
        }
    }

    /**
     * Returns the current channel's cid only when DeviceManager also knows the device; otherwise
     * it returns null.
     */
    private String getDeviceCid() {
        PlayWindow playWindow = getParentP().getPlayWindow();
        SubDevice subDevice = getParentP().getVideoPlayer().getChannel(playWindow.getCurrentPosition());

        if (subDevice == null) {
            return null;
        }
        Device device = DeviceManager.getDevice(subDevice.getCid());
        if (device != null) {
            return subDevice.getCid();
        }
        return null;
    }

    public void talkSwitch() {
        getParentP().talkSwitch();
    }

    public void allPlaySwitch() {
        getParentP().allPlaySwitch();
    }

    // record
    public void menuRecord() {
        // Recording starts only when a known device is found and the current player does not
        // report isAvi.
        String cid = getDeviceCid();
        QvPlayerCore qvPlayerCore = (QvPlayerCore) getParentP().getVideoPlayer().getQvPcMap().get(getParentP().getPlayWindow().getCurrentPosition());
        boolean unsupportPlay = false;
        if (qvPlayerCore != null){
            unsupportPlay = qvPlayerCore.isAvi();
        }
        if (cid != null && !unsupportPlay) {
            getParentP().recordSwitch(cid);
        }
    }

    private PreviewPresenterQv getParentP() {
        return parent.getP();
    }

    @Override
    public void changeFluentMode(boolean isFlurent) {
        if (isFlurent) {
            menuRealtimeOrFluent.setImageResource(R.drawable.play_selector_bottom_fluent_h);
        } else {
            menuRealtimeOrFluent.setImageResource(R.drawable.play_selector_bottom_realtime_h);
        }
    }

    /**
     * The field is cleared after dismissing so the next high-stream tap builds a new dialog.
     */
    public void dimsissDialog() {
        if (streamDialog != null && streamDialog.isShowing()) {
            streamDialog.dismiss();
            streamDialog = null;
        }
    }

    /**
     * Clears the three toggles as well as closing both windows, so the next icon tap opens its
     * popup again.
     */
    public void dimissPopView() {
        isShowPtzView = false;
        isShowStreamView = false;
        isShowWindowView = false;
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
        }
        if (mPtzPopWindow != null) {
            if (mPtzPopWindow.isShowing()) {
                mPtzPopWindow.dismiss();
            }
        }
    }

    public void allClose() {
        getParentP().allStopSwitch(true,  false);
    }

    public void operatePauseOrResume(boolean pause) {
        if (pause) {
            menuPause.setImageResource(R.drawable.play_playback_selector_btn_horizontal_pause);
        } else {
            menuPause.setImageResource(R.drawable.play_playback_selector_btn_h_play);
        }
    }

    /**
     * Unchecks the lens boxes without closing any popup.
     */
    public void resetPtzButtonState(){
        ivFocalLength.setChecked(false);
        ivNearfocus.setChecked(false);
        ivAperture.setChecked(false);
        ivPreset.setChecked(false);
    }

    /**
     * Preset number used by the set, delete and go-to commands; it stays 0 until the picker first
     * finishes a scroll.
     */
    private int presetPos = 0;

    @Override
    public void onScrollCompleted() {
        // Parses the picker text as decimal, for example "012" becomes 12. Text that is not a
        // number makes Integer.valueOf throw NumberFormatException.
        presetPos = Integer.valueOf(presetPicker.getNumber());
    }

    @Override
    public void onScrollStateChange(PresetNumberPicker numberPicker, int scrollState) {

    }


    /**
     * Each tab shows one of the three panels and hides the other two. The preset label is
     * recoloured only while enabled, so a disabled preset tab keeps its grey text.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.rb_pan) {
            rbPan.setTextColor(getResources().getColor(R.color.blue_little));
            if (rbPreset.isEnabled()) {
                rbPreset.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
            mpcView.setVisibility(View.VISIBLE);
            presetView.setVisibility(View.GONE);
            nearfocusView.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_preset) {
            rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
            rbPreset.setTextColor(getResources().getColor(R.color.blue_little));
            rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
            mpcView.setVisibility(View.GONE);
            presetView.setVisibility(View.VISIBLE);
            nearfocusView.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_more) {
            rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
            if (rbPreset.isEnabled()) {
                rbPreset.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            rbMore.setTextColor(getResources().getColor(R.color.blue_little));
            presetView.setVisibility(View.GONE);
            mpcView.setVisibility(View.GONE);
            nearfocusView.setVisibility(View.VISIBLE);
        }
    };

    public void refreshWndNum(int windowNum) {
    }
}
