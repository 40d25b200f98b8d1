/*
 * Holds typed references to a device name editing layout: one EditText and three TextViews under a
 * LinearLayout root, with no included title bar. The inflate overloads inflate the layout and call
 * bind. bind looks up all four ids in turn and throws on the first one missing. getRoot returns
 * the root that bind cast to LinearLayout.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

/**
 * View references for R.layout.dci_item_modify_devicename_view, looked up once in bind.
 */
public final class DciItemModifyDevicenameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTextModifyName;

  @NonNull
  public final TextView tvDialigConfirm;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogRestoreDefault;

  private DciItemModifyDevicenameViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTextModifyName,
      @NonNull TextView tvDialigConfirm,
      @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogRestoreDefault) {
    this.rootView = rootView;
    this.etTextModifyName = etTextModifyName;
    this.tvDialigConfirm = tvDialigConfirm;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogRestoreDefault = tvDialogRestoreDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciItemModifyDevicenameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciItemModifyDevicenameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the root gets layout params from parent and bind sees the
    // root rather than parent.
    View root = inflater.inflate(R.layout.dci_item_modify_devicename_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciItemModifyDevicenameViewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in the order written. If et_text_modify_name is absent, the message names it and
    // the three text views are never looked up.
    missingId: {
      id = R.id.et_text_modify_name;
      // The generic lookup casts to EditText here, so a plain TextView under this id throws
      // ClassCastException.
      EditText etTextModifyName = ViewBindings.findChildViewById(rootView, id);
      if (etTextModifyName == null) {
        break missingId;
      }

      id = R.id.tv_dialig_confirm;
      TextView tvDialigConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialigConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_restore_default;
      TextView tvDialogRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRestoreDefault == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DciItemModifyDevicenameViewBinding((LinearLayout) rootView, etTextModifyName, tvDialigConfirm, tvDialogCancel, tvDialogRestoreDefault);
    }
    // Only a break reaches this line, and id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
