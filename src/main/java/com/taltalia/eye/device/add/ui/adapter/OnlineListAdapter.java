/*
 * Feeds a list view with devices found by a LAN search, one row per DeviceLanSearchInfo, showing
 * its cid, IP, category icon and an add or added badge. bindStatus decides the badge by checking
 * the row's device against the devices held by DeviceManager, first by cid in its map and then by
 * the IP prefix of IP-added devices. setData swaps in a whole new list and redraws. A tap on a row
 * goes to the listener registered through setOnItemClickListener, which is read at tap time, so it
 * may be set after rows are built. Rows reuse their views through a ViewHolder kept in the view's
 * tag.
 */
package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.List;
import java.util.Objects;

public class OnlineListAdapter extends BaseAdapter {
    /**
     * Not final because setData replaces it; getCount and getView read it directly, so it must not
     * be null once the list view asks for rows.
     */
    private List<DeviceLanSearchInfo> searchDevList;
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(DeviceLanSearchInfo deviceLanSearchInfo);
    }

    public OnlineListAdapter(List<DeviceLanSearchInfo> searchDevList, Context context) {
        this.searchDevList = searchDevList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.searchDevList.size();
    }

    @Override
    public DeviceLanSearchInfo getItem(int i) {
        return this.searchDevList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no recycled row, so a fresh one is inflated and its child
        // views are looked up once. Otherwise the holder saved in the tag is reused, and every
        // field below is set again because the view may still show an earlier row.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.da_item_onlinesearchactivity_devlist, viewGroup, false);
            viewHolder.tvIp = view.findViewById(R.id.tv_ipaddress);
            viewHolder.ivDevice = view.findViewById(R.id.iv_icon);
            viewHolder.tvUid = view.findViewById(R.id.tv_uid);
            viewHolder.tvAddStatus = view.findViewById(R.id.tv_add_status);
            viewHolder.rlMain = view.findViewById(R.id.rl_main);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // devInfo is captured by the click lambda below, so a tap reports the item bound when
        // getView last ran for this row.
        DeviceLanSearchInfo devInfo = searchDevList.get(i);
        Device device = devInfo.getDevice();
        viewHolder.tvUid.setText(device.getCid());
        viewHolder.tvIp.setText(device.getIp());
        viewHolder.ivDevice.setImageResource(DeviceHelper.getInstance().getCategoryImageResNotYrtQuery(device));
        // bindStatus runs on every bind and may walk the whole DeviceManager device list, so the
        // cost per row grows with the number of saved devices.
        boolean b = bindStatus(device);
        // b true means added: grey text, a white disabled background and the added label. False
        // shows the add label in white on the selector background.
        viewHolder.tvAddStatus.setBackgroundResource(b ? R.drawable.publico_shape_round_rect_disable_white : R.drawable.publico_selector_round_rect);
        viewHolder.tvAddStatus.setText(b ? R.string.key_added : R.string.key_add);
        viewHolder.tvAddStatus.setTextColor(b ? context.getResources().getColor( R.color.grey) : context.getResources().getColor( R.color.white));
        viewHolder.tvAddStatus.setClickable(b);
        // Each bind replaces the row's click listener. onItemClickListener is read when the tap
        // happens, and taps are dropped while it is null.
        viewHolder.rlMain.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(devInfo);
            }
        });
        return view;
    }

    /**
     * A device whose cid is in the DeviceManager map counts as added only when its bind state is
     * null. A device missing from the map counts as added only when it was added by IP address.
     */
    private boolean bindStatus(Device device) {
        Device dev = DeviceManager.getDeviceMap().get(device.getCid());
        if (dev != null) {
            return dev.getDeviceBindState() == null;
        }
        for (int i = 0; i < DeviceManager.getDeviceList().size(); i++) {
            Device queryDevice = DeviceManager.getDeviceList().get(i);
            if (queryDevice.isIpAdd()) {
                // The cid of an IP-added device is cut at its first underscore and compared with
                // the searched device's IP, so a cid such as "A_B" yields "A". A cid with no
                // underscore is compared whole.
                String cid = queryDevice.getCid().split("_")[0];
                if (Objects.equals(cid, device.getIp())) {
                    return true;
                }
            }
        }
        // Reached when the cid is absent from the map and no IP-added device matches the IP.
        return false;
    }

    /**
     * The list reference is replaced, not merged, and notifyDataSetChanged makes the list view
     * call getCount and getView again.
     */
    public void setData(List<DeviceLanSearchInfo> searchDevList) {
        this.searchDevList = searchDevList;
        notifyDataSetChanged();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches a row's child views so findViewById runs only when that row is inflated.
     */
    private static class ViewHolder {
        private ImageView ivDevice;
        private LinearLayout rlMain;
        private TextView tvAddStatus;
        private TextView tvIp;
        private TextView tvUid;
    }
}
