/*
 * Drives the QR path of adding a device through Robolectric. A device is switched on for the
 * signed-in account, then its JSON code reaches the scanner in one of two ways: as decoded text
 * passed to onDecode, or as a PNG written to the cache directory and returned as a gallery pick
 * result. Each path is followed into the status query, whose intent must carry the code's uid,
 * and, where a bind is made, on until DeviceManager lists the device. AddTestSupport holds the
 * shared setup and teardown, so setUp must run before any screen is started. One test makes io
 * work run on the calling thread, and another feeds a picture with no code.
 */
package com.taltalia.eye.device.add;

import static com.taltalia.eye.device.add.AddTestSupport.ANN;
import static com.taltalia.eye.device.add.AddTestSupport.DEVICE_PASSWORD;
import static com.taltalia.eye.device.add.AddTestSupport.click;
import static com.taltalia.eye.device.add.AddTestSupport.register;
import static com.taltalia.eye.device.add.AddTestSupport.signIn;
import static com.taltalia.eye.device.add.AddTestSupport.switchOn;
import static com.taltalia.eye.device.add.AddTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A device's QR code, read by the scanner (the camera hands over the code's text) or from a
 * picture in the gallery, opens the status query with the device's uid and auth code; the device
 * is bound from there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {
    private static final String UID = "QV0000000000F1";
    /**
     * The code the scanner reads is a JSON object holding UID, the model IPC and DEVICE_PASSWORD;
     * the tests check the status query's info for exactly these values.
     */
    private static final String CODE = "{\"u\":\"" + UID + "\",\"m\":\"IPC\",\"a\":\"" + DEVICE_PASSWORD + "\"}";

    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        // The support is set up first, and the account is registered and signed in before any
        // screen starts.
        app.setUp();
        register(ANN);
        signIn(ANN);
        // The device is switched on under UID, so the status query can reach it and report it
        // addable.
        switchOn(UID, "192.0.2.60");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    @Test
    public void scannedDeviceCodeLeadsToItsBinding() throws Exception {
        QrCodeScanActivity scanner = app.start(QrCodeScanActivity.class, new Intent());
        // Hands over the code's text as the camera's decoder would, with no image involved.
        scanner.onDecode(CODE);
        DeviceAddStatusQueryActivity query = app.next(scanner, DeviceAddStatusQueryActivity.class);
        // The scanner finishes itself once it has opened the status query.
        assertTrue(scanner.isFinishing());
        DeviceAddInfo info = query.getIntent().getParcelableExtra(AppConst.DEVICE_ADD_INFO);
        assertEquals(UID, info.getUid());
        assertEquals("IPC", info.getModel());

        // The status query checks the device asynchronously, so waitFor polls until the status
        // text reads addable.
        assertTrue(AppTestSupport.waitFor(() -> query.getString(R.string.da_device_addable).equals(text(query, R.id.tv_status))));
        // The auth code field is filled in from the code, so nothing is typed before the bind.
        assertEquals(DEVICE_PASSWORD, text(query, R.id.et_auth_code));
        click(query, R.id.btn_action);
        // Binding has succeeded once the device manager holds the device under UID.
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getDevice(UID) != null));
    }

    /** A picture of the code, as the gallery hands it back. */
    private static Uri picture(String content) throws Exception {
        // Encodes the content as a 400 by 400 matrix; each set cell becomes a black pixel and each
        // clear cell a white one, so the picture holds the code at one pixel per cell.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Every call writes the same cache file, so a later picture replaces an earlier one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps every pixel exact for the decoder; the quality argument has no effect for
            // this lossless format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returned as a file uri, which pickFromGallery puts in the result intent's data.
        return Uri.fromFile(file);
    }

    private static void pickFromGallery(QrCodeScanActivity scanner, Uri uri) {
        // Tapping the picture icon must start a pick for a result; the assertions fail the test if
        // no pick starts or a different action starts.
        click(scanner, R.id.iv_picture);
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is also recorded among plainly started activities; popping it there means the
        // next started activity read afterwards is the status query.
        shadowOf(scanner).getNextStartedActivity();
        // Delivers RESULT_OK with the picture's uri, as the gallery would, which makes the scanner
        // read the code from the file.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The scanner the main screen asks the add module for, as the devices tab's add button does. */
    @Test
    public void codeInAPictureIsReadToo() throws Exception {
        MainActivity main = app.start(MainActivity.class, new Intent());
        // The add service is looked up through ARouter and asked to add a device from the main
        // screen, which opens the scanner.
        ARouter.getInstance().navigation(DeviceAddService.class).addDevice(main, 1);
        QrCodeScanActivity scanner = app.next(main, QrCodeScanActivity.class);
        pickFromGallery(scanner, picture(CODE));
        DeviceAddStatusQueryActivity query = app.next(scanner, DeviceAddStatusQueryActivity.class);
        DeviceAddInfo info = query.getIntent().getParcelableExtra(AppConst.DEVICE_ADD_INFO);
        assertEquals(UID, info.getUid());
        // The auth code travels in the info passed to the status query, not only in the query's
        // input field.
        assertEquals(DEVICE_PASSWORD, info.getAuthCode());

        // the auth code of the picture is filled in: one tap binds the device
        assertTrue(AppTestSupport.waitFor(() -> query.getString(R.string.da_device_addable).equals(text(query, R.id.tv_status))));
        click(query, R.id.btn_action);
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getDevice(UID) != null));
    }

    /** The user leaves the app while the picture is read; back again, the device is added. */
    @Test
    public void pictureReadWhileAwayIsActedOnOnReturn() throws Exception {
        QrCodeScanActivity scanner = app.start(QrCodeScanActivity.class, new Intent());
        // the picture is read at once, its answer waits on the main loop
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            pickFromGallery(scanner, picture(CODE));
        } finally {
            // The io scheduler handler is reset in finally, so the rest of this test and later
            // tests run io work on the normal scheduler even if the pick fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The scanner is taken through leaving and coming back, and only after that is the status
        // query looked for.
        app.leaveAndReturn(scanner);
        DeviceAddStatusQueryActivity query = app.next(scanner, DeviceAddStatusQueryActivity.class);
        assertEquals(UID, query.getIntent().<DeviceAddInfo>getParcelableExtra(AppConst.DEVICE_ADD_INFO).getUid());
    }

    @Test
    public void pictureWithoutACodeIsReported() throws Exception {
        QrCodeScanActivity scanner = app.start(QrCodeScanActivity.class, new Intent());
        // A plain white 200 by 200 picture contains no code at all.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // Written under its own file name, apart from the one picture() uses.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickFromGallery(scanner, Uri.fromFile(file));
        // The failure is reported by a toast, which is awaited because the picture is read
        // asynchronously.
        assertTrue(AppTestSupport.waitFor(() -> scanner.getString(R.string.device_qr_scan_failure)
                .equals(ShadowToast.getTextOfLatestToast())));
        // After the failure the scanner stays open.
        assertTrue(!scanner.isFinishing());
    }
}
