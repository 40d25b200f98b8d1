// Stand-in for ARouter: routes found from the @Route classes themselves (the real one reads tables a Gradle step generates).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * init(app) scans the classes under the application's top package (its first two name parts) for
 * @Route. navigation starts an Activity route, returns a new Fragment (extras as arguments) or the
 * single initialised instance of a provider. inject(target) runs the $$ARouter$$Autowired injector
 * of the target's class and of each of its app superclasses.
 */
public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTE_DESCRIPTOR = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";
    private static volatile ARouter instance;
    private static Context appContext;

    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final Map<String, ISyringe> syringes = new HashMap<>();
    private final Set<String> noSyringe = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ARouter() {
    }

    public static synchronized void init(Application application) {
        if (instance != null) {
            // Another Application in the same class loader (a new Robolectric test): same
            // routes, fresh providers.
            if (appContext != application) {
                appContext = application;
                instance.providers.clear();
            }
            return;
        }
        appContext = application;
        ARouter router = new ARouter();
        String name = application.getClass().getName();
        String[] parts = name.split("\\.");
        // Only classes under this root are registered; for com.example.app the root is
        // com/example. The library registers the routes of every module its annotation processor
        // ran over.
        String root = parts.length > 2 ? parts[0] + "/" + parts[1] : parts[0];
        router.scan(application.getClass().getClassLoader(), root);
        Log.i(TAG, "ARouter init over, " + router.routes.size() + " routes");
        instance = router;
    }

    public static ARouter getInstance() {
        if (instance == null) {
            // Throws IllegalStateException where the library throws its own InitException with
            // this message.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return instance;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            // Throws IllegalArgumentException here, while the library throws its HandlerException
            // for an empty path.
            throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        }
        return new Postcard(path);
    }

    public Class<?> findRoute(String path) {
        return routes.get(path);
    }

    public void inject(Object target) {
        Class<?> clazz = target.getClass();
        while (clazz != null && !clazz.getName().startsWith("android")) {
            ISyringe syringe = syringeOf(clazz.getName());
            if (syringe != null) {
                syringe.inject(target);
            }
            clazz = clazz.getSuperclass();
        }
    }

    /** The provider routed with a class implementing service, made once; null when none is. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        for (Class<?> clazz : routes.values()) {
            if (IProvider.class.isAssignableFrom(clazz) && service.isAssignableFrom(clazz)) {
                return (T) provider(clazz);
            }
        }
        Log.w(TAG, "No provider for " + service.getName());
        return null;
    }

    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> destination = routes.get(postcard.getPath());
        // A lost route is only logged and gives null; the library also calls a registered
        // DegradeService or the navigation callback's onLost.
        if (destination == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            return null;
        }
        // Navigation goes straight to the destination; the library first runs its interceptors for
        // any postcard not marked as a green channel.
        Context current = context == null ? appContext : context;
        if (Activity.class.isAssignableFrom(destination)) {
            Intent intent = new Intent(current, destination);
            intent.putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) {
                intent.setFlags(postcard.getFlags());
            }
            if (!(current instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            runOnMain(() -> startActivity(current, intent, postcard, requestCode));
            return null;
        }
        if (IProvider.class.isAssignableFrom(destination)) {
            return provider(destination);
        }
        return fragment(destination, postcard.getExtras());
    }

    private static void startActivity(Context context, Intent intent, Postcard postcard, int requestCode) {
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }
    }

    private static Object fragment(Class<?> destination, Bundle extras) {
        try {
            Object fragment = destination.getConstructor().newInstance();
            if (fragment instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) fragment).setArguments(extras);
            } else if (fragment instanceof android.app.Fragment) {
                ((android.app.Fragment) fragment).setArguments(extras);
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Fetch fragment instance error", e);
            return null;
        }
    }

    private synchronized IProvider provider(Class<?> clazz) {
        IProvider provider = providers.get(clazz);
        if (provider == null) {
            try {
                provider = (IProvider) clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter::Init provider failed! " + clazz.getName(), e);
            }
            provider.init(appContext);
            providers.put(clazz, provider);
        }
        return provider;
    }

    private synchronized ISyringe syringeOf(String className) {
        if (noSyringe.contains(className)) {
            return null;
        }
        ISyringe syringe = syringes.get(className);
        if (syringe == null) {
            try {
                Class<?> injector = Class.forName(className + SUFFIX_AUTOWIRED, true, appContext.getClassLoader());
                syringe = (ISyringe) injector.getConstructor().newInstance();
                syringes.put(className, syringe);
            } catch (ReflectiveOperationException | LinkageError e) {
                noSyringe.add(className);
            }
        }
        return syringe;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // Route scan: each class file under root naming the @Route descriptor is loaded (not
    // initialised) and its path registered.

    private void scan(ClassLoader loader, String root) {
        try {
            Enumeration<URL> urls = loader.getResources(root);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File dir = new File(URLDecoder.decode(url.getPath(), "UTF-8"));
                    scanDir(loader, dir, root.replace('/', '.'));
                } else if ("jar".equals(url.getProtocol())) {
                    scanJar(loader, ((JarURLConnection) url.openConnection()).getJarFile(), root);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Scan for routes failed", e);
        }
    }

    private void scanDir(ClassLoader loader, File dir, String pkg) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDir(loader, file, pkg + "." + name);
            } else if (name.endsWith(".class")) {
                try (InputStream in = new java.io.FileInputStream(file)) {
                    consider(loader, pkg + "." + name.substring(0, name.length() - 6), in);
                }
            }
        }
    }

    private void scanJar(ClassLoader loader, JarFile jar, String root) throws IOException {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            String name = entry.getName();
            if (name.startsWith(root + "/") && name.endsWith(".class")) {
                try (InputStream in = jar.getInputStream(entry)) {
                    consider(loader, name.substring(0, name.length() - 6).replace('/', '.'), in);
                }
            }
        }
    }

    private void consider(ClassLoader loader, String className, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        if (!new String(out.toByteArray(), StandardCharsets.ISO_8859_1).contains(ROUTE_DESCRIPTOR)) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(className, false, loader);
            Route route = clazz.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), clazz);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "Route class not loadable: " + className);
        }
    }
}
