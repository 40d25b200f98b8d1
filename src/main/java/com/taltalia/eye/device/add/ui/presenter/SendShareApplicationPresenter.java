/*
 * Looks on the LAN for the device whose cid equals the given devId. onSuccess scans the found list
 * and keeps the match in searchInfo. onComplete reports whatever searchInfo then holds to the
 * view, adding a no-match tip when it is null. onFail shows a Wi-Fi message along with the current
 * searchInfo.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.SendShareApplicationContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.publico.util.NetworkUtils;

import java.util.List;

public class SendShareApplicationPresenter extends BasePresenter<SendShareApplicationContract.Model, SendShareApplicationContract.View> implements SendShareApplicationContract.Presenter {

    /**
     * Match from the latest search; null means no device with the wanted cid was found.
     */
    private DeviceLanSearchInfo searchInfo;

    public SendShareApplicationPresenter(SendShareApplicationContract.Model model, SendShareApplicationContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void searchLanOnlineDevice(String devId) {
        // Cleared first so a match from an earlier search is never reported for this one.
        searchInfo = null;
        getV().showLoading();
        getM().searchLanOnlineDevice(new LoadListenerImpl<List<DeviceLanSearchInfo>, Integer>() {
            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
                if (!isViewAttached()) {
                    return;
                }
                if (searchInfo == null) {
                    getV().showMessage(R.string.unbind_search_no_match_tip);
                }
                getV().showSearchResult(searchInfo);
            }

            @Override
            public void onFail(Integer o) {
                super.onFail(o);
                if (isViewAttached()) {
                    getV().hideLoading();
                    getV().showMessage(R.string.device_search_lan_dev_no_wifi);
                    getV().showSearchResult(searchInfo);
                }
            }

            @Override
            public void onSuccess(List<DeviceLanSearchInfo> data) {
                super.onSuccess(data);
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                // A null or empty list returns early with a Wi-Fi-dependent message, leaving
                // searchInfo null.
                if (data == null || data.size() <= 0) {
                    if (NetworkUtils.isWifiConnected(getContext())) {
                        getV().showMessage(R.string.device_lan_no_device);
                    } else {
                        getV().showMessage(R.string.device_search_lan_dev_no_wifi);
                    }
                    return;
                }
                // There is no break, so if several entries share the cid, the last one is kept.
                for (DeviceLanSearchInfo info : data) {
                    if (devId.equals(info.getDevice().getCid())) {
                        searchInfo = info;
                    }
                }
            }
        });
    }
}
