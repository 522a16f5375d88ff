/*
 * Gathers the connection details for one device, such as its identifier, auth code or login,
 * stream choices and IP ports, and turns them into a QvDevice. A card is built by one of the
 * cloud-ID or HS constructors from raw values, by copying a Device, or from a DeviceAddInfo; each
 * sets cloudType and fills only the fields that type uses. convertToQvDevice then branches on the
 * same cloudType and addType values: it sends the login for type 2 and the auth code otherwise,
 * and sends IP ports only when addType is 5. Several getters turn null strings into empty ones,
 * and some store the empty string back into the field.
 */
package com.taltalia.eye.device.manage.entity.card;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.publico.entity.QvDevice;

import java.io.Serializable;

/**
 * Description : 用于 UI 展示的设备卡片类
 */
public class DeviceCard implements Serializable {

    /**
     * Set only by the Device constructor; while null, the four device-type checks below return
     * false.
     */
    private Device device;
    private boolean isEncryptData; //设备是否是加密设备，用于连接加密设备
    private int deviceModel;

    private String devName;
    private String uId;
    private String outAuthCode;
    private String username;
    private String password;
    /**
     * isHsCloudDevice tests for 2 and isShareAccessCloudId for 4, while isQvCloudDevice counts
     * every value other than 2, including 4, as an ID device.
     */
    private int cloudType = 1; // 1:ID 云设备，2:HS 云设备，4:权限分享的云 ID
    /**
     * Stays 1 unless set by the channel-count constructor, the Device constructor or
     * setChannelNum.
     */
    private int channelNum = 1;

    private int httpPort; // ip设备 http 端口
    private int httpsPort; // ip设备 https 端口
    private int streamPort; // ip设备 媒体流 端口
    /**
     * Read and written only through its getter and setter; no constructor or convertToQvDevice
     * touches it.
     */
    private int mediaPort;

    private boolean isUpperLimit;
    private boolean isShareDevice; //是否是共享设备
    /**
     * isIpAdd tests for exactly 5, and in that case uId holds the IP address.
     */
    private int addType; // 5:ip 添加
    private int previewStream; //预览码流
    private int playbackStream; //回放码流
    /**
     * Starts empty rather than null; the Device constructor overwrites it for HS devices.
     */
    private String transparentData = ""; //透传数据
    private String qvDeviceCid; //qv设备id
    private String resetCode; //重置密码口令
    private String bindingAccount;   // 设备已绑定的账号或者 uid
    /**
     * Boxed and set by no constructor, so it is null until setSupportWeekBind runs, and unboxing
     * the getter's result before then throws NullPointerException.
     */
    private Boolean isSupportWeekBind;  // 该设备是否支持周绑定
    private int deviceCategory; // 设备分类
    /**
     * Also boxed and null until its setter runs.
     */
    private Integer deviceBindState;  // 设备绑定状态

    public DeviceCard() {
        // Repeats the field initializer of 1; all other fields keep their Java defaults or
        // initializers.
        cloudType = 1;
    }

    /**
     * 构造函数，添加云 ID 设备使用
     *
     * @param devName 设备名字
     * @param UID     设备 ID
     * @param authKey 设备识别码
     */
    @SuppressWarnings("unused")
    public DeviceCard(String devName, String UID, String authKey) {
        // Sets only name, ID and auth code; both streams stay 0 and channelNum stays 1.
        cloudType = 1;
        this.devName = devName;
        this.uId = UID;
        this.outAuthCode = authKey;
    }

