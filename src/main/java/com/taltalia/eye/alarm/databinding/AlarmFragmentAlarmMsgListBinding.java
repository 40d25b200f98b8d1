/*
 * Binds the alarm message list layout to typed references. Either inflate overload inflates the
 * layout and passes its root to bind, which looks up each required child by id, wraps the included
 * no-message view in its own binding, and hands everything to the private constructor. Every
 * reference is final and fixed at construction, and getRoot returns the RelativeLayout that bind
 * received. A layout missing any required id makes bind throw instead of returning a partial
 * binding, so callers get either every reference or none.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoMessageViewBinding;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its only constructor is private, so bind is the single way to build an instance.
 */
public final class AlarmFragmentAlarmMsgListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the given root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alarmMenu;

  @NonNull
  public final RadioButton btAllAlarm;

  @NonNull
  public final RadioButton btUnreadAlarm;

  @NonNull
  public final ConstraintLayout clLoginNo;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView editCancel;

  @NonNull
  public final RelativeLayout filterCriteria;

  @NonNull
  public final TextView haveSelect;

  @NonNull
  public final ImageButton ivAlarmFilter;

  @NonNull
  public final ImageView ivAlarmSetting;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLoginIcon;

  @NonNull
  public final TextView ivNumber;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView left;

  @NonNull
  public final Button loginRegister;

  @NonNull
  public final StickyListHeadersListView lvAlarm;

  @NonNull
  public final XRefreshView outRefreshview;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout rlDeleteEdit;

  @NonNull
  public final RelativeLayout rlDeleteView;

  @NonNull
  public final RelativeLayout rlEdit;

  /**
   * Holds the binding of the included no-message layout rather than a View, so its children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final NoMessageViewBinding rlNoMessageView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final RelativeLayout toLogin;

  @NonNull
  public final TextView tvAllRead;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvMakeAsRead;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSetting;

  private AlarmFragmentAlarmMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alarmMenu, @NonNull RadioButton btAllAlarm,
      @NonNull RadioButton btUnreadAlarm, @NonNull ConstraintLayout clLoginNo,
      @NonNull TextView delete, @NonNull TextView editCancel,
      @NonNull RelativeLayout filterCriteria, @NonNull TextView haveSelect,
      @NonNull ImageButton ivAlarmFilter, @NonNull ImageView ivAlarmSetting,
      @NonNull ImageView ivAllSelect, @NonNull ImageView ivDelete, @NonNull ImageView ivLoginIcon,
      @NonNull TextView ivNumber, @NonNull ImageView ivSearch, @NonNull TextView left,
      @NonNull Button loginRegister, @NonNull StickyListHeadersListView lvAlarm,
      @NonNull XRefreshView outRefreshview, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull RadioGroup radioGroup, @NonNull TextView right,
      @NonNull RelativeLayout rlDeleteEdit, @NonNull RelativeLayout rlDeleteView,
      @NonNull RelativeLayout rlEdit, @NonNull NoMessageViewBinding rlNoMessageView,
      @NonNull RecyclerView rvView, @NonNull RelativeLayout toLogin, @NonNull TextView tvAllRead,
      @NonNull TextView tvEdit, @NonNull TextView tvLoginTip, @NonNull TextView tvMakeAsRead,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.alarmMenu = alarmMenu;
    this.btAllAlarm = btAllAlarm;
    this.btUnreadAlarm = btUnreadAlarm;
    this.clLoginNo = clLoginNo;
    this.delete = delete;
    this.editCancel = editCancel;
    this.filterCriteria = filterCriteria;
    this.haveSelect = haveSelect;
    this.ivAlarmFilter = ivAlarmFilter;
    this.ivAlarmSetting = ivAlarmSetting;
    this.ivAllSelect = ivAllSelect;
    this.ivDelete = ivDelete;
    this.ivLoginIcon = ivLoginIcon;
    this.ivNumber = ivNumber;
    this.ivSearch = ivSearch;
    this.left = left;
    this.loginRegister = loginRegister;
    this.lvAlarm = lvAlarm;
    this.outRefreshview = outRefreshview;
    this.publicoTitlebar = publicoTitlebar;
    this.radioGroup = radioGroup;
    this.right = right;
    this.rlDeleteEdit = rlDeleteEdit;
    this.rlDeleteView = rlDeleteView;
    this.rlEdit = rlEdit;
    this.rlNoMessageView = rlNoMessageView;
    this.rvView = rvView;
    this.toLogin = toLogin;
    this.tvAllRead = tvAllRead;
    this.tvEdit = tvEdit;
    this.tvLoginTip = tvLoginTip;
    this.tvMakeAsRead = tvMakeAsRead;
    this.tvSelectAll = tvSelectAll;
    this.tvSetting = tvSetting;
  }

  /**
   * Returns the same RelativeLayout passed to bind, typed covariantly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no container to produce layout
   * params. Use the three-argument form when the view will go into a known parent.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, because LayoutInflater returns the parent
    // instead of the inflated view when attachToRoot is true, and bind needs the layout's own
    // root. Passing parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_msg_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById in the fixed order below and stops at
   * the first null. rootView must be a RelativeLayout, because it is cast for the constructor once
   * all lookups succeed.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Because the checks run in this order, only the first missing id is reported. For example, if
    // both delete and tv_setting were absent, the exception would name delete, and tv_setting
    // would never be looked up.
    missingId: {
      id = R.id.alarm_menu;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with this id but of another class fails with ClassCastException here rather than reaching
      // the null check.
      RelativeLayout alarmMenu = ViewBindings.findChildViewById(rootView, id);
      if (alarmMenu == null) {
        break missingId;
      }

      id = R.id.bt_all_alarm;
      RadioButton btAllAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btAllAlarm == null) {
        break missingId;
      }

      id = R.id.bt_unread_alarm;
      RadioButton btUnreadAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btUnreadAlarm == null) {
        break missingId;
      }

      id = R.id.cl_login_no;
      ConstraintLayout clLoginNo = ViewBindings.findChildViewById(rootView, id);
      if (clLoginNo == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit_cancel;
      TextView editCancel = ViewBindings.findChildViewById(rootView, id);
      if (editCancel == null) {
        break missingId;
      }

      id = R.id.filter_criteria;
      RelativeLayout filterCriteria = ViewBindings.findChildViewById(rootView, id);
      if (filterCriteria == null) {
        break missingId;
      }

      id = R.id.haveSelect;
      TextView haveSelect = ViewBindings.findChildViewById(rootView, id);
      if (haveSelect == null) {
        break missingId;
      }

      id = R.id.iv_alarm_filter;
      ImageButton ivAlarmFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmFilter == null) {
        break missingId;
      }

      id = R.id.iv_alarm_setting;
      ImageView ivAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSetting == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_login_icon;
      ImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon == null) {
        break missingId;
      }

      id = R.id.iv_number;
      TextView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.login_register;
      Button loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.lv_alarm;
      StickyListHeadersListView lvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (lvAlarm == null) {
        break missingId;
      }

      id = R.id.out_refreshview;
      XRefreshView outRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (outRefreshview == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_delete_edit;
      RelativeLayout rlDeleteEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteEdit == null) {
        break missingId;
      }

      id = R.id.rl_delete_view;
      RelativeLayout rlDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteView == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_no_message_view;
      // The included layout is fetched as a plain View because only its presence is checked at
      // this point; the next step wraps it so the field carries its typed children.
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing include is reported under
      // rl_no_message_view instead of being passed on as null.
      NoMessageViewBinding binding_rlNoMessageView = NoMessageViewBinding.bind(rlNoMessageView);

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.to_login;
      RelativeLayout toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.tv_all_read;
      TextView tvAllRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRead == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_make_as_read;
      TextView tvMakeAsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeAsRead == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new AlarmFragmentAlarmMsgListBinding((RelativeLayout) rootView, alarmMenu, btAllAlarm,
          btUnreadAlarm, clLoginNo, delete, editCancel, filterCriteria, haveSelect, ivAlarmFilter,
          ivAlarmSetting, ivAllSelect, ivDelete, ivLoginIcon, ivNumber, ivSearch, left, loginRegister,
          lvAlarm, outRefreshview, publicoTitlebar, radioGroup, right, rlDeleteEdit, rlDeleteView,
          rlEdit, binding_rlNoMessageView, rvView, toLogin, tvAllRead, tvEdit, tvLoginTip,
          tvMakeAsRead, tvSelectAll, tvSetting);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null. getResourceName turns it into a readable package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. A layout variant lacking any of these
    // ids fails here when bound, instead of later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
