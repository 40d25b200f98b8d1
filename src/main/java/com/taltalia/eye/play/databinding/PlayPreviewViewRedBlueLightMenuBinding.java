/*
 * Holds typed references to a menu layout whose root must be a RedBlueLightMenulLayout: four
 * required image children and the root itself. bind looks up the four ids in order and throws,
 * naming the first missing one. It then stores the root twice, once as the ViewBinding root and
 * once as previewRedblueWindowMenu.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.RedBlueLightMenulLayout;

/**
 * View references for R.layout.play_preview_view_red_blue_light_menu, looked up once in bind.
 */
public final class PlayPreviewViewRedBlueLightMenuBinding implements ViewBinding {
  @NonNull
  private final RedBlueLightMenulLayout rootView;

  @NonNull
  public final ImageView ivAlarmVoice;

  @NonNull
  public final ImageView ivFillLightMode;

  @NonNull
  public final ImageView ivRedBlueLight;

  @NonNull
  public final ImageView menuClose;

  /**
   * This field is set from rootView itself, not looked up, so it can never be missing and is
   * always the same object that getRoot returns.
   */
  @NonNull
  public final RedBlueLightMenulLayout previewRedblueWindowMenu;

  private PlayPreviewViewRedBlueLightMenuBinding(@NonNull RedBlueLightMenulLayout rootView,
      @NonNull ImageView ivAlarmVoice,
      @NonNull ImageView ivFillLightMode,
      @NonNull ImageView ivRedBlueLight,
      @NonNull ImageView menuClose,
      @NonNull RedBlueLightMenulLayout previewRedblueWindowMenu) {
    this.rootView = rootView;
    this.ivAlarmVoice = ivAlarmVoice;
    this.ivFillLightMode = ivFillLightMode;
    this.ivRedBlueLight = ivRedBlueLight;
    this.menuClose = menuClose;
    this.previewRedblueWindowMenu = previewRedblueWindowMenu;
  }

  @Override
  @NonNull
  public RedBlueLightMenulLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_view_red_blue_light_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks this block and falls through to the throw with id at the missing view.
    missingId: {
      id = R.id.iv_alarm_voice;
      ImageView ivAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice == null) {
        break missingId;
      }

      id = R.id.iv_fill_light_mode;
      ImageView ivFillLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFillLightMode == null) {
        break missingId;
      }

      id = R.id.iv_red_blue_light;
      ImageView ivRedBlueLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBlueLight == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view, so this step can fail only with a
      // ClassCastException, never with the missing-view message.
      RedBlueLightMenulLayout previewRedblueWindowMenu = (RedBlueLightMenulLayout) rootView;

      return new PlayPreviewViewRedBlueLightMenuBinding((RedBlueLightMenulLayout) rootView, ivAlarmVoice, ivFillLightMode, ivRedBlueLight, menuClose, previewRedblueWindowMenu);
    }
    // For example, if iv_fill_light_mode is missing, iv_alarm_voice has already been found, id
    // holds iv_fill_light_mode, and that resource's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
