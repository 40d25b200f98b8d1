/*
 * Holds direct references to the views of the device-add type selection layout: a category list, a
 * LAN-search text and the shared title bar. inflate builds the tree and hands its root to bind.
 * bind looks up the three ids in turn and either returns a binding holding all of them or throws,
 * naming the first one absent. A binding object therefore exists only when every field is set.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View references for R.layout.da_activity_device_add_type_select, looked up once in bind.
 */
public final class DaActivityDeviceAddTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvCategory;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvLanSearch;

  private DaActivityDeviceAddTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull ListView lvCategory, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvLanSearch) {
    this.rootView = rootView;
    this.lvCategory = lvCategory;
    this.publicoTitlebar = publicoTitlebar;
    this.tvLanSearch = tvLanSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view for bind, while the parent still supplies
    // layout params. Attaching is done by hand afterwards, so attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.da_activity_device_add_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so the exception names the first gap. For example, if
    // lv_category is found but publico_titlebar is absent, the message ends in id/publico_titlebar
    // and tv_lan_search is not checked.
    missingId: {
      id = R.id.lv_category;
      ListView lvCategory = ViewBindings.findChildViewById(rootView, id);
      if (lvCategory == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_lan_search;
      TextView tvLanSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvLanSearch == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other view type
      // throws a ClassCastException here.
      return new DaActivityDeviceAddTypeSelectBinding((LinearLayout) rootView, lvCategory, binding_publicoTitlebar, tvLanSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
