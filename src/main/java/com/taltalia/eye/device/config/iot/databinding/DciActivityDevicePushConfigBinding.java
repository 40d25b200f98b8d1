/*
 * Holds typed references to the push configuration layout: two checkboxes, a ConstraintLayout,
 * four text views and the included title bar. Both inflate overloads call bind, which looks the
 * views up in id order and fails on the first one that is absent. getRoot returns the LinearLayout
 * root that bind cast.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

/**
 * View references for R.layout.dci_activity_device_push_config, looked up once in bind.
 */
public final class DciActivityDevicePushConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPic;

  @NonNull
  public final CheckBox cbPushSwitch;

  @NonNull
  public final ConstraintLayout clView;

  /**
   * Typed as TextView, so whatever view carries ov_number_dropdown in the layout must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView ovNumberDropdown;

  /**
   * Binding of the included title layout, not a view; it is built from the include's root.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAlarmTimeConfig;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEventType;

  private DciActivityDevicePushConfigBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPic,
      @NonNull CheckBox cbPushSwitch,
      @NonNull ConstraintLayout clView,
      @NonNull TextView ovNumberDropdown,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvAlarmTimeConfig,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvEventType) {
    this.rootView = rootView;
    this.cbPic = cbPic;
    this.cbPushSwitch = cbPushSwitch;
    this.clView = clView;
    this.ovNumberDropdown = ovNumberDropdown;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAlarmTimeConfig = tvAlarmTimeConfig;
    this.tvDeviceName = tvDeviceName;
    this.tvEventType = tvEventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root keeps parent-derived layout params, and bind is given
    // the root itself.
    View root = inflater.inflate(R.layout.dci_activity_device_push_config, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Each step sets id, looks the view up and breaks on null. If cb_pic is present but
    // cb_push_switch is not, the message names cb_push_switch and nothing after it is checked.
    missingId: {
      id = R.id.cb_pic;
      CheckBox cbPic = ViewBindings.findChildViewById(rootView, id);
      if (cbPic == null) {
        break missingId;
      }

      id = R.id.cb_push_switch;
      CheckBox cbPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbPushSwitch == null) {
        break missingId;
      }

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.ov_number_dropdown;
      // The generic lookup casts to the declared type at this assignment. A view of another kind
      // under this id throws ClassCastException rather than taking the missing-view path.
      TextView ovNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ovNumberDropdown == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is bound here, in the middle of the sequence, so it is bound before
      // tv_alarm_time_config and the remaining ids are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_alarm_time_config;
      TextView tvAlarmTimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTimeConfig == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DciActivityDevicePushConfigBinding((LinearLayout) rootView, cbPic, cbPushSwitch, clView, ovNumberDropdown, binding_publicoTitlebar, tvAlarmTimeConfig, tvDeviceName, tvEventType);
    }
    // Only a break reaches this line; getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
