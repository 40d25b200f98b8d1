/*
 * Wraps the unbind screen layout: two text inputs, a custom VerificationCodeView, two image views,
 * two text views and a button, each in a typed field. inflate creates the tree from
 * da_activity_send_unbind and passes it to bind. bind looks up each required child by id in a
 * fixed order and throws, naming the first one missing. Otherwise it constructs the object.
 * rlReplaySend is not looked up; it is the root itself, so rootView, getRoot() and rlReplaySend
 * all refer to one RelativeLayout. The included title bar is exposed through its own binding.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.weight.VerificationCodeView;

public final class DaActivitySendUnbindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Same object as rootView, not a separate child, so changing its layout params or visibility
   * affects the whole screen.
   */
  @NonNull
  public final RelativeLayout rlReplaySend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * If the view found under vc_codeView is some other type, the assignment in bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final VerificationCodeView vcCodeView;

  private DaActivitySendUnbindBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUnbind, @NonNull EditText etInputCode, @NonNull EditText etInputPwd,
      @NonNull ImageView ivEye, @NonNull ImageView ivRefresh, @NonNull LinearLayout llTopLayout,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlReplaySend, @NonNull TextView tvTime, @NonNull TextView tvTip,
      @NonNull VerificationCodeView vcCodeView) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.etInputCode = etInputCode;
    this.etInputPwd = etInputPwd;
    this.ivEye = ivEye;
    this.ivRefresh = ivRefresh;
    this.llTopLayout = llTopLayout;
    this.publicoTitlebar = publicoTitlebar;
    this.rlReplaySend = rlReplaySend;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.vcCodeView = vcCodeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivitySendUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivitySendUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; attaching happens below so that bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.da_activity_send_unbind, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivitySendUnbindBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the throw below can name the first absent view;
    // later lookups are skipped.
    missingId: {
      id = R.id.btn_unbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.et_input_pwd;
      EditText etInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (etInputPwd == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_Refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Binding the include checks the title bar's own children too, so an error may come from
      // there instead of this method.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // findChildViewById does not match the root view itself, so the root-level id is taken by
      // casting rootView. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlReplaySend = (RelativeLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vc_codeView;
      VerificationCodeView vcCodeView = ViewBindings.findChildViewById(rootView, id);
      if (vcCodeView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlReplaySend.
      return new DaActivitySendUnbindBinding((RelativeLayout) rootView, btnUnbind, etInputCode,
          etInputPwd, ivEye, ivRefresh, llTopLayout, binding_publicoTitlebar, rlReplaySend, tvTime,
          tvTip, vcCodeView);
    }
    // Only reached through a break; the raw id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
