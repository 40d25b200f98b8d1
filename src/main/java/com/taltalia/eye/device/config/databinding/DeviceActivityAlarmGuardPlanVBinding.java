/*
 * Binds the guard-plan layout: three Buttons, a RecyclerView, a plain View and the included title
 * bar as a nested binding. bind looks up the six ids in order and throws on the first absent one,
 * so a constructed instance never lacks a field. Both inflate overloads reach bind after building
 * the tree and, if requested, attaching it.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.device_activity_alarm_guard_plan_v, looked up once in bind.
 */
public final class DeviceActivityAlarmGuardPlanVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Typed as plain View, so any view class under view_split binds without a cast failure.
   */
  @NonNull
  public final View viewSplit;

  /**
   * The buttons come first, in the same order bind finds them; the three share a type, so argument
   * order alone decides which field gets which button.
   */
  private DeviceActivityAlarmGuardPlanVBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCopy,
      @NonNull Button btReset,
      @NonNull Button btSave,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvMain,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, while attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.device_activity_alarm_guard_plan_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // bt_copy is the first id checked, so it is the one reported whenever it is absent, whatever
      // other views are missing.
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.view_split;
      // Checked last, so a missing view_split can be the one named only if every earlier id was
      // found.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Passes the nested title binding, not the raw include view, into the constructor.
      return new DeviceActivityAlarmGuardPlanVBinding((LinearLayout) rootView, btCopy, btReset, btSave, binding_publicoTitlebar, rvMain, viewSplit);
    }
    // The id left from the failed step names the view, giving a message that ends in id/rv_main
    // when the list is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
