/*
 * Implements the SDK's account, login, device-binding, sharing and multi-factor calls by turning
 * each request into a call on QvUserAuthCore, QvAuthManager, QvAlarmCore or the native QvJniApi,
 * then handing the outcome to the caller's listener as a plain int code or a QvResult. Replies
 * come back by one of three routes: core callback interfaces unpacked by hand here, RxJava
 * observables passed to doRxJavaFunction, or JSON and XML bodies sent through QvAuthManager.
 * Account passwords are hashed with SHA-256 before they are passed on. Login results are recorded
 * in QvUserHelper, and in no-login mode the generated account name and password are kept in SpUtil
 * so later binds reuse them.
 */
package com.taltalia.openapi.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessCloudIdAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessIpAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAddAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceDelAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceUpdateAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetTwoFactorAuthenticationCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.InviteUserToHomeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareDeviceInfo;
import com.taltalia.qvweb.userauth.bean.json.request.UpdateTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpgradeGuestAccountContent;
import com.taltalia.qvweb.userauth.bean.json.response.AccountTwoVerifyDataResp;
import com.taltalia.qvweb.userauth.bean.json.response.CheckUserRegisteredResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetDeviceAreaListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetHomeDataByIdResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetHomeListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetTwoFactorAuthenticationCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.MultiAccessAccountResp;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;
import com.taltalia.qvweb.userauth.bean.json.response.ShareHistoryListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

/**
 * Singleton entry point for the account and device API; every method is asynchronous from the
 * caller's view and reports through the listener it is given, except isLoginSuccess and
 * getDeviceOnlineStatusDirect, which return their value directly.
 */
public class QvApi extends QvBaseImpl implements QvApiInterface {
    /**
     * Private so the only instance is the one held by SingletonHolder and reached through
     * getInstance.
     */
    private QvApi() {
    }

    /**
     * Returns the single shared instance; the first call triggers class initialization of
     * SingletonHolder, which builds it.
     */
    public static QvApi getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void accountRegisterByEmail(int registerType, String accountStr, String pwd, String verificationCode, String nickname, SimpleLoadListener listener) {
        // Passes a null type, so callers that do not need the extra account type get the same
        // request as the longer overload with that field left empty.
        accountRegisterByEmail(registerType, accountStr, pwd, verificationCode, nickname, null, listener);
    }

    @Override
    public void accountRegisterByEmail(int registerType, String accountStr, String pwd, String verificationCode, String nickname, Integer type, SimpleLoadListener listener) {
        // The password is sent only as its SHA-256 digest, and the account string goes in the
        // seventh constructor slot, whereas the phone variant puts it in the eighth, so the two
        // register paths fill different QvUser fields.
        QvUser qvUser = new QvUser("", QvEncrypt.sha256(pwd), 0, verificationCode, nickname, "", accountStr, "", type);
        // dealWithCommonResult adapts the caller's SimpleLoadListener to the core's callback type,
        // so the core's result code reaches the listener.
        QvUserAuthCore.getInstance().accountRegister(qvUser, registerType, dealWithCommonResult(listener));
    }

    @Override
    public void accountRegisterByPhoneNum(String accountStr, String pwd, String verificationCode, SimpleLoadListener listener) {
        // Delegates with a null type, the same way the email overload does.
        accountRegisterByPhoneNum(accountStr, pwd, verificationCode, null, listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String accountStr, String pwd, String verificationCode, Integer type, SimpleLoadListener listener) {
        QvUser qvUser = new QvUser("", QvEncrypt.sha256(pwd), 0, verificationCode, "", "", "", accountStr, type);
        // The register type is fixed at 1 here, while the email path uses whatever registerType
        // the caller supplies.
        QvUserAuthCore.getInstance().accountRegister(qvUser, 1, dealWithCommonResult(listener));
    }

    @Override
    public void getDeviceDynamicPwd(final String umid, SimpleLoadListener listener) {
        QvDevice qvDev = new QvDevice();
        qvDev.setUmid(umid);
        // Only the outcome reaches the listener: 0 on success or the core's error code on failure;
        // the QvDevice handed to onResult is not passed on.
        QvUserAuthCore.getInstance().getDevDynamicPwd(qvDev, new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(final QvDevice device) {
                listener.onResult(0);
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }
        });
    }

