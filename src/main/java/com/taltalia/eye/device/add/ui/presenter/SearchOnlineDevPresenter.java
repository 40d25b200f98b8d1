/*
 * Searches the LAN for online devices, either in one call or as a chain of three rounds.
 * searchItemLanOnlineDevice starts the chain: each round passes mIndex to the model, and the
 * shared loadListener shows that round's list, increments mIndex and starts the next round until
 * mIndex reaches 3. The chain ends on failure, a null list, a closed screen or the third round,
 * and each of these ends resets mIndex to 0. searchLanOnlineDevice runs one search through its own
 * listener and leaves mIndex alone.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDevContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.publico.util.NetworkUtils;

import java.util.List;

public class SearchOnlineDevPresenter extends BasePresenter<SearchOnlineDevContract.Model, SearchOnlineDevContract.View>
        implements SearchOnlineDevContract.Presenter {
    /**
     * Round index given to the model; it is 0, 1 or 2 while a chain runs and back at 0 once the
     * chain ends.
     */
    int mIndex = 0;

    LoadListenerImpl loadListener = new LoadListenerImpl<List<DeviceLanSearchInfo>, Integer>() {
        @Override
        public void onFail(Integer o) {
            mIndex = 0;
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.device_search_lan_dev_no_wifi);
            }
        }

        @Override
        public void onSuccess(List<DeviceLanSearchInfo> o) {
            super.onSuccess(o);
            // A null list, or a screen closed meanwhile, ends the chain here and starts no further
            // round.
            if (o == null || !isViewAttached()) {
                mIndex = 0;
                if (isViewAttached()) {
                    getV().hideLoading();
                }
                return;
            }
            mIndex++;
            getV().showLanItemOnlineDeviceListView(o);
            // Trace: rounds run with mIndex 0, 1 and 2 raise it to 1, 2 and 3, and the third
            // success ends the chain instead of searching again.
            if (mIndex == 3) {
                mIndex = 0;
                // The empty state depends only on the third round's list, not on the earlier ones.
                if (o.size() == 0) {
                    // With nothing found, the message tells a missing Wi-Fi connection apart from
                    // a network with no devices.
                    if (NetworkUtils.isWifiConnected(getContext())) {
                        getV().showMessage(R.string.device_lan_no_device);
                    } else {
                        getV().showMessage(R.string.device_search_lan_dev_no_wifi);
                    }
                    getV().showNothing(true);
                } else {
                    getV().showNothing(false);
                }
                getV().hideLoading();
            } else {
                searchDevice();
            }
        }
    };

    public SearchOnlineDevPresenter(SearchOnlineDevContract.Model model, SearchOnlineDevContract.View rootView) {
        super(model, rootView);
    }

    private void searchDevice() {
        getM().searchItemLanOnlineDevice(mIndex, loadListener);
    }

    @Override
    public void searchItemLanOnlineDevice() {
        searchDevice();
    }

    @Override
    public void searchLanOnlineDevice() {
        getM().searchLanOnlineDevice(new LoadListenerImpl<List<DeviceLanSearchInfo>, Integer>() {
            @Override
            public void onFail(Integer o) {
                super.onFail(o);
                if (isViewAttached()) {
                    getV().hideLoading();
                    getV().showMessage(R.string.device_search_lan_dev_no_wifi);
                }
            }

            @Override
            public void onSuccess(List<DeviceLanSearchInfo> data) {
                super.onSuccess(data);
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                getV().showLanOnlineDeviceListView(data);
                // A null list and an empty one are both treated as nothing found.
                if (data != null && data.size() > 0) {
                    getV().showNothing(false);
                } else {
                    if (NetworkUtils.isWifiConnected(getContext())) {
                        getV().showMessage(R.string.device_lan_no_device);
                    } else {
                        getV().showMessage(R.string.device_search_lan_dev_no_wifi);
                    }
                    getV().showNothing(true);
                }
            }
        });
    }

}
