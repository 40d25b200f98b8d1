/*
 * Holds typed references to the views of the alarm_activity_alarm_setting_detail layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order. If a child is absent, bind throws a NullPointerException naming the
 * first missing id. The included title bar is wrapped in its own PublicoIncludeTitleBinding, and
 * rl is the root itself rather than a child.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmActivityAlarmSettingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAll;

  @NonNull
  public final ListView alarmLvAlarmEvent;

  @NonNull
  public final CheckBox cbPush;

  @NonNull
  public final CheckBox cbPush1;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up an id.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final RecyclerView rvView;

  private AlarmActivityAlarmSettingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alarmCbTypeAll, @NonNull ListView alarmLvAlarmEvent,
      @NonNull CheckBox cbPush, @NonNull CheckBox cbPush1,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull LinearLayout rl,
      @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.alarmCbTypeAll = alarmCbTypeAll;
    this.alarmLvAlarmEvent = alarmLvAlarmEvent;
    this.cbPush = cbPush;
    this.cbPush1 = cbPush1;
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
  public static AlarmActivityAlarmSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout parameters.
    // When attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.alarm_activity_alarm_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the constructor call.
    missingId: {
      id = R.id.alarm_cb_type_all;
      CheckBox alarmCbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAll == null) {
        break missingId;
      }

      id = R.id.alarm_lv_alarm_event;
      ListView alarmLvAlarmEvent = ViewBindings.findChildViewById(rootView, id);
      if (alarmLvAlarmEvent == null) {
        break missingId;
      }

      id = R.id.cb_push;
      CheckBox cbPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPush == null) {
        break missingId;
      }

      id = R.id.cb_push1;
      CheckBox cbPush1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPush1 == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to its own binding class for its
      // inner views.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      LinearLayout rl = (LinearLayout) rootView;

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      return new AlarmActivityAlarmSettingDetailBinding((LinearLayout) rootView, alarmCbTypeAll,
          alarmLvAlarmEvent, cbPush, cbPush1, binding_publicoTitlebar, rl, rvView);
    }
    // This is reached only after a break. For example, if cb_push is absent, the two earlier
    // lookups have succeeded and id names cb_push in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
