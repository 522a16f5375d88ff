/*
 * Supplies an access token for the logged-in user, whose user object arrives through the login
 * listener that init() registers. getAccessToken() answers accounts that SpUtil does not report as
 * logged in with SDKVariates.SESSION_ID; the others go through getNewTokenLocked(), which lets one
 * fetch run at a time and shares its result through a ReplaySubject. A fetch resolves the service
 * URL and reuses a cached access token with over five minutes left. Failing that, it uses a cached
 * refresh token or requests a new token by password, stores the pair, and may retry once after
 * clearing the cache. Each end of a fetch resets mRefreshing so a later call can start another.
 */
package com.taltalia.qvweb.oauth;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.oauth.api.OAuthApi;
import com.taltalia.qvweb.oauth.bean.QvTokenTimeInfo;
import com.taltalia.qvweb.oauth.bean.response.GetTokenResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.HttpException;

public class QvOAuthManager {
    private final Gson gson = new Gson();
    /**
     * Retrofit service built lazily by getApi for currentUrl; set to null whenever the URL changes
     * so the next getApi call rebuilds it against the new address.
     */
    private OAuthApi oAuthApi;
    /**
     * Last address from QvLocationManager for service type 4; an empty value makes both
     * startGetAccessToken and getApi fail with -10016.
     */
    private String currentUrl;
    /**
     * Guards init so the listener and the service-type registration happen once; unInit does not
     * reset it.
     */
    private boolean isInit;
    // 刷新标志
    private final AtomicBoolean mRefreshing = new AtomicBoolean(false);
    // 锁
    private final Object getTokenLock = new Object();
    /**
     * Result of the fetch in progress, created with size 1 so callers that subscribe after the
     * token arrived still receive the last value or the error; replaced only when a new fetch
     * starts.
     */
    private ReplaySubject<String> mReplaySubject;

    /**
     * Set by the login listener and cleared on logout; while null, getAccessToken fails at once
     * and clearCurrentToken does nothing.
     */
    private QvUser user;

    /**
     * Sentinels that the first stage of startGetAccessToken emits in place of a token to choose
     * the request in the second stage; any other string is a cached token and passes through
     * unchanged.
     */
    private static final String ORDER_GET_TOKEN = "order_get_token";
    private static final String ORDER_REFRESH_TOKEN = "order_refresh_token";

    /**
     * Rejects a missing user or empty id with -10016. Without a Qv account login it emits
     * SDKVariates.SESSION_ID, directly when SUPPORT_PUSH_AWS_V2 is set, otherwise only after the
     * third-party checkLogin succeeds. Only Qv account logins reach the OAuth server.
     */
    public Observable<String> getAccessToken(){
        if (user == null || TextUtils.isEmpty(user.getId())) {
            LogUtil.e("user info is null");
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }
        if (!SpUtil.getInstance().isQvAccountLogin()) {
            if (SDKConfig.SUPPORT_PUSH_AWS_V2) {
                return Observable.create(emitter -> {
                    emitter.onNext(SDKVariates.SESSION_ID);
                    emitter.onComplete();
                });
            }
            return Observable.create(emitter -> SDKVariates.getThirdPartyLogin().checkLogin(user, result -> {
                if (result.retSuccess()) {
                    emitter.onNext(SDKVariates.SESSION_ID);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, -10016);
                }
            }));
        }