    /**
     * 构造函数，添加云 ID 设备使用
     *
     * @param devName        设备名字
     * @param UID            设备 ID
     * @param authKey        设备识别码
     * @param previewStream  预览码流
     * @param playbackStream 回放码流
     */
    @SuppressWarnings("unused")
    public DeviceCard(String devName, String UID, String authKey, int previewStream, int playbackStream) {
        cloudType = 1;
        this.devName = devName;
        this.uId = UID;
        this.outAuthCode = authKey;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    /**
     * 构造函数，添加带通道数的云 ID 设备使用
     *
     * @param devName        设备名字
     * @param UID            设备 ID
     * @param authKey        设备识别码
     * @param channelNum     设备通道数
     * @param previewStream  预览码流
     * @param playbackStream 回放码流
     * @param type           未使用
     */
    @SuppressWarnings("unused")
    public DeviceCard(String devName, String UID, String authKey, int channelNum, int previewStream, int playbackStream, int type) {
        // channelNum replaces the default of 1; the type argument is never read.
        cloudType = 1;
        this.devName = devName;
        this.uId = UID;
        this.outAuthCode = authKey;
        this.channelNum = channelNum;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    /**
     * 构造函数，添加 HS 设备使用
     *
     * @param devName        设备名字
     * @param h5DevId        设备 ID
     * @param userName       登陆用户名
     * @param userPwd        登陆密码
     * @param previewStream  预览码流
     * @param playbackStream 回放码流
     */
    @SuppressWarnings("unused")
    public DeviceCard(String devName, String h5DevId, String userName, String userPwd, int previewStream, int playbackStream) {
        // HS devices carry a login instead of an auth code, so outAuthCode stays null and
        // getOutAuthCode returns an empty string.
        cloudType = 2;
        this.devName = devName;
        this.uId = h5DevId;
        this.username = userName;
        this.password = userPwd;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    /**
     * 构造函数，根据已有设备信息创建
     *
     * @param device 设备信息
     */
    public DeviceCard(Device device) {
        // cloudType is copied first because isHsCloudDevice below reads it.
        cloudType = device.getCloudType();
        this.devName = device.getDeviceName();
        this.uId = device.getCid();
        this.device = device;
        // With cloudType 2 the login, channel count and transparent data are copied; with 1 or 4
        // only the auth code is.
        if (isHsCloudDevice()) {
            this.username = device.getDevUserName();
            this.password = device.getDevPassword();
            this.channelNum = device.getChannelNum();
            this.transparentData = device.getTransparentBaseData();
        } else {
            this.outAuthCode = device.getAuthCode();
        }
        // Copied for every cloud type, not only in the HS branch.
        this.channelNum = device.getChannelNum();
        this.previewStream = device.getPreviewStream();
        this.playbackStream = device.getPlaybackStream();
        this.isShareDevice = device.isShareDevice();
        // IP-added devices get addType 5 and three ports; mediaPort is not copied, and uId still
        // holds the cid.
        if (device.isIpAdd()) {
            addType = 5;
            streamPort = device.getStreamPort();
            httpPort = device.getHttpPort();
            httpsPort = device.getHttpsPort();
        }
    }

    public DeviceCard(DeviceAddInfo info) {
        // A null info leaves every field at its default, including cloudType 1 from its
        // initializer.
        if (info == null)
            return;
        addType = info.getAddType();
        // For an IP add the address goes into uId, which convertToQvDevice later sends as both
        // umid and ip.
        if (addType == 5) {
            uId = info.getIp();
            isShareDevice = false;
        } else {
            uId = info.getUid();
        }
        cloudType = info.getCloudType();
        // Only cloudType 1 takes the auth code; for any other type outAuthCode stays null.
        if (cloudType == 1) {
            outAuthCode = info.getAuthCode();
        }
        username = info.getDevUsername();
        streamPort = info.getStreamPort();
        httpsPort = info.getHttpsPort();
        // Derived rather than read: true exactly when cloudType is 1.
        isEncryptData = cloudType == 1;

        // devName comes from the config's type string; with no config it stays null and getDevName
        // returns an empty string.
        DeviceConfigInfo types = info.getDeviceConfigInfo();
        if (types != null) {
            devName = types.getType();
            deviceCategory = types.getCategory();
        }

        // Every card built this way gets preview stream 2 and playback stream 1, whatever the info
        // holds.
        previewStream = 2;
        playbackStream = 1;
    }

    /**
     * Builds a new QvDevice from the card's current fields; cloudType and addType should be final
     * before the call, since both decide which fields are copied.
     */
    public QvDevice convertToQvDevice() {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setCloudType(cloudType);
        qvDevice.setDevName(devName);
        qvDevice.setUmid(uId);
        // The share flag goes across as an int, 1 or 0.
        qvDevice.setFromShare(isShareDevice ? 1 : 0);

        if (isHsCloudDevice()) {
            qvDevice.setUsername(username);
            qvDevice.setPassword(password);
            qvDevice.setChannelNum(channelNum);
            qvDevice.setTransparentBasedata(transparentData);
        } else {
            // Passes the raw field, which may be null, unlike getOutAuthCode, which maps null to
            // an empty string.
            qvDevice.setAuthCode(outAuthCode);
        }
        // Local mode is set on every QvDevice, true only for addType 5; the ip and port fields are
        // set only in that case.
        qvDevice.setLocalMode(isIpAdd());
        if (isIpAdd()) {
            qvDevice.setIp(uId);
            qvDevice.setPort(streamPort);
            qvDevice.setHttpPort(httpPort);
            qvDevice.setHttpsPort(httpsPort);
        }
        return qvDevice;
    }

    //是否是 ip 添加
    public boolean isIpAdd() {
        return addType == 5;
    }

    //是否是 HS 云设备
    public boolean isHsCloudDevice() {
        return cloudType == 2;
    }

    //不是 HS 设备就算成 ID 设备
    public boolean isQvCloudDevice() {
        // The negation of isHsCloudDevice, so a card of type 4 also counts here.
        return cloudType != 2;
    }

    public int getAddType() {
        return addType;
    }

    public String getBindingAccount() {
        return bindingAccount;
    }

    /**
     * 判断权限分享来的厂商id
     *
     * @return true 是 false 不是
     */
    @SuppressWarnings("unused")
    public boolean isShareAccessCloudId() {
        return cloudType == 4;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDevName() {
        // Maps null to an empty string without changing the field.
        return devName == null ? "" : devName;
    }

    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public int getMediaPort() {
        return mediaPort;
    }

    public String getOutAuthCode() {
        return outAuthCode == null ? "" : outAuthCode;
    }

    public String getPassword() {
        // Unlike getDevName, this getter and the other null-to-empty getters below store the empty
        // string back into the field.
        if (password == null) {
            password = "";
        }
        return password;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public String getQvDeviceCid() {
        if (qvDeviceCid == null) {
            qvDeviceCid = "";
        }
        return qvDeviceCid;
    }

    public String getResetCode() {
        if (resetCode == null) {
            resetCode = "";
        }

        return resetCode;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public Boolean getSupportWeekBind() {
        return isSupportWeekBind;
    }

    public String getTransparentData() {
        // No null mapping: the field starts empty and becomes null only if setTransparentData
        // stores null.
        return transparentData;
    }

    public String getUsername() {
        if (username == null) {
            username = "";
        }
        return username;
    }

    public String getuId() {
        return uId == null ? "" : uId;
    }

    public boolean isEncryptData() {
        return isEncryptData;
    }

    public boolean isFishEyeDevice() {
        // This check and the three after it delegate to the wrapped Device and answer false when
        // the card was not built from one.
        if (device == null)
            return false;
        else
            return device.isFishDevice();
    }

    public boolean isIPCDevice() {
        if (device == null)
            return false;
        else
            return device.isIpcDevice();
    }

    public boolean isIotDevice() {
        if (device == null)
            return false;
        else
            return device.isIotDevice();
    }

    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        if (device == null)
            return false;
        else
            return device.isIpcOrIotOrFishEyeNoAttachDevice();

    }

    public boolean isShareDevice() {
        return isShareDevice;
    }

    public boolean isUpperLimit() {
        return isUpperLimit;
    }

    public void setAddType(int addType) {
        // Setting 5 makes isIpAdd true and makes convertToQvDevice treat uId as the IP address.
        this.addType = addType;
    }

    public void setBindingAccount(String bindingAccount) {
        this.bindingAccount = bindingAccount;
    }

    @SuppressWarnings("unused")
    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCloudType(int cloudType) {
        // Changing the type after construction moves no data between the login fields and
        // outAuthCode; it only changes what convertToQvDevice copies.
        this.cloudType = cloudType;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    @SuppressWarnings("unused")
    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    @SuppressWarnings("unused")
    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    @SuppressWarnings("unused")
    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    @SuppressWarnings("unused")
    public void setEncryptData(boolean encryptData) {
        isEncryptData = encryptData;
    }

    @SuppressWarnings("unused")
    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    @SuppressWarnings("unused")
    public void setMediaPort(int mediaPort) {
        this.mediaPort = mediaPort;
    }

    @SuppressWarnings("unused")
    public void setOutAuthCode(String outAuthCode) {
        this.outAuthCode = outAuthCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @SuppressWarnings("unused")
    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public void setQvDeviceCid(String qvDeviceCid) {
        this.qvDeviceCid = qvDeviceCid;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    @SuppressWarnings("unused")
    public void setShareDevice(boolean shareDevice) {
        isShareDevice = shareDevice;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setSupportWeekBind(Boolean isSupportWeekBind) {
        this.isSupportWeekBind = isSupportWeekBind;
    }

    @SuppressWarnings("unused")
    public void setTransparentData(String transparentData) {
        this.transparentData = transparentData;
    }

    @SuppressWarnings("unused")
    public void setUpperLimit(boolean upperLimit) {
        isUpperLimit = upperLimit;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setuId(String uId) {
        // For IP-added cards this value is also used as the IP address.
        this.uId = uId;
    }
}
