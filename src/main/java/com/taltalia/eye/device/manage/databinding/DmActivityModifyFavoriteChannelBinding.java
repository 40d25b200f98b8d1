/*
 * Keeps typed references to a screen with a name field, an option view, a list container, a
 * RecyclerView and two included layouts, each held as its own binding. Both inflate overloads end
 * in bind, which resolves six ids in a fixed order. It then builds the immutable holder or throws,
 * naming the first id that is missing. Callers reach views through the public final fields and the
 * LinearLayout root through getRoot.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View references for R.layout.dm_activity_modify_favorite_channel, looked up once in bind.
 */
public final class DmActivityModifyFavoriteChannelBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final MyOptionView ovCorrelationChannel;

  /**
   * Nested binding for the included title bar, bound during this class's bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Also a nested binding rather than a View. Its views come from NoDeviceViewBinding's own
   * fields.
   */
  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Declared as EditText, so the view under tv_favorite_name must be an EditText or a subclass of
   * it.
   */
  @NonNull
  public final EditText tvFavoriteName;

  private DmActivityModifyFavoriteChannelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llList,
      @NonNull MyOptionView ovCorrelationChannel,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull NoDeviceViewBinding rlNoMessageView,
      @NonNull RecyclerView rvDevice,
      @NonNull EditText tvFavoriteName) {
    this.rootView = rootView;
    this.llList = llList;
    this.ovCorrelationChannel = ovCorrelationChannel;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
    this.rvDevice = rvDevice;
    this.tvFavoriteName = tvFavoriteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityModifyFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityModifyFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dm_activity_modify_favorite_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityModifyFavoriteChannelBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks here with id naming that view, so only the first missing one is
    // reported. Example: if rv_device is absent, both includes are already bound, tv_favorite_name
    // is never checked, and the message names rv_device.
    missingId: {
      id = R.id.ll_list;
      // The search covers rootView's descendants only, so this id must belong to a view below the
      // root.
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ov_correlation_channel;
      MyOptionView ovCorrelationChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovCorrelationChannel == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Anything the title bar's bind throws escapes from bind here, with three lookups still to
      // run.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_no_message_view;
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      // The include is fetched as a plain View and then wrapped, in the same way as the title bar
      // above.
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_favorite_name;
      EditText tvFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteName == null) {
        break missingId;
      }

      // Reached only when every lookup and both nested binds have succeeded.
      return new DmActivityModifyFavoriteChannelBinding((LinearLayout) rootView, llList, ovCorrelationChannel, binding_publicoTitlebar, binding_rlNoMessageView, rvDevice, tvFavoriteName);
    }
    // getResourceName turns the failing id into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
