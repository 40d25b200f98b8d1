/*
 * Binds the views of the dc_activity_device_audio_volume layout, a SeekBar, three TextViews and
 * the included title bar, to public final fields. inflate builds the tree unattached, attaches it
 * by hand when asked, and passes it to bind. bind resolves the title bar first, wrapping it in its
 * own binding, then finds the remaining views in a fixed order before constructing the instance.
 * The first missing view ends the lookup with a NullPointerException naming its resource.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.dc_activity_device_audio_volume, looked up once in bind.
 */
public final class DcActivityDeviceAudioVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SeekBar seekSensitivity;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvSensitivity;

  private DcActivityDeviceAudioVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SeekBar seekSensitivity,
      @NonNull TextView tvCurrentValue,
      @NonNull TextView tvMax,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.seekSensitivity = seekSensitivity;
    this.tvCurrentValue = tvCurrentValue;
    this.tvMax = tvMax;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAudioVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAudioVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root rather than parent; parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dc_activity_device_audio_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAudioVolumeBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A failed lookup leaves id at the failing resource and breaks here, past the return, to the
    // throw. The title bar is checked first, so if both it and tv_max were absent, only the title
    // bar would be named.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.seek_sensitivity;
      SeekBar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind gets a view that is not a
      // LinearLayout; this line runs only after all five lookups pass.
      return new DcActivityDeviceAudioVolumeBinding((LinearLayout) rootView, binding_publicoTitlebar, seekSensitivity, tvCurrentValue, tvMax, tvSensitivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
