// Stand-in for Android-PickerView: a one-wheel options picker in a dialog; confirming reports the index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final WheelView wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.wheel = new WheelView(context);
        this.wheel.setCyclic(false);
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        wheel.setAdapter(new ArrayWheelAdapter<>(this.items));
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    public void show() {
        if (wheel.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) wheel.getParent()).removeView(wheel);
        }
        // Shown as a platform AlertDialog with OK and Cancel buttons, where the library uses its
        // own popup with a title bar.
        new AlertDialog.Builder(context)
                .setView(wheel)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null && !items.isEmpty()) {
                        listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, wheel);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
