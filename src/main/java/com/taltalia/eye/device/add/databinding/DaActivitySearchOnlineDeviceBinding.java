/*
 * Holds direct references to the views of the online device search layout: a refresh button, a
 * device list, a "nothing" text and the shared title bar. inflate builds the tree and hands its
 * root to bind. bind looks up the four ids in a fixed order and either returns a binding holding
 * all of them or throws, naming the first absent id. As a result, the fields of any binding a
 * caller holds are all set.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * View references for R.layout.da_activity_search_online_device, looked up once in bind.
 */
public final class DaActivitySearchOnlineDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lvDevice;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvNothing;

  private DaActivitySearchOnlineDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh, @NonNull ListView lvDevice, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvNothing) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.lvDevice = lvDevice;
    this.publicoTitlebar = publicoTitlebar;
    this.tvNothing = tvNothing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root that bind expects. The parent, if any, is
    // used only to build layout params, and it is attached by hand below, so attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.da_activity_search_online_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so breaking out reports exactly the view that was not
    // found. For example, with btn_refresh and lv_device present but publico_titlebar absent, the
    // message ends in id/publico_titlebar and tv_nothing is never checked.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lv_device;
      ListView lvDevice = ViewBindings.findChildViewById(rootView, id);
      if (lvDevice == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding as soon as it is found.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_nothing;
      TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvNothing == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other view type
      // throws a ClassCastException here.
      return new DaActivitySearchOnlineDeviceBinding((LinearLayout) rootView, btnRefresh, lvDevice, binding_publicoTitlebar, tvNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
