/*
 * Binds the custom_check_edit layout to typed fields: an input field, a hint text, three image
 * views and two plain View children under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind. bind finds all seven children or throws, then stores them in final fields
 * through the private constructor; no other state is kept.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class CustomCheckEditBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDropView;

  @NonNull
  public final ImageView ivIconEnd;

  @NonNull
  public final ImageView ivIconStart;

  @NonNull
  public final TextView tvHint;

  /**
   * vCutLine and vCutLineSecond are typed as View, so any view class in the layout satisfies them.
   */
  @NonNull
  public final View vCutLine;

  @NonNull
  public final View vCutLineSecond;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private CustomCheckEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivDropView, @NonNull ImageView ivIconEnd, @NonNull ImageView ivIconStart,
      @NonNull TextView tvHint, @NonNull View vCutLine, @NonNull View vCutLineSecond) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivDropView = ivDropView;
    this.ivIconEnd = ivIconEnd;
    this.ivIconStart = ivIconStart;
    this.tvHint = tvHint;
    this.vCutLine = vCutLine;
    this.vCutLineSecond = vCutLineSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCheckEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; attaching happens afterwards, only
   * when attachToParent is true, and that needs parent to be non-null.
   */
  @NonNull
  public static CustomCheckEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_check_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven IDs are checked in the order et_input, iv_drop_view, iv_icon_end, iv_icon_start,
   * tv_hint, v_cut_line, v_cut_line_second, and the first absent one is reported; if only tv_hint
   * is absent, the message ends in id/tv_hint.
   */
  @NonNull
  public static CustomCheckEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_drop_view;
      ImageView ivDropView = ViewBindings.findChildViewById(rootView, id);
      if (ivDropView == null) {
        break missingId;
      }

      id = R.id.iv_icon_end;
      ImageView ivIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEnd == null) {
        break missingId;
      }

      id = R.id.iv_icon_start;
      ImageView ivIconStart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconStart == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_second;
      View vCutLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineSecond == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind received a view other than a
      // ConstraintLayout.
      return new CustomCheckEditBinding((ConstraintLayout) rootView, etInput, ivDropView, ivIconEnd,
          ivIconStart, tvHint, vCutLine, vCutLineSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
