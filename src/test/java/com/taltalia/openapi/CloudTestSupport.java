package com.taltalia.openapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.publico.entity.QvUser;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Starts the SDK as the app's SdkManager does (the service address points at this machine and is
 * never dialled) and drives it as the app's models do. Cloud answers come on the main thread: each
 * call waits for its one answer.
 */
final class CloudTestSupport {
    static final String DEVICE_PASSWORD = "Adm1n-pass";

    private CloudTestSupport() {
    }

    static QvOpenSDK startSdk() {
        Application application = RuntimeEnvironment.getApplication();
        String dir = application.getFilesDir().getAbsolutePath();
        String key = QvBase64.encode(("5&" + 21 + "&" + 0).getBytes(StandardCharsets.UTF_8));
        QvOpenSDK sdk = QvOpenSDK.getInstance();
        sdk.setEncryptKey("0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8));
        sdk.setFilePath(dir, dir, dir)
                .setService("127.0.0.1", 6000)
                .setKey(key)
                .setAuthMode(0)
                .setAuthVersionCode(2)
                .setP2PManager(QvP2PClientV2.getInstance())
                .setLoginDirectShareMode(true);
        sdk.start(application);
        idle();
        return sdk;
    }

    /** Nothing left behind: the cloud, the device network and the SDK's session are empty again. */
    static void stopSdk() {
        idle();
        DeviceNetwork.clear();
        QvCloudStore.getInstance().reset();
        QvVariates.cleanAll();
        SDKConfig.setLoginMode(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> QvResult<T> call(Consumer<LoadListener<T>> request) {
        List<QvResult<T>> results = new ArrayList<>();
        request.accept(results::add);
        idle();
        assertEquals("one answer", 1, results.size());
        return results.get(0);
    }

    static int code(Consumer<SimpleLoadListener> request) {
        List<Integer> codes = new ArrayList<>();
        request.accept(codes::add);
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
