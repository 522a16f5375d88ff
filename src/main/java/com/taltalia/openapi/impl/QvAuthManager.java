package com.taltalia.openapi.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import org.simpleframework.xml.core.Persister;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs the account in again when the down channel finds the session lost. The answer of such a
 * retry goes to the app's listener (for example, a code asking for Google verification).
 * It also sends whole requests on the auth channel and hands each the down-channel reply that
 * carries the same command (requests of one command are answered in order).
 */
public class QvAuthManager {

    private static volatile QvAuthManager sInstance;

    private volatile LoadListener<QvUser> googleVerifyQvUserListener;
    private volatile boolean retrying;

    private static final long TIME_OUT_MS = 30_000L;
    private static final Pattern XML_COMMAND = Pattern.compile("<command>\\s*([^<\\s]+)\\s*</command>");
    private static final Pattern JSON_COMMAND = Pattern.compile("\"command\"\\s*:\\s*\"([^\"]+)\"");
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Queue<Pending>> pending = new HashMap<>();

    private static class Pending {
        final LoadListener<?> errorListener;
        final LoadListener<Object> callback;
        final Runnable timeout;

        Pending(LoadListener<?> errorListener, LoadListener<Object> callback, Runnable timeout) {
            this.errorListener = errorListener;
            this.callback = callback;
            this.timeout = timeout;
        }
    }

    private QvAuthManager() {
        DownChannelManager.getInstance().setResponseListener(this::onResponse);
    }

    public static QvAuthManager getInstance() {
        if (sInstance == null) {
            synchronized (QvAuthManager.class) {
                if (sInstance == null) {
                    sInstance = new QvAuthManager();
                }
            }
        }
        return sInstance;
    }

    public void setGoogleVerifyQvUserListener(LoadListener<QvUser> listener) {
        this.googleVerifyQvUserListener = listener;
    }

    /** Logs in again with the core's last user; does nothing when no user is known or one is running. */
    public void retryLogin() {
        final QvUser user = QvUserAuthCore.getInstance().getQvUser();
        if (user == null || retrying) {
            return;
        }
        retrying = true;
        QvUserAuthCore.getInstance().userLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser loggedIn) {
                retrying = false;
                QvResult<QvUser> result = new QvResult<>(header.getResult(), loggedIn);
                QvUserHelper.getInstance().setLoginRet(user.getAccount(), result);
                report(result);
            }

            @Override
            public void onFail(int code) {
                retrying = false;
                report(new QvResult<>(code));
            }
        });
    }

    /**
     * Sends a request (XML, or JSON when isJson) once the auth channel is up. The reply text goes to
     * callback as the result; a failure to send, a lost channel or no reply in 30 s goes to
     * errorListener as the error code.
     */
    public void sendData(String data, boolean isJson, LoadListener<?> errorListener, LoadListener<Object> callback) {
        sendData(data, isJson, true, errorListener, callback);
    }

    /** As above; a command that needs no login (needLogin false) waits only for the channel. */
    public void sendData(String data, boolean isJson, boolean needLogin, LoadListener<?> errorListener, LoadListener<Object> callback) {
        String command = commandOf(data);
        if (command == null) {
            fail(errorListener, -1);
            return;
        }
        DownChannelManager.getInstance().checkConnect(needLogin, QvUserAuthCore.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    Pending[] self = new Pending[1];
                    self[0] = new Pending(errorListener, callback, () -> {
                        if (remove(command, self[0])) {
                            fail(errorListener, -1);
                        }
                    });
                    synchronized (pending) {
                        Queue<Pending> queue = pending.get(command);
                        if (queue == null) {
                            queue = new LinkedList<>();
                            pending.put(command, queue);
                        }
                        queue.add(self[0]);
                    }
                    mainHandler.postDelayed(self[0].timeout, TIME_OUT_MS);
                    HttpUserAuthManager.getInstance().sendData(data, isJson, code -> {
                        if (remove(command, self[0])) {
                            fail(errorListener, code);
                        }
                    });
                }, e -> fail(errorListener, e instanceof EmitterUtils.ExtError ? ((EmitterUtils.ExtError) e).getCode() : -1));
    }

    /** Sends a JSON request and hands the reply, read as type, to listener; the code is the reply's result. */
    public <T extends UserAuthComResp> void sendJsonData(QvRequestBody body, Class<T> type, LoadListener<T> listener) {
        sendJsonData(body, type, true, listener);
    }

    public <T extends UserAuthComResp> void sendJsonData(QvRequestBody body, Class<T> type, boolean needLogin, LoadListener<T> listener) {
        sendData(body.toJson(), true, needLogin, listener, result -> {
            T resp = null;
            try {
                resp = gson.fromJson((String) result.getResult(), type);
            } catch (Exception e) {
                LogUtil.e("read " + type.getSimpleName() + ": " + e);
            }
            deliver(resp, listener);
        });
    }

    /** Sends an XML request and hands the reply, read as type, to listener; the code is the reply's result. */
    public <T extends UserAuthComResp> void sendXmlData(String xml, Class<T> type, LoadListener<T> listener) {
        sendXmlData(xml, type, true, listener);
    }

    public <T extends UserAuthComResp> void sendXmlData(String xml, Class<T> type, boolean needLogin, LoadListener<T> listener) {
        sendData(xml, false, needLogin, listener, result -> {
            T resp = null;
            try {
                resp = new Persister().read(type, (String) result.getResult(), false);
            } catch (Exception e) {
                LogUtil.e("read " + type.getSimpleName() + ": " + e);
            }
            deliver(resp, listener);
        });
    }

    private static <T extends UserAuthComResp> void deliver(T resp, LoadListener<T> listener) {
        if (resp == null || resp.getHeader() == null) {
            listener.onResult(new QvResult<>(-1));
        } else {
            listener.onResult(new QvResult<>(resp.getHeader().getResult(), resp));
        }
    }

    private boolean onResponse(String message) {
        String command = commandOf(message);
        if (command == null) {
            return false;
        }
        Pending p;
        synchronized (pending) {
            Queue<Pending> queue = pending.get(command);
            p = queue == null ? null : queue.poll();
        }
        if (p == null) {
            return false;
        }
        mainHandler.removeCallbacks(p.timeout);
        p.callback.onResult(new QvResult<>(message));
        return true;
    }

    private boolean remove(String command, Pending p) {
        mainHandler.removeCallbacks(p.timeout);
        synchronized (pending) {
            Queue<Pending> queue = pending.get(command);
            return queue != null && queue.remove(p);
        }
    }

    private static String commandOf(String data) {
        if (data == null) {
            return null;
        }
        Matcher m = XML_COMMAND.matcher(data);
        if (m.find()) {
            return m.group(1);
        }
        m = JSON_COMMAND.matcher(data);
        return m.find() ? m.group(1) : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void fail(LoadListener<?> listener, int code) {
        if (listener != null) {
            ((LoadListener) listener).onResult(new QvResult<>(code));
        }
    }

    private void report(QvResult<QvUser> result) {
        LoadListener<QvUser> listener = googleVerifyQvUserListener;
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
