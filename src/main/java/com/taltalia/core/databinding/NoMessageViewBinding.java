/*
 * Gives typed access to the no_message_view layout, whose root is a RelativeLayout holding one
 * required image, img_bgc. Inflating with inflate and wrapping an existing view with bind both
 * produce the holder through bind, and the root is stored twice, as rootView and as rlNoMessage.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class NoMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBgc;

  @NonNull
  public final RelativeLayout rlNoMessage;

  private NoMessageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBgc,
      @NonNull RelativeLayout rlNoMessage) {
    this.rootView = rootView;
    this.imgBgc = imgBgc;
    this.rlNoMessage = rlNoMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's own layout_width and layout_height are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMessageViewBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    missingId: {
      id = R.id.img_bgc;
      ImageView imgBgc = ViewBindings.findChildViewById(rootView, id);
      if (imgBgc == null) {
        break missingId;
      }

      // The root view doubles as this field, and the cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      RelativeLayout rlNoMessage = (RelativeLayout) rootView;

      return new NoMessageViewBinding((RelativeLayout) rootView, imgBgc, rlNoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
