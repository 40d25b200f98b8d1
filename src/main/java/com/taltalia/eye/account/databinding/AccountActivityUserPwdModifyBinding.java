/*
 * Gives typed access to the views of the account_activity_user_pwd_modify layout: a confirm
 * button, three password inputs and two tip texts. Both inflate overloads end in bind, which looks
 * up each child by id and builds an instance only when all six are found. Every public field is
 * set once in the private constructor, so a built binding holds no null view.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityUserPwdModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  @NonNull
  public final EditText etConfigProtectPwdConfirm;

  @NonNull
  public final EditText etConfigProtectPwdNew;

  @NonNull
  public final EditText etConfigProtectPwdOld;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private, so bind is the only way to build an instance, and every view is checked as non-null
   * before it is stored.
   */
  private AccountActivityUserPwdModifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button configBtConfirm, @NonNull EditText etConfigProtectPwdConfirm,
      @NonNull EditText etConfigProtectPwdNew, @NonNull EditText etConfigProtectPwdOld,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigProtectPwdConfirm = etConfigProtectPwdConfirm;
    this.etConfigProtectPwdNew = etConfigProtectPwdNew;
    this.etConfigProtectPwdOld = etConfigProtectPwdOld;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AccountActivityUserPwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout params and attaching happens in
    // the next step; that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_activity_user_pwd_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming that view: if
    // et_config_protect_pwd_new is absent, the first two lookups succeed and id ends as
    // R.id.et_config_protect_pwd_new.
    missingId: {
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_confirm;
      EditText etConfigProtectPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_new;
      EditText etConfigProtectPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdNew == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_old;
      EditText etConfigProtectPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdOld == null) {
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

      // The cast expects the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new AccountActivityUserPwdModifyBinding((LinearLayout) rootView, configBtConfirm,
          etConfigProtectPwdConfirm, etConfigProtectPwdNew, etConfigProtectPwdOld, tvTip1, tvTip2);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
