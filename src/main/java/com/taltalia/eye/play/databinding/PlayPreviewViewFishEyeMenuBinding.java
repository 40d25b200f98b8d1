/*
 * Holds typed references to the five required children of a menu layout whose root must be a
 * LinearLayout: three mount-mode images, a close image and a RecyclerView. inflate builds the view
 * tree and passes its root to bind. bind looks the ids up in a fixed order and builds the binding
 * only if each one is found; otherwise it throws, naming the first missing id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View references for R.layout.play_preview_view_fish_eye_menu, looked up once in bind.
 */
public final class PlayPreviewViewFishEyeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode1;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode2;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode3;

  @NonNull
  public final ImageView menuClose;

  /**
   * bind only looks this view up; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFishView;

  private PlayPreviewViewFishEyeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreviewFisheyeMountMode1,
      @NonNull ImageView ivPreviewFisheyeMountMode2,
      @NonNull ImageView ivPreviewFisheyeMountMode3,
      @NonNull ImageView menuClose,
      @NonNull RecyclerView rvFishView) {
    this.rootView = rootView;
    this.ivPreviewFisheyeMountMode1 = ivPreviewFisheyeMountMode1;
    this.ivPreviewFisheyeMountMode2 = ivPreviewFisheyeMountMode2;
    this.ivPreviewFisheyeMountMode3 = ivPreviewFisheyeMountMode3;
    this.menuClose = menuClose;
    this.rvFishView = rvFishView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root rather than the
    // parent. A given parent still supplies layout params, and attaching needs it to be non-null.
    View root = inflater.inflate(R.layout.play_preview_view_fish_eye_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks this block, skipping the return and leaving id at the view that was
    // missing.
    missingId: {
      id = R.id.iv_preview_fisheye_mount_mode1;
      ImageView ivPreviewFisheyeMountMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode2;
      ImageView ivPreviewFisheyeMountMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode2 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode3;
      ImageView ivPreviewFisheyeMountMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode3 == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.rv_fish_view;
      RecyclerView rvFishView = ViewBindings.findChildViewById(rootView, id);
      if (rvFishView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PlayPreviewViewFishEyeMenuBinding((LinearLayout) rootView, ivPreviewFisheyeMountMode1, ivPreviewFisheyeMountMode2, ivPreviewFisheyeMountMode3, menuClose, rvFishView);
    }
    // For example, with iv_preview_fisheye_mount_mode3 absent, the first two lookups succeed, id
    // stays at mode3, and its package:id/name string ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
