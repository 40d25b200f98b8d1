/*
 * Shows alarm messages matching a filter that the launching intent carries as JSON, with
 * AlarmMsgListPresenter doing the querying and paging. initView decodes the filter, asks the
 * presenter for the first page and wires the adapter, list and refresh view; the presenter answers
 * through showAlarmMsgListView, setAlarmMsgList and setListViewLoadMoreEnable. Pull-to-refresh and
 * load-more reuse the same filter object, and showViewMap holds a per-position toggle shared with
 * the adapter. Preview and playback check the device, channel and share permission, then route to
 * the main screen with a push bundle and set global AppVariate flags.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmSearchActivityAlarmMsgListBinding;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.ui.adapter.AlarmInfoAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.alarm.ui.model.AlarmMsgListModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmMsgListPresenter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class ShowAlarmSearchResultActivity extends TitlebarBaseActivity<AlarmSearchActivityAlarmMsgListBinding, AlarmMsgListPresenter> implements AlarmMsgListContract.View {

    /**
     * Built in initView right after the first query is requested; each page reaches it through
     * setData in showAlarmMsgListView.
     */
    private AlarmInfoAdapter mAdapter;

    /**
     * Handed to the adapter at construction, so only the value held at that moment reaches it.
     */
    public Mode mMode;

    /**
     * The adapter is built with this list, but setAlarmMsgList later only reassigns the field; new
     * rows reach the adapter through setData instead.
     */
    private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();

    /**
     * Decoded from the intent; this class resets its message state to null before every query it
     * issues.
     */
    private AlarmMsgFilter mMsgFilter;
    /**
     * Passed to the adapter and not changed anywhere in this class.
     */
    private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();
    /**
     * Position to toggle flag: an item tap flips it (absent reads as false, so the first tap
     * stores true) and pull-to-refresh clears every entry.
     */
    private SparseBooleanArray showViewMap = new SparseBooleanArray();
    /**
     * Latest totalItemCount from onScroll; until the first scroll it stays 0, so isBottom compares
     * against -1.
     */
    private int mTotalItemCount;
    /**
     * Set by the injector; when it is null, preview and playback return without navigating.
     */
    @Autowired
    MainService mainService;

    @Override
    protected AlarmSearchActivityAlarmMsgListBinding getViewBinding() {
        return AlarmSearchActivityAlarmMsgListBinding.inflate(getInflater());
    }

    @Override
    public AlarmMsgListPresenter createPresenter() {
        return new AlarmMsgListPresenter(new AlarmMsgListModel(), this);
    }

    @Override
    public void setListViewLoadMoreEnable(boolean bEnable) {
        // Turning load-more off also shows the no-more-data message, so each disable call gives
        // the user that feedback.
        binding.outRefreshview.setPullLoadEnable(bEnable);
        if (!bEnable) {
            showMessage(R.string.general_no_more_data);
        }
    }

    @Override
    public void setAlarmMsgList(List<AlarmInfo> data) {
        // Only the placeholder and list visibility follow this list; the adapter contents are left
        // as they are.
        mAlarmInfoList = data;
        if (data.size() > 0) {
            binding.rlNoMessageView.getRoot().setVisibility(View.GONE);
            binding.lvAlarm.setVisibility(View.VISIBLE);
        } else {
            binding.rlNoMessageView.getRoot().setVisibility(View.VISIBLE);
            binding.lvAlarm.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlarmMsgListView(int iType, List<AlarmInfo> list) {
        // No network or an empty page both show the error message and the placeholder, yet the
        // adapter still receives the list below.
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance()) || list.size() < 1) {
            showMessage(R.string.nodataerro);
            binding.rlNoMessageView.getRoot().setVisibility(View.VISIBLE);
            binding.lvAlarm.setVisibility(View.GONE);
        } else {
            binding.rlNoMessageView.getRoot().setVisibility(View.GONE);
            binding.lvAlarm.setVisibility(View.VISIBLE);
        }
        mAdapter.setData(list);
        // Type 1 and type 2 end the refresh animation; any other value leaves it running.
        switch (iType) {
            case 1:
                stopRefresh();
                // Load-more stays enabled only after a full page: 14 items turn it off, 15 or more
                // turn it on.
                binding.outRefreshview.setPullLoadEnable(list.size() >= 15);
                EventBus.getDefault().post(new AlarmPushEvent(false));// 告诉主页面小红点消失
                break;
            case 2:
                stopRefresh();
                break;
            default:
                break;
        }

    }

    @Override
    public void showAlarmMsgDetailDialog(String cId, AlarmInfo info) {
    }

    @Override
    public void jumpToSelectAlarmMsgFilterView() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K8785_Alarm_search_result));

        Intent mIntent = getIntent();
        // Must run before the query and before the refresh listeners, which all read mMsgFilter.
        mMsgFilter = QvGsonUtil.getInstance().fromJson(mIntent.getStringExtra("alarmMsgFilter"), AlarmMsgFilter.class);
        mMsgFilter.setMsgstate(null);
        // Same call as onRefresh; onLoadMore differs only by passing false as the first argument.
        getP().queryAlarmMsgList(true, mMsgFilter, true);

        mAdapter = new AlarmInfoAdapter(getActivity(), mAlarmInfoList, mMode, stateCheckedMap, showViewMap);
        mAdapter.setOnItemSelectorListener(new AlarmInfoAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemSelected(int position, String alarmType, AlarmInfo info) {
                // Marks the message at this position as read through the presenter, then flips its
                // toggle and redraws the rows; the list's own item click below does the same
                // steps.
                getP().setReadMessage(position);
                if (showViewMap.get(position)) {
                    showViewMap.put(position, false);
                } else {
                    showViewMap.put(position, true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setItemSelectPreviewListener(new AlarmInfoAdapter.OnItemPreviewClickListener() {
            @Override
            public void onItemSelectedPreview(AlarmInfo info) {
                jumpToPreviewView(info);
            }
        });
        mAdapter.setItemSelectPlaybackListener(new AlarmInfoAdapter.OnItemPlaybackClickListener() {
            @Override
            public void onItemSelectedPlayback(AlarmInfo info) {
                jumpToPlaybackView(info);
            }
        });

        binding.lvAlarm.setAdapter(mAdapter);

        binding.lvAlarm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getP().setReadMessage(position);
                if (showViewMap.get(position)) {
                    showViewMap.put(position, false);
                } else {
                    showViewMap.put(position, true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Only the scroll callback matters here: it keeps mTotalItemCount current for the bottom
        // check.
        binding.lvAlarm.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                mTotalItemCount = totalItemCount;
            }
        });
        binding.lvAlarm.setDivider(null);
        // Load-more starts off and is turned on only when a type 1 result brings at least 15
        // items.
        binding.outRefreshview.setPullLoadEnable(false);

        // The time is kept in AppVariate, and stopRefresh writes it back, so the last refresh time
        // shown carries over between openings of this screen.
        binding.outRefreshview.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime);
        binding.outRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mMsgFilter.setMsgstate(null);
                // Clearing the toggles keeps toggles for old positions off the freshly loaded
                // rows; the query is only sent while logged in.
                showViewMap.clear();
                if (AppVariate.isLoginSuccess()) {
                    getP().queryAlarmMsgList(true, mMsgFilter, true);
                }
            }

            @Override
            public void onLoadMore() {
                mMsgFilter.setMsgstate(null);
                getP().queryAlarmMsgList(false, mMsgFilter, true);
            }
        });
        binding.outRefreshview.setOnTopRefreshTime(new OnTopRefreshTime() {
            @Override
            public boolean isTop() {
                // Pull-down refresh is allowed only while the first row is visible.
                return binding.lvAlarm.getFirstVisiblePosition() == 0;
            }
        });
        binding.outRefreshview.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
            @Override
            public boolean isBottom() {
                // Bottom means the last visible position equals the last index: with 30 items,
                // position 29.
                return binding.lvAlarm.getLastVisiblePosition() == mTotalItemCount - 1;
            }
        });
        binding.outRefreshview.setAutoRefresh(true);
    }

    @Override
    public void jumpToPreviewView(AlarmInfo info) {
        // Set before any check, so it stays true even when this method returns early.
        AppVariate.isAlarmToPreview = true;
        if (info == null) {
            return;
        }
        if (mainService == null) {
            return;
        }

        String cid = info.getDevId();
        Device device = DeviceManager.getDevice(cid);
        if (device == null) { // 设备已经被删除
            showMessage(R.string.sdk_device_no_exist);
            return;
        }

        SubChannel subChannel = DeviceManager.getSubChannel(cid, info.getChNum());
        // A channel missing from a share device is reported as a permission error, on other
        // devices as a missing channel.
        if (subChannel == null) {
            if (device.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                showMessage(R.string.sdk_channel_no_exist);
            }
            return;
        }
        if (!subChannel.getSubDevicePermissionInfo().allowPreview()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        List<ChannelCard> cards = new ArrayList<>(1);
        // Fisheye devices collect a card for every sub-channel with fisheye enabled, which needs
        // forEach from API 24; below that the list stays empty. Other devices get one card for the
        // alarm's channel.
        if (device.isFishDevice()) {
            List<SubChannel> subChannels = device.getSubChannelList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subChannels.forEach(c -> {
                    if (c.isFishEyeEnable) {
                        cards.add(new ChannelCard(c));
                    }
                });
            }
        } else {
            cards.add(new ChannelCard(subChannel));
        }
        Bundle bundle = new Bundle();
        // The concatenation yields the id channel_alarm_preview1.
        bundle.putString("push_channel_id", "channel_alarm_preview" + 1);
        bundle.putString("push_c_id", subChannel.getCid());
        bundle.putString("push_alarm_time", info.getTime());
        bundle.putInt("push_channel_no", info.getChNum());
        // The single-top flag makes Android reuse a MainActivity already on top, handing it the
        // intent through onNewIntent instead of creating a new instance.
        ARouter.getInstance().build("/main/MainActivity")
                .withBundle("push_bundle", bundle)
                .withTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
        // Set only once navigation has been requested.
        AppVariate.isAlarmSearchListToPreview = true;
    }

    @Override
    public void jumpToPlaybackView(AlarmInfo info) {
        // Set before the checks, so it stays true even on early returns.
        AppVariate.isAlarmToPlayBack = true;
        if (info == null) {
            return;
        }
        if (mainService == null) {
            return;
        }

        String cid = info.getDevId();
        Device device = DeviceManager.getDevice(cid);
        if (device == null) { // 设备已经被删除
            showMessage(R.string.sdk_device_no_exist);
            return;
        }

        SubChannel subChannel = DeviceManager.getSubChannel(cid, info.getChNum());
        if (subChannel == null) {
            if (device.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                // Unlike preview, a missing channel on a device that is not shared reports the
                // device as missing.
                showMessage(R.string.sdk_device_no_exist);
            }
            return;
        }
        // Channels without fisheye enabled end playback here without any message.
        if (!subChannel.isFishEyeEnable) {
            return;
        }
        if (!subChannel.getSubDevicePermissionInfo().allowPlayback()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        Bundle bundle = new Bundle();
        // The concatenation yields the id channel_alarm_playback1.
        bundle.putString("push_channel_id", "channel_alarm_playback" + 1);
        bundle.putString("push_c_id", subChannel.getCid());
        bundle.putString("push_alarm_time", info.getTime());
        bundle.putInt("push_channel_no", info.getChNum());
        ARouter.getInstance().build("/main/MainActivity")
                .withBundle("push_bundle", bundle)
                .withTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
        AppVariate.isAlarmSearchListToPlayback = true;
    }

    @Override
    protected void onDestroy() {
        LogUtil.e("ssy====392==onDestroy");
        super.onDestroy();
    }

    /**
     * Ends both pull directions: clears the offset, stops refresh, saves the refresh time that
     * initView restores, and stops load-more only while a pull-load is running.
     */
    private void stopRefresh() {
        LogUtil.e("stopRefresh");
        binding.outRefreshview.clearOffset();
        binding.outRefreshview.stopRefresh();
        AppVariate.alarmInfoLastRefreshTime = binding.outRefreshview.getLastRefreshTime();
        if (binding.outRefreshview.mPullLoading) {
            binding.outRefreshview.stopLoadMore();
        }
    }

}
