/*
 * Binds the disarm mode selection screen to typed fields: a confirm button, a custom section
 * container, several option rows and the included title bar. inflate builds the layout and
 * delegates to bind, which checks each required id in order. bind then builds the object through
 * the private constructor, or throws NullPointerException naming the first id it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * Every public field refers to a view that bind found. None of them is reassigned after
 * construction.
 */
public final class ActivityDeviceAlarmSettingModelDisarmingBinding implements ViewBinding {
  /**
   * Layout root. bind casts it to LinearLayout after all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final LinearLayout llCustomLayout;

  @NonNull
  public final MyOptionView ovDisarmModeArming;

  @NonNull
  public final MyOptionView ovDisarmModeCustomDisarming;

  @NonNull
  public final MyOptionView ovDisarmModeCustomDisarmingInfo;

  @NonNull
  public final MyOptionView ovDisarmModeDisarming;

  @NonNull
  public final MyOptionView ovSettingDisarmSettingTime;

  @NonNull
  public final MyOptionView ovSettingLinkageAction;

  @NonNull
  public final MyOptionView ovSettingWithCamera;

  /**
   * Binding object for the included title bar layout, rather than a plain view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityDeviceAlarmSettingModelDisarmingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull LinearLayout llCustomLayout,
      @NonNull MyOptionView ovDisarmModeArming,
      @NonNull MyOptionView ovDisarmModeCustomDisarming,
      @NonNull MyOptionView ovDisarmModeCustomDisarmingInfo,
      @NonNull MyOptionView ovDisarmModeDisarming,
      @NonNull MyOptionView ovSettingDisarmSettingTime,
      @NonNull MyOptionView ovSettingLinkageAction,
      @NonNull MyOptionView ovSettingWithCamera,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llCustomLayout = llCustomLayout;
    this.ovDisarmModeArming = ovDisarmModeArming;
    this.ovDisarmModeCustomDisarming = ovDisarmModeCustomDisarming;
    this.ovDisarmModeCustomDisarmingInfo = ovDisarmModeCustomDisarmingInfo;
    this.ovDisarmModeDisarming = ovDisarmModeDisarming;
    this.ovSettingDisarmSettingTime = ovSettingDisarmSettingTime;
    this.ovSettingLinkageAction = ovSettingLinkageAction;
    this.ovSettingWithCamera = ovSettingWithCamera;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityDeviceAlarmSettingModelDisarmingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmSettingModelDisarmingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here. Attaching happens only through the addView
    // branch below, so the view handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_device_alarm_setting_model_disarming, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids from bt_ok down to publico_titlebar. If several are absent, the exception names
   * whichever comes first in this order.
   */
  @NonNull
  public static ActivityDeviceAlarmSettingModelDisarmingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ll_custom_layout;
      LinearLayout llCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCustomLayout == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_arming;
      MyOptionView ovDisarmModeArming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeArming == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_custom_disarming;
      MyOptionView ovDisarmModeCustomDisarming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeCustomDisarming == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_custom_disarming_info;
      MyOptionView ovDisarmModeCustomDisarmingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeCustomDisarmingInfo == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_disarming;
      MyOptionView ovDisarmModeDisarming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeDisarming == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_setting_time;
      MyOptionView ovSettingDisarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmSettingTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_linkage_action;
      MyOptionView ovSettingLinkageAction = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLinkageAction == null) {
        break missingId;
      }

      id = R.id.ov_setting_with_camera;
      MyOptionView ovSettingWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingWithCamera == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar gets its own binding. That bind performs further checks on views
      // inside the include.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The LinearLayout cast happens only after all ten lookups succeed. A different root type
      // then throws ClassCastException instead of the missing-view error.
      return new ActivityDeviceAlarmSettingModelDisarmingBinding((LinearLayout) rootView, btOk,
          llCustomLayout, ovDisarmModeArming, ovDisarmModeCustomDisarming,
          ovDisarmModeCustomDisarmingInfo, ovDisarmModeDisarming, ovSettingDisarmSettingTime,
          ovSettingLinkageAction, ovSettingWithCamera, binding_publicoTitlebar);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, a
    // missing ll_custom_layout produces a message ending in id/ll_custom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
