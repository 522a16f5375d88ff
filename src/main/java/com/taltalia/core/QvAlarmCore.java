/*
 * Wraps requests to the alarm server in RxJava observables, logging in first when needed and
 * retrying a failed request at most once. Nearly every request goes through checkLogin or
 * checkLoginJson. These reuse the session while isLogin is set and isInLimitedTime accepts
 * savedTime and maxAge; otherwise they run loginAlarm and then build an API for the cached server
 * URL. loginAlarm first logs out a different stored account, then logs in and records the URL,
 * account, region and CA flag in SpUtil so a later logout reaches the same server. The three retry
 * predicates reset cached state, re-resolve the server and sleep before allowing the retry, while
 * the startingLogin counter lets alarmServerLogout wait for running logins.
 */
package com.taltalia.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.AlarmJsonRequestHelper;
import com.taltalia.qvweb.Alarm.AlarmRequestHelper;
import com.taltalia.qvweb.Alarm.QvPushHelper;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.api.AlarmJsonApi;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmAppCallRespContent;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmClientConfigV2RespContent;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmConfigV2Resp;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmJsonBaseResp;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmJsonCommonResp;
import com.taltalia.qvweb.Alarm.bean.message.response.MessageQueryResponse;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmDeviceListUnreadQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListDelResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListReadedUpdateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmServerLogoutResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmClientConfigV2Info;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvAppCallAlarmInfo;
import com.taltalia.qvweb.device.entity.QvSetAppCallAlarmRecordStateInfo;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.QvCACertificationUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

import kotlin.Pair;

import retrofit2.HttpException;

/**
 * Single shared object reached through getInstance. Session flags are static and the server URL is
 * an instance field, but because the constructor is private and the holder creates one instance,
 * they act as one shared state.
 */
public class QvAlarmCore {
    /**
     * Base URL of the alarm server in use. It starts null and clear sets it to empty; in both
     * cases TextUtils.isEmpty makes getAlarmApi and getAlarmJsonApi resolve it again from
     * QvLocationManager for service 1.
     */
    private volatile String currentConnectUrl;
    /**
     * CA flag belonging to currentConnectUrl. It is always filled together with the URL and passed
     * to RetrofitUtil with it, and loginAlarm stores it alongside the URL in the login info.
     */
    private volatile boolean needCA;
    /**
     * Count passed to retry(count, predicate): a failed chain is resubscribed at most once, and
     * only when the predicate returns true.
     */
    private static final int ALARM_RETRY_COUNT = 1;
    /**
     * Number of loginAlarm runs in progress. startLoginAlarm raises it once per login and
     * stopLoginAlarm lowers it when that login ends. alarmServerLogout polls it so a logout does
     * not run while a login is under way.
     */
    private static final AtomicInteger startingLogin = new AtomicInteger(0);
    /**
     * Set true only after a successful login response. clear, the start of loginAlarm, the retry
     * predicates and the 1012 path of getAlarmPushTime reset it, and checkLogin then logs in
     * again.
     */
    private static volatile boolean isLogin;
    /**
     * While true, checkAlarmRetry refuses every retry. It starts true, and getAlarmQueryResp sets
     * it false before its re-request on result 1012.
     */
    public volatile static boolean isLogoutAlarm = true;
    /**
     * Wall-clock milliseconds of the last successful login, set in loginAlarm and measured against
     * by isInLimitedTime.
     */
    public static long savedTime = 0;
    /**
     * Session lifetime in seconds as read by isInLimitedTime. It is public and is not assigned in
     * this class, so until it is set from outside it keeps the default 0.
     */
    public static int maxAge;
    /**
     * Holds the listener given to addUserLoginSimpleLoadListener; a later call replaces the
     * earlier listener.
     */
    private SimpleLoadListener userLoginSimpleLoadListener;

