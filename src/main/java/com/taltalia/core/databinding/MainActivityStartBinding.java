/*
 * Wraps the start screen's layout, whose root LinearLayout is also its only bound view. inflate
 * builds the tree and passes it to bind, which checks rootView and casts it. No child lookups are
 * done, so no missing-id error can arise.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

/**
 * View references for R.layout.main_activity_start, looked up once in bind.
 */
public final class MainActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLlLayout;

  private MainActivityStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLlLayout) {
    this.rootView = rootView;
    this.mainLlLayout = mainLlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityStartBinding bind(@NonNull View rootView) {
    // This explicit check is the only place a null root is caught, since no lookup follows that
    // would fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // main_ll_layout is the root's own id, so mainLlLayout and getRoot give the same object. A
    // root that is not a LinearLayout throws ClassCastException.
    LinearLayout mainLlLayout = (LinearLayout) rootView;
    return new MainActivityStartBinding((LinearLayout) rootView, mainLlLayout);
  }
}
