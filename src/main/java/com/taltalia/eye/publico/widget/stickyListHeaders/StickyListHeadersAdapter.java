package com.taltalia.eye.publico.widget.stickyListHeaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * List adapter whose rows fall into sections: consecutive rows with the same header id share one
 * header view.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
