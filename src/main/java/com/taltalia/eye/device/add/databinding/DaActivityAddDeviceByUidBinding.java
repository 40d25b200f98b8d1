/*
 * Binds the da_activity_add_device_by_uid layout: a ConstraintLayout root holding a next button, a
 * MyButtonEditText for the UID and two text views. inflate builds the tree and passes its root to
 * bind, which checks the four ids in order and constructs the holder only when all exist.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyButtonEditText;

public final class DaActivityAddDeviceByUidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deviceBtNext;

  @NonNull
  public final MyButtonEditText deviceEtUid;

  @NonNull
  public final TextView deviceTvAddDevTip;

  @NonNull
  public final TextView tvDeviceIpAdd;

  /**
   * Only bind calls this; fields are final and never reassigned.
   */
  private DaActivityAddDeviceByUidBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deviceBtNext, @NonNull MyButtonEditText deviceEtUid,
      @NonNull TextView deviceTvAddDevTip, @NonNull TextView tvDeviceIpAdd) {
    this.rootView = rootView;
    this.deviceBtNext = deviceBtNext;
    this.deviceEtUid = deviceEtUid;
    this.deviceTvAddDevTip = deviceTvAddDevTip;
    this.tvDeviceIpAdd = tvDeviceIpAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes parent so LayoutParams are built from it, and with attachToParent true a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.da_activity_add_device_by_uid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.device_bt_next;
      Button deviceBtNext = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtNext == null) {
        break missingId;
      }

      id = R.id.device_et_uid;
      MyButtonEditText deviceEtUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtUid == null) {
        break missingId;
      }

      id = R.id.device_tv_add_dev_tip;
      TextView deviceTvAddDevTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAddDevTip == null) {
        break missingId;
      }

      // Checked last, so if this and device_bt_next were both missing, only device_bt_next would
      // be named.
      id = R.id.tv_device_ip_add;
      TextView tvDeviceIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIpAdd == null) {
        break missingId;
      }

      return new DaActivityAddDeviceByUidBinding((ConstraintLayout) rootView, deviceBtNext,
          deviceEtUid, deviceTvAddDevTip, tvDeviceIpAdd);
    }
    // Runs only after a break; e.g. a missing device_et_uid gives a message ending in
    // id/device_et_uid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
