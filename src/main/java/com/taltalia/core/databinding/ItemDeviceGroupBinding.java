/*
 * Holds typed, final references to the seven named views of the item_device_group layout and to
 * its RelativeLayout root, so callers read views from fields instead of searching by id. Both
 * inflate overloads end in bind, which can also wrap a hierarchy inflated elsewhere. bind resolves
 * each id in a fixed order and fails at the first one not found, so every field of a returned
 * instance is non-null.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ItemDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbItemCloseDevice;

  @NonNull
  public final CheckBox cbItemDevice;

  @NonNull
  public final ImageView ivDevTypeStatus;

  @NonNull
  public final ImageView ivGroupindicator;

  @NonNull
  public final ConstraintLayout rlDevlistItem;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvItemDevice;

  private ItemDeviceGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbItemCloseDevice, @NonNull CheckBox cbItemDevice,
      @NonNull ImageView ivDevTypeStatus, @NonNull ImageView ivGroupindicator,
      @NonNull ConstraintLayout rlDevlistItem, @NonNull RelativeLayout rlView,
      @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.cbItemCloseDevice = cbItemCloseDevice;
    this.cbItemDevice = cbItemDevice;
    this.ivDevTypeStatus = ivDevTypeStatus;
    this.ivGroupindicator = ivGroupindicator;
    this.rlDevlistItem = rlDevlistItem;
    this.rlView = rlView;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the root gets the parent's layout
    // parameters without being attached. The addView below attaches only when the caller asks. If
    // attachToParent is true while parent is null, that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGroupBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed; the error message below is built from it.
    int id;
    missingId: {
      id = R.id.cb_item_close_device;
      // Each lookup searches the views below rootView. The order of these checks decides which id
      // is reported when several are absent: if both cb_item_close_device and tv_item_device are
      // missing, only cb_item_close_device is named.
      CheckBox cbItemCloseDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemCloseDevice == null) {
        break missingId;
      }

      id = R.id.cb_item_device;
      CheckBox cbItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemDevice == null) {
        break missingId;
      }

      id = R.id.iv_dev_type_status;
      ImageView ivDevTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTypeStatus == null) {
        break missingId;
      }

      id = R.id.iv_groupindicator;
      ImageView ivGroupindicator = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupindicator == null) {
        break missingId;
      }

      id = R.id.rl_devlist_item;
      ConstraintLayout rlDevlistItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDevlistItem == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ItemDeviceGroupBinding((RelativeLayout) rootView, cbItemCloseDevice, cbItemDevice,
          ivDevTypeStatus, ivGroupindicator, rlDevlistItem, rlView, tvItemDevice);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
