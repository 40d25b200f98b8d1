/*
 * Binds the children of the alarm_new_item_list layout to typed fields. It holds the same children
 * as AlarmItemListBinding plus two more ImageViews, image and ivImage. It follows the same path:
 * either inflate method leads to bind, which finds each child by id and builds the object through
 * the private constructor. The root and all child references are final and non-null once built. A
 * missing child makes bind throw NullPointerException naming that child's id, so no partial
 * binding is ever returned.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmNewItemListBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. It is typed LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmIvSelectDelete;

  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * One of the two ImageViews absent from AlarmItemListBinding. Code shared between both bindings
   * cannot reach it through the other class.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgItemAlarmSelect;

  /**
   * The second extra ImageView. Like image, it must be present in the layout or bind fails.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivItemAlarmPoint;

  @NonNull
  public final RadioButton rbToPlayback;

  @NonNull
  public final RadioButton rbToPreview;

  @NonNull
  public final RelativeLayout rlDeviceName;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final LinearLayout select;

  @NonNull
  public final ImageView showView;

  @NonNull
  public final RadioGroup tabMenu;

  @NonNull
  public final TextView tvAlarmtype;

  @NonNull
  public final TextView tvChannelname;

  @NonNull
  public final TextView tvDeviceNameText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeText;

  /**
   * Private, so the only way to get an instance is through bind, after all nineteen references
   * were found.
   */
  private AlarmNewItemListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alarmIvSelectDelete, @NonNull ConstraintLayout clBackground,
      @NonNull ImageView image, @NonNull ImageView imgItemAlarmSelect, @NonNull ImageView ivImage,
      @NonNull ImageView ivItemAlarmPoint, @NonNull RadioButton rbToPlayback,
      @NonNull RadioButton rbToPreview, @NonNull RelativeLayout rlDeviceName,
      @NonNull RelativeLayout rlTime, @NonNull LinearLayout select, @NonNull ImageView showView,
      @NonNull RadioGroup tabMenu, @NonNull TextView tvAlarmtype, @NonNull TextView tvChannelname,
      @NonNull TextView tvDeviceNameText, @NonNull TextView tvTime, @NonNull TextView tvTimeText) {
    this.rootView = rootView;
    this.alarmIvSelectDelete = alarmIvSelectDelete;
    this.clBackground = clBackground;
    this.image = image;
    this.imgItemAlarmSelect = imgItemAlarmSelect;
    this.ivImage = ivImage;
    this.ivItemAlarmPoint = ivItemAlarmPoint;
    this.rbToPlayback = rbToPlayback;
    this.rbToPreview = rbToPreview;
    this.rlDeviceName = rlDeviceName;
    this.rlTime = rlTime;
    this.select = select;
    this.showView = showView;
    this.tabMenu = tabMenu;
    this.tvAlarmtype = tvAlarmtype;
    this.tvChannelname = tvChannelname;
    this.tvDeviceNameText = tvDeviceNameText;
    this.tvTime = tvTime;
    this.tvTimeText = tvTimeText;
  }

  /**
   * Gives back the root that bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against any container.
   * Prefer the three-argument form for rows placed into a parent.
   */
  @NonNull
  public static AlarmNewItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmNewItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. parent only supplies layout parameters, and a null
    // parent is accepted here.
    View root = inflater.inflate(R.layout.alarm_new_item_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static AlarmNewItemListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The first null in this fixed order is the one reported. Because image is looked up right
    // after cl_background, a layout lacking both image and tv_time reports image.
    missingId: {
      id = R.id.alarm_iv_select_delete;
      CheckBox alarmIvSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (alarmIvSelectDelete == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_item_alarm_select;
      ImageView imgItemAlarmSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlarmSelect == null) {
        break missingId;
      }

      // ivImage is checked after img_item_alarm_select. A layout missing both of them names
      // img_item_alarm_select in the exception.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_item_alarm_point;
      ImageView ivItemAlarmPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAlarmPoint == null) {
        break missingId;
      }

      id = R.id.rb_to_playback;
      RadioButton rbToPlayback = ViewBindings.findChildViewById(rootView, id);
      if (rbToPlayback == null) {
        break missingId;
      }

      id = R.id.rb_to_preview;
      RadioButton rbToPreview = ViewBindings.findChildViewById(rootView, id);
      if (rbToPreview == null) {
        break missingId;
      }

      id = R.id.rl_device_name;
      RelativeLayout rlDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceName == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.select;
      LinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.showView;
      ImageView showView = ViewBindings.findChildViewById(rootView, id);
      if (showView == null) {
        break missingId;
      }

      id = R.id.tab_menu;
      RadioGroup tabMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.tv_alarmtype;
      TextView tvAlarmtype = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmtype == null) {
        break missingId;
      }

      id = R.id.tv_channelname;
      TextView tvChannelname = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelname == null) {
        break missingId;
      }

      id = R.id.tv_device_name_text;
      TextView tvDeviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_text;
      TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here,
      // even though every child was found.
      return new AlarmNewItemListBinding((LinearLayout) rootView, alarmIvSelectDelete, clBackground,
          image, imgItemAlarmSelect, ivImage, ivItemAlarmPoint, rbToPlayback, rbToPreview,
          rlDeviceName, rlTime, select, showView, tabMenu, tvAlarmtype, tvChannelname,
          tvDeviceNameText, tvTime, tvTimeText);
    }
    // id holds the value of the last lookup attempted, which is the one that failed.
    // getResourceName expands it to a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so every field of a binding that is returned is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
