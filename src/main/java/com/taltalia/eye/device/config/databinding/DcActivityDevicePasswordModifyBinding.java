/*
 * Binds the views of the dc_activity_device_password_modify layout, a Button, three EditTexts and
 * the included title bar, to public final fields. inflate builds the tree unattached, attaches it
 * if asked, and passes it to bind. bind looks up each view beneath the root, wraps the title bar
 * in its own binding, and constructs the instance, or throws a NullPointerException naming the
 * first view it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.dc_activity_device_password_modify, looked up once in bind.
 */
public final class DcActivityDevicePasswordModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private; bind is the only caller, after every argument has passed its null check.
   */
  private DcActivityDevicePasswordModifyBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDevicePasswordModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDevicePasswordModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own root view; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dc_activity_device_password_modify, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the tree is added before bind checks its
      // views.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDevicePasswordModifyBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks here to the throw with id still set. Example: if et_new_password is
    // missing, bt_save and et_confirm_password are found, and the message names et_new_password.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root cast throws ClassCastException for a non-LinearLayout root and is reached only
      // when all five lookups have passed.
      return new DcActivityDevicePasswordModifyBinding((LinearLayout) rootView, btSave, etConfirmPassword,
          etNewPassword, etOldPassword, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
