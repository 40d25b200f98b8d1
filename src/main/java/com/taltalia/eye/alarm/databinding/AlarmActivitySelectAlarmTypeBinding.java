/*
 * Binds the views of the alarm_activity_select_alarm_type layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes it to bind. bind checks five children in turn, wraps the
 * included title bar in PublicoIncludeTitleBinding, and fails with a NullPointerException for the
 * first absent id. Unlike the LinearLayout-rooted bindings, every field besides the root comes
 * from an id lookup.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmActivitySelectAlarmTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by id, distinct from the root even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout clBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvType;

  private AlarmActivitySelectAlarmTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clBackground, @NonNull ImageView ivCheck,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivitySelectAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivitySelectAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view itself. Attachment happens only
    // through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_activity_select_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivitySelectAlarmTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_background, iv_check, publico_titlebar, rv_list, tv_type, and
    // the first null breaks here with its id kept.
    missingId: {
      id = R.id.cl_background;
      RelativeLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included layout arrives as a generic View and is given its own binding for the views
      // inside it.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with a different root type throws
      // ClassCastException.
      return new AlarmActivitySelectAlarmTypeBinding((RelativeLayout) rootView, clBackground,
          ivCheck, binding_publicoTitlebar, rvList, tvType);
    }
    // This is only executed after a break. If tv_type is missing, the four earlier lookups
    // succeeded and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
