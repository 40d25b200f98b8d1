/*
 * Starts each test on the Me page and reaches the other screens by a click followed by app.next,
 * which checks that the expected activity was the one started next. setUp turns debug mode off so
 * a test can see it switch on. tearDown clears the system property the server test sets, because
 * system properties outlive a single test. The tests cover the about screen and its hidden route
 * to the debug screen, the help page, feedback sent through a mail chooser, and the device
 * recovery screen. The debug screen's server test waits for reply lines in its info text.
 */
package com.taltalia.eye.setting;

import static com.taltalia.eye.account.AccountTestSupport.click;
import static com.taltalia.eye.account.AccountTestSupport.lastToast;
import static com.taltalia.eye.account.AccountTestSupport.tap;
import static com.taltalia.eye.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.ui.activity.AppReportActivity;
import com.taltalia.core.ui.activity.DebugActivity;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.ui.view.AboutActivity;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The Me page's other screens: about (version, update check, the hidden debug screen), help,
 * feedback, and the security code that recovers a device's password.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {
    private final AccountTestSupport app = new AccountTestSupport();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.resetAll();
        // Ensures the debug screen test starts from false, whatever earlier tests stored.
        SpUtil.getInstance().setIsDebugMode(false);
        main = app.startMe();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("standin.host");
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateCheckFailsCleanly() throws Exception {
        click(main, R.id.tv_config_about);
        AboutActivity about = app.next(main, AboutActivity.class);
        // Only the prefix is fixed; the part in parentheses varies, so the whole string is not
        // compared.
        assertTrue(text(about, R.id.tv_config_app_version).startsWith("1.8.11.115.2 ("));

        // no store to ask here: told the version is the latest
        tap(about.findViewById(R.id.to_update));
        // The update check answers asynchronously, so the test waits for the toast and does not
        // read it at once.
        AccountTestSupport.await(() -> about.getString(R.string.latest_version).equals(lastToast()));
        // A failed check must also leave the stored update flag off.
        assertTrue(!SpUtil.getInstance().isNeedUpdate());
    }

    /** About, then its hidden taps: the debug screen. */
    private DebugActivity openDebug() throws Exception {
        click(main, R.id.tv_config_about);
        AboutActivity about = app.next(main, AboutActivity.class);
        // The logo is tapped six times, then the bottom area and the version row are tapped in
        // that order; together these open the debug screen.
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.iv_config_logo).performClick();
        }
        about.findViewById(R.id.ll_about_bottom).performClick();
        about.findViewById(R.id.rl_version_time).performClick();
        return app.next(about, DebugActivity.class);
    }

    @Test
    public void theHiddenTapsOpenTheDebugScreen() throws Exception {
        DebugActivity debug = openDebug();

        // debug mode switched on there
        tap(debug.findViewById(com.taltalia.core.R.id.mov_debug_mode));
        ShadowDialog.getLatestDialog().findViewById(com.taltalia.core.R.id.no).performClick();
        // The choice from the dialog is stored in SpUtil, which is what the assertion reads.
        assertTrue(SpUtil.getInstance().isDebugMode());
    }

    @Test
    public void theServerTestPingsTheP2pAndSignInServers() throws Exception {
        // the stand-in hosts are on this machine, named in their setting
        System.setProperty("standin.host", "localhost");
        // The address is resolved the same way the pings are, so it matches the text the screen
        // prints for each reply.
        String address = InetAddress.getByName("localhost").getHostAddress();
        DebugActivity debug = openDebug();
        tap(debug.findViewById(com.taltalia.core.R.id.mov_service));
        ArrayList<View> items = new ArrayList<>();
        // The service menu is a popup window, found as the application's latest one, and its test
        // item is found by its visible text.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(items, debug.getString(R.string.debug_test), View.FIND_VIEWS_WITH_TEXT);
        tap(items.get(0));

        TextView info = debug.findViewById(com.taltalia.core.R.id.debug_tv_info);
        // String.split drops trailing empty parts, so three parts means the phrase appears twice
        // with text after the second, for example "start\n…reply from A…reply from A 1ms" gives
        // three, one reply for each of the two servers.
        AccountTestSupport.await(() -> info.getText().toString().split("reply from " + address).length == 3);
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("start\n"));
    }

    @Test
    public void helpOpensTheAppsHelpPage() throws Exception {
        click(main, R.id.tv_config_help);
        WebCommonActivity web = app.next(main, WebCommonActivity.class);
        assertEquals(AppConfig.ST_HELP_URL, shadowOf((WebView) web.findViewById(com.taltalia.core.R.id.public_webview)).getLastLoadedUrl());
        // open throws if help.html is not among the app's assets, so this checks that the bundled
        // page exists; close releases the stream.
        RuntimeEnvironment.getApplication().getAssets().open("help.html").close();
    }

    @Test
    public void feedbackGoesOutByEmail() throws Exception {
        click(main, R.id.tv_config_feedback);
        AppReportActivity report = app.next(main, AppReportActivity.class);
        ((EditText) report.findViewById(com.taltalia.core.R.id.et_main)).setText("The live view stops after a minute");
        tap(report.findViewById(com.taltalia.core.R.id.bt_submit));

        Intent chooser = AppTestSupport.waitForNextActivity(report);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The check uses startsWith because the app may append more after the typed text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The live view stops after a minute"));
    }

    @Test
    public void feedbackStaysWhenNoMailAppIsPicked() throws Exception {
        click(main, R.id.tv_config_feedback);
        AppReportActivity report = app.next(main, AppReportActivity.class);
        ((EditText) report.findViewById(com.taltalia.core.R.id.et_main)).setText("The live view stops after a minute");
        tap(report.findViewById(com.taltalia.core.R.id.bt_submit));
        Intent chooser = AppTestSupport.waitForNextActivity(report);

        // the choice is cancelled, then the app is left a while: the typed text is still there
        shadowOf(report).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // The screen is taken through pause and resume, so the text must survive that cycle.
        app.leaveAndReturn(report);
        assertFalse(report.isFinishing());
        assertEquals("The live view stops after a minute", text(report, com.taltalia.core.R.id.et_main));
    }

    @Test
    public void theRecoveryScreenShowsTheDevicesSecurityCode() throws Exception {
        // as the scanner opens it with the code made from the device's recovery QR code
        ARouter.getInstance().build("/qrcode/passwordRetrieval").withString("param_device_pwd_retrieve", "482916").navigation(main);
        ResetDevicePwdActivity recover = app.next(main, ResetDevicePwdActivity.class);
        assertEquals("482916", text(recover, R.id.tv_security_code));
    }
}
