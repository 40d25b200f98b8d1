package com.taltalia.eye.publico.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A device row of a selection list with its channel rows (Child) and how many of them are checked.
 */
public class Group {
    private Device device;
    private final List<Child> childList = new ArrayList<>();
    private int selectedChildCount;
    private boolean checked;

    public Group() {
    }

    public Group(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getTitle() {
        return device == null ? "" : device.getDeviceName();
    }

    public List<Child> getChildList() {
        return childList;
    }

    public void addChildItem(Child child) {
        childList.add(child);
    }

    public Child getChildItem(int position) {
        return childList.get(position);
    }

    public int getChildCount() {
        return childList.size();
    }

    public int getSelectedChildCount() {
        return selectedChildCount;
    }

    public void addSelectedChildCount() {
        if (selectedChildCount < childList.size() || childList.isEmpty()) selectedChildCount++;
    }

    public void reduceSelectedChildCount() {
        if (selectedChildCount > 0) selectedChildCount--;
    }

    /** 0 no channel checked, 1 some, 2 all. */
    public int getSelectState() {
        int count = 0;
        for (Child child : childList) {
            if (child.isChecked()) count++;
        }
        if (count == 0) return 0;
        return count == childList.size() ? 2 : 1;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    /** Turns the group's check over (the caller sets the children after it). */
    public void toggle() {
        checked = !checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
