/*
 * Gives every callback of the operation listener an empty body, so a subclass overrides only the
 * callbacks it needs and every other call is ignored. The menu layout depends on this: its
 * anonymous subclass overrides only the speed, stream, pause, sound and corridor callbacks. No
 * state is held here, so an instance needs no setup and can be created per view.
 */
package com.taltalia.eye.play.listener.impl;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnOperationListener;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

public class SimpleOperationListener implements OnOperationListener {
    /**
     * Calls that reach an empty body have no effect, so callers can send state to any subclass
     * without checking which callbacks it handles.
     */
    @Override
    public void enableAlarmOut(boolean isAlarmOutMode) {

    }

    @Override
    public void enablePtz(boolean enable) {

    }

    @Override
    public void enableRecord(boolean enable) {

    }

    @Override
    public void enableivMic(boolean enable) {

    }

    @Override
    public void enableTalkSwitch(boolean enable) {

    }

    @Override
    public void enableLightAndVoice(boolean enable) {

    }

    @Override
    public void enableAlarmOpenSwitch(boolean enable) {

    }

    @Override
    public void operateMic(boolean isPlay) {

    }

    @Override
    public void operateRecord(boolean isPlay) {

    }

    /**
     * Empty here; the menu layout overrides it to swap its pause button between the play and pause
     * icons.
     */
    @Override
    public void operateCloseOrPlay(boolean isClose) {

    }

    @Override
    public void operateSetAlarmOutMode(QvAlarmOut qvAlarmOut) {

    }

    @Override
    public void operatePauseOrResume(boolean isPause) {

    }

    @Override
    public void operateSound(boolean enable) {

    }

    @Override
    public void operateLight(int which) {

    }

    @Override
    public void enableSmartLight(boolean enable) {

    }

    @Override
    public void enableRedBlueLight(HashMap<Integer, Integer> redBlueLightInfo) {

    }

    @Override
    public void operateWhichCheck(int which) {

    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel info) {

    }

    @Override
    public void updateFishEyeView() {

    }

    @Override
    public void showFishEyeEnable(boolean enable) {

    }

    /**
     * Empty here; the menu layout overrides it to show the forward speed label as a badge on its
     * speed button, and the rewind callback below is handled the same way.
     */
    @Override
    public void operateForwardSpeed(SpeedCtrl speed) {

    }

    @Override
    public void operateRewindSpeed(SpeedCtrl speed) {

    }

    @Override
    public void enableForwardSpeed(boolean enable) {

    }

    @Override
    public void enableRewindSpeed(boolean enable) {

    }

    @Override
    public void enableFluent(boolean enable) {

    }

    /**
     * Empty here; the menu layout overrides it and treats a value of 1 as the main stream when it
     * picks the stream button icon.
     */
    @Override
    public void operateStreamType(int streamType) {

    }

    @Override
    public void onStreamTypeChangeAble(boolean enable) {

    }

    @Override
    public void operateCorridorMode(boolean isCorridor) {

    }

    @Override
    public void operateCloudMode(boolean isCloud) {

    }
}
