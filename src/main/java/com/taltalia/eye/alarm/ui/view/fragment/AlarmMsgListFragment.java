/*
 * Shows the alarm message list, with an all/unread toggle, a row of alarm-category chips,
 * pull-to-refresh with load-more, and an edit mode for multi-select mark-as-read or delete. Every
 * query goes to the presenter through getP().queryAlarmMsgList with the shared mMsgFilter, whose
 * message state and event types are set by the request* methods, and results come back through
 * showAlarmMsgListView and setAlarmMsgList. Edit-mode selection is kept in stateCheckedMap,
 * positionIds and totalNumber, and the handler redraws the edit-bar labels from totalNumber.
 * mAdapter is created only in setListener, so hideSelectDeleteView, showEditMode, setMode and the
 * result callbacks need setListener to have run first.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMsgListBinding;
import com.taltalia.eye.alarm.databinding.PopScannerAlarmBinding;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.ui.adapter.AlarmDetectionTypeAdapter;
import com.taltalia.eye.alarm.ui.adapter.AlarmInfoAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.alarm.ui.model.AlarmMsgListModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmMsgListPresenter;
import com.taltalia.eye.alarm.ui.view.AlarmJsonData;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DeviceAlarmTypeMmKvManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Pair;

/**
 * Reached through ARouter at /alarm/alarmList; the companion ISyringe class fills mainService when
 * its inject runs, and both jump methods return early while mainService is still null.
 */
@Route(path = "/alarm/alarmList")
public class AlarmMsgListFragment extends TitlebarBaseFragment<AlarmFragmentAlarmMsgListBinding, AlarmMsgListPresenter> implements AlarmMsgListContract.View, View.OnClickListener {
    /**
     * What codes for the handler: REFRESH_ALL rewrites the make-as-read, delete and select-all
     * labels, while REFRESH_ITEM also writes the selected count into ivNumber but leaves the
     * select-all label alone.
     */
    public final static int REFRESH_ALL = 100;
    public final static int REFRESH_ITEM = 101;
    private AlarmDetectionTypeAdapter alarmDetectionTypeAdapter;
    /**
     * Category key and selected flag, in the same order as the chips in rvView; Pair is immutable,
     * so a toggle replaces the entry at its index.
     */
    private List<Pair<String, Boolean>> alarmTypeList;
    /**
     * Maps each category key to its comma-separated event type ids; alarmMsg joins these for every
     * selected category.
     */
    private HashMap<String, String> alarmTypeMap;
    private AlarmInfoAdapter mAdapter;
    /**
     * Starts as an empty list so the adapter built in setListener gets a non-null list; later
     * replaced by setAlarmMsgList, and read by select-all and delete-all.
     */
    private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();
    /**
     * Total row count reported by the list's scroll listener; isBottom compares the last visible
     * position against it.
     */
    private int mTotalItemCount;
    /**
     * The single filter shared by every query; initView replaces it with a fresh instance, and
     * onActivityResult replaces it with the one the filter screen returns.
     */
    private AlarmMsgFilter mMsgFilter;

    private XRefreshView outRefreshView;
    private StickyListHeadersListView lvAlarmInfo;

    private RadioButton btAllAlarm, btUnreadAlarm;

    public Mode mMode;
    private DeviceAlarmTypeMmKvManager deviceAlarmTypeMmKvManager;
    private static final int REQUEST_CODE_MSG_FILTER = 0xca;

    private boolean noStop = false;

    private TextView editCancel;
    private RelativeLayout rlDeleteView;
    private RelativeLayout rlDeleteEdit;
    private TextView ivNumber;
    private TextView delete;
    private TextView selectAll;
    private Button loginRegister;
    private ConstraintLayout noLogin;

    private ImageView ivAlarmSetting;
    private ImageView ivSearch;
    private ImageView ivFilter;
    private RelativeLayout alarmMenu;
    private TextView tvAllRead;
    private TextView tvEdit;
    private TextView tvSetting;
    private TextView tvMakeAsRead;
    private RelativeLayout toLogin;
    private RelativeLayout filterCriteria;


    /**
     * Position to checked flag, passed to the adapter; it must be cleared together with
     * positionIds and totalNumber or the shown checkboxes drift from the count.
     */
    private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();
    /**
     * Position to expanded flag, shared with the adapter; cleared before each new query because
     * positions then point at different alarms.
     */
    private SparseBooleanArray showViewMap = new SparseBooleanArray();
    private Date startTimeStr;
    private Date endTimeStr;
    private Dialog alertDialog;
    private Boolean isSelectClick = false;
    private boolean isShowCheckBox = false;
    /**
     * True while the all tab was last requested; refresh and load-more use it to set the message
     * state back to null (all) or 0 (unread).
     */
    private boolean isAll = true;
    /**
     * Number of checked rows, kept equal to positionIds.size(); 0 switches the edit bar to its
     * act-on-everything wording.
     */
    private int totalNumber = 0;
    private int select = 0;
    /**
     * Checked list positions stored as strings, so remove(String) drops the matching value rather
     * than an index; each is parsed back to an int for the presenter.
     */
    private ArrayList<String> positionIds = new ArrayList<>();
    private boolean isAllSelected = false;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_ALL:
                    // With nothing checked the buttons act on the whole list; e.g. totalNumber 3
                    // instead formats the delete label with 3 and offers to cancel the selection.
                    if (totalNumber == 0) {
                        tvMakeAsRead.setText(R.string.alarm_make_as_all_read);
                        delete.setText(R.string.alarm_all_delete_new);
                        selectAll.setText(R.string.alarm_select_all);
                    } else {
                        tvMakeAsRead.setText(R.string.alarm_make_as_read);
                        selectAll.setText(R.string.alarm_select_cannel);

                        delete.setText(String.format(getString(R.string.alarm_delete_number), totalNumber));
                    }
                    break;
                case REFRESH_ITEM:
                    // Runs after a single checkbox toggle, so the count text is updated along with
                    // the two action labels.
                    ivNumber.setText(String.valueOf(totalNumber));

