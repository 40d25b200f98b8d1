/*
 * Binds the item_list_view layout, whose root ConstraintLayout is itself exposed as clAll
 * alongside two TextViews found by id. inflate creates the tree and passes it to bind, which
 * checks both TextViews and throws naming the first one missing.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind fills both from the root view passed to it.
   */
  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvDeviceName;

  private ItemListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull TextView tvCollectNum,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.tvCollectNum = tvCollectNum;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before either id is checked. id is still unset here, which compiles
      // because no break can occur before its first assignment.
      ConstraintLayout clAll = (ConstraintLayout) rootView;

      id = R.id.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemListViewBinding((ConstraintLayout) rootView, clAll, tvCollectNum,
          tvDeviceName);
    }
    // Reached only after a break; if tv_collect_num is missing, it is the one named, even when
    // tv_device_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
