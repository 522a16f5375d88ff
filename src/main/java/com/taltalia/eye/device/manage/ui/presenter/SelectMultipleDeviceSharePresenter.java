/*
 * Presenter for sharing several devices with one user, sitting between a view and a model. It
 * checks share schedules, looks up accounts and organizations, builds per-channel selection groups
 * for an existing share, and submits or cancels shares. Most actions follow one pattern: show
 * loading on the view, call the model with a callback, then hide loading and send the result to a
 * view method. Device and channel data come from DeviceManager, and default share settings come
 * from the model or SpUtil.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.SelectMultipleDeviceShareContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.listener.OnChannelSelectListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;

import java.util.ArrayList;
import java.util.List;

public class SelectMultipleDeviceSharePresenter extends BasePresenter<SelectMultipleDeviceShareContract.Model, SelectMultipleDeviceShareContract.View> implements
        SelectMultipleDeviceShareContract.Presenter {

    public SelectMultipleDeviceSharePresenter(SelectMultipleDeviceShareContract.Model model, SelectMultipleDeviceShareContract.View view) {
        super(model, view);
    }

    @Override
    public boolean checkShareConfigParamValid(ShareConfigParam shareConfigParam) {
        // Returns false and shows a tip when weekdays are empty, or when any comma-separated
        // period entry has the same text at characters 0–4 as at 9–13. For example, if both slices
        // read "10:00", the slot has zero length and is rejected. Null periods pass.
        if (TextUtils.isEmpty(shareConfigParam.getWeekdays())) {
            getV().showMessage(R.string.device_weekday_input_tip);
            return false;
        } else {
            if (shareConfigParam.getPeriods() != null) {
                String[] weeks = shareConfigParam.getPeriods().split(",");
                // An entry shorter than 14 characters throws from substring. The catch logs it and
                // leaves the loop, so later entries go unchecked and the method returns true.
                try {
                    for (String week : weeks) {
                        String startStr = week.substring(0, 5);
                        String endStr = week.substring(9, 14);
                        if (startStr.equals(endStr)) {
                            getV().showMessage(R.string.key_video_schedule_time_tip);
                            return false;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
        }
        return true;
    }

    @Override
    public void friendsCancelSharedDeviceList(User user, List<QvDevice> qvDeviceList) {
        // A result code of 0 reports success through cancelFriendSuccess. Any other code is passed
        // raw to showResult, which picks the text.
        getV().showLoading();
        getM().friendsCancelSharedDeviceList(user, qvDeviceList, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                getV().hideLoading();
                if (result == 0) {
                    getV().cancelFriendSuccess();
                } else {
                    getV().showResult(result);
                }
            }
        });
    }

    @Override
    public void friendsCancelSharingDeviceList(User user, List<QvDevice> qvDeviceList) {
        // Differs from friendsCancelSharedDeviceList only in which model call it makes. The view
        // gets the same success and failure callbacks.
        getV().showLoading();
        getM().friendsCancelSharingDeviceList(user, qvDeviceList, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                getV().hideLoading();
                if (result == 0) {
                    getV().cancelFriendSuccess();
                } else {
                    getV().showResult(result);
                }
            }
        });
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        return getM().getLocalDefaultShareConfigParam();
    }

    @Override
    public void getOrganizationList() {
        // Sends the id of the node named exactly "root". A failed call, a null result or a null
        // list sends 0. If the list holds no "root" node, the view is not called at all.
        getM().getOrganizationList(result -> {
            if (result.retSuccess()) {
                if (result.getResult() != null && result.getResult().content.organizationList != null) {
                    List<OrganizationListResp.ContentBean.OrganizationList> organizationList = result.getResult().content.organizationList;
                    for (int i = 0; i < organizationList.size(); i++) {
                        OrganizationListResp.ContentBean.OrganizationList org = organizationList.get(i);
                        if ("root".equals(org.organizationNodeName)) {
                            int organizationId = org.organizationNodeId;
                            LogUtil.e("jdoe", "========240==organizationId===" + organizationId);
                            getV().showOrganizationId(organizationId);
                            break;
                        }
                    }
                } else {
                    getV().showOrganizationId(0);
                }
            } else {
                getV().showOrganizationId(0);
            }
        });
    }

    @Override
    public void getShareFrom(String account) {
        // On success the model's list goes to the view as-is; on failure -1 goes to showMessage.
        // hideLoading runs in both cases.
        getM().getShareFormList(account, result -> {
            getV().hideLoading();
            if (result.retSuccess()) {
                getV().showShareFromList(result.getResult());
            } else {
                getV().showMessage(-1);
            }
        });
    }

    @Override
    public void getShareToV2(int accountType, int customType, String account) {
        // Only a successful, non-null result reaches the view; otherwise no view method is called.
        getM().getShareToList(accountType, customType, account, result -> {
            if (result.retSuccess() && (result.getResult() != null)) {
                getV().showMultiByAccountFreeList(result.getResult());
            }
        });
    }

    @Override
    public void modifyRemark(final User user, final String remark) {
        getV().showLoading();
        getM().modifyRemark(user, remark, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                getV().hideLoading();
                if (result == 0) {
                    // The local User is changed only after the model reports success, so the
                    // object given to showModifyAliasSuccess already carries the new remark.
                    user.setMemoName(remark);
                    getV().showModifyAliasSuccess(user);
                } else {
                    getV().showResult(result);
                }
            }
        });
    }

    @Override
    public void queryShareChannelCroup(String cid, String shareAccount, LoadListener<Group> loadListener) {
        getV().showLoading();
        // Builds a Group for the device with one Child per sub-channel, checked when that channel
        // is in the existing share. Only the first ShareInfo is read, and channels are listed by
        // the cid inside that ShareInfo. loadListener is called only on success, and an empty
        // share list gives a group with no children.
        getM().getDeviceShareTo(cid, shareAccount, new LoadListener<List<ShareInfo>>() {
            @Override
            public void onResult(QvResult<List<ShareInfo>> shareListResult) {
                Device device = DeviceManager.getDevice(cid);
                Group channelGroup = new Group(device);

                getV().hideLoading();

                if (shareListResult.retSuccess()) {
                    if (shareListResult.getResult() != null && !shareListResult.getResult().isEmpty()) {
                        ShareInfo shareInfo = shareListResult.getResult().get(0);
                        List<SubChannel> channels = DeviceManager.getSubChannelList(shareInfo.getDevice().getCid());
                        for (SubChannel channel : channels) {
                            boolean isChecked = false;
                            switch (shareInfo.getUser().getShareMode()) {
                                // "whole" mode checks every channel and copies the device-level
                                // password, permission, periods and weekdays onto it.
                                case "whole":
                                    isChecked = true;
                                    channel.setPassword(device.getDevPassword());
                                    channel.setPowers(device.getPermission());
                                    channel.setPeriods(device.getPeriods());
                                    channel.setWeekdays(device.getWeekdays());
                                    break;
                                default:
                                    for (SubDevice subDevice : shareInfo.getUser().getSubDeviceList()) {
                                        // && binds before ||, so "channel" mode matches
                                        // sub-devices by id and "subdev" mode by code. Any other
                                        // mode never matches.
                                        boolean ret = "channel".equals(shareInfo.getUser().getShareMode()) && channel.getId() == subDevice.getId()
                                                || "subdev".equals(shareInfo.getUser().getShareMode()) && channel.getCode().equals(subDevice.getCode());
                                        if (ret) {
                                            isChecked = true;
                                            channel.setPowers(subDevice.getPowers());
                                            channel.setPeriods(subDevice.getPeriods());
                                            channel.setWeekdays(subDevice.getWeekdays());
                                            break;
                                        }
                                    }
                                    break;
                            }

                            // In non-whole modes, unchecked channels get the stored default
                            // permission, periods and weekdays, so selecting one later starts from
                            // those defaults.
                            if (!isChecked && !"whole".equals(shareInfo.getUser().getShareMode())) {
                                SpUtil util = SpUtil.getInstance();
                                channel.setPowers(util.getDeviceDefaultSharePermission());
                                channel.setPeriods(util.getDeviceDefaultSharePeriods());
                                channel.setWeekdays(util.getDeviceDefaultShareWeekdays());
                            }

                            Child channelItem = new Child(channel);
                            // Every selection is accepted, and unselection does nothing.
                            channelItem.setChannelSelectListener(new OnChannelSelectListener() {
                                @Override
                                public boolean onChannelSelected(SubChannel subChannel) {
                                    return true;
                                }

                                @Override
                                public void onChannelUnselected(SubChannel subChannel) {

                                }
                            });
                            channelItem.setChecked(isChecked, true);
                            channelItem.addParent(channelGroup);
                            channelGroup.addChildItem(channelItem);
                        }
                    }
                    loadListener.onResult(new QvResult<>(channelGroup));
                }
            }
        });
    }

    @Override
    public void queryUser(String account) {
        getV().showLoading();
        getM().queryUser(account, result -> {
            // The callback can arrive after the view has detached, so the result is dropped then.
            if(!isViewAttached()){
                return;
            }
            getV().hideLoading();
            switch (result.getCode()) {
                case 0:
                    getV().showUserFind(result.getResult());
                    break;
                // -10009 is treated as an unknown account, and the queried account is echoed to
                // the view. Other codes are turned into SDK error text.
                case -10009:
                    getV().showUserNotFind(account);
                    break;
                default:
                    String ret = QvSdkErrorUtil.getSdkResult(result.getCode());
                    getV().showMessage(ret);
                    break;
            }
        });
    }

    @Override
    public void removeShare(Device device, int position) {
        // The server message is shown whatever the outcome, but the row at position is removed
        // only on success. Nothing happens if the view has detached.
        getM().deleteDevice(new DeviceCard(device)).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult s) {
                if (isViewAttached()) {
                    getV().showMessage(s.getRetMsg());
                    if (s.bRetSuccess()) {
                        getV().removeDeviceList(position);
                    }
                }
            }
        });
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam shareConfigParam) {
        // The model stores the parameter synchronously before the view is told it is done.
        getM().setLocalDefaultShareConfigParam(shareConfigParam);
        getV().showSetLocalDefaultShareConfigParamCompleteView();
    }

    @Override
    public void submitMultipleDeviceShare(User user, List<String> cIds) {
        getV().showLoading();
        List<QvDevice> deviceList = new ArrayList<>();
        // Cids unknown to DeviceManager are skipped silently, so the submitted list can be shorter
        // than cIds, or empty.
        for (int i = 0; i < cIds.size(); i++) {
            Device device = DeviceManager.getDevice(cIds.get(i));
            if (device != null) {
                QvDevice qvDevice = new QvDevice();
                // A device with no config of its own gets the local default assigned onto the
                // cached Device object, so it keeps that config after this call.
                if(device.shareConfigParam == null){
                    device.shareConfigParam = getLocalDefaultShareConfigParam();
                }
                qvDevice.setUmid(device.getCid());
                qvDevice.setPeriods(device.shareConfigParam.getPeriods());
                qvDevice.setPowers(device.shareConfigParam.getPowers());
                qvDevice.setWeekdays(device.shareConfigParam.getWeekdays());
                qvDevice.setCloudType(device.getCloudType());
                deviceList.add(qvDevice);
            }
        }
        getM().submitMultipleDeviceShare(user, deviceList, result -> {
            getV().hideLoading();
            // 0 means the share was added; any other code becomes SDK error text.
            if (result == 0) {
                getV().showAddShareSuccess();
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
            }
        });
    }
}
