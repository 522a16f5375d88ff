package com.taltalia.eye.sdk.base.entity;

/**
 * What an SDK call answered: the local result code (positive on success, its negative on
 * failure, e.g. 200100 / -200100 for deleting a device), the SDK's own error code and the data.
 */
public class SdkComResult<T> {

    private int localRet;
    private int qvErrorResp;
    private T respData;

    public SdkComResult() {
    }

    public SdkComResult(int localRet) {
        this.localRet = localRet;
    }

    public SdkComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    public int getLocalRet() {
        return localRet;
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public int getQvErrorResp() {
        return qvErrorResp;
    }

    public void setQvErrorResp(int qvErrorResp) {
        this.qvErrorResp = qvErrorResp;
    }

    public T getRespData() {
        return respData;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }

    public boolean isSuccess() {
        return localRet >= 0;
    }
}
