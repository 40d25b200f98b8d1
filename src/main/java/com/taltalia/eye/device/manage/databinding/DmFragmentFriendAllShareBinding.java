/*
 * Gives typed access to the three child views of the dm_fragment_friend_all_share layout: a
 * LinearLayout, a RecyclerView and a SwipeRefreshLayout under a FrameLayout root. inflate creates
 * the layout unattached, optionally adds it to the given parent, and passes the root to bind. bind
 * looks up the three views by id in order and throws a NullPointerException naming the first that
 * is absent, so no instance exists with a missing view.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * View references for R.layout.dm_fragment_friend_all_share, looked up once in bind.
 */
public final class DmFragmentFriendAllShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  private DmFragmentFriendAllShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNothing,
      @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlMain) {
    this.rootView = rootView;
    this.llNothing = llNothing;
    this.rvList = rvList;
    this.srlMain = srlMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; adding to parent,
    // which must then be non-null, happens separately.
    View root = inflater.inflate(R.layout.dm_fragment_friend_all_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block to the throw; only a full set reaches the
    // return.
    missingId: {
      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new DmFragmentFriendAllShareBinding((FrameLayout) rootView, llNothing, rvList, srlMain);
    }
    // getResourceName turns the last tried id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
