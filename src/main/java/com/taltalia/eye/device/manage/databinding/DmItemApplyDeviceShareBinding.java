/*
 * Gives typed access to the views of a share-request item from layout dm_item_apply_device_share,
 * including its two buttons; the item's top view is a LinearLayout. Instances come only from
 * inflate or bind. inflate creates the item and delegates to bind. bind finds the nine required
 * views in a fixed order and either returns a complete binding or throws with the resource name of
 * the first ID it could not find.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemApplyDeviceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btShareAccept;

  @NonNull
  public final Button btShareReject;

  /**
   * A LinearLayout here, while DmItemAllDeviceShareBinding types the field with the same ID as a
   * TextView, so code shared between the two item kinds cannot treat this field as text.
   */
  @NonNull
  public final LinearLayout btShareStatus;

  /**
   * Also a LinearLayout here, whereas the other share item types cl_background as a
   * ConstraintLayout, so layout-specific calls on it differ between the two bindings.
   */
  @NonNull
  public final LinearLayout clBackground;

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

  /**
   * Stores references only; callers must go through bind, which is what guarantees that none of
   * them is null.
   */
  private DmItemApplyDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull Button btShareAccept, @NonNull Button btShareReject,
      @NonNull LinearLayout btShareStatus, @NonNull LinearLayout clBackground,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAccount, @NonNull TextView tvDeviceName,
      @NonNull TextView tvRemark, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.btShareAccept = btShareAccept;
    this.btShareReject = btShareReject;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemApplyDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemApplyDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this item's LinearLayout rather than the parent;
    // passing the parent still lets the root's layout_ attributes be resolved.
    View root = inflater.inflate(R.layout.dm_item_apply_device_share, parent, false);
    // A true flag with a null parent fails here with NullPointerException, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemApplyDeviceShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing; with both buttons
      // absent, only bt_share_accept is named.
      id = R.id.bt_share_accept;
      Button btShareAccept = ViewBindings.findChildViewById(rootView, id);
      if (btShareAccept == null) {
        break missingId;
      }

      id = R.id.bt_share_reject;
      Button btShareReject = ViewBindings.findChildViewById(rootView, id);
      if (btShareReject == null) {
        break missingId;
      }

      id = R.id.bt_share_status;
      LinearLayout btShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (btShareStatus == null) {
        break missingId;
      }

      id = R.id.cl_background;
      LinearLayout clBackground = ViewBindings.findChildViewById(rootView, id);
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

      // Succeeds only when rootView is a LinearLayout; any other root type throws
      // ClassCastException here, after all nine lookups have already passed.
      return new DmItemApplyDeviceShareBinding((LinearLayout) rootView, btShareAccept,
          btShareReject, btShareStatus, clBackground, ivAvatar, tvAccount, tvDeviceName, tvRemark,
          vCutLine);
    }
    // getResourceName gives the package:id/name text, which the message appends after its fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
