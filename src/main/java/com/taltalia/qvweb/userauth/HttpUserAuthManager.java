/*
 * Turns each auth-service operation into one request body and posts it on the up channel without
 * waiting for the answer. XML bodies come from UserAuthRequestHelper, mostly through send, which
 * passes a command name and a content string to build; JSON bodies come from
 * UserAuthJsonRequestHelper. Every path ends in post, which reads the base url and the CA flag
 * from DownChannelManager, appends the path for the login mode and enqueues the call. Only a
 * failure to send reaches the listener.
 */
package com.taltalia.qvweb.userauth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAddAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceDelAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceUpdateAreaReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.taltalia.qvweb.userauth.UserAuthRequestHelper.build;
import static com.taltalia.qvweb.userauth.UserAuthRequestHelper.el;

/**
 * The up half of the auth service's duplex channel: each request is POSTed to the service url the
 * down channel uses ({@link DownChannelManager#getRequestUrl()}) at "...;jus_duplex=up". The
 * answer to a request arrives as a message on the down channel; the listener given here hears
 * only of a request that could not be sent (HTTP status, or -1), on the main thread.
 */
public class HttpUserAuthManager {
    /**
     * utf-8 in the media type makes RequestBody.create encode the string as UTF-8.
     */
    private static final MediaType XML = MediaType.parse("application/xml;charset=utf-8");
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * Created eagerly; every caller shares this one instance and its main-thread handler.
     */
    private static final HttpUserAuthManager INSTANCE = new HttpUserAuthManager();

