package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.api.AlarmJsonApi;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.shadow.http.QvShadowApi;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Builds the Retrofit api instances used to talk to the cloud services and to devices.
 * Cloud base urls are handed in by the callers (they come from QvLocationManager); device base
 * urls are made from the device's address: CGI_PROTOCOL://ip:cgiPort/.
 */
@SuppressWarnings("deprecation")
public class RetrofitUtil {
    /**
     * Cached api for the alarm test message; QvAlarmCore.clear() drops it.
     */
    public static volatile AlarmApi alarmTestApi;
    private static volatile String alarmTestUrl;

    private static Retrofit xmlRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static Retrofit jsonRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static String deviceBaseUrl(QvDevice device) {
        return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/";
    }

    //------------------------ alarm server ------------------------

    public static Observable<AlarmApi> getAlarmApi(String url, boolean withCA) {
        return Observable.fromCallable(() -> xmlRetrofit(url,
                OkHttpUtil.getAlarmInstanceWithCookie(SDKVariates.applicationContext, withCA)).create(AlarmApi.class));
    }

    public static Observable<AlarmJsonApi> getAlarmJsonApi(String url, boolean withCA) {
        return Observable.fromCallable(() -> jsonRetrofit(url,
                OkHttpUtil.getAlarmInstanceWithCookie(SDKVariates.applicationContext, withCA)).create(AlarmJsonApi.class));
    }

    /**
     * Alarm api without the session cookie jar, for one-off requests to a given server.
     */
    public static AlarmApi getDirectAlarmApi(String url, Boolean withCA) {
        OkHttpClient.Builder builder = (withCA != null && withCA) ? OkHttpUtil.createBuilder2WithCA() : OkHttpUtil.createBuilder2();
        return xmlRetrofit(url, builder.addInterceptor(OkHttpUtil.getInterceptor()).build()).create(AlarmApi.class);
    }

    /**
     * The test-message api is kept while the url stays the same.
     */
    public static Observable<AlarmApi> getAlarmTestApi(String url) {
        return Observable.fromCallable(() -> {
            AlarmApi api = alarmTestApi;
            if (api == null || alarmTestUrl == null || !alarmTestUrl.equals(url)) {
                api = xmlRetrofit(url, OkHttpUtil.getNormalClient()).create(AlarmApi.class);
                alarmTestApi = api;
                alarmTestUrl = url;
            }
            return api;
        });
    }

    //------------------------ cloud services ------------------------

    public static Retrofit getServiceJsonRetrofit(String url) {
        return jsonRetrofit(url, OkHttpUtil.getNormalClientWithCA());
    }

    public static Retrofit getServiceFileTransRetrofit(String url) {
        return jsonRetrofit(url, OkHttpUtil.getServiceFileTransInstance());
    }

    public static Retrofit getNormalRetrofitWithCA(String url) {
        return jsonRetrofit(url, OkHttpUtil.getNormalClientWithCA());
    }

    /**
     * Requests carry the token OkHttpUtil.setToken stored.
     */
    public static Retrofit getTokenRetrofit(String url) {
        return jsonRetrofit(url, OkHttpUtil.getTokenInstance());
    }

    public static QvShadowApi getShadowApi(String url) {
        return jsonRetrofit(url, OkHttpUtil.getNormalClientWithCA()).create(QvShadowApi.class);
    }

    //------------------------ devices ------------------------

    public static Retrofit getFileTransRetrofit(String url, boolean supportTls) {
        return xmlRetrofit(url, supportTls ? OkHttpUtil.getDeviceFileTransWithCustomCAInstance() : OkHttpUtil.getFileTransInstance());
    }

    public static DeviceApi getDirectDeviceApi(QvDevice device) {
        return getDirectDeviceApi(device, true);
    }

    /**
     * @param auth true sends the device's credentials (digest) with every request
     */
    public static DeviceApi getDirectDeviceApi(QvDevice device, boolean auth) {
        OkHttpClient client;
        if (auth) {
            client = OkHttpUtil.getDeviceCgiAuthInstance(device);
        } else {
            client = device.isSupportTls() ? OkHttpUtil.getDeviceCgiWithCustomCAInstance2() : OkHttpUtil.getDeviceCgiInstance2();
        }
        return xmlRetrofit(deviceBaseUrl(device), client).create(DeviceApi.class);
    }

    public static DeviceJsonApi getDirectDeviceJsonApi(QvDevice device) {
        return jsonRetrofit(deviceBaseUrl(device), OkHttpUtil.getDeviceCgiAuthInstance(device)).create(DeviceJsonApi.class);
    }

    public static Observable<DeviceApi> getDeviceApi(QvDevice device) {
        return Observable.fromCallable(() -> getDirectDeviceApi(device, true));
    }

    /**
     * @param auth false leaves the device credentials out of the requests
     */
    public static Observable<DeviceApi> getDeviceApi(QvDevice device, boolean auth) {
        return Observable.fromCallable(() -> getDirectDeviceApi(device, auth));
    }

    /**
     * Like getDeviceApi but without opening the authenticated session client: requests go through
     * the plain cgi client.
     */
    public static Observable<DeviceApi> getDeviceApiNoOpenAuth(QvDevice device, boolean xmlError) {
        return Observable.fromCallable(() -> {
            OkHttpClient client;
            if (xmlError) {
                client = device.isSupportTls() ? OkHttpUtil.getDeviceCgiWithCustomCAXmlErrorInstance(SDKVariates.applicationContext)
                        : OkHttpUtil.getDeviceCgiXmlErrorInstance(SDKVariates.applicationContext);
            } else {
                client = device.isSupportTls() ? OkHttpUtil.getDeviceCgiWithCustomCAInstance(SDKVariates.applicationContext)
                        : OkHttpUtil.getDeviceCgiInstance(SDKVariates.applicationContext);
            }
            return xmlRetrofit(deviceBaseUrl(device), client).create(DeviceApi.class);
        });
    }

    /**
     * Device api whose client turns xml error replies into errors (XmlErrorHandlingInterceptor).
     */
    public static Observable<DeviceApi> getDeviceXmlErrorApi(QvDevice device) {
        return Observable.fromCallable(() -> xmlRetrofit(deviceBaseUrl(device),
                OkHttpUtil.getDeviceCgiAuthNewInstance(device)).create(DeviceApi.class));
    }

    public static Observable<DeviceJsonApi> getDeviceJsonApi(QvDevice device) {
        return Observable.fromCallable(() -> getDirectDeviceJsonApi(device));
    }

    /**
     * Unbinding is sent without the stored credentials (the device may already be reset).
     */
    public static Observable<DeviceApi> getUnbindDeviceApi(QvDevice device) {
        return Observable.fromCallable(() -> getDirectDeviceApi(device, false));
    }
}
