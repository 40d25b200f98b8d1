/*
 * Holds typed references into the NVR light-setting layout, all under a ConstraintLayout root: an
 * included retry panel, two guidelines, a RecyclerView, an included empty-data layout and an
 * included title bar. The inflate overloads create the tree and delegate to bind. bind walks the
 * six required ids in field order and stops at the first one missing. Included layouts are wrapped
 * in their own binding objects during that walk, so callers reach their inner views through those
 * fields.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.ItemEmptyDataBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceNvrLightSettingControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final Guideline dcGuideline4;

  @NonNull
  public final Guideline dcGuideline5;

  @NonNull
  public final RecyclerView deviceElvChannelList;

  /**
   * Binding of the included layout found under id error, exposed as a binding object rather than a
   * bare View.
   */
  @NonNull
  public final ItemEmptyDataBinding error;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceNvrLightSettingControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull Guideline dcGuideline4,
      @NonNull Guideline dcGuideline5, @NonNull RecyclerView deviceElvChannelList,
      @NonNull ItemEmptyDataBinding error, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.dcGuideline4 = dcGuideline4;
    this.dcGuideline5 = dcGuideline5;
    this.deviceElvChannelList = deviceElvChannelList;
    this.error = error;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNvrLightSettingControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNvrLightSettingControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflated root, but attaching is left to the check
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_nvr_light_setting_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNvrLightSettingControlBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out leaves id on the view that was
    // absent. Example: if the retry panel and both guidelines are found but
    // device_elv_channel_list is not, the three earlier results are dropped and the message names
    // that list.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, so any failure inside
      // DeviceRetryViewBinding.bind surfaces before the later ids are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.dc_guideline4;
      Guideline dcGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline4 == null) {
        break missingId;
      }

      id = R.id.dc_guideline5;
      Guideline dcGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline5 == null) {
        break missingId;
      }

      id = R.id.device_elv_channel_list;
      RecyclerView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      ItemEmptyDataBinding binding_error = ItemEmptyDataBinding.bind(error);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityDeviceNvrLightSettingControlBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, dcGuideline4, dcGuideline5, deviceElvChannelList,
          binding_error, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
