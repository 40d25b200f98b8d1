/*
 * Text field whose end icon clears the input; set after the base constructor, so it replaces any
 * endIcon given in XML, and clearing passes through any registered change listeners.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taltalia.core.R;

public class MyClearEditView extends MyCheckEditView {
    public MyClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setEndIcon(R.drawable.account_delete);
        setEndClickListener(v -> {
            getEtInput().setText("");
        });
    }

}
