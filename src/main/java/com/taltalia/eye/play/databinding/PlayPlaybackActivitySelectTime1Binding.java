/*
 * Binds the views of the play_playback_activity_select_time1 layout, whose root is a
 * RelativeLayout, to public final fields. The inflate methods inflate that layout and pass its
 * root to bind. bind looks up twelve child ids in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id. Two platform TimePicker fields sit
 * alongside a CalendarPager and a CalendarView. The object holds only references and keeps no
 * other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;

/**
 * Every field is set once through the private constructor, so an instance only comes from bind or
 * inflate.
 */
public final class PlayPlaybackActivitySelectTime1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout with another root
   * class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarPager calendarPager;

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

  /**
   * This is android.widget.TimePicker, not the picker class of the same simple name that the
   * search-param binding uses.
   */
  @NonNull
  public final TimePicker playbackTimePicker;

  @NonNull
  public final TimePicker playbackTimePickerEnd;

  @NonNull
  public final TextView playbackTvSelectedDate;

  @NonNull
  public final TextView timePickerDivider;

  /**
   * Private so that every argument has already passed bind's null checks before it is stored.
   */
  private PlayPlaybackActivitySelectTime1Binding(@NonNull RelativeLayout rootView,
      @NonNull CalendarPager calendarPager, @NonNull CalendarView playbackCalendarView,
      @NonNull ImageView playbackIvCancel, @NonNull ImageView playbackIvConfirm,
      @NonNull ImageView playbackIvNextMonth, @NonNull ImageView playbackIvPreMonth,
      @NonNull LinearLayout playbackRlContent, @NonNull RelativeLayout playbackRlTopBar,
      @NonNull TimePicker playbackTimePicker, @NonNull TimePicker playbackTimePickerEnd,
      @NonNull TextView playbackTvSelectedDate, @NonNull TextView timePickerDivider) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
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
    this.timePickerDivider = timePickerDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackActivitySelectTime1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no layout params are built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackActivitySelectTime1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so the returned view is the
    // layout's own top view and not parent.
    View root = inflater.inflate(R.layout.play_playback_activity_select_time1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackActivitySelectTime1Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the code after the labelled block can report
    // which view was missing.
    int id;
    // A null lookup breaks out of this block. Only a full set of twelve views reaches the return
    // inside it.
    missingId: {
      id = R.id.calendarPager;
      // findChildViewById searches only the root's children and their subtrees. It returns null
      // for an absent id, and a different view class under that id fails with ClassCastException
      // on assignment.
      CalendarPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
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

      id = R.id.time_picker_divider;
      TextView timePickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDivider == null) {
        break missingId;
      }

      // Unlike the search-param binding, no field here aliases the root, so the root is cast only
      // at this point.
      return new PlayPlaybackActivitySelectTime1Binding((RelativeLayout) rootView, calendarPager,
          playbackCalendarView, playbackIvCancel, playbackIvConfirm, playbackIvNextMonth,
          playbackIvPreMonth, playbackRlContent, playbackRlTopBar, playbackTimePicker,
          playbackTimePickerEnd, playbackTvSelectedDate, timePickerDivider);
    }
    // Reached only after a break. id still holds the lookup that failed, and getResourceName turns
    // it into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Because ids are checked in order, with both calendarPager and timePickerDivider missing,
    // only calendarPager is named here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
