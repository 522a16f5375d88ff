/*
 * Gathers a device's sub devices into typed lists and derives lookups and counts from them. The
 * converting constructor walks the cloud info and turns each entry into a SubDeviceBean through
 * toBean. Each bean gets a type code (0 channel, 1 lock, 2 elevator, 3 alarm host, 4 smart switch,
 * 5 smart light) and is wrapped in the matching Sub class. Channels are also indexed by number in
 * a transient SparseArray, which setChannelList and readObject rebuild. updateSumSubDevice
 * recomputes the camera and recorder counts from the channel list. getSubDeviceList and
 * getAllSubDeviceList flatten the lists for code lookups, icons, save and delete.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.util.SparseArray;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sub devices of one device: its channels (with the locks and lights that hang off them) and
 * the locks, elevators, alarm hosts, smart switches and smart lights of the device itself. Built
 * from the cloud's attachment info or from the stored SubDeviceBean rows.
 */
public class DeviceAttachmentInfo implements Serializable {

    /**
     * A list stays null when the cloud info had none, except channelList, which the converting
     * constructor always leaves non-null. The setters accept null too, so readers must check for
     * it, as addAll does.
     */
    private List<SubChannel> channelList;
    private List<SubLock> lockList;
    private List<SubElevator> elevatorList;
    private List<SubAlarm> alarmInfoList;
    private List<SubSmartSwitch> smartSwitchList;
    private List<SubSmartLight> smartLightList;
    /**
     * Built by the converting constructor, or replaced whole through setProfile.
     */
    private Profile profile;
    /**
     * Transient, so it is not serialized. Field initializers do not run when an object is
     * deserialized, which is why readObject creates it again.
     */
    private transient SparseArray<SubChannel> channelMap = new SparseArray<>();
    /**
     * Starts at 1, and updateSumSubDevice never sets it below 1.
     */
    private int deviceCameraNum = 1;
    private int deviceCctvNum;

    public DeviceAttachmentInfo() {
    }

    public DeviceAttachmentInfo(QvDeviceAttachmentInfo info) {
        this(info, null);
    }

