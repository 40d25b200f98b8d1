/*
 * Holds typed references to the views of the preview_bottom_horizontal_view layout: a
 * RelativeLayout root holding eleven ImageViews and one playback TextView. Both inflate methods
 * end in bind, and callers that already have an inflated root can call bind directly. bind looks
 * up every child by ID in a fixed order and builds the holder only if all of them are found. The
 * finished object only stores the references; it sets no listeners and keeps no other state, so
 * callers attach behaviour to the public fields themselves.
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

public final class PreviewBottomHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScreenRotate;

  @NonNull
  public final ImageView menuAlarmOutput;

  @NonNull
  public final ImageView menuCorridorMode;

  @NonNull
  public final ImageView menuFishEye;

  @NonNull
  public final ImageView menuLightVoice;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuPtz;

  @NonNull
  public final ImageView menuRealtimeOrFluent;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  /**
   * This is the same object as rootView, because bind assigns it from the cast root, so a change
   * made through either field shows up in the other.
   */
  @NonNull
  public final RelativeLayout previewVerticalBottomMenu;

  @NonNull
  public final TextView tvPlayback;

  /**
   * The constructor is private, so bind is the only way to create an instance, and a built
   * instance therefore never has a null field.
   */
  private PreviewBottomHorizontalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScreenRotate, @NonNull ImageView menuAlarmOutput,
      @NonNull ImageView menuCorridorMode, @NonNull ImageView menuFishEye,
      @NonNull ImageView menuLightVoice, @NonNull ImageView menuPause, @NonNull ImageView menuPtz,
      @NonNull ImageView menuRealtimeOrFluent, @NonNull ImageView menuSound,
      @NonNull ImageView menuStream, @NonNull ImageView menuSwitchWindow,
      @NonNull RelativeLayout previewVerticalBottomMenu, @NonNull TextView tvPlayback) {
    this.rootView = rootView;
    this.ivScreenRotate = ivScreenRotate;
    this.menuAlarmOutput = menuAlarmOutput;
    this.menuCorridorMode = menuCorridorMode;
    this.menuFishEye = menuFishEye;
    this.menuLightVoice = menuLightVoice;
    this.menuPause = menuPause;
    this.menuPtz = menuPtz;
    this.menuRealtimeOrFluent = menuRealtimeOrFluent;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.previewVerticalBottomMenu = previewVerticalBottomMenu;
    this.tvPlayback = tvPlayback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container, and the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit the parent's
    // type; passing false keeps the inflater from attaching the view. The method attaches it
    // itself on the next lines, so the returned view is always the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.preview_bottom_horizontal_view, parent, false);
    // When attachToParent is true, the caller must supply a parent, because it is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBottomHorizontalViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still identifies which view was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_screen_rotate;
      // findChildViewById searches the views below rootView and does not match rootView itself.
      // Its generic return type means a view with this ID but of another class fails with
      // ClassCastException at this assignment.
      ImageView ivScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRotate == null) {
        break missingId;
      }

      id = R.id.menu_alarmOutput;
      ImageView menuAlarmOutput = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarmOutput == null) {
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

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_ptz;
      ImageView menuPtz = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz == null) {
        break missingId;
      }

      id = R.id.menu_realtime_or_fluent;
      ImageView menuRealtimeOrFluent = ViewBindings.findChildViewById(rootView, id);
      if (menuRealtimeOrFluent == null) {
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

      // This cast is reached only after the first eleven lookups succeed. A root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-ID error.
      RelativeLayout previewVerticalBottomMenu = (RelativeLayout) rootView;

      id = R.id.tv_playback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      return new PreviewBottomHorizontalViewBinding((RelativeLayout) rootView, ivScreenRotate,
          menuAlarmOutput, menuCorridorMode, menuFishEye, menuLightVoice, menuPause, menuPtz,
          menuRealtimeOrFluent, menuSound, menuStream, menuSwitchWindow, previewVerticalBottomMenu,
          tvPlayback);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_playback yields a
    // message ending in "id/tv_playback". The lookup needs the ID to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
