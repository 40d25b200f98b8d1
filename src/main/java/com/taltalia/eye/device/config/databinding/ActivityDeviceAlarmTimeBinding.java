/*
 * Binds the alarm time screen, which has start and end time option rows, a confirm button and the
 * included title bar. inflate creates the layout and delegates to bind, which requires all four
 * children. bind either returns a fully populated object or throws NullPointerException naming the
 * first absent id.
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

public final class ActivityDeviceAlarmTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final MyOptionView ovSettingEndTime;

  @NonNull
  public final MyOptionView ovSettingStartTime;

  /**
   * Binding of the included title bar, whose own fields give access to its inner views.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Reached only from bind, once every view has been found.
   */
  private ActivityDeviceAlarmTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull MyOptionView ovSettingEndTime, @NonNull MyOptionView ovSettingStartTime,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ovSettingEndTime = ovSettingEndTime;
    this.ovSettingStartTime = ovSettingStartTime;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives this layout's own root. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_device_alarm_time, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is bt_ok, end time, start time, then title bar. With both time rows missing,
   * the error names ov_setting_end_time.
   */
  @NonNull
  public static ActivityDeviceAlarmTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ov_setting_end_time;
      MyOptionView ovSettingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingEndTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_start_time;
      MyOptionView ovSettingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingStartTime == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new ActivityDeviceAlarmTimeBinding((LinearLayout) rootView, btOk, ovSettingEndTime,
          ovSettingStartTime, binding_publicoTitlebar);
    }
    // Uses the id of the lookup that broke out of the block to build a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
