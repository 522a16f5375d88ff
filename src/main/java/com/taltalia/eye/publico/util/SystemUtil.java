package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalia.core.R;

import java.io.File;

/**
 * System-level helpers: biometric checks, device cover pictures, restarting the app.
 */
public final class SystemUtil {

    /** Outcome of a biometric check. */
    public interface BiometricVerifyCallBack {
        void onSuccess();

        void onFail(String info);

        /** The user chose the alternative offered on the prompt's button (e.g. a password). */
        void onTextClick();

        /** Too many attempts; the code says whether for a while or until the phone is unlocked. */
        void onLockout(int errorCode);

        /** The phone has no usable biometrics. */
        void onNoBiometric();
    }

    /** The same for the start screen, which also learns when the prompt was cancelled. */
    public interface BiometricVerifyStartActivityCallBack extends BiometricVerifyCallBack {
        void onBiometricCancel();
    }

    /** Only told about a successful check. */
    public interface OnBiologicalVerifyListener {
        void onVerifySuccess();
    }

    private SystemUtil() {
    }

    /**
     * Runs a biometric check. With showText the prompt's button offers the alternative (reported
     * through onTextClick), otherwise it cancels.
     */
    public static void requestBiologicalVerify(QvBiometricUtil biometricUtil, boolean showText,
                                               BiometricVerifyCallBack callBack) {
        verify(biometricUtil, showText, callBack, null);
    }

    public static void requestBiologicalVerify(QvBiometricUtil biometricUtil, boolean showText,
                                               OnBiologicalVerifyListener listener) {
        verify(biometricUtil, showText, new BiometricVerifyCallBack() {
            @Override
            public void onSuccess() {
                listener.onVerifySuccess();
            }

            @Override
            public void onFail(String info) {
                ToastUtils.showS(info);
            }

            @Override
            public void onTextClick() {
            }

            @Override
            public void onLockout(int errorCode) {
                ToastUtils.showS(R.string.K9958_PleaseEnableBiometricTryAgain);
            }

            @Override
            public void onNoBiometric() {
                ToastUtils.showS(R.string.K9952_BiometricVerficationNotEnabled);
            }
        }, null);
    }

    public static void requestBiologicalStartActivityVerify(QvBiometricUtil biometricUtil, boolean showText,
                                                            BiometricVerifyStartActivityCallBack callBack) {
        verify(biometricUtil, showText, callBack, callBack);
    }

    private static void verify(QvBiometricUtil biometricUtil, boolean showText, BiometricVerifyCallBack callBack,
                               BiometricVerifyStartActivityCallBack startCallBack) {
        if (biometricUtil == null || !QvBiometricUtil.IsCanAuthenticate()) {
            callBack.onNoBiometric();
            return;
        }
        Context context = com.taltalia.qvlib.base.QvBaseApp.getInstance();
        CharSequence title = AppUtils.getAppName(context);
        CharSequence negative = context.getString(showText ? R.string.key_password : R.string.key_cancel);
        biometricUtil.authenticate(title, negative, new QvBiometricUtil.AuthCallback() {
            @Override
            public void onSucceeded() {
                callBack.onSuccess();
            }

            @Override
            public void onNegativeButton() {
                if (showText) {
                    callBack.onTextClick();
                } else if (startCallBack != null) {
                    startCallBack.onBiometricCancel();
                }
            }

            @Override
            public void onError(int errorCode, CharSequence message) {
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT
                        || errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                    callBack.onLockout(errorCode);
                } else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                    if (startCallBack != null) {
                        startCallBack.onBiometricCancel();
                    }
                } else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS
                        || errorCode == BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT
                        || errorCode == BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                    callBack.onNoBiometric();
                } else {
                    callBack.onFail(message == null ? "" : message.toString());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Shows a device's cover picture from a file, blurred when the device is offline; the default
     * cover when there is none.
     */
    public static void SetImage(Context context, ImageView imageView, String imagePath, boolean isOffline) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.device_cover_default)
                .error(R.drawable.device_cover_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        if (isOffline) {
            options = options.transform(new GaussianBlurTransformation());
        }
        Object model = !TextUtils.isEmpty(imagePath) && new File(imagePath).exists() ? new File(imagePath) : R.drawable.device_cover_default;
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * Shows a picture resource as a cover (falling back to errorRes), blurred when offline.
     */
    public static void SetImageAc(Context context, ImageView imageView, int imageRes, int errorRes, boolean isOffline) {
        RequestOptions options = new RequestOptions().error(errorRes);
        if (isOffline) {
            options = options.transform(new GaussianBlurTransformation());
        }
        Glide.with(context).load(imageRes).apply(options).into(imageView);
    }

    /**
     * Keeps the system's forced dark mode off for this view tree.
     */
    public static void setForceDarkNotAllowed(View view) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(false);
        }
    }

    /**
     * Restarts the app at its launcher screen, e.g. after the server or language changed.
     */
    public static void restartApp(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
