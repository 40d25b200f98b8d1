/*
 * Binds the near-focus popup layout, rooted at a RelativeLayout, to typed fields for its image
 * views and text. inflate builds the tree and passes the root to bind. bind looks up six children
 * in a fixed order, stops at the first missing one and throws a NullPointerException naming it;
 * otherwise it hands all the views to the private constructor, which only stores them.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopNearfocus1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView ivFocallLength;

  @NonNull
  public final ImageView ivNearfocus;

  @NonNull
  public final ImageView ivPerture;

  /**
   * Same object as rootView: bind assigns the root itself, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout playPopNearfocus;

  @NonNull
  public final ImageView reduce;

  @NonNull
  public final TextView text;

  /**
   * Private, and bind is the only caller; arguments are matched by position, so their order must
   * follow the parameter list.
   */
  private PlayPopNearfocus1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView ivFocallLength, @NonNull ImageView ivNearfocus, @NonNull ImageView ivPerture,
      @NonNull RelativeLayout playPopNearfocus, @NonNull ImageView reduce, @NonNull TextView text) {
    this.rootView = rootView;
    this.add = add;
    this.ivFocallLength = ivFocallLength;
    this.ivNearfocus = ivNearfocus;
    this.ivPerture = ivPerture;
    this.playPopNearfocus = playPopNearfocus;
    this.reduce = reduce;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopNearfocus1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopNearfocus1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, this returns the layout's own RelativeLayout root; the optional
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_pop_nearfocus1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopNearfocus1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block early; id then names it in the exception.
    int id;
    missingId: {
      // The first missing id in this order is the one reported; for example, with add and text
      // both absent, the message names add.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.iv_focall_length;
      ImageView ivFocallLength = ViewBindings.findChildViewById(rootView, id);
      if (ivFocallLength == null) {
        break missingId;
      }

      id = R.id.iv_nearfocus;
      ImageView ivNearfocus = ViewBindings.findChildViewById(rootView, id);
      if (ivNearfocus == null) {
        break missingId;
      }

      id = R.id.iv_perture;
      ImageView ivPerture = ViewBindings.findChildViewById(rootView, id);
      if (ivPerture == null) {
        break missingId;
      }

      // No id is set here, so a ClassCastException from a root that is not a RelativeLayout
      // bypasses the missing-id message.
      RelativeLayout playPopNearfocus = (RelativeLayout) rootView;

      id = R.id.reduce;
      ImageView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PlayPopNearfocus1Binding((RelativeLayout) rootView, add, ivFocallLength,
          ivNearfocus, ivPerture, playPopNearfocus, reduce, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
