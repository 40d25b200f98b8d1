/*
 * Binds the `account_activity_register_verify` layout to five typed widget references plus its
 * `LinearLayout` root. Both `inflate` overloads end in `bind`, which finds each id under the root
 * in field order. Only then does it call the private constructor, so every public field of a built
 * instance is non-null. The first absent id aborts with a `NullPointerException` naming that id.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyClearEditView;

public final class AccountActivityRegisterVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accountBtRegister;

  @NonNull
  public final TextView accountBtRetrySendVerifyCode;

  @NonNull
  public final MyClearEditView accountEtRegisterVerifyCode;

  @NonNull
  public final TextView accountTvRegisterVerifyCodeHint;

  @NonNull
  public final ImageView imgBack;

  private AccountActivityRegisterVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button accountBtRegister, @NonNull TextView accountBtRetrySendVerifyCode,
      @NonNull MyClearEditView accountEtRegisterVerifyCode,
      @NonNull TextView accountTvRegisterVerifyCodeHint, @NonNull ImageView imgBack) {
    this.rootView = rootView;
    this.accountBtRegister = accountBtRegister;
    this.accountBtRetrySendVerifyCode = accountBtRetrySendVerifyCode;
    this.accountEtRegisterVerifyCode = accountEtRegisterVerifyCode;
    this.accountTvRegisterVerifyCodeHint = accountTvRegisterVerifyCodeHint;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null. The root is added to it after
   * inflation, and the returned binding still wraps the layout root, not `parent`.
   */
  @NonNull
  public static AccountActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_activity_register_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityRegisterVerifyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.account_bt_register;
      Button accountBtRegister = ViewBindings.findChildViewById(rootView, id);
      if (accountBtRegister == null) {
        break missingId;
      }

      // Held as a `TextView`, not a `Button`. A view under this id that is not a `TextView` makes
      // this assignment throw `ClassCastException` instead of reaching the missing-id path.
      id = R.id.account_bt_retry_send_verify_code;
      TextView accountBtRetrySendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountBtRetrySendVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_et_register_verify_code;
      // Succeeds only if the view under this id is a `MyClearEditView` or a subclass of it; any
      // other class fails the implicit cast here.
      MyClearEditView accountEtRegisterVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountEtRegisterVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_tv_register_verify_code_hint;
      TextView accountTvRegisterVerifyCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (accountTvRegisterVerifyCodeHint == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a `LinearLayout`; the five child
      // references were all checked above.
      return new AccountActivityRegisterVerifyBinding((LinearLayout) rootView, accountBtRegister,
          accountBtRetrySendVerifyCode, accountEtRegisterVerifyCode,
          accountTvRegisterVerifyCodeHint, imgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
