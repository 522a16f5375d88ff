package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

/**
 * Dialogs used from several screens.
 */
public final class DialogUtils {

    /** Gets the device after the user typed a new password for it. */
    public interface OnModifyPwdListener {
        void onModify(Device device);
    }

    private DialogUtils() {
    }

    /**
     * Offers a newer app version; its download page opens in the browser. A required update
     * (code 2) cannot be put off.
     */
    public static void showUpdateDialog(Activity activity, int updateCode, String description, String downloadUrl,
                                        String versionName) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        MyDialog2 dialog = new MyDialog2(activity);
        dialog.setTitle(activity.getString(R.string.key_upgrade) + (TextUtils.isEmpty(versionName) ? "" : " " + versionName));
        dialog.setMessage(description == null ? "" : description);
        dialog.setPositiveClickListener(R.string.key_upgrade, () -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                ToastUtils.showS(downloadUrl);
            }
        });
        if (updateCode == AppVersionManager.UPDATE_FORCE) {
            dialog.setCancelable(false);
        } else {
            dialog.setNegativeClickListener(R.string.key_later, dialog::dismiss);
        }
        dialog.show();
    }

    /**
     * Asks for the device password after the device refused the stored one; the typed password is
     * set on the device before the listener gets it. The caller shows the dialog.
     */
    public static Dialog showModifyPwdDialog(Activity activity, Device device, OnModifyPwdListener listener) {
        MyDialog2 dialog = new MyDialog2(activity);
        dialog.setTitle(R.string.device_modify_dev_password);
        dialog.setMessage(R.string.key_sdk_password_error);
        dialog.setShowOrHideEdit(true);
        dialog.setEditPwd(true);
        dialog.setEditHintText(R.string.key_enter_password);
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            String password = dialog.getEditText();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showS(R.string.key_password_cannot_empty);
                return;
            }
            dialog.dismiss();
            device.setDevPassword(password);
            if (listener != null) {
                listener.onModify(device);
            }
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        return dialog;
    }
}
