/*
 * Binds the views of the play_playback_activity_select_search_param layout to one object whose
 * public final fields give typed access to each widget. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each required id under the root in a fixed order and hands the
 * two included sub-layouts to their own binding classes. It fails with a NullPointerException
 * naming the first id it cannot find. The object holds only view references and keeps no other
 * state.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.TimeTextView;
import com.taltalia.eye.publico.widget.picker.DatePicker;
import com.taltalia.eye.publico.widget.picker.TimePicker;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Every field is set once in the private constructor, so a binding can only come from bind or
 * inflate, and its references never change afterwards.
 */
public final class PlayPlaybackActivitySelectSearchParamBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as
   * playbackLlSelectSearchParam, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final RelativeLayout deviceRlEndTime;

  @NonNull
  public final ConstraintLayout deviceRlSelectChannels;

  @NonNull
  public final RelativeLayout deviceRlStartTime;

  @NonNull
  public final TextView deviceTvEndTime;

  @NonNull
  public final TextView deviceTvSelectChannels;

  @NonNull
  public final TextView deviceTvStartTime;

  @NonNull
  public final ImageView ivLeftIndicator;

  @NonNull
  public final ImageView ivRightIndicator;

  /**
   * Holds the binding of an included layout rather than a plain view: bind wraps the view found
   * under ll_alarm_types with PlayAlarmIncludeAlarmTypeBinding.bind.
   */
  @NonNull
  public final PlayAlarmIncludeAlarmTypeBinding llAlarmTypes;

  /**
   * Holds the binding of an included layout, built from the view found under ll_types with
   * PlayPlaybackTypeBinding.bind.
   */
  @NonNull
  public final PlayPlaybackTypeBinding llTypes;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it refers to the same object
   * as rootView.
   */
  @NonNull
  public final LinearLayout playbackLlSelectSearchParam;

  @NonNull
  public final RelativeLayout playbackRlSearchDate;

  @NonNull
  public final RelativeLayout playbackRlStream;

  @NonNull
  public final TextView playbackTvSearchDate;

  @NonNull
  public final TextView playbackTvStream;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TimeTextView rbEndtime;

  @NonNull
  public final TimeTextView rbStarttime;

  @NonNull
  public final LinearLayout rlChannelTime;

  @NonNull
  public final RelativeLayout rlChannelType;

  @NonNull
  public final RelativeLayout rlPicker;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final Button toPlayback;

  @NonNull
  public final TextView tvStartChannel;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvWhich;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor just stores them.
   */
  private PlayPlaybackActivitySelectSearchParamBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull RelativeLayout deviceRlEndTime,
      @NonNull ConstraintLayout deviceRlSelectChannels, @NonNull RelativeLayout deviceRlStartTime,
      @NonNull TextView deviceTvEndTime, @NonNull TextView deviceTvSelectChannels,
      @NonNull TextView deviceTvStartTime, @NonNull ImageView ivLeftIndicator,
      @NonNull ImageView ivRightIndicator, @NonNull PlayAlarmIncludeAlarmTypeBinding llAlarmTypes,
      @NonNull PlayPlaybackTypeBinding llTypes, @NonNull LinearLayout playbackLlSelectSearchParam,
      @NonNull RelativeLayout playbackRlSearchDate, @NonNull RelativeLayout playbackRlStream,
      @NonNull TextView playbackTvSearchDate, @NonNull TextView playbackTvStream,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull TimeTextView rbEndtime,
      @NonNull TimeTextView rbStarttime, @NonNull LinearLayout rlChannelTime,
      @NonNull RelativeLayout rlChannelType, @NonNull RelativeLayout rlPicker,
      @NonNull TimePicker timePicker, @NonNull Button toPlayback, @NonNull TextView tvStartChannel,
      @NonNull TextView tvTypeName, @NonNull TextView tvWhich) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.deviceRlEndTime = deviceRlEndTime;
    this.deviceRlSelectChannels = deviceRlSelectChannels;
    this.deviceRlStartTime = deviceRlStartTime;
    this.deviceTvEndTime = deviceTvEndTime;
    this.deviceTvSelectChannels = deviceTvSelectChannels;
    this.deviceTvStartTime = deviceTvStartTime;
    this.ivLeftIndicator = ivLeftIndicator;
    this.ivRightIndicator = ivRightIndicator;
    this.llAlarmTypes = llAlarmTypes;
    this.llTypes = llTypes;
    this.playbackLlSelectSearchParam = playbackLlSelectSearchParam;
    this.playbackRlSearchDate = playbackRlSearchDate;
    this.playbackRlStream = playbackRlStream;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvStream = playbackTvStream;
    this.publicoTitlebar = publicoTitlebar;
    this.rbEndtime = rbEndtime;
    this.rbStarttime = rbStarttime;
    this.rlChannelTime = rlChannelTime;
    this.rlChannelType = rlChannelType;
    this.rlPicker = rlPicker;
    this.timePicker = timePicker;
    this.toPlayback = toPlayback;
    this.tvStartChannel = tvStartChannel;
    this.tvTypeName = tvTypeName;
    this.tvWhich = tvWhich;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from ViewBinding's View to LinearLayout, since bind casts the
    // root to that type before storing it.
    return rootView;
  }

  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so LayoutInflater has no container from which
    // to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand below, so root is the layout's
    // own top view and not parent. Passing parent still lets LayoutInflater build layout params
    // for it.
    View root = inflater.inflate(R.layout.play_playback_activity_select_search_param, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so that after a break out of the labelled block the error
    // message can name the exact view that was missing.
    int id;
    // Each lookup breaks out of this block on null. The return inside it runs only when every view
    // is found, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.datePicker;
      // findChildViewById searches the root's children and their subtrees and returns null when
      // the id is absent. Its generic result is assigned to the declared widget type without a
      // written cast, so a different view class under that id fails with ClassCastException.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.device_rl_end_time;
      RelativeLayout deviceRlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlEndTime == null) {
        break missingId;
      }

      id = R.id.device_rl_select_channels;
      ConstraintLayout deviceRlSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlSelectChannels == null) {
        break missingId;
      }

      id = R.id.device_rl_start_time;
      RelativeLayout deviceRlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlStartTime == null) {
        break missingId;
      }

      id = R.id.device_tv_end_time;
      TextView deviceTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvEndTime == null) {
        break missingId;
      }

      id = R.id.device_tv_select_channels;
      TextView deviceTvSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvSelectChannels == null) {
        break missingId;
      }

      id = R.id.device_tv_start_time;
      TextView deviceTvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvStartTime == null) {
        break missingId;
      }

      id = R.id.iv_left_indicator;
      ImageView ivLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIndicator == null) {
        break missingId;
      }

      id = R.id.iv_right_indicator;
      ImageView ivRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIndicator == null) {
        break missingId;
      }

      id = R.id.ll_alarm_types;
      View llAlarmTypes = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTypes == null) {
        break missingId;
      }
      // The found view is wrapped by the include's own binding class, so callers reach its inner
      // widgets through llAlarmTypes.
      PlayAlarmIncludeAlarmTypeBinding binding_llAlarmTypes = PlayAlarmIncludeAlarmTypeBinding.bind(llAlarmTypes);

      id = R.id.ll_types;
      View llTypes = ViewBindings.findChildViewById(rootView, id);
      if (llTypes == null) {
        break missingId;
      }
      PlayPlaybackTypeBinding binding_llTypes = PlayPlaybackTypeBinding.bind(llTypes);

      // The root is cast rather than looked up, because findChildViewById does not match the view
      // it starts from. This throws ClassCastException if the root is not a LinearLayout. The same
      // reference later fills both rootView and playbackLlSelectSearchParam.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.playback_rl_search_date;
      RelativeLayout playbackRlSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlSearchDate == null) {
        break missingId;
      }

      id = R.id.playback_rl_stream;
      RelativeLayout playbackRlStream = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlStream == null) {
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
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.rb_endtime;
      TimeTextView rbEndtime = ViewBindings.findChildViewById(rootView, id);
      if (rbEndtime == null) {
        break missingId;
      }

      id = R.id.rb_starttime;
      TimeTextView rbStarttime = ViewBindings.findChildViewById(rootView, id);
      if (rbStarttime == null) {
        break missingId;
      }

      id = R.id.rl_channel_time;
      LinearLayout rlChannelTime = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelTime == null) {
        break missingId;
      }

      id = R.id.rl_channel_type;
      RelativeLayout rlChannelType = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelType == null) {
        break missingId;
      }

      id = R.id.rl_picker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.to_playback;
      Button toPlayback = ViewBindings.findChildViewById(rootView, id);
      if (toPlayback == null) {
        break missingId;
      }

      id = R.id.tv_start_channel;
      TextView tvStartChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartChannel == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are absent. For
      // example, with both datePicker and tvWhich missing, the message names datePicker.
      id = R.id.tvWhich;
      TextView tvWhich = ViewBindings.findChildViewById(rootView, id);
      if (tvWhich == null) {
        break missingId;
      }

      // rootView, cast again here, and root are the same view; they fill the first and the
      // thirteenth constructor parameters.
      return new PlayPlaybackActivitySelectSearchParamBinding((LinearLayout) rootView, datePicker,
          deviceRlEndTime, deviceRlSelectChannels, deviceRlStartTime, deviceTvEndTime,
          deviceTvSelectChannels, deviceTvStartTime, ivLeftIndicator, ivRightIndicator,
          binding_llAlarmTypes, binding_llTypes, root, playbackRlSearchDate, playbackRlStream,
          playbackTvSearchDate, playbackTvStream, publicoTitlebar, rbEndtime, rbStarttime,
          rlChannelTime, rlChannelType, rlPicker, timePicker, toPlayback, tvStartChannel,
          tvTypeName, tvWhich);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a binding with a null field,
    // which keeps the @NonNull annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
