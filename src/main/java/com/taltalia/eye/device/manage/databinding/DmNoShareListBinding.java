/*
 * Binds the empty-share-list placeholder: a ConstraintLayout root and one tip text. bind needs
 * only a single lookup, so it throws directly instead of using a labelled block.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmNoShareListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root; bind assigns it by casting, not by ID.
     */
    @NonNull
    public final ConstraintLayout clLoginNo;

    @NonNull
    public final TextView tvLoginTip;

    private DmNoShareListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLoginNo, @NonNull TextView tvLoginTip) {
        this.rootView = rootView;
        this.clLoginNo = clLoginNo;
        this.tvLoginTip = tvLoginTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DmNoShareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmNoShareListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dm_no_share_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmNoShareListBinding bind(@NonNull View rootView) {
        // A root of another type throws ClassCastException here, before the tip text is searched.
        ConstraintLayout clLoginNo = (ConstraintLayout) rootView;

        int id = R.id.tv_login_tip;
        TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginTip == null) {
            // The message carries the resource name, such as one ending in id/tv_login_tip, so the
            // layout at fault can be found.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        return new DmNoShareListBinding((ConstraintLayout) rootView, clLoginNo, tvLoginTip);
    }
}
