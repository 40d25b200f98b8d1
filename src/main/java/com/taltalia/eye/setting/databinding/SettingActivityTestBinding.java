/*
 * Holds typed references to the test layout's nine Button views and three EditText fields, all
 * found under a LinearLayout root. Inflation goes through R.layout.setting_activity_test and then
 * bind, which resolves the twelve ids one by one and fails on the first that is absent. A holder
 * therefore exists only with every field filled. Fields are final and set once in the private
 * constructor, and no state is shared across instances.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityTestBinding implements ViewBinding {
  /**
   * Root that bind received, kept for getRoot; the cast in bind fixes its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetFillLight;

  @NonNull
  public final Button btnGetFillLightSuport;

  @NonNull
  public final Button btnGetState;

  @NonNull
  public final Button btnPushInfo;

  @NonNull
  public final Button btnPushToken;

  @NonNull
  public final Button btnSetFillLight;

  @NonNull
  public final Button btnSetState;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etInputChanid;

  @NonNull
  public final EditText etInputFisheyeMode;

  @NonNull
  public final EditText etInputMountMode;

  /**
   * Private, so instances come only from bind after each lookup returned non-null.
   */
  private SettingActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetFillLight, @NonNull Button btnGetFillLightSuport,
      @NonNull Button btnGetState, @NonNull Button btnPushInfo, @NonNull Button btnPushToken,
      @NonNull Button btnSetFillLight, @NonNull Button btnSetState, @NonNull Button btnUnbind,
      @NonNull Button btnUpdate, @NonNull EditText etInputChanid,
      @NonNull EditText etInputFisheyeMode, @NonNull EditText etInputMountMode) {
    this.rootView = rootView;
    this.btnGetFillLight = btnGetFillLight;
    this.btnGetFillLightSuport = btnGetFillLightSuport;
    this.btnGetState = btnGetState;
    this.btnPushInfo = btnPushInfo;
    this.btnPushToken = btnPushToken;
    this.btnSetFillLight = btnSetFillLight;
    this.btnSetState = btnSetState;
    this.btnUnbind = btnUnbind;
    this.btnUpdate = btnUpdate;
    this.etInputChanid = etInputChanid;
    this.etInputFisheyeMode = etInputFisheyeMode;
    this.etInputMountMode = etInputMountMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, the top view under which all twelve fields were found.
    return rootView;
  }

  @NonNull
  public static SettingActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching keeps root pointing at the layout's own top view,
    // which bind then expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.setting_activity_test, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so a call passing
      // true must also supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityTestBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids mix underscores and camel case, such as btn_getFillLight beside btn_push_info;
      // each R.id name must match the layout's spelling exactly.
      id = R.id.btn_getFillLight;
      Button btnGetFillLight = ViewBindings.findChildViewById(rootView, id);
      if (btnGetFillLight == null) {
        break missingId;
      }

      id = R.id.btn_getFillLightSuport;
      Button btnGetFillLightSuport = ViewBindings.findChildViewById(rootView, id);
      if (btnGetFillLightSuport == null) {
        break missingId;
      }

      id = R.id.btn_getState;
      Button btnGetState = ViewBindings.findChildViewById(rootView, id);
      if (btnGetState == null) {
        break missingId;
      }

      id = R.id.btn_push_info;
      Button btnPushInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPushInfo == null) {
        break missingId;
      }

      id = R.id.btn_push_token;
      Button btnPushToken = ViewBindings.findChildViewById(rootView, id);
      if (btnPushToken == null) {
        break missingId;
      }

      id = R.id.btn_setFillLight;
      Button btnSetFillLight = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFillLight == null) {
        break missingId;
      }

      id = R.id.btn_setState;
      Button btnSetState = ViewBindings.findChildViewById(rootView, id);
      if (btnSetState == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_input_chanid;
      EditText etInputChanid = ViewBindings.findChildViewById(rootView, id);
      if (etInputChanid == null) {
        break missingId;
      }

      id = R.id.et_input_fisheyeMode;
      EditText etInputFisheyeMode = ViewBindings.findChildViewById(rootView, id);
      if (etInputFisheyeMode == null) {
        break missingId;
      }

      id = R.id.et_input_mountMode;
      EditText etInputMountMode = ViewBindings.findChildViewById(rootView, id);
      if (etInputMountMode == null) {
        break missingId;
      }

      // Built only when all twelve lookups succeeded; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new SettingActivityTestBinding((LinearLayout) rootView, btnGetFillLight,
          btnGetFillLightSuport, btnGetState, btnPushInfo, btnPushToken, btnSetFillLight,
          btnSetState, btnUnbind, btnUpdate, etInputChanid, etInputFisheyeMode,
          etInputMountMode);
    }
    // getResourceName needs an id known to these resources and throws Resources.NotFoundException
    // otherwise; normally it returns the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the fixed prefix plus that name, and no partly filled holder is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
