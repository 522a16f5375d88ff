package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View>
		implements PreviewContractQv.Presenter {
	private static int mSecondMenuType;
	private boolean isDeviceManagerToStartPlay = false;
	boolean isDirectUnlock1;
	int lockNum1;
	public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

	@Override
	public void queryDeviceList() {
		// The loading indicator is only shown when no devices are cached yet.
		if (DeviceManager.getDeviceList().size() <= 0) {
			getV().showTopDeviceListLoading();
		}
		getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false) {
			@Override
			public void onCustomNext(AppComResult<List<Device>> appComResult) {
				super.onCustomNext(appComResult);
				if (!isViewAttached()) {
					return;
				}
				if (appComResult.getRespData() != null) {
					for (Device device : appComResult.getRespData()) {
						if (device.isIpAdd()) {
							if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
								getDeviceNetWorkCloud(device);
							} else {
								// An IP-added device whose stored uid starts with "um" is marked
								// as not fisheye. Other uids are looked up by QR code. Model
								// prefix UVR gives category 5, NVR gives 11, and IPC or IPD gives
								// 6. Any other prefix leaves the category unchanged.
								if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
									device.setNotFisheyeDevice(true);
								} else {
									// The category is set inside the callback, so it may change
									// after the list has already been passed to the view.
									QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qvResult -> {
										DeviceQrCodeV2 deviceQrCodeBean = QvGsonUtil.getInstance().fromJson((String) qvResult.getResult(), DeviceQrCodeV2.class);
										if (deviceQrCodeBean != null) {
											if (deviceQrCodeBean.getM().startsWith("UVR")) {
												device.setDeviceCategory(5);
											} else if (deviceQrCodeBean.getM().startsWith("NVR")) {
												device.setDeviceCategory(11);
											} else if (deviceQrCodeBean.getM().startsWith("IPC") || deviceQrCodeBean.getM().startsWith("IPD")) {
												device.setDeviceCategory(6);
											}
										}
									});
								}
							}
						} else {
							// Shared devices have their channel data deleted before the channel
							// state is queried again.
							if (device.isShareDevice()) {
								deleteDeviceChannel(device);
							}
							getChannelState(device);
						}
					}
				}
				getV().showGetTopDeviceListSucceed(appComResult.getRespData());
			}

			@Override
			public void onCustomError(Throwable e) {
				super.onCustomError(e);
				if (!isViewAttached()) {
					return;
				}
				getV().showGetTopDeviceListFailed();
			}
		});
	}

	public void queryDeviceListUpDate(SimpleLoadListener loadListener) {
		getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
			@Override
			public void onCustomNext(AppComResult<List<Device>> appComResult) {
				super.onCustomNext(appComResult);
				if (!isViewAttached()) return;
				// When the local result code is -200011 the fisheye flags are left as they are,
				// but onComplete below still reports 0 to the listener.
				if (appComResult.getLocalRet() == -200011) return;
				if (appComResult.getRespData() != null) {
					for (Device device : appComResult.getRespData()) {
						// Only devices that are not fisheye devices get isFishEyeEnable set on
						// every sub channel; fisheye devices are skipped.
						if (device.isFishDevice()) continue;
						for (SubChannel subChannel : device.getSubChannelList()) {
							subChannel.isFishEyeEnable = true;
						}
					}
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();
				loadListener.onResult(0);
			}
		});
	}

	@Override
	public void queryIpsBroadcastInfo() {
		Device device = DeviceManager.getDevice(AppVariate.isIpsDeviceCid);
		// Without the IPS device nothing is queried and no loading is shown.
		if (device == null) {
			return;
		}

		getV().showLoading(true);
		getM().queryIpsBroadcastInfo(device, result -> _lambda$queryIpsBroadcastInfo$38(device, result));
	}

	public void recordSwitch(PlayerItem playerItem, boolean isRecording) {
		LogUtil.i("recordSwitch: " + playerItem.getTag() + "  " + isRecording);
		if (!checkDevice(playerItem)) {
			return;
		}
		if (playerItem.isRecording == isRecording) {
			return;
		}
		if (isRecording) {
			// Devices of model 1 that support FPS changes must report their FPS first. Returning
			// here leaves isRecording unchanged, so the caller has to switch again later.
			if (playerItem.getDevice().getDeviceModel() == 1 && playerItem.getDevice().getDeviceAbility().isSupportFpsModify()) {
				if (!playerItem.isQueryFps) {
					LogUtil.i("wait fps...");
					return;
				}
			}
			if (playerItem.getDevice().getFps() == 2 && isViewAttached()) {
				getV().showMessage(com.taltalia.eye.play.R.string.key_record_fail_fps_hint);
				return;
			}
			// When the item is not playing, no record request is sent, yet isRecording is still
			// set to true and the view shows recording.
			if (playerItem.isPlaying) {
				getM().recordSwitch(playerItem, true, errorCode -> _lambda$recordSwitch$28(errorCode));
			}
		} else {
			getM().recordSwitch(playerItem, false, errorCode -> _lambda$recordSwitch$29(errorCode));
		}

		// The state is set before the record callback reports back, so a failure code does not
		// undo it here.
		playerItem.isRecording = isRecording;
		if (isViewAttached()) {
			getV().showRecordState(playerItem, isRecording);
		}
	}

	@Override
	public void refreshDevListAndCheckNewShare() {
		if (!isViewAttached()) {
			return;
		}
		getV().showLoading();
		SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
					@Override
					public void onCustomNext(AppComResult<List<Device>> appComResult) {
						super.onCustomNext(appComResult);
						if (!isViewAttached()) {
							return;
						}
						getV().hideLoading();
						if (appComResult.getRespData() != null) {
							for (Device device : appComResult.getRespData()) {
								if (device.isIpAdd()) {
									if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
										getDeviceNetWorkCloud(device);
									} else {
										if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
											device.setNotFisheyeDevice(true);
										} else {
											QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qvResult -> {
												DeviceQrCodeV2 deviceQrCodeBean = QvGsonUtil.getInstance().fromJson((String) qvResult.getResult(), DeviceQrCodeV2.class);
												if (deviceQrCodeBean != null) {
													if (deviceQrCodeBean.getM().startsWith("UVR")) {
														device.setDeviceCategory(5);
													} else if (deviceQrCodeBean.getM().startsWith("NVR")) {
														device.setDeviceCategory(11);
													} else if (deviceQrCodeBean.getM().startsWith("IPC") || deviceQrCodeBean.getM().startsWith("IPD")) {
														device.setDeviceCategory(6);
													}
												}
											});
										}
									}
								} else {
									if (device.isShareDevice()) {
										deleteDeviceChannel(device);
									}
									getChannelState(device);
								}
							}
						}
						// Only the first pending share with status 0 opens a dialog; later ones
						// wait for another refresh.
						if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) return;
						for (Device deviceBean : DeviceManager.getWaitAcceptShareDevList()) {
							if (deviceBean.getShareStatus() == 0) {
								getV().showWaitAcceptShareDialog(getContext(), deviceBean);
								break;
							}
						}
					}
				});
	}

	public void refreshDevice() {
		if (getCurrentPc() != null) {
			Device device = DeviceManager.getDevice(getCurrentPc().getCid());
			// IP-added fisheye devices use their own query; other fisheye devices refresh their
			// device info instead.
			if (device != null && device.isIpAdd() && device.isFishDevice()) {
				queryDeviceFisheyeStateIpAdd(device.getCid());
			} else if (device != null && device.isFishDevice()) {
				updateDeviceInfo(getCurrentPc().getCid());
			}
		}
	}

	@Override
	public void refreshPlay(int position) {
		LogUtil.d("refreshPlay globalPos=" + position);
		SubChannel channel = getVideoPlayer().getChannelMap().get(position);
		QvPlayerCore pc = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(position);
		// A window is restarted only when it has a channel that is not stopped and a player core;
		// the core is stopped before the parameters are set again.
		if (channel != null && !channel.isStop() && pc != null) {
			stopPlayerCore(pc, true);
			setPlayParams(position, pc, channel, true);
		}
	}

	public void removeDeviceReset(String cid) {
		ptzControlBeans.remove(cid);
	}

	@SuppressLint("WrongConstant")
	@Override
	public void restoreLastPreviewStateMessage() {
		LogUtil.i("restoreLastPreviewStateMessage");
		HashMap<Integer, ChannelCard> previewChannelMap = SpUtil.getInstance().getPreviewChannelMap();
		String startUpMode = SpUtil.getInstance().getStartUpMode();
		// The start-up mode string has the form "mode&cid:...". With mode 1 and no collect jump,
		// the saved map is replaced by the collected device's channels. For example, "1&abc:2"
		// loads the map for "abc". A first part that is not a number makes parseInt throw. "1&"
		// splits to a single element, so it is skipped.
		if (!AppVariate.isCollectToPreview && startUpMode != null && startUpMode.contains("&")) {
			if (Integer.parseInt(startUpMode.split("&")[0]) == 1 && startUpMode.split("&").length > 1) {
				previewChannelMap = getCollectDevice(startUpMode.split("&")[1].split(":")[0]);
			}
		}
		if (previewChannelMap != null) {
			ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
			// Positions are packed. Cards whose card, device or sub channel cannot be found are
			// dropped, so saved keys 0, 2 and 5 come back as 0, 1 and 2 if all of them resolve.
			int position = 0;
			for (int i : previewChannelMap.keySet()) {
				ChannelCard channelCard = previewChannelMap.get(i);
				if (channelCard == null) continue;
				Device device = DeviceManager.getDevice(channelCard.getCid());
				if (device == null) continue;
				SubChannel channel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
				if (channel != null) {
					device.setCurrentChannelNo(channel.getId());
					channel.setPreviewStream(channelCard.getPreviewStream());
					channelMap.put(position, channel);
					position++;
				}
			}
			// An empty result keeps the player's current channel map instead of clearing it.
			if (channelMap.size() > 0) {
				getVideoPlayer().setChannelMap(channelMap);
			}
			// Mode 0 only forces one window for a single channel. Other modes reset the page to 0
			// and pick 4 windows for several channels or 1 for one. With no channels the stored
			// window count is left unchanged.
			if (startUpMode != null && startUpMode.contains("&")) {
				if (Integer.parseInt(startUpMode.split("&")[0]) == 0) {
					if (channelMap.size() == 1) {
						SpUtil.getInstance().setCurrentWindowNum(1);
					}
				} else {
					//多画面显示第一页
					SpUtil.getInstance().setLastWindowIndex(0);
					if (channelMap.size() > 1) {
						SpUtil.getInstance().setCurrentWindowNum(4);
					} else if (channelMap.size() == 1) {
						SpUtil.getInstance().setCurrentWindowNum(1);
					}
				}
			}
		}
		HashMap<Integer, Boolean> hashMap = SpUtil.getInstance().getNeedAudioMap();
		if (hashMap != null) {
			getVideoPlayer().initPlayerItemMap(hashMap);
		}
		// The window count must be written to SpUtil above before it is read here; the layout is
		// then rebuilt from it.
		getPlayWindow().setAllStop(SpUtil.getInstance().getIsStopAll());

		getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(), getPlayWindow().getCurrentPosition(),
				false, false, -1);
	}

	@SuppressLint("WrongConstant")
	public void restoreLastPreviewStateMessageReset() {
		LogUtil.i("restoreLastPreviewStateMessage");
		HashMap<Integer, ChannelCard> previewChannelMap = SpUtil.getInstance().getLastPreviewChannelMap();
		if (previewChannelMap != null) {
			ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
			int position = 0;
			for (int i : previewChannelMap.keySet()) {
				ChannelCard channelCard = previewChannelMap.get(i);
				if (channelCard == null) continue;
				Device device = DeviceManager.getDevice(channelCard.getCid());
				if (device == null) continue;
				SubChannel channel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
				if (channel != null) {
					device.setCurrentChannelNo(channel.getId());
					channel.setPreviewStream(channelCard.getPreviewStream());
					channelMap.put(position, channel);
					position++;
				}
			}
			if (channelMap.size() > 0) {
				getVideoPlayer().setChannelMap(channelMap);
			}
			if (channelMap.size() > 1) {
				SpUtil.getInstance().setCurrentWindowNum(4);
			} else if (channelMap.size() == 1) {
				SpUtil.getInstance().setCurrentWindowNum(1);
			}
		}
		HashMap<Integer, Boolean> hashMap = SpUtil.getInstance().getNeedAudioMap();
		if (hashMap != null) {
			getVideoPlayer().initPlayerItemMap(hashMap);
		}
		getPlayWindow().setAllStop(SpUtil.getInstance().getIsStopAll());

		getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(), getPlayWindow().getCurrentPosition(),
				false, false, -1);
	}

	@Override
	public void restoreWindowNumSwitchMenu() {
		// The menu type is static, so it is shared by all presenters. The view is only told about
		// it when it actually changes back to 0.
		if (mSecondMenuType != 0) {
			mSecondMenuType = 0;
			getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
		}
	}

	@Override
	public void saveLastPreviewChannel() {
		// The current page is stored first. In mode 0 it is overwritten with the packed position
		// of that page, so it matches the compacted map saved below.
		SpUtil.getInstance().setLastWindowIndex(getPlayWindow().getCurrentPage());
		String startUpMode = SpUtil.getInstance().getStartUpMode();
		if (startUpMode != null && startUpMode.contains("&")) {
			// Only start-up mode 0 persists the channel layout, audio flags, window count and
			// stop-all state.
			if (Integer.parseInt(startUpMode.split("&")[0]) == 0) {
				DeviceManager.getInstance().getLastCardMap().clear();
				DeviceManager.getInstance().getLastConvertNeedAudioMap().clear();
				// This adds to the manager's channel map without clearing it, so entries from
				// earlier saves stay where not overwritten.
				DeviceManager.getInstance().getChannelMap().putAll(getVideoPlayer().getChannelMap());
				ConcurrentHashMap<Integer, SubChannel> channelMap = getVideoPlayer().getChannelMap();
				int position = 0;
				HashMap<Integer, ChannelCard> map = new HashMap<>();
				for (int i : channelMap.keySet()) {
					if (channelMap.get(i) != null && DeviceManager.getDevice(channelMap.get(i).getCid()) != null) {
						map.put(position, new ChannelCard(channelMap.get(i)));
						if (i == getPlayWindow().getCurrentPage()) {
							SpUtil.getInstance().setLastWindowIndex(position);
						}
						position++;
					}
				}
				DeviceManager.getInstance().getLastCardMap().putAll(map);
				SpUtil.getInstance().setPreviewChannelMap(map);
				SpUtil.getInstance().setNeedAudioMap(getVideoPlayer().convertNeedAudioMap());
				SpUtil.getInstance().setCurrentWindowNum(getPlayWindow().getWindowNum());
				SpUtil.getInstance().setIsStopAll(getPlayWindow().isAllStop());
			}
		}
	}

	@Override
	public void setAlarmOutConfig(QvAlarmOut alarmOut) {
		int selPos = getPlayWindow().getCurrentPosition();
		SubDevice subDevice = getVideoPlayer().getChannel(selPos);
		// With no channel at the selected window, nothing is sent and no loading is shown.
		if (subDevice == null) return;
		getV().showLoading();
		getM().setAlarmOutConfig(subDevice.getCid(), subDevice.getId(), alarmOut, errorCode -> _lambda$setAlarmOutConfig$9(errorCode));
	}


	@Override
	public void setDeviceFisheyeState(final String cid, final int channelId, final String mInstallAngle, final String mColumns) {
		// Talk and recording are stopped before the fisheye mode changes.
		if (getCurrentPc() != null && getCurrentPc().isTalking()) {
			talkSwitch();
		}
		if (getCurrentPc() != null && getCurrentPc().isRecording()) {
			stopAllRecord();
		}
		getV().showLoading();
		getM().setDeviceFisheyeState(cid, channelId, mInstallAngle, mColumns)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<Integer>(this, false) {
					@Override
					public void onCustomNext(Integer next) {
						getV().hideLoading();
						getV().showResult(next);
						// The new fisheye state is applied whenever a result arrives, whatever its
						// value.
						newFishState(cid, mColumns);
					}

					@Override
					public void onCustomError(Throwable e) {
						getV().hideLoading();
						getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_setfailed);
					}
				});
	}

	@Override
	public void setDeviceFisheyeStateV2(final String cid, final int channelId, final String mInstallAngle, final String mColumns) {
		if (getCurrentPc() != null && getCurrentPc().isTalking()) {
			talkSwitch();
		}
		if (getCurrentPc() != null && getCurrentPc().isRecording()) {
			stopAllRecord();
		}
		getV().showLoading();
		getM().setDeviceFisheyeStateV2(cid, channelId, mInstallAngle, mColumns)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<Integer>(this, false) {
					@Override
					public void onCustomNext(Integer next) {
						getV().hideLoading();
						getV().showResult(next);
						newFishStateV2(cid, mColumns);
					}

					@Override
					public void onCustomError(Throwable e) {
						getV().hideLoading();
						getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_setfailed);
					}
				});
	}

	public void setDeviceManagerToStartPlay(boolean isDeviceManagerToStartPlay) {
		this.isDeviceManagerToStartPlay = isDeviceManagerToStartPlay;
	}

	public void setDeviceReset(String cid, PtzControlBean ptzControlBean) {
		// Keyed by cid, so a later bean for the same device replaces the earlier one.
		ptzControlBeans.put(cid, ptzControlBean);
	}

	@Override
	public void setDeviceShareStatus(String cid, boolean isShare) {
		getV().showLoading();
		getM().setDeviceShareStatus(cid, isShare, errorCode -> _lambda$setDeviceShareStatus$21(errorCode));
	}

	public void setDeviceShowHumanTrack(SubChannel subChannel) {
		List<String> device = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
		// Entries have the form cid_channel, for example "abc_2", and are added only once.
		if (!device.contains(subChannel.getCid() + "_" + subChannel.getId())) {
			device.add(subChannel.getCid() + "_" + subChannel.getId());
			String data = ListUtils.getListToStringData(device);
			SpUtil.getInstance().setShowHumanTrackDevice(data);
		}
	}

	public void setDirectUnlock1(boolean directUnlock1) {
		isDirectUnlock1 = directUnlock1;
	}

	@Override
	public void setIpsBroadcast(QvAlarmVoiceInfo alarmVoiceInfo, Device device) {
		getV().showLoading(true);
		getM().setIpsBroadcast(alarmVoiceInfo, device, result -> _lambda$setIpsBroadcast$39(result));
	}

	public void setLockNum1(int lockNum1) {
		this.lockNum1 = lockNum1;
	}
}
