// Stand-in for the maker's SDK: the device's CGI endpoints (a Retrofit interface there).
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;

import io.reactivex.Observable;

public interface DeviceApi {
    Observable<SystemAbilityInfoResp> getSystemAbilityInfo(String body);

    Observable<SystemNewAbilityInfoResp> getNewSystemAbilityInfo(String body);
}
