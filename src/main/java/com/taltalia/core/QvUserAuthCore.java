/*
 * Front end for an account, friend and device-sharing service. Each public request stores the
 * caller's callback, or a wrapper around an Rx emitter, in a per-request field. It then waits on a
 * DownChannelManager connection check and sends the request through HttpUserAuthManager. Replies
 * do not come back from the send call: they arrive as down-channel messages, which initParams
 * routes to handleDownChannelResponse, and that picks a handler by searching the text for the
 * command name. Handlers parse XML with the shared Persister or JSON with Gson and deliver the
 * result through the stored field, so each request kind has at most one pending caller. Login
 * replies also update the session, account and user state, start alarm login, and can lead to a
 * second login in another group.
 */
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
import android.text.TextUtils;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleAuthObserver;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.response.AccountInfoModifyResp;
import com.taltalia.qvweb.userauth.bean.response.DevBindResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.concurrent.TimeUnit;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.ShareAccess;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;
import com.taltalia.qvweb.userauth.bean.response.DeviceModifyNameResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsAddResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsAddSharedDevicesResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsApplyListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsAuthResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsCancelSharedDevicesResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDefaultShareTimeResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDeleteResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDeviceAddShareResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsGetDefaultSharePermissionAndTimeResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsMemoEditResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsSearchResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsShareTimeResp;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.response.FriendsDeviceSharedListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsGetSharedDevicesResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsListResp;
import com.taltalia.qvweb.userauth.bean.response.ShareDeviceAcceptInvitationResp;
import com.taltalia.qvweb.userauth.bean.response.ShareDeviceGetInvitationCodeResp;
import com.taltalia.qvweb.userauth.bean.response.UserLoginResp;
import com.taltalia.qvweb.userauth.bean.response.UserPswResetResp;
import java.util.Locale;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAddAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceDelAreaReqContent;
import com.taltalia.qvweb.userauth.bean.response.UserFreeRegisterResp;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.response.DeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceUpdateAreaReqContent;
import com.taltalia.qvweb.userauth.bean.response.DevBindingStatusQueryResp;
import org.json.JSONObject;
import android.content.Context;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

/**
 * Only getInstance creates the object, so each callback field below is a single slot shared by all
 * callers in the process. Starting a second request of the same kind before the first reply
 * arrives replaces the first caller's callback. The object registers itself with
 * DownChannelManager in initParams and passes itself as the listener to every connection check.
 */
