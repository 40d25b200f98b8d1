/*
 * Binds the item_alarm_subset_view layout, whose root view is itself a CheckBox, so getRoot and
 * cbPush return the same view. Callers either inflate the layout or bind an existing view, then
 * use cbPush.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.alarm.R;

public final class ItemAlarmSubsetViewBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbPush;

  private ItemAlarmSubsetViewBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox cbPush) {
    this.rootView = rootView;
    this.cbPush = cbPush;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmSubsetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmSubsetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params, and it is
    // attached by addView only when asked. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_alarm_subset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmSubsetViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child to look up: the root is cast to CheckBox, which throws ClassCastException
    // if bind is given any other view type.
    CheckBox cbPush = (CheckBox) rootView;

    return new ItemAlarmSubsetViewBinding((CheckBox) rootView, cbPush);
  }
}
