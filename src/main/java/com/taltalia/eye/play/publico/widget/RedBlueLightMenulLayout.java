/*
 * A RelativeLayout menu with red-blue light and alarm voice toggle icons. After inflation it binds
 * its child views and builds a listener that receives a map from mark to state, where 0 means on,
 * and uses it to show, hide and redraw the icons. A click flips the matching local flag and sends
 * the new state to the attached fragment's current pc. Clicks and active images need
 * attachFragment to have been called and a current pc that is not talking.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

import java.util.HashMap;

public class RedBlueLightMenulLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Marks serve both as keys in the map given to enableRedBlueLight and as the first argument of
     * setLightAlarmState.
     */
    private static final int BLUELIGHTMARK = 2;
    private static final int ALARMVOICEMARK = 3;

    private ImageView redBlueLight;
    private ImageView alarmVoice;
    private ImageView menuClose;
    private RedBlueLightMenulLayout redBlueLightMenulLayout;

    private PreviewFragmentQv parent;
    /**
     * True means on, matching a reported value of 0; both flags are changed by clicks and by
     * enableRedBlueLight.
     */
    private boolean isOpenLight;
    private boolean isOpenAlarmVoice;
    private SimpleOperationListener operationListener;

    public RedBlueLightMenulLayout(Context context) {
        super(context);
    }

    public RedBlueLightMenulLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBlueLightMenulLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        this.parent = fragment;
    }

    private void initView() {
        redBlueLight = findViewById(R.id.iv_red_blue_light);
        alarmVoice = findViewById(R.id.iv_alarm_voice);
        menuClose = findViewById(R.id.menu_close);
        // The touch listener set below returns true, so every touch on this menu is consumed and
        // does not reach views beneath it.
        redBlueLightMenulLayout = findViewById(R.id.preview_redblue_window_menu);
        redBlueLight.setOnClickListener(this);
        alarmVoice.setOnClickListener(this);
        menuClose.setOnClickListener(this);

        //拦截触摸事件
        redBlueLightMenulLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Null until onFinishInflate has run, because the listener is only created there.
     */
    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_red_blue_light) {
            // Without a fragment and a current pc, or while that pc is talking, the click does
            // nothing and the flag keeps its value.
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()) {
                // Example: flag false becomes true and (2, 0) is sent; a second click sends (2,
                // 1). The icon image is only set through setRedBlueLightEnableShow, which this
                // method does not call.
                isOpenLight = !isOpenLight;
                if (isOpenLight) {
                    parent.getCurrentPc().setLightAlarmState(BLUELIGHTMARK, 0);
                } else {
                    parent.getCurrentPc().setLightAlarmState(BLUELIGHTMARK, 1);
                }
            }
        }
        if (view.getId() == R.id.iv_alarm_voice) {
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()) {
                isOpenAlarmVoice = !isOpenAlarmVoice;
                if (isOpenAlarmVoice) {
                    parent.getCurrentPc().setLightAlarmState(ALARMVOICEMARK, 0);
                } else {
                    parent.getCurrentPc().setLightAlarmState(ALARMVOICEMARK, 1);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound first, since the listener below reads redBlueLight and alarmVoice.
        initView();
        operationListener = new SimpleOperationListener() {
            @Override
            public void enableRedBlueLight(HashMap<Integer, Integer> lightList) {

                // A null map hides both icons and leaves both flags as they were.
                if (lightList == null) {
                    redBlueLight.setVisibility(INVISIBLE);
                    alarmVoice.setVisibility(INVISIBLE);
                    return;
                }
                // A missing key or a null value hides the icon. Value 0 means on and any other
                // value means off, so {2:0, 3:1} shows the light as on and the alarm voice as off.
                if (lightList.containsKey(BLUELIGHTMARK) && null != lightList.get(BLUELIGHTMARK)) {
                    if (lightList.get(BLUELIGHTMARK) == 0) {
                        isOpenLight = true;
                    } else {
                        isOpenLight = false;
                    }
                    setRedBlueLightEnableShow(isOpenLight);
                    redBlueLight.setVisibility(VISIBLE);
                } else {
                    redBlueLight.setVisibility(INVISIBLE);
                }
                if (lightList.containsKey(ALARMVOICEMARK) && null != lightList.get(ALARMVOICEMARK)) {
                    if (lightList.get(ALARMVOICEMARK) == 0) {
                        isOpenAlarmVoice = true;
                    } else {
                        isOpenAlarmVoice = false;
                    }
                    setAlarmVoiceEnableShow(isOpenAlarmVoice);
                    alarmVoice.setVisibility(VISIBLE);
                } else {
                    alarmVoice.setVisibility(INVISIBLE);
                }
            }
        };
    }

    /**
     * The parameter holds the alarm voice state despite its name. The pre image is used for on and
     * the n image for off, but only while a current pc exists and is not talking; otherwise the
     * unpress image is used whatever the state.
     */
    public void setAlarmVoiceEnableShow(boolean isOpenLight) {
        if (isOpenLight) {
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()) {
                alarmVoice.setImageResource(R.drawable.play_voice_pre);
            } else {
                alarmVoice.setImageResource(R.drawable.play_voice_unpress);
            }

        } else {
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()) {
                alarmVoice.setImageResource(R.drawable.play_voice_n);
            } else {
                alarmVoice.setImageResource(R.drawable.play_voice_unpress);
            }
        }
    }

    /**
     * Chooses among the same three cases as setAlarmVoiceEnableShow, using the red-blue drawables.
     */
    public void setRedBlueLightEnableShow(boolean isOpenLight) {
        if (isOpenLight) {
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()) {
                redBlueLight.setImageResource(R.drawable.play_red_blue_pre);
            } else {
                redBlueLight.setImageResource(R.drawable.play_red_blue_unpress);
            }
        } else {
            if (parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null && !parent.getP().getCurrentPc().isTalking()) {
                redBlueLight.setImageResource(R.drawable.play_red_blue_n);
            } else {
                redBlueLight.setImageResource(R.drawable.play_red_blue_unpress);
            }
        }
    }
}