                    if (totalNumber == 0) {
                        tvMakeAsRead.setText(R.string.alarm_make_as_all_read);
                        delete.setText(R.string.alarm_all_delete_new);
                    } else {
                        tvMakeAsRead.setText(R.string.alarm_make_as_read);
                        delete.setText(String.format(getString(R.string.alarm_delete_number), totalNumber));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private PopupWindow popupWindow = new PopupWindow();
    private ImageView ivAMore;
    private PopScannerAlarmBinding popScannerBinding;

    @Autowired
    MainService mainService;

    private String alarmMsg() {
        // Each selected category adds a leading comma and its ids, and delete(0, 1) then drops the
        // first comma; e.g. motion and audio selected give ",2,51,52,64,31,32,33" and then
        // "2,51,52,64,31,32,33".
        StringBuilder stringBuilder = new StringBuilder();
        for (Pair<String, Boolean> data : alarmTypeList) {
            if (data.getSecond()) {
                stringBuilder.append(",");
                stringBuilder.append(alarmTypeMap.get(data.getFirst()));
            }
        }
        // With no category selected the builder is empty, delete(0, 1) leaves it empty, and
        // callers test for "" to send an unfiltered query.
        stringBuilder.delete(0, 1);

        return stringBuilder.toString();
    }

    private void alarmType(AlarmJsonData.TripleData data, String typeId) {
        // Every entry whose key equals typeId takes the selected flag from data; other entries
        // keep theirs.
        for (int i = 0; i < alarmTypeList.size(); i++) {
            if (alarmTypeList.get(i).getFirst().equals(typeId)) {
                alarmTypeList.set(i, new Pair<>(typeId, data.isSelect()));
            }
        }
    }

    private void configLogoutState() {
        // Logged in: show the title bar's right button and the filter row, and hide both login
        // prompts; logged out reverses all four.
        if (AppVariate.isLoginSuccess()) {
            mTitlebar.getRightImageButton().setVisibility(View.VISIBLE);
            noLogin.setVisibility(View.GONE);
            toLogin.setVisibility(View.GONE);
            filterCriteria.setVisibility(View.VISIBLE);
            return;
        }
        if (!AppVariate.isLoginSuccess()) {
            mTitlebar.getRightImageButton().setVisibility(View.GONE);
            noLogin.setVisibility(View.VISIBLE);
            toLogin.setVisibility(View.VISIBLE);
            filterCriteria.setVisibility(View.GONE);
        }
    }

    // 隐藏垃圾桶
    private void hideSelectDeleteView() {
        // Leaves edit mode: the filter button comes back, both edit bars hide, and the adapter is
        // set on the list again so rows are rebuilt without checkboxes.
        ivFilter.setVisibility(View.VISIBLE);
        rlDeleteEdit.setVisibility(View.GONE);
        rlDeleteView.setVisibility(View.GONE);

        mAdapter.setShowCheckBox(false);
        lvAlarmInfo.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        isShowCheckBox = false;

        // All three selection stores are reset together so totalNumber matches positionIds, and
        // REFRESH_ALL then puts the labels back to their whole-list wording.
        stateCheckedMap.clear();
        positionIds.clear();
        totalNumber = 0;
        isAllSelected = false;
        handler.sendEmptyMessage(REFRESH_ALL);
    }

    private void initAlarmDetectionAdapter() {
        // Six categories in fixed order, all unselected; the list and map keys come from the same
        // getString calls, so map lookups in alarmMsg match.
        alarmTypeList = new ArrayList<>(6);
        alarmTypeMap = new HashMap<>(6);
        alarmTypeList.add(new Pair<>(getString(R.string.key_alarm_type_motion_detection), false));
        alarmTypeList.add(new Pair<>(getString(R.string.key_alarm_type_perimeter_protection), false));
        alarmTypeList.add(new Pair<>(getString(R.string.key_alarm_type_behavioral_analysis), false));
        alarmTypeList.add(new Pair<>(getString(R.string.key_alarm_type_video_diagnosis), false));
        alarmTypeList.add(new Pair<>(getString(R.string.key_alarm_type_audio_detection), false));
        alarmTypeList.add(new Pair<>(getString(R.string.key_alarm_type_target_snapshot), false));
        alarmTypeMap.put(getString(R.string.key_alarm_type_motion_detection), "2,51,52,64");
        alarmTypeMap.put(getString(R.string.key_alarm_type_perimeter_protection), "10,11,12,13,54,55,56,57,58,59,60,61,65,66,67,68");
        alarmTypeMap.put(getString(R.string.key_alarm_type_behavioral_analysis), "14,15,24,26,27,28");
        alarmTypeMap.put(getString(R.string.key_alarm_type_video_diagnosis), "3,4,29,30");
        alarmTypeMap.put(getString(R.string.key_alarm_type_audio_detection), "31,32,33");
        alarmTypeMap.put(getString(R.string.key_alarm_type_target_snapshot), "25");

        // The adapter and the horizontal layout manager are created only on the first call.
        if (alarmDetectionTypeAdapter == null) {
            alarmDetectionTypeAdapter = new AlarmDetectionTypeAdapter(alarmTypeList);
            binding.rvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvView.setAdapter(alarmDetectionTypeAdapter);
        }
        // ivFilter is set to GONE only by showEditMode, so a chip tap while it is hidden first
        // leaves edit mode and brings the main menu back.
        alarmDetectionTypeAdapter.setItemClickInfoDataListener((position, item) -> {
            if (ivFilter.getVisibility() == View.GONE) {
                hideSelectDeleteView();
                mainService.showMenu(true);
            }
            // Flips the tapped chip by swapping in a new Pair, redraws just that chip, and
            // re-queries for whichever tab is checked.
            alarmTypeList.set(position, new Pair<>(item.getFirst(), !item.getSecond()));
            alarmDetectionTypeAdapter.notifyItemChanged(position);
            selectRequest();
        });
    }

    private void initDialogView(View view, String chNum, final AlarmInfo mAlarmInfo) {
        TextView title = view.findViewById(R.id.tv_dialog_alarm_title);
        TextView alarmInfo = view.findViewById(R.id.tv_dialog_alarmInfo);
        TextView previewFrg = view.findViewById(R.id.tv_dialog_alarm_previewFrg);
        TextView playBackFrg = view.findViewById(R.id.tv_dialog_alarm_playBackFrg);
        TextView cancel = view.findViewById(R.id.tv_dialog_alarm_cancel);
        TextView tvDialogAlarmTime = view.findViewById(R.id.tv_dialog_alarmTime);
        tvDialogAlarmTime.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.alarmmanager_menu));
        tvDialogAlarmTime.setText(mAlarmInfo.getTime());
        // Alarm-in and probe events hide the preview and playback buttons, leaving only the alarm
        // text, time and cancel.
        boolean isAlarmInOrProbeEvent = AlarmHelper.getInstance().isAlarmInOrProbeEvent(mAlarmInfo.getEvent());

