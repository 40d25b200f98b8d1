/*
 * Binds the da_activity_apply_share_send layout: a RelativeLayout root with apply and unbind
 * buttons, a device icon, device name and status texts and an included title bar. inflate builds
 * the tree and hands its root to bind, which looks up the required ids in order, wraps the title
 * bar in its own PublicoIncludeTitleBinding and constructs the holder only when every lookup
 * succeeds; a missing id throws NullPointerException naming it.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

public final class DaActivityApplyShareSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final ImageView ivDeviceIcon;

  /**
   * A nested binding built from the view under publico_titlebar, so title bar views are reached
   * through its fields.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The root itself: bind assigns the cast rootView here, so rlReplaySend == getRoot().
   */
  @NonNull
  public final RelativeLayout rlReplaySend;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * Argument order in bind must match; btnApply and btnUnbind share a type, so swapping them
   * compiles but binds the wrong buttons.
   */
  private DaActivityApplyShareSendBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApply, @NonNull Button btnUnbind, @NonNull ImageView ivDeviceIcon,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RelativeLayout rlReplaySend,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnUnbind = btnUnbind;
    this.ivDeviceIcon = ivDeviceIcon;
    this.publicoTitlebar = publicoTitlebar;
    this.rlReplaySend = rlReplaySend;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityApplyShareSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityApplyShareSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so LayoutParams come from it; attaching is left to the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.da_activity_apply_share_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityApplyShareSendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested bind runs before tv_device_name and tv_device_status are checked, so its
      // failure, if any, comes first.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Not looked up by id; a root that is not a RelativeLayout throws ClassCastException here
      // instead of the missing-view exception.
      RelativeLayout rlReplaySend = (RelativeLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      return new DaActivityApplyShareSendBinding((RelativeLayout) rootView, btnApply, btnUnbind,
          ivDeviceIcon, binding_publicoTitlebar, rlReplaySend, tvDeviceName, tvDeviceStatus);
    }
    // Reached only via break, with id holding the first missing view, e.g. a name ending in
    // id/btn_unbind when btn_apply exists but btn_unbind does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
