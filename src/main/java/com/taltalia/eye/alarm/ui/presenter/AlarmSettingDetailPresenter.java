/*
 * Presenter for an alarm-settings screen that reads a device's or sub-device's alarm push status
 * and its list of supported alarm events, merges the two, lets the user toggle events and the
 * master push switch, and writes the result back. The two queries report through separate
 * callbacks that can arrive in either order, so each sets a completion flag and whichever finishes
 * second copies the status bits onto the event list, shows it and hides the loading view. Edits
 * change the entries of mAlarmEventList in place and raise mIsAlarmStateChange, which the set
 * methods check before sending anything. mLastAlarmEventList holds copies of the last known device
 * state and is the baseline that updateAlarmEventList diffs against.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingDetailPresenter extends QvBasePresenter<AlarmSettingDetailContract.Model, AlarmSettingDetailContract.View>
        implements AlarmSettingDetailContract.Presenter {

    /**
     * Push status shared by the query callbacks, the set methods and getQvAlarmStatus; it stays
     * null until a query succeeds, setQvAlarmStatus is called or getQvAlarmStatus creates a
     * default.
     */
    private volatile QvAlarmStatus mQvAlarmStatus;
    /**
     * 1 means push on and 0 off; -1 before any query and -2 after a failed query, and the set
     * methods send enable only when the value is exactly 1, so both -1 and -2 send off.
     */
    private int mAlarmPushState = -1;
    /**
     * Starts true, so the first save sends the status even if the user changed nothing.
     */
    private boolean mIsAlarmStateChange = true;

    /**
     * Working list that the view shows and the click and select-all handlers edit in place.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();
    /**
     * Deep copies of the event list as last read from or written to the device; the diff in
     * updateAlarmEventList compares against it.
     */
    private List<AlarmEvent> mLastAlarmEventList = new ArrayList<>();
    private List<AlarmEvent> mSaveEventList;

    /**
     * Set false when a query starts and true when its callback runs; the callback that finds the
     * other flag already true does the merge and hides the loading view.
     */
    private volatile boolean bQueryPushStateComplete = false;
    private volatile boolean bQueryAlarmEventComplete = false;

    /**
     * The event-list update shows its success or failure message and hides loading only once
     * bSetPushStateComplete is true.
     */
    private volatile boolean bSetPushStateComplete = false;
    private volatile boolean bSetAlarmEventComplete = false;

    public AlarmSettingDetailPresenter(AlarmSettingDetailContract.Model m, AlarmSettingDetailContract.View v) {
        super(m, v);
    }

    /**
     * Maps the four known codes to string resources and shows any other code in parentheses, so -3
     * gives "(-3)"; the text is prefixed with the fail_defense string and ": ".
     */
    private void dealQueryAlarmEventListFail(int result){
        String errMsg;
        switch (result) {
            case -45:
                errMsg = getV().getActivity().getString(R.string.sdk_err_share_no_permission);
                break;
            case -46:
                errMsg = getV().getActivity().getString(R.string.sdk_err_share_no_period);
                break;
            case -4:
                errMsg = getV().getActivity().getString(R.string.general_param_error);
                break;
            case -10007:
                errMsg = getV().getActivity().getString(R.string.key_ret_connect_device_fail);
                break;
            default:
                errMsg = "(" + result + ")";
                break;
        }
        String msg = getV().getActivity().getString(R.string.fail_defense) + ": " + errMsg;
        getV().showMessage(msg);
    }

    private void dealQueryAlarmEventListSuccess(List<AlarmEvent> result) {
        // Clears and refills rather than replacing the list, so the same list object the view was
        // given stays current.
        mAlarmEventList.clear();
        mAlarmEventList.addAll(result);
        setLastAlarmEventList(result);
    }

    /**
     * Keeps each new entry whose type matches an old entry with a different enable state; new
     * entries whose type is absent from the old list are left out. Example: old [{type 1, enable
     * 0}], new [{1, 1}, {2, 1}] gives [{1, 1}]. The break stops at the first match, so each new
     * entry is added at most once.
     */
    private List<AlarmEvent> getChangeAlarmEventList(List<AlarmEvent> oldList, List<AlarmEvent> newlList) {
        List<AlarmEvent> result = new ArrayList<>();
        for (int i = 0; i < newlList.size(); i++) {
            AlarmEvent temp = newlList.get(i);
            for (int j = 0; j < oldList.size(); j++) {
                AlarmEvent old = oldList.get(j);
                if (temp.getEventType() == old.getEventType() && temp.getEnableState() != old.getEnableState()) {
                    result.add(temp);
                    break;
                }
            }
        }
        return result;
    }

    private boolean isAllAlarmTypeSelect() {
        // An empty or null list counts as not all selected, so select-all is not shown checked
        // when there is nothing to select.
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) return false;
        for (AlarmEvent item : mAlarmEventList) {
            if (item == null) continue;
            if (item.getSubscribeState() != 1) {
                return false;
            }
        }
        return true;

    }

    /**
     * Copies the master switch and every event's subscription into the status object before
     * sending. Types in the five listed groups take the subscription of the entry whose type is
     * the group's target; for example a type 51 entry gets the state of the type 2 entry. All
     * other types keep their own state. Nothing is sent when mIsAlarmStateChange is false.
     */
    private void setAlarmPushState(String account, Integer devId) {
        if (mIsAlarmStateChange) {
            // 设置状态前，显示加载框
            bSetPushStateComplete = false;
            getV().showLoading();

            getQvAlarmStatus().setEnable(mAlarmPushState == 1);
            for (AlarmEvent item : mAlarmEventList) {
                int type = item.getEventType();
                if (type == 64 || type == 51 || type == 52) {
                    setSupportAlarmEvent(item, 2);
                }else if (type == 65 || type == 54 || type == 55) {
                    setSupportAlarmEvent(item, 10);
                }else if (type == 66 || type == 56 || type == 57) {
                    setSupportAlarmEvent(item, 11);
                }else if (type == 67 || type == 58 || type == 59) {
                    setSupportAlarmEvent(item, 12);
                }else if (type == 68 || type == 60 || type == 61) {
                    setSupportAlarmEvent(item, 13);
                }else {
                    getQvAlarmStatus().setStatus(item.getEventType(), item.isSubscribe());
                }
            }
            // A detached view leaves bSetPushStateComplete false; otherwise it becomes true
            // whatever the code, so a pending event-list update can report.
            getM().setAlarmPushState(account, devId, getQvAlarmStatus(), code -> {
                if (!isViewAttached()) return;
                bSetPushStateComplete = true;
                if (code == 0) {
                    mIsAlarmStateChange = true;
                    getV().hideLoading();
                    getV().showMessage(R.string.operation_success);
                } else {
                    getV().hideLoading();
                    getV().showResult(code);
                }
            });
        }else {
            // 没有任何改变
            bSetPushStateComplete = true;
        }
    }

    /**
     * Stores copies, so later setSubscribeState calls on the working entries do not change the
     * baseline; the parameter hides the field of the same name.
     */
    private void setLastAlarmEventList(List<AlarmEvent> mAlarmEventList) {
        this.mLastAlarmEventList.clear();
        for (AlarmEvent temp : mAlarmEventList) {
            this.mLastAlarmEventList.add(temp.copy());
        }
    }

    /**
     * Writes eventFrom's type using the state of the entry of type eventTo; with no such entry the
     * status for that type is left as it was, and with several the last one wins.
     */
    private void setSupportAlarmEvent(AlarmEvent eventFrom, int eventTo) {
        for (AlarmEvent item : mAlarmEventList) {
            if (item.getEventType() != eventTo){
                continue;
            }

            getQvAlarmStatus().setStatus(eventFrom.getEventType(), item.isSubscribe());
        }
    }

    @SuppressLint("CheckResult")
    private void updateAlarmEventList(SubChannel sc) {
        // Only entries whose enable state differs from the baseline are sent; with none the method
        // just marks itself complete.
        List<AlarmEvent> changeList = getChangeAlarmEventList(mLastAlarmEventList, mAlarmEventList);
        if (changeList.size() > 0) {
            bSetAlarmEventComplete = false;
            getM().checkDeviceDynamicPassword(sc.parseQvDevice())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<QvResult<String>, QvResult<SubChannel>>() {
                        @Override
                        public QvResult<SubChannel> apply(@NonNull QvResult<String> result) throws Exception {
                            // Code 0 with a non-empty result re-reads the sub channel from
                            // DeviceManager by cid and id and refreshes the view, returning -4 if
                            // it is gone; code 0 with an empty result carries on with sc, and any
                            // other code passes through.
                            if (result.getCode() == 0){
                                if (!TextUtils.isEmpty(result.getResult())){
                                    SubChannel subChannel = DeviceManager.getSubChannel(sc.getCid(), sc.getId());
                                    if (subChannel != null) {
                                        if (isViewAttached()) getV().refreshLocalData(subChannel);
                                        LogUtil.i("updateAlarmEventList checkDeviceDynamicPassword ret = " + result.getCode());
                                        return new QvResult<SubChannel>(0, subChannel);
                                    } else {
                                        return new QvResult<SubChannel>(-4);
                                    }

                                }else{
                                    return new QvResult<SubChannel>(0, sc);
                                }
                            }

                            return new QvResult<SubChannel>(result.getCode());

                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<QvResult<SubChannel>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(@NonNull QvResult<SubChannel> result) throws Exception {

                            // Only code 0 sends the change list; any other code is emitted as a
                            // single value so the subscriber reports it as a failure.
                            if (result.getCode() == 0){
                                return getM().setAlarmEventState(sc, changeList);
                            }

                            return Observable.just(result.getCode());

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Integer>(this) {
                        @Override
                        public void onCustomError(Throwable throwable){
                            // Marked complete even on error, so a push-state callback arriving
                            // later is not blocked by this flag.
                            bSetAlarmEventComplete = true;
                            if (isViewAttached() && bSetPushStateComplete) {
                                getV().hideLoading();
                                getV().showMessage(R.string.operation_fail);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onCustomNext(Integer result){
                            super.onCustomNext(result);
                            LogUtil.i("updateAlarmEventList result = " + result);
                            bSetAlarmEventComplete = true;
                            if (result == 0){
                                // The baseline is refreshed only after a successful write, so a
                                // failed write is retried by the next diff.
                                setLastAlarmEventList(mAlarmEventList);
                                if (isViewAttached() && bSetPushStateComplete) {
                                    getV().hideLoading();
                                    getV().showMessage(R.string.operation_success);
                                }

                            }else {
                                if (isViewAttached() && bSetPushStateComplete) {
                                    getV().hideLoading();
                                    String msg = getV().getActivity().getString(R.string.operation_fail)
                                            + " (" + result + ")";
                                    getV().showMessage(msg);
                                }
                            }
                        }
                    });
        } else {
            bSetAlarmEventComplete = true;
        }
    }

    @Override
    public void clickAlarmEventListItem(int position) {
        // Positions past the end are ignored; the toggle turns 1 into 0 and any other state into
        // 1.
        if (position >= mAlarmEventList.size()) return;
        AlarmEvent item = mAlarmEventList.get(position);
        if (item.getSubscribeState() == 1)
            item.setSubscribeState(0);
        else
            item.setSubscribeState(1);

        mIsAlarmStateChange = true;
        if (isViewAttached()) {
            getV().showAlarmEventListView(mAlarmEventList);
            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
        }
    }

    public QvAlarmStatus getQvAlarmStatus() {
        // Lazily creates a default status with 0L, false, false, so the set methods and the merge
        // have an object even before a query succeeds.
        if (mQvAlarmStatus == null) {
            mQvAlarmStatus = new QvAlarmStatus(0L, false, false);
        }
        return mQvAlarmStatus;
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryAlarmEventList(SubChannel subChannel) {
        // Cleared before the request, so a push-state callback arriving meanwhile leaves the merge
        // to this query.
        bQueryAlarmEventComplete = false;
        getM().querySupportAlarmEventList(subChannel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomError(Throwable throwable) {
                        bQueryAlarmEventComplete = true;
                        if (isViewAttached()){
                            if (bQueryPushStateComplete) {
                                getV().hideLoading();
                            }

                            getV().showMessage(R.string.connect_fail);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> data){
                        super.onCustomNext(data);
                        LogUtil.i("queryAlarmEventList result = " + data.getCode());
                        // A detached view returns before the flag is set, so it stays false.
                        if (!isViewAttached()) return;
                        bQueryAlarmEventComplete = true;

                        int code = data.getCode();
                        if (code == 0) {
                            dealQueryAlarmEventListSuccess(data.getResult());
                        } else {
                            dealQueryAlarmEventListFail(code);
                        }

                        try {
                            // Merges only if the push query has finished; otherwise that query's
                            // callback does the merge. When no status has been stored a message is
                            // shown, but the merge still runs against the default from
                            // getQvAlarmStatus.
                            if (bQueryPushStateComplete) {
                                if (mQvAlarmStatus == null) {
                                    getV().showMessage(R.string.fail_defense);
                                }

                                for (AlarmEvent item : mAlarmEventList) {
                                    int eventType = item.getEventType();
                                    // A status bit of true maps to subscribe state 1 and false to
                                    // 0.
                                    int state = getQvAlarmStatus().getStatus(eventType) ? 1 : 0;
                                    item.setSubscribeState(state);
                                }
                                if (mAlarmEventList.size() == 0) {
                                    getV().showMessage(R.string.fail_defense);
                                }else {
                                    getV().showAlarmEventListView(mAlarmEventList);
                                    getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                                }

                                getV().hideLoading();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                });
    }

    @Override
    public void queryAlarmPushState(String account, Integer devId) {
        // Cleared before the request so the event-list callback does not merge with stale status.
        bQueryPushStateComplete = false;
        getM().queryAlarmPushState(account, devId, new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> data) {
                if (!isViewAttached()) return;
                bQueryPushStateComplete = true;
                if (data.retSuccess()) {
                    mQvAlarmStatus = data.getResult();
                    boolean enable = mQvAlarmStatus.isEnable();
                    mAlarmPushState = enable ? 1 : 0;
                    // The event list arrived first, so this callback does the merge and hides
                    // loading.
                    if (bQueryAlarmEventComplete) {
                        for (AlarmEvent item : mAlarmEventList) {
                            int eventType = item.getEventType();
                            int state = mQvAlarmStatus.getStatus(eventType) ? 1 : 0;
                            item.setSubscribeState(state);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                        getV().hideLoading();
                    }
                    getV().showAlarmPushStateView(enable);
                } else {
                    // Marks the failed query; the switch view is not updated on this path.
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showError(data.getCode(), R.string.fail_defense);
                }
            }
        });
    }

    /**
     * Same flow as queryAlarmPushState but for a sub-device; here loading is hidden before the
     * merge.
     */
    @Override
    public void querySubDeviceAlarmPushState(String account, Integer devId, String subDevId) {
        bQueryPushStateComplete = false;
        getM().querySubDeviceAlarmPushState(account, devId, subDevId, new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> data) {
                if (!isViewAttached()) return;
                bQueryPushStateComplete = true;
                if (data.retSuccess()) {
                    mQvAlarmStatus = data.getResult();
                    boolean enable = mQvAlarmStatus.isEnable();
                    mAlarmPushState = enable ? 1 : 0;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                        for (AlarmEvent item : mAlarmEventList) {
                            int eventType = item.getEventType();
                            int state = mQvAlarmStatus.getStatus(eventType) ? 1 : 0;
                            item.setSubscribeState(state);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }
                    getV().showAlarmPushStateView(enable);
                } else {
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showError(data.getCode(), R.string.fail_defense);
                }
            }
        });
    }

    /**
     * Replaces the shared status, which the next merge or set then uses.
     */
    public void setQvAlarmStatus(QvAlarmStatus mQvAlarmStatus) {
        this.mQvAlarmStatus = mQvAlarmStatus;
    }

    /**
     * Unlike setAlarmPushState, this copies each event's own state with no type remapping. Success
     * clears mIsAlarmStateChange, so a later call with no edits skips the network and only marks
     * itself complete.
     */
    @Override
    public void setSubDeviceAlarmPushState(String account, Integer devId, String subDevId) {
        if (mIsAlarmStateChange) {
            // 设置报警推送开关之前，显示加载框
            bSetPushStateComplete = false;
            getV().showLoading();

            getQvAlarmStatus().setEnable(mAlarmPushState == 1);
            for (AlarmEvent item : mAlarmEventList) {
                getQvAlarmStatus().setStatus(item.getEventType(), item.isSubscribe());
            }
            getM().setSubDeviceAlarmPushState(account, devId, subDevId, getQvAlarmStatus(), code -> {
                if (!isViewAttached()) return;
                bSetPushStateComplete = true;
                if (code == 0) {
                    mIsAlarmStateChange = false;
                    getV().hideLoading();
                    getV().showMessage(R.string.operation_success);
                } else {
                    getV().hideLoading();
                    getV().showResult(code);
                }
            });
        }else {
            // 没有任何改变
            bSetPushStateComplete = true;
        }

    }

    @Override
    public void switchAllSelectAlarmTypeState(boolean selectAllAlarmType) {
        // An empty list is a no-op and does not raise the change flag.
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) return;
        for (AlarmEvent item : mAlarmEventList) {
            item.setSubscribeState((selectAllAlarmType) ? 1 : 0);
        }
        mIsAlarmStateChange = true;
        if (isViewAttached()) getV().showAlarmEventListView(mAlarmEventList);

    }

    @Override
    public void switchPushState(boolean state) {
        // Only records the choice; nothing is sent until a set method runs.
        mIsAlarmStateChange = true;
        mAlarmPushState = (state) ? 1 : 0;
    }

    @Override
    public void updateAlarmSetting(SubChannel subChannel, Integer devId) {
        // The sub channel's cid is passed as the account argument.
        setAlarmPushState(subChannel.getCid(), devId);

    }

    /**
     * Recomputes the select-all state from the current list for a view that is still attached.
     */
    @Override
    public void updateAllSelectPic() {
        if (isViewAttached()) {
            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
        }
    }
}
