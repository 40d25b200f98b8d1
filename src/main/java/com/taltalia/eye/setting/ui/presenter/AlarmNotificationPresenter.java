/*
 * Connects the alarm notification view to its model. Each presenter method subscribes to the
 * model's observable through a CustomObserver built with this presenter and forwards the emitted
 * value to the view.
 */
package com.taltalia.eye.setting.ui.presenter;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract;

public class AlarmNotificationPresenter extends BasePresenter<AlarmNotificationContract.Model, AlarmNotificationContract.View> implements AlarmNotificationContract.Presenter {
    public AlarmNotificationPresenter(AlarmNotificationContract.Model model, AlarmNotificationContract.View view) {
        super(model, view);
    }

    @Override
    public void queryAlarmTime() {
        getM().queryAlarmTime()
                .subscribe(new CustomObserver<String>(this) {
                    @Override
                    public void onCustomNext(@NonNull String alarmTime) {
                        // Receives the joined "start-end" string built by the model from the first
                        // two entries of the SDK result.
                        getV().showAlarmTime(alarmTime);
                    }
                });
    }

    @Override
    public void setAlarmTime(String startTime, String endTime) {
        // The model emits the raw SDK code, failure codes included, as a normal value, so this
        // value path handles both outcomes.
        getM().setAlarmTime(startTime, endTime)
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(@NonNull Integer code) {
                        // Every code reaches the view with its message.
                        getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
                    }
                });
    }
}
