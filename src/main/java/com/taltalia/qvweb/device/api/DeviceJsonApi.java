/*
 * Maps each device operation to a Retrofit POST whose URL, method and Content-Type never vary, so
 * two methods with the same argument produce the same request: the Java method name never reaches
 * the device, and only the payload placed in the QvBaseJsonRequest envelope can tell operations
 * apart. The declared content type fixes that payload at compile time, except where it is Object,
 * JsonElement, JsonObject or a Map, which accept any shape. Replies decode onto QvBaseJsonRespond
 * around a typed payload, onto the flat QvCommonJsonResp or QvCommonNoBodyJsonResp, or onto a bare
 * class filled from the whole reply body. All but two methods return a cold Observable that issues
 * a fresh request on each subscription; those two return a Call.
 */
package com.taltalia.qvweb.device.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltalia.qvweb.device.bean.json.request.getDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
import com.taltalia.qvweb.device.bean.json.request.CreateFingerPrintContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceProxCardUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFingerPrintInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteOnvifDevicesReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRFIDInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetCreateFingerPrintResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetCreateRFIDResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFingerPrintListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetIAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.RingtoneUploadContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceTipSoundContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.SetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamEnableContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamMasterContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.request.UpdateDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.UpdateOnvifDeviceReq;
import com.taltalia.qvweb.device.bean.json.respond.AutoRebootConfig;
import com.taltalia.qvweb.device.bean.json.respond.CreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceChannelStateContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDTMFInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceFingerPrintListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifDevicesContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.NameplateContent;
import com.taltalia.qvweb.device.bean.json.respond.RingtoneUploadContentResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNameplateFilterContentResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutJsonResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAudioRecordEnableInfo;
import com.taltalia.qvweb.device.entity.QvNetWorkMode;
import com.taltalia.qvweb.device.entity.QvPtzResetInfo;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import com.taltalia.qvweb.device.bean.json.request.AddOnvifDeviceReq;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.SwitchDeviceHoldOpenContentReq;
import com.taltalia.qvweb.device.bean.json.respond.AddOnvifDeviceContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceDisarmSwitchResp;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;

/**
 * The device's JSON CGI. Every call POSTs an envelope built by DeviceJsonRequestHelp to the same
 * path; the command in the header selects the operation.
 */
public interface DeviceJsonApi {

    /**
     * Relative with no leading slash, so Retrofit appends it to the base URL's path; a leading
     * slash would instead discard any path the base URL carries. Every method uses this constant,
     * so changing it moves all of them at once.
     */
    String PATH = "cgi-bin/jsoncgi";

    String HTTP_HEADER = "Content-Type:application/json;charset=utf-8";

