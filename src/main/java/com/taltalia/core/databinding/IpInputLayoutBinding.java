/*
 * Binds the ip_input_layout layout: a LinearLayout root with four EditText children. bind looks
 * them up in order from part 1 to part 4 and builds the holder only once all four are found, so
 * callers may use every field without null checks. inflate creates the tree and forwards its root
 * to bind. bind alone serves a tree that is already inflated.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class IpInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextIpPart1;

  @NonNull
  public final EditText editTextIpPart2;

  @NonNull
  public final EditText editTextIpPart3;

  @NonNull
  public final EditText editTextIpPart4;

  /**
   * Private. bind is its only caller and passes the four parts in the same order as the fields.
   */
  private IpInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextIpPart1,
      @NonNull EditText editTextIpPart2, @NonNull EditText editTextIpPart3,
      @NonNull EditText editTextIpPart4) {
    this.rootView = rootView;
    this.editTextIpPart1 = editTextIpPart1;
    this.editTextIpPart2 = editTextIpPart2;
    this.editTextIpPart3 = editTextIpPart3;
    this.editTextIpPart4 = editTextIpPart4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView dereferences
   * it.
   */
  @NonNull
  public static IpInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, so bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.ip_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpInputLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.editText_ipPart1;
      // findChildViewById searches beneath rootView. If rootView is not a ViewGroup, it finds
      // nothing and part 1 is reported missing.
      EditText editTextIpPart1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart1 == null) {
        break missingId;
      }

      id = R.id.editText_ipPart2;
      EditText editTextIpPart2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart2 == null) {
        break missingId;
      }

      id = R.id.editText_ipPart3;
      EditText editTextIpPart3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart3 == null) {
        break missingId;
      }

      id = R.id.editText_ipPart4;
      EditText editTextIpPart4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart4 == null) {
        break missingId;
      }

      // The cast is the only place the root type is checked. A root that is not a LinearLayout
      // throws ClassCastException.
      return new IpInputLayoutBinding((LinearLayout) rootView, editTextIpPart1, editTextIpPart2,
          editTextIpPart3, editTextIpPart4);
    }
    // If parts 1 and 2 exist but part 3 does not, id holds R.id.editText_ipPart3 and the message
    // names it. Part 4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
