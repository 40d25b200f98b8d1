/*
 * Gives typed access to the country code selection layout: a list, an included title bar and a
 * SideBar. bind finds the list, then the title bar's root view, which it wraps in its own
 * PublicoIncludeTitleBinding, then the sidebar. The first lookup that returns null throws with
 * that view's resource name, so a built binding never holds a null view.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.account.R;
import com.taltalia.eye.account.tool.sidebar.SideBar;

public final class ActivityCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  /**
   * Holds a binding for the included title layout, not the raw view, so the title's own children
   * are reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SideBar sidebar;

  private ActivityCountryCodeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listview, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SideBar sidebar) {
    this.rootView = rootView;
    this.listview = listview;
    this.publicoTitlebar = publicoTitlebar;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_country_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up as a plain View because only the include's root is needed here; its children are
      // bound in the next step.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wraps the title bar before the sidebar is checked, so this runs even when the sidebar
      // turns out to be missing.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityCountryCodeSelectBinding((LinearLayout) rootView, listview,
          binding_publicoTitlebar, sidebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
