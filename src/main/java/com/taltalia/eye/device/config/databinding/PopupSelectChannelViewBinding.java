/*
 * Holds references to a popup layout with a title TextView and a RecyclerView inside a
 * LinearLayout root. bind looks up rv_main and then tv_title, throwing for the first missing one,
 * and the inflate methods inflate the layout before delegating to bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.popup_select_channel_view, looked up once in bind.
 */
public final class PopupSelectChannelViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view passed to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvTitle;

  private PopupSelectChannelViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it after
   * inflation.
   */
  @NonNull
  public static PopupSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_select_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectChannelViewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // rv_main is checked before tv_title, so when both are absent the error names rv_main.
      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupSelectChannelViewBinding((LinearLayout) rootView, rvMain, tvTitle);
    }
    // Resolves the failed id to its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
