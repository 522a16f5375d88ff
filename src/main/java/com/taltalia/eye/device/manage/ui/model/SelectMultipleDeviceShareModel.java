/*
 * Serves a screen that shares several devices with one friend. It looks up users, submits and
 * cancels shares, edits a friend's memo name, deletes a device, and builds grouped share lists.
 * Most methods forward to the QvShareSDK or QvOpenSDK singletons and answer through the caller's
 * listener, wrapping SDK results in QvResult so that a failure carries only the error code.
 * Default share settings (permission, periods, weekdays) live in SpUtil and are read or written
 * together as one ShareConfigParam. The list builders join server data with DeviceManager's cached
 * devices, so their output depends on that cache; getShareFormList refreshes it first.
 */
package com.taltalia.eye.device.manage.ui.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.entity.Group;
import com.taltalia.eye.device.manage.entity.GroupMember;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.SelectMultipleDeviceShareContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields; every call reads singletons, so an instance carries no state between calls.
 */
public class SelectMultipleDeviceShareModel extends BaseModel implements SelectMultipleDeviceShareContract.Model {

    @Override
    public void queryUser(String inputStr, LoadListener<User> loadListener) {
        // On success the SDK result is cast to QvUser and wrapped in a User; on failure only the
        // error code is passed on, so the listener receives no user.
        QvShareSDK.getInstance().friendsSearch(inputStr, result -> {
            if (result.retSuccess()) {
                loadListener.onResult(new QvResult<>(new User((QvUser) result.getResult())));
            } else {
                loadListener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    @Override
    public void submitMultipleDeviceShare(final User user, List<QvDevice> deviceToList, SimpleLoadListener loadListener) {
        // The user is turned back into the SDK's QvUser form, and the device list and the literal
        // 1 are handed to the SDK unchanged.
        QvShareSDK.getInstance().friendsAddSharedDevices(user.toQvUser(), deviceToList, 1, loadListener);
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        // Each of the three stored defaults is read on its own and combined; the setter below
        // writes the same three values, so a saved parameter comes back as it was written.
        return new ShareConfigParam(SpUtil.getInstance().getDeviceDefaultMultipleSharePermission(),
                SpUtil.getInstance().getDeviceDefaultSharePeriods(), SpUtil.getInstance().getDeviceDefaultShareWeekdays());
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam configParam) {
        // A null parameter leaves every stored default as it was.
        if (null == configParam) return;
        SpUtil spUtil = SpUtil.getInstance();
        spUtil.setDeviceDefaultMultipleSharePermission(configParam.getPowers());
        spUtil.setDeviceDefaultSharePeriods(configParam.getPeriods());
        spUtil.setDeviceDefaultShareWeekdays(configParam.getWeekdays());
    }

    @Override
    public void getDeviceShareTo(String accountId, String deviceId, LoadListener<List<ShareInfo>> loadListener) {
        // The SDK answers with a map from device cid to the users that device is shared with; the
        // callback flattens it into one ShareInfo per device and user pair.
        QvShareSDK.getInstance().getAllDeviceShareTo(accountId, deviceId, new LoadListener<Map<String, List<QvUser>>>() {
            @Override
            public void onResult(QvResult<Map<String, List<QvUser>>> result) {
                QvResult<List<ShareInfo>> shareResult;
                if (!result.retSuccess()) {
                    shareResult = new QvResult<>(result.getCode());
                } else {
                    List<ShareInfo> shareInfoList = new ArrayList<>();
                    // For example, {A: [u1, u2], B: [u3]} yields three ShareInfo entries, ordered
                    // by the map's key iteration.
                    for (String cid : result.getResult().keySet()) {
                        List<QvUser> shareUserList = result.getResult().get(cid);
                        // A cid mapped to a null list contributes nothing and does not stop the
                        // loop.
                        if (null == shareUserList) continue;
                        for (QvUser qvUser : shareUserList) {
                            Device device = DeviceManager.getDevice(cid);
                            // When the cache has no device for this cid, the break drops all of
                            // that cid's users and the outer loop moves on to the next cid.
                            if (null == device) {
                                LogUtil.e("device is null: " + cid);
                                break;
                            }
                            shareInfoList.add(new ShareInfo(device, new User(qvUser, device)));
                        }
                    }
                    // A successful call with an empty map gives an empty list, not an error.
                    shareResult = new QvResult<>(shareInfoList);
                }
                loadListener.onResult(shareResult);
            }
        });
    }

    /**
     * The Disposable returned by subscribe is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getShareFormList(String accountId, LoadListener<List<Group>> loadListener) {
        // The device list is refreshed first so DeviceManager's lists are current before
        // filtering. If the refresh fails, the lists already held are used. The rest of this
        // chain runs on the main thread.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false,false).map(item -> Boolean.TRUE).onErrorReturnItem(Boolean.FALSE).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext -> {
            // The candidates are the cached devices flagged as shared, plus those still waiting to
            // be accepted.
            final List<Device> allDeviceList = new ArrayList<>();
            for (Device device : DeviceManager.getDeviceList()) {
                if (device.isShareDevice()) {
                    allDeviceList.add(device);
                }
            }
            allDeviceList.addAll(DeviceManager.getWaitAcceptShareDevList());
            // With no candidates the friends list is never fetched, and the listener gets an empty
            // success result.
            if (allDeviceList.size() == 0) {
                loadListener.onResult(new QvResult<>(Collections.emptyList()));
                return;
            }
            // A failed friends lookup reports its error code alone, even though the device list is
            // already built.
            QvShareSDK.getInstance().getFriendsList(userResult -> {
                if (!userResult.retSuccess()) {
                    loadListener.onResult(new QvResult<>(userResult.getCode()));
                    return;
                }
                List<Group> groups = new ArrayList<>();
                HashMap<String, Group> group = new HashMap<>();
                for (Device device : allDeviceList) {
                    // Only the friend whose id equals accountId is considered, and a device joins
                    // only when its owner id is that same id. The map key is therefore always
                    // accountId, so at most one Group results. A repeated id in the friends list
                    // adds each device once per entry.
                    for (QvUser user : ((QvFriendsInfo) userResult.getResult()).getUserList()) {
                        if (!user.getId().equals(accountId)) continue;
                        if (device.getAccountId().equals(user.getId())) {
                            // The first matching device creates the group and its User. Later
                            // devices get members whose ShareInfo holds a new User of their own.
                            // Example: three devices owned by friend F give one group with three
                            // members, and only the first member shares the group's User object.
                            Group temp = group.get(device.getAccountId());
                            if (temp == null) {
                                Group g = new Group();
                                User u = new User(user);
                                g.name = user.getAccount();
                                g.uuid = user.getId();
                                g.user = u;
                                List<GroupMember> memberList = new ArrayList<>();
                                GroupMember member = new GroupMember();
                                member.id = device.getCid();
                                member.name = device.getDeviceName();
                                member.shareInfo = new ShareInfo(device, u);
                                memberList.add(member);
                                g.mMemberList = memberList;
                                group.put(device.getAccountId(), g);
                                groups.add(g);
                            } else {
                                List<GroupMember> memberList = temp.mMemberList;
                                GroupMember member = new GroupMember();
                                member.id = device.getCid();
                                member.name = device.getDeviceName();
                                member.shareInfo = new ShareInfo(device, new User(user));
                                memberList.add(member);
                                temp.mMemberList = memberList;
                            }
                        }
                    }
                }
                // If the friend or any owned device is missing, this is a success with an empty
                // list; otherwise groups keep the order in which they were first created.
                loadListener.onResult(new QvResult<>(groups));
            });
        });

    }

    @Override
    public void getShareToList(int pageNo, int pageSize, String friendId, LoadListener<List<Group>> loadListener) {
        // Paging applies to all shares, and the friendId filter runs only afterwards on the
        // client. A page can therefore hold nothing for this friend while later pages do, and the
        // caller must request further pageNo values to see them.
        QvShareSDK.getInstance().getAllDeviceShareToV2(pageNo, pageSize, new LoadListener<AllDeviceShareToV2Resp>() {
            @Override
            public void onResult(QvResult<AllDeviceShareToV2Resp> result) {
                QvResult<List<Group>> shareResult;
                // A body with content is used whether or not retSuccess reports success. Only when
                // the body or its content is absent does the success flag choose between an empty
                // list and the error code.
                if (result.getResult() != null && result.getResult().getContent() != null) {
                    List<AllDeviceShareToV2Resp.ContentBean.ShareDataList> shareDataList = result.getResult().getContent().shareDataList;
                    List<Group> list = new ArrayList<>();
                    HashMap<String, Group> map = new HashMap<>();
                    for (AllDeviceShareToV2Resp.ContentBean.ShareDataList list1 : shareDataList) {
                        // friendId must not be null, since equals is called on it.
                        if (!friendId.equals(list1.friendUuid)) continue;
                        Group temp = map.get(list1.friendUuid);
                        // The map key is always friendId, so at most one Group is built; each
                        // matching share entry adds one member to it.
                        if (temp == null) {
                            Group g = new Group();
                            g.name = list1.friendAccount;
                            g.uuid = list1.friendUuid;
                            // The User is filled field by field from the share entry, and duid
                            // ties it to the shared device.
                            User u = new User();
                            u.setAccount(list1.friendAccount);
                            u.setId(list1.friendUuid);
                            u.setMemoName(list1.friendMemo);
                            u.setPowers(list1.powers);
                            u.setWeekdays(list1.weekdays);
                            u.setPeriods(list1.periods);
                            u.setShareStatus(list1.state);
                            u.setShareMode(list1.type);
                            u.duid = list1.duid;
                            if (list1.subdevList != null) {
                                List<QvDeviceAttachmentInfo.SubDevice> subDevList = new ArrayList<>();
                                for (AllDeviceShareToV2Resp.ContentBean.ShareDataList.SubdevList subDevList1 : list1.subdevList) {
                                    // Each sub-device is an anonymous subclass whose
                                    // getSubDeviceType returns 0.
                                    QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice() {
                                        @Override
                                        protected int getSubDeviceType() {
                                            return 0;
                                        }
                                    };
                                    // The sub-code is copied only when the share type is "subdev";
                                    // channel, name and permission fields are copied in every
                                    // case.
                                    if ("subdev".equals(list1.type)) {
                                        subDevice.setCode(subDevList1.subcode);
                                    }
                                    subDevice.setId(subDevList1.channel);
                                    subDevice.setName(subDevList1.name);
                                    subDevice.setPowers(subDevList1.powers);
                                    subDevice.setWeekdays(subDevList1.weekdays);
                                    subDevice.setPeriods(subDevList1.periods);
                                    subDevList.add(subDevice);
                                }
                                // The owning device is looked up in DeviceManager's cache by duid.
                                u.addShareSubDevList(subDevList, DeviceManager.getDevice(list1.duid));
                            }
                            g.user = u;
                            List<GroupMember> memberList = new ArrayList<>();
                            GroupMember member = new GroupMember();
                            member.id = list1.duid;
                            // The member is named after the share entry's memo, unlike
                            // getShareFormList, which uses the device name.
                            member.name = list1.memo;
                            member.shareInfo = new ShareInfo(DeviceManager.getDevice(list1.duid), u);
                            memberList.add(member);
                            g.mMemberList = memberList;
                            map.put(list1.friendUuid, g);
                            list.add(g);
                        } else {
                            // Later entries for the same friend rebuild a User from their own
                            // fields, so each member's ShareInfo carries that entry's permissions
                            // while g.user keeps the first entry's. Example: entries for D1 then
                            // D2 give one group with two members, and g.user reflects D1's powers.
                            List<GroupMember> memberList = temp.mMemberList;
                            GroupMember member = new GroupMember();
                            member.id = list1.duid;
                            member.name = list1.memo;
                            User u = new User();
                            u.setAccount(list1.friendAccount);
                            u.setId(list1.friendUuid);
                            u.setMemoName(list1.friendMemo);
                            u.setPowers(list1.powers);
                            u.setWeekdays(list1.weekdays);
                            u.setPeriods(list1.periods);
                            u.setShareStatus(list1.state);
                            u.setShareMode(list1.type);
                            u.duid = list1.duid;
                            if (list1.subdevList != null) {
                                List<QvDeviceAttachmentInfo.SubDevice> subDevList = new ArrayList<>();
                                for (AllDeviceShareToV2Resp.ContentBean.ShareDataList.SubdevList subDevList1 : list1.subdevList) {
                                    QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice() {
                                        @Override
                                        protected int getSubDeviceType() {
                                            return 0;
                                        }
                                    };
                                    if ("subdev".equals(list1.type)) {
                                        subDevice.setCode(subDevList1.subcode);
                                    }
                                    subDevice.setId(subDevList1.channel);
                                    subDevice.setName(subDevList1.name);
                                    subDevice.setPowers(subDevList1.powers);
                                    subDevice.setWeekdays(subDevList1.weekdays);
                                    subDevice.setPeriods(subDevList1.periods);
                                    subDevList.add(subDevice);
                                }
                                u.addShareSubDevList(subDevList, DeviceManager.getDevice(list1.duid));
                            }
                            // The same cache lookup by duid supplies the device for this member's
                            // ShareInfo.
                            member.shareInfo = new ShareInfo(DeviceManager.getDevice(list1.duid), u);
                            memberList.add(member);
                            temp.mMemberList = memberList;
                        }
                    }
                    shareResult = new QvResult<>(list);
                    loadListener.onResult(shareResult);
                } else if (result.retSuccess()) {
                    // A successful response without content is reported as an empty list rather
                    // than an error.
                    loadListener.onResult(new QvResult<>(new ArrayList<Group>()));
                } else {
                    loadListener.onResult(new QvResult<>(result.getCode()));
                }
            }
        });
    }

    @Override
    public void getOrganizationList(LoadListener<OrganizationListResp> loadListener) {
        // Forwards directly; the listener receives the SDK's response type unchanged.
        QvOpenSDK.getInstance().getOrganizationList(loadListener);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard deviceCard){
        // Only the emissions are moved to the main thread; the caller subscribes, so nothing runs
        // until then.
        return SdkDeviceCoreHelper.getInstance().deleteDevice(deviceCard).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void modifyRemark(User friend, String memo, SimpleLoadListener simpleLoadListener) {
        // The friend is converted to QvUser and sent with the new memo; the listener reports the
        // SDK's outcome.
        QvShareSDK.getInstance().friendsMemoNameEdit(friend.toQvUser(), memo, simpleLoadListener);
    }

    @Override
    public void friendsCancelSharedDeviceList(User friend, List<QvDevice> deviceList, SimpleLoadListener loadListener) {
        // Forwards the device list to QvOpenSDK's cancelMultipleFromShare and reports through the
        // given listener.
        QvOpenSDK.getInstance().cancelMultipleFromShare(deviceList,loadListener);
    }

    @Override
    public void friendsCancelSharingDeviceList(User friend, List<QvDevice> deviceList, SimpleLoadListener loadListener) {
        // Sends the friend as a QvUser together with the devices to QvShareSDK's cancel call.
        QvShareSDK.getInstance().friendsCancelSharedDeviceList(friend.toQvUser(),deviceList,loadListener);
    }
}
