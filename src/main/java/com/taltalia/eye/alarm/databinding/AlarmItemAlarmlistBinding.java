/*
 * Binds one alarm list row layout. Inflate loads the row with attachToRoot false and passes the
 * result to bind, which resolves seven child views by id and builds the binding, or throws naming
 * the first id it cannot find. The root must be a RelativeLayout, and getRoot hands back that same
 * view for use as the row.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemAlarmlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox alarmIvSelectDelete;

  @NonNull
  public final ImageView imgItemAlarmSelect;

  @NonNull
  public final LinearLayout select;

  @NonNull
  public final TextView tvAlarmtype;

  @NonNull
  public final TextView tvChannelname;

  @NonNull
  public final TextView tvDevname;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so row bindings are created only through bind, after every lookup has returned
   * non-null.
   */
  private AlarmItemAlarmlistBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox alarmIvSelectDelete, @NonNull ImageView imgItemAlarmSelect,
      @NonNull LinearLayout select, @NonNull TextView tvAlarmtype, @NonNull TextView tvChannelname,
      @NonNull TextView tvDevname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.alarmIvSelectDelete = alarmIvSelectDelete;
    this.imgItemAlarmSelect = imgItemAlarmSelect;
    this.select = select;
    this.tvAlarmtype = tvAlarmtype;
    this.tvChannelname = tvChannelname;
    this.tvDevname = tvDevname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself rather than the parent; when
    // a parent is given, the inflater still applies that parent's layout params to the row.
    View root = inflater.inflate(R.layout.alarm_item_alarmlist, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemAlarmlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so if both select and tv_time were missing, only select
    // would be named in the exception.
    missingId: {
      id = R.id.alarm_iv_select_delete;
      CheckBox alarmIvSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (alarmIvSelectDelete == null) {
        break missingId;
      }

      id = R.id.img_item_alarm_select;
      ImageView imgItemAlarmSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlarmSelect == null) {
        break missingId;
      }

      id = R.id.select;
      LinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tv_alarmtype;
      TextView tvAlarmtype = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmtype == null) {
        break missingId;
      }

      id = R.id.tv_channelname;
      TextView tvChannelname = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelname == null) {
        break missingId;
      }

      id = R.id.tv_devname;
      TextView tvDevname = ViewBindings.findChildViewById(rootView, id);
      if (tvDevname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AlarmItemAlarmlistBinding((RelativeLayout) rootView, alarmIvSelectDelete,
          imgItemAlarmSelect, select, tvAlarmtype, tvChannelname, tvDevname, tvTime);
    }
    // id still holds the id whose lookup failed, since each check breaks right after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
