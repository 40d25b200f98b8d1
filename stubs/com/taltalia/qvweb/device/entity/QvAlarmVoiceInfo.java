// Stand-in for the maker's SDK: a request about an alarm sound file of a device (ctrl: 1 fetch, 2 add, 3 delete, 5 play, 6 select).
package com.taltalia.qvweb.device.entity;

public class QvAlarmVoiceInfo {
    private int id;
    private int ctrl;
    private String name;
    private boolean readOnly;
    /**
     * To add (ctrl 2): the sound, 8 kHz 16-bit mono PCM, in Base64.
     */
    private String whistle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCtrl() {
        return ctrl;
    }

    public void setCtrl(int ctrl) {
        this.ctrl = ctrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Unknown (null) counts as not read-only.
     */
    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly != null && readOnly;
    }

    public String getWhistle() {
        return whistle;
    }

    public void setWhistle(String whistle) {
        this.whistle = whistle;
    }
}