    /**
     * Converts the cloud's attachment info; the sub devices belong to the given device (may be
     * null) and count as source 0, the cloud's list.
     */
    public DeviceAttachmentInfo(QvDeviceAttachmentInfo info, Device device) {
        // With null info every list and the profile stay null, deviceCameraNum stays 1 and
        // deviceCctvNum stays 0.
        if (info == null) {
            return;
        }
        // The owning device's cid wins over the uid in the cloud info whenever a device is given.
        String uid = device != null ? device.getCid() : info.getUid();
        // Counts the converted channels. It becomes the profile's featureCount.
        int featureCount = 0;
        if (info.getChannelList() != null) {
            channelList = new ArrayList<>();
            for (QvDeviceAttachmentInfo.Channel qvChannel : info.getChannelList()) {
                // The shared fields come from toBean with type 0 and no parent code. The three
                // channel-only fields are set on the bean afterwards.
                SubDeviceBean bean = toBean(qvChannel, uid, 0, null);
                bean.setCctvType(qvChannel.getCctvType());
                bean.setTalkEnable(qvChannel.isTalkEnable());
                bean.setAbility(qvChannel.getAbility());
                SubChannel subChannel = new SubChannel(bean);
                subChannel.setDevice(device);
                // Picture on, unless the device is a fisheye device: its fisheye state sets it.
                subChannel.isFishEyeEnable = device == null || !device.isFishDevice();
                if (qvChannel.getLockList() != null) {
                    List<SubLock> locks = new ArrayList<>();
                    for (QvDeviceAttachmentInfo.SubDevice qvLock : qvChannel.getLockList()) {
                        // A channel's locks carry that channel's code as parent code. This is how
                        // they point back to it, while the device-level locks further down get a
                        // null parent.
                        SubLock lock = new SubLock(toBean(qvLock, uid, 1, qvChannel.getCode()));
                        lock.setDevice(device);
                        locks.add(lock);
                    }
                    subChannel.setSubLockList(locks);
                }
                if (qvChannel.getSmartLightList() != null) {
                    List<SubSmartLight> lights = new ArrayList<>();
                    for (QvDeviceAttachmentInfo.SubDevice qvLight : qvChannel.getSmartLightList()) {
                        SubSmartLight light = new SubSmartLight(toBean(qvLight, uid, 5, qvChannel.getCode()));
                        light.setDevice(device);
                        lights.add(light);
                    }
                    subChannel.setSubSmartLightList(lights);
                }
                channelList.add(subChannel);
                // Keyed by channel number. If two channels share a number, both stay in
                // channelList but the map keeps only the later one.
                setChannel(subChannel.getId(), subChannel);
                featureCount++;
            }
        }
        if (info.getLockList() != null) {
            lockList = new ArrayList<>();
            for (QvDeviceAttachmentInfo.SubDevice qv : info.getLockList()) {
                SubLock lock = new SubLock(toBean(qv, uid, 1, null));
                lock.setDevice(device);
                lockList.add(lock);
            }
        }
        if (info.getElevatorList() != null) {
            elevatorList = new ArrayList<>();
            for (QvDeviceAttachmentInfo.SubDevice qv : info.getElevatorList()) {
                SubElevator elevator = new SubElevator(toBean(qv, uid, 2, null));
                elevator.setDevice(device);
                elevatorList.add(elevator);
            }
        }
        if (info.getAlarmInfoList() != null) {
            alarmInfoList = new ArrayList<>();
            for (QvDeviceAttachmentInfo.SubDevice qv : info.getAlarmInfoList()) {
                SubAlarm alarm = new SubAlarm(toBean(qv, uid, 3, null));
                alarm.setDevice(device);
                alarmInfoList.add(alarm);
            }
        }
        if (info.getSmartSwitchList() != null) {
            smartSwitchList = new ArrayList<>();
            for (QvDeviceAttachmentInfo.SubDevice qv : info.getSmartSwitchList()) {
                SubSmartSwitch smartSwitch = new SubSmartSwitch(toBean(qv, uid, 4, null));
                smartSwitch.setDevice(device);
                smartSwitchList.add(smartSwitch);
            }
        }
        if (info.getSmartLightList() != null) {
            smartLightList = new ArrayList<>();
            for (QvDeviceAttachmentInfo.SubDevice qv : info.getSmartLightList()) {
                SubSmartLight light = new SubSmartLight(toBean(qv, uid, 5, null));
                light.setDevice(device);
                smartLightList.add(light);
            }
        }
        // Makes channelList non-null even when the info had no channels, so later code can iterate
        // it without a check.
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        // Only the channel count is known from this info. The other seven counts of the profile
        // are set to 0.
        profile = new Profile(featureCount, 0, 0, 0, 0, 0, 0, 0);
        // Runs once all channels are in the list, so the counts cover every one of them.
        updateSumSubDevice();
    }

    /**
     * Every bean made here is marked source 0. The caller supplies the type code and, for a
     * channel's child, the channel's code as parent code.
     */
    private static SubDeviceBean toBean(QvDeviceAttachmentInfo.SubDevice qv, String uid, int type, String parentCode) {
        SubDeviceBean bean = new SubDeviceBean();
        bean.setUid(uid);
        bean.setSource(0);
        bean.setType(type);
        bean.setParentCode(parentCode);
        bean.setId(qv.getId());
        bean.setCode(qv.getCode());
        bean.setName(qv.getName());
        bean.setSubType(qv.getSubType());
        bean.setEnable(qv.isEnable());
        bean.setVisibility(qv.isVisibility());
        bean.setPassword(qv.getPassword());
        bean.setPowers(qv.getPowers());
        bean.setWeekdays(qv.getWeekdays());
        bean.setPeriods(qv.getPeriods());
        return bean;
    }

