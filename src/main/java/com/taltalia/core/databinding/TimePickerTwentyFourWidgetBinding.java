/*
 * Binds the time_picker_twenty_four_widget layout, a LinearLayout with two CustomNumberPicker
 * children, hour and minute. inflate builds the tree and hands it to bind, which requires both
 * pickers, hour first, and wraps them with the root in a holder.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timepicker.CustomNumberPicker;

public final class TimePickerTwentyFourWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNumberPicker hour;

  @NonNull
  public final CustomNumberPicker minute;

  private TimePickerTwentyFourWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNumberPicker hour, @NonNull CustomNumberPicker minute) {
    this.rootView = rootView;
    this.hour = hour;
    this.minute = minute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerTwentyFourWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerTwentyFourWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root; when attachToParent is true the root is added to
    // parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.time_picker_twenty_four_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerTwentyFourWidgetBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    missingId: {
      id = R.id.hour;
      // Found by searching beneath the root for id hour; if it is missing, minute is not searched
      // and the exception names hour.
      CustomNumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      CustomNumberPicker minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null, matching the @NonNull fields; the cast
      // fails if the layout's root is not a LinearLayout.
      return new TimePickerTwentyFourWidgetBinding((LinearLayout) rootView, hour, minute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
