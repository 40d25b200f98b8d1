/*
 * Holds typed references into the sound-message config layout, all under a ConstraintLayout root:
 * a save ImageView, two nested ConstraintLayouts, a CircularProgressView, three guidelines, three
 * more ImageViews, a LottieAnimationView and four TextViews. No included layouts appear here, so
 * every field is a direct view reference. Both inflate overloads build the tree and call bind,
 * which resolves the fifteen ids in field order. bind returns the holder only when all fifteen are
 * found and throws for the first one that is absent.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.CircularProgressView;

public final class ActivityDeviceSoundMessageConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btSave;

  /**
   * Nested container. The lookups in bind search the tree below rootView, so views placed inside
   * this layout are still found by id.
   */
  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ConstraintLayout clTimerView;

  @NonNull
  public final CircularProgressView cpvTime;

  @NonNull
  public final Guideline dcGuideline;

  @NonNull
  public final Guideline dcGuideline2;

  @NonNull
  public final Guideline dcGuideline3;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ImageView ivLottie;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LottieAnimationView lvVoice;

  @NonNull
  public final TextView tvMaxcord;

  @NonNull
  public final TextView tvTapHold;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeMill;

  private ActivityDeviceSoundMessageConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btSave, @NonNull ConstraintLayout clRecord,
      @NonNull ConstraintLayout clTimerView, @NonNull CircularProgressView cpvTime,
      @NonNull Guideline dcGuideline, @NonNull Guideline dcGuideline2,
      @NonNull Guideline dcGuideline3, @NonNull ImageView ivFunction, @NonNull ImageView ivLottie,
      @NonNull ImageView ivPause, @NonNull LottieAnimationView lvVoice,
      @NonNull TextView tvMaxcord, @NonNull TextView tvTapHold, @NonNull TextView tvTime,
      @NonNull TextView tvTimeMill) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clRecord = clRecord;
    this.clTimerView = clTimerView;
    this.cpvTime = cpvTime;
    this.dcGuideline = dcGuideline;
    this.dcGuideline2 = dcGuideline2;
    this.dcGuideline3 = dcGuideline3;
    this.ivFunction = ivFunction;
    this.ivLottie = ivLottie;
    this.ivPause = ivPause;
    this.lvVoice = lvVoice;
    this.tvMaxcord = tvMaxcord;
    this.tvTapHold = tvTapHold;
    this.tvTime = tvTime;
    this.tvTimeMill = tvTimeMill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSoundMessageConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSoundMessageConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachToRoot stays false so that attaching is
    // decided by attachToParent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_sound_message_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSoundMessageConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break exits with id naming the view not found
    // and skips the return. Example: if every lookup through tv_tap_hold succeeds but tv_time is
    // absent, thirteen found references are discarded and the message names tv_time. If iv_pause
    // were also absent, iv_pause would be reported instead, since it is checked earlier.
    missingId: {
      id = R.id.bt_save;
      ImageView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.cl_timer_view;
      ConstraintLayout clTimerView = ViewBindings.findChildViewById(rootView, id);
      if (clTimerView == null) {
        break missingId;
      }

      id = R.id.cpv_time;
      // Assigning the generic lookup to CircularProgressView casts the found view, so a view of
      // another class under cpv_time throws ClassCastException here. The same holds for each typed
      // lookup below.
      CircularProgressView cpvTime = ViewBindings.findChildViewById(rootView, id);
      if (cpvTime == null) {
        break missingId;
      }

      id = R.id.dc_guideline;
      Guideline dcGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline == null) {
        break missingId;
      }

      id = R.id.dc_guideline2;
      Guideline dcGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline2 == null) {
        break missingId;
      }

      id = R.id.dc_guideline3;
      Guideline dcGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline3 == null) {
        break missingId;
      }

      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      ImageView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.lv_voice;
      LottieAnimationView lvVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvVoice == null) {
        break missingId;
      }

      id = R.id.tv_maxcord;
      TextView tvMaxcord = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxcord == null) {
        break missingId;
      }

      id = R.id.tv_tap_hold;
      TextView tvTapHold = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHold == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_mill;
      TextView tvTimeMill = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMill == null) {
        break missingId;
      }

      // Constructor arguments follow the same alphabetical field order as the lookups. The root
      // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDeviceSoundMessageConfigBinding((ConstraintLayout) rootView, btSave,
          clRecord, clTimerView, cpvTime, dcGuideline, dcGuideline2, dcGuideline3, ivFunction,
          ivLottie, ivPause, lvVoice, tvMaxcord, tvTapHold, tvTime, tvTimeMill);
    }
    // Reached only through a break, since a complete set of lookups returns above. getResourceName
    // turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
