/*
 * Binds the stream menu layout: three RadioButtons and their RadioGroup beside the LinearLayout
 * root. bind looks them up among the root's children in field order and keeps them in final
 * fields. inflate always inflates detached and adds the root to a parent only on request before
 * binding it. A missing view is therefore reported even after the root has been attached.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View references for R.layout.play_preview_menu_second_stream, looked up once in bind.
 */
public final class PlayPreviewMenuSecondStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton previewRbMainStream;

  @NonNull
  public final RadioButton previewRbSubStream;

  @NonNull
  public final RadioButton previewRbThirdStream;

  /**
   * Found independently of the buttons. bind does not check that the three RadioButtons sit inside
   * this group.
   */
  @NonNull
  public final RadioGroup previewRgStreamGroup;

  private PlayPreviewMenuSecondStreamBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton previewRbMainStream,
      @NonNull RadioButton previewRbSubStream,
      @NonNull RadioButton previewRbThirdStream,
      @NonNull RadioGroup previewRgStreamGroup) {
    this.rootView = rootView;
    this.previewRbMainStream = previewRbMainStream;
    this.previewRbSubStream = previewRbSubStream;
    this.previewRbThirdStream = previewRbThirdStream;
    this.previewRgStreamGroup = previewRgStreamGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's root, which bind casts. A non-null
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.play_preview_menu_second_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.preview_rb_main_stream;
      RadioButton previewRbMainStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbMainStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_sub_stream;
      RadioButton previewRbSubStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbSubStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_third_stream;
      RadioButton previewRbThirdStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbThirdStream == null) {
        break missingId;
      }

      id = R.id.preview_rg_stream_group;
      // The group is checked last, after all three buttons, so a layout missing both a button and
      // the group reports the button.
      RadioGroup previewRgStreamGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgStreamGroup == null) {
        break missingId;
      }

      // The three RadioButtons share one type, so their order must match the constructor.
      // Otherwise the fields get the wrong button without a compile error.
      return new PlayPreviewMenuSecondStreamBinding((LinearLayout) rootView, previewRbMainStream, previewRbSubStream, previewRbThirdStream, previewRgStreamGroup);
    }
    // Example: without preview_rb_third_stream, the main and sub buttons were found, id is
    // R.id.preview_rb_third_stream, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
