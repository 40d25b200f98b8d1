/*
 * Caps the height by replacing the measure spec: the list measures its items as usual but may take
 * at most maxHeight pixels, and RecyclerView scrolls whatever does not fit.
 */
package com.taltalia.core.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.R;

/**
 * RecyclerView that grows with its items up to maxHeight and scrolls beyond it (drop-down
 * lists under an input).
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight,
                (int) (200 * getResources().getDisplayMetrics().density));
        ta.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // AT_MOST replaces the parent's spec, so the cap holds even where the parent set an
            // exact or larger height; a maxHeight of 0 or less keeps the parent's spec.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
