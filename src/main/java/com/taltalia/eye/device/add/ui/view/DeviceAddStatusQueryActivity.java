/*
 * Checks whether a device can be added and shows the outcome of that check. initView caches the
 * views, then processLogic asks the presenter to query the device's status. The presenter reports
 * back through the contract's show methods, and each one redraws the screen for a single outcome.
 * Each redraw also rewires the bottom button to the next presenter call, such as bindDevice,
 * connectDevice or queryStatus. The deviceAddInfo taken from the base activity supplies the
 * category, uid and config info for every screen and is forwarded when the flow moves on to
 * AddDeviceActivity.
 */
package com.taltalia.eye.device.add.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddStatusQueryBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddStatusQueryModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddStatusQueryPresenter;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvToastUtil;

public class DeviceAddStatusQueryActivity extends BaseDeviceAddActivity<DaActivityDeviceAddStatusQueryBinding, DeviceAddStatusQueryContract.Presenter>
implements DeviceAddStatusQueryContract.View {
    /**
     * View references are copied from the binding in initView, so no show method may run before
     * initView.
     */
    private LottieAnimationView ivStatus;
    private TextView tvQuerying;
    private TextView tvHint;
    private Button btBottom;
    private TextView tvResetHint;
    private ImageView ivStatusStatus, ivDeviceTypeIcon;

    /**
     * Built by switchEditMode from the manual-entry form and passed to the presenter's
     * multipleAddDevice.
     */
    private DeviceCard card;

    /**
     * Injected through ARouter's Autowired annotation and may stay null, so showDeviceOffline and
     * showQuerying check it before use.
     */
    @Autowired
    DeviceNetConfigService deviceNetConfigService;

    @Autowired
    DeviceAddService deviceAddService;

    @Override
    public DeviceAddStatusQueryContract.Presenter createPresenter() {
        // The presenter gets a fresh model and this activity as its view, so presenter calls land
        // back in the show methods below.
        return new DeviceAddStatusQueryPresenter(new DeviceAddStatusQueryModel(), this);
    }

    @Override
    protected DaActivityDeviceAddStatusQueryBinding getViewBinding() {
        return DaActivityDeviceAddStatusQueryBinding.inflate(getInflater());
    }

    /**
     * Shared end state for outcomes where the device cannot be added. Callers must set tvHint's
     * text first, because this method only makes the hint visible. It turns the bottom button into
     * an exit, stops the search animation and shows the static type icon instead.
     */
    private void showCannotAddView() {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        ivStatusStatus.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.K9474_MFA_Exit);
        btBottom.setOnClickListener(v -> finish());
        btBottom.setVisibility(View.VISIBLE);
        showDeviceType(true);
        ivStatus.cancelAnimation();
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    /**
     * Swaps the search animation and the static device-type icon. The hidden one becomes INVISIBLE
     * rather than GONE, so both keep their layout space and the screen does not shift.
     */
    private void showDeviceType(boolean isShow) {
        ivStatus.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        ivDeviceTypeIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the device name is required. An empty name shows a message and sends nothing, while an
     * empty serial or user name still goes through. The password is taken untrimmed, unlike the
     * other three fields.
     */
    private void switchEditMode() {
        hideSoftInput();
        String devName = binding.deviceEtDevName.getText().toString().trim();
        String uid = binding.etSerial.getText().toString().trim();
        String uname = binding.etUname.getText().toString().trim();
        String pwd = binding.etPwd.getInputText().toString();
        if (TextUtils.isEmpty(devName)){
            showMessage(R.string.key_device_nicknameempty);
            return;
        }
        card = new DeviceCard();
        // The cloud type is fixed at 4 for every manually entered card.
        card.setCloudType(4);
        card.setDevName(devName);
        card.setuId(uid);
        card.setUsername(uname);
        card.setPassword(pwd);
        getP().multipleAddDevice(card);
    }

    /**
     * Returns 1 for categories 5 to 11 and 16, and 0 for every other category or a null config.
     * For example, category 12 gives 0 and category 16 gives 1. showDeviceBound uses the result to
     * decide whether to query the access switch.
     */
    public int getDeviceAddType(DeviceConfigInfo configInfo) {
        if (configInfo != null) {
            switch (configInfo.getCategory()) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 16:
                    return 1;
                default:
            }
        }else{
            LogUtil.i("device category is null");
        }
        return 0;
    }

    /**
     * Maps a category to a type icon. Both -100 and 2 map to the same drawable. Any category not
     * listed, such as 18, and a null config fall through to the generic online drawable.
     */
    public int getDeviceAddTypeIcon(DeviceConfigInfo configInfo) {
        if (configInfo != null) {
            switch (configInfo.getCategory()) {
                case -100:
                    return R.drawable.device_add_status_type_ids;
                case 19:
                    return R.drawable.device_add_status_type_ac;
                case 0:
                case 1:
                case 3:
                case 4:
                    return R.drawable.device_add_status_type_iot;
                case 2:
                    return R.drawable.device_add_status_type_ids;
                case 5:
                case 11:
                    return R.drawable.device_add_status_type_xvr;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 17:
                    return R.drawable.device_add_status_type_ipc;
                case 12:
                    return R.drawable.device_add_status_type_box;
                case 13:
                    return R.drawable.device_add_status_type_ods;
                case 14:
                    return R.drawable.device_add_status_type_ipcm;
                case 15:
                    return R.drawable.device_add_status_type_iotm;
                case 16:
                    return R.drawable.device_add_status_type_ips;
            }
        }else{
            LogUtil.i("device category is null");
        }
        return R.drawable.device_add_status_online;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
        ivStatus = binding.ivStatus;
        tvQuerying = binding.tvQuerying;
        tvHint = binding.tvInfoTip;
        btBottom = binding.btBottom;
        tvResetHint = binding.tvResetHint;
        ivStatusStatus = binding.ivStatusStatus;
        ivDeviceTypeIcon = binding.ivDeviceTypeIcon;
        binding.tvSerial.setText(R.string.key_cloud_id);
        // The user name field starts filled with "admin", so the manual-add form can be saved
        // without typing one.
        binding.etUname.setText("admin");

        binding.etPwd.setHideLine(true);
        InputCheckHelper.setDeviceNameInputFilter(binding.deviceEtDevName);
        // Caps the password input at 16 characters, matching the limit set on the password dialogs
        // below.
        InputCheckHelper.setEditTextDefaultInputFilter(binding.etPwd.getEtInput(), false, 16);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. A result code of 0 with data stores the chosen add type,
        // using 0 when the "type_add" extra is missing, and asks the presenter to apply it. Any
        // other result code closes this screen.
        if (requestCode == 0){
            if (resultCode == 0) {
                if (data == null) {
                    LogUtil.e("data is null!");
                    return;
                }
                deviceAddInfo.getDeviceConfigInfo().setConfigDefault(data.getIntExtra("type_add", 0));
                getP().setAddType();
            } else{
                finish();
            }
        }
    }

    @Override
    public void processLogic() {
        // The base class runs its own setup first, and only then does the status query start.
        super.processLogic();
        getP().queryStatus();
    }

    @Override
    public void showAccessAddAble() {
        // Waits before leaving so the result stays on screen briefly. The btBottom check skips
        // navigation when the views are no longer set. Unlike showDirectAdd, this path also sets
        // intent_support_sfa to true.
        QvRxJavaUtils.Wait(2, () -> {
            if (btBottom != null){
                Intent intent = new Intent(this, AddDeviceActivity.class);
                intent.putExtra("deviceBindQrCodeInfo", deviceAddInfo);
                intent.putExtra("intent_support_sfa", true);
                intent.putExtra("intent_show_signup_free", false);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void showAccessSwitchStatus(int status, String userName) {
        // The message names the binding user when a name is given, or uses the nameless variant
        // otherwise.
        String msg = "";
        if(userName != null){
            msg = String.format(getString(R.string.key_sdk_device_bind_by_others), userName);
        }else{
            msg = getString(R.string.key_sdk_device_bind_by_null_name);
        }
        tvHint.setText(msg);
        showCannotAddView();
        // Status 1 turns the cannot-add screen into a manual-add form. The title bar save button
        // runs switchEditMode, the serial is pre-filled with the device uid, and the exit button
        // and status icon that showCannotAddView just showed are hidden again.
        if (status == 1){
            setTitlebar(getString(R.string.taltalia_key_adddevice));
            setTitlebarRightBtn(R.drawable.selector_devadd_save, view -> switchEditMode());
            binding.multipleLayout.setVisibility(View.VISIBLE);
            binding.etSerial.setText(deviceAddInfo.getUid());
            btBottom.setVisibility(View.GONE);
            ivStatusStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddDeviceSucceedView(@NonNull DeviceCard deviceCard) {
        // The returned card is not used here; a successful add just returns to the main screen.
        backToMain();
    }

    @Override
    public void showBindSuccess(boolean showTips) {
        // With tips, the flow continues to DeviceAddConfigActivity and this screen closes; without
        // them it returns to the main screen.
        if(showTips){
            startActivity(DeviceAddConfigActivity.class);
            finish();
        }else {
            backToMain();
        }
    }

    @Override
    public void showChooseConfigWay() {
        QvToastUtil.showS("Currently,Ap configuration is not supported");
    }

    @Override
    public void showConnectDeviceFail(boolean isPwdError) {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        ivStatusStatus.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
        tvHint.setText(R.string.key_ret_connect_device_fail);
        // Retrying connects without a password. The button's text is not set here, so it keeps
        // whatever label it had before.
        btBottom.setOnClickListener(v -> getP().connectDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        tvResetHint.setVisibility(View.GONE);
        showDeviceType(true);
        // On a password error, a dialog that cannot be cancelled by back or outside taps asks for
        // the password. Confirming with an empty field keeps the dialog open, and a non-empty
        // entry is passed to connectDevice.
        if (isPwdError){
            showMessage(R.string.taltalia_key_sdk_password_error);
            MyDialog2 myDialog2 = new MyDialog2(mContext);
            myDialog2.setTitle(R.string.key_enter_password);
            myDialog2.setEtInputMaxLength(16);
            myDialog2.setCancelable(false);
            myDialog2.setShowOrHideEdit(true);
            myDialog2.setEditHintText(R.string.key_password_length_hint);
            myDialog2.setPositiveClickListener(R.string.key_confirm, () -> {
                String password = myDialog2.getEditText();
                if (TextUtils.isEmpty(password)){
                    return;
                }
                myDialog2.dismiss();
                getP().connectDevice(password);
            });
            myDialog2.setNegativeClickListener(R.string.key_cancel, myDialog2::dismiss);
            myDialog2.show();
        }
    }

    @Override
    public void showDeviceAddAble() {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        ivStatusStatus.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_online).into(ivStatusStatus);
        tvHint.setText(R.string.key_add_device_add_directly);
        // Adding from here binds without a password; showPasswordError is the path that supplies
        // one.
        btBottom.setOnClickListener(v -> getP().bindDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.key_add);
        tvResetHint.setVisibility(View.GONE);
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @Override
    public void showDeviceAdded() {
        tvHint.setText(R.string.key_share_device_exist);
        showCannotAddView();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showDeviceBound(boolean byOthers, String userName, int accessStatus) {
        // For category groups where getDeviceAddType returns 1 and access status is 1, the access
        // switch state is queried instead of showing a message. The answer arrives through
        // showAccessSwitchStatus. For example, category 6 with access status 1 takes this path,
        // while category 12 does not.
        if(accessStatus == 1 &&
            getDeviceAddType(deviceAddInfo.getDeviceConfigInfo()) == 1){
            getP().queryAccessSwitchStatus(deviceAddInfo.getUid(), userName);
            return;
        }

        String msg = "";
        // Devices bound by others use the "others2" strings. Otherwise the same strings as
        // showAccessSwitchStatus are used, each with a variant for a null user name.
        if(byOthers){
            if(userName != null){
                msg = String.format(getString(R.string.key_sdk_device_bind_by_others2), userName);
            }else {
                msg = getString(R.string.key_sdk_device_bind_by_others_null_name);
            }
        }else {
            if(userName != null){
                msg = String.format(getString(R.string.key_sdk_device_bind_by_others), userName);
            }else {
                msg = getString(R.string.key_sdk_device_bind_by_null_name);
            }
        }
        tvHint.setText(msg);
        showCannotAddView();
    }

    @Override
    public void showDeviceNeverOnline() {
        MyDialog2.Builder.GenerateInfoDialog(this,R.string.key_sdk_device_never_online).show();
    }

    @Override
    public void showDeviceOffline(boolean isIotDevice) {
        ivStatusStatus.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
        // Both the reported flag and deviceAddInfo must mark the device as IoT before network
        // configuration starts. That path hands the current intent to the config service and
        // closes this screen, or returns to the main screen if the service was not injected.
        if (isIotDevice && getDeviceAddInfo().isIotDevice()) {
            if (deviceNetConfigService != null) {
                deviceNetConfigService.configure(this, getIntent());
                finish();
            } else {
                backToMain();
            }
        } else {
            tvQuerying.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            // The hint separates a device that is offline from a phone that has no network
            // connection.
            int msgId = QvNetUtil.isNetworkConnected(getContext())
                ? R.string.key_device_offline : R.string.networkerro;
            tvHint.setText(msgId);
            btBottom.setText(R.string.key_confirm);
            btBottom.setOnClickListener(v -> backToMain());
            btBottom.setVisibility(View.VISIBLE);
        }
        // The offline-add button is wired in both branches. It forwards the add info to
        // AddDeviceActivity without the sfa extra.
        binding.btOfflineAdd.setVisibility(View.VISIBLE);
        binding.btOfflineAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("deviceBindQrCodeInfo", deviceAddInfo);
            intent.putExtra("intent_show_signup_free", false);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void showDeviceOnline(boolean isIotDevice) {
        ivStatusStatus.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_online).into(ivStatusStatus);
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.key_add_device_online);
        btBottom.setOnClickListener(v -> getP().bindDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.key_add);
        // This check guards against a null config before reading the category. Category 19 never
        // shows the reset hint; other categories show it only for IoT devices, and tapping it asks
        // the presenter to re-check the add type with true.
        if (deviceAddInfo.getDeviceConfigInfo() != null && deviceAddInfo.getDeviceConfigInfo().getCategory() == 19) {
            tvResetHint.setVisibility(View.GONE);
        } else {
            int vis = isIotDevice ? View.VISIBLE : View.GONE;
            tvResetHint.setVisibility(vis);
            tvResetHint.setOnClickListener(v -> getP().checkDeviceAddType(true));
        }
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @Override
    public void showDirectAdd() {
        // Same delayed hand-off as showAccessAddAble, but without the intent_support_sfa extra.
        QvRxJavaUtils.Wait(2, () -> {
            if (btBottom != null){
                Intent intent = new Intent(this, AddDeviceActivity.class);
                intent.putExtra("deviceBindQrCodeInfo", deviceAddInfo);
                intent.putExtra("intent_show_signup_free", false);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Unlike the dialog in showConnectDeviceFail, this one has no cancel button and does not call
     * setCancelable. The entered password goes to bindDevice instead of connectDevice, and an
     * empty entry keeps the dialog open.
     */
    @Override
    public void showPasswordError() {
        MyDialog2 myDialog = new MyDialog2( mContext);
        myDialog.setTitle(R.string.key_enter_password);
        myDialog.setEtInputMaxLength(16);
        myDialog.setShowOrHideEdit(true);
        myDialog.setEditHintText(R.string.key_password_length_hint);
        myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
            String password = myDialog.getEditText();
            if(TextUtils.isEmpty(password)){
                return;
            }
            myDialog.dismiss();
            getP().bindDevice(password);
        });
        myDialog.show();
    }

    @Override
    public void showQueryFail() {
        tvHint.setText(R.string.key_ret_connect_service_fail);
        tvHint.setVisibility(View.VISIBLE);
        tvQuerying.setVisibility(View.GONE);
        ivStatusStatus.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        btBottom.setText(R.string.key_retry);
        // Retry runs the same status query that processLogic starts.
        btBottom.setOnClickListener(v -> getP().queryStatus());
        btBottom.setVisibility(View.VISIBLE);
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @Override
    public void showQuerying() {
        // Resets the screen to its loading state by hiding the hint, the bottom button and the
        // reset hint left by an earlier result.
        tvQuerying.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        btBottom.setVisibility(View.GONE);
        tvResetHint.setVisibility(View.GONE);

        // The animation resource comes from the add service for this device. Without the service,
        // ivStatus keeps whatever animation it already had.
        if (deviceAddService != null) {
            ivStatus.setAnimation(deviceAddService.getLottieSearchRes(deviceAddInfo));
        }

        // Loops the animation until a result screen hides it; showCannotAddView is the only method
        // here that cancels it.
        ivStatus.setRepeatCount(ValueAnimator.INFINITE);
        ivStatus.playAnimation();
        showDeviceType(false);
    }
}
