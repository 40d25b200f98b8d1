/*
 * Binds the alarm_item_alarm_header_preview layout to typed fields: a header text, an image, and
 * two plain views named top and bottom. Inflating delegates to bind, which looks up the four
 * children in a fixed order and throws on the first one not found, so a built binding holds all
 * four. The root must be a ConstraintLayout, since bind casts it without a check.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class AlarmItemAlarmHeaderPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as plain View, as is viewTop, so a view of any class with this ID binds without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private AlarmItemAlarmHeaderPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull ImageView ivImage, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.header = header;
    this.ivImage = ivImage;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemAlarmHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root is returned. When attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_item_alarm_header_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemAlarmHeaderPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, and the checks after it
    // are skipped. For example, a missing view_bottom leaves id equal to R.id.view_bottom, so the
    // exception names that view even if view_top is also absent.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new AlarmItemAlarmHeaderPreviewBinding((ConstraintLayout) rootView, header, ivImage,
          viewBottom, viewTop);
    }
    // getResourceName converts the numeric ID into a package:id/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
