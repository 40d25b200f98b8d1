/*
 * Holds typed references to the views of the device_activity_video_plan_v layout, so callers read
 * fields instead of searching the tree themselves. Either inflate overload builds the view tree
 * and hands it to bind. bind can also be called directly on a root that is already inflated. It
 * looks up each required child by ID and constructs the holder only when every one is present. Two
 * included layouts are stored as their own binding objects rather than as plain views. Every
 * reference is final and is set once in the private constructor.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyScaleView;

public final class DeviceActivityVideoPlanVBinding implements ViewBinding {
  /**
   * Root of the tree, cast to ConstraintLayout at the end of bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btCopy;

  @NonNull
  public final TextView btReset;

  @NonNull
  public final Button btSave;

  /**
   * Holds a binding, not a view: the child found under cl_network_unavailable is wrapped by
   * DeviceRetryViewBinding.bind, so that layout's own children are reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final MyScaleView msvScaleView;

  /**
   * Also a nested binding, built from the child under publico_titlebar by
   * PublicoIncludeTitleBinding.bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbConfig;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DeviceActivityVideoPlanVBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btCopy, @NonNull TextView btReset, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ImageView ivRightArrow,
      @NonNull MyScaleView msvScaleView, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RadioButton rbClose, @NonNull RadioButton rbConfig, @NonNull RadioButton rbManual,
      @NonNull RadioGroup rgType, @NonNull RelativeLayout rlChannel, @NonNull RecyclerView rvMain,
      @NonNull ScrollView scrollView, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivRightArrow = ivRightArrow;
    this.msvScaleView = msvScaleView;
    this.publicoTitlebar = publicoTitlebar;
    this.rbClose = rbClose;
    this.rbConfig = rbConfig;
    this.rbManual = rbManual;
    this.rgType = rgType;
    this.rlChannel = rlChannel;
    this.rvMain = rvMain;
    this.scrollView = scrollView;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot apply the root's XML layout params, and nothing is
   * attached.
   */
  @NonNull
  public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent lets it give the root layout
    // params suited to that parent. Attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.device_activity_video_plan_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry the required IDs. The root itself must be a
   * ConstraintLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static DeviceActivityVideoPlanVBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor and reaching the
    // throw below. Lookups run in field order, so only the first missing ID is reported.
    missingId: {
      id = R.id.bt_copy;
      TextView btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      TextView btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Binding the included layout here can itself throw if that layout lacks one of its own
      // required views.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.msv_scale_view;
      MyScaleView msvScaleView = ViewBindings.findChildViewById(rootView, id);
      if (msvScaleView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rb_close;
      RadioButton rbClose = ViewBindings.findChildViewById(rootView, id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rb_config;
      RadioButton rbConfig = ViewBindings.findChildViewById(rootView, id);
      if (rbConfig == null) {
        break missingId;
      }

      id = R.id.rb_manual;
      RadioButton rbManual = ViewBindings.findChildViewById(rootView, id);
      if (rbManual == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_channel;
      RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlChannel == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups, including the two included layouts, returned a
      // view.
      return new DeviceActivityVideoPlanVBinding((ConstraintLayout) rootView, btCopy, btReset,
          btSave, binding_clNetworkUnavailable, ivRightArrow, msvScaleView, binding_publicoTitlebar,
          rbClose, rbConfig, rbManual, rgType, rlChannel, rvMain, scrollView, tvChannelName);
    }
    // Example: if bt_copy and bt_reset are found but bt_save is not, id holds R.id.bt_save and
    // getResourceName yields a name of the form package:id/bt_save for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a null field, so callers never
    // receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
