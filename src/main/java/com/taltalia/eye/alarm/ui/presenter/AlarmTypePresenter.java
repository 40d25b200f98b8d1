/*
 * Loads the alarm event types a device supports, marks which ones are subscribed, and drives the
 * view's event list and its select-all indicator. queryAlarmEventList asks the model for the
 * device's own list. When that request fails, returns a nonzero code, or leaves nothing after
 * filtering, it falls back to querySaveAlarmEventList if saved types are given, and to
 * queryAllAlarmEventList otherwise. Each successful path refills mAlarmEventList through
 * dealQueryAlarmEventListSuccess, sets subscribe states, and pushes the list and indicator to the
 * view. The select-all toggle and updateAllSelectPic read that same shared list, so they have
 * effect only after one of the queries has filled it.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmTypeContract;
import com.taltalia.eye.alarm.util.AlarmTypeUtil;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class AlarmTypePresenter extends QvBasePresenter<AlarmTypeContract.Model, AlarmTypeContract.View> implements AlarmTypeContract.Presenter {
    /**
     * One list instance is shared by the query callbacks and the select-all methods; this class
     * refills it in place and never reassigns it.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();

    public AlarmTypePresenter(AlarmTypeContract.Model model, AlarmTypeContract.View v) {
        super(model, v);
    }

    @Override
    public void queryAlarmEventList(final Device device, final ArrayList<Integer> res) {
        getM().querySupportAlarmEventList(device).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomError(Throwable throwable) {
                        // A failed request takes the same fallback as a nonzero code, so the list
                        // is then loaded from the saved or full query instead.
                        if (res != null && !res.isEmpty()) {
                            querySaveAlarmEventList(res);
                        } else {
                            queryAllAlarmEventList();
                        }
                    }

                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> t) {
                        super.onCustomNext(t);
                        LogUtil.i("queryAlarmEventList result = " + t.getCode());
                        // Results that arrive after the view detached are dropped, so no view
                        // method runs without a view.
                        if (!isViewAttached()) {
                            return;
                        }

                        int subRet = t.getCode();
                        if (subRet == 0) {
                            try {
                                // The device's list is filtered before it is stored; a list that
                                // filters down to nothing counts as empty and triggers the
                                // fallback below.
                                dealQueryAlarmEventListSuccess(AlarmTypeUtil.filterAlarmTypeList(t.getResult()));
                                if (mAlarmEventList.isEmpty()) {
                                    if (res != null && !res.isEmpty()) {
                                        querySaveAlarmEventList(res);
                                    } else {
                                        queryAllAlarmEventList();
                                    }
                                } else {
                                    if (res != null && !res.isEmpty()) {
                                        // Events are matched by type: with res = [3, 7] and stored
                                        // types 3, 5, 7, the events of types 3 and 7 get state 1,
                                        // and type 5 keeps the state it arrived with.
                                        for (int i = 0; i < mAlarmEventList.size(); i++) {
                                            AlarmEvent alarmEvent = mAlarmEventList.get(i);
                                            for (int j = 0; j < res.size(); j++) {
                                                Integer eventType = res.get(j);
                                                if (alarmEvent.getEventType() == eventType) {
                                                    alarmEvent.setSubscribeState(1);
                                                }
                                            }
                                        }
                                        // The indicator is on only if every listed type was in
                                        // res, so a partial match shows it off.
                                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                                    } else {
                                        // With no saved types every event is subscribed; this call
                                        // already pushes the list to the view once, before the
                                        // push that follows.
                                        switchAllSelectAlarmTypeState(true);
                                        getV().showAllSelectAlarmTypeView(true);
                                    }
                                    getV().showAlarmEventListView(mAlarmEventList);
                                }
                            } catch (Exception e) {
                                // Any exception while applying the result is only printed, and
                                // loading is still hidden on the next step.
                                e.printStackTrace();
                            }
                            // On the fallback branches this hides loading early, and the fallback
                            // query hides it again when its own result arrives.
                            getV().hideLoading();
                        } else {
                            if (res != null && !res.isEmpty()) {
                                querySaveAlarmEventList(res);
                            } else {
                                queryAllAlarmEventList();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Full-list fallback: every returned event is marked subscribed and the indicator is shown on.
     * The error callback here does nothing.
     */
    public void queryAllAlarmEventList() {
        getM().querySupportAllAlarmEventList(getContext()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomError(Throwable throwable) {
                    }

                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> t) {
                        super.onCustomNext(t);
                        LogUtil.i("queryAlarmEventList result = " + t.getCode());
                        if (!isViewAttached()) {
                            return;
                        }
                        dealQueryAlarmEventListSuccess(t.getResult());
                        switchAllSelectAlarmTypeState(true);
                        getV().showAllSelectAlarmTypeView(true);
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saved-types fallback: subscribe states stay as the model returns them for res, and the
     * indicator shows whether all of them are 1. The error callback here does nothing.
     */
    public void querySaveAlarmEventList(ArrayList<Integer> res) {
        getM().querySupportSaveAlarmEventList(getContext(), res).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomError(Throwable throwable) {
                    }

                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> t) {
                        super.onCustomNext(t);
                        LogUtil.i("queryAlarmEventList result = " + t.getCode());
                        if (!isViewAttached()) {
                            return;
                        }
                        dealQueryAlarmEventListSuccess(t.getResult());
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces the contents rather than the reference, so every method keeps reading one list;
     * addAll throws on a null result.
     */
    private void dealQueryAlarmEventListSuccess(final List<AlarmEvent> result) {
        mAlarmEventList.clear();
        mAlarmEventList.addAll(result);
    }

    /**
     * An empty list gives false, so an empty screen never shows all selected, and null entries are
     * skipped. For example, states [1, 1, 0] give false and [1, 1] give true.
     */
    public boolean isAllAlarmTypeSelect() {
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) return false;
        for (AlarmEvent a : mAlarmEventList) {
            if (a != null && a.getSubscribeState() != 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void switchAllSelectAlarmTypeState(boolean state) {
        // An empty list returns without refreshing the view.
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) return;
        for (AlarmEvent a : mAlarmEventList) {
            a.setSubscribeState(state ? 1 : 0);
        }
        if (isViewAttached()) {
            getV().showAlarmEventListView(mAlarmEventList);
        }
    }

    @Override
    public void updateAllSelectPic() {
        // Recomputes the indicator from the current subscribe states; nothing happens while the
        // view is detached.
        if (isViewAttached()) {
            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
        }
    }
}
