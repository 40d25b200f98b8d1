/*
 * Holds typed references to every view of the da_activity_add_device layout: a RelativeLayout root
 * with device, address, port, account, serial and channel fields, two buttons, a scroll view and
 * an included title bar. Creation runs one way: either inflate builds the view tree and hands its
 * root to bind, or a caller passes an existing root to bind directly. bind resolves each required
 * id in a fixed order and calls the private constructor only when all are found; otherwise it
 * throws before any binding exists. The title bar is wrapped in its own
 * PublicoIncludeTitleBinding, and rlMain is the root itself rather than a looked-up child.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.ClearEditText;

/**
 * Every field is final and set once in the private constructor, so a binding never changes which
 * views it points at; the static bind method is the only place that creates one.
 */
public final class DaActivityAddDeviceBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(); it is the same object that rlMain exposes.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ClearEditText deviceEtAuthCode;

  @NonNull
  public final ClearEditText deviceEtDevName;

  /**
   * Typed as a FrameLayout, unlike deviceEtAuthCode and deviceEtDevName, so only ViewGroup members
   * are available through it.
   */
  @NonNull
  public final FrameLayout deviceEtDevType;

  @NonNull
  public final TextView deviceTvAuthCode;

  /**
   * A plain EditText, while the other input fields here are ClearEditText, so ClearEditText
   * members need a cast to reach.
   */
  @NonNull
  public final EditText etChanel;

  @NonNull
  public final ClearEditText etHttpPort;

  @NonNull
  public final ClearEditText etHttpsPort;

  @NonNull
  public final ClearEditText etIp;

  /**
   * Typed TextView, as is etReal, so only TextView members are available through these two.
   */
  @NonNull
  public final TextView etPlayback;

  @NonNull
  public final ClearEditText etPort;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final TextView etReal;

  @NonNull
  public final ClearEditText etSerial;

  @NonNull
  public final ClearEditText etUname;

  @NonNull
  public final FrameLayout flDeviceEtAuthCode;

  @NonNull
  public final FrameLayout flHttpPort;

  @NonNull
  public final FrameLayout flHttpsPort;

  @NonNull
  public final FrameLayout flIp;

  @NonNull
  public final FrameLayout flPort;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final FrameLayout flSerial;

  @NonNull
  public final FrameLayout flUname;

  @NonNull
  public final LinearLayout llMain;

  /**
   * A nested binding rather than a view: the title bar's own views are reached through this
   * object's fields, and it is built from the view found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Not a separate view: bind assigns the cast root here, so rlMain == getRoot().
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final Button toPreview;

  @NonNull
  public final TextView tvAddType;

  @NonNull
  public final TextView tvAddType1;

  @NonNull
  public final TextView tvChanel;

  @NonNull
  public final TextView tvHttpPort;

  @NonNull
  public final TextView tvHttpsPort;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvReal;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvUname;

  /**
   * Parameter order must match the argument order in bind exactly; many neighbours share a type
   * (TextView, FrameLayout, ClearEditText), so swapping two of them still compiles but binds each
   * field to the wrong view.
   */
  private DaActivityAddDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull ClearEditText deviceEtAuthCode, @NonNull ClearEditText deviceEtDevName,
      @NonNull FrameLayout deviceEtDevType, @NonNull TextView deviceTvAuthCode,
      @NonNull EditText etChanel, @NonNull ClearEditText etHttpPort,
      @NonNull ClearEditText etHttpsPort, @NonNull ClearEditText etIp, @NonNull TextView etPlayback,
      @NonNull ClearEditText etPort, @NonNull ClearEditText etPwd, @NonNull TextView etReal,
      @NonNull ClearEditText etSerial, @NonNull ClearEditText etUname,
      @NonNull FrameLayout flDeviceEtAuthCode, @NonNull FrameLayout flHttpPort,
      @NonNull FrameLayout flHttpsPort, @NonNull FrameLayout flIp, @NonNull FrameLayout flPort,
      @NonNull FrameLayout flPwd, @NonNull FrameLayout flSerial, @NonNull FrameLayout flUname,
      @NonNull LinearLayout llMain, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlMain, @NonNull ScrollView sv, @NonNull Button toPreview,
      @NonNull TextView tvAddType, @NonNull TextView tvAddType1, @NonNull TextView tvChanel,
      @NonNull TextView tvHttpPort, @NonNull TextView tvHttpsPort, @NonNull TextView tvIp,
      @NonNull TextView tvName, @NonNull TextView tvPlayback, @NonNull TextView tvPort,
      @NonNull TextView tvPwd, @NonNull TextView tvReal, @NonNull TextView tvSerial,
      @NonNull TextView tvUname) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.deviceEtAuthCode = deviceEtAuthCode;
    this.deviceEtDevName = deviceEtDevName;
    this.deviceEtDevType = deviceEtDevType;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.etChanel = etChanel;
    this.etHttpPort = etHttpPort;
    this.etHttpsPort = etHttpsPort;
    this.etIp = etIp;
    this.etPlayback = etPlayback;
    this.etPort = etPort;
    this.etPwd = etPwd;
    this.etReal = etReal;
    this.etSerial = etSerial;
    this.etUname = etUname;
    this.flDeviceEtAuthCode = flDeviceEtAuthCode;
    this.flHttpPort = flHttpPort;
    this.flHttpsPort = flHttpsPort;
    this.flIp = flIp;
    this.flPort = flPort;
    this.flPwd = flPwd;
    this.flSerial = flSerial;
    this.flUname = flUname;
    this.llMain = llMain;
    this.publicoTitlebar = publicoTitlebar;
    this.rlMain = rlMain;
    this.sv = sv;
    this.toPreview = toPreview;
    this.tvAddType = tvAddType;
    this.tvAddType1 = tvAddType1;
    this.tvChanel = tvChanel;
    this.tvHttpPort = tvHttpPort;
    this.tvHttpsPort = tvHttpsPort;
    this.tvIp = tvIp;
    this.tvName = tvName;
    this.tvPlayback = tvPlayback;
    this.tvPort = tvPort;
    this.tvPwd = tvPwd;
    this.tvReal = tvReal;
    this.tvSerial = tvSerial;
    this.tvUname = tvUname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create LayoutParams from parent
    // while leaving the actual attach to the next step.
    View root = inflater.inflate(R.layout.da_activity_add_device, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up among rootView's descendants; rootView must itself be a RelativeLayout,
   * because it is cast both for rlMain and for the constructor.
   */
  @NonNull
  public static DaActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A break jumps past the block with id still holding the id that failed, while the return
    // inside skips the throw on success; the block label and the later String share the name
    // missingId legally, since labels have their own namespace.
    missingId: {
      // Lookup order decides which id the error reports: if both et_ip and tv_ip were absent,
      // et_ip is checked first, so the exception names it.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.device_et_auth_code;
      ClearEditText deviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.device_et_dev_name;
      ClearEditText deviceEtDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtDevName == null) {
        break missingId;
      }

      id = R.id.device_et_dev_type;
      FrameLayout deviceEtDevType = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtDevType == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code;
      TextView deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.et_chanel;
      EditText etChanel = ViewBindings.findChildViewById(rootView, id);
      if (etChanel == null) {
        break missingId;
      }

      id = R.id.et_http_port;
      ClearEditText etHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpPort == null) {
        break missingId;
      }

      id = R.id.et_https_port;
      ClearEditText etHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpsPort == null) {
        break missingId;
      }

      id = R.id.et_ip;
      ClearEditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_playback;
      TextView etPlayback = ViewBindings.findChildViewById(rootView, id);
      if (etPlayback == null) {
        break missingId;
      }

      id = R.id.et_port;
      ClearEditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_real;
      TextView etReal = ViewBindings.findChildViewById(rootView, id);
      if (etReal == null) {
        break missingId;
      }

      id = R.id.et_serial;
      ClearEditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.et_uname;
      ClearEditText etUname = ViewBindings.findChildViewById(rootView, id);
      if (etUname == null) {
        break missingId;
      }

      id = R.id.fl_device_et_auth_code;
      FrameLayout flDeviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.fl_http_port;
      FrameLayout flHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpPort == null) {
        break missingId;
      }

      id = R.id.fl_https_port;
      FrameLayout flHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpsPort == null) {
        break missingId;
      }

      id = R.id.fl_ip;
      FrameLayout flIp = ViewBindings.findChildViewById(rootView, id);
      if (flIp == null) {
        break missingId;
      }

      id = R.id.fl_port;
      FrameLayout flPort = ViewBindings.findChildViewById(rootView, id);
      if (flPort == null) {
        break missingId;
      }

      id = R.id.fl_pwd;
      FrameLayout flPwd = ViewBindings.findChildViewById(rootView, id);
      if (flPwd == null) {
        break missingId;
      }

      id = R.id.fl_serial;
      FrameLayout flSerial = ViewBindings.findChildViewById(rootView, id);
      if (flSerial == null) {
        break missingId;
      }

      id = R.id.fl_uname;
      FrameLayout flUname = ViewBindings.findChildViewById(rootView, id);
      if (flUname == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs before sv and the ids after it are checked, so any failure inside the nested bind
      // surfaces ahead of theirs.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Taken from rootView itself, not by id; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.to_preview;
      Button toPreview = ViewBindings.findChildViewById(rootView, id);
      if (toPreview == null) {
        break missingId;
      }

      id = R.id.tv_add_type;
      TextView tvAddType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddType == null) {
        break missingId;
      }

      id = R.id.tv_add_type1;
      TextView tvAddType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddType1 == null) {
        break missingId;
      }

      id = R.id.tv_chanel;
      TextView tvChanel = ViewBindings.findChildViewById(rootView, id);
      if (tvChanel == null) {
        break missingId;
      }

      id = R.id.tv_http_port;
      TextView tvHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_https_port;
      TextView tvHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_real;
      TextView tvReal = ViewBindings.findChildViewById(rootView, id);
      if (tvReal == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_uname;
      TextView tvUname = ViewBindings.findChildViewById(rootView, id);
      if (tvUname == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast repeats the one made for rlMain.
      return new DaActivityAddDeviceBinding((RelativeLayout) rootView, btnSave, deviceEtAuthCode,
          deviceEtDevName, deviceEtDevType, deviceTvAuthCode, etChanel, etHttpPort, etHttpsPort,
          etIp, etPlayback, etPort, etPwd, etReal, etSerial, etUname, flDeviceEtAuthCode,
          flHttpPort, flHttpsPort, flIp, flPort, flPwd, flSerial, flUname, llMain,
          binding_publicoTitlebar, rlMain, sv, toPreview, tvAddType, tvAddType1, tvChanel, tvHttpPort,
          tvHttpsPort, tvIp, tvName, tvPlayback, tvPort, tvPwd, tvReal, tvSerial, tvUname);
    }
    // Reached only through a break; getResourceName yields the full package:type/entry name, e.g.
    // ending in id/tv_uname when tv_uname is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload get this same NullPointerException, since both end in
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
