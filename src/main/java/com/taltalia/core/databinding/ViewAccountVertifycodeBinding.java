/*
 * Binds the view_account_vertifycode layout, a ConstraintLayout with three texts named tv_title,
 * tv_cancel and tv_sure, a plain view view1, and a VerifyCodeView. inflate creates the tree and
 * calls bind, which finds the five children in a fixed order and returns them in one holder, or
 * throws naming the first one it could not find.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.tool.VerifyCodeView;

public final class ViewAccountVertifycodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view type with id view1 without a cast failure.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final VerifyCodeView viewVerifyCode;

  private ViewAccountVertifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull VerifyCodeView viewVerifyCode) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.viewVerifyCode = viewVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountVertifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountVertifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from the parent while still
    // returning the root; attaching, if asked, is done by addView below.
    View root = inflater.inflate(R.layout.view_account_vertifycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountVertifycodeBinding bind(@NonNull View rootView) {
    // On a missing child view, the id last looked up is reported.
    int id;
    // Order is tv_cancel, tv_sure, tv_title, view1, view_verify_code; with tv_sure and view1 both
    // missing, the exception names tv_sure only.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_verify_code;
      // The generic lookup result is cast to VerifyCodeView on assignment, so a view of another
      // type with this id throws ClassCastException.
      VerifyCodeView viewVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyCode == null) {
        break missingId;
      }

      return new ViewAccountVertifycodeBinding((ConstraintLayout) rootView, tvCancel, tvSure,
          tvTitle, view1, viewVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
