/*
 * Collects the Wi-Fi name and password the device should join and passes both to the presenter's
 * setWifi on Next. The fields are prefilled by getCurrentWifiInfo, which is requested on resume,
 * when the window regains focus (through a 500 ms click filter) and after a child page returns a
 * device_add_info. The presenter answers through showCurrentWifiInfo. The other view methods show
 * length or network errors, or open the AP, AP-connected or voice setup pages. Text watchers cap
 * the name at 32 UTF-8 bytes and the password at 28.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddRouterInfoBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddRouterInfoModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddRouterInfoPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.nio.charset.StandardCharsets;

public class DeviceAddRouterInfoActivity extends BaseDeviceAddActivity<DncActivityDeviceAddRouterInfoBinding, DeviceAddRouterInfoContract.Presenter> implements DeviceAddRouterInfoContract.View {

    /**
     * getCurrentWifi skips the fetch when this filter reports true. onResume and the focus change
     * both go through it.
     */
    private final QvClickFilter filter = new QvClickFilter(500L);

    @Override
    public void setListener() {
        super.setListener();
        setTopMoveView(binding.tbMain);
        //密码保存功能
        binding.cbSavePassword.setChecked(getP().isAppIsSavePassword());
        binding.cbSavePassword.setOnCheckedChangeListener((buttonView, isChecked) -> getP().setAppIsSavePassword(isChecked));
        // The end icon on the SSID field opens switchWifi to pick another network.
        binding.etSsid.setEndClickListener(v -> switchWifi());
        binding.btNext.setOnClickListener(view -> getP().setWifi(binding.etSsid.getInputText(), binding.etPassword.getInputText()));
        binding.clBackground.setOnClickListener(v -> hideSoftInput());
        //Wi-Fi名不能大于32个字节
        binding.etSsid.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit counts UTF-8 bytes, not characters. Deleting the last character fires
                // this watcher again, so text over the limit shrinks one character per pass: for
                // example, 31 ASCII bytes plus "é" (2 bytes) is 33, and removing the "é" leaves
                // 31.
                byte[] str = s.toString().getBytes(StandardCharsets.UTF_8);
                int len = str.length;
                final int thirtyTwoChars = 32;
                if (len > thirtyTwoChars) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }
        });
        //密码不能大于28个字节
        binding.etPassword.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same byte trimming as the SSID watcher, with a 28-byte limit on the password.
                byte[] str = s.toString().getBytes(StandardCharsets.UTF_8);
                int len = str.length;
                final int twentyEightChars = 28;
                if (len > twentyEightChars) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }
        });
    }


    @Override
    public DeviceAddRouterInfoContract.Presenter createPresenter() {
        return new DeviceAddRouterInfoPresenter(new DeviceAddRouterInfoModel(), this);
    }

    @Override
    protected DncActivityDeviceAddRouterInfoBinding getViewBinding() {
        return DncActivityDeviceAddRouterInfoBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only addType 3 gets the cancel button that returns to the main page. addType 0 with
        // intent_device_add_cam equal to 2 gets its own title.
        if (addType == 3) {
            setTitlebar(getString(com.taltalia.eye.device.net.config.R.string.key_device_config_three));
            setRightBtn(com.taltalia.eye.device.net.config.R.drawable.publico_selector_btn_cancel, v -> backToMain());
        } else if (addType == 0
                && getIntent().getIntExtra("intent_device_add_cam", 0)
                == 2) {
            setTitlebar(getString(com.taltalia.eye.device.net.config.R.string.key_add_cam_to_app3));
        } else {
            // Other setups show the same title as addType 3, without its cancel button.
            setTitlebar(getString(com.taltalia.eye.device.net.config.R.string.key_device_config_three));
        }

        // When the device config reports "0" for 5G support, the hint is replaced with the K10486
        // Wi-Fi password text.
        if (getDeviceAddInfo().getDeviceConfigInfo().isSupport5G().equals("0")) {
            binding.tvHint.setText(getString(com.taltalia.eye.device.net.config.R.string.K10486_InputWIFIPwd));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the target name is copied from the returned DeviceAddInfo before Wi-Fi info is
        // fetched again. A result with no Intent at all closes this page.
        if (data != null) {
            DeviceAddInfo deviceAddInfo = data.getParcelableExtra("device_add_info");
            if (deviceAddInfo != null) {
                this.deviceAddInfo.setTargetName(deviceAddInfo.getTargetName());
                getP().getCurrentWifiInfo();
            }
        } else {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getCurrentWifi();
        // Any loading indicator is dismissed whenever the page comes back to the front.
        hideLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getCurrentWifi();
        }
    }

    /**
     * 获取当前wifi信息，自动填入Wi-Fi名与密码
     */
    private void getCurrentWifi() {
        // A fetch started within the filter window is dropped, so resume and focus changes do not
        // request Wi-Fi info twice.
        if (filter.filter()) {
            return;
        }
        getP().getCurrentWifiInfo();
    }

    /**
     * 切换到wifi设置界面选择wifi
     */
    private void switchWifi() {
        // Before Android Q, and when fine location is allowed, the in-app network list opens with
        // switch_phone_wifi set to 1. Otherwise the system Wi-Fi settings open, and a failure to
        // start them is only logged.
        if (!QvSystemUtil.IsAndroidQ() && !AppConfig.IS_FORBID_ACCESS_FINE_LOCATION) {
            startActivity(DeviceWifiListActivity.class, intent -> intent.putExtra("switch_phone_wifi", 1));
        } else {
            try {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The keyboard is hidden after the base setup, so the page does not open with it shown.
        hideSoftInput();
    }

    @Override
    public void showPasswordTooLong() {
        showMessage(com.taltalia.eye.device.net.config.R.string.key_password_too_long_hint);
    }

    @Override
    public void showPasswordTooShort() {
        showMessage(com.taltalia.eye.device.net.config.R.string.key_password_too_short_hint);
    }

    @Override
    public void showWifiTooLong() {
        showMessage(com.taltalia.eye.device.net.config.R.string.key_wifi_too_long_hint);
    }

    @Override
    public void showNetworkUnavailable() {
        showMessage(com.taltalia.eye.device.net.config.R.string.key_network_unavailable);
    }

    @Override
    public void showApWifiSet(boolean isConnected) {
        // A connected device goes to the AP-connected page; otherwise the AP setup page opens.
        startActivity(isConnected ? DeviceAddApWifiConActivity.class : DeviceAddApWifiSetActivity.class);
    }

    @Override
    public void showVoiceWifiSet() {
        startActivity(DeviceAddVoiceWifiSetActivity.class);
    }

    @Override
    public void showCurrentWifiInfo(String ssid, String password) {
        LogUtil.i("showCurrentWifiInfo");
        // isSameWifi is read before the SSID field is overwritten. An empty ssid leaves the field
        // as typed.
        boolean isSameWifi = binding.etSsid.getInputText().equals(ssid);
        if (!TextUtils.isEmpty(ssid)) {
            binding.etSsid.setEditText(ssid);
        }

        // With no saved password, the field is cleared only when the network changed and gets
        // focus for typing. A known password is filled in only when the network changed, so a
        // user's edits for the same network remain. Focus then moves to the background and the
        // keyboard is hidden.
        if (TextUtils.isEmpty(password)) {
            if (!isSameWifi) {
                binding.etPassword.setEditText("");
            }
            binding.etPassword.requestFocus();
        } else {
            if (!isSameWifi) {
                binding.etPassword.setEnabled(false);
                binding.etPassword.setEditText(password);
                binding.etPassword.setEnabled(true);
            }
            binding.clBackground.requestFocus();
            hideSoftInput();
        }
    }
}
