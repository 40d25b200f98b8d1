package com.taltalia.eye.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The device module's tests: the main screen as the app shows it, accounts made and devices bound
 * through the SDK (as the account and add-device screens do), the user signed in through the
 * app's own login.
 */
final class DeviceAppTestSupport {
    static final String PASSWORD = "Secret123";
    static final String DEVICE_PASSWORD = "Adm1n-pass";

    private DeviceAppTestSupport() {
    }

    /**
     * Nothing left from an earlier test in the stand-ins and the app's device state; the SDK
     * started, as the start screen does before the main screen opens.
     */
    static void reset() throws ReflectiveOperationException {
        SdkManager.getInstance().init();
        clear();
        // a new process has had no tap yet
        Field lastClick = ClickFilter.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    private static void clear() {
        DeviceNetwork.clear();
        QvCloudStore.getInstance().reset();
        QvVariates.cleanAll();
        DeviceManager.clearDeviceList();
        DeviceManager.clearCollectList();
        DeviceManager.getWaitAcceptShareDevList().clear();
        AppVariate.setIsLoginSuccess(false);
    }

    static void tearDown(ActivityController<?>... controllers) throws ReflectiveOperationException {
        for (ActivityController<?> controller : controllers) {
            if (controller != null && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
        clear();
        AppTestSupport.stopKoin();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, as the start screen opens it (the SDK starts with it). */
    static ActivityController<MainActivity> startMain() throws Exception {
        AppTestSupport.grantAll(RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** The screen the activity opened, started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> expected) throws InterruptedException {
        Intent next = AppTestSupport.waitForNextActivity(from);
        assertTrue("a screen was opened", next != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    static <F extends Fragment> F page(MainActivity main, Class<F> cls) {
        return cls.cast(main.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName()));
    }

    static int code(Consumer<SimpleLoadListener> request) {
        List<Integer> codes = new ArrayList<>();
        request.accept(codes::add);
        idle();
        assertEquals("one answer", 1, codes.size());
        return codes.get(0);
    }

    static <T> QvResult<T> call(Consumer<LoadListener<T>> request) {
        List<QvResult<T>> results = new ArrayList<>();
        request.accept(results::add);
        idle();
        assertEquals("one answer", 1, results.size());
        return results.get(0);
    }

    /** An e-mail account, registered with the code the cloud sent. */
    static void register(String email) {
        QvOpenSDK sdk = QvOpenSDK.getInstance();
        assertEquals(0, code(l -> sdk.accountRegisterSendEmailVerifyCode(email, l)));
        String verifyCode = QvCloudStore.getInstance().getVerifyCode(email);
        assertEquals(0, code(l -> sdk.accountRegisterByEmail(email, PASSWORD, verifyCode, "", l)));
    }

    /** Signs in as the login screen does; the device list is loaded on the way. */
    static void login(String email) throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        UserHelper.getInstance().userLogin(email, PASSWORD, "", false, 0, codes::add);
        assertTrue("signed in", AppTestSupport.waitFor(() -> !codes.isEmpty()));
        assertEquals(0, (int) codes.get(0));
    }

    static void logout() throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        UserHelper.getInstance().logout(null, codes::add);
        assertTrue("signed out", AppTestSupport.waitFor(() -> !codes.isEmpty()));
        assertEquals(0, (int) codes.get(0));
    }

    /** A device switched on in the device stand-in (type 3: the maker's camera or recorder). */
    static DeviceNetwork.Device switchOn(String uid, int channels) {
        return DeviceNetwork.switchOn(uid, "192.0.2." + (10 + DeviceNetwork.all().size()), 3, channels, "admin", DEVICE_PASSWORD);
    }

    /** Binds a switched-on device to the signed-in account, as the add-device screen does. */
    static void bind(String uid, String name) {
        QvResult<QvDevice> result = call(l -> QvOpenSDK.getInstance().bindDevice(uid, name, DEVICE_PASSWORD, l));
        assertEquals(0, result.getCode());
    }

    /** Back on the main screen (from the login screen, say): its page resumes and loads again. */
    static void resume(ActivityController<MainActivity> controller) throws InterruptedException {
        controller.pause().resume();
        idle();
    }

    /** A tap on a view whose screen drops taps that come too quick after another (ClickFilter). */
    static void tapLater(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    static boolean visible(View view) {
        return view != null && view.isShown();
    }

    /** The shown rows of a list, laid out on a tall screen. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The device list's row of the device named so (its name in tv_dev_name). */
    static View deviceRow(MainActivity main, String name) {
        for (View row : rows(main.findViewById(R.id.rv_view))) {
            TextView text = row.findViewById(R.id.tv_dev_name);
            if (text != null && name.contentEquals(text.getText())) {
                return row;
            }
        }
        return null;
    }

    /** The signed-in account's devices on the Devices tab, once the list shows them. */
    static ActivityController<MainActivity> startMainWith(int count) throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        boolean shown = AppTestSupport.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = main.findViewById(R.id.rv_view);
        assertTrue("devices shown: " + DeviceManager.getDeviceList().size() + " " + AppVariate.isLoginSuccess() + " "
                + (list == null ? "no list" : list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount()), shown);
        return controller;
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        return dialog;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
