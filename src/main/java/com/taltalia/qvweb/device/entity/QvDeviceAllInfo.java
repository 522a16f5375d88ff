/*
 * Gathers one device's state and capabilities into a single flat bean: mac, model and version
 * strings, storage card data, time and summer time settings, detection and alarm settings, network
 * status, and a long row of support flags. It only stores values: no method computes one field
 * from another, so totalSum and freeSum are not derived from tfCardInfoList and nothing keeps the
 * several summer time fields in step. Callers fill it through setters and read it back through
 * getters, and lists and nested objects come back as the same references that were set.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable as a whole only if every field's type is; the nested Networkmode and Info classes,
 * CellularNetworkInfo and BatteryInfo all implement Serializable.
 */
public class QvDeviceAllInfo implements Serializable {

    /**
     * Boxed Boolean, so null means never set; getAudiocodec returns that null, and unboxing it
     * into a boolean throws NullPointerException.
     */
    private Boolean audiocodec;
    private Networkmode networkmode;
    /**
     * screenFilpState and screenFilpAngle are plain ints with no range check, both 0 until set.
     */
    private int screenFilpState;
    private int screenFilpAngle;
    /**
     * An int, while notSupportVideoSwitch below is a String; the two are stored separately and
     * nothing links them.
     */
    private int videoSwitchState;
    /**
     * Starts false and changes only through setFormatting.
     */
    private boolean formatting;
    /**
     * Null until set; holds per-card Info entries whose total and free values are kept apart from
     * totalSum and freeSum.
     */
    private List<Info> tfCardInfoList;
    /**
     * Starts at -1 rather than 0, so until setTotalSum runs a caller can tell a missing total from
     * a real zero; freeSum below uses the same rule.
     */
    private long totalSum =  -1;
    private long freeSum =  -1;
    /**
     * mac and blemac are separate strings; nothing here checks their format or that they differ.
     */
    private String mac;
    private String version;
    /**
     * Release dates are kept as strings, both here and in latestReleaseDate, so no date parsing
     * takes place.
     */
    private String releaseDate;
    private String model;
    private String blemac;
    /**
     * Frame rate is kept as text, not as an int, alongside a separate fpsMode string.
     */
    private String fps;
    private String fpsMode;
    /**
     * Time zone and time date are both text and set independently; nothing here keeps them
     * consistent.
     */
    private String timeZone;
    private String timeDate;
    /**
     * A nested summer time object stored next to the summerTime string and the summerTimeConfig
     * flag; the three are set independently.
     */
    private QvDeviceSummerTime qvDeviceSummerTime;
    private boolean supportTimedAndAlarmRecording;
    private String summerTime;
    /**
     * Defaults to 0 until setChannelId is called, so 0 is also what an unset channel reads as.
     */
    private int channelId;
    private boolean motionDetectionEnabled;
    private int motionDetectionSensitivity;
    /**
     * Kept as unparsed text; this class does not read or validate its format.
     */
    private String motionDetectionRange;
    /**
     * Motion and human detection each keep their own QvAlarmConfig reference; setting one does not
     * touch the other.
     */
    private QvAlarmConfig motionAlarmConfig;
    /**
     * Starts at -1, like totalSum, so an unset value is distinct from 0; videoProgramInfos is a
     * separate list that this int does not index or count.
     */
    private int videoProgram =  -1;
    private List<QvDeviceVideoProgramInfo> videoProgramInfos;
    /**
     * upgradeStatus, latestVersion and latestReleaseDate are stored side by side; nothing compares
     * latestVersion with version.
     */
    private String upgradeStatus;
    private String latestVersion;
    private String latestReleaseDate;
    /**
     * Stored and returned as given, with no encoding or decoding in this class.
     */
    private String dataEncodeKey;
    /**
     * Kept as a single string; unlike the boolean support flags below, nothing here parses it.
     */
    private String devAbility;
    /**
     * moveDetection, cryingDetection and humanDetection are separate booleans that default to
     * false, so an unset one reads the same as off.
     */
    private boolean moveDetection;
    private boolean cryingDetection;
    /**
     * An int with no range check, default 0, held apart from the cryingDetection flag.
     */
    private int cryDetectionSensitivity;
    private boolean humanDetection;
    private QvAlarmConfig humanDetectionAlarmConfig;
    private boolean humanTraceInfo;
    private boolean ledStatus;
    /**
     * Stored by reference as given; null until setNetworkConfigInfo is called.
     */
    private QvNetworkConfigInfo networkConfigInfo;
    private String ssid;
    /**
     * Defaults to false until set; ssid and rssi are stored regardless of its value.
     */
    private boolean currentNetworkWired;
    /**
     * An int that defaults to 0, so an unset value cannot be told apart from a reading of 0.
     */
    private int rssi;
    /**
     * A mode number kept as an int; its allowed values are not checked here.
     */
    private int infraredLightMode;
    /**
     * Defaults to false and is set apart from the supportIotCall flag below.
     */
    private boolean iotCallStatus;
    private String onvifpwd;
    /**
     * The flags from here to supportLightimmunity are plain booleans defaulting to false, so an
     * unset flag reads as not supported; the exceptions are notSupportVideoSwitch, a String, and
     * supportNeedAesPwd, a boxed Boolean.
     */
    private boolean supportVolumeConfig;
    private boolean supportHumanDetection;
    private boolean supportMotionDetection;
    private boolean supportCallConfig;
    private boolean supportLockTime;
    private boolean supportSmdPeds;
    private boolean supportSmdVehc;
    private boolean supportBabySitter;
    private boolean supportEnhancePtzRange;
    private boolean summerTimeConfig;
    private boolean supportTFCardConfig;
    /**
     * Unlike the other flags this is a String, so callers compare text instead of testing a
     * boolean, and it is null until set.
     */
    private String notSupportVideoSwitch;
    private boolean supportIotCall;
    private boolean supportPrivacyMode;
    private boolean supportNightVision;
    private boolean supportHdr;
    /**
     * Boxed, so it can be null; both getSupportNeedAesPwd and isSupportNeedAesPwd return this same
     * field.
     */
    private Boolean supportNeedAesPwd;
    private boolean supportPettracking;
    private boolean supportLightimmunity;
    /**
     * CellularNetworkInfo and BatteryInfo objects are stored by reference and both expose public
     * fields, so changes made through either reach this object.
     */
    private CellularNetworkInfo cellularNetworkInfo;
    private BatteryInfo batteryInfo;
    /**
     * Held as text and not interpreted here.
     */
    private String securityBaseline;

