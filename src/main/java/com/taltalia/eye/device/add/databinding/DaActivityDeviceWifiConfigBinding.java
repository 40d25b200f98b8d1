/*
 * Holds direct references to the views of the device Wi-Fi config layout: a connect button, SSID
 * and Wi-Fi password entries, a UID text and the shared title bar. inflate builds the tree and
 * passes its root to bind. bind checks five ids in order and either returns a binding with all of
 * them or throws, naming the first missing one. Since the constructor is private and runs only
 * after every check passes, each field holds a view once a caller has the binding.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * View references for R.layout.da_activity_device_wifi_config, looked up once in bind.
 */
public final class DaActivityDeviceWifiConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final EditText etWifiPwd;

  /**
   * The included title bar is exposed through its own binding, not as a plain view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvUid;

  private DaActivityDeviceWifiConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect, @NonNull EditText etSsid, @NonNull EditText etWifiPwd, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.etSsid = etSsid;
    this.etWifiPwd = etWifiPwd;
    this.publicoTitlebar = publicoTitlebar;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs rather
    // than the parent. The parent still shapes the root's layout params, and attaching it here by
    // hand means attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.da_activity_device_wifi_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceWifiConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so the break leaves it on the first missing view. For
    // example, if btn_connect and et_ssid are found but et_wifi_pwd is absent, the message ends in
    // id/et_wifi_pwd.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd;
      EditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar's view is wrapped right after it is found, before tv_uid is looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other view type
      // throws a ClassCastException here.
      return new DaActivityDeviceWifiConfigBinding((LinearLayout) rootView, btnConnect, etSsid, etWifiPwd, binding_publicoTitlebar, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
