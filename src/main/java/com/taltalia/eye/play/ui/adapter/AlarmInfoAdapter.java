/*
 * Feeds a sticky-header list of alarm records. Each AlarmInfo becomes a row that shows the
 * time-of-day part of its time string and an event name looked up through AlarmHelper. Rows are
 * grouped under headers by their section number, and each header shows the converted date part of
 * the time string. The list is held by reference and swapped with setData, which redraws.
 * Selection state lives in two SparseArrays keyed by list position that selectAll fills or
 * empties. Row taps go to the OnItemSelectClickListener, which must be registered before any row
 * is clicked.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.List;

public class AlarmInfoAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AlarmInfo> mData = new ArrayList<>();
    private OnItemSelectClickListener mItemSelectListener;
    /**
     * Per-position check state written by selectAll; clear() empties only this array and leaves
     * mSelectInfoArray as it was.
     */
    private SparseArray<Type> mTypeArray = new SparseArray<>();
    /**
     * Alarms recorded by selectAll, keyed by list position rather than by item, so the keys refer
     * to whatever list mData holds at the time.
     */
    private SparseArray<AlarmInfo> mSelectInfoArray = new SparseArray<>();

    private Mode mMode;


    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it show
     * up on the next redraw.
     */
    public AlarmInfoAdapter(Context context, List<AlarmInfo> list, Mode mMode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mData = list;
        this.mMode = mMode;
    }

    public void clear(){
        mTypeArray.clear();
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public AlarmInfo getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The item's section number decides which rows share a header; positions at or beyond getCount
     * return 0 instead of reading the list.
     */
    @Override
    public long getHeaderId(int position) {
        if (position < getCount()) {
            return getItem(position).getSection();
        } else
            return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = this.mInflater.inflate(R.layout.alarm_item_alarm_header_preview, parent, false);
            holder.viewTop = convertView.findViewById(R.id.view_top);
            holder.text = convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The top spacer is hidden only for the header at position 0, so the first header sits
        // flush while every later header is set apart from the rows above it.
        if (position == 0) {
            holder.viewTop.setVisibility(View.INVISIBLE);
        } else {
            holder.viewTop.setVisibility(View.VISIBLE);
        }
        // The time string must contain a space: the text before the first space is taken as the
        // date and converted by PersianCalendarUtil, so a time of the form "A B" gives a header
        // built from "A".
        String time = getItem(position).getTime();
        String date = time.split(" ")[0];
        String dateStr = PersianCalendarUtil.INSTANCE.toMatchDateStr(date);
        holder.text.setText(dateStr);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    /**
     * Mirrors getHeaderId so section lookups and headers agree; with getSections returning null
     * and getPositionForSection returning 0, only the position-to-section direction is mapped.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < getCount()) {
            return getItem(position).getSection();
        } else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.alarm_item_alarmlist, parent,
                    false);
            holder = new ViewHolder();
            holder.tvTime = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.tvAlarmType = convertView.findViewById(R.id.tv_alarmtype);
            holder.clView = convertView.findViewById(R.id.cl_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlarmInfo alarmInfo = getItem(position);
        // Shows the second space-separated token of the time string, which is the part after the
        // date used by the header.
        holder.tvTime.setText(alarmInfo.getTime().split(" ")[1]);

        String event = AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), alarmInfo.getEvent());
        holder.tvAlarmType.setText(event);
        // The lambda captures this bind's position and item, so a recycled view reports the row it
        // was last bound to; the listener field is read only at click time and must be set by
        // then.
        holder.clView.setOnClickListener(v -> {
            mItemSelectListener.onItemSelected(position, alarmInfo);
        });
        return convertView;
    }

    /**
     * Walks every position from 0 to size-1. With true, each position is marked Checked and its
     * item is recorded unless one is already stored. With false, each position is marked UnCheck
     * and any recorded item is removed. The list is then redrawn.
     */
    public void selectAll(boolean isCheckAll) {
        for (int i = 0; i < mData.size(); i++) {
            AlarmInfo alarmInfo = mSelectInfoArray.get(i, null);
            if (isCheckAll) {
                mTypeArray.put(i, Type.Checked);
                if (alarmInfo == null) {
                    AlarmInfo alarmInfo1 = mData.get(i);
                    mSelectInfoArray.put(i, alarmInfo1);
                }
            } else {
                mTypeArray.put(i, Type.UnCheck);
                if (alarmInfo != null) {
                    mSelectInfoArray.delete(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    public enum Type {
        Checked, UnCheck;
    }

    public static class ViewHolder {
        private TextView tvTime;
        private TextView tvAlarmType;
        private ConstraintLayout clView;
    }

    /**
     * Replaces the list reference and redraws; both selection arrays keep the position keys they
     * had before.
     */
    public void setData(List<AlarmInfo> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    public void setMode(Mode mMode) {
        this.mMode = mMode;
        notifyDataSetChanged();
    }

    public void setOnItemSelectorListener(OnItemSelectClickListener itemSelectClickListener) {
        this.mItemSelectListener = itemSelectClickListener;
    }

    /**
     * item的点击事件
     */
    public interface OnItemSelectClickListener {
        void onItemSelected(int position, AlarmInfo alarmInfo);
    }

    static class HeaderViewHolder {
        View viewTop;
        TextView text;
    }
}
