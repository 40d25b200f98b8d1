/*
 * Shows a list of alarm event types, grouped into categories, that the user can tick to subscribe
 * to, and returns the ticked type codes to the caller. It runs in one of two modes: device mode,
 * when the "dev_uId" extra resolves to a known device, or message mode otherwise. initView reads
 * the extras and builds the empty per-category lists. processLogic asks the presenter for events,
 * and the presenter hands them back through showAlarmEventListView, which sorts them into
 * categories for the adapter. The save button collects every subscribed type into an integer list
 * and passes it back through setResult, together with the presenter's all-selected flag.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivityAlarmTypeBinding;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.ui.adapter.AlarmTypeAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmTypeContract;
import com.taltalia.eye.alarm.ui.model.AlarmTypeModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmTypePresenter;
import com.taltalia.eye.alarm.util.AlarmTypeUtil;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public class AlarmTypeActivity extends TitlebarBaseActivity<AlarmActivityAlarmTypeBinding, AlarmTypePresenter>
        implements AlarmTypeContract.View {
    /**
     * Device uid from the "dev_uId" extra; when it is empty or absent, no device is looked up and
     * the screen runs in message mode.
     */
    private String mDevUid;
    /**
     * Maps a category key (a localized resource string) to that category's event list. It is never
     * cleared, so a category filled by one showAlarmEventListView call still appears after later
     * calls.
     */
    private HashMap<String, List<AlarmEvent>> alarmMap = new HashMap<>();
    private AlarmTypeAdapter alarmTypeAdapter;
    /**
     * Ordered (category, events) pairs that the adapter displays. assortAlarmEvent clears and
     * refills this same list object, which is passed to the adapter at creation and again through
     * setData.
     */
    private List<Pair<String, List<AlarmEvent>>> pairAlarmList;
    /**
     * Maps an event type code to its category key; it is filled from AlarmTypeUtil in initData,
     * and event types it lacks are dropped.
     */
    private HashMap<Integer, String> detectionMap;
    /**
     * Each per-category list is created once in initData and is the same object stored in alarmMap
     * under its key.
     */
    private List<AlarmEvent> motionDetectionList;
    private List<AlarmEvent> perimeterProtectionList;
    private List<AlarmEvent> behavioralAnalysisList;
    private List<AlarmEvent> videoDiagnosisList;
    private List<AlarmEvent> audioDetectionList;
    private List<AlarmEvent> targetSnapshotList;
    private List<AlarmEvent> systemInputAlarmList;
    private List<AlarmEvent> systemAlarmList;

    /**
     * On entry this holds the previous selection from the "intent_list" extra (null when the extra
     * is absent), which is passed to the queries. On save it is replaced by the newly selected
     * type codes.
     */
    private ArrayList<Integer> result;
    private Device device;
    /**
     * True only for a device that is an HsCloud device or reports alarm-in support; it decides
     * whether the alarm-input and system categories are shown in device mode.
     */
    private boolean isAlarmInput;

    @Override
    protected AlarmActivityAlarmTypeBinding getViewBinding() {
        return AlarmActivityAlarmTypeBinding.inflate(getInflater());
    }

    /**
     * Adds the alarm-input category (channel_type4) only when assortAlarmEvent has stored events
     * under that key.
     */
    private void addAlarmInputData() {
        if (alarmMap.get(getString(R.string.channel_type4)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.channel_type4), alarmMap.get(getString(R.string.channel_type4))));
        }
    }

    /**
     * Appends the six channel categories in a fixed order, whatever order the events arrived in,
     * and skips any category without stored events.
     */
    private void addOtherChannelData() {
        if (alarmMap.get(getString(R.string.key_alarm_type_motion_detection)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.key_alarm_type_motion_detection), alarmMap.get(getString(R.string.key_alarm_type_motion_detection))));
        }
        if (alarmMap.get(getString(R.string.key_alarm_type_perimeter_protection)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.key_alarm_type_perimeter_protection), alarmMap.get(getString(R.string.key_alarm_type_perimeter_protection))));
        }
        if (alarmMap.get(getString(R.string.key_alarm_type_behavioral_analysis)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.key_alarm_type_behavioral_analysis), alarmMap.get(getString(R.string.key_alarm_type_behavioral_analysis))));
        }
        if (alarmMap.get(getString(R.string.key_alarm_type_video_diagnosis)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.key_alarm_type_video_diagnosis), alarmMap.get(getString(R.string.key_alarm_type_video_diagnosis))));
        }
        if (alarmMap.get(getString(R.string.key_alarm_type_audio_detection)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.key_alarm_type_audio_detection), alarmMap.get(getString(R.string.key_alarm_type_audio_detection))));
        }
        if (alarmMap.get(getString(R.string.key_alarm_type_target_snapshot)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.key_alarm_type_target_snapshot), alarmMap.get(getString(R.string.key_alarm_type_target_snapshot))));
        }
    }

    /**
     * Adds the system-alarm category last, and only when it has stored events.
     */
    private void addSystemAlarmData() {
        if (alarmMap.get(getString(R.string.channel_system_alarm)) != null) {
            pairAlarmList.add(new Pair<>(getString(R.string.channel_system_alarm), alarmMap.get(getString(R.string.channel_system_alarm))));
        }
    }

    /**
     * Sorts events into their category lists, then rebuilds pairAlarmList. For example, events
     * whose types map to audio detection and then to motion detection give two pairs, ordered
     * motion first and audio second, because order comes from the add* calls.
     */
    private void assortAlarmEvent(List<AlarmEvent> mList) {
        // Clearing first stops repeated calls from appending duplicate pairs; the category lists
        // and alarmMap are kept.
        pairAlarmList.clear();
        for (int i = 0; i < mList.size(); i++) {
            AlarmEvent mAlarmEvent = mList.get(i);
            String key;
            String mEventName = mAlarmEvent.getEventName();
            key = detectionMap.get(mAlarmEvent.getEventType());
            // Event types with no category in detectionMap are not shown and so can never be
            // selected.
            if (key == null) {
                continue;
            }
            if (key.equals(getString(R.string.key_alarm_type_motion_detection))) {
                // An event with subscribe state 1 is marked expanded; this step only sets expand
                // to true and never collapses an event.
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }
                // An earlier entry with the same event name is removed, so the newly delivered
                // event object takes its place at the end of the list.
                for (int j = 0; j < motionDetectionList.size(); j++) {
                    String eventName = motionDetectionList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            motionDetectionList.remove(j);
                        }
                    }
                }

                motionDetectionList.add(mAlarmEvent);
                // Re-puts the same list object, which keeps the map entry and the field pointing
                // at one list.
                alarmMap.put(key, motionDetectionList);
            } else if (key.equals(getString(R.string.key_alarm_type_perimeter_protection))) {
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }
                for (int j = 0; j < perimeterProtectionList.size(); j++) {
                    String eventName = perimeterProtectionList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            perimeterProtectionList.remove(j);
                        }
                    }
                }

                perimeterProtectionList.add(mAlarmEvent);
                alarmMap.put(key, perimeterProtectionList);
            } else if (key.equals(getString(R.string.key_alarm_type_behavioral_analysis))) {
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }
                for (int j = 0; j < behavioralAnalysisList.size(); j++) {
                    String eventName = behavioralAnalysisList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            behavioralAnalysisList.remove(j);
                        }
                    }
                }

                behavioralAnalysisList.add(mAlarmEvent);
                alarmMap.put(key, behavioralAnalysisList);
            } else if (key.equals(getString(R.string.key_alarm_type_video_diagnosis))) {
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }
                for (int j = 0; j < videoDiagnosisList.size(); j++) {
                    String eventName = videoDiagnosisList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            videoDiagnosisList.remove(j);
                        }
                    }
                }

                videoDiagnosisList.add(mAlarmEvent);
                alarmMap.put(key, videoDiagnosisList);
            } else if (key.equals(getString(R.string.key_alarm_type_audio_detection))) {
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }
                for (int j = 0; j < audioDetectionList.size(); j++) {
                    String eventName = audioDetectionList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            audioDetectionList.remove(j);
                        }
                    }
                }

                audioDetectionList.add(mAlarmEvent);
                alarmMap.put(key, audioDetectionList);
            } else if (key.equals(getString(R.string.key_alarm_type_target_snapshot))) {
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }
                for (int j = 0; j < targetSnapshotList.size(); j++) {
                    String eventName = targetSnapshotList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            targetSnapshotList.remove(j);
                        }
                    }
                }

                targetSnapshotList.add(mAlarmEvent);
                alarmMap.put(key, targetSnapshotList);
            } else if (key.equals(getString(R.string.channel_type4))) {
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }

                for (int j = 0; j < systemInputAlarmList.size(); j++) {
                    String eventName = systemInputAlarmList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            systemInputAlarmList.remove(j);
                        }
                    }
                }

                systemInputAlarmList.add(mAlarmEvent);
                alarmMap.put(key, systemInputAlarmList);
            } else if (key.equals(getString(R.string.channel_system_alarm))) {
                if (mAlarmEvent.getSubscribeState() == 1 && !mAlarmEvent.isExpand()) {
                    mAlarmEvent.setExpand(true);
                }
                for (int j = 0; j < systemAlarmList.size(); j++) {
                    String eventName = systemAlarmList.get(j).getEventName();
                    if (eventName != null) {
                        if (mEventName.equals(eventName)) {
                            systemAlarmList.remove(j);
                        }
                    }
                }

                systemAlarmList.add(mAlarmEvent);
                alarmMap.put(key, systemAlarmList);
            }
        }
        // A device without alarm input shows only the six channel categories. A device with alarm
        // input, and message mode, show alarm input first, then the six channel categories, then
        // system alarms.
        if (device != null) {//设备类型
            if (isAlarmInput) {//是否存在报警输入
                addAlarmInputData();
                addOtherChannelData();
                addSystemAlarmData();
            } else {
                addOtherChannelData();
            }

        } else {//消息类型
            addAlarmInputData();
            addOtherChannelData();
            addSystemAlarmData();
        }
    }

    /**
     * Reads the launch extras and resolves the device; with no extras at all, the activity is
     * finished.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        mDevUid = intent.getStringExtra("dev_uId");
        result = intent.getIntegerArrayListExtra("intent_list");
        if (!TextUtils.isEmpty(mDevUid)) {
            device = DeviceManager.getDevice(mDevUid);
            if (device != null) {
                // Either condition enables the alarm-input and system categories in
                // assortAlarmEvent.
                if (device.isHsCloudDevice() || device.getDeviceAbility().isSupportAlarmIn()) {//是否存在报警输入
                    isAlarmInput = true;
                }
            }

        }
    }

    /**
     * Must run before the first showAlarmEventListView, because assortAlarmEvent writes into these
     * lists and into pairAlarmList.
     */
    private void initData() {
        detectionMap = new HashMap<>(10);
        motionDetectionList = new ArrayList<>();
        pairAlarmList = new ArrayList<>(10);
        // The map from AlarmTypeUtil replaces the empty one created above.
        detectionMap = AlarmTypeUtil.getDetectionMap(this);
        perimeterProtectionList = new ArrayList<>();
        behavioralAnalysisList = new ArrayList<>();
        videoDiagnosisList = new ArrayList<>();
        audioDetectionList = new ArrayList<>();
        targetSnapshotList = new ArrayList<>();
        systemInputAlarmList = new ArrayList<>();
        systemAlarmList = new ArrayList<>();
    }

    @Override
    public AlarmTypePresenter createPresenter() {
        // The presenter receives a fresh model and this activity as its view.
        return new AlarmTypePresenter(new AlarmTypeModel(), this);
    }

    /**
     * This screen shows no time picker; this contract callback and the time and filter callbacks
     * below have empty bodies here.
     */
    @Override
    public void initTimePicker() {
    }

    @Override
    public void initAlarmEventAdapter(final List<AlarmEvent> mAlarmEvent) {
        // Built over pairAlarmList, so the adapter shows the pairs just sorted by
        // assortAlarmEvent.
        alarmTypeAdapter = new AlarmTypeAdapter(pairAlarmList);
        binding.rvView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvView.setAdapter(alarmTypeAdapter);
        // After each item click, the presenter re-checks whether all types are selected, which can
        // update the all-select checkbox.
        alarmTypeAdapter.setOnItemClickListener(() -> getP().updateAllSelectPic());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras must be read first, because the title below depends on whether a device was
        // resolved.
        getIntentData();
        initData();
        if (device != null) {
            setTitlebar(device.getDeviceName());
        } else {
            setTitlebar(getString(R.string.alarm_type));
        }
        // The save button builds the result list from the current subscription state of every
        // shown event.
        setTitlebarRightBtn(R.drawable.publico_selector_save, v -> {
            // A new list is built, so previously selected types that are no longer ticked, or are
            // no longer shown, are left out.
            result = new ArrayList<>();
            for (int i = 0; i < pairAlarmList.size(); i++) {
                List<AlarmEvent> mAlarmEvent = pairAlarmList.get(i).getSecond();
                for (AlarmEvent alarmEvent : mAlarmEvent) {
                    // Only ticked events contribute their type codes.
                    if (alarmEvent.isSubscribe()) {
                        result.add(alarmEvent.getEventType());
                        // some event types also select their related sub-types
                        if (alarmEvent.getEventType() == 2) {
                            result.add(51);
                            result.add(52);
                            result.add(64);
                        }

                        if (alarmEvent.getEventType() == 10) {
                            result.add(54);
                            result.add(55);
                            result.add(65);
                        }

                        if (alarmEvent.getEventType() == 11) {
                            result.add(56);
                            result.add(57);
                            result.add(66);
                        }

                        if (alarmEvent.getEventType() == 12) {
                            result.add(58);
                            result.add(59);
                            result.add(67);
                        }

                        if (alarmEvent.getEventType() == 13) {
                            result.add(60);
                            result.add(61);
                            result.add(68);
                        }
                    }
                }
            }
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("intent_list", result);
            // The caller also learns whether every type was selected, as reported by the
            // presenter.
            intent.putExtra("IS_ALL_SELECT",getP().isAllAlarmTypeSelect());
            // RESULT_OK is returned together with the list; the activity then closes.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void processLogic() {
        // Device mode queries that device's events with the previous selection; message mode
        // queries every type when there is no previous selection, and otherwise queries the saved
        // list.
        if (device != null) {
            getP().queryAlarmEventList(device, result);
        } else {
            if (result == null || result.isEmpty())
                getP().queryAllAlarmEventList();
            else
                getP().querySaveAlarmEventList(result);
        }
    }

    @Override
    public void setListener() {
        // Ticking or unticking all-select is forwarded to the presenter, which applies it to every
        // type.
        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) -> getP().switchAllSelectAlarmTypeState(isChecked));
    }


    @Override
    public void showAlarmEventListView(List<AlarmEvent> mAlarmEvent) {
        // Events are sorted before the adapter is created or updated, so the adapter always
        // receives the rebuilt pairAlarmList.
        assortAlarmEvent(mAlarmEvent);
        // The first result creates the adapter; later results only push the refilled list through
        // setData.
        if (alarmTypeAdapter == null) {
            initAlarmEventAdapter(mAlarmEvent);
        } else {
            alarmTypeAdapter.setData(pairAlarmList);
        }
    }

    @Override
    public void showAllSelectAlarmTypeView(boolean isAllSelect) {
        // The listener is detached so that setChecked does not call switchAllSelectAlarmTypeState
        // back into the presenter. The same listener is then reattached.
        binding.alarmCbTypeAll.setOnCheckedChangeListener(null);
        binding.alarmCbTypeAll.setChecked(isAllSelect);
        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) -> getP().switchAllSelectAlarmTypeState(isChecked));
    }

    /**
     * No time dialog on this screen, so this callback and the view callbacks below have empty
     * bodies.
     */
    @Override
    public void showSelectTimeDialog(Date date) {
    }

    @Override
    public void showEndTimeView(Date date) {
    }

    @Override
    public void showMsgFilterParamView(AlarmMsgFilter alarmMsgFilter) {
    }

    @Override
    public void showStartTimeView(Date date) {
    }
}
