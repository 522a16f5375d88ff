/*
 * Checks runtime permissions and requests only the ones still missing. Each public entry point
 * picks a permission set for the running API level and passes it to request. request answers
 * success at once when everything is granted. Otherwise it unwraps the Context to a
 * FragmentActivity and commits a PermissionFragment that carries the missing list and the
 * callback. That fragment issues the system request in onCreate, sorts the answer into success,
 * plain failure or never-ask-again, and asks to remove itself before calling back.
 */
package com.taltalia.qvlib.util;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Each request checks the permissions with the Android API; what is missing is
 * asked for through a headless fragment on the caller's activity, and the result is delivered to
 * the RequestPermission callback. A Context that is no FragmentActivity cannot ask, so a missing
 * permission there is reported as a failure.
 */
public class QvPermissionUtils {

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        /**
         * The empty defaults let a caller implement only success, in which case any failure goes
         * unheard.
         */
        default void onRequestPermissionFailure(List<String> permissions) {
        }

        default void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
        }
    }

    /** Called when the settings dialog is left with its positive button. */
    public interface OnSettingListener {
        void onSetting();
    }

    public static void externalStorage(Context context, RequestPermission callback) {
        String[] permissions;
        // On Android 13 (API 33) and later, reading shared media needs the per-type media
        // permissions instead of READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            // Before Android 10, writing to shared storage needs WRITE_EXTERNAL_STORAGE as well.
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        request(context, callback, permissions);
    }

    public static void bluetooth(Context context, RequestPermission callback) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12, Bluetooth scanning and connecting have their own permissions;
            // earlier, scanning is gated by fine location.
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        request(context, callback, permissions);
    }

    public static void recordAudio(Context context, RequestPermission callback) {
        request(context, callback, Manifest.permission.RECORD_AUDIO);
    }

    public static void readPhoneState(Context context, RequestPermission callback) {
        request(context, callback, Manifest.permission.READ_PHONE_STATE);
    }

    public static void launchCamera(Context context, RequestPermission callback) {
        request(context, callback, Manifest.permission.CAMERA);
    }

    /** A dialog that sends the user to the app's system settings to grant permissions. */
    public static AlertDialog showSettingDialog2(Context context, OnSettingListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(android.R.string.dialog_alert_title)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Opens this app's details page in the system settings, where the user can
                    // switch permissions on by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // NEW_TASK lets the start succeed when context is not an Activity, such as the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.printStackTrace(e);
                    }
                    // The listener runs even when the settings page could not be opened.
                    if (listener != null) {
                        listener.onSetting();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    private static void request(Context context, RequestPermission callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        // missing keeps the order of the input array, and that order reaches the fragment and the
        // failure callbacks.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onRequestPermissionSuccess();
            }
            return;
        }
        FragmentActivity activity = findActivity(context);
        // A finishing activity would never show the request, and committing after the state is
        // saved would throw, so both cases report failure with the whole missing list.
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            if (callback != null) {
                callback.onRequestPermissionFailure(missing);
            }
            return;
        }
        // The fields are set directly and are not saved in a Bundle, so a fragment recreated by
        // the system has null permissions (handled in onCreate).
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        // commitNow executes the add synchronously instead of queuing it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.TAG).commitNow();
    }

    private static FragmentActivity findActivity(Context context) {
        // Walks the wrapper chain, for example a ContextThemeWrapper around an activity. The
        // application context is no FragmentActivity, so it ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the permissions once, hands the answer on and removes itself. */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "QvPermissionFragment";
        /**
         * Results that arrive with any other code are ignored in onRequestPermissionsResult.
         */
        private static final int REQUEST_CODE = 0x5170;
        String[] permissions;
        RequestPermission callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without a caller: nothing to answer.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            boolean neverAskAgain = false;
            for (int i = 0; i < perms.length; i++) {
                // A permission with no matching grant entry counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                    // A denial with no rationale to show means the user chose not to be asked
                    // again. One such denial turns the whole result into never-ask-again; for
                    // example, if BLUETOOTH_SCAN is denied permanently and BLUETOOTH_CONNECT only
                    // once, both are passed to onRequestPermissionFailureWithNeverAskAgain.
                    if (!shouldShowRequestPermissionRationale(perms[i])) {
                        neverAskAgain = true;
                    }
                }
            }
            // An empty result means the request was interrupted. The fragment's own list is then
            // treated as denied, and neverAskAgain stays false, so this reports a plain failure.
            if (perms.length == 0) {
                denied.addAll(java.util.Arrays.asList(permissions));
            }
            RequestPermission cb = callback;
            remove();
            if (cb == null) {
                return;
            }
            // Order matters: never-ask-again takes precedence over a plain failure whenever both
            // kinds of denial occur.
            if (denied.isEmpty()) {
                cb.onRequestPermissionSuccess();
            } else if (neverAskAgain) {
                cb.onRequestPermissionFailureWithNeverAskAgain(denied);
            } else {
                cb.onRequestPermissionFailure(denied);
            }
        }

        private void remove() {
            FragmentManager fm = getParentFragmentManager();
            // After the state is saved the fragment is left in place. If the activity is then
            // recreated, the restored fragment has null permissions and removes itself in
            // onCreate.
            if (!fm.isStateSaved()) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
