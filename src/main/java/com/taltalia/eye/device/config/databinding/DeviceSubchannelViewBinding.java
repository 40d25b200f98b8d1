/*
 * Gives typed access to the views of the device_subchannel_view layout, whose root is a
 * RelativeLayout. inflate builds the tree and delegates to bind. bind requires four children,
 * cl_data_view, iv_channel, iv_device_type and tv_channel_name, and throws naming the first one
 * not found. Each field is set once in the private constructor.
 */
package com.taltalia.eye.device.config.databinding;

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

import com.taltalia.eye.device.config.R;

public final class DeviceSubchannelViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the root to RelativeLayout, any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clDataView;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvChannelName;

  private DeviceSubchannelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDataView, @NonNull ImageView ivChannel,
      @NonNull ImageView ivDeviceType, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.clDataView = clDataView;
    this.ivChannel = ivChannel;
    this.ivDeviceType = ivDeviceType;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.device_subchannel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSubchannelViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. The first null breaks out of this block with id still set
    // to the missing view's ID.
    missingId: {
      id = R.id.cl_data_view;
      ConstraintLayout clDataView = ViewBindings.findChildViewById(rootView, id);
      if (clDataView == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view. The root cast happens here, after
      // the ID checks.
      return new DeviceSubchannelViewBinding((RelativeLayout) rootView, clDataView, ivChannel,
          ivDeviceType, tvChannelName);
    }
    // Example: with cl_data_view and iv_channel present but iv_device_type absent, id is
    // R.id.iv_device_type and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
