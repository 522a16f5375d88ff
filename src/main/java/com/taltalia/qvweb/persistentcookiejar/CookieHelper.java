/*
 * Gives out two OkHttp cookie jars from one process-wide instance, each backed by its own
 * preferences file. A jar exists only after its init method has run; until then its getter returns
 * null and its clear call does nothing. A jar keeps every cookie from a response in memory and
 * writes the persistent ones to its file, which it reads back when it is built.
 */
package com.taltalia.qvweb.persistentcookiejar;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Holds the two cookie jars the app uses: one for the alarm server and one for the auth (down
 * channel) server. Persistent cookies are kept in SharedPreferences so a session survives a
 * restart; session cookies live in memory only.
 */
public class CookieHelper {
    private static final String ALARM_PREFS = "CookiePersistence_alarm";
    private static final String AUTH_PREFS = "CookiePersistence_auth";

    private PersistentCookieJar alarmCookieJar;
    private PersistentCookieJar authCookieJar;

    /**
     * The holder class is loaded on the first getInstance call, and class loading in the JVM
     * creates the instance only once.
     */
    private static class SingletonHolder {
        private static final CookieHelper instance = new CookieHelper();
    }

    private CookieHelper() {
    }

    public static CookieHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Synchronized and guarded by the null check, so repeated or concurrent calls keep the first
     * jar and the cookies it has loaded.
     */
    public synchronized void initAlarmCookieJar(Context context) {
        if (alarmCookieJar == null) {
            alarmCookieJar = new PersistentCookieJar(context.getSharedPreferences(ALARM_PREFS, Context.MODE_PRIVATE));
        }
    }

    public synchronized void initAuthCookieJar(Context context) {
        if (authCookieJar == null) {
            authCookieJar = new PersistentCookieJar(context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE));
        }
    }

    public CookieJar getAlarmCookieJar() {
        return alarmCookieJar;
    }

    public CookieJar getAuthCookieJar() {
        return authCookieJar;
    }

    public void clearAlarmCookie() {
        if (alarmCookieJar != null) {
            alarmCookieJar.clear();
        }
    }

    public void clearAuthCookie() {
        if (authCookieJar != null) {
            authCookieJar.clear();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "CookieHelper{alarm=" + alarmCookieJar + ", auth=" + authCookieJar + "}";
    }

    /**
     * Cookie jar keyed by name+domain+path; expired cookies are dropped when read.
     */
    private static class PersistentCookieJar implements CookieJar {
        private final SharedPreferences prefs;
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        /**
         * A stored value is the url, a newline, then the cookie's header text; splitting with a
         * limit of 2 keeps any later newline in the cookie part. A value that is not a string, has
         * no newline, or whose url or cookie fails to parse is skipped. Expired cookies load as
         * well and are dropped on the next loadForRequest.
         */
        PersistentCookieJar(SharedPreferences prefs) {
            this.prefs = prefs;
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                Object value = entry.getValue();
                if (!(value instanceof String)) continue;
                String[] parts = ((String) value).split("\n", 2);
                if (parts.length != 2) continue;
                HttpUrl url = HttpUrl.parse(parts[0]);
                if (url == null) continue;
                Cookie cookie = Cookie.parse(url, parts[1]);
                if (cookie != null) {
                    cookies.put(entry.getKey(), cookie);
                }
            }
        }

        private static String key(Cookie cookie) {
            return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
        }

        @Override
        public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> list) {
            SharedPreferences.Editor editor = prefs.edit();
            for (Cookie cookie : list) {
                String key = key(cookie);
                cookies.put(key, cookie);
                // A session cookie that replaces a stored persistent one under the same key
                // removes the stored copy, so that cookie does not come back after a restart.
                if (cookie.persistent()) {
                    editor.putString(key, url + "\n" + cookie);
                } else {
                    editor.remove(key);
                }
            }
            editor.apply();
        }

        @NonNull
        @Override
        public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            SharedPreferences.Editor editor = prefs.edit();
            long now = System.currentTimeMillis();
            Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Cookie> entry = it.next();
                Cookie cookie = entry.getValue();
                // OkHttp gives session cookies a far-future expiresAt, so only persistent cookies
                // expire here, leaving memory and storage together.
                if (cookie.expiresAt() < now) {
                    it.remove();
                    editor.remove(entry.getKey());
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            editor.apply();
            return result;
        }

        synchronized void clear() {
            cookies.clear();
            // Empties the whole preferences file, which holds this jar's cookies and nothing else.
            prefs.edit().clear().apply();
        }

        @NonNull
        @Override
        public synchronized String toString() {
            return "PersistentCookieJar" + cookies.keySet();
        }
    }
}
