/*
 * Shows a device's unlock settings as rows of switches and links, and keeps their visibility in
 * step with what a presenter reports. The presenter is built with a model and this activity as its
 * view, and is asked for the current state when the screen starts. It reports back through the
 * show methods here: showOrHideView hides or shows rows, and the show status methods set the
 * switches. A switch tap goes to the presenter, which may call back to show the biometric or NFC
 * dialog. The QR code, shortcut and Bluetooth links open other screens, but for a shared device
 * each first checks a share permission. Password results and returns from the system NFC settings
 * page are passed back to the presenter.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockConfigBinding;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.bluetooth.BluetoothUnlockSettingActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockConfigPresenter;

public class DeviceUnlockConfigActivity extends BaseDeviceActivity<ActivityDeviceUnlockConfigBinding, DeviceUnlockConfigContract.Presenter> implements DeviceUnlockConfigContract.View {
    /**
     * Both dialogs are kept in fields. onPause uses biometricDialog to close an open biometric
     * prompt. showEnableNfcDialog checks nfcDialog so that a second NFC prompt is not stacked on
     * one already showing.
     */
    private MyDialog2 biometricDialog, nfcDialog;

    @Override
    public DeviceUnlockConfigContract.Presenter createPresenter() {
        return new DeviceUnlockConfigPresenter(new DeviceUnlockConfigModel(), this);
    }

    @Override
    protected ActivityDeviceUnlockConfigBinding getViewBinding() {
        return ActivityDeviceUnlockConfigBinding.inflate(getLayoutInflater());
    }

    /**
     * 检查分享设备是否具备解锁权限
     *
     * @return 是否可以开启
     */
    private boolean checkUnlockPermission(Device device) {
        // The check only applies to shared devices, so a null or non-shared device passes. A
        // shared device fails with a message in two cases: when permission type "1001" is not
        // granted, or when checkHavePermissionChannel returns true for "1001". The type check runs
        // first.
        if (device != null && device.isShareDevice()){
            if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "1001")) {
                showMessage(com.taltalia.core.R.string.key_download_nopermission);
                return false;
            }
            // A true result here counts as a failure and is reported with the no-period message.
            if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "1001")) {
                showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                return false;
            }
        }
        return true;
    }

    private void updateAppUnlockCardVisibility() {
        // The app unlock card covers only the quick, biometric and NFC rows, so it hides only when
        // all three are GONE. INVISIBLE counts as not visible here as well.
        boolean hasAnySetting = binding.ovQuickUnlock.getVisibility() == View.VISIBLE
                || binding.ovBiologicalUnlock.getVisibility() == View.VISIBLE
                || binding.ovNfcUnlock.getVisibility() == View.VISIBLE;
        binding.cvAppUnlock.setVisibility(hasAnySetting ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_unlock_settings));
        getP().queryCurrentState();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and RESULT_OK reaches the presenter's onPasswordCheck.
        // A cancelled result or any other code is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getP().onPasswordCheck();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here skips the Cancel button handler, so the biometric switch is reset to
        // off on this path as well.
        if (biometricDialog != null && biometricDialog.isShowing()) {
            showBiologicalStatus(false);
            biometricDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 可能从系统 NFC 设置页返回，交由 presenter 处理
        getP().onNfcSettingsReturned();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both permission flags are read before either is tested, and a missing permission takes
        // precedence over the period message. When the device lookup returns null, the checks are
        // skipped and the toggle still goes to the presenter.
        binding.ovQuickUnlock.setOnClickListener(v -> {
            // 判断是否为分享设备及其权限
            Device device = DeviceManager.getDevice(uid);
            if (device != null) {
                if (device.isShareDevice()){
                    boolean hasPermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "1001");
                    boolean hasTime    = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "1001");
                    if (!hasPermission) {
                        showMessage(com.taltalia.core.R.string.key_download_nopermission);
                        return;
                    }
                    if (hasTime) {
                        showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                        return;
                    }
                }
            }
            getP().switchQuickUnlockStatus();
        });
        binding.ovModifyPassword.setOnClickListener(v -> getP().modifyPassword());
        // Same gate as quick unlock, but with permission type "24". A null device still opens the
        // QR code screen.
        binding.ovQrUnlock.setOnClickListener(v -> {
            final Device device = DeviceManager.getDevice(uid);
            if (device != null){
                if (device.isShareDevice()){
                    boolean hasPermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "24");
                    boolean hasTime    = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "24");
                    if (!hasPermission) {
                        showMessage(com.taltalia.core.R.string.key_download_nopermission);
                        return;
                    }
                    if (hasTime) {
                        showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                        return;
                    }
                }
            }
            startActivity(DeviceUnlockQrCodeActivity.class);
        });
        // Biometric and NFC taps go straight to the presenter with no share-permission check in
        // this class.
        binding.ovBiologicalUnlock.setOnClickListener(v -> getP().switchBiologicalUnlockStatus());
        binding.ovNfcUnlock.setOnClickListener(v -> getP().switchNfcUnlockStatus());
        binding.ovUnlockTime.setOnClickListener(v -> startActivity(DeviceLockTimeActivity.class));
        // Uses the row's setClickListener and gates on permission type "1001", the same type the
        // quick unlock row uses.
        binding.ovUnlockShortcut.setClickListener(v -> {
            Device device = DeviceManager.getDevice(uid);
            if (device != null){
                if (device.isShareDevice()){
                    boolean hasPermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "1001");
                    boolean hasTime    = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "1001");
                    if (!hasPermission) {
                        showMessage(com.taltalia.core.R.string.key_download_nopermission);
                        return;
                    }
                    if (hasTime) {
                        showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                        return;
                    }
                }
            }
            startActivity(DeviceAddUnlockShortcutsActivity.class);
        });
        // Gated on permission type "25". The check uses the device looked up by uid, while the
        // extra below is read from getDevice().
        binding.ovBluetoothUnlock.setClickListener(v->{
            final Device device = DeviceManager.getDevice(uid);
            if (device != null){
                if (device.isShareDevice()){
                    boolean hasPermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "25");
                    boolean hasTime    = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "25");
                    if (!hasPermission) {
                        showMessage(com.taltalia.core.R.string.key_download_nopermission);
                        return;
                    }
                    if (hasTime) {
                        showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                        return;
                    }
                }
            }
            // 启动蓝牙解锁设置 Activity 并只传递设备ID
            Intent intent = new Intent(this, BluetoothUnlockSettingActivity.class);
            // Only the device cid is passed, under the key "dev_uId"; the target screen has to
            // resolve the device from it.
            intent.putExtra("dev_uId", getDevice().getCid());
            startActivity(intent);
        });
    }

    @Override
    public void showQuickUnlockStatus(boolean isOpen) {
        binding.ovQuickUnlock.setSwitchStatus(isOpen);
    }

    @Override
    public void showModifyPassword() {
        // The intent is built inside the router callback, so nothing starts until the device
        // setting service is delivered. The modify type is 1 when the device supports no-login
        // share and 0 otherwise.
        RouterServiceVdp.INSTANCE.mDeviceSetting(deviceSetting -> {
            Intent intent = new Intent();
            intent.putExtra("intent_device_uid", uid);
            intent.putExtra("intent_modify_type", getDevice().getDeviceAbility().isSupportNoLoginShare() ? 1 : 0);
            deviceSetting.startDeviceVerificationCodeModifyActivityForResult(this, intent);
        });
    }

    @Override
    public void showBiologicalStatus(boolean isOpen) {
        binding.ovBiologicalUnlock.setSwitchStatus(isOpen);
    }

    @Override
    public void showNfcUnlockStatus(boolean isOpen) {
        binding.ovNfcUnlock.setSwitchStatus(isOpen);
    }

    @Override
    @RequiresApi(30)
    public void showNoBiometricDialog() {
        // A new dialog replaces the field on each call. Because it cannot be cancelled by back or
        // an outside touch, it closes only through its buttons or onPause. Only the cancel path
        // and onPause reset the switch to off; opening settings leaves it as it was.
        biometricDialog = new MyDialog2(this);
        biometricDialog.setMessage(getString(com.taltalia.core.R.string.key_biological_verify_none_enrolled));
        biometricDialog.setPositiveClickListener(R.string.key_setting, () -> {
            //跳转到系统设置页面
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
            biometricDialog.dismiss();
        });
        biometricDialog.setNegativeClickListener(R.string.key_cancel, () -> {
            showBiologicalStatus(false);
            biometricDialog.dismiss();
        });
        biometricDialog.setCancelable(false);
        biometricDialog.setCanceledOnTouchOutside(false);
        biometricDialog.show();
    }

    @Override
    public void showEnableNfcDialog() {
        // Returning early while a prompt is showing keeps a single NFC dialog and leaves the
        // presenter's pending state untouched.
        if (nfcDialog != null && nfcDialog.isShowing()) return;
        nfcDialog = new MyDialog2(this);
        nfcDialog.setMessage(getString(R.string.K11903_AC_EnableNFC));
        // This path does not call cancelPendingNfcEnable, so whatever the presenter tracks stays
        // pending until onResume calls onNfcSettingsReturned.
        nfcDialog.setPositiveClickListener(R.string.key_setting, () -> {
            try {
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            } catch (ActivityNotFoundException e) {
                // 部分机型 ACTION_NFC_SETTINGS 不可用，跳转至无线设置
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
            nfcDialog.dismiss();
        });
        nfcDialog.setNegativeClickListener(R.string.key_cancel, () -> {
            // Cancel clears the presenter's pending request before turning the switch off, so a
            // later onResume has nothing left to act on.
            getP().cancelPendingNfcEnable();
            showNfcUnlockStatus(false);
            nfcDialog.dismiss();
        });
        nfcDialog.setCancelable(false);
        nfcDialog.setCanceledOnTouchOutside(false);
        nfcDialog.show();
    }

    @Override
    public void showPasswordError() {
        showMessage(R.string.key_sdk_password_error);
    }

    /**
     * 管理配置界面view显示隐藏
     * @param type 设置项序号 (0-7)
     * @param isShow true:显示view; false:隐藏view
     */
    @Override
    public void showOrHideView(int type, boolean isShow) {
        // visibility is used directly only for types 1 to 5 and for type 0 on non-AC devices. Type
        // 0 on an AC device is always GONE. Type 6 changes nothing on a non-AC device, so that row
        // keeps its previous visibility. Any type outside 0 to 7 changes no row, but both cards
        // are still recomputed.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        switch (type) {
            case 0: // 快捷解锁开关
                if (getDevice().isAcDevice()) {
                    binding.ovQuickUnlock.setVisibility(View.GONE);
                } else {
                    binding.ovQuickUnlock.setVisibility(visibility);
                }
                break;
            case 1: // 修改密码
                binding.ovModifyPassword.setVisibility(visibility);
                break;
            case 2: // 二维码开门
                binding.ovQrUnlock.setVisibility(visibility);
                break;
            case 3: // 生物识别设置
                binding.ovBiologicalUnlock.setVisibility(visibility);
                break;
            case 4: // 时段设置
                binding.ovUnlockTime.setVisibility(visibility);
                break;
            case 5: // 快捷解锁
                binding.ovUnlockShortcut.setVisibility(visibility);
                break;
            case 6: // 蓝牙设置
                if (getDevice().isAcDevice()) {
                    binding.ovBluetoothUnlock.setVisibility(visibility);
                }
                break;
            case 7: // NFC 设置，仅 AC 设备时显示
                // Example: type 7 with isShow true on a non-AC device gives showNfc false. NFC
                // becomes GONE and biometric loses its bottom line; if quick and biometric are
                // also GONE, cvAppUnlock hides.
                final boolean showNfc = getDevice().isAcDevice() && isShow;
                binding.ovNfcUnlock.setVisibility(showNfc ? View.VISIBLE : View.GONE);
                // NFC 隐藏时，生物识别为最后一项可见行，隐藏其底部分隔线
                binding.ovBiologicalUnlock.setHideBottomLine(!showNfc);
                break;
        }
        // Runs after every call so the card follows the latest state of its three rows, whatever
        // type changed.
        updateAppUnlockCardVisibility();

        // 更新卡片控制显示状态
        if (binding.ovModifyPassword.getVisibility() == View.GONE &&
                binding.ovQrUnlock.getVisibility() == View.GONE &&
                binding.ovUnlockTime.getVisibility() == View.GONE &&
                binding.ovBluetoothUnlock.getVisibility() == View.GONE &&
                binding.ovUnlockShortcut.getVisibility() == View.GONE
        ) {
            // llCardControl depends on the five link rows only; the three switch rows belong to
            // cvAppUnlock. One visible link row is enough to keep it shown.
            binding.llCardControl.setVisibility(View.GONE);
        } else {
            binding.llCardControl.setVisibility(View.VISIBLE);
        }
    }

}
