package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import kotlin.Pair;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Where the cloud services are. The address is the server setting the SDK is started with
 * ({@link #setService}); every service type (0 auth, 1 alarm, 2 p2p/mqtt, 3 app info, 4 oauth,
 * 7 log report, 8 shadow, ...) is served under that address, unless the server names another
 * address for a registered type (the MQTT broker). The region (address group) chosen
 * for an account is kept here and handed to the auth down channel with the address.
 */
public class QvLocationManager {
    private static final QvLocationManager INSTANCE = new QvLocationManager();

    /** Service types the SDK parts registered, with the flag each passed. */
    private final Map<Integer, Boolean> queryServiceTypes = new ConcurrentHashMap<>();
    /** Addresses the server gave for registered service types that it serves elsewhere. */
    private final Map<Integer, String> typeUrls = new ConcurrentHashMap<>();
    private volatile String serviceUrl = "";
    private volatile int currentRegionId = -1;
    private volatile int lastRegionId = 0;

    private QvLocationManager() {
    }

    public static QvLocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the cloud server: an address ("host", "http://host" or "https://host") and a port.
     * The auth down channel is pointed at it at once.
     */
    public void setService(String address, int port) {
        if (TextUtils.isEmpty(address)) {
            serviceUrl = "";
            typeUrls.clear();
            return;
        }
        String url = address.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (port > 0 && url.lastIndexOf(':') <= url.indexOf("://")) {
            url = url + ":" + port;
        }
        serviceUrl = url + "/";
        LogUtil.i("service url: " + serviceUrl);
        typeUrls.clear();
        for (int type : queryServiceTypes.keySet()) {
            researchCurrentService(type);
        }
        switchToCurrent();
    }

    public void addQueryServiceType(int type, boolean required) {
        queryServiceTypes.put(type, required);
        researchCurrentService(type);
    }

    public int getCurrentRegionId() {
        if (currentRegionId < 0) {
            if (SDKVariates.applicationContext == null) {
                return 0;
            }
            currentRegionId = SpUtil.getInstance().getAddressGroupId();
        }
        return currentRegionId;
    }

    /** The url of a service type in the current region, or "" while no server is set. */
    public String getCurrentUrl(int type) {
        String url = typeUrls.get(type);
        return url != null ? url : serviceUrl;
    }

    public boolean getCurrentUrlNeedCA(int type) {
        return getCurrentUrl(type).startsWith("https://");
    }

    public Observable<String> getCurrentService(int type) {
        return Observable.create(emitter -> {
            String url = getCurrentUrl(type);
            if (TextUtils.isEmpty(url)) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable(String.valueOf(-1)));
                }
                return;
            }
            emitter.onNext(url);
            emitter.onComplete();
        });
    }

    public void getCurrentService(int type, LoadListener<String> listener) {
        String url = getCurrentUrl(type);
        if (TextUtils.isEmpty(url)) {
            listener.onResult(new QvResult<>(-1));
        } else {
            listener.onResult(new QvResult<>(url));
        }
    }

    /** The service url of the region used before the current one (the same server address). */
    public Observable<String> getCurrentServiceLastRegion(int type) {
        LogUtil.i("last region: " + lastRegionId);
        return getCurrentService(type);
    }

    /** The url and CA flag of a service type in a given region. */
    public Observable<Pair<String, Boolean>> queryTargetServiceEx(int region, int type) {
        return getCurrentService(type).map(url -> new Pair<>(url, getCurrentUrlNeedCA(type)));
    }

    /** Looks the service up again; for the auth service the down channel follows. */
    public void researchCurrentService(int type) {
        LogUtil.i("research service type " + type);
        if (type == 0) {
            switchToCurrent();
        } else if (queryServiceTypes.containsKey(type) && !TextUtils.isEmpty(serviceUrl)) {
            queryService(serviceUrl, type);
        }
    }

    /** Asks the server where it serves a service type; without an answer the type stays at the server address. */
    private void queryService(String server, int type) {
        Request request = new Request.Builder().url(server + "location/service?type=" + type).build();
        OkHttpUtil.getNormalClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("service type " + type + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
                    if (o.has("data") && o.get("data").isJsonObject() && o.getAsJsonObject("data").has("url")
                            && server.equals(serviceUrl)) {
                        typeUrls.put(type, o.getAsJsonObject("data").get("url").getAsString());
                    }
                } catch (RuntimeException e) {
                    LogUtil.e("service type " + type + ": " + e);
                }
            }
        });
    }

    /** The address of a region stopped answering: look it up again. */
    public void setCacheFail(int region, int type) {
        LogUtil.i("cache fail: region " + region + " type " + type);
        if (region == getCurrentRegionId()) {
            researchCurrentService(type);
        }
    }

    /** Points the auth down channel at the current region's auth service. */
    public void switchToCurrent() {
        String url = getCurrentUrl(0);
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("no service set");
            return;
        }
        DownChannelManager.getInstance().changeService(url, getCurrentRegionId(), getCurrentUrlNeedCA(0));
    }

    public void switchToTargetGroup(int groupId) {
        int current = getCurrentRegionId();
        if (current != groupId) {
            lastRegionId = current;
        }
        currentRegionId = groupId;
        SpUtil.getInstance().setAddressGroupId(groupId);
        switchToCurrent();
    }
}
