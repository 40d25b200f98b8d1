/*
 * Binds the public_activity_web_common layout, a LinearLayout whose single required child is the
 * WebView public_webview. Both inflate overloads funnel into bind, which finds the WebView, throws
 * if it is absent and otherwise wraps it with the root.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PublicActivityWebCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView publicWebview;

  private PublicActivityWebCommonBinding(@NonNull LinearLayout rootView,
      @NonNull WebView publicWebview) {
    this.rootView = rootView;
    this.publicWebview = publicWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_activity_web_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicActivityWebCommonBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    // With one lookup, id can only hold public_webview when the block is left by break, so that is
    // the only name the exception can report.
    missingId: {
      id = R.id.public_webview;
      WebView publicWebview = ViewBindings.findChildViewById(rootView, id);
      if (publicWebview == null) {
        break missingId;
      }

      return new PublicActivityWebCommonBinding((LinearLayout) rootView, publicWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
