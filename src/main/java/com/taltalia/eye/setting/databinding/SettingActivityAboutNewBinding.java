/*
 * Wraps the about-screen layout in a typed holder so callers reach its fourteen child views
 * through final fields instead of repeated lookups. Every creation path ends in bind: the inflate
 * overloads build the tree from R.layout.setting_activity_about_new and pass its root to bind,
 * which resolves each child id and hands the results to the private constructor. Fields never
 * change after construction, so a holder stays tied to the one tree it was bound to.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityAboutNewBinding implements ViewBinding {
  /**
   * Root that bind received; the cast in bind lets it be set only when that view is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutTvCopyright;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final TextView configTvPolicy;

  @NonNull
  public final ImageView ivConfigLogo;

  @NonNull
  public final LinearLayout llAboutBottom;

  @NonNull
  public final RelativeLayout rlVersionTime;

  @NonNull
  public final TextView termsTvConditions;

  @NonNull
  public final TextView toAppStore;

  @NonNull
  public final LinearLayout toUpdate;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvConfigAppVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView updateIcon;

  @NonNull
  public final View view;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private SettingActivityAboutNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutTvCopyright, @NonNull TextView configTvAccount,
      @NonNull TextView configTvPolicy, @NonNull ImageView ivConfigLogo,
      @NonNull LinearLayout llAboutBottom, @NonNull RelativeLayout rlVersionTime,
      @NonNull TextView termsTvConditions, @NonNull TextView toAppStore,
      @NonNull LinearLayout toUpdate, @NonNull TextView tvColon,
      @NonNull TextView tvConfigAppVersion, @NonNull TextView tvVersion,
      @NonNull ImageView updateIcon, @NonNull View view) {
    this.rootView = rootView;
    this.aboutTvCopyright = aboutTvCopyright;
    this.configTvAccount = configTvAccount;
    this.configTvPolicy = configTvPolicy;
    this.ivConfigLogo = ivConfigLogo;
    this.llAboutBottom = llAboutBottom;
    this.rlVersionTime = rlVersionTime;
    this.termsTvConditions = termsTvConditions;
    this.toAppStore = toAppStore;
    this.toUpdate = toUpdate;
    this.tvColon = tvColon;
    this.tvConfigAppVersion = tvConfigAppVersion;
    this.tvVersion = tvVersion;
    this.updateIcon = updateIcon;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAboutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAboutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params from
    // the parent while returning the layout's own top view, not the parent, for bind.
    View root = inflater.inflate(R.layout.setting_activity_about_new, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAboutNewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.about_tv_copyright;
      TextView aboutTvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvCopyright == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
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

      id = R.id.ll_about_bottom;
      LinearLayout llAboutBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAboutBottom == null) {
        break missingId;
      }

      id = R.id.rl_version_time;
      RelativeLayout rlVersionTime = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionTime == null) {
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

      id = R.id.to_update;
      LinearLayout toUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toUpdate == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_config_app_version;
      TextView tvConfigAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.update_icon;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new SettingActivityAboutNewBinding((LinearLayout) rootView, aboutTvCopyright,
          configTvAccount, configTvPolicy, ivConfigLogo, llAboutBottom, rlVersionTime,
          termsTvConditions, toAppStore, toUpdate, tvColon, tvConfigAppVersion, tvVersion,
          updateIcon, view);
    }
    // Turns the last attempted numeric id into its full package:type/entry name, ending in
    // id/tv_version when that lookup failed; an id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, and no holder is returned for a
    // layout that matches only in part.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
