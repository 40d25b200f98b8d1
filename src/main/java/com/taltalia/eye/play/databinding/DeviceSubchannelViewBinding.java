/*
 * Binds the device_subchannel_view layout to typed fields: a ConstraintLayout container, two
 * images and a channel-name text, all under a RelativeLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the four children in a fixed order and
 * throws on the first missing one, so a built binding never holds null. The root must be a
 * RelativeLayout, because bind casts it without checking.
 */
package com.taltalia.eye.play.databinding;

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

import com.taltalia.eye.play.R;

public final class DeviceSubchannelViewBinding implements ViewBinding {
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
    // Inflates with attach set to false so the layout's own root is returned. With attachToParent
    // true, the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.device_subchannel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSubchannelViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the constructor call to the throw below, with id still holding
    // the ID just tried. For example, a missing iv_device_type leaves id equal to
    // R.id.iv_device_type, and tv_channel_name is never checked.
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

      // The unchecked cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DeviceSubchannelViewBinding((RelativeLayout) rootView, clDataView, ivChannel,
          ivDeviceType, tvChannelName);
    }
    // getResourceName turns the numeric ID into a package:id/entry name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
