/*
 * Binds the setting_pop_light_type layout: a LinearLayout root holding two ImageViews and two
 * WheelView pickers. inflate builds the tree and calls bind, which finds the four children by ID
 * and builds the binding only if none is missing; otherwise it throws NullPointerException naming
 * the absent ID.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.taltalia.eye.setting.R;

public final class SettingPopLightTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfig;

  /**
   * The views under wv_mode and wv_type must be com.contrarywind.view.WheelView instances, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final WheelView wvMode;

  @NonNull
  public final WheelView wvType;

  private SettingPopLightTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfig, @NonNull WheelView wvMode, @NonNull WheelView wvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfig = ivConfig;
    this.wvMode = wvMode;
    this.wvType = wvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPopLightTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPopLightTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching by hand then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.setting_pop_light_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPopLightTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Lookups run in the order iv_close, iv_config, wv_mode, wv_type, and each break skips the
    // return.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.wv_mode;
      WheelView wvMode = ViewBindings.findChildViewById(rootView, id);
      if (wvMode == null) {
        break missingId;
      }

      id = R.id.wv_type;
      WheelView wvType = ViewBindings.findChildViewById(rootView, id);
      if (wvType == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all four children are found.
      return new SettingPopLightTypeBinding((LinearLayout) rootView, ivClose, ivConfig, wvMode,
          wvType);
    }
    // Reached only after a break, so id names the first absent child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
