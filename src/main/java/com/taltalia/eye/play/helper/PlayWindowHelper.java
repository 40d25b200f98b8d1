package com.taltalia.eye.play.helper;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.lang.ref.WeakReference;

/**
 * Finding the views of a play window (its cell, its container for state icons, its video) and
 * adding or removing its icons.
 */
public class PlayWindowHelper {
    /** The talk icon of each window, so it can be taken away without the layout at hand. */
    private static final SparseArray<WeakReference<View>> talkIcons = new SparseArray<>();

    private PlayWindowHelper() {
    }

    public static boolean isPtzMode(PlayWindow playWindow) {
        return playWindow != null && playWindow.isPtzMode();
    }

    public static boolean isDigitalZoomMode(PlayWindow playWindow) {
        return playWindow != null && playWindow.isDigitalZoomMode();
    }

    /** Whether the window is on the page on show. */
    public static boolean isVisibleWindow(PlayWindow playWindow, int pos) {
        return playWindow != null && pos >= playWindow.getFirstVisibleWindowPosition()
                && pos <= playWindow.getLastVisibleWindowPosition();
    }

    public static PlayCellLayout getPlayCell(int pos, PlayWindow playWindow) {
        return playWindow == null ? null : playWindow.getPlayCellLayout(pos);
    }

    /** The container the state icons go in (the cell's first child). */
    public static RelativeLayout getPlayContainer(int pos, PlayWindow playWindow) {
        PlayCellLayout cell = getPlayCell(pos, playWindow);
        return cell == null ? null : (RelativeLayout) cell.getChildAt(0);
    }

    public static MyGLSurfaceView getSvPlayView(int pos, PlayWindow playWindow) {
        PlayCellLayout cell = getPlayCell(pos, playWindow);
        return cell == null ? null : cell.getSurfaceView();
    }

    public static void removeSvPlayView1(int pos, PlayWindow playWindow) {
        PlayCellLayout cell = getPlayCell(pos, playWindow);
        if (cell != null) {
            cell.removeSurfaceView();
        }
    }

    /**
     * Fits the window's video (a still picture, or the player's view) to the window again; the
     * still picture is returned, null when there is none.
     */
    public static ImageView setIvPlayView(int pos, PlayWindow playWindow) {
        if (playWindow == null) {
            return null;
        }
        playWindow.refreshAndAdapterIvPlayView(pos);
        MyGLSurfaceView surfaceView = getSvPlayView(pos, playWindow);
        if (surfaceView != null) {
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                surfaceView.setLayoutParams(lp);
            }
        }
        return playWindow.getIvPlayView(pos);
    }

    /** Reads every window's container from the grid again. */
    public static void refreshPlayContainerList(PlayWindow playWindow) {
        if (playWindow == null || playWindow.getPagedDragDropGrid() == null) {
            return;
        }
        playWindow.getPlayContainerArray().clear();
        for (int pos = 0; ; pos++) {
            PlayCellLayout cell = playWindow.getPlayCellLayout(pos);
            if (cell == null) {
                break;
            }
            playWindow.getPlayContainerArray().put(pos, (RelativeLayout) cell.getChildAt(0));
        }
    }

    /**
     * Layout of a state icon (add, refresh, progress) in the middle of the window; smaller with
     * more windows on a page.
     */
    public static RelativeLayout.LayoutParams createPlayStateIconLayoutParams(Context context, PlayWindow playWindow) {
        int windowNum = playWindow == null ? 1 : Math.max(1, playWindow.getWindowNum());
        int side = (int) Math.ceil(Math.sqrt(windowNum));
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (Math.max(20, 48 / side) * density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    private static RelativeLayout.LayoutParams cornerIcon(Context context, int verb) {
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(verb);
        int margin = size / 4;
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    /** The window records on the phone: a record mark at its top right. */
    public static void addRecordIcon(Activity activity, int pos, PlayWindow playWindow) {
        RelativeLayout container = getPlayContainer(pos, playWindow);
        if (container == null || activity == null || container.findViewById(R.id.play_record_icon) != null) {
            return;
        }
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.play_record_icon);
        icon.setImageResource(R.drawable.play_preview_record);
        container.addView(icon, cornerIcon(activity, RelativeLayout.ALIGN_PARENT_END));
    }

    public static void removeRecordIcon(int pos, PlayWindow playWindow) {
        RelativeLayout container = getPlayContainer(pos, playWindow);
        if (container == null) {
            return;
        }
        View icon = container.findViewById(R.id.play_record_icon);
        if (icon != null) {
            container.removeView(icon);
        }
    }

    /** The window talks: a talk mark at its top left. */
    public static void addTalkTimerIcon(int pos, PlayWindow playWindow) {
        RelativeLayout container = getPlayContainer(pos, playWindow);
        if (container == null || container.findViewById(R.id.play_talk_icon) != null) {
            return;
        }
        ImageView icon = new ImageView(container.getContext());
        icon.setId(R.id.play_talk_icon);
        icon.setImageResource(R.drawable.play_preview_talk);
        container.addView(icon, cornerIcon(container.getContext(), RelativeLayout.ALIGN_PARENT_START));
        talkIcons.put(pos, new WeakReference<>(icon));
    }

    /**
     * Takes the window's talk mark away; keep leaves it when the talk goes on.
     */
    public static void removeTalkTimeIcon(int pos, boolean keep) {
        if (keep) {
            return;
        }
        WeakReference<View> ref = talkIcons.get(pos);
        talkIcons.remove(pos);
        View icon = ref == null ? null : ref.get();
        if (icon != null && icon.getParent() instanceof ViewGroup) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }
}
