/*
 * Wraps the QR-scan screen layout so callers get typed references to its views instead of looking
 * each one up. Either inflate method builds the view tree and passes it to bind. bind finds each
 * required child by id in a fixed order and throws, naming the first one absent. Otherwise it
 * stores every view in a final field. The title bar is wrapped in its own binding object, so its
 * children are reached through publicoTitlebar rather than directly.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

public final class DaActivityQrCodeScanBinding implements ViewBinding {
  /**
   * The view the layout was inflated into or bound from; getRoot returns it, and it is never
   * replaced.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivTarget;

  /**
   * Holds a binding for the included title bar, not a raw View; that binding's own fields reach
   * the title bar's children.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvTipMessage;

  @NonNull
  public final TextView tvToGetCloudId;

  @NonNull
  public final View vCutLine;

  @NonNull
  public final View view1;

  private DaActivityQrCodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivLight, @NonNull ImageView ivPicture,
      @NonNull ImageView ivTarget, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvTipMessage, @NonNull TextView tvToGetCloudId,
      @NonNull View vCutLine, @NonNull View view1) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLight = ivLight;
    this.ivPicture = ivPicture;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
    this.tvTipMessage = tvTipMessage;
    this.tvToGetCloudId = tvToGetCloudId;
    this.vCutLine = vCutLine;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from XML are not applied until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps the returned view as
    // the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.da_activity_qr_code_scan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id still holds the first missing view's
    // id. The lookups after it are never attempted.
    missingId: {
      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Binding the include also checks the title bar's own children, so a missing-view error may
      // come from there instead of from this method.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_tip_message;
      TextView tvTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessage == null) {
        break missingId;
      }

      id = R.id.tv_to_get_cloudId;
      TextView tvToGetCloudId = ViewBindings.findChildViewById(rootView, id);
      if (tvToGetCloudId == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind throws ClassCastException if the given view is
      // not a FrameLayout.
      return new DaActivityQrCodeScanBinding((FrameLayout) rootView, flBackground, ivLight,
          ivPicture, ivTarget, binding_publicoTitlebar, tvTipMessage, tvToGetCloudId, vCutLine,
          view1);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
