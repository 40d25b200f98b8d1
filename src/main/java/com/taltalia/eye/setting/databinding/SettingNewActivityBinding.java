/*
 * Binds the setting_new_activity layout's LinearLayout root and nine required children to typed,
 * final fields. inflate builds the tree and passes its root to bind. bind looks each child up by
 * ID in a fixed order and, only when all are found, hands them to the private constructor; the
 * first absent ID aborts with a NullPointerException that names it. Several fields are held as
 * CardView, and bind's typed lookups require the layout's views to be of these declared classes.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingNewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView llConfigHardDecoding;

  /**
   * Same ID as the LinearLayout field in the config fragment binding, but bound as a CardView
   * because this layout's view has that class.
   */
  @NonNull
  public final CardView llConfigPtzStep;

  @NonNull
  public final LinearLayout llConfigPwdProtectModify;

  @NonNull
  public final CardView llStartupSettings;

  @NonNull
  public final CardView tvConfigAlarmSetting;

  @NonNull
  public final TextView tvConfigPtzStep;

  @NonNull
  public final CardView tvConfigPwdProtect;

  @NonNull
  public final CardView tvDevicePwdRetrieve;

  @NonNull
  public final TextView tvStartUpSetting;

  /**
   * Private, so the only route to an instance is bind with every view found.
   */
  private SettingNewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView llConfigHardDecoding, @NonNull CardView llConfigPtzStep,
      @NonNull LinearLayout llConfigPwdProtectModify, @NonNull CardView llStartupSettings,
      @NonNull CardView tvConfigAlarmSetting, @NonNull TextView tvConfigPtzStep,
      @NonNull CardView tvConfigPwdProtect, @NonNull CardView tvDevicePwdRetrieve,
      @NonNull TextView tvStartUpSetting) {
    this.rootView = rootView;
    this.llConfigHardDecoding = llConfigHardDecoding;
    this.llConfigPtzStep = llConfigPtzStep;
    this.llConfigPwdProtectModify = llConfigPwdProtectModify;
    this.llStartupSettings = llStartupSettings;
    this.tvConfigAlarmSetting = tvConfigAlarmSetting;
    this.tvConfigPtzStep = tvConfigPtzStep;
    this.tvConfigPwdProtect = tvConfigPwdProtect;
    this.tvDevicePwdRetrieve = tvDevicePwdRetrieve;
    this.tvStartUpSetting = tvStartUpSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; passing false keeps the returned view as the layout
    // root, not parent, and attaching needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNewActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A break jumps past the return to the throw, with id still holding the ID that was not found.
    missingId: {
      id = R.id.ll_config_hard_decoding;
      CardView llConfigHardDecoding = ViewBindings.findChildViewById(rootView, id);
      if (llConfigHardDecoding == null) {
        break missingId;
      }

      id = R.id.ll_config_ptz_step;
      CardView llConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.ll_config_pwd_protect_modify;
      LinearLayout llConfigPwdProtectModify = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPwdProtectModify == null) {
        break missingId;
      }

      id = R.id.ll_startup_settings;
      CardView llStartupSettings = ViewBindings.findChildViewById(rootView, id);
      if (llStartupSettings == null) {
        break missingId;
      }

      id = R.id.tv_config_alarm_setting;
      // Typed as CardView, so a view of another class under this ID fails with ClassCastException
      // here.
      CardView tvConfigAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_config_ptz_step;
      TextView tvConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.tv_config_pwd_protect;
      CardView tvConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.tv_device_pwd_retrieve;
      CardView tvDevicePwdRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePwdRetrieve == null) {
        break missingId;
      }

      id = R.id.tv_startUp_setting;
      TextView tvStartUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpSetting == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is reached only once all nine lookups succeed.
      return new SettingNewActivityBinding((LinearLayout) rootView, llConfigHardDecoding,
          llConfigPtzStep, llConfigPwdProtectModify, llStartupSettings, tvConfigAlarmSetting,
          tvConfigPtzStep, tvConfigPwdProtect, tvDevicePwdRetrieve, tvStartUpSetting);
    }
    // Example: if ll_config_hard_decoding is absent, the first check breaks, id still holds its
    // value, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
