package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

/**
 * Small status strip over the top-right of the play grid: shows "REC" while the current window
 * records and "MIC" while it talks. PreviewLayout places it; the preview screen drives it through
 * getOperationListener.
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
