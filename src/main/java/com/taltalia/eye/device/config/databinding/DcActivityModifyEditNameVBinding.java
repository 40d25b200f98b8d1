/*
 * Binds the name-editing layout's EditText, ImageView and included title bar to fields. bind is
 * the single place where lookups happen, and both inflate overloads funnel into it. A missing id
 * aborts construction with an exception naming it, so a returned instance always carries all three
 * references.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * View references for R.layout.dc_activity_modify_edit_name_v, looked up once in bind.
 */
public final class DcActivityModifyEditNameVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private, so the only path to an instance runs through bind's checks.
   */
  private DcActivityModifyEditNameVBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etName,
      @NonNull ImageView imgClose,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.etName = etName;
    this.imgClose = imgClose;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityModifyEditNameVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityModifyEditNameVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters here; attachment happens in the next
    // step, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.dc_activity_modify_edit_name_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityModifyEditNameVBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Checked first, so a layout missing both et_name and img_close reports et_name.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is wrapped by its own binding class, and anything that bind throws escapes
      // from this method unchanged.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Reached only when all three lookups succeed; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new DcActivityModifyEditNameVBinding((LinearLayout) rootView, etName, imgClose, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
