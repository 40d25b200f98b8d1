/*
 * Declares the callbacks that push control and playback state to a view. They cover enabling or
 * disabling controls and reporting states such as pause, sound, stream type, speed, corridor mode
 * and fisheye settings. Every method returns void, so the caller gets nothing back. The menu
 * layout in this document receives these calls through a subclass of the empty implementation that
 * restyles its buttons.
 */
package com.taltalia.eye.play.listener;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

public interface OnOperationListener {
    void enableAlarmOut(boolean isAlarmOutMode);

    void enablePtz(boolean enable);

    void enableRecord(boolean enable);

    void enableivMic(boolean enable);

    void enableTalkSwitch(boolean enable);

    void enableLightAndVoice(boolean enable);

    void enableAlarmOpenSwitch(boolean enable);

    void operateMic(boolean isPlay);

    void operateRecord(boolean isPlay);

    /**
     * In the menu layout, isClose true shows the play icon, while for operatePauseOrResume isPause
     * true shows the pause icon.
     */
    void operateCloseOrPlay(boolean isClose);

    void operateSetAlarmOutMode(QvAlarmOut qvAlarmOut);

    void operatePauseOrResume(boolean isPause);

    void operateSound(boolean enable);

    void operateLight(int which);

    void enableSmartLight(boolean enable);

    void enableRedBlueLight(HashMap<Integer, Integer> redBlueLightInfo);

    void operateWhichCheck(int which);

    void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel info);

    void updateFishEyeView();

    void showFishEyeEnable(boolean enable);

    void operateForwardSpeed(SpeedCtrl speed);

    void operateRewindSpeed(SpeedCtrl speed);

    void enableForwardSpeed(boolean enable);

    void enableRewindSpeed(boolean enable);

    void enableFluent(boolean enable);

    void operateStreamType(int streamType);

    /**
     * The menu layout passes this flag straight to its stream button's enabled state.
     */
    void onStreamTypeChangeAble(boolean enable);

    void operateCorridorMode(boolean isCorridor);

    void operateCloudMode(boolean isCloud);
}
