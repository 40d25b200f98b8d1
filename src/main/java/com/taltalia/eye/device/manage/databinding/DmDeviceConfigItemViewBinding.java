/*
 * Keeps typed references to a small layout with two ImageViews and a RelativeLayout under a
 * LinearLayout root. Both inflate overloads pass the inflated root to bind, which looks up the
 * three ids in order. It returns the holder or throws, naming the first id it could not find.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * View references for R.layout.dm_device_config_item_view, looked up once in bind.
 */
public final class DmDeviceConfigItemViewBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv_pic and iv_picture are separate ids, each looked up and stored on its own.
   */
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final RelativeLayout rlPic;

  private DmDeviceConfigItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic,
      @NonNull ImageView ivPicture,
      @NonNull RelativeLayout rlPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPicture = ivPicture;
    this.rlPic = rlPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmDeviceConfigItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmDeviceConfigItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent without attaching gives the root parent's layout params, so a caller can add it
    // later. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dm_device_config_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmDeviceConfigItemViewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Each null result breaks here with id naming that view. Example: if iv_picture is absent,
    // iv_pic is found, the second check breaks, rl_pic is never examined, and the message names
    // iv_picture.
    missingId: {
      id = R.id.iv_pic;
      // Searches rootView's descendants only.
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      // Reached only when all three views exist.
      return new DmDeviceConfigItemViewBinding((LinearLayout) rootView, ivPic, ivPicture, rlPic);
    }
    // getResourceName gives the failing id's package:id/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
