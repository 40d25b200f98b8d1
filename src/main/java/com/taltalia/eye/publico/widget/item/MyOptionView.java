/*
 * Builds its row in code as a horizontal line of views: a start icon, a weighted column with the
 * name and sub name, an end text, an end icon, an arrow and a switch. It reads starting values
 * from the MyOptionView attributes. The sub name and both icons hide when they are empty or zero.
 * The switch cannot be clicked or focused, so taps reach the row's click listener and the screen
 * calls setSwitchStatus to show the new state. setSwitchStatus and setCheckStatus reuse the end
 * slots, so they hide the arrow or replace the end icon.
 */
package com.taltalia.eye.publico.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.taltalia.core.R;

/**
 * One row of a settings list: an optional icon, the name with an optional sub name under it, an
 * end text, an end icon, and either an arrow or a switch at the end. The switch only shows the
 * state: the row takes the click and the screen sets switchStatus itself.
 */
public class MyOptionView extends LinearLayout {

    /**
     * Check mark at the end of a choice row: normal shows none, half shows the mark.
     */
    public enum CheckState {
        /**
         * half is the only state that shows a mark, and it does so through the end icon slot.
         */
        normal, half
    }

    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvSubName;
    private final TextView tvEnd;
    private final ImageView ivEnd;
    private final ImageView ivArrow;
    private final SwitchCompat swEnd;

    public MyOptionView(Context context) {
        this(context, null);
    }

    public MyOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        setPadding(pad, (int) (12 * density), pad, (int) (12 * density));
        // Sizes are dp converted to pixels, e.g. 16 dp is 32 px at density 2.
        setMinimumHeight((int) (52 * density));

        ivIcon = new ImageView(context);
        ivIcon.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams((int) (24 * density), (int) (24 * density));
        iconLp.setMarginEnd((int) (12 * density));
        addView(ivIcon, iconLp);

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setTextColor(Color.rgb(38, 38, 38));
        tvSubName = new TextView(context);
        tvSubName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvSubName.setTextColor(Color.GRAY);
        tvSubName.setSingleLine(true);
        tvSubName.setEllipsize(TextUtils.TruncateAt.END);
        tvSubName.setVisibility(GONE);
        names.addView(tvName);
        names.addView(tvSubName);
        // Width 0 with weight 1 gives the names the leftover space, which pushes the views after
        // them to the end edge.
        addView(names, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvEnd = new TextView(context);
        tvEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEnd.setTextColor(Color.GRAY);
        tvEnd.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvEnd.setMaxLines(1);
        tvEnd.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams endLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        endLp.setMarginStart((int) (8 * density));
        addView(tvEnd, endLp);

        ivEnd = new ImageView(context);
        ivEnd.setVisibility(GONE);
        LayoutParams endIconLp = new LayoutParams((int) (24 * density), (int) (24 * density));
        endIconLp.setMarginStart((int) (8 * density));
        addView(ivEnd, endIconLp);

        ivArrow = new ImageView(context);
        ivArrow.setImageResource(android.R.drawable.arrow_down_float);
        // Turning the down arrow a quarter turn anticlockwise makes it point toward the end.
        ivArrow.setRotation(-90);
        addView(ivArrow, new LayoutParams((int) (16 * density), (int) (16 * density)));

        swEnd = new SwitchCompat(context);
        // Not clickable or focusable, so the switch never toggles itself and the row gets the tap.
        swEnd.setClickable(false);
        swEnd.setFocusable(false);
        swEnd.setVisibility(GONE);
        addView(swEnd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyOptionView);
        setName(ta.getString(R.styleable.MyOptionView_ov_name));
        setSubName(ta.getString(R.styleable.MyOptionView_ov_subName));
        setNameEnd(ta.getString(R.styleable.MyOptionView_ov_nameEnd));
        int icon = ta.getResourceId(R.styleable.MyOptionView_ov_icon, 0);
        boolean showSwitch = ta.getBoolean(R.styleable.MyOptionView_ov_showSwitch, false);
        // The arrow is shown by default only when the switch is not requested.
        boolean showArrow = ta.getBoolean(R.styleable.MyOptionView_ov_showArrow, !showSwitch);
        // The array is recycled once its values are read; the setters below do not need it.
        ta.recycle();
        setIcon(icon);
        swEnd.setVisibility(showSwitch ? VISIBLE : GONE);
        setShowArrow(showArrow);
    }

    public String getName() {
        return tvName.getText().toString();
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setName(@StringRes int resId) {
        tvName.setText(resId);
    }

    public String getNameEnd() {
        return tvEnd.getText().toString();
    }

    public void setNameEnd(String nameEnd) {
        tvEnd.setText(nameEnd);
    }

    public void setNameEnd(@StringRes int resId) {
        tvEnd.setText(resId);
    }

    /**
     * The sub name under the name; an empty one hides the line.
     */
    public String getSubName() {
        return tvSubName.getText().toString();
    }

    public void setSubName(String subName) {
        tvSubName.setText(subName);
        // TextUtils.isEmpty treats null like an empty text, so a missing attribute leaves the line
        // hidden.
        tvSubName.setVisibility(TextUtils.isEmpty(subName) ? GONE : VISIBLE);
    }

    public void setSubName(@StringRes int resId) {
        // Resolves the string first so the same hide rule applies.
        setSubName(getContext().getString(resId));
    }

    public TextView getSubTextView() {
        return tvSubName;
    }

    public TextView getTvEnd() {
        return tvEnd;
    }

    /**
     * Colour resource of the name, e.g. grey while the row is disabled.
     */
    public void setNameColor(int colorRes) {
        // Takes a colour resource id, not a colour value; ContextCompat resolves it to the colour.
        tvName.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setEndNameColor(int colorRes) {
        tvEnd.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Start icon; 0 removes it.
     */
    public void setIcon(int resId) {
        if (resId == 0) {
            ivIcon.setImageDrawable(null);
            ivIcon.setVisibility(GONE);
        } else {
            ivIcon.setImageResource(resId);
            ivIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * End icon, shown before the arrow; 0 removes it.
     */
    public void setEndIcon(int resId) {
        // ContextCompat loads the drawable. 0 becomes null, which hides the view.
        setEndIcon(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setEndIcon(Drawable drawable) {
        ivEnd.setImageDrawable(drawable);
        ivEnd.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setShowArrow(boolean show) {
        ivArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean getSwitchStatus() {
        return swEnd.isChecked();
    }

    public void setSwitchStatus(boolean on) {
        // Shows the switch and hides the arrow, so a row built with an arrow becomes a switch row
        // on the first call.
        swEnd.setVisibility(VISIBLE);
        ivArrow.setVisibility(GONE);
        swEnd.setChecked(on);
    }

    public void setCheckStatus(CheckState state) {
        // Uses the end icon slot, so it replaces any end icon already set; normal clears it.
        setEndIcon(state == CheckState.half ? android.R.drawable.checkbox_on_background : 0);
    }

    public void setClickListener(View.OnClickListener listener) {
        // Same as setOnClickListener on the row. The whole row, switch included, is the tap
        // target.
        setOnClickListener(listener);
    }
}
