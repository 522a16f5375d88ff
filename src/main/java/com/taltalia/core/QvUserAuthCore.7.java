package com.taltalia.core;

import com.google.gson.Gson;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceUpdateAreaReqContent;
import com.taltalia.qvweb.userauth.bean.response.DevBindingStatusQueryResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

/**
 * Bridges callback-style request handling into RxJava streams and plain callbacks. Each request
 * kind has exactly one pending-callback field.
 */
public class QvUserAuthCore implements  DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
    private final Persister persister = new Persister();
    private final Gson gson = new Gson();


    private LoginCallBack mLoginCallBack;
    private ResponseCallBack mModifyAccountInfoCallBack;
    private ResponseCallBack mFriendsAddCallBack;
    private ResponseCallBack mFriendsAuthCallBack;
    private ResponseCallBack mFriendsDeleteCallBack;
    private ResponseCallBack mFriendsDeleteDeviceCallBack;
    private GetDevListCallBack mFriendsGetSharedDevice;
    private ResponseCallBack mFriendsMemoEditCallBack;
    private FriendsSearchCallBack mFriendsSearchCallBack;
    private ThirdJoinRegisterCallBack mThirdJoinRegisterCallBack;
    private SetSubDeviceVisibilityCallBack mSetSubDeviceVisibilityCallback;
    private UpdateHsDeviceCallBack mUpdateHsDeviceCallBack;
    private NoLoginShareUnbindBack mNoLoginShareUnbindBack;
    private ShareAccessSetSwitchCallBack mShareAccessSetSwitchCallBack;
    private NoLoginShareUpdateCallBack mNoLoginShareUpdateCallBack;
    private UpdateDeviceAreaCallBack updateDeviceAreaCallBack;
    private DevBindingStatusCallBack mDevBindingStatusCallBack;

    /**
     * Carries the user and the response header together, so a login result can be emitted as one
     * item.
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

    /**
     * onFail(int) comes from BaseCallBack. Every callback here reports errors through it.
     */
    public interface LoginCallBack extends BaseCallBack {
        public void onSuccess(QvRespHeader header, QvUser user);
    }

    public interface GetDevListCallBack extends BaseCallBack {
        public void onGetDevList(List<QvDevice> list);
    }

    public interface ResponseCallBack extends BaseCallBack {
        void onResult(int result);
    }

    public interface FriendsSearchCallBack extends BaseCallBack {
        void onResult(QvUser user);
    }

    /**
     * The failure is delivered as a Throwable whose message the callers parse as an integer code.
     */
    private interface CheckAuthCallBack {
        void onSuccess();

        void onFail(Throwable throwable);
    }

    /**
     * Clears the pending update callback once the stream ends in error.
     */
    private void _lambda$noLoginShareInvitationUpdate$31(Throwable throwable) throws Exception {
        mNoLoginShareUpdateCallBack = null;
    }

    /**
     * A result is emitted and the stream completed together, so each request yields at most one
     * value.
     */
    private static void _lambda$noLoginShareUnbind$37(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * The error code is converted into a stream error by EmitterUtils.
     */
    private static void _lambda$noLoginShareUnbind$38(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void _lambda$noLoginShareUnbind$39(String shareId, ObservableEmitter emitter) throws Exception {
        // Stored before the request is sent. The request's own handler only reports errors, so a
        // result can reach this emitter only through this field. A second call overwrites the
        // field, and the earlier emitter then never receives a result.
        mNoLoginShareUnbindBack = result -> _lambda$noLoginShareUnbind$37(emitter, result);
        HttpUserAuthManager.getInstance().noLoginShareUnbind(shareId,
                errorCode -> _lambda$noLoginShareUnbind$38(emitter, errorCode));

    }

    private ObservableSource _lambda$noLoginShareUnbind$40(String shareId, Long aLong) throws Exception {
        // The Long value is not used. Each value that arrives builds a new request stream, which
        // replaces the pending callback.
        return Observable.create(emitter -> _lambda$noLoginShareUnbind$39(shareId, emitter));
    }

    /**
     * Clears the pending callback when the stream fails, so a late reply is not delivered to a
     * finished emitter.
     */
    private void _lambda$noLoginShareUnbind$41(Throwable throwable) throws Exception {
        mNoLoginShareUnbindBack = null;
    }

    private static void _lambda$setShareAccessSwitchInfo$92(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void _lambda$setShareAccessSwitchInfo$93(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void _lambda$setShareAccessSwitchInfo$94(String shareId, int enable, ObservableEmitter emitter) throws Exception {
        mShareAccessSetSwitchCallBack = result -> _lambda$setShareAccessSwitchInfo$92(emitter, result);
        HttpUserAuthManager.getInstance().setShareAccessSwitchInfo(shareId, enable,
                errorCode -> _lambda$setShareAccessSwitchInfo$93(emitter, errorCode));
    }

    /**
     * The enable value is passed through unchanged. The Long argument only triggers a new request.
     */
    private ObservableSource _lambda$setShareAccessSwitchInfo$95(String shareId, int enable, Long aLong) throws Exception {
        return Observable.create(
                emitter -> _lambda$setShareAccessSwitchInfo$94(shareId, enable, emitter));
    }

    private void _lambda$setShareAccessSwitchInfo$96(Throwable throwable) throws Exception {
        mShareAccessSetSwitchCallBack = null;
    }

    private static void _lambda$setSubDeviceVisibility$82(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void _lambda$setSubDeviceVisibility$83(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    /**
     * The visibility list is forwarded as given, with no copy or check made here.
     */
    private void _lambda$setSubDeviceVisibility$84(String deviceId, List list, ObservableEmitter emitter) throws Exception {
        mSetSubDeviceVisibilityCallback = result -> _lambda$setSubDeviceVisibility$82(emitter, result);
        HttpUserAuthManager.getInstance().setSubDeviceVisibility(deviceId, list,
                errorCode -> _lambda$setSubDeviceVisibility$83(emitter, errorCode));
    }

    private ObservableSource _lambda$setSubDeviceVisibility$85(String deviceId, List list, Long aLong) throws Exception {
        return Observable.create(emitter -> _lambda$setSubDeviceVisibility$84(deviceId, list, emitter));
    }

    private void _lambda$setSubDeviceVisibility$86(Throwable throwable) throws Exception {
        mSetSubDeviceVisibilityCallback = null;
    }

    /**
     * Runs when the stored register callback fires. It finishes or fails the stream exactly once.
     */
    private static void _lambda$thirdJoinRegister$52(ObservableEmitter emitter, int result, ThirdJoinRegisterResp content) {
        // Zero is the only success code. Any other result fails the stream with that code, even
        // though the callback fired and content may be present.
        if (result == 0) {
            emitter.onNext(content);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, result);
        }
    }

    private static void _lambda$thirdJoinRegister$53(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    /**
     * The callback is stored before the request goes out, so the reply has a target. Only errors
     * are passed to the request call itself.
     */
    private void _lambda$thirdJoinRegister$54(String openId, String openIdType, String deviceToken,
                                            ObservableEmitter emitter) throws Exception {
        mThirdJoinRegisterCallBack = (result, content) -> _lambda$thirdJoinRegister$52(emitter, result, content);
        HttpUserAuthManager.getInstance().thirdJoinRegister(openId, openIdType, deviceToken,
                errorCode -> _lambda$thirdJoinRegister$53(emitter, errorCode));

    }

    private ObservableSource _lambda$thirdJoinRegister$55(String openId, String openIdType, String deviceToken, Long aLong)
            throws Exception {
        return Observable.create(emitter -> _lambda$thirdJoinRegister$54(openId, openIdType, deviceToken, emitter));
    }

    private void _lambda$thirdJoinRegister$56(Throwable throwable) throws Exception {
        mThirdJoinRegisterCallBack = null;
    }

    private static void _lambda$updateDeviceArea$127(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void _lambda$updateDeviceArea$128(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    private void _lambda$updateDeviceArea$129(DeviceUpdateAreaReqContent req, ObservableEmitter emitter)
            throws Exception {
        // Stored before the request is sent. Only errors come back through the request call
        // itself.
        updateDeviceAreaCallBack = result -> _lambda$updateDeviceArea$127(emitter, result);
        HttpUserAuthManager.getInstance().updateDeviceArea(req,
                errorCode -> _lambda$updateDeviceArea$128(emitter, errorCode));
    }

    private ObservableSource _lambda$updateDeviceArea$130(DeviceUpdateAreaReqContent req, Long aLong) throws Exception {
        return Observable.create(emitter -> _lambda$updateDeviceArea$129(req, emitter));
    }

    private void _lambda$updateDeviceArea$131(Throwable throwable) throws Exception {
        updateDeviceAreaCallBack = null;
    }

    private static void _lambda$updateHsDevice$72(ObservableEmitter emitter, int result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static void _lambda$updateHsDevice$73(ObservableEmitter emitter, int errorCode) {
        EmitterUtils.onError(emitter, errorCode);
    }

    /**
     * A pending update callback from an earlier call is replaced by this emitter's callback.
     */
    private void _lambda$updateHsDevice$74(QvDevice hsDevice, ObservableEmitter emitter) throws Exception {
        mUpdateHsDeviceCallBack = result -> _lambda$updateHsDevice$72(emitter, result);
        HttpUserAuthManager.getInstance().updateHsDevice(hsDevice, errorCode -> _lambda$updateHsDevice$73(emitter, errorCode));
    }

    private ObservableSource _lambda$updateHsDevice$75(QvDevice hsDevice, Long aLong) throws Exception {
        return Observable.create(emitter -> _lambda$updateHsDevice$74(hsDevice, emitter));
    }

    private void _lambda$updateHsDevice$76(Throwable throwable) throws Exception {
        mUpdateHsDeviceCallBack = null;
    }

    /**
     * Clears the stored login callback after reporting, so it does not fire again for this
     * request.
     */
    private void _lambda$userLogin$1(LoginCallBack callBack, int errorCode) {
        callBack.onFail(errorCode);
        mLoginCallBack = null;
    }

    /**
     * Errors from the request go to the caller's callback and clear the stored one. Only the
     * stored callback feeds the emitter.
     */
    private void _lambda$userLogin$2(QvUser user, LoginCallBack callBack, ObservableEmitter emitter) throws Exception {
        mLoginCallBack = new LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                // This user is the one delivered with the response, which shadows the user that
                // was sent in the request.
                LoginRet ret = new LoginRet(user, header);
                emitter.onNext(ret);
                emitter.onComplete();
            }

            @Override
            public void onFail(int errorCode) {
                EmitterUtils.onError(emitter, errorCode);
            }
        };
        HttpUserAuthManager.getInstance().userLogin(user, errorCode -> _lambda$userLogin$1(callBack, errorCode));
    }

    private ObservableSource _lambda$userLogin$3(QvUser user, LoginCallBack callBack, Long aLong) throws Exception {
        return Observable.create(emitter -> _lambda$userLogin$2(user, callBack, emitter));
    }

    /**
     * A failed login stream drops the pending callback.
     */
    private void _lambda$userLogin$4(Throwable throwable) throws Exception {
        mLoginCallBack = null;
    }

    // The result code is either at the top level or inside "header"; -1 when neither is present.
    private static int parseAvatarUploadResult(String resp) {
        // A top-level "result" takes priority over one nested in "header". A JSON parse error or a
        // non-numeric result also yields -1.
        if (resp == null || resp.isEmpty()) return -1;
        try {
            JSONObject jsonObject = new JSONObject(resp);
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
     * A result that arrives with no registered callback is logged and dropped. Malformed XML, a
     * missing header, or a missing content element all land in the catch and are reported as -1.
     * The stored callback is never cleared here.
     */
    private void queryDevBindingResult(String resp) {
        if (mDevBindingStatusCallBack == null) {
            LogUtil.e("mDevBindingStatusCallBack is null");
            return;
        }
        try {
            DevBindingStatusQueryResp statusResp = persister.read(DevBindingStatusQueryResp.class, resp);
            // A header result of 0 means success. Any other result is passed through to onFail
            // unchanged.
            if (statusResp.getHeader() != null && statusResp.getHeader().getResult() == 0) {
                mDevBindingStatusCallBack.onQueryDevBindingStatus(statusResp.getContent().getStatus());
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
        // Gson also returns null for null input, so callers must check for null in either case.
        try {
            return gson.fromJson(data, clazz);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * Like the other Friends and account methods, this keeps one pending callback per request
     * kind. A new call replaces any callback still waiting. The field is cleared here only on
     * failure.
     */
    public void AccountInfoModify(final String nickname, ResponseCallBack callBack) {
        this.mModifyAccountInfoCallBack = callBack;
        checkAuthConnect(new CheckAuthCallBack() {
            @Override
            public void onSuccess() {
                // This handler covers only request errors. A success result is not delivered from
                // this method.
                HttpUserAuthManager.getInstance().AccountinfoModify(nickname, errorCode -> {
                    callBack.onFail(errorCode);
                    mModifyAccountInfoCallBack = null;
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                // The failure message must be a decimal error code. Any other text, or a null
                // message, makes parseInt throw here, and then the stored callback is not cleared.
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mModifyAccountInfoCallBack = null;
            }
        });
    }

    /**
     * The existence check runs on the calling thread before anything is scheduled. A missing file
     * fails at once with -1 and no background work.
     */
    public void AccountUploadAvatarFileUrl(String filePath, ResponseCallBack callBack) {
        File file = new File(filePath);
        if (!file.exists()) {
            callBack.onFail(-1);
            return;
        }
        // Work runs on the io scheduler and results are delivered on the Android main thread. The
        // Disposable is not kept, so the upload cannot be cancelled from here.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter ->
                _lambda$AccountUploadAvatarFileUrl$9(file, emitter)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            // The emitted value is ignored, so true and false are both reported as success (0).
            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                callBack.onResult(0);
            }

            // Every upload error is reduced to -1, whatever its cause.
            @Override
            public void onError(@NonNull Throwable e) {
                callBack.onFail(-1);
            }

            @Override
            public void onComplete() {

            }
        });
    }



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
                // Same numeric-message rule as in AccountInfoModify: a non-numeric message throws
                // here, before the field is cleared.
                callBack.onFail(Integer.parseInt(throwable.getMessage()));
                mFriendsAddCallBack = null;
            }
        });
    }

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
     * The device id list is forwarded unchanged to the request. An empty list is not rejected
     * here.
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
     * The callback receives a QvUser on success and an int code on failure.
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

}
