/*
 * Binds the popup_history_collect_view layout, a LinearLayout holding a close image and a
 * RecyclerView. inflate builds the tree, optionally adds it to a parent, and calls bind, which
 * requires both children and returns a holder whose public fields replace id lookups.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PopupHistoryCollectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvHistoryView;

  private PopupHistoryCollectViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvHistoryView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvHistoryView = rvHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the call returning the inflated root, not the parent, which bind needs;
    // when asked, the root is attached by addView afterwards.
    View root = inflater.inflate(R.layout.popup_history_collect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryCollectViewBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_history_view;
      // The generic result of findChildViewById is cast to RecyclerView on assignment, so a view
      // with this id of another type throws ClassCastException rather than the missing-view error.
      RecyclerView rvHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryView == null) {
        break missingId;
      }

      return new PopupHistoryCollectViewBinding((LinearLayout) rootView, ivClose, rvHistoryView);
    }
    // Builds the message from the resource name of the id that failed, such as the full name of
    // rv_history_view when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
