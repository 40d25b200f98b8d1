/*
 * Screen where the user builds an alarm message search filter, with a time range, a channel and
 * alarm types, and then opens the result screen with that filter sent as JSON. The filter comes
 * first from saved state, then from the launching intent's "alarmMsgFilter" extra. The two time
 * bounds live in Date fields and are copied into the filter as strings only on save or search. A
 * row click sets timeType, and the shared picker's callback uses it to decide which bound to
 * change before correcting the other. Choosing a channel asks the presenter for that device's
 * alarm events, and the reply trims the selected types in showAlarmEventListView.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectAlarmFilterBinding;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.ui.contract.AlarmTypeContract;
import com.taltalia.eye.alarm.ui.model.AlarmTypeModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmTypePresenter;
import com.taltalia.eye.alarm.util.AlarmTypeUtil;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectAlarmMsgFilterActivity extends TitlebarBaseActivity< AlarmActivitySelectAlarmFilterBinding,AlarmTypePresenter>
        implements AlarmTypeContract.View {
    /**
     * Request codes let onActivityResult tell the channel picker's result from the alarm type
     * picker's result.
     */
    private static final int REQUEST_CODE_SELECT_CHANNEL = 0x123;
    private static final int REQUEST_CODE_SELECT_ALARM_TYPE = 0x124;

    /**
     * These two Dates hold the real range; mMsgFilter's time strings can be stale until
     * onSaveInstanceState or the search click copies them in.
     */
    private Date mBeginTime; //开始时间
    private Date mEndTime;   //结束时间
    /**
     * Scratch calendar for correctStartAndEndTime, created in initView() before the picker exists
     * so its callback never sees it null.
     */
    private Calendar mCalendar; //时间类
    private CustomTimePickerView mTimePicker;

    /**
     * Which bound the next picker selection applies to; NONE makes correctStartAndEndTime change
     * nothing.
     */
    private TimeType timeType;

    private AlarmMsgFilter mMsgFilter = new AlarmMsgFilter();

    /**
     * Rebuilt on every showAlarmInfo call from the filter's event types before being passed to
     * AlarmTypeUtil.filterResList.
     */
    private ArrayList<Integer> copyList = new ArrayList<>();

    private ArrayList<Integer> result;

    //时间类型
    public enum TimeType {BEGIN, END, NONE}

    @Override
    protected AlarmActivitySelectAlarmFilterBinding getViewBinding() {
        return AlarmActivitySelectAlarmFilterBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // mCalendar and the picker must exist before the listeners can fire.
        initView();
        initTimePicker();

        // Saved state takes priority over the intent, so a recreated screen keeps the user's edits
        // rather than the launch values.
        if (savedInstanceState != null) {
            LogUtil.i("savedInstanceState!=null");
            mMsgFilter = QvGsonUtil.getInstance().fromJson(savedInstanceState.getString("alarmMsgFilter"), AlarmMsgFilter.class);
        } else {
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                LogUtil.i("intent!=null");
                mMsgFilter = QvGsonUtil.getInstance().fromJson(intent.getStringExtra("alarmMsgFilter"), AlarmMsgFilter.class);
            } else {
                LogUtil.i("savedInstanceState==null&&intent==null");
            }
        }
        setTitlebar(getString(R.string.search_video));
        // Starts at NONE so nothing is applied until the user taps a start or end row.
        timeType = TimeType.NONE;
        // This sets mBeginTime and mEndTime, which the listeners and onSaveInstanceState read
        // later.
        showMsgFilterParamView(mMsgFilter);
        showAlarmInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The time strings are refreshed from the Date fields so the restored filter carries the
        // range currently shown.
        mMsgFilter.setBeginTime(QvTimeUtils.date2String(mBeginTime));
        mMsgFilter.setEndTime(QvTimeUtils.date2String(mEndTime));
        outState.putString("alarmMsgFilter", QvGsonUtil.getInstance().toJson(mMsgFilter));
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {
        binding.alarmRlStartTime.setOnClickListener(view -> {
            timeType = TimeType.BEGIN;
            showSelectTimeDialog(mBeginTime);
        });

        binding.alarmRlEndTime.setOnClickListener(view -> {
            timeType = TimeType.END;
            showSelectTimeDialog(mEndTime);
        });

        binding.alarmBtSearch.setOnClickListener(view -> {
            // The same sync as on save, done before serializing, so the result screen gets the
            // latest bounds.
            mMsgFilter.setBeginTime(QvTimeUtils.date2String(mBeginTime));
            mMsgFilter.setEndTime(QvTimeUtils.date2String(mEndTime));
            LogUtil.d("msgFilter = " + mMsgFilter.toString());
            Intent intent = new Intent(this, ShowAlarmSearchResultActivity.class);
            intent.putExtra("alarmMsgFilter", QvGsonUtil.getInstance().toJson(mMsgFilter));
            startActivity(intent);
        });

        binding.rlChannel.setOnClickListener(view -> {
            // The channel screen opens in single-choice mode, and its pick comes back with
            // AppConst.RESULT_CODE_SINGLE_CHOICE.
            startActivityForResult(SelectAlarmMsgChannelActivity.class, REQUEST_CODE_SELECT_CHANNEL, intent -> {
                intent.putExtra("choiceMode", ChoiceMode.SINGLE);
                intent.putExtra("isFromPlayback", false);
                intent.putExtra("isFromAlarm", true);
            });
        });

        binding.rlChannelType.setOnClickListener(view -> {
            String deviceId = mMsgFilter.getDeviceId();
            Device device = DeviceManager.getDevice(deviceId);
            // An IoT device with no ability info is fully loaded before the type screen opens; the
            // callback does nothing if the view has detached in the meantime.
            if(device != null && device.isIotDevice()&& !device.haveQueryConfigAbilityInfo()) {//IOT设备需先获取设备信息
                showLoading();
                DeviceHelper.getInstance().getDeviceAllInfo(device, (SimpleLoadListener) code -> {
                    if (!isViewAttached()) return;
                    hideLoading();
                    startActivityForResult(AlarmTypeActivity.class, REQUEST_CODE_SELECT_ALARM_TYPE, intent -> {
                        intent.putExtra("dev_uId", deviceId);
                        // The current selection is passed so the type screen can show it as
                        // already checked.
                        intent.putIntegerArrayListExtra("intent_list",(ArrayList<Integer>)mMsgFilter.getEventType());
                    });
                });
            }else {
                startActivityForResult(AlarmTypeActivity.class, REQUEST_CODE_SELECT_ALARM_TYPE,intent -> {
                    intent.putExtra("dev_uId", deviceId);
                    intent.putIntegerArrayListExtra("intent_list",(ArrayList<Integer>)mMsgFilter.getEventType());
                });
            }
        });
    }

    @Override
    public AlarmTypePresenter createPresenter() {
        return new AlarmTypePresenter(new AlarmTypeModel(), this);
    }

    @Override
    public void showSelectTimeDialog(Date date) {
        // The picker opens on the bound being edited rather than on the current time.
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(date));
        mTimePicker.show();
    }

    @Override
    public void showStartTimeView(Date date) {
        binding.alarmTvBeginTime
                .setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(date));
    }

    @Override
    public void showEndTimeView(Date date) {
        binding.alarmTvEndTime
                .setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(date));
    }

    @Override
    public void showMsgFilterParamView(AlarmMsgFilter msgFilter) {

        // A null filter is replaced only in this local variable, so the fields get default values
        // while mMsgFilter is left as it was.
        if (msgFilter == null) {
            msgFilter = new AlarmMsgFilter();
        }
        binding.tvChannelName.setText(msgFilter.getNodeName());

        // Default range: the end is now and the begin is three days before now, e.g. at 12:00 on
        // the 10th the begin is 12:00 on the 7th; a begin missing alongside a stored end still
        // counts back from now.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(msgFilter.getEndTime())) {
            mEndTime = QvTimeUtils.string2Date(msgFilter.getEndTime());
        } else {
            mEndTime = calendar.getTime();
        }
        showEndTimeView(mEndTime);

        if (!TextUtils.isEmpty(msgFilter.getBeginTime())) {
            mBeginTime = QvTimeUtils.string2Date(msgFilter.getBeginTime());
        } else {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 3);
            mBeginTime = calendar.getTime();
        }
        showStartTimeView(mBeginTime);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, for example a cancel, is ignored for both requests.
        if(data == null) return;
        if(requestCode == REQUEST_CODE_SELECT_CHANNEL) {
            if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE) {
                AlarmMsgFilter filter = QvGsonUtil.getInstance().fromJson(data.getStringExtra("alarmMsgFilter"), AlarmMsgFilter.class);
                if(filter == null) return;
                // The device fields are merged into the current filter and the event list is
                // requested for that device; the answer arrives in showAlarmEventListView.
                mMsgFilter.updateDeviceInfo(filter);
                binding.tvChannelName.setText(filter.getNodeName());
                Device device = DeviceManager.getDevice(mMsgFilter.getDeviceId());
                getP().queryAlarmEventList(device, result);
            }
        }else if(requestCode == REQUEST_CODE_SELECT_ALARM_TYPE) {
            if (resultCode == RESULT_OK) {
                ArrayList<Integer> list = data.getIntegerArrayListExtra("intent_list");
                // When the type screen reports that all types are chosen, the label shows the
                // generic "all" text instead of listing each type.
                boolean IsAll = data.getBooleanExtra("IS_ALL_SELECT", false);
                if (list != null) {
                    mMsgFilter.setEventType(list);
                }
                if (IsAll) {
                    binding.tvTypeName.setText(getString(com.taltalia.core.R.string.str_all));
                } else {
                    showAlarmInfo();
                }
            }
        }
    }

    @Override
    public void initTimePicker() {//初始化时间选择器
        // The global config flag picks a Persian or a Gregorian picker.
        CalendarMode mode = AppConfig.IS_USE_PERSIAN_CALENDAR ? CalendarMode.PERSIAN : CalendarMode.GREGORIAN;
        mTimePicker = PickerViewHelper
                .createTimePick(mContext, mode, (date, view) -> {
                    correctStartAndEndTime(date);
                });
    }


    //校正开始、结束时间
    public void correctStartAndEndTime(Date date) {
        // Corrections are computed from the picked date, not from the bound that was stored
        // before.
        mCalendar.setTime(date);

        if (timeType == TimeType.BEGIN) {
            mBeginTime = date;
            showStartTimeView(date);

            // 259200000 ms is 3 × 24 × 3600 × 1000, which is three days.
            Long endMillis = mEndTime.getTime();
            Long beginMillis = date.getTime();
            // Example: the end is 09:00 and the begin is picked as 10:00, so the end becomes 10:01
            // and the range stays positive.
            if (beginMillis >= endMillis) {//开始时间不能大于或等于结束时间
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) + 1); //在开始时间的基础上加1分钟
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            } else if (endMillis - beginMillis > 259200000) {//开始和结束时间差不能大3天
                // Calendar is lenient by default, so adding days past the month's end rolls over
                // into the next month.
                mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 3);
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            }

        } else if (timeType == TimeType.END) {
            mEndTime = date;
            showEndTimeView(date);

            Long beginMillis = mBeginTime.getTime();
            Long endMillis = date.getTime();
            // Mirrors the begin case: an end at or before the begin moves the begin to one minute
            // before the picked end.
            if (endMillis <= beginMillis) {//结束时间不能小于或等于开始时间
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) - 1);//在结束时间的基础上减1分钟
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            } else if (endMillis - beginMillis > 259200000) {
                // An end more than three days after the begin pulls the begin to exactly three
                // days before the end.
                mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 3);
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            }

        }

    }

    private void initView() {
        mCalendar = Calendar.getInstance();
    }
    private void showAlarmInfo() {
        // The list is cleared first so repeated calls do not pile up earlier entries.
        copyList.clear();
        copyList.addAll(mMsgFilter.getEventType());
        binding.tvTypeName
                .setText(AlarmHelper.getInstance().getAlarmListInfo(mContext, AlarmTypeUtil.filterResList(copyList)));
    }

    @Override
    public void showAllSelectAlarmTypeView(boolean isAllSelect) {

    }

    @Override
    public void initAlarmEventAdapter(List<AlarmEvent> list) {

    }

    @Override
    public void showAlarmEventListView(List<AlarmEvent> list) {
        // Keeps only the selected types that appear among the device's events, in event-list
        // order; a type shared by two events is added twice, and an empty event list clears the
        // selection.
        List<Integer> listTemp = new ArrayList<>();
        for(AlarmEvent event : list) {
            for(Integer temp : mMsgFilter.getEventType()) {
                if(event.getEventType() == temp) {
                    listTemp.add(temp);
                }
            }
        }
        mMsgFilter.setEventType(listTemp);
        showAlarmInfo();
    }
}
