/*
 * Gives typed access to the five required children of the play_red_blue_voice_view layout under a
 * RelativeLayout root. Instances come from inflate, which inflates that layout and optionally
 * attaches it, or from bind on an existing root. bind checks the children in a fixed order and
 * throws for the first one missing, so a returned binding never holds a null field.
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

public final class PlayRedBlueVoiceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuClose;

  /**
   * Under this layout the id mpc_view must be a plain RelativeLayout. The PTZ binding expects a
   * MyPtzControllerView under the same id name, so a root from one layout cannot be bound with the
   * other class.
   */
  @NonNull
  public final RelativeLayout mpcView;

  @NonNull
  public final LinearLayout playLight;

  @NonNull
  public final ImageView playRedBlueN;

  @NonNull
  public final ImageView playRedBluePre;

  private PlayRedBlueVoiceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuClose, @NonNull RelativeLayout mpcView,
      @NonNull LinearLayout playLight, @NonNull ImageView playRedBlueN,
      @NonNull ImageView playRedBluePre) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.mpcView = mpcView;
    this.playLight = playLight;
    this.playRedBlueN = playRedBlueN;
    this.playRedBluePre = playRedBluePre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayRedBlueVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayRedBlueVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and never lets the inflater attach; with
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.play_red_blue_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayRedBlueVoiceViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      RelativeLayout mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      id = R.id.play_light;
      LinearLayout playLight = ViewBindings.findChildViewById(rootView, id);
      if (playLight == null) {
        break missingId;
      }

      id = R.id.play_red_blue_n;
      ImageView playRedBlueN = ViewBindings.findChildViewById(rootView, id);
      if (playRedBlueN == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and play_red_blue_pre is absent, the break
      // leaves id equal to R.id.play_red_blue_pre, and the message names that resource.
      id = R.id.play_red_blue_pre;
      ImageView playRedBluePre = ViewBindings.findChildViewById(rootView, id);
      if (playRedBluePre == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a root that is not a
      // RelativeLayout, even when all five children were found.
      return new PlayRedBlueVoiceViewBinding((RelativeLayout) rootView, menuClose, mpcView,
          playLight, playRedBlueN, playRedBluePre);
    }
    // Converts the id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
