package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGridAdapter;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * The play windows of the grid: pages of windowNum windows (a square of them), one cell per
 * window. Each time the grid asks for its cells anew the listener hears it before the first cell
 * is made and, once the cells are in place, after the last; the players keep their video views,
 * which move into the new cells.
 */
public class PlayAdapter implements PagedDragDropGridAdapter {
    /** The most windows the play screens show. */
    private static final int MAX_WINDOWS = 64;

    private final Context context;
    private final OnPagedGridLayoutLoadListener loadListener;
    private final PlayWindow playWindow;
    private final VideoPlayer videoPlayer;
    private final PlayWindowBaseContractQv.View view;
    /** Live view: empty windows show the add button once laid out. */
    private final boolean isPreview;
    /** Pages to lay out (with one window a page: windows); 0 or less: as many as the channels need. */
    private int total;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The cells of the last layout by position, so a still picture can move to the new cell. */
    private SparseArray<PlayCellLayout> cells = new SparseArray<>();
    private SparseArray<PlayCellLayout> building = new SparseArray<>();

    public PlayAdapter(Context context, OnPagedGridLayoutLoadListener loadListener, PlayWindow playWindow,
                       VideoPlayer videoPlayer, PlayWindowBaseContractQv.View view, boolean isPreview, int total) {
        this.context = context;
        this.loadListener = loadListener;
        this.playWindow = playWindow;
        this.videoPlayer = videoPlayer;
        this.view = view;
        this.isPreview = isPreview;
        this.total = total;
    }

    /**
     * The pages (or single windows) the next layout has; the grid lays out anew when told to.
     */
    public void notifyDataSetChange(boolean isNeedCreate, int total) {
        this.total = total;
    }

    private int windowNum() {
        return Math.max(1, playWindow.getWindowNum());
    }

    @Override
    public int pageCount() {
        int windowNum = windowNum();
        int needed = 0;
        for (Integer pos : videoPlayer.getChannelMap().keySet()) {
            needed = Math.max(needed, pos + 1);
        }
        int pages = (needed + windowNum - 1) / windowNum;
        pages = Math.max(pages, Math.max(total, playWindow.getCurrentPage() + 1));
        int maxPages = (MAX_WINDOWS + windowNum - 1) / windowNum;
        return Math.max(1, Math.min(pages, maxPages));
    }

    @Override
    public int itemCountInPage(int pageNo) {
        return windowNum();
    }

    @Override
    public int columnCount() {
        return (int) Math.ceil(Math.sqrt(windowNum()));
    }

    @Override
    public int rowCount() {
        int columns = columnCount();
        return (windowNum() + columns - 1) / columns;
    }

    @Override
    public int getPageWidth(int pageIndex) {
        return 0;
    }

    @Override
    public View view(int pageIndex, int itemIndex) {
        int globalPos = pageIndex * windowNum() + itemIndex;
        if (globalPos == 0) {
            building = new SparseArray<>();
            loadListener.onStartLoadPagedGrid(playWindow.getWindowNum());
        }
        PlayCellLayout cell = new PlayCellLayout(context);
        RelativeLayout container = (RelativeLayout) cell.getChildAt(0);
        container.setBackgroundResource(windowBackground(globalPos == playWindow.getCurrentPosition()));
        playWindow.getPlayContainerArray().put(globalPos, container);
        QvPlayerCore pc = videoPlayer.getQvPc(globalPos);
        MyGLSurfaceView playView = pc == null ? null : pc.getPlayView();
        if (playView != null) {
            cell.addSurfaceView(playView);
        } else {
            ImageView picture = stillPicture(cells.get(globalPos));
            if (picture != null) {
                cell.addIvPlayView(picture);
            }
        }
        building.put(globalPos, cell);
        if (pageIndex == pageCount() - 1 && itemIndex == itemCountInPage(pageIndex) - 1) {
            cells = building;
            handler.post(this::completeLoad);
        }
        return cell;
    }

    private static ImageView stillPicture(PlayCellLayout oldCell) {
        if (oldCell == null) {
            return null;
        }
        View holder = oldCell.findViewById(R.id.rl);
        if (!(holder instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) holder;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ImageView) {
                return (ImageView) group.getChildAt(i);
            }
        }
        return null;
    }

    private static int windowBackground(boolean selected) {
        if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
            if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE) {
                return selected ? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle
                        : R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle;
            }
            return selected ? R.drawable.play_sharp_round_rect_selected_window_custom_bg
                    : R.drawable.play_sharp_round_rect_unselected_window_custom_bg;
        }
        return selected ? R.drawable.play_sharp_round_rect_selected_window : R.drawable.play_sharp_round_rect_unselected_window;
    }

    /** The cells are in the grid: empty live-view windows get their add button. */
    private void completeLoad() {
        if (isPreview) {
            for (int i = 0; i < cells.size(); i++) {
                int pos = cells.keyAt(i);
                if (videoPlayer.getChannel(pos) == null) {
                    view.showPlayWindowAddBtnView(pos, true);
                }
            }
        }
        loadListener.onCompleteLoadPagedGrid(false);
    }

    @Override
    public void updateView(View v, int pageIndex, int itemIndex) {
    }

    @Override
    public Object getItemAt(int pageIndex, int itemIndex) {
        return videoPlayer.getChannel(pageIndex * windowNum() + itemIndex);
    }

    @Override
    public void printLayout() {
    }

    /** The grid swapped two cells of a page; the screen swaps what plays in them. */
    @Override
    public void swapItems(int pageIndex, int itemIndexA, int itemIndexB) {
    }

    @Override
    public void moveItemToPreviousPage(int pageIndex, int itemIndex) {
    }

    @Override
    public void moveItemToNextPage(int pageIndex, int itemIndex) {
    }

    /** A window was dragged onto the delete zone; the screen empties it. */
    @Override
    public void deleteItem(int pageIndex, int itemIndex) {
    }

    @Override
    public int deleteDropZoneLocation() {
        return 0;
    }

    @Override
    public boolean showRemoveDropZone() {
        return true;
    }

    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return true;
    }
}
