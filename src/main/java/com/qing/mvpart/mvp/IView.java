package com.qing.mvpart.mvp;

import android.app.Activity;

import androidx.annotation.StringRes;

/**
 * What every MVP view offers its presenter: loading state, messages and the hosting activity.
 */
public interface IView {

    void showLoading();

    void showLoading(boolean cancelable);

    void hideLoading();

    void showMessage(String message);

    void showMessage(@StringRes int resId);

    void showError(int errorCode, String message);

    void showResult(int resultCode);

    Activity getActivity();
}
