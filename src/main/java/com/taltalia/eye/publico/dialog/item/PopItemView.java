/*
 * Shows one action of the bottom popup list as a centered text row. A tap runs the action's
 * callback and then closes the owning window. The constructor picks the text color and background
 * from the action's style. Title rows use the title bar color with white text and get no click
 * listener; Cancel rows use bold dark text, Warning rows a warning color, and every other row dark
 * text over a pressed-state selector. Text comes from the action's resource id when it is
 * non-zero, otherwise from its plain string.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltalia.core.R;

public class PopItemView extends AppCompatTextView implements View.OnClickListener {

    private final PopItemAction mPopItemAction;
    private final BottomItemPopupWindow mPopWindow;

    public PopItemView(Context context, PopItemAction popItemAction, BottomItemPopupWindow popWindow) {
        super(context);
        mPopItemAction = popItemAction;
        mPopWindow = popWindow;
        int padding = getResources().getDimensionPixelOffset(R.dimen.pop_item_padding);
        setPadding(padding, padding, padding, padding);
        // Full width and content height; BottomItemPopupWindow reads these params back to add a
        // top margin to Cancel rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        // Defaults used when no Title style overrides them, including when popItemAction is null.
        boolean needClick = true;
        int bgResId = R.drawable.publico_selector_item_press_bg;

        if (popItemAction != null) {
            switch (popItemAction.getStyle()) {
                case Title:
                    needClick = false;
                    bgResId = R.color.public_titlebar_bg;
                    setTextColor(getResources().getColor(R.color.white));
                    break;
                case Cancel:
                    setTextColor(getResources().getColor(R.color.public_text_dark));
                    getPaint().setFakeBoldText(true);
                    break;
                case Warning:
                    setTextColor(getResources().getColor(R.color.pop_item_text_warning_color));
                    break;
                default:
                    setTextColor(getResources().getColor(R.color.public_text_dark));
                    break;
            }

            // A resource id of 0 means none is set, so the plain text is used instead.
            if (popItemAction.getTextResId() != 0) {
                setText(popItemAction.getTextResId());
            } else {
                setText(popItemAction.getText());
            }
        }

        setBackgroundResource(bgResId);
        setGravity(Gravity.CENTER);
        if (needClick) {
            setClickable(true);
            setOnClickListener(PopItemView.this);
        }
        // The size is set in pixels because the dimension is already resolved to pixels, which
        // avoids scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.pop_item_text_size));
    }

    /**
     * Attached only to non-Title rows; the action runs before the window is dismissed.
     */
    @Override
    public void onClick(View v) {
        mPopItemAction.onClick();
        mPopWindow.dismiss();
    }
}
