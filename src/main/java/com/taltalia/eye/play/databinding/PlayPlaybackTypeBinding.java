/*
 * Binds a layout whose only exposed view is its LinearLayout root. bind performs no id lookups, so
 * it can never report a missing view.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;

/**
 * View references for R.layout.play_playback_type, looked up once in bind.
 */
public final class PlayPlaybackTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayPlaybackTypeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.play_playback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackTypeBinding bind(@NonNull View rootView) {
    // Throws with the parameter name when the root is null, before the cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PlayPlaybackTypeBinding((LinearLayout) rootView);
  }
}
