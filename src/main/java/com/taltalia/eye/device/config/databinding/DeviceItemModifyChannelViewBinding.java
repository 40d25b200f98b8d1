/*
 * Gives typed access to the views of the device_item_modify_channel_view layout. inflate builds
 * the tree and passes it to bind, which checks three required children before constructing the
 * holder. Unlike the other fields, clView is the root itself, so clView and getRoot() return the
 * same object.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DeviceItemModifyChannelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvName;

  private DeviceItemModifyChannelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView imgView, @NonNull ImageView ivRight,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clView = clView;
    this.imgView = imgView;
    this.ivRight = ivRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemModifyChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemModifyChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Passing parent only supplies layout params for the
    // root. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.device_item_modify_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemModifyChannelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children and their descendants. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any ID is checked.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      // If img_view is missing, the break leaves id equal to R.id.img_view and the exception below
      // names it.
      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DeviceItemModifyChannelViewBinding((ConstraintLayout) rootView, clView, imgView,
          ivRight, tvName);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
