package com.taltalia.eye.alarm.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm messages of the account, a page at a time: a refresh reads the first page again, a
 * load more appends the next. Messages of the Qv cloud and of HS devices are asked for as the
 * filter (or the devices of the account) need. The list here is the one the screen shows, so
 * read and delete act on its rows by position.
 */
public class AlarmMsgListPresenter extends BasePresenter<AlarmMsgListContract.Model, AlarmMsgListContract.View>
        implements AlarmMsgListContract.Presenter {
    private static final int QUERY_ALL = 0;
    private static final int QUERY_QV = 1;
    private static final int QUERY_HS = 2;
    /** Messages on a page of one source (both sources: half each). */
    private static final int PAGE_SIZE = 30;

    private final List<AlarmInfo> mAlarmInfoList = new ArrayList<>();
    /** The Qv cloud's page last read, from 1. */
    private int mQvPage;
    /** Where the next HS page starts. */
    private int mHsStartIndex;
    private String mMaxId = "0";

    public AlarmMsgListPresenter(AlarmMsgListContract.Model model, AlarmMsgListContract.View view) {
        super(model, view);
    }

    /**
     * The sources the filter names (a device of one cloud), else those of the devices held; none
     * when the account holds no device.
     */
    private int queryStrategy(AlarmMsgFilter filter) {
        int filterCloudType = filter.getFilterCloudType();
        if (filterCloudType != AlarmMsgFilter.FILTER_CLOUD_TYPE_ALL && !TextUtils.isEmpty(filter.getDeviceId())) {
            return filterCloudType == AlarmMsgFilter.FILTER_CLOUD_TYPE_HS ? QUERY_HS : QUERY_QV;
        }
        boolean qv = DeviceManager.haveQvP2pDevice();
        boolean hs = DeviceManager.haveHsP2pDevice();
        if (qv && hs) {
            return QUERY_ALL;
        }
        if (qv) {
            return QUERY_QV;
        }
        return hs ? QUERY_HS : -1;
    }

    /**
     * @param isRefresh   true reads the first page again, false appends the next page
     * @param showLoading whether the loading view shows while the page is read
     */
    @Override
    public void queryAlarmMsgList(boolean isRefresh, AlarmMsgFilter filter, boolean showLoading) {
        int identifier = isRefresh ? 1 : 2;
        int strategy = queryStrategy(filter);
        if (strategy < 0) {
            // no device, so no message
            mAlarmInfoList.clear();
            if (isViewAttached()) {
                getV().setAlarmMsgList(mAlarmInfoList);
                getV().showAlarmMsgListView(identifier, mAlarmInfoList);
            }
            return;
        }
        int qvPage = isRefresh ? 1 : mQvPage + 1;
        int hsStart = isRefresh ? 0 : mHsStartIndex;
        String maxId = isRefresh ? "0" : mMaxId;
        getM().queryAlarmMsgData(strategy, maxId, qvPage, hsStart, filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, true, showLoading) {
                    @Override
                    public void onCustomNext(AlarmMsgData msgData) {
                        super.onCustomNext(msgData);
                        List<AlarmInfo> page = msgData.getAlarmInfoList();
                        LogUtil.i("alarm messages: page " + qvPage + ", " + page.size() + " more");
                        if (isRefresh) {
                            mAlarmInfoList.clear();
                        }
                        mAlarmInfoList.addAll(page);
                        mQvPage = qvPage;
                        mHsStartIndex = hsStart + countHs(page);
                        mMaxId = msgData.getMaxId();
                        // the screen selects and deletes all on this same list
                        getV().setAlarmMsgList(mAlarmInfoList);
                        getV().showAlarmMsgListView(identifier, mAlarmInfoList);
                        if (!isRefresh && page.size() < (strategy == QUERY_ALL ? PAGE_SIZE / 2 : PAGE_SIZE)) {
                            getV().setListViewLoadMoreEnable(false);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showAlarmMsgListView(identifier, mAlarmInfoList);
                    }
                });
    }

    private static int countHs(List<AlarmInfo> page) {
        int count = 0;
        for (AlarmInfo info : page) {
            if (info.getCloudType() == com.taltalia.publico.entity.QvDevice.CLOUD_TYPE_HS) {
                count++;
            }
        }
        return count;
    }

    /** The row is read: unread rows are marked read where they are kept. */
    @Override
    public void setReadMessage(int position) {
        if (position < 0 || position >= mAlarmInfoList.size()) {
            return;
        }
        AlarmInfo info = mAlarmInfoList.get(position);
        if (info.getMsgState() == AlarmInfo.MSG_STATE_READ) {
            return;
        }
        getM().setReadMessage(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false, false) {
                    @Override
                    public void onCustomNext(Integer result) {
                        getV().showAlarmMsgListView(2, mAlarmInfoList);
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        LogUtil.e("alarm message not marked read: " + e);
                    }
                });
    }

    /** Deletes the row's message; the row goes once the message is gone. */
    @Override
    public void deleteAlarmMsg(int position) {
        if (position < 0 || position >= mAlarmInfoList.size()) {
            return;
        }
        AlarmInfo info = mAlarmInfoList.get(position);
        getM().deleteAlarmMsg(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, true, true) {
                    @Override
                    public void onCustomNext(Integer result) {
                        mAlarmInfoList.remove(info);
                        getV().showMessage(R.string.delete_succeed);
                        getV().showAlarmMsgListView(2, mAlarmInfoList);
                    }
                });
    }

    @Override
    public void deleteAllAlarmMsg() {
        getM().deleteAllAlarmMsg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, true, true) {
                    @Override
                    public void onCustomNext(Integer result) {
                        mAlarmInfoList.clear();
                        getV().showMessage(R.string.delete_succeed);
                        getV().showAlarmMsgListView(1, mAlarmInfoList);
                    }
                });
    }
}
