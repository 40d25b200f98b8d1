/*
 * Builds a typed holder for the play_ptz_view layout, with direct fields for its menu icons, radio
 * buttons, controller view, guidelines and two nested sub-layouts. Callers either inflate the
 * layout through an inflate overload or pass an existing root to bind. Both paths end in bind,
 * which resolves every required child once and hands the results to the private constructor. After
 * that, an instance only holds final references and does no further lookup, so each field stays
 * tied to the view tree it was bound from.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;

public final class PlayPtzViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lnPtz;

  @NonNull
  public final ImageView menuCapture1;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final ImageView menuPtz;

  @NonNull
  public final ImageView menuRecord1;

  /**
   * The lookup in bind assigns its generic result to this custom type, so a view of any other
   * class under mpc_view fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final MyPtzControllerView mpcView;

  /**
   * Holds a nested binding rather than a raw view: bind passes the view found under nearfocus_view
   * through that sub-layout's own bind, so callers reach its children through this field.
   */
  @NonNull
  public final PlayPopNearfocus1Binding nearfocusView;

  @NonNull
  public final Guideline playGuideline1;

  @NonNull
  public final Guideline playGuideline2;

  @NonNull
  public final PlayPopPresetBinding presetView;

  @NonNull
  public final RadioButton rbMore;

  @NonNull
  public final RadioButton rbPan;

  @NonNull
  public final RadioButton rbPreset;

  @NonNull
  public final RadioGroup rgView;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private PlayPtzViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lnPtz,
      @NonNull ImageView menuCapture1, @NonNull ImageView menuClose, @NonNull ImageView menuPtz,
      @NonNull ImageView menuRecord1, @NonNull MyPtzControllerView mpcView,
      @NonNull PlayPopNearfocus1Binding nearfocusView, @NonNull Guideline playGuideline1,
      @NonNull Guideline playGuideline2, @NonNull PlayPopPresetBinding presetView,
      @NonNull RadioButton rbMore, @NonNull RadioButton rbPan, @NonNull RadioButton rbPreset,
      @NonNull RadioGroup rgView) {
    this.rootView = rootView;
    this.lnPtz = lnPtz;
    this.menuCapture1 = menuCapture1;
    this.menuClose = menuClose;
    this.menuPtz = menuPtz;
    this.menuRecord1 = menuRecord1;
    this.mpcView = mpcView;
    this.nearfocusView = nearfocusView;
    this.playGuideline1 = playGuideline1;
    this.playGuideline2 = playGuideline2;
    this.presetView = presetView;
    this.rbMore = rbMore;
    this.rbPan = rbPan;
    this.rbPreset = rbPreset;
    this.rgView = rgView;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is what a caller adds to a window or
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params, and the caller must attach the root itself.
   */
  @NonNull
  public static PlayPtzViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPtzViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params that suit it, and always passes
    // false so the inflater never attaches; attaching happens below, only on request.
    View root = inflater.inflate(R.layout.play_ptz_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPtzViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ln_ptz;
      LinearLayout lnPtz = ViewBindings.findChildViewById(rootView, id);
      if (lnPtz == null) {
        break missingId;
      }

      // Example: if ln_ptz is found but menu_capture1 is not, id still holds R.id.menu_capture1 at
      // the break, so the exception names that resource.
      id = R.id.menu_capture1;
      ImageView menuCapture1 = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture1 == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.menu_ptz;
      ImageView menuPtz = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz == null) {
        break missingId;
      }

      id = R.id.menu_record1;
      ImageView menuRecord1 = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord1 == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      MyPtzControllerView mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      id = R.id.nearfocus_view;
      View nearfocusView = ViewBindings.findChildViewById(rootView, id);
      if (nearfocusView == null) {
        break missingId;
      }
      // The raw view is wrapped by the sub-layout's bind before the lookups continue, so the
      // nested binding exists before the constructor runs.
      PlayPopNearfocus1Binding binding_nearfocusView = PlayPopNearfocus1Binding.bind(nearfocusView);

      id = R.id.play_guideline1;
      Guideline playGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline1 == null) {
        break missingId;
      }

      id = R.id.play_guideline2;
      Guideline playGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline2 == null) {
        break missingId;
      }

      id = R.id.preset_view;
      View presetView = ViewBindings.findChildViewById(rootView, id);
      if (presetView == null) {
        break missingId;
      }
      PlayPopPresetBinding binding_presetView = PlayPopPresetBinding.bind(presetView);

      id = R.id.rb_more;
      RadioButton rbMore = ViewBindings.findChildViewById(rootView, id);
      if (rbMore == null) {
        break missingId;
      }

      id = R.id.rb_pan;
      RadioButton rbPan = ViewBindings.findChildViewById(rootView, id);
      if (rbPan == null) {
        break missingId;
      }

      id = R.id.rb_preset;
      RadioButton rbPreset = ViewBindings.findChildViewById(rootView, id);
      if (rbPreset == null) {
        break missingId;
      }

      id = R.id.rg_view;
      RadioGroup rgView = ViewBindings.findChildViewById(rootView, id);
      if (rgView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of any other type throws
      // ClassCastException even when every child is present.
      return new PlayPtzViewBinding((RelativeLayout) rootView, lnPtz, menuCapture1, menuClose,
          menuPtz, menuRecord1, mpcView, binding_nearfocusView, playGuideline1, playGuideline2,
          binding_presetView, rbMore, rbPan, rbPreset, rgView);
    }
    // Reached only through a break. It turns the numeric id left from the last failed lookup into
    // its resource name, so the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
