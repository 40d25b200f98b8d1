/*
 * Binds the device control screen, which has a reboot button, an included network retry layout,
 * three option rows and a scroll view, all under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind. bind checks every required id in order, wraps the included
 * layout in its own binding, and passes everything to the private constructor. Any absent view
 * stops binding with a NullPointerException naming that id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ActivityDeviceControlVBinding implements ViewBinding {
  /**
   * Root is typed as ConstraintLayout, matching the cast in bind. A layout whose root element
   * differs fails when bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btReboot;

  /**
   * Binding object for the included retry layout, not a plain view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovIpAddress;

  @NonNull
  public final MyOptionView ovIpAddress2;

  @NonNull
  public final MyOptionView ovTimeConfig;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private. Each instance is built by bind after every reference has passed its null check.
   */
  private ActivityDeviceControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btReboot, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovIpAddress, @NonNull MyOptionView ovIpAddress2,
      @NonNull MyOptionView ovTimeConfig, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovIpAddress = ovIpAddress;
    this.ovIpAddress2 = ovIpAddress2;
    this.ovTimeConfig = ovTimeConfig;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching means bind gets the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_device_control_v, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks start with bt_reboot, so if several ids are absent, the reboot button is reported ahead
   * of the others.
   */
  @NonNull
  public static ActivityDeviceControlVBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_reboot;
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included retry layout is bound before ov_ip_address is looked up. A missing view
      // inside the include therefore throws from DeviceRetryViewBinding.bind before the later
      // option rows are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_ip_address;
      MyOptionView ovIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress == null) {
        break missingId;
      }

      id = R.id.ov_ip_address2;
      MyOptionView ovIpAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress2 == null) {
        break missingId;
      }

      id = R.id.ov_time_config;
      MyOptionView ovTimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovTimeConfig == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Runs after all six lookups succeed. A root that is not a ConstraintLayout then throws
      // ClassCastException.
      return new ActivityDeviceControlVBinding((ConstraintLayout) rootView, btReboot,
          binding_clNetworkUnavailable, ovIpAddress, ovIpAddress2, ovTimeConfig, scrollView);
    }
    // For example, a missing scroll_view leaves id at R.id.scroll_view, giving a message that ends
    // in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
