package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;
import android.util.Pair;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View>
		implements PreviewContractQv.Presenter {
	private QvObservable qvObservable;

	private boolean[] supportArr = new boolean[3];

	private boolean jumpAlarmOutConfig = false;

	private void dealTalkStrategy() {
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel == null) {
            return;
        }

        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        // Single-lens style devices go straight to talk. A non-empty link list shows the IPS
        // chooser instead of opening talk.
        if (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice()||device.isMultiFourIpcDevice()
				|| (device.isIpcDevice() && device.isHsCloudDevice())) {
            checkBluetoothPermission();
			if (device.getLinkList().size() > 0) {
				if (isViewAttached()) getV().showTalkDevTypeSelectIpsPopView();
			} else {
				openTalk(true, 1);
			}
        } else if (!device.isSingleChannelDevice() && device.getDeviceAbility().isSupportChannelTalk()) {
			String deviceType = device.getDeviceType();
			// Category 11 or an "NVR" device type skips the channel-type query and shows the
			// device chooser at once.
			if (device.getDeviceCategory() == 11 || deviceType.contains("NVR")) {
				if (isViewAttached()) getV().showTalkDevTypeSelectPopView();
			} else {
				if (isViewAttached()) getV().showLoading();
				getM().queryChannelType(getCurrentPc(), channel, device)
						.subscribe(new SimpleObserver<Integer>() {
							@Override
							public void onNext(Integer integer) {
								if (isViewAttached()) getV().hideLoading();
								// Channel type 2 shows the chooser. Type 1 is handled like a
								// single-channel device. Any other value shows the query-failure
								// tip.
								if (integer == 2) { //显示选择语音对讲设备弹窗
									if (isViewAttached()) getV().showTalkDevTypeSelectPopView();
								} else if (integer == 1) {
									checkBluetoothPermission();
									if (device.getLinkList().size() > 0) {
										if (isViewAttached()) getV().showTalkDevTypeSelectIpsPopView();
									} else {
										openTalk(true, 1);
									}
								} else {
									if (isViewAttached()) getV().showMessage(R.string.preview_query_channel_type_fail_tip);
								}
							}

							@Override
							public void onError(Throwable e) {
								if (isViewAttached())
									getV().hideLoading();
								LogUtil.e("queryChannelType", e.toString());
							}
						});
			}
		} else {
			checkBluetoothPermission();
			if (device.getLinkList().size() > 0) {
				if (isViewAttached()) getV().showTalkDevTypeSelectIpsPopView();
			} else {
				openTalk(true, 1);
			}
		}
    }


	/**
	 * Runs once per tick for a window. Each counter is positive while waiting and 0 when idle. The
	 * snapshot fires on the call that takes it from 1 to 0, so only once per countdown, and a
	 * counter never goes below 0.
	 */
	private void dealThumbnailCountDown(int pos) {
		PlayerItem item = getVideoPlayer().getPlayerItem(pos);
		if (item.thumbnailCount > 0) {
			item.thumbnailCount--;
			if (item.thumbnailCount == 0) {
				LogUtil.i("Item: " + item.getTag());
				QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
				if (pc != null) {
					String path = DeviceHelper.getInstance().getSnapThumbnailName(pc.getCid(),pc.getChannelNo());
					pc.snapThumbnail(path);
				}
			}
		}

		if (item.getThumbnailCountDown() > 0) {
			item.setThumbnailCountDown(item.getThumbnailCountDown() - 1);
			if (item.getThumbnailCountDown() == 0) {
				getM().snapThumbnail(getVideoPlayer().getChannel(pos), getVideoPlayer().getQvPc(pos));
			}
		}
	}

	/**
	 * Takes both snapshots at once, without touching either counter.
	 */
	private void dealThumbnailCountDownNoTime(int pos) {
		QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
		if (pc != null) {
			String path = DeviceHelper.getInstance().getSnapThumbnailName(pc.getCid(), pc.getChannelNo());
			pc.snapThumbnail(path);
		}

		getM().snapThumbnail(getVideoPlayer().getChannel(pos), getVideoPlayer().getQvPc(pos));
	}

	/**
	 * Keeps only channels whose number equals some sub-channel id. With no sub channels, every
	 * channel is removed.
	 */
	private void deleteDeviceChannel(Device device) {
		List<Channel> list = device.getChannelList();
		List<SubChannel> subChannels = device.getSubChannelList();

		List<Channel> channels = new ArrayList<>();
//删除不在子设备
		for (Channel bean : list) {
			for (SubChannel subChannel : subChannels) {
				if (bean.getChannelNo() == subChannel.getId()) {
					channels.add(bean);
					break;
				}
			}
		}
		list.removeIf(channel -> _lambda$deleteDeviceChannel$23(channels, channel));
	}

	private static boolean _lambda$deleteDeviceChannel$23(List list, Channel channel) {
		return !list.contains(channel);
	}

	private void getAbility(Device device) {
		QvDevice qvDevice = QvVariates.getDevice(device.getCid());
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(), result -> _lambda$getAbility$34(qvDevice, device, result));
    }

	private static void _lambda$getAbility$32(QvDevice qvDevice, QvResult result) {
		if (result.getCode() == 0) {
			QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, ((QvDeviceAllInfo) result.getResult()).getDevAbility());
			qvDevice.setTransparentBasedata(((QvDeviceAllInfo) result.getResult()).getDevAbility());
			// The device is re-added only if DeviceManager already knows this umid.
			if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
				DeviceManager.addIpDevice(qvDevice);
			}
		}
	}

	private static void _lambda$getAbility$33(Device device, QvResult result) {
		DeviceManager.updateDeviceInfo(device, true);
	}

	/**
	 * The device info update runs whatever the result code. On success the full info is also
	 * fetched. A network string starting with "um" marks config as unsupported.
	 */
	private static void _lambda$getAbility$34(QvDevice qvDevice, Device device, QvResult result) {
		if (result.getCode() == 0) {
			QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), result12 -> _lambda$getAbility$32(qvDevice, result12));
			if (((String) result.getResult()).startsWith("um")) {
				qvDevice.setIsSupportConfig("false");
			} else {
				qvDevice.setIsSupportConfig("true");
			}
		}
		QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result1 -> _lambda$getAbility$33(device, result1));
	}

	private void getDeviceNetWorkCloud(Device device) {
		QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
			PreviewPresenterQv.this._lambda$getDeviceNetWorkCloud$3(device, result);
		});
	}

	private static void _lambda$getDeviceNetWorkCloud$2(Device device, QvResult result) {
		DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson((String) result.getResult(), DeviceQrCodeV2.class);
		if (deviceQrCodeV2 != null) {
			// Model prefix sets the category: UVR gives 5, NVR gives 11 (the value
			// dealTalkStrategy checks), IPC or IPD gives 6. Any other prefix leaves it unchanged.
			if (deviceQrCodeV2.getM().startsWith("UVR")) {
				device.setDeviceCategory(5);
			} else if (deviceQrCodeV2.getM().startsWith("NVR")) {
				device.setDeviceCategory(11);
			} else if (deviceQrCodeV2.getM().startsWith("IPC") || deviceQrCodeV2.getM().startsWith("IPD")) {
				device.setDeviceCategory(6);
			}
		}
	}

	/**
	 * Non-IoT channels never show human tracking. A value of -99 means not yet resolved, and 0
	 * means shown.
	 */
	private Boolean getDeviceShowHumanTrack(SubChannel channel) {
		if (!channel.isIotDevice()) {
			return Boolean.FALSE;
		}
		if (channel.isSupportHumanTrackState != -99) {
			return channel.isSupportHumanTrackState == 0;
		}
		// State not resolved yet: look it up in the stored list of devices
		if (ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice())
				.contains(channel.getCid() + "_" + channel.getId())) {
			channel.isSupportHumanTrackState = 0;
		}
		return channel.isSupportHumanTrackState == 0;
	}

	private void getSubChannelName(Device device) {

		QvDeviceSDK.getInstance().getAlarmChannel(device.getCid(), result -> {
			PreviewPresenterQv._lambda$getSubChannelName$31(device, result);
		});
	}

	private void getChannelState(Device device) {
		// Shadow status is queried only for fisheye devices whose cid does not start with "um".
		if (!device.getCid().startsWith("um") && device.isFishDevice()) {
			QvOpenSDK.getInstance().getDeviceStatusByShadow(device.getCid(), result -> _lambda$getChannelState$22(device, result));
		}
	}

	private static void _lambda$getChannelState$22(Device device, QvResult result) {
		if (result.getResult() != null && result.getResult() != null
				&& ((QvMqttDeviceShadowMessage) result.getResult()).getFisheye_chn_state() != null) {
			// The fisheye state is widened to 6 binary digits and compared with the default.
			String binaryChannel = ConvertUtils.int2Binary(((QvMqttDeviceShadowMessage) result.getResult()).getFisheye_chn_state(), 6);
			String binaryChannel_default = ConvertUtils.default2Binary(6);
			String model = ConvertUtils.compare2Binary(binaryChannel, binaryChannel_default);
			device.setFisheyeDeviceModel(model);
			// Character i sets channel number i + 1. For model "110000", channels 1 and 2 are
			// enabled and 3 to 6 disabled. A non-digit character is caught and skips only that
			// position.
			for (int i = 0; i < model.length(); i++) {
				String state = String.valueOf(model.charAt(i));
				List<Channel> channelList = device.getChannelList();
				List<SubChannel> subChannels = device.getSubChannelList();
				try {
					for (Channel channel : channelList) {
						if (channel.getChannelNo() == i + 1) {
							if (Integer.parseInt(state) == 0) {
								channel.isFishEyeEnable = false;
							} else {
								channel.isFishEyeEnable = true;
							}
						}
					}

					for (SubChannel channel : subChannels) {
						if (channel.getId() == i + 1) {
							if (Integer.parseInt(state) == 0) {
								channel.isFishEyeEnable = false;
							} else {
								channel.isFishEyeEnable = true;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


    /**
     * 获取收藏的设备数据
     *
     * @param favoritesName 收藏名称
     */
    private HashMap<Integer, ChannelCard> getCollectDevice(String favoritesName) {
        HashMap<Integer, ChannelCard> channelCardHashMap = new HashMap<>();
        List<Favorites> mFavoritesList;
        mFavoritesList = AppDatabase.getAllFavorites();
        List<FavoritesChannel> favoritesChannelList = new ArrayList<>();
        // If several favorites share the name, their channels accumulate in one list.
        for (Favorites favorites : mFavoritesList) {
            if (favoritesName.equals(favorites.getFavoritesName())) {
                List<FavoritesChannel> collectList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
                for (FavoritesChannel favoritesChannel : collectList) {
                    String cid = favoritesChannel.getUid();
                    if (TextUtils.isEmpty(cid)) {
                        continue;
                    }
                    List<Device> devices = DeviceManager.getDeviceList();
                    for (Device device : devices) {
                        if (cid.equals(device.getCid())) {
                            SubChannel channel = DeviceManager.getSubChannel(cid, favoritesChannel.getChannelNo());
                            if (channel != null) {
                                favoritesChannel.setChannel(channel);
                                favoritesChannelList.add(favoritesChannel);
                            }
                        }
                    }
                }
            }
            // Rebuilt on every favorites pass. Keys are positions in the combined list (0, 1, 2,
            // …), so earlier entries are rewritten with the same cards and the final map follows
            // collection order.
            for (int i = 0; i < favoritesChannelList.size(); i++) {
                SubChannel channel = favoritesChannelList.get(i).getChannel();
				if (channel != null) {
					channelCardHashMap.put(i, new ChannelCard(channel));
				}
            }
        }
        return channelCardHashMap;
    }

	private void _lambda$addPreset$15(QvResult result) {
		if (!isViewAttached()) return;
		getV().hideLoading();
		if (result.retSuccess()) {
			int size = ((List) result.getResult()).size();
			// At 32 or more presets the failure is reported as the preset limit. Below that, -1 is
			// shown as a plain result.
			if (size >= 32) {
				getV().showMessage(R.string.key_preset_count_max_hint);
			} else {
				getV().showResult(-1);
			}
		} else {
			getV().showResult(result.getCode());
		}
	}

	/**
	 * Code -1 asks for the preset list to decide the message. The loading indicator stays up until
	 * that list returns.
	 */
	private void _lambda$addPreset$16(QvPlayerCore pc, int code) {
		if (!isViewAttached()) return;
		if (code == 0) {
			getV().hideLoading();
			getV().showMessage(R.string.taltalia_key_savesuccessfully);
		} else if (code == -1) {
			getM().getPresetList(pc, result -> _lambda$addPreset$15(result));
		} else {
			getV().hideLoading();
			getV().showResult(code);
		}
	}

	private void _lambda$deletePreset$18(QvPlayerCore pc, int code) {
		if (!isViewAttached()) return;
		getV().showPTZControlLoading(false);
		if (code != 0) {
			getV().showResult(code);
		} else {
			getPresetList(pc);
		}
	}

	private void _lambda$correctSmartLightBackground$13(QvPlayerCore pc, SubChannel channel, int curPos, QvResult result) {
		if (result.retSuccess()) {
			if (result.getResult() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility() != null
					&& ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight() != null) {
				// The smartlight ability string must parse to 1 to query the mode. Any other value
				// marks the channel as unsupported.
				if (Integer.parseInt(((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight()) == 1) {
					getM().querySmartLightMode(pc,channel.getId())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
								@Override
								public void onCustomNext(Pair<Integer, boolean[]> result) {
									super.onCustomNext(result);
									// Of the negative codes, only -10 marks the channel
									// unsupported. Other negatives change nothing.
									if (result.first < 0) {
										if (result.first == -10) {
											channel.getChanAbility().setSmartLight(0);
											// The user may switch windows while the query runs.
											// The view is touched only if curPos is still current,
											// but the smart-light ability is saved either way.
											if (getPlayWindow().getCurrentPosition() == curPos) {
												if (isViewAttached() && getSecondMenuType() == 3) {
													getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
													smartLightMenuSwitch();
												}
											}
										}
									} else {
										// The mode is stored per window position in the smart
										// list, even when the view is not updated.
										getVideoPlayer().getSmartList().put(curPos, result.first);
										channel.getChanAbility().setSmartLight(1);
										if (getPlayWindow().getCurrentPosition() == curPos) {
											if (isViewAttached()) {
												supportArr = result.second;
												getV().showSmartLightSwitchView(result.first, result.second);
											}
										}
									}
								}

								@Override
								public void onCustomError(Throwable e) {
									super.onCustomError(e);
								}
							});

				} else {
					getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
					channel.getChanAbility().setSmartLight(0);
				}
			}
		} else {
			getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
			channel.getChanAbility().setSmartLight(0);
		}
	}

	private void _lambda$alarmOutputSwitch$7(Device device, QvResult result) {
		getV().hideLoading();
		// A result that arrives after the timeout (flag set) or after the view is detached is
		// dropped here. The flag is cleared so that the next request is handled normally.
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		// Stops qvObservable before acting on the result, whichever branch follows.
		if (qvObservable != null) qvObservable.stop();
		if (result.getCode() == 0) {
			if (result.getResult() == null || (((NewAlarmOutInfo) result.getResult()).localChannelList == null
					&& ((NewAlarmOutInfo) result.getResult()).channelList == null)) {
				getV().showMessage(R.string.general_query_fail);
			} else {
				// The dialog opens only while the bottom menu is still visible. The alarm output
				// dialog uses the device name when the channel name is empty.
				if (getV().getBottomMenu().isVisible()) {
					if (TextUtils.isEmpty(((NewAlarmOutInfo) result.getResult()).channelName)) {
						((NewAlarmOutInfo) result.getResult()).channelName = device.getDeviceName();
					}
					getV().showNewAlarmOutConfigDialog((NewAlarmOutInfo) result.getResult());
				}
			}
		} else if (device.isHsCloudDevice()) {
			getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
		} else {
			getV().showMessage(R.string.general_query_fail);
		}
	}

	private void _lambda$alarmOutputSwitch$8(Device device, QvResult result) {
		getV().hideLoading();
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		if (qvObservable != null) qvObservable.stop();
		// This variant takes a list of QvAlarmOut. An empty list counts like a failure and falls
		// through to the hs-cloud or query-fail message.
		if (result.getCode() == 0 && ((List) result.getResult()).size() > 0) {
			if (result.getResult() == null || ((List) result.getResult()).size() <= 0) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
			} else {
				if (getV().getBottomMenu().isVisible()) {
					List<QvAlarmOut> alarmOutList = correctAlarmOutList(getContext(), (List<QvAlarmOut>) result.getResult());
					getV().showAlarmOutConfigDialog(alarmOutList);
				}
			}
		} else if (device.isHsCloudDevice()) {
			getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
		} else {
			getV().showMessage(R.string.general_query_fail);
		}
	}

	/**
	 * Fires when the alarm-output query takes too long. Setting jumpAlarmOutConfig makes the next
	 * result that arrives reset the flag and return without showing a dialog, so a late reply
	 * cannot open one after the timeout toast.
	 */
	private void _lambda$alarmOutputSwitch$6() {
		getV().hideLoading();
		ToastUtils.showS(getString(R.string.general_query_timeout));
		jumpAlarmOutConfig = true;
	}

}
