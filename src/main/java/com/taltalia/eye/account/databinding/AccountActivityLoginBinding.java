/*
 * Binds the login screen layout to typed fields, so callers reach its views without repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which end in
 * bind, or passes an existing root view straight to bind. bind finds each required child by id in
 * a fixed order and fails with the name of the first one that is absent. Only after every lookup
 * succeeds does it run the private constructor, so a returned binding has every field set. All
 * fields are final, so the object only holds references into one inflated tree.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.weight.MaxHeightRecyclerView;
import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

public final class AccountActivityLoginBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the view it was given to ConstraintLayout, and
   * the same object is also stored in clBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIvLogo;

  @NonNull
  public final ImageView accountTvAppName;

  @NonNull
  public final TextView btLossPassword;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView btRegister;

  @NonNull
  public final TextView btVisitor;

  @NonNull
  public final CheckBox cbRemenberPass;

  /**
   * This field is not found by id. bind assigns the root view itself here, so clBackground and
   * getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clUsername;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final RelativeLayout cvHistoryAccount;

  @NonNull
  public final MyClearEditView etAccount;

  @NonNull
  public final MyPasswordEditView etPassword;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivVisitorIntroduce;

  @NonNull
  public final MaxHeightRecyclerView rvView;

  @NonNull
  public final TextView tvCountryNumber;

  @NonNull
  public final ImageButton tvEmail;

  @NonNull
  public final ImageButton tvNumber;

  @NonNull
  public final View view1;

  private AccountActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountIvLogo, @NonNull ImageView accountTvAppName,
      @NonNull TextView btLossPassword, @NonNull Button btNext, @NonNull TextView btRegister,
      @NonNull TextView btVisitor, @NonNull CheckBox cbRemenberPass,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clUsername,
      @NonNull ConstraintLayout clView, @NonNull RelativeLayout cvHistoryAccount,
      @NonNull MyClearEditView etAccount, @NonNull MyPasswordEditView etPassword,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull Guideline guide3,
      @NonNull ImageView imgBack, @NonNull ImageView ivVisitorIntroduce,
      @NonNull MaxHeightRecyclerView rvView, @NonNull TextView tvCountryNumber,
      @NonNull ImageButton tvEmail, @NonNull ImageButton tvNumber, @NonNull View view1) {
    this.rootView = rootView;
    this.accountIvLogo = accountIvLogo;
    this.accountTvAppName = accountTvAppName;
    this.btLossPassword = btLossPassword;
    this.btNext = btNext;
    this.btRegister = btRegister;
    this.btVisitor = btVisitor;
    this.cbRemenberPass = cbRemenberPass;
    this.clBackground = clBackground;
    this.clUsername = clUsername;
    this.clView = clView;
    this.cvHistoryAccount = cvHistoryAccount;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.imgBack = imgBack;
    this.ivVisitorIntroduce = ivVisitorIntroduce;
    this.rvView = rvView;
    this.tvCountryNumber = tvCountryNumber;
    this.tvEmail = tvEmail;
    this.tvNumber = tvNumber;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent, which is
    // what bind needs; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    // Attaching is done here by hand after inflation. Because addView is called on parent
    // directly, parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and breaks out on null, skipping the return. Lookups run in field
    // order, so when several views are absent only the first one is reported.
    missingId: {
      id = R.id.account_iv_logo;
      ImageView accountIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvLogo == null) {
        break missingId;
      }

      id = R.id.account_tv_app_name;
      ImageView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.bt_loss_password;
      TextView btLossPassword = ViewBindings.findChildViewById(rootView, id);
      if (btLossPassword == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_register;
      TextView btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.bt_visitor;
      TextView btVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btVisitor == null) {
        break missingId;
      }

      id = R.id.cb_remenber_pass;
      CheckBox cbRemenberPass = ViewBindings.findChildViewById(rootView, id);
      if (cbRemenberPass == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup. If the root is not a ConstraintLayout, this
      // throws ClassCastException before the remaining ids are checked.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.cl_username;
      ConstraintLayout clUsername = ViewBindings.findChildViewById(rootView, id);
      if (clUsername == null) {
        break missingId;
      }

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.cv_history_account;
      RelativeLayout cvHistoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvHistoryAccount == null) {
        break missingId;
      }

      id = R.id.et_account;
      MyClearEditView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyPasswordEditView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_visitor_introduce;
      ImageView ivVisitorIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorIntroduce == null) {
        break missingId;
      }

      id = R.id.rv_view;
      MaxHeightRecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_country_number;
      TextView tvCountryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNumber == null) {
        break missingId;
      }

      id = R.id.tv_email;
      ImageButton tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_number;
      ImageButton tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view1;
      // Typed as plain View, so any view class carrying this id passes.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Casts the same root a second time; this cannot fail here because the cast for clBackground
      // already succeeded.
      return new AccountActivityLoginBinding((ConstraintLayout) rootView, accountIvLogo,
          accountTvAppName, btLossPassword, btNext, btRegister, btVisitor, cbRemenberPass,
          clBackground, clUsername, clView, cvHistoryAccount, etAccount, etPassword, guide1, guide2,
          guide3, imgBack, ivVisitorIntroduce, rvView, tvCountryNumber, tvEmail, tvNumber, view1);
    }
    // Turns the numeric id left by the break into its full resource name, in package:type/entry
    // form, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
