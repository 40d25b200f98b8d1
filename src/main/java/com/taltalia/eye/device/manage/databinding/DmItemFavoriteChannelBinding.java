/*
 * Wraps the favorite-channel row layout in a typed holder. The inflate methods create the row from
 * dm_item_favorite_channel and pass it to bind, which looks up the delete icon, the device-type
 * icon and the name text, and fails on the first one absent. The root RelativeLayout is stored
 * twice: once privately for getRoot and once as the public rootView field.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemFavoriteChannelBinding implements ViewBinding {
    /**
     * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
     * names the same root object.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDeviceType;

    /**
     * Not found by ID: bind fills it with the cast root, so it is the same object that getRoot()
     * returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvDeviceName;

    private DmItemFavoriteChannelBinding(@NonNull RelativeLayout rootView_,
            @NonNull ImageView ivDelete, @NonNull ImageView ivDeviceType,
            @NonNull RelativeLayout rootView, @NonNull TextView tvDeviceName) {
        this.rootView_ = rootView_;
        this.ivDelete = ivDelete;
        this.ivDeviceType = ivDeviceType;
        this.rootView = rootView;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static DmItemFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmItemFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dm_item_favorite_channel, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmItemFavoriteChannelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_device_type;
            ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceType == null) {
                break missingId;
            }

            // Cast without a null check because it is the root passed in. A root that is not a
            // RelativeLayout throws ClassCastException here, after the two icons were already
            // found.
            RelativeLayout rootView1 = (RelativeLayout) rootView;

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            return new DmItemFavoriteChannelBinding((RelativeLayout) rootView, ivDelete,
                    ivDeviceType, rootView1, tvDeviceName);
        }
        // Reached only by a break, with id still holding the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
