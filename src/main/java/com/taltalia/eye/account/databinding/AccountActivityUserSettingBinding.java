/*
 * Gives typed access to the views of the account_activity_user_setting layout: an account section,
 * a card, a logout button, four text views and two divider views. Callers inflate the layout or
 * pass an existing root to bind, and both paths run the same nine lookups in field order. The
 * first lookup that returns null stops the chain and throws, so a binding either holds all nine
 * views or is never built. The root must be a LinearLayout, which getRoot returns typed as such.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLlAccount;

  /**
   * Held as a CardView, so the view with this id in the layout must be a CardView or a subclass of
   * it.
   */
  @NonNull
  public final CardView accountLlNickName;

  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final TextView configTvNickName;

  @NonNull
  public final TextView tvAccountDelete;

  @NonNull
  public final TextView tvAccountModifyUserPwd;

  /**
   * Typed as plain View, so any view class used for this id satisfies the lookup; vCutLine below
   * works the same way.
   */
  @NonNull
  public final View vAccountLine;

  @NonNull
  public final View vCutLine;

  /**
   * Only bind calls this, after every view has been found, which is what keeps each field
   * non-null.
   */
  private AccountActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLlAccount, @NonNull CardView accountLlNickName,
      @NonNull Button btConfigLogout, @NonNull TextView configTvAccount,
      @NonNull TextView configTvNickName, @NonNull TextView tvAccountDelete,
      @NonNull TextView tvAccountModifyUserPwd, @NonNull View vAccountLine,
      @NonNull View vCutLine) {
    this.rootView = rootView;
    this.accountLlAccount = accountLlAccount;
    this.accountLlNickName = accountLlNickName;
    this.btConfigLogout = btConfigLogout;
    this.configTvAccount = configTvAccount;
    this.configTvNickName = configTvNickName;
    this.tvAccountDelete = tvAccountDelete;
    this.tvAccountModifyUserPwd = tvAccountModifyUserPwd;
    this.vAccountLine = vAccountLine;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, leaving it to the caller to add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done by hand below; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.account_activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityUserSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each one overwrites id first; for example, if only
    // v_account_line is absent, seven lookups pass and id ends as R.id.v_account_line, so the
    // message names that view.
    missingId: {
      id = R.id.account_ll_account;
      LinearLayout accountLlAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountLlAccount == null) {
        break missingId;
      }

      id = R.id.account_ll_nick_name;
      CardView accountLlNickName = ViewBindings.findChildViewById(rootView, id);
      if (accountLlNickName == null) {
        break missingId;
      }

      id = R.id.bt_config_logout;
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.config_tv_nick_name;
      TextView configTvNickName = ViewBindings.findChildViewById(rootView, id);
      if (configTvNickName == null) {
        break missingId;
      }

      id = R.id.tv_account_delete;
      TextView tvAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDelete == null) {
        break missingId;
      }

      id = R.id.tv_account_modify_user_pwd;
      TextView tvAccountModifyUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountModifyUserPwd == null) {
        break missingId;
      }

      id = R.id.v_account_line;
      View vAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new AccountActivityUserSettingBinding((LinearLayout) rootView, accountLlAccount,
          accountLlNickName, btConfigLogout, configTvAccount, configTvNickName, tvAccountDelete,
          tvAccountModifyUserPwd, vAccountLine, vCutLine);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
