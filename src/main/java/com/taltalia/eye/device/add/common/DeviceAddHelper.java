/*
 * Gatekeeps the add-device flow with a login check that prompts through a dialog, and duplicate
 * checks that look the id up in DeviceManager and report a clash by dialog or toast. Most checks
 * return their verdict at once. The checkDeviceCloudAddAble chain instead runs the lookup on an io
 * thread and reports through a SimpleLoadListener on the main thread. In that chain the QvActivity
 * overload wraps the Activity overload, which wraps the private worker, and callers get a
 * QvObservable that holds the subscription.
 */
package com.taltalia.eye.device.add.common;

import android.app.Activity;

import com.qing.mvpart.base.QvActivity;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddHelper {

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final DeviceAddHelper instance = new DeviceAddHelper();
    }

    public static DeviceAddHelper getInstance() {
        return DeviceAddHelper.SingletonHolder.instance;
    }

    private DeviceAddHelper() {
    }

    public boolean checkAccountLoginStatus(Activity activity, int requestCode) {
        return checkAccountLoginStatus(activity, requestCode, null);
    }

    public boolean checkAccountLoginStatus(Activity activity, int requestCode, MyDialog2.onNegativeClickListener negativeListener) {
        return checkAccountLoginStatus(activity, true, requestCode, negativeListener);
    }

    public boolean checkAccountLoginStatus(Activity activity, boolean isDefaultHint, int requestCode, MyDialog2.onNegativeClickListener negativeListener) {
        // A true return lets the caller go on at once; on false the caller has to stop and leave
        // the next step to the dialog.
        if (AppVariate.isLoginSuccess()) {
            return true;
        }

        MyDialog2 dialog = new MyDialog2(activity);
        dialog.setMessage(isDefaultHint ? R.string.key_login_request_hint : R.string.key_login_request_hint2);
        dialog.setPositiveClickListener(R.string.login, () -> {
            dialog.dismiss();
            UserHelper.getInstance().requestLogin(activity, requestCode);
        });
        dialog.setNegativeClickListener(R.string.cancel, () -> {
            dialog.dismiss();
            if (negativeListener != null)
                negativeListener.onClick();
        });
        // Back or an outside tap cannot close the dialog, so the user must pick login or cancel;
        // the method has already returned false before either choice is made.
        dialog.setCancelable(false);
        dialog.show();

        return false;
    }

    public boolean checkDeviceAddAble(TitlebarBaseActivity<?, ?> activity, String id) {
        Device device = DeviceManager.getDevice(id);
        // True means no device with this id is stored, so it may be added; otherwise the dialog
        // shows the stored device's name and cid, labelled as IP address or serial number by
        // isIpAdd.
        boolean result = device == null;
        if (!result) {
            MyDialog2 dialog = new MyDialog2(activity);
            dialog.setTitle(R.string.device_exist);
            dialog.setMessage(activity.getString(R.string.devices_alias)
                    + ": " + device.getDeviceName()
                    + "\n" + activity.getString(device.isIpAdd() ? R.string.key_ip_address : R.string.serial_number)
                    + ": " + device.getCid()
            );
            dialog.setPositiveClickListener(R.string.general_confirm, dialog::dismiss);
            dialog.show();
        }
        return result;
    }

    public boolean checkDeviceAddAble1(TitlebarBaseActivity<?, ?> activity, String id) {
        // Same lookup as checkDeviceAddAble, but a clash is reported only by a long toast.
        boolean result = DeviceManager.getDevice(id) == null;
        if (!result) {
            ToastUtils.showL(R.string.device_exist);
        }
        return result;
    }

    public QvObservable checkDeviceCloudAddAble(QvActivity<?> activity, String id, SimpleLoadListener listener) {
        activity.showLoading();
        // The cast makes Java pick the Activity overload; without it the call would resolve to
        // this same method and recurse. The callback hides the loading view for every result but
        // passes only 0 on, so on a clash the caller hears nothing and the dialog from the
        // Activity overload takes over.
        return checkDeviceCloudAddAble((Activity) activity, id, result -> {
            activity.hideLoading();
            if (result == 0)
                listener.onResult(result);
        });
    }

    public QvObservable checkDeviceCloudAddAble(Activity activity, String id, SimpleLoadListener listener) {
        return checkDeviceCloudAddAble(id, result -> {
            // The listener hears every result first. Any nonzero result then opens a
            // non-cancelable dialog whose confirm button routes to the main screen and finishes
            // this activity, ending the add flow. A result of -1 picks the device-exists text;
            // other values pick the generic error.
            listener.onResult(result);
            if (result != 0) {
                MyDialog2 dialog = new MyDialog2(activity);
                dialog.setMessage(result == -1 ? R.string.device_exist : R.string.key_add_device_error);
                dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                    dialog.dismiss();
                    RouterCenter.INSTANCE.navigationActivity(activity, "/main/MainActivity");
                    activity.finish();
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    private QvObservable checkDeviceCloudAddAble(String id, SimpleLoadListener listener) {
        LogUtil.i("checkDeviceAddAble: " + id);
        QvObservable observable = new QvObservable();
        // Runs the same local DeviceManager lookup as checkDeviceAddAble on an io thread, with
        // results observed on the main thread, so the listener and any dialog run on the UI
        // thread. The QvObservable is returned before the result arrives.
        Observable.create((ObservableEmitter<Boolean> it) -> {
            boolean result = DeviceManager.getDevice(id) == null;
            it.onNext(result);
            it.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeps the subscription so the holder of the returned QvObservable can
                        // dispose it.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Boolean result) {
                        listener.onResult(result ? 0 : -1); //0成功
                    }
                });
        return observable;
    }
}
