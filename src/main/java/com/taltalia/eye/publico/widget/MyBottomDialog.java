/*
 * Builds a white bottom sheet in code, with a centred title over a radio group, and turns a tap on
 * a choice into a zero-based index for the listener before it closes the dialog. setData rebuilds
 * the buttons and checks the current one while a flag stops that setup from counting as a pick.
 */
package com.taltalia.eye.publico.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Bottom dialog with a title and one choice out of a few. Picking a choice reports its index and
 * closes the dialog.
 */
public class MyBottomDialog extends Dialog {

    public interface OnSelectListener {
        /**
         * state is the zero-based index of the picked choice, which is the row id minus one.
         */
        void onSelect(int state);
    }

    private final TextView tvTitle;
    private final RadioGroup group;
    private OnSelectListener listener;
    /**
     * True only inside setData, so the check changes made there reach no listener and do not
     * dismiss.
     */
    private boolean filling;

    public MyBottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding of 16 dp in pixels, e.g. 32 px at a density of 2.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);
        group = new RadioGroup(context);
        root.addView(group);
        setContentView(root);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // clearCheck reports -1, and setData's own check runs while filling is set, so both
            // are skipped. Tapping the row that is already checked changes nothing, so it neither
            // reports nor closes.
            if (filling || checkedId == -1) return;
            if (listener != null) listener.onSelect(checkedId - 1);
            dismiss();
        });

        // The window is set up after setContentView. A transparent background and full width make
        // the white root span the bottom edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitleInfo(String title) {
        tvTitle.setText(title);
    }

    /**
     * The choices and the index checked now; row ids are index + 1, as 0 is no id.
     */
    public void setData(String[] items, int selected) {
        // Example: items {A, B, C} with selected 1 give ids 1, 2 and 3 and check id 2. A later tap
        // on C reports 3 - 1 = 2.
        filling = true;
        group.clearCheck();
        group.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            RadioButton rb = new RadioButton(getContext());
            rb.setId(i + 1);
            rb.setText(items[i]);
            group.addView(rb);
        }
        group.check(selected + 1);
        filling = false;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
