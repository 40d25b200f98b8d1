/*
 * Holds references to a Wi-Fi settings layout: an included title bar, a tv_wifi_current TextView,
 * a RecyclerView list and an included retry view, inside a LinearLayout root. Two of the four
 * children are included layouts, so bind wraps each found view in its own nested binding. Lookups
 * start with the title bar and stop at the first missing id, which bind reports in a
 * NullPointerException.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

/**
 * View references for R.layout.dci_activity_device_config_wifi, looked up once in bind.
 */
public final class DciActivityDeviceConfigWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvWifiCurrent;

  @NonNull
  public final RecyclerView rvWifi;

  /**
   * Nested binding over the cl_network_unavailable view rather than the view itself.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  private DciActivityDeviceConfigWifiBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvWifiCurrent,
      @NonNull RecyclerView rvWifi,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvWifiCurrent = tvWifiCurrent;
    this.rvWifi = rvWifi;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation and is only added to when attachToParent is
   * true, which then needs it non-null.
   */
  @NonNull
  public static DciActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dci_activity_device_config_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Unlike the other lookups in these bindings, the title bar here is bound before the plain
      // views, so its nested binding exists before tv_wifi_current is checked.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_wifi_current;
      TextView tvWifiCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiCurrent == null) {
        break missingId;
      }

      id = R.id.rv_wifi;
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry view's nested binding is built last, just before construction.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      // Both nested bindings, not their root views, are passed to the constructor.
      return new DciActivityDeviceConfigWifiBinding((LinearLayout) rootView, binding_publicoTitlebar, tvWifiCurrent, rvWifi, binding_clNetworkUnavailable);
    }
    // id is whichever of publico_titlebar, tv_wifi_current, rv_wifi or cl_network_unavailable
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
