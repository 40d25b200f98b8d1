/*
 * Binds the views of the dm_activity_device_info layout to typed fields, so callers reach them
 * without their own id lookups. Callers get an instance through inflate, which builds the view
 * tree and passes it to bind, or by calling bind on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order and wraps the included title bar in its own binding.
 * Only then does it call the private constructor, so a returned object has every field set. A
 * missing child stops the lookups and raises an exception that names that child's id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.ClearEditText;

public final class DmActivityDeviceInfoBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the root it is given to LinearLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and is set once, by the constructor, from bind's lookups. It
   * holds the child whose id is its name in snake case, for example device_bt_jump_to_preview for
   * this field.
   */
  @NonNull
  public final Button deviceBtJumpToPreview;

  @NonNull
  public final Button deviceBtSave;

  @NonNull
  public final LinearLayout deviceLlAuthCode;

  @NonNull
  public final LinearLayout deviceLlChannelNum;

  @NonNull
  public final LinearLayout deviceLlDevName;

  @NonNull
  public final LinearLayout deviceLlPassword;

  @NonNull
  public final LinearLayout deviceLlPlaybackStream;

  @NonNull
  public final LinearLayout deviceLlPreviewStream;

  @NonNull
  public final LinearLayout deviceLlUid;

  @NonNull
  public final LinearLayout deviceLlUserAndPwd;

  @NonNull
  public final LinearLayout deviceLlUsername;

  /**
   * These fields come from the same generic findChildViewById as the LinearLayout and Button
   * fields, so the view under each id must be a ClearEditText or the assignment in bind fails at
   * runtime with a ClassCastException.
   */
  @NonNull
  public final ClearEditText deviceTvAuthCode;

  @NonNull
  public final ClearEditText deviceTvChannelName;

  @NonNull
  public final ClearEditText deviceTvDevName;

  @NonNull
  public final ClearEditText deviceTvPassword;

  @NonNull
  public final ClearEditText deviceTvPlaybackStream;

  @NonNull
  public final ClearEditText deviceTvPreviewStream;

  @NonNull
  public final ClearEditText deviceTvUid;

  @NonNull
  public final ClearEditText deviceTvUsername;

  @NonNull
  public final LinearLayout llDeviceHttpPort;

  @NonNull
  public final LinearLayout llDeviceHttpsPort;

  @NonNull
  public final LinearLayout llDeviceIp;

  @NonNull
  public final LinearLayout llDevicePort;

  @NonNull
  public final LinearLayout llIpDevice;

  /**
   * Unlike the other fields, this one holds a binding of an included layout rather than a view;
   * bind builds it from the child found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ClearEditText tvDeviceHttpPort;

  @NonNull
  public final ClearEditText tvDeviceHttpsPort;

  @NonNull
  public final ClearEditText tvDeviceIp;

  @NonNull
  public final ClearEditText tvDevicePort;

  /**
   * Private, so instances come only from bind, after bind has checked that every view is present.
   * Many parameters share a type, so swapping two arguments would still compile; the argument
   * order in bind's return statement must match this parameter list exactly.
   */
  private DmActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceBtJumpToPreview, @NonNull Button deviceBtSave,
      @NonNull LinearLayout deviceLlAuthCode, @NonNull LinearLayout deviceLlChannelNum,
      @NonNull LinearLayout deviceLlDevName, @NonNull LinearLayout deviceLlPassword,
      @NonNull LinearLayout deviceLlPlaybackStream, @NonNull LinearLayout deviceLlPreviewStream,
      @NonNull LinearLayout deviceLlUid, @NonNull LinearLayout deviceLlUserAndPwd,
      @NonNull LinearLayout deviceLlUsername, @NonNull ClearEditText deviceTvAuthCode,
      @NonNull ClearEditText deviceTvChannelName, @NonNull ClearEditText deviceTvDevName,
      @NonNull ClearEditText deviceTvPassword, @NonNull ClearEditText deviceTvPlaybackStream,
      @NonNull ClearEditText deviceTvPreviewStream, @NonNull ClearEditText deviceTvUid,
      @NonNull ClearEditText deviceTvUsername, @NonNull LinearLayout llDeviceHttpPort,
      @NonNull LinearLayout llDeviceHttpsPort, @NonNull LinearLayout llDeviceIp,
      @NonNull LinearLayout llDevicePort, @NonNull LinearLayout llIpDevice,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ClearEditText tvDeviceHttpPort,
      @NonNull ClearEditText tvDeviceHttpsPort, @NonNull ClearEditText tvDeviceIp,
      @NonNull ClearEditText tvDevicePort) {
    this.rootView = rootView;
    this.deviceBtJumpToPreview = deviceBtJumpToPreview;
    this.deviceBtSave = deviceBtSave;
    this.deviceLlAuthCode = deviceLlAuthCode;
    this.deviceLlChannelNum = deviceLlChannelNum;
    this.deviceLlDevName = deviceLlDevName;
    this.deviceLlPassword = deviceLlPassword;
    this.deviceLlPlaybackStream = deviceLlPlaybackStream;
    this.deviceLlPreviewStream = deviceLlPreviewStream;
    this.deviceLlUid = deviceLlUid;
    this.deviceLlUserAndPwd = deviceLlUserAndPwd;
    this.deviceLlUsername = deviceLlUsername;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.deviceTvChannelName = deviceTvChannelName;
    this.deviceTvDevName = deviceTvDevName;
    this.deviceTvPassword = deviceTvPassword;
    this.deviceTvPlaybackStream = deviceTvPlaybackStream;
    this.deviceTvPreviewStream = deviceTvPreviewStream;
    this.deviceTvUid = deviceTvUid;
    this.deviceTvUsername = deviceTvUsername;
    this.llDeviceHttpPort = llDeviceHttpPort;
    this.llDeviceHttpsPort = llDeviceHttpsPort;
    this.llDeviceIp = llDeviceIp;
    this.llDevicePort = llDevicePort;
    this.llIpDevice = llIpDevice;
    this.publicoTitlebar = publicoTitlebar;
    this.tvDeviceHttpPort = tvDeviceHttpPort;
    this.tvDeviceHttpsPort = tvDeviceHttpsPort;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDevicePort = tvDevicePort;
  }

  /**
   * Returns the LinearLayout that was passed to bind; every field of this binding is a descendant
   * of this view, so this is the view the caller attaches or displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then adds the root by hand. LayoutInflater
   * returns the parent, not the inflated view, when it attaches, so this keeps bind working on the
   * layout's own root while parent still supplies layout params. A true attachToParent needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Example: if device_bt_jump_to_preview is found but device_bt_save is not, the break comes at
    // the second step with id equal to R.id.device_bt_save, and none of the later ids are
    // searched.
    missingId: {
      id = R.id.device_bt_jump_to_preview;
      Button deviceBtJumpToPreview = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtJumpToPreview == null) {
        break missingId;
      }

      id = R.id.device_bt_save;
      Button deviceBtSave = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtSave == null) {
        break missingId;
      }

      id = R.id.device_ll_auth_code;
      LinearLayout deviceLlAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlAuthCode == null) {
        break missingId;
      }

      id = R.id.device_ll_channel_num;
      LinearLayout deviceLlChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlChannelNum == null) {
        break missingId;
      }

      id = R.id.device_ll_dev_name;
      LinearLayout deviceLlDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlDevName == null) {
        break missingId;
      }

      id = R.id.device_ll_password;
      LinearLayout deviceLlPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPassword == null) {
        break missingId;
      }

      id = R.id.device_ll_playback_stream;
      LinearLayout deviceLlPlaybackStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPlaybackStream == null) {
        break missingId;
      }

      id = R.id.device_ll_preview_stream;
      LinearLayout deviceLlPreviewStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPreviewStream == null) {
        break missingId;
      }

      id = R.id.device_ll_uid;
      LinearLayout deviceLlUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUid == null) {
        break missingId;
      }

      id = R.id.device_ll_user_and_pwd;
      LinearLayout deviceLlUserAndPwd = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUserAndPwd == null) {
        break missingId;
      }

      id = R.id.device_ll_username;
      LinearLayout deviceLlUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUsername == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code;
      ClearEditText deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.device_tv_channel_name;
      ClearEditText deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvChannelName == null) {
        break missingId;
      }

      id = R.id.device_tv_dev_name;
      ClearEditText deviceTvDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvDevName == null) {
        break missingId;
      }

      id = R.id.device_tv_password;
      ClearEditText deviceTvPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPassword == null) {
        break missingId;
      }

      id = R.id.device_tv_playback_stream;
      ClearEditText deviceTvPlaybackStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPlaybackStream == null) {
        break missingId;
      }

      id = R.id.device_tv_preview_stream;
      ClearEditText deviceTvPreviewStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPreviewStream == null) {
        break missingId;
      }

      id = R.id.device_tv_uid;
      ClearEditText deviceTvUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUid == null) {
        break missingId;
      }

      id = R.id.device_tv_username;
      ClearEditText deviceTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUsername == null) {
        break missingId;
      }

      id = R.id.ll_device_http_port;
      LinearLayout llDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.ll_device_https_port;
      LinearLayout llDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.ll_device_ip;
      LinearLayout llDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIp == null) {
        break missingId;
      }

      id = R.id.ll_device_port;
      LinearLayout llDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (llDevicePort == null) {
        break missingId;
      }

      id = R.id.ll_ip_device;
      LinearLayout llIpDevice = ViewBindings.findChildViewById(rootView, id);
      if (llIpDevice == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View because its field holds a binding, not a view.
      // Looking up the children of the included layout is left to PublicoIncludeTitleBinding.bind.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_device_http_port;
      ClearEditText tvDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_device_https_port;
      ClearEditText tvDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      ClearEditText tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      // Last of the ordered lookups. Reordering these steps changes which id the exception names
      // when more than one view is absent, but it does not change the object that is built.
      id = R.id.tv_device_port;
      ClearEditText tvDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePort == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. rootView is cast here, so the layout's root
      // must be a LinearLayout.
      return new DmActivityDeviceInfoBinding((LinearLayout) rootView, deviceBtJumpToPreview,
          deviceBtSave, deviceLlAuthCode, deviceLlChannelNum, deviceLlDevName, deviceLlPassword,
          deviceLlPlaybackStream, deviceLlPreviewStream, deviceLlUid, deviceLlUserAndPwd,
          deviceLlUsername, deviceTvAuthCode, deviceTvChannelName, deviceTvDevName,
          deviceTvPassword, deviceTvPlaybackStream, deviceTvPreviewStream, deviceTvUid,
          deviceTvUsername, llDeviceHttpPort, llDeviceHttpsPort, llDeviceIp, llDevicePort,
          llIpDevice, binding_publicoTitlebar, tvDeviceHttpPort, tvDeviceHttpsPort, tvDeviceIp,
          tvDevicePort);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the missing view rather than showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
