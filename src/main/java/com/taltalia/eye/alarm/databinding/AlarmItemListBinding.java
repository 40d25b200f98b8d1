/*
 * Binds the children of the alarm_item_list layout to typed fields, so callers can reach each one
 * without their own lookups. Callers either inflate the layout with one of the two inflate methods
 * or pass an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id and builds the object through the private constructor. Every reference is final, so
 * a binding object stays tied to the one view tree it was built from. If any child is absent, no
 * object is made and bind throws instead.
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

public final class AlarmItemListBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, and it is typed
   * LinearLayout because bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmIvSelectDelete;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView imgItemAlarmSelect;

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
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private AlarmItemListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox alarmIvSelectDelete,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView imgItemAlarmSelect,
      @NonNull ImageView ivItemAlarmPoint, @NonNull RadioButton rbToPlayback,
      @NonNull RadioButton rbToPreview, @NonNull RelativeLayout rlDeviceName,
      @NonNull RelativeLayout rlTime, @NonNull LinearLayout select, @NonNull ImageView showView,
      @NonNull RadioGroup tabMenu, @NonNull TextView tvAlarmtype, @NonNull TextView tvChannelname,
      @NonNull TextView tvDeviceNameText, @NonNull TextView tvTime, @NonNull TextView tvTimeText) {
    this.rootView = rootView;
    this.alarmIvSelectDelete = alarmIvSelectDelete;
    this.clBackground = clBackground;
    this.imgItemAlarmSelect = imgItemAlarmSelect;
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
   * Returns the same root object that bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no container shapes the root's layout
   * parameters. Use the three-argument form when the row goes into a list or another parent.
   */
  @NonNull
  public static AlarmItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout parameters.
    // Attachment, if requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.alarm_item_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing, the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AlarmItemListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Children are checked in this fixed order, and the first null ends the search. If both
    // tv_time and tv_time_text were absent, only tv_time would be named in the exception.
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

      id = R.id.img_item_alarm_select;
      ImageView imgItemAlarmSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlarmSelect == null) {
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

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException, after every child was found.
      return new AlarmItemListBinding((LinearLayout) rootView, alarmIvSelectDelete, clBackground,
          imgItemAlarmSelect, ivItemAlarmPoint, rbToPlayback, rbToPreview, rlDeviceName, rlTime,
          select, showView, tabMenu, tvAlarmtype, tvChannelname, tvDeviceNameText, tvTime,
          tvTimeText);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full resource name, of the form package:id/entry, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. Every
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
