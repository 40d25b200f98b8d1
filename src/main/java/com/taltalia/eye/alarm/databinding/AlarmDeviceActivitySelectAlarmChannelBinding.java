/*
 * Binds the views of the alarm_device_activity_select_alarm_channel layout, whose root is a
 * ConstraintLayout. The layout holds an expandable channel list, a search row with its text field
 * and icons, and two included layouts. The first include is a retry view bound through
 * DeviceRetryViewBinding, and the second is the shared title bar. inflate creates the tree and
 * delegates to bind. bind checks seven ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmDeviceActivitySelectAlarmChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding for an included layout rather than a single view, so its
   * inner views are reached through it.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ExpandableListView deviceElvChannelList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private AlarmDeviceActivitySelectAlarmChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull ExpandableListView deviceElvChannelList, @NonNull EditText etSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch, @NonNull LinearLayout llSearch,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.deviceElvChannelList = deviceElvChannelList;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters, and the root is added to parent afterwards
    // when attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.alarm_device_activity_select_alarm_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id naming the absent view, so the
    // constructor is never reached with a null argument.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry include is resolved first, so a layout missing cl_network_unavailable is
      // reported before any search or list view is checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.device_elv_channel_list;
      ExpandableListView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // As with the retry view, the title bar include is found as a plain View and wrapped in its
      // own binding.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root is cast to ConstraintLayout, so inflating a layout whose root has another type
      // throws ClassCastException here.
      return new AlarmDeviceActivitySelectAlarmChannelBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, deviceElvChannelList, etSearch, ivClose, ivSearch, llSearch,
          binding_publicoTitlebar);
    }
    // This is reached only through a break. For example, if ll_search is absent, the first five
    // lookups succeeded and the message names ll_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
