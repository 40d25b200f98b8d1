package com.taltalia.eye.play.entity;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * The layout of the play windows: how many windows a page holds, the page and window selected
 * (global position = page * windowNum + index), the play mode (0 digital zoom, 1 PTZ, 2 normal)
 * and the per-window views of the grid. Changing the window count goes through setWindowNum,
 * which tells the listener.
 */
public class PlayWindow {
    public static final int PLAY_MODE_DIGITAL_ZOOM = 0;
    public static final int PLAY_MODE_PTZ = 1;
    public static final int PLAY_MODE_NORMAL = 2;

    /**
     * Told of every window count change, and of a forced re-layout with the same count.
     */
    public interface OnWindowNumChangeListener {
        /**
         * @param lastWindowNum the count before (0 before the first layout)
         * @param position      the global position to select
         * @param force         re-layout even when the count is unchanged
         * @param forceTotal    the windows (one a page) or pages to lay out, -1 to work it out
         */
        void onWindowNumChange(int lastWindowNum, int windowNum, int position, boolean force, boolean excludeSmooth,
                               int forceTotal);
    }

    private PagedDragDropGrid pagedDragDropGrid;
    private OnWindowNumChangeListener onWindowNumChangeListener;
    private int windowNum;
    private int lastWindowNum;
    private int currentPage;
    private int currentIndex;
    private int lastPage = -1;
    private int lastIndex = -1;
    private int lastGlobalPos = -1;
    private int lastSlidePage;
    private int playMode = PLAY_MODE_NORMAL;
    private int zoomPosition = -1;
    private boolean attachPtzView;
    private PlayViewMode playViewMode = PlayViewMode.TILE_MODE;
    private boolean allStop;
    private boolean changeWindow;
    private final SparseArray<RelativeLayout> playContainerArray = new SparseArray<>();
    private final SparseIntArray windowBgStateArray = new SparseIntArray();
    private final SparseArray<String> lastStateDesList = new SparseArray<>();

