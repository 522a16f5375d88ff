package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public call builds an Rx chain of the same shape. It resolves the device's HTTP API, sends
 * one request, then turns the reply into the returned value. Nothing is sent until the Observable
 * is subscribed.
 */
public class HttpDeviceManager extends HttpBaseManager {

	public Observable<Integer> getMotionDetectionState(QvDevice device, int channel, boolean isNewSystem) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getMotionDetectionState$85(device, channel, isNewSystem, api))
				.flatMap(getComRespFunction());
	}

	public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(final QvDevice device, final int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getNewSystemAbilityInfo$46(device, channel, api))
				.flatMap(resp -> _lambda$getNewSystemAbilityInfo$48(device, resp));
	}

	public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getPTZPreset$210(device, channel, api))
				.flatMap(resp -> _lambda$getPTZPreset$212(resp));
	}

	public Observable<GetPTZPresetAllInfo> getPTZPresetAllInfo(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getPTZPresetAllInfo$216(device, channel, api))
				.flatMap(resp -> _lambda$getPTZPresetAllInfo$218(resp));
	}

	public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(QvDevice device, int channel, int id) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getSoundLightConfig$340(device, channel, id, api))
				.flatMap(resp -> _lambda$getSoundLightConfig$342(resp));
	}

	public Observable<QvDeviceStorageInfo> getStorageInfo(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getStorageInfo$290(device, channel, api))
				.flatMap(resp -> _lambda$getStorageInfo$292(resp));
	}

	public Observable<Integer> getSystemAudioAbility(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getSystemAudioAbility$301(device, channel, api))
				.flatMap(resp -> _lambda$getSystemAudioAbility$303(resp));
	}

	public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(QvDevice device, int fpsType, QvChannelFpsInfo.Content fpsInfo) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getVideoConfigFpsInfo$331(device, fpsType, fpsInfo, api))
				.flatMap(resp -> _lambda$getVideoConfigFpsInfo$333(resp));
	}

	/**
	 * Three sequential steps: the modify request, then updating the device with outerAuthCode and
	 * account, then a follow-up on the updated device. A failure at any step skips the remaining
	 * ones.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$modifyDevOuterAuthCode$97(device, user, pwd, account, isBindMail, api))
				.flatMap(resp -> _lambda$modifyDevOuterAuthCode$100(device, outerAuthCode, account, resp))
				.flatMap(device1 -> _lambda$modifyDevOuterAuthCode$102(device, account, device1));
	}

	public Observable<Integer> setAlarmInputConfigInfo(QvDevice device, int channel, QvAlarmInputInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setAlarmInputConfigInfo$321(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, int channel, QvAlarmMotionDetectionVInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setAlarmMotionDetectionV$275(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAlarmVoiceConfig(QvDevice device, int channelId, QvAlarmVoiceInfo data) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setAlarmVoiceConfig$352(device, channelId, data, api))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setAudioCodecInfo(QvDevice device, int channel, SetAudioCodecInfoContent content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setAudioCodecInfo$359(device, channel, content, api))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setDeviceFillLightModeState(QvDevice device, int channel, DeviceFillLightModeRequest content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setDeviceFillLightModeState$372(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, int channel, QvDeviceGeneralSettingInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setDeviceGeneralSettingInfo$259(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int channel, int speedlimit) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setDeviceNetworkConfiguration$179(device, channel, speedlimit, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, int channel, List<QvDeviceRecordConfigInfo> configs) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setDeviceVsuRecordConfigInfo$286(device, channel, configs, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setHumanDetection(QvDevice device, QvAlarmConfig content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setHumanDetection$230(device, content, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setMotionDetectionSensitivity$88(device, content, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setPTZPreset(QvDevice device, String actionType, int presetIndex) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setPTZPreset$200(device, actionType, presetIndex, api))
				.flatMap(getComRespFunction());
	}

	public Observable<String> setPTZPresetEx(QvDevice device, String actionType, int presetIndex) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setPTZPresetEx$204(device, actionType, presetIndex, api))
				.flatMap(resp -> _lambda$setPTZPresetEx$206(resp));
	}

	public Observable<Integer> setPTZPresetPosition(QvDevice device, String actionType, int presetIndex) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setPTZPresetPosition$224(actionType, device, presetIndex, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setPTZSpeed(QvDevice device, int type, int speed) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setPTZSpeed$21(device, type, speed, api))
				.flatMap(res -> _lambda$setPTZSpeed$23(res));
	}

	public Observable<Integer> setScreenFlipState(QvDevice device, int channel, int state) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setScreenFlipState$7(device, channel, state, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setSoundLightConfig(QvDevice device, int channel, QvDeviceSoundLightControlInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setSoundLightConfig$344(device, channel, content, api))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setTimeZone$93(device, dstset, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, int channel,
																  List<QvDeviceVSUAlarmProgramInfo> modeDatas, int mode) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setVSUAlarmMotiondetectionSchedule$154(device, channel, modeDatas, mode, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setVideoConfigInfo(QvDevice device, int channel, QvVideoConfigInfo.Channel content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setVideoConfigInfo$297(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int channel, int motionid, QvAlarmVideoLostInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$setVideoLostOrVideoShelterConfigInfo$311(device, channel, motionid, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> updatePTZPreset(QvDevice device, int channelId, String name, int speed, int operate) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$updatePTZPreset$222(device, channelId, name, speed, operate, api))
				.flatMap(getComRespFunction());
	}

	/**
	 * This is the only call here that moves delivery to the Android main thread. Subscribers of
	 * the other calls receive results on whatever thread the chain ends on.
	 */
	public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$getPTZState$15(device, channel, api))
				.flatMap(resp -> _lambda$getPTZState$17(resp))
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * When isNeedAuth is false, an empty string stands in for the secure-ability reply. This keeps
	 * the downstream step identical in both branches. The source is a raw Observable because the
	 * two branches are typed only through the cast below.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, boolean isNeedAuth) {

		Observable observable;
		if (isNeedAuth) {
			// The secure-ability query is issued with channel -1 and the outer auth code before
			// the modify request runs. Any error it emits ends the chain, so the modify step is
			// never sent.
			observable = getDeviceSecureAbilityInfoEx(device, -1, outerAuthCode);
		} else {
			observable = Observable.just("");
		}
		return observable.flatMap((Function<String, ObservableSource>) res ->
				_lambda$modifyDevOuterAuthCode$109(device, user, pwd, account, isBindMail, outerAuthCode, res));
	}

	/**
	 * Turns a motion-detection-handler reply into exactly one item followed by completion, or into
	 * an error. A non-zero device error is first translated by convertCgiError. A missing content
	 * or channel then overrides that result with -7, even when the device reported success or a
	 * different error.
	 */
	private void dealGetAlarmVideoLostVResp(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmMotionDetectionHandlerResp res) {
		GetAlarmMotionDetectionHandlerResp.Body body = res.getBody();
		int error = body.getError();
		if (error != 0) {
			error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
		}
		// This check runs after the conversion so that a reply with no data always surfaces as -7.
		// convertToQvAlarmAlarmEventhandlerContentInfo is only reached when content and channel
		// are both present.
		if (body.getContent() == null || body.getContent().getChannel() == null) {
			error = -7;
		}
		if (error != 0) {
			EmitterUtils.onError(emitter, error);
		} else {
			emitter.onNext(res.convertToQvAlarmAlarmEventhandlerContentInfo());
			emitter.onComplete();
		}
	}

	/**
	 * Same three steps as the other overloads, but callType is passed into the request.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, int callType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$modifyDevOuterAuthCode$110(device, user, pwd, account, isBindMail, callType, api))
				.flatMap(resp -> _lambda$modifyDevOuterAuthCode$113(device, outerAuthCode, account, resp))
				.flatMap(device1 -> _lambda$modifyDevOuterAuthCode$115(device, account, device1));
	}

	/**
	 * Action ids 0 to 3 map to up, down, left and right. Every other id, including negatives,
	 * sends "stop".
	 */
	public void setPTZ(QvDevice device, int actionId, boolean bDoubleClick, int speed, OnPTZRunningListener onPTZRunningListener) {
		String action;
		switch (actionId) {
			case 0:
				action = "up";
				break;
			case 1:
				action = "down";
				break;
			case 2:
				action = "left";
				break;
			case 3:
				action = "right";
				break;
			default:
				action = "stop";
		}
		// PTZHelper is a shared singleton, so the device and listener from the latest call replace
		// any earlier ones. It must be set before the request below, because the helper sends to
		// whatever device it currently holds.
		PTZHelper.getInstance().setDevice(device, onPTZRunningListener);
		if (bDoubleClick) {
			// A double click sends the move followed by a stop with the same speed. This gives a
			// single step instead of continuous motion.
			PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(device, action, speed), DeviceRequestHelp.setPTZ(device, "stop", speed));
		} else {
			// Without a double click only the move is sent. The camera keeps moving until a later
			// call sends "stop".
			PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(device, action, speed));
		}
	}

	/**
	 * Same as the callType overload, with authParam also sent in the request.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, String authParam, int callType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> _lambda$modifyDevOuterAuthCode$116(device, user, pwd, account, isBindMail, authParam, callType, api))
				.flatMap(resp -> _lambda$modifyDevOuterAuthCode$119(device, outerAuthCode, account, resp))
				.flatMap(device1 -> _lambda$modifyDevOuterAuthCode$121(device, account, device1));
	}

	/**
	 * Fills one stream slot of the given channel in place and returns that same channel object.
	 * Callers can chain it once per stream type.
	 */
	private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream stream, QvVideoConfigInfo.Channel channel) {
		GetVideoConfigResp.BaseConfigRespStream<GetVideoConfigResp.Stream> baseConfigRespStream = new GetVideoConfigResp.BaseConfigRespStream<>();
		baseConfigRespStream.setStream(stream);
		GetVideoConfigResp.VideoFormat videoFormat = baseConfigRespStream.getStream().getVideoformat();
		GetVideoConfigResp.AudioFormat audioFormat = baseConfigRespStream.getStream().getAudioformat();
		GetVideoConfigResp.H264plus h264plus = baseConfigRespStream.getStream().getH264plus();
		QvVideoConfigInfo.Stream videoConfigStream = new QvVideoConfigInfo.Stream();

		// The empty target stream is attached first and populated afterwards. The slot is
		// therefore set even if later fields are absent.
		if (stream instanceof GetVideoConfigResp.MainStream) {
			channel.setMainstream(videoConfigStream);
		} else if (stream instanceof GetVideoConfigResp.SubStream) {
			channel.setSubstream(videoConfigStream);
		} else if(stream instanceof GetVideoConfigResp.AlarmStream){
			channel.setAlarmstream(videoConfigStream);
		} else {
			// Any stream that is not main, sub or alarm fills the third-stream slot.
			channel.setThirdstream(videoConfigStream);
		}
		//视频
		QvVideoConfigInfo.Compression compression = null;
		if(videoFormat.getCompression()!=null) {
			compression = new QvVideoConfigInfo.Compression(videoFormat.getCompression().getValue(), videoFormat.getCompression().getSupported());
		}

		QvVideoConfigInfo.EncodingComplexity encodingComplexity = null;
		if(videoFormat.getEncodingcomplexity()!=null){
			encodingComplexity = new QvVideoConfigInfo.EncodingComplexity(videoFormat.getEncodingcomplexity().getValue(), videoFormat.getEncodingcomplexity().getSupported());
		}

		QvVideoConfigInfo.Resolution resolution = null;
		if(videoFormat.getResolution()!=null){
			resolution = new QvVideoConfigInfo.Resolution(videoFormat.getResolution().getValue(), videoFormat.getResolution().getSupported());
		}

		QvVideoConfigInfo.Fps fps = null;
		if(videoFormat.getFps()!=null){
			fps = new QvVideoConfigInfo.Fps(videoFormat.getFps().getValue(), videoFormat.getFps().getRange(), videoFormat.getFps().getMax());
		}

		QvVideoConfigInfo.BitrateControl bitrateControl = null;
		if(videoFormat.getBitratecontrol()!=null){
			bitrateControl = new QvVideoConfigInfo.BitrateControl(videoFormat.getBitratecontrol().getValue(), videoFormat.getBitratecontrol().getSupported());
		}

		QvVideoConfigInfo.Bitrate bitrate = null;
		if(videoFormat.getBitrate()!=null){
			bitrate = new QvVideoConfigInfo.Bitrate(videoFormat.getBitrate().getValue(), videoFormat.getBitrate().getSupported());
		}

		QvVideoConfigInfo.Supbc supbc = null;
		if(videoFormat.getSupbc()!=null){
			supbc = new QvVideoConfigInfo.Supbc(videoFormat.getSupbc().getValue());
		}

		QvVideoConfigInfo.SefdefBitrate sefdefBitrate = null;
		// If sefdefbitrate is present but has no bitratemode or data, the result holds an empty
		// list rather than null. Presence of the field is kept this way. For example, a reply with
		// sefdefbitrate containing only an empty object yields a SefdefBitrate wrapping zero Data
		// entries.
		if(videoFormat.getSefdefbitrate()!=null){
			List<QvVideoConfigInfo.Data> dataList = new ArrayList<>();
			GetVideoConfigResp.BitrateMode bitratemode = videoFormat.getSefdefbitrate().getBitratemode();
			if(bitratemode != null) {
				List<GetVideoConfigResp.Data> data = bitratemode.getData();
				if(data != null) {
					for(int i=0;i<data.size();i++) {
						GetVideoConfigResp.Data dataItem = data.get(i);
						dataList.add(new QvVideoConfigInfo.Data(dataItem.getResolutionid(),dataItem.getMin(),dataItem.getMax()));
					}
				}
			}

			QvVideoConfigInfo.BitrateMode bitrateMode = new QvVideoConfigInfo.BitrateMode(dataList);
			sefdefBitrate = new QvVideoConfigInfo.SefdefBitrate(bitrateMode);
		}

		QvVideoConfigInfo.OnvifSupport onvifSupport = null;
		// Same rule as sefdefbitrate: a present onvifSupport without resolution data keeps its
		// bitrate range and an empty Reso list.
		if(videoFormat.getOnvifSupport()!=null){
			List<QvVideoConfigInfo.Reso> resoList = new ArrayList<>();
			GetVideoConfigResp.ResoSupport resoSupport = videoFormat.getOnvifSupport().getResoSupport();
			if(resoSupport != null) {
				List<GetVideoConfigResp.Reso> reso = resoSupport.getReso();
				if(reso != null) {
					for(int i=0;i<reso.size();i++) {
						GetVideoConfigResp.Reso data = reso.get(i);
						resoList.add(new QvVideoConfigInfo.Reso(data.getId(),data.getMin(),data.getMax()));
					}
				}
			}

			QvVideoConfigInfo.ResoSupport resoSupport1 = new QvVideoConfigInfo.ResoSupport(resoList);
			onvifSupport = new QvVideoConfigInfo.OnvifSupport(videoFormat.getOnvifSupport().getBitrateRange(), resoSupport1);
		}

		QvVideoConfigInfo.Gop gop = null;
		if(videoFormat.getGop()!=null){
			gop = new QvVideoConfigInfo.Gop(videoFormat.getGop().getValue(), videoFormat.getGop().getRange());
		}

		QvVideoConfigInfo.Quality quality = null;
		if(videoFormat.getQuality()!=null){
			quality = new QvVideoConfigInfo.Quality(videoFormat.getQuality().getValue(), videoFormat.getQuality().getSupported());
		}

		//音频
		QvVideoConfigInfo.AudioFormat audioFormat1 = null;
		// Audio format is built only when the block exists and its enabled flag is non-null.
		// Otherwise the stream's audio format is set to null below.
		if(audioFormat!=null && audioFormat.isEnabled()!=null){
			audioFormat1 = new QvVideoConfigInfo.AudioFormat(audioFormat.isEnabled());
		}
		// H264plus is attached only when its enabled flag is non-null. Otherwise the stream's
		// H264plus is left unset rather than set to false.
		if (h264plus.isEnabled() != null) {
			videoConfigStream.setH264plus(new QvVideoConfigInfo.H264plus(h264plus.isEnabled()));
		}
		QvVideoConfigInfo.VideoFormat videoFormat1 = new QvVideoConfigInfo.VideoFormat(videoFormat.isEnabled(),
				compression, encodingComplexity, resolution, fps, bitrateControl,quality,bitrate, sefdefBitrate,
				gop, videoFormat.isGreyenabled());
		// supbc and onvifSupport are not constructor parameters, so they are set separately.
		// Without these calls both would be lost.
		videoFormat1.setSupbc(supbc);
		videoFormat1.setOnvifSupport(onvifSupport);
		videoConfigStream.setVideoformat(videoFormat1);
		videoConfigStream.setAudioformat(audioFormat1);
		// The grey flag is copied both into the video format and onto the stream itself, because
		// each reads its own source field.
		videoConfigStream.setGreyenabled(stream.getGreyenabled());
		return channel;
	}

}
