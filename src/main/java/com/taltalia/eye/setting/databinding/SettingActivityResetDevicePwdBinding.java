/*
 * inflate builds R.layout.setting_activity_reset_device_pwd and passes the tree to bind. bind
 * finds the security code text and its tip by id and wraps them with the root LinearLayout.
 * ResetDevicePwdActivity then writes the code it receives into tvSecurityCode.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

/**
 * Holds the views of the device password recovery layout.
 */
public final class SettingActivityResetDevicePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSecurityCode;

  @NonNull
  public final TextView tvSecurityCodeTip;

  private SettingActivityResetDevicePwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSecurityCode, @NonNull TextView tvSecurityCodeTip) {
    this.rootView = rootView;
    this.tvSecurityCode = tvSecurityCode;
    this.tvSecurityCodeTip = tvSecurityCodeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityResetDevicePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityResetDevicePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_reset_device_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityResetDevicePwdBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so that after a break it names the view that was missing.
    int id;
    // Both lookups must succeed to reach the return inside this block; a null from either one
    // breaks out to the throw below.
    missingId: {
      id = R.id.tv_security_code;
      TextView tvSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCode == null) {
        break missingId;
      }

      id = R.id.tv_security_code_tip;
      TextView tvSecurityCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCodeTip == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new SettingActivityResetDevicePwdBinding((LinearLayout) rootView, tvSecurityCode,
          tvSecurityCodeTip);
    }
    // The message uses the resource name of the first id not found, for example the tip view's id
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
