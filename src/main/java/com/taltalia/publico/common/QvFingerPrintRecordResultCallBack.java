package com.taltalia.publico.common;

/**
 * Progress of a recording on the device (the user presents the credential while the device waits).
 */
public interface QvFingerPrintRecordResultCallBack {
    void onWaitRecord();

    void onSuccess();

    void onDuplicate();

    void onTimeout();

    void onFail(int code);
}
