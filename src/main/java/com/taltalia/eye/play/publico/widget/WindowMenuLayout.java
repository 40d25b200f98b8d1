package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

/**
 * Small strip over the top-right of the play grid, shown while one window plays: shows "REC" while
 * the window records and "MIC" while it talks, and offers PTZ for it (the PTZ button stays here
 * unless AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM moves it to the bottom bar). PreviewLayout places it;
 * the preview screen drives it through getOperationListener.
 */
public class WindowMenuLayout extends LinearLayout {
    private final TextView tvRecord;
    private final TextView tvTalk;
    private PreviewFragmentQv parent;

    private final SimpleOperationListener operationListener = new SimpleOperationListener() {
        @Override
        public void operateRecord(boolean isRecord) {
            tvRecord.setVisibility(isRecord ? VISIBLE : GONE);
        }

        @Override
        public void operateMic(boolean isTalking) {
            tvTalk.setVisibility(isTalking ? VISIBLE : GONE);
        }
    };

    public WindowMenuLayout(Context context) {
        this(context, null);
    }

    public WindowMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvRecord = badge(context, "REC", Color.RED);
        tvTalk = badge(context, "MIC", 0xFF1E88E5);
        addView(tvRecord);
        addView(tvTalk);
        ImageView ptz = new ImageView(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        ptz.setImageResource(android.R.drawable.ic_menu_compass);
        ptz.setContentDescription("PTZ");
        // the bottom bar's PTZ button does the work, wherever the button shows
        ptz.setOnClickListener(v -> {
            if (parent != null) {
                parent.getBottomMenu().menuBinding.menuPtz1.callOnClick();
            }
        });
        ptz.setVisibility(AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM ? GONE : VISIBLE);
        addView(ptz, new LayoutParams(size, size));
    }

    private TextView badge(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(color);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setVisibility(GONE);
        return tv;
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        this.parent = fragment;
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }
}
