/*
 * Declares the view, model and presenter interfaces for an alarm message list screen. The model
 * returns RxJava Observables for querying paged alarm data and for marking records read or
 * deleting them, the presenter acts on list positions and filter options, and the view receives
 * the resulting lists and navigation requests.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;

import io.reactivex.Observable;

import java.util.List;

public interface AlarmMsgListContract {
    interface View extends IView {
        void setAlarmMsgList(List<AlarmInfo> infos);

        void setListViewLoadMoreEnable(boolean isEnable);

        void showAlarmMsgListView(int queryMode, List<AlarmInfo> infos);

        void showAlarmMsgDetailDialog(String date, AlarmInfo info);

        void jumpToPlaybackView(AlarmInfo data);

        void jumpToPreviewView(AlarmInfo data);

        void jumpToSelectAlarmMsgFilterView();
    }

    interface Model extends IModel {
        /**
         * Two separate page counters are passed so each alarm source can be paged on its own; the
         * model below reads the second one as a start index, not a page number.
         */
        Observable<AlarmMsgData> queryAlarmMsgData(int queryMode, String deviceDataURL, int qvCurrentPageNum, int hsCurrentPageNum, AlarmMsgFilter filter);

        Observable<Integer> setReadMessage(AlarmInfo info);

        Observable<Integer> deleteAlarmMsg(AlarmInfo info);

        Observable<Integer> deleteAllAlarmMsg();
    }

    interface Presenter extends IPresenter {
        void queryAlarmMsgList(boolean showProgressDialog, AlarmMsgFilter filter, boolean cacheFirst);

        void setReadMessage(int position);

        void deleteAlarmMsg(int position);

        void deleteAllAlarmMsg();
    }
}
