/*
 * Builds a white bottom sheet in code, with a list of item strings over a cancel row, and passes
 * the tapped row's position to the listener. Cancel dismisses by itself. An item tap does not, so
 * the owner closes the dialog in its handler.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Bottom sheet listing a few actions, with a cancel row under them. Picking an action reports its
 * index; the owner dismisses the dialog.
 */
public class ItemsDialog extends Dialog {

    public interface OnItemClickListener {
        /**
         * position is the zero-based index into the items array given to the constructor.
         */
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public ItemsDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView list = new ListView(context);
        // Each string is shown in the platform's one-line list row.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemClick(position);
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        int pad = (int) (14 * density);
        cancel.setPadding(pad, pad, pad, pad);
        // Cancel closes the dialog without reaching the listener.
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Bottom gravity, a transparent window background and full width make the sheet sit flush
        // along the bottom edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
