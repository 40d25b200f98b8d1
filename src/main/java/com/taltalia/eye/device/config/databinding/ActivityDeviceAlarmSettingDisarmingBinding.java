/*
 * Connects the views of the alarm disarm settings screen to typed fields, so callers reach them
 * without their own id lookups. Callers either call inflate, which builds the layout and passes
 * its root to bind, or call bind on a root they already have. bind looks up every child id in a
 * fixed order and hands all of them to the private constructor. The result has a non-null
 * reference for each field, or no object is returned and an exception names the first id that is
 * missing. The two included layouts come back as their own binding objects, not as plain views.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * Holds one final reference per child view, set once in the constructor and never changed
 * afterwards.
 */
public final class ActivityDeviceAlarmSettingDisarmingBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts to LinearLayout, so changing the layout's root element
   * type also means changing this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included layout rather than a single view. Reach the inner views through this
   * object's own fields.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final CardView cvDeviceState;

  @NonNull
  public final LinearLayout deviceParent;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final MyOptionView ovOneKeySet;

  @NonNull
  public final MyOptionView ovSettingDisarmMode;

  @NonNull
  public final MyOptionView ovSettingDisarmModeNew;

  @NonNull
  public final MyOptionView ovSettingDisarmSettingTime;

  @NonNull
  public final MyOptionView ovSettingEndTime;

  @NonNull
  public final MyOptionView ovSettingLinkageAction;

  @NonNull
  public final MyOptionView ovSettingStartTime;

  @NonNull
  public final MyOptionView ovSettingWithCamera;

  /**
   * Binding of the included title bar layout. Its inner views are reached through this object, not
   * through this class.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewLine;

  /**
   * Private, so each instance comes from bind. bind has already null-checked every argument before
   * this runs.
   */
  private ActivityDeviceAlarmSettingDisarmingBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvDeviceState,
      @NonNull LinearLayout deviceParent, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivRightArrow, @NonNull MyOptionView ovOneKeySet,
      @NonNull MyOptionView ovSettingDisarmMode, @NonNull MyOptionView ovSettingDisarmModeNew,
      @NonNull MyOptionView ovSettingDisarmSettingTime, @NonNull MyOptionView ovSettingEndTime,
      @NonNull MyOptionView ovSettingLinkageAction, @NonNull MyOptionView ovSettingStartTime,
      @NonNull MyOptionView ovSettingWithCamera, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvList, @NonNull TextView tvDeviceName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvDeviceState = cvDeviceState;
    this.deviceParent = deviceParent;
    this.ivDeviceType = ivDeviceType;
    this.ivRightArrow = ivRightArrow;
    this.ovOneKeySet = ovOneKeySet;
    this.ovSettingDisarmMode = ovSettingDisarmMode;
    this.ovSettingDisarmModeNew = ovSettingDisarmModeNew;
    this.ovSettingDisarmSettingTime = ovSettingDisarmSettingTime;
    this.ovSettingEndTime = ovSettingEndTime;
    this.ovSettingLinkageAction = ovSettingLinkageAction;
    this.ovSettingStartTime = ovSettingStartTime;
    this.ovSettingWithCamera = ovSettingWithCamera;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.tvDeviceName = tvDeviceName;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same LinearLayout that was given to bind. The return type is narrowed from the
   * View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout parameters are therefore not resolved against any
   * container.
   */
  @NonNull
  public static ActivityDeviceAlarmSettingDisarmingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmSettingDisarmingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply to the root. Attaching is left
    // to the explicit addView below, so bind always receives the new layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_device_alarm_setting_disarming, parent, false);
    // When attachToParent is true, parent must be non-null. A null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, and the order of the checks decides which id gets
   * reported. For example, if both rv_list and view_line are absent, the exception names rv_list,
   * because it is checked first.
   */
  @NonNull
  public static ActivityDeviceAlarmSettingDisarmingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Found as a plain View, then wrapped by the included layout's own bind. That call runs its
      // own required-view checks and can throw for views inside the include.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cv_device_state;
      CardView cvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceState == null) {
        break missingId;
      }

      id = R.id.device_parent;
      LinearLayout deviceParent = ViewBindings.findChildViewById(rootView, id);
      if (deviceParent == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ov_one_key_set;
      MyOptionView ovOneKeySet = ViewBindings.findChildViewById(rootView, id);
      if (ovOneKeySet == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_mode;
      MyOptionView ovSettingDisarmMode = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmMode == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_mode_new;
      MyOptionView ovSettingDisarmModeNew = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmModeNew == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_setting_time;
      MyOptionView ovSettingDisarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmSettingTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_end_time;
      MyOptionView ovSettingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingEndTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_linkage_action;
      MyOptionView ovSettingLinkageAction = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLinkageAction == null) {
        break missingId;
      }

      id = R.id.ov_setting_start_time;
      MyOptionView ovSettingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingStartTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_with_camera;
      MyOptionView ovSettingWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingWithCamera == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is wrapped the same way. A missing view inside it fails in
      // PublicoIncludeTitleBinding.bind, not in this method.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast runs after them, so a root that
      // is not a LinearLayout fails with ClassCastException rather than with the missing-view
      // message.
      return new ActivityDeviceAlarmSettingDisarmingBinding((LinearLayout) rootView,
          binding_clNetworkUnavailable, cvDeviceState, deviceParent, ivDeviceType, ivRightArrow,
          ovOneKeySet, ovSettingDisarmMode, ovSettingDisarmModeNew, ovSettingDisarmSettingTime,
          ovSettingEndTime, ovSettingLinkageAction, ovSettingStartTime, ovSettingWithCamera,
          binding_publicoTitlebar, rvList, tvDeviceName, viewLine);
    }
    // id still holds the value assigned just before the break. For example, a missing view_line
    // yields a name of the form package:id/view_line, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
