/*
 * Binds the custom_dialog layout, whose root is a CardView, to typed fields: a title and message,
 * two buttons, three check boxes, an edit field inside a frame, an ImageView and a plain View.
 * bind finds each child and reuses the root itself as the root field instead of looking it up. It
 * then builds the object through the private constructor; inflate always ends in bind. Fields are
 * final and non-null once constructed.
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
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;

public final class CustomDialogBinding implements ViewBinding {
  /**
   * The card at the top of the layout; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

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
   * Same object as rootView: bind fills it by casting the root, not by a child lookup, so it is
   * always the outermost card.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so any view class with the view ID fits.
   */
  @NonNull
  public final View view;

  @NonNull
  public final Button yes;

  /**
   * Private, called only from bind once all eleven lookups have succeeded.
   */
  private CustomDialogBinding(@NonNull CardView rootView, @NonNull TextView message,
      @NonNull CheckBox myCloudId, @NonNull CheckBox myDialogCheckbox,
      @NonNull ProhibitCopyEditText myDialogEdit, @NonNull FrameLayout myDialogEditFrame,
      @NonNull ImageView myDialogShowEdit, @NonNull CheckBox myIpAdd, @NonNull Button no,
      @NonNull CardView root, @NonNull TextView title, @NonNull View view, @NonNull Button yes) {
    this.rootView = rootView;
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

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; inflation
   * itself never attaches, so the returned root stays the card.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven IDs are checked; if both no and yes are absent, the message names no, the earlier
   * check.
   */
  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // No lookup and no id update happen here, so a failing cast throws ClassCastException
      // instead of the missing-view message; it runs before title, so a non-card root fails here
      // even when title is absent.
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

      // rootView is cast a second time for the rootView field; by this point the earlier cast has
      // already proven it is a CardView.
      return new CustomDialogBinding((CardView) rootView, message, myCloudId, myDialogCheckbox,
          myDialogEdit, myDialogEditFrame, myDialogShowEdit, myIpAdd, no, root, title, view, yes);
    }
    // id still holds the ID of the failed check, for example R.id.my_ip_add when only that check
    // box is absent, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
