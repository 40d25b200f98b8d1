package com.taltalia.eye.device.manage.common;

import android.content.Intent;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

/**
 * A screen about one device: the caller names it by "intent_device_uid". The screens it opens by
 * class get the same uid, so they are about the same device.
 */
public abstract class BaseDeviceActivity<T extends ViewBinding, P extends IPresenter> extends TitlebarBaseActivity<T, P>
        implements IDeviceView {
    public static final String INTENT_DEVICE_UID = "intent_device_uid";

    protected String uid;
    /** Null when the uid is not in the device list. */
    protected Device device;

    @Override
    protected boolean onPreStart() {
        // Read before the layout and the presenter are made, so initView already has the device.
        uid = getIntent().getStringExtra(INTENT_DEVICE_UID);
        device = TextUtils.isEmpty(uid) ? null : DeviceManager.getDevice(uid);
        return super.onPreStart();
    }

    @Override
    public Device getDevice() {
        return device;
    }

    public String getUid() {
        return uid;
    }

    @Override
    protected Intent createIntent(Class<?> cls) {
        Intent intent = super.createIntent(cls);
        intent.putExtra(INTENT_DEVICE_UID, uid);
        return intent;
    }

    /** Opens the screen bound to this device: its uid goes with the intent. */
    protected void startActivityOnBind(Class<?> cls) {
        startActivity(createIntent(cls));
    }

    /** Opens the screen at the route path for this device. */
    protected void navigationView(String path) {
        navigationView(path, null);
    }

    /** Opens the screen at the route path for this device; type goes as "intent_device_type". */
    protected void navigationView(String path, String type) {
        ARouter.getInstance().build(path)
                .withString(INTENT_DEVICE_UID, uid)
                .withString("intent_device_type", type)
                .withTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
                .navigation(this);
    }
}
