/*
 * Holds typed references to the seventeen named children of the select_channel_pop_view layout,
 * under a LinearLayout root: three ConstraintLayout rows, three arrow ImageViews, nine TextViews,
 * a RelativeLayout and a RecyclerView. Callers get an instance from either inflate method or from
 * bind on an existing root; all three paths end in bind. bind checks each ID in declaration order
 * and refuses to build the holder if any one is absent. The holder adds no behaviour, so
 * configuring the list, the texts and the click handling is left to whoever uses the fields.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class SelectChannelPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ConstraintLayout fields are container rows whose children include the TextView and
   * arrow ImageView fields below; the object only stores them and attaches no click handling.
   */
  @NonNull
  public final ConstraintLayout clSelectStream;

  @NonNull
  public final ConstraintLayout clSelectTime;

  @NonNull
  public final ConstraintLayout clSelectType;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivStreamRightArrow;

  @NonNull
  public final ImageView ivTypeRightArrow;

  @NonNull
  public final TextView playbackTvSearchDate;

  @NonNull
  public final TextView playbackTvStream;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; the caller must supply both
   * before it can show any items.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSelectStream;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTypeName;

  /**
   * The constructor is private, so the only instances are those built by bind after every lookup
   * has succeeded.
   */
  private SelectChannelPopViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelectStream, @NonNull ConstraintLayout clSelectTime,
      @NonNull ConstraintLayout clSelectType, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivStreamRightArrow, @NonNull ImageView ivTypeRightArrow,
      @NonNull TextView playbackTvSearchDate, @NonNull TextView playbackTvStream,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvView, @NonNull TextView tvClear,
      @NonNull TextView tvDeviceName, @NonNull TextView tvSelectStream,
      @NonNull TextView tvSelectTime, @NonNull TextView tvSelectType, @NonNull TextView tvSure,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.clSelectStream = clSelectStream;
    this.clSelectTime = clSelectTime;
    this.clSelectType = clSelectType;
    this.ivRightArrow = ivRightArrow;
    this.ivStreamRightArrow = ivStreamRightArrow;
    this.ivTypeRightArrow = ivTypeRightArrow;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvStream = playbackTvStream;
    this.rlBottom = rlBottom;
    this.rvView = rvView;
    this.tvClear = tvClear;
    this.tvDeviceName = tvDeviceName;
    this.tvSelectStream = tvSelectStream;
    this.tvSelectTime = tvSelectTime;
    this.tvSelectType = tvSelectType;
    this.tvSure = tvSure;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectChannelPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the view detached and its root layout parameters
    // unresolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectChannelPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater creates layout parameters of the parent's kind, but
    // attachment is deferred to the next step. This way the method returns the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.select_channel_pop_view, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectChannelPopViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cl_select_stream;
      // findChildViewById searches beneath rootView but skips rootView itself. The generic return
      // type is cast at this assignment, so a child with this ID but of another class throws
      // ClassCastException here.
      ConstraintLayout clSelectStream = ViewBindings.findChildViewById(rootView, id);
      if (clSelectStream == null) {
        break missingId;
      }

      id = R.id.cl_select_time;
      ConstraintLayout clSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (clSelectTime == null) {
        break missingId;
      }

      id = R.id.cl_select_type;
      ConstraintLayout clSelectType = ViewBindings.findChildViewById(rootView, id);
      if (clSelectType == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_stream_right_arrow;
      ImageView ivStreamRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStreamRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_type_right_arrow;
      ImageView ivTypeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeRightArrow == null) {
        break missingId;
      }

      id = R.id.playback_tv_search_date;
      TextView playbackTvSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSearchDate == null) {
        break missingId;
      }

      id = R.id.playback_tv_stream;
      TextView playbackTvStream = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvStream == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // Looked up like the others; it must be a RecyclerView or a subclass, or the assignment
      // fails.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_select_stream;
      TextView tvSelectStream = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStream == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root cast runs last, so a layout whose root is not a LinearLayout but has all
      // seventeen IDs fails here with ClassCastException.
      return new SelectChannelPopViewBinding((LinearLayout) rootView, clSelectStream, clSelectTime,
          clSelectType, ivRightArrow, ivStreamRightArrow, ivTypeRightArrow, playbackTvSearchDate,
          playbackTvStream, rlBottom, rvView, tvClear, tvDeviceName, tvSelectStream, tvSelectTime,
          tvSelectType, tvSure, tvTypeName);
    }
    // Builds the message from the resource name; for example, a missing tv_sure gives a message
    // ending in "id/tv_sure".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
