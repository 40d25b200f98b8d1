/*
 * Feeds a list view with one text row per SpeedCtrl in a fixed array, and highlights the row whose
 * item equals the current selection. getView inflates a row or reuses one, fills it from
 * getSpeedTimesDes, styles it by selection and by screen orientation, and wires a click. The click
 * records the chosen SpeedCtrl and passes it to the optional listener. The array and the first
 * selection come in through a constructor. setSelectedCtrl is the only method here that both
 * changes the selection and asks the list to redraw.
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

public class SpeedAdapter extends BaseAdapter {

    /**
     * Backing array. Its length is the row count and positions index into it directly, so it must
     * be non-null and every position must stay below its length.
     */
    private SpeedCtrl[] speedCtrlArr;
    /**
     * Entry drawn as selected, found with equals in getView. Under the equals contract, a null
     * value highlights no row.
     */
    private SpeedCtrl   selectedCtrl;
    private LayoutInflater         inflater;
    private Resources              resources;
    /**
     * Stays null after the four-argument constructor until setOnSpeedItemClickListener supplies
     * one, which is why the click handler checks it.
     */
    private OnSpeedItemClickListener listener;

    public SpeedAdapter(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, LayoutInflater inflater, Resources resources) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        this.inflater = inflater;
        this.resources = resources;
    }

    public SpeedAdapter(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, LayoutInflater inflater,
                        Resources resources, OnSpeedItemClickListener listener) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        this.inflater = inflater;
        this.resources = resources;
        this.listener = listener;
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

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row builds a holder; a recycled contentView already carries one in its tag.
        if (contentView == null) {
            // With a null root, the item layout's own root layout parameters are not applied at
            // inflation.
            contentView = inflater.inflate(R.layout.play_popwindow_speed_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_item = contentView.findViewById(R.id.tv_item);
            contentView.setTag(viewHolder);
        }

        // Read back on both paths, so the tag set above must hold a ViewHolder.
        viewHolder = (ViewHolder) contentView.getTag();
        viewHolder.tv_item.setText(getItem(position).getSpeedTimesDes());
        // Example: with selectedCtrl equal to item 2, row 2 gets colorPrimary text and, in
        // portrait only, the outlined background, while every other row gets public_text color and
        // no background.
        if (getItem(position).equals(selectedCtrl)) {
            // In landscape the selected row only changes its text color; setBackgroundResource is
            // skipped.
            if (ScreenUtils.isPortrait(parent.getContext()))
                viewHolder.tv_item.setBackgroundResource(R.drawable.corner_line_gray_d1);
            viewHolder.tv_item.setTextColor(resources.getColor(R.color.colorPrimary));
        } else {
            viewHolder.tv_item.setTextColor(resources.getColor(R.color.public_text));
            // Clears the background because a recycled row may have been the selected one before.
            viewHolder.tv_item.setBackground(null);
        }

        // A new listener is set on each bind, so a click refers to the position this row shows
        // now.
        viewHolder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice without notifyDataSetChanged, so the highlight moves only
                // after a redraw, such as the one setSelectedCtrl triggers.
                selectedCtrl = speedCtrlArr[position];
                if (listener != null) {
                    listener.onClick(selectedCtrl);
                }
            }
        });

        return contentView;
    }

    public void setOnSpeedItemClickListener(OnSpeedItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedCtrl(SpeedCtrl selectedCtrl) {
        this.selectedCtrl = selectedCtrl;
        // Rebinds the visible rows so each is restyled against the new selection.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_item;
    }

    public interface OnSpeedItemClickListener{
        void onClick(SpeedCtrl ctrl);
    }
}
