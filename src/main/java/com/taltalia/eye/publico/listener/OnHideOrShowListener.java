/*
 * Declares view callbacks with no behaviour of their own: three showOrHide overloads taking zero,
 * one or three flags, plus speed and device-name text, recording, pause or resume, and talk-switch
 * control.
 */
package com.taltalia.eye.publico.listener;

public interface OnHideOrShowListener {
    void showOrHide(boolean pause);
    void showOrHide(boolean show, boolean recordingFlag, boolean playFlag);
    void showSpeed(String sSpeed);
    void showDeviceName(String sName);
    void showOrHide();
    void hideHorizonalView();
    /** 开始和暂停录像*/
    void operateRecord(boolean bWant);
    /** 暂停或继续视频*/
    void operatePauseOrResume(boolean pause);
    /** 麦克风的控制 */
    void enableTalkSwitch(boolean isOpen);
}
