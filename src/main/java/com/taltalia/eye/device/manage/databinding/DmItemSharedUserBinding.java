/*
 * Binds a shared-user card row to typed fields: a status button, avatar and edit-name icons,
 * account and name texts, and a divider view. Both inflate methods create the dm_item_shared_user
 * layout and route through bind. bind checks each child in declaration order and either builds the
 * holder or throws an error naming the first missing ID. The root must be a CardView, since
 * getRoot returns it as one.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemSharedUserBinding implements ViewBinding {
    /**
     * The CardView root; it has no ID lookup and is the view passed to bind, cast to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btShareStatus;

    @NonNull
    public final ImageView shareIvAvatar;

    @NonNull
    public final ImageView shareIvEditMemoName;

    @NonNull
    public final TextView shareTvAccount;

    @NonNull
    public final TextView shareTvMenoName;

    /**
     * Declared as plain View, so the layout may use any view class under v_cut_line without a cast
     * failure.
     */
    @NonNull
    public final View vCutLine;

    private DmItemSharedUserBinding(@NonNull CardView rootView, @NonNull Button btShareStatus,
            @NonNull ImageView shareIvAvatar, @NonNull ImageView shareIvEditMemoName,
            @NonNull TextView shareTvAccount, @NonNull TextView shareTvMenoName,
            @NonNull View vCutLine) {
        this.rootView = rootView;
        this.btShareStatus = btShareStatus;
        this.shareIvAvatar = shareIvAvatar;
        this.shareIvEditMemoName = shareIvEditMemoName;
        this.shareTvAccount = shareTvAccount;
        this.shareTvMenoName = shareTvMenoName;
        this.vCutLine = vCutLine;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dm_item_shared_user, parent, false);
        // The inflater is told not to attach, so it returns the new view rather than the parent;
        // the view is attached here only when asked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmItemSharedUserBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block with break skips the return and lands on the error path, with id
        // holding the ID of the failed lookup.
        missingId: {
            id = R.id.bt_share_status;
            Button btShareStatus = ViewBindings.findChildViewById(rootView, id);
            if (btShareStatus == null) {
                break missingId;
            }

            id = R.id.share_iv_avatar;
            ImageView shareIvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (shareIvAvatar == null) {
                break missingId;
            }

            id = R.id.share_iv_edit_memo_name;
            ImageView shareIvEditMemoName = ViewBindings.findChildViewById(rootView, id);
            if (shareIvEditMemoName == null) {
                break missingId;
            }

            id = R.id.share_tv_account;
            TextView shareTvAccount = ViewBindings.findChildViewById(rootView, id);
            if (shareTvAccount == null) {
                break missingId;
            }

            id = R.id.share_tv_meno_name;
            TextView shareTvMenoName = ViewBindings.findChildViewById(rootView, id);
            if (shareTvMenoName == null) {
                break missingId;
            }

            id = R.id.v_cut_line;
            View vCutLine = ViewBindings.findChildViewById(rootView, id);
            if (vCutLine == null) {
                break missingId;
            }

            // The CardView cast happens only after all six children were found, so a wrong root
            // type surfaces as ClassCastException rather than as a missing-view error.
            return new DmItemSharedUserBinding((CardView) rootView, btShareStatus, shareIvAvatar,
                    shareIvEditMemoName, shareTvAccount, shareTvMenoName, vCutLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
