/*
 * Binds the views of one device-list row layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the dm_item_devicemanager_devlist layout
 * through one of the two inflate methods, both of which end in bind, or hand an already inflated
 * row view straight to bind. bind resolves each required child in a fixed order and stops at the
 * first one that is absent. Otherwise it builds an immutable holder whose getRoot returns the top
 * ConstraintLayout.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.HorizontalRecyclerView;

public final class DmItemDevicemanagerDevlistBinding implements ViewBinding {
    /**
     * Top-level view of the row, kept private and exposed through getRoot; it is the same object
     * as clView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID: bind casts the root itself to this type, so this field always refers to
     * the row's root layout.
     */
    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final ImageView deviceIvMore;

    @NonNull
    public final ImageView dragHandle;

    @NonNull
    public final ImageButton ivAlarm;

    @NonNull
    public final ImageButton ivCollect;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView ivLocal;

    @NonNull
    public final ImageButton ivPreview;

    @NonNull
    public final ImageView ivPreviewSwitch;

    @NonNull
    public final ImageButton ivSetting;

    @NonNull
    public final ImageButton ivShare;

    @NonNull
    public final LinearLayout radioAlarm;

    @NonNull
    public final ConstraintLayout rlContent;

    @NonNull
    public final HorizontalRecyclerView rvView;

    @NonNull
    public final TextView tvDevName;

    @NonNull
    public final TextView tvDevStatus;

    @NonNull
    public final TextView tvDevUid;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewBottom;

    /**
     * Private, so instances come only from bind, which passes every argument only after it was
     * found and is non-null.
     */
    private DmItemDevicemanagerDevlistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clView, @NonNull ImageView deviceIvMore,
            @NonNull ImageView dragHandle, @NonNull ImageButton ivAlarm,
            @NonNull ImageButton ivCollect, @NonNull ImageView ivIcon, @NonNull TextView ivLocal,
            @NonNull ImageButton ivPreview, @NonNull ImageView ivPreviewSwitch,
            @NonNull ImageButton ivSetting, @NonNull ImageButton ivShare,
            @NonNull LinearLayout radioAlarm, @NonNull ConstraintLayout rlContent,
            @NonNull HorizontalRecyclerView rvView, @NonNull TextView tvDevName,
            @NonNull TextView tvDevStatus, @NonNull TextView tvDevUid, @NonNull View view1,
            @NonNull View viewBottom) {
        this.rootView = rootView;
        this.clView = clView;
        this.deviceIvMore = deviceIvMore;
        this.dragHandle = dragHandle;
        this.ivAlarm = ivAlarm;
        this.ivCollect = ivCollect;
        this.ivIcon = ivIcon;
        this.ivLocal = ivLocal;
        this.ivPreview = ivPreview;
        this.ivPreviewSwitch = ivPreviewSwitch;
        this.ivSetting = ivSetting;
        this.ivShare = ivShare;
        this.radioAlarm = radioAlarm;
        this.rlContent = rlContent;
        this.rvView = rvView;
        this.tvDevName = tvDevName;
        this.tvDevStatus = tvDevStatus;
        this.tvDevUid = tvDevUid;
        this.view1 = view1;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DmItemDevicemanagerDevlistBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is no container to build layout parameters for the root, and
        // nothing is attached; the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmItemDevicemanagerDevlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached, with the parent passed so its layout params suit
        // that container, and is added explicitly only when requested. A true attachToParent with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dm_item_devicemanager_devlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmItemDevicemanagerDevlistBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so when the block is left early it names the
        // first missing view rather than a later one.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path below;
        // only a complete set of views reaches the return inside it.
        missingId: {
            // The root must itself be a ConstraintLayout; any other root type throws
            // ClassCastException here, before any child is searched.
            ConstraintLayout clView = (ConstraintLayout) rootView;

            id = R.id.device_iv_more;
            // findChildViewById searches only beneath the root. Because its return type is
            // generic, a view of a different class under this ID throws ClassCastException at
            // assignment instead of breaking to the error path.
            ImageView deviceIvMore = ViewBindings.findChildViewById(rootView, id);
            if (deviceIvMore == null) {
                break missingId;
            }

            id = R.id.drag_handle;
            ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.iv_alarm;
            ImageButton ivAlarm = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarm == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ImageButton ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_local;
            TextView ivLocal = ViewBindings.findChildViewById(rootView, id);
            if (ivLocal == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageButton ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_preview_switch;
            ImageView ivPreviewSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewSwitch == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageButton ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageButton ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.radio_alarm;
            LinearLayout radioAlarm = ViewBindings.findChildViewById(rootView, id);
            if (radioAlarm == null) {
                break missingId;
            }

            id = R.id.rl_content;
            ConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rv_view;
            // HorizontalRecyclerView is the project's own widget class, so the layout must declare
            // a view of that type under rv_view.
            HorizontalRecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
            if (rvView == null) {
                break missingId;
            }

            id = R.id.tv_dev_name;
            TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
            if (tvDevName == null) {
                break missingId;
            }

            id = R.id.tv_dev_status;
            TextView tvDevStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDevStatus == null) {
                break missingId;
            }

            id = R.id.tv_dev_uid;
            TextView tvDevUid = ViewBindings.findChildViewById(rootView, id);
            if (tvDevUid == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter, giving getRoot and clView
            // the same instance.
            return new DmItemDevicemanagerDevlistBinding((ConstraintLayout) rootView, clView,
                    deviceIvMore, dragHandle, ivAlarm, ivCollect, ivIcon, ivLocal, ivPreview,
                    ivPreviewSwitch, ivSetting, ivShare, radioAlarm, rlContent, rvView, tvDevName,
                    tvDevStatus, tvDevUid, view1, viewBottom);
        }
        // getResourceName turns the numeric ID into its package:type/entry name. For example, a
        // missing iv_share yields a message ending in id/iv_share, which is easier to trace than
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException fits the non-null contract of the fields, and callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
