/*
 * Maps an XML reply rooted at an envelope element onto a tree of nested static holder classes for
 * the Simple XML framework. Reading starts at DeviceAllInfoResp and goes down into Body, which
 * holds an integer error code and a Content block. Content in turn holds per-feature classes such
 * as Status, TfCard, Time with its daylight-saving Dstset, Channel with its weekly recording
 * Schedule, and network, cellular and battery blocks. Every class is declared with strict = false
 * and every element with required = false, so unknown tags are skipped and absent tags leave a
 * field at its Java default: null for objects and wrapper types, 0 or false for primitives. No
 * class holds logic beyond plain accessors, so callers must interpret all stored strings and
 * numbers.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Entry point for deserialization: every other class is reached through getBody(). Because no
 * element is required, a reply with no body tag still reads without error and leaves body null.
 * Any getter chain such as getBody().getContent().getStatus() must therefore null-check each
 * level.
 */
@Root(name = "envelope", strict = false)
public class DeviceAllInfoResp {

    /**
     * Matched by the tag name given here; nothing in this class checks whether the error code
     * inside signals success before Content is read.
     */
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Holds the reply's result code next to its payload; the two are independent, so Content can
     * be present or absent whatever error holds.
     */
    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * A primitive int, so a reply with no error element reads as 0, the same as an explicit
         * zero; only the reply itself can tell them apart. Text that is not a whole number makes
         * the Simple read fail rather than default.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

    }

    /**
     * One optional field per feature block: a device may send any subset, and each getter returns
     * null for a block it left out. Objects here are separate instances per read, and nothing
     * links one block's values to another's.
     */
    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "status", required = false)
        private Status status;
        /**
         * mirror, rotate, vionoff and summertime all reuse the Value class, so each expects its
         * own nested value child. For example, <mirror><value>1</value></mirror> gives
         * getMirror().getValue() equal to "1", while bare text directly inside mirror is not
         * captured, because Value binds only a child element.
         */
        @Element(name = "mirror", required = false)
        private Value mirror;
        @Element(name = "rotate", required = false)
        private Value rotate;
        @Element(name = "vionoff", required = false)
        private Value vionoff;
        @Element(name = "tfcard", required = false)
        private TfCard tfCard;
        @Element(name = "info", required = false)
        private Info info;
        /**
         * fps and fpsmode are kept as raw text, so callers must parse them before any numeric
         * comparison. A missing tag gives null, not zero.
         */
        @Element(name = "fps", required = false)
        private String fps;
        @Element(name = "fpsmode", required = false)
        private String fpsMode;
        /**
         * Holds the clock and daylight-saving settings; see Dstset for how absent numeric parts
         * read.
         */
        @Element(name = "time", required = false)
        private Time time;
        @Element(name = "summertime", required = false)
        private Value summertime;
        /**
         * A single Channel object, not a list, so only one channel element under content is bound
         * here.
         */
        @Element(name = "channel", required = false)
        private Channel channel;
        /**
         * upgradestatus, latestversion and latestreleasetime are separate raw strings; no version
         * comparison or date parsing happens in this class.
         */
        @Element(name = "upgradestatus", required = false)
        private String upgradeStatus;
        @Element(name = "latestversion", required = false)
        private String latestVersion;
        @Element(name = "latestreleasetime", required = false)
        private String latestReleaseTime;
        @Element(name = "key", required = false)
        private String key;
        @Element(name = "devability", required = false)
        private String devability;
        /**
         * Binds the movedetection tag to the one-flag MoveDetection class, which is distinct from
         * Channel's MotionDetection with its sensitivity and range fields.
         */
        @Element(name = "movedetection", required = false)
        private MoveDetection moveDetection;
        @Element(name = "crydetection", required = false)
        private Crydetection crydetection;
        @Element(name = "humandetection", required = false)
        private Humandetection humandetection;
        @Element(name = "humantrace", required = false)
        private HumanTrace humantrace;
        @Element(name = "ledstatus", required = false)
        private LedStatus ledstatus;
        /**
         * The field is named netWork and its type is NetWork, but the tag it matches is the
         * lowercase network given here.
         */
        @Element(name = "network", required = false)
        private NetWork netWork;
        @Element(name = "wifiinfo", required = false)
        private WifiInfo wifiInfo;
        @Element(name = "infraredlight", required = false)
        private InfraredLight infraredLight;
        @Element(name = "iotcallstate", required = false)
        private IotCallStatus iotcallstate;
        @Element(name = "onvifpwd", required = false)
        private String onvifpwd;
        @Element(name = "cellularnetworkinfo", required = false)
        private Cellular cellularNetworkInfo;
        /**
         * Binds the batteryinfo tag to Battery, whose fields are public and have no accessors.
         */
        @Element(name = "batteryinfo", required = false)
        private Battery batteryinfo;
        @Element(name = "securitybaseline", required = false)
        private String securityBaseline;

        /**
         * All accessors in Content only get or set the stored reference, so callers see the
         * instance Simple filled in and may change it in place.
         */
        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public Value getMirror() {
            return mirror;
        }

        public void setMirror(Value mirror) {
            this.mirror = mirror;
        }

        public Value getRotate() {
            return rotate;
        }

        public void setRotate(Value rotate) {
            this.rotate = rotate;
        }

        public Value getVionoff() {
            return vionoff;
        }

        public void setVionoff(Value vionoff) {
            this.vionoff = vionoff;
        }

        public TfCard getTfCard() {
            return tfCard;
        }

        public void setTfCard(TfCard tfCard) {
            this.tfCard = tfCard;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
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

        public Time getTime() {
            return time;
        }

        public void setTime(Time time) {
            this.time = time;
        }

        public Value getSummertime() {
            return summertime;
        }

        public void setSummertime(Value summertime) {
            this.summertime = summertime;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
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

        public String getLatestReleaseTime() {
            return latestReleaseTime;
        }

        public void setLatestReleaseTime(String latestReleaseTime) {
            this.latestReleaseTime = latestReleaseTime;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getDevability() {
            return devability;
        }

        public void setDevability(String devability) {
            this.devability = devability;
        }

        public MoveDetection getMoveDetection() {
            return moveDetection;
        }

        public void setMoveDetection(MoveDetection moveDetection) {
            this.moveDetection = moveDetection;
        }

        public Crydetection getCrydetection() {
            return crydetection;
        }

        public void setCrydetection(Crydetection crydetection) {
            this.crydetection = crydetection;
        }

        public Humandetection getHumandetection() {
            return humandetection;
        }

        public void setHumandetection(Humandetection humandetection) {
            this.humandetection = humandetection;
        }

        public HumanTrace getHumantrace() {
            return humantrace;
        }

        public void setHumantrace(HumanTrace humantrace) {
            this.humantrace = humantrace;
        }

        public LedStatus getLedstatus() {
            return ledstatus;
        }

        public void setLedstatus(LedStatus ledstatus) {
            this.ledstatus = ledstatus;
        }

        public NetWork getNetWork() {
            return netWork;
        }

        public void setNetWork(NetWork netWork) {
            this.netWork = netWork;
        }

        public WifiInfo getWifiInfo() {
            return wifiInfo;
        }

        public void setWifiInfo(WifiInfo wifiInfo) {
            this.wifiInfo = wifiInfo;
        }

        public InfraredLight getInfraredLight() {
            return infraredLight;
        }

        public void setInfraredLight(InfraredLight infraredLight) {
            this.infraredLight = infraredLight;
        }

        public IotCallStatus getIotcallstate() {
            return iotcallstate;
        }

        public void setIotcallstate(IotCallStatus iotcallstate) {
            this.iotcallstate = iotcallstate;
        }

        public String getOnvifpwd() {
            return onvifpwd;
        }

        public void setOnvifpwd(String onvifpwd) {
            this.onvifpwd = onvifpwd;
        }

        public Cellular getCellularNetworkInfo() {
            return cellularNetworkInfo;
        }

        public void setCellularNetworkInfo(Cellular cellularNetworkInfo) {
            this.cellularNetworkInfo = cellularNetworkInfo;
        }

        public Battery getBatteryinfo() {
            return batteryinfo;
        }

        public void setBatteryinfo(Battery batteryinfo) {
            this.batteryinfo = batteryinfo;
        }

        public String getSecurityBaseline() {
            return securityBaseline;
        }

        public void setSecurityBaseline(String securityBaseline) {
            this.securityBaseline = securityBaseline;
        }

    }

    /**
     * Mostly string flags stored exactly as sent, plus a Boolean and a nested Networkmode. Nothing
     * is normalised, so comparisons must use the exact text the reply carries, including case and
     * whitespace.
     */
    @Root(name = "status", strict = false)
    public static class Status {

        /**
         * A Boolean wrapper, so an absent audiocodec tag stays null and can be told apart from
         * false. The primitive boolean fields elsewhere, such as Dstset.enabled, cannot make that
         * distinction.
         */
        @Element(name = "audiocodec", required = false)
        private Boolean audiocodec;
        /**
         * Nested object bound from the networkmode tag; null when the tag is missing.
         */
        @Element(name = "networkmode", required = false)
        private Networkmode networkmode;
        @Element(name = "timedandalarmrecording", required = false)
        private String timedAndAlarmRecording;
        @Element(name = "volume", required = false)
        private String volume;
        @Element(name = "humandete", required = false)
        private String humandete;
        /**
         * The element name string must match the reply's tag letter for letter, so it cannot be
         * respelled here without the sender changing too.
         */
        @Element(name = "detetioninfo", required = false)
        private String detetionInfo;
        @Element(name = "calling", required = false)
        private String calling;
        @Element(name = "lockstatus", required = false)
        private String lockstatus;
        @Element(name = "smdpeds", required = false)
        private String smdPeds;
        @Element(name = "smdvehc", required = false)
        private String smdVehc;
        @Element(name = "babysitter", required = false)
        private String babySitter;
        @Element(name = "enhanceptzrange", required = false)
        private String enhancePtzRange;
        @Element(name = "summertimeconfig", required = false)
        private String summertimeconfig;
        /**
         * Under status, tfcard is plain text bound to a String, while the tfcard tag directly
         * under content binds to the TfCard object. The same tag name under different parents maps
         * to different types.
         */
        @Element(name = "tfcard", required = false)
        private String tfCard;
        /**
         * This string under status is separate from the vionoff Value under content; the two are
         * read from different tags and never compared here.
         */
        @Element(name = "ns_vionoff", required = false)
        private String ns_vionoff;
        @Element(name = "iotcalling", required = false)
        private String iotcalling;
        @Element(name = "privacymode", required = false)
        private String privacymode;
        @Element(name = "nightvision", required = false)
        private String nightvision;
        @Element(name = "hdr", required = false)
        private String hdr;
        /**
         * Raw text like the other Status flags; any yes/no meaning must be decided by the caller.
         */
        @Element(name = "needaespwd", required = false)
        private String needAesPwd;
        @Element(name = "pettracking", required = false)
        private String pettracking;
        @Element(name = "lightimmunity", required = false)
        private String lightimmunity;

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

        public String getTimedAndAlarmRecording() {
            return timedAndAlarmRecording;
        }

        public void setTimedAndAlarmRecording(String timedAndAlarmRecording) {
            this.timedAndAlarmRecording = timedAndAlarmRecording;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getHumandete() {
            return humandete;
        }

        public void setHumandete(String humandete) {
            this.humandete = humandete;
        }

        public String getDetetionInfo() {
            return detetionInfo;
        }

        public void setDetetionInfo(String detetionInfo) {
            this.detetionInfo = detetionInfo;
        }

        public String getCalling() {
            return calling;
        }

        public void setCalling(String calling) {
            this.calling = calling;
        }

        public String getLockstatus() {
            return lockstatus;
        }

        public void setLockstatus(String lockstatus) {
            this.lockstatus = lockstatus;
        }

        public String getSmdPeds() {
            return smdPeds;
        }

        public void setSmdPeds(String smdPeds) {
            this.smdPeds = smdPeds;
        }

        public String getSmdVehc() {
            return smdVehc;
        }

        public void setSmdVehc(String smdVehc) {
            this.smdVehc = smdVehc;
        }

        public String getBabySitter() {
            return babySitter;
        }

        public void setBabySitter(String babySitter) {
            this.babySitter = babySitter;
        }

        public String getEnhancePtzRange() {
            return enhancePtzRange;
        }

        public void setEnhancePtzRange(String enhancePtzRange) {
            this.enhancePtzRange = enhancePtzRange;
        }

        public String getSummertimeconfig() {
            return summertimeconfig;
        }

        public void setSummertimeconfig(String summertimeconfig) {
            this.summertimeconfig = summertimeconfig;
        }

        public String getTfCard() {
            return tfCard;
        }

        public void setTfCard(String tfCard) {
            this.tfCard = tfCard;
        }

        public String getNs_vionoff() {
            return ns_vionoff;
        }

        public void setNs_vionoff(String ns_vionoff) {
            this.ns_vionoff = ns_vionoff;
        }

        public String getIotcalling() {
            return iotcalling;
        }

        public void setIotcalling(String iotcalling) {
            this.iotcalling = iotcalling;
        }

        public String getPrivacymode() {
            return privacymode;
        }

        public void setPrivacymode(String privacymode) {
            this.privacymode = privacymode;
        }

        public String getNightvision() {
            return nightvision;
        }

        public void setNightvision(String nightvision) {
            this.nightvision = nightvision;
        }

        public String getHdr() {
            return hdr;
        }

        public void setHdr(String hdr) {
            this.hdr = hdr;
        }

        public String getNeedAesPwd() {
            return needAesPwd;
        }

        public void setNeedAesPwd(String needAesPwd) {
            this.needAesPwd = needAesPwd;
        }

        public String getPettracking() {
            return pettracking;
        }

        public void setPettracking(String pettracking) {
            this.pettracking = pettracking;
        }

        public String getLightimmunity() {
            return lightimmunity;
        }

        public void setLightimmunity(String lightimmunity) {
            this.lightimmunity = lightimmunity;
        }

    }

    /**
     * Both members are raw strings: supportmode is not split into a list, and currentmode is not
     * checked against it.
     */
    @Root(name = "networkmode", strict = false)
    public static class Networkmode {

        @Element(name = "supportmode", required = false)
        private String supportmode;
        @Element(name = "currentmode", required = false)
        private String currentmode;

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
     * Shared wrapper for several Content tags whose payload sits in a child value element. A
     * change to this class affects mirror, rotate, vionoff and summertime at once.
     */
    @Root(name = "value", strict = false)
    public static class Value {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * Storage-card block. The formatting text and the datalist entries are read side by side and
     * are not reconciled with the two totals.
     */
    @Root(name = "tfCard", strict = false)
    public static class TfCard {

        @Element(name = "formatting", required = false)
        private String formatting;
        /**
         * Bound from the lowercase datalist tag and wrapped in the DataList holder, so per-card
         * entries are reached through getDataList().getDataList().
         */
        @Element(name = "datalist", required = false)
        private DataList dataList;
        /**
         * A long, so large counts fit, but an absent tag reads as 0. For a caller that computes
         * used space as totalSum minus freeSum, total 32000 and free 12000 give 20000, and a reply
         * with both tags missing gives 0 with no sign that data was absent.
         */
        @Element(name = "totalsum", required = false)
        private long totalSum;
        @Element(name = "freesum", required = false)
        private long freeSum;

        public String getFormatting() {
            return formatting;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public DataList getDataList() {
            return dataList;
        }

        public void setDataList(DataList dataList) {
            this.dataList = dataList;
        }

        public long getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(long totalSum) {
            this.totalSum = totalSum;
        }

        public long getFreeSum() {
            return freeSum;
        }

        public void setFreeSum(long freeSum) {
            this.freeSum = freeSum;
        }

    }

    /**
     * Holder whose only job is to give the datalist tag a class to bind to, so that its repeated
     * children can be collected into one list.
     */
    @Root(name = "dataList", strict = false)
    public static class DataList {

        /**
         * inline = true means the data entries sit directly inside datalist with no extra wrapper.
         * For example, <datalist><data>…</data><data>…</data></datalist> gives a two-item list in
         * document order. When no data children arrive the list can stay null, so check it before
         * iterating.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> dataList;

        public List<Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * One entry per storage unit in the datalist. exist and status stay raw text, while diskId,
     * total and free are numeric.
     */
    @Root(name = "data", strict = false)
    public static class Data {

        @Element(name = "exist", required = false)
        private String exist;
        /**
         * A primitive int, so a data entry without a diskid tag reports 0, which looks the same as
         * an entry for disk 0.
         */
        @Element(name = "diskid", required = false)
        private int diskId;
        @Element(name = "status", required = false)
        private String status;
        /**
         * total and free are longs defaulting to 0 when absent, just like TfCard's totalSum and
         * freeSum; nothing checks that free stays at or below total.
         */
        @Element(name = "total", required = false)
        private long total;
        @Element(name = "free", required = false)
        private long free;

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public int getDiskId() {
            return diskId;
        }

        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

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

    /**
     * Identity and firmware details are all kept as raw strings. The mac and blemac values are not
     * validated or reformatted, and version and releasedate are not parsed.
     */
    @Root(name = "info", strict = false)
    public static class Info {

        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "version", required = false)
        private String version;
        @Element(name = "releasedate", required = false)
        private String releaseDate;
        @Element(name = "model", required = false)
        private String model;
        @Element(name = "blemac", required = false)
        private String blemac;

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

    }

    /**
     * timezone and datetime are text exactly as sent, with no conversion to Java time types, and
     * daylight-saving rules live in the nested Dstset.
     */
    @Root(name = "time", strict = false)
    public static class Time {

        @Element(name = "timezone", required = false)
        private String timeZone;
        @Element(name = "datetime", required = false)
        private String datetime;
        @Element(name = "dstset", required = false)
        private Dstset dstset;

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public Dstset getDstset() {
            return dstset;
        }

        public void setDstset(Dstset dstset) {
            this.dstset = dstset;
        }

    }

    /**
     * Daylight-saving settings. enabled is a primitive boolean, so a missing tag reads as false,
     * while type, start and end stay null when their tags are missing.
     */
    @Root(name = "dstset", strict = false)
    public static class Dstset {

        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "type", required = false)
        private DstType type;
        @Element(name = "start", required = false)
        private Start start;
        @Element(name = "end", required = false)
        private End end;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public DstType getType() {
            return type;
        }

        public void setType(DstType type) {
            this.type = type;
        }

        public Start getStart() {
            return start;
        }

        public void setStart(Start start) {
            this.start = start;
        }

        public End getEnd() {
            return end;
        }

        public void setEnd(End end) {
            this.end = end;
        }

    }

    /**
     * Both parts are strings. value and supported are stored side by side, and nothing checks one
     * against the other.
     */
    @Root(name = "dstType", strict = false)
    public static class DstType {

        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

    }

    /**
     * Six ints that each default to 0 when their tag is missing. For example,
     * <start><month>3</month><day>10</day><hour>2</hour></start> reads as year 0, month 3, day 10,
     * week 0, hour 2, minute 0. Callers cannot tell a sent zero from an omitted field, and no
     * range check is applied.
     */
    @Root(name = "start", strict = false)
    public static class Start {

        @Element(name = "year", required = false)
        private int year;
        @Element(name = "month", required = false)
        private int month;
        @Element(name = "day", required = false)
        private int day;
        @Element(name = "week", required = false)
        private int week;
        @Element(name = "hour", required = false)
        private int hour;
        @Element(name = "minute", required = false)
        private int minute;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

    }

    /**
     * Same six-int layout and defaults as Start, but a separate class, so any change to one must
     * be repeated in the other to keep start and end symmetric.
     */
    @Root(name = "end", strict = false)
    public static class End {

        @Element(name = "year", required = false)
        private int year;
        @Element(name = "month", required = false)
        private int month;
        @Element(name = "day", required = false)
        private int day;
        @Element(name = "week", required = false)
        private int week;
        @Element(name = "hour", required = false)
        private int hour;
        @Element(name = "minute", required = false)
        private int minute;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

    }

    /**
     * id is a primitive int that reads 0 when absent; motion detection and recording settings hang
     * off this one channel.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "id", required = false)
        private int id;
        @Element(name = "motiondetection", required = false)
        private MotionDetection motionDetection;
        @Element(name = "recordconfig", required = false)
        private RecordConfig recordconfig;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public MotionDetection getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(MotionDetection motionDetection) {
            this.motionDetection = motionDetection;
        }

        public RecordConfig getRecordconfig() {
            return recordconfig;
        }

        public void setRecordconfig(RecordConfig recordconfig) {
            this.recordconfig = recordconfig;
        }

    }

    /**
     * Unlike MoveDetection, enabled here is a String kept as raw text, so callers decide which
     * values count as on.
     */
    @Root(name = "motionDetection", strict = false)
    public static class MotionDetection {

        @Element(name = "enabled", required = false)
        private String enabled;
        /**
         * sensitivity is an int defaulting to 0 when absent, while whistleenable and
         * alarmlightenable are Boolean wrappers that stay null, so only those two can show that a
         * tag was missing.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity;
        /**
         * range is stored as unparsed text; no bounds or format are enforced.
         */
        @Element(name = "range", required = false)
        private String range;
        @Element(name = "whistleenable", required = false)
        private Boolean whistleEnable;
        @Element(name = "alarmlightenable", required = false)
        private Boolean alarmLightEnable;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public Boolean getWhistleEnable() {
            return whistleEnable;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }

        public Boolean getAlarmLightEnable() {
            return alarmLightEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

    }

    /**
     * recordcontrol is raw text; the schedule object below is read whatever recordcontrol says.
     */
    @Root(name = "recordConfig", strict = false)
    public static class RecordConfig {

        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;
        @Element(name = "schedule", required = false)
        private Schedule schedule;

        public String getRecordcontrol() {
            return recordcontrol;
        }

        public void setRecordcontrol(String recordcontrol) {
            this.recordcontrol = recordcontrol;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

    }

    /**
     * Seven fields, one per day, each with its own class of identical shape. A day missing from
     * the reply leaves its getter null, so a loop over the week must skip nulls.
     */
    @Root(name = "schedule", strict = false)
    public static class Schedule {

        @Element(name = "monday", required = false)
        private Monday monday;
        @Element(name = "tuesday", required = false)
        private Tuesday tuesday;
        @Element(name = "wednesday", required = false)
        private Wednesday wednesday;
        @Element(name = "thursday", required = false)
        private Thursday thursday;
        @Element(name = "friday", required = false)
        private Friday friday;
        @Element(name = "saturday", required = false)
        private Saturday saturday;
        @Element(name = "sunday", required = false)
        private Sunday sunday;

        public Monday getMonday() {
            return monday;
        }

        public void setMonday(Monday monday) {
            this.monday = monday;
        }

        public Tuesday getTuesday() {
            return tuesday;
        }

        public void setTuesday(Tuesday tuesday) {
            this.tuesday = tuesday;
        }

        public Wednesday getWednesday() {
            return wednesday;
        }

        public void setWednesday(Wednesday wednesday) {
            this.wednesday = wednesday;
        }

        public Thursday getThursday() {
            return thursday;
        }

        public void setThursday(Thursday thursday) {
            this.thursday = thursday;
        }

        public Friday getFriday() {
            return friday;
        }

        public void setFriday(Friday friday) {
            this.friday = friday;
        }

        public Saturday getSaturday() {
            return saturday;
        }

        public void setSaturday(Saturday saturday) {
            this.saturday = saturday;
        }

        public Sunday getSunday() {
            return sunday;
        }

        public void setSunday(Sunday sunday) {
            this.sunday = sunday;
        }

    }

    /**
     * Each weekday class wraps exactly one time element as a VideoTime, so a day carries a single
     * slot here; the six classes that follow repeat this layout.
     */
    @Root(name = "monday", strict = false)
    public static class Monday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same single-slot layout as Monday; it binds only the time child of the tuesday tag.
     */
    @Root(name = "tuesday", strict = false)
    public static class Tuesday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same single-slot layout as Monday; it binds only the time child of the wednesday tag.
     */
    @Root(name = "wednesday", strict = false)
    public static class Wednesday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same single-slot layout as Monday; it binds only the time child of the thursday tag.
     */
    @Root(name = "thursday", strict = false)
    public static class Thursday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same single-slot layout as Monday; it binds only the time child of the friday tag.
     */
    @Root(name = "friday", strict = false)
    public static class Friday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same single-slot layout as Monday; it binds only the time child of the saturday tag.
     */
    @Root(name = "saturday", strict = false)
    public static class Saturday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same single-slot layout as Monday; it binds only the time child of the sunday tag.
     */
    @Root(name = "sunday", strict = false)
    public static class Sunday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * type, start and end are raw strings, so nothing checks that start comes before end or that
     * either one is a valid time of day.
     */
    @Root(name = "videoTime", strict = false)
    public static class VideoTime {

        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

    }

    /**
     * Single primitive flag that reads false when the enabled tag is missing or the whole block is
     * present but empty.
     */
    @Root(name = "moveDetection", strict = false)
    public static class MoveDetection {

        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    /**
     * Both members are primitives, so an absent block leaves the getter null, but a present block
     * with missing children reports false and 0.
     */
    @Root(name = "crydetection", strict = false)
    public static class Crydetection {

        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

    }

    /**
     * Mixes a primitive enabled, which is false when absent, with Boolean whistle and alarm-light
     * flags that stay null when absent. The three therefore need different null handling.
     */
    @Root(name = "humandetection", strict = false)
    public static class Humandetection {

        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "whistleenable", required = false)
        private Boolean whistleEnable;
        @Element(name = "alarmlightenable", required = false)
        private Boolean alarmLightEnable;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean getWhistleEnable() {
            return whistleEnable;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }

        public Boolean getAlarmLightEnable() {
            return alarmLightEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

    }

    /**
     * Same single-flag shape as MoveDetection, bound from the humantrace tag under content.
     */
    @Root(name = "humanTrace", strict = false)
    public static class HumanTrace {

        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    /**
     * Same value-child shape as Value, but a separate class, so edits to Value do not reach
     * ledstatus.
     */
    @Root(name = "ledStatus", strict = false)
    public static class LedStatus {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * DHCP flag, address, gateway and subnet mask are stored as plain strings. No address parsing
     * or consistency check between them happens here.
     */
    @Root(name = "netWork", strict = false)
    public static class NetWork {

        @Element(name = "dhcp", required = false)
        private String dhcp;
        @Element(name = "address", required = false)
        private String address;
        @Element(name = "gateway", required = false)
        private String gateWay;
        @Element(name = "submask", required = false)
        private String subMask;

        public String getDhcp() {
            return dhcp;
        }

        public void setDhcp(String dhcp) {
            this.dhcp = dhcp;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGateWay() {
            return gateWay;
        }

        public void setGateWay(String gateWay) {
            this.gateWay = gateWay;
        }

        public String getSubMask() {
            return subMask;
        }

        public void setSubMask(String subMask) {
            this.subMask = subMask;
        }

    }

    /**
     * rssi is text rather than a number, so sorting or threshold checks need the caller to parse
     * it; ssid and mode are likewise stored as sent.
     */
    @Root(name = "wifiInfo", strict = false)
    public static class WifiInfo {

        @Element(name = "ssid", required = false)
        private String ssid;
        @Element(name = "mode", required = false)
        private String mode;
        @Element(name = "rssi", required = false)
        private String rssi;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getRssi() {
            return rssi;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

    }

    /**
     * Only the mode text is bound; any other child of the infrared light tag is skipped because
     * strict is false.
     */
    @Root(name = "infraredLight", strict = false)
    public static class InfraredLight {

        @Element(name = "mode", required = false)
        private String mode;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

    }

    /**
     * Same value-child shape as Value and LedStatus, bound from the iotcallstate tag.
     */
    @Root(name = "iotCallStatus", strict = false)
    public static class IotCallStatus {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * Fields are public with no accessors, and Simple binds them directly. XML tag names are
     * case-sensitive, so ICCID, MCC, MNC, IMEI and Signal must arrive in exactly the case written
     * here.
     */
    @Root(name = "cellular", strict = false)
    public static class Cellular {

        @Element(name = "version", required = false)
        public String version;
        @Element(name = "ICCID", required = false)
        public String ICCID;
        @Element(name = "MCC", required = false)
        public String MCC;
        @Element(name = "MNC", required = false)
        public String MNC;
        @Element(name = "IMEI", required = false)
        public String IMEI;
        /**
         * Signal is text, so any strength comparison needs parsing by the caller.
         */
        @Element(name = "Signal", required = false)
        public String Signal;
    }

    /**
     * power and state are public strings read as sent; this class does not turn power into a
     * number or check state against a fixed set.
     */
    @Root(name = "battery", strict = false)
    public static class Battery {

        @Element(name = "power", required = false)
        public String power;
        @Element(name = "state", required = false)
        public String state;
    }
}
