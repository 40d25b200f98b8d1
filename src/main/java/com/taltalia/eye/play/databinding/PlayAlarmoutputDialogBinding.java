/*
 * Binds the alarm output dialog layout, whose root is a LinearLayout, to four child views. inflate
 * creates the tree and hands it to bind, which looks up each child by id and builds the binding
 * only when all four exist.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayAlarmoutputDialogBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView listviewAlarmoutput;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAlarmoutputDialogTitle;

  /**
   * Private, so every instance goes through bind and all four view fields are non-null.
   */
  private PlayAlarmoutputDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull RecyclerView listviewAlarmoutput, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAlarmoutputDialogTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.listviewAlarmoutput = listviewAlarmoutput;
    this.rlTitle = rlTitle;
    this.tvAlarmoutputDialogTitle = tvAlarmoutputDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and has no layout params from a container.
   */
  @NonNull
  public static PlayAlarmoutputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent only to get layout params, and attaches through addView when
   * asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PlayAlarmoutputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_alarmoutput_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAlarmoutputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is iv_cancel, listview_alarmoutput, rl_title, then
    // tv_alarmoutput_dialog_title, so when several are absent the exception names whichever comes
    // first in this order.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.listview_alarmoutput;
      RecyclerView listviewAlarmoutput = ViewBindings.findChildViewById(rootView, id);
      if (listviewAlarmoutput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarmoutput_dialog_title;
      TextView tvAlarmoutputDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmoutputDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new PlayAlarmoutputDialogBinding((LinearLayout) rootView, ivCancel,
          listviewAlarmoutput, rlTitle, tvAlarmoutputDialogTitle);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
