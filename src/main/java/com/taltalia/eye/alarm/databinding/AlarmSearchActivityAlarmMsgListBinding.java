/*
 * Binds the alarm_search_activity_alarm_msg_list layout, whose root is a RelativeLayout, to a
 * sticky-header list view, a refresh view and two included sub-layouts. The inflate methods and
 * bind follow the same path as the other bindings here. The difference is that the title bar and
 * the no-message view are each wrapped in their own binding class, so callers reach their children
 * through those nested objects rather than directly.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoMessageViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;

public final class AlarmSearchActivityAlarmMsgListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickyListHeadersListView lvAlarm;

  @NonNull
  public final XRefreshView outRefreshview;

  /**
   * Included layouts are held as binding objects, not as views. Their root views come from the
   * nested binding's own getRoot.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final NoMessageViewBinding rlNoMessageView;

  private AlarmSearchActivityAlarmMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyListHeadersListView lvAlarm, @NonNull XRefreshView outRefreshview,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull NoMessageViewBinding rlNoMessageView) {
    this.rootView = rootView;
    this.lvAlarm = lvAlarm;
    this.outRefreshview = outRefreshview;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSearchActivityAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSearchActivityAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_search_activity_alarm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSearchActivityAlarmMsgListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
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
      // The include is found as a plain View, because only its id is known here. Its concrete
      // children are resolved by the nested binding.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wrapped right away, so the title bar's binding is built before rl_no_message_view is even
      // looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_no_message_view;
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      NoMessageViewBinding binding_rlNoMessageView = NoMessageViewBinding.bind(rlNoMessageView);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AlarmSearchActivityAlarmMsgListBinding((RelativeLayout) rootView, lvAlarm,
          outRefreshview, binding_publicoTitlebar, binding_rlNoMessageView);
    }
    // id names the first absent view among lv_alarm, out_refreshview, publico_titlebar and
    // rl_no_message_view, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
