/*
 * Drives a device's alarm settings through ConfigTestSupport. A device is owned with a model and a
 * count, the alarm settings page opens the list of alarm kinds, and a row opens one kind's detail
 * screen. Switches, the sensitivity bar, the channel popup and the region grid are worked by taps
 * and raw touch events. Each change is then checked in the simulated device's state, which
 * motion() reads per channel under the key motionV: followed by the channel number. Saves reach
 * that state asynchronously, so they are awaited, and teardown finishes the support after each
 * test.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceAlarmRegionSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.RegionSelectView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Alarm settings: the kinds of alarm a camera has, motion detection switched and its sensitivity. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    /** The alarm kind's screen, from the row of the alarm settings that reads so. */
    private DeviceAlarmConfigDetailVActivity kind(int row) throws Exception {
        // The alarm kinds screen is opened from the page's alarm settings row.
        DeviceAlarmConfigVActivity kinds = support.fromPage(page -> page.ovAlarmSettings, DeviceAlarmConfigVActivity.class);
        ConfigTestSupport.clickRow(kinds.getBinding().rvList, row);
        return support.next(kinds, DeviceAlarmConfigDetailVActivity.class);
    }

    /** The channel picked from the screen's channel row (1 the first). */
    private static void pickChannel(DeviceAlarmConfigDetailVActivity detail, int channel) {
        ConfigTestSupport.later();
        AccountTestSupport.tap(detail.getBinding().ovChannel);
        // The popup counts from 0, so channel 3 is entry 2.
        ConfigTestSupport.pickInPopup(channel - 1);
    }

    /** A touch on the bar's step (0 the lowest of the six). */
    private static void touchStep(View bar, int step) {
        // The track is taken to start a quarter of the bar's height inside the left padding and to
        // end the same distance inside the right padding.
        float left = bar.getPaddingLeft() + bar.getHeight() / 4f;
        float right = bar.getWidth() - bar.getPaddingRight() - bar.getHeight() / 4f;
        // Six steps split the track into five gaps. For a bar 200 px wide and 40 px high with no
        // padding: left is 10, right is 190, and step 2 lands at 10 + 180 * 2 / 5 = 82.
        float x = left + (right - left) * step / 5;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void motionDetectionSwitchedOnWithItsSensitivityIsSavedToTheDevice() throws Exception {
        // One here; the recorder tests own the same model with 4 and pick channels up to 3.
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceAlarmConfigDetailVActivity detail = kind(0);

        // Motion detection starts switched off.
        assertFalse(detail.getBinding().ovAlarmEnable.getSwitchStatus());
        AccountTestSupport.tap(detail.getBinding().ovAlarmEnable);
        ConfigTestSupport.await(() -> motion(1).isEnabled());
        assertTrue(detail.getBinding().ovAlarmEnable.getSwitchStatus());

        // the highest of the six steps, touched at the bar's right end
        touchStep(detail.getBinding().seekSensitivity, 5);
        // Sensitivity is saved one above the step: step 5 saves 6.
        ConfigTestSupport.await(() -> motion(1).sensitivity == 6);
        assertTrue(motion(1).isEnabled());
    }

    @Test
    public void motionDetectionOfARecordersThirdChannelReachesThatChannelAndReadsBack() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 4);
        DeviceAlarmConfigDetailVActivity detail = kind(0);
        pickChannel(detail, 3);
        AccountTestSupport.tap(detail.getBinding().ovAlarmEnable);
        ConfigTestSupport.await(() -> motion(3).isEnabled());
        touchStep(detail.getBinding().seekSensitivity, 2);
        // Step 2 saves sensitivity 3.
        ConfigTestSupport.await(() -> motion(3).sensitivity == 3);
        // The first channel is left untouched.
        assertFalse(motion(1).isEnabled());

        // the first channel, then the third again: its step "3" shows
        pickChannel(detail, 1);
        // Switching channel reloads the switch from that channel's saved state.
        assertFalse(detail.getBinding().ovAlarmEnable.getSwitchStatus());
        pickChannel(detail, 3);
        assertTrue(detail.getBinding().ovAlarmEnable.getSwitchStatus());
        // Sensitivity 3 reads back as bar progress 2, the step it came from.
        assertEquals(2, detail.getBinding().seekSensitivity.getProgress());
    }

    @Test
    public void videoLossOfARecordersSecondChannelIsSwitchedAndReadBack() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 4);
        // motion detection, video blind, video loss
        DeviceAlarmConfigDetailVActivity detail = kind(2);
        // The title confirms that row 2 opened video loss.
        assertEquals(detail.getString(R.string.ALARM_TYPE_VIDEO_LOSS), detail.getBinding().publicoTitlebar.publicoTitlebar.getCenterTextView().getText().toString());
        pickChannel(detail, 2);
        // The switch must accept taps on this channel.
        assertTrue(detail.getBinding().ovAlarmEnable.isClickable());
        assertFalse(detail.getBinding().ovAlarmEnable.getSwitchStatus());

        AccountTestSupport.tap(detail.getBinding().ovAlarmEnable);
        // Video loss is saved per channel: the event flag turns on for channel 2 and stays off for
        // channel 1.
        ConfigTestSupport.await(() -> support.device.state.isAlarmEventOn(2, 4));
        assertFalse(support.device.state.isAlarmEventOn(1, 4));
        pickChannel(detail, 1);
        assertFalse(detail.getBinding().ovAlarmEnable.getSwitchStatus());
        pickChannel(detail, 2);
        assertTrue(detail.getBinding().ovAlarmEnable.getSwitchStatus());
    }

    @Test
    public void aDragPastTheRegionGridsTopClearsTheCellsItCrossesAndIsSaved() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceAlarmConfigDetailVActivity detail = kind(0);
        AccountTestSupport.tap(detail.getBinding().ovRegionSetting);
        DeviceAlarmRegionSettingActivity region = support.next(detail, DeviceAlarmRegionSettingActivity.class);
        AccountTestSupport.tap(region.getBinding().rbUnselect);

        // the grid of 18 x 22 cells laid out 20 px a cell; each move drawn as a frame
        RegionSelectView grid = region.getBinding().rsvMain;
        // Laid out at 440 by 360, so each of the 22 columns and 18 rows is 20 px square and touch
        // points map straight onto cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 440, 360);
        Canvas canvas = new Canvas(Bitmap.createBitmap(440, 360, Bitmap.Config.ARGB_8888));
        // from the second cell of the third row up, past the top edge by three rows
        long now = SystemClock.uptimeMillis();
        // The drag starts at (30, 50), column 1 of row 2, and ends at (70, -60), above the grid.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 30, 50}, {MotionEvent.ACTION_MOVE, 70, -60}, {MotionEvent.ACTION_UP, 70, -60}}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], step[2], 0));
            grid.draw(canvas);
        }

        AccountTestSupport.tap(region.getBinding().ivSave);
        // A 1 is a kept cell and a 0 a cleared one: rows 0 and 2 lose their second and third
        // cells, while row 3, below the start, stays whole.
        ConfigTestSupport.await(() -> "1001111111111111111111".equals(motion(1).regionDataList.get(0)));
        assertEquals("1001111111111111111111", motion(1).regionDataList.get(2));
        assertEquals("1111111111111111111111", motion(1).regionDataList.get(3));
    }

    @Test
    public void aChannelWithoutADetectionGridDoesNotOpenTheGridOfTheChannelShownBefore() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 4);
        // the recorder's second camera has motion detection but no detection grid
        QvAlarmMotionDetectionVInfo noGrid = new QvAlarmMotionDetectionVInfo();
        noGrid.sensitivity = 3;
        // Stored under the key motion() reads, with a sensitivity but no grid data.
        support.device.state.put("motionV:2", noGrid);
        DeviceAlarmConfigDetailVActivity detail = kind(0);
        // (the clock moved past the last tap on the channel row of an earlier test, which the row
        // would take for a double tap)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        pickChannel(detail, 2);

        ConfigTestSupport.later();
        AccountTestSupport.tap(detail.getBinding().ovRegionSetting);
        // Tapping the region row on this channel starts no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private QvAlarmMotionDetectionVInfo motion(int channel) {
        // Reads one channel's motion detection as last saved to the simulated device.
        return support.device.state.get("motionV:" + channel, QvAlarmMotionDetectionVInfo.class);
    }
}
