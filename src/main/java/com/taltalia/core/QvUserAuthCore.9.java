package com.taltalia.core;
import android.text.TextUtils;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessCloudIdAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessIpAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceUpdateAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.GetDeviceAreaListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Entry point for account, device and share requests. Calls that need a logged-in session go
 * through checkAuthConnect; login, register, reset and auth-code calls go through checkConnect.
 * Callback-style methods keep the pending callback in an m-field and set it to null once a result
 * has been delivered. A new request overwrites any callback that is still pending.
 */
public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
    /**
     * Timeout in seconds for the Observable-returning requests. It covers the whole chain,
     * including the connection check. setTimeOut changes only this value.
     */
    private int timeOut = 30;
    /**
     * Timeout in seconds used only by userLogin; setTimeOut does not change it.
     */
    private int timeOutRead = 15;
    private CallBack mCallBack;
    private LoginCallBack mLoginCallBack;
    private ReLoginCallBack mReLoginCallBack;
    private DevUnbindCallBack mDevUnbindCallBack;
    private UserFreeRegisterCallBack mUserFreeRegisterCallBack;
    private DevDynamicPwdGetCallBack mReceiveDevDynamicPwdGetCallBack; //设备动态密码获取回调
    private DevBindingStatusCallBack mDevBindingStatusCallBack; //设备绑定状态回调
    /**
     * Both userLogin and userReLogin set this back to false before they start.
     */
    public boolean islogined = false;

    /**
     * qvUser is set through setRetryUser, needLoginUser by userLogin and resetUser by
     * resetUserPwd.
     */
    private QvUser qvUser, needLoginUser, resetUser;

    /**
     * Delegates entirely to initComplete.
     */
    void reLogin() {
        initComplete();
    }

    public void passwordModify(String oldPwd, String newPwd, CallBack callback) {
        mCallBack = callback;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                // The result arrives through this lambda. The stored callback is cleared after it
                // has been notified.
                HttpUserAuthManager.getInstance().passwordModify(oldPwd, newPwd, ret -> {
                    callback.onFail(ret);
                    mCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable t) {
                // The failure throwable carries the numeric error code as its message. A message
                // that does not parse throws NumberFormatException from inside this callback.
                callback.onFail(Integer.parseInt(t.getMessage()));
                mCallBack = null;
            }
        });
    }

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
        // No callback runs here; the stored callback only receives a device later.
        // checkAuthVersion runs before the callback is stored.
        checkAuthVersion();
        this.mReceiveDevDynamicPwdGetCallBack = devDynamicPwdGetCallBack;
    }

    public void resetUserPwd(QvUser user, String authCode, CallBack callback) {
        mCallBack = callback;
        resetUser = user;
        // The caller's QvUser is changed: authCode becomes its auth type before the request is
        // sent.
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
     * freeDownChannelTime is only logged. currIndex selects the location group to switch to.
     */
    public void restartDownChannel(int freeDownChannelTime, int currIndex) {
        LogUtil.i("restartDownChannel: " + freeDownChannelTime + " " + currIndex);
        QvLocationManager.getInstance().switchToTargetGroup(currIndex);
    }

    public void sendAuthCodeToPhone(String phone, String language, final CallBack callback) {
        mCallBack = callback;
        // The group switch happens before the connection check. thirdJoinRegister and
        // userFreeRegister use the same order; the other reset and auth-code methods do not switch
        // groups.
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

    public void setRetryUser(QvUser user) {
        this.qvUser = user;
    }

    public Observable<Integer> setShareAccessSwitchInfo(String shareIds, int shareAccessStatus) {
        // doOnError only adds a side effect, so the error, including a TimeoutException after
        // timeOut seconds, still reaches the subscriber.
        return checkAuthConnect()
                .<Integer>flatMap(l -> _lambda$setShareAccessSwitchInfo$95(shareIds, shareAccessStatus, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> _lambda$setShareAccessSwitchInfo$96(t));
    }

    public Observable<Integer> setSubDeviceVisibility(String cloudId, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList) {
        return checkAuthConnect()
                .<Integer>flatMap(l -> _lambda$setSubDeviceVisibility$85(cloudId, subDeviceList, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> _lambda$setSubDeviceVisibility$86(t));
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void start(int delay) {
        DownChannelManager.getInstance().start();
    }

    public void stop() {
        DownChannelManager.getInstance().stop();
    }

    public Observable<ThirdJoinRegisterResp> thirdJoinRegister(String companyName, String userName, String password) {
        // Switches group before the Observable is built, so it runs at call time even if nobody
        // subscribes.
        connectNewGroup();

        return checkConnect()
                .<ThirdJoinRegisterResp>flatMap(l -> _lambda$thirdJoinRegister$55(companyName, userName, password, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> _lambda$thirdJoinRegister$56(t));
    }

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
                .<Integer>flatMap(l -> _lambda$updateDeviceArea$130(content, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> _lambda$updateDeviceArea$131(t));
    }

    public Observable<Integer> updateHsDevice(QvDevice qvDevice) {
        return checkAuthConnect()
                .<Integer>flatMap(l -> _lambda$updateHsDevice$75(qvDevice, l))
                .timeout(timeOut, TimeUnit.SECONDS)
                .doOnError(t -> _lambda$updateHsDevice$76(t));
    }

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

    public void userLogin(QvUser user, LoginCallBack callback) {
        LogUtil.i("login status = " + islogined);
        // Cleared before the request so a failed or timed-out login never leaves the previous
        // state in place.
        islogined = false;
        needLoginUser = user;
        checkLoginAccountInfo(user);

        // Uses timeOutRead (15 s by default) instead of timeOut. Results are observed on the
        // Android main thread, so both callback methods run there.
        checkConnect()
                .<LoginRet>flatMap(l -> _lambda$userLogin$3(user, callback, l))
                .timeout(timeOutRead, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> _lambda$userLogin$4(e))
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
                        // Only the failure path clears mLoginCallBack; onNext leaves it as it is.
                        mLoginCallBack = null;
                        int errorCode = -1;

                        // A timeout maps to -10015. Any other error is parsed from its message,
                        // and -1 is kept when the message is not an integer.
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
                        // Completion only logs; the caller has already been notified from onNext.
                        LogUtil.i("login on complete");
                    }
                });
    }

    public void userReLogin(QvUser user, ReLoginCallBack loginCallBack) {
        LogUtil.i("login status = " + islogined);
        islogined = false;
        mReLoginCallBack = loginCallBack;
        checkLoginAccountInfo(user);
        checkConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                // Login mode 3 with a non-empty token uses token authorisation. Every other case,
                // including mode 3 without a token, falls back to an account login with the user's
                // credentials.
                if (SDKConfig.getLoginMode() == 3 && !TextUtils.isEmpty(user.getToken())) {
                    LogUtil.i("authorize token reLogin");
                    HttpUserAuthManager.getInstance().authorizeTokenLogin(user, errorCode -> {
                        // loginCallBack may be null here; the null check on each path makes the
                        // result optional.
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

    /**
     * Success carries the response header; failures arrive through BaseCallBack.onFail as an
     * integer error code.
     */
    public interface CallBack extends BaseCallBack{
        void onSuccess(QvRespHeader header);
    }

    interface NoLoginShareListBack {
        void onResult(int errorCode, NoLoginShareListResp noLoginShareListResp);
    }

    interface NoLoginShareUpdateCallBack extends QvUserAuthCommonInterface {

    }


    interface NoLoginShareDeleteCallBack extends QvUserAuthCommonInterface {

    }

    interface NoLoginShareUnbindBack extends QvUserAuthCommonInterface {

    }

    interface NoLoginShareGetLinkCallBack {
        void onResult(int errorCode, NoLoginShareGetLinkResp noLoginShareGetLinkResp);
    }

    interface NoLoginShareAcceptCallBack {
        void onResult(int errorCode, NoLoginShareAcceptResp noLoginShareAcceptResp);
    }

    interface NoLoginShareCreateCallBack {
        void onResult(int errorCode, NoLoginShareCreateResp noLoginShareCreateResp);
    }

    interface GetAllDeviceShareToCallBack{
        void onResult(AllDeviceShareToResp resp);
    }

    interface GetAllDeviceShareTov2CallBack{
        void onResult(AllDeviceShareToV2Resp resp);
    }

    interface DeviceModifyMemoCallBack extends QvUserAuthCommonInterface {

    }

    interface SetSubDeviceVisibilityCallBack extends QvUserAuthCommonInterface {

    }

    interface GetSubDeviceListCallBack {
        void onResult(GetSubDeviceListResp resp);
    }

    interface ShareAccessSwitchCallBack {
        void onResult(ShareAccessSwitchContent resp);
    }

    interface GetDeviceAreaListCallBack {
        void onResult(GetDeviceAreaListResp resp);
    }

    interface BindHsDeviceCallBack extends QvUserAuthCommonInterface {

    }

    interface UpdateHsDeviceCallBack extends QvUserAuthCommonInterface {

    }

    interface AddDeviceAreaCallBack extends QvUserAuthCommonInterface {

    }

    interface DelDeviceAreaCallBack extends QvUserAuthCommonInterface {

    }

    interface UpdateDeviceAreaCallBack extends QvUserAuthCommonInterface {

    }

    interface ThirdJoinRegisterCallBack {
        void onResult(int errorCode, ThirdJoinRegisterResp resp);
    }

    interface ShareAccessSetSwitchCallBack {
        void onResult(int errorCode);
    }

    interface ShareAccessCloudIdAddCallBack {
        void onResult(int errorCode, ShareAccessCloudIdAddDeviceContent resp);
    }

    interface ShareAccessIpAddCallBack {
        void onResult(int errorCode, ShareAccessIpAddDeviceContent resp);
    }

    interface GetShareApplyListCallBack {
        void onResult(GetShareApplyDeviceListResp resp);
    }

    interface QvUserAuthCommonInterface {
        void onResult(int errorCode);
    }

    /**
     * Common failure channel. The code passed is a server error code, -1, or -10015 for a login
     * timeout.
     */
    public interface BaseCallBack {
        void onFail(int errorCode);
    }

    public interface AccountRegisterCallBack extends BaseCallBack {
        void onResult(int errorCode);
    }

    public interface DevBindingStatusCallBack extends BaseCallBack {
        void onQueryDevBindingStatus(int status);
    }

    public interface OnDataCallBack extends BaseCallBack {
        void onResult(Objects object);
    }

    public interface ServerDataCallBack extends BaseCallBack {
        void onResult(int type);
    }

    public interface PasswordModifyCallBack extends BaseCallBack {
        void onResult(int errorCode);
    }

    //设备密码回调
    public interface DevDynamicPwdGetCallBack extends BaseCallBack {
        void onResult(QvDevice qvDevice);
    }

    public interface DevUnbindCallBack extends BaseCallBack {
        void onUnbindDevice(int errorCode);
    }

    public interface UserAuthCallBack extends BaseCallBack {
        void onResult(int errorCode);
    }

    public interface GetFriendsCallBack extends BaseCallBack {
        void onResult(List<QvUser> users, int count);
    }

    public interface GetFriendsListCallBack extends BaseCallBack {
        void onResult(List<QvUser> friendsInfos);
    }

    public interface DeviceResponseCallBack extends BaseCallBack {
        void onResult(QvDevice qvDevice);
    }

    public interface FriendsSearchCallBack extends BaseCallBack {
        void onResult(QvUser qvUser);
    }

    public interface UserFreeRegisterCallBack extends BaseCallBack {
        void onSuccess(QvUserFreeRegisterResp resp);
    }

    public interface DeviceBindCallBack extends BaseCallBack {
        void onBindDevice(QvDevBindResp resp);
    }

    public interface LoginCallBack extends BaseCallBack {
        void onSuccess(QvRespHeader header, QvUser qvUser);
    }

    public interface ReLoginCallBack extends BaseCallBack {
        void onSuccess(QvRespHeader header, QvUser qvUser);
    }

    public interface ResponseCallBack extends BaseCallBack {
        void onResult(int errorCode);
    }

    public interface GetDevListCallBack extends BaseCallBack {
        void onGetDevList(List<QvDevice> devices);
    }

    /**
     * Result of the connection or auth check done before each callback-style request. onFail
     * receives a throwable whose message is the numeric error code.
     */
    private interface CheckAuthCallBack {
        void onSuccess();

        void onFail(Throwable t);
    }

    /**
     * Carries the logged-in user and the response header together, so one onNext call can pass
     * both to LoginCallBack.onSuccess.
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
}
