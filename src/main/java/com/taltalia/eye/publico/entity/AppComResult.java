package com.taltalia.eye.publico.entity;

/**
 * The outcome of an app-level device operation: a local result code (negative on failure, for
 * example -100001 no network, 200010 device list loaded), the message to show, and the data.
 */
public class AppComResult<T> {

    private int localRet;
    private String retMsg;
    private T respData;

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

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public T getRespData() {
        return respData;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }

    public boolean bRetSuccess() {
        return localRet >= 0;
    }
}
