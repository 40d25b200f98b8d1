/*
 * Binds the alarm-config list layout, whose two required children are the included title bar, kept
 * as a nested binding, and a RecyclerView. inflate funnels into bind, which finds both or throws
 * an exception naming the missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.device_activity_alarm_config_v, looked up once in bind.
 */
public final class DeviceActivityAlarmConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  private DeviceActivityAlarmConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so no addView call is made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_alarm_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root even when it was attached; the inflater was told not to
    // attach, and would otherwise have returned the parent.
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, so anything the nested bind throws escapes before
      // rv_list is looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Looked up second, so if both ids are absent only publico_titlebar is reported.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DeviceActivityAlarmConfigVBinding((LinearLayout) rootView, binding_publicoTitlebar, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
