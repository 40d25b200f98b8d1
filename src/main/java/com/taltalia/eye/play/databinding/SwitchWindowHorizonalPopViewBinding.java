/*
 * Holds typed references to the views of the switch_window_horizonal_pop_view layout: a
 * LinearLayout root with a close ImageView, a title TextView and four selection TextViews. The
 * inflate overloads build the layout from the resource and pass its root to bind. bind looks up
 * each required child by id, then either returns an instance holding all of them or throws, naming
 * the first id it could not find. All fields are final, so a binding keeps the views it was
 * created with.
 */
package com.taltalia.eye.play.databinding;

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

import com.taltalia.eye.play.R;

public final class SwitchWindowHorizonalPopViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with ClassCastException once all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final TextView selectNumberAll;

  @NonNull
  public final TextView selectNumberFour;

  @NonNull
  public final TextView selectNumberNine;

  @NonNull
  public final TextView selectNumberOne;

  @NonNull
  public final TextView tvTitle;

  private SwitchWindowHorizonalPopViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuClose, @NonNull TextView selectNumberAll,
      @NonNull TextView selectNumberFour, @NonNull TextView selectNumberNine,
      @NonNull TextView selectNumberOne, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.selectNumberAll = selectNumberAll;
    this.selectNumberFour = selectNumberFour;
    this.selectNumberNine = selectNumberNine;
    this.selectNumberOne = selectNumberOne;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWindowHorizonalPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchWindowHorizonalPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attach is always
    // false; inflating with attach set to true would return the parent instead of the new root,
    // and bind needs the new root.
    View root = inflater.inflate(R.layout.switch_window_horizonal_pop_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWindowHorizonalPopViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order: menu_close, the four select ids, then tv_title. If several
      // are missing, only the earliest in this order is reported.
      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every constructor argument is non-null.
      return new SwitchWindowHorizonalPopViewBinding((LinearLayout) rootView, menuClose,
          selectNumberAll, selectNumberFour, selectNumberNine, selectNumberOne, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, so the exception message identifies the missing view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
