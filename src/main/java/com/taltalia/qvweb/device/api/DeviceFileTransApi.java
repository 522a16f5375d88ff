/*
 * Three Retrofit multipart POSTs, each sending one named text part followed by a file part, so the
 * part order on the wire follows the parameter order; each returns a cold Observable, so nothing
 * is sent until it is subscribed.
 */
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadFaceFileContentResp;
import com.taltalia.qvweb.device.bean.trans.QvTransCommonResp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The device's file transfer service: multipart uploads of a describing field and the file.
 */
public interface DeviceFileTransApi {

    @Multipart
    @POST("filetrans/voice")
    Observable<QvTransCommonResp> uploadAudioFile(@Part("fileinfo") RequestBody fileInfo, @Part MultipartBody.Part file);

    @Multipart
    @POST("filetrans/facepic")
    Observable<QvBaseJsonRespond<UploadFaceFileContentResp>> uploadFaceFile(@Part("filename") RequestBody fileName, @Part MultipartBody.Part file);

    @Multipart
    @POST("filetrans/ringtone")
    Observable<QvCommonJsonResp> uploadRingtoneFile(@Part("session") RequestBody session, @Part MultipartBody.Part file);
}
