/*
 * Binds the item_empty_data layout, a RelativeLayout root holding the single ImageView img_bgc,
 * and is created through inflate or bind.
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

public final class ItemEmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBgc;

  private ItemEmptyDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBgc) {
    this.rootView = rootView;
    this.imgBgc = imgBgc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so the root receives the parent's layout parameters
    // without being added. The explicit addView below does the attaching, and it throws
    // NullPointerException if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.item_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyDataBinding bind(@NonNull View rootView) {
    int id = R.id.img_bgc;
    ImageView imgBgc = ViewBindings.findChildViewById(rootView, id);
    // With only one required view there is no labeled block; the error is thrown here at once,
    // naming the id's resource.
    if (imgBgc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemEmptyDataBinding((RelativeLayout) rootView, imgBgc);
  }
}
