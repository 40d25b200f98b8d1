/*
 * Holds direct references to the views of the device-add config layout: a finish button, a
 * device-name entry, a UID text and the shared title bar. inflate builds the view tree and hands
 * its root to bind, which looks up each required view by id. bind either returns a binding that
 * holds all of them or throws, naming the first id it could not find. A binding object exists only
 * after every lookup has succeeded, so its fields never need null checks.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.ClearEditText;

/**
 * View references for R.layout.da_activity_device_add_config, looked up once in bind.
 */
public final class DaActivityDeviceAddConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ClearEditText etDeviceName;

  /**
   * The title bar is an included layout, so it is kept as its own binding rather than as a bare
   * view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvUid;

  private DaActivityDeviceAddConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish, @NonNull ClearEditText etDeviceName, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etDeviceName = etDeviceName;
    this.publicoTitlebar = publicoTitlebar;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, because an inflate with true would
    // return the parent instead of the layout root that bind needs. The parent is still used to
    // build the root's layout params, and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.da_activity_device_add_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so a break out of this block leaves id at the
    // first missing view. For example, if btn_finish is found but et_device_name is absent, the
    // message ends in id/et_device_name and tv_uid is never checked.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      ClearEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; any other view fails here
      // with a ClassCastException.
      return new DaActivityDeviceAddConfigBinding((LinearLayout) rootView, btnFinish, etDeviceName, binding_publicoTitlebar, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
