/*
 * Binds the views of the main_activity_main layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each required child by ID and throws as soon as one is absent, so a
 * successfully built binding never holds a null view. The root must be a RelativeLayout, because
 * bind casts it and stores it a second time as rlMainView. Once built, the binding only holds
 * references and adds no behaviour.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that bind also stores
   * in rlMainView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTest;

  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LinearLayout llMainMenu;

  @NonNull
  public final LinearLayout mainBottomText;

  @NonNull
  public final RadioButton mainIvCallLog;

  @NonNull
  public final RadioButton mainIvDevice;

  @NonNull
  public final RadioButton mainIvMe;

  /**
   * Not looked up by ID: bind assigns it the cast root view, so this field and getRoot refer to
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlMainView;

  @NonNull
  public final RadioGroup tabMenu;

  private MainActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull EditText etTest,
      @NonNull FrameLayout flMainContent, @NonNull ImageView ivGuide,
      @NonNull LinearLayout llMainMenu, @NonNull LinearLayout mainBottomText,
      @NonNull RadioButton mainIvCallLog, @NonNull RadioButton mainIvDevice,
      @NonNull RadioButton mainIvMe, @NonNull RelativeLayout rlMainView,
      @NonNull RadioGroup tabMenu) {
    this.rootView = rootView;
    this.etTest = etTest;
    this.flMainContent = flMainContent;
    this.ivGuide = ivGuide;
    this.llMainMenu = llMainMenu;
    this.mainBottomText = mainBottomText;
    this.mainIvCallLog = mainIvCallLog;
    this.mainIvDevice = mainIvDevice;
    this.mainIvMe = mainIvMe;
    this.rlMainView = rlMainView;
    this.tabMenu = tabMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the layout's own root is returned rather than the
    // parent, and bind always receives that root. When attachToParent is true, the root is added
    // by hand below, so parent must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below. At that
    // point id still holds the ID last tried, so the message names exactly the missing view. For
    // example, if fl_main_content is absent, id equals R.id.fl_main_content when the break
    // happens, and the views after it are never checked.
    missingId: {
      id = R.id.et_test;
      EditText etTest = ViewBindings.findChildViewById(rootView, id);
      if (etTest == null) {
        break missingId;
      }

      id = R.id.fl_main_content;
      FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_main_menu;
      LinearLayout llMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMainMenu == null) {
        break missingId;
      }

      id = R.id.main_bottom_text;
      LinearLayout mainBottomText = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomText == null) {
        break missingId;
      }

      id = R.id.main_iv_callLog;
      RadioButton mainIvCallLog = ViewBindings.findChildViewById(rootView, id);
      if (mainIvCallLog == null) {
        break missingId;
      }

      id = R.id.main_iv_device;
      RadioButton mainIvDevice = ViewBindings.findChildViewById(rootView, id);
      if (mainIvDevice == null) {
        break missingId;
      }

      id = R.id.main_iv_me;
      RadioButton mainIvMe = ViewBindings.findChildViewById(rootView, id);
      if (mainIvMe == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so it cannot reach the missing-ID path. The
      // cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlMainView = (RelativeLayout) rootView;

      id = R.id.tab_menu;
      RadioGroup tabMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu == null) {
        break missingId;
      }

      return new MainActivityMainBinding((RelativeLayout) rootView, etTest, flMainContent, ivGuide,
          llMainMenu, mainBottomText, mainIvCallLog, mainIvDevice, mainIvMe, rlMainView, tabMenu);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
