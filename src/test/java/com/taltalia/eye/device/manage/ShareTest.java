/*
 * Robolectric tests of sharing a device between two accounts registered in setUp, with one camera
 * bound as Door to the owner, who starts signed in. Tests move through the share screens by
 * tapping views and taking each started activity with next, which records its controller so
 * tearDown can close them newest first. Some shares are made directly through QvShareSDK instead
 * of the screens. Accounts are switched with logout and login, and results are checked in the
 * cloud store's share lists as well as on screen. Share codes are read from the owner's screens
 * and put on the clipboard to test what the main screen offers when it resumes.
 */
package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.DeviceAppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity;
import com.taltalia.eye.device.manage.ui.view.ShareMoreActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.entity.QvDeviceShareInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sharing a device: to another account from the device's row (found by its name), which sees it
 * among the shares given to it, accepts it and has it listed; the share prompt a share push
 * brings; a share code copied to the clipboard; a share cancelled by its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String OWNER = "owner@example.com";
    /**
     * One test plays both sides by signing in as each account in turn.
     */
    private static final String FRIEND = "friend@example.com";
    /**
     * Every controller a test starts, in start order. A test adds the main screen by hand when it
     * starts one.
     */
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
        // The list is copied before reversing so screens keeps its start order, and the newest
        // screen is then closed first.
        List<ActivityController<?>> reversed = new ArrayList<>(screens);
        java.util.Collections.reverse(reversed);
        DeviceAppTestSupport.tearDown(reversed.toArray(new ActivityController<?>[0]));
    }

    /**
     * Starts the activity that the last tap asked for and registers it for tearDown.
     */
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
        // The same query with false returns the shares the signed-in account gave to others.
        return QvCloudStore.getInstance().allShares(QvApi.token(), false).getResult();
    }

    @Test
    public void shareADeviceToAnotherAccountWhoSeesAndAcceptsIt() throws Exception {
        // The 1 matches the one bound device.
        ActivityController<MainActivity> controller = startMainWith(1);
        screens.add(controller);
        MainActivity main = controller.get();
        deviceRow(main, "Door").findViewById(R.id.iv_share).performClick();
        DeviceShareManageActivity manage = next(main, DeviceShareManageActivity.class);
        // The path runs from the manage screen's add button, through the config screen's ok
        // button, to the account search screen.
        manage.findViewById(R.id.share_bt_add).performClick();
        DeviceShareConfigActivity config = next(manage, DeviceShareConfigActivity.class);
        config.findViewById(R.id.share_bt_ok).performClick();
        FriendsDeviceShareSearchActivity search = next(config, FriendsDeviceShareSearchActivity.class);

        ((EditText) search.findViewById(R.id.et_share_account)).setText(FRIEND);
        search.findViewById(R.id.bt_search).performClick();
        // The found-user block appears only after the search answers, so it is polled.
        assertTrue(AppTestSupport.waitFor(() -> visible(search.findViewById(R.id.ll_user))));
        assertEquals(FRIEND, ((TextView) search.findViewById(R.id.tv_user_account)).getText().toString());
        search.findViewById(R.id.bt_share).performClick();
        // Sharing finishes the search screen. Only after that is the cloud expected to hold one
        // given share, to the friend.
        assertTrue(AppTestSupport.waitFor(search::isFinishing));
        assertEquals(1, sharesGiven().size());
        assertEquals(FRIEND, sharesGiven().get(0).getAccount());

        // the friend finds it among the shares given to him, still waiting
        logout();
        login(FRIEND);
        // The friend's received share has status 0 until it is accepted; it changes to 1 further
        // down.
        assertEquals(0, sharesToMe().get(0).getStatus());
        // The same main screen now serves the friend, and the share is looked for on the received
        // tab, index 1.
        View row = sharedRow(main, 1, "Door");
        assertNotNull("the share shows", row);
        tapLater(row.findViewById(R.id.cl_background));
        FriendAcceptShareActivity accept = next(main, FriendAcceptShareActivity.class);
        // The accept screen names the sharing account.
        assertEquals(OWNER, ((TextView) accept.findViewById(R.id.tv_account)).getText().toString());
        accept.findViewById(R.id.bt_accept).performClick();
        // Acceptance is confirmed by the cloud status moving from 0 to 1.
        assertTrue(AppTestSupport.waitFor(() -> sharesToMe().get(0).getStatus() == 1));

        // the accepted camera (one channel) is listed on the Devices tab
        main.findViewById(com.taltalia.eye.main.R.id.main_iv_device).performClick();
        // The friend's row carries the name the owner gave the device.
        assertTrue(AppTestSupport.waitFor(() -> deviceRow(main, "Door") != null));
    }

    @Test
    public void theFriendIsAskedWithTheSharersName() throws Exception {
        // The share is made through the SDK, and code reads the result its callback gives; 0 is
        // what the test expects. The share exists before the friend's main screen starts.
        assertEquals(0, code(l -> QvShareSDK.getInstance().shareDevice("CAM0000001", FRIEND, "0,1,2,3,4,5,9999",
                "00:00:00-23:59:59", "0,1,2,3,4,5,6", l)));
        logout();
        login(FRIEND);
        // Started only after the friend signs in, so it belongs to the friend's session.
        ActivityController<MainActivity> controller = startMain();
        screens.add(controller);
        // the push host tells the friend's phone of the share
        Robolectric.setupService(FcmPushMessageService.class).onMessageReceived(Map.of("type", "share", "payload",
                "{\"destName\":\"" + FRIEND + "\",\"srcName\":\"" + OWNER + "\",\"requestType\":1,"
                        + "\"devInfo\":\"CAM0000001\",\"requestTime\":\"2024-03-01 08:30:00\"}"));
        // The push is handled after onMessageReceived returns, so the test waits for a dialog that
        // is both present and showing.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(com.taltalia.core.R.id.message);
        // The expected text is the key_share_request_info format filled with the owner's account
        // and the device name.
        assertEquals(controller.get().getString(R.string.key_share_request_info, OWNER, "Door"), prompt.getText().toString());
    }

    /** The share code of the device named so, as the owner's share screens show it to copy. */
    private String shareCode(MainActivity main, String deviceName) throws InterruptedException {
        // Follows the row's share icon through the manage, config, search and share-more screens,
        // registering each with next. The code is read from the last screen.
        deviceRow(main, deviceName).findViewById(R.id.iv_share).performClick();
        DeviceShareManageActivity manage = next(main, DeviceShareManageActivity.class);
        manage.findViewById(R.id.share_bt_add).performClick();
        DeviceShareConfigActivity config = next(manage, DeviceShareConfigActivity.class);
        config.findViewById(R.id.share_bt_ok).performClick();
        FriendsDeviceShareSearchActivity search = next(config, FriendsDeviceShareSearchActivity.class);
        search.findViewById(R.id.tv_share_more).performClick();
        ShareMoreActivity more = next(search, ShareMoreActivity.class);
        return ((TextView) more.findViewById(R.id.tv_share_text)).getText().toString();
    }

    private static void copy(String text) {
        // Puts plain text on the Robolectric application's clipboard, as if it were copied in
        // another app.
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Test
    public void aCopiedShareCodeOpensTheAcceptScreenForTheFriend() throws Exception {
        ActivityController<MainActivity> controller = startMainWith(1);
        screens.add(controller);
        MainActivity main = controller.get();
        // The code is read while the owner is still signed in.
        String code = shareCode(main, "Door");
        logout();
        login(FRIEND);
        // the friend copied the code in another app and comes back to the main screen
        copy(code);
        // After the copy, resuming the main screen is expected to start the accept screen, which
        // next picks up.
        resume(controller);
        ShareAcceptActivity accept = next(main, ShareAcceptActivity.class);
        accept.findViewById(R.id.bt_accept).performClick();
        assertTrue(AppTestSupport.waitFor(accept::isFinishing));
        logout();
        login(OWNER);
        // Back as the owner, the cloud holds exactly one application made from the code.
        assertEquals(1, QvCloudStore.getInstance().shareApplies(QvApi.token()).getResult().size());
    }

    /** A code turned down once does not keep a code copied later from being offered. */
    @Test
    public void aCodeCopiedAfterARefusedOneIsOfferedToo() throws Exception {
        // Two more cameras are bound so that each gets its own share code.
        switchOn("CAM0000003", 1);
        bind("CAM0000003", "Porch");
        switchOn("CAM0000004", 1);
        bind("CAM0000004", "Yard");
        // The 3 counts Door, Porch and Yard.
        ActivityController<MainActivity> controller = startMainWith(3);
        screens.add(controller);
        MainActivity main = controller.get();
        String porch = shareCode(main, "Porch");
        String yard = shareCode(main, "Yard");
        logout();
        login(FRIEND);
        copy(porch);
        resume(controller);
        ShareAcceptActivity refused = next(main, ShareAcceptActivity.class);
        refused.findViewById(R.id.bt_refuse).performClick();
        // The refusal's result code is delivered to the main screen through its shadow before the
        // screen resumes, as a returning screen's result would be.
        shadowOf(main).receiveResult(refused.getIntent(), shadowOf(refused).getResultCode(), null);
        resume(controller);
        // later the friend copies another code and comes back
        copy(yard);
        resume(controller);
        // No assertion follows: the accept screen started for the second code is itself the check.
        next(main, ShareAcceptActivity.class);
    }

    @Test
    public void theOwnersOwnShareCodeIsNotOffered() throws Exception {
        switchOn("CAM0000002", 1);
        bind("CAM0000002", "Gate");
        ActivityController<MainActivity> controller = startMainWith(2);
        screens.add(controller);
        MainActivity main = controller.get();
        // The owner copies the owner's own code while still signed in.
        copy(shareCode(main, "Gate"));
        // Takes one started activity off the queue before resuming, so the null check below sees
        // only what the resume starts.
        shadowOf(main).getNextStartedActivity();
        resume(controller);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Instead of an accept screen, a toast with key_share_device_failed_hint1 explains why.
        assertEquals(main.getString(R.string.key_share_device_failed_hint1), lastToast());
    }

    /** The row of the device on the share list's tab (0 given, 1 received), from the Me page. */
    private static View sharedRow(MainActivity main, int tab, String deviceName) throws InterruptedException {
        // The share list is reached from the Me tab and then its share entry, with idle after each
        // tap so the next view exists.
        main.findViewById(com.taltalia.eye.main.R.id.main_iv_me).performClick();
        idle();
        main.findViewById(com.taltalia.eye.setting.R.id.tv_video_picture).performClick();
        idle();
        // A missing page fails with this message rather than a null pointer.
        DeviceShareManageFragment page = page(main, DeviceShareManageFragment.class);
        assertNotNull("the share page shows", page);
        ViewPager pager = page.getView().findViewById(R.id.vp_main);
        pager.setCurrentItem(tab);
        idle();
        // A one-element array lets the lambda hand the found row out.
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            // Every page the pager has created is searched. A page whose list or adapter is not
            // ready yet is skipped, and the poll tries again.
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_list);
                if (list == null || list.getAdapter() == null) {
                    continue;
                }
                for (View row : rows(list)) {
                    TextView name = row.findViewById(R.id.tv_device_name);
                    // Only a shown row counts, so a matching row on a page not in view is passed
                    // over.
                    if (name != null && deviceName.contentEquals(name.getText()) && row.isShown()) {
                        found[0] = row;
                        return true;
                    }
                }
            }
            return false;
        });
        // Null when waitFor gives up, which the caller's assertNotNull then reports.
        return found[0];
    }

    @Test
    public void theOwnerCancelsAShare() throws Exception {
        // The share is made before the owner's main screen starts, so the manage screen should
        // list exactly one user.
        assertEquals(0, code(l -> QvShareSDK.getInstance().shareDevice("CAM0000001", FRIEND, "0,1,2,3,4,5,9999",
                "00:00:00-23:59:59", "0,1,2,3,4,5,6", l)));
        ActivityController<MainActivity> controller = startMainWith(1);
        screens.add(controller);
        MainActivity main = controller.get();
        deviceRow(main, "Door").findViewById(R.id.iv_share).performClick();
        DeviceShareManageActivity manage = next(main, DeviceShareManageActivity.class);
        RecyclerView users = manage.findViewById(R.id.share_rv_shared_user_list);
        // The user list fills after the screen opens, so the test waits for one item.
        assertTrue(AppTestSupport.waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1));
        View user = rows(users).get(0);
        assertEquals(FRIEND, ((TextView) user.findViewById(R.id.share_tv_account)).getText().toString());
        // Tapping the friend's row opens that share's config screen, where it can be cancelled.
        tapLater(user);
        DeviceShareConfigActivity config = next(manage, DeviceShareConfigActivity.class);
        config.findViewById(R.id.share_bt_cancel_share).performClick();
        assertTrue(AppTestSupport.waitFor(config::isFinishing));
        // Once config finishes, the owner's list of given shares in the cloud is empty.
        assertTrue(sharesGiven().isEmpty());
    }
}