    public List<SubChannel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<SubChannel> channelList) {
        this.channelList = channelList;
        // The old index is cleared before the new channels are indexed, so numbers of removed
        // channels no longer resolve. A null list leaves the index empty and the counts at 1 and
        // 0.
        clearChannelMap();
        if (channelList != null) {
            for (SubChannel subChannel : channelList) {
                setChannel(subChannel.getId(), subChannel);
            }
        }
        updateSumSubDevice();
    }

    /**
     * Registers a channel under its number for lookups by number.
     */
    public void setChannel(int id, SubChannel subChannel) {
        // Creates the index on demand in case the field is still null.
        if (channelMap == null) {
            channelMap = new SparseArray<>();
        }
        channelMap.put(id, subChannel);
    }

    public SubChannel getChannel(int id) {
        // Returns null both for an unknown number and when no index exists.
        return channelMap == null ? null : channelMap.get(id);
    }

    /**
     * Whether the channel with this number exists and is enabled.
     */
    public boolean isChannelEnable(int id) {
        SubChannel channel = getChannel(id);
        return channel != null && channel.isEnable();
    }

    public void clearChannelMap() {
        if (channelMap != null) {
            channelMap.clear();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores every non-transient field, including the saved camera and recorder counts. Only
        // the channel index has to be rebuilt afterwards.
        in.defaultReadObject();
        channelMap = new SparseArray<>();
        if (channelList != null) {
            for (SubChannel subChannel : channelList) {
                setChannel(subChannel.getId(), subChannel);
            }
        }
    }

    public List<SubLock> getLockList() {
        return lockList;
    }

    public void setLockList(List<SubLock> lockList) {
        // Unlike setChannelList, the setters of the other lists touch neither the channel index
        // nor the counts.
        this.lockList = lockList;
    }

    public List<SubElevator> getElevatorList() {
        return elevatorList;
    }

    public void setElevatorList(List<SubElevator> elevatorList) {
        this.elevatorList = elevatorList;
    }

    public List<SubAlarm> getAlarmInfoList() {
        return alarmInfoList;
    }

    public void setAlarmInfoList(List<SubAlarm> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public List<SubSmartSwitch> getSmartSwitchList() {
        return smartSwitchList;
    }

    public void setSmartSwitchList(List<SubSmartSwitch> smartSwitchList) {
        this.smartSwitchList = smartSwitchList;
    }

    public List<SubSmartLight> getSmartLightList() {
        return smartLightList;
    }

    public void setSmartLightList(List<SubSmartLight> smartLightList) {
        this.smartLightList = smartLightList;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Recounts the cameras (enabled channels with video) and the recorder channels among them.
     */
    public void updateSumSubDevice() {
        int cameraNum = 0;
        int cctvNum = 0;
        if (channelList != null) {
            for (SubChannel subChannel : channelList) {
                // Disabled channels and a recorder's zero channel (cctvType 3) are never counted.
                if (!subChannel.isEnable() || subChannel.isZeroChannel()) {
                    continue;
                }
                if (subChannel.isVideoEnable()) {
                    cameraNum++;
                }
                // For example, take an enabled video channel with cctvType 1, an enabled video
                // channel with cctvType 0, and a zero channel. That gives cameraNum 2 and cctvNum
                // 1.
                if (subChannel.getCctvType() != 0) {
                    cctvNum++;
                }
            }
        }
        // With no countable channels the camera count still reports 1.
        deviceCameraNum = Math.max(cameraNum, 1);
        deviceCctvNum = cctvNum;
    }

    public int getDeviceCameraNum() {
        return deviceCameraNum;
    }

    public int getDeviceCctvNum() {
        return deviceCctvNum;
    }

    public boolean isHaveChannel() {
        return channelList != null && !channelList.isEmpty();
    }

    public boolean isOnlyHaveTelephone() {
        // A device without channels returns false. For example, channels that are all disabled or
        // all without video give true.
        if (!isHaveChannel()) return false;
        for (SubChannel subChannel : channelList) {
            if (subChannel.isEnable() && subChannel.isVideoEnable()) return false;
        }
        return true;
    }

    /**
     * Whether the device has sub devices the user can see and use besides the device itself.
     */
    public boolean isHaveModifyDevice() {
        for (SubDevice subDevice : getSubDeviceList()) {
            // Counts only enabled entries, and entries for which isRootDevice is false.
            if (subDevice.isEnable() && !subDevice.isRootDevice()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The device's channels followed by its own locks, elevators, alarm hosts, smart switches and
     * smart lights.
     */
    public List<SubDevice> getSubDeviceList() {
        // A new list is built on each call, so adding to it or removing from it leaves the fields
        // unchanged.
        List<SubDevice> list = new ArrayList<>();
        addAll(list, channelList);
        addAll(list, lockList);
        addAll(list, elevatorList);
        addAll(list, alarmInfoList);
        addAll(list, smartSwitchList);
        addAll(list, smartLightList);
        return list;
    }

    /**
     * Every sub device, including the locks and lights of the channels.
     */
    public List<SubDevice> getAllSubDeviceList() {
        // The top-level entries come first. After them come each channel's locks, then that
        // channel's lights, channel by channel.
        List<SubDevice> list = getSubDeviceList();
        if (channelList != null) {
            for (SubChannel subChannel : channelList) {
                addAll(list, subChannel.getSubLockList());
                addAll(list, subChannel.getSubSmartLightList());
            }
        }
        return list;
    }

    public SubDevice getSubDevice(String code) {
        // A null code returns null without searching. If codes repeat, the first match in
        // getAllSubDeviceList order wins, so a top-level entry wins over a channel's child.
        if (code == null) {
            return null;
        }
        for (SubDevice subDevice : getAllSubDeviceList()) {
            if (code.equals(subDevice.getCode())) {
                return subDevice;
            }
        }
        return null;
    }

    private static void addAll(List<SubDevice> to, List<? extends SubDevice> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    /**
     * Stores every sub device (with its current device number and uid).
     */
    public void save() {
        // Calls update on each entry in getAllSubDeviceList order, including the channels' locks
        // and lights.
        for (SubDevice subDevice : getAllSubDeviceList()) {
            subDevice.update();
        }
    }

    public void delete() {
        for (SubDevice subDevice : getAllSubDeviceList()) {
            subDevice.delete();
        }
    }

    /**
     * The icon of a sub device kind.
     */
    public static int GetTypeIcon(SubDevice subDevice) {
        // The cases match the type codes given by the converting constructor. Type 0 and any
        // unknown code share the channel icon.
        switch (subDevice.getType()) {
            case 1:
                return R.drawable.icon_lock_press;
            case 2:
                return R.drawable.device_attachment_elevator;
            case 3:
                return R.drawable.device_attachment_alarm_on_normal;
            case 4:
                return R.drawable.device_icon_type_iot;
            case 5:
                return R.drawable.device_attachment_light;
            case 0:
            default:
                return R.drawable.device_icon_type_ipc;
        }
    }

    /**
     * How many channels of each feature the device has.
     */
    public static class Profile implements Serializable {
        /**
         * The converting constructor fills only this count, with the number of channels.
         */
        private final int featureCount;
        private final int lightLevelCount;
        private final int rgbCount;
        private final int hourNightVisionCount;
        private final int speakCount;
        private final int intelligentMonitorCount;
        private final int flickerCount;
        private final int leakageCount;

        public Profile(int featureCount, int lightLevelCount, int rgbCount, int hourNightVisionCount,
                       int speakCount, int intelligentMonitorCount, int flickerCount, int leakageCount) {
            this.featureCount = featureCount;
            this.lightLevelCount = lightLevelCount;
            this.rgbCount = rgbCount;
            this.hourNightVisionCount = hourNightVisionCount;
            this.speakCount = speakCount;
            this.intelligentMonitorCount = intelligentMonitorCount;
            this.flickerCount = flickerCount;
            this.leakageCount = leakageCount;
        }

        public int getFeatureCount() {
            return featureCount;
        }

        public int getLightLevelCount() {
            return lightLevelCount;
        }

        public int getRgbCount() {
            return rgbCount;
        }

        public int getHourNightVisionCount() {
            return hourNightVisionCount;
        }

        public int getSpeakCount() {
            return speakCount;
        }

        public int getIntelligentMonitorCount() {
            return intelligentMonitorCount;
        }

        public int getFlickerCount() {
            return flickerCount;
        }

        public int getLeakageCount() {
            return leakageCount;
        }
    }
}
