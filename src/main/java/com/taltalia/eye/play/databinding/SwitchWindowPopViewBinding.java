/*
 * Binds the switch_window_pop_view layout, whose root is a ScrollView holding four selection
 * TextViews, a close TextView and a hint TextView. Callers either inflate the layout through the
 * inflate overloads or hand an existing root to bind. Both routes end in bind, which fetches each
 * child by id and builds the binding only when every one is present. Otherwise it throws, naming
 * the first missing id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class SwitchWindowPopViewBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so a layout whose root is not a ScrollView fails with
   * ClassCastException after the child lookups pass.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView selectNumberAll;

  @NonNull
  public final TextView selectNumberFour;

  @NonNull
  public final TextView selectNumberNine;

  @NonNull
  public final TextView selectNumberOne;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHint;

  private SwitchWindowPopViewBinding(@NonNull ScrollView rootView,
      @NonNull TextView selectNumberAll, @NonNull TextView selectNumberFour,
      @NonNull TextView selectNumberNine, @NonNull TextView selectNumberOne,
      @NonNull TextView tvClose, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.selectNumberAll = selectNumberAll;
    this.selectNumberFour = selectNumberFour;
    this.selectNumberNine = selectNumberNine;
    this.selectNumberOne = selectNumberOne;
    this.tvClose = tvClose;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWindowPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchWindowPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.switch_window_pop_view, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException, so
    // callers asking for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWindowPopViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // Order matters only for error reporting: with tv_close and tv_hint both absent, the message
      // names tv_close because it is checked first.
      id = R.id.select_number_all;
      TextView selectNumberAll = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberAll == null) {
        break missingId;
      }

      id = R.id.select_number_four;
      TextView selectNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberFour == null) {
        break missingId;
      }

      id = R.id.select_number_nine;
      TextView selectNumberNine = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberNine == null) {
        break missingId;
      }

      id = R.id.select_number_one;
      TextView selectNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberOne == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Every local here has passed its null check, which keeps the @NonNull fields truthful.
      return new SwitchWindowPopViewBinding((ScrollView) rootView, selectNumberAll,
          selectNumberFour, selectNumberNine, selectNumberOne, tvClose, tvHint);
    }
    // getResourceName gives a name like package:id/tv_hint for the id left in the variable when
    // the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