    /**
     * Retry predicate used only by loginAlarm. It works out a numeric code from the error and
     * decides between a full reset with a new server search and a light reset that keeps the
     * server. It returns true to allow the single retry and false to let the error through.
     */
    private Predicate<Throwable> checkAlarmLoginRetry() {
        return throwable -> {
            int code = 0;
            try {
                // An SSL failure refreshes the CA certificates and ends without retry, so the
                // caller gets the SSLException.
                if (throwable instanceof SSLException) {
                    QvCACertificationUtil.INSTANCE.updateCACertification();
                    return false;
                }
                // For an HTTP failure the status code of the response is used, for example 404 or
                // 500.
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    // Other errors carry the code in their message. A message "1012" gives code
                    // 1012. A message such as "alarm api is null!" fails to parse, the exception
                    // is swallowed, and code stays 0, which takes the non-404 branch.
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception ignored) {
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            // Every code other than 404, including 0 from an unparseable message, leads to a full
            // reset: the session and cached URL are dropped and the location manager searches
            // service 1 again.
            if (code != 404) {
                isLogin = false;
                clear();
                QvLocationManager.getInstance().researchCurrentService(1);
                // Only when the login is not a Qv account login and a user exists, the third-party
                // login is checked again. Its result is only logged, and the 3-second sleep gives
                // it time before the retry.
                if (!SpUtil.getInstance().isQvAccountLogin()) {
                    QvUser user = QvVariates.getUser();
                    if (user != null) {
                        SDKVariates.getThirdPartyLogin().checkLogin(user, resultCode -> LogUtil.i("alarm relogin:" + resultCode.getCode()));
                        try {
                            // An interrupted sleep means no retry; the original error goes on to
                            // the caller.
                            Thread.sleep(3000);
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }
                try {
                    // The sleep blocks the thread that delivered the error, then returning true
                    // resubscribes loginAlarm's chain from logoutLastAccount.
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                // On 404 the server is kept. Only the alarm cookie and the session flag are reset,
                // and the retry follows after 2 seconds.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    /**
     * Retry predicate for the direct logout. Code extraction and SSL handling match
     * checkAlarmLoginRetry. The non-404 branch clears the alarm cookie instead of re-checking a
     * third-party login, and waits 1 second instead of 2.
     */
    private Predicate<Throwable> checkAlarmLogoutRetry() {
        return throwable -> {
            int code = 0;
            try {
                if (throwable instanceof SSLException) {
                    QvCACertificationUtil.INSTANCE.updateCACertification();
                    return false;
                }
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception ignored) {
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            if (code != 404) {
                // The cookie is cleared before clear, so the retried logout starts without the old
                // session cookie and uses a freshly searched server.
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(1);
                try {
                    Thread.sleep(1000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                // On 404 the cached URL is kept and the logout is retried after 2 seconds without
                // the cookie.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    /**
     * Retry predicate for the request methods. Because each request chain starts at checkLogin or
     * checkLoginJson, a retry allowed here re-runs the login check. After the resets below, that
     * check logs in again.
     */
    private Predicate<Throwable> checkAlarmRetry() {
        return throwable -> {
            // While isLogoutAlarm is true no request is retried at all, even for 404 or SSL
            // errors; the SSL certificate refresh below is then skipped as well.
            if (isLogoutAlarm) {
                LogUtil.i("checkAlarmRetry filter,is logout alarm");
                return false;
            }

            int code = 0;
            try {
                if (throwable instanceof SSLException) {
                    QvCACertificationUtil.INSTANCE.updateCACertification();
                    return false;
                }
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception ignored) {
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            // Non-404: cookie, URL and session are dropped and service 1 is searched again. The
            // retried checkLogin therefore sees isLogin false and logs in against the newly
            // resolved server after a 1-second wait.
            if (code != 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(1);
                try {
                    Thread.sleep(1000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                // 404 keeps the cached URL but resets isLogin, so the retried checkLogin logs in
                // again at the same server.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    /**
     * 告警服务器登出，先等待正在进行的登录结束（最多30秒）
     */
    public Observable<Integer> alarmServerLogout() {
        // Blocks an io thread and checks startingLogin once per second. Waits run at counts 0 to
        // 29; on the 31st check, with logins still counted, it fails with 1019 and no logout
        // request is sent.
        return Observable.<Integer>create(emitter -> {
            int waitCount = 0;
            while (startingLogin.get() > 0) {
                if (waitCount >= 30) {
                    LogUtil.i("wait starting login  timeout");
                    EmitterUtils.onError(emitter, 1019);
                    return;
                }
                SystemClock.sleep(1000);
                waitCount++;
                LogUtil.i("wait starting login:" + waitCount + " current:" + startingLogin.get());
            }
            // A single 0 starts the logout chain below once no login is counted.
            emitter.onNext(0);
            emitter.onComplete();
        })
                .flatMap((Function<Integer, ObservableSource<Integer>>) integer -> {
                    // SUPPORT_CLOUD_DOORBELL selects the open API logout; otherwise the logout
                    // request goes directly to the server stored at login.
                    if (SDKConfig.SUPPORT_CLOUD_DOORBELL) {
                        return alarmServerLogoutByOpenApi();
                    } else {
                        return alarmServerLogout1();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Logs out the account stored by the last successful loginAlarm. It uses that login's stored
     * region or address, not the current cached URL, so the request reaches the server that holds
     * the session.
     */
    private Observable<Integer> alarmServerLogout1() {
        String lastLoginAccount = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        // No stored account means nothing to log out, and success 0 is emitted at once without a
        // request.
        if (TextUtils.isEmpty(lastLoginAccount)) {
            return Observable.just(0).subscribeOn(Schedulers.io());
        }
        // The region is read once here and reused by the failure branch below, also on the retried
        // attempt.
        int lastLoginRegion = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        LogUtil.i("start logout account: " + lastLoginAccount);
        return getLoginAccountUrl()
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Pair<String, Boolean>, ObservableSource<AlarmServerLogoutResp>>) serviceIpPair -> {
                    // A null API becomes an error whose message is not a number.
                    // checkAlarmLogoutRetry then sees code 0, takes its non-404 branch and retries
                    // once.
                    AlarmApi alarmApi = RetrofitUtil.getDirectAlarmApi(serviceIpPair.getFirst(), serviceIpPair.getSecond());
                    if (alarmApi == null) {
                        return Observable.error(new Throwable("alarm api is null!"));
                    } else {
                        // The stored client id and account id are sent, not the current ones, so a
                        // later change of user does not alter which session is ended.
                        return alarmApi.alarmServerLogout(AlarmRequestHelper.alarmServerLogoutReq(SpUtil.getInstance().getCurrentAlarmLoginClient(), lastLoginAccount));
                    }
                })
                .flatMap((Function<AlarmServerLogoutResp, ObservableSource<Integer>>) resp -> Observable.create(emitter -> {
                    // On result 0 the stored login info is removed and the in-memory session
                    // reset, so the next request logs in from scratch and logoutLastAccount finds
                    // no account.
                    if (resp.getHeader().getResult() == 0) {
                        SpUtil.getInstance().clearCurrentAlarmLoginInfo();
                        clear();
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        // A non-negative stored region is reported to QvLocationManager as failed
                        // for service 1 before the result code is passed on as the error.
                        if (lastLoginRegion >= 0) {
                            QvLocationManager.getInstance().setCacheFail(lastLoginRegion, 1);
                        }
                        EmitterUtils.onError(emitter, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmLogoutRetry());
    }

    /**
     * Logs out through QvOpenApiTdkSDK and turns its callback into an observable. An empty stored
     * account is only logged and the call is still made. There is no retry operator here, so a
     * non-zero result code goes straight to the caller.
     */
    private Observable<Integer> alarmServerLogoutByOpenApi() {
        String lastLoginAccount = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if (TextUtils.isEmpty(lastLoginAccount)) {
            LogUtil.i("not have login alarm");
        }

        LogUtil.i("start logout account: " + lastLoginAccount + "  ;region:" + SpUtil.getInstance().getCurrentAlarmLoginRegion());
        return Observable.create(emitter -> QvOpenApiTdkSDK.INSTANCE.logoutOpenApi(lastLoginAccount, resultCode -> {
            if (resultCode != 0) {
                EmitterUtils.onError(emitter, resultCode);
            } else {
                // Success clears stored login info and the in-memory session, matching the direct
                // logout path.
                SpUtil.getInstance().clearCurrentAlarmLoginInfo();
                clear();
                emitter.onNext(0);
                emitter.onComplete();
            }
        }));
    }

    /**
     * 清空地址等缓存
     */
    public void clear() {
        // Resets only in-memory state. Stored login info in SpUtil and the alarm cookie are left
        // alone, which lets alarmServerLogout still find and end the last session.
        currentConnectUrl = "";
        needCA = false;
        isLogin = false;
        // Drops the test API held by RetrofitUtil, which alarmSendTestMessage fetches through
        // getAlarmTestApi.
        RetrofitUtil.alarmTestApi = null;
    }

    /**
     * Applies a new push client id. Nothing happens for an empty id or for the id already held in
     * SDKVariates.CID, so repeated delivery of the same id triggers no login.
     */
    public void initCid(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            if (!cid.equals(SDKVariates.CID)) {
                SDKVariates.CID = cid;
                // With an account id the alarm server login is run again so the new id is sent.
                // Its result is only logged and errors go to QvSimpleObserver's default handling.
                if (!TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
                    QvAlarmCore.getInstance().loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer integer) {
                            LogUtil.i("init alarm ret " + integer);
                        }
                    });
                    // Without token V2 the id is registered as an "fcm" token through the open
                    // API, and only when a user exists. With V2 the token is refreshed through
                    // QvPushHelper for the account id.
                    if (!SDKConfig.SUPPORT_PUSH_TOKEN_V2) {
                        if (QvVariates.getUser() != null) {
                            List<ServerTypeToken> tokenList = new ArrayList<>(1);
                            tokenList.add(new ServerTypeToken("fcm", SDKVariates.CID));
                            PushRegisterTokenReq registerTokenReq = new PushRegisterTokenReq(
                                    SDKVariates.APP_ID + "",
                                    SDKVariates.ALARM_CLIENT_ID,
                                    tokenList);
                            LogUtil.i("registerTokenReq to string:", registerTokenReq.toString());
                            QvOpenApiTdkSDK.INSTANCE.pushToken(registerTokenReq,
                                    resultCode -> LogUtil.i("push server onLogin pushToken result:", resultCode + ""));
                        }
                    } else {
                        QvPushHelper.refreshToken(SDKVariates.ACCOUNT_ID);
                    }
                } else {
                    // Without an account id only one case acts: V2 tokens, no-login mode, a known
                    // client id and no stored no-login user name. It sets a flag in SDKVariates
                    // and refreshes the token under account "0", the same id loginAlarm uses when
                    // there is no user.
                    if (SDKConfig.SUPPORT_PUSH_TOKEN_V2
                            && SDKConfig.isNoLoginMode()
                            && !TextUtils.isEmpty(SDKVariates.ALARM_CLIENT_ID)
                            && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
                        LogUtil.i("no login mode push token");
                        SDKVariates.isNoLoginModeAndNoUserNamePushToken = true;
                        QvPushHelper.refreshToken("0");
                    }
                }
            }
        }
    }

    /**
     * 初始化cid等信息
     */
    public void initParams(String cid, int clientType, String uuid, String notifyLanguage) {
        // Stores the values as given without checks. Unlike initCid it starts no login or token
        // registration, and the log prints ALARM_CLIENT_ID, which is not set here.
        SDKVariates.CID = cid;
        SDKVariates.CLIENT_TYPE = clientType;
        SDKVariates.UUID = uuid;
        SDKVariates.NOTIFY_LANGUAGE = notifyLanguage;
        LogUtil.i("client id = " + SDKVariates.ALARM_CLIENT_ID);
    }

    public void setUserFcmPush(boolean useFcm) {
        // Stores 1 for FCM and 0 otherwise; loginAlarm passes PUSH_TOKEN_TYPE to the compat
        // manager on the next login.
        SDKVariates.PUSH_TOKEN_TYPE = useFcm ? 1 : 0;
    }

    /**
     * Builds the XML-style AlarmApi for the cached server. On first use or after clear, the URL
     * and CA flag come from QvLocationManager for service 1 and are cached. The locals make one
     * call pass one consistent pair to RetrofitUtil.
     */
    public Observable<AlarmApi> getAlarmApi() {
        String url = currentConnectUrl;
        boolean ca = needCA;
        if (TextUtils.isEmpty(url)) {
            url = QvLocationManager.getInstance().getCurrentUrl(1);
            ca = QvLocationManager.getInstance().getCurrentUrlNeedCA(1);
            currentConnectUrl = url;
            needCA = ca;
        }
        return RetrofitUtil.getAlarmApi(url, ca);
    }

    /**
     * Same resolution as getAlarmApi, giving the JSON API for the same cached URL; both kinds of
     * request therefore share one server choice.
     */
    public Observable<AlarmJsonApi> getAlarmJsonApi() {
        String url = currentConnectUrl;
        boolean ca = needCA;
        if (TextUtils.isEmpty(url)) {
            url = QvLocationManager.getInstance().getCurrentUrl(1);
            ca = QvLocationManager.getInstance().getCurrentUrlNeedCA(1);
            currentConnectUrl = url;
            needCA = ca;
        }
        return RetrofitUtil.getAlarmJsonApi(url, ca);
    }

    /**
     * Starts on an io thread. The session is reused only when isLogin is set and still within its
     * age. Otherwise loginAlarm runs, then getAlarmApi returns the URL that login has just cached.
     */
    private Observable<AlarmApi> checkLogin() {
        return Observable.just(0)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Integer, ObservableSource<AlarmApi>>) integer -> {
                    // Because of the && short-circuit, isInLimitedTime runs only when isLogin is
                    // true; when it reports expiry it has already cleared the alarm cookie.
                    if (isLogin && isInLimitedTime()) {
                        return getAlarmApi();
                    } else {
                        return loginAlarm()
                                .flatMap((Function<Integer, ObservableSource<AlarmApi>>) integer1 -> getAlarmApi());
                    }
                });
    }

    /**
     * JSON counterpart of checkLogin, with the same age test and the same login fallback.
     */
    private Observable<AlarmJsonApi> checkLoginJson() {
        return Observable.just(0)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Integer, ObservableSource<AlarmJsonApi>>) integer -> {
                    if (isLogin && isInLimitedTime()) {
                        return getAlarmJsonApi();
                    } else {
                        return loginAlarm()
                                .flatMap((Function<Integer, ObservableSource<AlarmJsonApi>>) integer1 -> getAlarmJsonApi());
                    }
                });
    }

    /**
     * Lets a JSON request supply its call and the mapping of typed content, while sendJsonData
     * handles the header check and retry. onRespond is called only for header result 0.
     */
    private interface SendCallback<T, R> {
        ObservableSource<AlarmJsonBaseResp<T>> onSend(AlarmJsonApi alarmJsonApi);

        R onRespond(T content);
    }

    /**
     * For JSON calls whose response has only a header; sendJsonData emits the result code itself.
     */
    private interface SSendCallback {
        ObservableSource<AlarmJsonCommonResp> onSend(AlarmJsonApi alarmJsonApi);
    }

    /**
     * Reports the flag only; unlike checkLogin it does not test the session age.
     */
    public boolean isAlarmLogin() {
        return isLogin;
    }

    private QvAlarmCore() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization runs that creation once.
     */
    private static class SingletonHolder {
        private final static QvAlarmCore instance = new QvAlarmCore();
    }

    public static QvAlarmCore getInstance() {
        return QvAlarmCore.SingletonHolder.instance;
    }

    /**
     * Finds the server of the stored login. A non-negative region is looked up again through
     * queryTargetServiceEx for service 1; otherwise the stored address and CA flag are used as
     * they are. With neither, the stream fails with a non-numeric message, which retry predicates
     * read as code 0.
     */
    private Observable<Pair<String, Boolean>> getLoginAccountUrl() {
        int region = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        String address = SpUtil.getInstance().getCurrentAlarmLoginAddress();
        boolean needCA = SpUtil.getInstance().getCurrentAlarmAddressWithCA();
        if (region >= 0) {
            return QvLocationManager.getInstance().queryTargetServiceEx(region, 1);
        } else if (!TextUtils.isEmpty(address)) {
            return Observable.just(new Pair<>(address, needCA));
        } else {
            return Observable.error(new Throwable("not find account alarm info!"));
        }
    }

    /**
     * The session counts as expired 10 seconds before maxAge seconds have passed since savedTime.
     * Example: maxAge 3600 and a login 3,590,500 ms ago gives 3590500 > 3590000, so the cookie is
     * cleared and false returned. With maxAge 0 the limit is -10000 ms and every check reports
     * expiry.
     */
    private static boolean isInLimitedTime() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - savedTime > (maxAge - 10) * 1000L) {
            LogUtil.i("alarm time out: " + (currentTime - savedTime) + " maxAge:" + maxAge);
            CookieHelper.getInstance().clearAlarmCookie();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 告警服务器登录，可重试
     */
    public Observable<Integer> loginAlarm() {
        // The session is marked invalid before anything else, so checkLogin calls made while this
        // login is pending do not reuse the old session.
        isLogin = false;
        QvUser qvUser = QvVariates.getUser();
        String accountId;
        // Without a user the login, and logoutLastAccount's comparison, use account id "0".
        if (qvUser != null) {
            accountId = qvUser.getId();
        } else {
            accountId = "0";
        }

        LogUtil.i("alarm login account id: " + accountId);
        // This client info is computed when loginAlarm is called, not on subscription, and every
        // retry reuses it.
        QvCompatManager2.PushClientInfo pushClientInfo = SDKVariates.getCompatManager2().getClientInfo(accountId);
        // One-element array so the lambda can change it; it makes startLoginAlarm count this login
        // once even when retry runs the flatMap again. It lives outside create, so all
        // subscriptions of the returned observable share it.
        boolean[] isData = {false};
        // The work runs as an inner subscription whose outcome is forwarded to the outer emitter.
        // onSubscribe ignores its disposable, so disposing the outer stream does not stop the
        // inner chain.
        return Observable.create(e -> {
            // A different stored account is logged out first. logoutLastAccount turns every logout
            // failure into 0, so the login goes on in every case.
            logoutLastAccount(accountId)
                    .subscribeOn(Schedulers.io())
                    .flatMap((Function<Integer, ObservableSource<AlarmApi>>) integer -> {
                        if (!isData[0]) {
                            // The counter is raised only after the previous account's logout has
                            // finished. That logout waits on startingLogin, so counting earlier
                            // would make it wait on this same login.
                            startLoginAlarm();
                            isData[0] = true;
                        }
                        // getAlarmApi resolves and caches currentConnectUrl; the value saved with
                        // the login info below is that cached URL.
                        return QvAlarmCore.getInstance().getAlarmApi();
                    })
                    .flatMap((Function<AlarmApi, ObservableSource<QvCompatManager.PushClientInfo>>) alarmApi ->
                            SDKVariates.getCompatManager().getClientInfo(alarmApi, SDKVariates.PUSH_TOKEN_TYPE, accountId))
                    .flatMap((Function<QvCompatManager.PushClientInfo, ObservableSource<AlarmLoginResp>>) clientInfo ->
                            clientInfo.getAlarmApi()
                                    .loginAlarm(AlarmRequestHelper.getLoginReq(clientInfo, pushClientInfo)))
                    .flatMap((Function<AlarmLoginResp, ObservableSource<Integer>>) loginResp -> Observable.create(e1 -> {
                        // A response without a header fails with -1 before any field is read.
                        if (loginResp.getHeader() == null) {
                            EmitterUtils.onError(e1, -1);
                            return;
                        }
                        if (loginResp.getHeader().getResult() == 0) {
                            // Hs details are handed to the compat manager only when both content
                            // and hs are present; a successful login without them still counts.
                            if (loginResp.getContent() != null
                                    && loginResp.getContent().getHs() != null) {
                                AlarmLoginResp.Hs hs = loginResp.getContent().getHs();
                                SDKVariates.getCompatManager().setAlarmInfo(hs.getRecord(), hs.getServiceIp(), hs.getCustom(), hs.getType(), hs.getServicePort());
                            }
                            // Records the URL, account, client id, current region and CA flag of
                            // this login; getLoginAccountUrl and alarmServerLogout1 read them back
                            // to end this session later.
                            SpUtil.getInstance().setCurrentAlarmLoginInfo(
                                    currentConnectUrl,
                                    accountId,
                                    SDKVariates.ALARM_CLIENT_ID,
                                    QvLocationManager.getInstance().getCurrentRegionId(),
                                    needCA);
                            // The only place isLogin becomes true; savedTime starts the age that
                            // isInLimitedTime measures.
                            isLogin = true;
                            savedTime = System.currentTimeMillis();
                            e1.onNext(0);
                            e1.onComplete();
                        } else {
                            EmitterUtils.onError(e1, loginResp.getHeader().getResult());
                        }
                    }))
                    .subscribeOn(Schedulers.io())
                    .retry(ALARM_RETRY_COUNT, checkAlarmLoginRetry())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Lowers the login counter raised by startLoginAlarm, before the
                            // result is forwarded.
                            QvAlarmCore.stopLoginAlarm();
                            e.onNext(0);
                            e.onComplete();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The counter is lowered on final failure too; otherwise
                            // alarmServerLogout would wait its full 30 checks.
                            QvAlarmCore.stopLoginAlarm();
                            e.onError(throwable);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    /**
     * Runs alarmServerLogout only when a non-empty stored account differs from the one logging in.
     * Example: stored "A" and login as "B" logs out "A"; stored "B" or nothing emits 0 directly.
     */
    private Observable<Integer> logoutLastAccount(String accountId) {
        String lastLoginAccount = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if (!TextUtils.isEmpty(lastLoginAccount) && !lastLoginAccount.equals(accountId)) {
            return Observable.create(e -> {
                alarmServerLogout().subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        e.onNext(0);
                        e.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // The failure is passed to QvSimpleObserver's handler and then replaced by
                        // 0, so a failed logout of the old account never blocks the new login.
                        super.onError(throwable);
                        e.onNext(0);
                        e.onComplete();
                    }
                });
            });
        }
        return Observable.just(0);
    }

    //------------------------接口请求------------------------

    /**
     * 发送测试消息
     */
    public Observable<Integer> alarmSendTestMessage(String devId, String pwd, int chNo, int sourceType) {
        // Does not go through checkLogin. currentConnectUrl is read once when the method is
        // called, so a retry asks getAlarmTestApi with the same string even if the retry predicate
        // has cleared the field meanwhile.
        return RetrofitUtil.getAlarmTestApi(currentConnectUrl)
                .flatMap((Function<AlarmApi, ObservableSource<AlarmSimpleResp>>) alarmApi -> alarmApi.sendTestMessage(
                        AlarmRequestHelper.sendTestMessage(devId, pwd, chNo, sourceType)
                ))
                .flatMap((Function<AlarmSimpleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Emits the id from the response content once the header result is 0, through the typed
     * sendJsonData.
     */
    public Observable<String> pushAppCallAlarm(QvAppCallAlarmInfo info) {
        return sendJsonData(new SendCallback<AlarmAppCallRespContent, String>() {
            @Override
            public ObservableSource<AlarmJsonBaseResp<AlarmAppCallRespContent>> onSend(AlarmJsonApi alarmJsonApi) {
                return alarmJsonApi.pushAppCallAlarm(AlarmJsonRequestHelper.sendAppCallAlarm(info));
            }

            @Override
            public String onRespond(AlarmAppCallRespContent content) {
                return content.getId();
            }
        });
    }

    /**
     * The content is emitted without looking at the header result, so a non-zero result still
     * succeeds with whatever content came back.
     */
    public Observable<AlarmQueryDeviceContent> getAlarmSettingsQueryV2(AlarmQueryDeviceContent alarmQueryDeviceContent) {
        return checkLoginJson()
                .flatMap((Function<AlarmJsonApi, ObservableSource<AlarmConfigV2Resp>>) alarmJsonApi ->
                        alarmJsonApi.getAlarmSettingsQueryV2(AlarmJsonRequestHelper.getAlarmSettingsQueryV2(alarmQueryDeviceContent)))
                .flatMap((Function<AlarmConfigV2Resp, ObservableSource<AlarmQueryDeviceContent>>)
                        alarmConfigV2Resp -> Observable.create(e -> {
                            e.onNext(alarmConfigV2Resp.content);
                            e.onComplete();
                        }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Only header result 0 succeeds; other results become error codes that checkAlarmRetry may
     * retry once after re-login.
     */
    public Observable<Integer> setAlarmSettingsQueryV2(AlarmQueryDeviceContent alarmQueryDeviceContent) {
        return checkLoginJson()
                .flatMap((Function<AlarmJsonApi, ObservableSource<AlarmConfigV2Resp>>) alarmJsonApi ->
                        alarmJsonApi.setAlarmSettingsQueryV2(AlarmJsonRequestHelper.setAlarmSettingsQueryV2(alarmQueryDeviceContent)))
                .flatMap((Function<AlarmConfigV2Resp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.header.getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.header.getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 告警查询设备通道的开启状态
     *
     * @param content 查询内容
     */
    public Observable<QvAlarmQueryDeviceConfig> getAlarmQueryResp(AlarmQueryDeviceContent content) {
        // Starts with isReset false, which allows one re-request when the server answers 1012.
        return getAlarmQueryResp(content, false);
    }

    /**
     * No retry operator here; the 1012 branch below does the one repeat instead.
     */
    public Observable<QvAlarmQueryDeviceConfig> getAlarmQueryResp(AlarmQueryDeviceContent content, boolean isReset) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<DeviceAlarmQueryResp>>)
                        alarmApi -> alarmApi.alarmDeviceOpenState(AlarmRequestHelper.getQueryAlarmInfo(content)))
                .flatMap((Function<DeviceAlarmQueryResp, ObservableSource<QvAlarmQueryDeviceConfig>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        // On success the device list is wrapped together with the result code,
                        // which is always 0 at this point.
                        List<DeviceAlarmQueryResp.AlarmDevice> devices = resp.getContent().getDevice();
                        e.onNext(new QvAlarmQueryDeviceConfig(resp.getHeader().getResult(), devices));
                        e.onComplete();
                    } else {
                        // A first 1012 clears session and cookie and runs the whole request again
                        // with isReset true, so a second 1012 is an error rather than a loop. It
                        // also sets isLogoutAlarm false, which re-enables retries in
                        // checkAlarmRetry for every later request.
                        if (resp.getHeader().getResult() == 1012 && !isReset) {
                            isLogoutAlarm = false;
                            QvAlarmCore.getInstance().clear();
                            CookieHelper.getInstance().clearAlarmCookie();
                            // The nested subscription is handed to the emitter, so disposing this
                            // stream disposes the repeat too.
                            e.setDisposable(getAlarmQueryResp(content, true).subscribe(e::onNext, e::onError, e::onComplete));
                        } else {
                            EmitterUtils.onError(e, resp.getHeader().getResult());
                        }
                    }
                }));
    }

    /**
     * 告警设置设备通道的开启状态
     */
    public Observable<Integer> setAlarmStatusResp(AlarmQueryDeviceContent content) {
        // Uses the same open-state endpoint as getAlarmQueryResp with a set request. It has no
        // retry, so a non-zero result reaches the caller after one attempt.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<DeviceAlarmQueryResp>>)
                        alarmApi -> alarmApi.alarmDeviceOpenState(AlarmRequestHelper.setAlarmOpenStatus(content)))
                .flatMap((Function<DeviceAlarmQueryResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }));
    }

    /**
     * 删除告警数据列表用
     *
     * @param list 删除id列表
     */
    public Observable<Integer> deleteAlarmList(List<String> list) {
        // All ids go in one delete request; result 0 maps to 0 and other results to an error code,
        // retried once through checkAlarmRetry from checkLogin.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(list)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 删除告警数据列表用
     */
    public Observable<Integer> delAlarmList(String userid, String homeid, String devId, String alarmid, String token) {
        // Deletes by user, home, device, alarm id and token in one request; result handling and
        // retry are as in deleteAlarmList.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(userid, homeid, devId, alarmid, token)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 删除告警数据列表用
     */
    public Observable<Integer> delAlarmList(String accountId, String homeId, String devId, Integer messageIds) {
        // Delete request built from account, home, device and one numeric message id, with the
        // same result handling and single retry.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(accountId, homeId, devId, messageIds)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 删除告警数据列表用
     *
     * @param req AlarmListDelReqContent
     */
    public Observable<Integer> delAlarmList(AlarmListDelReqContent req) {
        // Delete request built from a prepared request content object, with the same result
        // handling and single retry.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(req)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 更新告警已读状态
     *
     * @param list 告警id列表
     */
    public Observable<Integer> updateAlarmListReaded(List<String> list) {
        // Marks the given ids as read in one request; a non-zero result becomes an error that may
        // be retried once after re-login.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListReadedUpdateResp>>)
                        alarmApi -> alarmApi.updateReadedAlarmList(AlarmRequestHelper.getUpdateAlarmListReadedReq(list)))
                .flatMap((Function<AlarmListReadedUpdateResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 查询告警数量统计
     */
    public Observable<Map<String, Object>> queryRecordStatistic(int month) {
        // Returns the content as a map, or an empty map when content is null; the header result is
        // not checked and there is no retry. The content is cast unchecked, so non-map content
        // raises ClassCastException inside map and arrives as an error.
        return checkLoginJson()
                .flatMap(alarmJsonApi -> alarmJsonApi.queryRecordStatistic(AlarmJsonRequestHelper.getQueryRecordStatisticReq(month)))
                .map(resp -> {
                    Object content = resp.content;
                    Map<String, Object> result = content != null ? (Map<String, Object>) content : new HashMap<>();
                    // Each map item in list is copied and its totalcnt narrowed to int, for
                    // example 12.0 becomes 12 and 7.9 becomes 7. Other items are kept as they are,
                    // and the new list replaces list in the content map itself.
                    Object list = result.get("list");
                    //totalcnt 数值统一转换为int
                    if (list instanceof List) {
                        List<?> items = (List<?>) list;
                        List<Object> updated = new ArrayList<>(items.size());
                        for (Object item : items) {
                            if (item instanceof Map) {
                                Map<String, Object> map = new HashMap<>((Map<String, Object>) item);
                                Object total = map.get("totalcnt");
                                if (total instanceof Number) {
                                    map.put("totalcnt", ((Number) total).intValue());
                                }
                                updated.add(map);
                            } else {
                                updated.add(item);
                            }
                        }
                        result.put("list", updated);
                    }
                    return result;
                });
    }

    /**
     * 查询设备未读告警数量统计
     */
    public Observable<QvAlarmMsg> getDeviceUnreadRecord(int pageNo, int perCount) {
        // Maps each unread entry to a QvAlarmMsgItem with id, device, time and both unread counts.
        // This response type uses getRespHeader.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmDeviceListUnreadQueryResp>>)
                        alarmApi -> alarmApi.getDeviceUnreadRecord(AlarmRequestHelper.getDeviceUnreadRecord(pageNo, perCount)))
                .flatMap((Function<AlarmDeviceListUnreadQueryResp, ObservableSource<QvAlarmMsg>>) resp -> Observable.create(e -> {
                    // Exceptions thrown inside create, for example from null content, are
                    // delivered as errors and pass through checkAlarmRetry like server errors.
                    if (resp.getRespHeader().getResult() == 0) {
                        QvAlarmMsg alarmMsg = new QvAlarmMsg();
                        List<AlarmDeviceListUnreadQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> alarmList = new ArrayList<>();
                        for (AlarmDeviceListUnreadQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setDevId(item.getDevid());
                            msgItem.setTime(item.getTime());
                            msgItem.setUnreadcnt(item.getUnreadcnt());
                            msgItem.setUnreadMax(item.getUnreadmax());
                            alarmList.add(msgItem);
                        }
                        alarmMsg.setList(alarmList);
                        alarmMsg.setMaxId(resp.getContent().getMaxid());
                        alarmMsg.setEventMode(resp.getContent().getEventmode());
                        e.onNext(alarmMsg);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 告警设置是否开启告警推送
     *
     * @param devId  设备id
     * @param enable 是否开启告警推送
     */
    @Deprecated
    public Observable<Integer> setAlarmPush(String devId, int enable) {
        // Fills the private overload by position: null second argument, enable, 0 in the parameter
        // named chNo, null alarm type and null detail.
        return setAlarmPush(devId, null, enable, 0, null, null);
    }

    /**
     * 告警查询是否开启告警推送
     *
     * @param devId 设备id
     */
    @Deprecated
    public Observable<Integer> queryAlarmSettings(String devId) {
        // Queries with alarm type 0, unlike the newer overloads which pass 1, and reduces the
        // status to 1 or 0. Example: ifpush non-zero without detail gives Long.MAX_VALUE and so 1;
        // ifpush 0 without detail gives 0.
        return queryAlarmDetailSettings(devId, false, null, 0)
                .map((Function<QvAlarmStatus, Integer>) status -> status.getDetail() > 0 ? 1 : 0);
    }

    /**
     * 告警查询是否开启告警推送
     *
     * @param devId 设备id
     */
    public Observable<QvAlarmStatus> queryAlarmSettings(String devId, boolean needTN) {
        // Queries the device with alarm type 1 and no channel value.
        return queryAlarmDetailSettings(devId, needTN, null, 1);
    }

    /**
     * Share-access variant; it passes the channel value and alarm type 1 to a request that adds an
     * extra value 3.
     */
    public Observable<QvAlarmStatus> queryAlarmSettingsShareAccess(String devId, boolean needTN, Integer chNo) {
        return queryAlarmDetailSettingsShareAccess(devId, needTN, chNo, 1);
    }

    /**
     * Arguments go by position: null second argument, enable as 1 or 0, the share flag as 1 or 0
     * in the parameter named chNo, null alarm type and the numeric detail.
     */
    public Observable<Integer> setAlarmPush(String devId, QvAlarmStatus alarmStatus) {
        return setAlarmPush(devId, null, alarmStatus.isEnable() ? 1 : 0, alarmStatus.getIfShare() ? 1 : 0, null, alarmStatus.getDetail());
    }

    /**
     * Same as the two-argument query with a channel value in the third request position.
     */
    public Observable<QvAlarmStatus> queryAlarmSettings(String devId, boolean needTN, Integer chNo) {
        return queryAlarmDetailSettings(devId, needTN, chNo, 1);
    }

    /**
     * By position, chNo fills the private parameter named subType and subType fills the one named
     * alarmType, while the share flag fills the one named chNo.
     */
    public Observable<Integer> setAlarmPush(String devId, Integer chNo, Integer subType, QvAlarmStatus alarmStatus) {
        return setAlarmPush(devId, chNo, alarmStatus.isEnable() ? 1 : 0, alarmStatus.getIfShare() ? 1 : 0, subType, alarmStatus.getDetail());
    }

    /**
     * Sub-device query with alarm type 1; the primary device channel number fills the subType
     * position.
     */
    public Observable<QvAlarmStatus> querySubDeviceAlarmSettings(String devId, boolean needTN, Integer primaryDeviceChNum, String subDeviceId) {
        return querySubDeviceAlarmDetailSettings(devId, needTN, primaryDeviceChNum, 1, subDeviceId);
    }

    /**
     * Share-access form of the sub-device query, with the extra value 3 added by the request
     * helper.
     */
    public Observable<QvAlarmStatus> querySubDeviceAlarmSettingsShareAccess(String devId, boolean needTN, Integer primaryDeviceChNum, String subDeviceId) {
        return querySubDeviceAlarmDetailSettingsShareAccess(devId, needTN, primaryDeviceChNum, 1, subDeviceId);
    }

    /**
     * Same positional mapping as setAlarmPush with status, plus the sub-device id and the numeric
     * detail.
     */
    public Observable<Integer> setSubDeviceAlarmPush(String devId, Integer chNo, Integer subType, String subDeviceId, QvAlarmStatus alarmStatus) {
        return setSubDeviceAlarmPush(devId, chNo, alarmStatus.isEnable() ? 1 : 0, alarmStatus.getIfShare() ? 1 : 0, subType, subDeviceId, alarmStatus.getDetail());
    }

    /**
     * Sends the text detail from getDetailPlus instead of the numeric detail; positions map as in
     * setAlarmPush with chNo and subType.
     */
    public Observable<Integer> setAlarmPushEx(String devId, Integer chNo, Integer subType, QvAlarmStatus alarmStatus) {
        return setAlarmPushEx(devId, chNo, alarmStatus.isEnable() ? 1 : 0, alarmStatus.getIfShare() ? 1 : 0, subType, alarmStatus.getDetailPlus());
    }

    /**
     * Sub-device form of setAlarmPushEx, sending the text detail together with the sub-device id.
     */
    public Observable<Integer> setSubDeviceAlarmPushEx(String devId, Integer chNo, Integer subType, String subDeviceId, QvAlarmStatus alarmStatus) {
        return setSubDeviceAlarmPushEx(devId, chNo, alarmStatus.isEnable() ? 1 : 0, alarmStatus.getIfShare() ? 1 : 0, subType, subDeviceId, alarmStatus.getDetailPlus());
    }

    /**
     * Text-detail form of setAlarmPush. The log shows device, enable, the value in the chNo
     * position and the detail or an empty string for null.
     */
    private Observable<Integer> setAlarmPushEx(String devId, Integer subType, int enable, int chNo, Integer alarmType, String detaulMsg) {
        LogUtil.i("setAlarmPush: " + devId + " " + enable + " " + chNo + " " + (detaulMsg != null ? detaulMsg : ""));
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>) alarmApi ->
                        alarmApi.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(devId, subType, enable, chNo, alarmType, detaulMsg)))
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sub-device request with text detail; result 0 maps to 0, other results become errors retried
     * once by checkAlarmRetry.
     */
    private Observable<Integer> setSubDeviceAlarmPushEx(String devId, Integer subType, int enable, int chNo, Integer alarmType, String subDeviceId, String detaulMsg) {
        LogUtil.i("setAlarmPush: " + devId + " " + enable + " " + chNo + " " + (detaulMsg != null ? detaulMsg : ""));
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>) alarmApi ->
                        alarmApi.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(devId, subType, enable, chNo, alarmType, detaulMsg, subDeviceId)))
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sub-device request with numeric detail, built by the Long overload of
     * getSubDeviceAlarmSettingsReq.
     */
    private Observable<Integer> setSubDeviceAlarmPush(String devId, Integer subType, int enable, int chNo, Integer alarmType, String subDeviceId, Long detaulMsg) {
        LogUtil.i("setAlarmPush: " + devId + " " + enable + " " + chNo + " " + (detaulMsg != null ? detaulMsg : ""));
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>)
                        alarmApi -> alarmApi.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(devId, subType, enable, chNo, alarmType, detaulMsg, subDeviceId)))
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Common target of the numeric-detail setAlarmPush overloads; a null detail is logged as an
     * empty string and passed to the request helper as null.
     */
    private Observable<Integer> setAlarmPush(String devId, Integer subType, int enable, int chNo, Integer alarmType, Long detaulMsg) {
        LogUtil.i("setAlarmPush: " + devId + " " + enable + " " + chNo + " " + (detaulMsg != null ? detaulMsg : ""));
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>)
                        alarmApi -> alarmApi.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(devId, subType, enable, chNo, alarmType, detaulMsg))
                )
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Builds a QvAlarmStatus from the settings response; needTN goes to the request as 1 or 0 and
     * is kept in the status unchanged.
     */
    private Observable<QvAlarmStatus> queryAlarmDetailSettings(String devId, boolean needTN, Integer subType, int alarmType) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>)
                        alarmApi -> alarmApi.queryAlarmSettings(AlarmRequestHelper.getAlarmSettingsQueryReq(devId, needTN ? 1 : 0, subType, alarmType)))
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<QvAlarmStatus>>) resp -> Observable.create(e -> {
                            if (resp.getHeader().getResult() == 0) {
                                AlarmCommonHandleResp.Content content = resp.getContent();
                                QvAlarmStatus status;
                                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                                    // A missing detailplus falls back to "ALL" when ifpush is
                                    // non-zero and "NONE" otherwise; the numeric detail falls back
                                    // the same way to Long.MAX_VALUE or 0.
                                    String detailPlus = content.getDetailplus() != null ? content.getDetailplus() : (content.getIfpush() != 0 ? "ALL" : "NONE");
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detailPlus, detail, needTN, enable);
                                } else {
                                    // Without the expanded mode only the numeric detail is used.
                                    // For example, detail null and ifpush 1 gives Long.MAX_VALUE
                                    // with enable true.
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detail, needTN, enable);
                                }
                                // The binary log shows which detail bits are set, for example 5
                                // prints 101.
                                LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                                e.onNext(status);
                                e.onComplete();
                            } else {
                                EmitterUtils.onError(e, resp.getHeader().getResult());
                            }
                        })
                )
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Same mapping as queryAlarmDetailSettings; only the request differs, with the extra value 3
     * passed to the helper.
     */
    private Observable<QvAlarmStatus> queryAlarmDetailSettingsShareAccess(String devId, boolean needTN, Integer subType, int alarmType) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>)
                        alarmApi -> alarmApi.queryAlarmSettings(AlarmRequestHelper.getAlarmSettingsQueryReq(devId, needTN ? 1 : 0, subType, alarmType, 3)))
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<QvAlarmStatus>>) resp -> Observable.create(e -> {
                            if (resp.getHeader().getResult() == 0) {
                                AlarmCommonHandleResp.Content content = resp.getContent();
                                QvAlarmStatus status;
                                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                                    String detailPlus = content.getDetailplus() != null ? content.getDetailplus() : (content.getIfpush() != 0 ? "ALL" : "NONE");
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detailPlus, detail, needTN, enable);
                                } else {
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detail, needTN, enable);
                                }
                                LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                                e.onNext(status);
                                e.onComplete();
                            } else {
                                EmitterUtils.onError(e, resp.getHeader().getResult());
                            }
                        })
                )
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Same mapping as queryAlarmDetailSettings for a sub-device whose id goes into the request.
     */
    private Observable<QvAlarmStatus> querySubDeviceAlarmDetailSettings(String devId, boolean needTN, Integer subType, int alarmType, String subDeviceId) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>)
                        alarmApi -> alarmApi.queryAlarmSettings(AlarmRequestHelper.getSubDeviceAlarmSettingsQueryReq(devId, needTN ? 1 : 0, subType, alarmType, subDeviceId)))
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<QvAlarmStatus>>) resp -> Observable.create(e -> {
                            if (resp.getHeader().getResult() == 0) {
                                AlarmCommonHandleResp.Content content = resp.getContent();
                                QvAlarmStatus status;
                                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                                    String detailPlus = content.getDetailplus() != null ? content.getDetailplus() : (content.getIfpush() != 0 ? "ALL" : "NONE");
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detailPlus, detail, needTN, enable);
                                } else {
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detail, needTN, enable);
                                }
                                LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                                e.onNext(status);
                                e.onComplete();
                            } else {
                                EmitterUtils.onError(e, resp.getHeader().getResult());
                            }
                        })
                )
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sub-device query with the extra value 3; the status mapping matches the other query methods.
     */
    private Observable<QvAlarmStatus> querySubDeviceAlarmDetailSettingsShareAccess(String devId, boolean needTN, Integer subType, int alarmType, String subDeviceId) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>)
                        alarmApi -> alarmApi.queryAlarmSettings(AlarmRequestHelper.getSubDeviceAlarmSettingsQueryReq(devId, needTN ? 1 : 0, subType, alarmType, subDeviceId, 3)))
                .flatMap((Function<AlarmCommonHandleResp, ObservableSource<QvAlarmStatus>>) resp -> Observable.create(e -> {
                            if (resp.getHeader().getResult() == 0) {
                                AlarmCommonHandleResp.Content content = resp.getContent();
                                QvAlarmStatus status;
                                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                                    String detailPlus = content.getDetailplus() != null ? content.getDetailplus() : (content.getIfpush() != 0 ? "ALL" : "NONE");
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detailPlus, detail, needTN, enable);
                                } else {
                                    long detail = (content.getDetail() != null ? content.getDetail() : (content.getIfpush() != 0 ? Long.MAX_VALUE : 0));
                                    boolean enable = content.getIfpush() != 0;
                                    status = new QvAlarmStatus(detail, needTN, enable);
                                }
                                LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                                e.onNext(status);
                                e.onComplete();
                            } else {
                                EmitterUtils.onError(e, resp.getHeader().getResult());
                            }
                        })
                )
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 设置是否自动更新token
     *
     * @param updateToken true false
     */
    public Observable<Integer> setUpdateToken(boolean updateToken) {
        // No retry operator: a non-zero result reaches the caller after one attempt.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmSimpleResp>>)
                        alarmApi -> alarmApi.setUpdateToken(AlarmRequestHelper.setUpdateToken(updateToken)))
                .flatMap((Function<AlarmSimpleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }));
    }

    /**
     * 告警查询推送
     */
    public Observable<AlarmPushResStateResp> getAlarmPushConfig() {
        // Passes the raw response on, whatever its header result; there is no check and no retry.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmPushResStateResp>>)
                        alarmApi -> alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config")))
                .flatMap((Function<AlarmPushResStateResp, ObservableSource<AlarmPushResStateResp>>) resp -> Observable.create(e -> {
                    e.onNext(resp);
                    e.onComplete();
                }));
    }

    /**
     * 告警查询推送状态
     */
    public Observable<QvAlarmPushStateInfo> getAlarmPushResState() {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmPushResStateResp>>)
                        alarmApi -> alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config")))
                .flatMap((Function<AlarmPushResStateResp, ObservableSource<QvAlarmPushStateInfo>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        // A push status of exactly 1 means true; null or any other value means
                        // false.
                        Boolean isPushAlarm = (resp.getContent().getPushResStatus() != null) ? resp.getContent().getPushResStatus() == 1 : false;
                        String sound = resp.getContent().getSound();
                        String eventPushPlus = resp.getContent().getEventPushPlus();
                        e.onNext(new QvAlarmPushStateInfo(isPushAlarm, sound, eventPushPlus));
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }));
    }

    /**
     * 告警查询推送时间
     */
    public Observable<List<String>> getAlarmPushTime() {
        return getAlarmPushTime(true);
    }

    /**
     * 告警查询推送时间
     */
    public Observable<List<String>> getAlarmPushTime(boolean needRefreshLogin) {
        // Reads the push window and returns it as [start, end].
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmPushResStateResp>>)
                        alarmApi -> alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config")))
                .flatMap((Function<AlarmPushResStateResp, ObservableSource<List<String>>>) resp -> {
                    // A first 1012 resets isLogin and repeats the whole call with needRefreshLogin
                    // false, so checkLogin logs in again and a second 1012 becomes an error.
                    if (resp.getHeader().getResult() == 1012 && needRefreshLogin) {
                        LogUtil.i("===触发重新请求，reset=false");
                        isLogin = false;
                        return getAlarmPushTime(false);
                    } else if (resp.getHeader().getResult() != 0) {
                        return Observable.<List<String>>create(e -> EmitterUtils.onError(e, resp.getHeader().getResult()));
                    } else {
                        List<String> pushTime = new ArrayList<>(2);
                        String start = resp.getContent().getPushTime().getStart();
                        String end = resp.getContent().getPushTime().getEnd();

                        // The full-day window from 00:00:00 to 23:59:59 is returned unchanged. Any
                        // other window, even when only one end differs, is prefixed with a fixed
                        // date, parsed by getStringToUtcDate and formatted back to HH:mm:ss by
                        // dateToStr.
                        if (!start.equals("00:00:00") || !end.equals("23:59:59")) {
                            String utcHourStart = "2000-11-11 " + resp.getContent().getPushTime().getStart();
                            String utcHourEnd = "2000-11-11 " + resp.getContent().getPushTime().getEnd();
                            long lStart = QvDateUtil.getStringToUtcDate(utcHourStart);
                            long lEnd = QvDateUtil.getStringToUtcDate(utcHourEnd);
                            start = QvDateUtil.dateToStr(lStart, "HH:mm:ss");
                            end = QvDateUtil.dateToStr(lEnd, "HH:mm:ss");
                        }

                        pushTime.add(start);
                        pushTime.add(end);
                        return Observable.just(pushTime);
                    }
                }).onErrorResumeNext(throwable -> {
                    LogUtil.e("获取告警推送配置失败", throwable);
                    return Observable.error(throwable);
                });
    }

    /**
     * 告警设置推送
     */
    public Observable<Integer> setAlarmPushConfig(AlarmSetPushConfig config) {
        // Sends the push config as given; result 0 maps to 0 and there is no retry.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmSimpleResp>>)
                        alarmApi -> alarmApi.setAlarmPushConfig(AlarmRequestHelper.setPushConfig(config)))
                .flatMap((Function<AlarmSimpleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }));
    }

    /**
     * 告警设置推送状态
     *
     * @param info 推送状态
     */
    public Observable<Integer> setAlarmPushResState(QvAlarmPushStateInfo info) {
        // Sends the push state from QvAlarmPushStateInfo; a non-zero result becomes an error after
        // one attempt.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmSimpleResp>>)
                        alarmApi -> alarmApi.setAlarmPushResState(AlarmRequestHelper.setPushResState(info)))
                .flatMap((Function<AlarmSimpleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }));
    }

    /**
     * 告警设置推送时间
     */
    public Observable<Integer> setAlarmPushTime(String start, String end) {
        // Uses the push-state endpoint with a push-time request. start and end are sent as given,
        // with no conversion like the one getAlarmPushTime applies when reading.
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmSimpleResp>>)
                        alarmApi -> alarmApi.setAlarmPushResState(AlarmRequestHelper.setPushTime(start, end)))
                .flatMap((Function<AlarmSimpleResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }));
    }

    /**
     * Flattens message records into plain maps. The header is not checked; null content or a null
     * record gives an empty list.
     */
    public Observable<List<Map<String, Object>>> getQueryMessageList(int pageNo, int pageSize, String token) {
        return checkLoginJson()
                .flatMap(alarmJsonApi -> alarmJsonApi.queryMessageList(AlarmJsonRequestHelper.getQueryMessageListReq(pageNo, pageSize, token)))
                .map(resp -> {
                    List<Map<String, Object>> messages = new ArrayList<>();
                    MessageQueryResponse queryResp = (MessageQueryResponse) resp.content;
                    if (queryResp != null) {
                        if (queryResp.record != null) {
                            for (MessageQueryResponse.MessageItem item : queryResp.record) {
                                Map<String, Object> data = new HashMap<>();
                                data.put("id", item.id);
                                data.put("messagetype", item.messagetype);
                                data.put("messagetime", item.messagetime);
                                data.put("msgstate", item.msgstate);
                                String info = item.info;
                                // 修复UTF-8被按ISO-8859-1解码产生的乱码
                                if (info != null && (info.contains("å") || info.contains("ä") || info.contains("ö"))) {
                                    try {
                                        info = new String(info.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                                    } catch (Exception ignore) {
                                    }
                                }
                                data.put("info", info);

                                // actor and target are put for every message, as empty maps when
                                // the item has none, so readers need no null check.
                                Map<String, Object> actor = new HashMap<>();
                                if (item.actor != null) {
                                    actor.put("account", item.actor.account);
                                    actor.put("userid", item.actor.userid);
                                }
                                Map<String, Object> target = new HashMap<>();
                                if (item.target != null) {
                                    target.put("account", item.target.account);
                                    target.put("userid", item.target.userid);
                                }
                                data.put("actor", actor);
                                data.put("target", target);
                                messages.add(data);
                            }
                        }
                    }
                    return messages;
                });
    }

    /**
     * Emits the header result itself, 0 or not, and -1 when there is no header. Only transport
     * errors fail the stream, and nothing is retried.
     */
    public Observable<Integer> deleteMessage(long id) {
        return checkLoginJson()
                .flatMap((Function<AlarmJsonApi, ObservableSource<AlarmJsonCommonResp>>)
                        alarmJsonApi -> alarmJsonApi.deleteMessage(AlarmJsonRequestHelper.getDeleteMessageReq(id)))
                .map((Function<AlarmJsonCommonResp, Integer>) resp -> resp.header != null ? resp.header.getResult() : -1);
    }

    /**
     * Same contract as deleteMessage: the header result or -1 is emitted, never turned into an
     * error.
     */
    public Observable<Integer> setMessageState(long id) {
        return checkLoginJson()
                .flatMap((Function<AlarmJsonApi, ObservableSource<AlarmJsonCommonResp>>)
                        alarmJsonApi -> alarmJsonApi.setMessageState(AlarmJsonRequestHelper.getSetMessageStateReq(id)))
                .map((Function<AlarmJsonCommonResp, Integer>) resp -> resp.header != null ? resp.header.getResult() : -1);
    }

    /**
     * Applies action to the listed records; result 0 maps to 0, others become errors retried once
     * through checkAlarmRetry.
     */
    public Observable<Integer> alarmSetRecordState(int action, List<AlarmSetRecordStateReqContent.Record> recordList) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.setRecordState(AlarmRequestHelper.setRecordState(action, recordList)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Same as the two-argument form with a sub code added to the request.
     */
    public Observable<Integer> alarmSetRecordState(int action, List<AlarmSetRecordStateReqContent.Record> recordList, Integer subCode) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.setRecordState(AlarmRequestHelper.setRecordState(action, recordList, subCode)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sends a prepared record-state request content, with the same result handling and retry.
     */
    public Observable<Integer> setAlarmRecordState(AlarmSetRecordStateReqContent content) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.setRecordState(AlarmRequestHelper.setRecordState(content)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Deletes by user, house, unit, message ids and time, with the same result handling and single
     * retry.
     */
    public Observable<Integer> delAlarmList(String userId, String houseId, String unitNumber, List<String> messageIds, String time) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListDelResp>>)
                        alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(userId, houseId, unitNumber, messageIds, time)))
                .flatMap((Function<AlarmListDelResp, ObservableSource<Integer>>) resp -> Observable.create(e -> {
                    if (resp.getHeader().getResult() == 0) {
                        e.onNext(0);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * A date string d becomes the range "d 00:00:00" to "d 23:59:59"; an empty or null date gives
     * empty bounds.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, String devId, String unitNumber, String event, String date, Integer showAll) {
        String startTime;
        String endTime;
        if (TextUtils.isEmpty(date)) {
            startTime = "";
            endTime = "";
        } else {
            startTime = date.concat(" 00:00:00");
            endTime = date.concat(" 23:59:59");
        }
        return queryAlarmInfo(accountId, pageNo, perCount, devId, unitNumber, event, startTime, endTime, showAll);
    }

    /**
     * Wraps the single device and event into one-element lists; a null devId or event becomes a
     * list holding null.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, String devId, String unitNumber, String event, String startTime, String endTime, Integer showAll) {
        List<String> devIds = new ArrayList<>(1);
        devIds.add(devId);
        List<String> events = new ArrayList<>(1);
        events.add(event);
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, unitNumber, events, startTime, endTime, showAll, null);
    }

    /**
     * Also wraps buildingId into a one-element list and then uses the building-id query path.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, String devId, String event, String startTime, String endTime, Integer showAll, String buildingId) {
        List<String> devIds = new ArrayList<>(1);
        devIds.add(devId);
        List<String> events = new ArrayList<>(1);
        events.add(event);
        List<String> buildingIds = new ArrayList<>(1);
        buildingIds.add(buildingId);
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, events, startTime, endTime, showAll, buildingIds);
    }

    /**
     * Building-id query without message source type and unit number, both passed as null.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, List<String> devIds, List<String> events, String startTime, String endTime, Integer showAll, List<String> buildingIds) {
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, null, null, events, startTime, endTime, showAll, buildingIds);
    }

    /**
     * Building-id query without message source type.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, List<String> devIds, String unitNumber, List<String> events, String startTime, String endTime, Integer showAll, List<String> buildingIds) {
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, null, unitNumber, events, startTime, endTime, showAll, buildingIds);
    }

    /**
     * Query with building ids. Each record becomes a QvAlarmMsgItem and the page counters come
     * from the response content.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, List<String> devIds, String msgSourceType, String unitNumber, List<String> events, String startTime, String endTime, Integer showAll, List<String> buildingIds) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListQueryResp>>)
                        alarmApi -> alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(accountId, pageNo, perCount, devIds, msgSourceType, unitNumber, events, startTime, endTime, showAll, buildingIds)))
                .flatMap((Function<AlarmListQueryResp, ObservableSource<QvAlarmMsg>>) resp -> Observable.create(e -> {
                    if (resp.getRespHeader().getResult() == 0) {
                        QvAlarmMsg alarmMsg = new QvAlarmMsg();
                        List<AlarmListQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> alarmList = new ArrayList<>();
                        for (AlarmListQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setAlarmId(item.getAlarmid());
                            String userhouseid = item.getUserhouseid();
                            // When userhouseid is set, the device id is devid, a fixed separator
                            // character and userhouseid; otherwise it is devid alone.
                            String deviceid = TextUtils.isEmpty(userhouseid) ? item.getDevid() : item.getDevid() + "\uffe5" + userhouseid;
                            msgItem.setHomeid(item.getHomeid());
                            msgItem.setDevId(deviceid);
                            msgItem.setChNum(item.getChno());
                            msgItem.setChName(item.getChname());
                            msgItem.setEvent(item.getEvent());
                            msgItem.setTime(item.getTime());
                            msgItem.setAlarmState(item.getAlarmstate());
                            msgItem.setAlarmInfo(item.getAlarminfo());
                            msgItem.setMsgState(item.getMsgstate());
                            msgItem.setMsgSaveType(item.getMsgsavetype());
                            msgItem.setDevtype(item.getDevtype());
                            msgItem.setPanelAnswered(item.getPanelAnswered());
                            msgItem.setSubCode(item.getSubcode());
                            if (item.getSensor() != null) {
                                msgItem.setSensorChannel(item.getSensor().getChannel());
                                msgItem.setSensorId(item.getSensor().getId());
                                msgItem.setSensorName(item.getSensor().getName());
                            }
                            msgItem.setSource(item.getSource());
                            msgItem.setSourceName(item.getSourceName());
                            msgItem.setResUrl(item.getResUrl());
                            msgItem.setSubResUrl(item.getSubResUrl());

                            alarmList.add(msgItem);
                        }

                        alarmMsg.setList(alarmList);
                        alarmMsg.setMaxId(resp.getContent().getMaxid());
                        alarmMsg.setUnreadCnt(resp.getContent().getUnreadcnt());
                        alarmMsg.setTotalCnt(resp.getContent().getTotoalcnt());
                        alarmMsg.setUnreadmax(resp.getContent().getUnreadmax());
                        alarmMsg.setFilterevent(resp.getContent().getFilterevent());
                        alarmMsg.setEventMode(resp.getContent().getEventmode());
                        e.onNext(alarmMsg);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Date form of the message-source query; bounds are built as in the other date overload.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, String devId, String msgSourceType, String unitNumber, String event, String date) {
        String startTime;
        String endTime;
        if (TextUtils.isEmpty(date)) {
            startTime = "";
            endTime = "";
        } else {
            startTime = date.concat(" 00:00:00");
            endTime = date.concat(" 23:59:59");
        }
        return queryAlarmInfo(accountId, pageNo, perCount, devId, msgSourceType, unitNumber, event, startTime, endTime);
    }

    /**
     * Single device and event put in lists for the ten-argument message-source query.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, String devId, String msgSourceType, String unitNumber, String event, String startTime, String endTime) {
        List<String> devIds = new ArrayList<>(1);
        devIds.add(devId);
        List<String> events = new ArrayList<>(1);
        events.add(event);
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, msgSourceType, unitNumber, events, startTime, endTime);
    }

    /**
     * Date form with a list of events and showAll; only the device is wrapped into a list.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, String devId, String msgSourceType, String unitNumber, List<String> events, String date, Integer showAll) {
        String startTime;
        String endTime;
        if (TextUtils.isEmpty(date)) {
            startTime = "";
            endTime = "";
        } else {
            startTime = date.concat(" 00:00:00");
            endTime = date.concat(" 23:59:59");
        }
        List<String> devIds = new ArrayList<>(1);
        devIds.add(devId);
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, msgSourceType, unitNumber, events, startTime, endTime, showAll);
    }

    /**
     * Passes null for message source type and unit number.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, List<String> devIds, List<String> events, String startTime, String endTime) {
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, null, null, events, startTime, endTime);
    }

    /**
     * Passes null for showAll.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, List<String> devIds, String msgSourceType, String unitNumber, List<String> events, String startTime, String endTime) {
        return queryAlarmInfo(accountId, pageNo, perCount, devIds, msgSourceType, unitNumber, events, startTime, endTime, null);
    }

    /**
     * Query without building ids. Unlike the building-id path it also stores userHouseId, joins an
     * entrance device id with the house id, and replaces a null answered with 0.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String accountId, int pageNo, int perCount, List<String> devIds, String msgSourceType, String unitNumber, List<String> events, String startTime, String endTime, Integer showAll) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListQueryResp>>)
                        alarmApi -> alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(accountId, pageNo, perCount, devIds, msgSourceType, unitNumber, events, showAll, startTime, endTime)))
                .flatMap((Function<AlarmListQueryResp, ObservableSource<QvAlarmMsg>>) resp -> Observable.create(e -> {
                    if (resp.getRespHeader().getResult() == 0) {
                        QvAlarmMsg alarmMsg = new QvAlarmMsg();
                        List<AlarmListQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> alarmList = new ArrayList<>();
                        for (AlarmListQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setAlarmId(item.getAlarmid());
                            String userhouseid = item.getUserhouseid();
                            String deviceid;
                            if (!TextUtils.isEmpty(userhouseid)) {
                                msgItem.setUserHouseId(userhouseid);
                                // Example: devid D with house H gives D, the separator and H, and
                                // entrance E gives E, the separator and H; an entrance id is set
                                // only when the house id is present.
                                deviceid = item.getDevid() + "\uffe5" + userhouseid;
                                String entrancedeviceid = item.getEntrancedeviceid();
                                if (!TextUtils.isEmpty(entrancedeviceid)) {
                                    msgItem.setEntranceId(entrancedeviceid + "\uffe5" + userhouseid);
                                }
                            } else {
                                deviceid = item.getDevid();
                            }
                            msgItem.setEntranceKeyName(item.getEntrancekeyname());
                            msgItem.setDevId(deviceid);
                            msgItem.setChNum(item.getChno());
                            msgItem.setChName(item.getChname());
                            msgItem.setEvent(item.getEvent());
                            msgItem.setTime(item.getTime());
                            msgItem.setAlarmState(item.getAlarmstate());
                            msgItem.setAlarmInfo(item.getAlarminfo());
                            msgItem.setMsgState(item.getMsgstate());
                            msgItem.setMsgSaveType(item.getMsgsavetype());
                            // A null answered becomes 0 here; the other query paths pass it on
                            // unchanged.
                            msgItem.setAnswered(item.getAnswered() != null ? item.getAnswered() : 0);
                            msgItem.setDevtype(item.getDevtype());
                            msgItem.setPanelAnswered(item.getPanelAnswered());
                            msgItem.setSubCode(item.getSubcode());
                            if (item.getSensor() != null) {
                                msgItem.setSensorChannel(item.getSensor().getChannel());
                                msgItem.setSensorId(item.getSensor().getId());
                                msgItem.setSensorName(item.getSensor().getName());
                            }
                            msgItem.setSource(item.getSource());
                            msgItem.setSourceName(item.getSourceName());
                            msgItem.setResUrl(item.getResUrl());
                            msgItem.setSubResUrl(item.getSubResUrl());
                            alarmList.add(msgItem);
                        }

                        alarmMsg.setList(alarmList);
                        alarmMsg.setMaxId(resp.getContent().getMaxid());
                        alarmMsg.setUnreadCnt(resp.getContent().getUnreadcnt());
                        alarmMsg.setTotalCnt(resp.getContent().getTotoalcnt());
                        alarmMsg.setUnreadmax(resp.getContent().getUnreadmax());
                        alarmMsg.setFilterevent(resp.getContent().getFilterevent());
                        alarmMsg.setEventMode(resp.getContent().getEventmode());
                        e.onNext(alarmMsg);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Query from a prepared request. It copies the response header's seq into the result and keeps
     * devid unchanged, without joining the house id.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(AlarmListQueryReqContent content) {
        return checkLogin()
                .flatMap((Function<AlarmApi, ObservableSource<AlarmListQueryResp>>)
                        alarmApi -> alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(content)))
                .flatMap((Function<AlarmListQueryResp, ObservableSource<QvAlarmMsg>>) resp -> Observable.create(e -> {
                    if (resp.getRespHeader().getResult() == 0) {
                        QvAlarmMsg alarmMsg = new QvAlarmMsg();
                        alarmMsg.seq = resp.getRespHeader().getSeq();
                        List<AlarmListQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> alarmList = new ArrayList<>();
                        for (AlarmListQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setAlarmId(item.getAlarmid());
                            msgItem.setDevId(item.getDevid());
                            msgItem.setChNum(item.getChno());
                            msgItem.setChName(item.getChname());
                            msgItem.setEvent(item.getEvent());
                            msgItem.setTime(item.getTime());
                            msgItem.setAlarmState(item.getAlarmstate());
                            msgItem.setAlarmInfo(item.getAlarminfo());
                            msgItem.setMsgState(item.getMsgstate());
                            msgItem.setMsgSaveType(item.getMsgsavetype());
                            msgItem.setAnswered(item.getAnswered());
                            msgItem.setDevtype(item.getDevtype());
                            msgItem.setPanelAnswered(item.getPanelAnswered());
                            msgItem.setSubCode(item.getSubcode());
                            if (item.getSensor() != null) {
                                msgItem.setSensorChannel(item.getSensor().getChannel());
                                msgItem.setSensorId(item.getSensor().getId());
                                msgItem.setSensorName(item.getSensor().getName());
                            }
                            msgItem.setSource(item.getSource());
                            msgItem.setSourceName(item.getSourceName());
                            msgItem.setResUrl(item.getResUrl());
                            msgItem.setSubResUrl(item.getSubResUrl());
                            alarmList.add(msgItem);
                        }

                        alarmMsg.setList(alarmList);
                        alarmMsg.setMaxId(resp.getContent().getMaxid());
                        alarmMsg.setUnreadCnt(resp.getContent().getUnreadcnt());
                        alarmMsg.setTotalCnt(resp.getContent().getTotoalcnt());
                        alarmMsg.setUnreadmax(resp.getContent().getUnreadmax());
                        alarmMsg.setFilterevent(resp.getContent().getFilterevent());
                        alarmMsg.setEventMode(resp.getContent().getEventmode());
                        e.onNext(alarmMsg);
                        e.onComplete();
                    } else {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 告警 v2 查询配置
     **/
    public Observable<QvAlarmClientConfigV2Info> alarmQueryConfigV2() {
        // Reads the v2 client config and turns it into QvAlarmClientConfigV2Info.
        return sendJsonData(new SendCallback<AlarmClientConfigV2RespContent, QvAlarmClientConfigV2Info>() {
            @Override
            public ObservableSource<AlarmJsonBaseResp<AlarmClientConfigV2RespContent>> onSend(AlarmJsonApi alarmJsonApi) {
                return alarmJsonApi.getAlarmQueryConfigV2(AlarmJsonRequestHelper.getSimpleRequest("client-query-config-v2"));
            }

            @Override
            public QvAlarmClientConfigV2Info onRespond(AlarmClientConfigV2RespContent AlarmClientConfigV2RespContent) {
                List<QvAlarmClientConfigV2Info.PushSchedule> pushScheduleList = null;
                QvAlarmClientConfigV2Info.PushTime pushTime = null;
                // The push window is created only when the server sends one; otherwise it stays
                // null.
                if (AlarmClientConfigV2RespContent.getPushTime() != null) {
                    pushTime = new QvAlarmClientConfigV2Info.PushTime(
                            AlarmClientConfigV2RespContent.getPushTime().getStart(),
                            AlarmClientConfigV2RespContent.getPushTime().getEnd()
                    );
                }

                // A server schedule is converted entry by entry. Week and section strings go
                // through the companion converters, and a time counts as enabled only for the
                // value exactly 1.
                if (AlarmClientConfigV2RespContent.getPushSchedule() != null) {
                    pushScheduleList = new ArrayList<>();
                    for (AlarmClientConfigV2RespContent.PushSchedule pushSchedule0 : AlarmClientConfigV2RespContent.getPushSchedule()) {
                        List<QvAlarmClientConfigV2Info.PushSchedule.Time> timeList = new ArrayList<>();
                        for (AlarmClientConfigV2RespContent.PushSchedule.Time time0 : pushSchedule0.getTime()) {
                            timeList.add(new QvAlarmClientConfigV2Info.PushSchedule.Time(
                                    QvAlarmClientConfigV2Info.Companion.stringSection2Int(time0.getSection()),
                                    time0.getEnabled() != null && time0.getEnabled() == 1 ? true : false,
                                    time0.getStart(),
                                    time0.getEnd()));
                        }
                        pushScheduleList.add(new QvAlarmClientConfigV2Info.PushSchedule(
                                QvAlarmClientConfigV2Info.Companion.stringWeek2Int(pushSchedule0.getWeek()),
                                timeList));
                    }
                } else if (pushTime != null) {
                    LogUtil.i("init pushScheduleList from pushTime");
                    pushScheduleList = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        List<QvAlarmClientConfigV2Info.PushSchedule.Time> timeList = new ArrayList<>();
                        for (int j = 1; j < 7; j++) {
                            timeList.add(new QvAlarmClientConfigV2Info.PushSchedule.Time(j, j == 1, pushTime.getStart(), pushTime.getEnd()));
                        }
                        pushScheduleList.add(new QvAlarmClientConfigV2Info.PushSchedule(i, timeList));
                    }
                }

                boolean enable;
                Integer pushResStatus = AlarmClientConfigV2RespContent.getPushResStatus();
                // A missing push status counts as enabled, and so does exactly 1; any other value
                // disables.
                enable = pushResStatus == null || pushResStatus == 1;
                return new QvAlarmClientConfigV2Info(
                        enable,
                        pushTime,
                        AlarmClientConfigV2RespContent.getSound(),
                        AlarmClientConfigV2RespContent.getEventPushPlus(),
                        pushScheduleList
                );
            }
        });
    }

    /**
     * 告警 v2 设置配置
     */
    public Observable<Integer> updateAlarmConfigV2(QvAlarmClientConfigV2Info qvAlarmClientConfigV2Info) {
        // Sends the v2 config through the header-only sendJsonData, so success emits 0.
        return sendJsonData(alarmJsonApi ->
                alarmJsonApi.setAlarmQueryConfigV2(AlarmJsonRequestHelper.setAppAlarmPushConfigV2(qvAlarmClientConfigV2Info)));
    }

    /**
     * Header-only JSON request: a missing header fails with -1, result 0 is emitted, and other
     * results become errors retried once by checkAlarmRetry.
     */
    private Observable<Integer> sendJsonData(SSendCallback callback) {
        return checkLoginJson()
                .flatMap((Function<AlarmJsonApi, ObservableSource<AlarmJsonCommonResp>>) callback::onSend)
                .flatMap((Function<AlarmJsonCommonResp, ObservableSource<Integer>>) alarmJsonCommonResp ->
                        Observable.create(e -> {
                            if (alarmJsonCommonResp.header == null) {
                                LogUtil.e("body is null!");
                                EmitterUtils.onError(e, -1);
                            } else if (alarmJsonCommonResp.header.getResult() == 0) {
                                e.onNext(alarmJsonCommonResp.header.getResult());
                                e.onComplete();
                            } else {
                                EmitterUtils.onError(e, alarmJsonCommonResp.header.getResult());
                            }
                        }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Typed JSON request: the same header rules apply, and on result 0 onRespond maps the content.
     * An exception from onRespond inside create arrives as an error and passes through the retry
     * predicate.
     */
    private <T, R> Observable<R> sendJsonData(SendCallback<T, R> callback) {
        return checkLoginJson()
                .flatMap((Function<AlarmJsonApi, ObservableSource<AlarmJsonBaseResp<T>>>) alarmJsonApi ->
                        callback.onSend(alarmJsonApi))
                .flatMap((Function<AlarmJsonBaseResp<T>, ObservableSource<R>>) resp ->
                        Observable.create(e -> {
                            if (resp.header == null) {
                                LogUtil.e("body is null!");
                                EmitterUtils.onError(e, -1);
                            } else if (resp.header.getResult() == 0) {
                                R result = callback.onRespond(resp.content);
                                e.onNext(result);
                                e.onComplete();
                            } else {
                                EmitterUtils.onError(e, resp.header.getResult());
                            }
                        }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 设置用户登录监听
     */
    public void addUserLoginSimpleLoadListener(SimpleLoadListener simpleLoadListener) {
        // Only one listener is kept; a new call replaces the previous one.
        userLoginSimpleLoadListener = simpleLoadListener;
    }

    /**
     * Must be paired with stopLoginAlarm, as loginAlarm does, or alarmServerLogout keeps waiting
     * until its 1019 timeout.
     */
    public static void startLoginAlarm() {
        int startLoginAlarm = startingLogin.incrementAndGet();
        LogUtil.i("startLoginAlarm:" + startLoginAlarm);
    }

    /**
     * Lowers the counter without a floor; each call must match an earlier startLoginAlarm.
     */
    public static void stopLoginAlarm() {
        int stopLoginAlarm = startingLogin.decrementAndGet();
        LogUtil.i("stopLoginAlarm:" + stopLoginAlarm);
    }

    //---------------------------------------新告警--------------------------------------

    /**
     * 设置单个设备告警信息
     */
    public Observable<Integer> setAppCallAlarmRecordState(QvSetAppCallAlarmRecordStateInfo qvSetAppCallAlarmRecordStateInfo) {
        // Header-only JSON request; a non-zero result becomes an error retried once after
        // re-login.
        return sendJsonData(alarmJsonApi -> alarmJsonApi.setAppCallAlarmRecordState(
                AlarmJsonRequestHelper.setAppCallAlarmRecordState(qvSetAppCallAlarmRecordStateInfo)));
    }
}
