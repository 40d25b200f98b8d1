/*
 * Shows LAN search results in one list that two paths fill differently. processLogic and the
 * refresh button start the presenter's two searches. Results come in either through
 * showLanItemOnlineDeviceListView, which merges them by cid into what is shown, or through
 * showLanOnlineDeviceListView, which replaces the list. A tapped device is stored in
 * DeviceAddVariate, which initView clears first, and the detail screen opens with the LAN add
 * type.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivitySearchOnlineDeviceBinding;
import com.taltalia.eye.device.add.ui.adapter.OnlineListAdapter;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDevContract;
import com.taltalia.eye.device.add.ui.model.SearchOnlineDevModel;
import com.taltalia.eye.device.add.ui.presenter.SearchOnlineDevPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices that answer on the phone's LAN. The screen searches when it opens (a few rounds,
 * each adding what it found) and again on request; a device picked is shown in detail, to be added
 * by id or by IP.
 */
@Route(path = "/input//online/")
public class SearchOnlineDeviceActivity extends TitlebarBaseActivity<DaActivitySearchOnlineDeviceBinding, SearchOnlineDevPresenter>
        implements SearchOnlineDevContract.View {

    /**
     * The one list the adapter is given. Both result callbacks edit it in place and then pass it
     * to setData.
     */
    private final List<DeviceLanSearchInfo> devices = new ArrayList<>();
    private OnlineListAdapter adapter;

    @Override
    protected DaActivitySearchOnlineDeviceBinding getViewBinding() {
        return DaActivitySearchOnlineDeviceBinding.inflate(getInflater());
    }

    @Override
    public SearchOnlineDevPresenter createPresenter() {
        return new SearchOnlineDevPresenter(new SearchOnlineDevModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // a device picked by an earlier search is not handed on any more
        DeviceAddVariate.clear();
        setTitlebar(getString(R.string.da_lan_devices));
        // The adapter receives the same list instance that the callbacks later change.
        adapter = new OnlineListAdapter(devices, this);
        adapter.setOnItemClickListener(this::showDeviceDetail);
        binding.lvDevice.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        binding.btnRefresh.setOnClickListener(v -> {
            showLoading();
            getP().searchLanOnlineDevice();
        });
    }

    @Override
    public void processLogic() {
        showLoading();
        getP().searchItemLanOnlineDevice();
    }

    @Override
    public void showNothing(boolean show) {
        binding.tvNothing.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.lvDevice.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** A new search's list replaces the one shown. */
    @Override
    public void showLanOnlineDeviceListView(List<DeviceLanSearchInfo> lanOnlineDevList) {
        devices.clear();
        // A null result just empties the list.
        if (lanOnlineDevList != null) {
            devices.addAll(lanOnlineDevList);
        }
        adapter.setData(devices);
    }

    /** A round's devices join those already shown (a device found again keeps its place). */
    @Override
    public void showLanItemOnlineDeviceListView(List<DeviceLanSearchInfo> lanOnlineDevList) {
        // Matching compares cids with equals in a linear scan. With 3 devices shown and 2
        // arriving, one of which has a cid already present, that entry is overwritten at its index
        // and the other is appended as the 4th. Two entries with the same cid in one round leave
        // one entry, the later one.
        for (DeviceLanSearchInfo info : lanOnlineDevList) {
            String cid = info.getDevice().getCid();
            int index = -1;
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getDevice().getCid().equals(cid)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                devices.set(index, info);
            } else {
                devices.add(info);
            }
        }
        adapter.setData(devices);
    }

    private void showDeviceDetail(DeviceLanSearchInfo info) {
        Device device = info.getDevice();
        // The device and its search info travel through DeviceAddVariate, not the intent; the
        // extras carry only flags, the add type and config data.
        DeviceAddVariate.setDevice(device);
        DeviceAddVariate.setDeviceLanSearchInfo(info);
        Intent intent = new Intent(this, SearchOnlineDeviceDetailActivity.class);
        intent.putExtra(AppConst.IS_VSU_DEVICE, device.isVsuDevice());
        intent.putExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_TYPE_LAN);
        // A category of 0 or less is not sent, so the detail screen then gets no device_type
        // extra.
        if (device.getDeviceCategory() > 0) {
            intent.putExtra("device_type", device.getDeviceCategory());
        }
        // The config for id 1 is sent for every device, whatever its category.
        intent.putExtra("device_config_info", DeviceTypeUtil.getInstance().getDeviceConfigInfo(1));
        startActivity(intent);
    }
}
