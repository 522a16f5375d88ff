/*
 * Looks up an account by its exact text and shares the current device with the user found. A
 * search result is kept in currentUser, which the share button needs. The share path depends on
 * the shareMode and shareConfigParam extras read in initView. A channel share sends the channels
 * checked in AppVariate's share group, and a whole-device share with a config sends that config's
 * permissions. A whole share without a config opens DeviceShareConfigActivity for the user and
 * finishes once that screen returns RESULT_OK.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivitySearchSharedUserBinding;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索要分享的好友账号并把当前设备分享给他：整机分享带权限参数直接提交；通道分享提交所选通道；
 * 没有参数时打开分享配置界面为找到的用户设置权限
 */
public class FriendsDeviceShareSearchActivity extends BaseDeviceActivity<DmActivitySearchSharedUserBinding, IPresenter> {
    /**
     * Request code for the share config screen; onActivityResult checks it to pass that screen's
     * success on to this screen's caller.
     */
    private static final int REQUEST_CODE_ADD_SHARE = 1;

    private User currentUser;
    private String shareMode;
    private ShareConfigParam configParam;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DmActivitySearchSharedUserBinding getViewBinding() {
        return DmActivitySearchSharedUserBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K8721_SelectUser));
        binding.tvMoreShare.setVisibility(View.GONE);
        // Both extras may be absent. A null shareMode counts as a channel share in dealAddShare,
        // and a null configParam sends whole shares to the config screen.
        shareMode = getIntent().getStringExtra("shareMode");
        configParam = getIntent().getParcelableExtra("shareConfigParam");
    }

    @Override
    public void setListener() {
        binding.cevAccount.setEndClickListener(view -> searchUser());
        binding.shareIvShare.setOnClickListener(v -> dealAddShare());
    }

    private void searchUser() {
        String account = binding.cevAccount.getInputText();
        // The checks run in order (network, empty input, then the user's own account), and each
        // stops with its own message before any search request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(R.string.key_general_network_unavailable);
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showMessage(R.string.input_email_phone);
            return;
        }
        if (account.equals(AppVariate.getUser().getAccount())) {
            showMessage(R.string.key_share_device_failed_hint1);
            return;
        }
        showLoading();
        QvShareSDK.getInstance().friendsSearch(account, result -> {
            hideLoading();
            // Both result panels are hidden first, so only the panel for this search is left
            // visible.
            binding.clUserInfo.setVisibility(View.GONE);
            binding.clUserNotFind.setVisibility(View.GONE);
            if (result.retSuccess() && result.getResult() != null) {
                currentUser = new User(result.getResult());
                binding.clUserInfo.setVisibility(View.VISIBLE);
                binding.tvAccount.setText(currentUser.getAccount());
                binding.tvRemark.setText(currentUser.getMemoName());
            } else {
                // Clearing currentUser on a miss stops the share button from acting on the user
                // from an earlier search.
                currentUser = null;
                binding.clUserNotFind.setVisibility(View.VISIBLE);
                binding.tvNotFindHint.setText(getString(R.string.taltalia_key_search_fail_user_tips));
                binding.btInvite.setVisibility(View.GONE);
            }
        });
    }

    private void dealAddShare() {
        if (currentUser == null) {
            return;
        }
        // Any mode other than "whole", null included, is handled as a channel share.
        if (!"whole".equals(shareMode)) {
            Group group = AppVariate.getShareChannelGroup();
            List<QvDeviceAttachmentInfo.SubDevice> subDevices = new ArrayList<>();
            // With no group, or no checked child, an empty channel list is still sent.
            if (group != null) {
                for (Child child : group.getChildList()) {
                    if (child.isChecked()) {
                        subDevices.add(child.getSubChannel().toQvSubDevice());
                    }
                }
            }
            showLoading();
            QvShareSDK.getInstance().subDevicesAddShare(uid, currentUser.toQvUser(), subDevices, this::showShareResult);
        } else if (configParam != null) {
            // The config's powers, periods and weekdays are copied onto the user before toQvUser,
            // so the share request carries them.
            currentUser.setPowers(configParam.getPowers());
            currentUser.setPeriods(configParam.getPeriods());
            currentUser.setWeekdays(configParam.getWeekdays());
            showLoading();
            QvShareSDK.getInstance().deviceAddShare(uid, Collections.singletonList(currentUser.toQvUser()), this::showShareResult);
        } else {
            // The found user goes to the config screen in whole mode with editMode 0; that
            // screen's RESULT_OK arrives in onActivityResult.
            startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                intent.putExtra("editMode", 0);
                intent.putExtra("shareMode", "whole");
                intent.putExtra("user", currentUser);
            });
        }
    }

    private void showShareResult(int code) {
        hideLoading();
        // A failure keeps the screen open with the SDK message; success shows a confirmation,
        // returns RESULT_OK and closes.
        if (code != 0) {
            showMessage(QvSdkErrorUtil.getSdkResult(code));
            return;
        }
        showMessage(R.string.key_filemanage_sharesuccess);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_SHARE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
