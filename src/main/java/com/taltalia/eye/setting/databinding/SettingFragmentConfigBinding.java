/*
 * Binds the views of the setting_fragment_config layout to typed, final fields so callers reach
 * them without their own ID lookups. Either inflate method builds the view tree and hands its root
 * to bind. bind finds every required child by ID, stops at the first one that is absent, and
 * otherwise passes them all to the private constructor in one step. A binding therefore exists
 * only when the LinearLayout root and all twenty children were found, and its fields never change
 * afterwards.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingFragmentConfigBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it is given to LinearLayout, so a layout
   * with another root class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final ImageView ivConfigUserNameRightArrow;

  @NonNull
  public final LinearLayout llAccount;

  /**
   * Held as a RelativeLayout, so the view with ID ll_config_account must be a RelativeLayout or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llConfigAccount;

  /**
   * Bound as a LinearLayout here, while the new settings activity binding holds the same
   * ll_config_ptz_step ID as a CardView; each binding's field type follows its own layout.
   */
  @NonNull
  public final LinearLayout llConfigPtzStep;

  @NonNull
  public final LinearLayout llStartupSettings;

  @NonNull
  public final TextView tvConfigAbout;

  @NonNull
  public final TextView tvConfigAlarmSetting;

  @NonNull
  public final TextView tvConfigFeedback;

  @NonNull
  public final TextView tvConfigHelp;

  @NonNull
  public final TextView tvConfigPtzStep;

  @NonNull
  public final TextView tvConfigPwdProtect;

  @NonNull
  public final TextView tvDevicePwdRetrieve;

  @NonNull
  public final TextView tvPadMode;

  @NonNull
  public final TextView tvStartUpSetting;

  /**
   * These four cut-line fields are plain View, so any view class under their IDs satisfies bind.
   */
  @NonNull
  public final View vAlarmSettingCutLine;

  @NonNull
  public final View vCutLineAccount;

  @NonNull
  public final View vCutLineRetrieve;

  @NonNull
  public final View vPadModeCutLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SettingFragmentConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfigLogout, @NonNull TextView configTvAccount,
      @NonNull ImageView ivConfigUserNameRightArrow, @NonNull LinearLayout llAccount,
      @NonNull RelativeLayout llConfigAccount, @NonNull LinearLayout llConfigPtzStep,
      @NonNull LinearLayout llStartupSettings, @NonNull TextView tvConfigAbout,
      @NonNull TextView tvConfigAlarmSetting, @NonNull TextView tvConfigFeedback,
      @NonNull TextView tvConfigHelp, @NonNull TextView tvConfigPtzStep,
      @NonNull TextView tvConfigPwdProtect, @NonNull TextView tvDevicePwdRetrieve,
      @NonNull TextView tvPadMode, @NonNull TextView tvStartUpSetting,
      @NonNull View vAlarmSettingCutLine, @NonNull View vCutLineAccount,
      @NonNull View vCutLineRetrieve, @NonNull View vPadModeCutLine) {
    this.rootView = rootView;
    this.btConfigLogout = btConfigLogout;
    this.configTvAccount = configTvAccount;
    this.ivConfigUserNameRightArrow = ivConfigUserNameRightArrow;
    this.llAccount = llAccount;
    this.llConfigAccount = llConfigAccount;
    this.llConfigPtzStep = llConfigPtzStep;
    this.llStartupSettings = llStartupSettings;
    this.tvConfigAbout = tvConfigAbout;
    this.tvConfigAlarmSetting = tvConfigAlarmSetting;
    this.tvConfigFeedback = tvConfigFeedback;
    this.tvConfigHelp = tvConfigHelp;
    this.tvConfigPtzStep = tvConfigPtzStep;
    this.tvConfigPwdProtect = tvConfigPwdProtect;
    this.tvDevicePwdRetrieve = tvDevicePwdRetrieve;
    this.tvPadMode = tvPadMode;
    this.tvStartUpSetting = tvStartUpSetting;
    this.vAlarmSettingCutLine = vAlarmSettingCutLine;
    this.vCutLineAccount = vCutLineAccount;
    this.vCutLineRetrieve = vCutLineRetrieve;
    this.vPadModeCutLine = vPadModeCutLine;
  }

  /**
   * Returns the same LinearLayout that bind received, with no new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no container to become LayoutParams,
    // and the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.setting_fragment_config, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, provided its root is a LinearLayout and all twenty IDs
   * appear somewhere below it.
   */
  @NonNull
  public static SettingFragmentConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Any break leaves this block with id set to the ID that failed and skips the return, falling
    // through to the throw; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bt_config_logout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; a found view of the wrong class fails with ClassCastException at this assignment
      // rather than giving null.
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.iv_config_user_name_right_arrow;
      ImageView ivConfigUserNameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigUserNameRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_account;
      RelativeLayout llConfigAccount = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_ptz_step;
      LinearLayout llConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.ll_startup_settings;
      LinearLayout llStartupSettings = ViewBindings.findChildViewById(rootView, id);
      if (llStartupSettings == null) {
        break missingId;
      }

      id = R.id.tv_config_about;
      TextView tvConfigAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAbout == null) {
        break missingId;
      }

      id = R.id.tv_config_alarm_setting;
      TextView tvConfigAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_config_feedback;
      TextView tvConfigFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigFeedback == null) {
        break missingId;
      }

      id = R.id.tv_config_help;
      TextView tvConfigHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigHelp == null) {
        break missingId;
      }

      id = R.id.tv_config_ptz_step;
      TextView tvConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.tv_config_pwd_protect;
      TextView tvConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.tv_device_pwd_retrieve;
      TextView tvDevicePwdRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePwdRetrieve == null) {
        break missingId;
      }

      id = R.id.tv_pad_mode;
      TextView tvPadMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPadMode == null) {
        break missingId;
      }

      id = R.id.tv_startUp_setting;
      TextView tvStartUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpSetting == null) {
        break missingId;
      }

      id = R.id.v_alarm_setting_cut_line;
      View vAlarmSettingCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSettingCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_account;
      View vCutLineAccount = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineAccount == null) {
        break missingId;
      }

      id = R.id.v_cut_line_retrieve;
      View vCutLineRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineRetrieve == null) {
        break missingId;
      }

      id = R.id.v_pad_mode_cut_line;
      View vPadModeCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vPadModeCutLine == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all twenty lookups succeed.
      return new SettingFragmentConfigBinding((LinearLayout) rootView, btConfigLogout,
          configTvAccount, ivConfigUserNameRightArrow, llAccount, llConfigAccount, llConfigPtzStep,
          llStartupSettings, tvConfigAbout, tvConfigAlarmSetting, tvConfigFeedback, tvConfigHelp,
          tvConfigPtzStep, tvConfigPwdProtect, tvDevicePwdRetrieve, tvPadMode, tvStartUpSetting,
          vAlarmSettingCutLine, vCutLineAccount, vCutLineRetrieve, vPadModeCutLine);
    }
    // Example: with bt_config_logout found and config_tv_account absent, id holds
    // R.id.config_tv_account and getResourceName gives a name of the form
    // package:id/config_tv_account for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
