/*
 * Reports logs to a server whose address comes from the location manager's service type 7, and
 * looks up the app-info address (service type 3). getLogUrl resolves that address; getApi and
 * getFileApi turn it into a cached Retrofit client for JSON or file-transfer calls, and rebuild
 * the client only when the address changes. getReportStatus asks the server whether reporting is
 * enabled for the client id and keeps the returned log-demand id. uploadFile sends that stored id
 * with the file, so status is queried first. Outside P2PV2 mode, every address lookup fails at
 * once and callers get their error codes.
 */
package com.taltalia.qvweb.report;

import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.report.api.QvReportApi;
import com.taltalia.qvweb.report.bean.GetReportStatus;
import com.taltalia.qvweb.report.bean.QvReportCommonResp;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QvReportManager {
    /**
     * Retrofit service for JSON calls, built for the URL held in currentUrl and reused until the
     * log URL changes.
     */
    private QvReportApi api;
    /**
     * File-transfer counterpart of api, keyed by currentFileUrl.
     */
    private QvReportApi apiFile;

    private String currentUrl;
    private String currentFileUrl;

    /**
     * Sent with the status query; when empty, getReportStatus fills it from
     * SDKVariates.ALARM_CLIENT_ID.
     */
    private String clientId;
    /**
     * Set by a successful getReportStatus and sent as the description part of every upload.
     */
    private String logDemandId;

    private QvReportManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation runs
     * once, so all callers share one instance.
     */
    private static class SingletonHolder {
        private static final QvReportManager instance = new QvReportManager();
    }

    public static QvReportManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Emits the service-7 URL once and completes, on the io scheduler; the lookup is asynchronous,
     * so the emitter is completed from inside its callback.
     */
    private Observable<String> getLogUrl() {
        if (SDKConfig.isP2PV2()) {
            return Observable.<String>create(emitter -> {
                        // service type 7: log report service
                        QvLocationManager.getInstance().getCurrentService(7, result -> {
                            LogUtil.i("result: " + result.getCode());
                            if (result.retSuccess()) {
                                emitter.onNext(result.getResult());
                                emitter.onComplete();
                            } else {
                                // A failed lookup becomes an error with code -1, which the
                                // subscribers of getApi and getFileApi report as their own
                                // failure.
                                EmitterUtils.onError(emitter, -1);
                            }
                        });
                    }
            ).subscribeOn(Schedulers.io());
        } else {
            // Outside P2PV2 mode there is no log service, so the chain fails at once.
            return Observable.<String>create(emitter -> EmitterUtils.onError(emitter, -1))
                    .subscribeOn(Schedulers.io());
        }
    }

    private Observable<QvReportApi> getApi() {
        return getLogUrl().flatMap(logUrl ->
                Observable.create(emitter -> {
                            // Objects.equals copes with the null currentUrl of the first call, so
                            // the first emitted URL always builds a client.
                            if (!Objects.equals(currentUrl, logUrl)) {
                                try {
                                    api = RetrofitUtil.getServiceJsonRetrofit(logUrl).create(QvReportApi.class);
                                    currentUrl = logUrl;
                                } catch (Exception e) {
                                    LogUtil.e(e.toString());
                                    api = null;
                                }
                            }
                            if (api != null) {
                                emitter.onNext(api);
                                emitter.onComplete();
                            } else {
                                EmitterUtils.onError(emitter, -1);
                            }
                        }
                )
        );
    }

    private Observable<QvReportApi> getFileApi() {
        return getLogUrl().flatMap(logUrl ->
                Observable.create(emitter -> {
                            // Same caching as getApi, but the client is built by the file-transfer
                            // Retrofit factory and tracked by its own URL field, so both clients
                            // can exist at once.
                            if (!Objects.equals(currentFileUrl, logUrl)) {
                                try {
                                    apiFile = RetrofitUtil.getServiceFileTransRetrofit(logUrl).create(QvReportApi.class);
                                    currentFileUrl = logUrl;
                                } catch (Exception e) {
                                    LogUtil.e(e.toString());
                                    apiFile = null;
                                }
                            }
                            if (apiFile != null) {
                                emitter.onNext(apiFile);
                                emitter.onComplete();
                            } else {
                                EmitterUtils.onError(emitter, -1);
                            }
                        }
                )
        );
    }

    /**
     * Synchronous variant: returns the cached service-3 URL, or "" when not in P2PV2 mode or when
     * the location manager has none.
     */
    public String directGetAppInfoUrl() {
        // service type 3: app info service
        String url = SDKConfig.isP2PV2() ? QvLocationManager.getInstance().getCurrentUrl(3) : "";
        return url != null ? url : "";
    }

    /**
     * Asynchronous lookup of service 3: a success is passed on as is, a failure is rewrapped with
     * only its code, and outside P2PV2 mode the listener gets -10025 without any query.
     */
    public void getAppInfoUrl(LoadListener<String> loadListener) {
        if(SDKConfig.isP2PV2()) {
            QvLocationManager.getInstance().getCurrentService(3, result -> {
                LogUtil.i("result: " + result.getCode());
                if (result.retSuccess()) {
                    loadListener.onResult(result);
                } else {
                    loadListener.onResult(new QvResult<>(result.getCode()));
                }
            });
        } else {
            loadListener.onResult(new QvResult<>(-10025));
        }
    }

    public void getReportStatus(LoadListener<Boolean> onResult) {
        if (TextUtils.isEmpty(clientId)) {
            clientId = SDKVariates.ALARM_CLIENT_ID;
        }
        // Resolves the URL, obtains the JSON client, calls the status endpoint and delivers the
        // answer on the main thread.
        getApi().flatMap(api -> api.getReportStatus(clientId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvReportCommonResp<GetReportStatus>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull QvReportCommonResp<GetReportStatus> resp) {
                        // Only code 0 with data counts as an answer; status 1 means supported, and
                        // any other value, including null, gives false, so status 2 yields a
                        // successful result of false.
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            logDemandId = resp.getData().getLogDemandId();
                            boolean support = resp.getData().getStatus() != null
                                    && resp.getData().getStatus() == 1;
                            onResult.onResult(new QvResult<>(support));
                        } else {
                            // A non-zero server code is passed to the caller as the result code.
                            onResult.onResult(new QvResult<>(resp.getCode()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(e.toString());
                        // Any failure along the chain (URL lookup, client creation, network,
                        // parsing) is reported as -1.
                        onResult.onResult(new QvResult<>(-1));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void init() {
        // Registers service types 3 and 7 with the location manager so the lookups above can find
        // them.
        QvLocationManager.getInstance().addQueryServiceType(3, true);
        QvLocationManager.getInstance().addQueryServiceType(7, true);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void uploadFile(File sourceFile, SimpleLoadListener onResult) {
        getFileApi().flatMap(api -> {
                    // The file goes in a multipart part named "file" with its own file name, and
                    // logDemandId travels as a separate text part.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", sourceFile.getName(), requestFile);
                    RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), logDemandId);
                    return api.uploadFile(description, body);
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvReportCommonResp<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull QvReportCommonResp<Object> stringQvReportCommonResp) {
                        // The server's response code is passed through unchanged; any error,
                        // including a failed URL lookup, becomes -1.
                        onResult.onResult(stringQvReportCommonResp.getCode());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        onResult.onResult(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
