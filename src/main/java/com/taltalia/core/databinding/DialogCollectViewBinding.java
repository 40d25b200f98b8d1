/*
 * Binds the dialog_collect_view layout. inflate creates the tree, then bind finds one
 * ClearEditText and three TextViews by id and stores them with the LinearLayout root in an
 * immutable holder. layoutDialogRoot is the root itself, so it and getRoot() are the same object.
 * bind either returns a binding with every field set or throws, naming the first absent child.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.ClearEditText;

public final class DialogCollectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etConfigProtectPwdConfirm;

  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final TextView tvAddExist;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so bind is the only caller and every argument has already been found.
   */
  private DialogCollectViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etConfigProtectPwdConfirm, @NonNull LinearLayout layoutDialogRoot,
      @NonNull TextView tvAddExist, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etConfigProtectPwdConfirm = etConfigProtectPwdConfirm;
    this.layoutDialogRoot = layoutDialogRoot;
    this.tvAddExist = tvAddExist;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static DialogCollectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind casts.
    // Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_collect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_config_protect_pwd_confirm;
      ClearEditText etConfigProtectPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdConfirm == null) {
        break missingId;
      }

      // Cast rather than looked up, since the lookup never returns rootView. The root must be a
      // LinearLayout, or this throws ClassCastException.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.tv_add_exist;
      TextView tvAddExist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddExist == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogCollectViewBinding((LinearLayout) rootView, etConfigProtectPwdConfirm,
          layoutDialogRoot, tvAddExist, tvCancel, tvSure);
    }
    // id names the first missing child. For example, it is R.id.tv_cancel when tv_add_exist was
    // found but tv_cancel was not, and tv_sure is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
