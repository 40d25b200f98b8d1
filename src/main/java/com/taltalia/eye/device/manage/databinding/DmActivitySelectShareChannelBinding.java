/*
 * Keeps typed references to a channel-selection screen: a next button, two option views, a frame
 * container, a RecyclerView and a title bar held as its own binding. Both inflate overloads pass
 * their root to bind, which resolves six ids in a fixed order. It then returns an immutable holder
 * or throws, naming the first missing id. Callers use the public final fields and attach the
 * LinearLayout from getRoot.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View references for R.layout.dm_activity_select_share_channel, looked up once in bind.
 */
public final class DmActivitySelectShareChannelBinding implements ViewBinding {
  /**
   * Whatever root bind receives is cast to LinearLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final MyOptionView modifyOvAllChannels;

  /**
   * Typed as FrameLayout although the name matches the option-view fields. Code using it only gets
   * FrameLayout methods.
   */
  @NonNull
  public final FrameLayout ovAllChannels;

  /**
   * A separate MyOptionView from modifyOvAllChannels, found by its own id.
   */
  @NonNull
  public final MyOptionView ovAllChannelsChild;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvChannel;

  private DmActivitySelectShareChannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext,
      @NonNull MyOptionView modifyOvAllChannels,
      @NonNull FrameLayout ovAllChannels,
      @NonNull MyOptionView ovAllChannelsChild,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvChannel) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.modifyOvAllChannels = modifyOvAllChannels;
    this.ovAllChannels = ovAllChannels;
    this.ovAllChannelsChild = ovAllChannelsChild;
    this.publicoTitlebar = publicoTitlebar;
    this.rvChannel = rvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below. That step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dm_activity_select_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A missing view leaves the block with id still naming it, so the first absent id wins.
    // Example: with only ov_all_channels_child absent, bt_next, modify_ov_all_channels and
    // ov_all_channels are found, the fourth check breaks, and the title bar is never bound.
    missingId: {
      id = R.id.bt_next;
      // Looks among rootView's descendants, not at rootView itself.
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.modify_ov_all_channels;
      MyOptionView modifyOvAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (modifyOvAllChannels == null) {
        break missingId;
      }

      id = R.id.ov_all_channels;
      FrameLayout ovAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovAllChannels == null) {
        break missingId;
      }

      id = R.id.ov_all_channels_child;
      MyOptionView ovAllChannelsChild = ViewBindings.findChildViewById(rootView, id);
      if (ovAllChannelsChild == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Anything PublicoIncludeTitleBinding.bind throws surfaces here, before rv_channel is looked
      // up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new DmActivitySelectShareChannelBinding((LinearLayout) rootView, btNext, modifyOvAllChannels, ovAllChannels, ovAllChannelsChild, binding_publicoTitlebar, rvChannel);
    }
    // Converts the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