    /**
     * Bound to the main looper, so onError runs on the main thread even though OkHttp calls back
     * on its own threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnErrorListener {
        /**
         * errorCode is the HTTP status of a non-200 reply, or -1 when there was no url or the call
         * failed in transport.
         */
        void onError(int errorCode);
    }

    private HttpUserAuthManager() {
    }

    public static HttpUserAuthManager getInstance() {
        return INSTANCE;
    }

    // ---- sending ----

    private String upUrl(String requestUrl) {
        // The login mode picks the path: 3 gives auth/user/deli, 1 gives auth/nologin, and any
        // other mode gives auth/user. E.g. in mode 1 the result is base +
        // "auth/nologin;jus_duplex=up". The base is joined as is, so it has to end with a slash.
        switch (SDKConfig.getLoginMode()) {
            case 3:
                return requestUrl + "auth/user/deli;jus_duplex=up";
            case 1:
                return requestUrl + "auth/nologin;jus_duplex=up";
            default:
                return requestUrl + "auth/user;jus_duplex=up";
        }
    }

    /**
     * All sending funnels through here. It never blocks, since enqueue runs the call on OkHttp's
     * threads.
     */
    private void post(RequestBody body, OnErrorListener listener) {
        DownChannelManager channel = DownChannelManager.getInstance();
        String requestUrl = channel.getRequestUrl();
        // A null or empty url is reported as -1 and nothing is sent.
        if (TextUtils.isEmpty(requestUrl)) {
            LogUtil.e("auth url is null!");
            fail(listener, -1);
            return;
        }
        Request request = new Request.Builder().url(upUrl(requestUrl)).post(body).build();
        // The client is the one OkHttpUtil returns for the down channel's CA flag, so the up
        // channel follows the down channel's CA choice.
        OkHttpUtil.getAuthInstanceWithCookie(SDKVariates.applicationContext, channel.getNeedCA())
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures, such as no connection or a timeout, are reported as
                        // -1.
                        LogUtil.e("up channel: " + e);
                        fail(listener, -1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The status is read before close; the body is closed unread because the
                        // answer comes on the down channel.
                        int code = response.code();
                        response.close();
                        // Only 200 counts as sent. Any other status, 204 included, goes to the
                        // listener as the error code, and a 200 calls nothing.
                        if (code != 200) {
                            LogUtil.e("up channel: code = " + code);
                            fail(listener, code);
                        }
                    }
                });
    }

    private void fail(OnErrorListener listener, int code) {
        // With a null listener a failure is only logged.
        if (listener != null) {
            mainHandler.post(() -> listener.onError(code));
        }
    }

    private void sendXml(String xml, OnErrorListener listener) {
        post(RequestBody.create(XML, xml), listener);
    }

    private void sendJson(QvRequestBody body, OnErrorListener listener) {
        // The QvRequestBody builds the RequestBody itself.
        post(body.toRequestBody(), listener);
    }

    /** Sends a whole request, XML or JSON text, on the up channel. */
    public void sendData(String data, boolean isJson, OnErrorListener listener) {
        // isJson chooses the JSON or the XML media type; the text is passed as the body without
        // changes.
        post(RequestBody.create(isJson ? JSON : XML, data), listener);
    }

    private void send(String command, String content, OnErrorListener listener) {
        // The command name and the content go to UserAuthRequestHelper.build, and the resulting
        // XML is posted.
        sendXml(build(command, content), listener);
    }

    private static String devId(String deviceId, Integer isHsDevice) {
        // Content shared by the commands that accept HS devices: the duid field followed by the
        // is-hs-device field.
        return el("duid", deviceId) + el("is-hs-device", isHsDevice);
    }

    // ---- account ----

    public void userLogin(QvUser user, OnErrorListener listener) {
        // The login, token login and registration bodies are built whole by UserAuthRequestHelper
        // from the QvUser.
        sendXml(UserAuthRequestHelper.userLogin(user), listener);
    }

    public void authorizeTokenLogin(QvUser user, OnErrorListener listener) {
        sendXml(UserAuthRequestHelper.authorizeTokenLogin(user), listener);
    }

    public void accountRegister(QvUser user, int activeWay, OnErrorListener listener) {
        // activeWay is handed to the helper together with the user.
        sendXml(UserAuthRequestHelper.accountRegister(user, activeWay), listener);
    }

    public void thirdJoinRegister(String openId, String openIdType, String deviceToken, OnErrorListener listener) {
        send("join-register", el("open-id", openId) + el("open-id-type", openIdType)
                + el("device-token", deviceToken), listener);
    }

    public void AccountinfoModify(String nickname, OnErrorListener listener) {
        send("edit-account-info", el("nick", nickname), listener);
    }

    public void passwordModify(String oldPwd, String newPwd, OnErrorListener listener) {
        send("edit-password", el("old-password", oldPwd) + el("new-password", newPwd), listener);
    }

    public void resetUserPwd(QvUser user, String authCode, OnErrorListener listener) {
        // Account and email come from the QvUser; the authCode argument is sent as auth-type.
        send("apply-password-reset", el("account", user.getAccount()) + el("email", user.getEmail())
                + el("auth-type", authCode), listener);
    }

    public void resetUserPwdByPhone(String phone, String authCode, String newPwd, OnErrorListener listener) {
        // A phone reset carries the code and the new password together in one request.
        send("reset-password", el("mobile", phone) + el("auth-code", authCode)
                + el("new-password", newPwd), listener);
    }

    public void userAuthByPhone(String phone, String language, OnErrorListener listener) {
        // Register-code and login-code requests send the same two fields, mobile and language,
        // under different commands.
        send("send-register-code", el("mobile", phone) + el("language", language), listener);
    }

    public void sendLoginMsgAuthCodeToPhone(String phone, String language, OnErrorListener listener) {
        send("send-login-code", el("mobile", phone) + el("language", language), listener);
    }

    // ---- devices ----

    public void getDevList(int pageIndex, int pageSize, OnErrorListener listener) {
        // The SDKConfig flags become 1 or 0. The helper takes pageSize before pageIndex, the
        // reverse of this method's parameter order.
        sendXml(UserAuthRequestHelper.getDevList(SDKConfig.DIRECT_SHARE_DEVICE ? 1 : 0,
                SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, pageSize, pageIndex), listener);
    }

    public void bindDevice(QvDevice device, OnErrorListener listener) {
        // bindDevice, bindHsDevice and updateHsDevice differ only in the command name given to the
        // same helper.
        sendXml(UserAuthRequestHelper.device("device-bind", device), listener);
    }

    public void bindHsDevice(QvDevice device, OnErrorListener listener) {
        sendXml(UserAuthRequestHelper.device("device-bind-hs", device), listener);
    }

    public void updateHsDevice(QvDevice device, OnErrorListener listener) {
        sendXml(UserAuthRequestHelper.device("device-info-update-hs", device), listener);
    }

    public void userFreeRegister(QvDevice device, String cloudId, OnErrorListener listener) {
        // The cloud-id field follows the helper's device fields.
        send("dev-bind-register", UserAuthRequestHelper.deviceFields(device) + el("cloud-id", cloudId), listener);
    }

    public void queryDevBindingStatus(QvDevice device, OnErrorListener listener) {
        // The device's umid is sent as duid, here and in the unbind and token requests.
        send("device-bind-check", el("duid", device.getUmid()), listener);
    }

    public void unbindDevice(QvDevice device, OnErrorListener listener) {
        send("device-unbind", el("duid", device.getUmid()), listener);
    }

    public void getDevDynamicPwd(QvDevice device, OnErrorListener listener) {
        send("get-device-token", el("duid", device.getUmid()), listener);
    }

    public void deviceModifyName(String deviceId, String name, Integer isHsDevice, OnErrorListener listener) {
        // deviceId is sent as given, unlike the QvDevice-based methods, which read the umid.
        send("edit-device-name", devId(deviceId, isHsDevice) + el("device-name", name), listener);
    }

    public void deviceModifyChannel(String deviceId, int channelNo, String channelName, OnErrorListener listener) {
        // Channel names carry no is-hs-device field, only duid.
        send("edit-channel-name", el("duid", deviceId) + el("channel-no", channelNo)
                + el("channel-name", channelName), listener);
    }

    public void deviceModifyMemo(String deviceId, Integer isHsDevice, String memo, OnErrorListener listener) {
        send("edit-device-memo", devId(deviceId, isHsDevice) + el("memo", memo), listener);
    }

    public void getSubDeviceList(List<String> deviceIds, OnErrorListener listener) {
        // Sub-device and area requests go out as JSON bodies built by UserAuthJsonRequestHelper.
        sendJson(UserAuthJsonRequestHelper.getSubDeviceList(deviceIds), listener);
    }

    public void setSubDeviceVisibility(String deviceId, List<QvDeviceAttachmentInfo.SubDevice> subDevices, OnErrorListener listener) {
        // The whole SubDevice list is handed to the helper together with the device id.
        sendJson(UserAuthJsonRequestHelper.setSubDeviceVisibility(deviceId, subDevices), listener);
    }

    public void getDeviceAreaList(List<String> deviceIds, OnErrorListener listener) {
        sendJson(UserAuthJsonRequestHelper.getDeviceAreaList(deviceIds), listener);
    }

    public void addDeviceArea(DeviceAddAreaReqContent content, OnErrorListener listener) {
        sendJson(UserAuthJsonRequestHelper.addDeviceArea(content), listener);
    }

    public void delDeviceArea(DeviceDelAreaReqContent content, OnErrorListener listener) {
        sendJson(UserAuthJsonRequestHelper.delDeviceArea(content), listener);
    }

    public void updateDeviceArea(DeviceUpdateAreaReqContent content, OnErrorListener listener) {
        sendJson(UserAuthJsonRequestHelper.updateDeviceArea(content), listener);
    }

    // ---- share access (scan to add) ----

    public void getShareAccessSwitchInfo(QvDevice device, OnErrorListener listener) {
        // The device's umid is used as its id.
        sendJson(UserAuthJsonRequestHelper.getShareAccessSwitch(device.getUmid()), listener);
    }

    public void setShareAccessSwitchInfo(String deviceIds, int state, OnErrorListener listener) {
        // deviceIds is a single string passed through to the helper.
        sendJson(UserAuthJsonRequestHelper.setShareAccessSwitch(deviceIds, state), listener);
    }

    public void cloudIdAddShareAccessDevice(String cloudId, String deviceName, String account, String password, OnErrorListener listener) {
        sendJson(UserAuthJsonRequestHelper.cloudIdAddShareAccessDevice(cloudId, deviceName, account, password), listener);
    }

    public void IpAddShareAccessDevice(String ip, int port, String deviceName, String account, String password, OnErrorListener listener) {
        sendJson(UserAuthJsonRequestHelper.iPAddShareAccessDevice(ip, port, deviceName, account, password), listener);
    }

    public void getShareApplyList(OnErrorListener listener) {
        sendJson(UserAuthJsonRequestHelper.getShareApplyList(), listener);
    }

    // ---- friends ----

    public void FriendsAdd(String accountId, String account, String memoName, String applyMsg, OnErrorListener listener) {
        send("friend-apply", el("account-id", accountId) + el("account", account)
                + el("memo-name", memoName) + el("apply-msg", applyMsg), listener);
    }

    public void FriendsAuth(String accountId, int approve, OnErrorListener listener) {
        send("friend-audit", el("account-id", accountId) + el("approve", approve), listener);
    }

    public void FriendsDel(String accountId, String account, OnErrorListener listener) {
        send("friend-del", el("account-id", accountId) + el("account", account), listener);
    }

    public void FriendsMemoEdit(String accountId, String account, String memoName, OnErrorListener listener) {
        send("edit-friend-memo", el("account-id", accountId) + el("account", account)
                + el("memo-name", memoName), listener);
    }

    public void FriendsSearch(String account, OnErrorListener listener) {
        // The search sends only the account field.
        send("friend-search", el("account", account), listener);
    }

    public void getFriendsList(OnErrorListener listener) {
        // List commands send an empty content string.
        send("get-friend-list", "", listener);
    }

    public void getNewFriendsList(OnErrorListener listener) {
        send("get-friend-apply-list", "", listener);
    }

    public void FriendsDeleteDevice(List<String> deviceIds, OnErrorListener listener) {
        // The ids go through UserAuthRequestHelper.list under the devices and duid names.
        send("exit-device-share", UserAuthRequestHelper.list("devices", "duid", deviceIds), listener);
    }

    public void friendDeleteDevice(List<QvDevice> devices, OnErrorListener listener) {
        // Collects each device's umid in order and hands the list on. A null list throws
        // NullPointerException before anything is sent; an empty one still sends the request.
        List<String> ids = new ArrayList<>();
        for (QvDevice device : devices) {
            ids.add(device.getUmid());
        }
        FriendsDeleteDevice(ids, listener);
    }

    public void FriendsGetSharedDevices(String accountId, String account, OnErrorListener listener) {
        // The shared-devices lookup sends both account-id and account.
        send("get-devices-shared", el("account-id", accountId) + el("account", account), listener);
    }

    public void FriendsAddSharedDevices(String accountId, String account, FriendsAddSharedDevicesReqContent.Devices devices, int beFriends, OnErrorListener listener) {
        // The devices bean is rendered by UserAuthRequestHelper.bean between the account fields
        // and be-friends.
        send("add-device-share", el("account-id", accountId) + el("account", account)
                + UserAuthRequestHelper.bean(devices) + el("be-friends", beFriends), listener);
    }

    public void FriendsCancelSharedDevices(String accountId, String account, FriendsCancelSharedDevicesContent.Devices devices, OnErrorListener listener) {
        // Both overloads send cancel-device-share and differ only in the type of the devices bean.
        send("cancel-device-share", el("account-id", accountId) + el("account", account)
                + UserAuthRequestHelper.bean(devices), listener);
    }

    public void FriendsCancelSharedDevices(String accountId, String account, FriendsCancelSharedDevicesNewContent.Devices devices, OnErrorListener listener) {
        send("cancel-device-share", el("account-id", accountId) + el("account", account)
                + UserAuthRequestHelper.bean(devices), listener);
    }

    public void FriendsCancelDeviceShare(String deviceId, Integer isHsDevice, FriendsCancelDeviceShareReqContent.FriendsContent friends, OnErrorListener listener) {
        // The friends bean follows the duid and is-hs-device fields.
        send("cancel-friend-share", devId(deviceId, isHsDevice) + UserAuthRequestHelper.bean(friends), listener);
    }

    public void FriendsDeviceAddShare(String deviceId, boolean autoBeFriend, Integer isHsDevice, List<FriendsDeviceAddShareReqContent.Item> items, OnErrorListener listener) {
        // Wraps the item beans in items tags; null or empty items still give <items></items>, so
        // the request is sent with an empty list.
        StringBuilder list = new StringBuilder("<items>");
        if (items != null) {
            for (FriendsDeviceAddShareReqContent.Item item : items) {
                list.append(UserAuthRequestHelper.bean(item));
            }
        }
        list.append("</items>");
        // autoBeFriend is sent as 1 or 0.
        send("add-friend-share", devId(deviceId, isHsDevice) + el("auto-be-friend", autoBeFriend ? 1 : 0)
                + list, listener);
    }

    public void FriendsDeviceAuditShare(String deviceId, Integer isHsDevice, String memo, int audit, OnErrorListener listener) {
        send("share-device-audit", devId(deviceId, isHsDevice) + el("memo", memo) + el("audit", audit), listener);
    }

    public void FriendsDeviceShared(String deviceId, Integer isHsDevice, OnErrorListener listener) {
        // Query commands for one device send only duid and is-hs-device.
        send("get-friends-share-to", devId(deviceId, isHsDevice), listener);
    }

    public void FriendsGetDefaultSharePermissionAndTime(String deviceId, Integer isHsDevice, OnErrorListener listener) {
        send("get-device-share-config", devId(deviceId, isHsDevice), listener);
    }

    public void FriendsDefaultSharePermissionModify(String deviceId, Integer isHsDevice, String powers, OnErrorListener listener) {
        // powers is passed through as one string.
        send("edit-default-share-power", devId(deviceId, isHsDevice) + el("powers", powers), listener);
    }

    public void FriendsDefaultShareTimeModify(String deviceId, Integer isHsDevice, String weekdays, String periods, OnErrorListener listener) {
        // weekdays and periods are strings passed through as given.
        send("edit-default-share-time", devId(deviceId, isHsDevice) + el("weekdays", weekdays)
                + el("periods", periods), listener);
    }

    public void FriendsSharePermissionModify(String accountId, Integer isHsDevice, String account, String deviceId, String powers, OnErrorListener listener) {
        // The parameter order differs from FriendsShareTimeModify, with isHsDevice second here,
        // but the fields go out in the same order: account-id, account, duid, is-hs-device.
        send("edit-share-power", el("account-id", accountId) + el("account", account)
                + devId(deviceId, isHsDevice) + el("powers", powers), listener);
    }

    public void FriendsShareTimeModify(String accountId, String account, String deviceId, Integer isHsDevice, String weekdays, String periods, OnErrorListener listener) {
        send("edit-share-time", el("account-id", accountId) + el("account", account)
                + devId(deviceId, isHsDevice) + el("weekdays", weekdays) + el("periods", periods), listener);
    }

    public void getAllDeviceShareTo(OnErrorListener listener) {
        // Sends no filter fields; getAllDeviceShareToV2 adds them.
        send("get-all-devices-share-to", "", listener);
    }

    public void getAllDeviceShareToV2(int onlyDeleted, int maxRequestUserCount, OnErrorListener listener) {
        // The v2 command adds only-deleted and max-request-user-count, both ints passed as given.
        send("get-all-devices-share-to-v2", el("only-deleted", onlyDeleted)
                + el("max-request-user-count", maxRequestUserCount), listener);
    }

    // ---- share by invitation ----

    public void shareDeviceGetInvisitationCode(String deviceId, Integer isHsDevice, OnErrorListener listener) {
        // Invitation methods identify the device by duid and is-hs-device.
        send("generate-share-invitation", devId(deviceId, isHsDevice), listener);
    }

    public void shareDeviceAcceptInvisitationCode(String deviceId, Integer isHsDevice, String ownerId, String invitationCode, String wayFrom, OnErrorListener listener) {
        // Accepting an invitation adds owner-id, invitation-code and way-from after the device
        // fields.
        send("accept-share-invitation", devId(deviceId, isHsDevice) + el("owner-id", ownerId)
                + el("invitation-code", invitationCode) + el("way-from", wayFrom), listener);
    }

    // ---- no-login share ----

    public void noLoginShareInvitationCreate(String startTime, String endTime, String count, String password, OnErrorListener listener) {
        // Times, count and password are all strings and are sent as given.
        send("generate-nologin-share-invitation", el("start-time", startTime) + el("end-time", endTime)
                + el("count", count) + el("password", password), listener);
    }

    public void noLoginShareInvitationAccept(String shareId, String invitationCode, String token, String shareLink, int groupId, String deviceId, OnErrorListener listener) {
        // groupId is the only int field; deviceId goes out last, as duid.
        send("accept-nologin-share-invitation", el("share-id", shareId) + el("invitation-code", invitationCode)
                + el("token", token) + el("share-link", shareLink) + el("group-id", groupId)
                + el("duid", deviceId), listener);
    }

    public void noLoginShareInvitationUpdate(String invitationId, String invitationPassword, String territoryId, OnErrorListener listener) {
        // Updates send share-id, password and territory-id, in that order.
        send("update-share-group-config", el("share-id", invitationId) + el("password", invitationPassword)
                + el("territory-id", territoryId), listener);
    }

    public void noLoginShareInvitationDelete(String invitationIds, OnErrorListener listener) {
        // invitationIds is one string, sent in a single share-id field.
        send("delete-share-group", el("share-id", invitationIds), listener);
    }

    public void noLoginShareInvitationList(String territoryId, OnErrorListener listener) {
        // Sends territory-id as the only field.
        send("get-share-group-list", el("territory-id", territoryId), listener);
    }

    public void noLoginShareUnbind(String shareId, OnErrorListener listener) {
        // Unbind takes only the share id.
        send("unbind-share-device", el("share-id", shareId), listener);
    }

    public void noLoginShareGetLink(OnErrorListener listener) {
        // Sent with an empty content string.
        send("get-share-link", "", listener);
    }
}