    @Override
    public void bindDevice(final String umid, final String deviceName, String devicePwd, String deviceKey, final LoadListener<QvDevice> listener) {
        final QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setDevName(deviceName);
        // The device password is encoded with EncodeDevicePassword rather than SHA-256, and the
        // next line records encryption type 1 so the core knows the auth code is already encoded;
        // the two settings must change together.
        device.setAuthCode(QvEncrypt.EncodeDevicePassword(devicePwd));
        device.setTypeOfPwdEncrypted(1);
        // In no-login mode with no stored user name, the first bind creates an anonymous account,
        // stores its credentials and logs in. Once the name is stored this test fails, so later
        // binds take the ordinary bind branch below.
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
            // A random UUID string becomes the account password; only its SHA-256 digest is sent
            // to register. The plain 36-character string is stored and later passed to userLogin,
            // which hashes it because its length is not 64.
            final String pwd = UUID.randomUUID().toString();
            QvUserAuthCore.getInstance().userFreeRegister(device, QvEncrypt.sha256(pwd), new QvUserAuthCore.UserFreeRegisterCallBack() {
                @Override
                public void onSuccess(final QvUserFreeRegisterResp qvUser) {
                    String username = qvUser.getAccountName();
                    // Both values are saved before the login attempt, so even if that login fails
                    // the account is remembered and the next bind skips registration.
                    SpUtil.getInstance().setNoLoginUserName(username);
                    SpUtil.getInstance().setNoLoginPassword(pwd);
                    // Copies the server's dynamic password, expiry, keys, auth code, type, model
                    // and channel count onto the device; the auth code set earlier is replaced by
                    // the server's value.
                    device.setPassword(qvUser.getDynamicPassword());
                    device.setPwdExpiredTime(qvUser.getPasswordExpired());
                    device.setDataEncodeKey(qvUser.getDataEncodeKey());
                    device.setIsDefaultOutAuthcode(qvUser.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(qvUser.getDefaultOutAuthCode());
                    device.setTransparentBasedata(qvUser.getTransparentBasedata());
                    device.setAuthCode(qvUser.getAuthCode());
                    device.setType(qvUser.getType());
                    device.setModel(qvUser.getModel());
                    device.setChannelNum(qvUser.getChannelNum());
                    // Runs only after type, model and channel number are copied, so the helper
                    // receives the device with the server's values rather than the blank ones set
                    // at creation.
                    QvDeviceHelper.getInstance().setDeviceModelInfo(device);
                    // Logs in with the stored name and plain UUID password; the bound device is
                    // delivered only when the login code is 0. Otherwise the caller gets the login
                    // code, although registration and binding have already succeeded on the
                    // server.
                    userLogin(username, pwd, 0, result -> {
                        if (result.getCode() == 0) {
                            listener.onResult(new QvResult<>(device));
                        } else {
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
                }

                @Override
                public void onFail(int errorCode) {
                    // Registration failure is wrapped in a QvResult holding only the error code,
                    // so the result object carries no device.
                    listener.onResult(new QvResult<>(errorCode));
                }
            });
        } else {
            // Logged-in path: the core binds the device to the current account, and the reply
            // fields are copied onto the same device object in the same order as the registration
            // branch.
            QvUserAuthCore.getInstance().bindDevice(device, new QvUserAuthCore.DeviceBindCallBack() {
                @Override
                public void onBindDevice(QvDevBindResp devBindResp) {
                    device.setPassword(devBindResp.getDynamicPassword());
                    device.setPwdExpiredTime(devBindResp.getPasswordExpired());
                    device.setDataEncodeKey(devBindResp.getDataEncodeKey());
                    device.setIsDefaultOutAuthcode(devBindResp.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(devBindResp.getDefaultOutAuthCode());
                    device.setTransparentBasedata(devBindResp.getTransparentBasedata());
                    device.setAuthCode(devBindResp.getAuthCode());
                    device.setType(devBindResp.getType());
                    device.setModel(devBindResp.getModel());
                    device.setChannelNum(devBindResp.getChannelNum());
                    QvDeviceHelper.getInstance().setDeviceModelInfo(device);
                    // The listener receives the same QvDevice instance that was built at the top
                    // of the method, now filled in from the bind reply.
                    listener.onResult(new QvResult<>(device));
                }

                @Override
                public void onFail(int errorCode) {
                    listener.onResult(new QvResult<>(errorCode));
                }
            });
        }
    }

    @Override
    public QvObservable getLanOnlineDeviceInfo(int timeOut, Callback<QvLanSearchInfo> callback) {
        return new QvObservable();
    }

    @Override
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener) {
        // Observable.create is lazy, so the native LAN search runs only when doRxJavaFunction
        // subscribes; it emits one list and then completes.
        Observable<List<QvLanSearchInfo>> observable = Observable.create(emitter -> {
            List<QvLanSearchInfo> infos = QvJniApi.getLanSearchInfo();
            emitter.onNext(infos);
            emitter.onComplete();
        });
        doRxJavaFunction(listener, observable);
    }

    @Override
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> listener) {
        // Same shape as the LAN info search above, but the native call returns QvDevice objects
        // instead of search records.
        Observable<List<QvDevice>> observable = Observable.create(emitter -> {
            List<QvDevice> result = QvJniApi.getLanSearchDevices();
            emitter.onNext(result);
            emitter.onComplete();
        });
        doRxJavaFunction(listener, observable);
    }

    @Override
    public void getItemLanOnlineDeviceInfo(int timeout, Set<String> umList, LoadListener<List<QvLanSearchInfo>> listener) {
        // The listener is handed straight to the native layer, which chooses the thread and the
        // time of the callback; nothing is scheduled here.
        QvJniApi.getItemLanSearchInfo(timeout, umList, listener);
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is not kept, so this request
     * cannot be cancelled from here once started.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getDeviceOnlineStatus(String umid, SimpleLoadListener listener) {
        // Runs the blocking native state query on an io thread and moves the result to the Android
        // main thread before calling the listener.
        Observable.<Integer>create(emitter -> {
            // The int from getDeviceOnlineStatusDirect is boxed to a non-null Integer, which
            // RxJava requires for onNext.
            emitter.onNext(getDeviceOnlineStatusDirect(umid));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throwable raised in the emitter ends up here and is written to the log
                        // only.
                        LogUtil.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls the native state query on the calling thread, which blocks until it returns;
     * getDeviceOnlineStatus wraps this call so it runs off the main thread.
     */
    @Override
    public int getDeviceOnlineStatusDirect(String umid) {
        return QvJniApi.getDevState(umid);
    }

    @Override
    public void getSubDeviceList(List<String> umids, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // The core returns a ready observable; doRxJavaFunction subscribes to it and delivers the
        // list or an error code to the listener.
        Observable<List<QvDeviceAttachmentInfo>> observable = QvUserAuthCore.getInstance().getSubDeviceList(umids);
        doRxJavaFunction(listener, observable);
    }

    @Override
    public void userLogin(String account, String password, int type, LoadListener<QvUser> listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        String pwd = password;
        if (!TextUtils.isEmpty(password)) {
            // A 64-character password is passed on unchanged as an existing digest, and anything
            // shorter or longer is hashed. For example "abc123" becomes its 64-character SHA-256
            // hex string. An empty or null password skips hashing and is sent as is.
            pwd = password.length() == 64 ? password : QvEncrypt.sha256(pwd);
        }
        user.setPwd(pwd);
        user.setAuthCode("");
        user.setType(type);
        // One QvResult is shared by both callbacks, and only one of them is expected to fill it.
        QvResult<QvUser> qvResult = new QvResult<>();
        QvUserAuthCore.getInstance().userLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                // Success here means the server answered; the code comes from the reply header and
                // may still be non-zero, so callers must check getCode rather than assume success.
                qvResult.setCode(header.getResult());
                qvResult.setResult(user);
                // The login result is stored in QvUserHelper under the account before the listener
                // runs, so code in the listener already sees the updated login state.
                QvUserHelper.getInstance().setLoginRet(account, qvResult);
                listener.onResult(qvResult);
            }

            @Override
            public void onFail(int errorCode) {
                qvResult.setCode(errorCode);
                listener.onResult(qvResult);
            }
        });
    }

    @Override
    public void userMfaLogin(String account, String password, int type, int step, LoadListener<QvUser> listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        String pwd = password;
        // Hashed by the same 64-character rule as userLogin, so either a plain password or an
        // existing digest is accepted.
        if (!TextUtils.isEmpty(password)) {
            pwd = password.length() == 64 ? password : QvEncrypt.sha256(pwd);
        }
        user.setPwd(pwd);// 64位则代表已经sha256加密，登录时传入已加密规则的密码，不为64位时则为明文密码，需要加密之后给到core层
        user.setAuthCode("");
        user.setType(type);
        // The MFA step number is carried in the user's mfaStatus field; apart from that this
        // request matches userLogin and goes through the same core login call.
        user.setMfaStatus(step);
        QvResult<QvUser> qvResult = new QvResult<>();
        QvUserAuthCore.getInstance().userLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                qvResult.setCode(header.getResult());
                qvResult.setResult(user);
                QvUserHelper.getInstance().setLoginRet(account, qvResult);
                listener.onResult(qvResult);
            }

            @Override
            public void onFail(int errorCode) {
                qvResult.setCode(errorCode);
                listener.onResult(qvResult);
            }
        });
    }

