/*
 * Binds the views of the alarm_activity_alarm_type layout, which has a LinearLayout root, a type
 * checkbox, an included title bar and a RecyclerView. inflate creates the view tree and delegates
 * to bind. bind resolves the children in order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmActivityAlarmTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAll;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * This is not a separate child: it refers to the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final RecyclerView rvView;

  private AlarmActivityAlarmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alarmCbTypeAll, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull LinearLayout rl, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.alarmCbTypeAll = alarmCbTypeAll;
    this.publicoTitlebar = publicoTitlebar;
    this.rl = rl;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivityAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivityAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, and the view is added to it
    // afterwards when requested. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alarm_activity_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivityAlarmTypeBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup jumps past the return to the error path, leaving id set to the view that
    // was missing.
    missingId: {
      id = R.id.alarm_cb_type_all;
      CheckBox alarmCbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAll == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Reuses the root as rl instead of searching for it, so no id check guards it.
      LinearLayout rl = (LinearLayout) rootView;

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      return new AlarmActivityAlarmTypeBinding((LinearLayout) rootView, alarmCbTypeAll,
          binding_publicoTitlebar, rl, rvView);
    }
    // The saved id is converted to its resource name for the message, e.g. a missing rv_view is
    // reported only after the checkbox and title bar were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
