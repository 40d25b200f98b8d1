package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.PlayTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Alarms tab: an alarm the camera raises is listed; a tap marks it read, a long press deletes
 * it once confirmed.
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
