/*
 * Holds references to a popup layout made of two RelativeLayout rows, two ImageViews and a title
 * TextView inside a LinearLayout root. bind finds the five child views in a fixed order and throws
 * naming the first one it cannot find. The inflate methods inflate the layout and delegate to
 * bind, so callers get either every field set or an exception.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.popup_select_device_type_view, looked up once in bind.
 */
public final class PopupSelectDeviceTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * device_iv_right_arrow and device_iv_right_arrow1 are distinct ids, each looked up on its own.
   */
  @NonNull
  public final ImageView deviceIvRightArrow;

  @NonNull
  public final ImageView deviceIvRightArrow1;

  /**
   * Typed as RelativeLayout, so the view under ov_alarm_close_type must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout ovAlarmCloseType;

  @NonNull
  public final RelativeLayout ovAlarmOpenType;

  @NonNull
  public final TextView tvTitle;

  private PopupSelectDeviceTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIvRightArrow,
      @NonNull ImageView deviceIvRightArrow1,
      @NonNull RelativeLayout ovAlarmCloseType,
      @NonNull RelativeLayout ovAlarmOpenType,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.deviceIvRightArrow1 = deviceIvRightArrow1;
    this.ovAlarmCloseType = ovAlarmCloseType;
    this.ovAlarmOpenType = ovAlarmOpenType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout parameters but never attaches during inflation; the
   * optional addView afterwards requires parent to be non-null.
   */
  @NonNull
  public static PopupSelectDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_select_device_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Lookup order is the two arrows, then the close and open rows, then the title; the first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.device_iv_right_arrow;
      ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow == null) {
        break missingId;
      }

      id = R.id.device_iv_right_arrow1;
      ImageView deviceIvRightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow1 == null) {
        break missingId;
      }

      id = R.id.ov_alarm_close_type;
      RelativeLayout ovAlarmCloseType = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmCloseType == null) {
        break missingId;
      }

      id = R.id.ov_alarm_open_type;
      RelativeLayout ovAlarmOpenType = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmOpenType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new PopupSelectDeviceTypeViewBinding((LinearLayout) rootView, deviceIvRightArrow, deviceIvRightArrow1, ovAlarmCloseType, ovAlarmOpenType, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
