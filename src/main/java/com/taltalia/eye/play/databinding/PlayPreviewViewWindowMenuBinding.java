/*
 * Wraps a menu layout whose root must be a WindowMenuLayout and which exposes no child views, so
 * binding needs no id lookups and only checks and casts the root.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;

/**
 * View references for R.layout.play_preview_view_window_menu, looked up once in bind.
 */
public final class PlayPreviewViewWindowMenuBinding implements ViewBinding {
  @NonNull
  private final WindowMenuLayout rootView;

  private PlayPreviewViewWindowMenuBinding(@NonNull WindowMenuLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WindowMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_preview_view_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the lookups done in the other bindings, since
    // @NonNull is not enforced at run time; a null root fails here with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the root is any other view type.
    return new PlayPreviewViewWindowMenuBinding((WindowMenuLayout) rootView);
  }
}
