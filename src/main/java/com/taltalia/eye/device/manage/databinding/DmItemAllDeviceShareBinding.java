/*
 * Holds typed references to the views of one share-list item from layout dm_item_all_device_share,
 * whose top view is a CardView. inflate creates the item view and passes it to bind. bind locates
 * the seven required views beneath the card and returns a binding only when every one is present;
 * otherwise it throws, naming the first absent ID. Field values never change after construction.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemAllDeviceShareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView, so the view with this ID in the layout must be a TextView or a subclass of
   * it, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btShareStatus;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final View vCutLine;

  private DmItemAllDeviceShareBinding(@NonNull CardView rootView,
      @NonNull TextView btShareStatus, @NonNull ConstraintLayout clBackground,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAccount, @NonNull TextView tvDeviceName,
      @NonNull TextView tvRemark, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.btShareStatus = btShareStatus;
    this.clBackground = clBackground;
    this.ivAvatar = ivAvatar;
    this.tvAccount = tvAccount;
    this.tvDeviceName = tvDeviceName;
    this.tvRemark = tvRemark;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemAllDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemAllDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached and added afterwards when asked, so bind always receives the
    // card itself and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dm_item_all_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView for the final cast to succeed; the lookups search only beneath it,
   * so the root's own ID is never one of the required views.
   */
  @NonNull
  public static DmItemAllDeviceShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.bt_share_status;
      TextView btShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (btShareStatus == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new DmItemAllDeviceShareBinding((CardView) rootView, btShareStatus, clBackground,
          ivAvatar, tvAccount, tvDeviceName, tvRemark, vCutLine);
    }
    // id still holds the last ID tried; if tv_remark is absent, the message names tv_remark and
    // not v_cut_line, because the later lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
