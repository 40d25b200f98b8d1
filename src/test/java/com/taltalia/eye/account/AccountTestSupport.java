package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager;
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * What the account and settings tests share: an empty cloud and a signed-out app, the main screen
 * with its Me page, following the screens the app opens, typing and reading on the views.
 */
public final class AccountTestSupport {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Map<Activity, Object[]> openers = new HashMap<>();

    /** The cloud is empty and the app signed out, with nothing remembered. */
    public static void resetAll() throws Exception {
        AppTestSupport.grantAll(RuntimeEnvironment.getApplication());
        // the phone is online: its network reaches the internet
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        QvCloudStore.getInstance().reset();
        DeviceNetwork.clear();
        QvVariates.cleanAll();
        AppVariate.setUser(null);
        AppVariate.setIsLoginSuccess(false);
        AppVariate.setAuthMode(0);
        AppInfo.getInstance().clearAppInfo();
        DeviceManager.clearDeviceList();
        SpUtil sp = SpUtil.getInstance();
        sp.setIsLogin(false);
        sp.setIsVisitorLogin(false);
        sp.setLocalLogin(false);
        sp.setCountryCode("");
        sp.setPasswordProtect(false);
        sp.setPasswordProtectNumber("");
        // the SDK's own settings, once the SDK has started in this run
        if (SDKVariates.applicationContext != null) {
            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginUserName("");
            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginPassword("");
        }
        AccountDBManager accounts = AccountDBManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        for (AccountInfo info : accounts.query()) {
            accounts.deleteToAccount(info.getLoginUserName());
        }
    }

    /** An account the cloud knows, registered with the code it sent. */
    public static void registerInCloud(String account, String password) {
        QvCloudStore cloud = QvCloudStore.getInstance();
        boolean phone = !account.contains("@");
        assertEquals(0, cloud.registerSend(account, phone));
        assertEquals(0, cloud.register(null, account, phone, cloud.getVerifyCode(account), password));
    }

    /**
     * Signed in as the login screen signs in (needs the SDK started: a screen of the app open).
     */
    public static void logIn(String account, String password) throws InterruptedException {
        int[] result = {Integer.MIN_VALUE};
        UserHelper.getInstance().userLogin(account, password, "", false, 0, code -> result[0] = code);
        await(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(0, result[0]);
        DBManager.getInstance(RuntimeEnvironment.getApplication()).setLoginName(account);
    }

    /** The main screen, opened as the start screen opens it; its first page (the device list) shows. */
    public MainActivity startMain() {
        AppStatusManager.getInstance().setAppStatus(0);
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The main screen with its Me page, picked from the tabs. */
    public MainActivity startMe() {
        MainActivity main = startMain();
        click(main, com.taltalia.eye.main.R.id.main_iv_me);
        return main;
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // as after the start screen: not a screen restored after the app was killed
        AppStatusManager.getInstance().setAppStatus(0);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The screen the activity opened last, started as the app asked. */
    public <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = AppTestSupport.waitForNextActivity(from);
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T started = start(expected, intent);
        openers.put(started, new Object[]{from, intent});
        return started;
    }

    /** The screen has finished: its result goes back to the screen that opened it. */
    public void returnResult(Activity finished) {
        assertTrue(finished.isFinishing());
        Object[] opener = openers.get(finished);
        ShadowActivity shadow = shadowOf(finished);
        shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1], shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Back on a screen: it pauses and resumes, as when the one on top closes. */
    public void resume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        idle();
    }

    /** The app goes to the background a while and comes back: the screen stops and starts again. */
    public void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
        idle();
    }

    public void finishAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
        openers.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the cloud's answers (they come on the main thread) until the condition holds. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        if (!AppTestSupport.waitFor(condition)) {
            throw new AssertionError("timed out");
        }
    }

    public static void type(MyCheckEditView row, String text) {
        row.getEtInput().requestFocus();
        row.getEtInput().setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        tap(view);
    }

    /** A tap a while after the last one: the screens drop taps that follow each other fast. */
    public static void tap(View view) {
        view.setTag(com.taltalia.common.R.id.common_record_time, null);
        view.performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
