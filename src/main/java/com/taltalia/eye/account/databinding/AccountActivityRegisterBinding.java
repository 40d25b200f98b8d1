/*
 * Binds the register screen's layout to typed widget references. `inflate` builds the view tree
 * from `account_activity_register` and hands it to `bind`. `bind` looks up fifteen child views by
 * id and passes them, with the root, to the private constructor. A caller that already has an
 * inflated tree can call `bind` directly. A built instance holds only final references: the caller
 * shows `getRoot()` and uses the public fields to reach the widgets. A missing id, or a root that
 * is not a `LinearLayout`, stops construction with an exception instead of leaving fields half
 * set.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityRegisterBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and reached only through `getRoot()`, which returns
   * the concrete `LinearLayout` type rather than plain `View`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox accountCbPrivacyPolicy;

  @NonNull
  public final CheckBox accountCbServiceAgreement;

  @NonNull
  public final LinearLayout accountLlPrivacyPolicy;

  @NonNull
  public final LinearLayout accountLlServiceAgreement;

  @NonNull
  public final TextView accountTvPolicy;

  @NonNull
  public final TextView accountTvPrivacyPolicy;

  @NonNull
  public final TextView accountTvServiceAgreement;

  @NonNull
  public final TextView accountTvTerms;

  @NonNull
  public final Button btRegisterRegister;

  @NonNull
  public final CheckBox cbReadAndAgree;

  @NonNull
  public final EditText etRegisterConfirmPwd;

  @NonNull
  public final EditText etRegisterEmail;

  @NonNull
  public final EditText etRegisterPwd;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private, so instances come only from `bind`, which has already null-checked every reference;
   * the constructor itself checks nothing and only stores.
   */
  private AccountActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox accountCbPrivacyPolicy, @NonNull CheckBox accountCbServiceAgreement,
      @NonNull LinearLayout accountLlPrivacyPolicy, @NonNull LinearLayout accountLlServiceAgreement,
      @NonNull TextView accountTvPolicy, @NonNull TextView accountTvPrivacyPolicy,
      @NonNull TextView accountTvServiceAgreement, @NonNull TextView accountTvTerms,
      @NonNull Button btRegisterRegister, @NonNull CheckBox cbReadAndAgree,
      @NonNull EditText etRegisterConfirmPwd, @NonNull EditText etRegisterEmail,
      @NonNull EditText etRegisterPwd, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.accountCbPrivacyPolicy = accountCbPrivacyPolicy;
    this.accountCbServiceAgreement = accountCbServiceAgreement;
    this.accountLlPrivacyPolicy = accountLlPrivacyPolicy;
    this.accountLlServiceAgreement = accountLlServiceAgreement;
    this.accountTvPolicy = accountTvPolicy;
    this.accountTvPrivacyPolicy = accountTvPrivacyPolicy;
    this.accountTvServiceAgreement = accountTvServiceAgreement;
    this.accountTvTerms = accountTvTerms;
    this.btRegisterRegister = btRegisterRegister;
    this.cbReadAndAgree = cbReadAndAgree;
    this.etRegisterConfirmPwd = etRegisterConfirmPwd;
    this.etRegisterEmail = etRegisterEmail;
    this.etRegisterPwd = etRegisterPwd;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches it, for example with `setContentView(getRoot())`.
   */
  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` may be null only when `attachToParent` is false, because the attach step calls
   * `parent.addView` with no null check.
   */
  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when `attachToParent` is true. The parent is
    // passed only so the root's layout params are built for it. Attaching is done by hand below,
    // so `bind` receives the layout's own root rather than the parent the inflater would return.
    View root = inflater.inflate(R.layout.account_activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a `LinearLayout` containing all fifteen ids; the lookups run in
   * the order listed and stop at the first absent one.
   */
  @NonNull
  public static AccountActivityRegisterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Worked case: both checkbox lookups succeed but `account_ll_privacy_policy` is absent. `id`
    // still holds that layout's id when the break leaves the block, so the thrown message names it
    // and later ids are never searched.
    missingId: {
      id = R.id.account_cb_privacy_policy;
      CheckBox accountCbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountCbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.account_cb_service_agreement;
      CheckBox accountCbServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountCbServiceAgreement == null) {
        break missingId;
      }

      id = R.id.account_ll_privacy_policy;
      LinearLayout accountLlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountLlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.account_ll_service_agreement;
      LinearLayout accountLlServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountLlServiceAgreement == null) {
        break missingId;
      }

      id = R.id.account_tv_policy;
      TextView accountTvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountTvPolicy == null) {
        break missingId;
      }

      id = R.id.account_tv_privacy_policy;
      TextView accountTvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountTvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.account_tv_service_agreement;
      TextView accountTvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountTvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.account_tv_terms;
      TextView accountTvTerms = ViewBindings.findChildViewById(rootView, id);
      if (accountTvTerms == null) {
        break missingId;
      }

      id = R.id.bt_register_register;
      // Declared as `Button`. Because `findChildViewById` is generic, a view of another class
      // under this id fails with a `ClassCastException` at this assignment rather than with the
      // missing-view error.
      Button btRegisterRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterRegister == null) {
        break missingId;
      }

      id = R.id.cb_read_and_agree;
      CheckBox cbReadAndAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbReadAndAgree == null) {
        break missingId;
      }

      id = R.id.et_register_confirm_pwd;
      EditText etRegisterConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_register_email;
      EditText etRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmail == null) {
        break missingId;
      }

      id = R.id.et_register_pwd;
      EditText etRegisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPwd == null) {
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

      // Reached only after all fifteen lookups succeed; the cast throws `ClassCastException` if
      // the root handed to `bind` is not a `LinearLayout`.
      return new AccountActivityRegisterBinding((LinearLayout) rootView, accountCbPrivacyPolicy,
          accountCbServiceAgreement, accountLlPrivacyPolicy, accountLlServiceAgreement,
          accountTvPolicy, accountTvPrivacyPolicy, accountTvServiceAgreement, accountTvTerms,
          btRegisterRegister, cbReadAndAgree, etRegisterConfirmPwd, etRegisterEmail, etRegisterPwd,
          tvTip1, tvTip2);
    }
    // Runs only after a break; `getResourceName` turns the numeric id into its package-qualified
    // resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
