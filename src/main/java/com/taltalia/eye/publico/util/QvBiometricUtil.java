/*
 * Runs biometric checks through the platform's BiometricPrompt. IsCanAuthenticate asks
 * BiometricManager whether biometrics can be used. authenticate shows a prompt and keeps its
 * CancellationSignal so the prompt can be closed later. Each prompt's callbacks clear that field
 * only while it still holds their own signal, so a late result from a prompt that was replaced
 * cannot drop the newer prompt's signal.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.qvlib.base.QvBaseApp;

import java.util.concurrent.Executor;

/**
 * Biometric (fingerprint / face) checks through the system prompt.
 */
public class QvBiometricUtil {

    /** Outcome of one check. */
    public interface AuthCallback {
        void onSucceeded();

        /** The prompt's button (cancel, or the alternative the caller named) was pressed. */
        void onNegativeButton();

        void onError(int errorCode, CharSequence message);

        /** A finger or face was not recognised; the prompt stays open. */
        void onFailed();
    }

    private final FragmentActivity activity;
    /**
     * The signal of the prompt now showing, or null when none is open.
     */
    private CancellationSignal cancellationSignal;

    public QvBiometricUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Whether the phone has biometrics set up that apps may use.
     */
    public static boolean IsCanAuthenticate() {
        // Null until the application instance exists, and then the answer is false.
        Context context = QvBaseApp.getInstance();
        if (context == null) {
            return false;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        // Only BIOMETRIC_SUCCESS counts. Missing hardware and no enrolled finger or face both give
        // false.
        return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Shows the system prompt; the button shows negativeText.
     */
    public void authenticate(CharSequence title, CharSequence negativeText, AuthCallback callback) {
        if (activity == null) {
            // Without an activity the caller gets a hardware-unavailable error at once, with an
            // empty message; callback must not be null.
            callback.onError(BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE, "");
            return;
        }
        // Closes any earlier prompt first, so at most one prompt from this object is open.
        cancelAuthentication();
        // All prompt callbacks, the button included, run on the main thread.
        Executor executor = activity.getMainExecutor();
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(title)
                .setNegativeButton(negativeText, executor, (dialog, which) -> callback.onNegativeButton())
                .build();
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        prompt.authenticate(signal, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Clears the field only if it still belongs to this prompt. A prompt cancelled by
                // a newer authenticate call must not clear the newer prompt's signal.
                if (cancellationSignal == signal) {
                    cancellationSignal = null;
                }
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling through cancelAuthentication also ends here, with the platform's
                // cancel error code.
                if (cancellationSignal == signal) {
                    cancellationSignal = null;
                }
                callback.onError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                // The field is not cleared here, because the prompt stays open for another try.
                callback.onFailed();
            }
        });
    }

    /**
     * Closes a running prompt.
     */
    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            // The platform then closes the prompt and reports the cancellation through
            // onAuthenticationError.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
