/*
 * Wraps the device-management screen's view tree so callers reach its named views through typed
 * final fields instead of repeated ID lookups. To get an instance, either call inflate, which
 * inflates dm_fragment_devmanagement and hands the new root to bind, or call bind directly on a
 * tree that is already inflated. bind resolves every required view and wraps two included
 * sub-layouts in their own binding objects. If any view is absent it throws an exception naming
 * the first missing ID, so a binding that exists always has every field set.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.util.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DmFragmentDevmanagementBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and the same object is also exposed
   * through the public clDeviceManagement field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAction;

  @NonNull
  public final ConstraintLayout clDeviceManagement;

  /**
   * A nested binding for an included sub-layout rather than a plain view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final DmLoginNoBinding clLoginNo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View lineInside;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * Also a nested binding, built in bind from the view found under rl_no_message_view, so the
   * included layout's children are reached through this object.
   */
  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  @NonNull
  public final CardView signAccount;

  @NonNull
  public final LinearLayout toBackTop;

  @NonNull
  public final RelativeLayout toShareApply;

  @NonNull
  public final RelativeLayout toSignAccount;

  @NonNull
  public final LinearLayout toSignAccount1;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs; the constructor only stores the references.
   */
  private DmFragmentDevmanagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAction, @NonNull ConstraintLayout clDeviceManagement,
      @NonNull DmLoginNoBinding clLoginNo, @NonNull ImageView ivRight, @NonNull View lineInside,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull NoDeviceViewBinding rlNoMessageView,
      @NonNull CardView signAccount, @NonNull LinearLayout toBackTop,
      @NonNull RelativeLayout toShareApply, @NonNull RelativeLayout toSignAccount,
      @NonNull LinearLayout toSignAccount1, @NonNull TextView tvDevice,
      @NonNull TextView tvFavorite, @NonNull TextView tvLeft, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clDeviceManagement = clDeviceManagement;
    this.clLoginNo = clLoginNo;
    this.ivRight = ivRight;
    this.lineInside = lineInside;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
    this.signAccount = signAccount;
    this.toBackTop = toBackTop;
    this.toShareApply = toShareApply;
    this.toSignAccount = toSignAccount;
    this.toSignAccount1 = toSignAccount1;
    this.tvDevice = tvDevice;
    this.tvFavorite = tvFavorite;
    this.tvLeft = tvLeft;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout is inflated detached and any layout_ attributes on its root
   * that need a container are not applied.
   */
  @NonNull
  public static DmFragmentDevmanagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentDevmanagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dm_fragment_devmanagement, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is already in the parent if bind then throws for a missing
      // ID; a true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of this layout, otherwise the casts below
   * throw ClassCastException; the lookups search only beneath it.
   */
  @NonNull
  public static DmFragmentDevmanagementBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block is left by break with id holding the ID just tried; falling past its end
    // always means failure, because success returns from inside.
    missingId: {
      id = R.id.btnAction;
      ImageButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Not looked up: the root itself backs this field, so no ID check is made for it and it
      // shares one object with rootView.
      ConstraintLayout clDeviceManagement = (ConstraintLayout) rootView;

      id = R.id.cl_login_no;
      View clLoginNo = ViewBindings.findChildViewById(rootView, id);
      if (clLoginNo == null) {
        break missingId;
      }
      // The include is wrapped only after its view is found, so DmLoginNoBinding.bind receives a
      // non-null view and then checks that layout's own children.
      DmLoginNoBinding binding_clLoginNo = DmLoginNoBinding.bind(clLoginNo);

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line_inside;
      View lineInside = ViewBindings.findChildViewById(rootView, id);
      if (lineInside == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.rl_no_message_view;
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      id = R.id.sign_account;
      CardView signAccount = ViewBindings.findChildViewById(rootView, id);
      if (signAccount == null) {
        break missingId;
      }

      id = R.id.to_back_top;
      LinearLayout toBackTop = ViewBindings.findChildViewById(rootView, id);
      if (toBackTop == null) {
        break missingId;
      }

      id = R.id.to_share_apply;
      RelativeLayout toShareApply = ViewBindings.findChildViewById(rootView, id);
      if (toShareApply == null) {
        break missingId;
      }

      id = R.id.to_sign_account;
      RelativeLayout toSignAccount = ViewBindings.findChildViewById(rootView, id);
      if (toSignAccount == null) {
        break missingId;
      }

      id = R.id.to_sign_account1;
      LinearLayout toSignAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (toSignAccount1 == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clDeviceManagement, so both fields end up
      // referring to the same view.
      return new DmFragmentDevmanagementBinding((ConstraintLayout) rootView, btnAction,
          clDeviceManagement, binding_clLoginNo, ivRight, lineInside, publicoTitlebar,
          binding_rlNoMessageView, signAccount, toBackTop, toShareApply, toSignAccount,
          toSignAccount1, tvDevice, tvFavorite, tvLeft, viewPager);
    }
    // Turns the numeric ID into its package:id/name form; for example, a missing tv_left yields a
    // message ending in id/tv_left, which points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the views already found are discarded together with the
    // partly completed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
