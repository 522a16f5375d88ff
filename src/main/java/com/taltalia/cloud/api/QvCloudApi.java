package com.taltalia.cloud.api;

import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Cloud calls of the cloud-doorbell, cloud-storage and Telegram services, on the same openapi-tdk
 * service (type 8) and token header as the device-shadow calls.
 */
public interface QvCloudApi {

    /** Reply envelope of these calls: code 0 is success. */
    class Resp<T> {
        public int code;
        public String msg;
        public T data;
    }

    /** body: {"page": n, "pageSize": n}; data: one page of house numbers and their doorbells. */
    @POST("/openapi-tdk/cloud-doorbell/license/list")
    Observable<Resp<com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager.LicensePage>> getLicenseList(
            @Header("token") String token, @Body Map<String, Object> body);

    /** body: {"devId": uid, "resIds": [..]}; data: the files of those cloud resources. */
    @POST("/openapi-tdk/cloud-storage/file/list")
    Observable<Resp<List<com.taltalia.cloud.openapi.QvCloudStorageSDK.QvCloudFile>>> getFileRes(
            @Header("token") String token, @Body Map<String, Object> body);

    /** data: the Telegram chats bound to the user. */
    @POST("/openapi-tdk/telegram/user/bind/info")
    Observable<Resp<List<com.taltalia.qvtelegram.QvTelegramSDK.BindInfo>>> getTelegramBindInfo(
            @Header("token") String token);

    /** The api on the current openapi-tdk address, paired with the access token. */
    static Observable<kotlin.Pair<QvCloudApi, String>> get() {
        return Observable.zip(
                QvOAuthManager.getInstance().getAccessToken(),
                QvLocationManager.getInstance().getCurrentService(8),
                (token, url) -> new kotlin.Pair<>(new Retrofit.Builder()
                        .baseUrl(url)
                        .client(OkHttpUtil.getNormalClientWithCA())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(QvCloudApi.class), token));
    }
}
