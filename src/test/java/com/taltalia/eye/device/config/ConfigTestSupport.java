package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceConfigVBinding;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceSettingActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Function;

/**
 * What the device settings tests share: a signed-in owner whose camera (or recorder) is bound to
 * the account, the main screen with the device list loaded as the Devices tab loads it, and each
 * settings screen opened with the intent the device settings page gives it.
 */
final class ConfigTestSupport {
    static final String ACCOUNT = "owner@example.com";
    static final String PASSWORD = "Owner-pass1";
    static final String UID = "EYE0000000042C";
    static final String DEVICE_PASSWORD = "Adm1n-pass";

    final AccountTestSupport app = new AccountTestSupport();
    MainActivity main;
    DeviceNetwork.Device device;

    /**
     * A device of the signed-in owner (type: its model; 3 has the remote configuration page), in
     * the app's device list.
     */
    Device ownDevice(int type, int channels) throws Exception {
        return ownDevice(type, channels, DEVICE_PASSWORD);
    }

    /** As {@link #ownDevice(int, int)}, bound with the auth code the owner typed. */
    Device ownDevice(int type, int channels, String authCode) throws Exception {
        AccountTestSupport.resetAll();
        DeviceManager.clearDeviceList();
        AccountTestSupport.registerInCloud(ACCOUNT, PASSWORD);
        device = DeviceNetwork.switchOn(UID, "192.0.2.42", type, channels, "admin", DEVICE_PASSWORD);
        main = app.startMain();
        AccountTestSupport.logIn(ACCOUNT, PASSWORD);
        int[] bound = {Integer.MIN_VALUE};
        QvOpenSDK.getInstance().bindDevice(UID, "Porch", authCode, result -> bound[0] = result.getCode());
        AccountTestSupport.await(() -> bound[0] != Integer.MIN_VALUE);
        assertEquals(0, bound[0]);
        // the device list as the main screen refreshes it
        main.getP().refreshDevListAndCheckNewShare();
        AccountTestSupport.await(() -> DeviceManager.getDevice(UID) != null);
        return DeviceManager.getDevice(UID);
    }

    /** The device's settings, from the gear of its row on the Devices tab. */
    DeviceSettingActivity deviceSettings() throws Exception {
        // back on the main screen after signing in: the tab shows the account's devices
        app.resume(main);
        Fragment devices = notNull(main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagDeviceList));
        idleUntilDevice();
        // laid out as on a phone: the tab's pages and the list's rows are made
        View page = devices.requireView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        RecyclerView list = notNull(page.findViewById(com.taltalia.eye.device.manage.R.id.rv_view));
        await(() -> list.getAdapter().getItemCount() > 0);
        page.layout(0, 0, 1080, 1920);
        View row = notNull(list.findViewHolderForAdapterPosition(0)).itemView;
        AccountTestSupport.tap(row.findViewById(com.taltalia.eye.device.manage.R.id.iv_setting));
        return next(main, DeviceSettingActivity.class);
    }

    /** The remote configuration page, then the screen its row opens. */
    <T extends Activity> T fromPage(Function<DcActivityDeviceConfigVBinding, View> row, Class<T> screen) throws Exception {
        DeviceSettingActivity settings = deviceSettings();
        AccountTestSupport.tap(settings.binding.tvDeviceSetting);
        DeviceConfigVActivity page = next(settings, DeviceConfigVActivity.class);
        AccountTestSupport.tap(row.apply(page.binding));
        return next(page, screen);
    }

    /** An IoT camera's settings: the device settings row offers them as a list; the item's screen. */
    <T extends Activity> T iotScreen(int item, Class<T> screen) throws Exception {
        DeviceSettingActivity settings = deviceSettings();
        AccountTestSupport.tap(settings.binding.tvDeviceSetting);
        ListView items = ((AlertDialog) notNull(ShadowDialog.getLatestDialog())).getListView();
        items.performItemClick(null, item, item);
        return next(settings, screen);
    }

    /** The content of the popup window shown last (a choice list or a menu). */
    static View popup() {
        PopupWindow window = notNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        return window.getContentView();
    }

    /** A tap on the row of the choice list in the popup. */
    static void pickInPopup(int position) {
        clickRow(notNull(popup().findViewById(com.taltalia.eye.device.config.R.id.rv_main)), position);
        idleUntilDevice();
    }

    /** A tap on the item of the popup menu that reads so. */
    static void pickInMenu(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        popup().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        AccountTestSupport.tap(found.get(0));
        idleUntilDevice();
    }

    /** The intent the device settings page gives one of its screens. */
    static Intent intent(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("intent_device_uid", UID);
        return intent;
    }

    /** A tap on a row of the list. */
    static void clickRow(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        AccountTestSupport.tap(notNull(list.findViewHolderForAdapterPosition(position)).itemView);
    }

    /** The dialog on top: its text field typed in, then its confirm button. */
    static void confirmDialog(String typed) {
        Dialog dialog = notNull(ShadowDialog.getLatestDialog());
        if (typed != null) {
            ((EditText) dialog.findViewById(com.taltalia.core.R.id.my_dialog_edit)).setText(typed);
        }
        AccountTestSupport.tap(dialog.findViewById(com.taltalia.core.R.id.yes));
        idleUntilDevice();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = app.start(screen, intent);
        idleUntilDevice();
        return activity;
    }

    <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        T activity = app.next(from, expected);
        idleUntilDevice();
        return activity;
    }

    /** The device answers after work on io threads. */
    static void idleUntilDevice() {
        try {
            for (int i = 0; i < 10; i++) {
                AccountTestSupport.idle();
                Thread.sleep(30);
            }
            AccountTestSupport.idle();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A while after the last tap: the screens drop a second tap on a row that follows fast. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        AccountTestSupport.await(condition);
    }

    void finish() throws ReflectiveOperationException {
        app.finishAll();
        DeviceNetwork.clear();
        DeviceManager.clearDeviceList();
        AppTestSupport.stopKoin();
    }

    static <T> T notNull(T value) {
        assertNotNull(value);
        return value;
    }
}
