/*
 * Drives the unlock settings screen of a device: the quick (no-password) unlock switch, the
 * biometric switch, the NFC credential switch and the shortcut entry that depends on them.
 * queryCurrentState sets every switch and visibility from device data and starts an NFC status
 * query for access-control devices. The NFC flow passes through switchNfcUnlockStatus,
 * startEnableNfcCredential and updateNfcCredential. A missing door MAC is fetched first, and an
 * enable request made while system NFC is off is resumed by onNfcSettingsReturned. Two flags carry
 * state across these async steps: one blocks overlapping NFC requests and one holds the deferred
 * enable. The last password-check origin is kept for onPasswordCheck.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;
import com.taltalia.qvfun.publico.shortcut.AppShortcutManager;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceUnlockConfigPresenter extends BaseDevicePresenter<DeviceUnlockConfigContract.Model, DeviceUnlockConfigContract.View> implements DeviceUnlockConfigContract.Presenter {
    private static final int FUNCTION_MODIFY_PASSWORD = 0;
    private static final int FUNCTION_QUICK = 1;
    private static final int FUNCTION_BIOLOGICAL = 2;
    /**
     * Built once in the constructor from the view's activity. This requires that activity to be a
     * FragmentActivity, or the cast throws.
     */
    private final QvBiometricUtil qvBiometricUtil;
    /**
     * True while an NFC query or credential update is in flight. switchNfcUnlockStatus and
     * onNfcSettingsReturned do nothing while it is set, so taps cannot start parallel requests.
     */
    private boolean nfcOperationRunning;
    /**
     * Set when the user asked to enable NFC unlock but system NFC was off. It is cleared on a
     * successful resume in onNfcSettingsReturned or by cancelPendingNfcEnable.
     */
    private boolean pendingNfcEnable;
    /**
     * Holds one of the FUNCTION_ constants for the flow that last started a password check.
     * onPasswordCheck acts only on FUNCTION_MODIFY_PASSWORD.
     */
    private int currentCheckPasswordFunction;

    public DeviceUnlockConfigPresenter(DeviceUnlockConfigContract.Model model, DeviceUnlockConfigContract.View view) {
        super(model, view);
        qvBiometricUtil = new QvBiometricUtil((FragmentActivity) getV().getActivity());
    }

    private boolean isSupportNfcUnlockAbility() {
        return true;
    }

    /**
     * Fetches full device info to obtain the MAC, then retries the credential change only if a MAC
     * arrived. This cannot loop back here, because updateNfcCredential calls this only when the
     * MAC is empty.
     */
    private void loadDoorMacAndEnable(boolean enable) {
        nfcOperationRunning = true;
        getV().showLoading();
        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), getSimpleLoadListener(code -> {
            nfcOperationRunning = false;
            if (code != 0) {
                getV().showResult(code);
                getV().showNfcUnlockStatus(false);
                return;
            }
            if (TextUtils.isEmpty(getDevice().getMac())) {
                getV().showMessage(com.taltalia.qvfun.device_setting.R.string.Key_AC_nfc_mac_unavailable);
                getV().showNfcUnlockStatus(false);
                return;
            }
            updateNfcCredential(enable);
        }));
    }

    /**
     * Without a MAC no query is sent and the switch shows off. Otherwise the switch shows on only
     * when the request succeeded and the result is exactly TRUE, so a null result reads as off.
     */
    private void refreshNfcUnlockStatus() {
        if (getDevice() == null || TextUtils.isEmpty(getDevice().getMac())) {
            getV().showNfcUnlockStatus(false);
            return;
        }
        getM().queryNfcUnlockEnabled(AppVariate.getUserIdAll(), getDevice().getCid(), getDevice().getMac(), result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().showNfcUnlockStatus(result.retSuccess() && Boolean.TRUE.equals(result.getResult()));
        });
    }

    private void showQuickUnlockStatus(boolean status) {
        showShortcutUnlock();
        getV().showQuickUnlockStatus(status);
    }

    /**
     * View 5 needs all of the following: quick or biometric unlock switched on, unlock permission,
     * QR unlock support or server attachment info, not QR-only, and pinned-shortcut support. Every
     * change to those switches calls this so the entry follows them.
     */
    private void showShortcutUnlock() {
        getV().showOrHideView(5, (getDevice().isDeviceSwitchStateNoPasswordUnlock() || getDevice().isDeviceSwitchStateBiologicalUnlock()) &&
                getDevice().getDevicePermissionInfo().allowUnlock() &&
                (getDevice().getDeviceAbility().isSupportQrCodeUnlock() || getDevice().getDeviceAttachmentInfoServerFirst() != null) &&
                !getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock() &&
                AppShortcutManager.INSTANCE.isSupportPinShortcut());
    }

    /**
     * Unsupported hardware ends with an off switch and a message. With NFC switched off in the
     * system, the request is parked in pendingNfcEnable and the user is asked to turn NFC on;
     * onNfcSettingsReturned finishes it.
     */
    private void startEnableNfcCredential() {
        if (!getM().isNfcSupported()) {
            getV().showNfcUnlockStatus(false);
            getV().showMessage(com.taltalia.qvfun.device_setting.R.string.Key_AC_nfc_unsupported);
            return;
        }
        if (!getM().isNfcEnabled()) {
            LogUtil.i("NFC unlock enable deferred: system NFC is disabled");
            pendingNfcEnable = true;
            getV().showNfcUnlockStatus(false);
            getV().showEnableNfcDialog();
            return;
        }
        LogUtil.i("NFC unlock enable requested: system NFC is enabled");
        updateNfcCredential(true);
    }

    private void startSwitchBiologicalUnlockStatus() {
        if (!getDevice().isDeviceSwitchStateBiologicalUnlock()) {
            SystemUtil.requestBiologicalVerify(qvBiometricUtil, false, new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onFail(String errorText) {
                    getV().showMessage(errorText);
                }

                @Override
                public void onLockout(int errMsgId) {
                    getV().showMessage(errMsgId);
                }


                @Override
                public void onSuccess() {
                    if (getDevice().isAcDevice()) {
                        updateUnlockStatus(true, true);
                    } else {
                        updateUnlockStatus(false, true);
                    }
                }

                @Override
                public void onTextClick() {

                }

                @Override
                public void onNoBiometric() {

                }
            });
        } else {
            // Turning biometric off needs no verification and leaves quick unlock as it is.
            getM().setBiologicalUnlockStatus(false);
            getV().showBiologicalStatus(false);
            showShortcutUnlock();
        }
    }

    private void updateNfcCredential(boolean enable) {
        if (getDevice() == null) {
            return;
        }
        if (TextUtils.isEmpty(getDevice().getMac())) {
            loadDoorMacAndEnable(enable);
            return;
        }
        nfcOperationRunning = true;
        // The flag is cleared before the attached check, so a closed screen cannot leave NFC
        // switching blocked.
        getM().setNfcUnlockEnabled(enable, AppVariate.getUserIdAll(), getDevice().getCid(), getDevice().getMac(), result -> {
            nfcOperationRunning = false;
            if (!isViewAttached()) {
                return;
            }
            if (result.retSuccess() && Boolean.TRUE.equals(result.getResult())) {
                getV().showNfcUnlockStatus(enable);
            } else {
                // On failure the real state is queried again, so the switch goes back to what the
                // server reports instead of the requested value.
                refreshNfcUnlockStatus();
                getV().showMessage(com.taltalia.qvfun.device_setting.R.string.Key_AC_nfc_credential_failed);
            }
        });
    }

    private void updateUnlockStatus(boolean quickUnlockStatus, boolean biologicalUnlockStatus) {
        getM().setQuickUnlockStatus(quickUnlockStatus);
        showQuickUnlockStatus(quickUnlockStatus);

        getM().setBiologicalUnlockStatus(biologicalUnlockStatus);
        getV().showBiologicalStatus(biologicalUnlockStatus);
    }

    @Override
    public void cancelPendingNfcEnable() {
        pendingNfcEnable = false;
    }

    @Override
    public void checkPassword(String password) {
        // Devices without no-login-share support compare the password locally against the stored
        // auth code. The rest verify it through the model, where a failed request shows its code
        // and a false result means a wrong password.
        if (!getDevice().getDeviceAbility().isSupportNoLoginShare()) {
            if (DeviceHelper.getInstance().compareDevicePassword(getDevice().getAuthCode(), password)) {
                getM().setQuickUnlockStatus(true);
                getV().showQuickUnlockStatus(true);
            } else {
                getV().showPasswordError();
            }
            return;
        }
        getV().showLoading();
        getM().checkUnlockPassword(password, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();

            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }

            if (result.getResult()) {
                getM().setQuickUnlockStatus(true);
                getV().showQuickUnlockStatus(true);
            } else {
                getV().showPasswordError();
            }
        });
    }

    @Override
    public void modifyPassword() {
        currentCheckPasswordFunction = FUNCTION_MODIFY_PASSWORD;
        // Here the view object itself is cast to BaseActivity, unlike the other flows, which cast
        // getV().getActivity().
        DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity) getV(), getDevice(), (LoadListener<Boolean>) result -> {
            if (isViewAttached()) {
                getV().showModifyPassword();
            }
        });
    }

    @Override
    public void onNfcSettingsReturned() {
        // Returns early if no enable is pending or a request is still running. If NFC is still
        // off, the switch shows off but the pending flag stays set, so a later return from
        // settings can still finish the enable.
        if (!pendingNfcEnable || nfcOperationRunning) {
            return;
        }
        if (!getM().isNfcEnabled()) {
            getV().showNfcUnlockStatus(false);
            return;
        }
        pendingNfcEnable = false;
        updateNfcCredential(true);
    }

    @Override
    public void onPasswordCheck() {
        if (currentCheckPasswordFunction == FUNCTION_MODIFY_PASSWORD) {
            switchQuickUnlockStatus();
        }
    }

    @Override
    public void queryCurrentState() {
        if (getDevice() == null) {
            return;
        }
        getV().showOrHideView(0, !getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock());
        // Syncs the switch state from the isQuickUnlock field, where 1 means on, before the quick
        // unlock switch is drawn.
        getDevice().setDeviceSwitchStateNoPasswordUnlock(getDevice().isQuickUnlock == 1);
        getV().showQuickUnlockStatus(getDevice().isDeviceSwitchStateNoPasswordUnlock());
        getV().showOrHideView(1, getDevice().getDeviceAbility().isSupportNoLoginShare() && !getDevice().isShareDevice() && getDevice().isBindDevice());
        getV().showOrHideView(2, getDevice().getDeviceAbility().isSupportQrCodeUnlock() && getDevice().getDevicePermissionInfo().allowOrCodeUnlock());
        getV().showOrHideView(3, QvBiometricUtil.IsCanAuthenticate() && !getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock());
        getV().showBiologicalStatus(getDevice().isDeviceSwitchStateBiologicalUnlock());
        getV().showOrHideView(4, !getDevice().isShareDevice() && getDevice().getConfigState(26));
        showShortcutUnlock();
        getV().showOrHideView(6, getDevice().getDevicePermissionInfo().allowBluetoothUnlock());
        getV().showOrHideView(7, getDevice().isAcDevice() && isSupportNfcUnlockAbility());
        if (getDevice().isAcDevice() && isSupportNfcUnlockAbility()) {
            refreshNfcUnlockStatus();
        }

        // A missing expand-info row is created and saved with the device cid and current user. If
        // it has no blemac, or the device has no MAC, an access-control device fetches full info
        // and then reloads NFC status.
        DeviceExpandInfo info = AppDatabase.getDeviceExpandInfo(getDevice().getCid());
        if (info == null) {
            info = new DeviceExpandInfo();
            info.uid = getDevice().getCid();
            info.setUserId(AppVariate.getUserIdAll());
            info.save();
        }
        if ((TextUtils.isEmpty(info.blemac) || TextUtils.isEmpty(getDevice().getMac())) && getDevice().isAcDevice()) {
            DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), getSuccessSimpleLoadListener(getV(), result -> refreshNfcUnlockStatus()));
        }
    }

    @Override
    public void switchBiologicalUnlockStatus() {
        if (!getDevice().isShareDevice()) {
            currentCheckPasswordFunction = FUNCTION_BIOLOGICAL;
            DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity) getV().getActivity(), getDevice(), getSimpleLoadListener(code -> startSwitchBiologicalUnlockStatus()));
        } else {
            startSwitchBiologicalUnlockStatus();
        }
    }

    @Override
    public void switchNfcUnlockStatus() {
        if (nfcOperationRunning || getDevice() == null || !getDevice().isAcDevice() || !isSupportNfcUnlockAbility()) {
            return;
        }
        nfcOperationRunning = true;
        // Asks the server for the current state instead of trusting the switch: an enabled
        // credential is turned off, and anything else, including a failed query, starts the enable
        // path.
        getM().queryNfcUnlockEnabled(AppVariate.getUserIdAll(), getDevice().getCid(), getDevice().getMac(), result -> {
            nfcOperationRunning = false;
            if (!isViewAttached()) {
                return;
            }
            if (result.retSuccess() && Boolean.TRUE.equals(result.getResult())) {
                updateNfcCredential(false);
            } else {
                startEnableNfcCredential();
            }
        });
    }

    @Override
    public void switchQuickUnlockStatus() {
        // Turning quick unlock on clears the stored unlock password and switches biometric off.
        // Turning it off is immediate for shared devices, while other devices must pass the unlock
        // password check first.
        if (!getDevice().isDeviceSwitchStateNoPasswordUnlock()) {
            getDevice().setUnlockPassword("");
            updateUnlockStatus(true, false);
        } else if (getDevice().isShareDevice()) {
            getM().setQuickUnlockStatus(false);
            showQuickUnlockStatus(false);
        } else {
            currentCheckPasswordFunction = FUNCTION_QUICK;
            DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity) getV().getActivity(), getDevice(), getSimpleLoadListener(code -> {
                getM().setQuickUnlockStatus(false);
                showQuickUnlockStatus(false);
            }));
        }
    }
}
