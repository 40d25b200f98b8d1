package com.taltalia.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.publico.common.SDKVariates;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The start screen asks for permissions, starts the SDK and, once answered, opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartToMainTest {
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
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();

        // the phone state is asked for
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // the SDK is started, with the P2P manager the device calls need
        assertTrue(SdkManager.getInstance().isInitState());
        assertNotNull(SDKVariates.getP2PManager());

        // the user allows this and what is asked next
        AppTestSupport.grantAll(app);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Intent next = AppTestSupport.waitForNextActivity(start);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
