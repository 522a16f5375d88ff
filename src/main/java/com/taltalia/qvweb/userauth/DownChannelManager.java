/*
 * Keeps an HTTP down channel open to the auth server: start runs a loop on a new thread that
 * issues the same request again as soon as one returns, and passes each response body to the main
 * thread through a Handler. changeService sets the URL, group and CA flag and restarts the
 * channel; stop, restart, release and dealWithNotFound reset the flags and clear the auth cookie.
 * The first 200 response after a reset marks the channel initialised and notifies the init
 * listeners. Failures send 404 to a cookie reset with a 1 s restart, and everything else to a
 * service re-query with a 3 s restart. checkConnect polls these flags until the channel, and
 * optionally login, is ready.
 */
package com.taltalia.qvweb.userauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QVLoginPerf;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.QvCACertificationUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Objects;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings({"all"})
public class DownChannelManager {

    // What codes for MyHandler: DOWN_CHANNEL_HANDLE carries a response body and
    // DOWN_CHANNEL_INIT_COMPLETE fires the init listeners.
    private final static int DOWN_CHANNEL_HANDLE = 1;
    private final static int DOWN_CHANNEL_INIT_COMPLETE = 2;

    private Context mContext;

    // A HashSet, so adding the same listener twice registers it once; release empties it.
    private final HashSet<onDownChannelInitListener> downChannelInitListenerSet = new HashSet<>();
    // Holds the channel subscription and any pending delayed restart, so a single clear() cancels
    // both.
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    // The loop condition of the request thread; stop sets it false so the loop ends after the
    // current call.
    private boolean isRunning = false;
    // True after every reset until the first 200 response; isInit returns its negation.
    private boolean notInit = true;
    private boolean isDownChannelInit = false;
    private int mGroupId = 0;

    private boolean needCA = false;
    private boolean isConnected = false;

    // Read by the retry predicate in start: a timeout is retried only while more than 40 s of the
    // maxAge window (in seconds) remain since the last success.
    public long lastRequestSucceedTime;
    public int maxAge;
    private String requestUrl;

    // Bound to the main looper, so response and init callbacks run on the main thread even though
    // responses arrive on the request thread.
    private final MyHandler myHandler = new MyHandler(Looper.getMainLooper(), this);
    private OnDownChannelListener downChannelListener;
    // Volatile, so a listener set on any thread is seen when the handler reads it.
    private volatile OnResponseListener responseListener;

    private static class SingletonHolder {
        private static final DownChannelManager instance = new DownChannelManager();
    }

    private DownChannelManager() {
    }

    public static DownChannelManager getInstance() {
        return SingletonHolder.instance;
    }

    // Asks the location manager to query service 0 again, then restarts after 3 s; attaching the
    // timer to compositeDisposable lets stop or start cancel the pending restart.
    private void researchLocal() {
        LogUtil.i("researchLocal");
        QvLocationManager.getInstance().researchCurrentService(0);
        RxJavaUtils.WaitEx2(3000L, () -> {
            LogUtil.i("researchLocal, start");
            start();
        }).attachCompositeDisposable(compositeDisposable);
    }

    // Restarts after 1 s; cancelled like researchLocal's timer when compositeDisposable is
    // cleared.
    private void waitAndStart() {
        LogUtil.i("retry");
        RxJavaUtils.WaitEx2(1000L,
                () -> {
                    LogUtil.i("waitAndStart, start");
                    start();
                }
        ).attachCompositeDisposable(compositeDisposable);
    }

