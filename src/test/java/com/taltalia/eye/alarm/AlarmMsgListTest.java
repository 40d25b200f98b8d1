package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.PlayTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The Alarms tab: an alarm the camera raises is listed; a tap marks it read, a long press deletes
 * it once confirmed. The alarm settings turn a device's alarm push off at the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgListTest {
    private final PlayTestSupport app = new PlayTestSupport();

    @Before
    public void setUp() throws Exception {
        PlayTestSupport.resetAll();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    @Test
    public void raisedAlarmIsListedReadAndDeleted() throws Exception {
        PlayTestSupport.switchOn("CAM3001", 1);
        PlayTestSupport.accountWithDevices("CAM3001");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        // motion on channel 1 (motion detection is on out of the box)
        assertTrue(DeviceNetwork.raiseAlarm("CAM3001", 1, 2));

        PlayTestSupport.tap(main.findViewById(com.taltalia.eye.main.R.id.main_iv_callLog));
        AlarmMsgListFragment alarms = PlayTestSupport.fragment(main, AppVariate.fragmentTagAlarmList, AlarmMsgListFragment.class);
        assertTrue(alarms.isVisible());
        // the sticky-header list shows its rows in a list view inside
        ListView list = listIn(alarms.getView().findViewById(R.id.lv_alarm));
        PlayTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        AlarmInfo info = (AlarmInfo) list.getAdapter().getItem(0);
        assertEquals("CAM3001", info.getDevId());
        assertEquals(1, info.getChNum());
        assertEquals(2, info.getEvent());
        assertTrue(info.getMsgState() != AlarmInfo.MSG_STATE_READ);

        list.performItemClick(list.getChildAt(0), 0, 0);
        PlayTestSupport.await(() -> ((AlarmInfo) list.getAdapter().getItem(0)).getMsgState() == AlarmInfo.MSG_STATE_READ);

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PlayTestSupport.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.taltalia.core.R.id.yes).performClick();
        PlayTestSupport.await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void devicePushTurnedOffInTheAlarmSettings() throws Exception {
        PlayTestSupport.switchOn("CAM3002", 1);
        PlayTestSupport.accountWithDevices("CAM3002");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        assertEquals(1, pushOf("CAM3002"));

        PlayTestSupport.tap(main.findViewById(com.taltalia.eye.main.R.id.main_iv_callLog));
        AlarmMsgListFragment alarms = PlayTestSupport.fragment(main, AppVariate.fragmentTagAlarmList, AlarmMsgListFragment.class);
        // the menu's alarm settings item
        PlayTestSupport.tap(alarms.getView().findViewById(R.id.tv_setting));
        SelectAlarmSettingChannelActivity settings = app.next(main, SelectAlarmSettingChannelActivity.class);
        ExpandableListView devices = settings.findViewById(R.id.device_elv_channel_list);
        PlayTestSupport.await(() -> devices.getExpandableListAdapter() != null
                && devices.getExpandableListAdapter().getGroupCount() == 1 && devices.getChildCount() > 0);
        PlayTestSupport.idle();

        // the device row's switch
        PlayTestSupport.tap(devices.getChildAt(0).findViewById(com.taltalia.core.R.id.cb_item_close_device));
        PlayTestSupport.await(() -> pushOf("CAM3002") == 0);
        assertEquals(settings.getString(R.string.device_alarm_close), ShadowToast.getTextOfLatestToast());
        // the cloud keeps the device's alarms from the account now
        assertTrue(DeviceNetwork.raiseAlarm("CAM3002", 1, 2));
        assertEquals(0, alarmCount());
    }

    /** The device's push switch as the cloud keeps it for the account. */
    private static int pushOf(String uid) {
        QvCloudStore cloud = QvCloudStore.getInstance();
        String token = cloud.login(PlayTestSupport.ACCOUNT, PlayTestSupport.PASSWORD).getResult().getToken();
        AlarmQueryDeviceContent.Device device = new AlarmQueryDeviceContent.Device();
        device.setDevid(uid);
        AlarmQueryDeviceContent content = new AlarmQueryDeviceContent();
        content.setDevice(Collections.singletonList(device));
        return cloud.queryPushDevices(token, content).getResult().getDeviceList().get(0).getIfpush();
    }

    private static int alarmCount() {
        QvCloudStore cloud = QvCloudStore.getInstance();
        String token = cloud.login(PlayTestSupport.ACCOUNT, PlayTestSupport.PASSWORD).getResult().getToken();
        return cloud.alarmList(token, new QvCloudStore.AlarmQuery()).getResult().getList().size();
    }

    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ListView) {
                return (ListView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no list view in " + view);
    }
}
