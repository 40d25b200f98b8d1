/*
 * Holds typed references to the views of the preview_second_vertical_right_menu layout: a
 * LinearLayout root with five ImageViews. Both inflate methods lead to bind. bind resolves each
 * child by ID and throws on the first one it cannot find, so any instance returned has all five
 * references set.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PreviewSecondVerticalRightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuAllClose;

  @NonNull
  public final ImageView menuAllPlay;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuMic;

  @NonNull
  public final ImageView menuRecord;

  /**
   * The constructor is private, so every instance comes from bind with non-null fields.
   */
  private PreviewSecondVerticalRightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuAllClose, @NonNull ImageView menuAllPlay,
      @NonNull ImageView menuCapture, @NonNull ImageView menuMic, @NonNull ImageView menuRecord) {
    this.rootView = rootView;
    this.menuAllClose = menuAllClose;
    this.menuAllPlay = menuAllPlay;
    this.menuCapture = menuCapture;
    this.menuMic = menuMic;
    this.menuRecord = menuRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSecondVerticalRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSecondVerticalRightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; attaching is done explicitly
    // below, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.preview_second_vertical_right_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSecondVerticalRightMenuBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.menu_all_close;
      ImageView menuAllClose = ViewBindings.findChildViewById(rootView, id);
      if (menuAllClose == null) {
        break missingId;
      }

      id = R.id.menu_all_play;
      ImageView menuAllPlay = ViewBindings.findChildViewById(rootView, id);
      if (menuAllPlay == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_mic;
      ImageView menuMic = ViewBindings.findChildViewById(rootView, id);
      if (menuMic == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here,
      // after all five lookups succeed.
      return new PreviewSecondVerticalRightMenuBinding((LinearLayout) rootView, menuAllClose,
          menuAllPlay, menuCapture, menuMic, menuRecord);
    }
    // Turns the failing ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
