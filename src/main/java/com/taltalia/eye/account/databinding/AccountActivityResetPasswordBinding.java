/*
 * Binds the `account_activity_reset_password` layout to five typed widget references and its
 * `LinearLayout` root. `inflate` produces the tree, and `bind` resolves each id beneath the root
 * before calling the private constructor. A null lookup breaks out of the labelled block and
 * becomes a `NullPointerException` that names the missing id.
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

public final class AccountActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyClearEditView accountEtEmail;

  @NonNull
  public final Button btResetPwdSendEmail;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvCountryNumber;

  @NonNull
  public final TextView tvRegisterText;

  private AccountActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MyClearEditView accountEtEmail, @NonNull Button btResetPwdSendEmail,
      @NonNull ImageView imgBack, @NonNull TextView tvCountryNumber,
      @NonNull TextView tvRegisterText) {
    this.rootView = rootView;
    this.accountEtEmail = accountEtEmail;
    this.btResetPwdSendEmail = btResetPwdSendEmail;
    this.imgBack = imgBack;
    this.tvCountryNumber = tvCountryNumber;
    this.tvRegisterText = tvRegisterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater. With `attachToParent` true, the root is added
   * via `parent.addView`, which needs `parent` to be non-null.
   */
  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order decides which id is reported when several are absent. With both `img_back` and
    // `tv_country_number` removed, `img_back` is checked first, so the message names only it.
    missingId: {
      id = R.id.account_et_email;
      // Resolved as a `MyClearEditView`; a view of a different class under `account_et_email`
      // raises `ClassCastException` here rather than the missing-view error.
      MyClearEditView accountEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEtEmail == null) {
        break missingId;
      }

      id = R.id.bt_reset_pwd_send_email;
      Button btResetPwdSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btResetPwdSendEmail == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_country_number;
      TextView tvCountryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNumber == null) {
        break missingId;
      }

      id = R.id.tv_register_text;
      TextView tvRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterText == null) {
        break missingId;
      }

      return new AccountActivityResetPasswordBinding((LinearLayout) rootView, accountEtEmail,
          btResetPwdSendEmail, imgBack, tvCountryNumber, tvRegisterText);
    }
    // `id` still holds the value from the step that failed. `getResourceName` gives its
    // package-qualified name, in the form `package:id/account_et_email`, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
