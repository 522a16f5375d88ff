package com.taltalia.publico.common;

/**
 * Progress of a long device task (upgrade, format ...): percentages, then success or an error code.
 */
public interface QvProgressCallBack {
    void onProgress(int progress);

    void onSuccess();

    void onFail(int code);
}
