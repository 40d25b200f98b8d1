/*
 * Wraps an inflated drop-down playback menu so callers can reach its container layouts and image
 * buttons as fields. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind looks up 17 children by id in a fixed order. If all are found, it returns a binding
 * holding them. Otherwise it stops at the first one that is absent and throws a
 * NullPointerException naming it. Instances are immutable after construction, and each field
 * points into the single inflated tree.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaySecondDropDownPlaybackMenuBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts it to RelativeLayout, so the
   * layout must have one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is a non-null reference to one view under the root, set once in the
   * constructor, so callers reach buttons such as menuCapture without searching the tree
   * themselves.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final LinearLayout lnTwo;

  @NonNull
  public final ImageView menuAllClose;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuCorridorMode;

  @NonNull
  public final ImageView menuDown;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuSearchParam;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSmartLight;

  @NonNull
  public final ImageView playbackIvMenuForwardSpeed;

  @NonNull
  public final ImageView playbackIvMenuJumpPreview;

  @NonNull
  public final ImageView playbackIvMenuNextPhoto;

  @NonNull
  public final ImageView playbackIvMenuPrePhoto;

  @NonNull
  public final ImageView playbackIvMenuRewindSpeed;

  @NonNull
  public final ImageView previewIvMenuFaceRecognition;

  /**
   * Private, so instances come only from bind, which passes every view only after checking that
   * none is null.
   */
  private PlaySecondDropDownPlaybackMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView imgDropDown,
      @NonNull LinearLayout lnTwo, @NonNull ImageView menuAllClose,
      @NonNull ImageView menuCapture, @NonNull ImageView menuCorridorMode,
      @NonNull ImageView menuDown, @NonNull ImageView menuRecord,
      @NonNull ImageView menuSearchParam, @NonNull ImageView menuSelectChannel,
      @NonNull ImageView menuSmartLight, @NonNull ImageView playbackIvMenuForwardSpeed,
      @NonNull ImageView playbackIvMenuJumpPreview, @NonNull ImageView playbackIvMenuNextPhoto,
      @NonNull ImageView playbackIvMenuPrePhoto, @NonNull ImageView playbackIvMenuRewindSpeed,
      @NonNull ImageView previewIvMenuFaceRecognition) {
    this.rootView = rootView;
    this.clView = clView;
    this.imgDropDown = imgDropDown;
    this.lnTwo = lnTwo;
    this.menuAllClose = menuAllClose;
    this.menuCapture = menuCapture;
    this.menuCorridorMode = menuCorridorMode;
    this.menuDown = menuDown;
    this.menuRecord = menuRecord;
    this.menuSearchParam = menuSearchParam;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSmartLight = menuSmartLight;
    this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
    this.playbackIvMenuJumpPreview = playbackIvMenuJumpPreview;
    this.playbackIvMenuNextPhoto = playbackIvMenuNextPhoto;
    this.playbackIvMenuPrePhoto = playbackIvMenuPrePhoto;
    this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
    this.previewIvMenuFaceRecognition = previewIvMenuFaceRecognition;
  }

  /**
   * Returns the same RelativeLayout that bind received, the view a caller adds to a window or
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from one and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static PlaySecondDropDownPlaybackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondDropDownPlaybackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching is asked for: a given parent still supplies layout
    // params for the root, and the add is done below by hand, so bind receives the layout root
    // rather than the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.play_second_drop_down_playback_menu, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children one by one and wraps them, and the first one not found ends the search.
   */
  @NonNull
  public static PlaySecondDropDownPlaybackMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves this block and skips the return, so control falls to the throw with id still
    // set to the view that was missing; if menu_down is absent, the six lookups before it succeed,
    // the ones after never run, and the message names menu_down.
    missingId: {
      id = R.id.cl_view;
      // Returns null rather than throwing when no matching view is found, which is what each null
      // check relies on.
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.img_drop_down;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.ln_two;
      LinearLayout lnTwo = ViewBindings.findChildViewById(rootView, id);
      if (lnTwo == null) {
        break missingId;
      }

      id = R.id.menu_all_close;
      ImageView menuAllClose = ViewBindings.findChildViewById(rootView, id);
      if (menuAllClose == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_corridorMode;
      ImageView menuCorridorMode = ViewBindings.findChildViewById(rootView, id);
      if (menuCorridorMode == null) {
        break missingId;
      }

      id = R.id.menu_down;
      ImageView menuDown = ViewBindings.findChildViewById(rootView, id);
      if (menuDown == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      id = R.id.menu_search_param;
      ImageView menuSearchParam = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchParam == null) {
        break missingId;
      }

      id = R.id.menu_select_channel;
      ImageView menuSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectChannel == null) {
        break missingId;
      }

      id = R.id.menu_smartLight;
      ImageView menuSmartLight = ViewBindings.findChildViewById(rootView, id);
      if (menuSmartLight == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_forward_speed;
      ImageView playbackIvMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuForwardSpeed == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_jump_preview;
      ImageView playbackIvMenuJumpPreview = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuJumpPreview == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_next_photo;
      ImageView playbackIvMenuNextPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuNextPhoto == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_pre_photo;
      ImageView playbackIvMenuPrePhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuPrePhoto == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_rewind_speed;
      ImageView playbackIvMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuRewindSpeed == null) {
        break missingId;
      }

      id = R.id.preview_iv_menu_face_recognition;
      ImageView previewIvMenuFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (previewIvMenuFaceRecognition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed a view from another layout.
      return new PlaySecondDropDownPlaybackMenuBinding((RelativeLayout) rootView, clView,
          imgDropDown, lnTwo, menuAllClose, menuCapture, menuCorridorMode, menuDown, menuRecord,
          menuSearchParam, menuSelectChannel, menuSmartLight, playbackIvMenuForwardSpeed,
          playbackIvMenuJumpPreview, playbackIvMenuNextPhoto, playbackIvMenuPrePhoto,
          playbackIvMenuRewindSpeed, previewIvMenuFaceRecognition);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
