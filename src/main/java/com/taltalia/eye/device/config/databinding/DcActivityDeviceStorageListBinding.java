/*
 * Holds typed references to the views of the storage-list layout. Two of them, a title bar and a
 * retry panel, are each wrapped in their own nested binding; the others are a RecyclerView and an
 * empty-state TextView, all under a LinearLayout root. Both inflate overloads end in bind, which
 * finds each child once and throws if any is absent, so every public field is set whenever an
 * instance exists. Callers reach the views through the public fields and the root through getRoot.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.dc_activity_device_storage_list, looked up once in bind.
 */
public final class DcActivityDeviceStorageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included title bar is stored as its own binding, so its inner views are reached through
   * this field rather than through a raw View.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvStorage;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Wraps the included retry layout: the view found under cl_network_unavailable is its root, and
   * that view is handed to DeviceRetryViewBinding.bind.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DcActivityDeviceStorageListBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvStorage,
      @NonNull TextView tvEmpty,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvStorage = rvStorage;
    this.tvEmpty = tvEmpty;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * view itself; parent must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static DcActivityDeviceStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_storage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in this order, so if rv_storage and tv_empty are both absent the exception names
    // rv_storage, the first one reached.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_storage;
      RecyclerView rvStorage = ViewBindings.findChildViewById(rootView, id);
      if (rvStorage == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      // The cast assumes the layout's top element is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new DcActivityDeviceStorageListBinding((LinearLayout) rootView, binding_publicoTitlebar, rvStorage, tvEmpty, binding_clNetworkUnavailable);
    }
    // Reached only through a break; getResourceName turns the last id tried into a
    // package:type/entry name, ending in id/tv_empty when the empty-state view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
