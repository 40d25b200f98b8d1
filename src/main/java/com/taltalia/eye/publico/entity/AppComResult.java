package com.taltalia.eye.publico.entity;

/**
 * The app-level result of an SDK request: the local return code (negative for a failure, such as
 * -100001 for no network), the data and a message for the user.
 */
public class AppComResult<T> {
    private int localRet;
    private T respData;
    private String retMsg;

    public AppComResult() {
    }

    public AppComResult(int localRet) {
        this.localRet = localRet;
    }

    public AppComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    public int getLocalRet() {
        return localRet;
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    /** The same code as getLocalRet. */
    public int getCode() {
        return localRet;
    }

    public T getRespData() {
        return respData;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }

    /** The same data as getRespData. */
    public T getResult() {
        return respData;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public boolean bRetSuccess() {
        return localRet >= 0;
    }

    public boolean retSuccess() {
        return bRetSuccess();
    }

    @Override
    public String toString() {
        return "AppComResult{localRet=" + localRet + ", retMsg=" + retMsg + ", respData=" + respData + "}";
    }
}
