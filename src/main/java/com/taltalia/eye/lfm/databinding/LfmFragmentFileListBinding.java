/*
 * Holds the root layout and its two child views for the file list fragment. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, and then calls bind.
 * bind looks up each required child by id and either builds the binding or throws if one is
 * absent.
 */
package com.taltalia.eye.lfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

/**
 * View references for R.layout.lfm_fragment_file_list, looked up once in bind.
 */
public final class LfmFragmentFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNothing;

  private LfmFragmentFileListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvNothing) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvNothing = tvNothing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LfmFragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.lfm_fragment_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LfmFragmentFileListBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // This labelled block is left only by a break. Reaching its end means both views were found
    // and the method has already returned.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_nothing;
      TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvNothing == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and any other root throws
      // ClassCastException.
      return new LfmFragmentFileListBinding((LinearLayout) rootView, rvList, tvNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
