/*
 * Screen that shows and edits alarm push settings for one channel card, with an
 * AlarmSettingDetailPresenter doing the queries and updates. initView reads the intent's channel
 * card and device, then builds the group lists and the event-type-to-label map; which ones it
 * builds depends on isAlarmInput. processLogic resolves the SubChannel and channel number from
 * that state and asks the presenter for push state and the event list. The presenter's callback,
 * showAlarmEventListView, sorts the events into labelled groups held in alarmMap and turns them
 * into pairAlarmList for AlarmTypeAdapter. The isFromUser flag and listener detaching keep
 * checkbox changes made by code from being sent back to the presenter.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivityAlarmSettingDetailBinding;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.adapter.AlarmTypeAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.alarm.ui.model.AlarmSettingDetailModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmSettingDetailPresenter;
import com.taltalia.eye.alarm.util.AlarmTypeUtil;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public class AlarmSettingDetailActivity extends TitlebarBaseActivity<AlarmActivityAlarmSettingDetailBinding, AlarmSettingDetailPresenter>
		implements AlarmSettingDetailContract.View {

	private ChannelCard mChannelCard;
	private SubChannel mChannel;
	/**
	 * False only while showAlarmPushStateView sets the push checkbox, so the listener in
	 * setListener skips the presenter for that change.
	 */
	boolean isFromUser = true;
	/**
	 * Stays null unless processLogic picks a number; null is passed as is to the presenter queries
	 * and to the save call.
	 */
	private Integer mChannelNo = null;
	private String mDevUid;
	private Device device;
	/**
	 * Set by getIntentData from the channel name; initData uses it to choose which group lists and
	 * labels to build, and assortAlarmEvent uses it to choose which groups to show.
	 */
	private boolean isAlarmInput;
	/**
	 * initData allocates only the lists for the current mode (the first two in alarm-input mode,
	 * the last six otherwise), so the rest stay null.
	 */
	private List<AlarmEvent> systemInputAlarmList;
	private List<AlarmEvent> systemAlarmList;
	private List<AlarmEvent> motionDetectionList;
	private List<AlarmEvent> perimeterProtectionList;
	private List<AlarmEvent> behavioralAnalysisList;
	private List<AlarmEvent> videoDiagnosisList;
	private List<AlarmEvent> audioDetectionList;
	private List<AlarmEvent> targetSnapshotList;
	/**
	 * Ordered (group label, events) pairs. The adapter receives this same instance, and
	 * assortAlarmEvent rebuilds it in place.
	 */
	private List<Pair<String, List<AlarmEvent>>> pairAlarmList;
	/**
	 * Maps an event type code to the label of its group; types missing here are dropped from the
	 * list.
	 */
	private HashMap<Integer, String> detectionMap;
	/**
	 * Maps a group label to its list. Entries persist across calls and exist only for groups that
	 * received at least one event.
	 */
	private HashMap<String, List<AlarmEvent>> alarmMap = new HashMap<>();
	private AlarmTypeAdapter alarmTypeAdapter;

	/**
	 * Appends the alarm input group before the system alarm group, skipping any group with no map
	 * entry; this order is the display order.
	 */
	private void addAlarmInputData() {
		if (alarmMap.get(getString(R.string.channel_type4)) != null) {
			pairAlarmList.add(new Pair<>(getString(R.string.channel_type4), alarmMap.get(getString(R.string.channel_type4))));
		}
		if (alarmMap.get(getString(R.string.channel_alarm)) != null) {
			pairAlarmList.add(new Pair<>(getString(R.string.channel_alarm), alarmMap.get(getString(R.string.channel_alarm))));
		}
	}

	/**
	 * Appends the six detection groups in a fixed order, skipping any group that has no events
	 * yet.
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
	 * Rebuilds pairAlarmList from scratch on each call, while the per-group lists and alarmMap
	 * keep earlier events. For example, in alarm-input mode an event of type 40 goes to
	 * systemInputAlarmList and one of type 8 goes to systemAlarmList, giving two pairs: alarm
	 * input first, then system alarm.
	 */
	private void assortAlarmEvent(List<AlarmEvent> dataList) {
		pairAlarmList.clear();
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			AlarmEvent alarmEvent = dataList.get(i);
			String devName = alarmEvent.getEventName();
			String type = detectionMap.get(alarmEvent.getEventType());
			// Event types that have no label in detectionMap are ignored.
			if (type == null) {
				continue;
			}
			if (type.equals(getString(R.string.key_alarm_type_motion_detection))) {
				// Subscribed events (state 1) are shown expanded; an event that is already
				// expanded is never collapsed here.
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				// Removes an earlier event with the same name so that a repeated query replaces
				// the entry instead of adding a second copy.
				for (int k = 0; k < motionDetectionList.size(); k++) {
					String oriDevName = motionDetectionList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						motionDetectionList.remove(k);
					}
				}
				motionDetectionList.add(alarmEvent);
				// Registering the list under its label is what lets addOtherChannelData include
				// this group.
				alarmMap.put(type, motionDetectionList);
			} else if (type.equals(getString(R.string.key_alarm_type_perimeter_protection))) {
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				for (int k = 0; k < perimeterProtectionList.size(); k++) {
					String oriDevName = perimeterProtectionList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						perimeterProtectionList.remove(k);
					}
				}
				perimeterProtectionList.add(alarmEvent);
				alarmMap.put(type, perimeterProtectionList);
			} else if (type.equals(getString(R.string.key_alarm_type_behavioral_analysis))) {
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				for (int k = 0; k < behavioralAnalysisList.size(); k++) {
					String oriDevName = behavioralAnalysisList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						behavioralAnalysisList.remove(k);
					}
				}
				behavioralAnalysisList.add(alarmEvent);
				alarmMap.put(type, behavioralAnalysisList);
			} else if (type.equals(getString(R.string.key_alarm_type_video_diagnosis))) {
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				for (int k = 0; k < videoDiagnosisList.size(); k++) {
					String oriDevName = videoDiagnosisList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						videoDiagnosisList.remove(k);
					}
				}
				videoDiagnosisList.add(alarmEvent);
				alarmMap.put(type, videoDiagnosisList);
			} else if (type.equals(getString(R.string.key_alarm_type_audio_detection))) {
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				for (int k = 0; k < audioDetectionList.size(); k++) {
					String oriDevName = audioDetectionList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						audioDetectionList.remove(k);
					}
				}
				audioDetectionList.add(alarmEvent);
				alarmMap.put(type, audioDetectionList);
			} else if (type.equals(getString(R.string.key_alarm_type_target_snapshot))) {
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				for (int k = 0; k < targetSnapshotList.size(); k++) {
					String oriDevName = targetSnapshotList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						targetSnapshotList.remove(k);
					}
				}
				targetSnapshotList.add(alarmEvent);
				alarmMap.put(type, targetSnapshotList);
			} else if (type.equals(getString(R.string.channel_type4))) {
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				for (int k = 0; k < systemInputAlarmList.size(); k++) {
					String oriDevName = systemInputAlarmList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						systemInputAlarmList.remove(k);
					}
				}
				systemInputAlarmList.add(alarmEvent);
				alarmMap.put(type, systemInputAlarmList);
			} else if (type.equals(getString(R.string.channel_alarm))) {
				if (alarmEvent.getSubscribeState() == 1 && !alarmEvent.isExpand()) {
					alarmEvent.setExpand(true);
				}
				for (int k = 0; k < systemAlarmList.size(); k++) {
					String oriDevName = systemAlarmList.get(k).getEventName();
					if (oriDevName != null && devName.equals(oriDevName)) {
						systemAlarmList.remove(k);
					}
				}
				systemAlarmList.add(alarmEvent);
				alarmMap.put(type, systemAlarmList);
			}
		}

		// Only the groups that belong to the current mode are copied into pairAlarmList.
		if (isAlarmInput) {
			addAlarmInputData();
		} else {
			addOtherChannelData();
		}


	}

	/**
	 * Without extras the screen finishes. With extras, a device that cannot be found shows a
	 * message and finishes. A channel name such as "Cam:X", where X equals the system-alarm
	 * string, switches to alarm-input mode. For fish devices the card name is replaced by the
	 * device name.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		if (null != intent && null != intent.getExtras()) {
			mChannelCard = intent.getParcelableExtra("channel_card");
			device = DeviceManager.getDevice(mChannelCard.getCid());
			if (device == null) {
				showResult(R.string.device_device_no_found);
				finish();
				return;
			}
			// The contains check guarantees that the split yields at least two parts, so index 1
			// is the text after the first colon.
			if (mChannelCard.getChanName().contains(":") && mChannelCard.getChanName().split(":", -1)[1].equals(getString(R.string.channel_system_alarm))) {
				isAlarmInput = true;
			}
			if (device.isFishDevice()) {
				mChannelCard.setChanName(Objects.requireNonNull(DeviceManager.getDevice(mChannelCard.getCid())).getDeviceName());
			}
			mDevUid = mChannelCard.getCid();
		} else {
			finish();
		}
	}

	/**
	 * getIntentData must run before initData, because initData branches on isAlarmInput.
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		getIntentData();
		initData();

		setTitlebar(mChannelCard.getChanName());
		// A sub-share device whose card has a sub code saves through the sub-device call; every
		// other device sends mChannel and mChannelNo. Unlike processLogic, this branch does not
		// check the channel count.
		setTitlebarRightBtn(R.drawable.publico_selector_save, view -> {
			if (device != null && device.isSubShareDevice() && !TextUtils.isEmpty((mChannelCard.getSubCode()))) {
				getP().setSubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
			} else {
				getP().updateAlarmSetting(mChannel, mChannelNo);
			}
		});
	}

	/**
	 * detectionMap starts empty. In the other-channel mode it is replaced by AlarmTypeUtil's map;
	 * in alarm-input mode it is filled with fixed codes.
	 */
	private void initData() {
		detectionMap = new HashMap<>(10);
		motionDetectionList = new ArrayList<>();
		pairAlarmList = new ArrayList<>(10);

		if (!isAlarmInput) {
			detectionMap = AlarmTypeUtil.getDetectionMap(this);
			motionDetectionList = new ArrayList<>();
			perimeterProtectionList = new ArrayList<>();
			behavioralAnalysisList = new ArrayList<>();
			videoDiagnosisList = new ArrayList<>();
			audioDetectionList = new ArrayList<>();
			targetSnapshotList = new ArrayList<>();
		} else {
			systemInputAlarmList = new ArrayList<>();
			systemAlarmList = new ArrayList<>();
			// event type codes mapped to the alarm input / system alarm groups
			detectionMap.put(40, getString(R.string.channel_type4));
			detectionMap.put(41, getString(R.string.channel_alarm));
			// Codes 41, 9 and 8 share one label, so all their events land in systemAlarmList.
			detectionMap.put(9, getString(R.string.channel_alarm));
			detectionMap.put(8, getString(R.string.channel_alarm));
		}

	}


	@Override
	protected AlarmActivityAlarmSettingDetailBinding getViewBinding() {
		return AlarmActivityAlarmSettingDetailBinding.inflate(getInflater());
	}

	/**
	 * Cards of channel type 7 are converted directly; other cards look up their SubChannel, and
	 * the screen closes if none is found.
	 */
	@Override
	public void processLogic() {
		if (mChannelCard.getChannelType() == 7) {
			mChannel = mChannelCard.convertToChannel();
		} else {
			mChannel = DeviceManager.getSubChannel(mChannelCard.getCid(), mChannelCard.getChannelNo());
		}
		if (mChannel == null || device == null) {
			finish();
			return;
		}
		// Passes the card's number only when the card is not type 7 and the device is not model 2,
		// is an HS cloud device, or has several channels. The checks below then override it in
		// order, so the last match wins. For example, a fish device that is also IoT first gets
		// null and then 1.
		mChannelNo = mChannelCard.getChannelType() != 7 &&
				(mChannel.getDevice().getDeviceModel() != 2
						|| mChannel.isHsCloudDevice()
						|| mChannel.getDevice().isHaveMultiChannel())
				? Integer.valueOf(mChannelCard.getChannelNo()) : null;
		if (device.isIotDevice() || (device.isIpcForCategory() && !device.getCid().startsWith("um"))) {
			mChannelNo = null;
		}
		if (device.isHsCloudDevice() && mChannelNo == null) {
			mChannelNo = mChannelCard.getChannelNo();
		}
		if (device.isFishDevice()) {
			mChannelNo = 1;
		}

		// Single-channel sub-share devices with a sub code query the sub-device push state; all
		// others use the general query.
		if (device.isSubShareDevice() && device.getChannelNum() == 1 && !TextUtils.isEmpty((mChannelCard.getSubCode()))) {
			getP().querySubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
		} else {
			getP().queryAlarmPushState(mDevUid, mChannelNo);
		}

		// The event list is requested in every case; its result arrives through
		// showAlarmEventListView.
		getP().queryAlarmEventList(mChannel);
	}

	/**
	 * Replaces the channel that the save button sends in updateAlarmSetting.
	 */
	@Override
	public void refreshLocalData(@NonNull SubChannel subChannel) {
		mChannel = subChannel;
	}

	@Override
	public void setListener() {
		binding.cbPush.setOnCheckedChangeListener((compoundButton, isChecked) -> {
			if (isFromUser) {
				getP().switchPushState(isChecked);
			}
		});

		// The presenter receives the raw list position of the clicked item.
		binding.alarmLvAlarmEvent.setOnItemClickListener((parent, view, position, id) -> getP().clickAlarmEventListItem(position));

		binding.alarmCbTypeAll.setOnCheckedChangeListener((compoundButton, isChecked) -> getP().switchAllSelectAlarmTypeState(isChecked));
	}

	/**
	 * The first result creates the adapter. Later results call setData with the same pairAlarmList
	 * instance that assortAlarmEvent has just rebuilt.
	 */
	@Override
	public void showAlarmEventListView(List<AlarmEvent> alarmEventList) {
		assortAlarmEvent(alarmEventList);

		if (alarmTypeAdapter == null) {
			initAlarmEventAdapter(alarmEventList);
		} else {
			alarmTypeAdapter.setData(pairAlarmList);
		}
	}

	/**
	 * Builds the adapter from pairAlarmList; clicking an item asks the presenter to refresh the
	 * all-select state.
	 */
	@Override
	public void initAlarmEventAdapter(List<AlarmEvent> alarmEventList){
		alarmTypeAdapter = new AlarmTypeAdapter(pairAlarmList);
		binding.rvView.setLayoutManager(new LinearLayoutManager(mContext));
		binding.rvView.setAdapter(alarmTypeAdapter);
		alarmTypeAdapter.setOnItemClickListener(() -> getP().updateAllSelectPic());
	}

	@Override
	public void showAlarmPushStateView(boolean isChecked) {
		// Sets the checkbox only when its state differs. isFromUser is cleared around setChecked
		// so the change is not reported back to the presenter.
		if (binding.cbPush.isChecked() != isChecked) {
			isFromUser = false;
			binding.cbPush.setChecked(isChecked);
			isFromUser = true;
		}
	}

	@Override
	public void showAllSelectAlarmTypeView(boolean isChecked) {
		// detach the listener so the programmatic change is not reported back
		binding.alarmCbTypeAll.setOnCheckedChangeListener(null);
		binding.alarmCbTypeAll.setChecked(isChecked);
		// Reattaches the same handler that setListener installs.
		binding.alarmCbTypeAll.setOnCheckedChangeListener((compoundButton, isChecked1) -> getP().switchAllSelectAlarmTypeState(isChecked1));
	}

	/**
	 * Each call creates a new presenter with a new model and this activity as its view.
	 */
	@NonNull
	@Override
	public AlarmSettingDetailPresenter createPresenter() {
		return new AlarmSettingDetailPresenter(new AlarmSettingDetailModel(), this);
	}
}
