package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IPresenter;

/**
 * The presenter of a screen about one device.
 */
public interface IDevicePresenter extends IPresenter {
}
