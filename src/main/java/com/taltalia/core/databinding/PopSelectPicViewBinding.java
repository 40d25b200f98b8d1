/*
 * Gives typed fields for the pop_select_pic_view layout, a LinearLayout with a close image and two
 * texts, tv_album and tv_take_photo. Each inflate path builds the tree and delegates to bind,
 * which looks up the three children one after another and either returns the filled holder or
 * throws for the first child it could not find.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PopSelectPicViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  private PopSelectPicViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAlbum, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAlbum = tvAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectPicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout file are not applied;
    // the three-argument form applies them when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_select_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectPicViewBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    // The labeled block lets one throw site serve every lookup: each failed check breaks here with
    // id already set to the id just searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new PopSelectPicViewBinding((LinearLayout) rootView, ivClose, tvAlbum, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
