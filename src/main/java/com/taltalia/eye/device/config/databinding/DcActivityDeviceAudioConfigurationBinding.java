/*
 * Binds the views of the dc_activity_device_audio_configuration layout to typed final fields, so
 * callers reach them without lookups or casts. Both inflate overloads build the tree unattached,
 * add it to the parent when asked, and pass it to bind. bind finds six MyOptionView rows and the
 * included title bar beneath the root in a fixed order, wraps the title bar in its own binding,
 * and calls the private constructor. A view that cannot be found stops the lookup and raises a
 * NullPointerException naming that resource, so any instance that exists has every field set.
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
 * View references for R.layout.dc_activity_device_audio_configuration, looked up once in bind.
 */
public final class DcActivityDeviceAudioConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAudioChannel;

  @NonNull
  public final MyOptionView ovAudioCoding;

  @NonNull
  public final MyOptionView ovAudioInput;

  @NonNull
  public final MyOptionView ovNoiseReduction;

  @NonNull
  public final MyOptionView ovVolumeMic;

  @NonNull
  public final MyOptionView ovVolumeSpeaker;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private, so instances come only from bind after every reference has passed its null check; it
   * stores them and does nothing else.
   */
  private DcActivityDeviceAudioConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAudioChannel,
      @NonNull MyOptionView ovAudioCoding,
      @NonNull MyOptionView ovAudioInput,
      @NonNull MyOptionView ovNoiseReduction,
      @NonNull MyOptionView ovVolumeMic,
      @NonNull MyOptionView ovVolumeSpeaker,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovAudioChannel = ovAudioChannel;
    this.ovAudioCoding = ovAudioCoding;
    this.ovAudioInput = ovAudioInput;
    this.ovNoiseReduction = ovNoiseReduction;
    this.ovVolumeMic = ovVolumeMic;
    this.ovVolumeSpeaker = ovVolumeSpeaker;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent, which bind needs to cast to LinearLayout; parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dc_activity_device_audio_configuration, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent; the one-argument
      // overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAudioConfigurationBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the return,
    // while id still holds the id that failed. Example: with ov_audio_input absent, two lookups
    // succeed, id stays at the ov_audio_input id, and the message names it.
    missingId: {
      id = R.id.ov_audio_channel;
      MyOptionView ovAudioChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioChannel == null) {
        break missingId;
      }

      id = R.id.ov_audio_coding;
      MyOptionView ovAudioCoding = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioCoding == null) {
        break missingId;
      }

      id = R.id.ov_audio_input;
      MyOptionView ovAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioInput == null) {
        break missingId;
      }

      id = R.id.ov_noise_reduction;
      MyOptionView ovNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (ovNoiseReduction == null) {
        break missingId;
      }

      id = R.id.ov_volume_mic;
      MyOptionView ovVolumeMic = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeMic == null) {
        break missingId;
      }

      id = R.id.ov_volume_speaker;
      MyOptionView ovVolumeSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeSpeaker == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is stored as its own binding rather than as a View, so the field
      // type differs from the type found.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DcActivityDeviceAudioConfigurationBinding((LinearLayout) rootView, ovAudioChannel, ovAudioCoding, ovAudioInput, ovNoiseReduction, ovVolumeMic, ovVolumeSpeaker, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
