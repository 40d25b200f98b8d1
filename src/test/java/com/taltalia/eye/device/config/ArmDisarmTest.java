/*
 * Robolectric tests of a bound camera's alarm disarm screens, driven through the simulated device
 * that ConfigTestSupport switches on. Each test binds a fresh VSU camera with ownDevice, reaches
 * the disarm screen from the remote configuration page, taps rows, and then checks the "disarm"
 * entry the device stores, mostly through mode(). The tests cover the one-tap row toggling between
 * disarm and arm, a tap made while the camera is offline, and a weekly schedule saved through the
 * mode and plan screens. Screen changes wait for the device's answer with await, because requests
 * run on io threads.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmPlanVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingSettingActivity;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.eye.publico.entity.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Arm / disarm: the device disarmed and armed again with one tap. */
@RunWith(RobolectricTestRunner.class)
public class ArmDisarmTest {
    /**
     * A new support object per test holds the main screen and the simulated device that the
     * assertions read.
     */
    private final ConfigTestSupport support = new ConfigTestSupport();

    /**
     * Closes every screen and clears the simulated network, the device list and Koin, so that one
     * test's device and screens do not carry over into the next.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void oneTapDisarmsTheCameraAndTheNextArmsIt() throws Exception {
        // A single-channel VSU camera, bound to the signed-in owner and shown on the Devices tab.
        support.ownDevice(Device.MODEL_VSU, 1);
        // Before any tap the device has no disarm entry, so the row's end label offers disarming.
        DeviceAlarmDisarmingSettingActivity screen = support.fromPage(page -> page.ovAlarmDisarm, DeviceAlarmDisarmingSettingActivity.class);
        assertEquals(screen.getString(R.string.dc_disarm_one_key_disarm), screen.getBinding().ovOneKeySet.getNameEnd());

        AccountTestSupport.tap(screen.getBinding().ovOneKeySet);
        // The has("disarm") check comes first in the && so that mode() runs only once the device
        // has stored an entry; the test expects mode 3 after a disarm.
        ConfigTestSupport.await(() -> support.device.state.has("disarm") && mode() == 3);
        // The row's label flips only after the device answers, so it is awaited; the mode row then
        // reads "disarmed" too.
        ConfigTestSupport.await(() -> screen.getString(R.string.dc_disarm_one_key_arm).equals(screen.getBinding().ovOneKeySet.getNameEnd()));
        assertEquals(screen.getString(R.string.dc_disarm_mode_disarmed), screen.getBinding().ovSettingDisarmMode.getNameEnd());

        // The row ignores a second tap that comes quickly after the first, so the main looper is
        // idled for one second before the tap that arms.
        ConfigTestSupport.later();
        AccountTestSupport.tap(screen.getBinding().ovOneKeySet);
        // The second tap sends the opposite request, and the stored mode goes back to 0.
        ConfigTestSupport.await(() -> mode() == 0);
    }

    @Test
    public void aOneTapThatFailedLeavesTheNextTapDisarming() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceAlarmDisarmingSettingActivity screen = support.fromPage(page -> page.ovAlarmDisarm, DeviceAlarmDisarmingSettingActivity.class);

        // the camera is off the network for the first tap: it stays armed and the row still offers disarming
        // (the clock moved past the last tap of an earlier test, which the row would take for a double tap)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // With the device offline, the first tap's request cannot reach it.
        support.device.setOnline(false);
        AccountTestSupport.tap(screen.getBinding().ovOneKeySet);
        // Nothing should change here, so there is no condition to await; the io work is idled
        // through before checking that no entry was stored.
        ConfigTestSupport.idleUntilDevice();
        assertFalse(support.device.state.has("disarm"));
        // The failed tap left the row's label on disarming, and the row's state did not flip.
        assertEquals(screen.getString(R.string.dc_disarm_one_key_disarm), screen.getBinding().ovOneKeySet.getNameEnd());

        support.device.setOnline(true);
        // Once the device is back online, a second passes so this tap is not dropped as a double
        // tap.
        ConfigTestSupport.later();
        AccountTestSupport.tap(screen.getBinding().ovOneKeySet);
        // This tap disarms, which shows that the failed request did not leave the row believing
        // the camera was disarmed.
        ConfigTestSupport.await(() -> support.device.state.has("disarm") && mode() == 3);
    }

    @Test
    public void aWeeklyScheduleSetOnACameraThatHadNoneIsSaved() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        // the camera has no weekly schedule yet
        SetAlarmDisarmRequest noSchedule = new SetAlarmDisarmRequest();
        // The seeded entry carries only handlersupport and no Schedule, so the screen opens on a
        // device that has a disarm entry but no weekly plan.
        noSchedule.handlersupport = 15;
        support.device.state.put("disarm", noSchedule);
        DeviceAlarmDisarmingSettingActivity screen = support.fromPage(page -> page.ovAlarmDisarm, DeviceAlarmDisarmingSettingActivity.class);
        AccountTestSupport.tap(screen.getBinding().ovSettingDisarmMode);
        DeviceAlarmDisarmingModeSettingActivity modes = support.next(screen, DeviceAlarmDisarmingModeSettingActivity.class);
        // custom disarming, on the weekly schedule
        AccountTestSupport.tap(modes.getBinding().ovDisarmModeCustomDisarming);
        // The info row opens a popup of ways to run custom disarming, and its schedule item is
        // chosen.
        AccountTestSupport.tap(modes.getBinding().ovDisarmModeCustomDisarmingInfo);
        AccountTestSupport.tap(ConfigTestSupport.popup().findViewById(R.id.select_mode_schedule));
        AccountTestSupport.tap(modes.getBinding().ovSettingDisarmSettingTime);
        DeviceAlarmDisarmPlanVActivity plan = support.next(modes, DeviceAlarmDisarmPlanVActivity.class);

        // Monday's first period
        ConfigTestSupport.clickRow(plan.getBinding().rvList, 1);
        // Picks the popup's first choice for the period; the dialog that follows takes the time
        // range as typed text.
        ConfigTestSupport.pickInPopup(0);
        ConfigTestSupport.confirmDialog("08:00-18:00");
        // The plan screen's OK, then its result handed back, then the same for the mode screen;
        // each screen is finished before the next one saves.
        AccountTestSupport.tap(plan.getBinding().btOk);
        support.app.returnResult(plan);
        AccountTestSupport.tap(modes.getBinding().btOk);
        support.app.returnResult(modes);
        // 2 is the mode the test expects for custom disarming on a schedule.
        ConfigTestSupport.await(() -> mode() == 2);
        SetAlarmDisarmRequest.ScheduleBean.TBean monday = support.device.state.<SetAlarmDisarmRequest>get("disarm", SetAlarmDisarmRequest.class).Schedule.Mon.t1;
        // The typed range "08:00-18:00" comes back with seconds, "08:00:00" and "18:00:00", and
        // with en true, so the three fields are compared as one string.
        assertEquals("08:00:00-18:00:00 true", monday.s + "-" + monday.e + " " + monday.en);
    }

    /**
     * Reads the device's stored disarm request and returns its mode; callers test has("disarm")
     * first where the entry may not exist yet.
     */
    private int mode() {
        return support.device.state.<SetAlarmDisarmRequest>get("disarm", SetAlarmDisarmRequest.class).mode;
    }
}
