/*
 * Holds the state of one device as a mutable bean: addresses and ports, credentials and their
 * encryption, cloud and share settings, channels and capability flags. Most members only store and
 * return a field, but a few derive values. The ability object is built lazily from
 * transparentBasedata, getUseIp falls back to ip, getSubDevicePassword falls back to the device
 * password, and getRealCid keeps the part before the separator. updateDeviceInfo applies a
 * dynamic-password reply, sending the password through QvDeviceHelper or storing it directly
 * depending on cloudType. getNewInstance returns a copy whose channel list, share access and
 * ability can be edited without touching this device.
 */
package com.taltalia.publico.entity;

import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;

import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDevice implements Cloneable {
    private String qrcode;
    private String parsedIp;

    private String accountId;
    private int addType;
    private String authCode;
    private int cgiPort;
    private int cgiScheme;
    private int cgiType;
    /**
     * Null until setChannelList is called. Its size is not tied to channelNum, because the two are
     * set separately.
     */
    private List<Channel> channelList;
    /**
     * Read by isFisheyeDevice. updateDeviceInfo overwrites it only when the reply carries a
     * channel count.
     */
    private int channelNum;
    /**
     * Chooses how updateDeviceInfo applies a dynamic password: 1 stores it as is, 5 goes through
     * the IP-add helper, and any other value goes through the HS helper.
     */
    private int cloudType;
    /**
     * Replaced by every dynamic-password reply passed to updateDeviceInfo, including with null
     * when the reply has no key.
     */
    private String dataEncodeKey;
    private String defaultOutAuthcode;
    private String devName;
    /**
     * Compared with 18 in isAlarmSystemDevice and with 6 in isFisheyeDevice.
     */
    private int deviceCategory;
    /**
     * Boxed, so it stays null until setDeviceCloudTypeInfo is called, unlike the int fields, which
     * start at 0.
     */
    private Integer deviceCloudTypeInfo;
    /**
     * Compared with 3 in isFisheyeDevice.
     */
    private int deviceModel;
    private String dns;
    private String domain;
    private String dualNetworkCardStr;
    private int fromShare;
    private String gateway;
    private int httpPort;
    private int httpsPort;
    /**
     * Also the fallback of getUseIp while useIp is null.
     */
    private String ip;
    private String ipAddUid;
    private String ipAddress;
    private int isDefaultOutAuthcode;
    private String isSupportConfig;
    private String mac;
    private String memoName;
    private String model;
    private ModifyDevicePasswordCache modifyDevicePasswordCache;
    private String name;
    private int netWorkHttpPort;
    private int netWorkHttpsPort;
    private int netWorkRTSPPort;
        private int oemid;
    /**
     * Also returned by getSubDevicePassword when no sub-device password is set. updateDeviceInfo
     * writes it directly only for cloud type 1.
     */
    private String password;
    private int passwordSHA256;
    private String periods;
    private int port;
    private String powers;
    private int protocolType;
    /**
     * Kept as the string received in updateDeviceInfo and never parsed in this class.
     */
    private String pwdExpiredTime;
    /**
     * Null until getQvDeviceAbility first builds it or setQvDeviceAbility supplies one.
     */
    private QvDeviceAbility qvDeviceAbility;
    /**
     * getNewInstance does not copy this object, so a device and its copies hold the same instance
     * and a change made through either is seen by both.
     */
    private QvDeviceAttachmentInfo qvDeviceAttachmentInfo;
    private String secondarydns;
    /**
     * May be null. getNewInstance copies six of its fields into a fresh object for the copy.
     */
    private ShareAccess shareAccess;
    private int shareLimits;
    private String shareMode;
    private int shareNum;
    private int shareState;
    /**
     * Null or empty means the device password applies, as getSubDevicePassword shows.
     */
    private String subDevicePassword;
    private String submask;
    /**
     * The ability data string that seeds the lazily built QvDeviceAbility.
     */
    private String transparentBasedata;
    /**
     * Boxed but starts at 0, so getType returns null only after setType(null).
     */
    private Integer type = 0;
    private int typeOfPwdEncrypted;
    private String umid;
    private int deviceStatus;
    private int floorEnable;
    private int hasGuard;
    private int isGuard;
    private String guardName;
    private String entranceAbility;
    private int userUseEnable;
    private int userControlEnable;
    private String bluetoothMac;
    private String bluetoothName;
    /**
     * Preferred over ip by getUseIp whenever it is not null.
     */
    private String useIp;
    private String username;
    private String weekdays;
    private boolean canIotControl;
    private boolean derectMode;
    private boolean dhcp;
    private boolean hsDevice;
    private boolean iotDevice;
    private boolean ipAddDevice;
    private boolean ipcDevice;
    private boolean lanConnect;
    private boolean localMode;
    private boolean ltDevice;
    private boolean shareAccessIdDevice;
    private boolean shareAccessIpDevice;
    private boolean shareDevice;
    private boolean supportTls;
    private boolean useOldApi;
    private boolean vdpDevice;
    private boolean vsuDevice;
    private int ipcVideoCount;
    private String shareAccessPasswordCode;
    /**
     * Public, so callers can assign it directly. getIsIpDeviceSupportAuth reads the same field.
     */
    public boolean isIpDeviceSupportAuth;
    /**
     * Public, so callers can assign it directly. getNeedAudio returns this same field.
     */
    public String needAudio;
    private String invitePage;
    private String inviteCode;
    private int expireMinutes;

    /**
     * Leaves every field at its default: null references, zero numbers, false flags, and type at
     * 0.
     */
    public QvDevice() {
    }

    /**
     * Sets only the umid, which is also the uid given to an ability built later by
     * getQvDeviceAbility.
     */
    public QvDevice(String umid) {
        this.umid = umid;
    }

    /** Credentials only, for building a request with the given CGI type and password encryption. */
    public QvDevice(int cgiType, String username, String password, int typeOfPwdEncrypted) {
        this.cgiType = cgiType;
        this.username = username;
        this.password = password;
        this.typeOfPwdEncrypted = typeOfPwdEncrypted;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getAddType() {
        return addType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public int getCgiScheme() {
        return cgiScheme;
    }

    public void setCgiScheme(int cgiScheme) {
        this.cgiScheme = cgiScheme;
    }

    public int getCgiType() {
        return cgiType;
    }

    public void setCgiType(int cgiType) {
        this.cgiType = cgiType;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public String getDefaultOutAuthcode() {
        return defaultOutAuthcode;
    }

    public void setDefaultOutAuthcode(String defaultOutAuthcode) {
        this.defaultOutAuthcode = defaultOutAuthcode;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public Integer getDeviceCloudTypeInfo() {
        return deviceCloudTypeInfo;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public String getDns() {
        return dns;
    }

    public String getDomain() {
        return domain;
    }

    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }

    public int getFromShare() {
        return fromShare;
    }

    public void setFromShare(int fromShare) {
        this.fromShare = fromShare;
    }

    public String getGateway() {
        return gateway;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getIsDefaultOutAuthcode() {
        return isDefaultOutAuthcode;
    }

    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) {
        this.isDefaultOutAuthcode = isDefaultOutAuthcode;
    }

    public String getIsSupportConfig() {
        return isSupportConfig;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public String getMac() {
        return mac;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public ModifyDevicePasswordCache getModifyDevicePasswordCache() {
        return modifyDevicePasswordCache;
    }

    public void setModifyDevicePasswordCache(ModifyDevicePasswordCache modifyDevicePasswordCache) {
        this.modifyDevicePasswordCache = modifyDevicePasswordCache;
    }

    public String getName() {
        return name;
    }

    public int getNetWorkHttpPort() {
        return netWorkHttpPort;
    }

    public int getNetWorkHttpsPort() {
        return netWorkHttpsPort;
    }

    public int getNetWorkRTSPPort() {
        return netWorkRTSPPort;
    }

    /**
     * A copy of this device; changes to the copy leave this one as it is. Its channel list, share
     * access and ability are copies too; the password cache has nothing to change and is shared.
     */
    public QvDevice getNewInstance() {
        try {
            // super.clone copies every field by reference. Without the steps below, the copy would
            // share its channel list, share access and ability objects with this device.
            QvDevice copy = (QvDevice) super.clone();
            if (channelList != null) {
                // The copy gets a new list of new Channel objects, so adding, removing or renaming
                // channels in the copy does not reach the original.
                copy.channelList = new ArrayList<>();
                for (Channel channel : channelList) {
                    Channel channelCopy = new Channel();
                    channelCopy.setChannelNo(channel.getChannelNo());
                    channelCopy.setName(channel.getName());
                    copy.channelList.add(channelCopy);
                }
            }
            if (shareAccess != null) {
                // Only these six fields reach the copy's new ShareAccess; a field not listed here
                // keeps its default in the copy.
                copy.shareAccess = new ShareAccess();
                copy.shareAccess.failCode = shareAccess.failCode;
                copy.shareAccess.failMsg = shareAccess.failMsg;
                copy.shareAccess.shareAccessAlarm = shareAccess.shareAccessAlarm;
                copy.shareAccess.shareAccessEnable = shareAccess.shareAccessEnable;
                copy.shareAccess.shareAccessSwitch = shareAccess.shareAccessSwitch;
                copy.shareAccess.support = shareAccess.support;
            }
            if (qvDeviceAbility != null) {
                // The new ability takes this device's umid as its uid and the original ability's
                // data string. If qvDeviceAbility is null, the copy also holds null and builds its
                // own on first get.
                copy.qvDeviceAbility = new QvDeviceAbility(umid, qvDeviceAbility.getData());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // This cannot be reached, because the class implements Cloneable. The AssertionError
            // keeps callers free of a checked exception.
            throw new AssertionError(e);
        }
    }

    public int getOemid() {
        return oemid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPasswordSHA256() {
        return passwordSHA256;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public String getPwdExpiredTime() {
        return pwdExpiredTime;
    }

    public void setPwdExpiredTime(String pwdExpiredTime) {
        this.pwdExpiredTime = pwdExpiredTime;
    }

    public QvDeviceAbility getQvDeviceAbility() {
        // Built only on the first call; later calls return the same object. A later change to
        // transparentBasedata, including one made by updateDeviceInfo, therefore does not reach an
        // ability that already exists.
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility(umid, transparentBasedata);
        }
        return qvDeviceAbility;
    }

    public QvDeviceAttachmentInfo getQvDeviceAttachmentInfo() {
        return qvDeviceAttachmentInfo;
    }

    public void setQvDeviceAttachmentInfo(QvDeviceAttachmentInfo qvDeviceAttachmentInfo) {
        this.qvDeviceAttachmentInfo = qvDeviceAttachmentInfo;
    }

    public String getSecondarydns() {
        return secondarydns;
    }

    public ShareAccess getShareAccess() {
        return shareAccess;
    }

    public void setShareAccess(ShareAccess shareAccess) {
        this.shareAccess = shareAccess;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    /** A sub-device channel's password: the sub-device password when one is set, else the device password. */
    public String getSubDevicePassword(int channelNo) {
        // Null and empty both count as unset. With password "admin1" and subDevicePassword null,
        // the result is "admin1"; with subDevicePassword "sub2", it is "sub2".
        return subDevicePassword == null || subDevicePassword.isEmpty() ? password : subDevicePassword;
    }

    public String getSubmask() {
        return submask;
    }

    public String getTransparentBasedata() {
        return transparentBasedata;
    }

    public void setTransparentBasedata(String transparentBasedata) {
        this.transparentBasedata = transparentBasedata;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getTypeOfPwdEncrypted() {
        return typeOfPwdEncrypted;
    }

    public void setTypeOfPwdEncrypted(int typeOfPwdEncrypted) {
        this.typeOfPwdEncrypted = typeOfPwdEncrypted;
    }

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public String getUseIp() {
        // Only null falls back to ip. A non-null useIp is returned as it is, whatever its content.
        return useIp == null ? ip : useIp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public boolean isCanIotControl() {
        return canIotControl;
    }

    public boolean isDerectMode() {
        return derectMode;
    }

    public void setDerectMode(boolean derectMode) {
        this.derectMode = derectMode;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public boolean isHsDevice() {
        return hsDevice;
    }

    public boolean isIotDevice() {
        return iotDevice;
    }

    public boolean isIpAddDevice() {
        return ipAddDevice;
    }

    public boolean isIpcDevice() {
        return ipcDevice;
    }

    public boolean isLanConnect() {
        return lanConnect;
    }

    public void setLanConnect(boolean lanConnect) {
        this.lanConnect = lanConnect;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public boolean isLtDevice() {
        return ltDevice;
    }

    public boolean isShareAccessIdDevice() {
        return shareAccessIdDevice;
    }

    public boolean isShareAccessIpDevice() {
        return shareAccessIpDevice;
    }

    public boolean isShareDevice() {
        return shareDevice;
    }

    public boolean isSupportTls() {
        return supportTls;
    }

    public boolean isUseOldApi() {
        return useOldApi;
    }

    public void setUseOldApi(boolean useOldApi) {
        this.useOldApi = useOldApi;
    }

    public boolean isVdpDevice() {
        return vdpDevice;
    }

    public boolean isVsuDevice() {
        return vsuDevice;
    }

    public void setIpcVideoCount(int ipcVideoCount) {
        this.ipcVideoCount = ipcVideoCount;
    }

    public void setShareAccessPasswordCode(String shareAccessPasswordCode) {
        this.shareAccessPasswordCode = shareAccessPasswordCode;
    }

    public boolean getIsIpDeviceSupportAuth() {
        return isIpDeviceSupportAuth;
    }

    public String getNeedAudio() {
        return needAudio;
    }


    /** Takes the state the cloud sends with a new dynamic password for this device. */
    public void updateDeviceInfo(DevDynamicPwdResp.Content content) {
        // A null reply leaves every field of the device unchanged.
        if (content == null) {
            return;
        }
        // For example, cloudType 5 goes to the IP-add helper, cloudType 1 stores the password
        // directly, and any other value such as 0 or 3 goes to the HS helper. Each helper receives
        // this device and the dynamic password.
        if (cloudType == 5) {
            QvDeviceHelper.getInstance().setIpAddDeviceInfoFromDynamicPassword(this, content.getDynamicPwd());
        } else if (cloudType != 1) {
            QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(this, content.getDynamicPwd());
        } else {
            setPassword(content.getDynamicPwd());
        }
        // These setters run whatever the reply holds, so a null value in the reply clears the
        // stored one.
        setPwdExpiredTime(content.getPwdExpired());
        setAuthCode(content.getAuthCode());
        setDataEncodeKey(content.getDataEncodeKey());
        setTransparentBasedata(content.getTransparentBasedata());
        setIsDefaultOutAuthcode(content.getIsDefaultOutAuthcode());
        setDefaultOutAuthcode(content.getDefaultOutAuthCode());
        setPowers(content.getPowers());
        setWeekdays(content.getWeekdays());
        setPeriods(content.getPeriods());
        // The reply's channel count is boxed. A null count keeps the current channelNum instead of
        // failing on unboxing.
        if (content.getChannelNum() != null) {
            setChannelNum(content.getChannelNum());
        }
    }

    /** One video channel of the device. */
    public static class Channel {
        /**
         * getNewInstance copies the channel fields one by one, so any new field here also needs a
         * matching line in that method.
         */
        private int channelNo;
        private String name;

        public int getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(int channelNo) {
            this.channelNo = channelNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetWorkHttpPort(int netWorkHttpPort) {
        this.netWorkHttpPort = netWorkHttpPort;
    }

    public void setNetWorkHttpsPort(int netWorkHttpsPort) {
        this.netWorkHttpsPort = netWorkHttpsPort;
    }

    public void setNetWorkRTSPPort(int netWorkRTSPPort) {
        this.netWorkRTSPPort = netWorkRTSPPort;
    }

    public void setParsedIp(String parsedIp) {
        this.parsedIp = parsedIp;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSecondarydns(String secondarydns) {
        this.secondarydns = secondarydns;
    }

    public void setSubmask(String submask) {
        this.submask = submask;
    }

    public void setSupportTls(boolean supportTls) {
        this.supportTls = supportTls;
    }

    /** 1 is TLS. */
    public void setSupportTls(int supportTls) {
        // Any value other than 1, including 0 and 2, gives false.
        this.supportTls = supportTls == 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQvDeviceAbility(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setDeviceCloudTypeInfo(Integer deviceCloudTypeInfo) {
        this.deviceCloudTypeInfo = deviceCloudTypeInfo;
    }

    public String getInvitePage() {
        return invitePage;
    }

    public void setInvitePage(String invitePage) {
        this.invitePage = invitePage;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    public void setExpireMinutes(int expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getFloorEnable() {
        return floorEnable;
    }

    public void setFloorEnable(int floorEnable) {
        this.floorEnable = floorEnable;
    }

    public void setHasGuard(int hasGuard) {
        this.hasGuard = hasGuard;
    }

    public void setIsGuard(int isGuard) {
        this.isGuard = isGuard;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setEntranceAbility(String entranceAbility) {
        this.entranceAbility = entranceAbility;
    }

    public void setUserUseEnable(int userUseEnable) {
        this.userUseEnable = userUseEnable;
    }

    public void setUserControlEnable(int userControlEnable) {
        this.userControlEnable = userControlEnable;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    /** The cid that the shadow service knows: a cloud doorbell keeps "id￥house" as its umid. */
    public String getRealCid() {
        // split takes a regular expression, and this separator has no special meaning in one.
        // "abc￥12" gives "abc", and a umid without the separator, such as "abc", is returned
        // whole.
        return umid == null ? null : umid.split("￥")[0];
    }

    /** Category 18, the one that no other device kind of the app uses. */
    public boolean isAlarmSystemDevice() {
        return deviceCategory == 18;
    }

    /** A VSU (model 3) camera (category 6) with more than one channel: one lens seen as several. */
    public boolean isFisheyeDevice() {
        // Model 3, category 6 and channelNum 4 give true. The same device with channelNum 1, or 0
        // while unset, gives false. The check reads channelNum, not the size of channelList.
        return deviceModel == 3 && deviceCategory == 6 && getChannelNum() > 1;
    }
}
