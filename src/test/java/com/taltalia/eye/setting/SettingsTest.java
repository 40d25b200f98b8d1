/*
 * Drives the Me page's settings screens in a Robolectric app, the way a user would. setUp resets
 * the shared state and writes known preferences into the SpUtil singleton, then opens the Me page.
 * Each test moves to a settings screen with app.next, acts on it, and checks two things: the value
 * SpUtil now holds, and the label the calling page shows. The alarm test also signs in and reads
 * the quiet period back from QvCloudStore.
 */
package com.taltalia.eye.setting;

import static com.taltalia.eye.account.AccountTestSupport.click;
import static com.taltalia.eye.account.AccountTestSupport.tap;
import static com.taltalia.eye.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.ui.view.AlarmNotificationSettingActivity;
import com.taltalia.eye.setting.ui.view.PtzStepActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectActivity;
import com.taltalia.eye.setting.ui.view.SettingActivity;
import com.taltalia.eye.setting.ui.view.StartUpSettingActivity;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The settings the Me page reaches: PTZ step, start-up, alarm notifications, local settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Holds the activities the test starts; tearDown finishes them all through it.
     */
    private final AccountTestSupport app = new AccountTestSupport();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Resetting comes first so the preferences written below are not wiped before the Me page
        // reads them.
        AccountTestSupport.resetAll();
        // Step 3 is what the Me page and the local settings page are expected to show before any
        // change.
        SpUtil.getInstance().setCloudStep(3);
        // With this mode the Me page is expected to show the play-last-preview-channels label.
        SpUtil.getInstance().setStartUpMode("0&");
        SpUtil.getInstance().setStartupSettingType("");
        SpUtil.getInstance().setIsOpenHardDecoding(false);
        SpUtil.getInstance().setNoDisturb(false);
        // Started last, after all preferences are written, so that the page's labels reflect them.
        main = app.startMe();
    }

    @After
    public void tearDown() throws Exception {
        app.finishAll();
        // Koin is stopped so the next test's app can start its own.
        AppTestSupport.stopKoin();
    }

    @Test
    public void choosePtzStepShownOnTheMePage() throws Exception {
        assertEquals("3", text(main, R.id.tv_config_ptz_step));
        click(main, R.id.ll_config_ptz_step);
        PtzStepActivity steps = app.next(main, PtzStepActivity.class);
        RecyclerView list = steps.findViewById(R.id.config_rv_ptz_step);
        // The step list offers eight choices.
        assertEquals(8, list.getAdapter().getItemCount());

        // The fifth row (index 4) stores step 5.
        list.getChildAt(4).performClick();
        // Picking a row closes the step screen straight away, with no confirm step.
        assertTrue(steps.isFinishing());
        assertEquals(5, SpUtil.getInstance().getCloudStep());
        // The Me page gets the step screen's result, and its label then reads the new step.
        app.returnResult(steps);
        assertEquals("5", text(main, R.id.tv_config_ptz_step));
    }

    @Test
    public void chooseWhatPlaysAtStart() throws Exception {
        assertEquals(main.getString(R.string.key_config_play_last_preview_channels), text(main, R.id.tv_startUp_setting));
        click(main, R.id.ll_startup_settings);
        StartUpSettingActivity startUp = app.next(main, StartUpSettingActivity.class);
        // The start-up screen uses the same list id as the PTZ step screen.
        RecyclerView list = startUp.findViewById(R.id.config_rv_ptz_step);

        // The first row stores "-1&", which the Me page shows as disabled.
        list.getChildAt(0).performClick();
        assertTrue(startUp.isFinishing());
        assertEquals("-1&", SpUtil.getInstance().getStartUpMode());
        // Here the Me page is only resumed, not handed a result, and its label still updates.
        app.resume(main);
        assertEquals(main.getString(R.string.key_config_disabled), text(main, R.id.tv_startUp_setting));
    }

    @Test
    public void alarmNotificationsAndTheirQuietPeriodInTheCloud() throws Exception {
        // The alarm screen reads and writes the quiet period in the cloud, so an account must
        // exist and be signed in.
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        AccountTestSupport.logIn("ann@example.com", "abc123");
        click(main, R.id.tv_config_alarm_setting);
        AlarmNotificationSettingActivity alarms = app.next(main, AlarmNotificationSettingActivity.class);
        // The cloud answer arrives later, so the test waits until the label is filled in before
        // comparing it.
        AccountTestSupport.await(() -> text(alarms, R.id.tv_alarm_Setting_time).startsWith("00:00-"));
        assertEquals("00:00-23:59", text(alarms, R.id.tv_alarm_Setting_time));

        // a period over the night: 22:00 to 06:30 the next day
        tap(alarms.findViewById(R.id.alarm_message_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker from = picker.findViewById(R.id.tp_start);
        TimePicker to = picker.findViewById(R.id.tp_end);
        from.setHour(22);
        from.setMinute(0);
        to.setHour(6);
        to.setMinute(30);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The end time is sent with 59 seconds and the start with 00, so 06:30 is stored as
        // 06:30:59.
        AccountTestSupport.await(() -> Arrays.asList("22:00:00", "06:30:59")
                .equals(QvCloudStore.getInstance().pushTime(QvApi.token()).getResult()));
        // An end time earlier than the start is shown with the next-day text before it.
        assertEquals("22:00-" + alarms.getString(R.string.key_next_day) + " 06:30", text(alarms, R.id.tv_alarm_Setting_time));

        // the switches are kept on the phone
        tap(alarms.findViewById(R.id.cb_config_alarm_vibration));
        // setUp does not reset vibration, so the stored value is compared with the box's state
        // rather than a fixed value.
        assertEquals(((CheckBox) alarms.findViewById(R.id.cb_config_alarm_vibration)).isChecked(), SpUtil.getInstance().getVibration());
        tap(alarms.findViewById(R.id.cb_config_alarm_no_disturb));
        assertTrue(SpUtil.getInstance().getNoDisturb());
        // Turning no-disturb on hides the row that sets the period.
        assertEquals(View.GONE, alarms.findViewById(R.id.alarm_message_time).getVisibility());
    }

    @Test
    public void localSettingsSwitchHardwareDecoding() throws Exception {
        click(main, R.id.tv_device_setting);
        SettingActivity settings = app.next(main, SettingActivity.class);
        // The local settings page reads the same stored step as the Me page.
        assertEquals("3", text(settings, R.id.tv_config_ptz_step));
        click(settings, R.id.ll_config_hard_decoding);
        // Hardware decoding opens PwdProtectActivity, which shows the hard-encoding label on its
        // check box.
        PwdProtectActivity decoding = app.next(settings, PwdProtectActivity.class);
        assertEquals(decoding.getString(R.string.key_config_hard_encoding), text(decoding, R.id.cb_config_pwd_protect));

        tap(decoding.findViewById(R.id.cb_config_pwd_protect));
        assertTrue(SpUtil.getInstance().isOpenHardDecoding());
    }
}
