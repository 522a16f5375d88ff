package com.taltalia.qvweb.report.api;

import com.taltalia.qvweb.report.bean.GetReportStatus;
import com.taltalia.qvweb.report.bean.QvReportCommonResp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Log-report service: whether a log is requested for this client, and the log upload.
 */
public interface QvReportApi {
    @GET("log/report/status")
    Observable<QvReportCommonResp<GetReportStatus>> getReportStatus(@Query("client_id") String clientId);

    /**
     * @param description the log demand id obtained from getReportStatus
     * @param file        the "file" part
     */
    @Multipart
    @POST("log/report/upload")
    Observable<QvReportCommonResp<Object>> uploadFile(@Part("log_demand_id") RequestBody description, @Part MultipartBody.Part file);
}
