// Stand-in for the maker's SDK: builds the request bodies of device CGI calls.
package com.taltalia.qvweb.device;

import com.google.gson.JsonObject;
import com.taltalia.publico.entity.QvDevice;

public class DeviceRequestHelp {

    public static String getSystemAbilityInfo(QvDevice device) {
        return body(device, "getSystemAbility");
    }

    public static String getSystemAudioAbility(QvDevice device) {
        return body(device, "getSystemNewAbility");
    }

    /**
     * {"method": ..., "username": ..., "password": ..., "cgiType": ...}; cgiType 2 asks for the
     * encrypted protocol.
     */
    private static String body(QvDevice device, String method) {
        JsonObject json = new JsonObject();
        json.addProperty("method", method);
        json.addProperty("username", device.getUsername());
        json.addProperty("password", device.getPassword());
        json.addProperty("cgiType", device.getCgiType());
        return json.toString();
    }
}
