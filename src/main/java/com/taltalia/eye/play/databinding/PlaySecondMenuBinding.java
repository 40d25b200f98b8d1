/*
 * Binds a menu layout rooted in a RelativeLayout that holds two nested sub-layouts, each wrapped
 * in its own binding type. bind finds each child container by id and hands it to that type's own
 * bind, so a failure can come from this level or from inside either child. The result exposes the
 * two child bindings rather than their raw views.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaySecondMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayMenuSecondDirectionBinding menuSecondDirection;

  @NonNull
  public final PlayPreviewMenuSecondStreamBinding previewLlMenuSecondStream;

  private PlaySecondMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayMenuSecondDirectionBinding menuSecondDirection,
      @NonNull PlayPreviewMenuSecondStreamBinding previewLlMenuSecondStream) {
    this.rootView = rootView;
    this.menuSecondDirection = menuSecondDirection;
    this.previewLlMenuSecondStream = previewLlMenuSecondStream;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_second_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.menu_second_direction;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View menuSecondDirection = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondDirection == null) {
        break missingId;
      }
      // The nested bind checks this subtree's own required views and throws its own missing-view
      // exception, in which case the second lookup never runs.
      PlayMenuSecondDirectionBinding binding_menuSecondDirection = PlayMenuSecondDirectionBinding.bind(menuSecondDirection);

      id = R.id.preview_ll_menu_second_stream;
      View previewLlMenuSecondStream = ViewBindings.findChildViewById(rootView, id);
      if (previewLlMenuSecondStream == null) {
        break missingId;
      }
      PlayPreviewMenuSecondStreamBinding binding_previewLlMenuSecondStream = PlayPreviewMenuSecondStreamBinding.bind(previewLlMenuSecondStream);

      // Needs the root to be a RelativeLayout, or the cast throws.
      return new PlaySecondMenuBinding((RelativeLayout) rootView, binding_menuSecondDirection,
          binding_previewLlMenuSecondStream);
    }
    // Reached only through a break, naming whichever container was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
