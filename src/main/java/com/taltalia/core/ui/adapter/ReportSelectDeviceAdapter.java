/*
 * Binds each Device to one row of the layout passed to the constructor, showing only its device
 * name in the view with id text.
 */
package com.taltalia.core.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

public class ReportSelectDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public ReportSelectDeviceAdapter(int layoutResId, List<Device> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        TextView tvName = helper.getView(R.id.text);
        tvName.setText(item.getDeviceName());
    }
}
