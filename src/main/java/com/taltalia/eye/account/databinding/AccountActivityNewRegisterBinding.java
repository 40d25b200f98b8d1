/*
 * Binds the registration screen layout, rooted at a LinearLayout, to typed fields. Both inflate
 * overloads inflate the layout and hand the root to bind, and bind can also be called directly on
 * a view inflated elsewhere. bind looks up each of the seventeen children by id and stops at the
 * first one that is absent, throwing with its resource name. Otherwise it constructs the binding
 * with all of them.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class AccountActivityNewRegisterBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not looked up; it is the view passed to bind, cast to
   * LinearLayout.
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
  public final MyClearEditView etRegisterEmail;

  @NonNull
  public final MyPasswordEditView etRegisterPwd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvCountryNumber;

  @NonNull
  public final TextView tvRegisterText;

  @NonNull
  public final TextView tvRegisterType;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private; bind is the only caller and passes it only views that were all found, so every field
   * is non-null afterwards.
   */
  private AccountActivityNewRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox accountCbPrivacyPolicy, @NonNull CheckBox accountCbServiceAgreement,
      @NonNull LinearLayout accountLlPrivacyPolicy,
      @NonNull LinearLayout accountLlServiceAgreement, @NonNull TextView accountTvPrivacyPolicy,
      @NonNull TextView accountTvServiceAgreement, @NonNull TextView accountTvTerms,
      @NonNull Button btRegisterRegister, @NonNull CheckBox cbReadAndAgree,
      @NonNull MyClearEditView etRegisterEmail, @NonNull MyPasswordEditView etRegisterPwd,
      @NonNull ImageView imgBack, @NonNull TextView tvCountryNumber,
      @NonNull TextView tvRegisterText, @NonNull TextView tvRegisterType,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    // Only stores references and touches no view, so the order of these assignments has no effect.
    this.rootView = rootView;
    this.accountCbPrivacyPolicy = accountCbPrivacyPolicy;
    this.accountCbServiceAgreement = accountCbServiceAgreement;
    this.accountLlPrivacyPolicy = accountLlPrivacyPolicy;
    this.accountLlServiceAgreement = accountLlServiceAgreement;
    this.accountTvPrivacyPolicy = accountTvPrivacyPolicy;
    this.accountTvServiceAgreement = accountTvServiceAgreement;
    this.accountTvTerms = accountTvTerms;
    this.btRegisterRegister = btRegisterRegister;
    this.cbReadAndAgree = cbReadAndAgree;
    this.etRegisterEmail = etRegisterEmail;
    this.etRegisterPwd = etRegisterPwd;
    this.imgBack = imgBack;
    this.tvCountryNumber = tvCountryNumber;
    this.tvRegisterText = tvRegisterText;
    this.tvRegisterType = tvRegisterType;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received, so a caller that inflated with a parent gets back the
    // child, not the parent.
    return rootView;
  }

  @NonNull
  public static AccountActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and lacks
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself comes back for bind; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.account_activity_new_register, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityNewRegisterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the error path after the block reads it to name the
    // missing view.
    int id;
    // Breaking out of this block is the only way to reach the throw. The return inside it runs
    // only when all seventeen lookups succeed.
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
      Button btRegisterRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterRegister == null) {
        break missingId;
      }

      id = R.id.cb_read_and_agree;
      CheckBox cbReadAndAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbReadAndAgree == null) {
        break missingId;
      }

      id = R.id.et_register_email;
      // findChildViewById is generic, so this assignment casts the found view to MyClearEditView.
      // A view of another class with this id throws ClassCastException here rather than breaking
      // out.
      MyClearEditView etRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmail == null) {
        break missingId;
      }

      id = R.id.et_register_pwd;
      MyPasswordEditView etRegisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPwd == null) {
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

      id = R.id.tv_register_type;
      TextView tvRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterType == null) {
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

      // The root is cast only here, after all lookups. A root that is not a LinearLayout therefore
      // fails with ClassCastException only when every child was found.
      return new AccountActivityNewRegisterBinding((LinearLayout) rootView, accountCbPrivacyPolicy,
          accountCbServiceAgreement, accountLlPrivacyPolicy, accountLlServiceAgreement,
          accountTvPrivacyPolicy, accountTvServiceAgreement, accountTvTerms, btRegisterRegister,
          cbReadAndAgree, etRegisterEmail, etRegisterPwd, imgBack, tvCountryNumber, tvRegisterText,
          tvRegisterType, tvTip1, tvTip2);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the view name, so a layout lacking any required id fails at
    // bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
