/*
 * Wraps a ListView in a FrameLayout and lays a second FrameLayout over its top to hold the pinned
 * header. The ListView never holds the caller's adapter. An inner BaseAdapter forwards to it and
 * builds each row as a vertical holder of header and item, showing the header only on a section's
 * first row. The list's scroll callback and the data-set observer both call updateSticky with the
 * first visible position, which swaps the pinned header when the header id changes. stickyHeaderId
 * caches the id shown, and Long.MIN_VALUE means nothing is shown, which forces a rebind on the
 * next update.
 */
package com.taltalia.eye.publico.widget.stickyListHeaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * ListView whose rows carry section headers: the first row of each section shows its header
 * above it, and the header of the section at the top stays pinned while the list scrolls.
 * Positions are those of the wrapped adapter.
 */
public class StickyListHeadersListView extends FrameLayout {
    private final ListView list;
    private final FrameLayout stickyContainer;
    private StickyListHeadersAdapter adapter;
    private AbsListView.OnScrollListener onScrollListener;
    private long stickyHeaderId = Long.MIN_VALUE;
    /**
     * The pinned view, handed back to getHeaderView as its convertView so the adapter can rebind
     * it instead of inflating a new one.
     */
    private View stickyHeader;

    /**
     * Registered on the caller's adapter by setAdapter, it relays changes to wrapper, which is the
     * adapter the ListView really observes.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Reset so the pinned header is rebound even when the top section keeps its id, since
            // its content may have changed.
            stickyHeaderId = Long.MIN_VALUE;
            wrapper.notifyDataSetChanged();
            // Posted so it runs after the ListView has handled the change; the first visible
            // position is read when the runnable runs.
            post(() -> updateSticky(list.getFirstVisiblePosition()));
        }

        @Override
        public void onInvalidated() {
            wrapper.notifyDataSetInvalidated();
        }
    };

    /**
     * The adapter given to the ListView. getCount, hasStableIds and getViewTypeCount cope with no
     * adapter, while the per-position methods dereference it and rely on a count of 0 when it is
     * null.
     */
    private final BaseAdapter wrapper = new BaseAdapter() {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter != null && adapter.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is a holder: optional header on top, the adapter's row under it.
            LinearLayout holder;
            View oldHeader = null;
            View oldItem = null;
            // A recycled row is reused only if it is a holder with exactly two children, which are
            // passed back to the adapter as its convertViews.
            if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
                holder = (LinearLayout) convertView;
                oldHeader = holder.getChildAt(0);
                oldItem = holder.getChildAt(1);
                // Detached first because the adapter may return the same views, and adding a view
                // that still has a parent throws.
                holder.removeAllViews();
            } else {
                holder = new LinearLayout(getContext());
                holder.setOrientation(LinearLayout.VERTICAL);
            }
            // A row opens a section at position 0 or when its header id differs from the previous
            // row's; ids 5, 5, 7 show headers at positions 0 and 2 only.
            boolean first = position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
            View header = adapter.getHeaderView(position, oldHeader, holder);
            // Every row gets a header, hidden with GONE when not first, so each holder has two
            // children and passes the reuse check above.
            header.setVisibility(first ? VISIBLE : GONE);
            View item = adapter.getView(position, oldItem, holder);
            holder.addView(header);
            holder.addView(item);
            // Click listeners read the row's view holder from the clicked view's tag.
            holder.setTag(item.getTag());
            return holder;
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyContainer = new FrameLayout(context);
        // Added after the list so it is drawn over it; WRAP_CONTENT keeps it as tall as the
        // header.
        addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This listener stays on the list, while setOnScrollListener only stores the caller's
        // listener, which is forwarded to from here, so pinning keeps working.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) onScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateSticky(firstVisibleItem);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * An empty adapter or a position out of range clears the pin. Otherwise the header is rebound
     * only when the id changes. Scrolling from row 3 (id 5) to row 4 (id 5) does nothing, and
     * scrolling to row 6 (id 7) calls getHeaderView(6, stickyHeader, stickyContainer).
     */
    private void updateSticky(int first) {
        if (adapter == null || adapter.getCount() == 0 || first < 0 || first >= adapter.getCount()) {
            stickyContainer.removeAllViews();
            stickyHeader = null;
            stickyHeaderId = Long.MIN_VALUE;
            return;
        }
        long id = adapter.getHeaderId(first);
        if (id != stickyHeaderId) {
            stickyHeaderId = id;
            View header = adapter.getHeaderView(first, stickyHeader, stickyContainer);
            // A reused convertView is already in the container and only needed rebinding; a new
            // view replaces it.
            if (header != stickyHeader) {
                stickyContainer.removeAllViews();
                stickyContainer.addView(header);
                stickyHeader = header;
            }
        }
    }

    /**
     * Moves the observer from the old adapter to the new one, so the old adapter's changes no
     * longer reach this view.
     */
    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        stickyHeaderId = Long.MIN_VALUE;
        list.setAdapter(wrapper);
        wrapper.notifyDataSetChanged();
    }

    public StickyListHeadersAdapter getAdapter() {
        return adapter;
    }

    public Drawable getDivider() {
        return list.getDivider();
    }

    public void setDivider(Drawable divider) {
        list.setDivider(divider);
    }

    public int getFirstVisiblePosition() {
        return list.getFirstVisiblePosition();
    }

    public int getLastVisiblePosition() {
        return list.getLastVisiblePosition();
    }

    public void setItemChecked(int position, boolean value) {
        list.setItemChecked(position, value);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        list.setOnItemLongClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }
}
