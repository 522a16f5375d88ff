package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel of a device as kept in the device list, persisted by Channel_Table into `tb_channel`:
 * the device uid, the add type it was listed under, its number and name ("device name:channel
 * name" on multi-channel devices) and its stream choices.
 */
public class Channel extends BaseModel {

    private Long no;
    private int addType;
    private String cid;
    private String chanName;
    private int channelNo;
    private String ability;
    private int streamType;
    private int type;
    private int previewStream = 1;
    private int playbackStream = 1;
    /** Set when the channel's video is a fish-eye picture. */
    public boolean isFishEyeEnable;
    public int isUploadSiren = -99;
    public int isSupportAlarmVoice = -99;

    private transient Device device;
    private transient ChannelAbility chanAbility = new ChannelAbility();
    private transient QvChannelAbility channelAbility;
    private final transient Map<String, Boolean> showNoPermission = new HashMap<>();

    public Channel() {
    }

    /**
     * Channel number channelNo of the device. A single-channel device's channel carries the device
     * name; others add the number ("Door:2").
     */
    public Channel(Device device, int channelNo) {
        this.device = device;
        this.channelNo = channelNo;
        if (device != null) {
            this.cid = device.getCid();
            this.addType = device.getAddType();
            this.previewStream = device.getPreviewStream();
            this.playbackStream = device.getPlaybackStream();
            this.chanName = device.getChannelNum() <= 1 ? device.getDeviceName() : device.getDeviceName() + ":" + channelNo;
        }
    }

    /**
     * A channel from the cloud's device list.
     */
    public Channel(QvDevice qvDevice, QvDevice.Channel qvChannel) {
        this.cid = qvDevice.getUmid();
        this.addType = qvDevice.isLocalMode() ? Device.DEVICE_ADD_TYPE_IP_ADD : com.taltalia.eye.publico.common.AppVariate.getAuthMode();
        this.channelNo = qvChannel.getChannelNo();
        this.chanName = qvChannel.getName();
    }

    public Channel(int addType, String cid, String chanName, int channelNo, String ability, int streamType, int type,
                   ChannelAbility chanAbility, QvChannelAbility channelAbility, int previewStream, int playbackStream,
                   boolean isFishEyeEnable) {
        this.addType = addType;
        this.cid = cid;
        this.chanName = chanName;
        this.channelNo = channelNo;
        this.ability = ability;
        this.streamType = streamType;
        this.type = type;
        if (chanAbility != null) {
            this.chanAbility = chanAbility;
        }
        this.channelAbility = channelAbility;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
        this.isFishEyeEnable = isFishEyeEnable;
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getChanName() {
        return chanName == null ? "" : chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    /** Stored form of isFishEyeEnable. */
    public int getFishEye() {
        return isFishEyeEnable ? 1 : 0;
    }

    public void setFishEye(int fishEye) {
        this.isFishEyeEnable = fishEye == 1;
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

    /**
     * The device of this channel: the one it was attached to, else the listed device with its uid.
     */
    public Device getDevice() {
        return device != null ? device : DeviceManager.getDevice(cid);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public boolean isIpcDevice() {
        Device d = getDevice();
        return d != null && d.isIpcDevice();
    }

    /**
     * Marks whether the user lacks the given share permission on this channel.
     */
    public void setShowNoPermission(String permissionType, boolean noPermission) {
        showNoPermission.put(permissionType, noPermission);
    }

    public boolean getShowNoPermissionValue(String permissionType) {
        Boolean value = showNoPermission.get(permissionType);
        return value != null && value;
    }
}
