package com.taltalia.openapi.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import kotlin.Pair;
import retrofit2.HttpException;

/**
 * Base of the open-API managers: the cached retrofit apis per service type (url, api), the retry
 * test for failed requests and the mapping of the server's codes.
 */
public abstract class QvBaseOpenApiTdkManager {

    private static final Gson GSON = new Gson();

    protected final Map<Integer, Pair<String, Object>> apiMap = new ApiMap();
    protected final Map<Integer, Pair<String, Object>> noTokenApiMap = new ApiMap();

    /**
     * Stores each api behind a proxy: Gson reads an answer's data as maps and lists, so a method
     * marked QvCommonOpenApiResp.Data gets its data rebuilt as that class before anyone reads it.
     */
    private static class ApiMap extends HashMap<Integer, Pair<String, Object>> {
        @Override
        public Pair<String, Object> put(Integer key, Pair<String, Object> value) {
            Object api = value.getSecond();
            Class<?>[] types = api.getClass().getInterfaces();
            Object typed = Proxy.newProxyInstance(types[0].getClassLoader(), types, (proxy, method, args) -> {
                Object result;
                try {
                    result = method.invoke(api, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                QvCommonOpenApiResp.Data data = method.getAnnotation(QvCommonOpenApiResp.Data.class);
                if (data == null || !(result instanceof Observable)) {
                    return result;
                }
                Type type = data.list() ? TypeToken.getParameterized(List.class, data.value()).getType() : data.value();
                return ((Observable<?>) result).map(it -> {
                    QvCommonOpenApiResp resp = (QvCommonOpenApiResp) it;
                    if (resp.getData() != null) {
                        resp.setData(GSON.fromJson(GSON.toJsonTree(resp.getData()), type));
                    }
                    return resp;
                });
            });
            return super.put(key, new Pair<>(value.getFirst(), typed));
        }
    }

    /** A request that failed on the network (no answer, time-out, server error) looks the service up again and is retried. */
    protected Predicate<Throwable> checkRequestFail(final int serviceType) {
        return e -> {
            boolean retry = e instanceof IOException || e instanceof TimeoutException
                    || (e instanceof HttpException && ((HttpException) e).code() >= 500);
            if (retry) {
                LogUtil.i("open api request failed, research service " + serviceType + ": " + e);
                QvLocationManager.getInstance().researchCurrentService(serviceType);
            }
            return retry;
        };
    }

    /** The SDK code of a failed request: the server's code, or -1 when it gave none. */
    protected int getCode(int code) {
        return code == 0 ? -1 : code;
    }
}
