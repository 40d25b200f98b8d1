package com.taltalia.eye.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.taltalia.eye.publico.ktx.VmHelper;

import org.koin.core.context.GlobalContextExtKt;

import java.lang.reflect.Field;
import java.util.List;

/** What the app tests share: a clean Koin between tests, permissions, waiting for worker threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Stops Koin and empties the modules VmHelper collected: the next test's Application adds them
     * again, and Koin refuses a definition twice.
     */
    @SuppressWarnings("unchecked")
    public static void stopKoin() throws ReflectiveOperationException {
        GlobalContextExtKt.stopKoin();
        Field modules = VmHelper.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((List<Object>) modules.get(null)).clear();
    }

    /** The user allows everything the app asks for. */
    public static void grantAll(Application app) throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** Runs the main looper until the activity starts another one, for at most 10 s. */
    public static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
