/*
 * Holds typed references to the views of the fragment_me layout so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new tree to bind, or passes an already inflated tree straight to bind. bind finds each
 * of 27 required child views by id in a fixed order and fails on the first one that is absent.
 * Only when all are present does it build the binding, which keeps the root ConstraintLayout for
 * getRoot and exposes each child as a final public field.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Every field is final and set once in the private constructor, so a binding cannot be changed
 * after creation and can only be obtained through bind or inflate.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * The top view of the bound tree; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final Button btUpdateVisitor;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Declared as a CardView, so bind's lookup for ll_account must find a CardView (or subclass) for
   * the assignment to succeed.
   */
  @NonNull
  public final CardView llAccount;

  @NonNull
  public final LinearLayout llConfigPtzStep;

  @NonNull
  public final LinearLayout llStartupSettings;

  /**
   * A CommonTitleBar from the titlebar library, looked up and checked the same way as the platform
   * widgets.
   */
  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final ImageView toUpdate;

  @NonNull
  public final LinearLayout tvConfigAbout;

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
  public final TextView tvDeviceSetting;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPadMode;

  @NonNull
  public final TextView tvStartUpSetting;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvUpdateVisitorMessage;

  @NonNull
  public final TextView tvVideoPicture;

  @NonNull
  public final View vAlarmSettingCutLine;

  @NonNull
  public final View vPadModeCutLine;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor itself checks nothing and only stores the views.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btConfigLogout,
      @NonNull Button btUpdateVisitor, @NonNull TextView configTvAccount, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull CardView llAccount, @NonNull LinearLayout llConfigPtzStep,
      @NonNull LinearLayout llStartupSettings, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull ImageView toUpdate, @NonNull LinearLayout tvConfigAbout,
      @NonNull TextView tvConfigAlarmSetting, @NonNull TextView tvConfigFeedback,
      @NonNull TextView tvConfigHelp, @NonNull TextView tvConfigPtzStep,
      @NonNull TextView tvConfigPwdProtect, @NonNull TextView tvDevicePwdRetrieve,
      @NonNull TextView tvDeviceSetting, @NonNull TextView tvManager, @NonNull TextView tvName,
      @NonNull TextView tvPadMode, @NonNull TextView tvStartUpSetting,
      @NonNull TextView tvSubName, @NonNull TextView tvUpdateVisitorMessage,
      @NonNull TextView tvVideoPicture, @NonNull View vAlarmSettingCutLine,
      @NonNull View vPadModeCutLine) {
    this.rootView = rootView;
    this.btConfigLogout = btConfigLogout;
    this.btUpdateVisitor = btUpdateVisitor;
    this.configTvAccount = configTvAccount;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llAccount = llAccount;
    this.llConfigPtzStep = llConfigPtzStep;
    this.llStartupSettings = llStartupSettings;
    this.publicoTitlebar = publicoTitlebar;
    this.toUpdate = toUpdate;
    this.tvConfigAbout = tvConfigAbout;
    this.tvConfigAlarmSetting = tvConfigAlarmSetting;
    this.tvConfigFeedback = tvConfigFeedback;
    this.tvConfigHelp = tvConfigHelp;
    this.tvConfigPtzStep = tvConfigPtzStep;
    this.tvConfigPwdProtect = tvConfigPwdProtect;
    this.tvDevicePwdRetrieve = tvDevicePwdRetrieve;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvManager = tvManager;
    this.tvName = tvName;
    this.tvPadMode = tvPadMode;
    this.tvStartUpSetting = tvStartUpSetting;
    this.tvSubName = tvSubName;
    this.tvUpdateVisitorMessage = tvUpdateVisitorMessage;
    this.tvVideoPicture = tvVideoPicture;
    this.vAlarmSettingCutLine = vAlarmSettingCutLine;
    this.vPadModeCutLine = vPadModeCutLine;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrower than View so callers can
   * use it as a layout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree; parent is still used to build the
    // root's layout params, and attaching happens on the next line only when requested.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it contains every required id.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view; the return
    // inside is reached only when all lookups succeed, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.bt_config_logout;
      // findChildViewById returns its result typed to the receiving variable, so if the view with
      // this id is not a Button, the assignment throws ClassCastException instead of reaching the
      // missing-id error.
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.bt_update_visitor;
      Button btUpdateVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateVisitor == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_account;
      CardView llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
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

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.to_update;
      ImageView toUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toUpdate == null) {
        break missingId;
      }

      id = R.id.tv_config_about;
      LinearLayout tvConfigAbout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_device_setting;
      TextView tvDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tv_update_visitor_message;
      TextView tvUpdateVisitorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVisitorMessage == null) {
        break missingId;
      }

      id = R.id.tv_video_picture;
      TextView tvVideoPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPicture == null) {
        break missingId;
      }

      id = R.id.v_alarm_setting_cut_line;
      View vAlarmSettingCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSettingCutLine == null) {
        break missingId;
      }

      id = R.id.v_pad_mode_cut_line;
      View vPadModeCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vPadModeCutLine == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new FragmentMeBinding((ConstraintLayout) rootView, btConfigLogout, btUpdateVisitor,
          configTvAccount, ivArrow, ivIcon, llAccount, llConfigPtzStep, llStartupSettings,
          publicoTitlebar, toUpdate, tvConfigAbout, tvConfigAlarmSetting, tvConfigFeedback,
          tvConfigHelp, tvConfigPtzStep, tvConfigPwdProtect, tvDevicePwdRetrieve, tvDeviceSetting,
          tvManager, tvName, tvPadMode, tvStartUpSetting, tvSubName, tvUpdateVisitorMessage,
          tvVideoPicture, vAlarmSettingCutLine, vPadModeCutLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, if the
    // lookups up to tv_manager succeed and tv_name is absent, id is R.id.tv_name here and the
    // message ends with id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
