// Stand-in for Android-PickerView: a wheel adapter over a list.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /** Empty string outside the list, as the library's adapter does. */
    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : (T) "";
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
