package com.taltalia.eye.sdk.base.entity;

import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;

/**
 * An SDK answer as the app layer sees it: a local code (positive on success, e.g. 200010, negative
 * on failure), the data, and the SDK's own error.
 */
public class SdkComResult<T> {
    private int localRet;
    private T respData;
    private SdkErrorResp errorResp;

    public SdkComResult() {
    }

    public SdkComResult(int localRet) {
        this.localRet = localRet;
    }

    public SdkComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    public boolean bRetSuccess() {
        return localRet > 0;
    }

    public int getLocalRet() {
        return localRet;
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public T getRespData() {
        return respData;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }

    public SdkErrorResp getErrorResp() {
        return errorResp;
    }

    /** Keeps the SDK's code (0 = success) as the error response. */
    public void setQvErrorResp(int code) {
        errorResp = SdkErrorResp.createQvSdkErrorResp(code, "", "", "");
    }

    /** The same result for the app layer, with its message. */
    public AppComResult<T> convertToAppComResult() {
        AppComResult<T> result = new AppComResult<>(localRet, respData);
        result.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(localRet, errorResp));
        return result;
    }
}
