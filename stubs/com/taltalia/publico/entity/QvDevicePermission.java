// Stand-in for the maker's SDK: the permissions a shared device gives, as the cloud writes them ("0,1,3").
package com.taltalia.publico.entity;

import java.util.LinkedHashSet;
import java.util.Set;

public class QvDevicePermission {
    private final Set<String> permissions = new LinkedHashSet<>();

    public QvDevicePermission(String permissionInfo) {
        if (permissionInfo != null) {
            for (String permission : permissionInfo.split(",")) {
                if (!permission.trim().isEmpty()) {
                    permissions.add(permission.trim());
                }
            }
        }
    }

    public void setPermission(String permission, boolean granted) {
        if (granted) {
            permissions.add(permission);
        } else {
            permissions.remove(permission);
        }
    }

    public String getPermissionInfo() {
        return String.join(",", permissions);
    }
}