        return getNewTokenLocked(user.getId(), user.getAccount(), user.getPwd());
    }

    /**
     * Runs the fetch on the io scheduler and resubscribes it at most once. The counter lives in
     * the predicate, so each call gets its own single retry; success in map and every refusal in
     * test clear mRefreshing.
     */
    public Observable<String> getAccessToken(String id, String usr, String pwd) {
        return startGetAccessToken(id, usr, pwd)
            .subscribeOn(Schedulers.io())
            .retry(new Predicate<Throwable>() {

                int retryCount = 0;

                @Override
                public boolean test(Throwable throwable) {
                    // Example: the first failure makes retryCount 1 and may retry; a second
                    // failure makes it 2, above 1, so the error is passed on.
                    retryCount += 1;
                    if (retryCount > 1) {
                        // 最多重试1次
                        mRefreshing.set(false);
                        return false;
                    }
                    // With no cached access token there is nothing stale to clear, so the error
                    // ends the fetch.
                    if (TextUtils.isEmpty(QvOAuthSpUtil.getInstance().getAuthAccessToken(id))) {
                        if (throwable instanceof HttpException) {
                            HttpException e = (HttpException) throwable;
                            // A 403 ends the fetch without asking QvLocationManager to search the
                            // service again; any other error triggers researchCurrentService(4)
                            // first.
                            if (e.code() == 403) {
                                mRefreshing.set(false);
                                return false;
                            }
                        }
                        QvLocationManager.getInstance().researchCurrentService(4);
                        mRefreshing.set(false);
                        return false;
                    }
                    // 存在缓存token时清理缓存后重试
                    clearToken(id);
                    LogUtil.i("clear cache, retry");
                    return true;
                }
            })
            .map(token -> {
                mRefreshing.set(false);
                return token;
            });
    }

    private QvOAuthManager() {}

    public static QvOAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * After the URL arrives, the first stage inspects cached tokens and emits a token or a
     * sentinel; the second stage turns a sentinel into a password or refresh request whose
     * response dealWithTokenResp stores.
     */
    private Observable<String> startGetAccessToken(String id, String account, String pwd){
        // 从QvLocationManager获取当前服务地址
        return QvLocationManager.getInstance().getCurrentService(4)
            .flatMap(url-> Observable.<String>create(emitter -> {
                if (!Objects.equals(currentUrl, url)) {
                    currentUrl = url;
                    oAuthApi = null;
                }

                // pwd is not checked here; an empty password still reaches the password grant.
                if (TextUtils.isEmpty(currentUrl) || TextUtils.isEmpty(id) || TextUtils.isEmpty(account)) {
                    EmitterUtils.onError(emitter, -10016);
                    return;
                }

                // 查找本地保存的token是否可用
                String tokenCache = QvOAuthSpUtil.getInstance().getAuthAccessToken(id);
                if (!TextUtils.isEmpty(tokenCache)) {
                    // time 为token超时时间戳 单位毫秒
                    long timeAccess = getTimeout(tokenCache);
                    // Tokens need more than 5 * 60 * 1000 = 300000 ms left. Example: an access
                    // token expiring in 240000 ms is not reused, so the refresh token is tested
                    // with the same margin; an unreadable token yields 0 and can never pass.
                    if (timeAccess - System.currentTimeMillis() > 5 * 60 * 1000) {
                        LogUtil.i("use cache token");
                        emitter.onNext(tokenCache);
                        emitter.onComplete();
                        return;
                    }
                    // The refresh token is consulted only when a cached access token exists; with
                    // none the code goes straight to a password grant.
                    String refreshToken = QvOAuthSpUtil.getInstance().getAuthRefreshToken(id);
                    long timeRefresh = getTimeout(refreshToken);
                    if (timeRefresh - System.currentTimeMillis() > 5 * 60 * 1000){
                        // 本地存在可用的刷新token 则取此值
                        emitter.onNext(ORDER_REFRESH_TOKEN);
                        emitter.onComplete();
                        return;
                    }
                }
                // 获取全新的token
                emitter.onNext(ORDER_GET_TOKEN);
                emitter.onComplete();

            }).flatMap((Function<String, ObservableSource<String>>) s -> {
                switch (s) {
                    case ORDER_GET_TOKEN:
                        return getToken(account, pwd).map(dealWithTokenResp(id, account, pwd));
                    case ORDER_REFRESH_TOKEN:
                        return refreshToken(QvOAuthSpUtil.getInstance().getAuthRefreshToken(id))
                            .map(dealWithTokenResp(id, account, pwd));
                    default:
                        return Observable.just(s);
                }
            }));
    }

    /**
     * The two expiry times feed only the log line; the pair is saved under id with usr and pwd,
     * and the access token is the emitted value.
     */
    private Function<GetTokenResp, String> dealWithTokenResp(String id, String usr, String pwd){
        return resp -> {
            String access_token = resp.getAccess_token();
            String refresh_token = resp.getRefresh_token();

            long current = System.currentTimeMillis();
            long access = getTimeout(access_token);
            long refresh = getTimeout(refresh_token);
            LogUtil.i("current: " + current + " ,access: " + access + " ,time: " + (access - current) +
                " ,refresh: " + refresh + " ,time: " + (refresh - current));
            // 保存token信息
            QvOAuthSpUtil.getInstance().setAccountInfo(id, usr, pwd, access_token, refresh_token);
            // 成功，返回access_token
            return access_token;
        };
    }

    // 获取OAuthApi实例
    private Observable<OAuthApi> getApi() {
        // Checked when getApi is called, not on subscription; both callers run inside the flatMap
        // after currentUrl has been set.
        if (TextUtils.isEmpty(currentUrl)){
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }
        // A failure building the service is logged and reported as error -1 instead of being
        // thrown.
        return Observable.<OAuthApi>create(emitter -> {
            if (oAuthApi == null) {
                try {
                    oAuthApi = RetrofitUtil.getServiceJsonRetrofit(currentUrl).create(OAuthApi.class);
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
            if (oAuthApi != null) {
                emitter.onNext(oAuthApi);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, -1);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * token由以"."分隔的多段组成，第二段payload经URL安全的Base64解码后，
     * 其中的exp为超时时间，为离1970年时间戳，单位秒，返回值单位毫秒
     */
    private long getTimeout(String token){
        // Returns 0 for a null token and for any failure, since a token without a dot, bad Base64,
        // bad JSON or an empty payload all end in the catch. Example: exp 100 in the payload gives
        // 100000 ms.
        long result = 0;
        if (token == null) {
            return result;
        }
        try{
            String[] t = token.split("\\.");
            byte[] b = Base64.decode(t[1], Base64.URL_SAFE);
            String s = new String(b);
            QvTokenTimeInfo info = gson.fromJson(s, QvTokenTimeInfo.class);
            result = info.getExp() * 1000L;
        }catch (Exception e){
            LogUtil.printStackTrace(e);
        }
        return result;
    }

    /**
     * 获取OAuth的token
     */
    private Observable<GetTokenResp> getToken(String usr, String pwd) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("grant_type", "password");//这里的值根据登录方式，如果是用户密码就用password
        map.put("client_id", SDKVariates.ALARM_CLIENT_ID);
        map.put("client_type", String.valueOf(SDKVariates.CLIENT_TYPE));
        map.put("oemid", SDKVariates.OEM_ID);
        map.put("appid", String.valueOf(SDKVariates.APP_ID));
        map.put("usr", usr);// 账号
        map.put("pwd", pwd);// 密码
        map.put("region_id", String.valueOf(QvLocationManager.getInstance().getCurrentRegionId()));// 地区识别值
        // Sends "2" in no-login mode and "1" otherwise.
        map.put("client_flag", SDKConfig.isNoLoginMode() ? "2" : "1");
        return getApi().flatMap(api -> api.getToken(map));
    }

    /**
     * 刷新OAuth的token
     */
    private Observable<GetTokenResp> refreshToken(String refreshToken) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("grant_type", "refresh_token");
        map.put("refresh_token", refreshToken);
        // Sends only the grant type and refresh token, with none of the client or region fields of
        // getToken.
        return getApi().flatMap(api -> api.refreshToken(map));
    }

    /**
     * 清空当前token
     */
    public void clearCurrentToken() {
        if (user != null) {
            clearToken(user.getId());
        }
    }

    /**
     * 清空token
     */
    public void clearToken(String id) {
        LogUtil.i("clearToken: " + id);
        QvOAuthSpUtil.getInstance().clearAccountInfo(id);

        // For accounts not logged in through SpUtil, also runs the third-party checkLogin for the
        // current user and only logs its result code.
        if (!SpUtil.getInstance().isQvAccountLogin()) {
            SDKVariates.getThirdPartyLogin().checkLogin(user, result ->
                LogUtil.i("clear token ,check login :" + result.getCode()));
        }
    }


    /**
     * The lock and compareAndSet let the first caller start a fetch; callers arriving while
     * mRefreshing is true return the same subject, so concurrent requests share one network call.
     * After the flag clears, the next call starts a new fetch, which may just read the cache.
     */
    public Observable<String> getNewTokenLocked(String id, String usr, String pwd) {
        // 同步块保证线程同步
        synchronized (getTokenLock) {
            // 判断是否处于刷新token状态
            // 判断当前刷新标志是否为false，是则置为true
            if (mRefreshing.compareAndSet(false, true)) {
                LogUtil.i("get token");
                // Assigned while the lock is held, so a caller that finds mRefreshing true waits
                // for the lock and then returns this subject.
                mReplaySubject = ReplaySubject.createWithSize(1);
                getAccessToken(id, usr, pwd).subscribe(mReplaySubject);
            } else {
                LogUtil.i("already get token wait");
            }
        }
        return mReplaySubject;
    }

    /**
     * The instance is created when getInstance first touches this class, and class initialization
     * allows only one.
     */
    private static class SingletonHolder {
        private static final QvOAuthManager instance = new QvOAuthManager();
    }

    /**
     * Registers service type 4 with QvLocationManager before any fetch asks getCurrentService(4).
     */
    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        QvLocationManager.getInstance().addQueryServiceType(4, true);
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {
                QvOAuthManager.this.user = user;
            }

            @Override
            public void onLogout() {
                // Logout only drops user; the listener stays registered, so the next login sets
                // user again without another init.
                unInit();
            }
        });
    }

    public void unInit() {
        user = null;
        LogUtil.i("unInit");
    }
}
