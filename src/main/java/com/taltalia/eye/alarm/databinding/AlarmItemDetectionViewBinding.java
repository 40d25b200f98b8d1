/*
 * Binds a layout whose root is itself the only bound view. Bind casts the root to TextView and
 * stores it twice, as rootView for getRoot and as tvType, so both names refer to the same object
 * and no child lookup can fail.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.alarm.R;

public final class AlarmItemDetectionViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvType;

  private AlarmItemDetectionViewBinding(@NonNull TextView rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemDetectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemDetectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_item_detection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemDetectionViewBinding bind(@NonNull View rootView) {
    // The only checked failure here is a null root, reported with the parameter name; a root that
    // is not a TextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvType = (TextView) rootView;

    return new AlarmItemDetectionViewBinding((TextView) rootView, tvType);
  }
}
