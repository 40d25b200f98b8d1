/*
 * Drives the start screen through Robolectric: building it sets off the permission request and the
 * SDK start, and a helper answers the last permission request as granted. One test follows that
 * answer to the main screen. The other leaves a generated report file on disk first, then checks
 * that starting up hands exactly that report, by name and content, to the log host and deletes the
 * file. Each test's activity is destroyed and Koin stopped in tearDown.
 */
package com.taltalia.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvweb.log.AppLogHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kotlin.io.FilesKt;

/**
 * The start screen asks for permissions, starts the SDK and, once answered, opens the main screen;
 * the app reports left waiting go to the log server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartToMainTest {
    /**
     * Held so tearDown can destroy the activity; null if the test failed before building it.
     */
    private ActivityController<StartActivity> controller;

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.stopKoin();
    }

    @Test
    public void answeredPermissionsLeadToTheMainScreen() throws Exception {
        // setup() runs create, start and resume, so the permission request and SDK start have
        // happened when it returns.
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();

        // the phone state is asked for
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // the SDK is started, with the P2P manager the device calls need
        assertTrue(SdkManager.getInstance().isInitState());
        assertNotNull(SDKVariates.getP2PManager());

        allow(start, request);
        // Waits for the start recorded after the permission answer; the start screen finishes
        // itself as it opens the main screen.
        Intent next = AppTestSupport.waitForNextActivity(start);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /** The user allows this and what is asked next. */
    private static void allow(StartActivity start, ShadowActivity.PermissionsRequest request) throws Exception {
        // Permissions are granted in the shadow application first, so checks the screen makes
        // after the callback also see them granted.
        AppTestSupport.grantAll(RuntimeEnvironment.getApplication());
        // One result per requested permission, in the same order, since the callback pairs the two
        // arrays by index.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    @Test
    public void waitingReportsAreUploadedAtStartThenDropped() throws Exception {
        // Clears earlier uploads so the single report counted below is this test's.
        AppLogHost.getInstance().reset();
        // a report the debug screen wrote and did not send
        String name = QvAppReportHelper.getInstance().generateReportFile().blockingFirst();
        File report = new File(QvAppReportHelper.getInstance().getOutPath(), name);
        // Read before the start screen runs, because the file is gone once it has been uploaded.
        String content = new String(FilesKt.readBytes(report));

        controller = Robolectric.buildActivity(StartActivity.class).setup();
        allow(controller.get(), shadowOf(controller.get()).getLastRequestedPermission());
        // The file's removal marks the end of the upload, so the host's reports are complete after
        // this wait.
        AccountTestSupport.await(() -> !report.exists());
        List<AppLogHost.Report> taken = AppLogHost.getInstance().getReports();
        assertEquals(1, taken.size());
        assertEquals(name, taken.get(0).name);
        assertEquals(content, new String(taken.get(0).content));
    }
}
