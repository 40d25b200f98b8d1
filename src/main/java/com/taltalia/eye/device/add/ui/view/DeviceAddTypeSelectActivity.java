/*
 * Lists the device kinds whose ids are in AppConfig.APP_DEVICE_CONFIG_SUPPORT, as DeviceTypeUtil
 * resolves them, and sends a tap on to the next add screen. initView fills configList once. The
 * adapter and the item click listener both read that same list, so a clicked position indexes
 * straight into the config handed to selectConfig. The add type this screen was opened with is
 * passed on only to the id input screen, while the LAN search button always opens the search with
 * the LAN add type.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddTypeSelectBinding;
import com.taltalia.eye.device.add.databinding.DaItemDeviceCategoryBinding;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The manual add starts with the kind of device (those the app supports): an IP device goes to
 * the add form in its IP mode, any other to the input of its id. The LAN search is offered too.
 */
@Route(path = "/input//select/")
public class DeviceAddTypeSelectActivity extends TitlebarBaseActivity<DaActivityDeviceAddTypeSelectBinding, SimpleIPresenter> {
    /** The kind of device reached by its IP address with its login. */
    private static final int CONFIG_IP_DEVICE = 2;

    /**
     * Shared by the adapter and the click listener. It is filled in initView before either of them
     * is used, so a position from the list view indexes it directly.
     */
    private final List<DeviceConfigInfo> configList = new ArrayList<>();

    @Override
    protected DaActivityDeviceAddTypeSelectBinding getViewBinding() {
        return DaActivityDeviceAddTypeSelectBinding.inflate(getInflater());
    }

    @Override
    public SimpleIPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_add_type));
        // Ids that resolve to null are dropped. The shown list keeps the order of the supported
        // ids but can be shorter, so position i is the i-th id that resolved, not necessarily the
        // i-th supported id.
        for (int id : AppConfig.APP_DEVICE_CONFIG_SUPPORT) {
            DeviceConfigInfo info = DeviceTypeUtil.getInstance().getDeviceConfigInfo(id);
            if (info != null) {
                configList.add(info);
            }
        }
        binding.lvCategory.setAdapter(new CategoryAdapter(configList));
    }

    @Override
    public void setListener() {
        // The position comes from the adapter built on configList, so it indexes the same entry
        // the user tapped.
        binding.lvCategory.setOnItemClickListener((parent, view, position, id) -> selectConfig(configList.get(position)));
        binding.tvLanSearch.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchOnlineDeviceActivity.class);
            intent.putExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_TYPE_LAN);
            startActivity(intent);
        });
    }

    /**
     * Falls back to DEVICE_ADD_TYPE_NEW when the caller passed no add type.
     */
    private int getAddType() {
        return getIntent().getIntExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_TYPE_NEW);
    }

    private void selectConfig(DeviceConfigInfo info) {
        Intent intent;
        // Config id 2 goes to AddDeviceActivity with the IP flag and the config's category as
        // device_type. Every other id goes to DeviceInfoInputActivity with the whole config and
        // this screen's add type.
        if (info.getId() == CONFIG_IP_DEVICE) {
            intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra(AppConst.DEVICE_ADD_TYPE_IP, true);
            intent.putExtra("device_type", info.getCategory());
        } else {
            intent = new Intent(this, DeviceInfoInputActivity.class);
            intent.putExtra("device_config_info", info);
            intent.putExtra(AppConst.DEVICE_ADD_TYPE, getAddType());
        }
        startActivity(intent);
    }

    /**
     * Keeps the reference it is given, not a copy, so it shows whatever configList holds.
     */
    private static class CategoryAdapter extends BaseAdapter {
        private final List<DeviceConfigInfo> list;

        CategoryAdapter(List<DeviceConfigInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public DeviceConfigInfo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the only id the configs get here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is re-bound; a new row is inflated only when there is none to reuse.
            DaItemDeviceCategoryBinding item = convertView == null
                    ? DaItemDeviceCategoryBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false)
                    : DaItemDeviceCategoryBinding.bind(convertView);
            DeviceConfigInfo info = list.get(position);
            item.tvName.setText(info.getName());
            // The config with id 0 gets the online channel icon; every other id gets the plain
            // channel icon.
            item.ivIcon.setImageResource(info.getId() == 0 ? R.drawable.devicelist_icon_channelonline : R.drawable.devicelist_icon_channel);
            return item.getRoot();
        }
    }
}
