/*
 * Binds the password-protect switch layout, exposing its CheckBox, one LinearLayout container and
 * two TextView fields as final fields. The inflate overloads inflate
 * R.layout.setting_activity_pwd_protect_switch and delegate to bind. bind resolves all four
 * children before the private constructor runs, so a holder never has a null field.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityPwdProtectSwitchBinding implements ViewBinding {
  /**
   * Root passed to bind, returned unchanged by getRoot; bind's cast requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfigPwdProtect;

  @NonNull
  public final LinearLayout llConfigPwdProtectModify;

  @NonNull
  public final TextView tvConfigModifyPwdProtect;

  @NonNull
  public final TextView tvTip1;

  private SettingActivityPwdProtectSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbConfigPwdProtect, @NonNull LinearLayout llConfigPwdProtectModify,
      @NonNull TextView tvConfigModifyPwdProtect, @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.cbConfigPwdProtect = cbConfigPwdProtect;
    this.llConfigPwdProtectModify = llConfigPwdProtectModify;
    this.tvConfigModifyPwdProtect = tvConfigModifyPwdProtect;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachment happens on the next
    // line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cb_config_pwd_protect;
      CheckBox cbConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.ll_config_pwd_protect_modify;
      LinearLayout llConfigPwdProtectModify = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPwdProtectModify == null) {
        break missingId;
      }

      id = R.id.tv_config_modify_pwd_protect;
      TextView tvConfigModifyPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigModifyPwdProtect == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, matching getRoot's return type.
      return new SettingActivityPwdProtectSwitchBinding((LinearLayout) rootView,
          cbConfigPwdProtect, llConfigPwdProtectModify, tvConfigModifyPwdProtect, tvTip1);
    }
    // The resource name of the first absent id is appended to the fixed prefix; an id unknown to
    // these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
