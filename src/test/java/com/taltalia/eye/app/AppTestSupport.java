package com.taltalia.eye.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.ktx.VmHelper;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;

import org.koin.core.context.GlobalContextExtKt;

import java.lang.reflect.Field;
import java.util.List;

/** What the app tests share: a clean Koin between tests, permissions, waiting for worker threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Stops Koin and empties the modules VmHelper collected: the next test's Application adds them
     * again, and Koin refuses a definition twice. Every test ends with it, so it also leaves the
     * statics as a new process has them ({@link #freshProcess()}).
     */
    @SuppressWarnings("unchecked")
    public static void stopKoin() throws ReflectiveOperationException {
        GlobalContextExtKt.stopKoin();
        Field modules = VmHelper.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((List<Object>) modules.get(null)).clear();
        freshProcess();
    }

    /**
     * What a new process starts with: the SDK not started yet, the app in its start, the settings
     * read from this test's Application. A test JVM keeps statics from the tests before:
     * SdkManager starts the SDK once per process, and the settings singletons and the SDK's
     * device table keep the preferences of the first Application that asked.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        Field initState = SdkManager.class.getDeclaredField("initState");
        initState.setAccessible(true);
        initState.setBoolean(SdkManager.getInstance(), false);
        AppVariate.isInStart = true;
        // the album folders are this test's Application's, found again when the SDK starts
        Field initParam = QvClientCoreProcessor.class.getDeclaredField("sdkInitParam");
        initParam.setAccessible(true);
        initParam.set(QvClientCoreProcessor.getInstance(), null);
        for (Class<?> single : new Class<?>[] {SpUtil.class, AppInfo.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the SDK's stored device rows are read again from this test's preferences: kept, an IP
        // device of an earlier test came back into the SDK's devices and the next device list
        Field rows = QvDeviceBean_Table.class.getDeclaredField("rows");
        rows.setAccessible(true);
        rows.set(null, null);
    }

    /** The user allows everything the app asks for. */
    public static void grantAll(Application app) throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /**
     * Runs the main looper until the activity starts another one, for at most 10 s. The system's
     * permission requests are not the app's screens: they are passed over.
     */
    public static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** A favourite, stored as the app stores it, of a channel whose device has since left the account. */
    public static void favouriteOfAGoneDevice(String name) {
        Favorites favourite = new Favorites(name, 0);
        favourite.save();
        SubChannel gone = new SubChannel();
        gone.setCid("GONE0000000000001");
        gone.setId(1);
        new FavoritesChannel(favourite, gone).save();
    }

    /** Runs the main looper until the condition holds, for at most 20 s (a busy machine is slow). */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
