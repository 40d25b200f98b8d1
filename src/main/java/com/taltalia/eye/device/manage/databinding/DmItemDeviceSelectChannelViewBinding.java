/*
 * Binds the row built from layout dm_item_device_select_channel_view, whose top view is a
 * RelativeLayout, to five typed view fields. inflate builds the row and calls bind. bind checks
 * each of the five IDs under the root in order, returning the binding when all of them exist and
 * otherwise throwing a NullPointerException that names the first missing ID.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemDeviceSelectChannelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ConstraintLayout found beneath the root, not the root itself; getRoot returns the outer
   * RelativeLayout instead.
   */
  @NonNull
  public final ConstraintLayout deviceParent;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivItemDevice;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvDeviceName;

  private DmItemDeviceSelectChannelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout deviceParent, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivItemDevice, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceParent = deviceParent;
    this.ivDeviceType = ivDeviceType;
    this.ivItemDevice = ivItemDevice;
    this.ivRightArrow = ivRightArrow;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's container-dependent layout params are not applied;
    // use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's own RelativeLayout because attachToRoot is false; attachToParent is
    // honoured only by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dm_item_device_select_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's RelativeLayout; the lookups ignore the root's own ID and
   * search only its descendants.
   */
  @NonNull
  public static DmItemDeviceSelectChannelViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.device_parent;
      ConstraintLayout deviceParent = ViewBindings.findChildViewById(rootView, id);
      if (deviceParent == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_item_device;
      ImageView ivItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDevice == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the RelativeLayout cast is the last point where
      // bind can still fail.
      return new DmItemDeviceSelectChannelViewBinding((RelativeLayout) rootView, deviceParent,
          ivDeviceType, ivItemDevice, ivRightArrow, tvDeviceName);
    }
    // Runs only after a break; id names the view whose lookup returned null, for example
    // iv_right_arrow when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
