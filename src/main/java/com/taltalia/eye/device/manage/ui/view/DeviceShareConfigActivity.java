/*
 * Edits the sharing permissions of a device or of some of its channels: two toggleable permission
 * options plus a fixed preview option, up to three daily time periods, and the weekdays they apply
 * to. processLogic reads the launch extras into fields, picks a starting ShareConfigParam and
 * hands it with the user to the presenter, whose showShareInfo callback fills the widgets. Those
 * fields are shared state read later by onClick and the save path, so processLogic has to run
 * first. Saving rebuilds a ShareConfigParam from the widget states. Depending on the mode flags,
 * it is then returned to the caller, stored as the local default, passed to the user search
 * screen, or sent to the presenter to add or modify a share.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareConfigBinding;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.device.manage.ui.model.DeviceShareConfigModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareConfigPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.share.entity.ShareApplyItemBean;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.entity.QvDevicePermission;
import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceShareConfigActivity extends BaseDeviceActivity<DmActivityDeviceShareConfigBinding, DeviceShareConfigContract.Presenter> implements
		DeviceShareConfigContract.View, View.OnClickListener {

	/**
	 * Request code for the user search screen; a RESULT_OK from it makes onActivityResult close
	 * this screen with RESULT_OK too.
	 */
	private static final int REQUEST_CODE_SEARCH_SHARED_USER = 1;
	private boolean isAddMode = true;
    /**
     * Read from the "editMode" extra, default 0; 0 takes the add paths and 2 the modify paths, and
     * any other value only changes the confirm label.
     */
    private int editMode;
    /**
     * The value "whole" selects the device-wide share paths; any other value, including null,
     * takes the channel paths.
     */
    private String shareMode;
	/**
	 * Set in processLogic from getBooleanExtra, which must run before dealSaveShareConfig unboxes
	 * it; when true, the first item of itemsBeans seeds the form and saving returns the result
	 * with positionApply.
	 */
	private Boolean isApply;
	/**
	 * Only read to switch the confirm button label to save.
	 */
	private Boolean isApplyMoreChannel;
	private boolean shareAllChannelApply;
	/**
	 * Filled only when isApply is true, and only its first element is read.
	 */
	private ArrayList<ShareApplyItemBean> itemsBeans;
	/**
	 * Echoed back to the caller under the "index" extra when saving in an apply mode.
	 */
	private int positionApply;
	/**
	 * Taken from AppVariate in processLogic; indexed by position when channelSelectType is 2.
	 */
	private Group mShareChannelGroup;
	/**
	 * -1 when the extra is absent; 0, 1 and 2 choose the title, the channel text and where the
	 * starting config comes from.
	 */
	private int channelSelectType;
	/**
	 * -1 when absent; every use of it is guarded by position >= 0.
	 */
	private int position;
	/**
	 * Scratch values for the time picker dialog: reseeded on each showTimePickView call, updated
	 * by the picker listeners and read by its confirm button.
	 */
	private int startHour = 0;
	private int startMinute = 0;
	private int endHour = 0;
	private int endMinute = 0;
	/**
	 * From the "ISDSC" extra; when true it takes priority over editMode for the title, the config
	 * source, the save target and the button labels.
	 */
	private boolean isSetDefaultShareConfig;
	/**
	 * Text shown at the end of the channel selector row; stays null if no branch in processLogic
	 * sets it.
	 */
	private String channelNosStr;


	/**
	 * Old-flow direct add: needs the presenter to already hold a shared user, otherwise it only
	 * logs.
	 */
	private void addDeviceShare() {
		if (getP().getSharedUser() == null) {
			LogUtil.e("user is null");
			return;
		}
		getP().addShare(generateCurrentUser());
	}

	/**
	 * Comma-joins only the selected days; e.g. Sunday then Tuesday selected gives "0" and then
	 * "0,2".
	 */
	private void appendInfo(StringBuilder sb, String day, boolean powerSet) {
		if (!powerSet) {
			return;
		}
		if (sb.length() == 0) {
			sb.append(day);
		} else {
			sb.append(",");
			sb.append(day);
		}
	}

	/**
	 * Device-wide shares are removed as a whole; otherwise the presenter gets the channel
	 * selection type, position and group.
	 */
	private void dealRemoveShare() {
		if("whole".equals(shareMode)) {
			getP().removeDeviceShare();
		} else {
			getP().removeSubDeviceShare(channelSelectType, position, mShareChannelGroup);
		}
	}

	/**
	 * The apply checks come first, so those two modes return the form values without the
	 * presenter's validity check; every other path validates before acting.
	 */
	private void dealSaveShareConfig() {
		ShareConfigParam shareConfigParam = generateCurrentShareConfigParam();
		if (isApply) {
			Intent intent = new Intent();
			intent.putExtra("shareConfigParam", (Parcelable) shareConfigParam);
			intent.putExtra("index", positionApply);
			setResult(RESULT_OK, intent);
			finish();
		} else if (shareAllChannelApply) {
			// Same result as the apply case plus a flag, so the caller can tell an all-channel
			// apply apart.
			Intent intent = new Intent();
			intent.putExtra("shareConfigParam", (Parcelable) shareConfigParam);
			intent.putExtra("index", positionApply);
			intent.putExtra("shareAllChannelApply", true);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// Stops silently here if the presenter rejects the values.
			if (!getP().checkShareConfigParamValid(shareConfigParam)) {
				return;
			}

			if (isSetDefaultShareConfig) {
				getP().setLocalDefaultShareConfigParam(shareConfigParam);
            } else {
				if (editMode == 0) {
					if("whole".equals(shareMode)) {
						// The flag picks between adding the share directly and first choosing a
						// user on the search screen.
						if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS) {
							addDeviceShare();
						} else {
							// The config travels in the intent; when the search screen returns
							// RESULT_OK, onActivityResult closes this screen.
							startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER, intent -> {
								intent.putExtra("shareMode", "whole");
								intent.putExtra("shareConfigParam", (Parcelable) shareConfigParam);
							});
						}
					} else if(device.isSingleChannelDevice()) {
						// For single-channel devices, the config is built into a group and placed
						// in the shared AppVariate slot rather than in the intent.
						AppVariate.setShareChannelGroup(getP().initSingleChannelGroup(shareConfigParam));
						startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER, intent -> intent.putExtra("shareMode", shareMode));
					} else {
						// Multi-channel add: the config is handed back to the calling screen
						// instead of being sent anywhere.
						Intent intent = new Intent();
						intent.putExtra("shareConfigParam", (Parcelable) shareConfigParam);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else if (editMode == 2) {
					// Both edit branches below need a known shared user.
					if (getP().getSharedUser() == null) {
						LogUtil.e("user is null");
						return;
					}
					if("whole".equals(shareMode)) {
						getP().modifyDeviceShare(generateCurrentUser());
					} else {
						getP().modifySubDevicesShare(channelSelectType, position, mShareChannelGroup, shareConfigParam);
					}
				}
			}
		}
	}

	/**
	 * Reads only widget states, never the stored config. E.g. period 1 "08:00"-"17:30" with period
	 * 2 enabled at "20:00"-"22:00" gives "08:00:00-17:30:59,20:00:00-22:00:59", and Monday plus
	 * Wednesday give "1,3". Permission keys "3" and "4" follow the playback and alarm options; the
	 * rest come from the constructor string, so the preview option is not read.
	 */
	private ShareConfigParam generateCurrentShareConfigParam() {
		QvDevicePermission devicePermission = new QvDevicePermission("0,1,2,3,4,5,9999");
		devicePermission.setPermission("3", binding.ovPlayback.isSelected());
		devicePermission.setPermission("4", binding.ovAlarm.isSelected());

		StringBuilder periodSb = new StringBuilder();
		// Period 1 is always written, because its checkbox is never toggled in onClick.
		periodSb.append(binding.tvPeriodStart1.getText().toString());
		periodSb.append(":00");
		periodSb.append("-");
		periodSb.append(binding.tvPeriodEnd1.getText().toString());
		periodSb.append(":59");

		// Periods 2 and 3 are written only while their checkbox is selected.
		if (binding.ivPeriod2.isSelected()) {
			periodSb.append(",");
			periodSb.append(binding.tvPeriodStart2.getText().toString());
			periodSb.append(":00");
			periodSb.append("-");
			periodSb.append(binding.tvPeriodEnd2.getText().toString());
			periodSb.append(":59");
		}

		if (binding.ivPeriod3.isSelected()) {
			periodSb.append(",");
			periodSb.append(binding.tvPeriodStart3.getText().toString());
			periodSb.append(":00");
			periodSb.append("-");
			periodSb.append(binding.tvPeriodEnd3.getText().toString());
			periodSb.append(":59");
		}

		StringBuilder weekSb = new StringBuilder();
		appendInfo(weekSb, "0", binding.btSunday.isSelected());
		appendInfo(weekSb, "1", binding.btMonday.isSelected());
		appendInfo(weekSb, "2", binding.btTuesday.isSelected());
		appendInfo(weekSb, "3", binding.btWednesday.isSelected());
		appendInfo(weekSb, "4", binding.btThursday.isSelected());
		appendInfo(weekSb, "5", binding.btFriday.isSelected());
		appendInfo(weekSb, "6", binding.btSaturday.isSelected());

		return new ShareConfigParam(devicePermission.getPermissionInfo(), periodSb.toString(), weekSb.toString());
	}

    /**
     * Works on a copy made by newInstance, overwriting the powers, periods and weekdays; callers
     * must first check getSharedUser is not null, as both shown callers do.
     */
    private User generateCurrentUser() {
        User shareUser = getP().getSharedUser().newInstance();
        ShareConfigParam shareConfigParam = generateCurrentShareConfigParam();
        shareUser.setPowers(shareConfigParam.getPowers());
        shareUser.setPeriods(shareConfigParam.getPeriods());
        shareUser.setWeekdays(shareConfigParam.getWeekdays());
        return shareUser;
    }

    /**
     * Each selected day adds exactly one character plus commas between, so a length of 1 means
     * exactly one day is selected; onClick uses this to keep the last day from being deselected.
     */
    private boolean releaseWeekInfo() {
		StringBuilder sb = new StringBuilder();
		appendInfo(sb, "0", binding.btSunday.isSelected());
		appendInfo(sb, "1", binding.btMonday.isSelected());
		appendInfo(sb, "2", binding.btTuesday.isSelected());
		appendInfo(sb, "3", binding.btWednesday.isSelected());
		appendInfo(sb, "4", binding.btThursday.isSelected());
		appendInfo(sb, "5", binding.btFriday.isSelected());
		appendInfo(sb, "6", binding.btSaturday.isSelected());
		String weeks = sb.toString();
		return weeks.length() == 1;
	}

	/**
	 * Fills the whole day, 00:00 to 23:59, and sets the checkbox state.
	 */
	private void setDefaultPeriod(int periodIndex, boolean selected) {
		setPeriod(periodIndex, "00:00", "23:59");
		setPeriodEnable(periodIndex, selected);
	}

	/**
	 * Drops seconds so stored values fit the text fields, e.g. "08:00:59" becomes "08:00" while
	 * "08:00" is unchanged; an index outside 1 to 3 is ignored.
	 */
	private void setPeriod(int index, String start, String end) {
		LogUtil.i("setPeriod: " + index + " ,start: " + start + " ,end: " + end);
		String[] str_start = start.split(":");
		if (str_start.length > 2) {
			start = str_start[0] + ":" + str_start[1];
		}
		String[] str_end = end.split(":");
		if (str_end.length > 2) {
			end = str_end[0] + ":" + str_end[1];
		}
		switch (index) {
			case 1:
				binding.tvPeriodStart1.setText(start);
				binding.tvPeriodEnd1.setText(end);
				break;
			case 2:
				binding.tvPeriodStart2.setText(start);
				binding.tvPeriodEnd2.setText(end);
				break;
			case 3:
				binding.tvPeriodStart3.setText(start);
				binding.tvPeriodEnd3.setText(end);
				break;
		}
	}

	/**
	 * The checkbox selected state set here is what generateCurrentShareConfigParam reads; the time
	 * texts are greyed and made unclickable together with it.
	 */
	private void setPeriodEnable(int index, boolean enable) {
		switch (index) {
			case 1:
				binding.ivPeriod1.setSelected(enable);
				// Period 1 uses the unpressable checkbox icon, matching the preview option that
				// also cannot be toggled.
				binding.ivPeriod1.setImageResource(enable ? R.drawable.btn_checkbox_pre_unpress : R.drawable.btn_checkbox_n);

				binding.tvPeriodStart1.setClickable(enable);
				binding.tvPeriodStart1.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
				binding.tvPeriodEnd1.setClickable(enable);
				binding.tvPeriodEnd1.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
				break;
			case 2:
				binding.ivPeriod2.setSelected(enable);
				binding.ivPeriod2.setImageResource(enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);

				binding.tvPeriodStart2.setClickable(enable);
				binding.tvPeriodStart2.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
				binding.tvPeriodEnd2.setClickable(enable);
				binding.tvPeriodEnd2.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
				break;
			case 3:
				binding.ivPeriod3.setSelected(enable);
				binding.ivPeriod3.setImageResource(enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);

				binding.tvPeriodStart3.setClickable(enable);
				binding.tvPeriodStart3.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
				binding.tvPeriodEnd3.setClickable(enable);
				binding.tvPeriodEnd3.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
				break;
		}
	}

	/**
	 * The selected state is what the save path reads; only the preview option gets the unpressable
	 * icon.
	 */
	private void setPermission(MyOptionView myOptionView, boolean checked) {
		myOptionView.setSelected(checked);
		if (myOptionView == binding.ovPreview) {
			myOptionView.setEndIcon(checked ? R.drawable.btn_checkbox_pre_unpress : R.drawable.btn_checkbox_n);
		} else {
			myOptionView.setEndIcon(checked ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
		}
	}

	/**
	 * Resets the period to 00:00 to 23:59; the picker's clear button calls it with true, so the
	 * period stays enabled.
	 */
	private void setZeroPeriod(int periodIndex, boolean selected) {
		setPeriod(periodIndex, "00:00", "23:59");
		setPeriodEnable(periodIndex, selected);
	}

	/**
	 * Needs a shared user, whose current memo name prefills the dialog.
	 */
	private void showNameModify() {
		if (getP().getSharedUser() == null) {
			LogUtil.e("user is null");
			return;
		}
		MyDialog2 dialog = new MyDialog2(mContext);
		dialog.setTitle(R.string.share_modify_remark_name);
		dialog.setEditHintText(R.string.share_remark_name);
		dialog.setEtMessage(getP().getSharedUser().getMemoName());
		// Input is capped at 60 bytes and given the "[<>]" filter pattern.
		dialog.setEtInputMaxBytes(60);
		dialog.setEtInputFilterRegex("[<>]");
		dialog.setPositiveClickListener(R.string.general_confirm, () -> {
			// Whitespace-only input is rejected and the dialog stays open; valid input is sent
			// untrimmed.
			if (TextUtils.isEmpty(dialog.getEditText().trim())) {
				showMessage(R.string.general_input_empty);
				return;
			}
			dialog.dismiss();
			getP().setAlias(dialog.getEditText());
		});
		dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
		dialog.show();
	}

	/**
	 * startTime and endTime are expected as "HH:mm", as setPeriod writes them.
	 */
	private void showTimePickView(final int periodIndex, String startTime, String endTime) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_video_program, null);
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(layout);

		// E.g. "08:30" seeds startHour 8 and startMinute 30.
		startHour = Integer.parseInt(startTime.split(":")[0]);
		startMinute = Integer.parseInt(startTime.split(":")[1]);

		endHour = Integer.parseInt(endTime.split(":")[0]);
		endMinute = Integer.parseInt(endTime.split(":")[1]);

		// Looks up the platform's "divider" id so the colon inside each picker can be recoloured.
		int dividerId = Resources.getSystem().getIdentifier("divider", "id",
				"android");

		TimePicker picker1 = layout.findViewById(R.id.tp_start);
		picker1.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		picker1.setCurrentHour(startHour);
		picker1.setCurrentMinute(startMinute);
		picker1.setIs24HourView(true);
		picker1.setOnTimeChangedListener((view, hourOfDay, minute) -> {
			startHour = hourOfDay;
			startMinute = minute;
		});
		TextView lDivider = (TextView) picker1.findViewById(dividerId);
		lDivider.setTextColor(getResources().getColor(R.color.public_text));

		TimePicker picker2 = layout.findViewById(R.id.tp_end);
		picker2.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		picker2.setCurrentHour(endHour);
		picker2.setCurrentMinute(endMinute);
		picker2.setIs24HourView(true);
		picker2.setOnTimeChangedListener((view, hourOfDay, minute) -> {
			endHour = hourOfDay;
			endMinute = minute;
		});

		TextView rDivider = (TextView) picker2.findViewById(dividerId);
		rDivider.setTextColor(getResources().getColor(R.color.public_text));

		TextView leftTv = layout.findViewById(R.id.tv_clear);
		// Clear does not keep the picked times; it resets the period to the full day.
		leftTv.setOnClickListener(v -> {
			setZeroPeriod(periodIndex, true);
			dialog.dismiss();
		});

		TextView rightTv = layout.findViewById(R.id.tv_confirm);
		rightTv.setOnClickListener(v -> {
			// Rejects an end earlier than the start, e.g. 10:30 to 10:15; equal times are
			// accepted.
			if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
				showMessage(R.string.key_video_schedule_time_tip);
				return;
			}
			// Zero-pads each part, e.g. 8 and 5 become "08:05".
			setPeriod(periodIndex, String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute),
					String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
			dialog.dismiss();
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
		dialog.show();
		// The width is set after show, using the screen width.
		setDialogWidth(dialog);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Any non-OK result leaves this screen open.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_SEARCH_SHARED_USER:
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	/**
	 * Each weekday click checks releaseWeekInfo first, so at least one day always stays selected.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.iv_edit) {
			showNameModify();
		} else if (viewId == R.id.ov_preview) { // 预览权限默认固定勾选
		} else if (viewId == R.id.ov_playback) {
			setPermission(binding.ovPlayback, !binding.ovPlayback.isSelected());
		} else if (viewId == R.id.ov_alarm) {
			setPermission(binding.ovAlarm, !binding.ovAlarm.isSelected());
		} else if (viewId == R.id.iv_period_1) { // the first period cannot be toggled
		} else if (viewId == R.id.tv_period_start_1 || viewId == R.id.tv_period_end_1) {
			showTimePickView(1, binding.tvPeriodStart1.getText().toString(), binding.tvPeriodEnd1.getText().toString());
		} else if (viewId == R.id.iv_period_2) {
			setPeriodEnable(2, !binding.ivPeriod2.isSelected());
		} else if (viewId == R.id.tv_period_start_2 || viewId == R.id.tv_period_end_2) {
			showTimePickView(2, binding.tvPeriodStart2.getText().toString(), binding.tvPeriodEnd2.getText().toString());
		} else if (viewId == R.id.iv_period_3) {
			setPeriodEnable(3, !binding.ivPeriod3.isSelected());
		} else if (viewId == R.id.tv_period_start_3 || viewId == R.id.tv_period_end_3) {
			showTimePickView(3, binding.tvPeriodStart3.getText().toString(), binding.tvPeriodEnd3.getText().toString());
		} else if (viewId == R.id.bt_monday) {
			// Deselecting the only remaining selected day is ignored.
			if (binding.btMonday.isSelected() && releaseWeekInfo()) {
				return;
			}
			binding.btMonday.setSelected(!binding.btMonday.isSelected());
		} else if (viewId == R.id.bt_tuesday) {
			if (binding.btTuesday.isSelected() && releaseWeekInfo()) {
				return;
			}
			binding.btTuesday.setSelected(!binding.btTuesday.isSelected());
		} else if (viewId == R.id.bt_wednesday) {
			if (binding.btWednesday.isSelected() && releaseWeekInfo()) {
				return;
			}
			binding.btWednesday.setSelected(!binding.btWednesday.isSelected());
		} else if (viewId == R.id.bt_thursday) {
			if (binding.btThursday.isSelected() && releaseWeekInfo()) {
				return;
			}
			binding.btThursday.setSelected(!binding.btThursday.isSelected());
		} else if (viewId == R.id.bt_friday) {
			if (binding.btFriday.isSelected() && releaseWeekInfo()) {
				return;
			}
			binding.btFriday.setSelected(!binding.btFriday.isSelected());
		} else if (viewId == R.id.bt_saturday) {
			if (binding.btSaturday.isSelected() && releaseWeekInfo()) {
				return;
			}
			binding.btSaturday.setSelected(!binding.btSaturday.isSelected());
		} else if (viewId == R.id.bt_sunday) {
			if (binding.btSunday.isSelected() && releaseWeekInfo()) {
				return;
			}
			binding.btSunday.setSelected(!binding.btSunday.isSelected());
		} else if (viewId == R.id.share_bt_ok) {
			// Save and remove both branch on the mode fields set in processLogic.
			dealSaveShareConfig();
		} else if (viewId == R.id.share_bt_cancel_share) {
			dealRemoveShare();
		}
	}

	/**
	 * Reads the launch extras into the mode fields, sets the title and channel text, and chooses
	 * the starting config before passing it to the presenter.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void processLogic() {
		Intent intent = getIntent();
		User user = (User) intent.getSerializableExtra("user");
		editMode = intent.getIntExtra("editMode", 0);
		shareMode = intent.getStringExtra("shareMode");
		isApply = intent.getBooleanExtra("isApply", false);
		shareAllChannelApply = intent.getBooleanExtra("shareAllChannelApply", false);
		mShareChannelGroup = AppVariate.getShareChannelGroup();
		channelSelectType = intent.getIntExtra("selectType", -1);
		position = intent.getIntExtra("position", -1);
		isApplyMoreChannel = intent.getBooleanExtra("isApplyMoreChannel", false);
		if (isApply) {
			// Only read in apply mode; index defaults to 0.
			itemsBeans = intent.getParcelableArrayListExtra("items");
			positionApply = intent.getIntExtra("index", 0);
		}
		isSetDefaultShareConfig = intent.getBooleanExtra("ISDSC", false);


		// Without a device there is nothing to configure, so the screen reports and closes.
		if (device == null) {
			showResult(-4);
			finish();
			return;
		}

		// Title priority: default-config mode wins, then edit-mode channel titles, then the
		// all-channel apply title.
		String shareTitle = getString(R.string.share_share_permission_config);
		if(shareAllChannelApply) {
			shareTitle = getString(R.string.device_modify_all_channels);
		}
		if (isSetDefaultShareConfig) {
			shareTitle = getString(R.string.dm_default_permission);
		} else {
			if (editMode == 2) {
				if(!"whole".equals(shareMode) && !shareAllChannelApply) {
					switch (channelSelectType) {
						case 0:
							shareTitle = getString(R.string.device_modify_all_channels);
							break;
						case 1:
							shareTitle = getString(R.string.device_modify_all_shared_channels);
							break;
						case 2:
							if (position >= 0) {
								// A single selected channel is titled with that channel's name.
								shareTitle = mShareChannelGroup.getChildItem(position).getSubChannel().getName();
							}
							break;
					}
				}
			}
		}
		setTitlebar(shareTitle);


		// Channel text is only computed for multi-channel, non-whole, non-default shares.
		if (!isSetDefaultShareConfig && !"whole".equals(shareMode) && !device.isSingleChannelDevice()) {
            if (editMode == 0) {
                // In add mode the row shows the channel count from the extra, defaulting to 1.
                int channelNum = intent.getIntExtra("intent_device_channel_num", 1);
                channelNosStr = Integer.toString(channelNum);
            } else if (editMode == 2) {
				switch (channelSelectType) {
					case 0:
						channelNosStr = getString(R.string.device_all_channel);
						break;
					case 1:
						channelNosStr = getP().getCheckedChannelNosStr(mShareChannelGroup);
						break;
					case 2:
						if (position >= 0) {
							channelNosStr = Integer.toString(mShareChannelGroup.getChildItem(position).getSubChannel().getId());
						}
						break;
				}
			}

		}

		ShareConfigParam shareConfigParam = null;

		// Config source: the local default for default mode and whole or single-channel adds, the
		// caller's extra for channel adds, and the user's or channel's current values when
		// editing.
		if (isSetDefaultShareConfig) {
			shareConfigParam = getP().getLocalDefaultShareConfigParam();
		} else if (editMode == 0) {
			if("whole".equals(shareMode) || device.isSingleChannelDevice()) {
				shareConfigParam = getP().getLocalDefaultShareConfigParam();
			} else {
				shareConfigParam = intent.getParcelableExtra("shareConfigParam");
			}
		} else if (editMode == 2) {
            if ("whole".equals(shareMode)) {
                shareConfigParam = new ShareConfigParam(user);
            } else {
                switch (channelSelectType) {
                    case 0:
                    case 1:
                        // For all or checked channels, the first checked channel's config stands
                        // for the set.
                        shareConfigParam = getP().getFirstCheckedConfigParam(mShareChannelGroup);
                        break;
                    case 2:
                        if (position >= 0) {
                            SubChannel subChannel = mShareChannelGroup.getChildItem(position).getSubChannel();
                            shareConfigParam = new ShareConfigParam(subChannel);
                        }
                        break;
                }
            }
		}

		// Any source that gave nothing falls back to a default-constructed config.
		if (shareConfigParam == null) {
			shareConfigParam = new ShareConfigParam();
		}
		// Apply mode overrides with the first item, so the item list must not be empty.
		if (isApply) {
			shareConfigParam.setPeriods(itemsBeans.get(0).getPeriods());
			shareConfigParam.setWeekdays(itemsBeans.get(0).getWeekdays());
			shareConfigParam.setPowers(itemsBeans.get(0).getPowers());
		}
		// Runs after the apply override, so if both flags are set the full-day, every-day values
		// win.
		if (shareAllChannelApply) {
			shareConfigParam.setPeriods("00:00:00-23:59:59");
			shareConfigParam.setWeekdays("0,1,2,3,4,5,6");
			shareConfigParam.setPowers("0,1,2,3,4,5,9999");
		}
		// The presenter is expected to call showShareInfo back with these values.
		getP().setInfo(user, shareConfigParam);
	}

	/**
	 * Stretches the dialog window to the full display width.
	 */
	public void setDialogWidth(Dialog dialog) {
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		layoutParams.width = d.getWidth(); // 宽度设置为屏幕
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * One listener handles every control; onClick tells them apart by view id.
	 */
	@Override
	public void setListener() {
		binding.ivEdit.setOnClickListener(this);
		binding.ovPreview.setOnClickListener(this);
		binding.ovPlayback.setOnClickListener(this);
		binding.ovAlarm.setOnClickListener(this);
		binding.ivPeriod1.setOnClickListener(this);
		binding.tvPeriodStart1.setOnClickListener(this);
		binding.tvPeriodEnd1.setOnClickListener(this);
		binding.ivPeriod2.setOnClickListener(this);
		binding.tvPeriodStart2.setOnClickListener(this);
		binding.tvPeriodEnd2.setOnClickListener(this);
		binding.ivPeriod3.setOnClickListener(this);
		binding.tvPeriodStart3.setOnClickListener(this);
		binding.tvPeriodEnd3.setOnClickListener(this);
		binding.btMonday.setOnClickListener(this);
		binding.btTuesday.setOnClickListener(this);
		binding.btWednesday.setOnClickListener(this);
		binding.btThursday.setOnClickListener(this);
		binding.btFriday.setOnClickListener(this);
		binding.btSaturday.setOnClickListener(this);
		binding.btSunday.setOnClickListener(this);
		binding.shareBtCancelShare.setOnClickListener(this);
		binding.shareBtOk.setOnClickListener(this);
	}

	@Override
	public void showAddShareSuccess() {
		showMessage(R.string.operation_success);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void showCancelShareSuccess() {
		showMessage(R.string.sdk_ret_success);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Unlike the other success callbacks, this one leaves the screen open so editing can continue.
	 */
	@Override
	public void showModifyAliasSuccess() {
		showMessage(R.string.general_modify_success);
		setResult(RESULT_OK);
	}

	@Override
	public void showModifyShareSuccess() {
		showMessage(R.string.operation_success);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Closes without setting a result.
	 */
	@Override
	public void showSetLocalDefaultShareConfigParamCompleteView() {
		showMessage(R.string.operation_success);
		finish();
	}

	/**
	 * Fills every widget from the config; the save path later reads these widget states back.
	 */
	@Override
	public void showShareInfo(User sharedUser, ShareConfigParam shareConfigParam) {
		showShareUserInfo(sharedUser);
		boolean isChannelShare = !"whole".equals(shareMode) && !device.isSingleChannelDevice();
		// The channel selector row shows only for new-flow channel shares outside default mode.
		boolean showSelectChannels = !isSetDefaultShareConfig && !AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS && isChannelShare;
		binding.ovSelectChannels.setVisibility(showSelectChannels ? View.VISIBLE : View.GONE);
		if(showSelectChannels) {
			binding.ovSelectChannels.setNameEnd(channelNosStr);
			binding.ovSelectChannels.getTvEnd().setMaxLines(3);
		}

		String permission = shareConfigParam.getPowers();
		String periods = shareConfigParam.getPeriods();
		String weekdays = shareConfigParam.getWeekdays();


		DevicePermissionInfo devicePermissionInfo = new DevicePermissionInfo(permission);
		setPermission(binding.ovPreview, devicePermissionInfo.allowPreview());
		setPermission(binding.ovPlayback, devicePermissionInfo.allowPlayback());
		setPermission(binding.ovAlarm, devicePermissionInfo.allowAlarm());

		// E.g. "08:00:00-12:00:59,14:00:00-18:00:59" sets and enables periods 1 and 2 and leaves
		// period 3 at the full day, unchecked. An entry without "-" becomes an enabled full day.
		// An exception is logged and leaves the later periods as they were.
		if (!TextUtils.isEmpty(periods)) {
			try {
				String[] shares = periods.split(",");
				for (int i = 1; i <= 3; i++) {
					setPeriodEnable(i, true);
					if (i <= shares.length) {
						String[] subShares = shares[i - 1].split("-");
						if (subShares.length >= 2) {
							setPeriod(i, subShares[0], subShares[1]);
						} else {
							setDefaultPeriod(i, true);
						}
					} else {
						setDefaultPeriod(i, false);
					}
				}
			} catch (Exception e) {
				LogUtil.printStackTrace(e);
			}
		} else {
			setDefaultPeriod(1, true);
			setDefaultPeriod(2, false);
			setDefaultPeriod(3, false);
		}

		// Empty weekdays selects all seven days; otherwise each digit is matched, e.g. "1,3"
		// selects Monday and Wednesday.
		if (TextUtils.isEmpty(weekdays)) {
			binding.btMonday.setSelected(true);
			binding.btTuesday.setSelected(true);
			binding.btWednesday.setSelected(true);
			binding.btThursday.setSelected(true);
			binding.btFriday.setSelected(true);
			binding.btSaturday.setSelected(true);
			binding.btSunday.setSelected(true);
		} else {
			binding.btMonday.setSelected(weekdays.contains("1"));
			binding.btTuesday.setSelected(weekdays.contains("2"));
			binding.btWednesday.setSelected(weekdays.contains("3"));
			binding.btThursday.setSelected(weekdays.contains("4"));
			binding.btFriday.setSelected(weekdays.contains("5"));
			binding.btSaturday.setSelected(weekdays.contains("6"));
			binding.btSunday.setSelected(weekdays.contains("0"));
		}

		// Cancel-share only makes sense for an existing share, so it is hidden in default and add
		// modes.
		binding.shareBtCancelShare.setVisibility(isSetDefaultShareConfig || editMode == 0 ? View.GONE : View.VISIBLE);
		int confirmBtId;
		if (isSetDefaultShareConfig) {
			confirmBtId = R.string.general_confirm;
        } else {
            if (editMode == 0) {
				if(AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || isChannelShare) {
					confirmBtId = R.string.general_confirm;
				} else {
					confirmBtId = R.string.general_next;
				}
            } else if (editMode == 2) {
                // An unchecked single channel in edit mode is not yet shared, so the button
                // confirms sharing and cancel is hidden.
                if (isChannelShare && channelSelectType == 2 && position >= 0
                        && !mShareChannelGroup.getChildItem(position).isChecked()) {
                    confirmBtId = R.string.device_confirm_share;
                    binding.shareBtCancelShare.setVisibility(View.GONE);
                } else {
                    confirmBtId = R.string.key_save;
                }
            } else {
                confirmBtId = R.string.ok;
            }
        }
		binding.shareBtOk.setText(confirmBtId);
		// Any apply mode forces the save label over the choice above.
		if (isApplyMoreChannel || isApply || shareAllChannelApply) {
			binding.shareBtOk.setText(R.string.key_save);
		}
	}

	@Override
	public void showShareUserInfo(User sharedUser) {
		// The user block shows for existing shares or the old add flow, never in default-config
		// mode; a null user leaves its texts unchanged.
		boolean show = !isSetDefaultShareConfig && (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || editMode == 2);
		binding.clUserInfo.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show && sharedUser != null) {
			binding.tvAccount.setText(sharedUser.getAccount());
			String remarkName = getString(R.string.share_remark_name) + ": " + sharedUser.getMemoName();
			binding.tvRemark.setText(remarkName);
		}
	}

	@Override
	public DeviceShareConfigPresenter createPresenter() {
		return new DeviceShareConfigPresenter(new DeviceShareConfigModel(), this);
	}

	@Override
	protected DmActivityDeviceShareConfigBinding getViewBinding() {
		return DmActivityDeviceShareConfigBinding.inflate(getInflater());
	}

}