    public void changeService(String requestUrl, int groupId, boolean needCA) {
        LogUtil.i("changeService: " + requestUrl + " , " + groupId);
        // The same URL and group means nothing changes; groupId is autoboxed, so the comparison is
        // by value.
        if (Objects.equals(this.requestUrl, requestUrl)
                && Integer.valueOf(mGroupId).equals(groupId)) {
            LogUtil.i("changeService: filter ");
            return;
        }
        // A different URL in the same group is ignored while the current channel is connected, so
        // a working channel is not torn down.
        if (groupId == mGroupId && !TextUtils.isEmpty(this.requestUrl)
                && !Objects.equals(this.requestUrl, requestUrl) && isConnected()) {
            LogUtil.i("current connect normal");
            return;
        }
        // stop clears the old cookie and flags before the new target is stored and started.
        stop();

        this.requestUrl = requestUrl;
        this.mGroupId = groupId;
        this.needCA = needCA;

        start();
    }

    // Blocking poll on the io scheduler that waits up to SDKConfig.WAIT_AUTH_CONNECT_TIME_OUT
    // rounds, sleeping 1 s in each round that is not ready. It then emits 0 and completes, or
    // fails with -999.
    public Observable<Long> checkConnect(boolean queryState, OnCheckLoginListener listener) {
        return Observable
                .<Long>create(emitter -> {
                    boolean hasRetry = false;
                    boolean hasResearch = false;
                    for (int i = 0; i < SDKConfig.WAIT_AUTH_CONNECT_TIME_OUT; i++) {
                        // Done at most once per call: if the channel is initialised but not
                        // connected, it waits up to 5 more seconds. If it is not initialised, the
                        // inner loop breaks at once.
                        if (!hasResearch) {
                            if (!isConnected()) {
                                for (int j = 0; j < 5; j++) {
                                    if (isInit() && !isConnected()) {
                                        LogUtil.i("wait connect: " + j);
                                        SystemClock.sleep(1000);
                                    } else {
                                        break;
                                    }
                                }
                                hasResearch = true;
                            }
                        }

                        // An empty URL means no service has been assigned yet.
                        boolean isChangeService = TextUtils.isEmpty(getRequestUrl());
                        boolean isNotInit = !isInit();
                        boolean isNotLogin = !listener.isLogin();

                        //发现未连接，尝试执行一次研究
                        if (isChangeService && i == 4) {
                            QvLocationManager.getInstance().researchCurrentService(0);
                        }

                        if (queryState) {
                            //  发现没有登陆  尝试一次补登
                            if (!isChangeService && !isNotInit &&
                                    isNotLogin && !hasRetry) {
                                QvAuthManager.getInstance().retryLogin();
                                hasRetry = true;
                            }

                            if (isChangeService || isNotInit || isNotLogin) {
                                LogUtil.i("wait login " + (i + 1)+ " : " + isChangeService + " " + isNotInit + " " + isNotLogin);
                                SystemClock.sleep(1000);
                            } else {
                                // Once ready, a stopped channel is restarted before success is
                                // emitted; a disposed emitter gets nothing.
                                if (!isRunning()) {
                                    start();
                                }
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                emitter.onNext(0L);
                                emitter.onComplete();
                                return;
                            }
                        } else {
                            // Without queryState, login state is ignored and only service and init
                            // are waited for.
                            if (isChangeService || isNotInit) {
                                LogUtil.i("wait down channel " + (i + 1) + " : " + isChangeService + " " + isNotInit);
                                SystemClock.sleep(1000);
                            } else {
                                if (!isRunning()) {
                                    start();
                                }
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                emitter.onNext(0L);
                                emitter.onComplete();
                                return;
                            }
                        }
                    }
                    EmitterUtils.onError(emitter, -999);
                }).subscribeOn(Schedulers.io());
    }

    public void clearService() {
        requestUrl = "";
        needCA = false;
        mGroupId = 0;
    }

    // Path for a 404: it drops the auth cookie, tells the listener, and marks the channel
    // uninitialised so the next success fires init complete again. It then restarts after 1 s.
    public void dealWithNotFound() {
        CookieHelper.getInstance().clearAuthCookie();
        downChannelListener.onCookieClear();
        notInit = true;
        waitAndStart();
    }

