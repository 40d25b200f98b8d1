/*
 * Binds the time_picker_dialog layout, a ConstraintLayout with close and confirm images, a
 * container ll_time, and a start and end pair of TimePicker widgets and labels. inflate creates
 * the tree and calls bind, which looks up all seven children in a fixed sequence and builds the
 * holder only when every one is present. A caller then reads the pickers and labels straight from
 * the fields.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timepicker.TimePicker;

public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TimePicker tpEnd;

  @NonNull
  public final TimePicker tpStart;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private TimePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull LinearLayout llTime, @NonNull TimePicker tpEnd,
      @NonNull TimePicker tpStart, @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.llTime = llTime;
    this.tpEnd = tpEnd;
    this.tpStart = tpStart;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build the ConstraintLayout's layout params;
    // passing false means attaching happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    // Lookups run iv_close, iv_confirm, ll_time, tp_end, tp_start, tv_end, tv_start; if tp_start
    // and tv_start are both missing, the break at tp_start leaves id there and tv_start is never
    // searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tp_end;
      // The generic result is cast to the imported TimePicker on assignment, so a different view
      // type under tp_end throws ClassCastException instead of returning null.
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root is cast last, after all seven children are found, so a wrong root type surfaces
      // only once the children check out.
      return new TimePickerDialogBinding((ConstraintLayout) rootView, ivClose, ivConfirm, llTime,
          tpEnd, tpStart, tvEnd, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