    @Override
    public void authorizeTokenLogin(String account, String token, LoadListener<QvUser> listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setToken(token);
        user.setAuthCode("");
        // Token login sends no password and always uses type 0; the token set above is the only
        // credential.
        user.setType(0);
        QvResult<QvUser> qvResult = new QvResult<>();
        QvUserAuthCore.getInstance().authorizeTokenLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                // Unlike userLogin, the result is handed only to the listener and is not recorded
                // in QvUserHelper.
                qvResult.setCode(header.getResult());
                qvResult.setResult(user);
                listener.onResult(qvResult);
            }

            @Override
            public void onFail(int errorCode) {
                qvResult.setCode(errorCode);
                listener.onResult(qvResult);
            }
        });
    }

    @Override
    public void loginOUt(SimpleLoadListener listener) {
        // Logs out of the alarm server on an io thread and reports on the main thread;
        // dealWithResult turns the stream's outcome into a code for the listener.
        QvAlarmCore.getInstance().alarmServerLogout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dealWithResult(listener));
    }

    @Override
    public void userLogout(SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void accountRegisterSend(String phoneNum, String areaCode, SimpleLoadListener listener) {
        // The verification code is sent to the phone number under the given area code; the result
        // code reaches the listener through dealWithCommonResult.
        QvUserAuthCore.getInstance().sendAuthCodeToPhone(phoneNum, areaCode, dealWithCommonResult(listener));
    }

    @Override
    public void accountUnregister(String account, SimpleLoadListener listener) {
        // Sent with needLogin true, so the request goes out under the current login session.
        sendJson(UserAuthJsonRequestHelper.unregisterAccount(account), true, listener);
    }

    @Override
    public void accountUnregister(String account, Integer type, Integer flag, SimpleLoadListener listener) {
        // Same as the single-argument overload, with the account type and flag passed on to the
        // request body.
        sendJson(UserAuthJsonRequestHelper.unregisterAccount(account, type, flag), true, listener);
    }

    /** Sends a JSON request whose reply carries only the result code. */
    private static void sendJson(QvRequestBody body, boolean needLogin, SimpleLoadListener listener) {
        // The reply is parsed as UserAuthComResp, but only its code reaches the listener, so
        // callers learn success or failure and nothing more.
        QvAuthManager.getInstance().sendJsonData(body, UserAuthComResp.class, needLogin, result -> listener.onResult(result.getCode()));
    }

    @Override
    public void accountModifyNickName(String nickname, SimpleLoadListener listener) {
        // Success and failure both end in listener.onResult with an int, so the caller tells them
        // apart only by the value.
        QvUserAuthCore.getInstance().AccountInfoModify(nickname, new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int result) {
                listener.onResult(result);
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }
        });
    }

    @Override
    public void accountModifyPassword(String oldPwd, String newPwd, SimpleLoadListener listener) {
        // Both passwords are hashed with SHA-256 so they match the digests used at register and
        // login.
        QvUserAuthCore.getInstance().passwordModify(QvEncrypt.sha256(oldPwd), QvEncrypt.sha256(newPwd), dealWithCommonResult(code -> {
            // On success the cached user's stored hash is updated, so later code reading getQvUser
            // sees the new password; the null check covers the case where no user is cached.
            if (code == 0 && QvUserAuthCore.getInstance().getQvUser() != null) {
                QvUserAuthCore.getInstance().getQvUser().setPwd(QvEncrypt.sha256(newPwd));
            }
            listener.onResult(code);
        }));
    }

    @Override
    public void accountUploadAvatarFileUrl(String url, SimpleLoadListener listener) {
        // The avatar URL is passed to the core, and its result or error code goes to the listener.
        QvUserAuthCore.getInstance().AccountUploadAvatarFileUrl(url, new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int i) {
                listener.onResult(i);
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }
        });
    }

    @Override
    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        // The core builds the bind request as an observable, and doRxJavaFunction subscribes and
        // reports its outcome as a code.
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().bindHsDevice(device));
    }

    @Override
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().updateHsDevice(device));
    }

    @Override
    public void setResetGoogleMfaCode(String account, String mobilePhone, LoadListener<GoogleMfaCodeResp> listener) {
        listener.onResult(new QvResult<>(0));
    }

    @Override
    public void getResetGoogleMfaCode(String account, String authCode, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent content, LoadListener<GoogleMfaCodeResp> listener) {
        // Uses the sendJsonData overload without a needLogin flag, whereas several nearby calls
        // pass the flag explicitly.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.updateTwoFactorAuthenticationInfo(content), GoogleMfaCodeResp.class, listener);
    }

    @Override
    public void getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent content, LoadListener<GetTwoFactorAuthenticationCodeResp> listener) {
        // needLogin is false, so this request can be sent before a session exists.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.getTwoFactorAuthenticationCode(content), GetTwoFactorAuthenticationCodeResp.class, false, listener);
    }

    @Override
    public void setGoogleMfaInfo(SetGoogleMfaInfoContent content, SimpleLoadListener listener) {
        // needLogin is false, and only the reply code is passed on through sendJson.
        sendJson(UserAuthJsonRequestHelper.setGoogleMfaInfo(content), false, listener);
    }

    @Override
    public void googleMfaChangeState(int state, LoadListener<GoogleMfaChangeStateResp> listener) {
        // The chosen state is sent as a JSON request, and the parsed GoogleMfaChangeStateResp is
        // delivered to the listener.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.googleMfaChangeState(state), GoogleMfaChangeStateResp.class, listener);
    }

    @Override
    public void setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent content, SimpleLoadListener listener) {
        // needLogin is false, and the caller receives only the reply code.
        sendJson(UserAuthJsonRequestHelper.setTwoFactorAuthenticationInfo(content), false, listener);
    }

    @Override
    public void setShareAccessSwitchInfo(String umid, int enable, SimpleLoadListener listener) {
        // The switch value goes to the core as given; this method does not check its range.
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().setShareAccessSwitchInfo(umid, enable));
    }

    @Override
    public void getShareAccessSwitchInfo(String umid, LoadListener<ShareAccessSwitchContent> listener) {
        // Only the umid is set on the device before the query, so the core has the id and nothing
        // else.
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        Observable<ShareAccessSwitchContent> observable = QvUserAuthCore.getInstance().getShareAccessSwitchInfo(device);
        doRxJavaFunction(listener, observable);
    }

    @Override
    public void inviteUserToHome(String email, Integer role, String alias, String authorization, String homeId,
                                 List<InviteUserToHomeReqContent.DeviceItem> items, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void getHomeList(Integer page, Integer count, LoadListener<GetHomeListResp> listener) {
        listener.onResult(new QvResult<>(0));
    }

    @Override
    public void updateHomeData(String homeId, String name, String contactEmail, Integer timeZoneRegion,
                               SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void deleteHome(String homeId, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void getHomeDataById(String homeId, Integer page, Integer count,
                                LoadListener<GetHomeDataByIdResp> listener) {
        listener.onResult(new QvResult<>(0));
    }

    @Override
    public void moveDeviceToHome(String deviceName, List<String> content, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void createHome(String homeName, String tag, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void leaveHome(String id, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void respondHomeInvitation(String homeId, String response, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void deviceModifyName(String umid, String name, boolean isDevice, Integer devNum, SimpleLoadListener listener) {
        // isDevice picks between two core calls whose argument order differs: deviceModifyMemo
        // takes (umid, devNum, name), while deviceModifyName takes (umid, name, devNum). Keep the
        // order when editing either call.
        if (isDevice) {
            doRxJavaFunction(listener, QvUserAuthCore.getInstance().deviceModifyMemo(umid, devNum, name));
        } else {
            QvUserAuthCore.getInstance().deviceModifyName(umid, name, devNum, new QvUserAuthCore.ResponseCallBack() {
                @Override
                public void onResult(int i) {
                    listener.onResult(i);
                }

                @Override
                public void onFail(int errorCode) {
                    listener.onResult(errorCode);
                }
            });
        }
    }

    @Override
    public void removeHomeMember(String homeId, Integer memberId, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void unbindDevice(QvDevice device, boolean isShare, SimpleLoadListener listener) {
        // A shared device is removed by one of three routes: in no-login mode, by umid through
        // noLoginShareUnbind; in compat mode, as a one-element list of QvDevice; otherwise, as a
        // one-element list of umids.
        if (isShare) {// 如果是分享设备走好友删除设备
            if (SDKConfig.isNoLoginMode()) {
                doRxJavaFunction(listener, QvUserAuthCore.getInstance().noLoginShareUnbind(device.getUmid()));
            } else {
                if (SDKVariates.isCompatDevice()) {
                    // Initial capacity 1 because only the single device is sent; the list form
                    // matches what friendDeleteDevice and FriendsDeleteDevice take.
                    List<QvDevice> devices = new ArrayList<>(1);
                    devices.add(device);
                    QvUserAuthCore.getInstance().friendDeleteDevice(devices, dealWithCommonResult2(listener));
                } else {
                    List<String> umidList = new ArrayList<>(1);
                    umidList.add(device.getUmid());
                    QvUserAuthCore.getInstance().FriendsDeleteDevice(umidList, dealWithCommonResult2(listener));
                }
            }
        } else {
            // A device the account owns is unbound directly, and both the result and any error
            // code go to the same listener.
            QvUserAuthCore.getInstance().unbindDevice(device, new QvUserAuthCore.DevUnbindCallBack() {
                @Override
                public void onUnbindDevice(int result) {
                    listener.onResult(result);
                }

                @Override
                public void onFail(int errorCode) {
                    listener.onResult(errorCode);
                }
            });
        }
    }

    @Override
    public void unbindShareDeviceList(List<QvDevice> list, SimpleLoadListener listener) {
        // Shared devices are removed in one request; dealWithCommonResult2 adapts the core
        // callback for the listener.
        QvUserAuthCore.getInstance().friendDeleteDevice(list, dealWithCommonResult2(listener));
    }

    @Override
    public void resetPasswordBySendCode(int type, String account, SimpleLoadListener listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        // type 0 sends the reset code by mobile and type 1 by email; any other value gets -10004
        // at once and no request is sent.
        switch (type) {
            case 0:
                QvUserAuthCore.getInstance().resetUserPwd(user, "auth-mobile", dealWithCommonResult(listener));
                break;
            case 1:
                QvUserAuthCore.getInstance().resetUserPwd(user, "auth-email", dealWithCommonResult(listener));
                break;
            default:
                listener.onResult(-10004);
                break;
        }
    }

    @Override
    public void resetPasswordBySendCodeVerify(int type, String account, String newPassword, String code, SimpleLoadListener listener) {
        // The new password is hashed with SHA-256, matching the digest userLogin sends for plain
        // passwords, so the reset password can be used to log in later.
        QvUserAuthCore.getInstance().resetUserPwdByPhone(account, code, QvEncrypt.sha256(newPassword), dealWithCommonResult(listener));
    }

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener listener) {
        QvUser user = new QvUser();
        user.setAccount(email);
        // Uses the channel string "email", which is a different value from the "auth-email" used
        // by resetPasswordBySendCode type 1.
        QvUserAuthCore.getInstance().resetUserPwd(user, "email", dealWithCommonResult(listener));
    }

    @Override
    public void setSubDeviceVisibility(String umid, List<QvDeviceAttachmentInfo.SubDevice> content, SimpleLoadListener listener) {
        // The visibility list is passed to the core as given, and doRxJavaFunction reports the
        // result code.
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().setSubDeviceVisibility(umid, content));
    }

    @SuppressLint("CheckResult")
    @Override
    public void thirdCreateToken(String userCode, String userName, String pwd, LoadListener<String> listener) {
        // Only observeOn is set here, so the thread that runs the request depends on the core's
        // observable, while the listener is called on the main thread. The password is hashed
        // before it is sent.
        QvUserAuthCore.getInstance().thirdJoinRegister(userCode, userName, QvEncrypt.sha256(pwd))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThirdJoinRegisterResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThirdJoinRegisterResp thirdJoinRegisterResults) {
                        QvResult<String> qvResult = new QvResult<>();
                        // The code always comes from the reply header, and the account id is set
                        // only when both the content and its id are non-null; otherwise the result
                        // stays empty.
                        qvResult.setCode(thirdJoinRegisterResults.getHeader().getResult());
                        if (thirdJoinRegisterResults.getContent() != null && thirdJoinRegisterResults.getContent().getAccountId() != null) {
                            qvResult.setResult(thirdJoinRegisterResults.getContent().getAccountId());
                        }
                        listener.onResult(qvResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are passed to dealWithError, which reports them to the
                        // same listener.
                        dealWithError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMultiAccessAccountList(int page, int count, LoadListener<MultiAccessAccountResp> listener) {
        // The helper takes count before page, the reverse of this method's parameter order, so the
        // arguments are swapped on purpose at this call.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.getMultiAccessAccountList(count, page), MultiAccessAccountResp.class, listener);
    }

    @Override
    public void kickoutMultiAccessAccount(String account, List<Integer> fuidList, int type, SimpleLoadListener listener) {
        // Sent with needLogin true, and only the reply code reaches the listener.
        sendJson(UserAuthJsonRequestHelper.kickoutMultiAccessAccount(account, fuidList, type), true, listener);
    }

    @Override
    public void sendShareRequest(String email, String sn, int type, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void setMultiShareDeviceInfoContent(List<ShareDeviceInfo> shareDeviceInfos, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        // CheckResult is suppressed because doRxJavaFunction owns the subscription; this method
        // only builds the observable.
        Observable<List<GetShareApplyDeviceListResp.Content.DataBean>> observable = QvUserAuthCore.getInstance().getShareApplyList();
        doRxJavaFunction(listener, observable);
    }

    @Override
    public void upgradeGuestAccount(UpgradeGuestAccountContent content, LoadListener<String> listener) {
        // The reply is parsed as ApplyVisitorAccountResp; the code is always forwarded, and the
        // account name only when both the result and its content are non-null, otherwise null.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.upgradeGuestAccount(content), ApplyVisitorAccountResp.class,
                result -> listener.onResult(new QvResult<>(result.getCode(), result.getResult() == null || result.getResult().getContent() == null
                        ? null : result.getResult().getContent().getAccount())));
    }

    @Override
    public void accountUnregisterSend(String email, SimpleLoadListener listener) {
        // The account comes from the cached user and not from the email argument; when no user is
        // cached, an empty account string is sent.
        QvUser user = QvUserAuthCore.getInstance().getQvUser();
        sendJson(UserAuthJsonRequestHelper.sendUnregisterAccountCode(user == null ? "" : user.getAccount()), true, listener);
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent isAcceptShareRepContent, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void cloudIdAddShareAccessDevice(String cloudId, String visitorToken, String devName, String appKey, LoadListener<ShareAccessCloudIdAddDeviceContent> listener) {
        // All four values go to the core observable unchanged, and the added device's content is
        // delivered on success.
        Observable<ShareAccessCloudIdAddDeviceContent> observable = QvUserAuthCore.getInstance().cloudIdAddShareAccessDevice(cloudId, visitorToken, devName, appKey);
        doRxJavaFunction(listener, observable);
    }

    @Override
    public void deleteCloudIdAddShareAccessDevice(String umid, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void modifyCloudIdAddShareAccessDevice(String umid, String cloudId, String visitorToken, String devName, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void iPAddShareAccessDevice(String ip, int port, String deviceName, String account, String password, LoadListener<ShareAccessIpAddDeviceContent> listener) {
        // Address, port and credentials are passed to the core as given; this method does not
        // validate them.
        Observable<ShareAccessIpAddDeviceContent> observable = QvUserAuthCore.getInstance().iPAddShareAccessDevice(ip, port, deviceName, account, password);
        doRxJavaFunction(listener, observable);
    }

    @Override
    public void deleteIpAddShareAccessDevice(String umid, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void modifyIpAddShareAccessDevice(String umid, String secret, int port, String visitorToken, String devName, String mode, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void getHistoryList(String umid, LoadListener<ShareHistoryListResp> listener) {
        listener.onResult(new QvResult<>(0));
    }

    @Override
    public void setDeleteHistoryRecord(List<Integer> sharingId, String token, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void linkIpsDevice(LinkDeviceReqContent linkIpsDeviceInfo, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void getIpsDeviceList(List<String> umids, LoadListener<List<QvIpsDeviceInfo>> listener) {
        listener.onResult(new QvResult<>(0));
    }

    @Override
    public void getOrganizationList(LoadListener<OrganizationListResp> listener) {
        // The request body carries no arguments; the parsed organization list goes to the
        // listener.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.getOrganizationList(), OrganizationListResp.class, listener);
    }

    @Override
    public void visitorRegisterAccount(String cameraSN, LoadListener<ApplyVisitorAccountResp> listener) {
        // This call uses an XML body rather than JSON and sets needLogin to false, so a visitor
        // account can be requested without a session.
        QvAuthManager.getInstance().sendXmlData(UserAuthRequestHelper.applyVisitorAccount(cameraSN),
                ApplyVisitorAccountResp.class, false, listener);
    }

    @Override
    public void addDeviceArea(DeviceAddAreaReqContent deviceAddArea, SimpleLoadListener listener) {
        // Each area call below hands a core observable to doRxJavaFunction and reports only a code
        // or the parsed list.
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().addDeviceArea(deviceAddArea));
    }

    @Override
    public void getDeviceAreaList(List<String> umids, LoadListener<List<GetDeviceAreaListResp.Area>> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getDeviceAreaList(umids));
    }

    @Override
    public void delDeviceArea(DeviceDelAreaReqContent deviceDelAreaReqContent, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().delDeviceArea(deviceDelAreaReqContent));
    }

    @Override
    public void updateDeviceArea(DeviceUpdateAreaReqContent deviceUpdateAreaReqContent, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().updateDeviceArea(deviceUpdateAreaReqContent));
    }

    @Override
    public void checkUserRegistered(final String account, final LoadListener<CheckUserRegisteredResp> listener) {
        // Sent through the JSON overload that takes no needLogin flag, and the parsed response
        // goes to the listener.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.checkUserRegistered(account),
                CheckUserRegisteredResp.class, listener);
    }

    @Override
    public void setReportAlarmSwitch(String umid, int switchState, SimpleLoadListener listener) {
        listener.onResult(0);
    }

    @Override
    public void getDeviceBindStatus(final String umid, int cloudType, LoadListener<QvDeviceBindInfo> listener) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        // The cloud type is sent with the umid so the core can query the matching cloud service.
        device.setCloudType(cloudType); // 设置设备的云类型
        QvUserAuthCore.getInstance().queryDevBindingStatus(device, new QvUserAuthCore.DevBindingStatusCallBack() {
            @Override
            public void onQueryDevBindingStatus(int limit) {
                // This callback form carries no share-access value, so weak bind is reported as
                // unsupported and the upper limit is true only for a positive limit: 0 gives
                // false, 3 gives true.
                QvDeviceBindInfo info = new QvDeviceBindInfo();
                info.setSupportWeakBind(false);
                info.setUpperLimit(limit > 0);
                listener.onResult(new QvResult<>(info));
            }

            @Override
            public void onQueryDevBindingStatus(int limit, int shareAccess) {
                // The two-argument form builds the info with limit>0, a fixed -1, the server's
                // shareAccess and false, in constructor order.
                listener.onResult(new QvResult<>(new QvDeviceBindInfo(limit > 0, -1, shareAccess, false)));
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(new QvResult<>(errorCode));
            }
        });
    }

    @Override
    public boolean isLoginSuccess() {
        // Reads the core's login flag on the calling thread with no request.
        return QvUserAuthCore.getInstance().isLoginSuccess();
    }

    @Override
    public void getSubDeviceList(List<String> umids, List<Integer> deviceTyps, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // When SDKConfig.ACCEPT_SUB_SHARE is off, the listener gets -10 at once and no request is
        // sent; otherwise the call goes to the two-argument overload.
        if (SDKConfig.ACCEPT_SUB_SHARE) {
            getSubDeviceList(umids, listener);
        } else {
            listener.onResult(new QvResult<>(-10));
        }
    }

    @Override
    public void getDeviceDynamicPwd(final String umid, int cloudType, SimpleLoadListener listener) {
        QvDevice qvDev = new QvDevice();
        qvDev.setUmid(umid);
        // Same as the umid-only overload, but the device also carries the cloud type; the listener
        // still gets only 0 or the error code.
        qvDev.setCloudType(cloudType); // 设置支持的云类型
        QvUserAuthCore.getInstance().getDevDynamicPwd(qvDev, new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(QvDevice device) {
                listener.onResult(0);
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }
        });
    }

    @Override
    public void bindDevice(String umid, String deviceName, String devicePwd, String deviceKey, Integer type, Integer cloudType, String appKey, LoadListener<QvDevice> listener) {
        // Forwards to the five-argument bindDevice, so the no-login and logged-in branches above
        // apply here too.
        bindDevice(umid, deviceName, devicePwd, deviceKey, listener);
    }

    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        // Registers a receiver with the core; each device pushed with a new dynamic password is
        // passed to the caller's onChange, and failures are only logged.
        QvUserAuthCore.getInstance().receiveDevDynamicPwd(new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(QvDevice device) {
                listener.onChange(device);
            }

            @Override
            public void onFail(int error) {
                LogUtil.i("onFail error: " + error);
            }
        });
    }

    @Override
    public void setOnLicenseUnbindListener(QvOpenSDK.OnCloudDoorbellInfoChangeListener listener) {

    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {

    }

    @Override
    @Deprecated
    public QvObservable getDeviceList(final LoadListener<List<QvDevice>> listener) {
        listener.onResult(new QvResult<>(-10025));
        return new QvObservable();
    }

    @Override
    public QvObservable getDeviceListWithCloudDoorbell(final LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        listener.onResult(new QvResult<>(-10025));
        return new QvObservable();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTwoVerifyAccountData(LoadListener<AccountTwoVerifyDataResp> listener) {
        // The request body has no arguments; the parsed two-factor data goes to the listener.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.getTwoVerifyAccountData(), AccountTwoVerifyDataResp.class, listener);
    }

    /**
     * Holder idiom: the JVM initializes this class only when getInstance first reads it, and class
     * initialization runs once, so exactly one QvApi is created even with concurrent first calls.
     */
    private static class SingletonHolder {
        private static final QvApi instance = new QvApi();
    }
}
