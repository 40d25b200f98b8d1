package com.taltalia.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.publico.entity.QvUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The SDK as the app has it: the test's app (ExportApp) sets the SDK's flags, SdkManager starts the
 * SDK as the first screen does, and the tests drive it as the app's models do. Cloud answers come
 * on the main thread, device answers after work on io threads: each call waits for its one answer.
 */
final class CloudTestSupport {
    static final String DEVICE_PASSWORD = "Adm1n-pass";

    private CloudTestSupport() {
    }

    /**
     * As BaseActivity.onCreate starts the SDK, then waits until the start's login step is over (no
     * account stored: the device list is read and the login state sent). SdkManager starts it once
     * a process and the start step runs while the start screen is up: each test's app is a new
     * process, whatever the tests before left.
     */
    static QvOpenSDK startSdk() {
        LoginState state = new LoginState();
        EventBus.getDefault().register(state);
        try {
            AppTestSupport.freshProcess();
            SdkManager.getInstance().init();
            waitUntil(() -> state.sent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            EventBus.getDefault().unregister(state);
        }
        return QvOpenSDK.getInstance();
    }

    /** Hears the login state the start sends. */
    public static final class LoginState {
        volatile boolean sent;

        @Subscribe
        public void onLoginChange(MessageLoginChangeEvent event) {
            sent = true;
        }
    }

    /**
     * Nothing left behind: the cloud, the device network, the SDK's session, its stored devices
     * (the stand-in's table keeps them past the test's app) and Koin are empty again.
     */
    static void stopSdk() {
        idle();
        DeviceNetwork.clear();
        QvCloudStore.getInstance().reset();
        for (QvDeviceBean row : QvDeviceBean_Table.queryAll()) {
            QvDeviceBean_Table.delete(row.toDevice());
        }
        QvVariates.cleanAll();
        NetworkPortUtil.clearAllPort();
        SDKConfig.setLoginMode(0);
        try {
            AppTestSupport.stopKoin();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main loop until the condition holds, for at most 15 s. */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the SDK did not answer");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static <T> T await(AtomicReference<T> answer) {
        waitUntil(() -> answer.get() != null);
        return answer.get();
    }

    static <T> QvResult<T> call(Consumer<LoadListener<T>> request) {
        List<QvResult<T>> results = new CopyOnWriteArrayList<>();
        request.accept(results::add);
        waitUntil(() -> !results.isEmpty());
        idle();
        assertEquals("one answer", 1, results.size());
        return results.get(0);
    }

    static int code(Consumer<SimpleLoadListener> request) {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        request.accept(codes::add);
        waitUntil(() -> !codes.isEmpty());
        idle();
        assertEquals("one answer", 1, codes.size());
        return codes.get(0);
    }

    /** Registers an e-mail account with the code the cloud sent to it. */
    static void register(String email, String password) {
        QvOpenSDK sdk = QvOpenSDK.getInstance();
        assertEquals(0, code(l -> sdk.accountRegisterSendEmailVerifyCode(email, l)));
        String verifyCode = QvCloudStore.getInstance().getVerifyCode(email);
        assertEquals(0, code(l -> sdk.accountRegisterByEmail(email, password, verifyCode, "", l)));
    }

    static QvUser login(String account, String password) {
        QvResult<QvUser> result = call(l -> QvOpenSDK.getInstance().userLogin(account, password, l));
        assertEquals(0, result.getCode());
        return result.getResult();
    }

    static void logout() {
        assertEquals(0, code(l -> QvOpenSDK.getInstance().loginOut(l)));
    }

    /** A camera switched on in the device stand-in, with its admin password as the auth code. */
    static void switchOn(String uid, int channels) {
        DeviceNetwork.switchOn(uid, "192.0.2." + (10 + DeviceNetwork.all().size()), 0, channels, "admin", DEVICE_PASSWORD);
    }

    static QvResult<QvDevice> bind(String uid, String name, String authCode) {
        return call(l -> QvOpenSDK.getInstance().bindDevice(uid, name, authCode, l));
    }

    /**
     * The app's IP add: the device is checked and its channels counted before it is kept. The SDK
     * gives it its own uid (the app lets an IP be added twice): the device is asked for by that.
     */
    static QvDevice addByIp(String ip, String password) {
        return CloudTestSupport.<QvDevice>call(l -> QvOpenSDK.getInstance().addDevice(
                new QvDeviceAddParam.Ip(ip, "Yard", "admin", password, 34567, 80, 443, 0, false, 0, 0), l)).getResult();
    }

    static List<QvDevice> deviceList() {
        QvResult<List<QvDevice>> result = call(l -> QvOpenSDK.getInstance().getDeviceList(l));
        assertEquals(0, result.getCode());
        return result.getResult();
    }

    static QvDevice find(List<QvDevice> devices, String uid) {
        for (QvDevice device : devices) {
            if (uid.equals(device.getUmid())) {
                return device;
            }
        }
        return null;
    }
}
