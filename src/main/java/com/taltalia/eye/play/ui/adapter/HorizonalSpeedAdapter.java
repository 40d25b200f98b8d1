/*
 * Lists playback speed options, giving each item an even share of the screen height and drawing
 * the current choice in the primary colour. Tapping an item records it as selected and reports it
 * to the click listener if one is set. setSelectedCtrl changes the choice from outside and
 * redraws. setHeight supplies the title height and direction that the height formula reads, so it
 * belongs before the items are drawn.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvlib.util.ScreenUtil;

public class HorizonalSpeedAdapter extends BaseAdapter {
    private SpeedCtrl[] speedCtrlArr;
    private SpeedCtrl selectedCtrl;
    private LayoutInflater inflater;
    private Resources resources;
    private OnSpeedItemClickListener listener;

    private int titleHeight;
    private int resetHeight;
    private boolean forward;

    public HorizonalSpeedAdapter(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, LayoutInflater inflater, Resources resources,
                                 OnSpeedItemClickListener listener) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        this.inflater = inflater;
        this.resources = resources;
        this.listener = listener;
    }

    /**
     * Leaves the listener null until setOnSpeedItemClickListener is called; clicks before then
     * only change the stored selection.
     */
    public HorizonalSpeedAdapter(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, LayoutInflater inflater, Resources resources) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        this.inflater = inflater;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        return speedCtrlArr.length;
    }

    @Override
    public SpeedCtrl getItem(int position) {
        return speedCtrlArr[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        TextView tv_item;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates without a parent for a new view; recycled views reuse the holder stored in
        // their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.play_popwindow_horizonal_speed_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tv_item = view.findViewById(R.id.tv_item);
            view.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_item.setText(getItem(position).getSpeedTimesDes());
        int height;
        // Height is (screen height - titleHeight - dip2px(20)) / item count, with titleHeight
        // subtracted a second time when not forward, using integer division. For example, with
        // screen 1920, title 100, margin 60 and 5 items, forward gives (1920-100-60)/5 = 352 and
        // the other direction gives (1920-200-60)/5 = 332.
        if (forward) {
            height = (ScreenUtils.getScreenHeight(inflater.getContext()) - titleHeight - ScreenUtil.dip2px(20)) / getCount();
        } else {
            height = (ScreenUtils.getScreenHeight(inflater.getContext()) - titleHeight - titleHeight - ScreenUtil.dip2px(20)) / getCount();
        }
        holder.tv_item.setHeight(height);
        // Compares with SpeedCtrl.equals, so a selectedCtrl that is equal but not the same
        // instance is still highlighted.
        if (getItem(position).equals(selectedCtrl))
            holder.tv_item.setTextColor(resources.getColor(R.color.colorPrimary));
        else
            holder.tv_item.setTextColor(resources.getColor(R.color.public_text));
        holder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the field changes here; the highlight moves when the list is next redrawn,
                // for example through setSelectedCtrl.
                selectedCtrl = speedCtrlArr[position];
                if (listener != null)
                    listener.onClick(selectedCtrl);
            }
        });
        return view;
    }

    public interface OnSpeedItemClickListener {
        void onClick(SpeedCtrl speedCtrl);
    }

    /**
     * Stores the values the height formula in getView reads; no redraw is triggered, so they apply
     * from the next getView call.
     */
    public void setHeight(int titleHeight, int resetHeight, boolean forward) {
        this.titleHeight = titleHeight;
        this.resetHeight = resetHeight;
        this.forward = forward;
    }

    public void setOnSpeedItemClickListener(OnSpeedItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedCtrl(SpeedCtrl selectedCtrl) {
        this.selectedCtrl = selectedCtrl;
        notifyDataSetChanged();
    }
}
