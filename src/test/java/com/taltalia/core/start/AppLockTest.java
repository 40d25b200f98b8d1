/*
 * Turns the app lock on with a known password before each test, opens the start screen and drives
 * its password dialog through a helper that types into the dialog's field, taps its confirm button
 * and runs the main looper. The test checks that a wrong entry leaves the dialog up with an error
 * toast and no screen started, and that the set password closes the dialog and leads to the main
 * screen. tearDown destroys the activity and stops Koin so the next test starts fresh.
 */
package com.taltalia.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.taltalia.core.R;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.MyPasswordEditProtectView;
import com.taltalia.eye.publico.widget.dialog.MyDialogPasswordProtect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** With the app lock on, the start screen asks for its password and refuses a wrong one. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Kept in a field so tearDown can destroy the activity; it stays null if the test fails before
     * building it.
     */
    private ActivityController<StartActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.grantAll(RuntimeEnvironment.getApplication());
        // Both settings are written before the test builds the start screen, so the screen finds
        // the lock on when it starts.
        SpUtil.getInstance().setPasswordProtect(true);
        SpUtil.getInstance().setPasswordProtectNumber("246810");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.stopKoin();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheApp() throws Exception {
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        // The dialog can appear after asynchronous start work, so the test polls until the latest
        // dialog is the password dialog and is showing.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialogPasswordProtect
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();

        enter(dialog, "111111");
        assertEquals(start.getString(R.string.PASS_ERROR), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Null means no activity start was recorded, so the wrong password did not get past the
        // lock.
        assertNull(shadowOf(start).getNextStartedActivity());

        enter(dialog, "246810");
        assertTrue(!dialog.isShowing());
        assertEquals("com.taltalia.eye.main.ui.view.MainActivity",
                AppTestSupport.waitForNextActivity(start).getComponent().getClassName());
    }

    private static void enter(Dialog dialog, String password) {
        MyPasswordEditProtectView field = dialog.findViewById(R.id.et_password);
        field.getEtInput().setText(password);
        dialog.findViewById(R.id.yes).performClick();
        // Running the main looper lets the work posted by the click (toast, dismiss, next screen)
        // finish before the asserts read it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
