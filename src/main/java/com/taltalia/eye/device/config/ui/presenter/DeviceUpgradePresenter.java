/*
 * Drives the firmware upgrade screen. queryDeviceInfo reads the device's status, then either asks
 * for the new version, follows a running upgrade, or shows the device as current. Starting and
 * following both pass their progress handle to follow, which stops the previous one, so only one
 * handle reports at a time; onDestroy stops the last. showStatus takes 0 to offer an upgrade, 1
 * while upgrading and 2 when current.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;

/**
 * Device status 4 means a newer version waits, 2 and 7 an upgrade running; anything else the
 * device is up to date.
 */
public class DeviceUpgradePresenter extends BaseDevicePresenter<DeviceUpgradeContract.Model, DeviceUpgradeContract.View>
        implements DeviceUpgradeContract.Presenter {

    /** The progress being followed, stopped when the screen goes. */
    private QvObservable upgradeObservable;

    public DeviceUpgradePresenter(DeviceUpgradeContract.Model model, DeviceUpgradeContract.View view) {
        super(model, view);
    }

    @Override
    public void queryDeviceInfo() {
        getV().showLoading();
        getM().getUpgradeStatus(getLoadListener(result -> {
            if (!result.retSuccess()) {
                getV().hideLoading();
                getV().showResult(result.getCode());
                return;
            }
            int status = result.getResult().getStatus();
            // Loading stays on here; queryNewVersion hides it when the version answer comes.
            if (status == 4) {
                queryNewVersion();
            } else if (status == 2 || status == 7) {
                getV().hideLoading();
                getV().showStatus(1);
                // Following begins without a progress value; the first callback sets the bar.
                follow(getM().getUpgradeProcess(progressCallBack()));
            } else {
                getV().hideLoading();
                getV().showStatus(2);
            }
        }));
    }

    private void queryNewVersion() {
        getM().getUpgradeVersion(getLoadListener(result -> {
            getV().hideLoading();
            // A failed version query shows its code, and no status is shown.
            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }
            getV().showDeviceVersion(result.getResult().getNewVersion());
            getV().showStatus(0);
        }));
    }

    @Override
    public void upgrade() {
        // The bar and state switch at once, before the device reports anything.
        getV().showUpgradeProcess(0);
        getV().showStatus(1);
        follow(getM().startUpgrade(progressCallBack()));
    }

    private void follow(QvObservable observable) {
        // A handle already held is stopped before the new one takes its place, for example when
        // upgrade is pressed while a running upgrade is being followed.
        if (upgradeObservable != null) {
            upgradeObservable.stop();
        }
        upgradeObservable = observable;
    }

    /** Progress reaches the screen only while it is there. */
    private QvProgressCallBack progressCallBack() {
        return new QvProgressCallBack() {
            @Override
            public void onProgress(int progress) {
                // Callbacks that come after the view has gone are dropped.
                if (isViewAttached()) {
                    getV().showUpgradeProcess(progress);
                }
            }

            @Override
            public void onSuccess() {
                if (isViewAttached()) {
                    // 100 is shown whatever the last reported progress was.
                    getV().showUpgradeProcess(100);
                    getV().showStatus(2);
                    getV().showUpgradeSuccess();
                }
            }

            @Override
            public void onFail(int code) {
                if (isViewAttached()) {
                    // the upgrade button is offered again
                    getV().showStatus(0);
                    getV().showUpgradeFail();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        if (upgradeObservable != null) {
            upgradeObservable.stop();
        }
        super.onDestroy();
    }
}
