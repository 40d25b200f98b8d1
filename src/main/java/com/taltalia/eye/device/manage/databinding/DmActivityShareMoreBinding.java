/*
 * Keeps typed references to a short screen made of a title bar, held as its own binding, a
 * RelativeLayout and a TextView under a LinearLayout root. Both inflate overloads end in bind,
 * which finds the three ids in order. It returns the holder only if all are present and otherwise
 * throws, naming the first missing id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * View references for R.layout.dm_activity_share_more, looked up once in bind.
 */
public final class DmActivityShareMoreBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose views are reached through its own fields, not a View.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView tvShareText;

  private DmActivityShareMoreBinding(@NonNull LinearLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlShare,
      @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.rlShare = rlShare;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityShareMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityShareMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. If attachToParent is true, parent must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.dm_activity_share_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityShareMoreBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // On any null result, control jumps past the return with id set to that lookup. Example: if
    // rl_share is absent, the title bar is found and bound, then the second check breaks and the
    // message names rl_share.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Binding the include before the other lookups means anything it throws ends bind early.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // Reached only when all three views are found.
      return new DmActivityShareMoreBinding((LinearLayout) rootView, binding_publicoTitlebar, rlShare, tvShareText);
    }
    // getResourceName supplies the package:id/name text of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
