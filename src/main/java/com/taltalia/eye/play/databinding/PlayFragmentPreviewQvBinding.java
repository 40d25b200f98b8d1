/*
 * Holds typed references to the views of the play_fragment_preview_qv layout, whose root is a
 * PreviewLayout, so a preview screen can reach its window grid, device list, title bar, menus and
 * text actions without repeated lookups. Either inflate call builds the layout and passes the root
 * to bind. bind looks each view up by id, wraps four included sub-layouts in their own binding
 * classes, and throws at the first view it cannot find. Every field is final and set once in the
 * private constructor, so a returned binding never changes.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class PlayFragmentPreviewQvBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same instance is also published as rlPreview.
   */
  @NonNull
  private final PreviewLayout rootView;

  /**
   * Holds a binding over the included layout found at cl_talk_timer, not the raw view;
   * menuScreenRight, menuVertical, picPopView and previewLlWindowMenu work the same way.
   */
  @NonNull
  public final PlayChronometerViewBinding clTalkTimer;

  @NonNull
  public final FrameLayout flTalkTimer;

  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final HorizontalListView hlvDevList;

  @NonNull
  public final ImageView ivRefreshDev;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout layoutDevList;

  @NonNull
  public final ConstraintLayout lnHorizontalTop;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  @NonNull
  public final PreviewSecondVerticalRightMenuBinding menuScreenRight;

  @NonNull
  public final PlayPreviewSecondVerticalMenuBinding menuVertical;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final PicDialogLayoutBinding picPopView;

  @NonNull
  public final LinearLayout previewLlPtz;

  @NonNull
  public final PlayPreviewViewWindowMenuBinding previewLlWindowMenu;

  @NonNull
  public final ProgressBar progressDev;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * This is not a child: bind fills it with the root view cast to PreviewLayout, so it is the same
   * instance getRoot returns.
   */
  @NonNull
  public final PreviewLayout rlPreview;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * has returned a non-null view.
   */
  private PlayFragmentPreviewQvBinding(@NonNull PreviewLayout rootView,
      @NonNull PlayChronometerViewBinding clTalkTimer, @NonNull FrameLayout flTalkTimer,
      @NonNull PagedDragDropGrid gvWindows, @NonNull HorizontalListView hlvDevList,
      @NonNull ImageView ivRefreshDev, @NonNull ImageView ivTitleBack,
      @NonNull RelativeLayout layoutDevList, @NonNull ConstraintLayout lnHorizontalTop,
      @NonNull FrameLayout menuLayoutContainer,
      @NonNull PreviewSecondVerticalRightMenuBinding menuScreenRight,
      @NonNull PlayPreviewSecondVerticalMenuBinding menuVertical, @NonNull RelativeLayout more,
      @NonNull PicDialogLayoutBinding picPopView, @NonNull LinearLayout previewLlPtz,
      @NonNull PlayPreviewViewWindowMenuBinding previewLlWindowMenu,
      @NonNull ProgressBar progressDev, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull PreviewLayout rlPreview, @NonNull TextView tvAddFavorite,
      @NonNull TextView tvDevName, @NonNull TextView tvSetting, @NonNull TextView tvShare,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.clTalkTimer = clTalkTimer;
    this.flTalkTimer = flTalkTimer;
    this.gvWindows = gvWindows;
    this.hlvDevList = hlvDevList;
    this.ivRefreshDev = ivRefreshDev;
    this.ivTitleBack = ivTitleBack;
    this.layoutDevList = layoutDevList;
    this.lnHorizontalTop = lnHorizontalTop;
    this.menuLayoutContainer = menuLayoutContainer;
    this.menuScreenRight = menuScreenRight;
    this.menuVertical = menuVertical;
    this.more = more;
    this.picPopView = picPopView;
    this.previewLlPtz = previewLlPtz;
    this.previewLlWindowMenu = previewLlWindowMenu;
    this.progressDev = progressDev;
    this.publicoTitlebar = publicoTitlebar;
    this.rlPreview = rlPreview;
    this.tvAddFavorite = tvAddFavorite;
    this.tvDevName = tvDevName;
    this.tvSetting = tvSetting;
    this.tvShare = tvShare;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public PreviewLayout getRoot() {
    // Returns the PreviewLayout itself, narrowing the ViewBinding return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater give the root layout params
    // suited to the parent; the root is then added by hand, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.play_fragment_preview_qv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both tv_share and
      // tv_speed are absent the exception names tv_share only.
      id = R.id.cl_talk_timer;
      // findChildViewById searches the root's descendants for the id and yields null when none
      // matches, which is what sends control to the error path.
      View clTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTalkTimer == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is handed to that layout's own
      // bind, and the resulting binding, not the view, is what gets stored.
      PlayChronometerViewBinding binding_clTalkTimer = PlayChronometerViewBinding.bind(clTalkTimer);

      id = R.id.fl_talk_timer;
      FrameLayout flTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (flTalkTimer == null) {
        break missingId;
      }

      id = R.id.gv_windows;
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }

      id = R.id.hlv_dev_list;
      HorizontalListView hlvDevList = ViewBindings.findChildViewById(rootView, id);
      if (hlvDevList == null) {
        break missingId;
      }

      id = R.id.iv_refresh_dev;
      ImageView ivRefreshDev = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshDev == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.layout_dev_list;
      RelativeLayout layoutDevList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevList == null) {
        break missingId;
      }

      id = R.id.ln_horizontal_top;
      ConstraintLayout lnHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (lnHorizontalTop == null) {
        break missingId;
      }

      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }

      id = R.id.menu_screen_right;
      // Looked up as a plain View because only its binding is kept; a null result still leaves the
      // block before bind is called on it.
      View menuScreenRight = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRight == null) {
        break missingId;
      }
      PreviewSecondVerticalRightMenuBinding binding_menuScreenRight = PreviewSecondVerticalRightMenuBinding.bind(menuScreenRight);

      id = R.id.menu_vertical;
      View menuVertical = ViewBindings.findChildViewById(rootView, id);
      if (menuVertical == null) {
        break missingId;
      }
      PlayPreviewSecondVerticalMenuBinding binding_menuVertical = PlayPreviewSecondVerticalMenuBinding.bind(menuVertical);

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.pic_pop_view;
      View picPopView = ViewBindings.findChildViewById(rootView, id);
      if (picPopView == null) {
        break missingId;
      }
      PicDialogLayoutBinding binding_picPopView = PicDialogLayoutBinding.bind(picPopView);

      id = R.id.preview_ll_ptz;
      LinearLayout previewLlPtz = ViewBindings.findChildViewById(rootView, id);
      if (previewLlPtz == null) {
        break missingId;
      }

      id = R.id.preview_ll_window_menu;
      View previewLlWindowMenu = ViewBindings.findChildViewById(rootView, id);
      if (previewLlWindowMenu == null) {
        break missingId;
      }
      PlayPreviewViewWindowMenuBinding binding_previewLlWindowMenu = PlayPreviewViewWindowMenuBinding.bind(previewLlWindowMenu);

      id = R.id.progress_dev;
      ProgressBar progressDev = ViewBindings.findChildViewById(rootView, id);
      if (progressDev == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step never leaves the block; a root that is
      // not a PreviewLayout throws ClassCastException instead of the missing-view error.
      PreviewLayout rlPreview = (PreviewLayout) rootView;

      id = R.id.tv_add_favorite;
      TextView tvAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast a second time for the private
      // root field, so the root field and rlPreview hold the same object.
      return new PlayFragmentPreviewQvBinding((PreviewLayout) rootView, binding_clTalkTimer,
          flTalkTimer, gvWindows, hlvDevList, ivRefreshDev, ivTitleBack, layoutDevList,
          lnHorizontalTop, menuLayoutContainer, binding_menuScreenRight, binding_menuVertical, more,
          binding_picPopView, previewLlPtz, binding_previewLlWindowMenu, progressDev,
          publicoTitlebar, rlPreview, tvAddFavorite, tvDevName, tvSetting, tvShare, tvSpeed);
    }
    // Only reached through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into the package:type/entry form, for example ending in id/tv_speed when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
