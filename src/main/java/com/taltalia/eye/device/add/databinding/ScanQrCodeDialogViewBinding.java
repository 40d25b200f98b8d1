/*
 * Wraps a dialog content layout whose only required child is a single button, exposed as btOk.
 * inflate builds the tree from scan_qr_code_dialog_view and hands it to bind. bind throws with the
 * button's resource name if the button is absent, and it needs the root to be a LinearLayout.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;

public final class ScanQrCodeDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  private ScanQrCodeDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button btOk) {
    this.rootView = rootView;
    this.btOk = btOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrCodeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQrCodeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_qr_code_dialog_view, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrCodeDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means bt_ok was not found, and the message names it.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ScanQrCodeDialogViewBinding((LinearLayout) rootView, btOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
