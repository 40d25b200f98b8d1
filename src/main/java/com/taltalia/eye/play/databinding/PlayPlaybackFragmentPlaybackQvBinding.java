/*
 * Connects one inflated playback-screen layout to typed fields, so callers reach its child views
 * without repeated id lookups. inflate builds the view tree from
 * R.layout.play_playback_fragment_playback_qv and hands its root to bind. bind looks up each
 * required id under that root, wraps four sub-views in their own binding classes, and passes
 * everything to the private constructor. Lookups run in a fixed order and stop at the first absent
 * view, which is named by resource name in a NullPointerException. A built instance only holds
 * references; it keeps no other state and does not change the views.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Every public field is final and is set once by the constructor, so a binding always points at
 * the views found during its own bind call. If the layout is inflated again, a new binding is
 * needed rather than reusing this one.
 */
public final class PlayPlaybackFragmentPlaybackQvBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object as playbackLlParent; getRoot hands it out as the
   * view to place in a hierarchy.
   */
  @NonNull
  private final PlaybackLayout rootView;

  @NonNull
  public final Button btDownloadCancel;

  @NonNull
  public final Button btDownloadStart;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final ConstraintLayout clDataView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ConstraintLayout lnHorizontalTop;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  /**
   * Binding for a nested sub-layout rather than a plain view: that sub-layout's children are
   * reached through it, and menuScreenRight.getRoot() is the sub-view itself.
   */
  @NonNull
  public final PlaybackSecondVerticalRightMenuBinding menuScreenRight;

  /**
   * Wraps the menu_vertical view through PlayPlaybackSecondVerticalMenuBinding, whose root must be
   * a PlayabckVerticalMenuLayout that holds a scalePanel child.
   */
  @NonNull
  public final PlayPlaybackSecondVerticalMenuBinding menuVertical;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final PicDialogLayoutBinding picPopView2;

  @NonNull
  public final CalendarView playbackCalendarView;

  @NonNull
  public final FrameLayout playbackFlTimerShaft;

  @NonNull
  public final RelativeLayout playbackLayoutTopIntervalBar;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object as
   * rootView and as getRoot().
   */
  @NonNull
  public final PlaybackLayout playbackLlParent;

  @NonNull
  public final RadioButton playbackRbPhoto;

  @NonNull
  public final RadioButton playbackRbRecord;

  @NonNull
  public final RadioGroup playbackRgNavigation;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final Button scaleAdjustBtn;

  /**
   * Found by R.id.scalePanel under this root; the same id is also searched for inside menuVertical
   * by PlayPlaybackSecondVerticalMenuBinding.bind.
   */
  @NonNull
  public final TimeScaleShaft scalePanel;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final PlaybackDownloadViewBinding viewDownload;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  /**
   * Private, so instances come only from bind, which passes the views in this parameter order
   * after all its null checks; the constructor itself checks nothing and only copies references.
   */
  private PlayPlaybackFragmentPlaybackQvBinding(@NonNull PlaybackLayout rootView,
      @NonNull Button btDownloadCancel, @NonNull Button btDownloadStart,
      @NonNull CalendarLayout calendarLayout, @NonNull ConstraintLayout clDataView,
      @NonNull ConstraintLayout clDownload, @NonNull PagedDragDropGrid gvWindows,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivTitleBack,
      @NonNull ConstraintLayout lnHorizontalTop, @NonNull FrameLayout menuLayoutContainer,
      @NonNull PlaybackSecondVerticalRightMenuBinding menuScreenRight,
      @NonNull PlayPlaybackSecondVerticalMenuBinding menuVertical, @NonNull RelativeLayout more,
      @NonNull PicDialogLayoutBinding picPopView2, @NonNull CalendarView playbackCalendarView,
      @NonNull FrameLayout playbackFlTimerShaft, @NonNull RelativeLayout playbackLayoutTopIntervalBar,
      @NonNull PlaybackLayout playbackLlParent, @NonNull RadioButton playbackRbPhoto,
      @NonNull RadioButton playbackRbRecord, @NonNull RadioGroup playbackRgNavigation,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull Button scaleAdjustBtn,
      @NonNull TimeScaleShaft scalePanel, @NonNull TextView tvAddFavorite,
      @NonNull TextView tvDevName, @NonNull TextView tvSetting, @NonNull TextView tvShare,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime,
      @NonNull PlaybackDownloadViewBinding viewDownload, @NonNull View viewLineOne,
      @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.btDownloadCancel = btDownloadCancel;
    this.btDownloadStart = btDownloadStart;
    this.calendarLayout = calendarLayout;
    this.clDataView = clDataView;
    this.clDownload = clDownload;
    this.gvWindows = gvWindows;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTitleBack = ivTitleBack;
    this.lnHorizontalTop = lnHorizontalTop;
    this.menuLayoutContainer = menuLayoutContainer;
    this.menuScreenRight = menuScreenRight;
    this.menuVertical = menuVertical;
    this.more = more;
    this.picPopView2 = picPopView2;
    this.playbackCalendarView = playbackCalendarView;
    this.playbackFlTimerShaft = playbackFlTimerShaft;
    this.playbackLayoutTopIntervalBar = playbackLayoutTopIntervalBar;
    this.playbackLlParent = playbackLlParent;
    this.playbackRbPhoto = playbackRbPhoto;
    this.playbackRbRecord = playbackRbRecord;
    this.playbackRgNavigation = playbackRgNavigation;
    this.publicoTitlebar = publicoTitlebar;
    this.scaleAdjustBtn = scaleAdjustBtn;
    this.scalePanel = scalePanel;
    this.tvAddFavorite = tvAddFavorite;
    this.tvDevName = tvDevName;
    this.tvSetting = tvSetting;
    this.tvShare = tvShare;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.viewDownload = viewDownload;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Returns the PlaybackLayout root, typed narrower than the View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public PlaybackLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the caller adds it wherever it is needed.
   */
  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout root itself rather than
    // the parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.play_playback_fragment_playback_qv, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw a NullPointerException for a missing child, or a ClassCastException if the
    // root is not a PlaybackLayout, after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root view, including one inflated elsewhere, but succeeds only if every required
   * id is found under rootView and rootView is a PlaybackLayout.
   */
  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding bind(@NonNull View rootView) {
    // A missing view leaves the block early; id then names it in the exception.
    int id;
    // Lookups follow a fixed order, so when several views are absent the exception names the first
    // one in this sequence; for example, with both tv_share and tv_time absent, tv_share is
    // reported.
    missingId: {
      id = R.id.bt_download_cancel;
      Button btDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadCancel == null) {
        break missingId;
      }

      id = R.id.bt_download_start;
      Button btDownloadStart = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadStart == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.cl_data_view;
      ConstraintLayout clDataView = ViewBindings.findChildViewById(rootView, id);
      if (clDataView == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.gv_windows;
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.ln_horizontal_top;
      ConstraintLayout lnHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (lnHorizontalTop == null) {
        break missingId;
      }

      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }

      id = R.id.menu_screen_right;
      // Only presence is checked here; the nested bind below then checks the sub-layout's own
      // children and may throw its own NullPointerException naming one of them.
      View menuScreenRight = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRight == null) {
        break missingId;
      }
      PlaybackSecondVerticalRightMenuBinding binding_menuScreenRight = PlaybackSecondVerticalRightMenuBinding.bind(menuScreenRight);

      id = R.id.menu_vertical;
      // PlayPlaybackSecondVerticalMenuBinding.bind casts this view to PlayabckVerticalMenuLayout
      // and needs a scalePanel under it, so a wrong type or a missing child fails there.
      View menuVertical = ViewBindings.findChildViewById(rootView, id);
      if (menuVertical == null) {
        break missingId;
      }
      PlayPlaybackSecondVerticalMenuBinding binding_menuVertical = PlayPlaybackSecondVerticalMenuBinding.bind(menuVertical);

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.pic_pop_view2;
      View picPopView2 = ViewBindings.findChildViewById(rootView, id);
      if (picPopView2 == null) {
        break missingId;
      }
      PicDialogLayoutBinding binding_picPopView2 = PicDialogLayoutBinding.bind(picPopView2);

      id = R.id.playback_calendar_view;
      CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCalendarView == null) {
        break missingId;
      }

      id = R.id.playback_fl_timer_shaft;
      FrameLayout playbackFlTimerShaft = ViewBindings.findChildViewById(rootView, id);
      if (playbackFlTimerShaft == null) {
        break missingId;
      }

      id = R.id.playback_layout_top_interval_bar;
      RelativeLayout playbackLayoutTopIntervalBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayoutTopIntervalBar == null) {
        break missingId;
      }

      // No lookup and no id update: the root itself becomes this field, so a wrong root type fails
      // here with a ClassCastException rather than through the missing-id path.
      PlaybackLayout playbackLlParent = (PlaybackLayout) rootView;

      id = R.id.playback_rb_photo;
      RadioButton playbackRbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbPhoto == null) {
        break missingId;
      }

      id = R.id.playback_rb_record;
      RadioButton playbackRbRecord = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbRecord == null) {
        break missingId;
      }

      id = R.id.playback_rg_navigation;
      RadioGroup playbackRgNavigation = ViewBindings.findChildViewById(rootView, id);
      if (playbackRgNavigation == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.scaleAdjustBtn;
      Button scaleAdjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (scaleAdjustBtn == null) {
        break missingId;
      }

      id = R.id.scalePanel;
      TimeScaleShaft scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      id = R.id.tv_add_favorite;
      TextView tvAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_download;
      View viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }
      PlaybackDownloadViewBinding binding_viewDownload = PlaybackDownloadViewBinding.bind(viewDownload);

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; for the four wrapped views, the nested bindings
      // are passed instead of the raw sub-views.
      return new PlayPlaybackFragmentPlaybackQvBinding((PlaybackLayout) rootView, btDownloadCancel,
          btDownloadStart, calendarLayout, clDataView, clDownload, gvWindows, ivLeft, ivRight,
          ivTitleBack, lnHorizontalTop, menuLayoutContainer, binding_menuScreenRight,
          binding_menuVertical, more, binding_picPopView2, playbackCalendarView, playbackFlTimerShaft,
          playbackLayoutTopIntervalBar, playbackLlParent, playbackRbPhoto, playbackRbRecord,
          playbackRgNavigation, publicoTitlebar, scaleAdjustBtn, scalePanel, tvAddFavorite,
          tvDevName, tvSetting, tvShare, tvSpeed, tvTime, binding_viewDownload, viewLineOne,
          viewLineTwo);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry name, and it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
