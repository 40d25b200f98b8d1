/*
 * Binds the views of the dc_activity_device_storage_detail layout, three MyOptionView rows, a
 * TextView, a Button and two included layouts, to public final fields. inflate builds the tree
 * without letting the inflater attach it, adds it to parent on request, then calls bind. bind
 * resolves the title bar first and the second include last, wrapping each in its own binding. It
 * constructs the instance only if every id was found and otherwise throws a NullPointerException
 * naming the first missing one. Field and lookup order here are not alphabetical, and both follow
 * the constructor's parameter order.
 */
package com.taltalia.eye.device.config.databinding;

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
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View references for R.layout.dc_activity_device_storage_detail, looked up once in bind.
 */
public final class DcActivityDeviceStorageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyOptionView ovStorageStatus;

  @NonNull
  public final MyOptionView ovStorageCapacity;

  @NonNull
  public final MyOptionView ovStorageFree;

  @NonNull
  public final TextView tvFormatProgress;

  @NonNull
  public final Button btFormat;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Private; bind passes the root plus the seven checked references in lookup order.
   */
  private DcActivityDeviceStorageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull MyOptionView ovStorageStatus,
      @NonNull MyOptionView ovStorageCapacity,
      @NonNull MyOptionView ovStorageFree,
      @NonNull TextView tvFormatProgress,
      @NonNull Button btFormat,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.ovStorageStatus = ovStorageStatus;
    this.ovStorageCapacity = ovStorageCapacity;
    this.ovStorageFree = ovStorageFree;
    this.tvFormatProgress = tvFormatProgress;
    this.btFormat = btFormat;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, matching the
    // LinearLayout cast in bind; parent still sets layout params.
    View root = inflater.inflate(R.layout.dc_activity_device_storage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks to the throw with id holding the failing id. Because the title bar is
    // looked up first here, a layout missing both it and bt_format reports only publico_titlebar.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.ov_storage_status;
      MyOptionView ovStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageStatus == null) {
        break missingId;
      }

      id = R.id.ov_storage_capacity;
      MyOptionView ovStorageCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageCapacity == null) {
        break missingId;
      }

      id = R.id.ov_storage_free;
      MyOptionView ovStorageFree = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageFree == null) {
        break missingId;
      }

      id = R.id.tv_format_progress;
      TextView tvFormatProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatProgress == null) {
        break missingId;
      }

      id = R.id.bt_format;
      Button btFormat = ViewBindings.findChildViewById(rootView, id);
      if (btFormat == null) {
        break missingId;
      }

      // The network include is resolved last, so a layout missing only this include fails after
      // the six other lookups have succeeded.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      // The root cast throws ClassCastException for a non-LinearLayout root and is reached only
      // after all seven lookups pass.
      return new DcActivityDeviceStorageDetailBinding((LinearLayout) rootView, binding_publicoTitlebar, ovStorageStatus, ovStorageCapacity, ovStorageFree, tvFormatProgress, btFormat, binding_clNetworkUnavailable);
    }
    // getResourceName gives the package:type/entry form, turning the int id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
