/*
 * Binds the views of the dc_activity_device_config_v layout, twelve MyOptionView rows plus the
 * included title bar, to public final fields. The inflate overloads create the tree without
 * letting the inflater attach it, add it to the parent when requested, and hand it to bind. bind
 * resolves each id in turn beneath the root, wraps the title bar in its own binding, and calls the
 * private constructor only when every view was found. Otherwise it throws a NullPointerException
 * naming the first id that failed.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View references for R.layout.dc_activity_device_config_v, looked up once in bind.
 */
public final class DcActivityDeviceConfigVBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, it holds the same object bind received, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAdvanceSettings;

  @NonNull
  public final MyOptionView ovAlarmDisarm;

  @NonNull
  public final MyOptionView ovAlarmSettings;

  @NonNull
  public final MyOptionView ovAudioEncode;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovLightSetting;

  @NonNull
  public final MyOptionView ovModifyChannelName;

  @NonNull
  public final MyOptionView ovSoundLightSettings;

  @NonNull
  public final MyOptionView ovStorageManage;

  @NonNull
  public final MyOptionView ovVideoEncode;

  @NonNull
  public final MyOptionView ovVideoProgram;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Takes the thirteen checked references in the order bind found them; it performs no checks of
   * its own.
   */
  private DcActivityDeviceConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAdvanceSettings,
      @NonNull MyOptionView ovAlarmDisarm,
      @NonNull MyOptionView ovAlarmSettings,
      @NonNull MyOptionView ovAudioEncode,
      @NonNull MyOptionView ovControl,
      @NonNull MyOptionView ovDetail,
      @NonNull MyOptionView ovLightSetting,
      @NonNull MyOptionView ovModifyChannelName,
      @NonNull MyOptionView ovSoundLightSettings,
      @NonNull MyOptionView ovStorageManage,
      @NonNull MyOptionView ovVideoEncode,
      @NonNull MyOptionView ovVideoProgram,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovAdvanceSettings = ovAdvanceSettings;
    this.ovAlarmDisarm = ovAlarmDisarm;
    this.ovAlarmSettings = ovAlarmSettings;
    this.ovAudioEncode = ovAudioEncode;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovLightSetting = ovLightSetting;
    this.ovModifyChannelName = ovModifyChannelName;
    this.ovSoundLightSettings = ovSoundLightSettings;
    this.ovStorageManage = ovStorageManage;
    this.ovVideoEncode = ovVideoEncode;
    this.ovVideoProgram = ovVideoProgram;
    this.publicoTitlebar = publicoTitlebar;
  }

  /**
   * Satisfies ViewBinding; every other field is a view found beneath this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to take the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts; with
    // attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dc_activity_device_config_v, parent, false);
    // Attaching needs a non-null parent, and it happens before bind, so a missing view is reported
    // after the tree is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Labeled block: a null result breaks straight to the throw, skipping the later lookups and
    // the return. Example: with ov_control absent, four lookups succeed, id is left at the
    // ov_control id, and the message names that entry even if later views are missing too.
    missingId: {
      id = R.id.ov_advance_settings;
      MyOptionView ovAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.ov_alarm_disarm;
      MyOptionView ovAlarmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmDisarm == null) {
        break missingId;
      }

      id = R.id.ov_alarm_settings;
      MyOptionView ovAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSettings == null) {
        break missingId;
      }

      id = R.id.ov_audio_encode;
      MyOptionView ovAudioEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioEncode == null) {
        break missingId;
      }

      id = R.id.ov_control;
      MyOptionView ovControl = ViewBindings.findChildViewById(rootView, id);
      if (ovControl == null) {
        break missingId;
      }

      id = R.id.ov_detail;
      MyOptionView ovDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDetail == null) {
        break missingId;
      }

      id = R.id.ov_light_setting;
      MyOptionView ovLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovLightSetting == null) {
        break missingId;
      }

      id = R.id.ov_modify_channel_name;
      MyOptionView ovModifyChannelName = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyChannelName == null) {
        break missingId;
      }

      id = R.id.ov_sound_light_settings;
      MyOptionView ovSoundLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundLightSettings == null) {
        break missingId;
      }

      id = R.id.ov_storage_manage;
      MyOptionView ovStorageManage = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageManage == null) {
        break missingId;
      }

      id = R.id.ov_video_encode;
      MyOptionView ovVideoEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncode == null) {
        break missingId;
      }

      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      // Found as a View because the field stores the include's own binding, built from it on the
      // next line.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root cast fails with ClassCastException for a non-LinearLayout root, but only after
      // all thirteen lookups succeed.
      return new DcActivityDeviceConfigVBinding((LinearLayout) rootView, ovAdvanceSettings, ovAlarmDisarm, ovAlarmSettings, ovAudioEncode, ovControl, ovDetail, ovLightSetting, ovModifyChannelName, ovSoundLightSettings, ovStorageManage, ovVideoEncode, ovVideoProgram, binding_publicoTitlebar);
    }
    // getResourceName yields the package:type/entry form, so the message carries the id's name
    // rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
