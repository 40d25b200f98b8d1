/*
 * Wraps the picture dialog layout. inflate builds the view tree and hands it to bind, which finds
 * the close, download, share and video buttons and the image view, casts the root to
 * RelativeLayout and keeps them all in final fields. Callers read the fields instead of searching
 * the tree again, and bind fails on the first required view it cannot find.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View references for R.layout.pic_dialog_layout, looked up once in bind.
 */
public final class PicDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final Button btShare;

  @NonNull
  public final Button btVideo;

  @NonNull
  public final ImageView ivImage;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private PicDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btClose,
      @NonNull Button btDownload,
      @NonNull Button btShare,
      @NonNull Button btVideo,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btDownload = btDownload;
    this.btShare = btShare;
    this.btVideo = btVideo;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply the root's layout
    // params. Adding the root to the parent is left to the next step.
    View root = inflater.inflate(R.layout.pic_dialog_layout, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent. The one-argument
      // inflate passes null and false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicDialogLayoutBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_download;
      Button btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.bt_share;
      Button btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.bt_video;
      Button btVideo = ViewBindings.findChildViewById(rootView, id);
      if (btVideo == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PicDialogLayoutBinding((RelativeLayout) rootView, btClose, btDownload, btShare, btVideo, ivImage);
    }
    // Example: if bt_share is absent, id still holds R.id.bt_share from the last step, so the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
