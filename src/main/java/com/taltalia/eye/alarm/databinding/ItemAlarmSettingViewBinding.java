/*
 * Binds the item_alarm_setting_view layout, a ConstraintLayout holding an image, a RecyclerView, a
 * text view and a plain View, to typed fields. Either inflate method inflates the layout and hands
 * the root to bind. bind looks up the four children by id in a fixed order and builds the object
 * through the private constructor. It throws NullPointerException naming the first child that is
 * missing.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class ItemAlarmSettingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvAlarmtype;

  /**
   * Typed as plain View, so whatever widget carries this id in the layout is accepted.
   */
  @NonNull
  public final View view;

  private ItemAlarmSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgType, @NonNull RecyclerView rvView, @NonNull TextView tvAlarmtype,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.rvView = rvView;
    this.tvAlarmtype = tvAlarmtype;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters. Attaching, when requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemAlarmSettingViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order img_type, rv_view, tv_alarmtype, view. If rv_view and view are both
    // absent, the message names rv_view.
    missingId: {
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_alarmtype;
      TextView tvAlarmtype = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmtype == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. Any other root type throws ClassCastException here.
      return new ItemAlarmSettingViewBinding((ConstraintLayout) rootView, imgType, rvView,
          tvAlarmtype, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
