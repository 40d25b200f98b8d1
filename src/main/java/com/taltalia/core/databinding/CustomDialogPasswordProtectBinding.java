/*
 * Inflates the custom_dialog_password_protect layout and keeps typed references to thirteen child
 * views found by id, plus the CardView root. Callers then reach each child through a field instead
 * of repeated lookups. Both inflate overloads end in bind, which is also the entry point when the
 * view tree already exists. bind resolves every required child before it builds the object, so a
 * returned binding never has a null field. If any child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.MyPasswordEditProtectView;
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;

public final class CustomDialogPasswordProtectBinding implements ViewBinding {
  /**
   * The inflated top view returned by getRoot. bind fills it and the public root field from the
   * same cast, so both refer to one object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MyPasswordEditProtectView etPassword;

  @NonNull
  public final TextView loginWithAccount;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox myCloudId;

  @NonNull
  public final CheckBox myDialogCheckbox;

  @NonNull
  public final ProhibitCopyEditText myDialogEdit;

  @NonNull
  public final FrameLayout myDialogEditFrame;

  @NonNull
  public final ImageView myDialogShowEdit;

  @NonNull
  public final CheckBox myIpAdd;

  @NonNull
  public final Button no;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it equals getRoot().
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  @NonNull
  public final Button yes;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * found.
   */
  private CustomDialogPasswordProtectBinding(@NonNull CardView rootView,
      @NonNull MyPasswordEditProtectView etPassword, @NonNull TextView loginWithAccount,
      @NonNull TextView message, @NonNull CheckBox myCloudId, @NonNull CheckBox myDialogCheckbox,
      @NonNull ProhibitCopyEditText myDialogEdit, @NonNull FrameLayout myDialogEditFrame,
      @NonNull ImageView myDialogShowEdit, @NonNull CheckBox myIpAdd, @NonNull Button no,
      @NonNull CardView root, @NonNull TextView title, @NonNull View view, @NonNull Button yes) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.loginWithAccount = loginWithAccount;
    this.message = message;
    this.myCloudId = myCloudId;
    this.myDialogCheckbox = myDialogCheckbox;
    this.myDialogEdit = myDialogEdit;
    this.myDialogEditFrame = myDialogEditFrame;
    this.myDialogShowEdit = myDialogShowEdit;
    this.myIpAdd = myIpAdd;
    this.no = no;
    this.root = root;
    this.title = title;
    this.view = view;
    this.yes = yes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from its XML layout
   * attributes, and the root stays detached.
   */
  @NonNull
  public static CustomDialogPasswordProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static CustomDialogPasswordProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than
    // parent, which bind needs to cast. A given parent still supplies layout params before the
    // manual addView.
    View root = inflater.inflate(R.layout.custom_dialog_password_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, or the casts below throw ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static CustomDialogPasswordProtectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_password;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. Its generic result is cast to the declared type on assignment, so a view with this
      // id but another class throws ClassCastException.
      MyPasswordEditProtectView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.login_with_account;
      TextView loginWithAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginWithAccount == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_cloud_id;
      CheckBox myCloudId = ViewBindings.findChildViewById(rootView, id);
      if (myCloudId == null) {
        break missingId;
      }

      id = R.id.my_dialog_checkbox;
      CheckBox myDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (myDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.my_dialog_edit;
      ProhibitCopyEditText myDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEdit == null) {
        break missingId;
      }

      id = R.id.my_dialog_edit_frame;
      FrameLayout myDialogEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEditFrame == null) {
        break missingId;
      }

      id = R.id.my_dialog_show_edit;
      ImageView myDialogShowEdit = ViewBindings.findChildViewById(rootView, id);
      if (myDialogShowEdit == null) {
        break missingId;
      }

      id = R.id.my_ip_add;
      CheckBox myIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (myIpAdd == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because findChildViewById never matches rootView itself.
      CardView root = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new CustomDialogPasswordProtectBinding((CardView) rootView, etPassword, loginWithAccount,
          message, myCloudId, myDialogCheckbox, myDialogEdit, myDialogEditFrame, myDialogShowEdit,
          myIpAdd, no, root, title, view, yes);
    }
    // Reached only through a break, with id still holding the first ID that failed. For example,
    // if et_password is found but login_with_account is not, id is R.id.login_with_account and its
    // resource name goes into the message. Later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
