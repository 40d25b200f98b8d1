/*
 * Binds a bottom control bar rooted in a RelativeLayout and exposes its image buttons, two speed
 * buttons of type BadgeImageView and a preview label. bind checks nine child ids in order and
 * throws naming the first that is absent. The root itself is not looked up. It is reused as the
 * field playbackVerticalBottomMenu. inflate builds the tree and can add it to a parent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.BadgeImageView;

public final class PlaybackBottomHorizontalViewBinding implements ViewBinding {
  /**
   * Same object as playbackVerticalBottomMenu, since both come from the one rootView in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScreenRotate;

  @NonNull
  public final ImageView menuCorridorMode;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  @NonNull
  public final BadgeImageView playbackIvMenuForwardSpeed;

  @NonNull
  public final BadgeImageView playbackIvMenuRewindSpeed;

  /**
   * Refers to the root layout, not a child, so it is the very view getRoot returns.
   */
  @NonNull
  public final RelativeLayout playbackVerticalBottomMenu;

  @NonNull
  public final TextView tvPreview;

  private PlaybackBottomHorizontalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScreenRotate, @NonNull ImageView menuCorridorMode,
      @NonNull ImageView menuPause, @NonNull ImageView menuSound, @NonNull ImageView menuStream,
      @NonNull ImageView menuSwitchWindow, @NonNull BadgeImageView playbackIvMenuForwardSpeed,
      @NonNull BadgeImageView playbackIvMenuRewindSpeed,
      @NonNull RelativeLayout playbackVerticalBottomMenu, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.ivScreenRotate = ivScreenRotate;
    this.menuCorridorMode = menuCorridorMode;
    this.menuPause = menuPause;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
    this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
    this.playbackVerticalBottomMenu = playbackVerticalBottomMenu;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is done separately so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.playback_bottom_horizontal_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackBottomHorizontalViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_screen_rotate;
      ImageView ivScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRotate == null) {
        break missingId;
      }

      id = R.id.menu_corridorMode;
      ImageView menuCorridorMode = ViewBindings.findChildViewById(rootView, id);
      if (menuCorridorMode == null) {
        break missingId;
      }

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      id = R.id.menu_switch_window;
      ImageView menuSwitchWindow = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitchWindow == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_forward_speed;
      // The lookup is typed by the variable, so a view with this id that is not a BadgeImageView
      // fails on assignment with ClassCastException instead of reaching the null check.
      BadgeImageView playbackIvMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuForwardSpeed == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_rewind_speed;
      BadgeImageView playbackIvMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuRewindSpeed == null) {
        break missingId;
      }

      // Taken from the root by cast instead of an id lookup, so it never causes a missing-view
      // exception; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout playbackVerticalBottomMenu = (RelativeLayout) rootView;

      // Checked after the root cast, so a missing tv_preview is reported only once that cast has
      // succeeded.
      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      return new PlaybackBottomHorizontalViewBinding((RelativeLayout) rootView, ivScreenRotate,
          menuCorridorMode, menuPause, menuSound, menuStream, menuSwitchWindow,
          playbackIvMenuForwardSpeed, playbackIvMenuRewindSpeed, playbackVerticalBottomMenu,
          tvPreview);
    }
    // If menu_sound is missing, the first three lookups pass, the break skips the rest, and id
    // still holds R.id.menu_sound for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
