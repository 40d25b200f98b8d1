// Stand-in for Android-AppLifecycleMgr: finds the @AppLifecycle classes itself (the real one has a Gradle plugin list them).
package com.hm.lifecycle.api;

import android.content.Context;
import android.util.Log;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * init() finds every @AppLifecycle class in the class directories and orders them, highest priority
 * first; onCreate(context), onLowMemory(), onTerminate() and onTrimMemory(level) hand those
 * calls to each in that order.
 */
public final class ApplicationLifecycleManager {
    private static final String TAG = "AppLifecycle";
    private static final String DESCRIPTOR = "Lcom/hm/iou/lifecycle/annotation/AppLifecycle;";
    private static final List<IApplicationLifecycleCallbacks> CALLBACKS = new ArrayList<>();

    private ApplicationLifecycleManager() {
    }

    /** Registers the callbacks. */
    public static synchronized void init() {
        CALLBACKS.clear();
        ClassLoader loader = ApplicationLifecycleManager.class.getClassLoader();
        Set<String> names = new LinkedHashSet<>();
        try {
            // Only class path roots that are plain directories ("file" URLs) are walked here, so
            // classes packed inside jars or other archives are never found; the library instead
            // gets its class list built into the app.
            Enumeration<URL> roots = loader.getResources("");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    collect(new File(URLDecoder.decode(root.getPath(), "UTF-8")), "", names);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "scan failed", e);
        }
        for (String name : names) {
            try {
                Class<?> clazz = Class.forName(name, false, loader);
                if (clazz.isAnnotationPresent(AppLifecycle.class)
                        && IApplicationLifecycleCallbacks.class.isAssignableFrom(clazz)) {
                    CALLBACKS.add((IApplicationLifecycleCallbacks) clazz.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.e(TAG, "cannot create " + name, e);
            }
        }
        CALLBACKS.sort((x, y) -> Integer.compare(y.getPriority(), x.getPriority()));
    }

    private static void collect(File dir, String pkg, Set<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + name + ".", names);
            } else if (name.endsWith(".class")
                    && new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains(DESCRIPTOR)) {
                names.add(pkg + name.substring(0, name.length() - 6));
            }
        }
    }

    public static void onCreate(Context context) {
        for (IApplicationLifecycleCallbacks callback : snapshot()) {
            Log.i(TAG, "onCreate " + callback.getClass().getName());
            callback.onCreate(context);
        }
    }

    public static void onLowMemory() {
        for (IApplicationLifecycleCallbacks callback : snapshot()) {
            callback.onLowMemory();
        }
    }

    public static void onTerminate() {
        for (IApplicationLifecycleCallbacks callback : snapshot()) {
            callback.onTerminate();
        }
    }

    public static void onTrimMemory(int level) {
        for (IApplicationLifecycleCallbacks callback : snapshot()) {
            callback.onTrimMemory(level);
        }
    }

    private static synchronized List<IApplicationLifecycleCallbacks> snapshot() {
        return new ArrayList<>(CALLBACKS);
    }
}
