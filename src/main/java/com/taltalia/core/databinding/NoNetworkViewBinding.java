/*
 * Binds the no_network_view layout: a RelativeLayout root with a retry button, an image and a tip
 * text. inflate creates the view tree and passes it to bind, which finds the three children in the
 * order bt_retry, img_bgc, tv_tip and stops at the first one absent. clNetworkRoot is the root
 * itself rather than a looked-up child.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class NoNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btRetry;

  /**
   * Same object as getRoot(), assigned from the root in bind, so changes to it act on the whole
   * layout.
   */
  @NonNull
  public final RelativeLayout clNetworkRoot;

  @NonNull
  public final ImageView imgBgc;

  @NonNull
  public final TextView tvTip;

  private NoNetworkViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btRetry,
      @NonNull RelativeLayout clNetworkRoot, @NonNull ImageView imgBgc, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.clNetworkRoot = clNetworkRoot;
    this.imgBgc = imgBgc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the new root rather than the parent, and attaching, if
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.no_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkViewBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    // If bt_retry and tv_tip are both absent, the break after bt_retry leaves id at bt_retry, so
    // only that name appears in the exception.
    missingId: {
      id = R.id.bt_retry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      RelativeLayout clNetworkRoot = (RelativeLayout) rootView;

      id = R.id.img_bgc;
      ImageView imgBgc = ViewBindings.findChildViewById(rootView, id);
      if (imgBgc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new NoNetworkViewBinding((RelativeLayout) rootView, btRetry, clNetworkRoot, imgBgc,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
