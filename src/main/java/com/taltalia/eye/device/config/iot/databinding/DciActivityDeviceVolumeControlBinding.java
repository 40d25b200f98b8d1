/*
 * Holds typed references to the volume control layout: a ConstraintLayout, a SeekBar, three text
 * views and the included title bar. The inflate overloads inflate the layout and then call bind.
 * bind finds each view in id order and throws on the first one missing. getRoot returns the root
 * as the LinearLayout that bind cast it to.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

/**
 * View references for R.layout.dci_activity_device_volume_control, looked up once in bind.
 */
public final class DciActivityDeviceVolumeControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  /**
   * Binding of the included title layout, made from the include's root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvVoiceMax1;

  @NonNull
  public final TextView tvVoiceMin;

  @NonNull
  public final TextView tvVoiceSize;

  private DciActivityDeviceVolumeControlBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SeekBar seekBar,
      @NonNull TextView tvVoiceMax1,
      @NonNull TextView tvVoiceMin,
      @NonNull TextView tvVoiceSize) {
    this.rootView = rootView;
    this.clView = clView;
    this.publicoTitlebar = publicoTitlebar;
    this.seekBar = seekBar;
    this.tvVoiceMax1 = tvVoiceMax1;
    this.tvVoiceMin = tvVoiceMin;
    this.tvVoiceSize = tvVoiceSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the root keeps layout params from parent and bind is handed
    // the root itself.
    View root = inflater.inflate(R.layout.dci_activity_device_volume_control, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups follow id order and set id before each one. A missing cl_view is reported before
    // anything else, and a missing seek_bar is reported only after the title bar has already been
    // bound.
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Bound as soon as its include is found, before the remaining views are looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.seek_bar;
      // The generic lookup casts to SeekBar here. A different view type under seek_bar throws
      // ClassCastException rather than breaking out.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_voice_max1;
      TextView tvVoiceMax1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMax1 == null) {
        break missingId;
      }

      id = R.id.tv_voice_min;
      TextView tvVoiceMin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMin == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DciActivityDeviceVolumeControlBinding((LinearLayout) rootView, clView, binding_publicoTitlebar, seekBar, tvVoiceMax1, tvVoiceMin, tvVoiceSize);
    }
    // Reached only by a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
