/*
 * Static helpers over the app's local SQLite tables, queried through DBFlow's SQLite builder, for
 * devices, channels, sub-devices, favorites, alarm read state, notification and filter settings,
 * and saved device order. Most queries are scoped by one of two values read from AppVariate: the
 * current auth mode, matched against the addType or authMode columns, or the current user id.
 * Device lists always start with the LAN devices stored under addType 5. getDeviceAllInfoList and
 * the async variant build each Device with its channels and two DeviceAttachmentInfo trees.
 * getDeviceAttachmentInfo assembles those trees from flat SubDeviceBean rows.
 */
package com.taltalia.eye.publico.database;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Channel_Table;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.DeviceBatterInfo_Table;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;
import com.taltalia.eye.publico.entity.DeviceExpandInfo_Table;
import com.taltalia.eye.publico.entity.Device_Table;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.FavoritesChannel_Table;
import com.taltalia.eye.publico.entity.Favorites_Table;
import com.taltalia.eye.publico.entity.FishEyeConfigInfo;
import com.taltalia.eye.publico.entity.FishEyeConfigInfo_Table;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo_Table;
import com.taltalia.eye.publico.entity.SortDevIdResult;
import com.taltalia.eye.publico.entity.SortDevIdResult_Table;
import com.taltalia.eye.publico.entity.UserAlarmFilterInfo;
import com.taltalia.eye.publico.entity.UserAlarmFilterInfo_Table;
import com.taltalia.eye.publico.entity.UserNotifyInfo;
import com.taltalia.eye.publico.entity.UserNotifyInfo_Table;
import com.taltalia.eye.publico.entity.download.DownloadTaskBean;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean_Table;
import com.taltalia.eye.publico.entity.subDevices.SubElevator;
import com.taltalia.eye.publico.entity.subDevices.SubLock;
import com.taltalia.eye.publico.entity.subDevices.SubSmartLight;
import com.taltalia.eye.publico.entity.subDevices.SubSmartSwitch;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppDatabase {
	/**
	 * Database name and schema version constants; none of the methods below read them.
	 */
	public static final String NAME = "Main";
	public static final int VERSION = 20;

	public static void deleteBatterInfo(String uid) {
		SQLite.delete(DeviceBatterInfo.class)
				.where(DeviceBatterInfo_Table.uid.eq(uid))
				.execute();
	}

	public static DeviceBatterInfo getBatterInfo(String uid) {
		return SQLite.select().from(DeviceBatterInfo.class)
				.where(DeviceBatterInfo_Table.uid.eq(uid))
				.querySingle();
	}

	public static void deleteChannel(String cid) {
		SQLite.delete(Channel.class)
				.where(Channel_Table.cid.eq(cid))
				.execute();
	}

	/**
	 * Uses the auth mode current at call time; the query itself runs later on a background thread.
	 */
	public static void getDeviceList(DeviceListCallback callback) {
		getDeviceList(AppVariate.getAuthMode(), callback);
	}

	/**
	 * Runs both queries on a background thread and delivers the list on the main thread. LAN rows
	 * (addType 5) always come first. Any other auth mode appends its own rows after them, so mode
	 * 5 is skipped to avoid listing the LAN devices twice. A null callback still runs the query,
	 * but the result is dropped.
	 */
	public static void getDeviceList(int authMode, DeviceListCallback callback) {
		// A new single-thread executor is created for each call. shutdown() right after submit
		// still lets the queued task finish, and stops the thread from outliving it.
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.submit(() -> {
			List<Device> list = getIpDeviceList();
			if (authMode != 5) {
				list.addAll(SQLite.select()
						.from(Device.class)
						.where(Device_Table.addType.eq(authMode))
						.queryList()
				);
			}
			// Posting to the main looper lets the callback touch UI objects directly.
			new Handler(Looper.getMainLooper()).post(() -> {
				if (callback != null) {
					callback.onDeviceListReady(list);
				}
			});
		});
		executorService.shutdown();
	}

	public static void deleteChannelList(int authMode, String cid) {
		SQLite.delete(Channel.class)
				.where(Channel_Table.addType.eq(authMode))
				.and(Channel_Table.cid.eq(cid))
				.execute();
	}
	public static void deleteFavoritesChannel(String uid) {
		SQLite.delete(FavoritesChannel.class)
				.where(FavoritesChannel_Table.uid.eq(uid))
				.execute();
	}

	/**
	 * Unlike the five-argument overload, this one does not filter on source. If rows for both
	 * sources share these keys, querySingle returns only one of them.
	 */
	public static SubDeviceBean getSubDeviceBean(Long deviceNo, int type, int subType, int id) {
		return SQLite.select().from(SubDeviceBean.class)
				.where(SubDeviceBean_Table.deviceNo.eq(deviceNo))
				.and(SubDeviceBean_Table.type.eq(type))
				.and(SubDeviceBean_Table.subType.eq(subType))
				.and(SubDeviceBean_Table.id.eq(id))
				.querySingle();
	}
	public static void deleteFavoritesChannel(Long favoritesId, String uid, int channelNo) {
		SQLite.delete(FavoritesChannel.class)
				.where(FavoritesChannel_Table.favoritesId.eq(favoritesId))
				.and(FavoritesChannel_Table.uid.eq(uid))
				.and(FavoritesChannel_Table.channelNo.eq(channelNo))
				.execute();
	}

	/**
	 * Returns true when the current user has no favorites group with this name, that is, when the
	 * query finds zero rows.
	 */
	public static boolean alreadyCollectNameExisted(String collectName) {
		List<Favorites> favoritesList = SQLite.select().from(Favorites.class)
				.where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
				.and(Favorites_Table.favoritesName.eq(collectName))
				.queryList();
		return favoritesList.size() == 0;
	}
	/**
	 * Matches a favorites channel on two fields: its uid against the sub channel's cid, and its
	 * channel number against the sub channel's id. A null favorites gives an empty list, so the
	 * result is false.
	 */
	public static boolean alreadyExisted(Favorites favorites, SubChannel subChannel) {
		boolean result = false;
		List<FavoritesChannel> favoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
		for (FavoritesChannel channel : favoritesChannelList) {
			if (channel.getUid().equals(subChannel.getCid())
					&& channel.getChannelNo() == subChannel.getId()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Same matching as the two-argument form, but against a list the caller has already loaded,
	 * which avoids one query per call.
	 */
	public static boolean alreadyExisted(Favorites favorites, SubChannel subChannel, List<FavoritesChannel> favoritesChannelList) {
		boolean result = false;
		for (FavoritesChannel channel : favoritesChannelList) {
			if (channel.getUid().equals(subChannel.getCid())
					&& channel.getChannelNo() == subChannel.getId()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * True only when every sub channel is found in the list. An empty subChannelList therefore
	 * yields true.
	 */
	public static boolean alreadyExistedDevice(List<SubChannel> subChannelList, List<FavoritesChannel> favoritesChannelList) {
		boolean isDeviced = true;
		for (SubChannel subChannel : subChannelList) {
			if (!alreadyExisted(null, subChannel ,favoritesChannelList)) {
				isDeviced = false;
				break;
			}
		}
		return isDeviced;
	}

	public static void clearAllReadAlarmInfo(String userId) {
		SQLite.delete(LocalReadAlarmInfo.class)
				.where(LocalReadAlarmInfo_Table.accountId.eq(userId))
				.execute();
	}

	/**
	 * Only changes the index of the favorite found at oriIndex; other favorites are not shifted. A
	 * favorite must exist at oriIndex for the current user, because the lookup result is used
	 * without a null check.
	 */
	public static void modifyFavoriteForIndex(int oriIndex, int toIndex) {
		Favorites oriFavorites =  getFavoriteForIndex(oriIndex);
		oriFavorites.setIndex(toIndex);
		oriFavorites.update();
	}

	/**
	 * Type 0 rows are the channel entries of a sub-device tree, so this removes a device's
	 * channels but keeps its locks, elevators, alarms, switches and lights.
	 */
	public static void deleteSubChannelList(Long deviceNo) {
		SQLite.delete(SubDeviceBean.class)
				.where(SubDeviceBean_Table.deviceNo.eq(deviceNo))
				.and(SubDeviceBean_Table.type.eq(0))
				.execute();
	}

	/**
	 * Wipes eight cached tables. Favorites, fish-eye config, alarm filter, battery and download
	 * task rows are left in place.
	 */
	public static void clearAll() {
		SQLite.delete(FavoritesChannel.class).execute();
		SQLite.delete(Channel.class).execute();
		SQLite.delete(Device.class).execute();
		SQLite.delete(LocalReadAlarmInfo.class).execute();
		SQLite.delete(SortDevIdResult.class).execute();
		SQLite.delete(SubDeviceBean.class).execute();
		SQLite.delete(DeviceExpandInfo.class).execute();
		SQLite.delete(UserNotifyInfo.class).execute();
	}

	/**
	 * Deletes the group's channels first, filtered by the current user and group id. It then
	 * deletes the group row by name rather than by id, so every group of this user with the same
	 * name goes too.
	 */
	public static void deleteFavoriteData(Favorites favorites) {
		SQLite.delete(FavoritesChannel.class)
				.where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
				.and(FavoritesChannel_Table.favoritesId.eq(favorites.getId()))
				.execute();
		SQLite.delete(Favorites.class)
				.where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
				.and(Favorites_Table.favoritesName.eq(favorites.getFavoritesName()))
				.execute();
	}

	/**
	 * Removes the group's channel rows by group id for any user, then the group row itself. The
	 * delete result is logged.
	 */
	public static void deleteFavorites(Favorites favorites) {
		deleteFavoritesChannelByFavorites(favorites);
		LogUtil.i("delete favorites result:" + favorites.delete());
	}

	public static void deleteFavoritesChannelByFavorites(Favorites favorites) {
		SQLite.delete(FavoritesChannel.class)
				.where(FavoritesChannel_Table.favoritesId.eq(favorites.getId()))
				.execute();
	}

	public static void deleteFavoritesChannelByUser(String uid) {
		SQLite.delete(FavoritesChannel.class)
				.where(FavoritesChannel_Table.uid.eq(uid))
				.and(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
				.execute();
	}

	public static void deleteFavoritesChannelByUserToId(Long favoriteId, String uid) {
		SQLite.delete(FavoritesChannel.class)
				.where(FavoritesChannel_Table.favoritesId.eq(favoriteId))
				.and(FavoritesChannel_Table.uid.eq(uid))
				.and(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
				.execute();
	}

	public static void deleteUserAlarmFilterInfo(String accountId) {
		SQLite.delete(UserAlarmFilterInfo.class)
				.where(UserAlarmFilterInfo_Table.userId.eq(accountId))
				.execute();
	}

	public static void deleteUserNotifyInfo(String accountId) {
		SQLite.delete(UserNotifyInfo.class)
				.where(UserNotifyInfo_Table.userId.eq(accountId))
				.execute();
	}

	public static void deleteDeviceExpandInfoByUser() {
		SQLite.delete(DeviceExpandInfo.class)
				.where(DeviceExpandInfo_Table.userId.eq(AppVariate.getUserIdAll()))
				.execute();
	}

	public static void deleteDeviceExpandInfoByUid(String uid) {
		SQLite.delete(DeviceExpandInfo.class)
				.where(DeviceExpandInfo_Table.uid.eq(uid))
				.and(DeviceExpandInfo_Table.userId.eq(AppVariate.getUserIdAll()))
				.execute();
	}

	public static DeviceExpandInfo getDeviceExpandInfo(String uid) {
		return SQLite.select().from(DeviceExpandInfo.class)
				.where(DeviceExpandInfo_Table.uid.eq(uid))
				.and(DeviceExpandInfo_Table.userId.eq(AppVariate.getUserIdAll()))
				.querySingle();
	}

	public static List<DownloadTaskBean> getAllDownloadTask() {
		return SQLite.select().from(DownloadTaskBean.class).queryList();
	}

	public static List<DeviceExpandInfo> getAllDeviceExpandInfo() {
		return SQLite.select().from(DeviceExpandInfo.class)
				.where(DeviceExpandInfo_Table.userId.eq(AppVariate.getUserIdAll()))
				.queryList();
	}

	public static SubDeviceBean getSubDeviceBean(Long deviceNo, int source, int type, int subType, int id) {
		return SQLite.select().from(SubDeviceBean.class)
				.where(SubDeviceBean_Table.deviceNo.eq(deviceNo),
						SubDeviceBean_Table.source.eq(source),
						SubDeviceBean_Table.type.eq(type),
						SubDeviceBean_Table.subType.eq(subType),
						SubDeviceBean_Table.id.eq(id)).
				querySingle();
	}

	public static DeviceExpandInfo getDeviceExpandInfoByMac(String bleMac) {
		return SQLite.select().from(DeviceExpandInfo.class)
				.where(DeviceExpandInfo_Table.blemac.eq(bleMac))
				.and(DeviceExpandInfo_Table.userId.eq(AppVariate.getUserIdAll()))
				.querySingle();
	}

	/**
	 * Row count narrowed to int. Only the current user's favorites are counted.
	 */
	public static int getFavoriteCount() {
		return (int)SQLite.select()
				.from(Favorites.class)
				.where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
				.count();
	}

	/**
	 * Sorted by index ascending, the same order that getFavoriteForIndex and
	 * modifyFavoriteForIndex work with.
	 */
	public static List<Favorites> getAllFavorites() {
		return SQLite.select()
				.from(Favorites.class)
				.where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
				.orderBy(Favorites_Table.index.asc())
				.queryList();
	}

	public static List<Favorites> getAllFavorites(String accountId) {
		return SQLite.select()
				.from(Favorites.class)
				.where(Favorites_Table.userId.eq(accountId))
				.orderBy(Favorites_Table.index.asc())
				.queryList();
	}

	public static Favorites getFavoriteForIndex(int index) {
		return SQLite.select()
				.from(Favorites.class)
				.where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
				.and(Favorites_Table.index.eq(index))
				.querySingle();
	}

	/**
	 * in() with a single value behaves like an equality test. Results are also limited to the
	 * current user.
	 */
	public static List<FavoritesChannel> getAllFavoritesChannelByFavoriteId(Long favoritesId) {
		return SQLite.select()
				.from(FavoritesChannel.class)
				.where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
				.and(FavoritesChannel_Table.favoritesId.in(favoritesId))
				.queryList();
	}

	/**
	 * Filters only by group id, not by user. A null group returns an empty list, so callers can
	 * iterate without a check.
	 */
	public static List<FavoritesChannel> getAllFavoritesChannelByFavoritesId(Favorites favorites) {
		if (null == favorites) {
			return new ArrayList<FavoritesChannel>();
		}
		return SQLite.select()
				.from(FavoritesChannel.class)
				.where(FavoritesChannel_Table.favoritesId.eq(favorites.getId()))
				.queryList();
	}

	public static List<FavoritesChannel> getAllFavoritesChannelByUserId() {
		return SQLite.select()
				.from(FavoritesChannel.class)
				.where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
				.queryList();
	}

	public static LocalReadAlarmInfo getReadAlarmInfo(String userId, String alarmId) {
		return SQLite
				.select().from(LocalReadAlarmInfo.class)
				.where(LocalReadAlarmInfo_Table.accountId.eq(userId))
				.and(LocalReadAlarmInfo_Table.alarmId.eq(alarmId))
				.querySingle();
	}

	/**
	 * Never returns null. When no config exists for this channel's cid and channel number, a
	 * default one is created, saved and returned, so later reads find the same row.
	 */
	public static FishEyeConfigInfo getFishEyeConfigInfo(Channel channelInfo) {
		FishEyeConfigInfo fishEyeConfigInfo =  SQLite.select().from(FishEyeConfigInfo.class)
				.where(FishEyeConfigInfo_Table.uid.eq(channelInfo.getCid()))
				.and(FishEyeConfigInfo_Table.channelNum.eq(channelInfo.getChannelNo()))
				.querySingle();
		if (fishEyeConfigInfo == null) {
			fishEyeConfigInfo = new FishEyeConfigInfo();
			fishEyeConfigInfo.setUid(channelInfo.getCid());
			fishEyeConfigInfo.setChannelNum(channelInfo.getChannelNo());
			LogUtil.i("save fish eye config info");
			fishEyeConfigInfo.save();
		}
		return fishEyeConfigInfo;
	}

	public static UserNotifyInfo getUserNotifyInfo(String userId) {
		return SQLite.select().from(UserNotifyInfo.class).where(UserNotifyInfo_Table.userId.eq(userId)).querySingle();
	}

	public static UserAlarmFilterInfo getUserAlarmFilterInfo(String userId) {
		return SQLite.select().from(UserAlarmFilterInfo.class).where(UserAlarmFilterInfo_Table.userId.eq(userId)).querySingle();
	}

	/**
	 * Builds a tree from the flat SubDeviceBean rows for one device, current auth mode and source.
	 * Returns null when there are no rows. Type 0 rows become channels; types 1 to 5 become locks,
	 * elevators, alarms, switches and smart lights. Any other type is ignored.
	 */
	public static DeviceAttachmentInfo getDeviceAttachmentInfo(String uid, int source) {
		List<SubDeviceBean> subDeviceBeans = SQLite.select()
				.from(SubDeviceBean.class)
				.where(SubDeviceBean_Table.uid.eq(uid))
				.and(SubDeviceBean_Table.authMode.eq(AppVariate.getAuthMode()))
				.and(SubDeviceBean_Table.source.eq(source))
				.queryList();

		if (subDeviceBeans.size() == 0) {
			return null;
		}

		DeviceAttachmentInfo subDeviceInfo = new DeviceAttachmentInfo();
		Map<String, SubChannel> subChannelMap = new HashMap<String, SubChannel>();
		List<SubChannel> subChannelList = new ArrayList<SubChannel>();

		// Counts of channels per capability, passed to the Profile at the end. featureCount counts
		// every channel, so subtypes without a case still count there. Example: channels with
		// subtypes 0, 0, 7 and 5 give featureCount 4, lightLevelCount 2 and flickerCount 1.
		int featureCount = 0;
		int lightLevelCount = 0, rgbCount = 0;
		int hourNightVisionCount = 0;
		int speakCount = 0, intelligentMonitorCount = 0;
		int flickerCount = 0;
		int leakageCount = 0;

		// 先解析通道，供后续关联绑定
		for(SubDeviceBean subDeviceBean : subDeviceBeans) {
			if (subDeviceBean.getType() != 0) continue;

			if (subDeviceInfo.getChannelList() == null) {
				subDeviceInfo.setChannelList(new ArrayList<>());
			}

			SubChannel subChannel = new SubChannel(subDeviceBean);
			subChannelList.add(subChannel);
			subChannelMap.put(subChannel.getCode(), subChannel);
			subDeviceInfo.setChannel(subChannel.getId(), subChannel);
			featureCount++;
			switch (subChannel.getSubType()) {
				case 0:
					lightLevelCount++;
					break;
				case 1:
					rgbCount++;
					break;
				case 2:
					hourNightVisionCount++;
					break;
				case 3:
					speakCount++;
					break;
				case 4:
					intelligentMonitorCount++;
					break;
				case 7:
					flickerCount++;
					break;
				case 8:
					leakageCount++;
					break;
			}
		}
		// Replaces any list set inside the loop with the list that holds every channel in row
		// order.
		subDeviceInfo.setChannelList(subChannelList);

		for(SubDeviceBean subDeviceBean : subDeviceBeans) {
			if (subDeviceBean.getType() == 0) continue;

			switch (subDeviceBean.getType()) {
				case 1:
					// A lock is attached under the channel whose code equals its parentCode. If no
					// such channel exists, it goes into the device-level lock list instead.
					SubChannel subChannel = subChannelMap.get(subDeviceBean.getParentCode());
					if (subChannel != null) {
						if (subChannel.getSubLockList() == null) {
							subChannel.setSubLockList(new ArrayList<>(2));
						}
						subChannel.getSubLockList().add(new SubLock(subDeviceBean));
					} else {
						if (subDeviceInfo.getLockList() == null) {
							subDeviceInfo.setLockList(new ArrayList<>());
						}
						subDeviceInfo.getLockList().add(new SubLock(subDeviceBean));
					}
					break;
				// Elevators, alarms and switches are never tied to a channel; they always go into
				// device-level lists.
				case 2:
					if (subDeviceInfo.getElevatorList() == null) {
						subDeviceInfo.setElevatorList(new ArrayList<>(2));
					}
					subDeviceInfo.getElevatorList().add(new SubElevator(subDeviceBean));
					break;
				case 3:
					if (subDeviceInfo.getAlarmInfoList() == null) {
						subDeviceInfo.setAlarmInfoList(new ArrayList<>(1));
					}
					subDeviceInfo.getAlarmInfoList().add(new SubAlarm(subDeviceBean));
					break;
				case 4:
					if (subDeviceInfo.getSmartSwitchList() == null) {
						subDeviceInfo.setSmartSwitchList(new ArrayList<>(1));
					}
					subDeviceInfo.getSmartSwitchList().add(new SubSmartSwitch(subDeviceBean));
					break;
				case 5:
					// Smart lights follow the same parent rule as locks: under the matching
					// channel when one exists, otherwise in the device-level list.
					SubChannel channelList = subChannelMap.get(subDeviceBean.getParentCode());
					if (channelList != null) {
						if (channelList.getSubSmartLightList() == null) {
							channelList.setSubSmartLightList(new ArrayList<>(2));
						}
						channelList.getSubSmartLightList().add(new SubSmartLight(subDeviceBean));
					} else {
						if (subDeviceInfo.getSmartLightList() == null) {
							subDeviceInfo.setSmartLightList(new ArrayList<>());
						}
						subDeviceInfo.getSmartLightList().add(new SubSmartLight(subDeviceBean));
					}
					break;
			}
		}
		subDeviceInfo.setProfile(new DeviceAttachmentInfo.Profile(
				featureCount,
				lightLevelCount,
				rgbCount,
				hourNightVisionCount,
				speakCount,
				intelligentMonitorCount,
				flickerCount,
				leakageCount
		));

		// Called last, after every channel and child has been placed.
		subDeviceInfo.updateSumSubDevice();
		return subDeviceInfo;
	}

	/**
	 * Same assembly as getDeviceAttachmentInfo, but the authMode filter is fixed at 0 rather than
	 * read from the current auth mode.
	 */
	public static DeviceAttachmentInfo getDeviceAttachmentInfoVdp(String uid, int source) {
		List<SubDeviceBean> subDeviceBeans = SQLite.select()
				.from(SubDeviceBean.class)
				.where(SubDeviceBean_Table.uid.eq(uid))
				.and(SubDeviceBean_Table.authMode.eq(0))
				.and(SubDeviceBean_Table.source.eq(source))
				.queryList();

		if (subDeviceBeans.size() == 0) {
			return null;
		}

		DeviceAttachmentInfo subDeviceInfo = new DeviceAttachmentInfo();
		Map<String, SubChannel> subChannelMap = new HashMap<String, SubChannel>();
		List<SubChannel> subChannelList = new ArrayList<SubChannel>();

		int featureCount = 0;
		int lightLevelCount = 0, rgbCount = 0;
		int hourNightVisionCount = 0;
		int speakCount = 0, intelligentMonitorCount = 0;
		int flickerCount = 0;
		int leakageCount = 0;

		// 先解析通道，供后续关联绑定
		for(SubDeviceBean subDeviceBean : subDeviceBeans) {
			if (subDeviceBean.getType() != 0) continue;

			if (subDeviceInfo.getChannelList() == null) {
				subDeviceInfo.setChannelList(new ArrayList<>());
			}

			SubChannel subChannel = new SubChannel(subDeviceBean);
			subChannelMap.put(subChannel.getCode(), subChannel);
			subChannelList.add(subChannel);
			subDeviceInfo.setChannel(subChannel.getId(), subChannel);
			featureCount++;
			switch (subChannel.getSubType()) {
				case 0:
					lightLevelCount++;
					break;
				case 1:
					rgbCount++;
					break;
				case 2:
					hourNightVisionCount++;
					break;
				case 3:
					speakCount++;
					break;
				case 4:
					intelligentMonitorCount++;
					break;
				case 7:
					flickerCount++;
					break;
				case 8:
					leakageCount++;
					break;
			}
		}
		subDeviceInfo.setChannelList(subChannelList);

		for(SubDeviceBean subDeviceBean : subDeviceBeans) {
			if (subDeviceBean.getType() == 0) {
				continue;
			}
			SubChannel subChannel;
			switch (subDeviceBean.getType()) {
				case 1:
					subChannel = subChannelMap.get(subDeviceBean.getParentCode());
					if (subChannel != null) {
						if (subChannel.getSubLockList() == null) {
							subChannel.setSubLockList(new ArrayList<>(2));
						}
						subChannel.getSubLockList().add(new SubLock(subDeviceBean));
					} else {
						if (subDeviceInfo.getLockList() == null) {
							subDeviceInfo.setLockList(new ArrayList<>());
						}
						subDeviceInfo.getLockList().add(new SubLock(subDeviceBean));
					}
					break;
				case 2:
					if (subDeviceInfo.getElevatorList() == null) {
						subDeviceInfo.setElevatorList(new ArrayList<>(2));
					}
					subDeviceInfo.getElevatorList().add(new SubElevator(subDeviceBean));
					break;
				case 3:
					if (subDeviceInfo.getAlarmInfoList() == null) {
						subDeviceInfo.setAlarmInfoList(new ArrayList<>(1));
					}
					subDeviceInfo.getAlarmInfoList().add(new SubAlarm(subDeviceBean));
					break;
				case 4:
					if (subDeviceInfo.getSmartSwitchList() == null) {
						subDeviceInfo.setSmartSwitchList(new ArrayList<>(1));
					}
					subDeviceInfo.getSmartSwitchList().add(new SubSmartSwitch(subDeviceBean));
					break;
				case 5:
					SubChannel subChannelTest = subChannelMap.get(subDeviceBean.getParentCode());
					if (subChannelTest != null) {
						if (subChannelTest.getSubSmartLightList() == null) {
							subChannelTest.setSubSmartLightList(new ArrayList<>(2));
						}
						subChannelTest.getSubSmartLightList().add(new SubSmartLight(subDeviceBean));
					} else {
						if (subDeviceInfo.getSmartLightList() == null) {
							subDeviceInfo.setSmartLightList(new ArrayList<>());
						}
						subDeviceInfo.getSmartLightList().add(new SubSmartLight(subDeviceBean));
					}
					break;
			}
		}
		subDeviceInfo.setProfile(new DeviceAttachmentInfo.Profile(
				featureCount, lightLevelCount, rgbCount, hourNightVisionCount, speakCount,
				intelligentMonitorCount, flickerCount, leakageCount));
		subDeviceInfo.updateSumSubDevice();
		return subDeviceInfo;
	}

	/**
	 * Synchronous. For each device, this runs one channel query and two attachment queries on the
	 * calling thread.
	 */
	public static List<Device> getDeviceAllInfoList() {
		List<Device> deviceList = getDeviceList();
		// Per-device logging only when the list is smaller than AppConfig.SHOW_DEVICE_INFO_SIZE,
		// so large lists do not flood the log.
		boolean showLog = deviceList.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;
		for (Device device : deviceList) {
			if (showLog) LogUtil.i("device cid = " + device.getCid());
			// Channels are looked up by the device's own addType, so LAN devices get their addType
			// 5 channels even under another auth mode.
			List<Channel> channelList = getChannelList(device.getAddType(), device.getCid());
			for (Channel channel : channelList) {
				channel.setDevice(device);
			}
			device.getChannelList().addAll(channelList);
			device.setChannelNum(channelList.size());
			// Source 1 fills the attachment info and source 0 the service attachment info.
			device.setDeviceAttachmentInfo(getDeviceAttachmentInfo(device.getCid(), 1));
			device.setDeviceServiceAttachmentInfo(getDeviceAttachmentInfo(device.getCid(), 0));
		}
		return deviceList;
	}

	/**
	 * The device list is loaded in the background, but the callback below runs on the main thread,
	 * so the channel and attachment queries run there too. Each device is also put into
	 * DeviceManager's map keyed by cid. callback is called directly, so it must not be null.
	 */
	public static void getDeviceAllInfoListAsync(DeviceListCallback callback) {
		getDeviceList(new DeviceListCallback() {
			@Override
			public void onDeviceListReady(List<Device> deviceList) {
				for (Device device : deviceList) {
					DeviceManager.getDeviceMap().put(device.getCid(), device);
					List<Channel> channelList = getChannelList(device.getAddType(), device.getCid());
					for (Channel channel : channelList) {
						channel.setDevice(device);
					}
					device.getChannelList().addAll(channelList);
					device.setChannelNum(channelList.size());
					device.setDeviceAttachmentInfo(getDeviceAttachmentInfo(device.getCid(), 1));
					device.setDeviceServiceAttachmentInfo(getDeviceAttachmentInfo(device.getCid(), 0));
				}
				callback.onDeviceListReady(deviceList);
			}
		});
	}

	/**
	 * Only devices and channels of the current auth mode are removed. LAN rows (addType 5) stay
	 * unless the current mode is 5.
	 */
	public static void deleteCacheData() {
		LogUtil.i("deleteCacheData");
		SQLite.delete(Device.class)
				.where(Device_Table.addType.eq(AppVariate.getAuthMode()))
				.execute();
		SQLite.delete(Channel.class)
				.where(Channel_Table.addType.eq(AppVariate.getAuthMode()))
				.execute();
	}

	/**
	 * Deletes the first device found with this cid, whatever its addType. The listener is told 0
	 * only when a device was found; otherwise it is not called.
	 */
	public static void deleteCacheDevice(String cid, final SimpleLoadListener listener) {
		Device device = SQLite.select().from(Device.class)
				.where(Device_Table.cid.eq(cid)).querySingle();
		if (device != null) {
			device.delete();
			listener.onResult(0);
		}
	}

	/**
	 * Limited to the current auth mode; updateChannelListInfo relies on this to read the rows it
	 * replaces.
	 */
	public static List<Channel> getChannelList(String cid) {
		return SQLite.select().from(Channel.class)
				.where(Channel_Table.cid.eq(cid))
				.and(Channel_Table.addType.eq(AppVariate.getAuthMode()))
				.queryList();
	}

	public static Device getDevice(String cid) {
		return SQLite.select().from(Device.class)
				.where(Device_Table.cid.eq(cid))
				.and(Device_Table.addType.eq(AppVariate.getAuthMode()))
				.querySingle();
	}

	public static List<Device> getDeviceList() {
		return getDeviceList(AppVariate.getAuthMode());
	}

	/**
	 * Synchronous form of getDeviceList with the same rule. Example: addType 1 returns the LAN
	 * devices followed by the addType 1 devices, while addType 5 returns the LAN devices once.
	 */
	public static List<Device> getDeviceList(int addType) {
		// 局域网设备当做一种添加方式，始终包含在结果中
		List<Device> result = getIpDeviceList();
		if (addType != 5) {
			result.addAll(
					SQLite.select()
							.from(Device.class)
							.where(Device_Table.addType.eq(addType))
							.queryList()
			);
		}
		return result;
	}

	public static Channel getChannel(int addType, String cid, int channelNo) {
		return SQLite.select()
				.from(Channel.class)
				.where(Channel_Table.addType.eq(addType))
				.and(Channel_Table.cid.eq(cid))
				.and(Channel_Table.channelNo.eq(channelNo))
				.querySingle();
	}

	public static Device getDevice(int addType, String cid) {
		return SQLite.select()
				.from(Device.class)
				.where(Device_Table.addType.eq(addType))
				.and(Device_Table.cid.eq(cid))
				.querySingle();
	}

	public static List<Channel> getChannelList(int addType, String cid) {
		return SQLite.select().from(Channel.class)
				.where(Channel_Table.addType.eq(addType))
				.and(Channel_Table.cid.eq(cid))
				.queryList();
	}

	public static List<Device> getIpDeviceList() {
		return SQLite.select()
				.from(Device.class)
				.where(Device_Table.addType.eq(5))
				.queryList();
	}

	/**
	 * 获取局域网设备的基本信息
	 *
	 * @return 返回 Device 列表
	 */
	public static List<Device> getIpDeviceInfoList() {
		// Each LAN device gets its IP from DeviceHelper's parse of its cid, plus its channels.
		// Attachment info is not loaded here.
		List<Device> result = getIpDeviceList();
		for (Device device : result) {
			device.setIp(DeviceHelper.getInstance().parseIpFromCid(device.getCid()));
			List<Channel> channelList = getChannelList(device.getAddType(), device.getCid());
			for (Channel channel : channelList) {
				channel.setDevice(device);
			}
			device.getChannelList().addAll(channelList);
			device.setChannelNum(channelList.size());
		}

		return result;
	}

	/**
	 * 更新通道信息
	 *
	 * @param uid      设备 id 号
	 * @param resultList 改变后的 Channel 列表
	 */
	public static void updateChannelListInfo(String uid, List<Channel> resultList) {
		// When the counts differ, every stored channel of the current auth mode is deleted and the
		// new list is saved. When the counts match, rows are compared by position, so both lists
		// must be in the same channel order. Only rows that differ per equals get cid, name,
		// number and addType copied in and are then updated.
		List<Channel> channelList = getChannelList(uid);

		if (channelList.size() != resultList.size()) {
			LogUtil.i("reset channel data");

			for (Channel channel : channelList) {
				channel.delete();
			}

			for (Channel channel : resultList) {
				channel.save();
			}
		} else {
			for (int index = 0; index < channelList.size(); index++) {
				if (channelList.get(index).equals(resultList.get(index))) continue;

				Channel oldChannel = channelList.get(index);
				Channel newChannel = resultList.get(index);

				LogUtil.i("update channel " + oldChannel.getChannelNo());

				oldChannel.setCid(newChannel.getCid());
				oldChannel.setChanName(newChannel.getChanName());
				oldChannel.setChannelNo(newChannel.getChannelNo());
				oldChannel.setAddType(newChannel.getAddType());
				oldChannel.update();
			}
		}
	}

	/**
	 * A null or empty list is stored as an empty string rather than as "[]". The row for the
	 * account is created if absent and overwritten otherwise, so each account has at most one row
	 * written here.
	 */
	public static void setSortDevIdList(String account, List<String> sortDevIdList) {
		String jsonString = "";
		if (sortDevIdList != null && sortDevIdList.size() > 0) {
			jsonString = JSON.toJSONString(sortDevIdList);
		}
		SortDevIdResult result = SQLite.select().from(SortDevIdResult.class)
				.where(SortDevIdResult_Table.account.eq(account)).querySingle();
		if (result == null) {
			result = new SortDevIdResult(account, jsonString);
		} else {
			result.setSortJsonResult(jsonString);
		}
		result.save();
	}

	/**
	 * Returns an empty list when the account has no row or its stored string is empty. Otherwise
	 * the JSON array is parsed back into strings in the order saved.
	 */
	public static List<String> getSortDevIdList(String account) {
		SortDevIdResult result = SQLite.select().from(SortDevIdResult.class)
				.where(SortDevIdResult_Table.account.eq(account)).querySingle();
		if (result != null && !TextUtils.isEmpty(result.getSortJsonResult())) {
			return JSON.parseArray(result.getSortJsonResult(), String.class);
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * All stored orderings, for every account.
	 */
	public static List<SortDevIdResult> getSortDevIdResultList() {
		return SQLite.select().from(SortDevIdResult.class)
				.queryList();
	}
}
