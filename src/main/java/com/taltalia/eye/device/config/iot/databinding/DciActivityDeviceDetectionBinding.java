/*
 * Holds typed references to the detection layout: one option row plus the included title bar. The
 * inflate overloads build the view tree and then call bind. bind fails at once if either id is
 * missing. getRoot returns the root as the LinearLayout that bind cast it to.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View references for R.layout.dci_activity_device_detection, looked up once in bind.
 */
public final class DciActivityDeviceDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovDetection;

  /**
   * Binding of the included title layout, built from the include's root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DciActivityDeviceDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovDetection, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovDetection = ovDetection;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the root gets layout params from parent and bind receives
    // the root rather than parent.
    View root = inflater.inflate(R.layout.dci_activity_device_detection, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceDetectionBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // ov_detection is checked before publico_titlebar. When both are missing, only ov_detection is
    // reported.
    missingId: {
      id = R.id.ov_detection;
      MyOptionView ovDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovDetection == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Bound only after the include was found, from that include's root.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DciActivityDeviceDetectionBinding((LinearLayout) rootView, ovDetection, binding_publicoTitlebar);
    }
    // Reached only by a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
