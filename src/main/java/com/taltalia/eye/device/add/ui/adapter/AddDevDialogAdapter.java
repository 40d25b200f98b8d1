package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The choices of the add form's bottom dialog (the preview or playback stream), the chosen one
 * checked.
 */
public class AddDevDialogAdapter extends BaseAdapter {
    private final Context context;
    private final String[] data;
    /** The checked row; the dialog moves it when a row is tapped. */
    public int selectedPosition;

    public AddDevDialogAdapter(Context context, String[] data, int selectedPosition) {
        this.context = context;
        this.data = data == null ? new String[0] : data;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public String getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(data[position]);
        view.setChecked(position == selectedPosition);
        return view;
    }
}
