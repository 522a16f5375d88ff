package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.entity.ChannelAbility;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.IType;
import com.taltalia.eye.publico.entity.TypeEnum;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;

/**
 * A channel of a device (sub device type 0): what the preview and playback screens play. Besides
 * its stored settings it carries the play state of the window showing it; those fields are not
 * stored.
 */
public class SubChannel extends SubDevice implements IType {
    private com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo soundLightControlInfo;

    /** Set when the channel's video is a fish-eye picture. */
    public boolean isFishEyeEnable;
    /** Human tracking: -99 unknown, otherwise the device's state. */
    public int isHumanTrackState = -99;
    /** Human tracking support: -99 unknown, 0 supported. */
    public int isSupportHumanTrackState = -99;
    public boolean isPrivacyMode;
    public boolean isPrivacyModeUp;
    public boolean isRefuse;
    public boolean isVdpHangUp;
    /** Whether alarm notifications of this channel are on (alarm filter screens). */
    public boolean isOpenStatus;
    public String channelName;
    /** An HS cloud device shown as a channel row of the alarm filter. */
    public boolean isHsCloudDeviceOnline;
    public String channelCid;
    private boolean hsCloudDevice;

    private List<SubLock> subLockList;
    private List<SubSmartLight> subSmartLightList;
    private transient QvChannelAbility channelAbility;
    private final ChannelAbility chanAbility = new ChannelAbility();
    private transient DevicePermissionInfo subDevicePermissionInfo;
    private transient boolean pause;
    private transient boolean stop;
    private transient int fillLightMode = 3;
    private transient int redAndBuleLightState = 3;
    private transient int sirenState = 3;
    private transient boolean[] supportArr;

    public SubChannel() {
        this(new SubDeviceBean());
    }

    public SubChannel(SubDeviceBean bean) {
        super(bean);
        this.bean.setType(0);
        this.channelName = this.bean.getName();
    }

    /**
     * A channel of the given device, numbered and named by the caller.
     */
    public SubChannel(Device device) {
        this(new SubDeviceBean());
        setDevice(device);
        if (device != null) {
            bean.setUid(device.getCid());
            bean.setDeviceNo(device.getNo());
            bean.setPreviewStream(device.getPreviewStream());
            bean.setPlaybackStream(device.getPlaybackStream());
        }
    }

    @Override
    public void setBean(SubDeviceBean bean) {
        super.setBean(bean);
        this.bean.setType(0);
        this.channelName = this.bean.getName();
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        this.channelName = name;
    }

    public int getCctvType() {
        return bean.getCctvType();
    }

    public void setCctvType(int cctvType) {
        bean.setCctvType(cctvType);
    }

    /**
     * The zero channel of a recorder (all cameras in one picture).
     */
    public boolean isZeroChannel() {
        return getCctvType() == 3;
    }

    public String getAbility() {
        return bean.getAbility();
    }

    public void setAbility(String ability) {
        bean.setAbility(ability);
    }

    public ChannelAbility getChanAbility() {
        return chanAbility;
    }

    public QvChannelAbility getChannelAbility() {
        return channelAbility;
    }

    public void setChannelAbility(QvChannelAbility channelAbility) {
        this.channelAbility = channelAbility;
    }

    public int getPreviewStream() {
        return bean.getPreviewStream();
    }

    public void setPreviewStream(int previewStream) {
        bean.setPreviewStream(previewStream);
    }

    public int getPlaybackStream() {
        return bean.getPlaybackStream();
    }

    public void setPlaybackStream(int playbackStream) {
        bean.setPlaybackStream(playbackStream);
    }

    public boolean isTalkEnable() {
        return bean.isTalkEnable();
    }

    public void setTalkEnable(boolean talkEnable) {
        bean.setTalkEnable(talkEnable);
    }

    public boolean isVideoEnable() {
        return bean.isVideoEnable();
    }

    public void setVideoEnable(boolean videoEnable) {
        bean.setVideoEnable(videoEnable);
    }

    public List<SubLock> getSubLockList() {
        return subLockList;
    }

    public void setSubLockList(List<SubLock> subLockList) {
        this.subLockList = subLockList;
    }

    public List<SubSmartLight> getSubSmartLightList() {
        return subSmartLightList;
    }

    public void setSubSmartLightList(List<SubSmartLight> subSmartLightList) {
        this.subSmartLightList = subSmartLightList;
    }

