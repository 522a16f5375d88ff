/*
 * Shows a device that a friend has shared, taken from AppVariate.shareInfo, and sends the user's
 * accept or decline to the share SDK. On success it sets the device's share status and clears
 * AppVariate.shareInfo. It then returns RESULT_OK with the list position it was opened for and
 * whether the share was accepted.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityFriendAcceptShareBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvShareSDK;

/**
 * 接受分享界面：显示好友分享过来的设备，接受或拒绝
 */
public class FriendAcceptShareActivity extends TitlebarBaseActivity<DmActivityFriendAcceptShareBinding, IPresenter> {
    private ShareInfo shareInfo;

    @Override
    protected DmActivityFriendAcceptShareBinding getViewBinding() {
        return DmActivityFriendAcceptShareBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; the screen calls the SDK directly.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_share_from));
        shareInfo = AppVariate.shareInfo;
        // Without a share or its device there is nothing to show or audit, so the screen closes at
        // once.
        if (shareInfo == null || shareInfo.getDevice() == null) {
            finish();
            return;
        }
        binding.tvDeviceName.setText(shareInfo.getDevice().getDeviceName());
        if (shareInfo.getUser() != null) {
            binding.tvAccount.setText(getString(R.string.dm_share_from_account, shareInfo.getUser().getAccount()));
        }
    }

    @Override
    public void setListener() {
        binding.btAccept.setOnClickListener(v -> audit(true));
        binding.btDecline.setOnClickListener(v -> audit(false));
    }

    private void audit(boolean accept) {
        if (shareInfo == null) {
            return;
        }
        showLoading();
        // The audit value is 1 to accept and 2 to decline; after success the same value is written
        // to the device's share status.
        QvShareSDK.getInstance().deviceAuditShare(shareInfo.getDevice().getCid(), "", accept ? 1 : 2,
                AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, code -> {
                    hideLoading();
                    // On failure the screen stays open with the SDK's message, so the buttons can
                    // be pressed again.
                    if (code != 0) {
                        showMessage(QvSdkErrorUtil.getSdkResult(code));
                        return;
                    }
                    shareInfo.getDevice().setShareStatus(accept ? 1 : 2);
                    AppVariate.shareInfo = null;
                    Intent data = new Intent();
                    // The position extra is echoed back from the launching intent, or -1 if none
                    // was given, so the caller can tell which row changed.
                    data.putExtra("position", getIntent().getIntExtra("position", -1));
                    data.putExtra("multi_shared_device_state", accept);
                    setResult(RESULT_OK, data);
                    finish();
                });
    }
}
