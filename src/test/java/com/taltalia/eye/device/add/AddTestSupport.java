package com.taltalia.eye.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * What the add tests share: the app started with nothing left from other tests, an account signed
 * in through the app, cameras switched on, and the screens the add flow opens, one after another.
 */
final class AddTestSupport {
    static final String ANN = "ann@example.com";
    static final String BOB = "bob@example.com";
    static final String PASSWORD = "Secret-12";
    static final String DEVICE_PASSWORD = "Adm1nPass9";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Empty cloud, no device on the network, no device held by the app; permissions granted. */
    void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.grantAll(app);
        AppStatusManager.getInstance().setAppStatus(0);
        SdkManager.getInstance().init();
        idle();
        DeviceNetwork.clear();
        QvCloudStore.getInstance().reset();
        DeviceManager.clearDeviceList();
        DeviceAddVariate.clear();
        Field db = DBManager.class.getDeclaredField("dbManager");
        db.setAccessible(true);
        db.set(null, null);
        // the clock starts again with each test: a click of the last test is no repeat
        Field lastClick = ClickFilter.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
    }

    void tearDown() throws ReflectiveOperationException {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
        DeviceNetwork.clear();
        QvCloudStore.getInstance().reset();
        // the IP devices the SDK keeps in its table outlive the test's app
        for (QvDeviceBean row : QvDeviceBean_Table.queryAll()) {
            QvDeviceBean_Table.delete(row.toDevice());
        }
        NetworkPortUtil.clearAllPort();
        QvVariates.cleanAll();
        DeviceManager.clearDeviceList();
        DeviceAddVariate.clear();
        AppVariate.setIsLoginSuccess(false);
        AppTestSupport.stopKoin();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int code(Consumer<SimpleLoadListener> request) throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        request.accept(codes::add);
        assertTrue("answered", AppTestSupport.waitFor(() -> !codes.isEmpty()));
        return codes.get(0);
    }

    /** An e-mail account made with the code the cloud sent to it. */
    static void register(String email) throws InterruptedException {
        QvOpenSDK sdk = QvOpenSDK.getInstance();
        assertEquals(0, code(l -> sdk.accountRegisterSendEmailVerifyCode(email, l)));
        String verifyCode = QvCloudStore.getInstance().getVerifyCode(email);
        assertEquals(0, code(l -> sdk.accountRegisterByEmail(email, PASSWORD, verifyCode, "", l)));
    }

    /** Signs in as the app's login screen does. */
    static void signIn(String email) throws InterruptedException {
        assertEquals(0, code(l -> UserHelper.getInstance().userLogin(email, PASSWORD, "", false, 0, l)));
        assertTrue(AppVariate.isLoginSuccess());
    }

    /** Another account binds the device first (and signs out again). */
    static void bindToAnotherAccount(String uid) throws InterruptedException {
        register(BOB);
        QvOpenSDK sdk = QvOpenSDK.getInstance();
        List<Integer> codes = new ArrayList<>();
        sdk.userLogin(BOB, PASSWORD, r -> codes.add(r.getCode()));
        assertTrue(AppTestSupport.waitFor(() -> !codes.isEmpty()));
        assertEquals(0, (int) codes.get(0));
        codes.clear();
        sdk.bindDevice(uid, "Bob's camera", DEVICE_PASSWORD, r -> codes.add(r.getCode()));
        assertTrue(AppTestSupport.waitFor(() -> !codes.isEmpty()));
        assertEquals(0, (int) codes.get(0));
        assertEquals(0, code(sdk::loginOut));
    }

    /** A camera on the phone's LAN, its admin password being the auth code on its label. */
    static DeviceNetwork.Device switchOn(String uid, String ip) {
        return DeviceNetwork.switchOn(uid, ip, 0, 1, "admin", DEVICE_PASSWORD);
    }

    <T extends Activity> T start(Class<T> clazz, Intent intent) {
        Intent target = new Intent(intent).setClass(RuntimeEnvironment.getApplication(), clazz);
        ActivityController<T> controller = Robolectric.buildActivity(clazz, target).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The app goes to the background a while (what was under way finishes meanwhile) and comes back. */
    void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop();
                idle();
                controller.restart().start().resume();
            }
        }
        idle();
    }

    /** The screen the activity opened next is started from the intent it built. */
    <T extends Activity> T next(Activity from, Class<T> clazz) throws InterruptedException {
        Intent next = AppTestSupport.waitForNextActivity(from);
        assertNotNull("a screen was opened", next);
        assertEquals(clazz.getName(), next.getComponent().getClassName());
        return start(clazz, next);
    }

    /** A tap, a moment after whatever came before (taps in quick succession are dropped). */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        if (dialog instanceof android.app.AlertDialog) {
            return String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage());
        }
        TextView message = findMessage(dialog.getWindow().getDecorView());
        return message == null ? "" : message.getText().toString();
    }

    /** The last dialog's confirming button (R.id.yes of the app's dialog) is tapped. */
    static void confirmDialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        View yes = dialog.findViewById(com.taltalia.core.R.id.yes);
        assertNotNull(yes);
        yes.performClick();
        idle();
    }

    private static TextView findMessage(View view) {
        if (view instanceof TextView && view.getId() != View.NO_ID
                && view.getResources().getResourceEntryName(view.getId()).contains("message")) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessage(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
