/*
 * Gives typed access to the views of the core_activity_debug layout: a scroll view with an info
 * text view, a close icon, two background containers, the included title bar and nine MyOptionView
 * items. inflate always hands the new tree to bind. bind looks up fifteen children in a fixed
 * order and wraps the title bar in its own binding. Only then does it call the private
 * constructor. The object holds no state beyond these final references, each set once and never
 * null after construction.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class CoreActivityDebugBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the same object bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView debugSvInfo;

  @NonNull
  public final TextView debugTvInfo;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * This and the eight fields after it share the MyOptionView type; bind requires each of them, so
   * removing one from the layout makes bind throw rather than leaving the field null.
   */
  @NonNull
  public final MyOptionView movCloseAlarmPic;

  @NonNull
  public final MyOptionView movDebugMode;

  @NonNull
  public final MyOptionView movId;

  @NonNull
  public final MyOptionView movPushMode;

  @NonNull
  public final MyOptionView movPushState;

  @NonNull
  public final MyOptionView movSendAppLog;

  @NonNull
  public final MyOptionView movSendSystemLog;

  @NonNull
  public final MyOptionView movService;

  @NonNull
  public final MyOptionView ovCustomFunction;

  /**
   * Holds the binding of the included title bar, not the included view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private; the only caller is bind, after all fifteen lookups have passed, so no field can start
   * out null.
   */
  private CoreActivityDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView debugSvInfo, @NonNull TextView debugTvInfo,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBackground, @NonNull MyOptionView movCloseAlarmPic,
      @NonNull MyOptionView movDebugMode, @NonNull MyOptionView movId,
      @NonNull MyOptionView movPushMode, @NonNull MyOptionView movPushState,
      @NonNull MyOptionView movSendAppLog, @NonNull MyOptionView movSendSystemLog,
      @NonNull MyOptionView movService, @NonNull MyOptionView ovCustomFunction,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.debugSvInfo = debugSvInfo;
    this.debugTvInfo = debugTvInfo;
    this.flBackground = flBackground;
    this.ivClose = ivClose;
    this.llBackground = llBackground;
    this.movCloseAlarmPic = movCloseAlarmPic;
    this.movDebugMode = movDebugMode;
    this.movId = movId;
    this.movPushMode = movPushMode;
    this.movPushState = movPushState;
    this.movSendAppLog = movSendAppLog;
    this.movSendSystemLog = movSendSystemLog;
    this.movService = movService;
    this.ovCustomFunction = ovCustomFunction;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root keeps no container
   * layout parameters.
   */
  @NonNull
  public static CoreActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static CoreActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is what bind must receive;
    // with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.core_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even when the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Checks IDs in declaration order; a layout lacking both debug_tv_info and mov_id reports
   * debug_tv_info, because the scan stops at the first absent view.
   */
  @NonNull
  public static CoreActivityDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The label lets every failed check jump to the error path with id set to that check's ID,
    // skipping all later lookups.
    missingId: {
      id = R.id.debug_sv_info;
      ScrollView debugSvInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugSvInfo == null) {
        break missingId;
      }

      id = R.id.debug_tv_info;
      TextView debugTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugTvInfo == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.mov_close_alarm_pic;
      MyOptionView movCloseAlarmPic = ViewBindings.findChildViewById(rootView, id);
      if (movCloseAlarmPic == null) {
        break missingId;
      }

      id = R.id.mov_debug_mode;
      MyOptionView movDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (movDebugMode == null) {
        break missingId;
      }

      id = R.id.mov_id;
      MyOptionView movId = ViewBindings.findChildViewById(rootView, id);
      if (movId == null) {
        break missingId;
      }

      id = R.id.mov_push_mode;
      MyOptionView movPushMode = ViewBindings.findChildViewById(rootView, id);
      if (movPushMode == null) {
        break missingId;
      }

      id = R.id.mov_push_state;
      MyOptionView movPushState = ViewBindings.findChildViewById(rootView, id);
      if (movPushState == null) {
        break missingId;
      }

      id = R.id.mov_send_app_log;
      MyOptionView movSendAppLog = ViewBindings.findChildViewById(rootView, id);
      if (movSendAppLog == null) {
        break missingId;
      }

      id = R.id.mov_send_system_log;
      MyOptionView movSendSystemLog = ViewBindings.findChildViewById(rootView, id);
      if (movSendSystemLog == null) {
        break missingId;
      }

      id = R.id.mov_service;
      MyOptionView movService = ViewBindings.findChildViewById(rootView, id);
      if (movService == null) {
        break missingId;
      }

      id = R.id.ov_custom_function;
      MyOptionView ovCustomFunction = ViewBindings.findChildViewById(rootView, id);
      if (ovCustomFunction == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Built only after the title bar view was found and after all other lookups, since
      // publico_titlebar is checked last here.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Casting rootView here means a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      return new CoreActivityDebugBinding((ConstraintLayout) rootView, debugSvInfo, debugTvInfo,
          flBackground, ivClose, llBackground, movCloseAlarmPic, movDebugMode, movId, movPushMode,
          movPushState, movSendAppLog, movSendSystemLog, movService, ovCustomFunction,
          binding_publicoTitlebar);
    }
    // getResourceName, read through rootView's resources, maps the stored id to its
    // package:id/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
