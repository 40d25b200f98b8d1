/*
 * Gives typed access to the search bar layout: an EditText for the query plus close and search
 * icons. inflate creates the dm_item_search_view layout and passes it to bind. bind requires all
 * three children beneath a ConstraintLayout root and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemSearchViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etDeviceSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSearch;

    private DmItemSearchViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etDeviceSearch, @NonNull ImageView ivClose,
            @NonNull ImageView ivSearch) {
        // The root is never looked up by ID; bind supplies the passed-in view cast to
        // ConstraintLayout. Any other root type therefore fails with ClassCastException, but only
        // after all three lookups have succeeded.
        this.rootView = rootView;
        this.etDeviceSearch = etDeviceSearch;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DmItemSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmItemSearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand only when attachToParent is true, which then
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.dm_item_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmItemSearchViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order et_device_search, iv_close, iv_search; if several views are
            // absent, only the first appears in the error.
            id = R.id.et_device_search;
            EditText etDeviceSearch = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceSearch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            return new DmItemSearchViewBinding((ConstraintLayout) rootView, etDeviceSearch, ivClose,
                    ivSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
