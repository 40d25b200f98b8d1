package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * One play window. Its first child is the play container (a RelativeLayout) that the screens add
 * their state icons to; inside it sit the video holder (id rl) with the player's surface or a
 * still picture, and the name label (id device_name).
 */
public class PlayCellLayout extends FrameLayout {
    private final RelativeLayout playContainer;
    private final FrameLayout videoHolder;
    private MyGLSurfaceView surfaceView;

    public PlayCellLayout(Context context) {
        this(context, null);
    }

    public PlayCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int gap = Math.max(1, (int) density);
        setBackgroundColor(Color.DKGRAY);

        playContainer = new RelativeLayout(context);
        playContainer.setBackgroundColor(Color.BLACK);
        LayoutParams containerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerLp.setMargins(gap, gap, gap, gap);
        addView(playContainer, containerLp);

        videoHolder = new FrameLayout(context);
        videoHolder.setId(R.id.rl);
        playContainer.addView(videoHolder, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        TextView name = new TextView(context);
        name.setId(R.id.device_name);
        name.setTextColor(Color.WHITE);
        name.setSingleLine(true);
        name.setTextSize(12);
        int pad = (int) (4 * density);
        name.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams nameLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nameLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        playContainer.addView(name, nameLp);
    }

    /**
     * Puts the player's surface in the window, replacing a still picture if one is shown.
     */
    public void addSurfaceView(MyGLSurfaceView view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        videoHolder.removeAllViews();
        surfaceView = view;
        videoHolder.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public MyGLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void removeSurfaceView() {
        if (surfaceView != null) {
            videoHolder.removeView(surfaceView);
            surfaceView = null;
        }
    }

    /**
     * Shows a still picture (picture playback) in place of the surface.
     */
    public void addIvPlayView(ImageView imageView) {
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        removeSurfaceView();
        videoHolder.removeAllViews();
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        videoHolder.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Makes the container fill the cell again after the cell changed size (rotation, window
     * count).
     */
    public void refreshPlayCellLayoutParams(View container) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(lp);
        }
        container.requestLayout();
    }
}
