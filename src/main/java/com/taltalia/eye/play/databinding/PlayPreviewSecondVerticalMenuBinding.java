/*
 * Holds typed references to the views of one inflated menu layout whose root must be a
 * VerticalMenuLayout. Both inflate overloads end in bind, which looks up the twenty-two required
 * ids in a fixed order and keeps each match in a local. It builds the binding only once every id
 * is found. Two of the entries are included layouts, which are bound through their own binding
 * classes. The first id that is not found ends the walk and becomes the message of a
 * NullPointerException. Every field is final, so the references stay tied to the one tree they
 * were found in.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;

/**
 * View references for R.layout.play_preview_second_vertical_menu, looked up once in bind.
 */
public final class PlayPreviewSecondVerticalMenuBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts it to VerticalMenuLayout, so a layout whose root is
   * another type fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final VerticalMenuLayout rootView;

  @NonNull
  public final ImageView btAllClose;

  @NonNull
  public final ImageView btAllPlay;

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

  /**
   * This is a binding, not a view: it is made from the included layout found under
   * R.id.menu_second_direction, and that layout's own children are reached through its fields.
   */
  @NonNull
  public final PlayMenuSecondDirectionBinding menuSecondDirection;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  @NonNull
  public final LinearLayout previewLlMenuVerticalSmartLight;

  /**
   * Also a nested binding, made from the view found under R.id.preview_ll_menu_vertical_stream.
   */
  @NonNull
  public final PlayPreviewMenuSecondStreamBinding previewLlMenuVerticalStream;

  @NonNull
  public final RadioButton previewRbAutoLight;

  @NonNull
  public final RadioButton previewRbCloseLight;

  @NonNull
  public final RadioButton previewRbOpenLight;

  @NonNull
  public final RadioGroup previewRgSmartLightGroup;

  @NonNull
  public final RelativeLayout previewVerticalBottomMenu;

  @NonNull
  public final TextView tvPlayback;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded;
   * the arguments arrive in the same order as the fields.
   */
  private PlayPreviewSecondVerticalMenuBinding(@NonNull VerticalMenuLayout rootView,
      @NonNull ImageView btAllClose,
      @NonNull ImageView btAllPlay,
      @NonNull ImageView ivScreenRotate,
      @NonNull ImageView menuAlarmOutput,
      @NonNull ImageView menuCorridorMode,
      @NonNull ImageView menuFishEye,
      @NonNull ImageView menuLightVoice,
      @NonNull ImageView menuPause,
      @NonNull ImageView menuPtz,
      @NonNull ImageView menuRealtimeOrFluent,
      @NonNull PlayMenuSecondDirectionBinding menuSecondDirection,
      @NonNull ImageView menuSound,
      @NonNull ImageView menuStream,
      @NonNull ImageView menuSwitchWindow,
      @NonNull LinearLayout previewLlMenuVerticalSmartLight,
      @NonNull PlayPreviewMenuSecondStreamBinding previewLlMenuVerticalStream,
      @NonNull RadioButton previewRbAutoLight,
      @NonNull RadioButton previewRbCloseLight,
      @NonNull RadioButton previewRbOpenLight,
      @NonNull RadioGroup previewRgSmartLightGroup,
      @NonNull RelativeLayout previewVerticalBottomMenu,
      @NonNull TextView tvPlayback) {
    this.rootView = rootView;
    this.btAllClose = btAllClose;
    this.btAllPlay = btAllPlay;
    this.ivScreenRotate = ivScreenRotate;
    this.menuAlarmOutput = menuAlarmOutput;
    this.menuCorridorMode = menuCorridorMode;
    this.menuFishEye = menuFishEye;
    this.menuLightVoice = menuLightVoice;
    this.menuPause = menuPause;
    this.menuPtz = menuPtz;
    this.menuRealtimeOrFluent = menuRealtimeOrFluent;
    this.menuSecondDirection = menuSecondDirection;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.previewLlMenuVerticalSmartLight = previewLlMenuVerticalSmartLight;
    this.previewLlMenuVerticalStream = previewLlMenuVerticalStream;
    this.previewRbAutoLight = previewRbAutoLight;
    this.previewRbCloseLight = previewRbCloseLight;
    this.previewRbOpenLight = previewRbOpenLight;
    this.previewRgSmartLightGroup = previewRgSmartLightGroup;
    this.previewVerticalBottomMenu = previewVerticalBottomMenu;
    this.tvPlayback = tvPlayback;
  }

  /**
   * Returns the root with its concrete type instead of the plain View that ViewBinding declares,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public VerticalMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PlayPreviewSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the layout's root. The parent still supplies the root's layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_second_vertical_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first required id missing from the root's subtree; views found before it are
   * dropped and no binding is made.
   */
  @NonNull
  public static PlayPreviewSecondVerticalMenuBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks out of this labelled block, which skips the return at its end and falls
    // through to the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.bt_all_close;
      ImageView btAllClose = ViewBindings.findChildViewById(rootView, id);
      if (btAllClose == null) {
        break missingId;
      }

      id = R.id.bt_all_play;
      ImageView btAllPlay = ViewBindings.findChildViewById(rootView, id);
      if (btAllPlay == null) {
        break missingId;
      }

      id = R.id.iv_screen_rotate;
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

      // Fetched as a plain View because it is the root of an included layout rather than a widget
      // of a fixed class.
      id = R.id.menu_second_direction;
      View menuSecondDirection = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondDirection == null) {
        break missingId;
      }
      // Only the included root is checked in this method; its children are handed to its own
      // binding class.
      PlayMenuSecondDirectionBinding binding_menuSecondDirection = PlayMenuSecondDirectionBinding.bind(menuSecondDirection);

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

      id = R.id.preview_ll_menu_vertical_smart_light;
      LinearLayout previewLlMenuVerticalSmartLight = ViewBindings.findChildViewById(rootView, id);
      if (previewLlMenuVerticalSmartLight == null) {
        break missingId;
      }

      id = R.id.preview_ll_menu_vertical_stream;
      View previewLlMenuVerticalStream = ViewBindings.findChildViewById(rootView, id);
      if (previewLlMenuVerticalStream == null) {
        break missingId;
      }
      PlayPreviewMenuSecondStreamBinding binding_previewLlMenuVerticalStream = PlayPreviewMenuSecondStreamBinding.bind(previewLlMenuVerticalStream);

      id = R.id.preview_rb_auto_light;
      RadioButton previewRbAutoLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbAutoLight == null) {
        break missingId;
      }

      id = R.id.preview_rb_close_light;
      RadioButton previewRbCloseLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbCloseLight == null) {
        break missingId;
      }

      id = R.id.preview_rb_open_light;
      RadioButton previewRbOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbOpenLight == null) {
        break missingId;
      }

      id = R.id.preview_rg_smart_light_group;
      RadioGroup previewRgSmartLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgSmartLightGroup == null) {
        break missingId;
      }

      id = R.id.preview_vertical_bottom_menu;
      RelativeLayout previewVerticalBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (previewVerticalBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. For example, if
      // R.id.menu_pause were absent, the walk would stop right after menu_light_voice and never
      // get here.
      return new PlayPreviewSecondVerticalMenuBinding((VerticalMenuLayout) rootView, btAllClose, btAllPlay, ivScreenRotate, menuAlarmOutput, menuCorridorMode, menuFishEye, menuLightVoice, menuPause, menuPtz, menuRealtimeOrFluent, binding_menuSecondDirection, menuSound, menuStream, menuSwitchWindow, previewLlMenuVerticalSmartLight, binding_previewLlMenuVerticalStream, previewRbAutoLight, previewRbCloseLight, previewRbOpenLight, previewRgSmartLightGroup, previewVerticalBottomMenu, tvPlayback);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact id,
    // ending in id/menu_pause in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this class therefore fails at bind time rather than on the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
