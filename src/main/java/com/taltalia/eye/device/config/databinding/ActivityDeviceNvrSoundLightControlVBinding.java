/*
 * Holds typed references into the NVR sound-and-light control layout: an included retry panel, a
 * RecyclerView and an included title bar, all under a ConstraintLayout root. Both inflate
 * overloads create the tree and pass its root to bind. bind resolves the three required ids in
 * order and either builds the holder or throws for the first one missing.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceNvrSoundLightControlVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final RecyclerView deviceElvChannelList;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceNvrSoundLightControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull RecyclerView deviceElvChannelList,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.deviceElvChannelList = deviceElvChannelList;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout params. If attaching is asked for, it happens through the addView below.
    View root = inflater.inflate(R.layout.activity_device_nvr_sound_light_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing view a single exit. Breaking out skips the return and
    // falls through to the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.device_elv_channel_list;
      // The generic lookup is assigned straight to RecyclerView. A view of another type under this
      // id therefore throws ClassCastException here rather than reaching the null check.
      RecyclerView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new ActivityDeviceNvrSoundLightControlVBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, deviceElvChannelList, binding_publicoTitlebar);
    }
    // Example: if only publico_titlebar is absent, the first two lookups succeed and id ends on
    // R.id.publico_titlebar. Its resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
