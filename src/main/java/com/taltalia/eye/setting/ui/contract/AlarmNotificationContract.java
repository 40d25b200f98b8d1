/*
 * Declares the view, model and presenter roles for reading and changing the alarm push time
 * window: the model returns observables, the presenter subscribes to them, and the view receives
 * the resulting text.
 */
package com.taltalia.eye.setting.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

import io.reactivex.Observable;

public interface AlarmNotificationContract {
    interface View extends IView {
        void showAlarmTime(String alarmTime);
    }

    interface Model extends IModel {
        Observable<String> queryAlarmTime();
        Observable<Integer> setAlarmTime(String startTime, String endTime);
    }

    interface Presenter extends IPresenter {
        void queryAlarmTime();
        void setAlarmTime(String startTime, String endTime);
    }
}
