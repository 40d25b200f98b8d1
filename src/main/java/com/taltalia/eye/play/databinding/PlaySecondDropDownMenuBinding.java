/*
 * Binds the play_second_drop_down_menu layout and exposes its containers and menu icons as typed
 * final fields. inflate creates the layout and hands its root to bind, while bind also accepts an
 * existing root. bind resolves each child in a fixed order, stops at the first missing one with an
 * exception naming it, and otherwise passes every reference to the private constructor in one
 * call. The menu container field is the root itself, not a looked-up child, so getRoot and that
 * field return the same object.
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

public final class PlaySecondDropDownMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final LinearLayout lnTwo;

  @NonNull
  public final ImageView menuAlarmOutput;

  @NonNull
  public final ImageView menuAllClose;

  @NonNull
  public final ImageView menuAllPlay;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuCorridorMode;

  @NonNull
  public final ImageView menuFishEye;

  @NonNull
  public final ImageView menuLightVoice;

  @NonNull
  public final ImageView menuMic;

  @NonNull
  public final ImageView menuPtz1;

  @NonNull
  public final ImageView menuRealtimeOrFluent;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSmartLight;

  @NonNull
  public final ImageView previewBtnMenuJumpPlayback;

  @NonNull
  public final ImageView previewIvMenuCollect;

  @NonNull
  public final ImageView previewIvMenuFaceRecognition;

  /**
   * Holds the same object as rootView. bind fills it from the root itself, so there is no separate
   * child with this role.
   */
  @NonNull
  public final RelativeLayout previewMenuView;

  /**
   * Most parameters share the ImageView type, so the call in bind compiles even if two of them are
   * swapped. Their order must match the argument order there, or fields will point at the wrong
   * icons.
   */
  private PlaySecondDropDownMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView imgDropDown,
      @NonNull LinearLayout lnTwo, @NonNull ImageView menuAlarmOutput,
      @NonNull ImageView menuAllClose, @NonNull ImageView menuAllPlay,
      @NonNull ImageView menuCapture, @NonNull ImageView menuCorridorMode,
      @NonNull ImageView menuFishEye, @NonNull ImageView menuLightVoice,
      @NonNull ImageView menuMic, @NonNull ImageView menuPtz1,
      @NonNull ImageView menuRealtimeOrFluent, @NonNull ImageView menuRecord,
      @NonNull ImageView menuSelectChannel, @NonNull ImageView menuSmartLight,
      @NonNull ImageView previewBtnMenuJumpPlayback, @NonNull ImageView previewIvMenuCollect,
      @NonNull ImageView previewIvMenuFaceRecognition,
      @NonNull RelativeLayout previewMenuView) {
    this.rootView = rootView;
    this.clView = clView;
    this.imgDropDown = imgDropDown;
    this.lnTwo = lnTwo;
    this.menuAlarmOutput = menuAlarmOutput;
    this.menuAllClose = menuAllClose;
    this.menuAllPlay = menuAllPlay;
    this.menuCapture = menuCapture;
    this.menuCorridorMode = menuCorridorMode;
    this.menuFishEye = menuFishEye;
    this.menuLightVoice = menuLightVoice;
    this.menuMic = menuMic;
    this.menuPtz1 = menuPtz1;
    this.menuRealtimeOrFluent = menuRealtimeOrFluent;
    this.menuRecord = menuRecord;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSmartLight = menuSmartLight;
    this.previewBtnMenuJumpPlayback = previewBtnMenuJumpPlayback;
    this.previewIvMenuCollect = previewIvMenuCollect;
    this.previewIvMenuFaceRecognition = previewIvMenuFaceRecognition;
    this.previewMenuView = previewMenuView;
  }

  /**
   * Returns the same object as previewMenuView, because bind passes the root for both.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not applied; the caller attaches the root
   * and supplies its params.
   */
  @NonNull
  public static PlaySecondDropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondDropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for building layout params and always false for attachment; with
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.play_second_drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; lookups search below the given root, so
    // attaching does not change which views are found.
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so at any break id names the view that
   * failed, and no later lookups run.
   */
  @NonNull
  public static PlaySecondDropDownMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is looked up first. If it is missing, the exception names cl_view even when
      // icons inside it would also be missing.
      id = R.id.cl_view;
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

      // Example: with cl_view, img_drop_down and ln_two present but menu_alarmOutput absent, id
      // holds R.id.menu_alarmOutput at the break, and that resource's name goes into the message.
      id = R.id.menu_alarmOutput;
      ImageView menuAlarmOutput = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarmOutput == null) {
        break missingId;
      }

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

      id = R.id.menu_corridorMode;
      ImageView menuCorridorMode = ViewBindings.findChildViewById(rootView, id);
      if (menuCorridorMode == null) {
        break missingId;
      }

      id = R.id.menu_fish_eye;
      ImageView menuFishEye = ViewBindings.findChildViewById(rootView, id);
      if (menuFishEye == null) {
        break missingId;
      }

      id = R.id.menu_light_voice;
      ImageView menuLightVoice = ViewBindings.findChildViewById(rootView, id);
      if (menuLightVoice == null) {
        break missingId;
      }

      id = R.id.menu_mic;
      ImageView menuMic = ViewBindings.findChildViewById(rootView, id);
      if (menuMic == null) {
        break missingId;
      }

      id = R.id.menu_ptz1;
      ImageView menuPtz1 = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz1 == null) {
        break missingId;
      }

      id = R.id.menu_realtime_or_fluent;
      ImageView menuRealtimeOrFluent = ViewBindings.findChildViewById(rootView, id);
      if (menuRealtimeOrFluent == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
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

      id = R.id.preview_btn_menu_jump_playback;
      ImageView previewBtnMenuJumpPlayback = ViewBindings.findChildViewById(rootView, id);
      if (previewBtnMenuJumpPlayback == null) {
        break missingId;
      }

      id = R.id.preview_iv_menu_collect;
      ImageView previewIvMenuCollect = ViewBindings.findChildViewById(rootView, id);
      if (previewIvMenuCollect == null) {
        break missingId;
      }

      id = R.id.preview_iv_menu_face_recognition;
      ImageView previewIvMenuFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (previewIvMenuFaceRecognition == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, so it needs no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout previewMenuView = (RelativeLayout) rootView;

      // Arguments follow the constructor's parameter order one for one. Adding a view means adding
      // its lookup above, a field, a constructor parameter and an argument here, all in matching
      // positions.
      return new PlaySecondDropDownMenuBinding((RelativeLayout) rootView, clView, imgDropDown,
          lnTwo, menuAlarmOutput, menuAllClose, menuAllPlay, menuCapture, menuCorridorMode,
          menuFishEye, menuLightVoice, menuMic, menuPtz1, menuRealtimeOrFluent, menuRecord,
          menuSelectChannel, menuSmartLight, previewBtnMenuJumpPlayback, previewIvMenuCollect,
          previewIvMenuFaceRecognition, previewMenuView);
    }
    // Reached only by a break. It resolves the numeric id left by the failed lookup into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
