/*
 * Carries four independent on/off flags for the preview menu items smart light, alarm out, mic and
 * ptz. Each flag is set through the constructor and can later be read or changed with its own
 * getter and setter; the class does no validation or derivation.
 */
package com.taltalia.eye.play.entity;

public class PreviewMenuEnable {

    private boolean smartLightEnable;
    private boolean alarmOutEnable;
    private boolean micEnable;
    private boolean ptzEnable;

    /**
     * All four arguments are booleans in the order smart light, alarm out, mic, ptz, which differs
     * from the getter order; swapping two still compiles but sets the wrong flags.
     */
    public PreviewMenuEnable(boolean smartLightEnable, boolean alarmOutEnable, boolean micEnable, boolean ptzEnable) {
        this.smartLightEnable = smartLightEnable;
        this.alarmOutEnable = alarmOutEnable;
        this.micEnable = micEnable;
        this.ptzEnable = ptzEnable;
    }

    public boolean isAlarmOutEnable() {
        return alarmOutEnable;
    }

    public boolean isMicEnable() {
        return micEnable;
    }

    public boolean isPtzEnable() {
        return ptzEnable;
    }

    public boolean isSmartLightEnable() {
        return smartLightEnable;
    }

    public void setAlarmOutEnable(boolean alarmOutEnable) {
        this.alarmOutEnable = alarmOutEnable;
    }

    public void setMicEnable(boolean micEnable) {
        this.micEnable = micEnable;
    }

    public void setPtzEnable(boolean ptzEnable) {
        this.ptzEnable = ptzEnable;
    }

    public void setSmartLightEnable(boolean smartLightEnable) {
        this.smartLightEnable = smartLightEnable;
    }
}
