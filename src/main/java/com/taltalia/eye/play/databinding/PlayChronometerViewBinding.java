/*
 * Gives typed access to the single Chronometer of a small layout with a ConstraintLayout root.
 * inflate creates the view detached and adds it to a parent only when asked. bind then finds the
 * chronometer among the root's children and keeps both views in final fields.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View references for R.layout.play_chronometer_view, looked up once in bind.
 */
public final class PlayChronometerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chTalker;

  private PlayChronometerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chTalker) {
    this.rootView = rootView;
    this.chTalker = chTalker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayChronometerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayChronometerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_chronometer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayChronometerViewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.ch_talker;
      // Searched among the root's children only. A null result jumps past the return to the error
      // below.
      Chronometer chTalker = ViewBindings.findChildViewById(rootView, id);
      if (chTalker == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so a different root type in the layout throws ClassCastException
      // here.
      return new PlayChronometerViewBinding((ConstraintLayout) rootView, chTalker);
    }
    // With ch_talker missing, id holds R.id.ch_talker and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
