package com.taltalia.core;
import android.text.TextUtils;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleAuthObserver;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.GetDeviceAreaListResp;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.response.AccountInfoModifyResp;
import com.taltalia.qvweb.userauth.bean.response.AllDeviceShareToResp;
import com.taltalia.qvweb.userauth.bean.response.DevBindResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.simpleframework.xml.core.Persister;

/**
 * Each request kind keeps at most one pending callback in its own field, and a later call of the
 * same kind overwrites it. The field is set to null once that request has reported its outcome.
 */
public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
    private final Persister persister = new Persister();
    private CallBack mCallBack;
    private DeviceBindCallBack mDeviceBindCallBack;
    private GetAllDeviceShareToCallBack mGetAllDeviceShareToCallBack;
    private GetAllDeviceShareTov2CallBack mGetAllDeviceShareToV2CallBack;
    private ResponseCallBack mModifyAccountInfoCallBack;
    /**
     * This is in seconds. The Observable-based calls apply it after flatMap, so it bounds the auth
     * check and the request together.
     */
    private int timeOut = 30;
    private ResponseCallBack mFriendsCancelSharedDevicesCallBack;
    private ResponseCallBack mFriendsAddShareCallBack;
    private ResponseCallBack mFriendsSharePermissionCallBack;
    private ResponseCallBack mFriendsAuditShareCallBack;
    private GetFriendsListCallBack mFriendsDeviceSharedCallBack;
    private ResponseCallBack mFriendsShareTimeCallBack;
    private ResponseCallBack mFriendsDefaultShareTimeCallBack;
    private DeviceResponseCallBack mFriendsGetDefaultSharePermissionAndTimeCallBack;

    /**
     * The callback is stored before the auth check starts. Both outcomes, the request's and the
     * auth check's, set the field back to null after notifying the caller.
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
                // The failure message must be a decimal result code. Any other text makes
                // Integer.parseInt throw NumberFormatException here, and the callback is not
                // notified.
                callBack.onFail(Integer.parseInt(e.getMessage()));
                QvUserAuthCore.this.mFriendsDefaultShareTimeCallBack = null;
            }
        });
    }

    private interface CheckAuthCallBack {
        void onSuccess();

        void onFail(Throwable e);
    }

    public interface ResponseCallBack extends BaseCallBack {
        void onResult(int result);
    }

    interface QvUserAuthCommonInterface {
        void onResult(int result);
    }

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

    private ResponseCallBack mDeviceModifyNameResponseCallBack;

    public Observable<Integer> deviceModifyMemo(String deviceId, Integer isHsDevice, String memo) {
        // doOnError only adds a side effect. The error, including a 30-second timeout with the
        // default value, still reaches the subscriber.
        return this.checkAuthConnect().flatMap((l) -> this._lambda$deviceModifyMemo$13(deviceId, isHsDevice, memo, l))
                .timeout(this.timeOut, TimeUnit.SECONDS).doOnError((e) -> this._lambda$deviceModifyMemo$14(e));
    }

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
        // Uses subType 0 when the caller gives none.
        this.getDevList(type, 0, getDevListCallBack);
    }

    private ResponseCallBack mShareDeviceAcceptInvitationCallBack;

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

    public interface DeviceResponseCallBack extends BaseCallBack {
        void onResult(QvDevice device);
    }

    private DeviceResponseCallBack mShareDeviceGetInvitationCodeCallBack;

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

    private GetDevListCallBack mGetDevListCallBack;

    /**
     * Follows the same store, check, notify, clear order as the other callback-based requests
     * above.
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

    public void getDevList(final int type, final int subType, final GetDevListCallBack getDevListCallBack) {
        // timeout comes before observeOn, so the time limit covers the auth check plus the list
        // request. Results and errors are delivered on the Android main thread.
        this.checkAuthConnect().flatMap((l) -> this._lambda$getDevList$7(type, subType, l)).timeout(this.timeOut, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnError((e) -> this._lambda$getDevList$8(e))
                .subscribe(new SimpleAuthObserver<List<QvDevice>>(getDevListCallBack) {
            public void onNext(@NonNull List<QvDevice> list) {
                // The field is cleared before the list is handed over, so nothing the callback
                // does on receipt is undone by the clearing.
                QvUserAuthCore.this.mGetDevListCallBack = null;
                getDevListCallBack.onGetDevList(list);
            }
        });
    }

    private Observable<Long> checkConnect() {
        // Passes this instance so DownChannelManager reports login checks and channel init back
        // through the listener interfaces implemented here.
        return DownChannelManager.getInstance().checkConnect(false, this);
    }

    public Observable<List<GetDeviceAreaListResp.Area>> getDeviceAreaList(List<String> deviceIds) {
        return this.checkAuthConnect().flatMap((l) -> this._lambda$getDeviceAreaList$115(deviceIds, l))
                .timeout(this.timeOut, TimeUnit.SECONDS).doOnError((e) -> this._lambda$getDeviceAreaList$116(e));
    }

    public interface GetFriendsListCallBack extends BaseCallBack {
        void onResult(List<QvUser> users);
    }

    public interface GetDevListCallBack extends BaseCallBack {
        void onGetDevList(List<QvDevice> devices);
    }

    /**
     * Only code inside this class can create instances.
     */
    private QvUserAuthCore() {}

    // Functions of the v1 auth manager are not available when the v2 manager is configured.
    private void checkAuthVersion() {
        if (SDKConfig.AUTH_MANAGER_V2) {
            throw new IllegalStateException("auth manager version v2, this function not available");
        }
    }

    /**
     * A null receiver means nothing is waiting, so the response is dropped unparsed. A missing or
     * headerless parse is reported as result -1.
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
     * Same contract as dealWithCommonJsonResp, but the body is parsed through readData instead of
     * readJsonData.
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

    private void getAccountInfoModifyResp(final String response) {
        if (this.mModifyAccountInfoCallBack == null) {
            return;
        }
        try {
            // Any parse failure, including a missing header that makes getHeader() return null, is
            // caught below and reported as onFail(-1).
            UserAuthComResp resp = (AccountInfoModifyResp) this.persister.read(AccountInfoModifyResp.class, response);
            this.mModifyAccountInfoCallBack.onResult(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            this.mModifyAccountInfoCallBack.onFail(-1);
        }
    }

    private void getAccountRegister(final String response) {
        // Registration responses share the common header handling, so they are delivered to
        // mCallBack.
        this.getComResp(response);
    }

    private void getAllDeviceShareToResp(final String response) {
        if (this.mGetAllDeviceShareToCallBack == null) {
            return;
        }
        // The parse result is passed on without a null check. The callback receives whatever
        // readData returns.
        AllDeviceShareToResp resp = this.readData(AllDeviceShareToResp.class, response);
        this.mGetAllDeviceShareToCallBack.onResult(resp);
    }

    private void getAllDeviceShareToRespV2(final String response) {
        if (this.mGetAllDeviceShareToV2CallBack == null) {
            return;
        }
        AllDeviceShareToV2Resp resp = this.readData(AllDeviceShareToV2Resp.class, response);
        this.mGetAllDeviceShareToV2CallBack.onResult(resp);
    }

    private void getAuthCodeByPhoneResp(final String response) {
        // Auth-code-by-phone responses are also delivered to mCallBack through the common header
        // handling.
        this.getComResp(response);
    }

    private void getBindDevResult(final String response) {
        // A response with nobody waiting for it is only logged.
        if (this.mDeviceBindCallBack == null) {
            LogUtil.e("mDeviceBindCallBack is null");
            return;
        }
        try {
            DevBindResp resp = this.persister.read(DevBindResp.class, response);
            // Result 0 is the only value treated as success. Any other server result is passed to
            // onFail unchanged.
            if (resp.getHeader().getResult() == 0) {
                DevBindResp.Content content = resp.getContent();
                // Channel count falls back to 1 when missing or not a number.
                int channelNum;
                // For example, "4" gives 4, while null, "" or "four" give 1. A parse failure is
                // logged rather than failing the bind.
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
                // Arguments are positional and must stay in the constructor's order. channelNum is
                // the value normalised above, not the raw string.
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
            // -1 marks a response that could not be read, such as invalid XML, a missing header or
            // a missing content element.
            this.mDeviceBindCallBack.onFail(-1);
        }
    }

    /**
     * Copies the four header fields into a QvRespHeader so callers get the result code plus
     * extcode, extmsg and command. Any parse error becomes onFail(-1).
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
}
