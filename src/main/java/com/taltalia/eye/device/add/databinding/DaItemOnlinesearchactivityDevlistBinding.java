/*
 * Wraps a device list row layout with an icon and three text views, bound by the ids
 * tv_add_status, tv_ipaddress and tv_uid. The row's root is exposed twice: as rootView and as
 * rlMain, which is the root cast rather than a looked-up child. bind checks the other four
 * children in order and throws, naming the first missing one. inflate only builds the tree and
 * delegates to bind.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;

public final class DaItemOnlinesearchactivityDevlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView and getRoot(), so a click listener or background set on it acts on the
   * whole row.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tvAddStatus;

  @NonNull
  public final TextView tvIpaddress;

  @NonNull
  public final TextView tvUid;

  private DaItemOnlinesearchactivityDevlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout rlMain, @NonNull TextView tvAddStatus,
      @NonNull TextView tvIpaddress, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlMain = rlMain;
    this.tvAddStatus = tvAddStatus;
    this.tvIpaddress = tvIpaddress;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaItemOnlinesearchactivityDevlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored until the row is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaItemOnlinesearchactivityDevlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params even though attaching happens separately below.
    View root = inflater.inflate(R.layout.da_item_onlinesearchactivity_devlist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaItemOnlinesearchactivityDevlistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still naming the
    // absent view. For example, if tv_ipaddress is the first one missing, the message names it and
    // tv_uid is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is not searched for because findChildViewById skips it. The cast throws
      // ClassCastException for a non-LinearLayout root before any text view is looked up.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tv_add_status;
      TextView tvAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStatus == null) {
        break missingId;
      }

      id = R.id.tv_ipaddress;
      TextView tvIpaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpaddress == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // rootView fills both the root and the rlMain parameters.
      return new DaItemOnlinesearchactivityDevlistBinding((LinearLayout) rootView, ivIcon, rlMain,
          tvAddStatus, tvIpaddress, tvUid);
    }
    // Only reached through a break; converts the failing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
