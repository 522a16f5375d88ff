package com.taltalia.openapi.base;

/**
 * Retry callback for a one-shot request: it allows no further tries, so onRetry ends the chain.
 */
public class CheckSimpleCallBack implements CheckCallBack.OnRetryCallBack {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onRetry(int errorCode) {
        // No tries left: the request's own listener already carries errorCode.
    }
}
