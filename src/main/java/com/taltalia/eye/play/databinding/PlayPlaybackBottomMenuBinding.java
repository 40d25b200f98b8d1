/*
 * Binds the playback bottom menu layout. `inflate` builds the tree and passes it to `bind`. `bind`
 * finds seven required children, wraps the menu_layout child in its own
 * PlaySecondDropDownPlaybackMenuBinding, and uses the root itself as rlBottomWholeView. The first
 * missing child stops binding with a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPlaybackBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lnOne;

  /**
   * Holds the nested binding for the menu_layout child rather than the view itself, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final PlaySecondDropDownPlaybackMenuBinding menuLayout;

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

  /**
   * Same object as the private root: `bind` assigns it from rootView instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlBottomWholeView;

  /**
   * Stores references only; `bind` supplies the nested binding already built and rootView in both
   * the root and rlBottomWholeView positions.
   */
  private PlayPlaybackBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lnOne, @NonNull PlaySecondDropDownPlaybackMenuBinding menuLayout,
      @NonNull ImageView menuPause, @NonNull ImageView menuScreenRotate,
      @NonNull ImageView menuSound, @NonNull ImageView menuStream, @NonNull ImageView menuSwitchWindow,
      @NonNull RelativeLayout rlBottomWholeView) {
    this.rootView = rootView;
    this.lnOne = lnOne;
    this.menuLayout = menuLayout;
    this.menuPause = menuPause;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.rlBottomWholeView = rlBottomWholeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below, and only on request.
    View root = inflater.inflate(R.layout.play_playback_bottom_menu, parent, false);
    // A null parent together with a true attachToParent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackBottomMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ln_one;
      LinearLayout lnOne = ViewBindings.findChildViewById(rootView, id);
      if (lnOne == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      // Typed as a plain View, because its children are bound by the nested binding rather than
      // here.
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before menu_pause and the later ids are looked up, so any
      // checks it makes come first.
      PlaySecondDropDownPlaybackMenuBinding binding__menuLayout = PlaySecondDropDownPlaybackMenuBinding.bind(menuLayout);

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

      // No lookup is needed for the root. findChildViewById skips the view it starts from, so the
      // root's own id could not be found that way, and the cast requires rootView to be a
      // RelativeLayout.
      RelativeLayout rlBottomWholeView = (RelativeLayout) rootView;

      return new PlayPlaybackBottomMenuBinding((RelativeLayout) rootView, lnOne,
          binding__menuLayout, menuPause, menuScreenRotate, menuSound, menuStream, menuSwitchWindow,
          rlBottomWholeView);
    }
    // id still holds the last id tried, so the message names the child that broke out of the
    // block, for example menu_sound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
