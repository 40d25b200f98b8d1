/*
 * Binds the views of the dc_activity_device_set_static_ip layout to public final fields: three
 * IpEditText fields, a RadioGroup with two RadioButtons, a ScrollView, a Button and two included
 * layouts. inflate creates the tree unattached, attaches it on request and calls bind. bind finds
 * each view beneath the root in a fixed order, wraps both includes in their own bindings, and
 * builds the instance, throwing a NullPointerException that names the first missing id.
 * llBackground is the root itself, so it and getRoot return the same object.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.IpEditText;

/**
 * View references for R.layout.dc_activity_device_set_static_ip, looked up once in bind.
 */
public final class DcActivityDeviceSetStaticIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final IpEditText etGateway;

  @NonNull
  public final IpEditText etIp;

  @NonNull
  public final IpEditText etSubMask;

  /**
   * Same object as rootView: bind takes it from the root instead of searching, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RadioButton rbAutoSet;

  @NonNull
  public final RadioButton rbManualSet;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Private constructor reached only from bind; rootView and llBackground receive the same view.
   */
  private DcActivityDeviceSetStaticIpBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull IpEditText etGateway,
      @NonNull IpEditText etIp,
      @NonNull IpEditText etSubMask,
      @NonNull LinearLayout llBackground,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RadioButton rbAutoSet,
      @NonNull RadioButton rbManualSet,
      @NonNull RadioGroup rgType,
      @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.etGateway = etGateway;
    this.etIp = etIp;
    this.etSubMask = etSubMask;
    this.llBackground = llBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.rbAutoSet = rbAutoSet;
    this.rbManualSet = rbManualSet;
    this.rgType = rgType;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, which bind casts twice; parent,
    // if any, still supplies layout params.
    View root = inflater.inflate(R.layout.dc_activity_device_set_static_ip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the add happens before bind checks
      // any view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Labeled block: a null lookup breaks to the throw with id still set. Example: with et_ip
    // absent, bt_save, the network include and et_gateway are found, id is left at the et_ip id,
    // and the message names it.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // Both includes are found as plain Views and wrapped in their own binding types, so their
      // fields hold bindings rather than Views.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.et_gateway;
      IpEditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.et_ip;
      IpEditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_sub_mask;
      IpEditText etSubMask = ViewBindings.findChildViewById(rootView, id);
      if (etSubMask == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is used directly, so if it is not a LinearLayout
      // this cast throws ClassCastException before the remaining lookups run.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rb_auto_set;
      RadioButton rbAutoSet = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoSet == null) {
        break missingId;
      }

      id = R.id.rb_manual_set;
      RadioButton rbManualSet = ViewBindings.findChildViewById(rootView, id);
      if (rbManualSet == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // The same root cast again, now typed for the constructor; it cannot fail here, because the
      // cast above has already passed.
      return new DcActivityDeviceSetStaticIpBinding((LinearLayout) rootView, btSave, binding_clNetworkUnavailable, etGateway, etIp, etSubMask, llBackground, binding_publicoTitlebar, rbAutoSet, rbManualSet, rgType, svWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
