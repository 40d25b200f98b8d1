/*
 * Keeps typed references to a list layout: a LinearLayout section, a RecyclerView and an
 * XRefreshView under a LinearLayout root. Both inflate overloads pass the inflated root to bind,
 * which finds the three ids in a fixed order. It returns an immutable holder if all are present
 * and otherwise throws, naming the first missing id.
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
 * View references for R.layout.dm_device_config, looked up once in bind.
 */
public final class DmDeviceConfigBinding implements ViewBinding {
  /**
   * bind casts whatever it receives to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnRecentView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final XRefreshView xrefreshview;

  private DmDeviceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnRecentView,
      @NonNull RecyclerView rvView,
      @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.lnRecentView = lnRecentView;
    this.rvView = rvView;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dm_device_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmDeviceConfigBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A failed lookup breaks with id still set, so the message names that view. Example: with
    // xrefreshview absent, ln_recent_view and rv_view are found, and the third check breaks with
    // id equal to R.id.xrefreshview.
    missingId: {
      id = R.id.ln_recent_view;
      // Finds only views below rootView, not rootView itself.
      LinearLayout lnRecentView = ViewBindings.findChildViewById(rootView, id);
      if (lnRecentView == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new DmDeviceConfigBinding((LinearLayout) rootView, lnRecentView, rvView, xrefreshview);
    }
    // The numeric id becomes a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
