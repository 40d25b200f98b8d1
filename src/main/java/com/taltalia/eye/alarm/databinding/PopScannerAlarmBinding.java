/*
 * Binds the pop_scanner_alarm layout, a LinearLayout root holding three TextViews found by id.
 * inflate builds the view tree and hands it to bind, which resolves each child in turn. If a child
 * is missing, bind fails with the resource name of the first one not found instead of returning a
 * partial binding.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class PopScannerAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivAlarmSetting;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMakeAsRead;

  private PopScannerAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivAlarmSetting, @NonNull TextView tvEdit, @NonNull TextView tvMakeAsRead) {
    this.rootView = rootView;
    this.ivAlarmSetting = ivAlarmSetting;
    this.tvEdit = tvEdit;
    this.tvMakeAsRead = tvMakeAsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScannerAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScannerAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent below only when attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.pop_scanner_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScannerAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the missing view. Lookups run in the order iv_alarm_setting, tv_edit,
    // tv_make_as_read, so only the first missing one is reported.
    missingId: {
      id = R.id.iv_alarm_setting;
      TextView ivAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_make_as_read;
      TextView tvMakeAsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeAsRead == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root itself must be a LinearLayout or
      // the cast throws.
      return new PopScannerAlarmBinding((LinearLayout) rootView, ivAlarmSetting, tvEdit,
          tvMakeAsRead);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the exception
    // names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
