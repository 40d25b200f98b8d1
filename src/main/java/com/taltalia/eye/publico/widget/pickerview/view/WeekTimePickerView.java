/*
 * Bottom dialog picking a yearly rule-based moment. The month, week and weekday lists come from
 * CustomPickerViewData; each becomes a label wheel whose value is a position in that list, next to
 * numeric hour and minute wheels. OK builds a WeekTimeBean from the beans at those positions and
 * the two numbers, then dismisses. setWeekTime moves the wheels back using each bean's index
 * field.
 */
package com.taltalia.eye.publico.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.taltalia.eye.publico.widget.pickerview.bean.MonthBean;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekBean;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekdayBean;
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData;
import com.taltalia.eye.publico.widget.timepicker.CustomNumberPicker;

import java.util.List;

/**
 * Bottom picker of a rule-based moment: month, week of the month, day of the week, hour and
 * minute. Confirm reports it as a WeekTimeBean.
 */
public class WeekTimePickerView {

    public interface OnWeekTimeSelectListener {
        void onWeekTimeSelect(WeekTimeBean weekTime, View v);
    }

    private final Dialog dialog;
    /**
     * Kept so the positions read on OK map to the same beans whose labels were shown.
     */
    private final List<MonthBean> months;
    private final List<WeekBean> weeks;
    private final List<WeekdayBean> weekdays;
    private final NumberPicker monthWheel;
    private final NumberPicker weekWheel;
    private final NumberPicker weekdayWheel;
    private final CustomNumberPicker hourWheel;
    private final CustomNumberPicker minuteWheel;

    public WeekTimePickerView(Context context, OnWeekTimeSelectListener listener) {
        months = CustomPickerViewData.INSTANCE.getMonthItems(context);
        weeks = CustomPickerViewData.INSTANCE.getWeekItems(context);
        weekdays = CustomPickerViewData.INSTANCE.getWeekdayItems(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // LinearLayout defaults to horizontal, so cancel and OK sit side by side with equal
        // widths.
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad, pad, pad);
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setPadding(pad, pad, pad, pad);
        ok.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        monthWheel = wheel(context, names(months));
        weekWheel = wheel(context, names(weeks));
        weekdayWheel = wheel(context, names(weekdays));
        hourWheel = new CustomNumberPicker(context);
        hourWheel.setRange(0, 23);
        minuteWheel = new CustomNumberPicker(context);
        minuteWheel.setRange(0, 59);
        // Equal weights give five columns of the same width.
        for (NumberPicker p : new NumberPicker[]{monthWheel, weekWheel, weekdayWheel, hourWheel, minuteWheel}) {
            wheels.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            if (listener != null) {
                // Wheel values are list positions, so each get returns the bean whose label is on
                // show.
                listener.onWeekTimeSelect(new WeekTimeBean(months.get(monthWheel.getValue()),
                        weeks.get(weekWheel.getValue()), weekdays.get(weekdayWheel.getValue()),
                        hourWheel.getValue(), minuteWheel.getValue()), root);
            }
            dialog.dismiss();
        });
    }

    private static String[] names(List<?> items) {
        String[] names = new String[items.size()];
        // The beans' toString returns their display name.
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).toString();
        return names;
    }

    private static NumberPicker wheel(Context context, String[] labels) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(0);
        // An empty list gives a single-value wheel with no labels; otherwise there is one value
        // per label.
        p.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) p.setDisplayedValues(labels);
        // Keeps the wheel's text field from taking focus and opening the keyboard.
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return p;
    }

    public void setWeekTime(WeekTimeBean weekTime) {
        if (weekTime == null) return;
        // Uses each bean's index as the wheel value, so this matches only when index equals the
        // bean's position in its list.
        monthWheel.setValue(weekTime.getMonth().getIndex());
        weekWheel.setValue(weekTime.getWeek().getIndex());
        weekdayWheel.setValue(weekTime.getWeekday().getIndex());
        hourWheel.setValue(weekTime.getHour());
        minuteWheel.setValue(weekTime.getMinute());
    }

    public void show() {
        dialog.show();
    }
}
