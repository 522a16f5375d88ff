/*
 * Bridges the app to the account server for device sharing and friends. Each public method turns
 * its QvUser, QvDevice or id arguments into the request types that QvUserAuthCore expects (or
 * QvAuthManager, for sub devices), makes one call, and passes the answer to the caller's listener.
 * Callback answers reach a SimpleLoadListener as a bare int, with success and failure folded into
 * the same onResult; LoadListener answers are wrapped in a QvResult that holds either the value or
 * a code. The two RxJava queries deliver on the Android main thread and turn a thrown error into a
 * code through errorCode. No state is kept beyond the lazily built singleton.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class QvShareSDK {

    /**
     * Volatile so that the double-checked lock in getInstance cannot hand another thread a
     * reference to a half-constructed instance.
     */
    private static volatile QvShareSDK sInstance;

    /**
     * The outer check skips locking once the instance exists. The inner check under the lock stops
     * two threads that both saw null from building two instances.
     */
    public static QvShareSDK getInstance() {
        if (sInstance == null) {
            synchronized (QvShareSDK.class) {
                if (sInstance == null) {
                    sInstance = new QvShareSDK();
                }
            }
        }
        return sInstance;
    }

    /** Answers a request to share the device (audit 1 allows, 2 refuses); the listener gets 0 or an error code. */
    public void deviceAuditShare(String deviceId, String memo, int audit, boolean autoClosePush, SimpleLoadListener listener) {
        // onResult and onFail both end in the same listener.onResult, so the caller can tell
        // acceptance from failure only by the code's value.
        QvUserAuthCore.getInstance().FriendsDeviceAuditShare(deviceId, memo, audit, new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int resultCode) {
                listener.onResult(resultCode);
            }

            @Override
            public void onFail(int code) {
                listener.onResult(code);
            }
        });
    }

    /** The users each device is shared to, narrowed to one device and, if given, one account. */
    public void getAllDeviceShareTo(String deviceId, String account, LoadListener<Map<String, List<QvUser>>> listener) {
        // Filters the server's device-to-users map on the main thread. With deviceId "A" and
        // account null, only entry "A" is kept, with all its users. With deviceId null and account
        // "x", every device is kept, each narrowed to users whose account equals "x". A device
        // whose users all fail the filter still appears, with an empty list.
        QvUserAuthCore.getInstance().getAllDeviceShareTo().observeOn(AndroidSchedulers.mainThread()).subscribe(all -> {
            Map<String, List<QvUser>> shares = new HashMap<>();
            for (Map.Entry<String, List<QvUser>> entry : all.entrySet()) {
                if (deviceId != null && !deviceId.equals(entry.getKey())) {
                    continue;
                }
                List<QvUser> users = new ArrayList<>();
                // A null user list from the server becomes an empty list instead of being
                // iterated.
                if (entry.getValue() != null) {
                    for (QvUser user : entry.getValue()) {
                        if (account == null || account.equals(user.getAccount())) {
                            users.add(user);
                        }
                    }
                }
                // The filtered lists go into a new map; the map received from getAllDeviceShareTo
                // is read but not modified here.
                shares.put(entry.getKey(), users);
            }
            listener.onResult(new QvResult<>(shares));
        }, e -> listener.onResult(new QvResult<>(errorCode(e))));
    }

    public void getFriendsList(LoadListener<QvFriendsInfo> listener) {
        QvUserAuthCore.getInstance().getFriendsList(new QvUserAuthCore.GetFriendsCallBack() {
            @Override
            public void onResult(List<QvUser> userList, int friendsGroupCount) {
                QvFriendsInfo info = new QvFriendsInfo();
                // A null list is replaced by an empty one, so callers can iterate getUserList
                // without a null check. friendsGroupCount is not passed on.
                info.setUserList(userList == null ? new ArrayList<>() : userList);
                listener.onResult(new QvResult<>(info));
            }

            @Override
            public void onFail(int code) {
                // A failure arrives as a QvResult built from the code alone, with no
                // QvFriendsInfo.
                listener.onResult(new QvResult<>(code));
            }
        });
    }

    public void friendsSearch(String contacts, LoadListener<QvUser> listener) {
        QvUserAuthCore.getInstance().FriendsSearch(contacts, new QvUserAuthCore.FriendsSearchCallBack() {
            @Override
            public void onResult(QvUser user) {
                // An answer without a user is "account does not exist" (-10009) for the searches.
                listener.onResult(user == null ? new QvResult<>(-10009) : new QvResult<>(user));
            }

            @Override
            public void onFail(int code) {
                listener.onResult(new QvResult<>(code));
            }
        });
    }

    public void friendsMemoNameEdit(QvUser user, String memoName, SimpleLoadListener listener) {
        // user must not be null, because its id and account are read before any request is made.
        QvUserAuthCore.getInstance().FriendsMemoNameEdit(user.getId(), user.getAccount(), memoName, simple(listener));
    }

    public void friendsAddSharedDevices(QvUser user, List<QvDevice> addList, int beFriends, SimpleLoadListener listener) {
        List<FriendsAddSharedDevicesReqContent.Device> list = new ArrayList<>();
        // addList must not be null; an empty list is passed on as a Devices holder with no
        // entries. Each device's umid is sent as the duid, and its powers, weekdays and periods
        // are copied unchanged.
        for (QvDevice device : addList) {
            FriendsAddSharedDevicesReqContent.Device item = new FriendsAddSharedDevicesReqContent.Device();
            item.setDuid(device.getUmid());
            item.setPowers(device.getPowers());
            item.setWeekdays(device.getWeekdays());
            item.setPeriods(device.getPeriods());
            list.add(item);
        }
        FriendsAddSharedDevicesReqContent.Devices devices = new FriendsAddSharedDevicesReqContent.Devices();
        devices.setDevice(list);
        QvUserAuthCore.getInstance().FriendsAddSharedDevices(user.getId(), user.getAccount(), devices, beFriends, simple(listener));
    }

    /**
     * Sends the same cancel request as friendsCancelSharedDevices, but builds the duid list from
     * each device's umid instead of taking it ready made.
     */
    public void friendsCancelSharedDeviceList(QvUser user, List<QvDevice> delList, SimpleLoadListener listener) {
        List<String> duids = new ArrayList<>();
        for (QvDevice device : delList) {
            duids.add(device.getUmid());
        }
        FriendsCancelSharedDevicesNewContent.Devices devices = new FriendsCancelSharedDevicesNewContent.Devices();
        devices.setDuid(duids);
        QvUserAuthCore.getInstance().FriendsCancelSharedDevices(user.getId(), user.getAccount(), devices, simple(listener));
    }

    /** Shares the device to each user with the user's powers and times. */
    public void deviceAddShare(String deviceId, List<QvUser> users, SimpleLoadListener listener) {
        List<FriendsDeviceAddShareReqContent.Item> items = new ArrayList<>();
        for (QvUser user : users) {
            FriendsDeviceAddShareReqContent.Item item = new FriendsDeviceAddShareReqContent.Item();
            item.setAccountId(user.getId());
            item.setAccount(user.getAccount());
            item.setPowers(user.getPowers());
            item.setWeekdays(user.getWeekdays());
            item.setPeriods(user.getPeriods());
            items.add(item);
        }
        QvUserAuthCore.getInstance().FriendsDeviceAddShare(deviceId, items, simple(listener));
    }

    /** Shares the given sub devices (channels or attachments) of the device to the user, each with its powers and times. */
    public void subDevicesAddShare(String deviceId, QvUser user, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices, SimpleLoadListener listener) {
        // Goes through QvAuthManager's JSON path rather than QvUserAuthCore. Only result.getCode()
        // reaches the listener, and no separate failure callback is given here.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.subDevicesAddShare(deviceId, user, subDevices),
                UserAuthComResp.class, true, result -> listener.onResult(result.getCode()));
    }

    /**
     * Here user comes before deviceId, while deviceAddShare takes deviceId first. powers, and in
     * the next method weekdays and periods, are passed as strings with no checks at this level.
     */
    public void friendsSharePermissionModify(QvUser user, String deviceId, String powers, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsSharePermissionModify(user.getId(), user.getAccount(), deviceId, powers, simple(listener));
    }

    public void friendsShareTimeModify(QvUser user, String deviceId, String weekdays, String periods, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsShareTimeModify(user.getId(), user.getAccount(), deviceId, weekdays, periods, simple(listener));
    }

    /**
     * The duids are handed on as given, with no mapping from devices; an empty list is forwarded
     * as well.
     */
    public void friendsCancelSharedDevices(QvUser user, List<String> duids, SimpleLoadListener listener) {
        FriendsCancelSharedDevicesNewContent.Devices devices = new FriendsCancelSharedDevicesNewContent.Devices();
        devices.setDuid(duids);
        QvUserAuthCore.getInstance().FriendsCancelSharedDevices(user.getId(), user.getAccount(), devices, simple(listener));
    }

    /**
     * page and pageSize go through unchanged. The whole response is wrapped, errors become a code
     * via errorCode, and both outcomes are delivered on the main thread.
     */
    public void getAllDeviceShareToV2(int page, int pageSize, LoadListener<AllDeviceShareToV2Resp> listener) {
        QvUserAuthCore.getInstance().getAllDeviceShareToV2(page, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> listener.onResult(new QvResult<>(resp)), e -> listener.onResult(new QvResult<>(errorCode(e))));
    }

    /**
     * Shared by the methods whose answer is one code. Whether the core reports success or failure,
     * the listener receives just the int.
     */
    private static QvUserAuthCore.ResponseCallBack simple(SimpleLoadListener listener) {
        return new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int resultCode) {
                listener.onResult(resultCode);
            }

            @Override
            public void onFail(int code) {
                listener.onResult(code);
            }
        };
    }

    /**
     * Reads an error code from the exception message. A message of "-3" gives -3; a null or
     * non-numeric message makes parseInt throw, which gives -1.
     */
    private static int errorCode(Throwable e) {
        try {
            return Integer.parseInt(e.getMessage());
        } catch (Exception ignored) {
            return -1;
        }
    }
}
