/*
 * Shows the step before a device joins the network: showHint picks a reset animation and hint text
 * by device type, and the Next button checks that location services are on and location permission
 * is granted before calling the presenter's next(). Results from the reset hint page, the system
 * location settings, the location settings request (code 10) and the config page all come back
 * through onActivityResult. Depending on the request, that method replays the Next click, reruns
 * the permission check, or stores the chosen config type. The presenter is built in
 * createPresenter and started by init() in processLogic, and it drives this page through the
 * contract's view methods.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddResetBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddResetModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddResetPresenter;
import com.taltalia.eye.device.net.config.ui.view.dialog.StandaloneModeDialog;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PermissionUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddResetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddResetBinding, DeviceAddResetContract.Presenter> implements DeviceAddResetContract.View {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, plus the
     * literal 10 for the location settings request.
     */
    private static final int REQUEST_CODE_CONFIG = 0;
    private static final int REQUEST_CODE_HINT = 1;
    private static final int REQUEST_CODE_LOCATION_OPEN_SETTING = 2;

    @Override
    public void setListener() {
        setRightBackBtn();
        // Next runs in this order: location service check, then the runtime permission check, then
        // the presenter. next() runs only once both pass.
        binding.btNext.setOnClickListener(v -> {
            if (!QvWifiUtil.CheckLocationService()) {
                LogUtil.i("location failed");
                // With Google Play services the settings prompt is shown over this page; without
                // them the user is sent to the system location screen, which returns under
                // REQUEST_CODE_LOCATION_OPEN_SETTING.
                if (QvWifiUtil.isGooglePlayServiceAvailable(this)) {
                    QvWifiUtil.DisplayLocationSettingsRequest(this);
                } else {
                    MyDialog2.Builder.ShowCommonDialog(this, com.taltalia.eye.device.net.config.R.string.key_device_add_open_location, () -> {
                        Intent settingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(settingIntent, REQUEST_CODE_LOCATION_OPEN_SETTING);
                    });
                }
            } else {
                PermissionUtil.INSTANCE.location(mContext, () -> getP().next());
            }
        });

        // Offline add hands the current deviceAddInfo to the "/addDevice/" route and finishes this
        // page, so back navigation skips it.
        binding.btOfflineAdd.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/addDevice/")
                    .withParcelable("deviceBindQrCodeInfo", deviceAddInfo)
                    .navigation(mContext);
            finish();
        });

        // When the hint page returns RESULT_OK, onActivityResult replays the Next click, so the
        // location and permission checks run again.
        binding.tvNotReset.setOnClickListener(view -> startActivityForResult(DeviceAddResetHintActivity.class, REQUEST_CODE_HINT));
    }

    @Override
    public DeviceAddResetContract.Presenter createPresenter() {
        return new DeviceAddResetPresenter(new DeviceAddResetModel(), this);
    }

    @Override
    protected DncActivityDeviceAddResetBinding getViewBinding() {
        return DncActivityDeviceAddResetBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(com.taltalia.eye.device.net.config.R.string.key_device_config_one));
    }

    @Override
    public void jumpToInputRouterInfoPage() {
        startActivity(DeviceAddRouterInfoActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The arrow cases do not fall through, so each request code runs only its own branch.
        switch (requestCode) {
            // reset hint
            case REQUEST_CODE_HINT -> {
                if (resultCode == RESULT_OK) {
                    if (binding.btNext != null)
                        binding.btNext.performClick();
                }
            }
            case REQUEST_CODE_LOCATION_OPEN_SETTING -> {
                // Coming back from the system location screen proceeds only if the service is now
                // on; otherwise nothing happens and the user must tap Next again.
                if (QvWifiUtil.CheckLocationService())
                    PermissionUtil.INSTANCE.location(mContext, () -> getP().next());
            }
            // location settings request result
            case 10 -> {
                LogUtil.i("location failed:" + resultCode);
                // Result codes other than RESULT_OK and RESULT_CANCELED are only logged by the
                // line above.
                switch (resultCode) {
                    case RESULT_OK ->
                            //用户开启了定位，然后申请权限
                            {
                                LogUtil.i("location request success");
                                PermissionUtil.INSTANCE.location(mContext, () -> getP().next());
                            }
                    case RESULT_CANCELED ->
                            //用户取消了开启GPS
                            LogUtil.i("location request cancel");
                }
            }
            // RESULT_CANCELED with data keeps the user here and stores "type_add" (0 when absent)
            // as the config default. RESULT_CANCELED without data only logs, and any other result
            // code closes this page.
            case REQUEST_CODE_CONFIG -> {
                if (resultCode == RESULT_CANCELED) {
                    if (data == null) {
                        LogUtil.e("data is null!");
                        return;
                    }
                    int type = data.getIntExtra("type_add", 0);
                    deviceAddInfo.getDeviceConfigInfo().setConfigDefault(type);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void showChooseConfigWay() {
        QvToastUtil.showS("Currently,Ap configuration is not supported");
    }

    @Override
    public void showHint(int type) {
        // 先判断是否是离线添加
        if (DeviceManager.getDevice(getDeviceAddInfo().getUid()) != null)
            binding.btOfflineAdd.setVisibility(View.GONE);

        // Type -100 shows only the svHint block and returns before the hint text and image are
        // made visible.
        if (type == -100) { //仅绑定态不需要重置
            binding.svHint.setVisibility(View.VISIBLE);
            binding.tvNotReset.setVisibility(View.INVISIBLE);
            return;
        }

        // Every type other than -100 shows the hint text and image, which the switch below then
        // fills.
        binding.tvHintTxt.setVisibility(View.VISIBLE);
        binding.ivHintImg.setVisibility(View.VISIBLE);

        // Types 2, 12 and 13 return after their own setup. Types 0 and 1, and any other type, go
        // on to the addType block below, which overwrites the text and visibility set by default.
        switch (type) {
            // VDP
            case 2: {
                binding.ivHintImg.setAnimation(com.taltalia.eye.device.net.config.R.raw.lottie_ids_reset);
                // A repeat count of 0 plays the reset animation once; the other types loop with
                // INFINITE.
                binding.ivHintImg.setRepeatCount(0);
                binding.ivHintImg.playAnimation();
                binding.tvNotReset.setVisibility(View.INVISIBLE);
                String vdpHint = getString(com.taltalia.eye.device.net.config.R.string.key_device_add_hint_vdp);
                // The spans replace the words themselves with icons: 6 and 7 are the lengths of
                // "online" and "offline". For example, if "online" starts at index 10, its icon
                // covers 10 to 16.
                int onlinePosition = vdpHint.indexOf("online");
                int offlinePosition = vdpHint.indexOf("offline");
                ImageSpan onlineImageSpan = new ImageSpan(this, com.taltalia.eye.device.net.config.R.drawable.device_add_hint_online);
                ImageSpan offlineImageSpan = new ImageSpan(this, com.taltalia.eye.device.net.config.R.drawable.device_add_hint_offline);
                SpannableString onlineSpan = new SpannableString(vdpHint);
                onlineSpan.setSpan(onlineImageSpan, onlinePosition, onlinePosition + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                onlineSpan.setSpan(offlineImageSpan, offlinePosition, offlinePosition + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHintTxt.setText(onlineSpan);
            }
            return;

            // BOX
            case 12: {
                binding.ivHintImg.setAnimation(com.taltalia.eye.device.net.config.R.raw.lottie_box_reset);
                binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
                binding.ivHintImg.playAnimation();
                binding.tvHintTxt.setText(com.taltalia.eye.device.net.config.R.string.key_add_device_box_boot_prompt);
                binding.tvNotReset.setVisibility(View.INVISIBLE);
            }
            return;

            // Type 13 changes only the animation, so the hint text and tvNotReset keep their
            // layout state.
            case 13: {
                binding.ivHintImg.setAnimation(com.taltalia.eye.device.net.config.R.raw.lottie_ods_reset);
                binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
                binding.ivHintImg.playAnimation();
            }
            return;

            case 0:
            case 1:
                break;

            default: {
                binding.tvHintTxt.setText(com.taltalia.eye.device.net.config.R.string.key_device_reset_hint_monitor);
                binding.tvNotReset.setVisibility(View.INVISIBLE);
            }
            break;
        }

        // addType 3 shows a static image and clears the hint text. Otherwise the iot animation
        // loops, and tvNotReset ends VISIBLE because the later call at the end of the block wins.
        if (addType == 3) {
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvHint.setText(com.taltalia.eye.device.net.config.R.string.key_device_config_one_text);
            binding.ivHintImg.setImageResource(com.taltalia.eye.device.net.config.R.drawable.icon_add_cam1);
            binding.btNext.setText(com.taltalia.eye.device.net.config.R.string.K8720_Next);
            binding.tvHintTxt.setText("");
            binding.tvNotReset.setVisibility(View.INVISIBLE);
        } else {
            binding.tvHintTxt.setText(com.taltalia.eye.device.net.config.R.string.key_device_reset_hint_monitor);
            binding.tvNotReset.setVisibility(View.INVISIBLE);
            binding.ivHintImg.setAnimation(com.taltalia.eye.device.net.config.R.raw.lottie_iot_reset);
            binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
            binding.ivHintImg.playAnimation();
            binding.tvNotReset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo deviceSearchInfo) {
        // The callback replaces the page's deviceAddInfo with one built from the search result
        // before createIntent(), so the intent passed to addIpDevice carries the found device.
        RouterService.DeviceAdd(service -> {
            DeviceAddInfo deviceAddInfo = new DeviceAddInfo(5, deviceSearchInfo, true);
            this.deviceAddInfo = deviceAddInfo;
            Intent addDeviceIntent = createIntent();
            service.addIpDevice(mContext, addDeviceIntent);
        });
    }

    @Override
    public void showStandaloneModeDialog() {
        StandaloneModeDialog dialog = new StandaloneModeDialog(getContext());
        // Next in the dialog makes the presenter search for a hotspot device.
        dialog.setCustomNextOnClickListener(view -> getP().searchHotspotDevice());
        dialog.show();
    }

    @Override
    public void processLogic() {
        // The base setup runs first, then the presenter starts its own logic.
        super.processLogic();
        getP().init();
    }
}
