/*
 * Supplies the device-management screen's data by forwarding requests to the open, share and
 * device SDKs and returning their results through listeners or Observables. Most methods are
 * single pass-through calls. getShareFormList does the real work: it refreshes the device list,
 * then matches shared devices to the friend list and groups them by the account that owns them.
 * Observable results are switched to the Android main thread before delivery. getShareFormList
 * reads DeviceManager's lists on that thread once the refresh has emitted or failed.
 */
package com.taltalia.eye.device.manage.ui.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.entity.Group;
import com.taltalia.eye.device.manage.entity.GroupMember;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.DeviceMultipleAccountContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.MultiAccessAccountResp;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceMultipleAcconuntModel extends BaseModel implements DeviceMultipleAccountContract.Model {

    @Override
    public void getMultiAccessAccountList(int pageToken, LoadListener<MultiAccessAccountResp> listener) {
        // The fixed value 250 is sent with every request next to the caller's page token, and only
        // the token changes between pages.
        int pageIndex = 250;
        QvOpenSDK.getInstance().getMultiAccessAccountList(pageToken, pageIndex, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void getShareFormList(LoadListener<List<Group>> listener) {
        // The emitted list is not read. The call refreshes DeviceManager, whose lists are then
        // read on the main thread. If the refresh fails, the lists already held are used.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                .map(item -> Boolean.TRUE).onErrorReturnItem(Boolean.FALSE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appResult -> {
                    // Collects devices marked as shared plus those whose share is still waiting to
                    // be accepted; this order sets the order in which groups and members appear.
                    List<Device> shareToDevices = new ArrayList<>();
                    for (Device device : DeviceManager.getDeviceList()) {
                        if (device.isShareDevice()) {
                            shareToDevices.add(device);
                        }
                    }
                    shareToDevices.addAll(DeviceManager.getWaitAcceptShareDevList());
                    // With nothing to group, the friend list is never requested and the listener
                    // gets an empty list at once.
                    if (shareToDevices.size() == 0) {
                        listener.onResult(new QvResult<>(Collections.emptyList()));
                        return;
                    }
                    QvShareSDK.getInstance().getFriendsList(result -> {
                        if (!result.retSuccess()) {
                            // On a failed friend-list call only the error code is passed on; no
                            // partial grouping is returned.
                            listener.onResult(new QvResult<>(result.getCode()));
                            return;
                        }

                        // groupMap finds an account's group by account id, while groupList keeps
                        // groups in the order their first device appeared. Example: devices A
                        // (account 7), B (account 9) and C (account 7), with friends 7 and 9, give
                        // [7: A, C] then [9: B]. A device whose account id matches no friend is
                        // left out.
                        List<Group> groupList = new ArrayList<>();
                        Map<String, Group> groupMap = new HashMap<>();
                        for (Device device : shareToDevices) {
                            for (QvUser qvUser : result.getResult().getUserList()) {
                                // Every friend is checked, so a friend id listed twice adds the
                                // same device twice to its group.
                                if (!device.getAccountId().equals(qvUser.getId())) continue;
                                Group group = groupMap.get(device.getAccountId());
                                if (group == null) {
                                    group = new Group();
                                    // The group's User is shared with the first member's
                                    // ShareInfo; members added later each get a new User built
                                    // from the same friend.
                                    User user = new User(qvUser);
                                    group.name = qvUser.getAccount();
                                    group.uuid = qvUser.getId();
                                    group.user = user;
                                    List<GroupMember> memberList = new ArrayList<>();
                                    GroupMember member = new GroupMember();
                                    member.id = device.getCid();
                                    member.name = device.getDeviceName();
                                    member.shareInfo = new ShareInfo(device, user);
                                    memberList.add(member);
                                    group.mMemberList = memberList;
                                    groupMap.put(device.getAccountId(), group);
                                    groupList.add(group);
                                } else {
                                    List<GroupMember> memberList = group.mMemberList;
                                    GroupMember member = new GroupMember();
                                    member.id = device.getCid();
                                    member.name = device.getDeviceName();
                                    member.shareInfo = new ShareInfo(device, new User(qvUser));
                                    memberList.add(member);
                                    group.mMemberList = memberList;
                                }
                            }
                        }
                        listener.onResult(new QvResult<>(groupList));
                    });
                });
    }

    @Override
    public void cancelMultiAccessAccount(String userToken, String multiAccountId, SimpleLoadListener listener) {
        // Integer.parseInt throws NumberFormatException when the id is not a decimal integer, so
        // the id must be numeric; it is sent as a one-element list with 0 as the third argument.
        QvOpenSDK.getInstance().kickoutMultiAccessAccount(userToken, Arrays.asList(Integer.parseInt(multiAccountId)), 0, listener);
    }

    @Override
    public void modifyRemark(User user, String remark, SimpleLoadListener listener) {
        // The app-side User is converted to the SDK's user type before the remark edit is sent.
        QvShareSDK.getInstance().friendsMemoNameEdit(user.toQvUser(), remark, listener);
    }

    @Override
    public void getOrganizationList(LoadListener<OrganizationListResp> listener) {
        QvOpenSDK.getInstance().getOrganizationList(listener);
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean haveSortId) {
        // Emissions are moved to the main thread so subscribers can touch views directly.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(haveSortId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard device) {
        // As with queryDeviceList, the outcome is observed on the main thread.
        return SdkDeviceCoreHelper.getInstance().deleteDevice(device)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getShareToList(int pageNumber, int pageSize, LoadListener<AllDeviceShareToV2Resp> loadListener) {
        QvShareSDK.getInstance().getAllDeviceShareToV2(pageNumber, pageSize, loadListener);
    }
}
