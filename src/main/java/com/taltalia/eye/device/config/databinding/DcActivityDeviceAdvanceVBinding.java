/*
 * Gives typed access to the views of R.layout.dc_activity_device_advance_v. It covers two included
 * layouts, the title bar and cl_network_unavailable, each wrapped in its own binding, plus three
 * MyOptionView rows and the bt_time_sync button. inflate creates the root unattached, adds it to
 * the parent only when attachToParent is true, and hands it to bind. bind finds the six views in a
 * fixed order and throws on the first one absent, so every instance has all its fields set.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View references for R.layout.dc_activity_device_advance_v, looked up once in bind.
 */
public final class DcActivityDeviceAdvanceVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyOptionView ovWifi;

  @NonNull
  public final MyOptionView ovTipSound;

  @NonNull
  public final MyOptionView ovVolume;

  @NonNull
  public final Button btTimeSync;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DcActivityDeviceAdvanceVBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull MyOptionView ovWifi,
      @NonNull MyOptionView ovTipSound,
      @NonNull MyOptionView ovVolume,
      @NonNull Button btTimeSync,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.ovWifi = ovWifi;
    this.ovTipSound = ovTipSound;
    this.ovVolume = ovVolume;
    this.btTimeSync = btTimeSync;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAdvanceVBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAdvanceVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the addView below attaches it when asked, and the root returned
    // is the layout's own.
    View root = inflater.inflate(R.layout.dc_activity_device_advance_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAdvanceVBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in field order. The first null leaves the block with id set to that view, so
    // only the first missing view is reported, even if later ones are absent too.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is kept as its own binding class rather than as a plain View.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.ov_wifi;
      MyOptionView ovWifi = ViewBindings.findChildViewById(rootView, id);
      if (ovWifi == null) {
        break missingId;
      }

      id = R.id.ov_tip_sound;
      MyOptionView ovTipSound = ViewBindings.findChildViewById(rootView, id);
      if (ovTipSound == null) {
        break missingId;
      }

      id = R.id.ov_volume;
      MyOptionView ovVolume = ViewBindings.findChildViewById(rootView, id);
      if (ovVolume == null) {
        break missingId;
      }

      id = R.id.bt_time_sync;
      Button btTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (btTimeSync == null) {
        break missingId;
      }

      // This is also an included layout: it is found as a plain View and then wrapped in
      // DeviceRetryViewBinding.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      // Reached only when all six lookups succeeded. The root must itself be a LinearLayout for
      // this cast.
      return new DcActivityDeviceAdvanceVBinding((LinearLayout) rootView, binding_publicoTitlebar, ovWifi, ovTipSound, ovVolume, btTimeSync, binding_clNetworkUnavailable);
    }
    // The resource name of the first missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
