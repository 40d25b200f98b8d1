/*
 * Checks rules of the SDK facades through the SDK: how QvOpenComHelper turns exceptions and unlock
 * results into SDK codes, what a device call on an unknown uid reports, and how voice Wi-Fi setup
 * checks its arguments. tearDown stops any voice setup before stopping the SDK, so a started sound
 * does not outlive its test.
 */
package com.taltalia.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.VoiceConfigUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Rules of the SDK facades, driven through the SDK: error mapping, device lookup and the checks a
 * device call makes of its arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class QvOpenSDKRulesTest {

    @Before
    public void setUp() {
        CloudTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        QvDeviceSDK.getInstance().configWifiByVoiceStop();
        CloudTestSupport.stopSdk();
    }

    @Test
    public void errorsBecomeSdkCodes() {
        // A TimeoutException and a SocketTimeoutException map to different codes; a message
        // reading -10043 comes back as that code, and a plain message gives -1.
        assertEquals(-10012, QvOpenComHelper.getQvErrorCode(new TimeoutException()));
        assertEquals(-10011, QvOpenComHelper.getQvErrorCode(new SocketTimeoutException("connect timed out")));
        assertEquals(-10043, QvOpenComHelper.getQvErrorCode(new Exception("-10043")));
        assertEquals(-1, QvOpenComHelper.getQvErrorCode(new Exception("refused")));
    }

    @Test
    public void unlockCodesAreMappedAndOthersPassThrough() {
        List<Integer> codes = new ArrayList<>();
        SimpleLoadListener listener = QvOpenComHelper.dealWithUnlockResult(codes::add);
        // Codes -3 to -7 are each replaced by their own SDK code, while 0 and -2 pass through
        // unchanged, in the order received.
        for (int code : new int[]{-3, -4, -5, -6, -7, 0, -2}) {
            listener.onResult(code);
        }
        assertEquals(List.of(-10028, -10029, -10039, -10040, -10041, 0, -2), codes);
    }

    @Test
    public void deviceCallOnAnUnknownDeviceReportsNoDevice() {
        List<QvResult<Boolean>> results = new ArrayList<>();
        // The listener is called once before the call returns, with -10006 and a null result.
        QvDeviceSDK.getInstance().checkUnlockPassword("UNKNOWN0001", "1234", results::add);

        assertEquals(1, results.size());
        assertEquals(-10006, results.get(0).getCode());
        assertNull(results.get(0).getResult());
    }

    @Test
    public void voiceWifiSetupChecksItsArguments() {
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();
        // An empty language is refused with -10004, as is the short uid, and nothing is set to
        // play.
        assertEquals(-10004, sdk.configWifiByVoiceStart("ABCDE1234", "", "home"));
        assertEquals(-10004, sdk.configWifiByVoiceStart("AB12", "en", "home"));
        assertNull(VoiceConfigUtil.getPlayingData());

        // The sound carries the uid's last four characters and the network name.
        assertEquals(0, sdk.configWifiByVoiceStart("ABCDE1234", "en", "home"));
        // With a uid ending 1234 and network home the data is those four characters followed by
        // the name; stopping clears it back to null.
        assertEquals("1234home", VoiceConfigUtil.getPlayingData());

        sdk.configWifiByVoiceStop();
        assertNull(VoiceConfigUtil.getPlayingData());
    }
}
