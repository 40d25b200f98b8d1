/*
 * Binds the landscape select-time layout to typed fields. `inflate` creates the tree from its
 * layout resource, optionally adds it to a parent, and passes the root to `bind`. `bind` resolves
 * seventeen required children by id and hands them to the private constructor. References are
 * fixed in final fields at binding time, and the first id that cannot be found ends binding with a
 * NullPointerException naming it.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;

/**
 * Built only through `bind`, because the constructor is private; this binding has no rlRoot field,
 * so the landscape layout needs no rl_root child.
 */
public final class PlayPlaybackActivitySelectTimeLandscapeBinding implements ViewBinding {
  /**
   * The tree's root, exposed only through `getRoot` so that the public fields list children alone.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarPager calendarPager;

  @NonNull
  public final ConstraintLayout clTimePicker;

  @NonNull
  public final ImageView ivCancel;

  /**
   * The guidelines are required like every other child, so removing either from the layout makes
   * binding throw.
   */
  @NonNull
  public final Guideline playGuideline4;

  @NonNull
  public final Guideline playGuideline5;

  @NonNull
  public final CalendarView playbackCalendarView;

  @NonNull
  public final ImageView playbackIvCancel;

  @NonNull
  public final ImageView playbackIvConfirm;

  @NonNull
  public final ImageView playbackIvNextMonth;

  @NonNull
  public final ImageView playbackIvPreMonth;

  @NonNull
  public final LinearLayout playbackRlContent;

  @NonNull
  public final RelativeLayout playbackRlTopBar;

  @NonNull
  public final TimePicker playbackTimePicker;

  @NonNull
  public final TimePicker playbackTimePickerEnd;

  @NonNull
  public final TextView playbackTvSelectedDate;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView timePickerDivider;

  /**
   * Assigns the given references without checking them, so `bind` is the place where every
   * non-null guarantee is enforced, and the argument order must match this parameter list.
   */
  private PlayPlaybackActivitySelectTimeLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarPager calendarPager, @NonNull ConstraintLayout clTimePicker,
      @NonNull ImageView ivCancel, @NonNull Guideline playGuideline4,
      @NonNull Guideline playGuideline5, @NonNull CalendarView playbackCalendarView,
      @NonNull ImageView playbackIvCancel, @NonNull ImageView playbackIvConfirm,
      @NonNull ImageView playbackIvNextMonth, @NonNull ImageView playbackIvPreMonth,
      @NonNull LinearLayout playbackRlContent, @NonNull RelativeLayout playbackRlTopBar,
      @NonNull TimePicker playbackTimePicker, @NonNull TimePicker playbackTimePickerEnd,
      @NonNull TextView playbackTvSelectedDate, @NonNull RelativeLayout rlTitle,
      @NonNull TextView timePickerDivider) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.clTimePicker = clTimePicker;
    this.ivCancel = ivCancel;
    this.playGuideline4 = playGuideline4;
    this.playGuideline5 = playGuideline5;
    this.playbackCalendarView = playbackCalendarView;
    this.playbackIvCancel = playbackIvCancel;
    this.playbackIvConfirm = playbackIvConfirm;
    this.playbackIvNextMonth = playbackIvNextMonth;
    this.playbackIvPreMonth = playbackIvPreMonth;
    this.playbackRlContent = playbackRlContent;
    this.playbackRlTopBar = playbackRlTopBar;
    this.playbackTimePicker = playbackTimePicker;
    this.playbackTimePickerEnd = playbackTimePickerEnd;
    this.playbackTvSelectedDate = playbackTvSelectedDate;
    this.rlTitle = rlTitle;
    this.timePickerDivider = timePickerDivider;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers need no cast to reach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; the root is returned detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static PlayPlaybackActivitySelectTimeLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackActivitySelectTimeLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from the parent,
    // while attaching is left to the check below.
    View root = inflater.inflate(R.layout.play_playback_activity_select_time_landscape, parent, false);
    // A true attachToParent with a null parent fails on this addView call, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws even though the root was already added to
    // the parent.
    return bind(root);
  }

  /**
   * Looks only at descendants of rootView, since findChildViewById does not match the starting
   * view. rootView must be a RelativeLayout, or the final cast throws after every child has been
   * found.
   */
  @NonNull
  public static PlayPlaybackActivitySelectTimeLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A `break` leaves the block before the return and falls to the error path. Finishing the
    // block normally always means returning, so the lines after it run only on a miss.
    missingId: {
      // Example: with calendarPager present but iv_cancel absent, the third check breaks with id
      // equal to R.id.iv_cancel, and that id appears in the message.
      id = R.id.calendarPager;
      CalendarPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.cl_timePicker;
      ConstraintLayout clTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (clTimePicker == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.play_guideline4;
      Guideline playGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline4 == null) {
        break missingId;
      }

      id = R.id.play_guideline5;
      Guideline playGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline5 == null) {
        break missingId;
      }

      id = R.id.playback_calendar_view;
      CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCalendarView == null) {
        break missingId;
      }

      id = R.id.playback_iv_cancel;
      ImageView playbackIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvCancel == null) {
        break missingId;
      }

      id = R.id.playback_iv_confirm;
      ImageView playbackIvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvConfirm == null) {
        break missingId;
      }

      id = R.id.playback_iv_next_month;
      ImageView playbackIvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvNextMonth == null) {
        break missingId;
      }

      id = R.id.playback_iv_pre_month;
      ImageView playbackIvPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvPreMonth == null) {
        break missingId;
      }

      id = R.id.playback_rl_content;
      LinearLayout playbackRlContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlContent == null) {
        break missingId;
      }

      id = R.id.playback_rl_top_bar;
      RelativeLayout playbackRlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlTopBar == null) {
        break missingId;
      }

      id = R.id.playback_time_picker;
      TimePicker playbackTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimePicker == null) {
        break missingId;
      }

      id = R.id.playback_time_picker_end;
      TimePicker playbackTimePickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimePickerEnd == null) {
        break missingId;
      }

      id = R.id.playback_tv_selected_date;
      TextView playbackTvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSelectedDate == null) {
        break missingId;
      }

      // rl_title is the last required child but one, so it is reported only if every earlier id
      // was found.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.time_picker_divider;
      TextView timePickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDivider == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the root's type is checked only
      // by this cast.
      return new PlayPlaybackActivitySelectTimeLandscapeBinding((RelativeLayout) rootView,
          calendarPager, clTimePicker, ivCancel, playGuideline4, playGuideline5, playbackCalendarView,
          playbackIvCancel, playbackIvConfirm, playbackIvNextMonth, playbackIvPreMonth,
          playbackRlContent, playbackRlTopBar, playbackTimePicker, playbackTimePickerEnd,
          playbackTvSelectedDate, rlTitle, timePickerDivider);
    }
    // Turns the failing id into its package:type/entry name, giving a message such as "Missing
    // required view with ID: <package>:id/time_picker_divider".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a required child surfaces on the first bind instead of at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
