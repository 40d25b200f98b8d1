/*
 * Gives typed access to eight child views of the setting_activity_about layout under a
 * LinearLayout root: a ListView, two ImageViews and five TextViews. inflate builds the tree and
 * hands it to bind, and bind can also wrap a tree inflated elsewhere. bind finds the children in
 * field order and stops at the first one missing, throwing with its resource name. Otherwise it
 * passes all of them to the private constructor.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final ImageView configAboutIvBottomLogo;

  @NonNull
  public final TextView configTvPolicy;

  @NonNull
  public final ImageView ivConfigLogo;

  /**
   * Bound as a plain ListView; the binding only finds it and attaches no adapter, so filling it is
   * up to the caller.
   */
  @NonNull
  public final ListView lvAboutFeature;

  @NonNull
  public final TextView termsTvConditions;

  @NonNull
  public final TextView toAppStore;

  @NonNull
  public final TextView tvConfigAppVersion;

  /**
   * Stores views that bind has already checked; callers get instances only through bind or
   * inflate.
   */
  private SettingActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTvAppName, @NonNull ImageView configAboutIvBottomLogo,
      @NonNull TextView configTvPolicy, @NonNull ImageView ivConfigLogo,
      @NonNull ListView lvAboutFeature, @NonNull TextView termsTvConditions,
      @NonNull TextView toAppStore, @NonNull TextView tvConfigAppVersion) {
    this.rootView = rootView;
    this.accountTvAppName = accountTvAppName;
    this.configAboutIvBottomLogo = configAboutIvBottomLogo;
    this.configTvPolicy = configTvPolicy;
    this.ivConfigLogo = ivConfigLogo;
    this.lvAboutFeature = lvAboutFeature;
    this.termsTvConditions = termsTvConditions;
    this.toAppStore = toAppStore;
    this.tvConfigAppVersion = tvConfigAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the false flag defers attaching to the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.config_about_iv_bottom_logo;
      ImageView configAboutIvBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (configAboutIvBottomLogo == null) {
        break missingId;
      }

      id = R.id.config_tv_policy;
      TextView configTvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (configTvPolicy == null) {
        break missingId;
      }

      id = R.id.iv_config_logo;
      ImageView ivConfigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigLogo == null) {
        break missingId;
      }

      id = R.id.lv_aboutFeature;
      // If the view with this id is not a ListView, the typed assignment throws ClassCastException
      // instead of reaching the missing-id error.
      ListView lvAboutFeature = ViewBindings.findChildViewById(rootView, id);
      if (lvAboutFeature == null) {
        break missingId;
      }

      id = R.id.terms_tv_conditions;
      TextView termsTvConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsTvConditions == null) {
        break missingId;
      }

      id = R.id.to_app_store;
      TextView toAppStore = ViewBindings.findChildViewById(rootView, id);
      if (toAppStore == null) {
        break missingId;
      }

      id = R.id.tv_config_app_version;
      TextView tvConfigAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAppVersion == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eight lookups succeed, so a wrong root type
      // surfaces here and not as a missing view.
      return new SettingActivityAboutBinding((LinearLayout) rootView, accountTvAppName,
          configAboutIvBottomLogo, configTvPolicy, ivConfigLogo, lvAboutFeature, termsTvConditions,
          toAppStore, tvConfigAppVersion);
    }
    // For example, a layout lacking to_app_store passes the first six lookups, leaves id at
    // R.id.to_app_store, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
