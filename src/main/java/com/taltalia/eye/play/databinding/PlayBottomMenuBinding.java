/*
 * Binds the bottom menu layout, including two nested layouts that get binding objects of their
 * own. inflate builds the tree and passes it to bind, which collects thirteen child views by id,
 * the root itself, and two nested bindings in a fixed order. It then hands them all to the private
 * constructor. Because the root serves as bottomMenuPanel, that field and getRoot return the same
 * RelativeLayout. Any missing child, in this layout or inside either nested layout, makes bind
 * throw rather than return a partial binding.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;

public final class PlayBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself to fill this field instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout bottomMenuPanel;

  @NonNull
  public final FrameLayout flRedBlueVoice;

  /**
   * A binding for a nested layout rather than a view; its own fields reach the views inside that
   * layout, whose root is the view found under fl_red_blue_voice_light.
   */
  @NonNull
  public final PlayPreviewViewRedBlueLightMenuBinding flRedBlueVoiceLight;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView imgBgc;

  @NonNull
  public final LinearLayout lnOne;

  @NonNull
  public final StickyListHeadersListView lvAlarm;

  /**
   * Also a nested binding, built from the view found under menu_layout.
   */
  @NonNull
  public final PlaySecondDropDownMenuBinding menuLayout;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuScreenRotate;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  @NonNull
  public final RelativeLayout rlBgcView;

  @NonNull
  public final RelativeLayout rlBottomWholeView;

  @NonNull
  public final TextView tvMessageName;

  /**
   * Takes the nested bindings already built by bind, not their root views.
   */
  private PlayBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenuPanel, @NonNull FrameLayout flRedBlueVoice,
      @NonNull PlayPreviewViewRedBlueLightMenuBinding flRedBlueVoiceLight,
      @NonNull FrameLayout flView, @NonNull ImageView imgBgc, @NonNull LinearLayout lnOne,
      @NonNull StickyListHeadersListView lvAlarm, @NonNull PlaySecondDropDownMenuBinding menuLayout,
      @NonNull ImageView menuPause, @NonNull ImageView menuScreenRotate,
      @NonNull ImageView menuSound, @NonNull ImageView menuStream,
      @NonNull ImageView menuSwitchWindow, @NonNull RelativeLayout rlBgcView,
      @NonNull RelativeLayout rlBottomWholeView, @NonNull TextView tvMessageName) {
    this.rootView = rootView;
    this.bottomMenuPanel = bottomMenuPanel;
    this.flRedBlueVoice = flRedBlueVoice;
    this.flRedBlueVoiceLight = flRedBlueVoiceLight;
    this.flView = flView;
    this.imgBgc = imgBgc;
    this.lnOne = lnOne;
    this.lvAlarm = lvAlarm;
    this.menuLayout = menuLayout;
    this.menuPause = menuPause;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.rlBgcView = rlBgcView;
    this.rlBottomWholeView = rlBottomWholeView;
    this.tvMessageName = tvMessageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container layout params.
   */
  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; attaching, when requested, happens through addView and
   * needs a non-null parent.
   */
  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills values in the order the lookups appear here; the first missing id, including ids inside
   * the nested layouts, ends the method with an exception.
   */
  @NonNull
  public static PlayBottomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is cast directly. This cast
      // runs before any lookup and throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout bottomMenuPanel = (RelativeLayout) rootView;

      id = R.id.fl_red_blue_voice;
      FrameLayout flRedBlueVoice = ViewBindings.findChildViewById(rootView, id);
      if (flRedBlueVoice == null) {
        break missingId;
      }

      id = R.id.fl_red_blue_voice_light;
      // Held as a plain View because only the nested binding is kept; the null check here makes a
      // missing include report fl_red_blue_voice_light rather than fail inside the nested bind.
      View flRedBlueVoiceLight = ViewBindings.findChildViewById(rootView, id);
      if (flRedBlueVoiceLight == null) {
        break missingId;
      }
      // The nested bind checks the views inside this included layout and throws with its own
      // missing id before any later lookup runs. So a view missing inside it is reported even if
      // menu_pause is also absent.
      PlayPreviewViewRedBlueLightMenuBinding binding_flRedBlueVoiceLight = PlayPreviewViewRedBlueLightMenuBinding.bind(flRedBlueVoiceLight);

      id = R.id.fl_view;
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.img_bgc;
      ImageView imgBgc = ViewBindings.findChildViewById(rootView, id);
      if (imgBgc == null) {
        break missingId;
      }

      id = R.id.ln_one;
      LinearLayout lnOne = ViewBindings.findChildViewById(rootView, id);
      if (lnOne == null) {
        break missingId;
      }

      id = R.id.lv_alarm;
      // findChildViewById returns its result through a generic cast, so a view of another class
      // under this id would throw ClassCastException at this assignment rather than return null.
      StickyListHeadersListView lvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (lvAlarm == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // Same pattern as the first nested binding: the outer null check guards the include itself,
      // and this call then checks the views inside it.
      PlaySecondDropDownMenuBinding binding_menuLayout = PlaySecondDropDownMenuBinding.bind(menuLayout);

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_screen_rotate;
      ImageView menuScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRotate == null) {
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

      id = R.id.rl_bgc_view;
      RelativeLayout rlBgcView = ViewBindings.findChildViewById(rootView, id);
      if (rlBgcView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_whole_view;
      RelativeLayout rlBottomWholeView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomWholeView == null) {
        break missingId;
      }

      id = R.id.tv_message_name;
      TextView tvMessageName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageName == null) {
        break missingId;
      }

      // Reached only after every lookup and both nested binds succeeded; the first two arguments
      // are the same view.
      return new PlayBottomMenuBinding((RelativeLayout) rootView, bottomMenuPanel,
          flRedBlueVoice, binding_flRedBlueVoiceLight, flView, imgBgc, lnOne, lvAlarm, binding_menuLayout, menuPause,
          menuScreenRotate, menuSound, menuStream, menuSwitchWindow, rlBgcView, rlBottomWholeView,
          tvMessageName);
    }
    // Uses the id from the last assignment before the break, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
