package com.taltalia.eye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.setting.ui.view.ConfigFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's tabs switch pages through the main service and the router; a page whose
 * module is not in the app shows nothing. Back goes to the root page, where twice exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        AppVariate.fragmentTagDeviceList = AppConst.FRAGMENT_TAG_NULL;
        AppVariate.fragmentTagAlarmList = AppConst.FRAGMENT_TAG_NULL;
        AppTestSupport.stopKoin();
    }

    private MainActivity start() {
        // live view, playback, shares and the album are not the pages these tests are about
        AppVariate.fragmentTagPreview = AppConst.FRAGMENT_TAG_NULL;
        AppVariate.fragmentTagPlayback = AppConst.FRAGMENT_TAG_NULL;
        AppVariate.fragmentTagShareList = AppConst.FRAGMENT_TAG_NULL;
        AppVariate.fragmentTagAlbum = AppConst.FRAGMENT_TAG_NULL;
        // as the start screen does: otherwise the main screen takes itself for one restored after
        // the app was killed, and restarts the app
        AppStatusManager.getInstance().setAppStatus(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void meIsThePageWhenNoOtherModuleIsThere() {
        AppVariate.fragmentTagDeviceList = AppConst.FRAGMENT_TAG_NULL;
        AppVariate.fragmentTagAlarmList = AppConst.FRAGMENT_TAG_NULL;
        MainActivity main = start();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagConfig);
        assertTrue(me instanceof ConfigFragment && me.isVisible());
        assertEquals(AppVariate.fragmentTagConfig, main.getMCurrentFragmentTag());

        // another module switches through the main service
        RouterService.Main(service -> service.switchFunction(AppVariate.fragmentTagConfig));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(me.isVisible());

        // back on Me is taken by the screen and does not close it
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabsSwitchPagesThroughTheRouter() {
        // the alarm module gives its page's tag: its page is the first
        AppVariate.fragmentTagDeviceList = AppConst.FRAGMENT_TAG_NULL;
        AppVariate.fragmentTagAlarmList = "AlarmMsgListFragment";
        MainActivity main = start();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagConfig));
        assertEquals("AlarmMsgListFragment", main.getMCurrentFragmentTag());

        main.findViewById(com.taltalia.eye.main.R.id.main_iv_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagConfig);
        assertTrue(me instanceof ConfigFragment && me.isVisible());

        // the alarm tab shows its page again, the tabs stay
        main.findViewById(com.taltalia.eye.main.R.id.main_iv_callLog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(me.isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("AlarmMsgListFragment").isVisible());
        assertEquals("AlarmMsgListFragment", main.getMCurrentFragmentTag());
        assertEquals(View.VISIBLE, main.findViewById(com.taltalia.eye.main.R.id.tab_menu).getVisibility());
    }

    @Test
    public void backTwiceOnTheRootPageExits() {
        // the device list is the root page
        AppVariate.fragmentTagDeviceList = "DeviceManageFragment";
        MainActivity main = start();
        assertEquals("DeviceManageFragment", main.getMCurrentFragmentTag());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(com.taltalia.eye.main.R.string.key_Press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
