/*
 * Holds direct references to the views of the capture layout: a background frame, two image views
 * and the shared title bar, all under a FrameLayout root. inflate builds the tree and hands its
 * root to bind. bind looks up four ids in order and either returns a binding with all of them or
 * throws, naming the first one missing. A binding object therefore exists only when every field is
 * set.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * View references for R.layout.da_capture, looked up once in bind.
 */
public final class DaCaptureBinding implements ViewBinding {
  /**
   * Unlike the layouts bound beside it, this root is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DaCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground,
      @NonNull ImageView ivLight,
      @NonNull ImageView ivTarget,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLight = ivLight;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout root for bind, while the parent still
    // supplies layout params. Attaching is done by hand, so attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.da_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaCaptureBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // For example, if fl_background and iv_light are found but iv_target is absent, id is left at
    // iv_target when the block breaks, and the message ends in id/iv_target.
    missingId: {
      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The title bar is the last lookup, so its binding is built only once the other three views
      // are found. The cast requires rootView to be the layout's FrameLayout root.
      return new DaCaptureBinding((FrameLayout) rootView, flBackground, ivLight, ivTarget, binding_publicoTitlebar);
    }
    // The stored id is turned into its resource name, so the exception names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
