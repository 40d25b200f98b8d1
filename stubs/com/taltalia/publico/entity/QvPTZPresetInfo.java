// Stand-in for the maker's SDK: a PTZ preset position stored on a device.
package com.taltalia.publico.entity;

public class QvPTZPresetInfo {
    private String id;
    private String name;

    public QvPTZPresetInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