    public PlayWindow(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    public void setOnWindowNumChangeListener(OnWindowNumChangeListener listener) {
        this.onWindowNumChangeListener = listener;
    }

    public PagedDragDropGrid getPagedDragDropGrid() {
        return pagedDragDropGrid;
    }

    public void setPagedDragDropGrid(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    public int getWindowNum() {
        return windowNum;
    }

    /** Sets the count before the first layout (nobody is told). */
    public void setWindowNum(int windowNum) {
        changeCount(windowNum);
    }

    /**
     * Changes the window count (or re-applies it) and tells the listener, which lays the windows
     * out again with the given position selected.
     */
    public void setWindowNum(int windowNum, int position, boolean force, boolean excludeSmooth, int forceTotal) {
        int before = this.windowNum;
        changeCount(windowNum);
        if (onWindowNumChangeListener != null) {
            onWindowNumChangeListener.onWindowNumChange(before, windowNum, position, force, excludeSmooth, forceTotal);
        }
    }

    private void changeCount(int windowNum) {
        if (windowNum <= 0) {
            return;
        }
        if (this.windowNum > 0 && this.windowNum != windowNum) {
            lastWindowNum = this.windowNum;
        }
        this.windowNum = windowNum;
    }

    /** The count to go back to (the one before the last change). */
    public int getLastWindowNum() {
        return lastWindowNum;
    }

    public void setLastWindowNum(int lastWindowNum) {
        this.lastWindowNum = lastWindowNum;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = Math.max(0, currentPage);
    }

    /** The selected window within its page. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = Math.max(0, currentIndex);
    }

    public int getCurrentPosition() {
        return currentPage * Math.max(1, windowNum) + currentIndex;
    }

    /** The window's place within its page. */
    public int getIndex(int globalPos) {
        return globalPos % Math.max(1, windowNum);
    }

    public int getFirstVisibleWindowPosition() {
        return currentPage * Math.max(1, windowNum);
    }

    public int getLastVisibleWindowPosition() {
        return getFirstVisibleWindowPosition() + Math.max(1, windowNum) - 1;
    }

    /** The window selected last (its highlight is the one to take away), -1 for none. */
    public int getLastGlobalPos() {
        return lastGlobalPos;
    }

    public void setLastGlobalPos(int lastGlobalPos) {
        this.lastGlobalPos = lastGlobalPos;
    }

    public void setLastItemPosition(int page, int index, int globalPos) {
        lastPage = page;
        lastIndex = index;
        lastGlobalPos = globalPos;
    }

    /** Whether this window is another than the one selected last. */
    public boolean isChangeSelectWindow(int page, int index, int globalPos) {
        return page != lastPage || index != lastIndex || globalPos != lastGlobalPos;
    }

    public int getLastSlidePage() {
        return lastSlidePage;
    }

    public void setLastSlidePage(int lastSlidePage) {
        this.lastSlidePage = lastSlidePage;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public boolean isNormalMode() {
        return playMode == PLAY_MODE_NORMAL;
    }

    public boolean isPtzMode() {
        return playMode == PLAY_MODE_PTZ;
    }

    public boolean isDigitalZoomMode() {
        return playMode == PLAY_MODE_DIGITAL_ZOOM;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    /** Whether the PTZ overlay sits on the selected window. */
    public void setAttachPtzView(boolean attachPtzView) {
        this.attachPtzView = attachPtzView;
    }

    public PlayViewMode getPlayViewMode() {
        return playViewMode;
    }

    public void setPlayViewMode(PlayViewMode playViewMode) {
        this.playViewMode = playViewMode;
    }

    public boolean isAllStop() {
        return allStop;
    }

    public void setAllStop(boolean allStop) {
        this.allStop = allStop;
    }

    /** True while the windows are being laid out or dragged (play reports wait meanwhile). */
    public boolean isChangeWindow() {
        return changeWindow;
    }

    public void setChangeWindow(boolean changeWindow) {
        this.changeWindow = changeWindow;
    }

    // views of the windows

    public SparseArray<RelativeLayout> getPlayContainerArray() {
        return playContainerArray;
    }

    /** Per window: 0 no logo, 1 the logo, 2 the idle logo behind the video. */
    public SparseIntArray getWindowBgStateArray() {
        return windowBgStateArray;
    }

    public int getWindowBgState(int pos) {
        return windowBgStateArray.get(pos, 0);
    }

    public void putWindowBgState(int pos, int state) {
        windowBgStateArray.put(pos, state);
    }

    /** The state text each window shows last ("" or missing: none). */
    public SparseArray<String> getLastStateDesList() {
        return lastStateDesList;
    }

    public PlayCellLayout getPlayCellLayout(int pos) {
        if (pagedDragDropGrid == null || pos < 0) {
            return null;
        }
        View cell = pagedDragDropGrid.getChildAtPos(pos);
        return cell instanceof PlayCellLayout ? (PlayCellLayout) cell : null;
    }

    public MyGLSurfaceView getSvPlayView(int pos) {
        PlayCellLayout cell = getPlayCellLayout(pos);
        return cell == null ? null : cell.getSurfaceView();
    }

    /** The still picture of a window in picture playback, or null. */
    public ImageView getIvPlayView(int pos) {
        PlayCellLayout cell = getPlayCellLayout(pos);
        if (cell == null) {
            return null;
        }
        ViewGroup holder = cell.findViewById(R.id.rl);
        if (holder == null) {
            return null;
        }
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof ImageView) {
                return (ImageView) holder.getChildAt(i);
            }
        }
        return null;
    }

    /** Fits the window's still picture to the window again (after its size changed). */
    public void refreshAndAdapterIvPlayView(int pos) {
        ImageView imageView = getIvPlayView(pos);
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(lp);
        }
        imageView.setScaleType(playViewMode == PlayViewMode.TILE_MODE ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(View.VISIBLE);
    }

    private RelativeLayout container(int pos) {
        PlayCellLayout cell = getPlayCellLayout(pos);
        return cell == null ? null : (RelativeLayout) cell.getChildAt(0);
    }

    public void removeProgressBar(int pos) {
        RelativeLayout container = container(pos);
        if (container == null) {
            return;
        }
        View progressBar = container.findViewById(R.id.progressbarid);
        if (progressBar != null) {
            container.removeView(progressBar);
        }
    }

    /**
     * Shows the device's own recording in the window's corner (type -1: not recording).
     */
    public void updateDevRecordIcon(Context context, int pos, int recordType) {
        RelativeLayout container = container(pos);
        if (container == null || context == null) {
            return;
        }
        View icon = container.findViewById(R.id.play_dev_record_icon);
        if (recordType < 0) {
            if (icon != null) {
                container.removeView(icon);
            }
            return;
        }
        if (icon == null) {
            ImageView view = new ImageView(context);
            view.setId(R.id.play_dev_record_icon);
            view.setImageResource(R.drawable.play_selector_playback_btn_record_state_active);
            int size = (int) (16 * context.getResources().getDisplayMetrics().density);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            container.addView(view, lp);
        }
    }

    /** After the windows stopped: the per-window state texts and logos are worked out anew. */
    public void clearAllLayout() {
        lastStateDesList.clear();
        windowBgStateArray.clear();
    }

    /** Two windows were swapped by dragging: their cached views and texts go with them. */
    public void swapLayout(int from, int to) {
        RelativeLayout a = playContainerArray.get(from);
        RelativeLayout b = playContainerArray.get(to);
        playContainerArray.put(from, b);
        playContainerArray.put(to, a);
        String textA = lastStateDesList.get(from);
        String textB = lastStateDesList.get(to);
        lastStateDesList.put(from, textB);
        lastStateDesList.put(to, textA);
    }
}
