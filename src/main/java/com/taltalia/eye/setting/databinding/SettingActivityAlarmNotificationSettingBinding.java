/*
 * Gives typed access to the nine child views of the alarm-notification settings layout, among them
 * three CheckBox controls, a CardView and a ConstraintLayout. Both inflate overloads build the
 * tree from R.layout.setting_activity_alarm_notification_setting and end in bind, which finds each
 * child by id and passes them to the private constructor. A holder exists only when all nine were
 * found, and its final fields keep it tied to that one tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityAlarmNotificationSettingBinding implements ViewBinding {
  /**
   * Root that bind received; it is set only when that view is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout alarmMessage;

  @NonNull
  public final CardView alarmMessageTime;

  @NonNull
  public final CheckBox cbConfigAlarmNoDisturb;

  @NonNull
  public final CheckBox cbConfigAlarmSound;

  @NonNull
  public final CheckBox cbConfigAlarmVibration;

  @NonNull
  public final LinearLayout llAlarmTip;

  @NonNull
  public final LinearLayout llConfigAlarmRemind;

  @NonNull
  public final TextView tvAlarmSetting;

  @NonNull
  public final TextView tvAlarmSettingTime;

  /**
   * Private and reached only from bind, so every field is non-null once a holder exists.
   */
  private SettingActivityAlarmNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alarmMessage, @NonNull CardView alarmMessageTime,
      @NonNull CheckBox cbConfigAlarmNoDisturb, @NonNull CheckBox cbConfigAlarmSound,
      @NonNull CheckBox cbConfigAlarmVibration, @NonNull LinearLayout llAlarmTip,
      @NonNull LinearLayout llConfigAlarmRemind, @NonNull TextView tvAlarmSetting,
      @NonNull TextView tvAlarmSettingTime) {
    this.rootView = rootView;
    this.alarmMessage = alarmMessage;
    this.alarmMessageTime = alarmMessageTime;
    this.cbConfigAlarmNoDisturb = cbConfigAlarmNoDisturb;
    this.cbConfigAlarmSound = cbConfigAlarmSound;
    this.cbConfigAlarmVibration = cbConfigAlarmVibration;
    this.llAlarmTip = llAlarmTip;
    this.llConfigAlarmRemind = llConfigAlarmRemind;
    this.tvAlarmSetting = tvAlarmSetting;
    this.tvAlarmSettingTime = tvAlarmSettingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout params while
    // leaving attachment to the next step, so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.setting_activity_alarm_notification_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.alarm_message;
      ConstraintLayout alarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessage == null) {
        break missingId;
      }

      id = R.id.alarm_message_time;
      CardView alarmMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessageTime == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_no_disturb;
      CheckBox cbConfigAlarmNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmNoDisturb == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_sound;
      CheckBox cbConfigAlarmSound = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmSound == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_vibration;
      CheckBox cbConfigAlarmVibration = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmVibration == null) {
        break missingId;
      }

      id = R.id.ll_alarm_tip;
      LinearLayout llAlarmTip = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTip == null) {
        break missingId;
      }

      id = R.id.ll_config_alarm_remind;
      LinearLayout llConfigAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAlarmRemind == null) {
        break missingId;
      }

      // These ids contain a capital S, and the R.id name must match the layout's spelling exactly.
      id = R.id.tv_alarm_Setting;
      TextView tvAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_alarm_Setting_time;
      TextView tvAlarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSettingTime == null) {
        break missingId;
      }

      // Reachable only after all nine lookups succeed; the cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new SettingActivityAlarmNotificationSettingBinding((LinearLayout) rootView,
          alarmMessage, alarmMessageTime, cbConfigAlarmNoDisturb, cbConfigAlarmSound,
          cbConfigAlarmVibration, llAlarmTip, llConfigAlarmRemind, tvAlarmSetting,
          tvAlarmSettingTime);
    }
    // Converts the last attempted id to its resource name for the message; an id these resources
    // do not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