public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
    /**
     * Created on first use by getInstance and never reset.
     */
    private static QvUserAuthCore instance;
	/**
	 * Shared XML reader for all XML down-channel replies; JSON replies go through gson instead.
	 */
	private final Persister persister = new Persister();
    /**
     * Set to false at the start of userLogin, userReLogin and authorizeTokenLogin, and to true
     * only when getLoginResult sees result 0. emitDeviceList reads it through isLogin to decide
     * whether an expired-session reply triggers a re-login.
     */
    public boolean islogined = false;
    /**
     * The three area callbacks are installed by the subscribe step of the matching Rx request and
     * cleared by its doOnError step. dealWithCommonJsonResp reads them when an add, delete or
     * update area reply arrives.
     */
    private UpdateDeviceAreaCallBack updateDeviceAreaCallBack;
    private DelDeviceAreaCallBack delDeviceAreaCallBack;
	//设备区域
	private AddDeviceAreaCallBack addDeviceAreaCallBack;
	/**
	 * Holds either the caller's callback (authorizeTokenLogin) or the emitter wrapper built in
	 * subscribeUserLogin (userLogin). getLoginResult reports every login reply to it, non-zero
	 * results included, through onSuccess.
	 */
	private LoginCallBack             mLoginCallBack;
    /**
     * Set by userReLogin and left in place after a reply. getLoginResult gives it onSuccess on
     * result 0 and passes it on to the next userReLogin on a region redirect; any other result
     * goes to its onFail.
     */
    private ReLoginCallBack mReLoginCallBack;
    private UserAuthCallBack mUserAuthCallBack;
    /**
     * The logged-in user. It is replaced by needLoginUser when a login reply has result 0 and
     * returned by getQvUser. initComplete and its timed retries read it again to log in after the
     * down channel restarts.
     */
    private QvUser qvUser;
    /**
     * User of the login now in progress. getLoginResult copies it into qvUser on success, reuses
     * it to log in again after a redirect, and stores the verify way on it for result 100101004.
     */
    private QvUser needLoginUser;
    /**
     * Set by resetUserPwd so that getPasswordResetResp can resend the same reset, with the auth
     * code stored on the user, after switching group.
     */
    private QvUser resetUser;
	//更新设备备注
	private DeviceModifyMemoCallBack mDeviceModifyMemoCallBack;
    private ResponseCallBack mDeviceModifyNameResponseCallBack;
	private ResponseCallBack          mDeviceModifyChannelResponseCallBack;
    /**
     * Holds the emitter wrapper built by subscribeGetDevList, not the caller's callback.
     * getDeviceList calls it on the main thread, and getDevList clears it once the list arrives or
     * the chain fails.
     */
    private GetDevListCallBack mGetDevListCallBack;
    private final Gson gson = new Gson();
    /**
     * Seconds each Rx request chain may take from subscription to its first result, so the
     * connection wait and the reply wait share this budget. setTimeOut changes it only for chains
     * built afterwards.
     */
    private int timeOut = 30;
    /**
     * Seconds allowed for userLogin only; every other chain uses timeOut.
     */
    private int timeOutRead = 15;
    private PasswordModifyCallBack mPasswordModifyCallBack;
    private ResponseCallBack mModifyAccountInfoCallBack;
	private GetFriendsCallBack        mGetFriendsListCallBack;
    private GetFriendsListCallBack mGetNewFriendsListCallBack;
    private FriendsSearchCallBack mFriendsSearchCallBack;
    private ResponseCallBack mFriendsAddCallBack;
    private ResponseCallBack mFriendsAuthCallBack;
    private ResponseCallBack mFriendsDeleteCallBack;
    private ResponseCallBack mFriendsMemoEditCallBack;
	private ResponseCallBack          mFriendsDeleteDeviceCallBack;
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
    private DevBindingStatusCallBack mDevBindingStatusCallBack; //设备绑定状态回调
	private DeviceBindCallBack        mDeviceBindCallBack;
    private DevUnbindCallBack mDevUnbindCallBack;
    private PasswordModifyCallBack mPasswordResetCallBack;
    private PasswordModifyCallBack mPasswordResetByPhoneCallBack;
    private DevDynamicPwdGetCallBack mDevDynamicPwdGetCallBack;
    private DevDynamicPwdGetCallBack mReceiveDevDynamicPwdGetCallBack; //设备动态密码获取回调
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
	/**
	 * One slot for the replies to account-register, edit-password, apply-password-reset,
	 * send-register-code, send-login-code and reset-password, all read through getComResp or
	 * getPasswordResetResp. Only one of these requests can be waited on at a time.
	 */
	private CallBack                  mCallBack;
    private AccountRegisterCallBack mAccountRegisterCallBack;
    private ThirdJoinRegisterCallBack mThirdJoinRegisterCallBack;
    private SetSubDeviceVisibilityCallBack mSetSubDeviceVisibilityCallback;
	//设备绑定
	private BindHsDeviceCallBack mBindHsDeviceCallBack;
    private UpdateHsDeviceCallBack mUpdateHsDeviceCallBack;
    private NoLoginShareUnbindBack mNoLoginShareUnbindBack;
    private ShareAccessIpAddCallBack mShareAccessIpAddCallBack;
    private ShareAccessCloudIdAddCallBack mShareAccessCloudIdAddCallBack;
    private ShareAccessSwitchCallBack mShareAccessSwitchCallBack;
    private ShareAccessSetSwitchCallBack mShareAccessSetSwitchCallBack;
    private GetDeviceAreaListCallBack mgetDeviceAreaListCallBack;
    private GetShareApplyListCallBack mGetShareApplyListCallBack;
    /**
     * Built lazily by getUploadOkHttpClient and used only for avatar uploads.
     */
    private OkHttpClient uploadOkHttpClient;

    /**
     * Passes true to DownChannelManager.checkConnect, where checkConnect() passes false. The Rx
     * request chains and the callback wrapper of the same name start from this observable.
     */
    private Observable<Long> checkAuthConnect() {
        return DownChannelManager.getInstance().checkConnect(true, this);
    }

    /**
     * 获取设备专区列表
     */
    private void getDeviceAreaList(String json) {
        if (mgetDeviceAreaListCallBack == null) {
            return;
        }
        // readJsonData returns null for JSON it cannot parse, and that null is passed on.
        // emitDeviceAreaList then errors with -1 if QvDeviceHelper gives back no list.
        GetDeviceAreaListResp resp = readJsonData(GetDeviceAreaListResp.class, json);
        mgetDeviceAreaListCallBack.onResult(resp);
    }

    /**
     * 检测服务器是否连接正常
     */
    private void checkConnect(CheckAuthCallBack callBack) {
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

    /**
     * Unlike checkConnect(CheckAuthCallBack), success is reported on onComplete and onNext is
     * ignored, so the request is sent only after the observable from checkAuthConnect() completes.
     * Both callbacks run on the main thread.
     */
    private void checkAuthConnect(CheckAuthCallBack callBack) {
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

    /**
     * Same as the five-argument form with beFriends 0.
     */
    public void FriendsAddSharedDevices(String accountId, String account, FriendsAddSharedDevicesReqContent.Devices devices, ResponseCallBack callBack) {
        FriendsAddSharedDevices(accountId, account, devices, 0, callBack);
    }

    /**
     * Callback-style request; every method of this shape follows the same pattern. The callback is
     * stored before the wait so getFriendsAddShareDevicesResp can find it when the
     * add-device-share reply arrives. Only the failure paths clear the field: a send error code
     * from HttpUserAuthManager or a connection failure. A reply leaves the field set, and calling
     * again before the reply replaces the stored callback, so the earlier caller gets no answer.
     */
    public void FriendsAddSharedDevices(String accountId, String account, FriendsAddSharedDevicesReqContent.Devices devices, int beFriends, ResponseCallBack callBack) {
        mFriendsAddSharedDevicesCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsAddSharedDevices(accountId, account, devices, beFriends, (int resultCode) -> {
                    callBack.onFail(resultCode);
                    mFriendsAddSharedDevicesCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                // The connection error's message is parsed as the failure code, so it must be a
                // decimal integer such as "-1". Every callback-style method below uses the same
                // parse.
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsAddSharedDevicesCallBack = null;
            }
        });
    }

    /**
     * Passes a null isHsDevice; the cancel-friend-share reply is read by
     * getFriendCancelDeviceResp.
     */
    public void FriendsCancelDeviceShare(String uid, FriendsCancelDeviceShareReqContent.FriendsContent friends, ResponseCallBack callBack) {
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
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsCancelDeviceShareCallBack = null;
            }
        });
    }

    /**
     * getFriendsCancelShareDevicesResp reads the cancel-device-share reply. The overload taking
     * FriendsCancelSharedDevicesNewContent.Devices uses the same callback field, so only one of
     * the two can be pending.
     */
    public void FriendsCancelSharedDevices(String accountId, String account, FriendsCancelSharedDevicesContent.Devices devices, ResponseCallBack callBack) {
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
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsCancelSharedDevicesCallBack = null;
            }
        });
    }

    /**
     * Passes a null isHsDevice; getFriendsDefaultSharePermissionModifyResp reads the
     * edit-default-share-power reply.
     */
    public void FriendsDefaultSharePermissionModify(String uid, String powers, ResponseCallBack callBack) {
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
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsDefaultSharePermissionCallBack = null;
            }
        });
    }

    /**
     * Passes a null isHsDevice to the five-argument form.
     */
    public void FriendsDefaultShareTimeModify(String uid, String weekdays, String periods, ResponseCallBack callBack) {
        FriendsDefaultShareTimeModify(uid, null, weekdays, periods, callBack);
    }

    /**
     * Defaults to autoBeFriend false and a null isHsDevice.
     */
    public void FriendsDeviceAddShare(String deviceId, List<FriendsDeviceAddShareReqContent.Item> accountList, ResponseCallBack callBack) {
        FriendsDeviceAddShare(deviceId, false, null, accountList, callBack);
    }

    /**
     * Passes a null isHsDevice; getFriendAuditShareResp reads the share-device-audit reply.
     */
    public void FriendsDeviceAuditShare(String deviceId, String memo, int audit, ResponseCallBack callBack) {
        FriendsDeviceAuditShare(deviceId, null, memo, audit, callBack);
    }

    /**
     * Passes a null isHsDevice; the user list arrives as get-friends-share-to.
     */
    public void FriendsDeviceShared(String deviceId, GetFriendsListCallBack callBack) {
        FriendsDeviceShared(deviceId, null, callBack);
    }

    /**
     * Passes a null isHsDevice; the get-device-share-config reply fills a QvDevice, with defaults
     * for empty fields.
     */
    public void FriendsGetDefaultSharePermissionAndTime(String uid, DeviceResponseCallBack callBack) {
        FriendsGetDefaultSharePermissionAndTime(uid, null, callBack);
    }

    public void FriendsSharePermissionModify(String accountId, String account, String deviceId, String powers, ResponseCallBack callBack) {
        FriendsSharePermissionModify(accountId, null, account, deviceId, powers, callBack);
    }

    public void FriendsShareTimeModify(String accountId, String account, String deviceId, String weekdays, String periods, ResponseCallBack callBack) {
        FriendsShareTimeModify(accountId, account, deviceId, null, weekdays, periods, callBack);
    }

    /**
     * Passes a null isHsDevice to the three-argument form.
     */
    public Observable<Integer> deviceModifyMemo(String deviceUid, String memo) {
        return deviceModifyMemo(deviceUid, null, memo);

    }

    public void deviceModifyName(String uid, String name, ResponseCallBack callBack) {
        deviceModifyName(uid, name, null, callBack);
    }

    /**
     * Lists devices with type and subType both 0.
     */
    public void getDevList(GetDevListCallBack callBack) {
        getDevList(0, 0, callBack);
    }

    public void shareDeviceAcceptInvitationCode(String deviceId, String ownId, String invitationCode, String wayFrom, ResponseCallBack callBack) {
        shareDeviceAcceptInvitationCode(deviceId, null, ownId, invitationCode, wayFrom, callBack);
    }

    public void shareDeviceGetInvitationCode(String uid, DeviceResponseCallBack callBack) {
        shareDeviceGetInvitationCode(uid, null, callBack);
    }

    /**
     * Bridge from the connection-check observables to plain callbacks; onSuccess means the request
     * may now be sent.
     */
    private interface CheckAuthCallBack {
        void onSuccess();

        void onFail(Throwable throwable);
    }

    /**
     * onResult carries the server's header result, which may be non-zero. onFail carries a send
     * error, a connection error, or -1 for a reply that could not be parsed.
     */
    public interface ResponseCallBack extends BaseCallBack {
        void onResult(int resultCode);
    }

    public interface DeviceResponseCallBack extends BaseCallBack {
        void onResult(QvDevice device);
    }

    public interface GetFriendsListCallBack extends BaseCallBack {
        void onResult(List<QvUser> userList);
    }

    /**
     * friendsGroupCount receives the unread apply count from the friend list reply, or -1 when the
     * reply is null.
     */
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

    /**
     * Non-zero login results also arrive through onSuccess, so callers must check
     * header.getResult(). onFail is used only for send errors, connection errors, timeouts and
     * replies that could not be parsed.
     */
    public interface LoginCallBack extends BaseCallBack {
        public void onSuccess(QvRespHeader header, QvUser user);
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

    /**
     * Implementers must provide the one-argument method. queryDevBindingResult calls the
     * two-argument one, whose default drops shareAccess.
     */
    public interface DevBindingStatusCallBack extends BaseCallBack {
        void onQueryDevBindingStatus(int status);

        /** With the device's share-access support as the cloud reports it (-1 when it does not). */
        default void onQueryDevBindingStatus(int status, int shareAccess) {
            onQueryDevBindingStatus(status);
        }
    }

    /**
     * Shared by the registration, code-sending and password flows. onSuccess receives the copied
     * reply header whatever its result, so callers check getResult().
     */
    public interface CallBack extends BaseCallBack{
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

	/**
	 * when get the dynamic password
	 */
	public interface DevDynamicPwdGetCallBack extends BaseCallBack {
		void onResult(QvDevice device);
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

    /**
     * getFriendsDefaultShareTimeModifyResp reads the edit-default-share-time reply.
     */
    public void FriendsDefaultShareTimeModify(final String deviceId, final Integer isHsDevice, final String weekdays, final String periods, final ResponseCallBack callBack) {
        this.mFriendsDefaultShareTimeCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsDefaultShareTimeModify(deviceId, isHsDevice, weekdays, periods, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsDefaultShareTimeCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsDefaultShareTimeCallBack = null;
            }
        });
    }

    /**
     * Result-only callback used by the Rx subscribe steps. dealWithCommonResp and
     * dealWithCommonJsonResp give it the reply's header result, or -1.
     */
    interface QvUserAuthCommonInterface {
        void onResult(int result);
    }

    /**
     * getFriendAddShareResp reads the add-friend-share reply.
     */
    public void FriendsDeviceAddShare(final String deviceId, final boolean autoBeFriend, final Integer isHsDevice, final List<FriendsDeviceAddShareReqContent.Item> list, final ResponseCallBack callBack) {
        this.mFriendsAddShareCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsDeviceAddShare(deviceId, autoBeFriend, isHsDevice, list, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsAddShareCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsAddShareCallBack = null;
            }
        });
    }

    public void FriendsDeviceAuditShare(final String deviceId, final Integer isHsDevice, final String memo, final int audit, final ResponseCallBack callBack) {
        this.mFriendsAuditShareCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsDeviceAuditShare(deviceId, isHsDevice, memo, audit, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsAuditShareCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsAuditShareCallBack = null;
            }
        });
    }

    /**
     * Users come back through getFriendsDeviceSharedListResp, which copies shareState only when
     * the reply has one.
     */
    public void FriendsDeviceShared(final String deviceId, final Integer isHsDevice, final GetFriendsListCallBack callBack) {
        this.mFriendsDeviceSharedCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsDeviceShared(deviceId, isHsDevice, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsDeviceSharedCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsDeviceSharedCallBack = null;
            }
        });
    }

    public void FriendsGetDefaultSharePermissionAndTime(final String deviceId, final Integer isHsDevice, final DeviceResponseCallBack callBack) {
        this.mFriendsGetDefaultSharePermissionAndTimeCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsGetDefaultSharePermissionAndTime(deviceId, isHsDevice, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsGetDefaultSharePermissionAndTimeCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsGetDefaultSharePermissionAndTimeCallBack = null;
            }
        });
    }

    /**
     * getFriendsSharePermissionModifyResp reads the edit-share-power reply.
     */
    public void FriendsSharePermissionModify(final String accountId, final Integer isHsDevice, final String account, final String deviceId, final String powers, final ResponseCallBack callBack) {
        this.mFriendsSharePermissionCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsSharePermissionModify(accountId, isHsDevice, account, deviceId, powers, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsSharePermissionCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsSharePermissionCallBack = null;
            }
        });
    }

    /**
     * getFriendsShareTimeModifyResp reads the edit-share-time reply.
     */
    public void FriendsShareTimeModify(final String accountId, final String account, final String deviceId, final Integer isHsDevice, final String weekdays, final String periods, final ResponseCallBack callBack) {
        this.mFriendsShareTimeCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsShareTimeModify(accountId, account, deviceId, isHsDevice, weekdays, periods, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsShareTimeCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsShareTimeCallBack = null;
            }
        });
    }

    /**
     * Cold Rx form: nothing is sent until subscription. The chain then waits for the connection,
     * installs mDeviceModifyMemoCallBack and sends the request. It fails with TimeoutException if
     * no result comes within timeOut seconds, and any error clears the field, so a late
     * edit-device-memo reply is dropped. No observeOn is applied here, so subscribers choose their
     * own thread.
     */
    public Observable<Integer> deviceModifyMemo(String deviceId, Integer isHsDevice, String memo) {
        return this.checkAuthConnect().flatMap((l) -> this.startDeviceModifyMemo(deviceId, isHsDevice, memo, l))
                .timeout(this.timeOut, TimeUnit.SECONDS).doOnError((e) -> this.clearDeviceModifyMemoCallBack(e));
    }

    /**
     * getDeviceModifyNameResp reads the edit-device-name reply.
     */
    public void deviceModifyName(final String uid, final String name, final Integer isHsDevice, final ResponseCallBack callBack) {
        this.mDeviceModifyNameResponseCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().deviceModifyName(uid, name, isHsDevice, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mDeviceModifyNameResponseCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mDeviceModifyNameResponseCallBack = null;
            }
        });
    }

    public void getDevList(int type, GetDevListCallBack getDevListCallBack) {
        this.getDevList(type, 0, getDevListCallBack);
    }

    /**
     * getShareDevicesAcceptInvitationResp reads the accept-share-invitation reply.
     */
    public void shareDeviceAcceptInvitationCode(final String deviceId, final Integer isHsDevice, final String ownId, final String invitationCode, final String wayFrom, final ResponseCallBack callBack) {
        this.mShareDeviceAcceptInvitationCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().shareDeviceAcceptInvisitationCode(deviceId, isHsDevice, ownId, invitationCode, wayFrom, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mShareDeviceAcceptInvitationCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mShareDeviceAcceptInvitationCallBack = null;
            }
        });
    }

    /**
     * The generate-share-invitation reply becomes a QvDevice carrying the invite page, code and
     * expiry.
     */
    public void shareDeviceGetInvitationCode(final String deviceId, final Integer isHsDevice, final DeviceResponseCallBack callBack) {
        this.mShareDeviceGetInvitationCodeCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().shareDeviceGetInvisitationCode(deviceId, isHsDevice, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mShareDeviceGetInvitationCodeCallBack = null;
                });
            }

            public void onFail(Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mShareDeviceGetInvitationCodeCallBack = null;
            }
        });
    }

    /**
     * Shares mFriendsCancelSharedDevicesCallBack with the other FriendsCancelSharedDevices
     * overload.
     */
    public void FriendsCancelSharedDevices(final String accountId, final String account, final FriendsCancelSharedDevicesNewContent.Devices devices, final ResponseCallBack callBack) {
        this.mFriendsCancelSharedDevicesCallBack = callBack;
        this.checkAuthConnect(new CheckAuthCallBack() {
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsCancelSharedDevices(accountId, account, devices, (header) -> {
                    callBack.onFail(header);
                    QvUserAuthCore.this.mFriendsCancelSharedDevicesCallBack = null;
                });
            }

            public void onFail(final Throwable e) {
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsCancelSharedDevicesCallBack = null;
            }
        });
    }

    /**
     * Waits for the connection, then subscribeGetDevList installs an emitter wrapper in
     * mGetDevListCallBack and sends the request with type and subType as its two int arguments.
     * getDeviceList parses the get-device-list reply and passes it to that wrapper, which ends the
     * chain. onNext then clears the field and hands the list to the caller on the main thread. A
     * timeout or other error clears the field and goes to SimpleAuthObserver, which is built with
     * the caller's callback.
     */
    public void getDevList(final int type, final int subType, final GetDevListCallBack getDevListCallBack) {
        this.checkAuthConnect().flatMap((l) -> this.startGetDevList(type, subType, l)).timeout(this.timeOut, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnError((e) -> this.clearGetDevListCallBack(e))
                .subscribe(new SimpleAuthObserver<List<QvDevice>>(getDevListCallBack) {
            public void onNext(@NonNull List<QvDevice> list) {
                QvUserAuthCore.this.mGetDevListCallBack = null;
                getDevListCallBack.onGetDevList(list);
            }
        });
    }

    private Observable<Long> checkConnect() {
        return DownChannelManager.getInstance().checkConnect(false, this);
    }

    /**
     * Rx form of the area list request. getDeviceAreaList(String) handles the JSON reply and
     * QvDeviceHelper converts it; a null conversion becomes error -1.
     */
    public Observable<List<GetDeviceAreaListResp.Area>> getDeviceAreaList(List<String> deviceIds) {
        return this.checkAuthConnect().flatMap((l) -> this.startGetDeviceAreaList(deviceIds, l))
                .timeout(this.timeOut, TimeUnit.SECONDS).doOnError((e) -> this.clearGetDeviceAreaListCallBack(e));
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private QvUserAuthCore() {}

    // Functions of the v1 auth manager are not available when the v2 manager is configured.
    private void checkAuthVersion() {
        // Throws on the caller's thread before any connection check or request.
        if (SDKConfig.AUTH_MANAGER_V2) {
            throw new IllegalStateException("auth manager version v2, this function not available");
        }
    }

    /**
     * For JSON replies: the header result goes to the callback, or -1 when the text cannot be
     * parsed or has no header. A null callback means no request is waiting, so the reply is
     * ignored.
     */
    private void dealWithCommonJsonResp(final QvUserAuthCommonInterface commonInterface, final String response) {
        if (commonInterface == null) {
            return;
        }
        UserAuthComResp resp = this.readJsonData(UserAuthComResp.class, response);
        if (resp != null && resp.getHeader() != null) {
            commonInterface.onResult(resp.getHeader().getResult());
        } else {
            commonInterface.onResult(-1);
        }
    }

    /**
     * XML counterpart of dealWithCommonJsonResp. It serves the no-login share update, delete and
     * unbind replies, edit-device-memo, and the HS device bind and update replies.
     */
    private void dealWithCommonResp(final QvUserAuthCommonInterface commonInterface, final String response) {
        if (commonInterface == null) {
            return;
        }
        UserAuthComResp resp = this.readData(UserAuthComResp.class, response);
        if (resp != null && resp.getHeader() != null) {
            commonInterface.onResult(resp.getHeader().getResult());
        } else {
            commonInterface.onResult(-1);
        }
    }

    /**
     * Reads edit-account-info; any parse failure or missing header reports -1. The field is not
     * cleared here, so it stays set until the next AccountInfoModify call or a failure path.
     */
    private void getAccountInfoModifyResp(final String response) {
        if (this.mModifyAccountInfoCallBack == null) {
            return;
        }
        try {
            UserAuthComResp resp = (AccountInfoModifyResp) this.persister.read(AccountInfoModifyResp.class, response);
            this.mModifyAccountInfoCallBack.onResult(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            this.mModifyAccountInfoCallBack.onFail(-1);
        }
    }

    /**
     * account-register replies reach mCallBack through getComResp.
     */
    private void getAccountRegister(final String response) {
        this.getComResp(response);
    }

    /**
     * Passes the parsed reply, or null when parsing fails, to the stored callback;
     * subscribeGetAllDeviceShareTo turns null into error -1.
     */
    private void getAllDeviceShareToResp(final String response) {
        if (this.mGetAllDeviceShareToCallBack == null) {
            return;
        }
        AllDeviceShareToResp resp = this.readData(AllDeviceShareToResp.class, response);
        this.mGetAllDeviceShareToCallBack.onResult(resp);
    }

    /**
     * Same as getAllDeviceShareToResp for the v2 reply; emitAllDeviceShareToV2Resp turns null into
     * -1.
     */
    private void getAllDeviceShareToRespV2(final String response) {
        if (this.mGetAllDeviceShareToV2CallBack == null) {
            return;
        }
        AllDeviceShareToV2Resp resp = this.readData(AllDeviceShareToV2Resp.class, response);
        this.mGetAllDeviceShareToV2CallBack.onResult(resp);
    }

    /**
     * Serves both send-register-code and send-login-code through mCallBack.
     */
    private void getAuthCodeByPhoneResp(final String response) {
        this.getComResp(response);
    }

    /**
     * Turns a device-bind reply with result 0 into a QvDevBindResp. Any other result goes to
     * onFail with that code, and a parse failure or missing content goes to onFail(-1).
     */
    private void getBindDevResult(final String response) {
        if (this.mDeviceBindCallBack == null) {
            LogUtil.e("mDeviceBindCallBack is null");
            return;
        }
        try {
            DevBindResp resp = this.persister.read(DevBindResp.class, response);
            if (resp.getHeader().getResult() == 0) {
                DevBindResp.Content content = resp.getContent();
                // Channel count falls back to 1 when missing or not a number.
                int channelNum;
                // For "4" the count is 4, and an empty or null value gives 1. For "4ch" parseInt
                // throws and the count is also 1.
                if (!TextUtils.isEmpty(content.getChannelNum())) {
                    try {
                        channelNum = Integer.parseInt(content.getChannelNum());
                    } catch (Exception e) {
                        LogUtil.e(e.toString());
                        channelNum = 1;
                    }
                } else {
                    channelNum = 1;
                }
                QvDevBindResp bindResp = new QvDevBindResp(content.getDynamicPwd(), content.getPwdExpired(),
                        content.getDataEncodeKey(), content.getTransparentBasedata(), content.getIsDefaultOutAuthcode(),
                        content.getDefaultOutAuthCode(), content.getAuthCode(), content.getModel(), content.getType(),
                        channelNum);
                this.mDeviceBindCallBack.onBindDevice(bindResp);
            } else {
                this.mDeviceBindCallBack.onFail(resp.getHeader().getResult());
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            this.mDeviceBindCallBack.onFail(-1);
        }
    }

    /**
     * Copies result, extcode, extmsg and command into a QvRespHeader and reports it through
     * onSuccess even when the result is non-zero. Only a parse failure reaches onFail(-1).
     */
    private void getComResp(final String response) {
        if (this.mCallBack == null) {
            LogUtil.e("mCallBack is null");
            return;
        }
        try {
            UserAuthComResp resp = this.persister.read(UserAuthComResp.class, response);
            QvRespHeader header = new QvRespHeader();
            header.setResult(resp.getHeader().getResult());
            header.setExtcode(resp.getHeader().getExtcode());
            header.setExtmsg(resp.getHeader().getExtmsg());
            header.setCommand(resp.getHeader().getCommand());
            this.mCallBack.onSuccess(header);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            this.mCallBack.onFail(-1);
        }
    }

	/**
	 * Handles get-device-token. It builds a QvDevice from the reply, decides its cloud type, and
	 * fills either the password or the HS/IP-add info from the dynamic password. It also updates
	 * the matching local device known to QvVariates. The one-shot callback from getDevDynamicPwd
	 * and the standing listener from receiveDevDynamicPwd receive the same object.
	 */
	private void getDevDynamicPwdResp(String content) {
		LogUtil.d("getDevDynamicPwdResp");
		try {
			DevDynamicPwdResp resp = persister.read(DevDynamicPwdResp.class, content);
			QvDevice device = new QvDevice();
			// Filled from the reply's enable, switch and alarm values. It is attached to the
			// device only when the local device already has share-access info, because support and
			// fail details are copied from there.
			ShareAccess shareAccess = new ShareAccess();
			if (resp.getHeader().getResult() == 0) {
				DevDynamicPwdResp.Content respContent = resp.getContent();
				if (respContent != null) {
					device.setUmid(respContent.getDeviceid());
					device.setDataEncodeKey(respContent.getDataEncodeKey());
					device.setPwdExpiredTime(respContent.getPwdExpired());
					device.setTransparentBasedata(respContent.getTransparentBasedata());
					device.setIsDefaultOutAuthcode(respContent.getIsDefaultOutAuthcode());
					device.setDefaultOutAuthcode(respContent.getDefaultOutAuthCode());
					device.setPowers(respContent.getPowers());
					device.setWeekdays(respContent.getWeekdays());
					device.setPeriods(respContent.getPeriods());
					device.setAuthCode(respContent.getAuthCode());
					if(respContent.getChannelNum() != null){
						device.setChannelNum(respContent.getChannelNum());
					}
					if(respContent.getShareAccess() != null){
						shareAccess.shareAccessEnable = respContent.getShareAccess().enable;
						shareAccess.shareAccessSwitch = respContent.getShareAccess()._switch;
						shareAccess.shareAccessAlarm = respContent.getShareAccess().alarm;
					}
					// Becomes true when the local device's encode key or password differs from the
					// new values, or its share-access switch or enable differs. It then triggers
					// QvDeviceHelper.updateDeviceInfo for that device.
					boolean isOtherInfoUpdate = false;
					// Local device with the same id, or null when none is known. It decides the
					// cloud type when the reply has no isHsDevice value.
					QvDevice directDevice = QvVariates.getDirectDevice(respContent.getDeviceid());
					// 云类型: 优先取响应中的类型, 其次沿用本地设备的类型
					if (respContent.getIsHsDevice() != null) {
						device.setDeviceCloudTypeInfo(respContent.getIsHsDevice());
					} else if (null == directDevice) {
						//普通设备
						device.setCloudType(1);
					} else {
						device.setCloudType(directDevice.getCloudType());
					}
					// Example: with no isHsDevice in the reply and no local device, the cloud type
					// is 1 and the dynamic password becomes the password. If instead a local
					// device of type 5 exists, the IP-add helper receives the dynamic password.
					if(device.getCloudType() == 1){                                                 // 普通设备
						device.setPassword(respContent.getDynamicPwd());
					} else if(device.getCloudType() == 5){                                          // IPADD设备
						QvDeviceHelper.getInstance().setIpAddDeviceInfoFromDynamicPassword(device,respContent.getDynamicPwd());
					}else{                                                                          // JUST设备
						QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(device,respContent.getDynamicPwd());
					}
					if (directDevice != null) {
						// A missing local key or password counts as a change.
						if (directDevice.getDataEncodeKey() == null ||
								!directDevice.getDataEncodeKey().equals(respContent.getDataEncodeKey()) ||
								directDevice.getPassword() == null ||
								!directDevice.getPassword().equals(device.getPassword())) {
							isOtherInfoUpdate = true;
						}
						if (directDevice.getShareAccess() != null) {
							if (respContent.getShareAccess() != null &&
									(directDevice.getShareAccess().shareAccessSwitch != respContent.getShareAccess()._switch ||
									directDevice.getShareAccess().shareAccessEnable != respContent.getShareAccess().enable)) {
								isOtherInfoUpdate = true;
							}
							shareAccess.support = directDevice.getShareAccess().support;
							shareAccess.failCode = directDevice.getShareAccess().failCode;
							shareAccess.failMsg = directDevice.getShareAccess().failMsg;
							device.setShareAccess(shareAccess);
						}
						//设备状态更新
						directDevice.updateDeviceInfo(respContent);
					}
					// isOtherInfoUpdate is set only inside the local-device branch, so
					// directDevice is non-null here.
					if (isOtherInfoUpdate) {
						QvDeviceHelper.getInstance().updateDeviceInfo(directDevice.getUmid());
					}
				}
			}
			// Runs whatever the header result was; for a non-zero result the callbacks get a
			// QvDevice with none of the reply's fields set.
			if (mDevDynamicPwdGetCallBack != null) {
				mDevDynamicPwdGetCallBack.onResult(device);
			}

			if(mReceiveDevDynamicPwdGetCallBack != null){
				mReceiveDevDynamicPwdGetCallBack.onResult(device);
			}
			// Only the one-shot callback is cleared; the listener set by receiveDevDynamicPwd
			// stays until replaced. A parse failure below reports -1 to both but leaves the
			// one-shot field set.
			mDevDynamicPwdGetCallBack = null;
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			if (mDevDynamicPwdGetCallBack != null) {
				mDevDynamicPwdGetCallBack.onFail(-1);
			}

			if(mReceiveDevDynamicPwdGetCallBack != null){
				mReceiveDevDynamicPwdGetCallBack.onFail(-1);
			}
		}
	}

	/**
	 * Parses the get-device-list reply on an io thread through emitDeviceList and delivers the
	 * list or error on the main thread to the wrapper in mGetDevListCallBack.
	 */
	private void getDeviceList(String content) {
		if (mGetDevListCallBack == null) {
			LogUtil.e("mGetDevListCallBack is null");
			return;
		}
		// 在io线程解析设备列表, 在主线程回调结果
		Observable
				.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> emitDeviceList(content, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Observer<List<QvDevice>>() {
							@Override
							public void onSubscribe(@NonNull Disposable d) {
							}

							@Override
							public void onNext(@NonNull List<QvDevice> list) {
								// Checked again because a timeout in getDevList can clear the
								// field while parsing runs.
								if (mGetDevListCallBack != null) {
									mGetDevListCallBack.onGetDevList(list);
								}
							}

							@Override
							public void onError(@NonNull Throwable throwable) {
								// The error code is read back from the throwable's message. A
								// message that is not a number, such as a parser exception's, is
								// logged with its stack and reported as -1.
								Integer code = null;
								try {
									code = Integer.parseInt(throwable.getMessage());
								} catch (Exception e) {
									LogUtil.e(e.toString());
								}
								if (null == code) {
									LogUtil.printStackTrace(throwable);
								}
								if (mGetDevListCallBack != null) {
									mGetDevListCallBack.onFail(null == code ? -1 : code);
								}
							}

							@Override
							public void onComplete() {
							}
						}
				);
	}

	//获取修改通道名称响应
	private void getDeviceModifyChannelResp(String content) {
		// Reads edit-channel-name: the header result goes to onResult, and a parse failure to
		// onFail(-1).
		if (mDeviceModifyChannelResponseCallBack == null) {
			return;
		}
		try {
			UserAuthComResp baseResp = persister.read(UserAuthComResp.class, content);
			mDeviceModifyChannelResponseCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mDeviceModifyChannelResponseCallBack.onFail(-1);
		}
	}

	//获取修改设备名称的响应
	private void getDeviceModifyNameResp(String content) {
		if (mDeviceModifyNameResponseCallBack == null) {
			return;
		}
		try {
			DeviceModifyNameResp baseResp = persister.read(DeviceModifyNameResp.class, content);
			mDeviceModifyNameResponseCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mDeviceModifyNameResponseCallBack.onFail(-1);
		}
	}

	/**
	 * Reads add-friend-share replies through FriendsDeviceAddShareResp; only the header result is
	 * used.
	 */
	private void getFriendAddShareResp(String content) {
		if (mFriendsAddShareCallBack == null) {
			return;
		}
		try {
			FriendsDeviceAddShareResp baseResp = persister.read(FriendsDeviceAddShareResp.class, content);
			mFriendsAddShareCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAddShareCallBack.onFail(-1);
		}
	}

	private void getFriendAuditShareResp(String content) {
		if (mFriendsAuditShareCallBack == null) {
			return;
		}
		try {
			UserAuthComResp baseResp = persister.read(UserAuthComResp.class, content);
			mFriendsAuditShareCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAuditShareCallBack.onFail(-1);
		}
	}

	/**
	 * cancel-friend-share replies are read with the same type as add-friend-share; only the header
	 * result is used.
	 */
	private void getFriendCancelDeviceResp(String content) {
		if (mFriendsCancelDeviceShareCallBack == null) {
			return;
		}
		try {
			FriendsDeviceAddShareResp baseResp = persister.read(FriendsDeviceAddShareResp.class, content);
			mFriendsCancelDeviceShareCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsCancelDeviceShareCallBack.onFail(-1);
		}
	}

	/**
	 * exit-device-share replies for both FriendsDeleteDevice and friendDeleteDevice, which share
	 * this field.
	 */
	private void getFriendDeleteDeviceResp(String content) {
		if (mFriendsDeleteDeviceCallBack == null) {
			return;
		}
		try {
			FriendsDeviceAddShareResp baseResp = persister.read(FriendsDeviceAddShareResp.class, content);
			mFriendsDeleteDeviceCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDeleteDeviceCallBack.onFail(-1);
		}
	}

	private void getFriendMemoNameEditResp(String content) {
		if (mFriendsMemoEditCallBack == null) {
			return;
		}
		try {
			FriendsMemoEditResp baseResp = persister.read(FriendsMemoEditResp.class, content);
			mFriendsMemoEditCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsMemoEditCallBack.onFail(-1);
		}
	}

	/**
	 * Builds a QvUser from a friend-search reply.
	 */
	private void getFriendSearchResp(String content) {
		if (mFriendsSearchCallBack == null) {
			return;
		}
		try {
			FriendsSearchResp baseResp = persister.read(FriendsSearchResp.class, content);
			FriendsSearchResp.Content cont = baseResp.getContent();
			// A reply without content gives onResult(null) before the result code is checked.
			// Callers therefore see null rather than onFail whenever content is missing, whatever
			// the result.
			if (cont == null) {
				mFriendsSearchCallBack.onResult(null);
				return;
			}
			int result = baseResp.getHeader().getResult();
			if (result != 0) {
				mFriendsSearchCallBack.onFail(result);
				return;
			}

			QvUser friendInfo = new QvUser();
			friendInfo.setNick(cont.getNick());
			friendInfo.setAccount(cont.getAccount());
			friendInfo.setAvatar(cont.getAvatar());
			friendInfo.setId(cont.getAccountId());
			friendInfo.setMemoName(cont.getMemoName());
			friendInfo.setStatus(cont.getStatus());
			mFriendsSearchCallBack.onResult(friendInfo);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsSearchCallBack.onFail(-1);
		}
	}

	private void getFriendsAddResp(String content) {
		if (mFriendsAddCallBack == null) {
			return;
		}
		try {
			FriendsAddResp baseResp = persister.read(FriendsAddResp.class, content);
			mFriendsAddCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAddCallBack.onFail(-1);
		}
	}

	private void getFriendsAddShareDevicesResp(String content) {
		if (mFriendsAddSharedDevicesCallBack == null) {
			return;
		}
		try {
			FriendsAddSharedDevicesResp friendShareDevicesResp = persister.read(FriendsAddSharedDevicesResp.class, content);
			mFriendsAddSharedDevicesCallBack.onResult(friendShareDevicesResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAddSharedDevicesCallBack.onFail(-1);
		}
	}

	/**
	 * Maps each apply entry to a QvUser with its apply message and read flag; a null parse result
	 * gives an empty list.
	 */
	private void getFriendsApplyListResp(String content) {
		if (mGetNewFriendsListCallBack == null) {
			return;
		}
		try {
			FriendsApplyListResp friendsResp = persister.read(FriendsApplyListResp.class, content);
			List<FriendsApplyListResp.Item> friendInfoList = new ArrayList<>();
			if(friendsResp != null){

				friendInfoList.addAll(friendsResp.getContent().getFriends().getFriendsList());

			}
			List<QvUser> friendList = new ArrayList<>();
			FriendsApplyListResp.Item friendContentInfo;
			QvUser friendInfo;
			for (FriendsApplyListResp.Item aFriendInfoList : friendInfoList) {
				friendContentInfo = aFriendInfoList;
				friendInfo = new QvUser();
				friendInfo.setId(friendContentInfo.getAccountId());
				friendInfo.setNick(friendContentInfo.getNick());
				friendInfo.setMemoName(friendContentInfo.getMemoName());
				friendInfo.setStatus(friendContentInfo.getStatus());
				friendInfo.setAccount(friendContentInfo.getAccount());
				friendInfo.setMsg(friendContentInfo.getApplyMessage());
				friendInfo.setIsRead(friendContentInfo.getIsRead());
				friendList.add(friendInfo);
			}
			mGetNewFriendsListCallBack.onResult(friendList);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mGetNewFriendsListCallBack.onFail(-1);
		}

	}

	private void getFriendsAuthResp(String content) {
		if (mFriendsAuthCallBack == null) {
			return;
		}
		try {
			FriendsAuthResp baseResp = persister.read(FriendsAuthResp.class, content);
			mFriendsAuthCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAuthCallBack.onFail(-1);
		}
	}

	private void getFriendsCancelShareDevicesResp(String content) {
		if (mFriendsCancelSharedDevicesCallBack == null) {
			return;
		}
		try {
			FriendsCancelSharedDevicesResp friendCancelShareResp = persister.read(FriendsCancelSharedDevicesResp.class, content);
			mFriendsCancelSharedDevicesCallBack.onResult(friendCancelShareResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsCancelSharedDevicesCallBack.onFail(-1);
		}
	}

	/**
	 * Non-zero results go to onFail. On success, empty fields get defaults: a reply with no
	 * weekdays, periods or powers yields "0,1,2,3,4,5,6", "00:00:00-23:59:59" and "0,1,2,3,4,5".
	 */
	private void getFriendsDefaultSharePermissionAndTimeResp(String content) {
		if (mFriendsGetDefaultSharePermissionAndTimeCallBack == null) {
			return;
		}
		try {
			FriendsGetDefaultSharePermissionAndTimeResp friendsGetDefaultSharePermissionAndTimeResp = persister.read(FriendsGetDefaultSharePermissionAndTimeResp.class, content);
			int result = friendsGetDefaultSharePermissionAndTimeResp.getHeader().getResult();
			if (result != 0) {
				mFriendsGetDefaultSharePermissionAndTimeCallBack.onFail(result);
				return;
			}
			FriendsGetDefaultSharePermissionAndTimeResp.FriendsRespContent friendsRespContent = friendsGetDefaultSharePermissionAndTimeResp.getContent();
			QvDevice device = new QvDevice();
			device.setUmid(friendsRespContent.getDeviceId());
			if(android.text.TextUtils.isEmpty(friendsRespContent.getWeekdays())){
				device.setWeekdays("0,1,2,3,4,5,6");
			}else{
				device.setWeekdays(friendsRespContent.getWeekdays());
			}
			if(android.text.TextUtils.isEmpty(friendsRespContent.getPeriods())){
				device.setPeriods("00:00:00-23:59:59");
			}else{
				device.setPeriods(friendsRespContent.getPeriods());
			}
			if(android.text.TextUtils.isEmpty(friendsRespContent.getPowers())){
				device.setPowers("0,1,2,3,4,5");
			}else{
				device.setPowers(friendsRespContent.getPowers());
			}

			mFriendsGetDefaultSharePermissionAndTimeCallBack.onResult(device);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsGetDefaultSharePermissionAndTimeCallBack.onFail(-1);
		}
	}

	/**
	 * edit-default-share-power is read with FriendsShareTimeResp; only the header result is used.
	 */
	private void getFriendsDefaultSharePermissionModifyResp(String content) {
		if (mFriendsDefaultSharePermissionCallBack == null) {
			return;
		}
		try {
			FriendsShareTimeResp friendsDefaultPermissionModifyResp = persister.read(FriendsShareTimeResp.class, content);
			mFriendsDefaultSharePermissionCallBack.onResult(friendsDefaultPermissionModifyResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDefaultSharePermissionCallBack.onFail(-1);
		}
	}

	private void getFriendsDefaultShareTimeModifyResp(String content) {
		if (mFriendsDefaultShareTimeCallBack == null) {
			return;
		}
		try {
			FriendsDefaultShareTimeResp friendsDefaultShareTimeResp = persister.read(FriendsDefaultShareTimeResp.class, content);
			mFriendsDefaultShareTimeCallBack.onResult(friendsDefaultShareTimeResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDefaultShareTimeCallBack.onFail(-1);
		}
	}

	private void getFriendsDelResp(String content) {
		if (mFriendsDeleteCallBack == null) {
			return;
		}
		try {
			FriendsDeleteResp baseResp = persister.read(FriendsDeleteResp.class, content);
			mFriendsDeleteCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDeleteCallBack.onFail(-1);
		}
	}

	/**
	 * Common failure hook. Codes are send or connection errors, a non-zero server result on some
	 * paths, or -1 for a reply that could not be parsed.
	 */
	public interface BaseCallBack {
		void onFail(int code);
	}

    /**
     * Creates the single instance on the first call, checking again under the class lock so two
     * threads do not both construct it.
     */
    public static QvUserAuthCore getInstance() {
        if(instance == null){
            synchronized (QvUserAuthCore.class){
                if(instance == null){
                    instance = new QvUserAuthCore();
                }
            }
        }
        return instance;
    }

    /**
     * Handles login and auth-login replies for both login paths. It records the session id and
     * account id when present, then branches on the header result. Result 0 completes the login,
     * 100101000 repeats it through userReLogin, and anything else is reported with the header.
     */
    private void getLoginResult(String respString) {
        if (mLoginCallBack == null && mReLoginCallBack == null) {
            LogUtil.e("mLoginCallBack is null");
            return;
        }
        try {
            UserLoginResp resp = persister.read(UserLoginResp.class, respString);
            LogUtil.i(resp.toString());
            // Written before the result is checked, so even a failed login reply updates the
            // session id when it carries one.
            if (resp.getHeader().getSession() != null) {
                SDKVariates.SESSION_ID = resp.getHeader().getSession().getId();
            }

            if (resp.getContent() != null) {
                SDKVariates.ACCOUNT_ID = resp.getContent().getAccountId();
            }
            QvRespHeader header = new QvRespHeader();
            int header_result = resp.getHeader().getResult();
            header.setResult(header_result);
            header.setExtcode(resp.getHeader().getExtcode());
            header.setExtmsg(resp.getHeader().getExtmsg());
            if (header_result == 0) {
                islogined = true;
                // When needLoginUser is null, the previous qvUser is kept and updated in place.
                if (null != needLoginUser) {
                    // 登录成功, 根据返回值更新本地的对象, 然后更新到sp
                    qvUser = needLoginUser;
                } else {
                    LogUtil.i("needLoginUser is null");
                }
                qvUser.setId(resp.getContent().getAccountId());
                qvUser.setNick(resp.getContent().getNick());
                // Avatar, token and expiry are overwritten only when the reply has non-empty
                // values, so a login without a token keeps the user's earlier token.
                if (!TextUtils.isEmpty(resp.getContent().getAvatar())) {
                    qvUser.setAvatar(resp.getContent().getAvatar());
                }
                if (!TextUtils.isEmpty(resp.getContent().getToken())) {
                    qvUser.setToken(resp.getContent().getToken());
                    qvUser.setExpire(resp.getContent().getExpire());
                }
                // Remembers the account's group so checkLoginAccountInfo switches to it before the
                // next login of this account.
                QvAccountInfo info = new QvAccountInfo();
                info.setAccount(qvUser.getAccount());
                info.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
                SpUtil.getInstance().setAccountInfo(info);
                QvVariates.updateUser(qvUser);
                // 登录成功的时候就去初始化报警服务
                QvAlarmCore.isLogoutAlarm = false;
                // Alarm login is started after clearing the alarm state. Its outcome is only
                // logged and does not delay or change the login callbacks.
                QvAlarmCore.getInstance().clear();
                QvAlarmCore.getInstance().loginAlarm().subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("报警服务器初始化成功 " + integer);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        LogUtil.i("报警服务器初始化失败: ");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // Both callbacks are called when both are set, for instance after a userLogin
                // whose redirect went through userReLogin.
                if (null != mLoginCallBack) {
                    mLoginCallBack.onSuccess(header, qvUser);
                }
                if (null != mReLoginCallBack) {
                    mReLoginCallBack.onSuccess(header, qvUser);
                }
            }
            // account belongs to another region: reconnect there and log in again
            else if (header_result == 100101000) {
                int ipRegionId = resp.getContent().getIpRegionId();
                QvAccountInfo info = new QvAccountInfo(needLoginUser.getAccount(), ipRegionId);
                SpUtil.getInstance().setAccountInfo(info);
                // mLoginCallBack is left in place, so the reply to this second login is what
                // reaches the userLogin or authorizeTokenLogin caller.
                restartDownChannel(3, ipRegionId);
                userReLogin(needLoginUser, mReLoginCallBack);
            } else {
                // For 100101004 the reply's verify way is stored on needLoginUser, and that user,
                // not qvUser, goes to mLoginCallBack. Other codes go to it with qvUser, and always
                // through onSuccess with the code in the header.
                if (header_result == 100101004 && needLoginUser != null && resp.getContent() != null) {
                    needLoginUser.setVerifyWay(resp.getContent().getVerifyWay());
                }
                if (null != mLoginCallBack) {
                    mLoginCallBack.onSuccess(header, header_result == 100101004 && needLoginUser != null ? needLoginUser : qvUser);
                }
                if (null != mReLoginCallBack) {
                    mReLoginCallBack.onFail(header_result);
                }
            }
        } catch (Exception e) {
            // Any exception while reading or applying the reply reports -1 to both callbacks.
            LogUtil.printStackTrace(e);
            if (null != mLoginCallBack) {
                mLoginCallBack.onFail(-1);
            }
            if (null != mReLoginCallBack) {
                mReLoginCallBack.onFail(-1);
            }
        }
    }

    /**
     * Picks the MIME type from the extension after lowercasing with Locale.US, so "Me.JPG" gives
     * image/jpeg. A null name or any other extension, such as ".heic", falls back to image/png.
     */
    private static String getMimeTypeFromFileName(String fileName) {
        if(fileName == null){
            return "image/png";
        }
        String lowerName = fileName.toLowerCase(Locale.US);
        if(lowerName.endsWith(".jpg")){
            return "image/jpeg";
        }
        if(lowerName.endsWith(".jpeg")){
            return "image/jpeg";
        }
        if(lowerName.endsWith(".png")){
            return "image/png";
        }
        if(lowerName.endsWith(".gif")){
            return "image/gif";
        }
        if(lowerName.endsWith(".bmp")){
            return "image/bmp";
        }
        if(lowerName.endsWith(".webp")){
            return "image/webp";
        }
        return "image/png";
    }

    /**
     * For the no-login share replies handled here, the code is 0 whenever the XML parses and -1
     * otherwise. The server's header result is not examined, so the emit step passes any parsed
     * reply on as success.
     */
    private void getNoLoginShareAcceptResp(String respString) {
        if(mNoLoginShareAcceptCallBack == null){
            return;
        }
        NoLoginShareAcceptResp resp = readData(NoLoginShareAcceptResp.class, respString);
        mNoLoginShareAcceptCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getNoLoginShareCreateResp(String respString) {
        if(mNoLoginShareCreateCallBack == null){
            return;
        }
        NoLoginShareCreateResp resp = readData(NoLoginShareCreateResp.class, respString);
        mNoLoginShareCreateCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getNoLoginShareGetLinkResp(String respString) {
        if(mNoLoginShareGetLinkCallBack == null){
            return;
        }
        NoLoginShareGetLinkResp resp = readData(NoLoginShareGetLinkResp.class, respString);
        mNoLoginShareGetLinkCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getNoLoginShareListResp(String respString) {
        if(mNoLoginShareListBack == null){
            return;
        }
        NoLoginShareListResp resp = readData(NoLoginShareListResp.class, respString);
        mNoLoginShareListBack.onResult(resp != null ? 0 : -1, resp);
    }

    /**
     * Reads apply-password-reset. Result 100101000 switches to the reply's redirect group and
     * resends the same reset for resetUser, reusing mCallBack. Any other result goes to onSuccess
     * with the header.
     */
    private void getPasswordResetResp(String respString) {
        if(mCallBack == null){
            return;
        }
        try {
            UserPswResetResp resp = persister.read(UserPswResetResp.class, respString);
            if(resp.getHeader().getResult() == 100101000){
                restartDownChannel(3, resp.getContent().getRedirectRegionId());
                resetUserPwd(resetUser, resetUser.getAuthType(), mCallBack);
            }else{
                QvRespHeader respHeader = new QvRespHeader();
                respHeader.setResult(resp.getHeader().getResult());
                respHeader.setExtcode(resp.getHeader().getExtcode());
                respHeader.setExtmsg(resp.getHeader().getExtmsg());
                mCallBack.onSuccess(respHeader);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mCallBack.onFail(-1);
        }
    }

    private void getPasswordModifyResp(String respString) {
        getComResp(respString);
    }

    private void getPasswordResetByPhoneResp(String respString) {
        getComResp(respString);
    }

    private void getShareAccessCloudIdAddCallBack(String respString) {
        if(mShareAccessCloudIdAddCallBack == null){
            return;
        }
        try {
            ShareAccessCloudIdAddDeviceContent content = readJsonData(ShareAccessCloudIdAddDeviceContent.class, respString);
            // A parse failure is only logged and the callback is never called, so callers get no
            // answer in that case.
            mShareAccessCloudIdAddCallBack.onResult(content.getHeader().getResult(), content);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * A failed JSON parse hands null to the callback; only an exception thrown by the callback
     * itself is caught and logged.
     */
    private void getShareAccessSwitch(String respString) {
        if(mShareAccessSwitchCallBack == null){
            return;
        }
        try {
            ShareAccessSwitchContent content = readJsonData(ShareAccessSwitchContent.class, respString);
            mShareAccessSwitchCallBack.onResult(content);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Passes the parsed get-subdev-list reply, or null, to the callback; emitSubDeviceList turns a
     * null conversion into -1.
     */
    private void getSubDeviceListResp(String respString) {
        if(mGetSubDeviceListCallBack == null){
            return;
        }
        GetSubDeviceListResp resp = readJsonData(GetSubDeviceListResp.class, respString);
        mGetSubDeviceListCallBack.onResult(resp);
    }

    /**
     * Same 0-or-minus-one rule as the no-login share replies: any parsed join-register reply
     * counts as success.
     */
    private void getThirdJoinRegisterResp(String respString) {
        if(mThirdJoinRegisterCallBack == null){
            return;
        }
        ThirdJoinRegisterResp resp = readData(ThirdJoinRegisterResp.class, respString);
        mThirdJoinRegisterCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    /**
     * The device-unbind result goes to onUnbindDevice whatever its value; a parse failure gives
     * onFail(-1).
     */
    private void getUnbindDevResult(String respString) {
        if(mDevUnbindCallBack == null){
            LogUtil.e("mDevUnbindCallBack is null");
            return;
        }
        try {
            UserAuthComResp resp = persister.read(UserAuthComResp.class, respString);
            mDevUnbindCallBack.onUnbindDevice(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mDevUnbindCallBack.onFail(-1);
        }
    }

    /**
     * On result 0 the invitation becomes a QvDevice with page, device id, owner id, code and
     * expiry minutes; otherwise the code goes to onFail.
     */
    private void getShareDevicesInvitationCodeResp(String respString) {
        if(mShareDeviceGetInvitationCodeCallBack == null){
            return;
        }
        try {
            ShareDeviceGetInvitationCodeResp resp = persister.read(ShareDeviceGetInvitationCodeResp.class, respString);
            int result = resp.getHeader().getResult();
            if(result == 0){
                ShareDeviceGetInvitationCodeResp.Content content = resp.getContent();
                QvDevice device = new QvDevice();
                device.setInvitePage(content.getInvitePage());
                device.setUmid(content.getDeviceId());
                device.setAccountId(content.getOwnerId());
                device.setInviteCode(content.getInviteCode());
                device.setExpireMinutes(content.getExpireMinutes());
                mShareDeviceGetInvitationCodeCallBack.onResult(device);
            }else{
                mShareDeviceGetInvitationCodeCallBack.onFail(result);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mShareDeviceGetInvitationCodeCallBack.onFail(-1);
        }
    }

    private void getShareDevicesAcceptInvitationResp(String respString) {
        if(mShareDeviceAcceptInvitationCallBack == null){
            return;
        }
        try {
            ShareDeviceAcceptInvitationResp resp = persister.read(ShareDeviceAcceptInvitationResp.class, respString);
            int result = resp.getHeader().getResult();
            mShareDeviceAcceptInvitationCallBack.onResult(result);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mShareDeviceAcceptInvitationCallBack.onFail(-1);
        }
    }

    private void getFriendsShareTimeModifyResp(String respString) {
        if(mFriendsShareTimeCallBack == null){
            return;
        }
        try {
            FriendsShareTimeResp resp = persister.read(FriendsShareTimeResp.class, respString);
            mFriendsShareTimeCallBack.onResult(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsShareTimeCallBack.onFail(-1);
        }
    }

    /**
     * A null parse result leaves unreadApply at -1 and the user list empty.
     */
    private void getFriendsListResp(String respString) {
        if(mGetFriendsListCallBack == null){
            return;
        }
        try {
            FriendsListResp resp = persister.read(FriendsListResp.class, respString);
            int unreadApply = -1;
            List<FriendsListResp.Item> items = new ArrayList<>();
            if(null != resp){
                FriendsListResp.Friends friends = resp.getContent().getFriends();
                unreadApply = friends.getUnreadApply();
                items.addAll(friends.getFriendsList());
            }
            List<QvUser> users = new ArrayList<>();
            for(FriendsListResp.Item item:items){
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setNick(item.getNick());
                user.setMemoName(item.getMemoName());
                user.setStatus(item.getStatus());
                user.setAccount(item.getAccount());
                users.add(user);
            }
            mGetFriendsListCallBack.onResult(users,unreadApply);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mGetFriendsListCallBack.onFail(-1);
        }
    }

    private void getFriendsDeviceSharedListResp(String respString) {
        if(mFriendsDeviceSharedCallBack == null){
            return;
        }
        try {
            FriendsDeviceSharedListResp resp = persister.read(FriendsDeviceSharedListResp.class, respString);
            List<FriendsDeviceSharedListResp.Item> items = new ArrayList<>();
            if(null != resp){
                items.addAll(resp.getContent().getFriends().getFriendsList());
            }
            List<QvUser> users = new ArrayList<>();
            for(FriendsDeviceSharedListResp.Item item : items){
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setMemoName(item.getMemoName());
                user.setAccount(item.getAccount());
                user.setPowers(item.getPowers());
                user.setWeekdays(item.getWeekdays());
                user.setPeriods(item.getPeriods());
                if(null != item.getShareState()){
                    user.setShareState(item.getShareState());
                }
                users.add(user);
            }
            mFriendsDeviceSharedCallBack.onResult(users);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsDeviceSharedCallBack.onFail(-1);
        }
    }

    private void getFriendsSharePermissionModifyResp(String respString) {
        if(mFriendsSharePermissionCallBack == null){
            return;
        }
        try {
            FriendsShareTimeResp resp = persister.read(FriendsShareTimeResp.class, respString);
            mFriendsSharePermissionCallBack.onResult(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsSharePermissionCallBack.onFail(-1);
        }
    }

    /**
     * On result 0 each shared device becomes a QvDevice with its schedule, powers and cloud-type
     * info; other results go to onFail.
     */
    private void getFriendsSharedDevicesResp(String respString) {
        if(mFriendsGetSharedDevice == null){
            return;
        }
        try {
            FriendsGetSharedDevicesResp resp = persister.read(FriendsGetSharedDevicesResp.class, respString);
            int result = resp.getHeader().getResult();
            if(result == 0){
                List<FriendsGetSharedDevicesResp.Item> friends = resp.getContent().getDevices().getDeviceList();
                List<QvDevice> devices = new ArrayList<>();
                for(FriendsGetSharedDevicesResp.Item friend:friends){
                    QvDevice device = new QvDevice();
                    device.setUmid(friend.getDeviceId());
                    device.setDevName(friend.getDeviceName());
                    device.setWeekdays(friend.getWeekdays());
                    device.setPeriods(friend.getPeriods());
                    device.setPowers(friend.getPowers());
                    device.setDeviceCloudTypeInfo(friend.getIsHsDevice());
                    devices.add(device);
                }
                mFriendsGetSharedDevice.onGetDevList(devices);
            }else {
                mFriendsGetSharedDevice.onFail(result);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsGetSharedDevice.onFail(-1);
        }
    }

    /**
     * Connect timeout is 30 s, and read and write timeouts are 60 s. The client is built once
     * under this object's lock and reused for every upload.
     */
    private OkHttpClient getUploadOkHttpClient() {
        if(uploadOkHttpClient == null){
            synchronized (this){
                if(uploadOkHttpClient == null){
                    uploadOkHttpClient =  new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return uploadOkHttpClient;
    }

	/**
	 * Handles the dev-bind-register reply. On result 0 it stores the returned account with the
	 * current group, as login does, and reports the device data. The channel count uses the same
	 * fallback to 1 as getBindDevResult.
	 */
	private void getUserFreeRegister(String response) {
		if (mUserFreeRegisterCallBack == null) {
			LogUtil.e("mUserFreeRegisterCallBack is null");
			return;
		}
		try {
			UserFreeRegisterResp devInfo = persister.read(UserFreeRegisterResp.class, response);
			int result = devInfo.getHeader().getResult();
			if (result == 0) {
				UserFreeRegisterResp.Content content = devInfo.getContent();
				int channelNum = 1;
				if(!TextUtils.isEmpty(content.getChannelNum())){
					try{
						channelNum = Integer.parseInt(content.getChannelNum());
					}catch (Exception exp){
						LogUtil.e(exp.toString());
					}
				}
				QvUserFreeRegisterResp respInfo = new QvUserFreeRegisterResp(content.getAccount(),content.getDynamicPwd(),content.getPwdExpired(),
						content.getDataEncodeKey(), content.getTransparentbasedata(), content.getIsDefaultOutAuthcode(),
						content.getDefaultOutAuthCode(), content.getAuthCode(), content.getModel(), content.getType(), channelNum);
				QvAccountInfo accountInfo = new QvAccountInfo();
				accountInfo.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
				accountInfo.setAccount(content.getAccount());
				SpUtil.getInstance().setAccountInfo(accountInfo);
				mUserFreeRegisterCallBack.onSuccess(respInfo);
			}  else {
				mUserFreeRegisterCallBack.onFail(devInfo.getHeader().getResult());
			}
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mUserFreeRegisterCallBack.onFail(-1);
		}
	}

	//通过长连接获取数据
	private void handleDownChannelResponse(String response) {
		if (TextUtils.isEmpty(response)) {
			LogUtil.i("response is null");
			return;
		}
		// Dispatch is a substring search in the raw text, tried top to bottom, so the first match
		// wins. XML replies are matched by their full command element and JSON ones by the quoted
		// command name. The last four area checks match the bare name anywhere in the message, and
		// a message matching nothing is dropped.
		if (response.contains("<command>login</command>")) {
			getLoginResult(response);
		} else if (response.contains("<command>auth-login</command>")) {
			getLoginResult(response);
		} else if (response.contains("<command>get-device-list</command>")) {
			getDeviceList(response);
		} else if (response.contains("<command>device-bind</command>")) {
			getBindDevResult(response);
		}else if (response.contains("<command>dev-bind-register</command>")) {
			getUserFreeRegister(response);
		} else if (response.contains("<command>device-bind-check</command>")) {
			queryDevBindingResult(response);
		} else if (response.contains("<command>device-unbind</command>")) {
			getUnbindDevResult(response);
		} else if (response.contains("<command>account-register</command>")) {
			getAccountRegister(response);
		} else if (response.contains("<command>edit-password</command>")) {
			getPasswordModifyResp(response);
		} else if (response.contains("<command>get-device-token</command>")) {
			getDevDynamicPwdResp(response);
		} else if (response.contains("<command>apply-password-reset</command>")) {
			getPasswordResetResp(response);
		} else if (response.contains("<command>send-register-code</command>")) {
			getAuthCodeByPhoneResp(response);
		} else if (response.contains("<command>send-login-code</command>")) {
			getAuthCodeByPhoneResp(response);
		} else if (response.contains("<command>reset-password</command>")) {
			getPasswordResetByPhoneResp(response);
		} else if (response.contains("<command>edit-device-name</command>")) {
			getDeviceModifyNameResp(response);
		} else if (response.contains("<command>edit-channel-name</command>")) {
			getDeviceModifyChannelResp(response);
		} else if (response.contains("<command>friend-apply</command>")) {
			getFriendsAddResp(response);
		} else if (response.contains("<command>friend-audit</command>")) {
			getFriendsAuthResp(response);
		} else if (response.contains("<command>friend-del</command>")) {
			getFriendsDelResp(response);
		} else if (response.contains("<command>get-friend-list</command>")) {
			getFriendsListResp(response);
		} else if (response.contains("<command>edit-friend-memo</command>")) {
			getFriendMemoNameEditResp(response);
		} else if (response.contains("<command>friend-search</command>")) {
			getFriendSearchResp(response);
		} else if (response.contains("<command>get-friend-apply-list</command>")) {
			getFriendsApplyListResp(response);
		} else if (response.contains("<command>add-friend-share</command>")) {
			getFriendAddShareResp(response);
		} else if (response.contains("<command>exit-device-share</command>")) {
			getFriendDeleteDeviceResp(response);
		} else if (response.contains("<command>cancel-friend-share</command>")) {
			getFriendCancelDeviceResp(response);
		} else if (response.contains("<command>get-friends-share-to</command>")) {
			getFriendsDeviceSharedListResp(response);
		} else if (response.contains("<command>edit-account-info</command>")) {
			getAccountInfoModifyResp(response);
		} else if (response.contains("<command>edit-share-time</command>")) {
			getFriendsShareTimeModifyResp(response);
		} else if (response.contains("<command>edit-default-share-time</command>")) {
			getFriendsDefaultShareTimeModifyResp(response);
		} else if (response.contains("<command>edit-default-share-power</command>")) {
			getFriendsDefaultSharePermissionModifyResp(response);
		} else if (response.contains("<command>edit-share-power</command>")) {
			getFriendsSharePermissionModifyResp(response);
		} else if (response.contains("<command>get-device-share-config</command>")) {
			getFriendsDefaultSharePermissionAndTimeResp(response);
		} else if (response.contains("<command>get-devices-shared</command>")) {
			getFriendsSharedDevicesResp(response);
		} else if (response.contains("<command>add-device-share</command>")) {
			getFriendsAddShareDevicesResp(response);
		} else if (response.contains("<command>cancel-device-share</command>")) {
			getFriendsCancelShareDevicesResp(response);
		}else if (response.contains("<command>generate-share-invitation</command>")) {//扫码分享
			getShareDevicesInvitationCodeResp(response);
		}else if (response.contains("command>accept-share-invitation</command>")) {//扫码分享
			getShareDevicesAcceptInvitationResp(response);
		}else if (response.contains("<command>generate-nologin-share-invitation</command>")) {//免登陆分享-生成邀请码
			getNoLoginShareCreateResp(response);
		}else if (response.contains("<command>accept-nologin-share-invitation</command>")) {//免登陆分享-接受邀请码
			getNoLoginShareAcceptResp(response);
		}else if (response.contains("<command>update-share-group-config</command>")) {//免登陆分享-更新分享设备
			dealWithCommonResp(mNoLoginShareUpdateCallBack,response);
		}else if (response.contains("<command>delete-share-group</command>")) {//免登陆分享-删除分享
			dealWithCommonResp(mNoLoginShareDeleteCallBack,response);
		}else if (response.contains("<command>unbind-share-device</command>")) {//免登陆分享-移除设备
			dealWithCommonResp(mNoLoginShareUnbindBack,response);
		}else if (response.contains("<command>get-share-group-list</command>")) {//免登陆分享-获取已分配设备列表
			getNoLoginShareListResp(response);
		}else if (response.contains("<command>edit-device-memo</command>")) {//修改设备备注
			dealWithCommonResp(mDeviceModifyMemoCallBack,response);
		}else if (response.contains("<command>get-share-link</command>")) {//免登陆-获取分享链接
			getNoLoginShareGetLinkResp(response);
		}else if (response.contains("<command>join-register</command>")) {
			getThirdJoinRegisterResp(response);
		}else if (response.contains("<command>share-device-audit</command>")) {
			getFriendAuditShareResp(response);
		}else if (response.contains("<command>get-all-devices-share-to</command>")) {//获取所有设备的被分享者
			getAllDeviceShareToResp(response);
		}else if (response.contains("<command>get-all-devices-share-to-v2</command>")) {//获取所有设备的被分享者
			getAllDeviceShareToRespV2(response);
		}else if (response.contains("\"get-subdev-list\"")) {
			getSubDeviceListResp(response);
		}else if (response.contains("\"set-subdev-visibility\"")) {
			dealWithCommonJsonResp(mSetSubDeviceVisibilityCallback,response);
		}else if (response.contains("<command>device-bind-hs</command>")) {
			dealWithCommonResp(mBindHsDeviceCallBack,response);
		}else if (response.contains("<command>device-info-update-hs</command>")) {
			dealWithCommonResp(mUpdateHsDeviceCallBack,response);
		}else if (response.contains("\"share-access-switch-get\"")) { //查询扫码添加开关
			getShareAccessSwitch(response);
		}else if (response.contains("\"device-add-by-id\"")) { //扫码添加cloudId设备
			getShareAccessCloudIdAddCallBack(response);
		}else if(response.contains("get-device-area-list")){
			getDeviceAreaList(response);//获取设备区域列表
		}else if(response.contains("add-device-area")){
			dealWithCommonJsonResp(addDeviceAreaCallBack,response);//添加设备区域
		}else if(response.contains("del-device-area")){
			dealWithCommonJsonResp(delDeviceAreaCallBack,response);//删除设备区域
		}else if(response.contains("update-device-area")){
			dealWithCommonJsonResp(updateDeviceAreaCallBack,response);//更新设备区域
		}
	}

	//上传头像文件
	private void uploadAvatarFile(File file, ObservableEmitter emitter) throws Exception {
		// Runs on the io thread from AccountUploadAvatarFileUrl. It blocks for the access token
		// and the service address, then posts the file as a multipart form. The emitter ends with
		// true only when the HTTP call succeeds and the JSON result is 0.
		try{
			String token = QvOAuthManager.getInstance().getAccessToken().blockingFirst();
			String url = QvLocationManager.getInstance().getCurrentService(4).blockingFirst();
			url = url.trim();
			if (url.endsWith("/")) {
				url = url.substring(0, url.length() - 1);
			}
			String uploadUrl = url.replace(":443/", "/").replace(":443", "") + "/oauth/qvoauthv2/uploadUserAvatar";

			// 1. 为 File 创建 RequestBody，并指定其 MIME 类型
			RequestBody fileBody = RequestBody.create(MediaType.parse(getMimeTypeFromFileName(file.getName())), file);

			// 2. 构建 MultipartBody，包含文件
			MultipartBody multipartBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					// "avatar" 是服务器端接收文件的参数名
					.addFormDataPart("avatar", file.getName(), fileBody)
					.build();

			// 3. 创建请求对象
			Request request = new Request.Builder()
					.url(uploadUrl)
					.header("Cookie", "token=" + token)
					.post(multipartBody)
					.build();

			OkHttpClient client = getUploadOkHttpClient();
			Response response = client.newCall(request).execute();
			// The body is read in full before the status check so it can be logged and included in
			// the error.
			String bodyStr = response.body() != null ? response.body().string() : "";
			LogUtil.e("AvatarUpload uploadUrl=" + uploadUrl + " tokenLen=" + (token == null ? -1 : token.length())
					+ " httpCode=" + response.code() + " respBody=" + bodyStr);
			if (response.isSuccessful()) {
				int resultCode = parseAvatarUploadResult(bodyStr);
				if (resultCode == 0) {
					emitter.onNext(true);
					emitter.onComplete();
				} else {
					emitter.onError(new RuntimeException("Avatar upload server result != 0: " + resultCode
							+ " body=" + bodyStr));
				}
			} else {
				emitter.onError(new RuntimeException("Upload http failed: " + response.code() + " body=" + bodyStr));
			}
		}catch (Exception e){
			// Errors are delivered only while the subscriber is still attached.
			if (!emitter.isDisposed()) {
				emitter.onError(e);
			}
		}
	}

	//添加设备区域
	private ObservableSource<Integer> startAddDeviceArea(final DeviceAddAreaReqContent content, Long aLong) throws Exception {
		// Rx request pattern shared by the start and subscribe methods below. On subscription the
		// callback field gets a lambda that ends this emitter, then the request is sent, and a
		// send error ends the emitter through EmitterUtils. The down-channel handler later finds
		// the lambda in the field, and the public method's doOnError clears it after a timeout so
		// a late reply is ignored. A second subscription replaces the lambda, which leaves the
		// first emitter to its timeout.
		return Observable.<Integer>create(emitter -> {
			// Any header result, including a non-zero one, is emitted as a value; only send errors
			// and timeouts end the chain with an error.
			addDeviceAreaCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			HttpUserAuthManager.getInstance().addDeviceArea(content, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	//删除设备区域
	private ObservableSource<Integer> startDelDeviceArea(final DeviceDelAreaReqContent content, Long aLong) throws Exception {
		return Observable.<Integer>create(emitter -> {
			delDeviceAreaCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			HttpUserAuthManager.getInstance().delDeviceArea(content, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	private void clearAddDeviceAreaCallBack(Throwable throwable) throws Exception {
		addDeviceAreaCallBack = null;
	}

	private void clearDelDeviceAreaCallBack(Throwable throwable) throws Exception {
		delDeviceAreaCallBack = null;
	}

	/**
	 * dealWithCommonResp delivers the device-bind-hs reply here with its header result, which may
	 * be non-zero.
	 */
	private ObservableSource<Integer> startBindHsDevice(final QvDevice device, Long aLong) throws Exception {
		return Observable.<Integer>create(emitter -> {
			mBindHsDeviceCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			HttpUserAuthManager.getInstance().bindHsDevice(device, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	private void clearBindHsDeviceCallBack(Throwable throwable) throws Exception {
		mBindHsDeviceCallBack = null;
	}

	//扫码添加cloudId设备
	private ObservableSource<ShareAccessCloudIdAddDeviceContent> startCloudIdAddShareAccessDevice(final String devId, final String subDevId, final String channelId, final String groupId, Long aLong) throws Exception {
		// Unlike the area requests, a non-zero result here becomes an error carrying that code.
		return Observable.<ShareAccessCloudIdAddDeviceContent>create(emitter -> {
			mShareAccessCloudIdAddCallBack = (result, content) -> {
				if(result == 0) {
					emitter.onNext(content);
					emitter.onComplete();
				}else{
					EmitterUtils.onError(emitter, result);
				}
			};

			HttpUserAuthManager.getInstance().cloudIdAddShareAccessDevice(devId, subDevId, channelId, groupId, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	private void clearCloudIdAddShareAccessDeviceCallBack(Throwable throwable) throws Exception {
		mShareAccessCloudIdAddCallBack = null;
	}

	private ObservableSource<Integer> startDeviceModifyMemo(final String devAccount, final Integer channel, final String memoName, Long aLong) throws Exception {
		return Observable.<Integer>create(emitter -> {
			mDeviceModifyMemoCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			HttpUserAuthManager.getInstance().deviceModifyMemo(devAccount, channel, memoName, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	private void clearDeviceModifyMemoCallBack(Throwable throwable) throws Exception {
		mDeviceModifyMemoCallBack = null;
	}

	/**
	 * Converts the get-all-devices-share-to reply into a map from device id to the users the
	 * device is shared with. A null reply becomes -1, and a non-zero result becomes an error with
	 * that code.
	 */
	private void subscribeGetAllDeviceShareTo(final ObservableEmitter emitter) throws Exception {
		mGetAllDeviceShareToCallBack = resp -> {
			if(resp == null) {
				EmitterUtils.onError(emitter, -1);
			}else if (resp.getHeader().getResult() != 0) {
				EmitterUtils.onError(emitter, resp.getHeader().getResult());
			} else {
				// LinkedHashMap keeps the reply's device order; a device id listed twice keeps
				// only its last user list.
				Map<String, List<QvUser>> result = new LinkedHashMap<>();
				for (AllDeviceShareToResp.Device deviceResp : resp.getContent().getDevices()) {
					List<QvUser> users = new ArrayList<>(deviceResp.getFriends().size());
					for (AllDeviceShareToResp.Friend friendResp : deviceResp.getFriends()) {
						QvUser user = new QvUser();
						user.setAccount(friendResp.getAccount());
						user.setId(friendResp.getAccountId());
						user.setMemoName(friendResp.getMemoName());
						user.setPowers(friendResp.getPowers());
						user.setWeekdays(friendResp.getWeekdays());
						user.setPeriods(friendResp.getPeriods());
						user.setShareState(friendResp.getShareState());
						user.setShareMode(friendResp.getType());
						List<QvDeviceAttachmentInfo.Channel> subDevs = new ArrayList<>();
						// Each friend's channel list is copied into QvDeviceAttachmentInfo.Channel
						// entries, with channel as the id and subcode as the code.
						for (AllDeviceShareToV2Resp.ContentBean.ShareDataList.SubdevList subdevResp : friendResp.getSubdevList()) {
							QvDeviceAttachmentInfo.Channel subDev = new QvDeviceAttachmentInfo.Channel();
							subDev.setId(subdevResp.channel);
							subDev.setCode(subdevResp.subcode);
							subDev.setName(subdevResp.name);
							subDev.setPowers(subdevResp.powers);
							subDev.setWeekdays(subdevResp.weekdays);
							subDev.setPeriods(subdevResp.periods);
							subDevs.add(subDev);
						}
						user.setShareSubDevList(subDevs);
						users.add(user);
					}
					result.put(deviceResp.getDeviceId(), users);
				}
				emitter.onNext(result);
				emitter.onComplete();
			}
		};
		HttpUserAuthManager.getInstance().getAllDeviceShareTo(errCode -> EmitterUtils.onError(emitter, errCode));
	}

	private ObservableSource<ShareAccessSwitchContent> startGetShareAccessSwitchInfo(QvDevice device, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeGetShareAccessSwitchInfo(device, emitter));
	}

	/**
	 * getShareAccessSwitch reads mShareAccessSwitchCallBack on a share-access-switch-get reply and
	 * passes the parsed JSON, or null, straight to the emit step.
	 */
	private void subscribeGetShareAccessSwitchInfo(QvDevice device, ObservableEmitter emitter) throws Exception {
		mShareAccessSwitchCallBack = content -> emitShareAccessSwitchInfo(emitter, content);
		HttpUserAuthManager.getInstance().getShareAccessSwitchInfo(device, code -> onGetShareAccessSwitchInfoError(emitter, code));
	}

	private static void onGetShareAccessSwitchInfoError(ObservableEmitter emitter, int code) {
		EmitterUtils.onError(emitter, code);
	}

	private void clearGetShareAccessSwitchInfoCallBack(Throwable throwable) throws Exception {
		mShareAccessSwitchCallBack = null;
	}

	private static void emitShareAccessSwitchInfo(ObservableEmitter emitter, ShareAccessSwitchContent content) {
		emitter.onNext(content);
		emitter.onComplete();
	}

	private ObservableSource<List<GetShareApplyDeviceListResp.Content.DataBean>> startGetShareApplyList(Long aLong) throws Exception {
		return Observable.create(this::subscribeGetShareApplyList);
	}

	private void subscribeGetShareApplyList(ObservableEmitter emitter) throws Exception {
		mGetShareApplyListCallBack = shareApplyListResp -> emitShareApplyList(emitter, shareApplyListResp);
		HttpUserAuthManager.getInstance().getShareApplyList(error -> onGetShareApplyListError(emitter, error));
	}

	private static void emitShareApplyList(ObservableEmitter emitter, GetShareApplyDeviceListResp shareApplyListResp) {
		// QvDeviceHelper extracts the data list; a null result becomes error -1.
		List<GetShareApplyDeviceListResp.Content.DataBean> dataBeans = QvDeviceHelper.getInstance().getShareApplyList(shareApplyListResp);
		if (dataBeans != null) {
			emitter.onNext(dataBeans);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, -1);
		}
	}

	private static void onGetShareApplyListError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private void clearGetShareApplyListCallBack(Throwable throwable) throws Exception {
		mGetShareApplyListCallBack = null;
	}

	private ObservableSource<List<QvDeviceAttachmentInfo>> startGetSubDeviceList(List deviceIds, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeGetSubDeviceList(deviceIds, emitter));
	}

	private void clearGetSubDeviceListCallBack(Throwable throwable) throws Exception {
		mGetSubDeviceListCallBack = null;
	}

	private void subscribeGetSubDeviceList(List deviceIds, ObservableEmitter emitter) throws Exception {
		mGetSubDeviceListCallBack = subResp -> emitSubDeviceList(emitter, subResp);
		HttpUserAuthManager.getInstance().getSubDeviceList(deviceIds, code -> onGetSubDeviceListError(emitter, code));
	}

	private static void onGetSubDeviceListError(ObservableEmitter emitter, int code) {
		EmitterUtils.onError(emitter, code);
	}

	private static void emitSubDeviceList(ObservableEmitter emitter, GetSubDeviceListResp subResp) {
		List<QvDeviceAttachmentInfo> attachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo(subResp);
		if (attachmentInfo != null) {
			emitter.onNext(attachmentInfo);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, -1);
		}
	}

	private ObservableSource<List<GetDeviceAreaListResp.Area>> startGetDeviceAreaList(List deviceIds, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeGetDeviceAreaList(deviceIds, emitter));
	}

	private void clearGetDeviceAreaListCallBack(Throwable throwable) throws Exception {
		mgetDeviceAreaListCallBack = null;
	}

	private void subscribeGetDeviceAreaList(List deviceIds, ObservableEmitter emitter) throws Exception {
		mgetDeviceAreaListCallBack = resp -> emitDeviceAreaList(emitter, resp);
		HttpUserAuthManager.getInstance().getDeviceAreaList(deviceIds, code -> onGetDeviceAreaListError(emitter, code));
	}

	private static void onGetDeviceAreaListError(ObservableEmitter emitter, int code) {
		EmitterUtils.onError(emitter, code);
	}

	private static void emitDeviceAreaList(ObservableEmitter emitter, GetDeviceAreaListResp resp) {
		List<GetDeviceAreaListResp.Area> areaList = QvDeviceHelper.getInstance().getDeviceAreaListInfo(resp);
		if (areaList != null) {
			emitter.onNext(areaList);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, -1);
		}
	}

	/**
	 * Its two ints go unchanged to HttpUserAuthManager.getDevList; getDevList passes its type and
	 * subType here.
	 */
	private ObservableSource<List<QvDevice>> startGetDevList(int pageIndex, int pageSize, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeGetDevList(pageIndex, pageSize, emitter));
	}

	private void subscribeGetDevList(int pageIndex, int pageSize, ObservableEmitter emitter) throws Exception {
		mGetDevListCallBack = new GetDevListCallBack() {
			@Override
			public void onGetDevList(List<QvDevice> deviceList) {
				emitter.onNext(deviceList);
				emitter.onComplete();
			}

			@Override
			public void onFail(int errCode) {
				EmitterUtils.onError(emitter, errCode);
			}
		};
		HttpUserAuthManager.getInstance().getDevList(pageIndex, pageSize, error -> onGetDevListError(emitter, error));
	}

	private static void onGetDevListError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private void clearGetDevListCallBack(Throwable throwable) throws Exception {
		mGetDevListCallBack = null;
	}

	/**
	 * Runs on the io thread from getDeviceList. A non-zero result becomes an error with that code;
	 * otherwise QvDeviceHelper.getDeviceList supplies the list.
	 */
	private void emitDeviceList(String xml, ObservableEmitter emitter) throws Exception {
		DeviceListResp resp = persister.read(DeviceListResp.class, xml);
		if (resp.getHeader().getResult() != 0) {
			// the session is no longer valid on the server: log in again
			if (resp.getHeader().getResult() == 100100001) {
				LogUtil.i("session id not consistency");
				// The re-login runs only while islogined is true, and it logs in qvUser through
				// initComplete.
				if (isLogin()) {
					reLogin();
				}
			}
			EmitterUtils.onError(emitter, resp.getHeader().getResult());
			return;
		}
		emitter.onNext(QvDeviceHelper.getInstance().getDeviceList(resp));
		emitter.onComplete();
	}

	private ObservableSource<NoLoginShareCreateResp> startNoLoginShareCreate(String startTime, String endTime, String count, String password, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeNoLoginShareCreate(startTime, endTime, count, password, emitter));
	}

	private void clearNoLoginShareCreateCallBack(Throwable throwable) throws Exception {
		mNoLoginShareCreateCallBack = null;
	}

	private void subscribeNoLoginShareCreate(String startTime, String endTime, String count, String password, ObservableEmitter emitter) throws Exception {
		mNoLoginShareCreateCallBack = (resultCode, resp) -> emitNoLoginShareCreateResp(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareInvitationCreate(startTime, endTime, count, password, error -> onNoLoginShareCreateError(emitter, error));
	}

	private static void onNoLoginShareCreateError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void emitNoLoginShareCreateResp(ObservableEmitter emitter, int resultCode, NoLoginShareCreateResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private ObservableSource<NoLoginShareGetLinkResp> startNoLoginShareGetLink(Long aLong) throws Exception {
		return Observable.create(this::subscribeNoLoginShareGetLink);
	}

	private void subscribeNoLoginShareGetLink(ObservableEmitter emitter) throws Exception {
		mNoLoginShareGetLinkCallBack = (resultCode, resp) -> emitNoLoginShareGetLinkResp(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareGetLink(error -> onNoLoginShareGetLinkError(emitter, error));
	}

	private static void onNoLoginShareGetLinkError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void emitNoLoginShareGetLinkResp(ObservableEmitter emitter, int resultCode, NoLoginShareGetLinkResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private void clearNoLoginShareGetLinkCallBack(Throwable throwable) throws Exception {
		mNoLoginShareGetLinkCallBack = null;
	}

	/**
	 * Emits a single 0 so that the chain in noLoginShareInvitationAccept chooses its connection
	 * check inside flatMap, at subscription time.
	 */
	private static void emitNoLoginShareInvitationAcceptSeed(ObservableEmitter emitter) throws Exception {
		emitter.onNext(0);
		emitter.onComplete();
	}

	/**
	 * The group id arrives here as loginType. A non-zero value waits with checkConnect(), and zero
	 * waits with checkAuthConnect(). For groupId 3, for example, the caller has already switched
	 * to the current group and uses checkConnect().
	 */
	private ObservableSource<Long> checkConnectForNoLoginShareInvitationAccept(int loginType, Integer value) throws Exception {
		return loginType != 0 ? checkConnect() : checkAuthConnect();
	}

	private ObservableSource<NoLoginShareAcceptResp> startNoLoginShareInvitationAccept(String shareId, String invitationCode, String token, String shareLink, int groupId, String deviceId, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeNoLoginShareInvitationAccept(shareId, invitationCode, token, shareLink, groupId, deviceId, emitter));
	}

	private void clearNoLoginShareInvitationAcceptCallBack(Throwable throwable) throws Exception {
		mNoLoginShareAcceptCallBack = null;
	}

	/**
	 * The accept-nologin-share-invitation reply reaches this lambda with code 0 whenever it
	 * parses, so emitNoLoginShareAcceptResp emits it as success.
	 */
	private void subscribeNoLoginShareInvitationAccept(String shareId, String invitationCode, String token, String shareLink, int groupId, String deviceId, ObservableEmitter emitter) throws Exception {
		mNoLoginShareAcceptCallBack = (resultCode, resp) -> emitNoLoginShareAcceptResp(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareInvitationAccept(shareId, invitationCode, token, shareLink, groupId, deviceId, error -> onNoLoginShareInvitationAcceptError(emitter, error));
	}

	private static void onNoLoginShareInvitationAcceptError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void emitNoLoginShareAcceptResp(ObservableEmitter emitter, int resultCode, NoLoginShareAcceptResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	/**
	 * The two ints are forwarded to getAllDeviceShareToV2 as given; the public method passes
	 * onlyDeleted and maxRequestUserCount.
	 */
	private ObservableSource<AllDeviceShareToV2Resp> startGetAllDeviceShareToV2(int pageIndex, int pageSize, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeGetAllDeviceShareToV2(pageIndex, pageSize, emitter));
	}

	private void clearGetAllDeviceShareToV2CallBack(Throwable throwable) throws Exception {
		mGetAllDeviceShareToV2CallBack = null;
	}

	private void subscribeGetAllDeviceShareToV2(int pageIndex, int pageSize, ObservableEmitter emitter) throws Exception {
		mGetAllDeviceShareToV2CallBack = resp -> emitAllDeviceShareToV2Resp(emitter, resp);
		HttpUserAuthManager.getInstance().getAllDeviceShareToV2(pageIndex, pageSize, error -> onGetAllDeviceShareToV2Error(emitter, error));
	}

	private static void onGetAllDeviceShareToV2Error(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	/**
	 * Unlike getAllDeviceShareTo, this passes the raw reply on after rejecting null (-1) and
	 * non-zero results.
	 */
	private static void emitAllDeviceShareToV2Resp(ObservableEmitter emitter, AllDeviceShareToV2Resp resp) {
		if (resp == null) {
			EmitterUtils.onError(emitter, -1);
			return;
		}
		if (resp.getHeader().getResult() != 0) {
			EmitterUtils.onError(emitter, resp.getHeader().getResult());
			return;
		}
		emitter.onNext(resp);
		emitter.onComplete();
	}

	private ObservableSource<Map<String, List<QvUser>>> startGetAllDeviceShareTo(Long aLong) throws Exception {
		return Observable.create(this::subscribeGetAllDeviceShareTo);
	}

	private void clearGetAllDeviceShareToCallBack(Throwable throwable) throws Exception {
		mGetAllDeviceShareToCallBack = null;
	}

	private static void emitShareAccessIpAddDeviceContent(ObservableEmitter emitter, int resultCode, ShareAccessIpAddDeviceContent content) {
		if (resultCode == 0) {
			emitter.onNext(content);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private static void onIpAddShareAccessDeviceError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private void subscribeIpAddShareAccessDevice(String ip, int port, String deviceName, String account, String password, ObservableEmitter emitter) throws Exception {
		mShareAccessIpAddCallBack = (resultCode, content) -> emitShareAccessIpAddDeviceContent(emitter, resultCode, content);
		HttpUserAuthManager.getInstance().IpAddShareAccessDevice(ip, port, deviceName, account, password, error -> onIpAddShareAccessDeviceError(emitter, error));
	}

	private ObservableSource<ShareAccessIpAddDeviceContent> startIpAddShareAccessDevice(String ip, int port, String deviceName, String account, String password, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeIpAddShareAccessDevice(ip, port, deviceName, account, password, emitter));
	}

	private void clearIpAddShareAccessDeviceCallBack(Throwable throwable) throws Exception {
		mShareAccessIpAddCallBack = null;
	}

	private ObservableSource<NoLoginShareListResp> startNoLoginShareInvitationList(String territoryId, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeNoLoginShareInvitationList(territoryId, emitter));
	}

	/**
	 * The get-share-group-list reply reaches this lambda through getNoLoginShareListResp.
	 */
	private void subscribeNoLoginShareInvitationList(String territoryId, ObservableEmitter emitter) throws Exception {
		mNoLoginShareListBack = (resultCode, resp) -> emitNoLoginShareListResp(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareInvitationList(territoryId, error -> onNoLoginShareInvitationListError(emitter, error));
	}

	private static void onNoLoginShareInvitationListError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void emitNoLoginShareListResp(ObservableEmitter emitter, int resultCode, NoLoginShareListResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private void clearNoLoginShareInvitationListCallBack(Throwable throwable) throws Exception {
		mNoLoginShareListBack = null;
	}

	/**
	 * dealWithCommonResp delivers the update-share-group-config reply here; the emitted Integer is
	 * its header result.
	 */
	private ObservableSource<Integer> startNoLoginShareInvitationUpdate(String invitationId, String invitationPassword, String territoryId, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeNoLoginShareInvitationUpdate(invitationId, invitationPassword, territoryId, emitter));
	}

	private void subscribeNoLoginShareInvitationUpdate(String invitationId, String invitationPassword, String territoryId, ObservableEmitter emitter) throws Exception {
		mNoLoginShareUpdateCallBack = result -> emitNoLoginShareInvitationUpdateResult(emitter, result);
		HttpUserAuthManager.getInstance().noLoginShareInvitationUpdate(invitationId, invitationPassword, territoryId, error -> onNoLoginShareInvitationUpdateError(emitter, error));
	}

	private static void onNoLoginShareInvitationUpdateError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void emitNoLoginShareInvitationUpdateResult(ObservableEmitter emitter, int result) {
		emitter.onNext(result);
		emitter.onComplete();
	}

	private ObservableSource<Integer> startNoLoginShareInvitationDelete(String invitationIds, Long aLong) throws Exception {
		return Observable.create(emitter -> subscribeNoLoginShareInvitationDelete(invitationIds, emitter));
	}

	/**
	 * dealWithCommonResp delivers the delete-share-group reply here; the emitted Integer is its
	 * header result.
	 */
	private void subscribeNoLoginShareInvitationDelete(String invitationIds, ObservableEmitter emitter) throws Exception {
		mNoLoginShareDeleteCallBack = result -> emitNoLoginShareInvitationDeleteResult(emitter, result);
		HttpUserAuthManager.getInstance().noLoginShareInvitationDelete(invitationIds, error -> onNoLoginShareInvitationDeleteError(emitter, error));
	}

	private static void onNoLoginShareInvitationDeleteError(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void emitNoLoginShareInvitationDeleteResult(ObservableEmitter emitter, int result) {
		emitter.onNext(result);
		emitter.onComplete();
	}

	private void clearNoLoginShareInvitationDeleteCallBack(Throwable throwable) throws Exception {
		mNoLoginShareDeleteCallBack = null;
	}

    /**
     * Pairs the user and header from a login reply so subscribeUserLogin can pass both through one
     * emitter value.
     */
    public static class LoginRet {
        QvUser user;
        QvRespHeader header;

        public LoginRet(QvUser user, QvRespHeader header) {
            this.user = user;
            this.header = header;
        }

        public QvRespHeader getHeader() {
            return header;
        }

        public QvUser getUser() {
            return user;
        }

        public void setHeader(QvRespHeader header) {
            this.header = header;
        }

        public void setUser(QvUser user) {
            this.user = user;
        }
    }

    private void clearNoLoginShareInvitationUpdateCallBack(Throwable throwable) throws Exception {
        mNoLoginShareUpdateCallBack = null;
    }

    private static void emitNoLoginShareUnbindResult(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void onNoLoginShareUnbindError(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void subscribeNoLoginShareUnbind(String shareId, ObservableEmitter emitter) throws Exception {
        // dealWithCommonResp delivers the unbind-share-device reply here; the emitted Integer is
        // its header result.
        mNoLoginShareUnbindBack = result -> emitNoLoginShareUnbindResult(emitter, result);
        HttpUserAuthManager.getInstance().noLoginShareUnbind(shareId,
                errorCode -> onNoLoginShareUnbindError(emitter, errorCode));

    }

    private ObservableSource<Integer> startNoLoginShareUnbind(String shareId, Long aLong) throws Exception {
        return Observable.create(emitter -> subscribeNoLoginShareUnbind(shareId, emitter));
    }

    private void clearNoLoginShareUnbindCallBack(Throwable throwable) throws Exception {
        mNoLoginShareUnbindBack = null;
    }

    private static void emitSetShareAccessSwitchInfoResult(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void onSetShareAccessSwitchInfoError(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void subscribeSetShareAccessSwitchInfo(String shareId, int enable, ObservableEmitter emitter) throws Exception {
        mShareAccessSetSwitchCallBack = result -> emitSetShareAccessSwitchInfoResult(emitter, result);
        HttpUserAuthManager.getInstance().setShareAccessSwitchInfo(shareId, enable,
                errorCode -> onSetShareAccessSwitchInfoError(emitter, errorCode));
    }

    private ObservableSource<Integer> startSetShareAccessSwitchInfo(String shareId, int enable, Long aLong) throws Exception {
        return Observable.create(
                emitter -> subscribeSetShareAccessSwitchInfo(shareId, enable, emitter));
    }

    private void clearSetShareAccessSwitchInfoCallBack(Throwable throwable) throws Exception {
        mShareAccessSetSwitchCallBack = null;
    }

    private static void emitSetSubDeviceVisibilityResult(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void onSetSubDeviceVisibilityError(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void subscribeSetSubDeviceVisibility(String deviceId, List list, ObservableEmitter emitter) throws Exception {
        // dealWithCommonJsonResp delivers the JSON set-subdev-visibility reply here with its
        // header result.
        mSetSubDeviceVisibilityCallback = result -> emitSetSubDeviceVisibilityResult(emitter, result);
        HttpUserAuthManager.getInstance().setSubDeviceVisibility(deviceId, list,
                errorCode -> onSetSubDeviceVisibilityError(emitter, errorCode));
    }

    private ObservableSource<Integer> startSetSubDeviceVisibility(String deviceId, List list, Long aLong) throws Exception {
        return Observable.create(emitter -> subscribeSetSubDeviceVisibility(deviceId, list, emitter));
    }

    private void clearSetSubDeviceVisibilityCallBack(Throwable throwable) throws Exception {
        mSetSubDeviceVisibilityCallback = null;
    }

    private static void emitThirdJoinRegisterResp(ObservableEmitter emitter, int result, ThirdJoinRegisterResp content) {
        if (result == 0) {
            emitter.onNext(content);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, result);
        }
    }

    private static void onThirdJoinRegisterError(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void subscribeThirdJoinRegister(String openId, String openIdType, String deviceToken,
                                            ObservableEmitter emitter) throws Exception {
        // The join-register reply arrives with 0 whenever it parses, so only a parse failure (-1)
        // or a send error ends the chain with an error.
        mThirdJoinRegisterCallBack = (result, content) -> emitThirdJoinRegisterResp(emitter, result, content);
        HttpUserAuthManager.getInstance().thirdJoinRegister(openId, openIdType, deviceToken,
                errorCode -> onThirdJoinRegisterError(emitter, errorCode));

    }

    private ObservableSource<ThirdJoinRegisterResp> startThirdJoinRegister(String openId, String openIdType, String deviceToken, Long aLong)
            throws Exception {
        return Observable.create(emitter -> subscribeThirdJoinRegister(openId, openIdType, deviceToken, emitter));
    }

    private void clearThirdJoinRegisterCallBack(Throwable throwable) throws Exception {
        mThirdJoinRegisterCallBack = null;
    }

    private static void emitUpdateDeviceAreaResult(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void onUpdateDeviceAreaError(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void subscribeUpdateDeviceArea(DeviceUpdateAreaReqContent req, ObservableEmitter emitter)
            throws Exception {
        // The JSON update-device-area reply reaches this lambda through dealWithCommonJsonResp.
        updateDeviceAreaCallBack = result -> emitUpdateDeviceAreaResult(emitter, result);
        HttpUserAuthManager.getInstance().updateDeviceArea(req,
                errorCode -> onUpdateDeviceAreaError(emitter, errorCode));
    }

    private ObservableSource<Integer> startUpdateDeviceArea(DeviceUpdateAreaReqContent req, Long aLong) throws Exception {
        return Observable.create(emitter -> subscribeUpdateDeviceArea(req, emitter));
    }

    private void clearUpdateDeviceAreaCallBack(Throwable throwable) throws Exception {
        updateDeviceAreaCallBack = null;
    }

    private static void emitUpdateHsDeviceResult(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void onUpdateHsDeviceError(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void subscribeUpdateHsDevice(QvDevice hsDevice, ObservableEmitter emitter) throws Exception {
        // dealWithCommonResp delivers the device-info-update-hs reply here.
        mUpdateHsDeviceCallBack = result -> emitUpdateHsDeviceResult(emitter, result);
        HttpUserAuthManager.getInstance().updateHsDevice(hsDevice, errorCode -> onUpdateHsDeviceError(emitter, errorCode));
    }

    private ObservableSource<Integer> startUpdateHsDevice(QvDevice hsDevice, Long aLong) throws Exception {
        return Observable.create(emitter -> subscribeUpdateHsDevice(hsDevice, emitter));
    }

    private void clearUpdateHsDeviceCallBack(Throwable throwable) throws Exception {
        mUpdateHsDeviceCallBack = null;
    }

    private void onUserLoginError(LoginCallBack callBack, int errorCode) {
        callBack.onFail(errorCode);
        mLoginCallBack = null;
    }

    /**
     * Errors from sending the request end the emitter, the same as failures reported through the
     * stored callback.
     */
    private void subscribeUserLogin(QvUser user, LoginCallBack callBack, ObservableEmitter emitter) throws Exception {
        // Result 0 and ordinary failures both arrive through onSuccess and are emitted as a
        // LoginRet, so userLogin's caller receives non-zero codes through its own onSuccess. Only
        // onFail ends the chain with an error.
        mLoginCallBack = new LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                LoginRet ret = new LoginRet(user, header);
                emitter.onNext(ret);
                emitter.onComplete();
            }

            @Override
            public void onFail(int errorCode) {
                EmitterUtils.onError(emitter, errorCode);
            }
        };
        HttpUserAuthManager.getInstance().userLogin(user, errorCode -> EmitterUtils.onError(emitter, errorCode));
    }

    private ObservableSource<LoginRet> startUserLogin(QvUser user, LoginCallBack callBack, Long aLong) throws Exception {
        return Observable.create(emitter -> subscribeUserLogin(user, callBack, emitter));
    }

    private void clearUserLoginCallBack(Throwable throwable) throws Exception {
        mLoginCallBack = null;
    }

    // The result code is either at the top level or inside "header"; -1 when neither is present.
    private static int parseAvatarUploadResult(String resp) {
        if (resp == null || resp.isEmpty()) return -1;
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // A top-level result wins: {"result":0} gives 0 and {"header":{"result":7}} gives 7.
            // {"code":0}, or text that is not JSON, gives -1.
            if(jsonObject.has("result")) return jsonObject.getInt("result");
            if(jsonObject.has("header")) {
                JSONObject header = jsonObject.getJSONObject("header");
                if(header.has("result")) return header.getInt("result");
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return -1;
    }

    /**
     * Handles device-bind-check. On result 0 the status and share-access value go to the
     * two-argument method; other results go to onFail, and a parse failure to onFail(-1).
     */
    private void queryDevBindingResult(String resp) {
        if (mDevBindingStatusCallBack == null) {
            LogUtil.e("mDevBindingStatusCallBack is null");
            return;
        }
        try {
            DevBindingStatusQueryResp statusResp = persister.read(DevBindingStatusQueryResp.class, resp);
            if (statusResp.getHeader() != null && statusResp.getHeader().getResult() == 0) {
                mDevBindingStatusCallBack.onQueryDevBindingStatus(statusResp.getContent().getStatus(), statusResp.getContent().getShareAccess());
            } else {
                mDevBindingStatusCallBack.onFail(statusResp.getHeader().getResult());
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mDevBindingStatusCallBack.onFail(-1);
        }
    }

    // Parses XML into the given type; null when parsing fails.
    private <T> T readData(Class<? extends T> clazz, String data) {
        try {
            return persister.read(clazz, data);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    // Parses JSON into the given type; null when parsing fails.
    private <T> T readJsonData(Class<? extends T> clazz, String data) {
        try {
            return gson.fromJson(data, clazz);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * getAccountInfoModifyResp reads the edit-account-info reply.
     */
    public void AccountInfoModify(final String nickname, ResponseCallBack callBack) {
        this.mModifyAccountInfoCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().AccountinfoModify(nickname, errorCode -> {
                    callBack.onFail(errorCode);
                    mModifyAccountInfoCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mModifyAccountInfoCallBack = null;
            }
        });
    }

    /**
     * Reports -1 at once when the file does not exist. Otherwise the upload runs on an io thread
     * and the result comes back on the main thread: onResult(0) on success, and onFail(-1) for
     * every failure, whatever the HTTP status or server code.
     */
    public void AccountUploadAvatarFileUrl(String filePath, ResponseCallBack callBack) {
        File file = new File(filePath);
        if (!file.exists()) {
            callBack.onFail(-1);
            return;
        }
        Observable.create((ObservableOnSubscribe<Boolean>) emitter ->
                uploadAvatarFile(file, emitter)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                callBack.onResult(0);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.onFail(-1);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * getFriendsAddResp reads the friend-apply reply.
     */
    public void FriendsAdd(String accountId, String account, String memoName, String applyMsg, ResponseCallBack callBack) {
        this.mFriendsAddCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsAdd(accountId, account, memoName, applyMsg, code -> {
                    callBack.onFail(code);
                    mFriendsAddCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsAddCallBack = null;
            }
        });
    }

    /**
     * getFriendsAuthResp reads the friend-audit reply.
     */
    public void FriendsAuth(String accountId, int approve, ResponseCallBack callBack) {
        this.mFriendsAuthCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsAuth(accountId, approve, code -> {
                    callBack.onFail(code);
                    mFriendsAuthCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsAuthCallBack = null;
            }
        });
    }

    /**
     * getFriendsDelResp reads the friend-del reply.
     */
    public void FriendsDelete(String accountId, String account, ResponseCallBack callBack) {
        this.mFriendsDeleteCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsDel(accountId, account, code -> {
                    callBack.onFail(code);
                    mFriendsDeleteCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsDeleteCallBack = null;
            }
        });
    }

    /**
     * Shares mFriendsDeleteDeviceCallBack with friendDeleteDevice; the reply is exit-device-share.
     */
    public void FriendsDeleteDevice(List<String> deviceIds, ResponseCallBack callBack) {
        this.mFriendsDeleteDeviceCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsDeleteDevice(deviceIds, code -> {
                    callBack.onFail(code);
                    mFriendsDeleteDeviceCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsDeleteDeviceCallBack = null;
            }
        });
    }

    /**
     * getFriendsSharedDevicesResp reads the get-devices-shared reply.
     */
    public void FriendsGetSharedDevices(String accountId, String account, GetDevListCallBack callBack) {
        this.mFriendsGetSharedDevice = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsGetSharedDevices(accountId, account, code -> {
                    callBack.onFail(code);
                    mFriendsGetSharedDevice = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsGetSharedDevice = null;
            }
        });
    }

    /**
     * getFriendMemoNameEditResp reads the edit-friend-memo reply.
     */
    public void FriendsMemoNameEdit(String accountId, String account, String memoName, ResponseCallBack callBack) {
        this.mFriendsMemoEditCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsMemoEdit(accountId, account, memoName, code -> {
                    callBack.onFail(code);
                    mFriendsMemoEditCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsMemoEditCallBack = null;
            }
        });
    }

    /**
     * getFriendSearchResp reads the friend-search reply.
     */
    public void FriendsSearch(String account, FriendsSearchCallBack callBack) {
        this.mFriendsSearchCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().FriendsSearch(account, code -> {
                    callBack.onFail(code);
                    mFriendsSearchCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsSearchCallBack = null;
            }
        });
    }

	/**
	 * Must run before any request. It registers this object for channel-init events and routes
	 * every down-channel message to handleDownChannelResponse; without it, no reply reaches a
	 * callback.
	 */
	public void initParams(Context context) {
		DownChannelManager.getInstance().setDownChannelInitListener(this);
		DownChannelManager.getInstance().init(context, new DownChannelManager.OnDownChannelListener() {
			@Override
			public void onReceiveMessage(String msg) {
				handleDownChannelResponse(msg);
			}

			@Override
			public void onCookieClear() {
				LogUtil.e("onCookieClear");
			}
		});
	}

	/**
	 * Switches to the current group first, then waits with checkConnect(). The account-register
	 * reply reaches callBack through getComResp.
	 */
	public void accountRegister(final QvUser qvUser, final int activeWay, final CallBack callBack) {
		this.mCallBack = callBack;
		connectNewGroup();
		checkConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().accountRegister(qvUser, activeWay, i -> {
					callBack.onFail(i);
					mCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mCallBack = null;
			}
		});
	}

	/**
	 * The JSON add-device-area reply reaches the emitter through dealWithCommonJsonResp; the
	 * emitted Integer is its header result.
	 */
	public Observable<Integer> addDeviceArea(DeviceAddAreaReqContent deviceAddAreaReqContent) {
		return checkAuthConnect().<Integer>flatMap(l -> startAddDeviceArea(deviceAddAreaReqContent, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearAddDeviceAreaCallBack(throwable));
	}

	/**
	 * Stores the caller's callback directly in mLoginCallBack, so login replies go straight to it.
	 * Result 0 and other results come through onSuccess, and a redirect comes through a second
	 * login.
	 */
	public void authorizeTokenLogin(QvUser qvUser, final LoginCallBack loginCallBack) {
		LogUtil.i("login status = " + this.islogined);
		this.islogined = false;
		this.needLoginUser = qvUser;
		this.mLoginCallBack = loginCallBack;
		checkConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().authorizeTokenLogin(qvUser, i -> {
					loginCallBack.onFail(i);
					mLoginCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				loginCallBack.onFail(Integer.parseInt(throwable.getMessage()));
				mLoginCallBack = null;
			}
		});
	}

	public void cleanQvUser() {
		this.needLoginUser = null;
		this.qvUser = null;
	}

	/**
	 * The device-bind reply arrives through getBindDevResult; a send error is reported as -1
	 * rather than its own code.
	 */
	public void bindDevice(QvDevice qvDevice, final DeviceBindCallBack deviceBindCallBack) {
		this.mDeviceBindCallBack = deviceBindCallBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().bindDevice(qvDevice, i -> {
					deviceBindCallBack.onFail(-1);
					mDeviceBindCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				deviceBindCallBack.onFail(Integer.parseInt(throwable.getMessage()));
				mDeviceBindCallBack = null;
			}
		});
	}

	public Observable<Integer> bindHsDevice(final QvDevice qvDevice) {
		return checkAuthConnect().<Integer>flatMap(l -> startBindHsDevice(qvDevice, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearBindHsDeviceCallBack(throwable));
	}

	/**
	 * If account info was stored for this account, switches to its group before the login; the
	 * current address group id is only logged.
	 */
	public void checkLoginAccountInfo(QvUser user) {
		QvAccountInfo accountInfo = SpUtil.getInstance().getAccountInfo(user.getAccount());
		if (accountInfo != null) {
			int addressGroupId = SpUtil.getInstance().getAddressGroupId();
			int groupId = accountInfo.getGroupId();
			LogUtil.i("now group id = " + addressGroupId + " , account group id = " + groupId);
			QvLocationManager.getInstance().switchToTargetGroup(groupId);
		}
	}

	/**
	 * Resets the stored address group id to 0.
	 */
	public void clearCache() {
		SpUtil.getInstance().setAddressGroupId(0);
	}

	/**
	 * The four strings are forwarded in order to startCloudIdAddShareAccessDevice; the reply is
	 * the JSON device-add-by-id message.
	 */
	public Observable<ShareAccessCloudIdAddDeviceContent> cloudIdAddShareAccessDevice(String cloudId, String realName, String account, String password) {
		return checkAuthConnect().<ShareAccessCloudIdAddDeviceContent>flatMap(l -> startCloudIdAddShareAccessDevice(cloudId, realName, account, password, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearCloudIdAddShareAccessDeviceCallBack(throwable));
	}

	/**
	 * Switches QvLocationManager to its current group; registration, code sending and no-login
	 * accept call this before their connection check.
	 */
	public void connectNewGroup() {
		QvLocationManager.getInstance().switchToCurrent();
	}

	public Observable<Integer> delDeviceArea(DeviceDelAreaReqContent deviceDelAreaReqContent) {
		return checkAuthConnect().<Integer>flatMap(l -> startDelDeviceArea(deviceDelAreaReqContent, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearDelDeviceAreaCallBack(throwable));
	}

	/**
	 * getDeviceModifyChannelResp reads the edit-channel-name reply.
	 */
	public void deviceModifyChannel(String umid, int channelNo, String channelName, final ResponseCallBack callBack) {
		this.mDeviceModifyChannelResponseCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().deviceModifyChannel(umid, channelNo, channelName, i -> {
					callBack.onFail(i);
					mDeviceModifyChannelResponseCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mDeviceModifyChannelResponseCallBack = null;
			}
		});
	}

	/**
	 * Shares mFriendsDeleteDeviceCallBack with FriendsDeleteDevice; the reply is
	 * exit-device-share.
	 */
	public void friendDeleteDevice(final List<QvDevice> item, final ResponseCallBack callBack) {
		this.mFriendsDeleteDeviceCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().friendDeleteDevice(item, i -> {
					callBack.onFail(i);
					mFriendsDeleteDeviceCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mFriendsDeleteDeviceCallBack = null;
			}
		});
	}

	/**
	 * Emits the device-id-to-users map built in subscribeGetAllDeviceShareTo, which keeps the
	 * reply's device order.
	 */
	public Observable<Map<String, List<QvUser>>> getAllDeviceShareTo() {
		return checkAuthConnect().<Map<String, List<QvUser>>>flatMap(l -> startGetAllDeviceShareTo(l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearGetAllDeviceShareToCallBack(throwable));
	}

	public Observable<AllDeviceShareToV2Resp> getAllDeviceShareToV2(int onlyDeleted, int maxRequestUserCount) {
		return checkAuthConnect().<AllDeviceShareToV2Resp>flatMap(l -> startGetAllDeviceShareToV2(onlyDeleted, maxRequestUserCount, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearGetAllDeviceShareToV2CallBack(throwable));
	}

	/**
	 * getDevDynamicPwdResp delivers the get-device-token reply to callBack once and then clears
	 * it; listeners from receiveDevDynamicPwd get the same device.
	 */
	public void getDevDynamicPwd(QvDevice qvDevice, final DevDynamicPwdGetCallBack callBack) {
		this.mDevDynamicPwdGetCallBack = callBack;
		checkAuthVersion();
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().getDevDynamicPwd(qvDevice, i -> {
					callBack.onFail(i);
					mDevDynamicPwdGetCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mDevDynamicPwdGetCallBack = null;
			}
		});
	}

	/**
	 * getFriendsListResp reads the get-friend-list reply.
	 */
	public void getFriendsList(final GetFriendsCallBack callBack) {
		this.mGetFriendsListCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mGetFriendsListCallBack = null;
			}

			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().getFriendsList(i -> {
					callBack.onFail(i);
					mGetFriendsListCallBack = null;
				});
			}
		});
	}

	/**
	 * getFriendsApplyListResp reads the get-friend-apply-list reply.
	 */
	public void getNewFriendsList(final GetFriendsListCallBack callBack) {
		this.mGetNewFriendsListCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mGetNewFriendsListCallBack = null;
			}

			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().getNewFriendsList(i -> {
					callBack.onFail(i);
					mGetNewFriendsListCallBack = null;
				});
			}
		});
	}

	public QvUser getQvUser() {
		return this.qvUser;
	}

	public Observable<ShareAccessSwitchContent> getShareAccessSwitchInfo(QvDevice device) {
		return checkAuthConnect().<ShareAccessSwitchContent>flatMap(l -> startGetShareAccessSwitchInfo(device, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearGetShareAccessSwitchInfoCallBack(throwable));
	}

	public Observable<List<GetShareApplyDeviceListResp.Content.DataBean>> getShareApplyList() {
		return checkAuthConnect().<List<GetShareApplyDeviceListResp.Content.DataBean>>flatMap(l -> startGetShareApplyList(l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearGetShareApplyListCallBack(throwable));
	}

	@Deprecated
	public Observable<List<QvDeviceAttachmentInfo>> getSubDeviceList(List<String> umidList) {
		return checkAuthConnect().<List<QvDeviceAttachmentInfo>>flatMap(l -> startGetSubDeviceList(umidList, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearGetSubDeviceListCallBack(throwable));
	}

	public Observable<ShareAccessIpAddDeviceContent> iPAddShareAccessDevice(String ip, int port, String deviceName, String account, String password) {
		return checkAuthConnect().<ShareAccessIpAddDeviceContent>flatMap(l -> startIpAddShareAccessDevice(ip, port, deviceName, account, password, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearIpAddShareAccessDeviceCallBack(throwable));
	}

	@Override
	public void initComplete() {
		QvUser qvUser = this.qvUser;
		if (qvUser == null) {
			LogUtil.e("未有账号, 不重新登录");
		} else {
			LogUtil.e("重新登录");
			final ReLoginCallBack o = new ReLoginCallBack() {
				@Override
				public void onSuccess(QvRespHeader respHeader, QvUser user) {
					LogUtil.e("重新登录成功");
				}

				@Override
				public void onFail(int code) {
					LogUtil.e("重新登录失败: " + code);
					// Codes -999 and 100100003 stop the retries. Any other code, for example -1,
					// schedules another userReLogin 5 seconds later with this same callback, so
					// retries continue until a success or one of these codes.
					if (code == -999 || code == 100100003) {
						return;
					}
					LogUtil.e("尝试重新登录");
					final ReLoginCallBack callBack = this;
					// retry the re-login after a delay
					Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
						@Override
						public void onComplete() {
						}

						@Override
						public void onError(@NonNull Throwable e) {
							LogUtil.e(e.toString());
						}

						@Override
						public void onNext(@NonNull Long aLong) {
							QvUserAuthCore qvUserAuthCore = QvUserAuthCore.this;
							// Reads the qvUser field when the timer fires, not the user from the
							// first attempt. A user set during the 5 seconds is what gets passed;
							// a user cleared by cleanQvUser ends the retries.
							if (qvUserAuthCore.qvUser == null) {
								LogUtil.e("未有账号, 不重新登录");
								return;
							}
							qvUserAuthCore.userReLogin(qvUserAuthCore.qvUser, callBack);
						}

						@Override
						public void onSubscribe(@NonNull Disposable d) {
						}
					});
				}
			};
			userReLogin(qvUser, o);
		}
	}

	@Override
	public boolean isLogin() {
		return this.islogined;
	}

	public boolean isLoginSuccess() {
		return this.islogined;
	}

	public Observable<NoLoginShareCreateResp> noLoginShareCreate(String startTime, String endTime, String count, String password) {
		return checkAuthConnect().<NoLoginShareCreateResp>flatMap(l -> startNoLoginShareCreate(startTime, endTime, count, password, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearNoLoginShareCreateCallBack(throwable));
	}

	public Observable<NoLoginShareGetLinkResp> noLoginShareGetLink() {
		return checkAuthConnect().<NoLoginShareGetLinkResp>flatMap(l -> startNoLoginShareGetLink(l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearNoLoginShareGetLinkCallBack(throwable));
	}

	/**
	 * With a non-zero groupId it first switches to the current group and then needs only
	 * checkConnect(); with groupId 0 it needs checkAuthConnect(). The reply comes back as
	 * accept-nologin-share-invitation.
	 */
	public Observable<NoLoginShareAcceptResp> noLoginShareInvitationAccept(String shareId, String invitationCode, String token, String shareLink, int groupId, String deviceId) {
		if (groupId != 0) {
			connectNewGroup();
		}
		return Observable.<Integer>create(emitter -> emitNoLoginShareInvitationAcceptSeed(emitter))
				.<Long>flatMap(integer -> checkConnectForNoLoginShareInvitationAccept(groupId, integer))
				.<NoLoginShareAcceptResp>flatMap(l -> startNoLoginShareInvitationAccept(shareId, invitationCode, token, shareLink, groupId, deviceId, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearNoLoginShareInvitationAcceptCallBack(throwable));
	}

	public Observable<Integer> noLoginShareInvitationDelete(String shareId) {
		return checkAuthConnect().<Integer>flatMap(l -> startNoLoginShareInvitationDelete(shareId, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearNoLoginShareInvitationDeleteCallBack(throwable));
	}

	public Observable<NoLoginShareListResp> noLoginShareInvitationList(String invitationCode) {
		return checkAuthConnect().<NoLoginShareListResp>flatMap(l -> startNoLoginShareInvitationList(invitationCode, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearNoLoginShareInvitationListCallBack(throwable));
	}

	public Observable<Integer> noLoginShareInvitationUpdate(String shareId, String srcUrl, String invitationCode) {
		return checkAuthConnect().<Integer>flatMap(l -> startNoLoginShareInvitationUpdate(shareId, srcUrl, invitationCode, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearNoLoginShareInvitationUpdateCallBack(throwable));
	}

	public Observable<Integer> noLoginShareUnbind(String shareId) {
		return checkAuthConnect().<Integer>flatMap(l -> startNoLoginShareUnbind(shareId, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> clearNoLoginShareUnbindCallBack(throwable));
	}

    /**
     * Repeats initComplete's re-login flow with the stored qvUser.
     */
    void reLogin() {
        initComplete();
    }

    /**
     * The edit-password reply reaches callback through getComResp, with the header whatever its
     * result.
     */
    public void passwordModify(String oldPwd, String newPwd, CallBack callback) {
        mCallBack = callback;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().passwordModify(oldPwd, newPwd, ret -> {
                    callback.onFail(ret);
                    mCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                callback.onFail(Integer.parseInt(t.getMessage()));
                mCallBack = null;
            }
        });
    }

    /**
     * A send error is reported as -1 rather than its code; the device-bind-check reply arrives
     * through queryDevBindingResult.
     */
    public void queryDevBindingStatus(QvDevice qvDevice, DevBindingStatusCallBack callback) {
        mDevBindingStatusCallBack = callback;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().queryDevBindingStatus(qvDevice, errorCode -> {
                    callback.onFail(-1);
                    mDevBindingStatusCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                callback.onFail(Integer.parseInt(t.getMessage()));
                mDevBindingStatusCallBack = null;
            }
        });
    }

    //获取设备动态密码
    public void receiveDevDynamicPwd(DevDynamicPwdGetCallBack devDynamicPwdGetCallBack) {
        checkAuthVersion();
        this.mReceiveDevDynamicPwdGetCallBack = devDynamicPwdGetCallBack;
    }

    /**
     * Stores authCode on the user so that a redirect in getPasswordResetResp can resend the same
     * reset; the reply is apply-password-reset.
     */
    public void resetUserPwd(QvUser user, String authCode, CallBack callback) {
        mCallBack = callback;
        resetUser = user;
        user.setAuthType(authCode);
        checkConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().resetUserPwd(user, authCode, errorCode -> {
                    callback.onFail(errorCode);
                    mCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                callback.onFail(Integer.parseInt(t.getMessage()));
                mCallBack = null;
            }
        });
    }

    /**
     * The reset-password reply reaches callback through getComResp.
     */
    public void resetUserPwdByPhone(String phone, String authCode, String newPwd, CallBack callback) {
        mCallBack = callback;
        checkConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().resetUserPwdByPhone(phone, authCode, newPwd, errorCode -> {
                    callback.onFail(errorCode);
                    mCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                callback.onFail(Integer.parseInt(t.getMessage()));
                mCallBack = null;
            }
        });
    }

    /**
     * Switches QvLocationManager to group currIndex after logging both arguments.
     */
    public void restartDownChannel(int freeDownChannelTime, int currIndex) {
        LogUtil.i("restartDownChannel: " + freeDownChannelTime + " " + currIndex);
        QvLocationManager.getInstance().switchToTargetGroup(currIndex);
    }

    /**
     * Switches to the current group before the wait; the send-register-code reply reaches callback
     * through getComResp.
     */
    public void sendAuthCodeToPhone(String phone, String language, final CallBack callback) {
        mCallBack = callback;
        connectNewGroup();
        checkConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().userAuthByPhone(phone, language, errorCode -> {
                    callback.onFail(errorCode);
                    mCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                callback.onFail(Integer.parseInt(t.getMessage()));
                mCallBack = null;
            }
        });
    }

    /**
     * No group switch here, unlike sendAuthCodeToPhone; the send-login-code reply reaches callBack
     * through getComResp.
     */
    public void sendLoginMsgAuthCodeToPhone(String phone, String lang, CallBack callBack) {
        mCallBack = callBack;
        checkConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().sendLoginMsgAuthCodeToPhone(phone, lang, errorCode -> {
                    callBack.onFail(errorCode);
                    mCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mCallBack = null;
            }
        });
    }

    /**
     * Sets the user that initComplete logs in again after the down channel restarts.
     */
    public void setRetryUser(QvUser user) {
        this.qvUser = user;
    }

    public Observable<Integer> setShareAccessSwitchInfo(String shareIds, int shareAccessStatus) {
        return checkAuthConnect()
                .<Integer>flatMap(l -> startSetShareAccessSwitchInfo(shareIds, shareAccessStatus, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> clearSetShareAccessSwitchInfoCallBack(t));
    }

    public Observable<Integer> setSubDeviceVisibility(String cloudId, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList) {
        return checkAuthConnect()
                .<Integer>flatMap(l -> startSetSubDeviceVisibility(cloudId, subDeviceList, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> clearSetSubDeviceVisibilityCallBack(t));
    }

    /**
     * Applies to Rx chains created afterwards; userLogin uses timeOutRead instead.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void start(int delay) {
        DownChannelManager.getInstance().start();
    }

    public void stop() {
        DownChannelManager.getInstance().stop();
    }

    /**
     * Switches to the current group and waits with checkConnect(). The three strings are forwarded
     * as given, and a join-register reply counts as success whenever it parses.
     */
    public Observable<ThirdJoinRegisterResp> thirdJoinRegister(String companyName, String userName, String password) {
        connectNewGroup();

        return checkConnect()
                .<ThirdJoinRegisterResp>flatMap(l -> startThirdJoinRegister(companyName, userName, password, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> clearThirdJoinRegisterCallBack(t));
    }

    /**
     * getUnbindDevResult reads the device-unbind reply and reports its result through
     * onUnbindDevice.
     */
    public void unbindDevice(QvDevice qvDevice, DevUnbindCallBack devUnbindCallBack) {
        this.mDevUnbindCallBack = devUnbindCallBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().unbindDevice(qvDevice, errorCode -> {
                    devUnbindCallBack.onFail(errorCode);
                    mDevUnbindCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                devUnbindCallBack.onFail(Integer.parseInt(t.getMessage()));
                mDevUnbindCallBack = null;
            }
        });
    }

    public Observable<Integer> updateDeviceArea(DeviceUpdateAreaReqContent content) {
        return checkAuthConnect()
                .<Integer>flatMap(l -> startUpdateDeviceArea(content, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> clearUpdateDeviceAreaCallBack(t));
    }

    public Observable<Integer> updateHsDevice(QvDevice qvDevice) {
        return checkAuthConnect()
                .<Integer>flatMap(l -> startUpdateHsDevice(qvDevice, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> clearUpdateHsDeviceCallBack(t));
    }

    /**
     * Switches to the current group and waits with checkConnect(); the dev-bind-register reply
     * arrives through getUserFreeRegister.
     */
    public void userFreeRegister(QvDevice qvDevice, String cloudId, UserFreeRegisterCallBack userFreeRegisterCallBack) {
        this.mUserFreeRegisterCallBack = userFreeRegisterCallBack;
        connectNewGroup();
        checkConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                HttpUserAuthManager.getInstance().userFreeRegister(qvDevice, cloudId, errorCode -> {
                    userFreeRegisterCallBack.onFail(errorCode);
                    mUserFreeRegisterCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                userFreeRegisterCallBack.onFail(Integer.parseInt(t.getMessage()));
                mUserFreeRegisterCallBack = null;
            }
        });
    }

    /**
     * Switches to the account's stored group, then waits with checkConnect() and sends the login,
     * all within timeOutRead seconds. Replies reach callback on the main thread through onSuccess,
     * non-zero results included. A timeout is reported as -10015, and other errors by their
     * numeric message or -1.
     */
    public void userLogin(QvUser user, LoginCallBack callback) {
        LogUtil.i("login status = " + islogined);
        islogined = false;
        needLoginUser = user;
        checkLoginAccountInfo(user);

        checkConnect()
                .<LoginRet>flatMap(l -> startUserLogin(user, callback, l))
                .timeout(timeOutRead, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> clearUserLoginCallBack(e))
                .subscribe(new Observer<LoginRet>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LoginRet loginRet) {
                        callback.onSuccess(loginRet.getHeader(), loginRet.getUser());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        mLoginCallBack = null;
                        int errorCode = -1;

                        // TimeoutException comes from the timeout operator when no LoginRet
                        // arrives in time; it maps to -10015.
                        if (e instanceof TimeoutException) {
                            LogUtil.i("time out");
                            errorCode = -10015;
                        } else {
                            try {
                                errorCode = Integer.parseInt(e.getMessage());
                            } catch (Exception ex) {
                                LogUtil.e(ex.getMessage());
                            }
                        }

                        callback.onFail(errorCode);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("login on complete");
                    }
                });
    }

    /**
     * getLoginResult reports the reply to loginCallBack through mReLoginCallBack. The login uses
     * the token path when the login mode is 3 and the user has a token, and the account path
     * otherwise.
     */
    public void userReLogin(QvUser user, ReLoginCallBack loginCallBack) {
        LogUtil.i("login status = " + islogined);
        islogined = false;
        mReLoginCallBack = loginCallBack;
        checkLoginAccountInfo(user);
        checkConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                if (SDKConfig.getLoginMode() == 3 && !TextUtils.isEmpty(user.getToken())) {
                    LogUtil.i("authorize token reLogin");
                    HttpUserAuthManager.getInstance().authorizeTokenLogin(user, errorCode -> {
                        if (loginCallBack != null)
                            loginCallBack.onFail(errorCode);
                        mReLoginCallBack = null;
                    });
                } else {
                    LogUtil.i("user account relogin");
                    HttpUserAuthManager.getInstance().userLogin(user, errorCode -> {
                        if (loginCallBack != null)
                            loginCallBack.onFail(errorCode);
                        mReLoginCallBack = null;
                    });
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (loginCallBack != null)
                    loginCallBack.onFail(Integer.parseInt(t.getMessage()));
                mReLoginCallBack = null;
            }
        });
    }

    public interface OnDataCallBack extends BaseCallBack {
        void onResult(Objects object);
    }

    public interface ServerDataCallBack extends BaseCallBack {
        void onResult(int type);
    }
}
