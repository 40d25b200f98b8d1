/*
 * Holds direct references to the views of the activity_app_report layout, so callers reach them as
 * fields instead of repeating ID lookups. Either inflate method builds the view tree and hands it
 * to bind. bind can also be called directly on a tree inflated elsewhere. bind finds fourteen
 * child views, one of them an included title bar, and passes them to the private constructor.
 * Every field is final and set once, and bind throws rather than returning a partly filled object,
 * so all fields are non-null once an instance exists.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.core.weight.MaxHeightRecyclerView;

public final class ActivityAppReportBinding implements ViewBinding {
  /**
   * The layout's outermost view, exactly the object passed to bind; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CheckBox cbSendLog;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final EditText etMain;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llSelectDevice;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Wraps the included title bar view rather than holding the view itself; the bar's own children
   * are reached through PublicoIncludeTitleBinding.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MaxHeightRecyclerView rvDeviceList;

  @NonNull
  public final RecyclerView rvPicList;

  /**
   * Typed as a plain View, so bind accepts any view class under tv_line, and callers must cast it
   * to use anything beyond View methods.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSelectDevice;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only views it has
   * already null-checked.
   */
  private ActivityAppReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSubmit,
      @NonNull CheckBox cbSendLog, @NonNull ConstraintLayout clBackground,
      @NonNull EditText etMain, @NonNull FrameLayout flRoot, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llSelectDevice, @NonNull LinearLayout llTip,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull MaxHeightRecyclerView rvDeviceList, @NonNull RecyclerView rvPicList,
      @NonNull View tvLine, @NonNull TextView tvNum, @NonNull TextView tvSelectDevice) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cbSendLog = cbSendLog;
    this.clBackground = clBackground;
    this.etMain = etMain;
    this.flRoot = flRoot;
    this.ivArrow = ivArrow;
    this.llSelectDevice = llSelectDevice;
    this.llTip = llTip;
    this.publicoTitlebar = publicoTitlebar;
    this.rvDeviceList = rvDeviceList;
    this.rvPicList = rvPicList;
    this.tvLine = tvLine;
    this.tvNum = tvNum;
    this.tvSelectDevice = tvSelectDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for the root; attachToParent true
   * requires parent to be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; attaching, when asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_app_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID in checking order, and
   * ClassCastException if rootView is not a ConstraintLayout or a found view is not the class its
   * field expects.
   */
  @NonNull
  public static ActivityAppReportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so when a break leaves this block it still holds the ID
    // that failed; for example a missing cb_send_log leaves id equal to R.id.cb_send_log after
    // btSubmit was already found.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cb_send_log;
      CheckBox cbSendLog = ViewBindings.findChildViewById(rootView, id);
      if (cbSendLog == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.et_main;
      EditText etMain = ViewBindings.findChildViewById(rootView, id);
      if (etMain == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_select_device;
      LinearLayout llSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDevice == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Bound as soon as it is found, before rv_device_list and the later IDs are looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_device_list;
      MaxHeightRecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.rv_pic_list;
      RecyclerView rvPicList = ViewBindings.findChildViewById(rootView, id);
      if (rvPicList == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_select_device;
      TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView is where a root of another
      // type fails.
      return new ActivityAppReportBinding((ConstraintLayout) rootView, btSubmit, cbSendLog,
          clBackground, etMain, flRoot, ivArrow, llSelectDevice, llTip, binding_publicoTitlebar,
          rvDeviceList, rvPicList, tvLine, tvNum, tvSelectDevice);
    }
    // Turns the numeric ID into its resource name of the form package:id/entry, so the exception
    // text names the layout ID, e.g. ending in id/tv_num when only tv_num is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
