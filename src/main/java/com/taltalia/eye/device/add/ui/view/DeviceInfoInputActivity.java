package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;

/**
 * The add form for a device reached by its IP address.
 */
public class DeviceInfoInputActivity extends AddDeviceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("device_add_type_ip", true);
        super.onCreate(savedInstanceState);
    }
}
