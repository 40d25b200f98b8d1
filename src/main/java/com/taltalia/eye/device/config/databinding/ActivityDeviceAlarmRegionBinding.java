/*
 * Holds direct references to the views of the activity_device_alarm_region layout, including the
 * save and select controls, images, a progress bar, a video card and a region selection view. An
 * instance is made only through bind, which inflate calls after inflating the layout. bind looks
 * up each required view by id and either returns a binding with every field set or throws.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.RegionSelectView;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class ActivityDeviceAlarmRegionBinding implements ViewBinding {
    /**
     * Layout root, kept private and exposed only through getRoot; bind casts the given view to
     * ConstraintLayout, so a layout whose root is another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and is set once by the constructor from a lookup that bind
     * has already checked, so none is null on a returned binding.
     */
    @NonNull
    public final Button btSave;

    @NonNull
    public final Button btSelect;

    @NonNull
    public final Button btUnselect;

    @NonNull
    public final ConstraintLayout clLeft;

    @NonNull
    public final CardView cvVideo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSave;

    /**
     * Custom surface view from the player library; bind requires it like every other view, so it
     * must exist in the layout under msv_main.
     */
    @NonNull
    public final MyGLSurfaceView msvMain;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final RadioButton rbSelect;

    @NonNull
    public final RadioButton rbUnselect;

    @NonNull
    public final RadioGroup rgGroup;

    @NonNull
    public final RelativeLayout rlDraw;

    /**
     * Custom region selection view from this module, looked up under rsv_main.
     */
    @NonNull
    public final RegionSelectView rsvMain;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so bind is the only way to build one; it stores the references without checking
     * them again.
     */
    private ActivityDeviceAlarmRegionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
            @NonNull Button btSelect, @NonNull Button btUnselect, @NonNull ConstraintLayout clLeft,
            @NonNull CardView cvVideo, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
            @NonNull ImageView ivPlay, @NonNull ImageView ivSave, @NonNull MyGLSurfaceView msvMain,
            @NonNull ProgressBar pbLoad, @NonNull RadioButton rbSelect, @NonNull RadioButton rbUnselect,
            @NonNull RadioGroup rgGroup, @NonNull RelativeLayout rlDraw, @NonNull RegionSelectView rsvMain,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.btSelect = btSelect;
        this.btUnselect = btUnselect;
        this.clLeft = clLeft;
        this.cvVideo = cvVideo;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.ivSave = ivSave;
        this.msvMain = msvMain;
        this.pbLoad = pbLoad;
        this.rbSelect = rbSelect;
        this.rbUnselect = rbUnselect;
        this.rgGroup = rgGroup;
        this.rlDraw = rlDraw;
        this.rsvMain = rsvMain;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the same root view that was passed to bind, which satisfies the ViewBinding
     * contract.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: the layout is not attached anywhere, and the caller
     * must add or set the root itself.
     */
    @NonNull
    public static ActivityDeviceAlarmRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceAlarmRegionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own root
        // rather than the parent; a parent, when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_device_alarm_region, parent, false);
        // Attaching is done by hand instead; with attachToParent true the parent must not be null,
        // or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds all seventeen required children under rootView in declaration order; the first one
     * missing ends the search.
     */
    @NonNull
    public static ActivityDeviceAlarmRegionBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out of it with id still holding the view id
        // that was not found, which skips the return.
        missingId: {
            // id is reassigned before every lookup so the error message below names the exact view
            // that was missing.
            id = R.id.bt_save;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.bt_select;
            Button btSelect = ViewBindings.findChildViewById(rootView, id);
            if (btSelect == null) {
                break missingId;
            }

            id = R.id.bt_unselect;
            Button btUnselect = ViewBindings.findChildViewById(rootView, id);
            if (btUnselect == null) {
                break missingId;
            }

            id = R.id.cl_left;
            ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
            if (clLeft == null) {
                break missingId;
            }

            id = R.id.cv_video;
            CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
            if (cvVideo == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.msv_main;
            MyGLSurfaceView msvMain = ViewBindings.findChildViewById(rootView, id);
            if (msvMain == null) {
                break missingId;
            }

            id = R.id.pb_load;
            ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.rb_select;
            RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
            if (rbSelect == null) {
                break missingId;
            }

            id = R.id.rb_unselect;
            RadioButton rbUnselect = ViewBindings.findChildViewById(rootView, id);
            if (rbUnselect == null) {
                break missingId;
            }

            id = R.id.rg_group;
            RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
            if (rgGroup == null) {
                break missingId;
            }

            id = R.id.rl_draw;
            RelativeLayout rlDraw = ViewBindings.findChildViewById(rootView, id);
            if (rlDraw == null) {
                break missingId;
            }

            id = R.id.rsv_main;
            RegionSelectView rsvMain = ViewBindings.findChildViewById(rootView, id);
            if (rsvMain == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups have succeeded.
            return new ActivityDeviceAlarmRegionBinding((ConstraintLayout) rootView, btSave, btSelect,
                    btUnselect, clLeft, cvVideo, ivBack, ivImage, ivPlay, ivSave, msvMain, pbLoad,
                    rbSelect, rbUnselect, rgGroup, rlDraw, rsvMain, tvStatus);
        }
        // getResourceName turns the numeric id into its package:type/name form, such as a name
        // ending in id/bt_save, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at once with NullPointerException instead of returning a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
