/*
 * Holds typed references to the stream_pop_horizonal_view layout: a LinearLayout root with a close
 * ImageView and four TextViews. It requires the same four TextView IDs as StreamPopViewBinding,
 * plus menu_close. The inflate methods defer to bind, which resolves the IDs in order and throws
 * on the first one missing.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class StreamPopHorizonalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only this holder has the menu_close image; StreamPopViewBinding has no such field, so code
   * that handles both kinds of popup cannot rely on it.
   */
  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final TextView streamHight;

  @NonNull
  public final TextView streamLow;

  @NonNull
  public final TextView streamMiddle;

  @NonNull
  public final TextView tvClose;

  /**
   * The constructor is private, so every instance comes from bind with all five children set.
   */
  private StreamPopHorizonalViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuClose, @NonNull TextView streamHight, @NonNull TextView streamLow,
      @NonNull TextView streamMiddle, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.streamHight = streamHight;
    this.streamLow = streamLow;
    this.streamMiddle = streamMiddle;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPopHorizonalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPopHorizonalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view is attached separately below, so the
    // return value is always the popup's own root.
    View root = inflater.inflate(R.layout.stream_pop_horizonal_view, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPopHorizonalViewBinding bind(@NonNull View rootView) {
    // Records the current ID so the failure message can name it after the break.
    int id;
    missingId: {
      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.stream_hight;
      TextView streamHight = ViewBindings.findChildViewById(rootView, id);
      if (streamHight == null) {
        break missingId;
      }

      id = R.id.stream_low;
      TextView streamLow = ViewBindings.findChildViewById(rootView, id);
      if (streamLow == null) {
        break missingId;
      }

      id = R.id.stream_middle;
      TextView streamMiddle = ViewBindings.findChildViewById(rootView, id);
      if (streamMiddle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // have been found.
      return new StreamPopHorizonalViewBinding((LinearLayout) rootView, menuClose, streamHight,
          streamLow, streamMiddle, tvClose);
    }
    // Gives the exception the full package:type/entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
