/*
 * Binds a download panel rooted in a ConstraintLayout: a button, a close image, a text view, a
 * TimeScaleShaft scale and two plain views. bind looks up all six by id in that order. It then
 * either wraps them or throws naming the first one absent. inflate creates the views and hands
 * their root to bind.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;

public final class PlaybackDownloadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final TimeScaleShaft downloadScalePanel;

  @NonNull
  public final ImageView ivDownClose;

  @NonNull
  public final TextView tvDownloadManager;

  /**
   * viewLineOne and viewLineTwo are typed only as View, so callers get no widget-specific methods
   * on them, yet both are required and bind fails if either is absent.
   */
  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  private PlaybackDownloadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownload, @NonNull TimeScaleShaft downloadScalePanel,
      @NonNull ImageView ivDownClose, @NonNull TextView tvDownloadManager,
      @NonNull View viewLineOne, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.downloadScalePanel = downloadScalePanel;
    this.ivDownClose = ivDownClose;
    this.tvDownloadManager = tvDownloadManager;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the panel root, not the parent, and bind can then cast
    // it.
    View root = inflater.inflate(R.layout.playback_download_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackDownloadViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.download_scalePanel;
      // A view with this id that is not a TimeScaleShaft fails the assignment with
      // ClassCastException rather than the null check.
      TimeScaleShaft downloadScalePanel = ViewBindings.findChildViewById(rootView, id);
      if (downloadScalePanel == null) {
        break missingId;
      }

      id = R.id.iv_down_close;
      ImageView ivDownClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDownClose == null) {
        break missingId;
      }

      id = R.id.tv_download_manager;
      TextView tvDownloadManager = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadManager == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PlaybackDownloadViewBinding((ConstraintLayout) rootView, btnDownload,
          downloadScalePanel, ivDownClose, tvDownloadManager, viewLineOne, viewLineTwo);
    }
    // Reached only after a break; if view_line_two alone is absent, five lookups succeed and the
    // message names view_line_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
