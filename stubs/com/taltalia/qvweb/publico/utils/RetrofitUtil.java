// Stand-in for the maker's SDK: the device CGI client for a device's address; the camera host is not rebuilt.
package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;

import java.net.ConnectException;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * The client speaks to scheme://ip:cgiPort (scheme 0 http, 1 https). Every request arrives at
 * DeviceClient.request: no camera answers in this build, so the request fails to connect; a
 * stand-in device fills request() in.
 */
public class RetrofitUtil {

    public static Observable<DeviceApi> getDeviceApi(QvDevice device) {
        return Observable.fromCallable(() -> new DeviceClient(baseUrl(device)));
    }

    static String baseUrl(QvDevice device) {
        String scheme = device.getCgiScheme() == 1 ? "https" : "http";
        return String.format(Locale.US, "%s://%s:%d/", scheme, device.getIp(), device.getCgiPort());
    }

    protected static class DeviceClient implements DeviceApi {
        private final String baseUrl;

        protected DeviceClient(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        protected <T> Observable<T> request(String path, String body, Class<T> answerType) {
            return Observable.error(new ConnectException("failed to connect to " + baseUrl + path));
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
