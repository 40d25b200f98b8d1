/*
 * Binds the `account_activity_reset_pwd_verify` layout to eleven typed widget references plus its
 * `LinearLayout` root. Both `inflate` overloads end in `bind`, which resolves the ids in field
 * order under the root. It passes them to the private constructor only when every one was found,
 * so no public field of a built instance is null. An absent id stops construction with a
 * `NullPointerException` carrying that id's resource name; a root of another type fails the
 * `LinearLayout` cast.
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
import com.taltalia.eye.publico.widget.MyPasswordEditView;

public final class AccountActivityResetPwdVerifyBinding implements ViewBinding {
  /**
   * The same object `getRoot()` returns; callers put it on screen while the public fields point at
   * views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accountBtResetPwd;

  @NonNull
  public final TextView accountBtRetrySendVerifyCode;

  @NonNull
  public final MyPasswordEditView accountEtResetPwd;

  @NonNull
  public final MyPasswordEditView accountEtResetPwdConfirm;

  @NonNull
  public final MyClearEditView accountEtResetPwdVerifyCode;

  @NonNull
  public final TextView accountTvResetPwdVerifyCodeHint;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvConfirmText;

  @NonNull
  public final TextView tvForgetText;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Only `bind` calls this, after checking all eleven references; the argument order must match
   * both this parameter list and the call at the end of `bind`.
   */
  private AccountActivityResetPwdVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button accountBtResetPwd, @NonNull TextView accountBtRetrySendVerifyCode,
      @NonNull MyPasswordEditView accountEtResetPwd,
      @NonNull MyPasswordEditView accountEtResetPwdConfirm,
      @NonNull MyClearEditView accountEtResetPwdVerifyCode,
      @NonNull TextView accountTvResetPwdVerifyCodeHint, @NonNull ImageView imgBack,
      @NonNull TextView tvConfirmText, @NonNull TextView tvForgetText, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.accountBtResetPwd = accountBtResetPwd;
    this.accountBtRetrySendVerifyCode = accountBtRetrySendVerifyCode;
    this.accountEtResetPwd = accountEtResetPwd;
    this.accountEtResetPwdConfirm = accountEtResetPwdConfirm;
    this.accountEtResetPwdVerifyCode = accountEtResetPwdVerifyCode;
    this.accountTvResetPwdVerifyCodeHint = accountTvResetPwdVerifyCodeHint;
    this.imgBack = imgBack;
    this.tvConfirmText = tvConfirmText;
    this.tvForgetText = tvForgetText;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: it delegates with a null parent and `attachToParent` false, so
   * the other overload never calls `addView`.
   */
  @NonNull
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the inflater returns the layout root and not
    // `parent`. `parent` only supplies layout params, and it must be non-null when
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.account_activity_reset_pwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.account_bt_reset_pwd;
      Button accountBtResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (accountBtResetPwd == null) {
        break missingId;
      }

      // Declared as `TextView`; a view of another class under this id fails the implicit cast with
      // `ClassCastException` before the null check runs.
      id = R.id.account_bt_retry_send_verify_code;
      TextView accountBtRetrySendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountBtRetrySendVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_et_reset_pwd;
      // Both password fields are looked up as `MyPasswordEditView` and the code field as
      // `MyClearEditView`; each id must hold that class or a subclass of it.
      MyPasswordEditView accountEtResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (accountEtResetPwd == null) {
        break missingId;
      }

      id = R.id.account_et_reset_pwd_confirm;
      MyPasswordEditView accountEtResetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (accountEtResetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.account_et_reset_pwd_verify_code;
      MyClearEditView accountEtResetPwdVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountEtResetPwdVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_tv_reset_pwd_verify_code_hint;
      TextView accountTvResetPwdVerifyCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (accountTvResetPwdVerifyCodeHint == null) {
        break missingId;
      }

      // `img_back` is also bound by other layouts in this package, but each `bind` call searches
      // only beneath the root it was given.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm_text;
      TextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
        break missingId;
      }

      id = R.id.tv_forget_text;
      TextView tvForgetText = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetText == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only if all eleven lookups passed. If `tv_tip2` alone were absent, ten views would
      // be found and the last step would still break out and throw.
      return new AccountActivityResetPwdVerifyBinding((LinearLayout) rootView, accountBtResetPwd,
          accountBtRetrySendVerifyCode, accountEtResetPwd, accountEtResetPwdConfirm,
          accountEtResetPwdVerifyCode, accountTvResetPwdVerifyCodeHint, imgBack, tvConfirmText,
          tvForgetText, tvTip1, tvTip2);
    }
    // Executed only after a break, with `id` naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
