/*
 * Holds direct references to the views of a time configuration screen: a LinearLayout root with a
 * save button, a daylight-saving settings container, six MyOptionView rows and an included title
 * bar. Callers get an instance from one of the inflate methods, which inflate the layout and
 * delegate to bind, or by calling bind on a view they already inflated. bind resolves each id
 * once, in a fixed order, and either returns a fully populated instance or throws naming the first
 * id it could not find, so every public field is non-null after construction.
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
 * View references for R.layout.device_activity_time_config_v, looked up once in bind.
 */
public final class DeviceActivityTimeConfigVBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final LinearLayout llDstSetting;

  @NonNull
  public final MyOptionView ovDeviceTime;

  @NonNull
  public final MyOptionView ovDstEndTime;

  @NonNull
  public final MyOptionView ovDstMode;

  @NonNull
  public final MyOptionView ovDstStartTime;

  @NonNull
  public final MyOptionView ovDstSwitch;

  @NonNull
  public final MyOptionView ovTimeZone;

  /**
   * Binding for the included title layout, built over the included root view rather than held as a
   * plain view reference.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DeviceActivityTimeConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSave,
      @NonNull LinearLayout llDstSetting,
      @NonNull MyOptionView ovDeviceTime,
      @NonNull MyOptionView ovDstEndTime,
      @NonNull MyOptionView ovDstMode,
      @NonNull MyOptionView ovDstStartTime,
      @NonNull MyOptionView ovDstSwitch,
      @NonNull MyOptionView ovTimeZone,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.llDstSetting = llDstSetting;
    this.ovDeviceTime = ovDeviceTime;
    this.ovDstEndTime = ovDstEndTime;
    this.ovDstMode = ovDstMode;
    this.ovDstStartTime = ovDstStartTime;
    this.ovDstSwitch = ovDstSwitch;
    this.ovTimeZone = ovTimeZone;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the root
   * itself when attachToParent is true; in that case parent must not be null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_time_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the error path with id still holding the missing view's id.
    missingId: {
      id = R.id.bt_save;
      // The lookup result is cast to the declared type, so a view of another class under this id
      // raises ClassCastException rather than taking the missing-view path.
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ll_dst_setting;
      LinearLayout llDstSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDstSetting == null) {
        break missingId;
      }

      id = R.id.ov_device_time;
      MyOptionView ovDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_end_time;
      MyOptionView ovDstEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstEndTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_mode;
      MyOptionView ovDstMode = ViewBindings.findChildViewById(rootView, id);
      if (ovDstMode == null) {
        break missingId;
      }

      id = R.id.ov_dst_start_time;
      MyOptionView ovDstStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstStartTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_switch;
      MyOptionView ovDstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovDstSwitch == null) {
        break missingId;
      }

      id = R.id.ov_time_zone;
      MyOptionView ovTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ovTimeZone == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Only reached once the included view is found, so the nested binding is built over a
      // non-null view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DeviceActivityTimeConfigVBinding((LinearLayout) rootView, btSave, llDstSetting, ovDeviceTime, ovDstEndTime, ovDstMode, ovDstStartTime, ovDstSwitch, ovTimeZone, binding_publicoTitlebar);
    }
    // getResourceName turns the id into package:type/entry form, so for a layout without bt_save
    // the message ends in id/bt_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
