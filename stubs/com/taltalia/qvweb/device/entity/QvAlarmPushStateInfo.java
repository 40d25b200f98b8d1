// Stand-in for the maker's SDK: whether alarm pushes come with their recorded clip, and the clip types.
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvAlarmPushStateInfo {
    private boolean enable;
    private List<String> types;

    public QvAlarmPushStateInfo(boolean enable, List<String> types) {
        this.enable = enable;
        this.types = types;
    }

    public boolean isEnable() {
        return enable;
    }

    public List<String> getTypes() {
        return types;
    }
}
