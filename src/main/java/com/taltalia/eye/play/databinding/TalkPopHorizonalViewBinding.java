/*
 * Binds the talk_pop_horizonal_view layout: a LinearLayout root with a close ImageView and three
 * TextViews for preview_ip_channel, preview_xvr and tv_close. The inflate overloads create the
 * layout and pass its root to bind. bind requires all four children and throws on the first one it
 * cannot find.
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

public final class TalkPopHorizonalViewBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this ImageView and tvClose are required; the layout must contain menu_close and tv_close,
   * or bind fails.
   */
  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final TextView previewIpChannel;

  @NonNull
  public final TextView previewXvr;

  @NonNull
  public final TextView tvClose;

  private TalkPopHorizonalViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuClose, @NonNull TextView previewIpChannel,
      @NonNull TextView previewXvr, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.previewIpChannel = previewIpChannel;
    this.previewXvr = previewXvr;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkPopHorizonalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkPopHorizonalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attach false the inflater returns the inflated
    // root itself.
    View root = inflater.inflate(R.layout.talk_pop_horizonal_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkPopHorizonalViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // Children are checked in the order menu_close, preview_ip_channel, preview_xvr, tv_close,
      // and the first one missing is the one reported.
      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.preview_ip_channel;
      TextView previewIpChannel = ViewBindings.findChildViewById(rootView, id);
      if (previewIpChannel == null) {
        break missingId;
      }

      id = R.id.preview_xvr;
      TextView previewXvr = ViewBindings.findChildViewById(rootView, id);
      if (previewXvr == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new TalkPopHorizonalViewBinding((LinearLayout) rootView, menuClose, previewIpChannel,
          previewXvr, tvClose);
    }
    // Converts the failing numeric id into its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
