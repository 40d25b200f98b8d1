/*
 * Wraps the pop_scanner layout, whose root is a LinearLayout holding four TextViews, so code can
 * reach each view through a field. Either inflate overload inflates without attaching, adds the
 * root to parent on request and calls bind. bind finds the views by id in declaration order, and
 * the first one not found ends the search with a NullPointerException carrying its resource name.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * View references for R.layout.pop_scanner, looked up once in bind.
 */
public final class PopScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvManualAdd;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvScannerName;

  @NonNull
  public final TextView tvToFavorites;

  private PopScannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvManualAdd,
      @NonNull TextView tvOnline,
      @NonNull TextView tvScannerName,
      @NonNull TextView tvToFavorites) {
    this.rootView = rootView;
    this.tvManualAdd = tvManualAdd;
    this.tvOnline = tvOnline;
    this.tvScannerName = tvScannerName;
    this.tvToFavorites = tvToFavorites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root itself and gives it layout
    // params from parent; parent is needed non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScannerBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in order inside this labeled block; any break jumps straight to the error below.
    missingId: {
      id = R.id.tv_manual_add;
      TextView tvManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAdd == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_scanner_name;
      TextView tvScannerName = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerName == null) {
        break missingId;
      }

      id = R.id.tv_to_favorites;
      TextView tvToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvToFavorites == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView must be a LinearLayout.
      return new PopScannerBinding((LinearLayout) rootView, tvManualAdd, tvOnline, tvScannerName, tvToFavorites);
    }
    // The message names the view whose lookup broke out, for example tv_online when only that one
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
