package com.taltalia.qvweb.device;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceFileTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceTipSoundContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.SetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamEnableContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamMasterContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.request.UpdateDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.UpdateOnvifDeviceReq;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.NameplateContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.UploadFaceFileContentResp;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvNetWorkMode;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each helper wraps a typed payload in a device JSON request under a fixed command string and
 * hands it to the matching DeviceJsonApi call; the command strings are sent as written, so
 * changing one changes what the device receives.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    private static ObservableSource lambdaSetDeviceLightImmunityQv(QvDevice device, DeviceLightImmunityContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceLightImmunityQv(DeviceJsonRequestHelp.initRequest(device, "set.device.lightimmunity", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceLightImmunity(QvDevice device, SetLightImmunityContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceLightImmunity(DeviceJsonRequestHelp.initRequest(device, "set.device.lightimmunity", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.initRequest(device, "set.network.dot1x", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceNetworkMqttInfo(QvDevice device, SetNetworkMqttContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNetworkMqttInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.mqtt", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNetworkSipInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.sip", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceNightVision(QvDevice device, DeviceNightVisionContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNightVision(DeviceJsonRequestHelp.initRequest(device, "set.nightvision.config", controlRequest));
	}

	private static ObservableSource lambdaSetDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDevicePrivacyMode(DeviceJsonRequestHelp.initRequest(device, "set.device.privacymode", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceTipSound(QvDevice device, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceTipSound(DeviceJsonRequestHelp.initRequest(device, "set.tip.sound", new SetDeviceTipSoundContentReq(status)));
	}

	private static ObservableSource lambdaSetDeviceWorkMode(QvDevice device, DeviceWorkModeContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceWorkMode(DeviceJsonRequestHelp.initRequest(device, "set.device.workmode", controlRequest));
	}

	private static ObservableSource lambdaSetEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState controlRequest, DeviceJsonApi jsonApi) {
		// Only the mode is taken from the caller's state object; nothing else in it reaches the
		// device.
		return jsonApi.setEnhancePtzRangeState(DeviceJsonRequestHelp.initRequest(device, "set.enhance.ptz.range", new GetEnhancePtzRangeState(controlRequest.getMode())));
	}

	private static ObservableSource lambdaSetEventCopyTo(QvDevice device, DeviceAiEventContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setAiEvent(DeviceJsonRequestHelp.initRequest(device, "set.aievent", controlRequest));
	}

	private static ObservableSource lambdaSetFpsEx(QvDevice device, int fps, DeviceJsonApi jsonApi) {
		return jsonApi.setFps(DeviceJsonRequestHelp.initRequest(device, "set.fps.mode", new FpsEntity(fps)));
	}

	private static ObservableSource lambdaSetHdrConfig(QvDevice device, SetHdrConfigStateContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setHdrConfig(DeviceJsonRequestHelp.initRequest(device, "set.hdr.config", controlRequest));
	}

	private static ObservableSource lambdaSetIAlarmConfig(QvDevice device, QvAlarmConfig controlRequest, DeviceJsonApi jsonApi) {
		// The SDK alarm config is converted to the device's content format before sending; it is
		// not passed through as-is.
		return jsonApi.setIAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "set.alarm.iDetailInfo",
				QvDeviceTypeConverter.getSetAlarmConfigContent(controlRequest)));
	}

	/**
	 * Infrared light, light status, PIR config, smart relay and smart switch use their own request
	 * builders on DeviceJsonRequestHelp instead of initRequest with a command string.
	 */
	private static ObservableSource lambdaSetInfraredLight(QvDevice device, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setInfraredLight(DeviceJsonRequestHelp.setInfraredLight(device, status));
	}

	private static ObservableSource lambdaSetIotDeviceCallConfig(QvDevice device, SetIotCallConfigStateContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setIotDeviceCallConfig(DeviceJsonRequestHelp.initRequest(device, "set.call.state", controlRequest));
	}

	private static ObservableSource lambdaSetLightStatus(QvDevice device, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setLightStatus(DeviceJsonRequestHelp.setSetLightStatusRequest(device, status));
	}

	/**
	 * Builds the lock list from the caller's entries in order; an empty input sends an empty lock
	 * array.
	 */
	private static ObservableSource lambdaSetLockInfo(List<QvDeviceLockInfo> controlRequest, QvDevice device, DeviceJsonApi jsonApi) {
        GetLockInfoContent getLockInfoContent = new GetLockInfoContent();
        List<GetLockInfoContent.LockBean> lockBeanList = new ArrayList<>(controlRequest.size());
        // The list is attached before it is filled; it is the same object, so the entries added
        // below still end up in the request.
        getLockInfoContent.setLock(lockBeanList);
        for (QvDeviceLockInfo info : controlRequest) {
            GetLockInfoContent.LockBean lockBean = new GetLockInfoContent.LockBean();
            lockBean.setName(info.getName());
            lockBean.setId(info.getId());
            // A time block is sent only when the entry has one, and only its current value is
            // copied.
            if (info.getTime() != null) {
                lockBean.setTime(new GetLockInfoContent.LockBean.TimeBean());
                lockBean.getTime().setValue(info.getTime().getCurrent());
            }
            lockBeanList.add(lockBean);
        }
        return jsonApi.setLockInfo(DeviceJsonRequestHelp.initRequest(device, "set.lock.status", getLockInfoContent));
    }

	private static ObservableSource lambdaSetNameplate(QvDevice device, String nameplate, DeviceJsonApi jsonApi) {
		return jsonApi.setNameplate(DeviceJsonRequestHelp.initRequest(device, "set.np.info", new NameplateContent(nameplate)));
	}

	private static ObservableSource lambdaSetNetWorkMode(QvDevice device, int netMode, DeviceJsonApi jsonApi) {
		return jsonApi.setNetWorkMode(DeviceJsonRequestHelp.initRequest(device, "set.network.mode", new QvNetWorkMode(netMode)));
	}

	private static ObservableSource lambdaSetObjectDetection(QvDevice device, DeviceObjectDetectionContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setObjectDetection(DeviceJsonRequestHelp.initRequest(device, "set.objectdetection", controlRequest));
	}

	private static ObservableSource lambdaSetObjectDetectionCopy(QvDevice device, DeviceObjectDetectionContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setObjectDetectionCopy(DeviceJsonRequestHelp.initRequest(device, "set.objectdetection.copy", controlRequest));
	}

	private static ObservableSource lambdaSetOnvifPwd(QvDevice device, String pwd, DeviceJsonApi jsonApi) {
		return jsonApi.setOnvifPwd(DeviceJsonRequestHelp.initRequest(device, "set.onvif.pwd", new GetOnvifPwdContentResp(pwd)));
	}

	private static ObservableSource lambdaSetPIRConfig(QvDevice device, QvDevicePIRConfigInfo config, DeviceJsonApi jsonApi) {
		return jsonApi.setPIRConfig(DeviceJsonRequestHelp.setPIRConfigRequest(device, config));
	}

	/**
	 * Not static, because it calls the instance encryptor. Username and password are both
	 * encrypted with the target device before they are sent.
	 */
	private ObservableSource lambdaSetPrivatePassword(QvDevice device, String username, String password, DeviceJsonApi jsonApi) {
		return jsonApi.setPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "set.private.pwd", new SetPrivatePasswordContentReq(
				jniAesEncrypt(device, username), jniAesEncrypt(device, password))));
	}

	private static ObservableSource lambdaSetSIPParamEnable(QvDevice device, String recordId, boolean enable, DeviceJsonApi jsonApi) {
		// The device takes 1 or 0 rather than a boolean; the same mapping is used for
		// set.sip.usemaster below.
		return jsonApi.setSIPParamEnable(DeviceJsonRequestHelp.initRequest(device, "set.sip.use", new SetSIPParamEnableContentReq(recordId, enable ? 1 : 0)));
	}

	private static ObservableSource lambdaSetSIPParamMaster(QvDevice device, String recordId, boolean enable, DeviceJsonApi jsonApi) {
		return jsonApi.setSIPParamMaster(DeviceJsonRequestHelp.initRequest(device, "set.sip.usemaster", new SetSIPParamMasterContentReq(recordId, enable ? 1 : 0)));
	}

	private ObservableSource lambdaSetSmartLightInfo(List controlRequest, QvDevice device, DeviceJsonApi jsonApi) {
		return jsonApi.setSmartLightInfo(DeviceJsonRequestHelp.initRequest(device, "set.floodlight.switch", createSetSmartLightContent(controlRequest)));
	}

	private static ObservableSource lambdaSetSmartRelayStatus(QvDevice device, String id, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setSmartRelayStatus(DeviceJsonRequestHelp.setSmartRelayRequest(device, id, status));
	}

	/**
	 * The device expects a list of sub-devices, so a single code/name pair is still sent as a
	 * one-entry list.
	 */
	private static ObservableSource lambdaSetSubDeviceName(String code, String name, QvDevice device, DeviceJsonApi jsonApi) {
		SetSubDeviceContent setSubDeviceContent = new SetSubDeviceContent();
		List<SetSubDeviceContent.SubDevListBean> subDevListBeans = new ArrayList<>(1);
		SetSubDeviceContent.SubDevListBean subDevListBean = new SetSubDeviceContent.SubDevListBean();
		subDevListBean.setCode(code);
		subDevListBean.setName(name);
		subDevListBeans.add(subDevListBean);
		setSubDeviceContent.setSubDevList(subDevListBeans);
		return jsonApi.setSubDeviceName(DeviceJsonRequestHelp.initRequest(device, "set.subdevice.name", setSubDeviceContent));
	}

	private static ObservableSource lambdaSetThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo setInfo, DeviceJsonApi jsonApi) {
		return jsonApi.setThirdAlarmInputInfo(DeviceJsonRequestHelp.initRequest(device, "set.thirdpartypush.info", setInfo));
	}

	private static ObservableSource lambdaSetVideoEncryptionInfo(QvDevice device, DeviceMediaEncryptContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setVideoEncryptionInfo(DeviceJsonRequestHelp.initRequest(device, "set.device.mediaencrypt", controlRequest));
	}

	private static ObservableSource lambdaSetVideoSurveillance(QvDevice device, DeviceVideoSurveillanceContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setVideoSurveillance(DeviceJsonRequestHelp.initRequest(device, "set.videosurveillance", controlRequest));
	}

	private static ObservableSource lambdaSetVideoSurveillanceCopy(QvDevice device, DeviceVideoSurveillanceContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setVideoSurveillanceCopy(DeviceJsonRequestHelp.initRequest(device, "set.videosurveillance.copy", controlRequest));
	}

	private static ObservableSource lambdaSetVoiceInfo(int autoOrMan, int originNum, QvDevice device, DeviceJsonApi jsonApi) {
		SetVoiceInfoContent voiceInfoContent = new SetVoiceInfoContent();
		// 0 maps to "auto" and 1 to "manul". These strings are sent verbatim, and any other value
		// leaves the mode unset, so only the voice number is sent.
		switch (autoOrMan) {
			case 0: {
				voiceInfoContent.setMode("auto");
				break;
			}
			case 1: {
				voiceInfoContent.setMode("manul");
				break;
			}
			default:
				break;

		}
		voiceInfoContent.setVoice(new SetVoiceInfoContent.VoiceBean(originNum));
		return jsonApi.setVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message", voiceInfoContent));
	}

	/**
	 * Each volume section is copied only when present, so the talk, prompt and keypad levels can
	 * be set independently. An info object with all three null sends empty content.
	 */
	private static ObservableSource lambdaSetVolumeInfo(QvDeviceVolumeInfo volumeInfo, QvDevice device, DeviceJsonApi jsonApi) {
		SetVolumeContent param = new SetVolumeContent();
		if (volumeInfo.getTalk() != null) {
			SetVolumeContent.TalkBean bean = new SetVolumeContent.TalkBean();
			bean.setLevel(volumeInfo.getTalk().getLevel());
			param.setTalk(bean);
		}
		if (volumeInfo.getPrompt() != null) {
			SetVolumeContent.PromptBean bean = new SetVolumeContent.PromptBean();
			bean.setLevel(volumeInfo.getPrompt().getLevel());
			param.setPrompt(bean);
		}
		if (volumeInfo.getKeypad() != null) {
			SetVolumeContent.KeypadBean bean = new SetVolumeContent.KeypadBean();
			bean.setLevel(volumeInfo.getKeypad().getLevel());
			param.setKeypad(bean);
		}
		return jsonApi.setVolumeInfo(DeviceJsonRequestHelp.initRequest(device, "set.audio.outvolume", param));
	}

	private static ObservableSource lambdaSmartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.smartSwitchControl(DeviceJsonRequestHelp.smartSwitchControl(device, controlRequest));
	}

	private static ObservableSource lambdaStopDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.stopDnakeUserCard(DeviceJsonRequestHelp.initRequest(device, "get.dnake.card.number", controlRequest));
	}

	/**
	 * Static, so encryption goes through getInstance(). Only each password is encrypted; the name
	 * and pwd id go as they are. An empty input sends an empty list.
	 */
	private static ObservableSource lambdaUpdateDeviceTempPwdUnlockInfo(List<QvDeviceUpdateTempPwdUnlockInfo> controlRequest, QvDevice device, DeviceJsonApi jsonApi) {
        List<UpdateDeviceTempPwdUnlockContentReq.Pwd> list = new ArrayList<>();
        for (QvDeviceUpdateTempPwdUnlockInfo info : controlRequest) {
            list.add(new UpdateDeviceTempPwdUnlockContentReq.Pwd(info.getName(), getInstance().jniAesEncrypt(device, info.getPwd()), info.getPwdid()));
        }
        UpdateDeviceTempPwdUnlockContentReq content = new UpdateDeviceTempPwdUnlockContentReq(list);
        return jsonApi.updateTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "update.temp.pwd", content));
    }

	private static ObservableSource lambdaUpdateDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.updateDnakeUserManage(DeviceJsonRequestHelp.initRequest(device, "update.dnake.user.manage", controlRequest));
	}

	private static ObservableSource lambdaUpdateOnvifDevice(QvDevice device, QvOnvifDeviceInfo info, DeviceJsonApi jsonApi) {
		// The constructor arguments are positional (id, name, url, user name, password, stream),
		// so reordering them here would silently swap fields.
		UpdateOnvifDeviceReq requestObj = new UpdateOnvifDeviceReq(info.getId(),
				info.getName(), info.getUrl(), info.getUserName(), info.getPwd(), info.getStream());
		return jsonApi.updateOnvifDevice(DeviceJsonRequestHelp.initRequest(device, "update.onvif.device", requestObj));
	}

	/**
	 * Builds the device's own CGI base URL from its current IP, CGI port and TLS flag, so the
	 * upload goes straight to the device rather than through the JSON API.
	 */
	private static ObservableSource lambdaUploadFaceUnlockFileRequest(
			QvDevice device, File file, String fileType, String fileName) throws Exception {
		DeviceFileTransApi fileApi = null;
		// Any failure while building the Retrofit client is only logged here; it surfaces below as
		// the -10016 error instead of being thrown to the caller.
		try {
			fileApi = RetrofitUtil.getFileTransRetrofit(
					SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/", device.isSupportTls())
					.create(DeviceFileTransApi.class);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		}
		if (fileApi == null) {
			LogUtil.e("file api is null!");
			// The error code travels as the Throwable message text, so callers that parse the
			// message rely on this being a plain number string.
			return Observable.error(new Throwable(String.valueOf(-10016)));
		}

		// fileType serves as both the form field name and the part's file name.
		MultipartBody.Part body = OkHttpUtil.createFormData(fileType, fileType, RequestBody.create(
				MediaType.parse("multipart/form-data"), file));
		// The file name goes as its own multipart field beside the file part.
		return fileApi.uploadFaceFile(
				RequestBody.create(MediaType.parse("multipart/form-data"), fileName), body);
	}

	// Maps the device's upload result codes (-2: no face, -3: several faces) to SDK error codes
	private static void lambdaHandleUploadFaceResponse(QvBaseJsonRespond jsonRespond,
        ObservableEmitter emitter) throws Exception {
		// A reply with no body is reported as error -1, before any field of the body is read.
		if (jsonRespond.getBody() == null) {
            EmitterUtils.onError(emitter, -1);
			return;
		}
		LogUtil.i("upload error:" + jsonRespond.getBody().getError());
		// Zero is the only success value; any other code ends the stream with an error and emits
		// nothing.
		if (jsonRespond.getBody().getError() == 0) {
			// On success the content is cast to UploadFaceFileContentResp, so a success reply must
			// carry that content type or this line throws ClassCastException. The picture id is
			// emitted once, then the stream completes.
			emitter.onNext(((UploadFaceFileContentResp)jsonRespond.getBody().getContent()).getPicid());
			emitter.onComplete();
		} else {
			if (jsonRespond.getBody().getError() == -2) {
				EmitterUtils.onError(emitter, -10027);
			} else if (jsonRespond.getBody().getError() == -3) {
				EmitterUtils.onError(emitter, -10046);
			} else {
				// Codes other than -2 and -3 pass through to the caller unchanged.
				EmitterUtils.onError(emitter, jsonRespond.getBody().getError());
			}
		}
	}

	private static ObservableSource lambdaUploadFaceUnlockFileResult(QvBaseJsonRespond jsonRespond) throws Exception {
		// Wrapping the reply in Observable.create delivers failures through the emitter, and the
		// handling runs only on subscription.
		return Observable.create(emitter -> lambdaHandleUploadFaceResponse(jsonRespond, emitter));
	}
	
}
