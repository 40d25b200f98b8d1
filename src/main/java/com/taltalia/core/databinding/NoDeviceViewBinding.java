/*
 * Holds the views of the no_device_view layout so callers reach them as fields instead of by id
 * lookups. Both inflate methods end in bind, which finds each required child under the root and
 * throws if one is absent. rlNoMessage is not a child but the RelativeLayout root itself, the same
 * object getRoot returns.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;

public final class NoDeviceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBgc;

  @NonNull
  public final RelativeLayout rlNoMessage;

  @NonNull
  public final TextView tvTip;

  private NoDeviceViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBgc,
      @NonNull RelativeLayout rlNoMessage, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgBgc = imgBgc;
    this.rlNoMessage = rlNoMessage;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand next, so
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.no_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDeviceViewBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the child not found, and only
    // the first missing one, in lookup order, is reported.
    missingId: {
      id = R.id.img_bgc;
      ImageView imgBgc = ViewBindings.findChildViewById(rootView, id);
      if (imgBgc == null) {
        break missingId;
      }

      RelativeLayout rlNoMessage = (RelativeLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new NoDeviceViewBinding((RelativeLayout) rootView, imgBgc, rlNoMessage, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
