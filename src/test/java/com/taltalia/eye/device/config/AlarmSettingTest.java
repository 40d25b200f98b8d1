package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alarm settings: the kinds of alarm a camera has, motion detection switched and its sensitivity. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void motionDetectionSwitchedOnWithItsSensitivityIsSavedToTheDevice() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceAlarmConfigVActivity kinds = support.fromPage(page -> page.ovAlarmSettings, DeviceAlarmConfigVActivity.class);
        ConfigTestSupport.clickRow(kinds.getBinding().rvList, 0);
        DeviceAlarmConfigDetailVActivity detail = support.next(kinds, DeviceAlarmConfigDetailVActivity.class);

        assertFalse(detail.getBinding().ovAlarmEnable.getSwitchStatus());
        AccountTestSupport.tap(detail.getBinding().ovAlarmEnable);
        ConfigTestSupport.await(() -> motion().isEnabled());
        assertTrue(detail.getBinding().ovAlarmEnable.getSwitchStatus());

        // the highest of the six steps, touched at the bar's right end
        View bar = detail.getBinding().seekSensitivity;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
        ConfigTestSupport.await(() -> motion().sensitivity == 5);
        assertTrue(motion().isEnabled());
    }

    private QvAlarmMotionDetectionVInfo motion() {
        return support.device.state.get("motionV:1", QvAlarmMotionDetectionVInfo.class);
    }
}
