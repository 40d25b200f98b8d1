package com.taltalia.eye.sdk.core.util;

import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

public class SdkLocalRetUtil {

    /**
     * The message of a result: the success text for a positive local code, else the text of the
     * SDK's error code. A failure the SDK reported as 0 (a local step failed) or not at all gets
     * the default failure text.
     */
    public static String getRetMsgFromSdkComResult(int localRet, SdkErrorResp errorResp) {
        if (localRet > 0) {
            return QvSdkErrorUtil.getSdkResult(0);
        }
        int code = errorResp != null ? errorResp.getCode() : 0;
        return QvSdkErrorUtil.getSdkResult(code != 0 ? code : -1);
    }
}
