/*
 * Supplies channel cells to a paged drag-and-drop grid. The flat channel list is cut into pages of
 * rowCount times columnCount items. Each cell shows a two-digit channel number, coloured by
 * whether the channel is paired with the selected window, a visible window, or neither.
 * calculatePageInfo runs from the constructor and from setData, computing the page count and
 * rebuilding the ChannelPage list. Cell lookups read the flat list directly at page index times
 * page size plus item index, and the delete, move and swap operations of the grid interface leave
 * the data unchanged.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelPage;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGridAdapter;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PagedChannelGridAdapter implements PagedDragDropGridAdapter {
    private static final int HORIZONTAL_ROW_COUNT = 3;
    private static final int HORIZONTAL_COLUMN_COUNT = 6;
    private static final int VERTICAL_ROW_COUNT = 3;
    private static final int VERTICAL_COLUMN_COUNT = 6;
    /**
     * Held as a SoftReference, which does not by itself keep the context from being collected;
     * rowCount, columnCount and updateView all read it.
     */
    private SoftReference<Context> context;
    private LayoutInflater mInflater;
    private PlayWindow mPlayWindow;
    private VideoPlayer mPlayer;
    private List<ChannelPage> mPageList = new ArrayList<>();
    private ChannelPage mPage = null;
    private ItemPosition mItemPos = null;
    private int mPageCount;
    /**
     * Index of the page mPage is filling; resetPageList sets it back to -1 so that the first item
     * always opens a new page.
     */
    private int mPageNo = -1;
    private List<ChannelItem> mAllItemList;
    private OnPagedGridLayoutLoadListener mListener;

    public PagedChannelGridAdapter(Context context, PlayWindow playWindow, VideoPlayer videoPlayer, OnPagedGridLayoutLoadListener listener, List<ChannelItem> list) {
        this.context = new SoftReference<>(context);
        this.mPlayWindow = playWindow;
        this.mPlayer = videoPlayer;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mListener = listener;
        this.mAllItemList = list;
        calculatePageInfo();
    }

    private void calculatePageInfo() {
        int allItemCount = getAllItemCount();
        int countInPage = getCountInPage();
        // Rounds up, with at least one page: at 18 per page, 36 items give 2, 40 give 40/18+1 = 3,
        // and 0 items give 0/18+1 = 1.
        mPageCount = (allItemCount > 0 && allItemCount % countInPage == 0) ? (allItemCount / countInPage) : (allItemCount / countInPage + 1);
        LogUtil.d("pageCount = " + mPageCount);
        resetPageList();
        // Items go in order to page i / page size, and a new ChannelPage starts whenever that
        // number changes; with 40 items, items 0-17, 18-35 and 36-39 form three pages.
        for (int i = 0; i < mAllItemList.size(); i++) {
            int pageNo = i / getCountInPage();
            if (mPageNo != pageNo) {
                mPage = new ChannelPage();
                mPageNo = pageNo;
                mPageList.add(mPage);
            }
            mPage.addItem(mAllItemList.get(i));
        }
    }

    private int getAllItemCount() {
        return mAllItemList == null ? 0 : mAllItemList.size();
    }

    private int getCountInPage() {
        // When the context has been collected, rowCount and columnCount each return -1, so this
        // product is 1.
        return rowCount() * columnCount();
    }

    private ChannelPage getPage(int pageNo) {
        if (mPageList.size() > pageNo) {
            return mPageList.get(pageNo);
        }
        return null;
    }

    private int getPosition(int pageIndex, int itemIndex) {
        // Every page is counted as full, so page 1, item 4 maps to 1*18+4 = 22 in the flat list.
        return pageIndex * itemCountInPage(pageIndex) + itemIndex;
    }

    private List<ChannelItem> itemListInPage(int pageNo) {
        ChannelPage page = getPage(pageNo);
        // A page number past the end yields an empty list rather than null.
        return (page != null) ? page.getItemList() : Collections.<ChannelItem>emptyList();
    }

    @Override
    public int columnCount() {
        if (context.get() == null) {
            return -1;
        }
        return ScreenUtils.isPortrait(context.get()) ? VERTICAL_COLUMN_COUNT : HORIZONTAL_COLUMN_COUNT;
    }

    @Override
    public int deleteDropZoneLocation() {
        return 2;
    }

    @Override
    public void deleteItem(int pageIndex, int itemIndex) {
    }

    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return true;
    }

    public ChannelItem getList(int position) {
        // A position past the end is clamped to the last item; the list must not be empty.
        if (position >= mAllItemList.size()) {
            return mAllItemList.get(mAllItemList.size() - 1);
        }

        return mAllItemList.get(position);
    }

    @Override
    public int getPageWidth(int pageIndex) {
        return 0;
    }

    public PlayWindow getPlayWindow() {
        return mPlayWindow;
    }

    /**
     * Returns the same size for every page, including a partly filled last one.
     */
    @Override
    public int itemCountInPage(int pageNo) {
        return getCountInPage();
    }

    @Override
    public void moveItemToNextPage(int pageIndex, int itemIndex) {
    }

    @Override
    public void moveItemToPreviousPage(int pageIndex, int itemIndex) {
    }

    @Override
    public int pageCount() {
        return mPageCount;
    }

    @Override
    public void printLayout() {
    }

    public void resetPageList() {
        mPageNo = -1;
        mPageList.clear();
    }

    @Override
    public int rowCount() {
        if (context.get() == null) {
            return -1;
        }
        return ScreenUtils.isPortrait(context.get()) ? VERTICAL_ROW_COUNT : HORIZONTAL_ROW_COUNT;
    }

    /**
     * Replacing the list recomputes the pages and page count; views already created are not
     * updated by this call.
     */
    public void setData(List<ChannelItem> list) {
        this.mAllItemList = list;
        calculatePageInfo();
    }

    public void setWindowAndImageView(PlayWindow playWindow, VideoPlayer videoPlayer) {
        this.mPlayWindow = playWindow;
        this.mPlayer = videoPlayer;
    }

    @Override
    public boolean showRemoveDropZone() {
        return false;
    }

    @Override
    public void swapItems(int pageIndex, int itemIndex, int position) {
    }

    @Override
    public void updateView(View v, int pageIndex, int itemIndex) {
        TextView tvChannelName = (TextView) ((ViewGroup) v).findViewById(R.id.tv_channel_no);
        ChannelItem item = getItemAt(pageIndex, itemIndex);
        if (item != null) {
            SubDevice channel = item.getChannel();
            // Locale.ENGLISH keeps the digits ASCII regardless of device locale, and %02d pads, so
            // id 7 shows as 07.
            tvChannelName.setText(String.format(Locale.ENGLISH, "%02d", channel.getId()));
            int color;
            // The checks run in order, so an item paired with the selected window gets the primary
            // colour even if it is also paired with a visible window.
            if (item.isPairSelectedWindow()) {
                color = R.color.colorPrimary;
            } else if (item.isPairVisibleWindow()) {
                color = R.color.public_text;
            } else {
                color = R.color.play_select_device_text_unchecked;
            }
            tvChannelName.setTextColor(context.get().getResources().getColor(color));
        } else {
            // Cells past the last item, such as the unused tail of the last page, are shown blank.
            tvChannelName.setText("");
        }
    }

    @Override
    public View view(int pageIndex, int itemIndex) {
        // A new view is inflated with no parent on every call and then filled by updateView.
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.play_device_grid_item_channel, null);

        updateView(view, pageIndex, itemIndex);

        return view;
    }

    @Override
    public ChannelItem getItemAt(int pageIndex, int itemIndex) {
        int position = getPosition(pageIndex, itemIndex);
        // Positions beyond the list return null, which updateView turns into an empty cell.
        if (mAllItemList != null && mAllItemList.size() > position) {
            return mAllItemList.get(position);
        }
        return null;
    }
}
