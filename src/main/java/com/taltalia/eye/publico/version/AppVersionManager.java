/*
 * init stores the server, app id and version code. getVersion and checkNewVersion both send the
 * same asynchronous OkHttp GET. Once a reply is accepted, handle stores its catalogue info, keeps
 * the offered version only when it is newer and has a url, and copies the outcome into SpUtil.
 * From then on, checkNewVersion answers from the stored result without asking again. Listeners are
 * called on the main thread through mainHandler.
 */
package com.taltalia.eye.publico.version;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.util.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The in-app update check. The app's upgrade server answers GET "api/app/version" (query appId,
 * versionCode, os=android) with the newest app version it offers (if any) and the version of the
 * device-type catalogue file:
 * {"result":0,"version":{"versionCode":39,"versionName":"1.0.37","description":"...","url":"...",
 * "force":0},"config":{"version":3,"url":"...","pictureUrl":"..."}}.
 * A version not newer than the running one, or no version, means no update.
 */
public class AppVersionManager {

    /** Update codes handed to the listener: 1 an optional update, 2 a required one. */
    public static final int UPDATE_OPTIONAL = 1;
    public static final int UPDATE_FORCE = 2;

    /** Told about a newer app version. */
    public interface OnNewVersionListener {
        /**
         * updateCode is UPDATE_FORCE when the server's force field is 1, else UPDATE_OPTIONAL.
         */
        void onNewVersion(int updateCode, String versionName, String description, String downloadUrl);
    }

    /** Where the newest device-type catalogue file is, and its version. */
    public static class ConfigInfo {
        @SerializedName("version")
        private int version;
        @SerializedName("url")
        private String url;
        @SerializedName("pictureUrl")
        private String pictureUrl;

        public int getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }

    /**
     * The reply's "version" object; Gson leaves missing fields at 0 or null.
     */
    static class VersionInfo {
        @SerializedName("versionCode")
        int versionCode;
        @SerializedName("versionName")
        String versionName;
        @SerializedName("description")
        String description;
        @SerializedName("url")
        String url;
        @SerializedName("force")
        int force;
    }

    /**
     * The whole reply; its other fields are used only when result is 0.
     */
    static class VersionResp {
        @SerializedName("result")
        int result;
        @SerializedName("version")
        VersionInfo version;
        @SerializedName("config")
        ConfigInfo config;
    }

    /**
     * OkHttp callbacks run on its own threads, so listener calls are posted here to reach the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A connect or read timeout ends in onFailure, which only logs.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private boolean debugMode;
    private String serverAddress;
    private String appId;
    private int currentVersionCode;
    /**
     * These are written in handle on an OkHttp thread and read on callers' threads, hence
     * volatile; newVersion stays null when there is no update.
     */
    private volatile VersionInfo newVersion;
    private volatile ConfigInfo configInfo;
    /**
     * Set by the first accepted reply and never cleared.
     */
    private volatile boolean loaded;

    private AppVersionManager() {
    }

    private static class SingletonHolder {
        private static final AppVersionManager INSTANCE = new AppVersionManager();
    }

    public static AppVersionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Sets the upgrade server, the app id and the running version code.
     */
    public void init(Context context, String serverAddress, String appId, String versionCode) {
        this.serverAddress = serverAddress;
        this.appId = appId;
        try {
            this.currentVersionCode = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            // A version code that isn't a number counts as 0; for example "1.0" gives 0, so a
            // server versionCode of 39 is then an update.
            this.currentVersionCode = 0;
        }
    }

    /**
     * Asks the upgrade server for the newest versions, in the background.
     */
    public void getVersion() {
        request(null);
    }

    /**
     * Tells the listener (on the main thread) when a newer app version is offered; nothing is
     * called when there is none.
     */
    public void checkNewVersion(OnNewVersionListener listener) {
        // Before any accepted reply, including after a failed one, a new request is sent, and the
        // listener is told once it is answered.
        if (loaded) {
            notifyNewVersion(listener);
        } else {
            request(listener);
        }
    }

    /**
     * The newest device-type catalogue the server offers, or null before it answered.
     */
    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    private void notifyNewVersion(OnNewVersionListener listener) {
        // Read once into a local, so a concurrent handle can't change it between the null check
        // and the post.
        VersionInfo info = newVersion;
        if (listener == null || info == null) {
            return;
        }
        // force 1 gives UPDATE_FORCE (2); 0 or any other value gives UPDATE_OPTIONAL (1).
        int code = info.force == 1 ? UPDATE_FORCE : UPDATE_OPTIONAL;
        mainHandler.post(() -> listener.onNewVersion(code, info.versionName, info.description, info.url));
    }

    private void request(OnNewVersionListener listener) {
        // HttpUrl.parse returns null for text that isn't an http or https url, so a missing or bad
        // address sends nothing.
        HttpUrl base = serverAddress == null ? null : HttpUrl.parse(serverAddress);
        if (base == null) {
            LogUtil.e("no upgrade server set");
            return;
        }
        // The segments are appended to the base's path: a base path /up becomes
        // /up/api/app/version, with appId, versionCode and os=android in the query.
        HttpUrl url = base.newBuilder()
                .addPathSegments("api/app/version")
                .addQueryParameter("appId", appId)
                .addQueryParameter("versionCode", String.valueOf(currentVersionCode))
                .addQueryParameter("os", "android")
                .build();
        // enqueue runs the call on OkHttp's threads, so this method returns at once.
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("version check failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body here covers every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        LogUtil.i("version check answered " + response.code());
                        return;
                    }
                    // Malformed JSON makes Gson throw a RuntimeException, caught below; an empty
                    // body gives null.
                    VersionResp resp = new Gson().fromJson(body.string(), VersionResp.class);
                    // A refused or empty answer leaves the stored state as it was and loaded
                    // false.
                    if (resp == null || resp.result != 0) {
                        return;
                    }
                    handle(resp);
                    // The listener runs only after handle has stored the result, so it sees the
                    // same data a later check would.
                    notifyNewVersion(listener);
                } catch (RuntimeException e) {
                    LogUtil.e("version check answer unreadable: " + e);
                }
            }
        });
    }

    private void handle(VersionResp resp) {
        configInfo = resp.config;
        VersionInfo version = resp.version;
        // Example: running code 38 and a reply of 39 with a url means an update; a reply of 38 or
        // 37, or an empty url, means none.
        boolean hasUpdate = version != null && version.versionCode > currentVersionCode && !TextUtils.isEmpty(version.url);
        newVersion = hasUpdate ? version : null;
        loaded = true;
        SpUtil sp = SpUtil.getInstance();
        // Without an update only the url is cleared; the stored name and description stay as they
        // were.
        sp.setIsNeedVersionUpdate(hasUpdate);
        if (hasUpdate) {
            sp.setVersionName(version.versionName);
            sp.setVersionFeature(version.description);
            sp.setHaveVersionUrl(version.url);
        } else {
            sp.setHaveVersionUrl("");
        }
        LogUtil.i("version check: update = " + hasUpdate);
    }
}
