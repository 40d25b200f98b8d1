// Stand-in for the maker's SDK: the device CGI client for a device's address; the camera host is not rebuilt.
package com.taltalia.qvweb.publico.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.CameraHost;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;

import java.net.ConnectException;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * The client speaks to scheme://ip:cgiPort (scheme 0 http, 1 https). Every request arrives at
 * DeviceClient.request and goes to the device at that address, which answers in JSON; it fails to
 * connect when no switched-on device answers there.
 */
public class RetrofitUtil {
    private static final Gson GSON = new Gson();

    public static Observable<DeviceApi> getDeviceApi(QvDevice device) {
        return Observable.fromCallable(() -> new DeviceClient(baseUrl(device), host(device), device.getCgiPort()));
    }

    static String baseUrl(QvDevice device) {
        String scheme = device.getCgiScheme() == 1 ? "https" : "http";
        return String.format(Locale.US, "%s://%s:%d/", scheme, host(device), device.getCgiPort());
    }

    private static String host(QvDevice device) {
        return device.getParsedIp() != null && !device.getParsedIp().isEmpty() ? device.getParsedIp() : device.getIp();
    }

    protected static class DeviceClient implements DeviceApi {
        private final String baseUrl;
        private final String host;
        private final int port;

        protected DeviceClient(String baseUrl, String host, int port) {
            this.baseUrl = baseUrl;
            this.host = host;
            this.port = port;
        }

        /**
         * The body carries the method, the login and the protocol generation asked for; the device
         * answers {"body": {"error": code, "content": ...}}.
         */
        protected <T> Observable<T> request(String path, String body, Class<T> answerType) {
            return Observable.fromCallable(() -> {
                DeviceNetwork.Device device = DeviceNetwork.reach(host, port);
                if (device == null) {
                    throw new ConnectException("failed to connect to " + baseUrl + path);
                }
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                JsonObject answer = new JsonObject();
                if (!device.checkLogin(text(request, "username"), text(request, "password"), null)) {
                    answer.addProperty("error", CameraHost.AUTH_FAILED);
                } else {
                    JsonObject system = new JsonObject();
                    system.addProperty("ability", device.ability());
                    JsonObject content = new JsonObject();
                    content.add("system", system);
                    answer.addProperty("error", 0);
                    answer.add("content", content);
                }
                JsonObject resp = new JsonObject();
                resp.add("body", answer);
                return GSON.fromJson(resp, answerType);
            });
        }

        private static String text(JsonObject json, String name) {
            return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }

        @Override
        public Observable<SystemAbilityInfoResp> getSystemAbilityInfo(String body) {
            return request("netsdk/system/ability", body, SystemAbilityInfoResp.class);
        }

        @Override
        public Observable<SystemNewAbilityInfoResp> getNewSystemAbilityInfo(String body) {
            return request("netsdk/system/newability", body, SystemNewAbilityInfoResp.class);
        }
    }
}