        alarmInfo.setText(mAlarmInfo.getChName() + " [" + chNum + "]");
        previewFrg.setVisibility(isAlarmInOrProbeEvent ? View.GONE : View.VISIBLE);
        playBackFrg.setVisibility(isAlarmInOrProbeEvent ? View.GONE : View.VISIBLE);

        // Each button returns early when ClickFilter.filter reports the click should be dropped,
        // and dismisses the dialog before acting; alertDialog is assigned in
        // showAlarmMsgDetailDialog before the dialog is shown.
        previewFrg.setOnClickListener(v -> {
            if (ClickFilter.filter(v.getId())) return;
            alertDialog.dismiss();
            jumpToPreviewView(mAlarmInfo);
        });
        playBackFrg.setOnClickListener(v -> {
            if (ClickFilter.filter(v.getId())) return;
            alertDialog.dismiss();
            // Playback is opened only from the external storage permission callback.
            QvPermissionUtils.externalStorage(getActivity(), () -> {
                jumpToPlaybackView(mAlarmInfo);
            });
        });
        cancel.setOnClickListener(v -> {
            if (ClickFilter.filter(v.getId())) return;
            alertDialog.dismiss();
        });
    }

    private void initPopView(PopScannerAlarmBinding popScannerBinding) {
        // Marks everything as read by sending a single-entry list "0" to setAlarmReadList; only a
        // 0 result resets the filter to all of the user's P2P devices with no state filter and
        // reloads the first page.
        popScannerBinding.tvMakeAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlarmInfoList != null) {
                    List devList = Collections.singletonList("0");
                    QvOpenSDK.getInstance().setAlarmReadList(devList, msg -> {
                        if (msg == 0) {
                            mMsgFilter.reset();
                            mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
                            mMsgFilter.setMsgstate(null);
                            ToastUtils.showL(R.string.key_measage_read_already_all);
                            getP().queryAlarmMsgList(true, mMsgFilter, false);
                        }
                    });
                }
                popupWindow.dismiss();
            }
        });
        // Enters edit mode and hides the main menu; the edit bar's cancel, a chip tap or a tab tap
        // undo both.
        popScannerBinding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditMode();
                mainService.showMenu(false);
                popupWindow.dismiss();
            }
        });
        popScannerBinding.ivAlarmSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the alarm setting channel screen with an empty device uid,
                // from_device_manager 0 and the module flag set.
                Intent intent = new Intent(getActivity(), SelectAlarmSettingChannelActivity.class);
                intent.putExtra("intent_device_uid", "");
                intent.putExtra("from_device_manager", 0);
                intent.putExtra("device_alarm_setting_module", true);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    private void initPopWindow() {
        // The popup content is inflated and its click handlers wired once here, and showPopup
        // reuses the same window.
        popScannerBinding = PopScannerAlarmBinding.inflate(LayoutInflater.from(getActivity()));

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside the popup closes it and the dismiss
        // listener set in showPopup runs.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(popScannerBinding.getRoot());

        initPopView(popScannerBinding);
    }


    private void requestAllAlarmData() {
        // The all tab clears the message state; with no chip selected the filter is reset to all
        // of the user's P2P devices, otherwise only the event types are replaced and other filter
        // fields stay.
        String alarmMsgType = alarmMsg();
        mMsgFilter.setMsgstate(null);
        showViewMap.clear();
        isAll = true;
        if ("".equals(alarmMsgType)) {
            mMsgFilter.reset();
            mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
            getP().queryAlarmMsgList(true, mMsgFilter, false);
        } else {
            requestSelectAlarmData(alarmMsgType);
        }
    }

    /**
     * Parses ids and skips empty pieces, e.g. "3,4,29,30" becomes [3, 4, 29, 30]; the ids come
     * from alarmTypeMap, which holds only digits and commas.
     */
    private void requestSelectAlarmData(String alarmMsgType) {
        String[] types = alarmMsgType.split(",");
        ArrayList<Integer> temp = new ArrayList<>();
        for (String type : types) {
            if (!type.isEmpty()) {
                temp.add(Integer.parseInt(type));
            }
        }
        mMsgFilter.setEventType(temp);
        // Only this path checks login; the no-category branches of the callers query without it.
        if (AppVariate.isLoginSuccess()) {
            getP().queryAlarmMsgList(true, mMsgFilter, false);
        }
    }

    private void requestUnreadAlarmData() {
        // Same as requestAllAlarmData but with message state 0 and isAll false, so later refreshes
        // stay on unread.
        String alarmMsgType = alarmMsg();
        mMsgFilter.setMsgstate(0);
        showViewMap.clear();
        isAll = false;
        if ("".equals(alarmMsgType)) {
            mMsgFilter.reset();
            mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
            getP().queryAlarmMsgList(true, mMsgFilter, false);
        } else {
            requestSelectAlarmData(alarmMsgType);
        }
    }

    private void selectRequest() {
        // Routes by which tab radio button is checked, keeping the current tab and chip selection.
        if (btAllAlarm.isChecked()) {
            requestAllAlarmData();
        } else {
            requestUnreadAlarmData();
        }
    }

    private void showPopup() {
        popupWindow.getContentView().measure(0, 0);//必须测量，否则会获取不到宽和高
        // Aligns the popup's right edge with the anchor's right edge, then moves it 90 px further
        // left; e.g. a 120 px anchor and 300 px content give x1 = -180 and x = -270.
        int x1 = ivAMore.getWidth() - popupWindow.getContentView().getMeasuredWidth();
        int x = x1 - 90;
        final Window window = requireActivity().getWindow();
        final WindowManager.LayoutParams lay = window.getAttributes();
        // Dims the whole activity window while the popup is open; the dismiss listener, set again
        // on every show, restores full alpha.
        lay.alpha = 0.5f;
        window.setAttributes(lay);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lay.alpha = 1f;
                window.setAttributes(lay);
            }
        });
        PopupWindowCompat.showAsDropDown(popupWindow, ivAMore, x, 0, Gravity.START);
    }

    private void stopRefresh() {
        LogUtil.e("stopRefresh");
        // Ends the pull-down state and saves the last refresh time to AppVariate, where
        // setListener reads it back with restoreLastRefreshTime.
        outRefreshView.clearOffset();
        outRefreshView.stopRefresh();
        AppVariate.alarmInfoLastRefreshTime = outRefreshView.getLastRefreshTime();
        // Load-more is stopped only while a pull-up load is running.
        if (outRefreshView.mPullLoading) {
            outRefreshView.stopLoadMore();
        }
    }

    private void updateCheckBoxStatus(View view, int position) {
        // Relies on each row's tag being the adapter's ViewHolder; the toggled state is mirrored
        // into the list's checked items and stateCheckedMap.
        AlarmInfoAdapter.ViewHolder holder = (AlarmInfoAdapter.ViewHolder) view.getTag();

        holder.selectDelete.toggle();
        lvAlarmInfo.setItemChecked(position, holder.selectDelete.isChecked());

        stateCheckedMap.put(position, holder.selectDelete.isChecked());
        // Checking adds the position and raises totalNumber by one, unchecking removes it and
        // lowers it by one, so the two stay in step.
        if (holder.selectDelete.isChecked()) {
            positionIds.add(String.valueOf(position));
            totalNumber = totalNumber + 1;
            handler.sendEmptyMessage(REFRESH_ITEM);
        } else {
            positionIds.remove(String.valueOf(position));
            totalNumber = totalNumber - 1;
            handler.sendEmptyMessage(REFRESH_ITEM);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 查询设备推送状态
     */
    public void getConfig() {
        // Reads the current push configuration and, on success, only logs its version and entry
        // count.
        QvOpenSDK.getInstance().getAlarmPushConfig(new LoadListener<AlarmPushResStateResp>() {
            @Override
            public void onResult(QvResult<AlarmPushResStateResp> result) {
                if (result.retSuccess()) {
                    AlarmPushResStateResp alarmPushRes = result.getResult();

                    AlarmSetPushConfig.TransData transData1 = alarmPushRes.getContent().getTransData();


                    LogUtil.e("shen", "===494=结果返回==" + transData1.getVersion());
                    LogUtil.e("shen", "===495=结果返回==" + transData1.getData().size());
                }
            }
        });
    }

    /**
     * 设置设备推送配置
     */
    public void setConfig() {
        Gson gson = QvGsonUtil.getInstance();
        // A fixed configuration: eight parent types, each selected, holding the six chip
        // categories plus parents 40 and 8; it is parsed into TransData, wrapped in
        // AlarmSetPushConfig and sent.
        String json = "{\n" +
                "  \"version\": \"1.0\",\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"40\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"40\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"2\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"2,51,52,64\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"10\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"10,11,12,13,54,55,56,57,58,59,60,61,65,66,67,68\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"14\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"14,15,24,26,27,28\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"3\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"3,4,29,30\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"31\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"31,32,33\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"25\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"25\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"alarmTypeParent\": \"8\",\n" +
                "      \"isSelect\": true,\n" +
                "      \"alarmTypeListChild\": \"8,9,41\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        AlarmSetPushConfig.TransData transData1 = gson.fromJson(json, AlarmSetPushConfig.TransData.class);


        AlarmSetPushConfig config = new AlarmSetPushConfig();

        config.setTransData(transData1);

        // Exceptions thrown by the send are caught and printed; the result code from the listener
        // is only logged.
        try {
            QvOpenSDK.getInstance().setAlarmPushConfig(config, new SimpleLoadListener() {
                @Override
                public void onResult(int i) {
                    LogUtil.e("shen", "====1215=" + i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public AlarmMsgFilter getmMsgFilter() {
        // Creates the filter on first use, so callers get a non-null filter even before initView
        // runs.
        if (mMsgFilter == null) {
            mMsgFilter = new AlarmMsgFilter();
        }
        return mMsgFilter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The popup is built first; the views then come from rootView, and configLogoutState needs
        // the login views and the filter row already found.
        deviceAlarmTypeMmKvManager = new DeviceAlarmTypeMmKvManager();
        initPopWindow();
        outRefreshView = rootView.findViewById(R.id.out_refreshview);
        lvAlarmInfo = rootView.findViewById(R.id.lv_alarm);
        ivAlarmSetting = rootView.findViewById(R.id.iv_alarm_setting);
        alarmMenu = rootView.findViewById(R.id.alarm_menu);
        tvEdit = rootView.findViewById(R.id.tv_edit);
        tvAllRead = rootView.findViewById(R.id.tv_all_read);
        tvSetting = rootView.findViewById(R.id.tv_setting);
        ivSearch = rootView.findViewById(R.id.iv_search);
        ivFilter = rootView.findViewById(R.id.iv_alarm_filter);
        rlDeleteView = rootView.findViewById(R.id.rl_delete_view);
        rlDeleteEdit = rootView.findViewById(R.id.rl_delete_edit);
        ivNumber = rootView.findViewById(R.id.iv_number);
        delete = rootView.findViewById(R.id.delete);
        tvMakeAsRead = rootView.findViewById(R.id.tv_make_as_read);

        btAllAlarm = rootView.findViewById(R.id.bt_all_alarm);
        btUnreadAlarm = rootView.findViewById(R.id.bt_unread_alarm);

        selectAll = rootView.findViewById(R.id.tv_select_all);
        editCancel = rootView.findViewById(R.id.edit_cancel);
        loginRegister = rootView.findViewById(R.id.login_register);

        noLogin = rootView.findViewById(R.id.cl_login_no);
        toLogin = rootView.findViewById(R.id.to_login);
        filterCriteria = rootView.findViewById(R.id.filter_criteria);

        lvAlarmInfo.setDivider(null);
        configLogoutState();

        setTitlebar(getString(R.string.alarmmanager_menu));
        mTitlebar.getLeftImageButton().setVisibility(View.GONE);
        // The title bar's right button is the popup's anchor, and showPopup uses its width.
        ivAMore = mTitlebar.getRightImageButton();
        setTitlebarRightBtn(R.drawable.alarm_select_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        mMode = Mode.Normal;

        // Replaces any filter set earlier through getmMsgFilter or setmMsgFilter.
        mMsgFilter = new AlarmMsgFilter();
        initAlarmDetectionAdapter();
    }

    @Override
    public void jumpToPlaybackView(AlarmInfo mAlarmInfo) {
        // The flag is set before the checks, so it stays set even when this returns early.
        AppVariate.isAlarmToPlayBack = true;
        if (mAlarmInfo == null) {
            return;
        }
        if (mainService == null) {
            return;
        }
        String devId = mAlarmInfo.getDevId();
        Device device = DeviceManager.getDevice(devId);
        if (device == null) {
            showMessage(R.string.sdk_device_no_exist);
            return;
        }
        // The channel comes from devId and chNum; a missing channel on a sub-share device is
        // reported as a permission error.
        SubChannel subChannel = DeviceManager.getSubChannel(devId, mAlarmInfo.getChNum());
        if (subChannel == null) {
            if (device.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                showMessage(R.string.sdk_device_no_exist);
            }
            return;
        }
        // Channels whose isFishEyeEnable is false return here with no message.
        if (!subChannel.isFishEyeEnable) {
            return;
        }
        if (!subChannel.getSubDevicePermissionInfo().allowPlayback()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        List<ChannelCard> channelCards = new ArrayList<>(1);
        channelCards.add(new ChannelCard(subChannel));
        // Playback opens at the alarm's time for this single channel, and the flag is set only
        // when mainService reports that it switched.
        if (mainService.switchPlaybackFragment(channelCards, null, mAlarmInfo.getTime())) {
            AppVariate.isFromAlarmOrDeviceFrg = true;
        }
    }

    @Override
    public void jumpToPreviewView(AlarmInfo mAlarmInfo) {
        // Checks run in the same order as playback, except a missing channel on an ordinary device
        // reports a channel error and there is no fisheye gate.
        AppVariate.isAlarmToPreview = true;
        if (mAlarmInfo == null) {
            return;
        }
        if (mainService == null) {
            return;
        }
        String devId = mAlarmInfo.getDevId();
        Device device = DeviceManager.getDevice(devId);
        if (device == null) {
            showMessage(R.string.sdk_device_no_exist);
            return;
        }
        SubChannel subChannel = DeviceManager.getSubChannel(devId, mAlarmInfo.getChNum());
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
        List<ChannelCard> channelCards = new ArrayList<>(1);
        // Fisheye devices send a card for every channel of the device whose isFishEyeEnable is
        // set, not only the alarmed channel.
        if (device.isFishDevice()) {
            AppVariate.isFromAlarmOrDeviceFrgFish = true;
            // 鱼眼设备，需要将全部通道添加
            List<SubChannel> channelList = device.getSubChannelList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                channelList.forEach((Consumer<SubChannel>) channel -> {
                    if (channel.isFishEyeEnable) {
                        channelCards.add(new ChannelCard(channel));
                    }
                });
            }
        } else {
            AppVariate.isFromAlarmOrDeviceFrgFish = false;
            channelCards.add(new ChannelCard(subChannel));
        }
        if (mainService.switchPreviewFragment(channelCards)) {
            AppVariate.isFromAlarmOrDeviceFrg = true;
        }
    }

    @Override
    public void jumpToSelectAlarmMsgFilterView() {
        // The current filter goes over as JSON in single-choice mode, and the result comes back in
        // onActivityResult under REQUEST_CODE_MSG_FILTER.
        Intent intent = new Intent(getActivity(), SelectAlarmMsgFilterActivity.class);
        intent.putExtra("choiceMode", ChoiceMode.SINGLE);
        intent.putExtra("isFromAlarm", true);
        intent.putExtra("alarmMsgFilter", QvGsonUtil.getInstance().toJson(mMsgFilter));
        startActivityForResult(intent, REQUEST_CODE_MSG_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MSG_FILTER
                && resultCode == Activity.RESULT_OK) {
            // Runs only for the filter request with RESULT_OK and data; it starts the refresh
            // animation, adopts the returned filter without a state filter, and queries the first
            // page when logged in.
            if (data != null) {
                noStop = true;
                outRefreshView.startRefresh(false);
                mMsgFilter = QvGsonUtil.getInstance().fromJson(data.getStringExtra("alarmMsgFilter"), AlarmMsgFilter.class);
                mMsgFilter.setMsgstate(null);
                if (AppVariate.isLoginSuccess()) {
                    getP().queryAlarmMsgList(true, mMsgFilter, true);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view identity and every matched branch returns; alarmMenu, the two
        // setting views and tvAllRead also close the menu and reset select.
        if (view == alarmMenu) {
            alarmMenu.setVisibility(View.GONE);
            select = 0;
            return;
        }
        if (view == loginRegister) {
            ARouter.getInstance().build("/account/login").navigation(mContext);
            return;
        }
        // 告警设置
        if (view == ivAlarmSetting) {
            alarmMenu.setVisibility(View.GONE);
            select = 0;
            // Unlike tvSetting, this opens the setting screen without the device uid, from-manager
            // or module extras.
            Intent intent = new Intent(getActivity(), SelectAlarmSettingChannelActivity.class);
            startActivity(intent);
            return;
        }
        // 标为全部已读
        if (view == tvAllRead) {
            alarmMenu.setVisibility(View.GONE);
            select = 0;
            if (mAlarmInfoList != null) {
                List devList = Collections.singletonList("0");
                // Same mark-all-read flow as the popup: one "0" entry, and only a 0 result resets
                // the filter, shows a toast and reloads.
                QvOpenSDK.getInstance().setAlarmReadList(devList, msg -> {
                    if (msg == 0) {
                        mMsgFilter.reset();
                        mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
                        mMsgFilter.setMsgstate(null);
                        ToastUtils.showL(R.string.key_measage_read_already_all);
                        getP().queryAlarmMsgList(true, mMsgFilter, false);
                    }
                });
            }
            return;
        }
        //编辑
        if (view == tvEdit) {
            showEditMode();
            mainService.showMenu(false);
            return;
        }
        // 筛选
        if (view == ivFilter) {
            jumpToSelectAlarmMsgFilterView();
            return;
        }
        // 推送设置
        if (view == tvSetting) {
            alarmMenu.setVisibility(View.GONE);
            select = 0;
            Intent intent = new Intent(getActivity(), SelectAlarmSettingChannelActivity.class);
            intent.putExtra("intent_device_uid", "");
            intent.putExtra("from_device_manager", 0);
            intent.putExtra("device_alarm_setting_module", true);
            startActivity(intent);
            return;
        }
        //取消
        if (view == editCancel) {
            hideSelectDeleteView();
            mainService.showMenu(true);
            return;
        }
        //全选
        if (view == selectAll) {
            // A second tap clears the whole selection; the first tap checks every loaded row.
            if (isAllSelected) {
                // 解除全选
                isAllSelected = false;
                positionIds.clear();
                stateCheckedMap.clear();
                positionIds.clear();
                totalNumber = 0;
                handler.sendEmptyMessage(REFRESH_ALL);
                mAdapter.notifyDataSetChanged();
            } else {
                // 全选
                isAllSelected = true;
                positionIds.clear();
                // Marks every loaded position; e.g. 12 alarms give positions "0" to "11",
                // totalNumber 12, and the delete label formatted with 12.
                for (int i = 0; i < mAlarmInfoList.size(); i++) {
                    stateCheckedMap.put(i, true);
                    positionIds.add(String.valueOf(i));
                }
                totalNumber = positionIds.size();
                // REFRESH_ALL is sent from a new thread, and the handler still runs it on its own
                // looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(REFRESH_ALL);
                    }
                }).start();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // 筛选
        if (view == ivSearch) {
            jumpToSelectAlarmMsgFilterView();
            return;
        }
        // 标为已读（未读）
        if (view == tvMakeAsRead) {
            // With rows checked, each checked position is marked read through the presenter, and
            // edit mode stays on; with none checked it marks everything read like tvAllRead,
            // without the toast.
            if (totalNumber > 0) {
                for (String id : positionIds) {
                    getP().setReadMessage(Integer.parseInt(id));
                }
                return;
            } else {
                if (mAlarmInfoList != null) {
                    List devList = Collections.singletonList("0");
                    QvOpenSDK.getInstance().setAlarmReadList(devList, msg -> {
                        if (msg == 0) {
                            mMsgFilter.reset();
                            mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
                            mMsgFilter.setMsgstate(null);
                            getP().queryAlarmMsgList(true, mMsgFilter, false);
                        }
                    });
                }
            }
            return;
        }
        // 删除(全部删除)
        if (view == delete) {
            if (totalNumber > 0) {
                MyDialog2 myDialog2 = new MyDialog2(mContext);
                myDialog2.setMessage(R.string.resure_delete);
                myDialog2.setPositiveClickListener(R.string.ok, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                        // The delete loop must run before hideSelectDeleteView, which clears
                        // positionIds and totalNumber.
                        for (String id : positionIds) {
                            getP().deleteAlarmMsg(Integer.parseInt(id));
                        }
                        hideSelectDeleteView();
                        mainService.showMenu(true);
                    }
                });
                myDialog2.setNegativeClickListener(R.string.cancel, new MyDialog2.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                    }
                });
                myDialog2.show();
            } else {
                MyDialog2 myDialog2 = new MyDialog2(mContext);
                myDialog2.setMessage(R.string.resure_delete_all);
                myDialog2.setPositiveClickListener(R.string.ok, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                        // Delete-all is sent only when the loaded list has alarms.
                        if (!mAlarmInfoList.isEmpty()) {
                            getP().deleteAllAlarmMsg();
                        }
                    }
                });
                myDialog2.setNegativeClickListener(R.string.cancel, new MyDialog2.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                    }
                });
                myDialog2.show();
            }
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending label messages so handleMessage cannot touch the edit-bar views after they
        // are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment calls its own onPause and onResume when hidden or shown, since hiding does
        // not move it through those callbacks.
        if (hidden) {
            onPause();
        } else {
            // On showing, the filter goes back to all of the user's P2P devices with no state
            // filter, the refresh animation starts, and the current tab is re-queried when logged
            // in; onResume then leaves edit mode.
            mMsgFilter.reset();
            mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
            outRefreshView.startRefresh(false);
            mMsgFilter.setMsgstate(null);
            if (AppVariate.isLoginSuccess()) {
                selectRequest();
            }
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume leaves edit mode and re-checks login, which needs mAdapter from
        // setListener.
        hideSelectDeleteView();
        configLogoutState();
        showViewMap.clear();
        // Orientation is left unchanged in pad mode or when the fragment has no activity.
        if (getActivity() != null && !AppVariate.isPadMode) {
            if (AppVariate.isInPreviewOrPlaybackModule) {
                // 在预览或回放模块中时，方向不做限制
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {// 手机竖屏查看
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setAlarmMsgList(List<AlarmInfo> alarmInfoList) {
        // Stores the list that select-all and delete-all read, and switches between the
        // empty-state view and the list.
        this.mAlarmInfoList = alarmInfoList;
        if (alarmInfoList.size() > 0) {
            binding.rlNoMessageView.getRoot().setVisibility(View.GONE);
            binding.lvAlarm.setVisibility(View.VISIBLE);
        } else {
            binding.rlNoMessageView.getRoot().setVisibility(View.VISIBLE);
            binding.lvAlarm.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListViewLoadMoreEnable(boolean enable) {
        // Disabling pull-up loading also shows a no-more-data message.
        outRefreshView.setPullLoadEnable(enable);
        if (!enable)
            showMessage(R.string.general_no_more_data);
    }

    @Override
    public void setListener() {
        // The adapter shares stateCheckedMap and showViewMap by reference, so changes made here
        // appear on its next notifyDataSetChanged.
        mAdapter = new AlarmInfoAdapter(getActivity(), mAlarmInfoList, mMode, stateCheckedMap, showViewMap);
        mAdapter.setOnItemSelectorListener(new AlarmInfoAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemSelected(int position, String clickType, AlarmInfo mAlarmInfo) {
                // Marks the row read by position and flips its expanded state;
                // SparseBooleanArray.get returns false for a position never stored.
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
            public void onItemSelectedPreview(AlarmInfo data) {
                jumpToPreviewView(data);
            }
        });

        mAdapter.setItemSelectPlaybackListener(new AlarmInfoAdapter.OnItemPlaybackClickListener() {
            @Override
            public void onItemSelectedPlayback(AlarmInfo data) {
                jumpToPlaybackView(data);
            }
        });

        lvAlarmInfo.setAdapter(mAdapter);

        lvAlarmInfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // A long press asks to confirm, then deletes that one position; returning true
                // consumes the press so the item click does not also fire.
                MyDialog2 myDialog2 = new MyDialog2(mContext);
                myDialog2.setMessage(R.string.resure_delete);
                myDialog2.setPositiveClickListener(R.string.ok, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                        getP().deleteAlarmMsg(position);
                    }
                });
                myDialog2.setNegativeClickListener(R.string.cancel, new MyDialog2.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                    }
                });
                myDialog2.show();
                return true;
            }
        });

        lvAlarmInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles the row's checkbox; otherwise it marks the row read
                // and flips its expansion, as the adapter's selector does.
                if (isShowCheckBox) {   //显示多选框
                    updateCheckBoxStatus(view, position);
                } else {
                    getP().setReadMessage(position);
                    if (showViewMap.get(position)) {
                        showViewMap.put(position, false);
                    } else {
                        showViewMap.put(position, true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        lvAlarmInfo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mTotalItemCount = totalItemCount;
            }
        });

        // Both tabs first leave edit mode when ilFilter's absence shows it is on, then query with
        // the new tab's message state.
        btAllAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivFilter.getVisibility() == View.GONE) {
                    hideSelectDeleteView();
                    mainService.showMenu(true);
                }
                requestAllAlarmData();
            }
        });

        btUnreadAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivFilter.getVisibility() == View.GONE) {
                    hideSelectDeleteView();
                    mainService.showMenu(true);
                }
                requestUnreadAlarmData();
            }
        });
        // Pull-up loading starts off; showAlarmMsgListView turns it on once a first page with at
        // least 15 alarms arrives.
        outRefreshView.setPullLoadEnable(false);
        outRefreshView.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime);
        outRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the current tab with the current chips for all of the user's
                // P2P devices, then leaves edit mode.
                mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
                if (isAll) {
                    mMsgFilter.setMsgstate(null);
                } else {
                    mMsgFilter.setMsgstate(0);
                }
                showViewMap.clear();
                if (AppVariate.isLoginSuccess()) {
                    selectRequest();
                }
                hideSelectDeleteView();
                mainService.showMenu(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the filter and sets only the message state from isAll, passing
                // false as the first argument where first-page queries pass true.
                if (isAll) {
                    mMsgFilter.setMsgstate(null);
                } else {
                    mMsgFilter.setMsgstate(0);
                }
                getP().queryAlarmMsgList(false, mMsgFilter, true);
            }

        });

        outRefreshView.setOnTopRefreshTime(new OnTopRefreshTime() {
            @Override
            public boolean isTop() {
                // Pull-down starts only when the first row is visible, and pull-up only when the
                // last row is; e.g. with 30 rows the last visible position must be 29.
                return lvAlarmInfo.getFirstVisiblePosition() == 0;
            }
        });
        outRefreshView.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
            @Override
            public boolean isBottom() {
                return lvAlarmInfo.getLastVisiblePosition() == (mTotalItemCount - 1);
            }
        });
        outRefreshView.setAutoRefresh(true);

        // These views are routed to onClick, which tells them apart by identity.
        delete.setOnClickListener(this);
        ivAlarmSetting.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        tvMakeAsRead.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvAllRead.setOnClickListener(this);
        editCancel.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        rlDeleteEdit.setOnClickListener(this);
        alarmMenu.setOnClickListener(this);
        loginRegister.setOnClickListener(this);
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
        // Normal mode clears the adapter's data and restores the setting and search buttons; any
        // other mode enters edit mode. Either way the adapter is told the new mode, so mAdapter
        // must exist.
        if (mMode == Mode.Normal) {
            mAdapter.clear();
            showNormalMode();
        } else showEditMode();
        mAdapter.setMode(mMode);
    }

    public void setmMsgFilter(AlarmMsgFilter mMsgFilter) {
        // Takes effect for the next query, but initView replaces it if it runs later.
        this.mMsgFilter = mMsgFilter;
    }

    @Override
    public void showAlarmMsgDetailDialog(String chNum, final AlarmInfo mAlarmInfo) {
        // The layout is inflated with no parent, so the dialog's size comes from the window
        // attributes set below.
        LinearLayout loginDialogLayout = (LinearLayout) getInflater().inflate(R.layout.alarm_info_select_type_dialog, null);
        initDialogView(loginDialogLayout, chNum, mAlarmInfo);
        // alertDialog must be set before the dialog shows, because the buttons wired in
        // initDialogView dismiss it.
        alertDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);

        alertDialog.setContentView(loginDialogLayout);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Three quarters of the screen width by a third of its height; e.g. a 1080 x 2340 screen
        // gives 810 x 780.
        layoutParams.width = AppVariate.getScreenWidth() * 3 / 4;
        layoutParams.height = AppVariate.getScreenHeight() / 3;

        window.setAttributes(layoutParams);

        alertDialog.show();
    }

    @Override
    public void showAlarmMsgListView(int identifier, List<AlarmInfo> alarmInfoList) {
        // No network or an empty list shows the empty view and a no-data message, but the adapter
        // still receives the list.
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance()) || alarmInfoList.size() < 1) {
            showMessage(R.string.nodataerro);
            binding.rlNoMessageView.getRoot().setVisibility(View.VISIBLE);
            binding.lvAlarm.setVisibility(View.GONE);
        } else {
            binding.rlNoMessageView.getRoot().setVisibility(View.GONE);
            binding.lvAlarm.setVisibility(View.VISIBLE);
        }
        mAdapter.setData(alarmInfoList);
        // Identifier 1 stops the refresh, allows load-more only when at least 15 alarms arrived
        // (14 leaves it off, 15 turns it on) and posts AlarmPushEvent(false); identifier 2 only
        // stops the refresh; any other value leaves the indicators running.
        switch (identifier) {
            case 1:
                stopRefresh();
                outRefreshView.setPullLoadEnable(alarmInfoList.size() < 15 ? false : true);
                EventBus.getDefault().post(new AlarmPushEvent(false));
                break;
            case 2:
                stopRefresh();
                break;
        }
    }

    public void showEditMode() {
        // Hides the filter, search, setting and menu views, and shows checkboxes and both edit
        // bars; isShowCheckBox makes row taps toggle checkboxes instead of expanding rows.
        ivFilter.setVisibility(View.GONE);
        ivAlarmSetting.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        alarmMenu.setVisibility(View.GONE);
        select = 0;
        mAdapter.setShowCheckBox(true);
        mAdapter.notifyDataSetChanged();
        rlDeleteView.setVisibility(View.VISIBLE);
        rlDeleteEdit.setVisibility(View.VISIBLE);
        isShowCheckBox = true;
        // Expanded rows are closed so checkboxes are the only per-row state while editing.
        showViewMap.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void showNormalMode() {
        // Restores only the setting and search buttons; the filter button is restored by
        // hideSelectDeleteView.
        ivAlarmSetting.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public AlarmMsgListPresenter createPresenter() {
        // Each presenter gets a new model and this fragment as its view.
        return new AlarmMsgListPresenter(new AlarmMsgListModel(), this);
    }

    @Override
    protected AlarmFragmentAlarmMsgListBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Inflated without attaching, since the container adds the root view itself.
        return AlarmFragmentAlarmMsgListBinding.inflate(inflater, container, false);
    }

}
