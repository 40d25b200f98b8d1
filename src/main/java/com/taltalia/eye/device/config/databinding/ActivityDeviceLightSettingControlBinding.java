/*
 * Holds typed references into the light-setting screen layout: an included retry panel, a
 * MyOptionView and an included title bar, all under a ConstraintLayout root. Both inflate methods
 * build the view tree and hand its root to bind, which also accepts a tree built elsewhere. bind
 * finds each required child by id. It then either returns a filled holder or throws, naming the
 * first id it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ActivityDeviceLightSettingControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovSettingLight;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceLightSettingControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovSettingLight,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovSettingLight = ovSettingLight;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it without
    // attaching the root. Attaching happens just below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_device_light_setting_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it holding the first
    // required id not found. The checks run in the order retry panel, option view, title bar.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_setting_light;
      MyOptionView ovSettingLight = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLight == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Throws ClassCastException if rootView is not a ConstraintLayout, since no lookup checks
      // the root's own type.
      return new ActivityDeviceLightSettingControlBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovSettingLight, binding_publicoTitlebar);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
