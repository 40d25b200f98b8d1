/*
 * Wraps the inflated account deletion layout: inflate builds the view tree and hands it to bind,
 * which looks up the three views by id and returns them as final fields beside the root. The root
 * must be a LinearLayout, as bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

/**
 * Holds the views of the account deletion layout.
 */
public final class AccountActivityAccountDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accountBtDelete;

  @NonNull
  public final TextView accountTvDeleteAccount;

  @NonNull
  public final TextView accountTvDeleteTip;

  private AccountActivityAccountDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button accountBtDelete, @NonNull TextView accountTvDeleteAccount,
      @NonNull TextView accountTvDeleteTip) {
    this.rootView = rootView;
    this.accountBtDelete = accountBtDelete;
    this.accountTvDeleteAccount = accountTvDeleteAccount;
    this.accountTvDeleteTip = accountTvDeleteTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind gets the layout's own root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_activity_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityAccountDeleteBinding bind(@NonNull View rootView) {
    // id keeps the view being looked for, so when a lookup fails and the labelled block is left,
    // it still holds the first missing view's id.
    int id;
    missingId: {
      id = R.id.account_bt_delete;
      Button accountBtDelete = ViewBindings.findChildViewById(rootView, id);
      if (accountBtDelete == null) {
        break missingId;
      }

      id = R.id.account_tv_delete_account;
      TextView accountTvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountTvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.account_tv_delete_tip;
      TextView accountTvDeleteTip = ViewBindings.findChildViewById(rootView, id);
      if (accountTvDeleteTip == null) {
        break missingId;
      }

      return new AccountActivityAccountDeleteBinding((LinearLayout) rootView, accountBtDelete,
          accountTvDeleteAccount, accountTvDeleteTip);
    }
    // That id's resource name goes into the message, so a layout lacking any of the three views
    // fails here at bind time rather than on later use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
