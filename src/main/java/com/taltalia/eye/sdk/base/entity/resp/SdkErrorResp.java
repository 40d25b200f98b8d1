package com.taltalia.eye.sdk.base.entity.resp;

/**
 * Why an SDK call failed: its code and, for a cloud reply, the command and the extra code and
 * message the server sent.
 */
public class SdkErrorResp {
    private int code;
    private String command;
    private String extCode;
    private String extMsg;

    public static SdkErrorResp createQvSdkErrorResp(int code, String command, String extCode, String extMsg) {
        SdkErrorResp resp = new SdkErrorResp();
        resp.code = code;
        resp.command = command;
        resp.extCode = extCode;
        resp.extMsg = extMsg;
        return resp;
    }

    /** A cloud reply, whose extra code is a number. */
    public static SdkErrorResp createQvSdkErrorResp(int code, String command, int extCode, String extMsg) {
        return createQvSdkErrorResp(code, command, String.valueOf(extCode), extMsg);
    }

    public int getCode() {
        return code;
    }

    public String getCommand() {
        return command;
    }

    public String getExtCode() {
        return extCode;
    }

    public String getExtMsg() {
        return extMsg;
    }

    @Override
    public String toString() {
        return "SdkErrorResp{code=" + code + ", command='" + command + "', extCode='" + extCode + "', extMsg='" + extMsg + "'}";
    }
}
