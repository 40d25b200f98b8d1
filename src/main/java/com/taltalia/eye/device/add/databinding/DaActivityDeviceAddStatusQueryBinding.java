/*
 * Holds direct references to the views of the device-add status query layout: an action button and
 * a second button, an auth-code entry, a Lottie animation view, two status texts, a UID text and
 * the shared title bar. inflate builds the tree and passes its root to bind. bind checks eight ids
 * in a fixed order and either returns a binding with all of them or throws, naming only the first
 * absent id. Because the constructor is private and called only after every lookup succeeds, each
 * field is non-null once a caller holds the binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * View references for R.layout.da_activity_device_add_status_query, looked up once in bind.
 */
public final class DaActivityDeviceAddStatusQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final EditText etAuthCode;

  /**
   * The view under lav_status is typed as Lottie's animation view, so a view of another class
   * under that id fails with a ClassCastException at its lookup rather than returning null.
   */
  @NonNull
  public final LottieAnimationView lavStatus;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final TextView tvUid;

  private DaActivityDeviceAddStatusQueryBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction, @NonNull Button btnSecond, @NonNull EditText etAuthCode, @NonNull LottieAnimationView lavStatus, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvStatus, @NonNull TextView tvStatusTip, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSecond = btnSecond;
    this.etAuthCode = etAuthCode;
    this.lavStatus = lavStatus;
    this.publicoTitlebar = publicoTitlebar;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects. The parent is
    // used only to build layout params, and it is attached by hand below, so attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.da_activity_device_add_status_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it at the missing view. For example,
    // with the first six views present and tv_status_tip absent, the thrown message ends in
    // id/tv_status_tip, and tv_uid is never looked up.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_second;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.et_auth_code;
      EditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.lav_status;
      LottieAnimationView lavStatus = ViewBindings.findChildViewById(rootView, id);
      if (lavStatus == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, before tv_status, tv_status_tip and
      // tv_uid are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires rootView to be
      // the layout's LinearLayout root.
      return new DaActivityDeviceAddStatusQueryBinding((LinearLayout) rootView, btnAction, btnSecond, etAuthCode, lavStatus, binding_publicoTitlebar, tvStatus, tvStatusTip, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
