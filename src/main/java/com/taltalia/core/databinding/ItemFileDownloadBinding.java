/*
 * Gives typed, final access to the thirteen named views of the item_file_download layout, whose
 * root is a CardView. inflate builds the hierarchy from the layout and hands it to bind; bind may
 * also be called directly on a view inflated elsewhere. bind resolves each id in turn and keeps
 * the most recent id in a shared local. At the first null it jumps out of a labeled block, so one
 * throw statement reports whichever view is absent.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.MarqueeTextView;

public final class ItemFileDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as MarqueeTextView rather than TextView, so the layout's tv_progress element must be
   * that class or a subclass.
   */
  @NonNull
  public final MarqueeTextView tvProgress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  /**
   * Held as a plain View, so any view class carrying id v_cut_line satisfies the lookup.
   */
  @NonNull
  public final View vCutLine;

  private ItemFileDownloadBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivSave,
      @NonNull ImageView ivShare, @NonNull ProgressBar pbDownload, @NonNull TextView tvHint,
      @NonNull TextView tvName, @NonNull MarqueeTextView tvProgress,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.pbDownload = pbDownload;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attachment happens in the
    // next step under the caller's flag, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_file_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDownloadBinding bind(@NonNull View rootView) {
    // id carries the last attempted lookup out of the labeled block. For example, a layout lacking
    // iv_share but holding everything checked before it breaks at that check with id equal to
    // R.id.iv_share.
    int id;
    missingId: {
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      // The target type comes from the declaration, so a tv_progress that is not a MarqueeTextView
      // raises ClassCastException on this assignment instead of the missing-view error.
      MarqueeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast needs the layout
      // root to be a CardView.
      return new ItemFileDownloadBinding((CardView) rootView, clBackground, ivAvatar, ivDelete,
          ivDownload, ivSave, ivShare, pbDownload, tvHint, tvName, tvProgress, tvStartTime,
          tvStatus, vCutLine);
    }
    // The local String reuses the label's name. Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
