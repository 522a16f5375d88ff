/*
 * Lists the users a device is shared with and routes each add or edit to a different screen. The
 * choice depends on the device type and on AppConfig flags. The presenter loads the list into
 * mUserList, the same list the adapter draws from, and it is reloaded on swipe-to-refresh and
 * whenever a child screen returns RESULT_OK. Remark edits go through input dialogs to the
 * presenter's setAlias or modifyRemark. When the presenter reports an MFA challenge, a blocking
 * dialog offers Google verification or logout. initView finishes the screen when no device is
 * available.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareManageBinding;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.adapter.SharedUserListAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.model.DeviceShareManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareManagePresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享列表界面
 */
public class DeviceShareManageActivity extends BaseDeviceActivity<DmActivityDeviceShareManageBinding, DeviceShareManageContract.Presenter>
        implements DeviceShareManageContract.View
{
    /**
     * Both request codes are handled the same way: onActivityResult reloads the list on any
     * RESULT_OK, whatever the code.
     */
    private final static int REQUEST_CODE_ADD_SHARE = 0;
    private final static int REQUEST_CODE_MODIFY_SHARE = 1;

    private SharedUserListAdapter adapter;
    private DeviceCard mDeviceCard;
    /**
     * This one instance is handed to the adapter in setListener, so showShareList refills it in
     * place instead of replacing it.
     */
    private List<User> mUserList = new ArrayList<>();
    /**
     * Kept so a second MFA prompt is not stacked over one already showing.
     */
    MyDialog2 googleVerity;

    @Override
    public DeviceShareManagePresenter createPresenter() {
        return new DeviceShareManagePresenter(new DeviceShareManageModel(), this);
    }

    @Override
    protected DmActivityDeviceShareManageBinding getViewBinding() {
        return DmActivityDeviceShareManageBinding.inflate(getInflater());
    }

    /**
     * Example: old process off, device not HsCloud, not an IPC/IoT/fisheye-no-attach device,
     * sub-share on, single-channel and not multi-IoT. That case opens DeviceShareConfigActivity
     * with editMode 0 and shareMode "subdev".
     */
    private void dealStartAddShare() {
        LogUtil.e("=====dev=====" + device.isIpcOrIotOrFishEyeNoAttachDevice());
        LogUtil.e("=====dev==222===" + device.getDeviceAbility().isSupportAttachmentInfo());
        if (!AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS && !getDevice().isHsCloudDevice()) {
            //区分分享当前的门铃配件
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                startActivityForResult(FriendsDeviceShareSearchActivity.class,REQUEST_CODE_ADD_SHARE,intent->{
                    intent.putExtra("shareMode", "whole");
                });
            } else {
                //区分是否支持设备通道分享
                if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                    startActivityForResult(DeviceShareConfigActivity.class,REQUEST_CODE_ADD_SHARE,intent->{
                        intent.putExtra("editMode", 0);
                        intent.putExtra("shareMode", "whole");
                    });
                } else {
                    //单通道或鱼眼设备不选择通道
                    if ((device.isSingleChannelDevice() && !device.isMultiIotForCategory()) || device.isFishDevice()) {
                        startActivityForResult(DeviceShareConfigActivity.class,REQUEST_CODE_ADD_SHARE,intent->{
                            intent.putExtra("editMode", 0);
                            intent.putExtra("shareMode", "subdev");
                        });
                    } else {
                        startActivityForResult(SelectShareChannelActivity.class,REQUEST_CODE_ADD_SHARE,intent->{
                            intent.putExtra("shareMode","subdev");
                        });
                    }
                }
            }
        } else {
            // The old add process and HsCloud devices always use the whole-device friend search.
            startActivityForResult(FriendsDeviceShareSearchActivity.class,REQUEST_CODE_ADD_SHARE,intent->{
                intent.putExtra("shareMode","whole");
            });
        }
    }

    /**
     * Wraps the device in a DeviceCard. If the intent or device is null, it finishes the screen
     * and returns false so initView stops. mDeviceCard is then used by the title and by
     * onActivityResult.
     */
    private boolean initDeviceData() {
        if (getIntent() != null && device != null) {
            mDeviceCard = new DeviceCard(device);
        }
        if (mDeviceCard == null) {
            finish();
            return false;
        }
        return true;
    }

    private void showGoogleVerityDialog(){ //提醒谷歌验证的弹框
        // Returns early when a prompt is already showing, so repeated MFA callbacks show only one
        // dialog.
        if (googleVerity!=null&&googleVerity.isShowing()){
            return;
        }
        googleVerity=new MyDialog2(mContext);
        googleVerity.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip));
        googleVerity.setPositiveClickListener(R.string.key_ok, ()->{
                // Passes the stored account and password, 2 for a visitor login and 0 otherwise,
                // and 3.
                RouterCenter.INSTANCE.navigationGoogleVerityActivity(this,
                        "/account/googleVerity",
                        AppInfo.getInstance().getAccount(),
                        AppInfo.getInstance().getPassword(),
                        SpUtil.getInstance().isVisitorLogin() ? 2 : 0,
                        3);
                googleVerity.dismiss();
        });
        googleVerity.setNegativeClickListener(R.string.K9474_MFA_Exit,() -> {
                // The loading indicator stays until the logout callback hides it.
                showLoading();
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
                }
                UserHelper.getInstance().logout(result -> {
                    hideLoading();
                    // A nonzero logout result is shown to the user. Zero returns to the main
                    // screen and, with merged visitor mode, runs one more no-login initialisation
                    // whose result is ignored.
                    if (result != 0) {
                        showResult(result);
                    } else {
                        backToMain();
                        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {//多登一次登陆游客
                            UserHelper.getInstance().noLoginInit(false, code -> { });
                        }
                    }
                });
                googleVerity.dismiss();
        });
        // Back and outside touches are disabled, so the user must choose one of the two buttons.
        googleVerity.setCancelable(false);
        googleVerity.setCanceledOnTouchOutside(false);
        googleVerity.show();
    }

    //显示修改备注名
    private void showNameModify(User user)
    {
        // A null user is logged and the dialog is not shown.
        if (user == null) {
            LogUtil.e("user is null");
            return;
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setLimitEmoji(true);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(user.getMemoName());
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            // Input that is empty after trimming is rejected with a message, and the dialog stays
            // open.
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.key_input_empty);
            } else {
                dialog.dismiss();
                getP().setAlias(user, dialog.getEditText());
            }
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    /**
     * Used for HsCloud devices. It does not limit emoji, and it sends the trimmed remark together
     * with uid to modifyRemark. user must be non-null because getMemoName is called directly.
     */
    private void showRemarkModifyDialog(User user)
    {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(user.getMemoName());
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.key_input_empty);
            } else {
                dialog.dismiss();
                getP().modifyRemark(uid, user, dialog.getEditText().trim());
            }
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!initDeviceData()){
            return;
        }
        // The title is the share_device_x format string filled with the device name.
        setTitlebar(String.format(getString(R.string.share_device_x),mDeviceCard.getDevName()));
        // The default-share-config button appears only for non-HsCloud devices with sub-share on
        // that are not IPC/IoT/fisheye-no-attach devices.
        if (!device.isHsCloudDevice()) {
            if (AppConfig.IS_SUPPORT_SUB_SHARE && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                setRightBtn(R.drawable.dm_selector_share_config,v->{
                    // When ClickFilter.filter returns true for this view id, the click is dropped.
                    if (ClickFilter.filter(v.getId())) { return; }
                    jumpToSetDefaultShareConfig();
                });
            }
        }
    }

    @Override
    public void jumpToSetDefaultShareConfig() {
        // Started without a request code, so returning from it does not reload the list.
        startActivity(DeviceShareConfigActivity.class,it->{
            it.putExtra("ISDSC",true);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the uid of mDeviceCard, while the first load and the refresh use uid.
        if(resultCode == RESULT_OK) {
            //处理分享
            getP().getShareList(mDeviceCard.getuId());
        }
    }


    @Override
    public void processLogic() {
        getP().getShareList(uid);
    }

    @Override
    public void setListener() {
        binding.shareBtAdd.setOnClickListener(v->dealStartAddShare());
        adapter = new SharedUserListAdapter(this,mUserList);
        binding.shareRvSharedUserList.setLayoutManager(new LinearLayoutManager(this));
        binding.shareRvSharedUserList.setAdapter(adapter);
        // Pull-to-refresh reloads the list. The presenter stops the spinner through showRefresh.
        binding.shareSrlMain.setOnRefreshListener(()->getP().getShareList(uid));
        adapter.setListener(new SharedUserListAdapter.OnClickListener() {
            @Override
            public void onClick(User user) {//处理修改分享项
                // When ClickFilter.filter returns true, the tap is dropped.
                if (ClickFilter.filter()) return;
                // HsCloud users get a rename/cancel choice dialog instead of a config screen.
                if(device.isHsCloudDevice()){
                    showOperateSharedDeviceDialog(user);
                }else {
                    // With sub-share on and a non-VDP device, the screen is chosen by the user's
                    // share mode. A mode other than whole, channel or subdev does nothing.
                    if (AppConfig.IS_SUPPORT_SUB_SHARE &&  !device.isVdpDevice()) {
                        switch (user.getShareMode()) {
                            case "whole":
                                startActivityForResult(DeviceShareConfigActivity.class,REQUEST_CODE_MODIFY_SHARE,intent->{
                                    intent.putExtra("editMode",2);
                                    intent.putExtra("shareMode", "whole");
                                    intent.putExtra("user", user);
                                });
                                break;
                            case "channel":
                            case "subdev":
                                if (((device.isSingleChannelDevice() && !device.isMultiIotForCategory()) || device.isFishDevice())) {
                                    // The user's channel group is stored in the shared AppVariate
                                    // state before the config screen is launched.
                                    AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user));
                                    startActivityForResult(DeviceShareConfigActivity.class,REQUEST_CODE_MODIFY_SHARE,intent->{
                                        intent.putExtra("editMode",2);
                                        intent.putExtra("shareMode", user.getShareMode());
                                        intent.putExtra("user", user);
                                        intent.putExtra("selectType", 2);
                                        intent.putExtra("position", 0);
                                    });
                                } else {
                                    startActivityForResult(ModifyShareChannelActivity.class,REQUEST_CODE_MODIFY_SHARE,intent->{
                                        intent.putExtra("shareMode",user.getShareMode());
                                        intent.putExtra("user", user);
                                    });
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                            // Sub-share off or a VDP device: always edit as a whole-device share
                            // with editMode 2.
                            startActivityForResult(DeviceShareConfigActivity.class,REQUEST_CODE_MODIFY_SHARE,intent->{
                                intent.putExtra("editMode",2);
                                intent.putExtra("shareMode", "whole");
                                intent.putExtra("user", user);
                            });
                    }

                }
            }

            @Override
            public void onItemEdit(User user) {
                if (ClickFilter.filter()) return;
                // HsCloud devices use modifyRemark with the trimmed text, and others use setAlias.
                if(device.isHsCloudDevice()){
                    showRemarkModifyDialog(user);
                }else {
                    showNameModify(user);
                }
            }

            @Override
            public void onItemDelete(User user) {
            }

        });
    }


    @Override
    public void showMFADialog() { //展示G验证的弹框
        showGoogleVerityDialog();
    }


    @Override
    public void showModifyAliasSuccess()
    {
        // The result is set without finishing, so the caller receives RESULT_OK whenever this
        // screen later closes.
        showMessage(R.string.key_modify_success);
        //更新其他本地数据
        setResult(RESULT_OK);
    }

    public void showOperateSharedDeviceDialog(User user) {
        // Index order matters: the listener maps 0 to rename and 1 to cancel sharing.
        String[] items = new String[] {
                getString(R.string.share_modify_remark_name),
                getString(R.string.taltalia_key_share_cancel_share)
        };
        ItemsDialog dialog = new ItemsDialog(mContext, items);
        dialog.setListener(which -> {
            switch (which) {
                case 0:
                    showRemarkModifyDialog(user);
                    break;
                case 1:
                    // Cancels sharing right away, with no confirmation step.
                    getP().removeDeviceShare(uid, user);
                    break;
                default:
                    break;
            }
            // The dialog is dismissed after any choice, including an unmatched index.
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showRefresh(Boolean flag)
    {
        binding.shareSrlMain.setRefreshing(flag);
    }

    @Override
    public void showRemarkModifySuccess()
    {
        showMessage(R.string.key_modify_success);
    }

    @Override
    public void showShareInfo(User user)
    {
        // The user argument is not used here, and the adapter just redraws the current list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShareList(List<User> userList)
    {
        // Clearing and refilling the adapter's own list, then notifying, keeps the adapter in sync
        // without giving it a new list.
        mUserList.clear();
        mUserList.addAll(userList);
        adapter.notifyDataSetChanged();
    }

}
