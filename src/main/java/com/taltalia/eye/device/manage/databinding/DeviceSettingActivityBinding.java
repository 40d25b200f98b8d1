/*
 * Keeps typed references to the views of the device_setting_activity layout, so a screen reaches
 * them without lookups of its own. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds the nine required views once, in alphabetical order of their ids, and only then
 * calls the private constructor. A layout lacking any of them stops with an exception that names
 * the first missing id. The included title bar is kept as its own binding object rather than as a
 * plain view.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * View references for R.layout.device_setting_activity, looked up once in bind.
 */
public final class DeviceSettingActivityBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as the LinearLayout that bind
   * casts the top view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDeviceDelete;

  @NonNull
  public final TextView newVersion;

  /**
   * A nested binding, not a view: the title bar's own views come from its fields, and its top view
   * comes from its getRoot.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAboutVideo;

  @NonNull
  public final TextView tvDeviceDetails;

  @NonNull
  public final TextView tvDeviceSetting;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvNotification;

  /**
   * Private, so the only way to get an instance is bind, which has found every argument before it
   * calls this.
   */
  private DeviceSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDeviceDelete,
      @NonNull TextView newVersion,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvAboutVideo,
      @NonNull TextView tvDeviceDetails,
      @NonNull TextView tvDeviceSetting,
      @NonNull TextView tvDeviceVersion,
      @NonNull TextView tvManager,
      @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.btDeviceDelete = btDeviceDelete;
    this.newVersion = newVersion;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAboutVideo = tvAboutVideo;
    this.tvDeviceDetails = tvDeviceDetails;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvManager = tvManager;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent here only supplies
    // layout parameters and the addView below is the one place the view joins it. attachToParent
    // true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.device_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up under rootView in field order, and returns from inside the labelled block
   * only if every lookup succeeded.
   */
  @NonNull
  public static DeviceSettingActivityBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A break out of this block skips the return and falls through to the throw, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.bt_device_delete;
      Button btDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDeviceDelete == null) {
        break missingId;
      }

      id = R.id.new_version;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is bound right after its top view is found, before the lookups go
      // on.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_about_video;
      TextView tvAboutVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVideo == null) {
        break missingId;
      }

      id = R.id.tv_device_details;
      TextView tvDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetails == null) {
        break missingId;
      }

      id = R.id.tv_device_setting;
      TextView tvDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails here with a class cast, even
      // when every child was found.
      return new DeviceSettingActivityBinding((LinearLayout) rootView, btDeviceDelete, newVersion, binding_publicoTitlebar, tvAboutVideo, tvDeviceDetails, tvDeviceSetting, tvDeviceVersion, tvManager, tvNotification);
    }
    // Example: if tv_manager is absent, the block breaks with id equal to R.id.tv_manager, and the
    // message ends with its resource name in the form package:id/tv_manager. The seven views
    // looked up before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