    /**
     * Whether the channel has at least one enabled lock.
     */
    public boolean isHaveEnableLock() {
        if (subLockList == null) {
            return false;
        }
        for (SubLock lock : subLockList) {
            if (lock.isEnable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the channel's lock with this number exists and is enabled.
     */
    public boolean isLockEnable(int lockId) {
        if (subLockList == null) {
            return false;
        }
        for (SubLock lock : subLockList) {
            if (lock.getId() == lockId) {
                return lock.isEnable();
            }
        }
        return false;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public int getFillLightMode() {
        return fillLightMode;
    }

    public void setFillLightMode(int fillLightMode) {
        this.fillLightMode = fillLightMode;
    }

    public int getRedAndBuleLightState() {
        return redAndBuleLightState;
    }

    public void setRedAndBuleLightState(int redAndBuleLightState) {
        this.redAndBuleLightState = redAndBuleLightState;
    }

    public int getSirenState() {
        return sirenState;
    }

    public void setSirenState(int sirenState) {
        this.sirenState = sirenState;
    }

    public boolean[] getSupportArr() {
        return supportArr;
    }

    public void setSupportArr(boolean[] supportArr) {
        this.supportArr = supportArr;
    }

    /**
     * The permissions the user has on this channel: for a channel shared on its own its share
     * powers, otherwise those of the device.
     */
    public DevicePermissionInfo getSubDevicePermissionInfo() {
        if (subDevicePermissionInfo == null) {
            if (device != null && device.isSubShareDevice()) {
                subDevicePermissionInfo = new DevicePermissionInfo(getPowers());
            } else if (device != null) {
                return device.getDevicePermissionInfo();
            } else {
                subDevicePermissionInfo = new DevicePermissionInfo(DevicePermissionInfo.ALL);
            }
        }
        return subDevicePermissionInfo;
    }

    public void resetSubDevicePermissionInfo() {
        subDevicePermissionInfo = null;
    }

    /**
     * The password to connect to this channel: its own one when set, else the device's.
     */
    public String getSubDevicePassword() {
        if (!TextUtils.isEmpty(getPassword())) {
            return getPassword();
        }
        return device != null ? device.getDevPassword() : "";
    }

    public boolean isHsCloudDevice() {
        return hsCloudDevice || device != null && device.isHsCloudDevice();
    }

    public void setHsCloudDevice(boolean hsCloudDevice) {
        this.hsCloudDevice = hsCloudDevice;
    }

    public boolean isIotDevice() {
        return device != null && device.isIotDevice();
    }

    public boolean isLocalMode() {
        return device != null && device.isLocalMode();
    }

    /**
     * Whether the player is connected to this channel the way it is set now (device, channel
     * number and stream).
     */
    public boolean isEqualConnParams(QvPlayerCore playerCore) {
        if (playerCore == null) {
            return false;
        }
        return TextUtils.equals(playerCore.getCid(), getCid())
                && playerCore.getChannelNo() == getId()
                && playerCore.getStream() == getPreviewStream();
    }

    /**
     * Takes over the settings the cloud keeps for this channel from the device list's copy.
     */
    public void refreshServerParamInfo(SubChannel serverChannel) {
        if (serverChannel == null) {
            return;
        }
        setDevice(serverChannel.getDevice());
        setName(serverChannel.getName());
        setEnable(serverChannel.isEnable());
        setPassword(serverChannel.getPassword());
        setPowers(serverChannel.getPowers());
        setWeekdays(serverChannel.getWeekdays());
        setPeriods(serverChannel.getPeriods());
        setAbility(serverChannel.getAbility());
        setCctvType(serverChannel.getCctvType());
        setTalkEnable(serverChannel.isTalkEnable());
        setVideoEnable(serverChannel.isVideoEnable());
        subLockList = serverChannel.getSubLockList();
        subSmartLightList = serverChannel.getSubSmartLightList();
        isFishEyeEnable = serverChannel.isFishEyeEnable;
        resetSubDevicePermissionInfo();
    }

    /**
     * Attaches the device and takes its connection password.
     */
    public void setDeviceInfo(Device device) {
        setDevice(device);
        if (device != null && TextUtils.isEmpty(getPassword())) {
            setPassword(device.getDevPassword());
        }
        resetSubDevicePermissionInfo();
    }

    /**
     * The SDK's device for this channel, carrying the channel's own password when it has one.
     */
    public QvDevice parseQvDevice() {
        QvDevice qvDevice = device != null ? device.parseQvDevice() : new QvDevice();
        if (device == null) {
            qvDevice.setUmid(getCid());
        }
        if (!TextUtils.isEmpty(getPassword())) {
            qvDevice.setPassword(getPassword());
        }
        return qvDevice;
    }

    public void setSoundLightControlInfo(com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo soundLightControlInfo) {
        this.soundLightControlInfo = soundLightControlInfo;
    }

    @Override
    public TypeEnum getItemType() {
        return TypeEnum.TYPE_CHILD;
    }
}
