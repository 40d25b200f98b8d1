/*
 * Holds references to a popup layout of four TextViews inside a LinearLayout root: menu_close and
 * three select_mode entries. bind checks menu_close, select_mode_off, select_mode_once and
 * select_mode_schedule in that order and throws on the first one missing; the inflate methods
 * inflate the layout and pass its root to bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.popup_select_disarming_type_view_new, looked up once in bind.
 */
public final class PopupSelectDisarmingTypeViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four entries are typed TextView, so each id must name a TextView or its lookup throws
   * ClassCastException.
   */
  @NonNull
  public final TextView menuClose;

  @NonNull
  public final TextView selectModeOff;

  @NonNull
  public final TextView selectModeOnce;

  @NonNull
  public final TextView selectModeSchedule;

  private PopupSelectDisarmingTypeViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuClose,
      @NonNull TextView selectModeOff,
      @NonNull TextView selectModeOnce,
      @NonNull TextView selectModeSchedule) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.selectModeOff = selectModeOff;
    this.selectModeOnce = selectModeOnce;
    this.selectModeSchedule = selectModeSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectDisarmingTypeViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives the root layout parameters from parent without
   * adding it to parent.
   */
  @NonNull
  public static PopupSelectDisarmingTypeViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_select_disarming_type_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all four ids are found under rootView; otherwise throws
   * NullPointerException naming the first absent id.
   */
  @NonNull
  public static PopupSelectDisarmingTypeViewNewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.menu_close;
      TextView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.select_mode_off;
      TextView selectModeOff = ViewBindings.findChildViewById(rootView, id);
      if (selectModeOff == null) {
        break missingId;
      }

      id = R.id.select_mode_once;
      TextView selectModeOnce = ViewBindings.findChildViewById(rootView, id);
      if (selectModeOnce == null) {
        break missingId;
      }

      id = R.id.select_mode_schedule;
      TextView selectModeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (selectModeSchedule == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a LinearLayout.
      return new PopupSelectDisarmingTypeViewNewBinding((LinearLayout) rootView, menuClose, selectModeOff, selectModeOnce, selectModeSchedule);
    }
    // For example, if select_mode_off is absent, menu_close has already passed and id is set to
    // select_mode_off, so the message names select_mode_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
