/*
 * Holds the views of the favorite-channel layout, found once in bind and kept in final fields: a
 * PagedDragDropGrid, a CommonTitleBar, a RecyclerView and two TextViews. inflate builds the layout
 * without attaching it and passes its root to bind. Here bind searches with the root's own
 * findViewById rather than ViewBindings.findChildViewById. It fails on the first id that is not
 * found.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class PlayActivitySelectFavoriteChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagedDragDropGrid gvChannels;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvFavoriteName;

  private PlayActivitySelectFavoriteChannelBinding(@NonNull LinearLayout rootView,
      @NonNull PagedDragDropGrid gvChannels, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull RecyclerView rvFavorite, @NonNull TextView tvAddFavorite,
      @NonNull TextView tvFavoriteName) {
    this.rootView = rootView;
    this.gvChannels = gvChannels;
    this.publicoTitlebar = publicoTitlebar;
    this.rvFavorite = rvFavorite;
    this.tvAddFavorite = tvAddFavorite;
    this.tvFavoriteName = tvFavoriteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_activity_select_favorite_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on a miss it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.gv_channels;
      // View.findViewById also tests the root itself, so a root carrying one of these ids would
      // satisfy that lookup.
      PagedDragDropGrid gvChannels = rootView.findViewById(id);
      if (gvChannels == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The title bar is taken directly as a CommonTitleBar view, not wrapped in an include
      // binding.
      CommonTitleBar publicoTitlebar = rootView.findViewById(id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.rv_favorite;
      RecyclerView rvFavorite = rootView.findViewById(id);
      if (rvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_add_favorite;
      TextView tvAddFavorite = rootView.findViewById(id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_name;
      TextView tvFavoriteName = rootView.findViewById(id);
      if (tvFavoriteName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new PlayActivitySelectFavoriteChannelBinding((LinearLayout) rootView, gvChannels,
          publicoTitlebar, rvFavorite, tvAddFavorite, tvFavoriteName);
    }
    // Reached only through break. Example: if rv_favorite is absent, gv_channels and
    // publico_titlebar were found, id holds R.id.rv_favorite, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
