package com.taltalia.eye.sdk.base.entity.resp;

/**
 * A failed SDK or cloud request: the result code and, when the cloud sent them, the command and
 * its extended code and message.
 */
public class SdkErrorResp {

    private int errorCode;
    private String command;
    private String extCode;
    private String extMsg;

    public static SdkErrorResp createQvSdkErrorResp(int errorCode, String command, String extCode, String extMsg) {
        SdkErrorResp resp = new SdkErrorResp();
        resp.errorCode = errorCode;
        resp.command = command;
        resp.extCode = extCode;
        resp.extMsg = extMsg;
        return resp;
    }

    public static SdkErrorResp createQvSdkErrorResp(int errorCode, String command, int extCode, String extMsg) {
        return createQvSdkErrorResp(errorCode, command, String.valueOf(extCode), extMsg);
    }

    public int getErrorCode() {
        return errorCode;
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
}