    @SuppressWarnings("unused")
    public boolean getNeedCA() {
        return needCA;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** Sees each down-channel message first; a message it takes does not reach the init listener. */
    public void setResponseListener(OnResponseListener listener) {
        responseListener = listener;
    }

    // Must run before start and before any message arrives, since start uses mContext and the
    // handler calls downChannelListener.
    public void init(Context context, OnDownChannelListener listener) {
        LogUtil.i("init down channel");
        mContext = context;
        notInit = true;
        downChannelListener = listener;
        isDownChannelInit = true;
    }

    @SuppressWarnings("unused")
    public boolean isConnected() {
        return isConnected;
    }

    @SuppressWarnings("unused")
    public boolean isDownChannelInit() {
        return isDownChannelInit;
    }

    public boolean isInit() {
        return !notInit;
    }

    public boolean isRunning() {
        return isRunning;
    }

    // After release, start returns at once because the URL is empty until changeService supplies
    // one.
    public void release() {
        LogUtil.i("release down channel");
        downChannelInitListenerSet.clear();
        isDownChannelInit = false;
        clearService();
        stop();
    }

    // Unlike stop, it also tells the listener that the cookie was cleared and starts again
    // immediately.
    public void restart() {
        stop();
        downChannelListener.onCookieClear();
        notInit = true;
        isConnected = false;
        start();
    }

    public void setDownChannelInitListener(onDownChannelInitListener listener) {
        downChannelInitListenerSet.add(listener);
        LogUtil.i("set size = " + downChannelInitListenerSet.size());
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void start() {
        // Cancels the previous channel and any pending delayed restart before a new one begins.
        compositeDisposable.clear();
        // 登录性能埋点
        QVLoginPerf.authChannelBegin();

        // Without a URL, the attempt is recorded as a failure with -999 and nothing runs.
        if (TextUtils.isEmpty(requestUrl)) {
            LogUtil.e("auth url is null!");
            QVLoginPerf.authChannelEnd(false, -999);
            return;
        }
        isRunning = true;
        Observable.<ResponseBody>create(emitter -> {
            OkHttpClient client = OkHttpUtil.getAuthInstanceWithCookie(mContext, needCA);

            Request.Builder builder = new Request.Builder();

            // login mode decides the down channel path
            switch (SDKConfig.getLoginMode()) {
                case 3:
                    builder.url(requestUrl + "auth/user/deli;jus_duplex=down");
                    break;
                case 1:
                    builder.url(requestUrl + "auth/nologin;jus_duplex=down");
                    break;
                default:
                    builder.url(requestUrl + "auth/user;jus_duplex=down");
                    break;
            }

            Request request = builder.build();
            while (isRunning) {
                final Call call = client.newCall(request);
                // try-with-resources closes each response after its body has been read.
                try (Response response = call.execute()) {
                    if (emitter.isDisposed()) {
                        LogUtil.e("Down Channel stop");
                        return;
                    }

                    // Any status other than 200 ends the stream with that code, so onError can
                    // handle 404 on its own.
                    if (response.code() != 200) {
                        LogUtil.i("ret: code = " + response.code());
                        EmitterUtils.onError(emitter, response.code());
                        return;
                    }

                    Message msg = Message.obtain();
                    msg.what = DOWN_CHANNEL_HANDLE;
                    // The body is read into a string here, on the request thread, before the
                    // response is closed; a missing body is passed on as null.
                    msg.obj = response.body() == null ? null : response.body().string();

                    myHandler.sendMessage(msg);
                    isConnected = true;

                    // The init-complete message is posted only for the first 200 after a reset;
                    // notInit is then cleared, so later responses skip this.
                    if (notInit) {
                        LogUtil.i("down channel init complete");
                        QVLoginPerf.authChannelEnd(true, 0);
                        myHandler.sendEmptyMessage(DOWN_CHANNEL_INIT_COMPLETE);
                        notInit = false;
                    }
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // A timeout and an SSL failure keep their original exception, so the retry
                    // predicate can recognise a SocketTimeoutException; an SSL failure first
                    // refreshes the CA certificate, and all other exceptions become -1.
                    if (e instanceof SocketTimeoutException) {
                        emitter.onError(e); //设备没响应
                    } else if (e instanceof SSLException) {
                        QvCACertificationUtil.INSTANCE.updateCACertification();
                        emitter.onError(e);
                    } else {
                        EmitterUtils.onError(emitter, -1);
                    }
                    return;
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .retry(e -> {
                    LogUtil.printStackTrace(e);
                    boolean isSocketException = e instanceof SocketTimeoutException;
                    boolean canRetry = maxAge * 1000L - (System.currentTimeMillis() - lastRequestSucceedTime) > 40000L;
                    LogUtil.i("retry:" + isSocketException + " can retry: " + canRetry + " maxAge:" + maxAge);
                    return isSocketException && canRetry;
                }).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that stop, start and onError can cancel the channel.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responeBody) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("connect error : " + e.getMessage());
                isConnected = false;
                compositeDisposable.clear();

                // For example, the message "404" parses to 404, while a timeout's text message
                // gives null.
                Integer value = parseHttpCode(e.getMessage());

                // A failure before the first success is recorded with the parsed code, or -1.
                if (notInit) {
                    final Integer errorCode = value;
                    QVLoginPerf.authChannelEnd(false, errorCode != null ? errorCode : -1);
                }

                // Only 404 resets the cookie; every other error, parsed or not, re-queries the
                // service and restarts after 3 s.
                if (value != null) {
                    if (value != 404) {
                        researchLocal();
                    } else {
                        dealWithNotFound();
                    }
                } else {
                    researchLocal();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // Clears the auth cookie, so the next start opens the channel without the old auth cookie.
    public void stop() {
        notInit = true;
        isConnected = false;
        isRunning = false;
        compositeDisposable.clear();
        CookieHelper.getInstance().clearAuthCookie();
    }

    // Returns null for a null message, one with non-digit characters, or digits too large for an
    // int, such as "99999999999".
    private static Integer parseHttpCode(String message) {
        Integer value = null;
        if (message != null && TextUtils.isDigitsOnly(message)) {
            try {
                value = Integer.parseInt(message);
            } catch (NumberFormatException e) {
                value = null;
            }
        }
        return value;
    }

    public interface OnDownChannelListener {
        void onReceiveMessage(String ireDataString);

        void onCookieClear();
    }

    private static class MyHandler extends Handler {
        private final WeakReference<DownChannelManager> weakReference;

        public MyHandler(Looper looper, DownChannelManager manager) {
            super(looper);
            weakReference = new WeakReference<>(manager);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownChannelManager manager = weakReference.get();
            if (manager == null)
                return;

            switch (msg.what) {
                case DOWN_CHANNEL_HANDLE:
                    // The body string, possibly null, is passed unchanged to whichever listener
                    // handles it.
                    OnResponseListener responseListener = manager.responseListener;
                    if (responseListener != null && responseListener.onResponse((String) msg.obj)) {
                        break;
                    }
                    manager.downChannelListener.onReceiveMessage((String) msg.obj);
                    break;
                case DOWN_CHANNEL_INIT_COMPLETE:
                    // Notifies every registered init listener and skips null entries.
                    for (onDownChannelInitListener listener : manager.downChannelInitListenerSet) {
                        if (listener != null) {
                            listener.initComplete();
                        }
                    }
                    break;
            }
        }
    }

    public interface OnResponseListener {
        boolean onResponse(String message);
    }

    // Checked in each round of checkConnect when queryState is true.
    public interface OnCheckLoginListener{
        boolean isLogin();
    }

    public interface onDownChannelInitListener {
        void initComplete();
    }
}
