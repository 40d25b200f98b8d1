/*
 * Binds item_layout_verify_code_view. Its FrameLayout root is exposed twice, as getRoot() and as
 * clVerifyView, alongside the VerifyCodeView found by id verify_code.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.tool.VerifyCodeView;

public final class ItemLayoutVerifyCodeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clVerifyView;

  @NonNull
  public final VerifyCodeView verifyCode;

  private ItemLayoutVerifyCodeViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clVerifyView, @NonNull VerifyCodeView verifyCode) {
    this.rootView = rootView;
    this.clVerifyView = clVerifyView;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutVerifyCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutVerifyCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_verify_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutVerifyCodeViewBinding bind(@NonNull View rootView) {
    // clVerifyView is the root itself, not a child lookup, so it and getRoot() return the same
    // object. This cast runs first, so a root that is not a FrameLayout throws ClassCastException
    // before verify_code is checked.
    FrameLayout clVerifyView = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.verify_code;
      // Only this one id is searched for. If it is absent, the break leads to the throw below,
      // which names it by resource name.
      VerifyCodeView verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same reference already held in
      // clVerifyView.
      return new ItemLayoutVerifyCodeViewBinding((FrameLayout) rootView, clVerifyView, verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
