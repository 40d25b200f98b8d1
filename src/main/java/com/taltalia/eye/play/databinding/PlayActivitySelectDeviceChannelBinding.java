/*
 * Holds the views of the device-channel picking layout: three ConstraintLayouts, six TextViews, a
 * RelativeLayout, a RecyclerView and an included title bar. inflate builds the tree without
 * attaching it, adds it to a parent only on request and passes it to bind. bind checks twelve ids
 * in field order and stops at the first that yields null. It wraps the title-bar include in its
 * own binding before moving on.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.play.R;

/**
 * View references for R.layout.play_activity_select_device_channel, looked up once in bind.
 */
public final class PlayActivitySelectDeviceChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectStream;

  @NonNull
  public final ConstraintLayout clSelectTime;

  @NonNull
  public final ConstraintLayout clSelectType;

  @NonNull
  public final TextView playbackTvSearchDate;

  @NonNull
  public final TextView playbackTvStream;

  /**
   * Not a plain view. The included title bar arrives as its own binding, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Only bind calls this, and only after all twelve lookups have returned a view.
   */
  private PlayActivitySelectDeviceChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelectStream,
      @NonNull ConstraintLayout clSelectTime,
      @NonNull ConstraintLayout clSelectType,
      @NonNull TextView playbackTvSearchDate,
      @NonNull TextView playbackTvStream,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvView,
      @NonNull TextView tvClear,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvSure,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.clSelectStream = clSelectStream;
    this.clSelectTime = clSelectTime;
    this.clSelectType = clSelectType;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvStream = playbackTvStream;
    this.publicoTitlebar = publicoTitlebar;
    this.rlBottom = rlBottom;
    this.rvView = rvView;
    this.tvClear = tvClear;
    this.tvDeviceName = tvDeviceName;
    this.tvSure = tvSure;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayActivitySelectDeviceChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayActivitySelectDeviceChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation returns the layout's own root rather than
    // the parent, and that root is what bind casts.
    View root = inflater.inflate(R.layout.play_activity_select_device_channel, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayActivitySelectDeviceChannelBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cl_select_stream;
      // findChildViewById searches only the root's children, not the root itself, and returns null
      // when the root is not a ViewGroup.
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

      id = R.id.publico_titlebar;
      // Looked up as a plain View, because the include's own binding, not this class, exposes its
      // inner views.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The found view is wrapped at once. This class keeps only the wrapper, not the raw include
      // view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_view;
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

      // The six TextViews share one type, so swapping two of these arguments still compiles but
      // binds the wrong fields. The root cast throws ClassCastException unless the layout's root
      // is a LinearLayout.
      return new PlayActivitySelectDeviceChannelBinding((LinearLayout) rootView, clSelectStream, clSelectTime, clSelectType, playbackTvSearchDate, playbackTvStream, binding_publicoTitlebar, rlBottom, rvView, tvClear, tvDeviceName, tvSure, tvTypeName);
    }
    // Example: if tv_sure is missing, the first ten lookups succeeded, id holds R.id.tv_sure, and
    // the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
