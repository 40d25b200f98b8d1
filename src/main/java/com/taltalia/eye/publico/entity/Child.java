package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.OnChannelSelectListener;

/**
 * A channel row of a selection list, under its device's Group. Checking it through setChecked
 * with notify asks the listener first and keeps the group's checked count.
 */
public class Child {
    private final SubChannel subChannel;
    private Group parent;
    private boolean checked;
    private OnChannelSelectListener channelSelectListener;

    public Child(SubChannel subChannel) {
        this.subChannel = subChannel;
    }

    public SubChannel getSubChannel() {
        return subChannel;
    }

    public void addParent(Group parent) {
        this.parent = parent;
    }

    /** The device of the group this row is in; null before addParent. */
    public Device getParentDevice() {
        return parent == null ? null : parent.getDevice();
    }

    public OnChannelSelectListener getChannelSelectListener() {
        return channelSelectListener;
    }

    public void setChannelSelectListener(OnChannelSelectListener listener) {
        this.channelSelectListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * With notify, a check the listener refuses is not made, and the parent group's count follows
     * the change; without, only the flag is set. Returns whether the state changed.
     */
    public boolean setChecked(boolean checked, boolean notify) {
        if (this.checked == checked) return false;
        if (notify) {
            if (checked) {
                if (channelSelectListener != null && !channelSelectListener.onChannelSelected(subChannel)) {
                    return false;
                }
                if (parent != null) parent.addSelectedChildCount();
            } else {
                if (channelSelectListener != null) channelSelectListener.onChannelUnselected(subChannel);
                if (parent != null) parent.reduceSelectedChildCount();
            }
        }
        this.checked = checked;
        return true;
    }

    /** Turns the check over; false when the listener refused it. */
    public boolean toggle() {
        return setChecked(!checked, true);
    }

    public String getPowers() {
        return subChannel.getPowers();
    }

    public void setPowers(String powers) {
        subChannel.setPowers(powers);
    }

    public String getPeriods() {
        return subChannel.getPeriods();
    }

    public void setPeriods(String periods) {
        subChannel.setPeriods(periods);
    }

    public String getWeekdays() {
        return subChannel.getWeekdays();
    }

    public void setWeekdays(String weekdays) {
        subChannel.setWeekdays(weekdays);
    }
}
