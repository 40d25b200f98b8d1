/*
 * Gives typed access to the retry button and the network-unavailable container of the retry view.
 * inflate builds the tree without attaching it, adds it to the parent when asked, and passes it to
 * bind. bind requires the button and throws naming its id when it is absent.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

/**
 * View references for R.layout.device_retry_view, looked up once in bind.
 */
public final class DeviceRetryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry1;

  @NonNull
  public final ConstraintLayout clNetworkUnavailable;

  private DeviceRetryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRetry1,
      @NonNull ConstraintLayout clNetworkUnavailable) {
    this.rootView = rootView;
    this.btRetry1 = btRetry1;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_retry_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRetryViewBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.bt_retry1;
      Button btRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btRetry1 == null) {
        break missingId;
      }

      // No lookup is done here: the layout's root carries this id, so clNetworkUnavailable and
      // getRoot return the same ConstraintLayout.
      ConstraintLayout clNetworkUnavailable = (ConstraintLayout) rootView;

      return new DeviceRetryViewBinding((ConstraintLayout) rootView, btRetry1, clNetworkUnavailable);
    }
    // id still holds the button's id here, since that lookup is the only one that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
