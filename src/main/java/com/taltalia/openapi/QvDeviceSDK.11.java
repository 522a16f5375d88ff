package com.taltalia.openapi;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class QvDeviceSDK extends QvBaseSDK {

	private static void _lambda$startUpgrade$39(QvObservable observable, QvProgressCallBack back, QvResult result) {
		if (observable.isStop()) {
			return;
		}
		// Only non-zero codes are forwarded. A zero code is ignored here, and success comes from
		// the polling path.
		if (result.getCode() != 0) {
			back.onFail(result.getCode());
		}
	}

	private void _lambda$startUpgrade$40(QvObservable qvObservable, String uid, long waitTime, QvProgressCallBack callBack,
		boolean notifySuccess, int ret) {
		if (qvObservable.isStop()) {
			return;
		}
		if (ret == 0) {
			// Polling starts only after the upgrade command returns 0. Its start time is the
			// current time, not the caller's.
			startUpgrade(uid, System.currentTimeMillis(), waitTime, qvObservable, callBack);
			// Callers that only want progress can pass notifySuccess=false. Failure is always
			// reported.
			if (notifySuccess) {
				callBack.onSuccess();
			}
		} else {
			callBack.onFail(ret);
		}
	}

	private void _lambda$startUpgrade$41(QvObservable qvObservable, String uid, long waitTime, QvProgressCallBack callBack,
		boolean notifySuccess, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		if (qvObservable.isStop()) {
			return;
		}
		qdi.startUpgrade(device, checkRet((SimpleLoadListener) ret ->
			_lambda$startUpgrade$40(qvObservable, uid, waitTime, callBack, notifySuccess, ret), retryCallBack));
	}

	private static void _lambda$startUpgrade$42(QvObservable observable, QvProgressCallBack back, int ret) {
		if (observable.isStop()) {
			return;
		}
		if (ret != 0) {
			back.onFail(ret);
		}
	}

	/**
	 * 轮询升级进度，完成时发送 -2
	 */
	private void _lambda$startUpgrade$43(long waitTime, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack, ObservableEmitter emitter) throws Exception {
		int upgradeProcess;
		while (true) {
			try {
				// The wait comes before each query, so the first progress reading arrives only
				// after one full waitTime.
				Thread.sleep(waitTime);
				upgradeProcess = qdi.getUpgradeProcess(device);
			} catch (Exception e) {
				LogUtil.printStackTrace(e);
				EmitterUtils.onError(emitter, e);
				return;
			}
			// -10025 ends polling without an error: the retry callback is invoked and the stream
			// completes, so the observer sees neither success nor failure.
			if (upgradeProcess == -10025) {
				callRetry(retryCallBack);
				emitter.onComplete();
				return;
			}
			// Values 0..99 are progress and keep the loop going. Any negative value or anything
			// from 100 up ends polling.
			if (upgradeProcess < 0 || upgradeProcess >= 100) {
				break;
			}
			emitter.onNext(upgradeProcess);
		}
		// Only -2 and 100 count as a finished upgrade. Every other terminal value, such as 150 or
		// -3, is sent to the observer as an error.
		if (upgradeProcess != -2 && upgradeProcess != 100) {
			EmitterUtils.onError(emitter, upgradeProcess);
			return;
		}
		// Both finished values are reported as -2, so the observer needs only one success check.
		// Progress values are never negative, so -2 cannot be mistaken for progress.
		emitter.onNext(-2);
		emitter.onComplete();
	}

	private void _lambda$startUpgrade$44(QvObservable qvObservable, long startTime, QvProgressCallBack callBack,
		long waitTime, String uid, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		if (qvObservable.isStop()) {
			return;
		}
		// LT devices do their own progress tracking, so the polling loop below is used for other
		// devices only.
		if (device.isLtDevice()) {
			QvDeviceLtApi.getInstance().startLtUpgrade(device, startTime, qvObservable, callBack);
			return;
		}
		Observable.<Integer>create(emitter -> _lambda$startUpgrade$43(waitTime, qdi, device, retryCallBack, emitter))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<Integer>() {
				// This marks the last sign of life. It starts at the caller's startTime and is
				// moved forward on every emission, so the 30 s limit counts from the last
				// progress, not from the first attempt.
				long currentTime = startTime;

				@Override
				public void onNext(@NonNull Integer integer) {
					currentTime = System.currentTimeMillis();
					// -2 is the completion marker from the polling loop. The stored port for this
					// uid is reset before success is reported.
					if (integer == -2) {
						NetworkPortUtil.resetPort(uid);
						callBack.onSuccess();
					} else {
						callBack.onProgress(integer);
					}
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onError(@NonNull Throwable e) {
					// Errors are retried until 30000 ms have passed with no emission. For example,
					// progress at t=0 and an error at t=31000 give onFail(-1), while an error at
					// t=20000 restarts polling.
					if (System.currentTimeMillis() - currentTime > 30000L) {
						callBack.onFail(-1);
						return;
					}
					LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
					// Restarting passes currentTime as the new start time, so the timeout window
					// carries over from one retry to the next.
					RxJavaUtils.Wait(1, () -> QvDeviceSDK.this.startUpgrade(uid, currentTime, waitTime, qvObservable, callBack));
				}

				@Override
				public void onSubscribe(@NonNull Disposable disposable) {
					// The subscription is stored on qvObservable so stopping it also ends the
					// polling. The isStop checks elsewhere drop callbacks that arrive after a
					// stop.
					qvObservable.setDisposable(disposable);
				}
			});
	}

	/**
	 * The listener is passed in without checkRet, so this call does not go through the retry
	 * callback.
	 */
	private static void _lambda$stopDnakeUserCard$415(DnakeDeviceUserCardContent content, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.stopDnakeUserCard(device, content, listener);
	}

	private void _lambda$timeSync$6(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack, int ret) {
		if (ret != 0) {
			listener.onResult(ret);
			return;
		}
		// Summer time is set only after the time zone call succeeds. A failed time-zone call is
		// reported directly and the second call is skipped.
		qdi.setSummerTime(device, QvTimeZone.isCurrentDayLight(), checkRet(listener, retryCallBack));
	}

	private void _lambda$timeSync$7(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack) {
		if (device.isLtDevice()) {
			QvDeviceLtApi.getInstance().timeSync(device, checkRet(listener, retryCallBack));
			return;
		}
		QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
		QvDateTime time = new QvDateTime(System.currentTimeMillis());
		if (deviceAbility != null && deviceAbility.getSupportStatus(15)) {
			// 支持夏令时：先设置时区，成功后再设置夏令时
			qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZoneEx(), time.parseXml(),
				checkRet((SimpleLoadListener) ret -> _lambda$timeSync$6(listener, qdi, device, retryCallBack, ret), retryCallBack));
		} else {
			// Without that ability, the plain time zone is sent and no summer-time call is made.
			qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZone(), time.parseXml(), checkRet(listener, retryCallBack));
		}
	}

	/**
	 * As with stopDnakeUserCard, the listener here is not wrapped by checkRet.
	 */
	private static void _lambda$updateDnakeUserManage$411(DnakeDeviceUserManageContent.User user,
		SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updateDnakeUserManage(device, user, listener);
	}

	private void _lambda$updateOnvifDevice$141(QvOnvifDeviceInfo info, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updateOnvifDevice(device, info, checkRet(listener, retryCallBack));
	}

	private void _lambda$updatePTZPreset$79(int presetId, String name, int value, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updatePTZPreset(device, presetId, name, value, checkRet(listener, retryCallBack));
	}

	private void _lambda$updatePTZPreset$80(int presetId, String name, int value, int value2, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updatePTZPreset(device, presetId, name, value, value2, checkRet(listener, retryCallBack));
	}

	private void _lambda$updateTempPwdUnlockInfo$138(List list, SimpleLoadListener listener, QvDeviceInterface qdi,
		QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updateTempPwdUnlockInfo(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$uploadFaceUnlockFile$205(String param1, String param2, QvDeviceCreateUnlockFaceInfo info,
		String param3, File file, LoadListener listener, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.uploadFaceUnlockFile(device, param1, param2, info, param3, file, checkRet(listener, retryCallBack));
	}

	private void _lambda$uploadRingtoneFile$218(Integer type, String param1, String param2, File file,
		LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.uploadRingtoneFile(device, type, param1, param2, file, checkRet(listener, retryCallBack));
	}

	private <T> void requestNewAbility(QvDevice device, LoadListener<T> requestCallBack,
		CheckCallBack checkCallBack, CheckCallBack.OnRetryCallBack retryCallback) {
		RetrofitUtil.getDeviceApi(device)
			.flatMap(deviceApi -> _lambda$requestNewAbility$439(device, deviceApi))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<SystemNewAbilityInfoResp>() {

				@Override
				public void onSubscribe(@NonNull Disposable disposable) {
				}

				@Override
				public void onNext(@NonNull SystemNewAbilityInfoResp systemNewAbilityInfoResp) {
					try {
						int errorCode = QvDeviceCgiCtrlCore.convertCgiError(systemNewAbilityInfoResp.getBody().getError());
						// The first probe uses the request's default device settings. If the
						// device rejects the new encrypted protocol, the probe is repeated with a
						// request built for cgi type 2.
						if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(systemNewAbilityInfoResp)) {
							//不支持新cgi解析协议
							RetrofitUtil.getDeviceApi(device).flatMap(deviceApi ->
								deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(new QvDevice(2, device.getUsername(), device.getPassword(), 2)))
							).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Observer<SystemNewAbilityInfoResp>() {

									@Override
									public void onSubscribe(@NonNull Disposable disposable) {
									}

									@Override
									public void onNext(@NonNull SystemNewAbilityInfoResp systemNewAbilityInfoResp) {

										int errorCode = QvDeviceCgiCtrlCore.convertCgiError(systemNewAbilityInfoResp.getBody().getError());
										// When the second probe also rejects the protocol, returns
										// an error code or fails, the old API check is used. The
										// caller does not get an error from this step.
										if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(systemNewAbilityInfoResp)) {
											//不支持新cgi解析协议
											checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback);
										} else {
											// The cgi type is stored before the error check, so it
											// stays 2 even when the old API fallback runs next.
											device.setCgiType(2);
											if (errorCode == 0) {

												// Only HS devices keep the converted ability data.
												// The second argument matches the cgi type that was
												// just set.
												if (device.isHsDevice()) {
													String transparentData = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(systemNewAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme());
													device.setTransparentBasedata(transparentData);
												}

												checkCallBack.onCheck(getDeviceApi(device), device, retryCallback);
											} else {
												checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback);
											}
										}

									}

									@Override
									public void onError(@NonNull Throwable e) {
										checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback, e);
									}

									@Override
									public void onComplete() {
									}
								});
						} else {
							// On the first probe, a non-zero error code goes straight to the
							// caller and there is no old API fallback.
							device.setCgiType(1);
							if (errorCode == 0) {

								if (device.isHsDevice()) {
									String transparentData = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(systemNewAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
									device.setTransparentBasedata(transparentData);
								}

								checkCallBack.onCheck(getDeviceApi(device), device, retryCallback);
							} else {
								requestCallBack.onResult(new QvResult<T>(errorCode));
							}
						}
					} catch (Exception e) {
						LogUtil.e("checkCgiType fail");
					}
				}

				@Override
				public void onError(@NonNull Throwable e) {
					checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback, e);
				}

				@Override
				public void onComplete() {
				}
			});
	}

	private void setDeviceLocalConnect(ObservableEmitter<Integer> emitter, QvDevice qvDevice, boolean isDdns, QvDeviceOnlineStatus qvDeviceOnlineStatus) {
		LogUtil.i("local mode");
		qvDevice.setIp(qvDeviceOnlineStatus.getLocalIp());
		qvDevice.setLanConnect(true);
		// The TLS media port is used only when the device reports TLS media. Otherwise the fixed
		// port 34567 is used.
		qvDevice.setPort(qvDeviceOnlineStatus.isSupportTlsMedia() ? qvDeviceOnlineStatus.tlsMediaPort : 34567);
		// The cgi port is taken from the device's reported local port, separately from the media
		// port.
		qvDevice.setCgiPort(qvDeviceOnlineStatus.getLocalPort());
		qvDevice.setSupportTls(qvDeviceOnlineStatus.isSupportTlsMedia());
		emitter.onNext(0);
		emitter.onComplete();
	}

	private void setDeviceP2pConnect(ObservableEmitter<Integer> emitter, QvDevice qvDevice, boolean isDdns) {

		//更改qvDevice的属性
		qvDevice.setIp("127.0.0.1");
		qvDevice.setLanConnect(false);
		QvDevicePortBean portBean = queryDevicePort(qvDevice, isDdns);
		if (portBean.getPort() > 0) {
			//此处查出来port大于零才更新tls
			qvDevice.setSupportTls(portBean.getTls());
		}
		// For DDNS the queried port is the media port. Otherwise it is the cgi port.
		if (isDdns) {
			qvDevice.setPort(portBean.getPort());
		} else {
			qvDevice.setCgiPort(portBean.getPort());
		}

		emitter.onNext(0);
		emitter.onComplete();
	}

	public void addBroadCastInfo(String uid, int type, DeviceBroadCastInfoContentRequest request,
		SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$addBroadCastInfo$381(type, request, listener, qdi, device, retryCallBack));
	}

	public void addDnakeUserManage(String uid, DnakeDeviceUserManageContent.User user, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$addDnakeUserManage$410(user, listener, qdi, device, retryCallBack));
	}

	public void addOnvifDevice(String uid, QvOnvifDeviceInfo info, LoadListener<String> listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$addOnvifDevice$139(info, listener, qdi, device, retryCallBack));
	}

	public void addOrDeleteRoom(String uid, boolean isAdd, String roomName, int roomId, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$addOrDeleteRoom$178(isAdd, roomName, roomId, listener, qdi, device, retryCallBack));
	}

	public void addPreset(String uid, int channel, int presetId, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$addPreset$91(channel, presetId, listener, qdi, device, retryCallBack));
	}

	public void addSmartSwitch(String uid, int type, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$addSmartSwitch$176(type, listener, qdi, device, retryCallBack));
	}

	public void addVoiceFile(String uid, String fileName, File file, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$addVoiceFile$200(fileName, file, listener, qdi, device, retryCallBack));
	}

	public void bindChannelDevice(String uid, String param1, String param2, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$bindChannelDevice$224(param1, param2, listener, qdi, device, retryCallBack));
	}

	public void callElevator(String uid, int floor, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> _lambda$callElevator$160(floor, listener, qdi, device, retryCallBack));
	}

	public <T> void checkCgiSchemeAndType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack,
		CheckCallBack.OnRetryCallBack retryCallback) {
		boolean hsDevice = device.isHsDevice();
		// Scheme -1 and type 0 mean "not yet determined". Both must be known before the probe can
		// be skipped.
		boolean cgiChecked = device.getCgiScheme() != -1 && device.getCgiType() != 0;
		// With multiple accounts enabled, share-access IP devices are also probed. Devices that
		// are not HS or VSU go through without any probe.
		boolean checkDirectly = SDKConfig.ADD_MULTIPLE_ACCOUNT
			? (!device.isHsDevice() && !device.isVsuDevice() && !device.isShareAccessIpDevice()) || cgiChecked
			: (!hsDevice && !device.isVsuDevice()) || cgiChecked;
		if (checkDirectly) {
			callBack.onCheck(getDeviceApi(device), device, retryCallback);
		} else if (device.getCgiScheme() != -1) {
			checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
		} else {
			QvDeviceAbility qvDeviceAbility = device.getQvDeviceAbility();
			boolean supportStatus = qvDeviceAbility.getSupportStatus(84);
			// When ability 84 is set, the scheme comes from the device's HTTPS setting and no
			// network query is made.
			boolean useAbilityScheme = SDKConfig.ADD_MULTIPLE_ACCOUNT
				? supportStatus && !device.isHsDevice() && !device.isShareAccessIpDevice()
				: supportStatus && !device.isHsDevice();
			if (useAbilityScheme) {
				boolean isHttps = qvDeviceAbility.isOpenHttpsEnable();
				device.setCgiScheme(isHttps ? 1 : 0);
				LogUtil.d("3.x vsu device force cgiScheme to https" + isHttps + ", cgiPort = " + device.getCgiPort());
				checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
			} else {
				QvDeviceCtrlCoreHelper.getInstance().queryHttpsEnable(device).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Integer>() {
						@Override
						public void onNext(@NonNull Integer integer) {
							if (integer == 0) {
								device.setCgiScheme(0);
							} else if (integer == 1) {
								device.setCgiScheme(1);
							} else {
								// If the query returns neither 0 nor 1, the scheme is chosen from
								// the umid: "um" gives HTTP, anything else gives HTTPS.
								if (device.getUmid().startsWith("um")) {
									device.setCgiScheme(0);
								} else {
									device.setCgiScheme(1);
								}
							}

							if (device.isLocalMode()) {
								// In local mode the cgi port must follow the chosen scheme: the
								// HTTP port for scheme 0, the HTTPS port for scheme 1.
								device.setCgiPort(device.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
								LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = " + device.getCgiPort());
							}
							if (device.isShareAccessIpDevice()) {
								// Share-access devices with no stored port fall back to the
								// standard ports, 80 for HTTP and 443 for HTTPS.
								device.setCgiPort(device.getCgiScheme() == 0 ? (device.getHttpPort() == 0 ? 80 : device.getHttpPort()) : (device.getHttpsPort() == 0 ? 443 : device.getHttpsPort()));
								LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = " + device.getCgiPort());
							}
							checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
						}

						@Override
						public void onComplete() {
						}

						@Override
						public void onError(@NonNull Throwable e) {
							dealWithError(e, listener);
						}

						@Override
						public void onSubscribe(@NonNull Disposable disposable) {
						}
					});
			}
		}
	}

	public void checkDeviceConnectable(String ip, int port, String uid, SimpleLoadListener listener) {
		getDeviceApi().checkDeviceConnectable(ip, port, uid, listener);
	}

	public <T> void checkDeviceWithCache(String uid, boolean needCheckStatus, int type, LoadListener<T> listener, CheckCallBack checkCallBack) {
		getDeviceWithCache(uid, result -> _lambda$checkDeviceWithCache$420(needCheckStatus, type, listener, checkCallBack, result));
	}
}
