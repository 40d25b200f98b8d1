package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.DeviceAppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.entity.QvDeviceShareInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a device: to another account from the device's row (found by its name), which sees it
 * among the shares given to it and accepts it; a share cancelled by its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String OWNER = "owner@example.com";
    private static final String FRIEND = "friend@example.com";
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        reset();
        register(OWNER);
        register(FRIEND);
        switchOn("CAM0000001", 1);
        login(OWNER);
        bind("CAM0000001", "Door");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        List<ActivityController<?>> reversed = new ArrayList<>(screens);
        java.util.Collections.reverse(reversed);
        DeviceAppTestSupport.tearDown(reversed.toArray(new ActivityController<?>[0]));
    }

    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> cls) throws InterruptedException {
        ActivityController<T> controller = startNext(from, cls);
        screens.add(controller);
        return controller.get();
    }

    /** The shares the signed-in account was given, as the cloud keeps them. */
    private static List<QvDeviceShareInfo> sharesToMe() {
        return QvCloudStore.getInstance().allShares(QvApi.token(), true).getResult();
    }

    private static List<QvDeviceShareInfo> sharesGiven() {
        return QvCloudStore.getInstance().allShares(QvApi.token(), false).getResult();
    }

    @Test
    public void shareADeviceToAnotherAccountWhoSeesAndAcceptsIt() throws Exception {
        ActivityController<MainActivity> controller = startMainWith(1);
        screens.add(controller);
        MainActivity main = controller.get();
        deviceRow(main, "Door").findViewById(R.id.iv_share).performClick();
        DeviceShareManageActivity manage = next(main, DeviceShareManageActivity.class);
        manage.findViewById(R.id.share_bt_add).performClick();
        DeviceShareConfigActivity config = next(manage, DeviceShareConfigActivity.class);
        config.findViewById(R.id.share_bt_ok).performClick();
        FriendsDeviceShareSearchActivity search = next(config, FriendsDeviceShareSearchActivity.class);

        ((EditText) search.findViewById(R.id.et_share_account)).setText(FRIEND);
        search.findViewById(R.id.bt_search).performClick();
        assertTrue(AppTestSupport.waitFor(() -> visible(search.findViewById(R.id.ll_user))));
        assertEquals(FRIEND, ((TextView) search.findViewById(R.id.tv_user_account)).getText().toString());
        search.findViewById(R.id.bt_share).performClick();
        assertTrue(AppTestSupport.waitFor(search::isFinishing));
        assertEquals(1, sharesGiven().size());
        assertEquals(FRIEND, sharesGiven().get(0).getAccount());

        // the friend finds it among the shares given to him, still waiting
        logout();
        login(FRIEND);
        assertEquals(0, sharesToMe().get(0).getStatus());
        View row = sharedRow(main, 1, "Door");
        assertNotNull("the share shows", row);
        tapLater(row.findViewById(R.id.cl_background));
        FriendAcceptShareActivity accept = next(main, FriendAcceptShareActivity.class);
        assertEquals(OWNER, ((TextView) accept.findViewById(R.id.tv_account)).getText().toString());
        accept.findViewById(R.id.bt_accept).performClick();
        assertTrue(AppTestSupport.waitFor(() -> sharesToMe().get(0).getStatus() == 1));
    }

    /** The row of the device on the share list's tab (0 given, 1 received), from the Me page. */
    private static View sharedRow(MainActivity main, int tab, String deviceName) throws InterruptedException {
        main.findViewById(com.taltalia.eye.main.R.id.main_iv_me).performClick();
        idle();
        main.findViewById(com.taltalia.eye.setting.R.id.tv_video_picture).performClick();
        idle();
        DeviceShareManageFragment page = page(main, DeviceShareManageFragment.class);
        assertNotNull("the share page shows", page);
        ViewPager pager = page.getView().findViewById(R.id.vp_main);
        pager.setCurrentItem(tab);
        idle();
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_list);
                if (list == null || list.getAdapter() == null) {
                    continue;
                }
                for (View row : rows(list)) {
                    TextView name = row.findViewById(R.id.tv_device_name);
                    if (name != null && deviceName.contentEquals(name.getText()) && row.isShown()) {
                        found[0] = row;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void theOwnerCancelsAShare() throws Exception {
        assertEquals(0, code(l -> QvShareSDK.getInstance().shareDevice("CAM0000001", FRIEND, "0,1,2,3,4,5,9999",
                "00:00:00-23:59:59", "0,1,2,3,4,5,6", l)));
        ActivityController<MainActivity> controller = startMainWith(1);
        screens.add(controller);
        MainActivity main = controller.get();
        deviceRow(main, "Door").findViewById(R.id.iv_share).performClick();
        DeviceShareManageActivity manage = next(main, DeviceShareManageActivity.class);
        RecyclerView users = manage.findViewById(R.id.share_rv_shared_user_list);
        assertTrue(AppTestSupport.waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1));
        View user = rows(users).get(0);
        assertEquals(FRIEND, ((TextView) user.findViewById(R.id.share_tv_account)).getText().toString());
        tapLater(user);
        DeviceShareConfigActivity config = next(manage, DeviceShareConfigActivity.class);
        config.findViewById(R.id.share_bt_cancel_share).performClick();
        assertTrue(AppTestSupport.waitFor(config::isFinishing));
        assertTrue(sharesGiven().isEmpty());
    }
}
