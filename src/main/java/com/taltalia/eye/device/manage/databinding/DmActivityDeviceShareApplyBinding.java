/*
 * Binds the dm_activity_device_share_apply layout: a RecyclerView plus two included layouts, the
 * title bar and the no-share-list block, each exposed as its own binding rather than as a view.
 * inflate builds the tree and hands it to bind. bind finds the three children in order and fails
 * with the first missing id before it calls the private constructor.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

public final class DmActivityDeviceShareApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout under R.id.no_share_list, built in bind, so callers reach its
   * inner views through this object.
   */
  @NonNull
  public final DmNoShareListBinding noShareList;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  private DmActivityDeviceShareApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmNoShareListBinding noShareList,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.noShareList = noShareList;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceShareApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand, so bind always receives the inflated root and
    // never the parent.
    View root = inflater.inflate(R.layout.dm_activity_device_share_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceShareApplyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in the order no_share_list, publico_titlebar, rv_list. If only rv_list is
    // absent, both included bindings are already built when the break happens, and they are
    // discarded when the exception is thrown.
    missingId: {
      id = R.id.no_share_list;
      View noShareList = ViewBindings.findChildViewById(rootView, id);
      if (noShareList == null) {
        break missingId;
      }
      DmNoShareListBinding binding_noShareList = DmNoShareListBinding.bind(noShareList);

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

      // rootView must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new DmActivityDeviceShareApplyBinding((ConstraintLayout) rootView, binding_noShareList,
          binding_publicoTitlebar, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
