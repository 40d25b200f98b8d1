/*
 * Adapts one Group's children to grid cells. Each cell reuses a recycled view or inflates the
 * channel layout, and is then coloured from the parent adapter's collected list and the child's
 * own checked flag. Positions map straight to the group's child indexes, and the count is read
 * from the group each time it is asked for.
 */
package com.taltalia.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.helper.DeviceHelper;

/**
 * The channels of one device as a grid (the thumbnail mode of DeviceExpandListAdapter): a cell a
 * channel, with its name; checked channels are marked, collected ones (see
 * DeviceExpandListAdapter.getCollectChildList) show in the collected colour.
 */
public class ChannelGridAdapter extends BaseAdapter {
    private final Context context;
    private final Group group;
    /**
     * Asked on every bind for the collected channels, so a change there shows at the next redraw.
     */
    private final DeviceExpandListAdapter parentAdapter;

    public ChannelGridAdapter(Context context, Group group, DeviceExpandListAdapter parentAdapter) {
        this.context = context;
        this.group = group;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public int getCount() {
        return group.getChildCount();
    }

    @Override
    public Child getItem(int position) {
        return group.getChildItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when the group's children change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.play_device_grid_item_channel, parent, false);
        TextView tvChannel = view.findViewById(R.id.tv_channel_no);
        Child child = getItem(position);
        tvChannel.setText(child.getSubChannel().getName());
        // The list is searched only when the parent has collected channels; contains compares by
        // Child's equals.
        boolean collected = parentAdapter.hasCollectChild() && parentAdapter.getCollectChildList().contains(child);
        // A collected channel takes the fixed green colour over the colour DeviceHelper picks for
        // its sub-channel.
        tvChannel.setTextColor(collected ? ContextCompat.getColor(context, R.color.green_select)
                : DeviceHelper.getInstance().getChannelNameColor(child.getSubChannel()));
        tvChannel.setSelected(child.isChecked());
        // Selection and background are set on every bind, because a recycled view still carries
        // the previous channel's state.
        tvChannel.setBackgroundColor(ContextCompat.getColor(context, child.isChecked() ? R.color.public_titlebar_bg : R.color.white));
        return view;
    }
}