    /**
     * The payload is a raw JsonElement, so no class fixes its keys; the caller builds the tree,
     * and a misnamed key compiles and is sent unchanged. Only the reply is typed, as the wrapped
     * CreateUnlockQrCodeInfoContent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> SetUnlockQrCodeInfo(@Body QvBaseJsonRequest<JsonElement> request);

    /**
     * modifyBroadCastInfo sends this same AddDeviceBroadcastInfoContent class, so add and modify
     * bodies share one field set and a field added to the class appears in both.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> addBroadCastInfo(@Body QvBaseJsonRequest<AddDeviceBroadcastInfoContent> request);

    /**
     * The payload is the nested User class, not the outer DnakeDeviceUserManageContent that the
     * matching getter returns; the update method further down sends the same User class, so add
     * and update bodies are built the same way.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> addDnakeUserManage(@Body QvBaseJsonRequest<DnakeDeviceUserManageContent.User> request);

    /**
     * Unlike deleteOnvifDevices and updateOnvifDevice, which decode onto the flat
     * QvCommonJsonResp, this call returns a typed payload inside QvBaseJsonRespond.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<AddOnvifDeviceContentResp>> addOnvifDevice(@Body QvBaseJsonRequest<AddOnvifDeviceReq> request);

    /**
     * One method covers both directions, so whatever tells an add from a delete must sit in the
     * Map itself; keys and values are serialized as the caller supplies them, with no compile-time
     * check of names or value types.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> addOrDeleteRoom(@Body QvBaseJsonRequest<Map<String, Object>> request);

    /**
     * Map payloads here, in deleteSmartSwitch and in the relay and light setters carry no schema;
     * JsonElement is used instead for renaming and controlling switches, so each switch call
     * builds its body by hand.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> addSmartSwitch(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> bindChannelDevice(@Body QvBaseJsonRequest<BindChannelDeviceContent> request);

    /**
     * Same untyped Map envelope as the room and switch calls; the reply is the flat common form,
     * so any detail beyond that form's fields is not kept.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> callElevator(@Body QvBaseJsonRequest<Map<String, Object>> request);

    /**
     * The only defense-zone write, with its own content class and the flat common reply.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> closeDefenseZoneAlarmTriggered(@Body QvBaseJsonRequest<CloseDefenseZoneAlarmTriggeredContent> request);

    /**
     * modifyDeviceSIPParamInfo sends this same CreateSIPParamContentReq class, so create and
     * modify share one payload shape and a field change affects both requests.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> createDeviceSIPParamInfo(@Body QvBaseJsonRequest<CreateSIPParamContentReq> request);

    /**
     * The reply class here is separate from the one the two getCreateFingerPrintResult methods
     * decode, and those take their own request class, so no field is shared between this call and
     * those by type.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<CreateFingerPrintResultContentResp>> createFingerPrint(@Body QvBaseJsonRequest<CreateFingerPrintContentReq> request);

    /**
     * Like createTempPwdUnlockInfo, the payload is an untyped JsonElement while the reply is a
     * typed wrapped class, so request fields are unchecked and reply fields are bound by name.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<CreateProxCardUnlockContentResp>> createProxCardUnlockInfo(@Body QvBaseJsonRequest<JsonElement> request);

    /**
     * modifyRFIDInfo sends this same CreateRFIDContentReq class, so create and modify bodies have
     * one shape.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<CreateRFIDResultContentResp>> createRFID(@Body QvBaseJsonRequest<CreateRFIDContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<CreateTempPwdUnlockContentResp>> createTempPwdUnlockInfo(@Body QvBaseJsonRequest<JsonElement> request);

    /**
     * Deletion takes its own content class rather than the User class used by add and update.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteDnakeUserManage(@Body QvBaseJsonRequest<DnakeDeviceDeleteUserContent> request);

    /**
     * Face records are read, modified and deleted through three different content classes, so none
     * of them can be passed unchanged from one call to another.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteFaceUnlockInfo(@Body QvBaseJsonRequest<DeleteFaceUnlockInfoContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteFingerPrintsInfo(@Body QvBaseJsonRequest<DeleteFingerPrintInfoContentReq> request);

    /**
     * The deletion content class is separate from AddOnvifDeviceReq and UpdateOnvifDeviceReq.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteOnvifDevices(@Body QvBaseJsonRequest<DeleteOnvifDevicesReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteProxCardUnlockInfo(@Body QvBaseJsonRequest<DeleteDeviceProxCardUnlockContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteRFIDsInfo(@Body QvBaseJsonRequest<DeleteRFIDInfoContentReq> request);

    /**
     * Ringtone records are deleted with DeleteRingtoneContentReq and changed with
     * ModifyRingtoneContentReq, while the list comes back as a wrapped
     * UploadRingtoneListContentResp.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteRingtonesInfo(@Body QvBaseJsonRequest<DeleteRingtoneContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteSIPParamInfo(@Body QvBaseJsonRequest<DeleteSIPParamContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteSmartSwitch(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteTempPwdUnlockInfo(@Body QvBaseJsonRequest<DeleteDeviceTempPwdUnlockContentReq> request);

    /**
     * Another untyped Map payload; the keys the device expects are not fixed anywhere in this
     * interface.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteUnlockQrCodes(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> deleteVoiceInfo(@Body QvBaseJsonRequest<DeleteVoiceInfoContent> request);

    /**
     * One of the few writes whose reply is a typed payload inside QvBaseJsonRespond rather than a
     * flat common form.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<SwitchDeviceHoldOpenContentResp>> deviceHoldOpenUnlock(@Body QvBaseJsonRequest<SwitchDeviceHoldOpenContentReq> request);

    /**
     * DeviceAiEventContent is filled here from the whole reply body, without the QvBaseJsonRespond
     * wrapper, but setAiEvent places the same class inside the request envelope, so this one class
     * describes two different levels of JSON and a field change affects both.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceAiEventContent> getAiEvent(@Body QvBaseJsonRequest<GetDeviceAiEventContent> request);

    /**
     * The Object payload accepts any value, including null, so the envelope's content is not
     * checked at all; the reply maps straight onto GetAlarmDisarmChannelContent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmDisarmChannelContent> getAlarmChannel(@Body QvBaseJsonRequest<Object> request);

    /**
     * getIAlarmConfig decodes onto this same GetAlarmConfigContent but takes a different request
     * class; the matching setters both send a raw JsonObject, so the read side is typed and the
     * write side is not.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAlarmConfigContent>> getAlarmConfig(@Body QvBaseJsonRequest<GetAlarmConfigReqContent> request);

    /**
     * Read as a bare GetAlarmDisarmContent, but setAlarmDisarmInfo sends SetAlarmDisarmRequest, so
     * a value read here has to be copied field by field into the setter's class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * Request content and reply payload are both GetAudioConfigContent, while setAudioConfig sends
     * SetAudioConfigContent, so a value read here can't be passed straight to the setter.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAudioConfigContent>> getAudioConfig(@Body QvBaseJsonRequest<GetAudioConfigContent> request);

    /**
     * Same signature as setAudioSession, also an Object payload with a wrapped
     * GetAudioSessionContent reply, so only the envelope content tells the read from the write.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> getAudioSession(@Body QvBaseJsonRequest<Object> request);

    /**
     * The reply is bound to AutoRebootConfig without the wrapper, and setAutoRebootConfig sends a
     * different class, SetAutoRebootContent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<AutoRebootConfig> getAutoRebootConfig(@Body QvBaseJsonRequest<Object> request);

    /**
     * setBabysitterState sends this same GetBabysitterState class, so a value read here can be
     * edited and written back, and a field change alters both the parsed reply and the sent body.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetBabysitterState>> getBabysitterState(@Body QvBaseJsonRequest<Object> request);

    /**
     * The only broadcast read with a typed request; getBroadCastListInfo and getBroadCastPriority
     * send Object, and all three decode the whole reply onto their own class rather than a
     * wrapper.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceBroadCastInfoContentResp> getBroadCastInfo(@Body QvBaseJsonRequest<getDeviceBroadcastInfoContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceBroadCastListContentResp> getBroadCastListInfo(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceBroadCastPriorityContentResp> getBroadCastPriority(@Body QvBaseJsonRequest<Object> request);

    /**
     * The channel state comes back as a bare DeviceChannelStateContentResp from an Object payload.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceChannelStateContentResp> getChannelState(@Body QvBaseJsonRequest<Object> request);

    /**
     * Returns a Retrofit Call, so nothing is sent until execute(), which blocks the calling
     * thread, or enqueue(); one Call instance runs only once, so repeating the query needs clone()
     * or a new call. getCreateFingerPrintResult1 sends the identical request as an Observable.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Call<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> getCreateFingerPrintResult(@Body QvBaseJsonRequest<GetCreateFingerPrintResultContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> getCreateFingerPrintResult1(@Body QvBaseJsonRequest<GetCreateFingerPrintResultContentReq> request);

    /**
     * Same Call-versus-Observable pairing as the fingerprint result query, with
     * getCreateRFIDResult1 as the Observable form; both decode onto
     * GetCreateRFIDResultContentResp.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Call<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> getCreateRFIDResult(@Body QvBaseJsonRequest<GetCreateRFIDResultContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> getCreateRFIDResult1(@Body QvBaseJsonRequest<GetCreateRFIDResultContentReq> request);

    /**
     * setDTMFInfo sends this same GetDTMFInfoContentResp class as its payload, so read and write
     * share one field set.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDTMFInfoContentResp>> getDTMFInfo(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceAutoUnlockContentResp>> getDeviceAutoUnlockInfo(@Body QvBaseJsonRequest<GetDeviceAutoUnlockContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceCallTimeInfoContentResp>> getDeviceCallTimeInfo(@Body QvBaseJsonRequest<GetDeviceCallTimeContentReq> request);

    /**
     * getDeviceLightImmunityQv has the same request shape but decodes onto
     * DeviceLightImmunityContent instead; since nothing on the wire names the method, the chosen
     * method only picks the class used to parse the reply.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetLightImmunityContent>> getDeviceLightImmunity(@Body QvBaseJsonRequest<Object> request);

    /**
     * setDeviceLightImmunityQv sends this same DeviceLightImmunityContent, while
     * setDeviceLightImmunity sends SetLightImmunityContent, so the two read/write pairs use
     * different classes.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DeviceLightImmunityContent>> getDeviceLightImmunityQv(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceLightInfoContent>> getDeviceLightInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * The Dot1x, MQTT and SIP network reads each return a bare reply class, while their setters
     * send a different content class and decode onto QvCommonNoBodyJsonResp.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkDot1xContentResp> getDeviceNetworkDot1xInfo(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkMqttInfoResp> getDeviceNetworkMqttInfo(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkSipInfoResp> getDeviceNetworkSipInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * setDeviceNightVision sends this same DeviceNightVisionContent, so a read value can be edited
     * and sent back unchanged in shape.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DeviceNightVisionContent>> getDeviceNightVision(@Body QvBaseJsonRequest<Object> request);

    /**
     * The privacy mode read and setDevicePrivacyMode share DevicePrivacyModeContent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DevicePrivacyModeContent>> getDevicePrivacyMode(@Body QvBaseJsonRequest<Object> request);

    /**
     * The SIP parameter list is read with an empty-typed Object payload; creating, modifying,
     * enabling, choosing the master and deleting each use their own content class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceSIPParamListContentResp>> getDeviceSIPParamList(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetSmartSwitchInfoContent>> getDeviceSmartSwitchInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * Read as GetDeviceTipSoundContentResp but written with SetDeviceTipSoundContentReq, so the
     * two sides can diverge in field names.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> getDeviceTipSound(@Body QvBaseJsonRequest<Object> request);

    /**
     * setDeviceWorkMode sends this same DeviceWorkModeContent class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DeviceWorkModeContent>> getDeviceWorkMode(@Body QvBaseJsonRequest<Object> request);

    /**
     * Request and reply use the same DeviceDnakeUserCardContent-type class, and the stop method
     * near the end sends it too, so one class covers the read request, its reply and the stop
     * request.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DnakeDeviceUserCardContent>> getDnakeUserCard(@Body QvBaseJsonRequest<DnakeDeviceUserCardContent> request);

    /**
     * Request content and reply payload are the same DnakeDeviceUserManageContent class, while add
     * and update send only its nested User.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DnakeDeviceUserManageContent>> getDnakeUserManage(@Body QvBaseJsonRequest<DnakeDeviceUserManageContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DnakeDeviceUserPicContent>> getDnakeUserPic(@Body QvBaseJsonRequest<DnakeDeviceUserPicContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DnakeDeviceUserQrCodeContent>> getDnakeUserQrCode(@Body QvBaseJsonRequest<DnakeDeviceUserQrCodeContent> request);

    /**
     * setEnhancePtzRangeState sends this same GetEnhancePtzRangeState class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetEnhancePtzRangeState>> getEnhancePtzRangeState(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetFaceUnlockListContentResp>> getFaceUnlockInfo(@Body QvBaseJsonRequest<GetFaceUnlockInfoContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceFingerPrintListContentResp>> getFingerPrintList(@Body QvBaseJsonRequest<GetFingerPrintListContentReq> request);

    /**
     * setFps sends this same FpsEntity, so the frame-rate read and write share one shape.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<FpsEntity>> getFps(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceHardwareContent>> getHardwareInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * Decoded as a bare HdrConfig, while setHdrConfig sends SetHdrConfigStateContent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<HdrConfig> getHdrConfig(@Body QvBaseJsonRequest<Object> request);

    /**
     * The reply class matches getAlarmConfig; only the request class differs.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAlarmConfigContent>> getIAlarmConfig(@Body QvBaseJsonRequest<GetIAlarmConfigReqContent> request);

    /**
     * setLockInfo sends this same GetLockInfoContent class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetLockInfoContent>> getLockInfo(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetNameplateFilterContentResp>> getNameplateFilterInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * One of the reads decoded onto a bare class, here GetNewAlarmOutJsonResp, with a typed
     * request.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetNewAlarmOutJsonResp> getNewAlarmOutConfig(@Body QvBaseJsonRequest<GetNewAlarmOutContentRequest> request);

    /**
     * As with the AI event pair, DeviceObjectDetectionContent is filled here from the whole reply
     * body but sent as envelope content by setObjectDetection.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceObjectDetectionContent> getObjectDetection(@Body QvBaseJsonRequest<GetDeviceObjectDetectionContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetOnvifDevicesContentResp>> getOnvifDevices(@Body QvBaseJsonRequest<Object> request);

    /**
     * setOnvifPwd sends this same GetOnvifPwdContentResp class, so read and write share one field
     * set.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetOnvifPwdContentResp>> getOnvifPwd(@Body QvBaseJsonRequest<Object> request);

    /**
     * Read into the typed GetDevicePIRConfigContent, but setPIRConfig sends a raw JsonElement, so
     * renaming a field in the class changes parsing without changing what the setter sends.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDevicePIRConfigContent>> getPIRConfig(@Body QvBaseJsonRequest<Object> request);

    /**
     * Read and write use different classes, GetPrivatePasswordContentReq in and
     * GetPrivatePasswordContentResp out here, SetPrivatePasswordContentReq for the setter.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetPrivatePasswordContentResp>> getPrivatePassword(@Body QvBaseJsonRequest<GetPrivatePasswordContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceProxCardUnlockContentResp>> getProxCardUnlockInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * The RFID list takes a typed request, unlike the prox card read just above, which sends
     * Object.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceRFIDListContentResp>> getRFIDList(@Body QvBaseJsonRequest<GetRFIDListContentReq> request);

    /**
     * Object payload, typed wrapped reply.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetResetCodeContent>> getResetCode(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetSmartLightInfoContent>> getSmartLightInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * Temporary password records are read here, created from a JsonElement, updated and deleted
     * through separate content classes.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> getTempPwdUnlockInfo(@Body QvBaseJsonRequest<GetDeviceTempPwdContentReq> request);

    /**
     * setThirdAlarmInputInfo sends this same QvAlarmQueryThirdPushInfo class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> getThirdAlarmInputInfo(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> getUnlockQrCodeInfo(@Body QvBaseJsonRequest<GetUnlockQrCodeInfoRequest> request);

    /**
     * Returns a typed wrapped RingtoneUploadContentResp; getUploadRingtoneList, just below, sends
     * Object and decodes the list into its own class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<RingtoneUploadContentResp>> getUploadRingtoneId(@Body QvBaseJsonRequest<RingtoneUploadContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<UploadRingtoneListContentResp>> getUploadRingtoneList(@Body QvBaseJsonRequest<Object> request);

    /**
     * setVideoEncryptionInfo sends this same DeviceMediaEncryptContent class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<DeviceMediaEncryptContent>> getVideoEncryptionInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * The reply fills DeviceVideoSurveillanceContent from the whole body, while both surveillance
     * setters place that class inside the envelope.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceVideoSurveillanceContent> getVideoSurveillance(@Body QvBaseJsonRequest<GetDeviceVideoSurveillanceContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetVoiceInfoContent>> getVoiceInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * Read as GetVolumeContent, written with SetVolumeContent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetVolumeContent>> getVolumeInfo(@Body QvBaseJsonRequest<Object> request);

    /**
     * loginDevice and logoutDevice have identical signatures with a Map payload, so only the Map's
     * entries distinguish the two requests.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> loginDevice(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> logoutDevice(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> modifyBroadCastInfo(@Body QvBaseJsonRequest<AddDeviceBroadcastInfoContent> request);

    /**
     * The room and room-light renames both send untyped Maps and differ only in the entries the
     * caller puts in them.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyDeviceRoomLightName(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyDeviceRoomName(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyDeviceSIPParamInfo(@Body QvBaseJsonRequest<CreateSIPParamContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyFaceUnlockInfo(@Body QvBaseJsonRequest<ModifyFaceUnlockInfoContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyRFIDInfo(@Body QvBaseJsonRequest<CreateRFIDContentReq> request);

    /**
     * Takes ModifyRingtoneContentReq, separate from the deletion class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyRingtoneInfo(@Body QvBaseJsonRequest<ModifyRingtoneContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifySmartSwitchName(@Body QvBaseJsonRequest<JsonElement> request);

    /**
     * Renaming a QR code sends a raw JsonElement, as creation does.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyUnlockQrCodeName(@Body QvBaseJsonRequest<JsonElement> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> modifyVoiceInfoName(@Body QvBaseJsonRequest<ModifyVoiceInfoNameContent> request);

    /**
     * The PTZ reset payload is a QvPtzResetInfo from the entity package.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> ptzReSet(@Body QvBaseJsonRequest<QvPtzResetInfo> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setAiEvent(@Body QvBaseJsonRequest<DeviceAiEventContent> request);

    /**
     * Takes a JsonObject rather than the broader JsonElement, so the payload must be an object at
     * compile time; setIAlarmConfig has the same signature.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setAlarmConfig(@Body QvBaseJsonRequest<JsonObject> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setAlarmDisarmInfo(@Body QvBaseJsonRequest<SetAlarmDisarmRequest> request);

    /**
     * A write whose reply carries a typed payload, GetAlarmStatusContent, inside
     * QvBaseJsonRespond.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAlarmStatusContent>> setAlarmStatus(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setAudioConfig(@Body QvBaseJsonRequest<SetAudioConfigContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setAudioRecording(@Body QvBaseJsonRequest<QvAudioRecordEnableInfo> request);

    /**
     * Shares its full signature with getAudioSession.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> setAudioSession(@Body QvBaseJsonRequest<Object> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setAutoRebootConfig(@Body QvBaseJsonRequest<SetAutoRebootContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setBabysitterState(@Body QvBaseJsonRequest<GetBabysitterState> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setBroadCastPriority(@Body QvBaseJsonRequest<SetDeviceBroadCastPriorityRequest> request);

    /**
     * The payload class is the same one getDTMFInfo returns.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDTMFInfo(@Body QvBaseJsonRequest<GetDTMFInfoContentResp> request);

    /**
     * Auto-unlock is read with a typed request but written from a raw JsonElement.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDeviceAutoUnlockInfo(@Body QvBaseJsonRequest<JsonElement> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDeviceCallTime(@Body QvBaseJsonRequest<SetDeviceCallTimeContentReq> request);

    /**
     * The reply binds to DeviceDisarmSwitchResp directly, without the wrapper.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceDisarmSwitchResp> setDeviceDisarmSwitch(@Body QvBaseJsonRequest<DeviceDisarmSwitchContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDeviceLightImmunity(@Body QvBaseJsonRequest<SetLightImmunityContent> request);

    /**
     * Sends DeviceLightImmunityContent, the class getDeviceLightImmunityQv returns.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDeviceLightImmunityQv(@Body QvBaseJsonRequest<DeviceLightImmunityContent> request);

    /**
     * Dot1x, MQTT and SIP network writes all decode onto QvCommonNoBodyJsonResp.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setDeviceNetworkDot1xInfo(@Body QvBaseJsonRequest<DeviceNetworkDot1xContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setDeviceNetworkMqttInfo(@Body QvBaseJsonRequest<SetNetworkMqttContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setDeviceNetworkSipInfo(@Body QvBaseJsonRequest<SetNetworkSipContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDeviceNightVision(@Body QvBaseJsonRequest<DeviceNightVisionContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDevicePrivacyMode(@Body QvBaseJsonRequest<DevicePrivacyModeContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDeviceTipSound(@Body QvBaseJsonRequest<SetDeviceTipSoundContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setDeviceWorkMode(@Body QvBaseJsonRequest<DeviceWorkModeContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setEnhancePtzRangeState(@Body QvBaseJsonRequest<GetEnhancePtzRangeState> request);

    /**
     * Sends FpsEntity, the same class getFps returns.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setFps(@Body QvBaseJsonRequest<FpsEntity> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setHdrConfig(@Body QvBaseJsonRequest<SetHdrConfigStateContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setIAlarmConfig(@Body QvBaseJsonRequest<JsonObject> request);

    /**
     * The infrared, light and relay setters send untyped Maps, so their keys are defined only by
     * the callers.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setInfraredLight(@Body QvBaseJsonRequest<Map<String, Object>> request);

    /**
     * The content class is imported from the respond package though here it is only sent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setIotDeviceCallConfig(@Body QvBaseJsonRequest<SetIotCallConfigStateContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setLightStatus(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setLockInfo(@Body QvBaseJsonRequest<GetLockInfoContent> request);

    /**
     * The nameplate write sends NameplateContent, while the filter read returns
     * GetNameplateFilterContentResp.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setNameplate(@Body QvBaseJsonRequest<NameplateContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setNetWorkMode(@Body QvBaseJsonRequest<QvNetWorkMode> request);

    /**
     * setObjectDetectionCopy has the identical signature, so for the same argument both methods
     * send the same request and decode onto the same reply class.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setObjectDetection(@Body QvBaseJsonRequest<DeviceObjectDetectionContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setObjectDetectionCopy(@Body QvBaseJsonRequest<DeviceObjectDetectionContent> request);

    /**
     * Sends GetOnvifPwdContentResp, the class getOnvifPwd returns.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setOnvifPwd(@Body QvBaseJsonRequest<GetOnvifPwdContentResp> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setPIRConfig(@Body QvBaseJsonRequest<JsonElement> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setPrivatePassword(@Body QvBaseJsonRequest<SetPrivatePasswordContentReq> request);

    /**
     * Enabling a SIP entry and choosing the master entry use two different content classes.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setSIPParamEnable(@Body QvBaseJsonRequest<SetSIPParamEnableContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setSIPParamMaster(@Body QvBaseJsonRequest<SetSIPParamMasterContentReq> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setSmartLightInfo(@Body QvBaseJsonRequest<SetSmartLightContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setSmartRelayStatus(@Body QvBaseJsonRequest<Map<String, Object>> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setSubDeviceName(@Body QvBaseJsonRequest<SetSubDeviceContent> request);

    /**
     * Sends QvAlarmQueryThirdPushInfo, the class getThirdAlarmInputInfo returns.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setThirdAlarmInputInfo(@Body QvBaseJsonRequest<QvAlarmQueryThirdPushInfo> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setVideoEncryptionInfo(@Body QvBaseJsonRequest<DeviceMediaEncryptContent> request);

    /**
     * setVideoSurveillanceCopy has the identical signature, so both send the same request for the
     * same argument.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setVideoSurveillance(@Body QvBaseJsonRequest<DeviceVideoSurveillanceContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setVideoSurveillanceCopy(@Body QvBaseJsonRequest<DeviceVideoSurveillanceContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setVoiceInfo(@Body QvBaseJsonRequest<SetVoiceInfoContent> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> setVolumeInfo(@Body QvBaseJsonRequest<SetVolumeContent> request);

    /**
     * Switch control sends a raw JsonElement, so the payload's keys are set entirely by the
     * caller.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> smartSwitchControl(@Body QvBaseJsonRequest<JsonElement> request);

    /**
     * Sends the same class getDnakeUserCard both sends and returns.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> stopDnakeUserCard(@Body QvBaseJsonRequest<DnakeDeviceUserCardContent> request);

    /**
     * Sends the nested User class, as the add method does.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> updateDnakeUserManage(@Body QvBaseJsonRequest<DnakeDeviceUserManageContent.User> request);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> updateOnvifDevice(@Body QvBaseJsonRequest<UpdateOnvifDeviceReq> request);

    /**
     * Temporary password updates use UpdateDeviceTempPwdUnlockContentReq, while creation sends a
     * JsonElement.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<QvCommonJsonResp> updateTempPwdUnlockInfo(@Body QvBaseJsonRequest<UpdateDeviceTempPwdUnlockContentReq> request);
}
