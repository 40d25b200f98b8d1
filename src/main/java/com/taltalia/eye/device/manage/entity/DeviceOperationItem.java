package com.taltalia.eye.device.manage.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * An entry of a device's operation menu: what it does (1 share, 2 remote configuration, 3 info,
 * 4 delete), its icon and its name.
 */
public class DeviceOperationItem {
    private final int operation;
    @DrawableRes
    private final int iconRes;
    @StringRes
    private final int nameRes;

    public DeviceOperationItem(int operation, @DrawableRes int iconRes, @StringRes int nameRes) {
        this.operation = operation;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getOperation() {
        return operation;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
