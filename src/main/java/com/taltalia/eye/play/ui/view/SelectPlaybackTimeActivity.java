/*
 * Shows a date-and-time picker for playback search and returns the chosen range to its caller. The
 * calendar is either a Gregorian CalendarView or a Persian CalendarPager, picked by
 * AppConfig.IS_USE_PERSIAN_CALENDAR. initView binds the views and calls initIntent, which loads
 * the SearchFileDaysParam, seeds both time pickers and prepares whichever calendar is in use.
 * Month changes feed the shared mSearchParam to the presenter's searchRecordFileDays, and the
 * marked days come back through one of the two showSchemeCalendarView overloads.
 * submitSelectedDate merges the selected day with both picker times and finishes with RESULT_OK,
 * carrying "searchDate" and "endTime".
 */
package com.taltalia.eye.play.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackActivitySelectTimeBinding;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.eye.play.ui.model.SelectPlaybackTimeModel;
import com.taltalia.eye.play.ui.presenter.SelectPlaybackTimePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;
import com.taltalia.eye.publico.widget.persiancalendar.utils.FunctionsKt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import io.github.persiancalendar.calendar.AbstractDate;
import io.github.persiancalendar.calendar.CivilDate;
import io.github.persiancalendar.calendar.PersianDate;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectPlaybackTimeActivity extends BaseActivity<PlayPlaybackActivitySelectTimeBinding, SelectPlaybackTimePresenter>
        implements SelectPlaybackTimeContract.View, CalendarView.OnCalendarSelectListener, View.OnClickListener {
    private TextView tvSelectedDate;
    private CalendarView mCalendarView;
    private TimePicker mStartTimePicker;
    private TimePicker mEndTimePicker;
    private CalendarPager calendarPager;
    /**
     * Request state shared with the presenter: it is seeded from the intent and updated on each
     * month change, and its year, month and day give the initial selection.
     */
    private SearchFileDaysParam mSearchParam;
    /**
     * SINGLE submits as soon as a day is tapped and shows only the cancel icon; MULTIPLE shows the
     * title bar and waits for the confirm button.
     */
    private ChoiceMode choiceMode;
    /**
     * When false, paging the Gregorian calendar updates mSearchParam but skips the record-day
     * search.
     */
    private boolean refreshTimePoint;
    /**
     * Hides the time-picker block in initView, so the pickers still return their seeded values:
     * the intent's start and either the passed end or 23:59.
     */
    private Boolean isFromPlayback;

    private Long mLastSelectMonthJdn;
    /**
     * Both start at -1, which no real day number equals, so the first Persian month callback
     * always counts as a change.
     */
    private Long mSelectJdn = mLastSelectMonthJdn = -1L;
    /**
     * Marks whether the first Persian month callback has been seen, so only later month changes
     * move the selected day.
     */
    private boolean isInitPersianCalendar = false;

    /**
     * 根据屏幕宽高适配日历参数
     */
    private void adjustCalendarViewHeight() {
        // Despite its name, this holds the height the calendar may use: two thirds of the screen
        // in portrait and the full height in landscape.
        int orientation = ScreenUtils.isPortrait(this) ?
                ScreenUtils.getScreenHeight(this) * 2 / 3 : ScreenUtils.getScreenHeight(this);
        // dp2px returns an int, so the division by 6 is integer division and happens before the
        // cast to float.
        float currentDensity = (float) ((orientation - ConvertUtils.dp2px(QvBaseApp.getInstance(), 280f)) / 6);

        float minItemHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 30f);
        float maxItemHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 60f);

        // Clamps the row height to 30–60 dp. Example at density 3 with a 2400 px portrait screen:
        // 1600 − 840 = 760, and 760 / 6 = 126 px, which lies inside 90–180 px and is kept.
        currentDensity = Math.min(Math.max(currentDensity, minItemHeight), maxItemHeight);

        mCalendarView.setCalendarItemHeight((int) currentDensity);
    }

    /**
     * 调整 dialog 布局参数和位置
     */
    private void adjustDialogLayout() {
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();

        if (ScreenUtils.isPortrait(this)) {
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;

            layoutParams.x = 0;
            layoutParams.y = 0;

            layoutParams.width = ScreenUtils.getScreenWidth(this);

            boolean hasNavBar = BarUtils.isSupportNavBar();

            binding.rlTitle.measure(0, 0);
            binding.playbackIvCancel.measure(0, 0);
            binding.playbackRlTopBar.measure(0, 0);
            binding.playbackRlContent.measure(0, 0);

            int titleHeight = binding.rlTitle.getMeasuredHeight();
            int cancelHeight = binding.playbackIvCancel.getMeasuredHeight();
            int topBarHeight = binding.playbackRlTopBar.getMeasuredHeight();
            int contentHeight = binding.playbackRlContent.getMeasuredHeight();
            int height = (binding.rlTitle.getVisibility() == View.GONE ? 0 : titleHeight)
                    + (binding.playbackIvCancel.getVisibility() == View.GONE ? 0 : cancelHeight)
                    + topBarHeight + contentHeight;

            if (hasNavBar) {
                int navBarHeight = BarUtils.getNavBarHeight();
                if (navBarHeight <= 0) {
                    navBarHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 40f);
                }
                if(isFromPlayback){
                    height += navBarHeight;
                }
                BarUtils.setNavBarVisibility(this, false);
            }

            layoutParams.height = height;
        } else {
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;

            layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;

            int statusBarHeight = BarUtils.getStatusBarHeight();

            int screenHeight = ScreenUtils.getScreenHeight(this);

            layoutParams.height = AppVariate.isPadMode ? screenHeight - statusBarHeight : screenHeight;

        }

        getWindowManager().updateViewLayout(decorView, layoutParams);
    }

    private void initIntent() {
        // Both early returns finish the activity but return only from this method, so initView
        // still runs to its end.
        if (getIntent() == null) {
            finish();
            return;
        }
        mSearchParam = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam");
        choiceMode = (ChoiceMode) getIntent().getSerializableExtra("choiceMode");
        refreshTimePoint = getIntent().getBooleanExtra("refreshTimePoint", false);
        isFromPlayback = getIntent().getBooleanExtra("isFromPlayback", false);
        if (mSearchParam == null) {
            finish();
            return;
        }

        // The param carries the calendar mode so the presenter can tell which calendar system the
        // request uses.
        mSearchParam.setUsePersianCalendar(AppConfig.IS_USE_PERSIAN_CALENDAR);

        mStartTimePicker.setIs24HourView(true);
        mStartTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // Looks up the platform's own "divider" id inside the TimePicker so the colon between hour
        // and minute can be recolored.
        TextView tvDivider = mStartTimePicker.findViewById(Resources.getSystem().getIdentifier("divider", "id", "android"));
        tvDivider.setTextColor(getResources().getColor(R.color.public_text));

        mStartTimePicker.setCurrentHour(mSearchParam.getHour());
        mStartTimePicker.setCurrentMinute(mSearchParam.getMinute());

        //结束时间初始化为传过来的结束时间,没有则设为23:59
        SearchFileDaysParam searchParamEnd = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam1");
        mEndTimePicker.setIs24HourView(true);
        mEndTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        TextView endTvDivider = mEndTimePicker.findViewById(Resources.getSystem().getIdentifier("divider", "id", "android"));
        endTvDivider.setTextColor(getResources().getColor(R.color.public_text));
        mEndTimePicker.setCurrentHour(searchParamEnd == null ? 23 : (searchParamEnd.getHour()));
        mEndTimePicker.setCurrentMinute(searchParamEnd == null ? 59 : (searchParamEnd.getMinute()));

        // Only the calendar that will be visible gets set up: the Persian widget's helpers, or the
        // Gregorian view's row height.
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            FunctionsKt.initUtils(getApplicationContext());
        } else {
            adjustCalendarViewHeight();
        }
    }

    private void showSelectedDateView(Long selectedJdn) {
        // Stores the day number that submitSelectedDate reads in Persian mode, then reuses the
        // String overload to show its Gregorian yyyy-MM.
        mSelectJdn = selectedJdn;
        String date = PersianCalendarUtil.INSTANCE.toGregorianDateStr(selectedJdn);
        showSelectedDateView(date);
    }

    private void submitSelectedDate() {
        int startHour = mStartTimePicker.getCurrentHour();
        int startMinute = mStartTimePicker.getCurrentMinute();
        int endHour = mEndTimePicker.getCurrentHour();
        int endMinute = mEndTimePicker.getCurrentMinute();

        // Rejects an end time that is not after the start on the same day. For example, 10:30 to
        // 10:30 is refused and 10:30 to 10:31 is accepted.
        if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
            showMessage(R.string.key_video_schedule_time_tip);
            return;
        }

        int year, month, day;
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            // CivilDate turns the stored day number into Gregorian fields, so the result always
            // uses Gregorian year, month and day, even in Persian mode.
            AbstractDate date = new CivilDate(mSelectJdn);
            year = date.getYear();
            month = date.getMonth();
            day = date.getDayOfMonth();
        } else {
            Calendar date = mCalendarView.getSelectedCalendar();
            year = date.getYear();
            month = date.getMonth();
            day = date.getDay();
        }

        // Start and end share one date. Only the times differ.
        String startDate = DateUtil.toStandFormat(year, month, day, startHour, startMinute);
        String endDate = DateUtil.toStandFormat(year, month, day, endHour, endMinute);

        Intent intent = new Intent();
        intent.putExtra("searchDate", startDate);
        intent.putExtra("endTime", endDate);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public SelectPlaybackTimePresenter createPresenter() {
        return new SelectPlaybackTimePresenter(new SelectPlaybackTimeModel(), this);
    }

    @Override
    protected PlayPlaybackActivitySelectTimeBinding getViewBinding() {
        return PlayPlaybackActivitySelectTimeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvSelectedDate = binding.playbackTvSelectedDate;
        mCalendarView = binding.playbackCalendarView;
        mStartTimePicker = binding.playbackTimePicker;
        mEndTimePicker = binding.playbackTimePickerEnd;
        calendarPager = binding.calendarPager;

        initIntent();

        // Exactly one of the two calendar widgets is shown, which matches the branch taken in
        // setListener and processLogic.
        calendarPager.setVisibility(AppConfig.IS_USE_PERSIAN_CALENDAR? View.VISIBLE : View.GONE);
        mCalendarView.setVisibility(AppConfig.IS_USE_PERSIAN_CALENDAR? View.GONE : View.VISIBLE);

        if(isFromPlayback){
            binding.clTimePicker.setVisibility(View.GONE);
        }else{
            binding.clTimePicker.setVisibility(View.VISIBLE);
        }
        binding.playbackIvCancel.setVisibility(choiceMode == ChoiceMode.SINGLE ? View.VISIBLE : View.GONE);
        binding.rlTitle.setVisibility(choiceMode == ChoiceMode.MULTIPLE ? View.VISIBLE : View.GONE);

        // Copies the current window attributes before changing only the size, so the other
        // attributes are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();    //WindowManager.LayoutParams方法用来控制它的显示位置
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        BarUtils.setStatusBarVisibility(getWindow(), true);
    }

    @Override
    public void setListener() {
        binding.playbackIvCancel.setOnClickListener(this);
        binding.playbackIvPreMonth.setOnClickListener(this);
        binding.playbackIvNextMonth.setOnClickListener(this);
        binding.playbackIvConfirm.setOnClickListener(this);
        binding.ivCancel.setOnClickListener(this);

        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            // Clicking a Persian day only records and displays it. Nothing is submitted until
            // confirm is pressed, whatever the choiceMode.
            calendarPager.setOnDayClicked((dayJdn) -> {
                showSelectedDateView(dayJdn);
                return null;
            });

            calendarPager.setOnMonthSelected(() -> {
                long jdn = calendarPager.getSelectedMonth().toJdn();
                // Repeated callbacks for the month already loaded are ignored, which avoids
                // duplicate searches.
                if (this.mLastSelectMonthJdn.longValue() != jdn) {
                    this.mLastSelectMonthJdn = jdn;
                    // The first callback comes from the initial selection in processLogic.
                    // Skipping setSelectedDay there keeps the requested day selected instead of
                    // replacing it with the month's day number.
                    if (isInitPersianCalendar) {
                        calendarPager.setSelectedDay(jdn, true, false, true, true);
                    } else {
                        isInitPersianCalendar = true;
                    }

                    AbstractDate date = new PersianDate(jdn);
                    // Records are searched by Gregorian dates, so the Persian month is turned into
                    // its list of Gregorian dates before the query.
                    List<String> range = PersianCalendarUtil.INSTANCE.toGregorianMonthRange(date.getYear(), date.getMonth());
                    mSearchParam.setYearMonthDates(range);

                    // The result comes back through showSchemeCalendarView(HashSet<Long>).
                    getP().searchRecordFileDays(mSearchParam);
                }
                return null;
            });
        } else {
            mCalendarView.setOnCalendarSelectListener(this);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void processLogic() {
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            // The param's year, month and day are Gregorian, so they are converted to a day number
            // before the Persian pager can use them.
            CivilDate civilDate = new CivilDate(mSearchParam.getYear(), mSearchParam.getMonth(), mSearchParam.getDay());

            long jdn = civilDate.toJdn();

            //设置初始化日期
            calendarPager.setSelectedDay(jdn, true, true, false, false);
            //设置初始化所在月
            showSelectedDateView(jdn);
        } else {
            //设置当前日期为回放日期
            AppVariate.setChooseCalendarStr(mSearchParam.getYear() + String.format(Locale.ENGLISH, "%02d", mSearchParam.getMonth()) + String.format(Locale.ENGLISH, "%02d", mSearchParam.getDay()));
            // Scrolling fires onCalendarSelect with isClick false, which loads that month's record
            // days when refreshTimePoint is set.
            mCalendarView.scrollToCalendar(mSearchParam.getYear(), mSearchParam.getMonth(), mSearchParam.getDay());
            // Pads single-digit months with a zero, so month 7 shows as "-07" and month 11 as
            // "-11".
            if (Integer.valueOf(mSearchParam.getMonth()) < 10) {
                tvSelectedDate.setText(mSearchParam.getYear() + "-" + "0" + mSearchParam.getMonth());
            } else {
                tvSelectedDate.setText(mSearchParam.getYear() + "-" + mSearchParam.getMonth());
            }
        }
    }

    @Override
    public void showSchemeCalendarView(Map<String, Calendar> schemeMap) {
        // Gregorian mode: the map marks which days have recordings.
        mCalendarView.setSchemeDate(schemeMap);
    }

    @Override
    public void showSchemeCalendarView(HashSet<Long> eventDaysSet) {
        // Persian mode: the set holds the day numbers of the days with recordings.
        calendarPager.setMonthEventSet(eventDaysSet);
    }

    @Override
    public void showSelectedDateView(@NonNull String secondTime) {
        //更新按钮上面的时间 yyyy-MM, format=XXXX-XX-XX
        this.tvSelectedDate.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(secondTime).substring(0, 7));
    }

    @Override
    public void updateSearchParamAbilityState(int abilityState) {
        // The presenter may report before mSearchParam is set or after initIntent left it null.
        if (mSearchParam == null) {
            return;
        }
        mSearchParam.setLastAbilityState(abilityState);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The calendar library can pass null here, which would otherwise throw in toStandFormat.
        if (calendar == null) {
            return;
        }

        showSelectedDateView(DateUtil.toStandFormat(calendar.getYear(), calendar.getMonth(), calendar.getDay()));

        if (isClick) {
            // In MULTIPLE mode a tap only moves the selection, and the confirm button submits.
            if (choiceMode == ChoiceMode.SINGLE) {
                submitSelectedDate();
            }
        } else {
            //切换月份刷新录像点
            mSearchParam.updateCurrentDate(calendar.getYear(), calendar.getMonth());
            if (refreshTimePoint) {
                getP().searchRecordFileDays(mSearchParam);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so the arrows swap images in right-to-left layouts and
        // "previous" keeps pointing back in reading order.
        boolean isRTL = ScreenUtils.isRTL();
        binding.playbackIvPreMonth.setImageResource(isRTL ? R.drawable.play_playback_selector_arrow_right
                : R.drawable.play_playback_selector_arrow_left);
        binding.playbackIvNextMonth.setImageResource(isRTL ? R.drawable.play_playback_selector_arrow_left
                : R.drawable.play_playback_selector_arrow_right);
    }

    @Override
    public void onClick(View view) {
        // Returns at once when ClickFilter.filter reports true for this view id, before any button
        // is handled.
        if (ClickFilter.filter(view.getId())) return;

        int id = view.getId();
        if (id == R.id.playback_iv_cancel || id == R.id.iv_cancel) {
            // Both cancel buttons finish without calling setResult, so the caller receives
            // RESULT_CANCELED and no extras.
            finish();
        } else if (id == R.id.playback_iv_pre_month) {
            if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
                calendarPager.scrollToPreMonth(true);
            } else {
                mCalendarView.scrollToPre(true);
            }
        } else if (id == R.id.playback_iv_next_month) {
            if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
                calendarPager.scrollToNextMonth(true);
            } else {
                mCalendarView.scrollToNext(true);
            }
        } else if (id == R.id.playback_iv_confirm) {
            // Uses the same checks as a SINGLE-mode tap: an end time at or before the start is
            // refused.
            submitSelectedDate();
        }
    }
}
