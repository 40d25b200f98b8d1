/*
 * Binds the video-configuration layout: a save Button, fifteen MyOptionView rows and the shared
 * title bar, which is wrapped in its own binding. inflate builds the view tree, and bind resolves
 * the seventeen ids one after another. An instance exists only once all seventeen are found, so
 * every public field is non-null. Field and lookup order follow the ids alphabetically, which also
 * decides which id an error names when several are absent.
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
 * View references for R.layout.dc_activity_device_video_configuration, looked up once in bind.
 */
public final class DcActivityDeviceVideoConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Each MyOptionView field is typed by the class expected under its id; a view of another class
   * there makes bind throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final MyOptionView ovVideoAudioformat;

  @NonNull
  public final MyOptionView ovVideoBitrate;

  @NonNull
  public final MyOptionView ovVideoBitrateMode;

  @NonNull
  public final MyOptionView ovVideoBitrateRange;

  @NonNull
  public final MyOptionView ovVideoBitratecontrol;

  @NonNull
  public final MyOptionView ovVideoChannel;

  @NonNull
  public final MyOptionView ovVideoEncodeCompression;

  @NonNull
  public final MyOptionView ovVideoEncodeEncodingcomplexity;

  @NonNull
  public final MyOptionView ovVideoEncodeFps;

  @NonNull
  public final MyOptionView ovVideoEncodeResolution;

  @NonNull
  public final MyOptionView ovVideoGop;

  @NonNull
  public final MyOptionView ovVideoH264plus;

  @NonNull
  public final MyOptionView ovVideoImageQuality;

  @NonNull
  public final MyOptionView ovVideoStreamType;

  @NonNull
  public final MyOptionView ovVideoVideoformat;

  /**
   * The last field, after the option rows; it holds the title bar's nested binding rather than its
   * root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The eighteen parameters follow field order, and bind passes them by position. Fifteen of them
   * share the MyOptionView type, so an argument placed in the wrong position still compiles and
   * ends up in the wrong field.
   */
  private DcActivityDeviceVideoConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave,
      @NonNull MyOptionView ovVideoAudioformat,
      @NonNull MyOptionView ovVideoBitrate,
      @NonNull MyOptionView ovVideoBitrateMode,
      @NonNull MyOptionView ovVideoBitrateRange,
      @NonNull MyOptionView ovVideoBitratecontrol,
      @NonNull MyOptionView ovVideoChannel,
      @NonNull MyOptionView ovVideoEncodeCompression,
      @NonNull MyOptionView ovVideoEncodeEncodingcomplexity,
      @NonNull MyOptionView ovVideoEncodeFps,
      @NonNull MyOptionView ovVideoEncodeResolution,
      @NonNull MyOptionView ovVideoGop,
      @NonNull MyOptionView ovVideoH264plus,
      @NonNull MyOptionView ovVideoImageQuality,
      @NonNull MyOptionView ovVideoStreamType,
      @NonNull MyOptionView ovVideoVideoformat,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ovVideoAudioformat = ovVideoAudioformat;
    this.ovVideoBitrate = ovVideoBitrate;
    this.ovVideoBitrateMode = ovVideoBitrateMode;
    this.ovVideoBitrateRange = ovVideoBitrateRange;
    this.ovVideoBitratecontrol = ovVideoBitratecontrol;
    this.ovVideoChannel = ovVideoChannel;
    this.ovVideoEncodeCompression = ovVideoEncodeCompression;
    this.ovVideoEncodeEncodingcomplexity = ovVideoEncodeEncodingcomplexity;
    this.ovVideoEncodeFps = ovVideoEncodeFps;
    this.ovVideoEncodeResolution = ovVideoEncodeResolution;
    this.ovVideoGop = ovVideoGop;
    this.ovVideoH264plus = ovVideoH264plus;
    this.ovVideoImageQuality = ovVideoImageQuality;
    this.ovVideoStreamType = ovVideoStreamType;
    this.ovVideoVideoformat = ovVideoVideoformat;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root view comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent;
    // attaching, when requested, is done by addView below, and bind still receives the root.
    View root = inflater.inflate(R.layout.dc_activity_device_video_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups stop at the first null: a layout missing ov_video_gop reports gop and leaves the
    // five later ids unchecked.
    missingId: {
      id = R.id.btn_save;
      // The search covers the root's children, not the root, so an id placed on the LinearLayout
      // root itself would not be found.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ov_video_audioformat;
      MyOptionView ovVideoAudioformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoAudioformat == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate;
      MyOptionView ovVideoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrate == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_mode;
      MyOptionView ovVideoBitrateMode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateMode == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_range;
      MyOptionView ovVideoBitrateRange = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateRange == null) {
        break missingId;
      }

      id = R.id.ov_video_bitratecontrol;
      MyOptionView ovVideoBitratecontrol = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitratecontrol == null) {
        break missingId;
      }

      id = R.id.ov_video_channel;
      MyOptionView ovVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoChannel == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_compression;
      MyOptionView ovVideoEncodeCompression = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeCompression == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_encodingcomplexity;
      MyOptionView ovVideoEncodeEncodingcomplexity = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeEncodingcomplexity == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_fps;
      MyOptionView ovVideoEncodeFps = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeFps == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_resolution;
      MyOptionView ovVideoEncodeResolution = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeResolution == null) {
        break missingId;
      }

      id = R.id.ov_video_gop;
      MyOptionView ovVideoGop = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoGop == null) {
        break missingId;
      }

      id = R.id.ov_video_h264plus;
      MyOptionView ovVideoH264plus = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoH264plus == null) {
        break missingId;
      }

      id = R.id.ov_video_image_quality;
      MyOptionView ovVideoImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoImageQuality == null) {
        break missingId;
      }

      id = R.id.ov_video_stream_type;
      MyOptionView ovVideoStreamType = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoStreamType == null) {
        break missingId;
      }

      id = R.id.ov_video_videoformat;
      MyOptionView ovVideoVideoformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoVideoformat == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is looked up last, so a missing option row is reported before any problem
      // inside the include; PublicoIncludeTitleBinding.bind runs only after all sixteen earlier
      // lookups succeed.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root is cast only here, after all lookups, so a wrong root class surfaces as
      // ClassCastException rather than as the missing-view exception.
      return new DcActivityDeviceVideoConfigurationBinding((LinearLayout) rootView, btnSave, ovVideoAudioformat, ovVideoBitrate, ovVideoBitrateMode, ovVideoBitrateRange, ovVideoBitratecontrol, ovVideoChannel, ovVideoEncodeCompression, ovVideoEncodeEncodingcomplexity, ovVideoEncodeFps, ovVideoEncodeResolution, ovVideoGop, ovVideoH264plus, ovVideoImageQuality, ovVideoStreamType, ovVideoVideoformat, binding_publicoTitlebar);
    }
    // Runs only after a break; the resource name of the pending id forms the message, and a
    // NullPointerException is thrown even though no dereference failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
