/*
 * Binds the dm_history_collect_view layout: a ConstraintLayout root with an ImageView and an
 * EllipsizedTextView. bind exposes the root twice, as getRoot() and as clFavoriteView, and looks
 * up the other two children by id. Either both are found and a binding is returned, or a
 * NullPointerException names the missing one.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.core.weight.EllipsizedTextView;

public final class DmHistoryCollectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFavoriteView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final EllipsizedTextView tvCollectView;

  /**
   * Private, so only bind creates instances, passing the root both as rootView and as
   * clFavoriteView.
   */
  private DmHistoryCollectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFavoriteView, @NonNull ImageView ivImage,
      @NonNull EllipsizedTextView tvCollectView) {
    this.rootView = rootView;
    this.clFavoriteView = clFavoriteView;
    this.ivImage = ivImage;
    this.tvCollectView = tvCollectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent.addView is called only when attachToParent is true, so parent may be null otherwise.
   */
  @NonNull
  public static DmHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.dm_history_collect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmHistoryCollectViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even if both children exist.
      ConstraintLayout clFavoriteView = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_collect_view;
      EllipsizedTextView tvCollectView = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectView == null) {
        break missingId;
      }

      return new DmHistoryCollectViewBinding((ConstraintLayout) rootView, clFavoriteView, ivImage,
          tvCollectView);
    }
    // If iv_image is absent, id is still R.id.iv_image here, and tv_collect_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
