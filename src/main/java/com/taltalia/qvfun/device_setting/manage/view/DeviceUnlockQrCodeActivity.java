/*
 * Lists a device's unlock QR codes from the static list UnlockQrCodeList.qrCodeList, which the
 * adapter shows and this activity edits directly. Each onResume starts a pull refresh that asks
 * the presenter for the codes. The presenter answers through showQrCodeList and showRefresh. A
 * tapped code opens its detail screen, and the add button opens the add screen for a result that
 * triggers a reload. A new intent carrying a code's info removes that code from the list.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockQrCodeBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockQrCodeModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockQrCodePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DeviceUnlockQrCodeActivity extends BaseDeviceActivity<ActivityDeviceUnlockQrCodeBinding, DeviceUnlockQrCodeContract.Presenter>
        implements DeviceUnlockQrCodeContract.View {
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private DeviceUnlockQrCodeAdapter deviceUnlockQrCodeAdapter;
    /**
     * Holds the refresh view's last refresh time, captured when showRefresh(false) ends a refresh
     * and handed to restoreLastRefreshTime in initView. It starts at 0.
     */
    private Long alarmInfoLastRefreshTime = 0L;

    @Override
    public DeviceUnlockQrCodeContract.Presenter createPresenter() {
        return new DeviceUnlockQrCodePresenter(new DeviceUnlockQrCodeModel(), this);
    }

    @Override
    protected ActivityDeviceUnlockQrCodeBinding getViewBinding() {
        return ActivityDeviceUnlockQrCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(device.getDeviceName() + " " + getString(R.string.key_unlock_qr_code));

        //开门二维码列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvExistQrCode.setLayoutManager(layoutManager);
        // The adapter gets the shared static list. Later changes edit that same list and call
        // notifyDataSetChanged instead of giving the adapter a new list.
        deviceUnlockQrCodeAdapter = new DeviceUnlockQrCodeAdapter(this, UnlockQrCodeList.qrCodeList);
        binding.rvExistQrCode.setAdapter(deviceUnlockQrCodeAdapter);

        binding.srlMain.setAutoRefresh(true);
        binding.srlMain.restoreLastRefreshTime(alarmInfoLastRefreshTime);
        // Load-more is off, which matches onLoadMore being empty; the list only reloads as a
        // whole.
        binding.srlMain.setPullLoadEnable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the add button's launch. Any non-null data triggers a reload,
        // whatever the resultCode.
        if (requestCode == 0 && data != null) {
            getP().getUnlockQrCode();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 删除
        String qr = intent.getStringExtra("intent_unlock_qr_code_info");
        // A null extra does nothing, not even a redraw. Only the first entry whose info equals the
        // string is removed. The break is required because removing during a for-each loop would
        // throw ConcurrentModificationException on the next step.
        if (qr != null) {
            for (QvDeviceUnlockQrCodeInfo.QrCode qrCode : UnlockQrCodeList.qrCodeList) {
                if (qr.equals(qrCode.getQrCodeInfo())) {
                    UnlockQrCodeList.qrCodeList.remove(qrCode);
                    break;
                }
            }
            deviceUnlockQrCodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first show, so the list reloads
        // after the detail or add screens close.
        binding.srlMain.startRefresh();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void setListener() {
        super.setListener();
        deviceUnlockQrCodeAdapter.setOnClickListener(qrCode -> {
            startActivity(DeviceUnlockQrCodeDetailActivity.class, intent -> {
                intent.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo());
            });
        });
        binding.srlMain.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh stops and the shared list is emptied, so the screen shows
                // no codes. tvExistQrCode keeps its previous text.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    showMessage(R.string.key_general_network_unavailable);
                    binding.srlMain.stopRefresh();
                    UnlockQrCodeList.qrCodeList.clear();
                    deviceUnlockQrCodeAdapter.notifyDataSetChanged();
                    return;
                }
                getP().getUnlockQrCode();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRelease(float direction) {

            }
        });
        /** 添加按钮 **/
        binding.tvAdd.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            // Request code 0 is what onActivityResult checks to reload.
            startActivityForResult(DeviceAddUnlockQrCodeActivity.class, 0);
        });
    }

    @Override
    public void showQrCodeList(List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList) {
        // The list is cleared first, so a null or empty answer leaves it empty and shows the
        // no-code tip. A non-empty answer replaces the old entries rather than adding to them. The
        // header is made visible in both cases.
        UnlockQrCodeList.qrCodeList.clear();
        if (qrCodeList == null || qrCodeList.size() < 1) {
            binding.tvExistQrCode.setText(R.string.key_unlock_no_qrcode_tip);
            binding.tvExistQrCode.setVisibility(View.VISIBLE);
        } else {
            binding.tvExistQrCode.setText(R.string.key_exist_qr_unlock);
            binding.tvExistQrCode.setVisibility(View.VISIBLE);
            UnlockQrCodeList.qrCodeList.addAll(qrCodeList);
        }
        deviceUnlockQrCodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(boolean isSuccess) {
        // false ends the refresh (after a list or a failure): the refresh view stops and its last refresh time is kept.
        if (!isSuccess) {
            binding.srlMain.stopRefresh();
            alarmInfoLastRefreshTime = binding.srlMain.getLastRefreshTime();
        }
    }
}
