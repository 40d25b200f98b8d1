/*
 * Holds typed references into the sound-and-light control layout: a CheckBox, an included retry
 * panel, an included title bar, a CardView and a TextView, all under a ConstraintLayout root. Both
 * inflate overloads create the tree and hand its root to bind. bind resolves the five ids in field
 * order and binds each included layout as it reaches it. It returns a holder only when all five
 * are present; otherwise it throws, naming the first absent id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceSoundLightControlVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSoundLightControl;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Binding object of the included title bar, so its inner views are reached through this field
   * rather than by id.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final CardView soundLight;

  @NonNull
  public final TextView tvAlarmVoiceSetting;

  private ActivityDeviceSoundLightControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSoundLightControl, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull CardView soundLight,
      @NonNull TextView tvAlarmVoiceSetting) {
    this.rootView = rootView;
    this.cbSoundLightControl = cbSoundLightControl;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.soundLight = soundLight;
    this.tvAlarmVoiceSetting = tvAlarmVoiceSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root proper layout params,
    // while leaving attachment to the caller's flag. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_sound_light_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checkbox, retry panel, title bar, card, text view. When several
    // views are absent, only the earliest is reported: for example, if sound_light and
    // tv_alarm_voice_setting are both missing, the message names sound_light.
    missingId: {
      id = R.id.cb_sound_light_control;
      // The generic result is cast to CheckBox on assignment. A different view type under this id
      // therefore throws ClassCastException instead of reaching the null check.
      CheckBox cbSoundLightControl = ViewBindings.findChildViewById(rootView, id);
      if (cbSoundLightControl == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sound_light;
      CardView soundLight = ViewBindings.findChildViewById(rootView, id);
      if (soundLight == null) {
        break missingId;
      }

      id = R.id.tv_alarm_voice_setting;
      TextView tvAlarmVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmVoiceSetting == null) {
        break missingId;
      }

      return new ActivityDeviceSoundLightControlVBinding((ConstraintLayout) rootView,
          cbSoundLightControl, binding_clNetworkUnavailable, binding_publicoTitlebar, soundLight,
          tvAlarmVoiceSetting);
    }
    // id holds the last lookup attempted, which is the missing one, because every successful path
    // returns before reaching this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
