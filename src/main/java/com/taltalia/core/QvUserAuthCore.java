package com.taltalia.core;

import com.google.gson.Gson;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessCloudIdAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessIpAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.GetDeviceAreaListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.response.AllDeviceShareToResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareCreateResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareGetLinkResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareListResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import java.util.List;
import okhttp3.OkHttpClient;
import org.simpleframework.xml.core.Persister;

/**
 * The request methods shown here store their callback in one of the fields below before the
 * connection check. They set that field back to null once a result or a failure has been
 * delivered. This class is also passed to DownChannelManager as its login-check listener.
 */
public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
    private static QvUserAuthCore instance;
    private final Persister persister = new Persister();
    public boolean islogined;
    private UpdateDeviceAreaCallBack updateDeviceAreaCallBack;
    private DelDeviceAreaCallBack delDeviceAreaCallBack;
    private AddDeviceAreaCallBack addDeviceAreaCallBack;
    private LoginCallBack mLoginCallBack;
    private ReLoginCallBack mReLoginCallBack;
    private UserAuthCallBack mUserAuthCallBack;
    private QvUser qvUser;
    private QvUser needLoginUser;
    private QvUser resetUser;
    private DeviceModifyMemoCallBack mDeviceModifyMemoCallBack;
    private ResponseCallBack mDeviceModifyNameResponseCallBack;
    private ResponseCallBack mDeviceModifyChannelResponseCallBack;
    private GetDevListCallBack mGetDevListCallBack;
    private final Gson gson = new Gson();
    private int timeOut = 30;
    private int timeOutRead = 15;
    private PasswordModifyCallBack mPasswordModifyCallBack;
    private ResponseCallBack mModifyAccountInfoCallBack;
    private GetFriendsCallBack mGetFriendsListCallBack;
    private GetFriendsListCallBack mGetNewFriendsListCallBack;
    private FriendsSearchCallBack mFriendsSearchCallBack;
    private ResponseCallBack mFriendsAddCallBack;
    private ResponseCallBack mFriendsAuthCallBack;
    private ResponseCallBack mFriendsDeleteCallBack;
    private ResponseCallBack mFriendsMemoEditCallBack;
    private ResponseCallBack mFriendsDeleteDeviceCallBack;
    private GetDevListCallBack mFriendsGetSharedDevice;
    private GetFriendsListCallBack mFriendsDeviceSharedCallBack;
    private ResponseCallBack mFriendsDefaultSharePermissionCallBack;
    private ResponseCallBack mFriendsDefaultShareTimeCallBack;
    private DeviceResponseCallBack mFriendsGetDefaultSharePermissionAndTimeCallBack;
    private ResponseCallBack mShareDeviceAcceptInvitationCallBack;
    private DeviceResponseCallBack mShareDeviceGetInvitationCodeCallBack;
    private ResponseCallBack mFriendsSharePermissionCallBack;
    private ResponseCallBack mFriendsShareTimeCallBack;
    private ResponseCallBack mFriendsAddSharedDevicesCallBack;
    private ResponseCallBack mFriendsCancelDeviceShareCallBack;
    private ResponseCallBack mFriendsAddShareCallBack;
    private ResponseCallBack mFriendsCancelSharedDevicesCallBack;
    private ResponseCallBack mFriendsAuditShareCallBack;
    private DevBindingStatusCallBack mDevBindingStatusCallBack;
    private DeviceBindCallBack mDeviceBindCallBack;
    private DevUnbindCallBack mDevUnbindCallBack;
    private PasswordModifyCallBack mPasswordResetCallBack;
    private PasswordModifyCallBack mPasswordResetByPhoneCallBack;
    private DevDynamicPwdGetCallBack mDevDynamicPwdGetCallBack;
    private DevDynamicPwdGetCallBack mReceiveDevDynamicPwdGetCallBack;
    private UserFreeRegisterCallBack mUserFreeRegisterCallBack;
    private GetSubDeviceListCallBack mGetSubDeviceListCallBack;
    private GetAllDeviceShareToCallBack mGetAllDeviceShareToCallBack;
    private GetAllDeviceShareTov2CallBack mGetAllDeviceShareToV2CallBack;
    private NoLoginShareCreateCallBack mNoLoginShareCreateCallBack;
    private NoLoginShareAcceptCallBack mNoLoginShareAcceptCallBack;
    private NoLoginShareUpdateCallBack mNoLoginShareUpdateCallBack;
    private NoLoginShareListBack mNoLoginShareListBack;
    private NoLoginShareGetLinkCallBack mNoLoginShareGetLinkCallBack;
    private NoLoginShareDeleteCallBack mNoLoginShareDeleteCallBack;
    private CallBack mCallBack;
    private AccountRegisterCallBack mAccountRegisterCallBack;
    private ThirdJoinRegisterCallBack mThirdJoinRegisterCallBack;
    private SetSubDeviceVisibilityCallBack mSetSubDeviceVisibilityCallback;
    private BindHsDeviceCallBack mBindHsDeviceCallBack;
    private UpdateHsDeviceCallBack mUpdateHsDeviceCallBack;
    private NoLoginShareUnbindBack mNoLoginShareUnbindBack;
    private ShareAccessIpAddCallBack mShareAccessIpAddCallBack;
    private ShareAccessCloudIdAddCallBack mShareAccessCloudIdAddCallBack;
    private ShareAccessSwitchCallBack mShareAccessSwitchCallBack;
    private ShareAccessSetSwitchCallBack mShareAccessSetSwitchCallBack;
    private GetDeviceAreaListCallBack mgetDeviceAreaListCallBack;
    private GetShareApplyListCallBack mGetShareApplyListCallBack;

    private OkHttpClient uploadOkHttpClient;

    private Observable<Long> checkAuthConnect() {
        return DownChannelManager.getInstance().checkConnect(true, this);
    }

    /**
     * 获取设备专区列表
     */
    private void getDeviceAreaList(String json) {
        // With no callback registered, the JSON is not parsed at all.
        if (mgetDeviceAreaListCallBack == null) {
            return;
        }
        GetDeviceAreaListResp resp = readJsonData(GetDeviceAreaListResp.class, json);
        mgetDeviceAreaListCallBack.onResult(resp);
    }

    /**
     * 检测服务器是否连接正常
     */
    private void checkConnect(CheckAuthCallBack callBack) {
        // Success is reported on every onNext, so an Observable that emits twice calls onSuccess
        // twice. onComplete does nothing here, and the callbacks run on the Android main thread.
        checkConnect().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                callBack.onSuccess();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtil.e("等待认证服务器重连超时（超时时间：10s）");
                callBack.onFail(throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void checkAuthConnect(CheckAuthCallBack callBack) {
        // Unlike checkConnect(CheckAuthCallBack), this reports success only on onComplete and
        // ignores emitted values. An Observable that emits and then errors ends in onFail alone.
        // Both outcomes run on the Android main thread, so any request started from onSuccess is
        // launched from there.
        checkAuthConnect().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }

            @Override
            public void onNext(@NonNull Long aLong) {
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtil.e("等待认证服务器重连超时（超时时间：10)");
                callBack.onFail(throwable);
            }

            @Override
            public void onComplete() {
                callBack.onSuccess();
            }
        });
    }

    public void FriendsAddSharedDevices(String accountId, String account, FriendsAddSharedDevicesReqContent.Devices devices, ResponseCallBack callBack) {
        // Shares devices with beFriends set to 0.
        FriendsAddSharedDevices(accountId, account, devices, 0, callBack);
    }

    public void FriendsAddSharedDevices(String accountId, String account, FriendsAddSharedDevicesReqContent.Devices devices, int beFriends, ResponseCallBack callBack) {
        // Set before the connection check, so the field is already filled while the check is still
        // waiting.
        mFriendsAddSharedDevicesCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsAddSharedDevices(accountId, account, devices, beFriends, (int resultCode) -> {
                    // The captured callBack is used, not the field, so a later call that replaces
                    // the field does not redirect this result.
                    callBack.onFail(resultCode);
                    // Cleared only after delivery, so the field keeps the callback for the whole
                    // time the request is pending.
                    mFriendsAddSharedDevicesCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                // The throwable's message must be a decimal result code. A null or non-numeric
                // message makes parseInt throw NumberFormatException inside onError, and the
                // callback is then never reached.
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                // Cleared after the failure is delivered, the same as on the success path.
                mFriendsAddSharedDevicesCallBack = null;
            }
        });
    }

    public void FriendsCancelDeviceShare(String uid, FriendsCancelDeviceShareReqContent.FriendsContent friends, ResponseCallBack callBack) {
        // A null isHsDevice is passed through unchanged to HttpUserAuthManager.
        FriendsCancelDeviceShare(uid, null, friends, callBack);
    }

    public void FriendsCancelDeviceShare(String uid, Integer isHsDevice, FriendsCancelDeviceShareReqContent.FriendsContent friends, ResponseCallBack callBack) {
        mFriendsCancelDeviceShareCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsCancelDeviceShare(uid, isHsDevice, friends, (int resultCode) -> {
                    callBack.onFail(resultCode);
                    mFriendsCancelDeviceShareCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                // The message must hold a numeric result code, as in FriendsAddSharedDevices.
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsCancelDeviceShareCallBack = null;
            }
        });
    }

    public void FriendsCancelSharedDevices(String accountId, String account, FriendsCancelSharedDevicesContent.Devices devices, ResponseCallBack callBack) {
        // The field is set before the check and cleared by whichever of onSuccess or onFail
        // delivers first.
        mFriendsCancelSharedDevicesCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsCancelSharedDevices(accountId, account, devices, (int resultCode) -> {
                    callBack.onFail(resultCode);
                    mFriendsCancelSharedDevicesCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                // The message must hold a numeric result code, as in FriendsAddSharedDevices.
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsCancelSharedDevicesCallBack = null;
            }
        });
    }

    public void FriendsDefaultSharePermissionModify(String uid, String powers, ResponseCallBack callBack) {
        // Delegates with a null isHsDevice.
        FriendsDefaultSharePermissionModify(uid, null, powers, callBack);
    }

    public void FriendsDefaultSharePermissionModify(String uid, Integer isHsDevice, String powers, ResponseCallBack callBack) {
        mFriendsDefaultSharePermissionCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsDefaultSharePermissionModify(uid, isHsDevice, powers, (int resultCode) -> {
                    callBack.onFail(resultCode);
                    mFriendsDefaultSharePermissionCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                // The message must hold a numeric result code, as in FriendsAddSharedDevices.
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsDefaultSharePermissionCallBack = null;
            }
        });
    }

    public void FriendsDefaultShareTimeModify(String uid, String weekdays, String periods, ResponseCallBack callBack) {
        // Delegates with a null value in the isHsDevice-style slot before weekdays.
        FriendsDefaultShareTimeModify(uid, null, weekdays, periods, callBack);
    }

    public void FriendsDeviceAddShare(String deviceId, List<FriendsDeviceAddShareReqContent.Item> accountList, ResponseCallBack callBack) {
        // Delegates with false and null for the two extra arguments, ahead of accountList.
        FriendsDeviceAddShare(deviceId, false, null, accountList, callBack);
    }

    public void FriendsDeviceAuditShare(String deviceId, String memo, int audit, ResponseCallBack callBack) {
        // Delegates with null as the second argument.
        FriendsDeviceAuditShare(deviceId, null, memo, audit, callBack);
    }

    public void FriendsDeviceShared(String deviceId, GetFriendsListCallBack callBack) {
        // Delegates with a null second argument.
        FriendsDeviceShared(deviceId, null, callBack);
    }

    public void FriendsGetDefaultSharePermissionAndTime(String uid, DeviceResponseCallBack callBack) {
        // Delegates with a null second argument.
        FriendsGetDefaultSharePermissionAndTime(uid, null, callBack);
    }

    public void FriendsSharePermissionModify(String accountId, String account, String deviceId, String powers, ResponseCallBack callBack) {
        // Delegates with null between accountId and account.
        FriendsSharePermissionModify(accountId, null, account, deviceId, powers, callBack);
    }

    public void FriendsShareTimeModify(String accountId, String account, String deviceId, String weekdays, String periods, ResponseCallBack callBack) {
        // Delegates with null between deviceId and weekdays.
        FriendsShareTimeModify(accountId, account, deviceId, null, weekdays, periods, callBack);
    }

    public Observable<Integer> deviceModifyMemo(String deviceUid, String memo) {
        // Delegates with null between deviceUid and memo, and returns the Observable from that
        // overload.
        return deviceModifyMemo(deviceUid, null, memo);

    }

    public void deviceModifyName(String uid, String name, ResponseCallBack callBack) {
        // Delegates with a null third argument.
        deviceModifyName(uid, name, null, callBack);
    }

    public void getDevList(GetDevListCallBack callBack) {
        // Delegates with 0 for both leading arguments.
        getDevList(0, 0, callBack);
    }

    public void shareDeviceAcceptInvitationCode(String deviceId, String ownId, String invitationCode, String wayFrom, ResponseCallBack callBack) {
        // Delegates with null between deviceId and ownId.
        shareDeviceAcceptInvitationCode(deviceId, null, ownId, invitationCode, wayFrom, callBack);
    }

    public void shareDeviceGetInvitationCode(String uid, DeviceResponseCallBack callBack) {
        // Delegates with a null second argument.
        shareDeviceGetInvitationCode(uid, null, callBack);
    }

    /**
     * A private bridge between the Rx connection check and each request. onFail receives the raw
     * Throwable, and the request methods turn its message into an int code.
     */
    private interface CheckAuthCallBack {
        void onSuccess();

        void onFail(Throwable throwable);
    }

    public interface ResponseCallBack extends BaseCallBack {
        void onResult(int resultCode);
    }

    public interface DeviceResponseCallBack extends BaseCallBack {
        void onResult(QvDevice device);
    }

    public interface GetFriendsListCallBack extends BaseCallBack {
        void onResult(List<QvUser> userList);
    }

    public interface GetFriendsCallBack extends BaseCallBack {
        void onResult(List<QvUser> userList, int friendsGroupCount);
    }

    public interface FriendsSearchCallBack extends BaseCallBack {
        void onResult(QvUser user);
    }

    public interface GetDevListCallBack extends BaseCallBack {
        void onGetDevList(List<QvDevice> devList);
    }

    public interface PasswordModifyCallBack extends BaseCallBack {
        void onResult(int resultCode);
    }

    public interface AccountRegisterCallBack extends BaseCallBack {
        void onResult(int resultCode);
    }

    public interface ReLoginCallBack extends BaseCallBack {
        void onSuccess(QvRespHeader resp, QvUser user);
    }

    public interface LoginCallBack extends BaseCallBack {
        void onSuccess(QvRespHeader result, QvUser user);
    }

    public interface UserAuthCallBack extends BaseCallBack {
        void onResult(int resultCode);
    }

    interface DeviceModifyMemoCallBack extends QvUserAuthCommonInterface {
    }

    interface GetAllDeviceShareToCallBack {
        void onResult(AllDeviceShareToResp resp);
    }

    interface GetAllDeviceShareTov2CallBack {
        void onResult(AllDeviceShareToV2Resp resp);
    }

    interface ThirdJoinRegisterCallBack {
        void onResult(int resultCode, ThirdJoinRegisterResp resp);
    }

    interface NoLoginShareCreateCallBack {
        void onResult(int resultCode, NoLoginShareCreateResp resp);
    }

    interface NoLoginShareUpdateCallBack extends QvUserAuthCommonInterface {
    }

    interface NoLoginShareUnbindBack extends QvUserAuthCommonInterface {
    }

    interface NoLoginShareDeleteCallBack extends QvUserAuthCommonInterface {
    }

    interface NoLoginShareAcceptCallBack {
        void onResult(int resultCode, NoLoginShareAcceptResp resp);
    }

    interface NoLoginShareListBack {
        void onResult(int resultCode, NoLoginShareListResp resp);
    }

    interface NoLoginShareGetLinkCallBack {
        void onResult(int resultCode, NoLoginShareGetLinkResp resp);
    }

    public interface DevUnbindCallBack extends BaseCallBack {
        void onUnbindDevice(int resultCode);
    }

    public interface DeviceBindCallBack extends BaseCallBack {
        void onBindDevice(QvDevBindResp result);
    }

    public interface DevBindingStatusCallBack extends BaseCallBack {
        void onQueryDevBindingStatus(int status);
    }

    public interface CallBack extends BaseCallBack {
        void onSuccess(QvRespHeader header);
    }

    interface SetSubDeviceVisibilityCallBack extends QvUserAuthCommonInterface {
    }

    interface GetSubDeviceListCallBack {
        void onResult(GetSubDeviceListResp resp);
    }

    interface BindHsDeviceCallBack extends QvUserAuthCommonInterface {
    }

    interface UpdateHsDeviceCallBack extends QvUserAuthCommonInterface {
    }

    public interface UserFreeRegisterCallBack extends BaseCallBack {
        void onSuccess(QvUserFreeRegisterResp result);
    }

    public interface DevDynamicPwdGetCallBack extends BaseCallBack {
        void onResult(QvDevice resp);
    }

    interface ShareAccessIpAddCallBack {
        void onResult(int resultCode, ShareAccessIpAddDeviceContent resp);
    }

    interface ShareAccessCloudIdAddCallBack {
        void onResult(int resultCode, ShareAccessCloudIdAddDeviceContent resp);
    }

    interface ShareAccessSwitchCallBack {
        void onResult(ShareAccessSwitchContent resp);
    }

    interface ShareAccessSetSwitchCallBack {
        void onResult(int resultCode);
    }

    interface GetDeviceAreaListCallBack {
        void onResult(GetDeviceAreaListResp resp);
    }

    interface GetShareApplyListCallBack {
        void onResult(GetShareApplyDeviceListResp resp);
    }

    interface AddDeviceAreaCallBack extends QvUserAuthCommonInterface {
    }

    interface DelDeviceAreaCallBack extends QvUserAuthCommonInterface {
    }

    interface UpdateDeviceAreaCallBack extends QvUserAuthCommonInterface {
    }

}
