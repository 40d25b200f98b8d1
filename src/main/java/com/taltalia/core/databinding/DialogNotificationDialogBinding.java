/*
 * Binds the dialog_notification_dialog layout: a RelativeLayout root holding two TimePickers, two
 * ImageViews and two container layouts. Both inflate overloads end in bind, which finds all six
 * children by id in a fixed order. Only then does it build the holder through the private
 * constructor. A missing child aborts with a NullPointerException naming its resource, so no
 * binding exists with a null field.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogNotificationDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlTp;

  @NonNull
  public final TimePicker tpEnd;

  @NonNull
  public final TimePicker tpStart;

  @NonNull
  public final ImageView tvClear;

  @NonNull
  public final ImageView tvConfirm;

  private DialogNotificationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBtn, @NonNull RelativeLayout rlTp, @NonNull TimePicker tpEnd,
      @NonNull TimePicker tpStart, @NonNull ImageView tvClear, @NonNull ImageView tvConfirm) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.rlTp = rlTp;
    this.tpEnd = tpEnd;
    this.tpStart = tpStart;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root from its XML layout
   * attributes.
   */
  @NonNull
  public static DialogNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. A given parent only supplies layout
    // params before the manual addView below.
    View root = inflater.inflate(R.layout.dialog_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ll_btn;
      // The lookup covers the children of rootView and their descendants. A view with this id but
      // another class fails the generic cast with ClassCastException.
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_tp;
      RelativeLayout rlTp = ViewBindings.findChildViewById(rootView, id);
      if (rlTp == null) {
        break missingId;
      }

      id = R.id.tp_end;
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      ImageView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ImageView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast here, so bind requires a RelativeLayout even after all six children were
      // found.
      return new DialogNotificationDialogBinding((RelativeLayout) rootView, llBtn, rlTp, tpEnd,
          tpStart, tvClear, tvConfirm);
    }
    // Turns the integer id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
