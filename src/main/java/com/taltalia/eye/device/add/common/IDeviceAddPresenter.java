package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IPresenter;

/**
 * Presenter side of an add step.
 */
public interface IDeviceAddPresenter extends IPresenter {
}
