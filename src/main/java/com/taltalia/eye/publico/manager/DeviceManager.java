/*
 * Keeps the app's in-memory device registry and merges device data from the SDK, the server and
 * the local database into it. sDeviceList holds devices in display order, while updateDeviceMap
 * rebuilds sDeviceMap (keyed by cid) and the DeviceList.mList mirror from that list. getDevice
 * tries the map first, then a database snapshot or a fresh query. startUpdateDeviceListFromSdk
 * folds a fresh list into the existing Device objects, prunes or keeps stale ones and reorders;
 * the io-scheduled Observables at the end wrap it. Channel and favourites helpers resolve
 * SubChannels from a device's attachment info, and receiveDeviceInfoChange applies pushed changes
 * on a single-thread executor.
 */
package com.taltalia.eye.publico.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class DeviceManager {

    /**
     * Master list in display order. updateDeviceMap derives sDeviceMap and DeviceList.mList from
     * it, so a device added straight to this list is not found by cid through the map until that
     * rebuild runs.
     */
    private static volatile List<Device> sDeviceList = new CopyOnWriteArrayList<>();

    //待接受分享的设备列表
    private static List<Device> sWaitAcceptShareDevList = new ArrayList<>();
    //保存设备
    private static volatile Set<String> sDeviceSet;
    //使用map，利于查找
    private static final Map<String, Device> sDeviceMap = Collections.synchronizedMap(new HashMap<>());
    
    /**
     * Selectors for modifyDeviceInfo's switch; each picks the single Device field that the string
     * value is written to. The three port kinds parse the value with Integer.parseInt.
     */
    public final static int MODIFY_DEVICE_USER_NAME = 0;
    public final static int MODIFY_DEVICE_PASSWORD = 1;
    public final static int MODIFY_DEVICE_IP = 2;
    public final static int MODIFY_DEVICE_PORT = 3;
    public final static int MODIFY_DEVICE_NAME = 4;
    public final static int MODIFY_DEVICE_CGI_HTTP_PORT = 5;
    public final static int MODIFY_DEVICE_CGI_HTTPS_PORT = 6;

    @IntDef({
            MODIFY_DEVICE_USER_NAME,
            MODIFY_DEVICE_PASSWORD,
            MODIFY_DEVICE_IP,
            MODIFY_DEVICE_PORT,
            MODIFY_DEVICE_NAME,
            MODIFY_DEVICE_CGI_HTTP_PORT,
            MODIFY_DEVICE_CGI_HTTPS_PORT
    })
    public @interface ModifyType {}

    /**
     * ChannelCard cache keyed by integer, created lazily by getLastCardMap; it is a plain static
     * HashMap with no locking.
     */
    private static HashMap<Integer, ChannelCard> lastCardMap;

    /**
     * Boolean flags keyed by integer, created lazily by getLastConvertNeedAudioMap; like
     * lastCardMap it is a static HashMap with no locking.
     */
    private static HashMap<Integer, Boolean> lastConvertNeedAudioMap;

    //每个摄像头的告警事件
    private static Map<String, List<AlarmEvent>> alarmEventMap = null;

    //设备摄像头是否开启云台的状态
    private static Map<String, List<Integer>>  deviceEnablePtzStateMap = null;

    /**
     * SubChannel map keyed by integer, a ConcurrentHashMap so concurrent reads and writes need no
     * outside lock; getChannelMap recreates it only if the field was nulled.
     */
    private volatile ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();

    /**
     * String-keyed Boolean flags, created on the first getAlarmSettingMap call.
     */
    private ConcurrentHashMap<String, Boolean> alarmSettingMap;

    public static Device mCurrentDevice = null;

    /**
     * Favourite groups as a list, with mFavoriteMap keyed by favourites name;
     * handleDeviceInfoChange and updateFavoriteMap keep the two in step by matching names.
     */
    private static List<Favorites> mFavoriteList = null;
    //收藏列表的map
    private static Map<String, Favorites> mFavoriteMap = null;

    /**
     * isSearch and isSearchComplete drive getDevice's one-shot database load. isSearch drops to
     * false when the load is requested, and isSearchComplete turns true when its callback has
     * filled tempList; clearDeviceList resets both so the next lookup loads again.
     */
    private boolean isSearch = true;

    private boolean isSearchComplete = false;

    //全局处理sdk设备更新相关操作
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Private, so the holder class below is the only place an instance is built.
     */
    private DeviceManager() {

    }

    /**
     * Holder idiom: the JVM initialises SingletonInstance on the first getInstance call, so
     * INSTANCE is built lazily and only once, with no explicit locking.
     */
    private static class SingletonInstance {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }

    public static DeviceManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Snapshot filled by getDevice's database callback. Once isSearchComplete is true, misses in
     * sDeviceMap are resolved against this list instead of a new query; deleteDevice and
     * clearDeviceList remove from it so a removed device is not found here afterwards.
     */
    private static volatile List<Device> tempList = new CopyOnWriteArrayList<>();

    /**
     * Method description：读取设备子分组列表
     *
     * @param uid    设备uid
     */
    public static List<SubChannel> getSubChannelList(String uid) {
        // Delegates with containZeroChannel false, so for devices that support it a zero channel
        // sitting at index 0 is dropped.
        return getSubChannelList(uid, false);
    }

    /**
     * Method description: 通道卡片包含的通道列表
     *
     * @param channelCardList 通道卡片列表
     */
    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> channelCardList) {
        // Delegates with isShareDeviceModify false, so each resolved channel keeps its own preview
        // stream.
        return getSubChannelListFromChannelCardList(channelCardList, false);
    }

    /**
     * Method description： 收藏包含的通道号列表
     *
     * @param collectIdList 通道列表
     */
    public static List<SubChannel> getSubChannelListFromFavoritesChannelList(List<FavoritesChannel> collectIdList) {
        // Same default as the card variant: preview streams are left as the channels hold them.
        return getSubChannelListFromFavoritesChannelList(collectIdList, false);
    }

    /**
     * 获取设备
     *
     * @param uid 获取指定 uid 的设备
     */
    public static Device getDevice(String uid) {
        // A null or empty uid returns before the one-time database load can be triggered.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // The first call with a non-empty uid requests the database load once, until
        // clearDeviceList resets the flags; the callback stores the rows in tempList and sets
        // isSearchComplete.
        if (getInstance().isSearch && !getInstance().isSearchComplete) {
            getInstance().isSearch = false;
            AppDatabase.getDeviceList(
                    list -> {
                        tempList = list;
                        LogUtil.e("alex", "==1093===查询数据库结束====" + list.size());
                        getInstance().isSearchComplete = true;
                    }
            );
        }
        // Lookup order: a hit in sDeviceMap wins. On a miss, or when the map is empty, the uid is
        // searched in tempList if the callback has completed, otherwise in a fresh synchronous
        // AppDatabase.getDeviceList() result, both through getDevice(uid, list).
        if (sDeviceMap.isEmpty()){
            if (getInstance().isSearchComplete) {
                return getDevice(uid, tempList);
            } else {
                return getDevice(uid, AppDatabase.getDeviceList());
            }
        } else {
            if (null == sDeviceMap.get(uid)) {
                if (getInstance().isSearchComplete) {
                    return getDevice(uid, tempList);
                } else {
                    return getDevice(uid, AppDatabase.getDeviceList());
                }
            } else {
                return sDeviceMap.get(uid);
            }
        }
    }

    /**
     * 获取设备
     *
     * @param uid 获取指定 uid 的设备
     * @param deviceList 设备集合
     */
    public static Device getDevice(String uid, List<Device> deviceList) {

        // A null or empty list or an empty uid gives null rather than throwing.
        if (TextUtils.isEmpty(uid) || deviceList == null || deviceList.size() == 0) {
            return null;
        }
        for (Device device : deviceList) {
            // Matching is by containment, not equality: the first device whose cid occurs inside
            // uid wins, so list order decides. Example: uid "AB12" matches a device with cid
            // "AB12" but also an earlier one with cid "AB".
            if (uid.contains(device.getCid())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Method description：读取设备子通道列表
     *
     * @param uid   设备uid
     * @param containZeroChannel 是否包含零通道
     */
    public static List<SubChannel> getSubChannelList(String uid, boolean containZeroChannel) {
        Device device = null;
        DeviceAttachmentInfo deviceServiceAttachmentInfo = null;
        // Only a non-empty uid consults the registry; otherwise the getDeviceVdpCall fallback
        // below runs with that uid.
        if (!TextUtils.isEmpty(uid)) {
            device = getDevice(uid);

            if (device != null) {
                deviceServiceAttachmentInfo = device.getDeviceServiceAttachmentInfo();
            }
        }
        // Fallback when no device or no attachment info was found: the device is read straight
        // from the database and the attachment info for index 0 is read through
        // getDeviceAttachmentInfoVdp. If either is still missing, a single placeholder channel
        // with id 1 is returned, with an empty uid when there is no device.
        if (deviceServiceAttachmentInfo == null) {
            device = getDeviceVdpCall(uid);
            deviceServiceAttachmentInfo = AppDatabase.getDeviceAttachmentInfoVdp(uid, 0);
            if (device == null || deviceServiceAttachmentInfo == null) {
                SubDeviceBean subDeviceBean = new SubDeviceBean();
                subDeviceBean.setUid(device == null ? "" : device.getCid());
                subDeviceBean.setId(1);
                SubDevice subDevice = new SubChannel(subDeviceBean);
                subDevice.setDevice(device);
                List<SubChannel> subChannelList = new ArrayList<>();
                subChannelList.add((SubChannel) subDevice);
                return subChannelList;
            }
        }

        // By here device and the attachment info are both non-null. The ArrayList copy is shallow:
        // adding or removing the zero channel changes only this list, but setDevice below writes
        // into the SubChannel objects the attachment info holds.
        List<SubChannel> subChannelList = new ArrayList<>(deviceServiceAttachmentInfo.getChannelList());
        //是否已经添加过零通道
        boolean isHasZeroChannel = false;
        for (SubChannel subChannel : subChannelList) {
            subChannel.setDevice(device);
            // cctvType 3 is what this method counts as the zero channel; here only its presence is
            // recorded.
            if (subChannel.getCctvType() == 3) {
                isHasZeroChannel = true;
            }
        }
        //支持零通道时按需添加或移除零通道
        if (!device.isSubShareDevice() || device.isHsCloudDevice()) {
            if (device.getDeviceAbility().isSupportZeroChannel()) {
                if (containZeroChannel && !isHasZeroChannel) {
                    SubChannel zeroChannel = device.generateZeroSubChannel();
                    if (zeroChannel != null) {
                        subChannelList.add(0, zeroChannel);
                    }
                } else if (!containZeroChannel && isHasZeroChannel && subChannelList.size() > 0){
                    SubChannel zeroChannel = subChannelList.get(0);
                    if (zeroChannel.getCctvType() == 3){
                        subChannelList.remove(0);
                    }
                }
            }
        }
        //如果没有返回视频通道，默认显示一个通道
        if(subChannelList.size() == 0){
            SubDeviceBean subDeviceBean = new SubDeviceBean();
            subDeviceBean.setUid(device.getCid());
            subDeviceBean.setUid(uid);
            subDeviceBean.setId(1);
            SubDevice subDevice = new SubChannel(subDeviceBean);
            subDevice.setDevice(device);
            subChannelList.add((SubChannel) subDevice);
        }
        return subChannelList;
    }

    /**
     * Method description: 通道卡片包含的通道列表
     *
     * @param channelCardList 通道卡片列表
     */
    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> channelCardList, boolean isShareDeviceModify) {
        // Each card resolves through getSubChannel, which returns a default id-1 channel when the
        // card's number is absent, so each card yields one entry, in card order.
        List<SubChannel> subChannelList = new ArrayList<>();
        if (channelCardList != null && channelCardList.size() > 0) {
            for (ChannelCard channelCard : channelCardList) {
                SubChannel subChannel = getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
                if (subChannel != null) {
                    // With isShareDeviceModify, the channel's preview stream is overwritten by the
                    // owning device's current value; the device is looked up again by cid and the
                    // step is skipped when it is absent.
                    if (isShareDeviceModify) {
                        Device device = getDevice(channelCard.getCid());
                        if (device != null){
                            subChannel.setPreviewStream(device.getPreviewStream());
                        }
                    }
                    subChannelList.add(subChannel);
                }
            }
        }
        return subChannelList;
    }

    /**
     * Method description：通过FavoritesChannel列表返回SubChannel列表
     */
    public static List<SubChannel> getSubChannelListFromFavoritesChannelList(List<FavoritesChannel> cloudCollectList, boolean isShareDeviceModify) {
        // Same resolution as the card variant, keyed by the favourite's uid and channelNo; output
        // order follows the favourites list.
        List<SubChannel> subChannelList = new ArrayList<>();
        if (cloudCollectList != null && cloudCollectList.size() > 0) {
            for (FavoritesChannel favoritesChannel : cloudCollectList) {
                SubChannel subChannel = getSubChannel(favoritesChannel.getUid(), favoritesChannel.getChannelNo());
                if (subChannel != null) {

                    if (isShareDeviceModify) {
                        Device device = getDevice(favoritesChannel.getUid());
                        if (device != null){
                            subChannel.setPreviewStream(device.getPreviewStream());
                        }
                    }
                    subChannelList.add(subChannel);
                }
            }
        }
        return subChannelList;
    }

    /**
     * Method description: 获取指定通道号的通道
     *
     * @param uid 设备uid
     * @param channelId 通道号
     */
    public static SubChannel getSubChannel(String uid, int channelId) {
        // Uses the list that includes the zero channel, so an id pointing at the zero channel can
        // match.
        List<SubChannel> subChannelList = getSubChannelList(uid, true);
        if (subChannelList != null && subChannelList.size() > 0){
            for (SubChannel subChannel : subChannelList){
                if (subChannel != null && subChannel.getId() == channelId){
                    return subChannel;
                }
            }
            //如果通过ID没有匹配到，返回通道号为1的默认通道
            SubDeviceBean subDeviceBean = new SubDeviceBean();
            subDeviceBean.setUid(uid);
            subDeviceBean.setId(1);
            subDeviceBean.setCode("");
            SubChannel subChannel = new SubChannel(subDeviceBean);
            return subChannel;
        }
        return null;
    }

    /**
     * Method description：获取指定code的配件信息
     *
     * @param uid 设备uid
     * @param code 配件code
     */
    @Nullable
    public static SubDevice getSubDevice(String uid, String code) {
        // Codes are compared against the list without the zero channel; the first equal code wins,
        // and a null or empty argument gives null.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(code)) {
            List<SubChannel> subChannelList = getSubChannelList(uid, false);
            for (SubDevice subDevice : subChannelList) {
                if (code.equals(subDevice.getCode())) {
                    return subDevice;
                }
            }
        }
        return null;
    }

    /**
     * Method description：获取指定通道ID的分享通道信息
     *
     * @param uid 设备uid
     */
    public static SubChannel getShareSubChannel(String uid, int channelId) {
        // Unlike getSubChannel there is no default: a channelId absent from the list (zero channel
        // included) yields null.
        List<SubChannel> subChannelList = getSubChannelList(uid, true);
        if ((subChannelList != null) && (subChannelList.size() > 0)) {
            for (SubChannel subChannel : subChannelList) {
                if ((subChannel != null) && (subChannel.getId() == channelId)) {
                    return subChannel;
                }
            }
        }
        return null;
    }

    /**
     * Method description：获取指定通道ID的告警通道信息
     *
     * @param uid 设备uid
     */
    public static SubChannel getAlarmSubChannel(String uid, int channelId) {
        // Same lookup as getShareSubChannel: null when channelId is missing, never a default
        // channel.
        List<SubChannel> subChannelList = getSubChannelList(uid, true);
        if ((subChannelList != null) && (subChannelList.size() > 0)) {
            for (SubChannel subChannel : subChannelList) {
                if ((subChannel != null) && (subChannel.getId() == channelId)) {
                    return subChannel;
                }
            }
        }
        return null;
    }

    /**
     * 获取分享的分享组
     *
     * @param device 设备
     * @param user 分享的用户
     */
    public static Group getShareChannelGroup(Device device, User user) {
        // Builds one Group with a Child for each channel of the device, zero channel excluded.
        // shareMode empty or "whole" checks every child and copies the user's powers, periods and
        // weekdays. "channel" checks children whose id matches one of the user's sub-devices,
        // "subdev" those whose code matches, and any other mode leaves all unchecked. The setters
        // write into the device's own SubChannel objects.
        Group group = new Group(device);
        //获取所有配件
        List<SubChannel> subChannelList = getSubChannelList(device.getCid());
        for (SubChannel subChannel : subChannelList) {
            boolean isChecked = false;
            String shareType = user.getShareMode();
            if (TextUtils.isEmpty(shareType) || ("whole").equals(shareType)) {
                subChannel.setPowers(user.getPowers());
                subChannel.setPeriods(user.getPeriods());
                subChannel.setWeekdays(user.getWeekdays());
                isChecked = true;
            } else {
                for (SubDevice subDevice : user.getSubDeviceList()) {
                    // The mode is tested inside the loop, so an unknown mode walks every
                    // sub-device without a match; the first match stops the walk.
                    if (("channel").equals(shareType) && subChannel.getId() == subDevice.getId()) {
                        subChannel.setPowers(subDevice.getPowers());
                        subChannel.setPeriods(subDevice.getPeriods());
                        subChannel.setWeekdays(subDevice.getWeekdays());
                        isChecked = true;
                        break;
                    } else if (("subdev").equals(shareType) && subChannel.getCode().equals(subDevice.getCode())) {
                        subChannel.setPowers(subDevice.getPowers());
                        subChannel.setPeriods(subDevice.getPeriods());
                        subChannel.setWeekdays(subDevice.getWeekdays());
                        isChecked = true;
                        break;
                    }
                }
            }
            Child child = new Child(subChannel);
            child.setChecked(isChecked, true);
            child.addParent(group);
            group.addChildItem(child);
        }
        return group;
    }


    /**
     * Method description：根据设备FavoritesChannelList对比出设备通道列表
     */
    private static List<SubChannel> retainList(List<FavoritesChannel> favoritesChannelList, List<SubChannel> subChannelList) {
        // Keeps the device channels a favourite still references, in the device's channel order.
        // Example: favourite channel numbers [1, 3, 5] and device ids [1, 2, 3] leave localIds [1,
        // 3] after retainAll, so channels 1 and 3 are returned and 5 is dropped.
        List<SubChannel> retainedList = new ArrayList<>();
        List<Integer> localIds = new ArrayList<>();
        List<Integer> serviceIds = new ArrayList<>();
        for (int i = 0; i < favoritesChannelList.size(); i++) {
            localIds.add(favoritesChannelList.get(i).getChannelNo());
        }
        for (int i = 0; i < subChannelList.size(); i++) {
            serviceIds.add(subChannelList.get(i).getId());
        }
        localIds.retainAll(serviceIds);
        for (int i = 0; i < subChannelList.size(); i++) {
            SubChannel subChannel = subChannelList.get(i);
            for (Integer channel : localIds) {
                // Comparing the Integer to the int unboxes it, so values compare numerically;
                // break keeps a repeated favourite number from adding the same channel twice.
                if (channel == subChannel.getId()) {
                    retainedList.add(subChannel);
                    break;
                }
            }
        }
        return retainedList;
    }

    @Deprecated
    public static void addIpDevice(DeviceCard device) {
        // Builds an addType 5 Device from the card, with cid and ip both set to the card's uId,
        // permission "init" and at least one channel (a channelNum below 1 becomes 1).
        Device dev = new Device();
        dev.setDeviceName(device.getDevName());
        dev.setCid(device.getuId());
        dev.setIp(device.getuId());
        dev.setStreamPort(device.getStreamPort());
        dev.setHttpPort(device.getHttpPort());
        dev.setHttpsPort(device.getHttpsPort());
        dev.setDevUserName(device.getUsername());
        dev.setDevPassword(device.getPassword());
        dev.setCloudType(device.getCloudType());
        dev.setAddType(5);
        int channelNum = device.getChannelNum();
        if (channelNum < 1) {
            channelNum = 1;
        }
        dev.setChannelNum(channelNum);
        dev.setDeviceModel(device.getDeviceModel());
        dev.setPermission("init");
        dev.setDeviceCategory(device.getDeviceCategory());
        if(dev.isEncryptData()){
            dev.setAuthCode(device.getOutAuthCode());
        }
        // Channels are numbered 1 to channelNum; each is saved and attached to the device's
        // channel list before registration.
        for (int i = 1; i<=channelNum; i++){
            Channel channel = new Channel(dev, i);
            channel.save();
            dev.getChannelList().add(channel);
        }
        // Registration must come before the two stream updates, because modifyDevPreviewStream and
        // modifyDevPlaybackStream find the device by uid and return false when getDevice cannot
        // resolve it. The final save persists the stream values they set.
        addDevice(dev);
        modifyDevPreviewStream(device.getuId(), device.getPreviewStream());
        modifyDevPlaybackStream(device.getuId(), device.getPlaybackStream());
        dev.save();
    }

    public static void addIpDevice(QvDevice qvDevice) {
        // Persists the new Device first, then registers it through addDevice.
        Device device = new Device(qvDevice);
        device.save();
        addDevice(device);
    }

    public static void addDevice(Device device) {
        // A cid that getDevice already resolves (from the registry or the database) is merged into
        // the existing object with shouldSave false instead of being added twice.
        if (isExistDevice(device.getCid())) {
            updateDeviceInfo(device, false);
        } else {
            //确保添加的局域网设备在列表的前面。
            if (device.getAddType() == 5){
                // addType 5 devices are inserted before the first device of another add type.
                // Example: types [5, 5, 1, 2] give index 2; an empty list or one holding only type
                // 5 gives its size, which is the end.
                int tempNum = getDeviceList().size();
                for (int i = 0; i < getDeviceList().size(); i++) {
                    if (getDeviceList().get(i).getAddType() != 5){
                        tempNum = i;
                        break;
                    }
                }
                getDeviceList().add(tempNum, device);
                updateDeviceMap();
            } else {
                getDeviceList().add(device);
            }
            // Both branches record the cid in the uid set and notify DeviceList.
            getDeviceSet().add(device.getCid());
            DeviceList.deviceAdd(device);
        }
    }

    public static void addDeviceList(List<Device> deviceList) {
        // Appends without checking for duplicates or touching the uid set, then rebuilds
        // sDeviceMap so the new devices are found by cid.
        getDeviceList().addAll(deviceList);
        updateDeviceMap();
    }

    public static void updateDevice(Device device) {
        // Re-keys only sDeviceMap to this object; sDeviceList and DeviceList.mList keep whatever
        // object they held until updateDeviceMap runs.
        sDeviceMap.remove(device.getCid());
        sDeviceMap.put(device.getCid(), device);
    }

    public static void checkAccountLogout() {
        // 全局处理账号被删除的情况
        QvOpenSDK.getInstance().setOnAccountDeletedListener(() ->
                QvOpenSDK.getInstance().userLogin(AppInfo.getInstance().getAccount(),
                        AppInfo.getInstance().getPassword(),
                        result -> {
                            // After an account-deleted notice the stored account and password are
                            // tried again. Only these three result codes end the session through
                            // QvSdkErrorUtil.logout; any other result is ignored.
                            if (result.getCode() == 100100002 ||
                                    result.getCode() == 100101001 ||
                                    result.getCode() == 100101002) {
                                QvSdkErrorUtil.logout();
                            }
                        }));
    }

    /**
     * 通过判断 FavoritesChannelList 是否包含对应 uid 的成员
     */
    private static boolean checkFavoriteHaveUid(List<FavoritesChannel> favoritesChannelList, String uid) {
        // Linear scan that stops at the first favourite channel whose uid equals the given uid
        // exactly; there is no containment matching here.
        boolean isHave = false;
        for (FavoritesChannel favoritesChannel : favoritesChannelList) {
            if (uid.equals(favoritesChannel.getUid())) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    public static void clearCollectList() {
        // Requires getFavoriteList and getFavoriteMap to have created both collections first; if
        // either field is still null this throws NullPointerException.
        mFavoriteList.clear();
        mFavoriteMap.clear();
    }

    /**
     * 清除设备列表
     */
    public static void clearDeviceList() {
        // Empties the list, map, mirror and database snapshot, and resets the search flags so the
        // next getDevice starts the database load again; sDeviceSet is left as it is.
        sDeviceList.clear();
        sDeviceMap.clear();
        DeviceList.mList.clear();
        tempList.clear();
        getInstance().isSearch = true;
        getInstance().isSearchComplete = false;
    }

    /**
     * 根据 uid 删除指定设备
     */
    public static void deleteDevice(@NonNull String uid) {
        LogUtil.e("delete device = " + uid);
        // Resolved through getDevice, so a device known only to the database is still cleaned up;
        // an unknown uid does nothing.
        Device device = getDevice(uid);
        if (device == null) {
            return;
        }
        // In-memory structures are cleared first, then database rows: channels by cid,
        // sub-channels by the device number, the device row itself, and favourite channels through
        // one of two deletions chosen by isIpAdd.
        sDeviceList.remove(device);
        DeviceList.deviceRemove(device);
        sDeviceMap.remove(device.getCid());
        tempList.remove(device);
        if (device.isLanAddType()) {
            DeviceHelper.getInstance().deleteBindDeviceBackground(device);
        }
        AppDatabase.deleteChannel(device.getCid());
        AppDatabase.deleteSubChannelList(device.getNo());
        device.delete();
        if (device.isIpAdd()) {
            AppDatabase.deleteFavoritesChannel(device.getCid());
        } else {
            AppDatabase.deleteFavoritesChannelByUser(device.getCid());
        }
        // The uid set is cleared by the uid argument, which can differ from device.getCid()
        // because getDevice matches by containment.
        getDeviceSet().remove(uid);
        DownloadManager.INSTANCE.notifyDeviceInfoChange(device.getCid());
        // 在移除设备时要进行相应清理
        IpAddDeviceListOnLineHelper.getSingleton().removeQvDeviceListOnLineState(device.getCid());
    }

    public static void filterDevices(List<DeviceExpandInfo> dbDeviceList, String[] sDeviceArr) {
        // Deletes every expand-info row whose uid is not in sDeviceArr, removing it through the
        // iterator so the caller's list stays in step. Example: array [A, B] and rows [A, C] leave
        // [A] and delete C's row.
        Set<String> set = new HashSet<>();
        for (String id : sDeviceArr) {
            set.add(id);
        }
        Iterator<DeviceExpandInfo> iterator = dbDeviceList.iterator();
        while (iterator.hasNext()) {
            DeviceExpandInfo expandInfo = iterator.next();
            if (!set.contains(expandInfo.uid)) {
                iterator.remove();
                expandInfo.delete();
            }
        }
    }

    public static List<Device> getAcDeviceList() {
        // Returns a new list of the devices whose isAcDevice is true; the registry itself is not
        // changed.
        if (sDeviceList == null) {
            sDeviceList = new ArrayList<>();
        }
        List<Device> acList = new ArrayList<>();
        for (Device device : sDeviceList) {
            if (device.isAcDevice()) {
                acList.add(device);
            }
        }
        return acList;
    }

    /**
     * Method description：获取所有设备的ID列表
     */
    public static List<String> getDevIdList() {
        // Skips null devices and empty cids; order follows sDeviceList.
        List<String> list = new ArrayList<>();
        for (Device device : getDeviceList()) {
            if (device != null && !TextUtils.isEmpty(device.getCid())) {
                list.add(device.getCid());
            }
        }
        return list;
    }

    /**
     * 获取设备列表
     */
    public static List<Device> getDeviceList() {
        // Returns the live registry list, not a copy, so a caller's add or remove changes it
        // directly without updating sDeviceMap.
        if (sDeviceList == null) {
            sDeviceList = new CopyOnWriteArrayList<>();
        }
        return sDeviceList;
    }

    public static Map<String, Device> getDeviceMap() {
        // Live map wrapped by Collections.synchronizedMap; iterating it needs a synchronized block
        // on the map itself, as updateDeviceMap does.
        return sDeviceMap;
    }

    public static Set<String> getDeviceSet() {
        // Lazily seeded from the uid array SpDeviceUtil holds, which startUpdateDeviceListFromSdk
        // writes when shouldSave is true, so membership is known before the first sync; a null
        // array leaves the set empty.
        if (sDeviceSet == null) {
            LogUtil.i("loading cache");
            sDeviceSet = new HashSet<>();
            String[] deviceId = SpDeviceUtil.getInstance().getDeviceList();
            if (deviceId != null) {
                List<String> uidList = Arrays.asList(deviceId);
                sDeviceSet.addAll(uidList);
            }
        }
        return sDeviceSet;
    }

    /**
     * Vdp应答通话时单独获取设备信息接口
     *
     * @param uid 设备uid
     */
    public static Device getDeviceVdpCall(String uid) {
        // Skips sDeviceMap and tempList and always runs the synchronous database query, then the
        // same containment match as getDevice.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return getDevice(uid, AppDatabase.getDeviceList());
    }

    /**
     * 获取收藏列表
     */
    public static List<Favorites> getFavoriteList() {
        // Lazy creation: the first call makes an empty list, and later calls return that same
        // mutable list.
        if (mFavoriteList == null) {
            mFavoriteList = new ArrayList<>();
        }
        return mFavoriteList;
    }

    public static Map<String, Favorites> getFavoriteMap() {
        if (mFavoriteMap == null) {
            mFavoriteMap = new HashMap<>();
        }
        return mFavoriteMap;
    }

    public ConcurrentHashMap<String, Boolean> getAlarmSettingMap() {
        if (alarmSettingMap == null) {
            alarmSettingMap = new ConcurrentHashMap<>();
        }
        return alarmSettingMap;
    }

    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        if (channelMap == null) {
            channelMap = new ConcurrentHashMap<>();
        }
        return channelMap;
    }

    /**
     * 获取支持转移的设备列表
     */
    public static List<Device> getSupportTransferDeviceList(List<String> oriUidList) {
        // Transfer candidates exclude IP-added, shared, Hs cloud and share-access-cloud-id
        // devices. As a side effect each remaining device's isTransfer is set: true when its cid
        // is in oriUidList, which also leaves it out of the result, otherwise false. Example:
        // candidates A and B with oriUidList [A] return [B] and mark A.
        if (sDeviceList == null) {
            sDeviceList = new ArrayList<>();
        }
        List<Device> result = new ArrayList<>();
        for (Device device : sDeviceList) {
            //局域网设备和分享设备不支持转发
            if (!device.isIpAdd() && !device.isShareDevice() && !device.isHsCloudDevice() && !device.isShareAccessCloudIdDevice()) {
                if (oriUidList.contains(device.getCid())) {
                    device.isTransfer = true;
                }else {
                    device.isTransfer = false;
                    result.add(device);
                }
            }
        }
        return result;
    }

    /**
     * 获取告警事件map
     */
    public Map<String, List<AlarmEvent>> getAlarmEventMap() {
        // This and the three getters below create their HashMap on first use; the maps are static
        // and unsynchronised, shared by every caller.
        if (alarmEventMap == null) {
            alarmEventMap = new HashMap<>();
        }
        return alarmEventMap;
    }

    public Map<String, List<Integer>> getDeviceEnablePtzStateMap() {
        if (deviceEnablePtzStateMap == null) {
            deviceEnablePtzStateMap = new HashMap<>();
        }
        return deviceEnablePtzStateMap;
    }

    public HashMap<Integer, ChannelCard> getLastCardMap() {
        if (lastCardMap == null) {
            lastCardMap = new HashMap<>();
        }
        return lastCardMap;
    }

    public HashMap<Integer, Boolean> getLastConvertNeedAudioMap() {
        if (lastConvertNeedAudioMap == null) {
            lastConvertNeedAudioMap = new HashMap<>();
        }
        return lastConvertNeedAudioMap;
    }

    public static List<String> getQvP2pDeviceUidList() {
        // Collects the cids of registered devices that are neither Hs cloud nor IP-added. For
        // share-access-cloud-id devices, String.replace removes every "_4" from the cid before it
        // is added, so "X_4" becomes "X".
        List<String> qvP2pUidList = new ArrayList<>();
        for (Device device : getDeviceList()) {
            if (device != null && !TextUtils.isEmpty(device.getCid()) && !device.isHsCloudDevice() && !device.isIpAdd()) {
                if (device.isShareAccessCloudIdDevice()) {
                    String oriUid = device.getCid().replace("_4", "");
                    qvP2pUidList.add(oriUid);
                } else {
                    qvP2pUidList.add(device.getCid());
                }
            }
        }
        return qvP2pUidList;
    }

    public static boolean haveHsP2pDevice() {
        // True as soon as one Hs cloud device that is not IP-added is found; an empty registry
        // gives false.
        for (Device device : getDeviceList()) {
            if (device.isHsCloudDevice() && !device.isIpAdd()) {
                return true;
            }
        }
        return false;
    }

    public static List<Device> getWaitAcceptShareDevList() {
        if (sWaitAcceptShareDevList == null) {
            sWaitAcceptShareDevList = new ArrayList<>();
        }
        return sWaitAcceptShareDevList;
    }

    public static boolean haveQvP2pDevice() {
        // Counterpart of haveHsP2pDevice: true if any registered device is neither Hs cloud nor
        // IP-added.
        for (Device device : getDeviceList()) {
            if (!device.isHsCloudDevice() && !device.isIpAdd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测作为分享方的设备是否支持分享
     */
    public static List<Device> getSupportShareDeviceList() {
        // Shareable devices are those that are not IP-added, not shared and not
        // share-access-cloud-id; Hs cloud devices stay in, unlike in the transfer list.
        if (sDeviceList == null) {
            sDeviceList = new ArrayList<>();
        }
        List<Device> result = new ArrayList<>();
        for (Device device : sDeviceList) {
            //局域网设备和分享设备不支持分享
            if (!device.isIpAdd() && !device.isShareDevice() && !device.isShareAccessCloudIdDevice()) {
                result.add(device);
            }
        }
        return result;
    }

    /**
     * 检测作为报警方的设备是否支持设备信息上报功能
     */
    public static List<Device> getSupportAlarmDeviceList(boolean isCheckDeviceOwnPermission) {
        if (sDeviceList == null) {
            sDeviceList = new ArrayList<>();
        }
        List<Device> alarmSupportDeviceList = new ArrayList<>();
        for (Device device : sDeviceList) {
            // With isCheckDeviceOwnPermission, && binds tighter than ||, so a device is skipped
            // when it is IP-added, or when it is an Hs cloud device in no-login mode. Hs cloud
            // devices that pass get their alarm switch turned on as a side effect. Without the
            // flag, only isSupportAlarm decides.
            if (isCheckDeviceOwnPermission) {
                //局域网设备不支持告警上报
                if (device.isIpAdd() || device.isHsCloudDevice() && AppVariate.isNoLoginMode()) {
                    continue;
                }
                if (device.isHsCloudDevice()) {
                    device.setAlarmOpenSwitch(true);
                }
                if (device.isShareDevice()) {
                    // A shared device qualifies when any sub-channel has empty powers or powers
                    // containing "4"; break adds it only once.
                    for (int i = 0; i < device.getSubChannelList().size(); i++) {
                        SubChannel subChannel = device.getSubChannelList().get(i);
                        if ("".equals(subChannel.getPowers()) || subChannel.getPowers().contains("4")) {
                            alarmSupportDeviceList.add(device);
                            break;
                        }
                    }
                } else {
                    alarmSupportDeviceList.add(device);
                }
            } else {
                if (device.isSupportAlarm()) {
                    alarmSupportDeviceList.add(device);
                }
            }
        }
        return alarmSupportDeviceList;
    }

    /**
     * 是否存在指定 uid 的设备
     */
    public static boolean isContainsDevice(String uid) {
        // Checks only the uid set, by exact match; unlike isExistDevice it never reaches the
        // database.
        return getDeviceSet().contains(uid);
    }

    /**
     * 是否存在指定 uid 的设备
     */
    public static boolean isExistDevice(@NonNull String uid) {
        // True when getDevice resolves the uid, which includes the database fallback and
        // containment matching.
        return getDevice(uid) != null;
    }

    public static boolean modifyDevPlaybackStream(@NonNull String uid, @SdkStatus.StreamType int streamType) {
        // Writes the stream type to the device and to each Channel, updating every channel row and
        // then the device row; returns false for an empty uid or an unknown device.
        // modifyDevPreviewStream below follows the same steps.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        Device device = getDevice(uid);
        if (device == null) {
            return false;
        }
        device.setPlaybackStream(streamType);
        for (Channel channel : device.getChannelList()) {
            channel.setPlaybackStream(streamType);
            channel.update();
        }
        device.update();
        return true;
    }

    public static boolean modifyDevPreviewStream(@NonNull String uid, @SdkStatus.StreamType int streamType) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        Device device = getDevice(uid);
        if (device == null) {
            return false;
        }
        device.setPreviewStream(streamType);
        for (Channel channel : device.getChannelList()) {
            channel.setPreviewStream(streamType);
            channel.update();
        }
        device.update();
        return true;
    }

    public static boolean modifyDeviceAll(Device device) {
        return modifyDeviceInfoAll(device);
    }

    public static boolean modifyDeviceCgiPort(String uid, boolean isHttps, String port) {
        // isHttps picks MODIFY_DEVICE_CGI_HTTPS_PORT, otherwise the HTTP variant. port must parse
        // as an int, or Integer.parseInt throws NumberFormatException out of modifyDeviceInfo.
        return modifyDeviceInfo(uid, port, isHttps ? MODIFY_DEVICE_CGI_HTTPS_PORT : MODIFY_DEVICE_CGI_HTTP_PORT);
    }

    public static boolean modifyDeviceIP(String uid, String ip) {
        return modifyDeviceInfo(uid, ip, MODIFY_DEVICE_IP);
    }

    private static boolean modifyDeviceInfo(String uid, String value, @ModifyType int modifyType) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // Shared path of all single-field edits: resolve through getDevice, apply the field chosen
        // by modifyType, then persist with update(). It returns true once the device is found,
        // whatever modifyType is.
        Device device = getDevice(uid);
        if (device == null) {
            return false;
        }
        switch (modifyType) {
            case MODIFY_DEVICE_USER_NAME:
                device.setDevUserName(value);
                break;
            case MODIFY_DEVICE_PASSWORD:
                device.setDevPassword(value);
                break;
            case MODIFY_DEVICE_IP: {
                // The IP case treats the device id as the address: the entry is dropped from
                // sDeviceList and re-keyed in sDeviceMap under the new value, and setCid renames
                // the device. When the device came from the database fallback, the map lookup
                // gives null and the list removal has no effect.
                Device oldDevice = getDeviceMap().get(uid);
                sDeviceList.remove(oldDevice);
                getDeviceMap().remove(uid);
                device.setCid(value);
                getDeviceMap().put(value, device);
                break;
            }
            case MODIFY_DEVICE_PORT:
                device.setStreamPort(Integer.parseInt(value));
                break;
            case MODIFY_DEVICE_NAME:
                device.setDeviceName(value);
                // Devices that are not Vdp devices rename their sub-channels as well.
                // Single-channel devices reuse the name, others append the id, so "Gate" on
                // channel 3 becomes "Gate:3"; each sub-channel row is then updated.
                if (!device.isVdpDevice()) {
                    for (SubChannel subChannel : device.getSubChannelList()) {
                        if (device.isSingleChannelDevice()) {
                            subChannel.setName(value);
                        } else {
                            subChannel.setName(value + ":" + subChannel.getId());
                        }
                        subChannel.update();
                    }
                }
                break;
            case MODIFY_DEVICE_CGI_HTTP_PORT:
                device.setHttpPort(Integer.parseInt(value));
                break;
            case MODIFY_DEVICE_CGI_HTTPS_PORT:
                device.setHttpsPort(Integer.parseInt(value));
                break;
            default:
                break;
        }
        device.update();
        return true;
    }

    public static Boolean modifyDeviceInfoAll(Device device) {
        // Copies name, user name, ip, both HTTP ports, password and port from the edited object
        // onto the registered device found by its cid; returns false when none is found.
        Device oriDevice = getDevice(device.getCid());
        if (oriDevice == null) {
            return Boolean.FALSE;
        }
        for (SubChannel subChannel : oriDevice.getSubChannelList()) {
            // Sub-channels take the device name only when the registered device is single-channel
            // and the edited one is not multi-IPC, multi-IoT or fish; update() runs for every
            // sub-channel either way.
            if (oriDevice.isSingleChannelDevice() && !device.isMultiIpcDevice() && !device.isMultiIotForCategory()
                    && !device.isFishDevice()) {
                subChannel.setName(device.getDeviceName());
            }
            subChannel.update();
        }
        oriDevice.setDeviceName(device.getDeviceName());
        oriDevice.setDevUserName(device.getDevUserName());
        oriDevice.setIp(device.getIp());
        oriDevice.setHttpPort(device.getHttpPort());
        oriDevice.setHttpsPort(device.getHttpsPort());
        oriDevice.setDevPassword(device.getDevPassword());
        oriDevice.setPort(device.getPort());
        oriDevice.update();
        return Boolean.TRUE;
    }

    public static boolean modifyDeviceName(String uid, String name) {
        // An empty name is rejected here, while the other single-field setters pass any value
        // through.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(name)) {
            return modifyDeviceInfo(uid, name, MODIFY_DEVICE_NAME);
        }
        return false;
    }

    public static boolean modifyDevicePassword(String uid, String password) {
        return modifyDeviceInfo(uid, password, MODIFY_DEVICE_PASSWORD);
    }

    public static boolean modifyDevicePort(String uid, String port) {
        return modifyDeviceInfo(uid, port, MODIFY_DEVICE_PORT);
    }

    public static boolean modifyDeviceUserName(String uid, String userName) {
        return modifyDeviceInfo(uid, userName, MODIFY_DEVICE_USER_NAME);
    }

    /**
     * 监听sdk设备信息变更
     */
    public static void receiveDeviceInfoChange() {
        QvOpenSDK.getInstance().setOnDeviceInfoChangeListener(qvDevice -> {
            // Events without an umid, or for devices getDevice cannot resolve, are ignored.
            if (qvDevice == null || TextUtils.isEmpty(qvDevice.getUmid())) {
                return;
            }
            LogUtil.i("DevDynamicPwdGetCallBack------------; " + qvDevice.getUmid());
            Device device = getDevice(qvDevice.getUmid());
            if (device == null) {
                LogUtil.i("not found device " + qvDevice.getUmid());
                return;
            }
            //设备已被解绑
            boolean isUnbind = qvDevice.isHsDevice()
                    ? TextUtils.isEmpty(qvDevice.getUsername()) && TextUtils.isEmpty(qvDevice.getPassword())
                    : TextUtils.isEmpty(qvDevice.getPwdExpiredTime());
            // Unbinding is detected per kind: for Hs devices, username and password both empty;
            // for others, an empty password-expiry time. In no-login mode the device stays, gets
            // setBingToSever(false) and is saved; when logged in it is deleted and a share-cancel
            // event is posted.
            if (isUnbind) {
                LogUtil.i("device unbind");
                if (AppVariate.isNoLoginMode()) {
                    device.setBingToSever(false);
                    device.update();
                    EventBus.getDefault().post(new MessageDeviceChangeEvent(qvDevice.getUmid(), true));
                } else {
                    deleteDevice(qvDevice.getUmid());
                    EventBus.getDefault().post(new DeviceShareCancelEvent(qvDevice.getUmid()));
                }
            } else {
                // Compared before handleDeviceInfoChange overwrites the stored password, so the
                // flag reflects this push.
                boolean isPasswordChange = !Objects.equals(device.getDevPassword(), qvDevice.getPassword());
                // Channel reduction: IP-added devices compare the stored channel count with the
                // incoming attachment channel list. Sub-share devices use that list's size, or the
                // reported channel count when there is no list. Example: stored 8 and an incoming
                // list of 4 give true.
                boolean isChannelReduce = device.isIpAdd()
                        && qvDevice.getQvDeviceAttachmentInfo() != null
                        && qvDevice.getQvDeviceAttachmentInfo().getChannelList() != null
                        && device.getChannelNum() > qvDevice.getQvDeviceAttachmentInfo().getChannelList().size();
                if (device.isSubShareDevice()) {
                    int channelNum = qvDevice.getQvDeviceAttachmentInfo() != null
                            && qvDevice.getQvDeviceAttachmentInfo().getChannelList() != null
                            ? qvDevice.getQvDeviceAttachmentInfo().getChannelList().size() : qvDevice.getChannelNum();
                    isChannelReduce = device.getChannelNum() > channelNum;
                }
                // After shutdownExecutor the static executor takes no new tasks, so a fresh
                // single-thread executor is created. With one thread, pushes are handled one at a
                // time in arrival order, away from the listener's thread.
                if (executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor();
                }
                // Lambdas may capture only effectively final locals, hence this copy of the
                // reassigned flag.
                boolean finalIsChannelReduce = isChannelReduce;
                executor.execute(() -> handleDeviceInfoChange(device, qvDevice, isPasswordChange, finalIsChannelReduce));
            }
        });
    }

    private static void handleDeviceInfoChange(Device device, QvDevice qvDevice, boolean isPasswordChange,
                                               boolean isChannelReduce) {
        // Merges the push into the registered Device and saves it before favourites are rebuilt,
        // so the rebuild uses the new sub-channel list.
        updateDeviceFromDeviceInfoChange(device, qvDevice);
        LogUtil.d("receiveDeviceInfoChange: notify device change");
        // Sub-share devices get the password of the sub-channel that checkFirstSubChannel returns
        // for "15", and the SDK's cached device info is refreshed with it.
        if (device.isSubShareDevice()) {
            qvDevice.setPassword(qvDevice.getSubDevicePassword(
                    SharePermissionUtil.INSTANCE.checkFirstSubChannel(device, "15").getId()));
            QvVariates.updateDeviceInfo(qvDevice);
        }
        //刷新包含该设备的收藏
        for (Favorites favorites : AppDatabase.getAllFavorites()) {
            // For each favourite containing this device: keep only the channels still on the
            // device (retainList), delete the device's rows for that favourite, save the
            // survivors, then reload all rows and bind each one to its SubChannel.
            List<FavoritesChannel> favoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
            if (checkFavoriteHaveUid(favoritesChannelList, device.getCid())) {
                List<SubChannel> retainedList = retainList(favoritesChannelList, device.getSubChannelList());
                AppDatabase.deleteFavoritesChannelByUserToId(favorites.getId(), device.getCid());
                for (SubChannel subChannel : retainedList) {
                    new FavoritesChannel(favorites, subChannel).save();
                }
                List<FavoritesChannel> newFavoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.getId());
                List<FavoritesChannel> favoriteChannelList = favorites.getFavoriteChannelList();
                for (FavoritesChannel favoritesChannel : newFavoritesChannelList) {
                    Device channelDevice = getDevice(favoritesChannel.getUid());
                    // requireNonNull throws if any device referenced by the favourite no longer
                    // resolves; that ends this task before the remaining favourites and the change
                    // event below.
                    Objects.requireNonNull(channelDevice);
                    for (SubChannel subChannel : channelDevice.getSubChannelList()) {
                        if (subChannel.getId() == favoritesChannel.getChannelNo()) {
                            favoritesChannel.setChannel(subChannel);
                            break;
                        }
                    }
                    // Rows are appended to the list that favorites.getFavoriteChannelList()
                    // returns.
                    favoriteChannelList.add(favoritesChannel);
                }
                List<Favorites> favoriteList = getFavoriteList();
                // The cached favourite with the same name is replaced in place; the map entry is
                // overwritten by name, or added if absent.
                for (int i = 0; i < favoriteList.size(); i++) {
                    if (favoriteList.get(i).getFavoritesName().equals(favorites.getFavoritesName())) {
                        favoriteList.set(i, favorites);
                        break;
                    }
                }
                getFavoriteMap().put(favorites.getFavoritesName(), favorites);
            }
        }
        // Posted last, so subscribers see the merged device and the rebuilt favourites.
        EventBus.getDefault().post(new MessageDeviceChangeEvent(qvDevice.getUmid(), isPasswordChange, isChannelReduce));
    }

    /**
     * Adopts the caller's list as the registry, kept a CopyOnWriteArrayList as declared (another
     * list is copied into one), since a merge on an io thread refills it while the main thread
     * walks it; the map and mirror are rebuilt from it.
     */
    public static void setDeviceList(List<Device> deviceList) {
        sDeviceList = deviceList instanceof CopyOnWriteArrayList ? deviceList : new CopyOnWriteArrayList<>(deviceList);
        updateDeviceMap();
    }

    public static void setWaitAcceptShareDevList(List<Device> list) {
        // Stores the caller's list itself, not a copy.
        sWaitAcceptShareDevList = list;
    }

    public static void shutdownExecutor() {
        // Stops the executor from accepting new work; the next device-info push creates a new one.
        executor.shutdown();
    }

    public static void startUpdateDeviceListFromSdk(@NonNull List<Device> sourceDevList,
                                                    boolean shouldSave, Context context) {
        sourceDevList.size();

        String QV_SERVER_ADDRESS = AppConfig.QV_SERVER_ADDRESS;

        // The uid set is rebuilt from the incoming list only; uids of devices kept further down
        // (LAN devices, or all old ones when not saving) are not added back.
        getDeviceSet().clear(); //清空设备id
        // sDeviceArr holds the incoming uids in input order, for persisting and for pruning
        // expand-info rows.
        String[] sDeviceArr = new String[sourceDevList.size()];

        Set<String> updatedDeviceSet = new HashSet<>();
        // originDevList is the live registry object, not a copy, so clearing and refilling it
        // below changes sDeviceList in place.
        List<Device> originDevList = getDeviceList();
        for (int i = 0; i < sourceDevList.size(); i++) {
            String uid = sourceDevList.get(i).getCid();
            updatedDeviceSet.add(uid);
            getDeviceSet().add(uid); //将所有设备uid放入
            sDeviceArr[i] = uid;

            Device sourceDev = sourceDevList.get(i);
            // A device getDevice already knows (map, snapshot or database) takes in the incoming
            // fields and replaces the incoming entry at the same index, so the registered Device
            // object, not the new one, ends up in the list.
            Device originDev = getDevice(sourceDev.getCid());
            if (originDev != null) {
                updateDevice(originDev, sourceDev);
                updateDeviceModel(originDev, false);
                sourceDevList.set(i, originDev);
            }
            // Runs on whichever object now sits at index i, filling default streams or the model
            // number where missing.
            updateDeviceModel(sourceDevList.get(i), false);
        }

        // Iterates a copy because deleteDevice removes from the live list. For devices missing
        // from the incoming list: when saving, non-LAN ones are deleted and LAN ones kept; when
        // not saving, all are kept. Devices present in both get setBingToSever(true).
        for (Device originDev : new ArrayList<>(originDevList)) {
            String uid = originDev.getCid();
            if (!updatedDeviceSet.contains(uid)) {
                if (shouldSave) {
                    if (!originDev.isLanAddType()) {
                        deleteDevice(uid);
                    } else {
                        sourceDevList.add(originDev);
                    }
                } else {
                    sourceDevList.add(originDev);
                }
            } else {
                originDev.setBingToSever(true);
            }
        }
        // Persists every resulting device except LAN-added ones.
        for (Device device: sourceDevList){
            if (!device.isLanAddType()){
                device.save();
            }
        }

        originDevList.clear();

        // Devices returned by querySetTopDeviceListTableByUid for the current user are moved to
        // the front. Each pass moves the matching device to index 0, so later entries end up
        // earlier. Example: sources [A, B, C] and query result [C, A]: the first pass gives [C, A,
        // B], the second [A, C, B].
        List<Device> devList = DBManager.getInstance(QvBaseApp.getInstance()).querySetTopDeviceListTableByUid(AppVariate.getUser().getId());
        if (devList != null && devList.size() > 0){
            List<Device> sortList = new ArrayList<>();
            for (int i = 0 ; i < devList.size(); i++){
                Device devByLocal = devList.get(i);
                for (int j = 0; j < sourceDevList.size(); j++){
                    Device device = sourceDevList.get(j);
                    if (device.getCid().equals(devByLocal.getCid())) {
                        sortList.remove(device);
                        sortList.add(0, device);
                    } else {
                        if (!sortList.contains(device)) {
                            sortList.add(device);
                        }
                    }
                }
            }
            originDevList.addAll(sortList);
        } else {
            originDevList.addAll(sourceDevList);
        }

        // The map is rebuilt only after the list has been refilled, so cid lookups reach the new
        // objects.
        updateDeviceMap();

        // The uid array is persisted and expand-info rows pruned only when shouldSave is true.
        if (shouldSave) {
            SpDeviceUtil.getInstance().setDeviceList(sDeviceArr);
            List<DeviceExpandInfo> dbDeviceList = AppDatabase.getAllDeviceExpandInfo();
            if (!dbDeviceList.isEmpty()) {
                filterDevices(dbDeviceList, sDeviceArr);
            }
        }

    }

    /**
     * 根据设备信息变更更新本地设备
     */
    public static void updateDeviceFromDeviceInfoChange(Device oriDevice, QvDevice device) {
        if (null == oriDevice || null == device) {
            return;
        }
        // Empty base data is copied as it is, without resetting abilities; non-empty data that
        // differs from the stored value resets the cached ability info.
        String transparentBasedata = device.getTransparentBasedata();
        if (TextUtils.isEmpty(transparentBasedata)) {
            oriDevice.setTransparentBaseData(transparentBasedata);
        } else {
            boolean isContain = transparentBasedata.equals(oriDevice.getTransparentBaseData());
            oriDevice.setTransparentBaseData(transparentBasedata);
            if (!isContain) {
                oriDevice.resetAbilityInfo();
            }
        }
        // Outside local mode, password, permission, periods and weekdays come from the push. A
        // permission change, including null to non-null, resets the derived permission info, and a
        // non-empty auth code overwrites while an empty one keeps the old.
        if (!device.isLocalMode()) {
            oriDevice.setDevPassword(device.getPassword());
            if (!TextUtils.isEmpty(device.getAuthCode())) {
                oriDevice.setAuthCode(device.getAuthCode());
            }
            if ((oriDevice.getPermission() == null && device.getPowers() != null) ||
                    (oriDevice.getPermission() != null && !oriDevice.getPermission().equals(device.getPowers()))
            ) {
                oriDevice.setPermission(device.getPowers());
                oriDevice.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
            oriDevice.setPeriods(device.getPeriods());
            oriDevice.setWeekdays(device.getWeekdays());
        }
        oriDevice.setShareMode(device.getShareMode());
        // Attachment info is taken only in local mode or for sub-share devices. When none is
        // stored it is adopted whole, with the channel count taken from its list; otherwise it is
        // merged through updateDeviceAttachmentInfo.
        if (device.isLocalMode() || oriDevice.isSubShareDevice()) {
            QvDeviceAttachmentInfo deviceServiceAttachmentInfo = device.getQvDeviceAttachmentInfo();
            if (deviceServiceAttachmentInfo != null) {
                DeviceAttachmentInfo tempDeviceAttachmentInfo = new DeviceAttachmentInfo(deviceServiceAttachmentInfo, oriDevice);
                if (oriDevice.getDeviceServiceAttachmentInfo() == null) {
                    oriDevice.setDeviceServiceAttachmentInfo(tempDeviceAttachmentInfo);
                    oriDevice.setChannelNum(tempDeviceAttachmentInfo.getChannelList().size());
                } else {
                    updateDeviceAttachmentInfo(oriDevice.getDeviceServiceAttachmentInfo(), tempDeviceAttachmentInfo, oriDevice);
                }
            }
        }
        // save() persists the result whichever branches ran.
        oriDevice.save();
    }

    @Deprecated
    public static void updateDeviceFromServer(QvDevice qvDevice) {
        if (qvDevice == null) {
            return;
        }
        // Merges into the registered device with the same cid, then puts newDevice into that list
        // slot; sDeviceMap is not rebuilt here.
        Device newDevice = new Device(qvDevice);
        List<Device> deviceList = getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            Device oriDevice = deviceList.get(i);
            if (oriDevice.getCid().equals(newDevice.getCid())) {
                updateDevice(oriDevice, newDevice);
                getDeviceList().set(i, newDevice);
                break;
            }
        }
    }

    private static void updateDevice(@NonNull Device oriDevice, @NonNull Device sourceDevice) {
        // Merge rule throughout: a field is copied only when the source carries a value (non-empty
        // string, non-null object, non-negative port, isDefaultOutAuthCode other than -1), so a
        // sparse source does not wipe stored data. Device model, add type, user name, password,
        // share count and share limits are copied without any check.
        String sourceName = sourceDevice.getDeviceName();
        if (sourceName != null && sourceName.length() > 0) {
            oriDevice.setDeviceName(sourceDevice.getDeviceName());
        }
        String baseData = sourceDevice.getTransparentBaseData();
        // Ability info is reset only when non-empty base data differs from the stored value.
        if (baseData != null && baseData.length() > 0
                && !baseData.equals(oriDevice.getTransparentBaseData())) {
            oriDevice.setTransparentBaseData(baseData);
            oriDevice.resetAbilityInfo();
        }

        int isDefaultOutAuthCode = sourceDevice.getIsDefaultOutAuthCode();
        if (isDefaultOutAuthCode != -1) {
            oriDevice.setIsDefaultOutAuthCode(isDefaultOutAuthCode);
        }
        String defaultOutAuthCode = sourceDevice.getDefaultOutAuthCode();
        if (defaultOutAuthCode != null) {
            oriDevice.setDefaultOutAuthCode(defaultOutAuthCode);
        }

        QvDeviceOnlineStatus sourceStatus = sourceDevice.getStatus();
        if (sourceStatus != null) {
            oriDevice.setStatus(sourceStatus);
        }
        if (sourceDevice.getShareAccess() != null) {
            oriDevice.setShareAccess(sourceDevice.getShareAccess());
        }

        String sourceIp = sourceDevice.getIp();
        if (sourceIp != null && sourceIp.length() > 0) {
            oriDevice.setIp(sourceIp);
        }

        String sourceAuthCode = sourceDevice.getAuthCode();
        if (sourceAuthCode != null && sourceAuthCode.length() > 0) {
            oriDevice.setAuthCode(sourceAuthCode);
        }

        //设备状态改变情况，目前使用long
        Long devicePropertyStatus = sourceDevice.getDevicePropertyStatus();
        if (devicePropertyStatus != null){
            oriDevice.setDevicePropertyStatus(sourceDevice.getDevicePropertyStatus());
        }

        // Shared devices take the source permission whenever it differs (null to non-null
        // included) and reset permission-derived info. Other devices are set to "9999", resetting
        // only when the stored value was something else.
        if (oriDevice.isShareDevice()) {
            if ((oriDevice.getPermission() == null && sourceDevice.getPermission() != null) ||
                    (oriDevice.getPermission() != null && !oriDevice.getPermission().equals(sourceDevice.getPermission()))
            ) {
                //当设备有更新权限时应该更新一下可用的子设备
                "init".equals(oriDevice.getPermission());
                oriDevice.setPermission(sourceDevice.getPermission());
                oriDevice.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
        } else {
            if (!"9999".equals(oriDevice.getPermission())) {
                oriDevice.setPermission("9999");
                oriDevice.resetDevicePermissionInfo();
            }
        }

        String accountId = sourceDevice.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            oriDevice.setAccountId(accountId);
        }
        String memoName = sourceDevice.getMemoName();
        if (!TextUtils.isEmpty(memoName)) {
            oriDevice.setMemoName(memoName);
        }

        String periods = sourceDevice.getPeriods();
        if (!TextUtils.isEmpty(periods)) {
            oriDevice.setPeriods(periods);
        }
        String weekdays = sourceDevice.getWeekdays();
        if (!TextUtils.isEmpty(weekdays)) {
            oriDevice.setWeekdays(weekdays);
        }
        oriDevice.setShareNum(sourceDevice.getShareNum());
        oriDevice.setShareLimits(sourceDevice.getShareLimits());
        devicePropertyStatus = sourceDevice.getDevicePropertyStatus();
        if (devicePropertyStatus != null) {
            oriDevice.setDevicePropertyStatus(sourceDevice.getDevicePropertyStatus());
        }
        oriDevice.setDeviceModel(sourceDevice.getDeviceModel());
        if (!TextUtils.isEmpty(sourceDevice.getDeviceType())) {
            oriDevice.setDeviceType(sourceDevice.getDeviceType());
        }
        if (sourceDevice.getDeviceCategory() != null) {
            oriDevice.setDeviceCategory(sourceDevice.getDeviceCategory());
        }
        oriDevice.setAddType(sourceDevice.getAddType());
        oriDevice.setDevUserName(sourceDevice.getDevUserName());
        oriDevice.setDevPassword(sourceDevice.getDevPassword());
        if (sourceDevice.getStreamPort() >= 0) {
            oriDevice.setStreamPort(sourceDevice.getStreamPort());
        }
        if (sourceDevice.getCgiPort() >= 0) {
            oriDevice.setCgiPort(sourceDevice.getCgiPort());
        }
        if (sourceDevice.getHttpPort() >= 0) {
            oriDevice.setHttpPort(sourceDevice.getHttpPort());
        }
        if (sourceDevice.getHttpsPort() >= 0) {
            oriDevice.setHttpsPort(sourceDevice.getHttpsPort());
        }
        if (!TextUtils.isEmpty(sourceDevice.getShareMode())) {
            oriDevice.setShareMode(sourceDevice.getShareMode());
        }

        DeviceAttachmentInfo sourceDeviceAttachmentInfo = sourceDevice.getDeviceServiceAttachmentInfo();
        // In no-login mode, the source's sub-devices take the database row numbers and visibility
        // from the stored attachment info, matched by code, so they keep those values when the
        // attachment info is replaced below.
        if (sourceDeviceAttachmentInfo != null && AppVariate.isNoLoginMode()) {
            DeviceAttachmentInfo oldDeviceAttachmentInfo = AppDatabase.getDeviceAttachmentInfo(sourceDevice.getCid(), 0);
            if (oldDeviceAttachmentInfo != null){
                List<SubDevice> subDeviceList = sourceDevice.getDeviceServiceAttachmentInfo().getAllSubDeviceList();
                for (SubDevice subDevice : subDeviceList){
                    SubDevice oldSubDevice = oldDeviceAttachmentInfo.getSubDevice(subDevice.getCode());
                    if (oldSubDevice != null){
                        subDevice.getBean().setDeviceNo(oldSubDevice.getBean().getDeviceNo());
                        subDevice.getBean().setNo(oldSubDevice.getBean().getNo());
                        subDevice.setVisibility(oldSubDevice.isVisibility());
                    }
                }
            }
        }

        //当子设备显示信息为空时，可更新子设备显示信息
        if (oriDevice.getAttachmentShowInfo() == null && sourceDevice.getAttachmentShowInfo() != null) {
            oriDevice.setAttachmentShowInfo(sourceDevice.getAttachmentShowInfo());
        }
        //子设备ATS信息有变更时，更新子设备显示信息
        if (oriDevice.getAttachmentShowInfo() != null && sourceDevice.getAttachmentShowInfo() != null) {
            if (!sourceDevice.getAttachmentShowInfo().equals(oriDevice.getAttachmentShowInfo())) {
                oriDevice.setAttachmentShowInfo(sourceDevice.getAttachmentShowInfo());
            }
        }
        //设备信息中没有配件信息，直接更新
        if (oriDevice.getDeviceServiceAttachmentInfo() == null && sourceDevice.getDeviceServiceAttachmentInfo() != null) {
            oriDevice.setDeviceServiceAttachmentInfo(sourceDevice.getDeviceServiceAttachmentInfo());
        }
        //配件信息变更，更新
        if (oriDevice.getDeviceServiceAttachmentInfo() != null && sourceDevice.getDeviceServiceAttachmentInfo() != null) {
            DeviceAttachmentInfo deviceAttachmentInfo = sourceDevice.getDeviceServiceAttachmentInfo();
            // For fish devices on either side, or share-access-cloud-id devices, each new channel
            // copies the owning device and the fish-eye flag from the old channel with the same id
            // before the new attachment info replaces the old one.
            if (oriDevice.isFishDevice() || sourceDevice.isFishDevice() || oriDevice.isShareAccessCloudIdDevice()) {
                DeviceAttachmentInfo originDeviceAttachmentInfo = oriDevice.getDeviceServiceAttachmentInfo();
                List<SubChannel> channelList = deviceAttachmentInfo.getChannelList();
                List<SubChannel> originChannelList = originDeviceAttachmentInfo.getChannelList();
                SubChannel channel;
                SubChannel originChannel;
                for (int i = 0; i < channelList.size(); i++) {
                    channel = channelList.get(i);
                    for (int j = 0; j < originChannelList.size(); j++) {
                        originChannel = originChannelList.get(j);
                        if (channel.getId() == originChannel.getId()) {
                            channel.setDevice(originChannel.getDevice());
                            channel.isFishEyeEnable = originChannel.isFishEyeEnable;
                            break;
                        }
                    }
                }
            }
            oriDevice.setDeviceServiceAttachmentInfo(deviceAttachmentInfo);

        }

        // The device row is updated before the channel rows are rewritten.
        oriDevice.update();
        DeviceAttachmentInfo deviceAttachmentInfo = sourceDevice.getDeviceServiceAttachmentInfo();
        List<Channel> sourceChannelList = sourceDevice.getChannelList();
        List<Channel> oriChannelList = oriDevice.getChannelList();
        // Channel rules: with more than 128 attachment channels, all channel rows are deleted and
        // recreated from the SubChannels. Otherwise a count mismatch replaces the list with the
        // source channels, and equal counts update each channel matched by number.
        if (deviceAttachmentInfo != null
                && deviceAttachmentInfo.getChannelList() != null
                && deviceAttachmentInfo.getChannelList().size() > 128) {//通道数超过128时重建通道列表
            List<Channel> newDeviceChannelList = new ArrayList<>();
            AppDatabase.deleteChannelList(sourceDevice.getAddType(), sourceDevice.getCid());
            for (int i = 0; i < deviceAttachmentInfo.getChannelList().size(); i++) {
                SubChannel channel = deviceAttachmentInfo.getChannelList().get(i);
                Channel newChannel = new Channel(
                        oriDevice.getAddType(),
                        channel.getCid(),
                        channel.channelName,
                        channel.getId(),
                        channel.getAbility(),
                        channel.getPreviewStream(),
                        channel.getType(),
                        channel.getChanAbility(),
                        channel.getChannelAbility(),
                        channel.getPreviewStream(),
                        channel.getPlaybackStream(),
                        channel.isFishEyeEnable);
                newChannel.save();
                newChannel.setDevice(oriDevice);
                newDeviceChannelList.add(newChannel);
            }
            oriChannelList.clear();
            oriChannelList.addAll(newDeviceChannelList);
            oriDevice.setChannelNum(newDeviceChannelList.size());
        } else {
            if (oriChannelList.size() != sourceChannelList.size()) {
                // IP-added devices keep their rows and reuse any non-empty channel name stored
                // under add type 5; other devices have their rows deleted first.
                if (!sourceDevice.isIpAdd()) {
                    AppDatabase.deleteChannelList(sourceDevice.getAddType(), sourceDevice.getCid());
                }
                for (Channel newChannel : sourceChannelList) {
                    //当类型为ip设备的时候，使用之前已经修改选好的channelName
                    if (sourceDevice.isIpAdd()) {
                        Channel localChannel = AppDatabase.getChannel(5, sourceDevice.getCid(), newChannel.getChannelNo());
                        if (localChannel != null && !TextUtils.isEmpty(localChannel.getChanName())) {
                            newChannel.setChanName(localChannel.getChanName());
                        }
                    }
                    newChannel.save();
                    newChannel.setDevice(oriDevice);
                }
                oriChannelList.clear();
                oriChannelList.addAll(sourceChannelList);
                oriDevice.setChannelNum(oriChannelList.size());
            } else {
                // With equal counts, pairs are matched by channel number, not by position, and
                // source channels without a match are ignored.
                for (int i = 0; i < sourceChannelList.size(); i++) {
                    Channel sourceChannel = sourceChannelList.get(i);
                    Channel oriChannel;
                    for (int j = 0; j < oriChannelList.size(); j++) {
                        oriChannel = oriChannelList.get(j);
                        if (sourceChannel.getChannelNo() == oriChannel.getChannelNo()) {
                            updateChannel(oriChannel, sourceChannel);
                            break;
                        }
                    }
                }
            }
        }
    }

    private static void updateChannel(@NonNull Channel oriChannel, @NonNull Channel sourceChannel) {
        // IP-added channels keep a non-empty stored name looked up under add type 5, others take
        // the source name; oriChannel.getDevice() must be non-null.
        oriChannel.setCid(sourceChannel.getCid());
        oriChannel.setChannelNo(sourceChannel.getChannelNo());
        if (!oriChannel.getDevice().isIpAdd()) {
            oriChannel.setChanName(sourceChannel.getChanName());
        } else {
            Channel localChannel = AppDatabase.getChannel(5, oriChannel.getCid(), sourceChannel.getChannelNo());
            if (localChannel != null && !TextUtils.isEmpty(localChannel.getChanName())) {
                oriChannel.setChanName(localChannel.getChanName());
            }
        }
        oriChannel.setAddType(sourceChannel.getAddType());
        oriChannel.update();
    }

    private static void updateDeviceAttachmentInfo(@NonNull DeviceAttachmentInfo originDeviceAttachmentInfo,
                                                   @NonNull DeviceAttachmentInfo deviceAttachmentInfo,
                                                   @NonNull Device ori2Device) {
        List<SubChannel> originChannelList = originDeviceAttachmentInfo.getChannelList();
        List<SubChannel> channelList = deviceAttachmentInfo.getChannelList();
        SubChannel channel;
        SubChannel originChannel;
        // Same channel count on a device that is not sub-share: merge in place, pairing by sub
        // type and id. Otherwise the stored sub-channels are deleted and replaced, each new one
        // bound to the device, saved and put in the id map, and the channel count is reset.
        if (originChannelList.size() == channelList.size() && !ori2Device.isSubShareDevice()) {
            for (int i = 0; i < channelList.size(); i++) {
                channel = channelList.get(i);
                for (int j = 0; j < originChannelList.size(); j++) {
                    originChannel = originChannelList.get(j);
                    if (channel.getSubType() == originChannel.getSubType() && channel.getId() == originChannel.getId()) {
                        updateSubChannel(originChannel, channel);
                        break;
                    }
                }
            }
        } else {
            AppDatabase.deleteSubChannelList(ori2Device.getNo());
            originDeviceAttachmentInfo.clearChannelMap();
            for (SubChannel subChannel : channelList) {
                subChannel.setDevice(ori2Device);
                subChannel.save();
                originDeviceAttachmentInfo.setChannel(subChannel.getId(), subChannel);
            }
            originChannelList.clear();
            originChannelList.addAll(channelList);
            ori2Device.setChannelNum(originChannelList.size());
        }
        // The remaining lists and the profile are always replaced, then the totals are recomputed.
        originDeviceAttachmentInfo.setElevatorList(deviceAttachmentInfo.getElevatorList());
        originDeviceAttachmentInfo.setAlarmInfoList(deviceAttachmentInfo.getAlarmInfoList());
        originDeviceAttachmentInfo.setSmartSwitchList(deviceAttachmentInfo.getSmartSwitchList());
        originDeviceAttachmentInfo.setLockList(deviceAttachmentInfo.getLockList());
        originDeviceAttachmentInfo.setSmartLightList(deviceAttachmentInfo.getSmartLightList());
        originDeviceAttachmentInfo.setProfile(deviceAttachmentInfo.getProfile());
        originDeviceAttachmentInfo.updateSumSubDevice();
    }

    private static void updateSubChannel(@NonNull SubChannel oriSubChannel,
                                         @NonNull SubChannel sourceSubChannel) {
        // Copies bean, password and the lock and light lists from the source, then persists with
        // update().
        oriSubChannel.setBean(sourceSubChannel.getBean());
        oriSubChannel.setPassword(sourceSubChannel.getPassword());
        oriSubChannel.setSubLockList(sourceSubChannel.getSubLockList());
        oriSubChannel.setSubSmartLightList(sourceSubChannel.getSubSmartLightList());
        oriSubChannel.update();
    }
    
    public static void updateDeviceInfo(Device device, boolean shouldSave) {
        if (sDeviceList == null) {
            return;
        }
        // getDevice matches by containment, so the exact cid check stops a different device, whose
        // cid merely occurs inside this one, from being overwritten.
        Device serverDevice = getDevice(device.getCid());
        if (serverDevice != null && serverDevice.getCid().equals(device.getCid())) {
            updateDevice(serverDevice, device, shouldSave);
            LogUtil.i("update device " + device.getDeviceName());
        }
    }

    /**
     * Lighter merge used through addDevice and updateDeviceInfo. It applies the same conditional
     * copying as the two-argument version, but updates channels by list position and saves no
     * rows. Fields after the shouldSave check (MAC, version data, upgrade status, switches, SD
     * state, time zone, TF card id) are merged only when shouldSave is true.
     */
    private static void updateDevice(Device oriDevice, Device sourceDevice, boolean shouldSave) {
        String sourceName = sourceDevice.getDeviceName();
        if (sourceName != null && sourceName.length() > 0) {
            oriDevice.setDeviceName(sourceDevice.getDeviceName());
        }
        String baseData = sourceDevice.getTransparentBaseData();
        if (baseData != null && baseData.length() > 0) {
            boolean isContain = baseData.equals(oriDevice.getTransparentBaseData());
            oriDevice.setTransparentBaseData(baseData);
            if (!isContain) {
                oriDevice.resetAbilityInfo();
            }
        }

        int isDefaultOutAuthCode = sourceDevice.getIsDefaultOutAuthCode();
        if (isDefaultOutAuthCode != -1) {
            oriDevice.setIsDefaultOutAuthCode(isDefaultOutAuthCode);
        }
        String defaultOutAuthCode = sourceDevice.getDefaultOutAuthCode();
        if (defaultOutAuthCode != null) {
            oriDevice.setDefaultOutAuthCode(defaultOutAuthCode);
        }

        QvDeviceOnlineStatus sourceStatus = sourceDevice.getStatus();
        if (sourceStatus != null) {
            oriDevice.setStatus(sourceStatus);
        }

        String sourceIp = sourceDevice.getIp();
        if (sourceIp != null && sourceIp.length() > 0) {
            oriDevice.setIp(sourceIp);
        }

        String sourceAuthCode = sourceDevice.getAuthCode();
        if (sourceAuthCode != null && sourceAuthCode.length() > 0) {
            oriDevice.setAuthCode(sourceAuthCode);
        }

        //设备状态改变情况，目前使用long
        Long devicePropertyStatus = sourceDevice.getDevicePropertyStatus();
        if (devicePropertyStatus != null){
            oriDevice.setDevicePropertyStatus(sourceDevice.getDevicePropertyStatus());
        }

        if (oriDevice.isShareDevice()) {
            if ((oriDevice.getPermission() == null && sourceDevice.getPermission() != null) ||
                    (oriDevice.getPermission() != null && !oriDevice.getPermission().equals(sourceDevice.getPermission()))
            ) {
                //当设备有更新权限时应该更新一下可用的子设备
                "init".equals(oriDevice.getPermission());
                oriDevice.setPermission(sourceDevice.getPermission());
                oriDevice.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
        } else {
            if (!"9999".equals(oriDevice.getPermission())) {
                oriDevice.setPermission("9999");
                oriDevice.resetDevicePermissionInfo();
            }
        }

        String accountId = sourceDevice.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            oriDevice.setAccountId(accountId);
        }
        String memoName = sourceDevice.getMemoName();
        if (!TextUtils.isEmpty(memoName)) {
            oriDevice.setMemoName(memoName);
        }

        String periods = sourceDevice.getPeriods();
        if (!TextUtils.isEmpty(periods)) {
            oriDevice.setPeriods(periods);
        }
        String weekdays = sourceDevice.getWeekdays();
        if (!TextUtils.isEmpty(weekdays)) {
            oriDevice.setWeekdays(weekdays);
        }
        oriDevice.setShareNum(sourceDevice.getShareNum());
        oriDevice.setShareLimits(sourceDevice.getShareLimits());

        DeviceAttachmentInfo sourceDeviceAttachmentInfo = sourceDevice.getDeviceServiceAttachmentInfo();
        if (sourceDeviceAttachmentInfo != null && AppVariate.isNoLoginMode()) {
            DeviceAttachmentInfo oldDeviceAttachmentInfo = AppDatabase.getDeviceAttachmentInfo(sourceDevice.getCid(), 0);
            if (oldDeviceAttachmentInfo != null){
                List<SubDevice> subDeviceList = sourceDevice.getDeviceServiceAttachmentInfo().getAllSubDeviceList();
                for (SubDevice subDevice : subDeviceList){
                    SubDevice oldSubDevice = oldDeviceAttachmentInfo.getSubDevice(subDevice.getCode());
                    if (oldSubDevice != null){
                        subDevice.getBean().setDeviceNo(oldSubDevice.getBean().getDeviceNo());
                        subDevice.getBean().setNo(oldSubDevice.getBean().getNo());
                        subDevice.setVisibility(oldSubDevice.isVisibility());
                    }
                }
            }
        }

        //当子设备显示信息为空时，可更新子设备显示信息
        if (oriDevice.getAttachmentShowInfo() == null && sourceDevice.getAttachmentShowInfo() != null) {
            oriDevice.setAttachmentShowInfo(sourceDevice.getAttachmentShowInfo());
        }
        //设备信息有变更时，更新子设备显示信息
        if (oriDevice.getAttachmentShowInfo() != null && sourceDevice.getAttachmentShowInfo() != null) {
            if (!sourceDevice.equals(oriDevice)) {
                oriDevice.setAttachmentShowInfo(sourceDevice.getAttachmentShowInfo());
            }
        }
        //设备信息中没有配件信息，直接更新
        if (oriDevice.getDeviceServiceAttachmentInfo() == null && sourceDevice.getDeviceServiceAttachmentInfo() != null) {
            oriDevice.setDeviceServiceAttachmentInfo(sourceDevice.getDeviceServiceAttachmentInfo());
        }
        //设备信息变更，更新配件信息
        if (oriDevice.getDeviceServiceAttachmentInfo() != null && sourceDevice.getDeviceServiceAttachmentInfo() != null) {
            if (!sourceDevice.equals(oriDevice)) {
                oriDevice.setDeviceServiceAttachmentInfo(sourceDevice.getDeviceServiceAttachmentInfo());
            }
        }
        //设备的通道可能会有变更，更新
        if (sourceDevice.isHaveMultiChannel() && sourceDevice.getChannelList() != null) {
            // Channels are merged only for multi-channel sources. A size change swaps in the
            // source list; equal sizes copy cid, name (except for IP-added devices), number and
            // add type position by position.
            if (oriDevice.getChannelList().size() != sourceDevice.getChannelList().size()) {
                oriDevice.setChannelList(sourceDevice.getChannelList());
            } else {
                for (int i = 0; i < oriDevice.getChannelList().size(); i++) {
                    Channel sourceChannel = sourceDevice.getChannelList().get(i);
                    Channel oriChannel = oriDevice.getChannelList().get(i);
                    if (!TextUtils.isEmpty(sourceChannel.getCid())) {
                        oriChannel.setCid(sourceChannel.getCid());
                    }
                    if (!TextUtils.isEmpty(sourceChannel.getChanName())) {
                        if (!sourceDevice.isIpAdd()) {
                            oriChannel.setChanName(sourceChannel.getChanName());
                        }
                    }
                    oriChannel.setChannelNo(sourceChannel.getChannelNo());
                    oriChannel.setAddType(sourceChannel.getAddType());
                }
            }
        }

        //设备状态改变情况，目前使用long
        devicePropertyStatus = sourceDevice.getDevicePropertyStatus();
        if (devicePropertyStatus != null) {
            oriDevice.setDevicePropertyStatus(sourceDevice.getDevicePropertyStatus());
        }

        oriDevice.setDeviceModel(sourceDevice.getDeviceModel());
        if (!TextUtils.isEmpty(sourceDevice.getDeviceType())) {
            oriDevice.setDeviceType(sourceDevice.getDeviceType());
        }
        if (sourceDevice.getDeviceCategory() != null) {
            oriDevice.setDeviceCategory(sourceDevice.getDeviceCategory());
        }
        if (sourceDevice.getShareAccess() != null) {
            oriDevice.setShareAccess(sourceDevice.getShareAccess());
        }
        if (oriDevice.isShareAccessCloudIdDevice()) {
            oriDevice.setChannelNum(sourceDevice.getChannelNum());
        }
        if (!shouldSave) {
            return;
        }
        String sourceMac = sourceDevice.getMac();
        if (sourceMac != null && sourceMac.length() > 0) {
            oriDevice.setMac(sourceMac);
        }

        String sourceCurrentVersionReleaseTime = sourceDevice.getCurrentVersionReleaseTime();
        if (sourceCurrentVersionReleaseTime != null && sourceCurrentVersionReleaseTime.length() > 0) {
            oriDevice.setCurrentVersionReleaseTime(sourceCurrentVersionReleaseTime);
        }

        String sourceLatestVersionReleaseTime = sourceDevice.getLatestVersionReleaseTime();
        if (sourceLatestVersionReleaseTime != null && sourceLatestVersionReleaseTime.length() > 0) {
            oriDevice.setLatestVersionReleaseTime(sourceLatestVersionReleaseTime);
        }

        String sourceLatestVersion = sourceDevice.getLatestVersion();
        if (sourceLatestVersion != null && sourceLatestVersion.length() > 0) {
            oriDevice.setLatestVersion(sourceLatestVersion);
        }

        String sourceDeviceType = sourceDevice.getDeviceType();
        if (sourceDeviceType != null && sourceDeviceType.length() > 0) {
            oriDevice.setDeviceType(sourceDeviceType);
        }

        // Upgrade status and TF card id are copied only when positive, unlike the boolean
        // switches, which always overwrite.
        int sourceUpgradeStatus = sourceDevice.getUpgradeStatus();
        if (sourceUpgradeStatus > 0) {
            oriDevice.setUpgradeStatus(sourceUpgradeStatus);
        }

        oriDevice.setVideoSwitch(sourceDevice.isVideoSwitch());
        oriDevice.setScreenFlip(sourceDevice.isScreenFlip());
        oriDevice.setMotionDetection(sourceDevice.isMotionDetection());

        String sourceSdCardState = sourceDevice.getSdCardState();
        if (sourceSdCardState != null && sourceSdCardState.length() > 0) {
            oriDevice.setSdCardState(sourceSdCardState);
        }

        String sourceTimeZone = sourceDevice.getTimeZone();
        if (sourceTimeZone != null && sourceTimeZone.length() > 0) {
            oriDevice.setTimeZone(sourceTimeZone);
        }
        int sourceTfCardId = sourceDevice.getTfCardId();
        if (sourceTfCardId > 0) {
            oriDevice.setTfCardId(sourceTfCardId);
        }
        oriDevice.setMotionDetection(sourceDevice.isMotionDetection());
    }

    /**
     * 更新设备在线状态
     *
     * @param devList 设备在线状态列表
     */
    public static void updateDeviceListOnlineState(@NonNull List<Device> devList) {

        // Applies each incoming online state to the registered device with that cid, skipping
        // unknown cids; afterwards an SDK status query is started.
        for (Device device : devList) {
            Device oriDevice = getDevice(device.getCid());
            if (oriDevice != null) {
                updateDeviceOnlineState(oriDevice, device.getDevOnlineState());
            }
        }
        for (Device device : getDeviceList()) {
            // Only logs cloud type 2 devices that are not IP-added; no state changes here.
            if(device.getCloudType() == 2 && !device.isIpAdd()){
                LogUtil.i( "hs uid:" +device.getCid());
            }
        }
        SDKVariates.getCompatManager().startDeviceStatusQuery();
    }

    private static void updateDeviceOnlineState(@NonNull Device oriDevice, int onlineState) {
        oriDevice.updateDevOnlineState(onlineState);
    }

    private static void updateDeviceMap() {
        // Locks the synchronized map's own monitor, the lock its methods use, so other sDeviceMap
        // calls wait during the clear and refill. DeviceList.mList is refilled in list order; with
        // duplicate cids the later device wins in the map while both stay in the mirror.
        synchronized (sDeviceMap) {
            sDeviceMap.clear();
            DeviceList.mList.clear();
            for (Device device : sDeviceList) {
                sDeviceMap.put(device.getCid(), device);
                DeviceList.mList.add(device);
            }
        }
    }

    public static void updateDeviceModel(Device device, boolean shouldSave) {
        // With no switch state stored, defaults are set: talk mode 1 when two-way talk is
        // supported, else 0, preview stream 2 and playback stream 1.
        if (device.getDeviceSwitchState() == null) {
            device.setTalkMode(device.getDeviceAbility().isSupportTwoWayTalk() ? 1 : 0);
            device.setPreviewStream(2);
            device.setPlaybackStream(1);
            device.update();
        }
        // A model of 0 or less is derived from type, base data, Hs flag, channel count and device
        // type; shouldSave picks save() over update().
        if (device.getDeviceModel() <= 0) {
            int modelNumber = QvDeviceHelper.getInstance().getDeviceModel(device.getType(),
                    device.getTransparentBaseData(), device.isHsCloudDevice(), device.getChannelNum(), device.getDeviceType()).getModel();
            device.setDeviceModel(modelNumber);
            if (shouldSave) {
                device.save();
            } else {
                device.update();
            }
        }
    }

    public void updateDeviceList() {
        // Rebuilds the list and mirror from the map. HashMap iteration order is unspecified, so
        // the previous display order is not kept.
        sDeviceList.clear();
        DeviceList.mList.clear();
        for (Map.Entry<String, Device> entry : sDeviceMap.entrySet()) {
            Device tempDev = entry.getValue();
            sDeviceList.add(tempDev);
            DeviceList.mList.add(tempDev);
        }
    }

    public void updateFavoriteMap() {
        // Keys by favourites name, so a later favourite with the same name replaces an earlier
        // one; mFavoriteList must already exist.
        getFavoriteMap().clear();
        for (Favorites favorites : mFavoriteList) {
            mFavoriteMap.put(favorites.getFavoritesName(), favorites);
        }
    }

    public static Observable<AppComResult<List<Device>>> updateDeviceListFromSdk(@NonNull List<Device> sourceDevList,
                                                                                 boolean shouldSave, Context context) {

        // Observable.create runs the whole merge again on every subscription, on an io thread, and
        // nothing happens until subscription.
        return Observable.<AppComResult<List<Device>>>create(emitter -> {
            startUpdateDeviceListFromSdk(sourceDevList, shouldSave, context);

            // 是否支持设备拖拽排序
            if (AppConfig.IS_SUPPORT_DRAG_DEV_LIST) {
                // 设备拖拽排序处理
                List<Device> oriDevList = getDeviceList();
                // With drag sorting enabled, DeviceHelper reorders the merged list and
                // setDeviceList installs it, which also rebuilds the map.
                oriDevList = DeviceHelper.getInstance().sortDeviceList(oriDevList);
                setDeviceList(oriDevList);
            }

            int resultCode;
            // -100001 is chosen only for an unsaved refresh with no network, otherwise 200010; the
            // emitted list is the live registry.
            if (!shouldSave && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
                resultCode = -100001;
            } else {
                resultCode = 200010;
            }
            emitter.onNext(new AppComResult<>(resultCode, getDeviceList()));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<AppComResult<List<Device>>> updateDeviceListFromSdkGoogleMfa(@NonNull List<Device> sourceDevList,
                                                                                           boolean shouldSave, Context context, int mfaErrorCode) {

        return Observable.<AppComResult<List<Device>>>create(emitter -> {
            startUpdateDeviceListFromSdk(sourceDevList, shouldSave, context);

            // 是否支持设备拖拽排序
            if (AppConfig.IS_SUPPORT_DRAG_DEV_LIST) {
                // 设备拖拽排序处理
                List<Device> oriDevList = getDeviceList();
                oriDevList = DeviceHelper.getInstance().sortDeviceList(oriDevList);
                setDeviceList(oriDevList);
            }

            int resultCode;
            // The network check comes first; otherwise an mfaErrorCode of 100100001 is passed
            // through, and anything else maps to 200010. Example: shouldSave false and offline
            // with 100100001 gives -100001.
            if (!shouldSave && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
                resultCode = -100001;
            }else if (mfaErrorCode == 100100001){
                resultCode = 100100001;
            } else {
                resultCode = 200010;
            }
            emitter.onNext(new AppComResult<>(resultCode, getDeviceList()));
            emitter.onComplete();

        }).subscribeOn(Schedulers.io());
    }

}
