package com.taltalia.qvweb.oauth.api;

import com.taltalia.qvweb.oauth.bean.response.GetTokenResp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OAuth token endpoint of the auth service: password grant and refresh grant, both form posts.
 */
public interface OAuthApi {
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<GetTokenResp> getToken(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("oauth/token")
    Observable<GetTokenResp> refreshToken(@FieldMap Map<String, String> fields);
}
