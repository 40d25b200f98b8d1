/*
 * Holds typed references to the views of R.layout.dc_activity_alarm_disarm_list: the included
 * title bar wrapped in its own binding, the rv_list RecyclerView and the bt_ok button. Both
 * inflate overloads inflate the layout unattached, add it to the parent by hand when asked, and
 * pass the root to bind. bind looks each view up by id and builds the binding only if all of them
 * are found.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.dc_activity_alarm_disarm_list, looked up once in bind.
 */
public final class DcActivityAlarmDisarmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Button btOk;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private DcActivityAlarmDisarmListBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvList,
      @NonNull Button btOk) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.btOk = btOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityAlarmDisarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityAlarmDisarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the addView below controls attaching. The returned root is then
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.dc_activity_alarm_disarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityAlarmDisarmListBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup leaves this block with id still naming that view. Reaching the return
    // means all three were found.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      // The passed root must itself be a LinearLayout; any other root type fails this cast.
      return new DcActivityAlarmDisarmListBinding((LinearLayout) rootView, binding_publicoTitlebar, rvList, btOk);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
