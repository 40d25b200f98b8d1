/*
 * Binds the alarm_item_alarm_header layout, a LinearLayout root holding one TextView, to typed
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * header and throws if it is absent, so a built binding never holds null.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class AlarmItemAlarmHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  private AlarmItemAlarmHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemAlarmHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root comes back. attachToParent then
    // adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_item_alarm_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemAlarmHeaderBinding bind(@NonNull View rootView) {
    // The only required child. If it is absent, its numeric ID is turned into a package:id/entry
    // name for the exception message.
    int id = R.id.header;
    TextView header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a layout whose root is not a LinearLayout throws
    // ClassCastException here.
    return new AlarmItemAlarmHeaderBinding((LinearLayout) rootView, header);
  }
}
