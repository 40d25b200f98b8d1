/*
 * Binds a vertical menu rooted in a LinearLayout with five ImageView buttons. bind checks each id
 * in a fixed order and builds the binding only when all five exist. Otherwise it throws a
 * NullPointerException naming the first absent id. inflate builds the views and passes their root
 * to bind, optionally adding it to a parent first.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaybackSecondVerticalRightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuAllClose;

  @NonNull
  public final ImageView menuAllPlay;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuDownload;

  @NonNull
  public final ImageView menuRecord;

  /**
   * Private: only bind creates instances, after every view has been checked.
   */
  private PlaybackSecondVerticalRightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuAllClose, @NonNull ImageView menuAllPlay,
      @NonNull ImageView menuCapture, @NonNull ImageView menuDownload,
      @NonNull ImageView menuRecord) {
    this.rootView = rootView;
    this.menuAllClose = menuAllClose;
    this.menuAllPlay = menuAllPlay;
    this.menuCapture = menuCapture;
    this.menuDownload = menuDownload;
    this.menuRecord = menuRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSecondVerticalRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSecondVerticalRightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root, while a given parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.playback_second_vertical_right_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSecondVerticalRightMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return and leaves id on the lookup that failed; with menu_download absent,
    // three lookups pass and menu_record is never searched.
    missingId: {
      id = R.id.menu_all_close;
      ImageView menuAllClose = ViewBindings.findChildViewById(rootView, id);
      if (menuAllClose == null) {
        break missingId;
      }

      id = R.id.menu_all_play;
      ImageView menuAllPlay = ViewBindings.findChildViewById(rootView, id);
      if (menuAllPlay == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_download;
      ImageView menuDownload = ViewBindings.findChildViewById(rootView, id);
      if (menuDownload == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new PlaybackSecondVerticalRightMenuBinding((LinearLayout) rootView, menuAllClose,
          menuAllPlay, menuCapture, menuDownload, menuRecord);
    }
    // getResourceName gives the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
