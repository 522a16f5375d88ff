/*
 * Lets the user change a device password, either the main device password (including a first-time
 * setup mode) or the unlock password, chosen by the "intent_modify_type" extra. Input fields are
 * capped by UTF-8 byte length, and the confirm button is enabled only while both the old-password
 * check and the new/confirm check pass. The presenter decides whether the old-password field is
 * shown, runs the modify request and may register a device-change listener. A change event that
 * arrives before that listener exists is remembered and replayed. On success the screen routes
 * onward according to the share and setup flags.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDevVerificationCodeModifyBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.config.ui.model.DeviceVerifyCodeModifyModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceVerifyCodeModifyPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceVerificationCodeModifyActivity extends BaseDeviceActivity<ActivityDevVerificationCodeModifyBinding, DeviceVerificationCodeModifyContract.Presenter>
        implements DeviceVerificationCodeModifyContract.View {

    /**
     * 3 means initial setup and 1 the unlock password; any other value, including the default 0,
     * means the device password.
     */
    int modifyType;
    private boolean isInit;
    /**
     * statusOld holds the non-empty check on the old field, or true when that field is hidden;
     * statusNew holds the result of the new/confirm check.
     */
    private boolean statusOld, statusNew;
    private final int maxLength;
    private final int maxNewLength;
    /**
     * Set when a change event for this device arrives, so a listener registered later is still
     * notified; cleared when a new modify request starts.
     */
    private boolean isDeviceChangeMessage;
    private DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener;
    private boolean isShareDevice;

    /**
     * Byte limits: 32 for the old password and 16 for the new and confirm fields.
     */
    public DeviceVerificationCodeModifyActivity() {
        maxLength = 32;
        maxNewLength = 16;
    }

    @Override
    public DeviceVerificationCodeModifyContract.Presenter createPresenter() {
        return new DeviceVerifyCodeModifyPresenter(new DeviceVerifyCodeModifyModel(), this);
    }

    @Override
    protected ActivityDevVerificationCodeModifyBinding getViewBinding() {
        return ActivityDevVerificationCodeModifyBinding.inflate(getLayoutInflater());
    }

    private void checkStatus() {
        binding.btConfirm.setEnabled(statusOld && statusNew);
    }

    // Drops the last character while the UTF-8 byte length exceeds the limit
    private void setEtMaxInput(EditText editText, final int maxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires this watcher again, which repeats the
                // trim until the text fits, always removing from the end whatever position was
                // typed into. Example: with the 16-byte limit, 16 ASCII characters followed by 'é'
                // (2 bytes) make 18 bytes, so the 'é' is removed.
                if (s.toString().getBytes(StandardCharsets.UTF_8).length > maxLength) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.btConfirm.setEnabled(false);
        // Only the old password field is blocked from taking spaces.
        Utils.setEditTextInhibitInputSpace(binding.cevOld.getEtInput());
        setEtMaxInput(binding.cevOld.getEtInput(), maxLength);
        setEtMaxInput(binding.cevNew.getEtInput(), maxNewLength);
        setEtMaxInput(binding.cevConfirm.getEtInput(), maxNewLength);
    }

    @Override
    public void onBackPressed() {
        // In setup mode, back goes to the main screen instead of the previous one.
        if (isInit) {
            backToMain();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent messageDeviceChangeEvent) {
        LogUtil.i("onDeviceChangeMessage");
        // Events for other devices are ignored; the match is made against the current device's
        // cid.
        if (device.getCid().equals(messageDeviceChangeEvent.getUid())) {
            isDeviceChangeMessage = true;
            if (deviceStateChangeListener != null) {
                deviceStateChangeListener.onChange();
            }
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        modifyType = getIntent().getIntExtra("intent_modify_type", 0);
        isShareDevice = getIntent().getBooleanExtra("intent_is_share_device", false);
        getP().setDevice(modifyType);
        // One listener serves every mode: each result from the new and confirm fields updates
        // statusNew and re-evaluates the button.
        InputCheckHelper.OnCheckListener listener = isVerifyCheckOk -> {
            statusNew = isVerifyCheckOk;
            checkStatus();
        };
        switch (modifyType) {
            // initial device password setup
            case 3:
                // Setup mode uses the same password rules as the default branch, and also shows
                // the hint and sets isInit, which changes back handling and the success route.
                isInit = true;
                setTitlebar(getString(R.string.key_change_password), false);
                InputCheckHelper.setDevicePasswordCheck(device, binding.cevNew, binding.cevConfirm, listener);
                binding.tvHint.setText(R.string.key_init_pwd_hint);
                binding.tvHint.setVisibility(View.VISIBLE);
                break;
            // unlock password
            case 1:
                InputCheckHelper.setDeviceUnlockPasswordCheck(device, binding.cevNew, binding.cevConfirm, listener);
                binding.tvHint.setText(R.string.key_modify_unlock_password);
                setTitlebar(getString(R.string.key_modify_unlock_password));
                break;
            default:
                InputCheckHelper.setDevicePasswordCheck(device, binding.cevNew, binding.cevConfirm, listener);
                binding.tvHint.setText(R.string.key_change_password);
                setTitlebar(getString(R.string.key_change_password));
                break;
        }
        if (isInit) {
            setRightBackBtn();
        }
    }

    @Override
    public void setDeviceStateChangeListener(DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangedListener) {
        this.deviceStateChangeListener = deviceStateChangedListener;
        // Replays a change that arrived before registration, so the listener is not missed when
        // the event came first.
        if (isDeviceChangeMessage) {
            deviceStateChangedListener.onChange();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        QvSoftKeyBoardListener.SetListener(this, (isShow, keyboardHeight) -> {
            if (isShow) {
                // Scrolls to the bottom while the keyboard is shown so the lower fields and
                // confirm button can stay in view, and back to the top when it hides.
                binding.svWindow.smoothScrollTo(0, binding.svWindow.getHeight());
            } else {
                binding.svWindow.smoothScrollTo(0, 0);
            }
        });
        binding.btConfirm.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            // Clears the flag so only change events that arrive after this request starts are
            // replayed to a listener registered for it.
            isDeviceChangeMessage = false;
            getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
        });
        binding.llBackground.setOnClickListener(view -> hideSoftInput());
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.key_modify_success);
        // Shared devices open the share manager for this device's cid and close this screen.
        // Otherwise setup mode just closes when opened from preview or goes to the main screen,
        // and a plain change returns RESULT_OK to the caller.
        if (isShareDevice) {
            RouterService.DeviceManage(service -> {
                Intent intent = new Intent();
                intent.putExtra("intent_device_uid", device.getCid());
                service.deviceShareManager(this, intent);
            });
            finish();
        } else {
            if (isInit) {
                if(getIntent().getBooleanExtra("intent_from_preview", false)) {
                    finish();
                } else {
                    backToMain();
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void showOrHideOldPassword(boolean isShow) {
        binding.cevOld.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            InputCheckHelper.setNotEmptyCheck(binding.cevOld, verifyCheckResult -> {
                statusOld = verifyCheckResult;
                checkStatus();
            });
        } else {
            // A hidden old field counts as passed, so the button then depends on the new/confirm
            // check alone; checkStatus is not called here, so the button updates on the next check
            // result.
            statusOld = true;
        }
    }

}
