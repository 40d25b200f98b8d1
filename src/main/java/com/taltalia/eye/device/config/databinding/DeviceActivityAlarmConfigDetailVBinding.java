/*
 * Binds the alarm-detail layout: a CardView, five MyOptionView rows, a SensitivitySeekBar with a
 * TextView, and the included title bar held as a nested binding. bind resolves nine ids in
 * alphabetical order and builds the instance only when all are present; otherwise it throws,
 * naming the first absent id. inflate creates the tree detached, attaches it on request and
 * delegates to bind, so both entry points share the same checks.
 */
package com.taltalia.eye.device.config.databinding;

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

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.SensitivitySeekBar;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View references for R.layout.device_activity_alarm_config_detail_v, looked up once in bind.
 */
public final class DeviceActivityAlarmConfigDetailVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a field separate from seekSensitivity and tvSensitivity; each of those is looked up
   * from the root by its own id, whether or not it sits inside this card.
   */
  @NonNull
  public final CardView cvSensitivity;

  @NonNull
  public final MyOptionView ovAlarmEnable;

  @NonNull
  public final MyOptionView ovAlarmInput;

  @NonNull
  public final MyOptionView ovAlarmPlan;

  @NonNull
  public final MyOptionView ovChannel;

  @NonNull
  public final MyOptionView ovRegionSetting;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Typed as SensitivitySeekBar, so a view of another class under seek_sensitivity fails the cast
   * in bind.
   */
  @NonNull
  public final SensitivitySeekBar seekSensitivity;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Parameter order matches the alphabetical lookup order in bind, with the root first.
   */
  private DeviceActivityAlarmConfigDetailVBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSensitivity,
      @NonNull MyOptionView ovAlarmEnable,
      @NonNull MyOptionView ovAlarmInput,
      @NonNull MyOptionView ovAlarmPlan,
      @NonNull MyOptionView ovChannel,
      @NonNull MyOptionView ovRegionSetting,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SensitivitySeekBar seekSensitivity,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.cvSensitivity = cvSensitivity;
    this.ovAlarmEnable = ovAlarmEnable;
    this.ovAlarmInput = ovAlarmInput;
    this.ovAlarmPlan = ovAlarmPlan;
    this.ovChannel = ovChannel;
    this.ovRegionSetting = ovRegionSetting;
    this.publicoTitlebar = publicoTitlebar;
    this.seekSensitivity = seekSensitivity;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false makes the call return the layout's own
    // root, which bind requires.
    View root = inflater.inflate(R.layout.device_activity_alarm_config_detail_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cv_sensitivity;
      // The first lookup: if the card is absent, nothing else is checked and the message names
      // cv_sensitivity.
      CardView cvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cvSensitivity == null) {
        break missingId;
      }

      id = R.id.ov_alarm_enable;
      MyOptionView ovAlarmEnable = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmEnable == null) {
        break missingId;
      }

      id = R.id.ov_alarm_input;
      MyOptionView ovAlarmInput = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmInput == null) {
        break missingId;
      }

      id = R.id.ov_alarm_plan;
      MyOptionView ovAlarmPlan = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmPlan == null) {
        break missingId;
      }

      id = R.id.ov_channel;
      MyOptionView ovChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovChannel == null) {
        break missingId;
      }

      id = R.id.ov_region_setting;
      MyOptionView ovRegionSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovRegionSetting == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs between the option rows and the seek bar, so errors from the nested bind surface
      // before seek_sensitivity and tv_sensitivity are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.seek_sensitivity;
      SensitivitySeekBar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // Passes nine references plus the cast root; the cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new DeviceActivityAlarmConfigDetailVBinding((LinearLayout) rootView, cvSensitivity, ovAlarmEnable, ovAlarmInput, ovAlarmPlan, ovChannel, ovRegionSetting, binding_publicoTitlebar, seekSensitivity, tvSensitivity);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, for example ending
    // in id/tv_sensitivity when the label is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
