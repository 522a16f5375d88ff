/*
 * Lists the distinct, non-empty SSIDs from the phone's Wi-Fi scan results once, when the screen's
 * logic runs. A tap returns the chosen SSID as deviceAddInfo's target name. ssids backs the
 * ArrayAdapter directly, so adding to it and then calling notifyDataSetChanged updates the list.
 * initView must create the adapter before processLogic uses it.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceWifiListBinding;
import com.taltalia.eye.publico.base.SimpleIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks the phone sees; a tap answers the add info with the chosen one as target.
 */
public class DeviceWifiListActivity extends BaseDeviceAddActivity<DncActivityDeviceWifiListBinding, SimpleIPresenter> {
    /**
     * Shared with the adapter, so a tapped position indexes straight into this list.
     */
    private final List<String> ssids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public SimpleIPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    protected DncActivityDeviceWifiListBinding getViewBinding() {
        return DncActivityDeviceWifiListBinding.inflate(getInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.dnc_wifi_list), true);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ssids);
        binding.lvWifi.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        binding.lvWifi.setOnItemClickListener((parent, view, position, id) -> {
            deviceAddInfo.setTargetName(ssids.get(position));
            // The updated info goes back under INTENT_DEVICE_ADD_INFO for the caller to read from
            // the result intent.
            setResult(RESULT_OK, new Intent().putExtra(INTENT_DEVICE_ADD_INFO, deviceAddInfo));
            finish();
        });
    }

    @Override
    public void processLogic() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // startScan only requests a scan; getScanResults returns the results the system already
        // holds, so the list can be stale or empty on first open.
        wifi.startScan();
        for (ScanResult result : wifi.getScanResults()) {
            // Hidden networks report an empty SSID, and several access points can share one SSID;
            // both cases are skipped. For example, scan entries "Home", "Home" and "" give a
            // single row.
            if (!TextUtils.isEmpty(result.SSID) && !ssids.contains(result.SSID)) {
                ssids.add(result.SSID);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
