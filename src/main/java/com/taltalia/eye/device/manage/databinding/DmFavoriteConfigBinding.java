/*
 * Keeps typed references to a layout with a RecyclerView and an XRefreshView under a LinearLayout
 * root. Both inflate overloads pass the root to bind, which looks up the two ids in order. It
 * returns the holder or throws, naming the missing id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

/**
 * View references for R.layout.dm_favorite_config, looked up once in bind.
 */
public final class DmFavoriteConfigBinding implements ViewBinding {
  /**
   * Whatever root bind receives is cast to LinearLayout, so another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCollectView;

  @NonNull
  public final XRefreshView xcollectRefreshview;

  private DmFavoriteConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCollectView,
      @NonNull XRefreshView xcollectRefreshview) {
    this.rootView = rootView;
    this.rvCollectView = rvCollectView;
    this.xcollectRefreshview = xcollectRefreshview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFavoriteConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFavoriteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here. If attachToParent is true, parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dm_favorite_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFavoriteConfigBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks with id still naming it. Example: with rv_collect_view absent, the
    // first check breaks at once, so xcollect_refreshview is never looked up and the message names
    // rv_collect_view.
    missingId: {
      id = R.id.rv_collect_view;
      // Looks only below rootView, not at rootView itself.
      RecyclerView rvCollectView = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectView == null) {
        break missingId;
      }

      id = R.id.xcollect_refreshview;
      XRefreshView xcollectRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xcollectRefreshview == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new DmFavoriteConfigBinding((LinearLayout) rootView, rvCollectView, xcollectRefreshview);
    }
    // Turns the failing numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
