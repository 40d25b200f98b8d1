/*
 * Feeds decoded text straight into the scanner activities through onDecode, skipping the camera,
 * and checks what each kind of content leads to. The outcome is a refusal dialog, a result handed
 * back to the caller with a qr_type, or the next screen for Wi-Fi configuration or password
 * recovery. Which handling applies depends on the activity class and on its intent_device_add_type
 * and support_qr_type extras. It also depends on whether an account is signed in and whether
 * DeviceManager already holds the serial. Recovery codes are built here by the steps the device
 * uses, so the scanner's decoding is exercised end to end.
 */
package com.taltalia.eye.device.add;

import static com.taltalia.eye.device.add.AddTestSupport.ANN;
import static com.taltalia.eye.device.add.AddTestSupport.dialogMessage;
import static com.taltalia.eye.device.add.AddTestSupport.idle;
import static com.taltalia.eye.device.add.AddTestSupport.register;
import static com.taltalia.eye.device.add.AddTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.DeviceQrCodeScanActivity;
import com.taltalia.eye.device.add.ui.view.DeviceWifiConfigActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.impl.QvCloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * What a scanned code leads to when it is not a new device's: text that is no code of the app, a
 * device already in the list, a share, a kind the scanner was not opened for, no account signed
 * in, and the scanners opened for the device list and for the Wi-Fi configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeRulesTest {
    private static final String UID = "QV0000000000G1";
    /**
     * A device code: JSON with the serial under u, a model under m and the auth code under a,
     * which are the fields the list scanner hands back as DeviceAddInfo.
     */
    private static final String DEVICE_CODE = "{\"u\":\"" + UID + "\",\"m\":\"NVR-8\",\"a\":\"Adm1nPass9\"}";
    /**
     * A share code: JSON with type 0, the owner, a share code and the serial.
     */
    private static final String SHARE_CODE = "{\"type\":0,\"ownerId\":\"bob@example.com\",\"shareCode\":\"5KQ2\",\"uid\":\"" + UID + "\"}";

    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        app.setUp();
        // No sign-in here, because two tests must run with no account signed in.
        register(ANN);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    private QrCodeScanActivity scanner(Intent intent) {
        return app.start(QrCodeScanActivity.class, intent);
    }

    /**
     * Dismisses the refusal dialog and lets the main looper run what the dismissal triggers, such
     * as the scanner closing.
     */
    private static void closeDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void textThatIsNoCodeOfTheAppIsRefused() throws Exception {
        signIn(ANN);
        QrCodeScanActivity scanner = scanner(new Intent());
        // Text that is not one of the app's JSON codes is refused with a dialog. Afterwards the
        // scanner stays open and opens no screen.
        scanner.onDecode("https://example.com/not-a-device");
        assertEquals(scanner.getString(R.string.device_qr_error_prompt), dialogMessage());
        closeDialog();
        assertFalse(scanner.isFinishing());
        assertNull(AppTestSupport.waitForNextActivity(scanner));
    }

    /** The device is in the account's list already. */
    private static void holdInTheList() {
        Device held = new Device();
        held.setCid(UID);
        held.setDeviceName("Yard");
        // Adds the serial straight to the in-memory list, with no cloud bind; that is what the
        // duplicate check looks at.
        DeviceManager.addDeviceList(Collections.singletonList(held));
    }

    @Test
    public void deviceAlreadyInTheListIsRefused() throws Exception {
        signIn(ANN);
        holdInTheList();
        QrCodeScanActivity scanner = scanner(new Intent());
        scanner.onDecode(DEVICE_CODE);
        assertEquals(scanner.getString(R.string.device_exist), dialogMessage());
    }

    @Test
    public void shareCodeIsHandedBackToTheDeviceList() throws Exception {
        signIn(ANN);
        QrCodeScanActivity scanner = scanner(new Intent());
        scanner.onDecode(SHARE_CODE);
        // The default scanner does not open the share flow itself. It finishes with RESULT_OK and
        // qr_type 2 and passes the parsed share info back.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(2, result.getIntExtra("qr_type", -1));
        DeviceShareInfo share = result.getParcelableExtra("device_share_info");
        assertEquals("5KQ2", share.getShareCode());
        assertEquals(UID, share.getUid());
    }

    @Test
    public void kindTheScannerWasNotOpenedForClosesIt() throws Exception {
        signIn(ANN);
        // Opened with support_qr_type 1, the scanner refuses a share code, and closing the dialog
        // finishes it with result code -2.
        QrCodeScanActivity scanner = scanner(new Intent().putExtra("support_qr_type", 1));
        scanner.onDecode(SHARE_CODE);
        assertEquals(scanner.getString(R.string.device_qr_error_no_support), dialogMessage());
        closeDialog();
        assertTrue(scanner.isFinishing());
        assertEquals(-2, shadowOf(scanner).getResultCode());
    }

    @Test
    public void withoutAnAccountTheSignInIsAskedFirst() throws Exception {
        // Decoded before any sign-in, a device code shows the login request dialog and opens
        // nothing.
        QrCodeScanActivity scanner = scanner(new Intent());
        scanner.onDecode(DEVICE_CODE);
        assertEquals(scanner.getString(com.taltalia.core.R.string.key_login_request_hint), dialogMessage());
        assertNull(AppTestSupport.waitForNextActivity(scanner));
    }

    @Test
    public void deviceListScannerHandsTheDeviceBack() throws Exception {
        signIn(ANN);
        DeviceQrCodeScanActivity scanner = app.start(DeviceQrCodeScanActivity.class, new Intent());
        scanner.onDecode(DEVICE_CODE);
        // The list's own scanner returns qr_type 1 and the parsed DeviceAddInfo under the key
        // AddDeviceFormTest starts the form with.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(1, result.getIntExtra("qr_type", -1));
        DeviceAddInfo info = result.getParcelableExtra("deviceBindQrCodeInfo");
        assertEquals(UID, info.getUid());
        assertEquals("Adm1nPass9", info.getAuthCode());
    }

    /** Opened for the Wi-Fi configuration, the scanner hands the device to the network module. */
    @Test
    public void wifiScannerHandsTheDeviceToTheNetworkModule() throws Exception {
        signIn(ANN);
        // Add type 2 switches the scanner to Wi-Fi configuration, which shows in its title. A
        // device code then finishes the scanner and opens DeviceWifiConfigActivity, whose uid text
        // ends with the serial.
        QrCodeScanActivity scanner = scanner(new Intent().putExtra("intent_device_add_type", 2));
        assertEquals(scanner.getString(R.string.key_config_device_wifi),
                scanner.binding.publicoTitlebar.publicoTitlebar.getCenterTextView().getText().toString());
        scanner.onDecode(DEVICE_CODE);
        assertTrue(scanner.isFinishing());
        DeviceWifiConfigActivity wifi = app.next(scanner, DeviceWifiConfigActivity.class);
        assertTrue(AddTestSupport.text(wifi, R.id.tv_uid).endsWith(UID));
    }

    /**
     * The device's recovery code as it shows it: its id, a random number, this app's OEM and the
     * mail address to send the security code to (none: shown on the phone) in a JSON, Base64,
     * encrypted with the app's retrieve key (AES-256, the key's SHA-256), Base64.
     */
    private static String recoveryCode(String oem, String mail) throws Exception {
        // t is 1 when no mail is given and 0 otherwise; c is a fixed value in place of the random
        // number.
        String json = "{\"c\":4711,\"t\":" + (mail == null ? 1 : 0) + ",\"u\":\"" + UID + "\",\"o\":\"" + oem
                + "\",\"e\":\"" + mail + "\"}";
        // SHA-256 of the key string gives 32 bytes, so the cipher below runs as AES-256; ECB with
        // PKCS5 padding needs no IV.
        byte[] key = java.security.MessageDigest.getInstance("SHA-256").digest("YOUR_VSU_RETRIEVE_KEY".getBytes("UTF-8"));
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
        // The JSON is Base64-encoded before encryption, and the ciphertext is Base64-encoded again
        // and prefixed with R.
        byte[] plain = java.util.Base64.getEncoder().encode(json.getBytes("UTF-8"));
        return "R" + java.util.Base64.getEncoder().encodeToString(aes.doFinal(plain));
    }

    /** Opened for a device's password recovery (Me tab), a code of this app's OEM gives its security code. */
    @Test
    public void recoveryCodeOfThisOemShowsTheSecurityCode() throws Exception {
        signIn(ANN);
        holdInTheList();
        QrCodeScanActivity scanner = scanner(new Intent().putExtra("intent_device_add_type", 5));
        // OEM 231 is accepted: the recovery screen opens with a six-digit security code.
        scanner.onDecode(recoveryCode("231", null));
        ResetDevicePwdActivity recover = app.next(scanner, ResetDevicePwdActivity.class);
        assertTrue(AddTestSupport.text(recover, R.id.tv_security_code).matches("\\d{6}"));

        // another OEM's code is refused
        QrCodeScanActivity again = scanner(new Intent().putExtra("intent_device_add_type", 5));
        again.onDecode(recoveryCode("232", null));
        assertEquals(again.getString(R.string.device_qr_code_invalid), dialogMessage());
    }

    /** A recovery code for mail: the cloud mails the security code to the address named; one that is none is refused. */
    @Test
    public void recoveryByMailNamesTheAddressTheCodeWentTo() throws Exception {
        // Runs signed out. A mail recovery code makes the cloud send the security code, and the
        // dialog names the address it went to.
        QrCodeScanActivity scanner = scanner(new Intent().putExtra("intent_device_add_type", 5));
        scanner.onDecode(recoveryCode("231", "bob@example.com"));
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(String.format(scanner.getString(R.string.account_register_verify_code_email), "bob@example.com"), dialogMessage());
        // The simulated cloud stores the code it mailed, so the test can check that it has six
        // digits.
        assertTrue(QvCloudStore.getInstance().getVerifyCode("bob@example.com").matches("\\d{6}"));

        closeDialog();
        // The same scanner decodes a code whose mail field is not an e-mail address. The cloud
        // answers asynchronously, so the dialog text is polled.
        scanner.onDecode(recoveryCode("231", "bob"));
        String refused = scanner.getString(R.string.device_sent_verification_mailbox_error);
        assertTrue(AppTestSupport.waitFor(() -> refused.equals(dialogMessage())));
    }
}
