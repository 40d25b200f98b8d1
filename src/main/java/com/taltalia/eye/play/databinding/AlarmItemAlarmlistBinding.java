/*
 * Binds the alarm_item_alarmlist layout to typed fields: two containers, two images, an alarm-type
 * text and a time text. Both inflate overloads inflate the layout and hand its root to bind. bind
 * finds five children by ID in a fixed order and throws on the first one missing. clView is taken
 * from the root itself rather than by lookup, so a built binding has every field non-null and two
 * fields pointing at the root.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class AlarmItemAlarmlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemView;

  /**
   * Refers to the root layout itself, so clView and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAlarmtype;

  @NonNull
  public final TextView tvTime;

  private AlarmItemAlarmlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemView, @NonNull ConstraintLayout clView,
      @NonNull ImageView imgView, @NonNull ImageView ivImage, @NonNull TextView tvAlarmtype,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clItemView = clItemView;
    this.clView = clView;
    this.imgView = imgView;
    this.ivImage = ivImage;
    this.tvAlarmtype = tvAlarmtype;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's root is what comes back. Attaching is done
    // by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_item_alarmlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemAlarmlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the shared throw below, with id left at the ID that was not
    // found. For example, a missing tv_alarmtype stops the checks there, and the message names
    // tv_alarmtype even if tv_time is also absent.
    missingId: {
      id = R.id.cl_item_view;
      ConstraintLayout clItemView = ViewBindings.findChildViewById(rootView, id);
      if (clItemView == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot take the missing-ID path. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_alarmtype;
      TextView tvAlarmtype = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmtype == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AlarmItemAlarmlistBinding((ConstraintLayout) rootView, clItemView, clView, imgView,
          ivImage, tvAlarmtype, tvTime);
    }
    // The numeric ID is converted to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
