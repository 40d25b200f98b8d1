/*
 * Binds the vertical menu layout, whose root is a PlayabckVerticalMenuLayout, to its one required
 * TimeScaleShaft child. inflate creates the tree, and bind finds scalePanel and builds the
 * instance, throwing a NullPointerException if scalePanel is absent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlayabckVerticalMenuLayout;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;

public final class PlayPlaybackSecondVerticalMenuBinding implements ViewBinding {
  @NonNull
  private final PlayabckVerticalMenuLayout rootView;

  @NonNull
  public final TimeScaleShaft scalePanel;

  private PlayPlaybackSecondVerticalMenuBinding(@NonNull PlayabckVerticalMenuLayout rootView,
      @NonNull TimeScaleShaft scalePanel) {
    this.rootView = rootView;
    this.scalePanel = scalePanel;
  }

  @Override
  @NonNull
  public PlayabckVerticalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.play_playback_second_vertical_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block early; id then names it in the exception.
    int id;
    missingId: {
      // With only one lookup, the exception path can only ever name scalePanel.
      id = R.id.scalePanel;
      TimeScaleShaft scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      // No type check comes before this cast, so a root of another type throws a
      // ClassCastException instead of the missing-id exception.
      return new PlayPlaybackSecondVerticalMenuBinding((PlayabckVerticalMenuLayout) rootView,
          scalePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
