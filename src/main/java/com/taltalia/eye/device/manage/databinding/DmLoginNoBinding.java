/*
 * Binds the not-logged-in screen: an icon, a login/register button, two tip texts and an included
 * title bar. bind takes the root as clLoginNo, then looks up each child in order. It wraps the
 * title bar's view in its own PublicoIncludeTitleBinding and throws an error naming the first
 * missing ID. The two inflate methods build the dm_login_no layout and end in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

public final class DmLoginNoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLoginNo;

    @NonNull
    public final ImageView ivLoginIcon;

    @NonNull
    public final Button loginRegister;

    /**
     * A nested binding rather than a view, created by PublicoIncludeTitleBinding.bind from the
     * included layout's root.
     */
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final TextView tvLoginTip;

    @NonNull
    public final TextView tvLoginTip1;

    private DmLoginNoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLoginNo, @NonNull ImageView ivLoginIcon,
            @NonNull Button loginRegister, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
            @NonNull TextView tvLoginTip, @NonNull TextView tvLoginTip1) {
        this.rootView = rootView;
        this.clLoginNo = clLoginNo;
        this.ivLoginIcon = ivLoginIcon;
        this.loginRegister = loginRegister;
        this.publicoTitlebar = publicoTitlebar;
        this.tvLoginTip = tvLoginTip;
        this.tvLoginTip1 = tvLoginTip1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DmLoginNoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmLoginNoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dm_login_no, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmLoginNoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast to ConstraintLayout, so clLoginNo and getRoot return the same
            // instance.
            ConstraintLayout clLoginNo = (ConstraintLayout) rootView;

            id = R.id.iv_login_icon;
            ImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginIcon == null) {
                break missingId;
            }

            id = R.id.login_register;
            Button loginRegister = ViewBindings.findChildViewById(rootView, id);
            if (loginRegister == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            // The include is first located as a plain View by its include ID, so a missing include
            // breaks to the error path like any other view.
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // The nested bind runs before tv_login_tip and tv_login_tip1 are checked. If it fails,
            // the failure propagates from here and those later views are never examined.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.tv_login_tip;
            TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTip == null) {
                break missingId;
            }

            id = R.id.tv_login_tip1;
            TextView tvLoginTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTip1 == null) {
                break missingId;
            }

            return new DmLoginNoBinding((ConstraintLayout) rootView, clLoginNo, ivLoginIcon,
                    loginRegister, binding_publicoTitlebar, tvLoginTip, tvLoginTip1);
        }
        // id still holds the failing ID here; failures inside the nested bind do not pass through
        // this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
