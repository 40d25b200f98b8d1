/*
 * Holds references to the views of one channel row layout, whose LinearLayout root doubles as
 * llMain and contains a tv_item_device TextView. bind resolves the text view by id and throws
 * naming it when absent; the inflate methods inflate the layout and delegate to bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.item_nvr_select_channel, looked up once in bind.
 */
public final class ItemNvrSelectChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItemDevice;

  private ItemNvrSelectChannelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain,
      @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNvrSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNvrSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nvr_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNvrSelectChannelBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // llMain is the root view itself, so it is taken by cast instead of a child lookup and can
      // never be the missing id; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      // rootView and llMain end up as the same object.
      return new ItemNvrSelectChannelBinding((LinearLayout) rootView, llMain, tvItemDevice);
    }
    // Only tv_item_device can lead here, since it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
