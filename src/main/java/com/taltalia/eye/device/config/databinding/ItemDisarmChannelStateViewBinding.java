/*
 * Gives typed access to the item_disarm_channel_state_view layout under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind requires five children, iv_device_type,
 * iv_state, ll_data_view, tv_channel_name and view_line, and constructs the holder only when all
 * are present. Otherwise it throws with the resource name of the first one missing.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemDisarmChannelStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDataView;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Typed as plain View, so any view type carrying the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemDisarmChannelStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull ImageView ivState,
      @NonNull LinearLayout llDataView, @NonNull TextView tvChannelName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.ivState = ivState;
    this.llDataView = llDataView;
    this.tvChannelName = tvChannelName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisarmChannelStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisarmChannelStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.item_disarm_channel_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisarmChannelStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out of this block with id still holding
    // that view's ID.
    missingId: {
      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_data_view;
      LinearLayout llDataView = ViewBindings.findChildViewById(rootView, id);
      if (llDataView == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ItemDisarmChannelStateViewBinding((LinearLayout) rootView, ivDeviceType, ivState,
          llDataView, tvChannelName, viewLine);
    }
    // Example: if only view_line is missing, every earlier lookup passes, id ends as
    // R.id.view_line, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
