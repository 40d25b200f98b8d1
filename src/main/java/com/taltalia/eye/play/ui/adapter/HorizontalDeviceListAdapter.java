/*
 * Feeds a list widget from a device list that it holds by reference and does not copy, showing
 * each device's name. changeSelectedItemPos stores one position and redraws, so getView gives that
 * row colorPrimary and every other row public_text.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

/**
 * The devices in the strip above the live view; the device of the selected window is highlighted.
 */
public class HorizontalDeviceListAdapter extends BaseAdapter {
    private final List<Device> deviceList;
    private final LayoutInflater inflater;
    private final Context context;
    /** The highlighted device, -1 for none. */
    public int selectedItemPos = -1;

    public HorizontalDeviceListAdapter(List<Device> deviceList, Context context) {
        this.deviceList = deviceList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A position outside the list, such as -1, leaves every row in the normal colour.
     * notifyDataSetChanged makes the widget call getView again, so the previously highlighted row
     * loses its colour.
     */
    public void changeSelectedItemPos(int pos) {
        selectedItemPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Device getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the colour of its last use, which is why the text colour is set on
        // every call and not only when the row is inflated.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.play_item_horizontal_device, parent, false);
        TextView name = view.findViewById(R.id.tv_device_name);
        Device device = getItem(position);
        // A null entry in the list shows an empty name instead of throwing.
        name.setText(device == null ? "" : device.getDeviceName());
        name.setTextColor(context.getResources().getColor(position == selectedItemPos ? R.color.colorPrimary : R.color.public_text));
        return view;
    }
}
