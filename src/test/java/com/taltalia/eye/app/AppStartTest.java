/*
 * Checks that starting the app under Robolectric runs the modules' start-up callbacks in order and
 * leaves the core module's setup in place. Robolectric creates the ExportApp before each test, so
 * both tests only read what onCreate already did: the "AppLifecycle" log lines, a static and the
 * database, the SDK flags, Koin's definitions and the router. The tear-down stops Koin and resets
 * the process statics, so the next test's Application can add its modules again.
 */
package com.taltalia.eye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.taltalia.common.base.App;
import com.taltalia.core.export.service.MainService;
import com.taltalia.core.ktx.download.model.FileDownloadRepository;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.publico.common.SDKConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** ExportApp.onCreate: the modules' start-up callbacks in order, and what CoreApplication sets up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        AppTestSupport.stopKoin();
    }

    @Test
    public void coreModuleStartsBeforeSettings() {
        List<String> calls = new ArrayList<>();
        // Only messages starting with "onCreate " are kept, so other lines under the same tag
        // don't move the indices compared below.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLifecycle")) {
            if (item.msg.startsWith("onCreate ")) {
                calls.add(item.msg);
            }
        }
        int core = calls.indexOf("onCreate com.taltalia.core.init.CoreApplication");
        int setting = calls.indexOf("onCreate com.taltalia.eye.setting.init.SettingApplication");
        // indexOf gives -1 for a module that never logged, so this fails when either is missing as
        // well as when the order is wrong; the collected list is the failure message, so the order
        // seen is printed.
        assertTrue(calls.toString(), core >= 0 && setting > core);
        assertEquals("ConfigFragment", AppVariate.fragmentTagConfig);
        // The FlowManager database must be open and intact once start-up has returned.
        assertTrue(FlowManager.getDatabase(AppDatabase.NAME).isDatabaseIntegrityOk());
    }

    @Test
    public void coreSetsUpTheSdkFlagsKoinAndTheRouter() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ExportApp);
        assertEquals("com.homaxiview.eyepro", App.Companion.getInstances().getApplicationId());
        // All three SDK flags must be on; one false flag fails the whole check.
        assertTrue(SDKConfig.AUTH_MANAGER_V2 && SDKConfig.SUPPORT_AUTO_LAN_CONNECT && SDKConfig.SUB_DEVICE_ALL);
        // Koin runs with the core module's definitions
        assertNotNull(GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(FileDownloadRepository.class), null, null));
        // the main module's service is found through the router
        assertNotNull(ARouter.getInstance().navigation(MainService.class));
    }
}