    public Boolean getAudiocodec() {
        return audiocodec;
    }

    public void setAudiocodec(Boolean audiocodec) {
        this.audiocodec = audiocodec;
    }

    public Networkmode getNetworkmode() {
        return networkmode;
    }

    public void setNetworkmode(Networkmode networkmode) {
        this.networkmode = networkmode;
    }

    public int getScreenFilpState() {
        return screenFilpState;
    }

    public void setScreenFilpState(int screenFilpState) {
        this.screenFilpState = screenFilpState;
    }

    public int getScreenFilpAngle() {
        return screenFilpAngle;
    }

    public void setScreenFilpAngle(int screenFilpAngle) {
        this.screenFilpAngle = screenFilpAngle;
    }

    public int getVideoSwitchState() {
        return videoSwitchState;
    }

    public void setVideoSwitchState(int videoSwitchState) {
        this.videoSwitchState = videoSwitchState;
    }

    public boolean isFormatting() {
        return formatting;
    }

    public void setFormatting(boolean formatting) {
        this.formatting = formatting;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<Info> getTfCardInfoList() {
        return tfCardInfoList;
    }

    public void setTfCardInfoList(List<Info> tfCardInfoList) {
        this.tfCardInfoList = tfCardInfoList;
    }

    public long getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(long totalSum) {
        this.totalSum = totalSum;
    }

    /**
     * Returns -1 until setFreeSum runs, so -1 marks no data rather than a real free value.
     */
    public long getFreeSum() {
        return freeSum;
    }

    public void setFreeSum(long freeSum) {
        this.freeSum = freeSum;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBlemac() {
        return blemac;
    }

    public void setBlemac(String blemac) {
        this.blemac = blemac;
    }

    public String getFps() {
        return fps;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public String getFpsMode() {
        return fpsMode;
    }

    public void setFpsMode(String fpsMode) {
        this.fpsMode = fpsMode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public QvDeviceSummerTime getQvDeviceSummerTime() {
        return qvDeviceSummerTime;
    }

    public void setQvDeviceSummerTime(QvDeviceSummerTime qvDeviceSummerTime) {
        this.qvDeviceSummerTime = qvDeviceSummerTime;
    }

    public boolean isSupportTimedAndAlarmRecording() {
        return supportTimedAndAlarmRecording;
    }

    public void setSupportTimedAndAlarmRecording(boolean supportTimedAndAlarmRecording) {
        this.supportTimedAndAlarmRecording = supportTimedAndAlarmRecording;
    }

    public String getSummerTime() {
        return summerTime;
    }

    public void setSummerTime(String summerTime) {
        this.summerTime = summerTime;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isMotionDetectionEnabled() {
        return motionDetectionEnabled;
    }

    public void setMotionDetectionEnabled(boolean motionDetectionEnabled) {
        this.motionDetectionEnabled = motionDetectionEnabled;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public QvAlarmConfig getMotionAlarmConfig() {
        return motionAlarmConfig;
    }

    public void setMotionAlarmConfig(QvAlarmConfig motionAlarmConfig) {
        this.motionAlarmConfig = motionAlarmConfig;
    }

    public int getVideoProgram() {
        return videoProgram;
    }

    public void setVideoProgram(int videoProgram) {
        this.videoProgram = videoProgram;
    }

    /**
     * Returns the stored list or null; the list is not copied.
     */
    public List<QvDeviceVideoProgramInfo> getVideoProgramInfos() {
        return videoProgramInfos;
    }

    public void setVideoProgramInfos(List<QvDeviceVideoProgramInfo> videoProgramInfos) {
        this.videoProgramInfos = videoProgramInfos;
    }

    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(String upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestReleaseDate() {
        return latestReleaseDate;
    }

    public void setLatestReleaseDate(String latestReleaseDate) {
        this.latestReleaseDate = latestReleaseDate;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public String getDevAbility() {
        return devAbility;
    }

    public void setDevAbility(String devAbility) {
        this.devAbility = devAbility;
    }

    public boolean isMoveDetection() {
        return moveDetection;
    }

    public void setMoveDetection(boolean moveDetection) {
        this.moveDetection = moveDetection;
    }

    public boolean isCryingDetection() {
        return cryingDetection;
    }

    public void setCryingDetection(boolean cryingDetection) {
        this.cryingDetection = cryingDetection;
    }

    public int getCryDetectionSensitivity() {
        return cryDetectionSensitivity;
    }

    public void setCryDetectionSensitivity(int cryDetectionSensitivity) {
        this.cryDetectionSensitivity = cryDetectionSensitivity;
    }

    public boolean isHumanDetection() {
        return humanDetection;
    }

    public void setHumanDetection(boolean humanDetection) {
        this.humanDetection = humanDetection;
    }

    public QvAlarmConfig getHumanDetectionAlarmConfig() {
        return humanDetectionAlarmConfig;
    }

    public void setHumanDetectionAlarmConfig(QvAlarmConfig humanDetectionAlarmConfig) {
        this.humanDetectionAlarmConfig = humanDetectionAlarmConfig;
    }

    public boolean isHumanTraceInfo() {
        return humanTraceInfo;
    }

    public void setHumanTraceInfo(boolean humanTraceInfo) {
        this.humanTraceInfo = humanTraceInfo;
    }

    public boolean isLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(boolean ledStatus) {
        this.ledStatus = ledStatus;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo networkConfigInfo) {
        this.networkConfigInfo = networkConfigInfo;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public boolean isCurrentNetworkWired() {
        return currentNetworkWired;
    }

    public void setCurrentNetworkWired(boolean currentNetworkWired) {
        this.currentNetworkWired = currentNetworkWired;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getInfraredLightMode() {
        return infraredLightMode;
    }

    public void setInfraredLightMode(int infraredLightMode) {
        this.infraredLightMode = infraredLightMode;
    }

    public boolean isIotCallStatus() {
        return iotCallStatus;
    }

    public void setIotCallStatus(boolean iotCallStatus) {
        this.iotCallStatus = iotCallStatus;
    }

    public String getOnvifpwd() {
        return onvifpwd;
    }

    public void setOnvifpwd(String onvifpwd) {
        this.onvifpwd = onvifpwd;
    }

    public boolean isSupportVolumeConfig() {
        return supportVolumeConfig;
    }

    public void setSupportVolumeConfig(boolean supportVolumeConfig) {
        this.supportVolumeConfig = supportVolumeConfig;
    }

    public boolean isSupportHumanDetection() {
        return supportHumanDetection;
    }

    public void setSupportHumanDetection(boolean supportHumanDetection) {
        this.supportHumanDetection = supportHumanDetection;
    }

    public boolean isSupportMotionDetection() {
        return supportMotionDetection;
    }

    public void setSupportMotionDetection(boolean supportMotionDetection) {
        this.supportMotionDetection = supportMotionDetection;
    }

    public boolean isSupportCallConfig() {
        return supportCallConfig;
    }

    public void setSupportCallConfig(boolean supportCallConfig) {
        this.supportCallConfig = supportCallConfig;
    }

    public boolean isSupportLockTime() {
        return supportLockTime;
    }

    public void setSupportLockTime(boolean supportLockTime) {
        this.supportLockTime = supportLockTime;
    }

    public boolean isSupportSmdPeds() {
        return supportSmdPeds;
    }

    public void setSupportSmdPeds(boolean supportSmdPeds) {
        this.supportSmdPeds = supportSmdPeds;
    }

    public boolean isSupportSmdVehc() {
        return supportSmdVehc;
    }

    public void setSupportSmdVehc(boolean supportSmdVehc) {
        this.supportSmdVehc = supportSmdVehc;
    }

    public boolean isSupportBabySitter() {
        return supportBabySitter;
    }

    public void setSupportBabySitter(boolean supportBabySitter) {
        this.supportBabySitter = supportBabySitter;
    }

    public boolean isSupportEnhancePtzRange() {
        return supportEnhancePtzRange;
    }

    public void setSupportEnhancePtzRange(boolean supportEnhancePtzRange) {
        this.supportEnhancePtzRange = supportEnhancePtzRange;
    }

    public boolean isSummerTimeConfig() {
        return summerTimeConfig;
    }

    public void setSummerTimeConfig(boolean summerTimeConfig) {
        this.summerTimeConfig = summerTimeConfig;
    }

    public boolean isSupportTFCardConfig() {
        return supportTFCardConfig;
    }

    public void setSupportTFCardConfig(boolean supportTFCardConfig) {
        this.supportTFCardConfig = supportTFCardConfig;
    }

    public String getNotSupportVideoSwitch() {
        return notSupportVideoSwitch;
    }

    public void setNotSupportVideoSwitch(String notSupportVideoSwitch) {
        this.notSupportVideoSwitch = notSupportVideoSwitch;
    }

    public boolean isSupportIotCall() {
        return supportIotCall;
    }

    public void setSupportIotCall(boolean supportIotCall) {
        this.supportIotCall = supportIotCall;
    }

    public boolean isSupportPrivacyMode() {
        return supportPrivacyMode;
    }

    public void setSupportPrivacyMode(boolean supportPrivacyMode) {
        this.supportPrivacyMode = supportPrivacyMode;
    }

    public boolean isSupportNightVision() {
        return supportNightVision;
    }

    public void setSupportNightVision(boolean supportNightVision) {
        this.supportNightVision = supportNightVision;
    }

    public boolean isSupportHdr() {
        return supportHdr;
    }

    public void setSupportHdr(boolean supportHdr) {
        this.supportHdr = supportHdr;
    }

    /**
     * Returns null if never set; an unboxing assignment such as boolean b = getSupportNeedAesPwd()
     * then throws NullPointerException.
     */
    public Boolean getSupportNeedAesPwd() {
        return supportNeedAesPwd;
    }

    public void setSupportNeedAesPwd(Boolean supportNeedAesPwd) {
        this.supportNeedAesPwd = supportNeedAesPwd;
    }

    public boolean isSupportPettracking() {
        return supportPettracking;
    }

    public void setSupportPettracking(boolean supportPettracking) {
        this.supportPettracking = supportPettracking;
    }

    public boolean isSupportLightimmunity() {
        return supportLightimmunity;
    }

    public void setSupportLightimmunity(boolean supportLightimmunity) {
        this.supportLightimmunity = supportLightimmunity;
    }

    public CellularNetworkInfo getCellularNetworkInfo() {
        return cellularNetworkInfo;
    }

    public void setCellularNetworkInfo(CellularNetworkInfo cellularNetworkInfo) {
        this.cellularNetworkInfo = cellularNetworkInfo;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public String getSecurityBaseline() {
        return securityBaseline;
    }

    public void setSecurityBaseline(String securityBaseline) {
        this.securityBaseline = securityBaseline;
    }

    /**
     * Second accessor for the same field with an is prefix and a boxed return type; it returns
     * exactly what getSupportNeedAesPwd returns.
     */
    public Boolean isSupportNeedAesPwd() {
        return supportNeedAesPwd;
    }

    /**
     * Two strings, supportmode and currentmode; nothing checks that currentmode is one of the
     * supported modes or parses either string.
     */
    public static class Networkmode implements Serializable {

        private String supportmode;
        private String currentmode;

        public Networkmode() {
        }

        public Networkmode(String supportmode, String currentmode) {
            this.supportmode = supportmode;
            this.currentmode = currentmode;
        }

        public String getSupportmode() {
            return supportmode;
        }

        public void setSupportmode(String supportmode) {
            this.supportmode = supportmode;
        }

        public String getCurrentmode() {
            return currentmode;
        }

        public void setCurrentmode(String currentmode) {
            this.currentmode = currentmode;
        }

    }

    /**
     * One storage card entry with an exist flag, an int id and status, and long total and free
     * values; nothing here checks that free is at most total.
     */
    public static class Info implements Serializable {

        /**
         * Starts false with the empty constructor; the other fields still hold whatever was set
         * even when exist is false.
         */
        private boolean exist;
        private int id;
        private int status;
        private long total;
        private long free;

        /**
         * The empty constructor leaves every field at its default (false, 0 or 0L); the
         * five-argument one sets all of them in declaration order.
         */
        public Info() {
        }

        public Info(boolean exist, int id, int status, long total, long free) {
            this.exist = exist;
            this.id = id;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public boolean isExist() {
            return exist;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Status is a raw int; this class attaches no meaning to its values.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the raw long as set; no unit conversion is done.
         */
        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getFree() {
            return free;
        }

        public void setFree(long free) {
            this.free = free;
        }

    }
}
