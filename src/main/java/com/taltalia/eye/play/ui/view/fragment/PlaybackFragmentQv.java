/*
 * Runs remote playback in a paged grid of play windows, each keyed by its global position in the
 * shared video player. A window holds a channel, a player core, a search param and a video.
 * processLogic, or the channel picker's result, hands channels to openChannels, which gives each
 * window its day's search. The presenter finds the recordings, calls playWithNoWindowChange to
 * ready the window's core, and feeds the time shaft through showTimeShaftView. The selected window
 * drives the title, the shaft, the speed and the menus, and stopAll ends every window when the
 * page is left, hidden or stopped.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PlayabckVerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.PlaybackModelQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.event.ClearPlayBackWindow;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 远程回放Fragment
 * <p>
 * Plays the recordings of up to four channels, one or four windows on show. Each window searches
 * its day (the arguments' search, or the day of an alarm), plays from its first recording and moves
 * the time shaft with the playback; dragging the shaft seeks. The calendar marks the days the
 * device recorded.
 */
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, PlayWindow.OnWindowNumChangeListener, CalendarView.OnCalendarSelectListener {
    /** Playback shows at most this many channels. */
    private static final int MAX_WINDOWS = 4;
    /**
     * One format is used for the shown day, for the day searches and for the date passed to the
     * channel picker.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Made anew in initView, and told the selected channel's cid in selectWindow.
     */
    private PlaybackBottomMenuPanel bottomMenu;
    private PlayabckVerticalMenuLayout mVerticalMenu;
    /**
     * At most one speed list is shown at a time; dismissSpeedPopView closes it and sets this field
     * to null.
     */
    private PopupWindow speedPopWindow;
    /** The alarm each window was opened for: it seeks there once it plays. */
    private final Map<Integer, Calendar> alarmTimes = new HashMap<>();
    /** The day the calendar and the search are on. */
    private Calendar searchDay = Calendar.getInstance();

    @Override
    public PlaybackPresenterQv createPresenter() {
        // The fragment is passed twice, once as the view and once as the second listener the
        // presenter takes.
        return new PlaybackPresenterQv(new PlaybackModelQv(), this, this);
    }

    @Override
    protected PlayPlaybackFragmentPlaybackQvBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayPlaybackFragmentPlaybackQvBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.playback_menu), R.drawable.publico_selector_btn_back, v -> backToLastPage());
        mVerticalMenu = binding.menuVertical.getRoot();
        mVerticalMenu.attachFragment(this);
        if (savedInstanceState != null) {
            // After recreation the child manager restores the old panel by tag; only the new one
            // stays.
            androidx.fragment.app.Fragment old = getChildFragmentManager().findFragmentByTag(PlaybackBottomMenuPanel.class.getSimpleName());
            if (old != null) {
                getChildFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
            }
        }
        bottomMenu = new PlaybackBottomMenuPanel();
        showFragment(R.id.menu_layout_container, bottomMenu);
        // The calendar and the download panel start hidden; the date bar shows searchDay, which is
        // the current day unless the arguments change it.
        binding.playbackCalendarView.setVisibility(View.GONE);
        binding.viewDownload.getRoot().setVisibility(View.GONE);
        showSearchDay();
    }

    @Override
    public void setListener() {
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, false, 1);
        mPagedGrid.setAdapter(mPlayAdapter);
        // Tapping a cell selects that window from its page and its place in the page.
        mPagedGrid.setOnItemClickListener((parent, pageNo, pagePosition, globalPosition) -> selectWindow(pageNo, pagePosition));
        // The landscape menu's listener serves as the playback layout listener.
        mPlaybackLayoutListener = mVerticalMenu.getOperationListener();
        binding.playbackCalendarView.setOnCalendarSelectListener(this);
        binding.tvTime.setOnClickListener(v -> switchCalendarView());
        binding.ivLeft.setOnClickListener(v -> moveSearchDay(-1));
        binding.ivRight.setOnClickListener(v -> moveSearchDay(1));
        // Only the release of a drag acts, and it seeks the selected window; the same listener
        // serves the portrait shaft and the landscape menu's shaft.
        TimeScaleShaft.OnValueChangeListener shaftListener = new TimeScaleShaft.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
            }

            @Override
            public void onValueChangeEnd(Calendar time) {
                timeValueChangeEnd(time);
            }

            @Override
            public void onScrollEnd(boolean isStop) {
            }
        };
        binding.scalePanel.setValueChangeListener(shaftListener);
        binding.menuVertical.scalePanel.setValueChangeListener(shaftListener);
        binding.viewDownload.ivDownClose.setOnClickListener(v -> showDownloadView(false));
        binding.viewDownload.btnDownload.setOnClickListener(v -> {
            // The span chosen on the download shaft goes to the presenter for the selected window,
            // and the panel then closes.
            getP().videoDownload(getPlayWindow().getCurrentPosition(), binding.viewDownload.downloadScalePanel.getSelectZone());
            showDownloadView(false);
        });
        binding.viewDownload.tvDownloadManager.setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), FileDownloadListActivity.class)));
        // The photo tab turns picture mode on, and any other tab turns it off.
        binding.playbackRgNavigation.setOnCheckedChangeListener((group, checkedId) ->
                switchPictureMode(checkedId == R.id.playback_rb_photo));
    }

    /** The photo and record tabs: every window with a channel searches its day anew for pictures or recordings. */
    private void switchPictureMode(boolean picture) {
        // Re-checking the tab that is already current does nothing, so the windows are not
        // restarted.
        if (picture == getP().isPictureMode()) {
            return;
        }
        // Channels are kept: with keepChannels true, the cores stop but the channel map that the
        // loop below walks is left in place.
        stopAll(true, true);
        getP().setIsPictureMode(picture);
        getPlayWindow().setAllStop(false);
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            int pos = entry.getKey();
            SearchParam param = getVideoPlayer().getSearchParam(pos);
            // stopAll set each channel's stop flag, so it is cleared before the new search.
            entry.getValue().setStop(false);
            if (picture) {
                getP().playbackPicture(pos, entry.getValue(), param, true, 0, false);
            } else {
                getP().searchVideoFileList(pos, entry.getValue(), param, false);
            }
        }
    }

    /** The network went away while playback was on show: its windows stop. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearPlayBackWindow(ClearPlayBackWindow event) {
        // Channels are dropped, so the windows come back empty.
        stopAll(false, true);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The arguments name the channels (with the search, or the time of an alarm to show): they
     * go to windows 0.. and each searches its day. They are cleared once read, so only new ones
     * (a notification's, on the page kept from before) are read again on show.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        Bundle arguments = getArguments();
        List<SubChannel> channels = new ArrayList<>();
        SearchParam searchParam = null;
        String alarmTime = null;
        if (arguments != null) {
            List<ChannelCard> cards = arguments.getParcelableArrayList("devicelist");
            if (cards != null) {
                channels = DeviceManager.getSubChannelListFromChannelCardList(cards, true);
            }
            searchParam = (SearchParam) arguments.getSerializable("searchParam");
            alarmTime = arguments.getString("alarmTime");
            // Cleared here, so onHiddenChanged finds arguments only after a new set has been
            // given.
            arguments.clear();
        }
        // Two or more channels give four windows on one page, and no channel or one channel gives
        // a single window. The fifth argument is always 1: with one window there is at most one
        // channel, so max(1, size) is 1.
        int windowNum = channels.size() > 1 ? 4 : 1;
        getPlayWindow().setWindowNum(windowNum, 0, true, true, windowNum == 1 ? Math.max(1, channels.size()) : 1);
        openChannels(channels, searchParam, alarmTime);
    }

    private void openChannels(List<SubChannel> channels, SearchParam searchParam, String alarmTime) {
        Calendar alarmCalendar = null;
        if (!TextUtils.isEmpty(alarmTime)) {
            // An alarm time overrides any passed search: the whole day of the alarm is searched,
            // keeping that search's stream and file type.
            alarmCalendar = new QvDateTime(alarmTime).toCalendar();
            searchParam = dayParam(alarmCalendar, searchParam);
        } else if (searchParam == null) {
            // With neither an alarm nor a search, the whole of searchDay is searched in the
            // default stream and file type.
            searchParam = dayParam(searchDay, null);
        }
        // searchDay follows whichever search was chosen, so the date bar and the calendar show its
        // day.
        searchDay = new QvDateTime(searchParam.getStartTime()).toCalendar();
        showSearchDay();
        // Channels after the fourth are left out.
        int count = Math.min(MAX_WINDOWS, channels.size());
        for (int pos = 0; pos < count; pos++) {
            SubChannel channel = channels.get(pos);
            channel.setStop(false);
            getVideoPlayer().setChannel(pos, channel);
            // A window's existing core is reused; a new core gets the login of the channel's
            // device.
            if (getVideoPlayer().getQvPc(pos) == null) {
                getVideoPlayer().getQvPcMap().put(pos, login(new QvPlayerCore(""), channel));
            }
            // Every window opened together shares this one param object.
            getVideoPlayer().getSearchParamList().put(pos, searchParam);
            if (alarmCalendar != null) {
                alarmTimes.put(pos, alarmCalendar);
            }
            // The last argument is true only when the search is for an alarm.
            getP().searchVideoFileList(pos, channel, searchParam, alarmCalendar != null);
        }
        if (count > 0) {
            // The first window is selected so that the title, the shaft and the menus describe it.
            selectWindow(0, 0);
        }
    }

    /** As live view makes its cores: the channel's device login goes with the core. */
    private static QvPlayerCore login(QvPlayerCore core, SubChannel channel) {
        // Copies the device's user name, password and IP flag onto the core and returns the same
        // core, so a new core can be wrapped inline.
        core.setUserName(channel.getDevice().getDevUserName());
        core.setPassword(channel.getDevice().getDevPassword());
        core.setIpAdd(channel.getDevice().isIpAdd());
        return core;
    }

    /** The whole day of the calendar, in the stream and file type of the given search. */
    private static SearchParam dayParam(Calendar day, SearchParam like) {
        // For a day whose date is D, the search date is "D 00:00" and the end is "D 23:59:59";
        // without like, the default instance's stream and file type stay.
        SearchParam param = SearchParam.getDefaultInstance();
        String date = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(day.getTime());
        param.setSearchDate(date + " 00:00");
        param.setEndTime(date + " 23:59:59");
        if (like != null) {
            param.setStream(like.getStream());
            param.setFileType(like.getFileType());
        }
        return param;
    }

    private void selectWindow(int page, int index) {
        // The old position is read before the page and index change, because the play window keeps
        // it as the last global position.
        int oldPos = getPlayWindow().getCurrentPosition();
        getPlayWindow().setCurrentPage(page);
        getPlayWindow().setCurrentIndex(index);
        int pos = getPlayWindow().getCurrentPosition();
        getPlayWindow().setLastGlobalPos(oldPos);
        changeSelectedWindowBg(pos);
        getPlayWindow().setLastItemPosition(page, index, pos);
        setCurrentPc(getVideoPlayer().getQvPc(pos));
        SubChannel channel = getVideoPlayer().getChannel(pos);
        // The bottom menu gets the channel's cid, or null for an empty window.
        bottomMenu.cId = channel == null ? null : channel.getCid();
        showTitle(channel == null ? getString(R.string.playback_menu) : channel.getName());
        Video video = getVideoPlayer().getVideo(pos);
        // An empty window clears the shaft; otherwise the shaft shows the window's recordings at
        // its current play time.
        showTimeShaftView(video == null ? null : video.getTimeShaftData(), video == null ? null : video.getCurrentPlayCalendar());
        showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(pos));
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    private void backToLastPage() {
        // Channels are dropped before the page is left.
        stopAll(false, true);
        if (mainService == null) {
            return;
        }
        // Each flag is reset as it is used, so the next back goes to the device list unless a flag
        // is set again.
        if (AppVariate.isPreviewJumpPlayback) {
            AppVariate.isPreviewJumpPlayback = false;
            mainService.switchFunction(AppVariate.fragmentTagPreview);
        } else if (AppVariate.isAlarmToPlayBack) {
            AppVariate.isAlarmToPlayBack = false;
            mainService.switchFunction(AppVariate.fragmentTagAlarmList);
        } else {
            mainService.switchFunction(AppVariate.fragmentTagDeviceList);
        }
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public PicturePlayer getPicturePlayer() {
        return getP().getPicturePlayer();
    }

    /** The speed of the selected window. */
    public SpeedCtrl getSpeedCtrl() {
        return getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition());
    }

    // day and calendar

    private void showSearchDay() {
        if (binding != null) {
            binding.tvTime.setText(new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(searchDay.getTime()));
        }
    }

    private void switchCalendarView() {
        // The date bar toggles the calendar. On opening, the calendar scrolls to searchDay, whose
        // Calendar.MONTH counts from 0 while the calendar view counts months from 1, and the
        // recorded days around that month are asked for.
        boolean show = binding.playbackCalendarView.getVisibility() != View.VISIBLE;
        binding.playbackCalendarView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.playbackCalendarView.scrollToCalendar(searchDay.get(Calendar.YEAR), searchDay.get(Calendar.MONTH) + 1,
                    searchDay.get(Calendar.DAY_OF_MONTH));
            requestThreeTimeData();
        }
    }

    private void moveSearchDay(int days) {
        // searchDay is cloned so that it is not changed before searchDay(day) replaces it; add
        // rolls over the ends of months and years.
        Calendar day = (Calendar) searchDay.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        searchDay(day);
    }

    /** Every window with a channel searches the day anew. */
    private void searchDay(Calendar day) {
        searchDay = day;
        showSearchDay();
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            int pos = entry.getKey();
            // The new day's param keeps the window's stream and file type.
            SearchParam param = dayParam(day, getVideoPlayer().getSearchParam(pos));
            getVideoPlayer().getSearchParamList().put(pos, param);
            // A day picked by hand drops any pending alarm seek of the window.
            alarmTimes.remove(pos);
            QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
            // Recording and the core stop before the search, and the core stays in the map to be
            // reused.
            getP().stopRecord(pos, pc, null);
            getP().stopPlayerCore(pc, true);
            entry.getValue().setStop(false);
            getP().searchVideoFileList(pos, entry.getValue(), param, false);
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        if (calendar == null) {
            return;
        }
        // A tap closes the calendar and searches that day at midnight: clear() zeroes the time
        // fields, and the view's month (from 1) becomes Calendar's month (from 0). A selection
        // without a tap comes from moving the calendar; a month other than searchDay's asks for
        // that month and its neighbours.
        if (isClick) {
            binding.playbackCalendarView.setVisibility(View.GONE);
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
            searchDay(day);
        } else if (binding.playbackCalendarView.getVisibility() == View.VISIBLE
                && (calendar.getYear() != searchDay.get(Calendar.YEAR) || calendar.getMonth() != searchDay.get(Calendar.MONTH) + 1)) {
            // another month on show: its days are marked
            requestMonthDays(calendar.getYear(), calendar.getMonth());
        }
    }

    /**
     * The recorded days of the selected window's channel, for the month on show and the months
     * either side (the presenter shows them once all three answered).
     */
    @Override
    public void requestThreeTimeData() {
        // The month is passed counting from 1, as requestMonthDays expects.
        requestMonthDays(searchDay.get(Calendar.YEAR), searchDay.get(Calendar.MONTH) + 1);
    }

    private void requestMonthDays(int year, int month) {
        // Only the selected window's channel is asked for; an empty window asks for nothing.
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel == null) {
            return;
        }
        // Three searches go out: the month before, the month itself and the month after.
        // Calendar.set rolls a month index of -1 or 12 into the neighbouring year, so month 1
        // gives month 12 of the year before, then month 1, then month 2.
        for (int offset = -1; offset <= 1; offset++) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1 + offset, 1);
            SearchFileDaysParam param = new SearchFileDaysParam();
            param.setDevUid(channel.getCid());
            param.setChannelMask(channel.getId());
            param.setStreamType(channel.getPlaybackStream());
            // File type 1, because the presenter asks nothing for file type 2.
            param.setFileType(1);
            param.updateCurrentDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            getP().searchRecordFileDays(param);
        }
    }

    @Override
    public void showSchemeCalendarView(Map<String, com.haibin.calendarview.Calendar> schemeMap) {
        binding.playbackCalendarView.setSchemeDate(schemeMap);
    }

    @Override
    public void showSearchParamView(SearchParam searchParam) {
        // Only a param that has a start time moves searchDay.
        if (searchParam != null && !TextUtils.isEmpty(searchParam.getStartTime())) {
            searchDay = new QvDateTime(searchParam.getStartTime()).toCalendar();
            showSearchDay();
        }
    }

    // time shaft

    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> timeAxis, Calendar calendar) {
        if (binding == null) {
            return;
        }
        // A null axis shows an empty shaft.
        List<TimeShaftRegionItem> regions = timeAxis == null ? Collections.emptyList() : timeAxis;
        binding.scalePanel.setTimeShaftDataAndCurrentTime(regions, calendar);
        // the landscape menu's shaft too: a shaft on show writes its time into the one all shafts share
        binding.menuVertical.scalePanel.setTimeShaftDataAndCurrentTime(regions, calendar);
    }

    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> timeAxis, Calendar calendar, boolean isPcDevice) {
        // The device flag does not change how the shaft is shown here.
        showTimeShaftView(timeAxis, calendar);
    }

    @Override
    public void updateTimeShaftCurrTime(Calendar calendar) {
        // Both shafts move together; a null time is ignored.
        if (binding != null && calendar != null) {
            binding.scalePanel.setCalendar(calendar);
            binding.menuVertical.scalePanel.setCalendar(calendar);
        }
    }

    @Override
    public void updateTimeShaftCurrTime(String videoFileStartTime) {
        if (!TextUtils.isEmpty(videoFileStartTime)) {
            updateTimeShaftCurrTime(new QvDateTime(videoFileStartTime).toCalendar());
        }
    }

    @Override
    public void cleanTimeShaftCurrTime(String startTime) {
        // The shaft is moved to the start time rather than cleared.
        updateTimeShaftCurrTime(startTime);
    }

    /** The shaft was let go at this time: the selected window plays from there. */
    @Override
    public void timeValueChangeEnd(Calendar selectCalendar) {
        if (selectCalendar == null) {
            return;
        }
        // Seeking needs the selected window's video and its recording data; without them the
        // release is ignored.
        int pos = getPlayWindow().getCurrentPosition();
        Video video = getVideoPlayer().getVideo(pos);
        if (video == null || video.getQvData() == null) {
            return;
        }
        SubChannel channel = getVideoPlayer().getChannel(pos);
        if (channel != null) {
            channel.setStop(false);
        }
        // A clone, so the presenter and the shaft never hold the same Calendar object.
        getP().playAndSeek(pos, (Calendar) selectCalendar.clone(), video);
    }

    /** The time of the alarm the window was opened for: playback goes there. */
    @Override
    public void timeScaleMark() {
        int pos = getPlayWindow().getCurrentPosition();
        // Removed as it is read, so each window seeks to its alarm only once.
        Calendar alarm = alarmTimes.remove(pos);
        Video video = getVideoPlayer().getVideo(pos);
        if (alarm == null || video == null) {
            return;
        }
        // The shaft jumps to the alarm, and the video is flagged both to seek there and to send
        // the seek command.
        updateTimeShaftCurrTime(alarm);
        video.setSeekCalendar(alarm);
        video.setNeedSeekToStart(true);
        video.setNeedSendSeekCmd(true);
    }

    @Override
    public void timeLineMarker(int count, int hsSpeed) {
    }

    @Override
    public void clearTimeLineMarker() {
        // Clearing the marker drops every pending alarm seek.
        alarmTimes.clear();
    }

    // playing

    /** The window's search found recordings: its player plays them in the window it has. */
    @Override
    public void playWithNoWindowChange(int rectIndex) {
        QvPlayerCore pc = getVideoPlayer().getQvPc(rectIndex);
        SubChannel channel = getVideoPlayer().getChannel(rectIndex);
        // A window with no core gets a new one, which is kept in the map.
        if (pc == null) {
            pc = new QvPlayerCore("");
            getVideoPlayer().getQvPcMap().put(rectIndex, pc);
        }
        if (channel != null) {
            // whichever window or picker brought the channel, its device's login goes with it
            login(pc, channel);
        }
        Calendar alarm = alarmTimes.get(rectIndex);
        Video video = getVideoPlayer().getVideo(rectIndex);
        if (alarm != null && video != null && rectIndex != getPlayWindow().getCurrentPosition()) {
            // windows not on show seek to their alarm here; the selected one does it in timeScaleMark
            alarmTimes.remove(rectIndex);
            video.setSeekCalendar(alarm);
            video.setNeedSeekToStart(true);
            video.setNeedSendSeekCmd(true);
        }
        // The presenter gets the window's core and its channel, which may be null.
        getP().setPlayParams(rectIndex, pc, channel);
        if (rectIndex == getPlayWindow().getCurrentPosition()) {
            // Only the selected window's core becomes the current one.
            setCurrentPc(pc);
        }
    }

    @Override
    public void selectSingleChannel(int globalPos) {
        // With four windows a page, global position 6 lies on page 1, and getIndex gives its place
        // in that page; max(1, …) keeps a window count of 0 from dividing by zero.
        int page = globalPos / Math.max(1, getPlayWindow().getWindowNum());
        selectWindow(page, getPlayWindow().getIndex(globalPos));
        jumpToSelectChannelView(ChoiceMode.SINGLE);
    }

    @Override
    public void replayStart(int position) {
        // The stop and pause flags are cleared before the presenter replays the window.
        SubChannel channel = getVideoPlayer().getChannel(position);
        if (channel != null) {
            channel.setStop(false);
            channel.setPause(false);
        }
        getP().refreshPlay(position);
    }

    /**
     * The channel picker, in its playback form; it is named by class name, as the picker lives in
     * the same module but is reached only from here and the live view.
     */
    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        // Set before the picker opens, so onStop leaves the windows playing while the picker
        // covers the page; onActivityResult clears it.
        isSelectingChannel = true;
        Intent intent = new Intent();
        intent.setClassName(requireActivity(), "com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity");
        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("isFromPlayback", true);
        // The picker gets searchDay in yyyy-MM-dd form.
        intent.putExtra("searchDate", new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(searchDay.getTime()));
        startActivityForResultWithTransition(intent, REQUEST_CODE_SELECT_CHANNEL, true);
    }

    @Override
    public void jumpToSelectSearchParamView() {
        // In playback the search param picker is the calendar.
        switchCalendarView();
    }

    /**
     * The channels picked for playback: 200 replaces every window, 201 the selected one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isSelectingChannel = false;
        // The selecting flag is cleared for every result; any other request, or a result with no
        // data, then does nothing.
        if (requestCode != REQUEST_CODE_SELECT_CHANNEL || data == null) {
            return;
        }
        List<ChannelCard> cards = data.getParcelableArrayListExtra("selectedDevices");
        List<SubChannel> channels = cards == null ? new ArrayList<>()
                : DeviceManager.getSubChannelListFromChannelCardList(cards, true);
        // An empty pick leaves the windows as they were.
        if (channels.isEmpty()) {
            return;
        }
        // The search covers the whole of searchDay, unless the picker sent both a search date and
        // an end time; those then set the span and move searchDay.
        SearchParam param = dayParam(searchDay, null);
        String searchDate = data.getStringExtra("searchDate");
        String endTime = data.getStringExtra("endTime");
        if (!TextUtils.isEmpty(searchDate) && !TextUtils.isEmpty(endTime)) {
            param.setSearchDate(searchDate);
            param.setEndTime(endTime);
            searchDay = new QvDateTime(param.getStartTime()).toCalendar();
            showSearchDay();
        }
        // The stream defaults to the param's own. A fileType of 255, or none at all, gives file
        // type 0, and any other value gives 1.
        param.setStream(data.getIntExtra("searchStream", param.getStream()));
        param.setFileType(data.getIntExtra("fileType", 255) == 255 ? 0 : 1);
        // Single choice: only the selected window is stopped and given the first picked channel.
        if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE) {
            int pos = getPlayWindow().getCurrentPosition();
            QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
            getP().stopRecord(pos, pc, null);
            getP().stopPlayerCore(pc, true);
            SubChannel channel = channels.get(0);
            channel.setStop(false);
            getVideoPlayer().setChannel(pos, channel);
            if (pc == null) {
                // A window without a core gets an empty one; playWithNoWindowChange gives it the
                // login once recordings are found.
                getVideoPlayer().getQvPcMap().put(pos, new QvPlayerCore(""));
            }
            getVideoPlayer().getSearchParamList().put(pos, param);
            getP().searchVideoFileList(pos, channel, param, false);
            // Selecting the same window again updates the title, the shaft and the menus for the
            // new channel.
            selectWindow(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex());
        } else if (resultCode == AppConst.RESULT_CODE_MULTIPLE_CHOICE) {
            // Multiple choice: every window stops and the channels are dropped, the window count
            // is set for the pick (four for two or more channels), then openChannels fills windows
            // 0 to 3.
            stopAll(false, true);
            getVideoPlayer().getChannelMap().clear();
            int windowNum = channels.size() > 1 ? 4 : 1;
            if (windowNum != getPlayWindow().getWindowNum()) {
                windowNumChangeSwitch(windowNum);
            }
            getPlayWindow().setAllStop(false);
            openChannels(channels, param, null);
        }
    }

    /** Stops every window (and its recording), keeping or dropping the channels. */
    public void stopAll(boolean keepChannels, boolean isStop) {
        // The loop walks the core map, not the channel map, so only windows that have a core are
        // stopped.
        for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
            int pos = entry.getKey();
            QvPlayerCore pc = entry.getValue();
            getP().stopRecord(pos, pc, null);
            getP().stopPlayerCore(pc, true);
            SubChannel channel = getVideoPlayer().getChannel(pos);
            if (channel != null) {
                channel.setStop(true);
            }
            showPlayWindowAddBtnViewAllStop(pos, true);
        }
        getPlayWindow().setAllStop(true);
        getPlayWindow().clearAllLayout();
        // With keepChannels false the videos are cleared as well, so their shaft data goes with
        // them.
        if (!keepChannels) {
            getVideoPlayer().getChannelMap().clear();
            getVideoPlayer().getVideoArray().clear();
        }
        showTimeShaftView(null, null);
        showPlaySwitchView(true);
    }

    // windows

    public void windowNumChangeSwitch(int windowNum) {
        // The selected window stays in view; passing -1 leaves the page count to
        // onWindowNumChange's default.
        getPlayWindow().setWindowNum(windowNum, getPlayWindow().getCurrentPosition(), false, true, -1);
    }

    @Override
    public void changeWindowNum(int windowNum) {
        windowNumChangeSwitch(windowNum);
    }

    /**
     * Playback shows one window a page (the four channels on four pages) or four on one page.
     */
    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNum, int position, boolean force, boolean excludeSmooth, int forceTotal) {
        // The same count without force does nothing.
        if (!force && lastWindowNum == windowNum) {
            return;
        }
        getPlayWindow().getLastStateDesList().clear();
        int pos = Math.max(0, position);
        // With one window, the position is the page. With four windows, position 6 gives page 1
        // and index 2.
        if (windowNum == 1) {
            getPlayWindow().setCurrentPage(pos);
            getPlayWindow().setCurrentIndex(0);
        } else {
            getPlayWindow().setCurrentPage(pos / windowNum);
            getPlayWindow().setCurrentIndex(pos % windowNum);
        }
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), pos);
        // Without a forced total, one window gives MAX_WINDOWS pages and four windows give one
        // page.
        int total = forceTotal > 0 ? forceTotal : windowNum == 1 ? MAX_WINDOWS : 1;
        updatePlayAdapterParam(excludeSmooth, total);
        showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
        refreshPagedGridView(getPlayWindow().getPlayMode(), pos);
    }

    @Override
    public void onStartLoadPagedGrid(int windowNum) {
        // The flag is set while the grid loads and cleared again in onCompleteLoadPagedGrid.
        getPlayWindow().setChangeWindow(true);
    }

    /** The windows were laid out anew: every window shows its state again. */
    @Override
    public void onCompleteLoadPagedGrid(boolean scroll) {
        getPlayWindow().setChangeWindow(false);
        refreshRlList();
    }

    /** Each window's overlays (add button, state text) are drawn again. */
    public void refreshRlList() {
        PlayWindowHelper.refreshPlayContainerList(getPlayWindow());
        for (int i = 0; i < getPlayWindow().getPlayContainerArray().size(); i++) {
            int pos = getPlayWindow().getPlayContainerArray().keyAt(i);
            QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
            // A window needs both a channel and a core to show its player state; otherwise its add
            // button shows.
            if (getVideoPlayer().getChannel(pos) == null || pc == null) {
                showPlayWindowAddBtnView(pos, true);
            } else {
                getP().updatePlayWindowByState(pos, pc.getPlayerState());
            }
        }
        changeSelectedWindowBg(getPlayWindow().getCurrentPosition());
    }

    @Override
    public void showPlayModeSwitchView(int oldMode, int mode) {
        // Mode 0 turns on zoom and touch for the zoom window; any other mode unbinds every digital
        // zoom.
        if (mode == 0) {
            showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
        } else {
            unbindAllDigitalZoomView();
        }
    }

    @Override
    public void showZoomSwitchView(int rectIndex, boolean show) {
        PlayCellLayout cell = getPlayWindowPlayCell(rectIndex);
        if (cell != null && cell.getSurfaceView() != null) {
            cell.getSurfaceView().setZoomEnabled(show);
            cell.getSurfaceView().setTouchAble(show);
        }
    }

    // bar and menus

    @Override
    public void showTitle(String deviceName) {
        if (mTitlebar != null) {
            mTitlebar.getCenterTextView().setText(deviceName);
        }
    }

    @Override
    public void showDeviceName(String deviceName) {
        if (mPagedGrid != null && mPagedGrid.getHideOrShowListener() != null) {
            mPagedGrid.getHideOrShowListener().showDeviceName(deviceName);
        }
    }

    @Override
    public void showPlaySwitchView(boolean show) {
        // The portrait bar and the landscape menu are updated alike, and either one may be absent.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operatePauseOrResume(show);
        }
        if (getHorizontalplayabckOperateListener() != null) {
            getHorizontalplayabckOperateListener().operatePauseOrResume(show);
        }
    }

    @Override
    public void showIsPlayBacking(boolean val) {
        showPlaySwitchView(!val);
    }

    @Override
    public void showAllStopSwitchView(boolean show) {
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operateCloseOrPlay(show);
        }
    }

    @Override
    public void showAllStopIconView(boolean isCorridorMode) {
        // In corridor mode the all-stop switch is passed false.
        showAllStopSwitchView(!isCorridorMode);
    }

    @Override
    public void showCorridorModeSwitchView(boolean show) {
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operateCorridorMode(show);
        }
        if (getHorizontalplayabckOperateListener() != null) {
            getHorizontalplayabckOperateListener().operateCorridorMode(show);
        }
    }

    @Override
    public void showBottomMenuEnableState(PlaybackMenuEnable menuEnable) {
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().enableForwardSpeed(menuEnable.isForwardSpeedEnable());
            getBottomMenuOperateListener().enableRewindSpeed(menuEnable.isRewindSpeedEnable());
        }
        if (getHorizontalplayabckOperateListener() != null) {
            getHorizontalplayabckOperateListener().enableForwardSpeed(menuEnable.isForwardSpeedEnable());
            getHorizontalplayabckOperateListener().enableRewindSpeed(menuEnable.isRewindSpeedEnable());
        }
    }

    @Override
    public void refreshStreamType(boolean isMain, int streamType) {
        showStream(isMain, streamType);
    }

    /** The stream played; switching is offered when the recordings have more than one. */
    @Override
    public void showStream(boolean isMain, int streamType) {
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operateStreamType(streamType);
            getBottomMenuOperateListener().onStreamTypeChangeAble(isMain);
        }
        if (getHorizontalplayabckOperateListener() != null) {
            getHorizontalplayabckOperateListener().operateStreamType(streamType);
            getHorizontalplayabckOperateListener().onStreamTypeChangeAble(isMain);
        }
    }

    @Override
    public void changePreviewViewSwitchView() {
        changeAddstatus();
    }

    @Override
    public void showSpeedCtrlSwitchView(SpeedCtrl speedCtrl) {
        // A speed change updates both the forward and the rewind control, and each update closes
        // any open speed list.
        showSetForwardSpeedSucceedView(speedCtrl);
        showSetRewindSpeedSucceedView(speedCtrl);
    }

    @Override
    public void showSetForwardSpeedSucceedView(SpeedCtrl speedCtrl) {
        hideForwardSpeedSelectPopView();
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operateForwardSpeed(speedCtrl);
        }
        if (getHorizontalplayabckOperateListener() != null) {
            getHorizontalplayabckOperateListener().operateForwardSpeed(speedCtrl);
        }
    }

    @Override
    public void showSetRewindSpeedSucceedView(SpeedCtrl speedCtrl) {
        hideRewindSpeedSelectPopView();
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operateRewindSpeed(speedCtrl);
        }
        if (getHorizontalplayabckOperateListener() != null) {
            getHorizontalplayabckOperateListener().operateRewindSpeed(speedCtrl);
        }
    }

    @Override
    public void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl speedCtrl) {
        showSpeedPopView(speedCtrlArr, speedCtrl, true);
    }

    @Override
    public void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl speedCtrl) {
        showSpeedPopView(speedCtrlArr, speedCtrl, false);
    }

    /** The speeds to pick from, above the bottom bar; the one in use is marked. */
    private void showSpeedPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl speedCtrl, boolean forward) {
        // Any open list closes first, so only one list shows at a time.
        dismissSpeedPopView();
        ListView list = new ListView(getActivity());
        // A picked speed goes to the presenter's forward or rewind control.
        SpeedAdapter adapter = new SpeedAdapter(speedCtrlArr, speedCtrl, getLayoutInflater(), getResources(), ctrl -> {
            if (forward) {
                getP().forwardSpeedCtrl(ctrl, false);
            } else {
                getP().rewindSpeedCtrl(ctrl, false);
            }
        });
        list.setAdapter(adapter);
        list.setBackgroundColor(getResources().getColor(R.color.white));
        speedPopWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        speedPopWindow.setFocusable(true);
        speedPopWindow.setOutsideTouchable(true);
        // The list is focusable, has a background and allows outside touch, so a tap outside it
        // closes the list.
        speedPopWindow.setBackgroundDrawable(new ColorDrawable());
        speedPopWindow.showAtLocation(requireActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void dismissSpeedPopView() {
        if (speedPopWindow != null && speedPopWindow.isShowing()) {
            speedPopWindow.dismiss();
        }
        // Set to null after every call, whether or not a list was showing.
        speedPopWindow = null;
    }

    @Override
    public void hideForwardSpeedSelectPopView() {
        dismissSpeedPopView();
    }

    @Override
    public void hideRewindSpeedSelectPopView() {
        dismissSpeedPopView();
    }

    @Override
    public void showForwardSpeedSelectHPopView(SpeedCtrl[] forwardSpeedArr, SpeedCtrl selected) {
        // In landscape the vertical menu shows its own speed list.
        mVerticalMenu.showForwardSpeedSelectHPopView(forwardSpeedArr, selected);
    }

    @Override
    public void showRewindSpeedSelectHPopView(SpeedCtrl[] rewindSpeedArr, SpeedCtrl selected) {
        mVerticalMenu.showRewindSpeedSelectHPopView(rewindSpeedArr, selected);
    }

    // window overlays of playback

    @Override
    public void showPlayWindowAddBtnViewStopAll(int rectIndex, boolean haveDevice) {
        showPlayWindowAddBtnViewAllStop(rectIndex, haveDevice);
    }

    @Override
    public void showPlayWindowProgressBar(int rectIndex) {
        showPlayWindowProgressBarView(rectIndex, true);
    }

    @Override
    public void showPlayWindowRefresh(int rectIndex) {
        // The progress bar is hidden when the refresh button shows.
        showPlayWindowProgressBarView(rectIndex, false);
        showPlayWindowRefreshBtnView(rectIndex, true);
    }

    @Override
    public ImageView createPlayWindowIvPlayView(boolean isPlayBacking) {
        ImageView imageView = new ImageView(getActivity());
        // Pictures fit the window whole, whatever the value of isPlayBacking.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void showPlayWindowPicture(int playWindow, int index, String videoFilePath) {
        ImageView imageView = getPlayWindow().getIvPlayView(playWindow);
        if (imageView == null) {
            return;
        }
        // A file that cannot be decoded gives a null bitmap, which leaves the image empty.
        Bitmap bitmap = BitmapFactory.decodeFile(videoFilePath);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public ImageView setPlayViewLayout(int globalPosition) {
        return PlayWindowHelper.setIvPlayView(globalPosition, getPlayWindow());
    }

    @Override
    public void showPicDialog(String path, CallBackListener1<View> listener) {
        // The listener gets the path together with the page's parent layout.
        listener.onResult(path, binding.playbackLlParent);
    }

    // download

    /** The bottom bar's download: a span of the selected window's recordings is chosen. */
    public void downLoadVideoFile() {
        Video video = getVideoPlayer().getVideo(getPlayWindow().getCurrentPosition());
        // When there is no video, or no recordings on its shaft, a message shows instead of the
        // panel.
        if (video == null || video.getTimeShaftData().isEmpty()) {
            showMessage(R.string.key_no_files_to_download);
            return;
        }
        showDownloadView(true);
        // The download shaft starts at the main shaft's time, cloned, or at the video's play begin
        // when the main shaft has no time.
        Calendar now = binding.scalePanel.getCurrentCalendar();
        binding.viewDownload.downloadScalePanel.setTimeShaftDataAndCurrentTime(video.getTimeShaftData(),
                now == null ? video.getPlayBeginCalendar() : (Calendar) now.clone());
        binding.viewDownload.downloadScalePanel.setZoneSelectMode(true);
    }

    private void showDownloadView(boolean show) {
        binding.viewDownload.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        // Zone selection is turned off on every show and hide; downLoadVideoFile turns it on after
        // showing the panel.
        binding.viewDownload.downloadScalePanel.setZoneSelectMode(false);
    }

    // screen

    public void showScalePanel(boolean show) {
        if (binding != null) {
            binding.scalePanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * hideVerticalView is not read; the title bar shows again in either case.
     */
    public void hideHorizontalView(Boolean hideVerticalView) {
        if (mPagedGrid.getHideOrShowListener() != null) {
            mPagedGrid.getHideOrShowListener().hideHorizonalView();
        }
        if (mTitlebar != null) {
            mTitlebar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setFullScreen(boolean isChangeScreen) {
        // Full screen hides the title bar and closes the landscape menu's popups.
        mPagedGrid.getHideOrShowListener().showOrHide(isChangeScreen);
        if (mTitlebar != null) {
            mTitlebar.setVisibility(isChangeScreen ? View.GONE : View.VISIBLE);
        }
        mVerticalMenu.dimissPopView();
        // Posted, so the grid's size is read after the layout pass; the size is then stored in
        // AppVariate, the grid is redrawn and its page restored.
        mPagedGrid.post(() -> {
            AppVariate.setPlayWindowWidth(mPagedGrid.getWidth());
            AppVariate.setPlayWindowHeight(mPagedGrid.getHeight());
            mPagedGrid.notifyDataSetChanged(true);
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        });
    }

    /** From playback to the live view of the selected window's channel. */
    public void playbackJumpPreviewSwitchChannel() {
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel == null || mainService == null) {
            return;
        }
        // Channels are kept, the jump flags are set for the live view, and the selected channel
        // goes there as a single ChannelCard.
        stopAll(true, true);
        ArrayList<ChannelCard> cards = new ArrayList<>(1);
        cards.add(new ChannelCard(channel));
        AppVariate.isPlaybackJumpPreview = true;
        AppVariate.isPreviewJumpPlayback = false;
        mainService.switchPreviewFragment(cards);
    }

    /**
     * Hidden, playback stops; it starts again where each window was when shown again, unless new
     * arguments came: their channels replace the windows'.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // onPause is called here by hand, and onResume is called in the shown branch below;
            // channels are kept for when the page is shown again.
            onPause();
            dismissSpeedPopView();
            stopAll(true, true);
        } else {
            // processLogic clears the arguments it reads, so only a new set replaces the channels;
            // otherwise only onResume runs.
            if (getArguments() != null && !getArguments().isEmpty()) {
                getVideoPlayer().getChannelMap().clear();
                getPlayWindow().setAllStop(false);
                processLogic();
            }
            onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the channel picker is up the windows keep playing; the speed list closes in either
        // case.
        if (!isSelectingChannel) {
            stopAll(true, true);
        }
        dismissSpeedPopView();
    }
}
