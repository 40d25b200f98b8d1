/*
 * A thin gray horizontal rule sized for a LinearLayout.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Hairline divider between two entries of a bottom item popup.
 */
public class PopLineView extends View {
    public PopLineView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // Half a dp, never under 1 pixel: density 1 gives 1px and density 4 gives 2px.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density))));
    }
}
