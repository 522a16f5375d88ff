/*
 * Screen for reading and editing a device's network addressing: DHCP or manual, IP, gateway,
 * subnet mask and up to two DNS servers. The device type and index from the intent are passed to
 * every presenter call. When the network is up, the presenter fetches the current settings and
 * calls back showNetworkSettingStatus to fill the fields. Saving validates the input locally and
 * hands every field to the presenter; showConfigSuccess then writes the new IP and index into the
 * intent and finishes. When the network is down, the form is swapped for an overlay with a retry
 * button.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetStaticIpBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.config.ui.model.DeviceSetStaticIpModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceSetStaticIpPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.regex.Pattern;

/**
 * 设置设备看得静态ip地址的界面
 **/

@Route(path = "/deviceConfig/staticIpActivity")
public class DeviceSetStaticIpActivity extends BaseDeviceActivity<DcActivityDeviceSetStaticIpBinding, DeviceSetStaticIpContract.Presenter>
        implements DeviceSetStaticIpContract.View {

    private String ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}";

    /**
     * Read once in initView and passed unchanged to the fetch and save calls.
     */
    private String typeExtra;
    private int index;

    /**
     * These stay null until the device reports a non-empty DNS value; a null value means the
     * matching DNS field is not validated on save.
     */
    private String currentDns;
    private String currentSecondarydns;

    @Override
    public DeviceSetStaticIpContract.Presenter createPresenter() {
        return new DeviceSetStaticIpPresenter(new DeviceSetStaticIpModel(), this);
    }

    @Override
    protected DcActivityDeviceSetStaticIpBinding getViewBinding() {
        return DcActivityDeviceSetStaticIpBinding.inflate(getInflater());
    }

    public static boolean isSubMask(String str) {
        if (str == null) {
            return false;
        }
        String[] ips = str.split(Pattern.quote("."));
        if (ips.length != 4) {
            return false;
        }
        for (String ip : ips) {
            if (ip.isEmpty()) {
                return false;
            }
            try {
                int data = Integer.parseInt(ip);
                if (data < 0 || data > 255) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_ip_address));
        typeExtra = getIntent().getStringExtra("intent_device_type");
        // The index defaults to 1 when the caller supplies none.
        index = getIntent().getIntExtra("index", 1);
        // Result code 205 is set before anything else, so the caller gets it with this intent even
        // when the screen closes without saving. The ip-config extra starts as a copy of the
        // address type passed in.
        setResult(205, getIntent());
        getIntent().putExtra("intent_device_control_ip_config", getIntent().getStringExtra("intent_ip_address_type"));
    }

    public boolean isIp(String str) {
        return str.matches(ipRules);
    }

    @Override
    public void processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
        } else {
            getP().getDeviceNetWorkSetting(index, typeExtra);
        }
    }

    @Override
    public void setListener() {
        // The overlay consumes every touch so that the form underneath cannot be used while it is
        // shown.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);

        // Only IP, mask and gateway follow the mode; the DNS fields stay editable in both modes.
        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_auto_set) {
                binding.etIp.setEditEnable(false);
                binding.etSubMask.setEditEnable(false);
                binding.etGateway.setEditEnable(false);
                binding.etIp.setEnabled(false);
                binding.etSubMask.setEnabled(false);
                binding.etGateway.setEnabled(false);
            } else if (checkedId == R.id.rb_manual_set) {
                binding.etIp.setEditEnable(true);
                binding.etSubMask.setEditEnable(true);
                binding.etGateway.setEditEnable(true);
                binding.etIp.setEnabled(true);
                binding.etSubMask.setEnabled(true);
                binding.etGateway.setEnabled(true);
            }

            binding.etSecondarydns.setSelectIndex();
        });

        binding.btSave.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                hideView();
                showMessage(R.string.key_network_unavailable);
            } else {
                // Format checks on IP, gateway and mask run only in manual mode.
                if (binding.rbManualSet.isChecked()) {
                    if (!isIp(binding.etIp.getIpAddress())) {
                        ToastUtils.showS(getString(R.string.key_ip_format_error));
                        return;
                    }
                    if (!isIp(binding.etGateway.getIpAddress())) {
                        ToastUtils.showS(getString(R.string.key_config_gateway_format_error));
                        return;
                    }
                    if (!isSubMask(binding.etSubMask.getIpAddress())) {
                        showMessage(getString(R.string.key_subnetmask_cannot_error));
                        return;
                    }
                }
                // A DNS field is validated only if the device reported a value for it, since its
                // row is shown only in that case.
                if (!TextUtils.isEmpty(currentDns) && !isIp(binding.etDns.getIpAddress())) {
                    ToastUtils.showS(getString(R.string.K9337_Hon_PreferredDNSError));
                    return;
                }

                if (!TextUtils.isEmpty(currentSecondarydns) && !isIp(binding.etSecondarydns.getIpAddress())) {
                    ToastUtils.showS(getString(R.string.K9338_Hon_AlternateDNSError));
                    return;
                }

                boolean type = false;

                String ipHead = binding.etIp.getIpAddress().substring(0, binding.etIp.getIpAddress().lastIndexOf("."));
                String gaHead = binding.etGateway.getIpAddress().substring(0, binding.etGateway.getIpAddress().lastIndexOf("."));

                if (!ipHead.equals(gaHead) && binding.rgType.getCheckedRadioButtonId() != R.id.rb_auto_set) {
                    ToastUtils.showS(getString(R.string.taltalia_key_savefailed));
                    return;
                }
                // true is sent to the presenter for the automatic (DHCP) mode.
                if (binding.rgType.getCheckedRadioButtonId() == R.id.rb_auto_set) {
                    type = true;
                } else {
                    type = false;
                }
                getP().setDeviceNetworkSetting(
                        index,
                        typeExtra,
                        type,
                        binding.etIp.getIpAddress(),
                        binding.etGateway.getIpAddress(),
                        binding.etSubMask.getIpAddress(),
                        binding.etDns.getIpAddress(),
                        binding.etSecondarydns.getIpAddress()
                );
            }
        });

        // Tapping the background closes the soft keyboard.
        binding.llBackground.setOnClickListener(view -> hideSoftInput());

        // Retry repeats the initial fetch. It does not hide the overlay itself; that is left to
        // the presenter's view callbacks.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                hideView();
                showMessage(R.string.key_network_unavailable);
            } else {
                getP().getDeviceNetWorkSetting(index, typeExtra);
            }
        });
    }

    @Override
    public void showConfigSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        // The caller reads the newly saved IP from the same extra key that initView set, together
        // with the index.
        getIntent().putExtra("intent_device_control_ip_config", binding.etIp.getIpAddress());
        getIntent().putExtra("index", index);
        finish();
    }

    @Override
    public void showNetworkSettingStatus(boolean useDhcpModel, String ip, String gat, String mask, String currentDns, String currentSecondarydns) {
        // Both buttons are set explicitly, so the radio group's listener updates which fields can
        // be edited.
        binding.rbAutoSet.setChecked(useDhcpModel);
        binding.rbManualSet.setChecked(!useDhcpModel);
        binding.etIp.setIpAddress(ip);
        binding.etGateway.setIpAddress(gat);
        binding.etSubMask.setIpAddress(mask);

        // An empty DNS value leaves that row's visibility and the stored field unchanged.
        if (!TextUtils.isEmpty(currentDns)) {
            this.currentDns = currentDns;
            binding.etDns.setIpAddress(currentDns);
            binding.llDns.setVisibility(View.VISIBLE);
            binding.llLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(currentSecondarydns)) {
            this.currentSecondarydns = currentSecondarydns;
            binding.etSecondarydns.setIpAddress(currentSecondarydns);
            binding.llSeconddns.setVisibility(View.VISIBLE);
            binding.llLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showView() {
        // Reverses hideView by showing the form and hiding the network overlay.
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }
}
