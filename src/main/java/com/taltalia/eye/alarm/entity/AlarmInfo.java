/*
 * Wraps one alarm message as a row for a multi-type list: it extends QvAlarmMsgItem and implements
 * MultiItemEntity, and getItemType returns the itemType field to pick among the ITEM_TYPE_* kinds.
 * The copy constructor takes its values from a QvAlarmMsgItem, derives a day number for section
 * from the time, and shifts chNum when cloudType is 1. The overridden getters and setters read and
 * write fields declared in this class. Public fields such as isShowTime, device, isSelect and the
 * open flags carry UI state that neither constructor sets.
 */
package com.taltalia.eye.alarm.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.entity.QvAlarmMsgItem;

public class AlarmInfo extends QvAlarmMsgItem implements MultiItemEntity {
    /**
     * 事件报警
     */
    public static final int ITEM_TYPE_EVENT = 2;
    /**
     * 设备通知
     */
    public static final int ITEM_TYPE_DEVICE = 3;
    /**
     * 门铃事件
     */
    public static final int ITEM_TYPE_RING = 4;
    /**
     * 事件报警展开
     */
    public static final int ITEM_TYPE_EXPAND = 5;
    /**
     * ac事件报警
     */
    public static final int ITEM_TYPE_AC = 6;

    public static final int MESSAGE_STATE_UNANSWERED = 0;
    public static final int MESSAGE_STATE_ANSWERED = 1;
    /**
     * Shares the value 1 with MESSAGE_STATE_ANSWERED, so a stored 1 matches both constants.
     */
    public static final int MESSAGE_STATE_READ = 1;
    /**
     * The call-accept states use 10 and 11, outside the 0 and 1 used by the other message states.
     */
    public static final int MESSAGE_STATE_UNREAD_CALL_ACCEPT = 10;
    public static final int MESSAGE_STATE_READ_CALL_ACCEPT = 11;

    public static final int MSG_STATE_UNREAD = 0;
    public static final int MSG_STATE_READ = 1;

    /**
     * Starts as ITEM_TYPE_EVENT and neither constructor changes it, so the caller must assign it
     * to show the item as a different row type.
     */
    public int itemType = ITEM_TYPE_EVENT;

    /**
     * These UI fields start as false or null and are set only by outside code.
     */
    public boolean isShowTime;

    public Device device;

    public boolean isOpenGroup = false;

    public boolean isOpenFil = false;

    //条目选择
    public boolean isSelect;

    private String source;

    private String sourceName;

    private int cloudType;
    private int chNum;

    //报警信息 BEGIN
    private String id;
    private String alarmId;
    private String devId;
    private String chName;
    private int event;
    private String time;
    private int alarmState;
    private String alarmInfo;
    private int msgState;
    private int msgSaveType;
    //报警信息 END

    private int unreadcnt;

    /**
     * The QvAlarmMsgItem constructor computes section from the time, while the long constructor
     * stores whatever value it is given.
     */
    private int section;
    private int sensorChannel;
    private String sensorId;
    private String sensorName;
    private String subResUrl;

    public AlarmInfo() {
    }

    /**
     * Stores every argument as given, with no parsing or defaults. source, sourceName and
     * cloudType stay null, null and 0.
     */
    public AlarmInfo(String id, String alarmId, String devId, int chNum, String chName, int event, String time,
                     int alarmState, String alarmInfo, int msgState, int msgSaveType,
                     int section, int sensorChannel, String sensorId, String sensorName, String subResUrl) {
        this.id = id;
        this.alarmId = alarmId;
        this.devId = devId;
        this.chNum = chNum;
        this.chName = chName;
        this.event = event;
        this.time = time;
        this.alarmState = alarmState;
        this.alarmInfo = alarmInfo;
        this.msgState = msgState;
        this.msgSaveType = msgSaveType;

        this.section = section;
        this.sensorChannel = sensorChannel;
        this.sensorId = sensorId;
        this.sensorName = sensorName;
        this.subResUrl = subResUrl;
    }

    /**
     * Reads the source time twice: once as is and once to derive section. Only the text before the
     * first space is used, so a time with no space is parsed whole. Any character other than a
     * digit left after removing dashes makes Integer.parseInt throw NumberFormatException, and
     * then no object is created.
     */
    public AlarmInfo(QvAlarmMsgItem qvAlarmMsgItem) {
        // section 取报警时间的日期部分，转为 yyyyMMdd 形式的整数
        this(qvAlarmMsgItem.getId(), qvAlarmMsgItem.getAlarmId(), qvAlarmMsgItem.getDevId(),
                qvAlarmMsgItem.getChNum(), qvAlarmMsgItem.getChName(), qvAlarmMsgItem.getEvent(),
                qvAlarmMsgItem.getTime(), qvAlarmMsgItem.getAlarmState(), qvAlarmMsgItem.getAlarmInfo(),
                qvAlarmMsgItem.getMsgState(), qvAlarmMsgItem.getMsgSaveType(),
                Integer.parseInt(qvAlarmMsgItem.getTime().split(" ")[0].replace("-","")),
                qvAlarmMsgItem.getSensorChannel(), qvAlarmMsgItem.getSensorId(),
                qvAlarmMsgItem.getSensorName(), qvAlarmMsgItem.getSubResUrl());
        // These three are copied after delegation because the long constructor has no parameters
        // for them.
        this.source = qvAlarmMsgItem.getSource();
        this.sourceName = qvAlarmMsgItem.getSourceName();
        this.cloudType = qvAlarmMsgItem.getCloudType();
        // Runs after chNum was copied, so when cloudType is 1 the stored channel is one higher
        // than the source's: 0 becomes 1. setChNum later stores its argument unchanged.
        if (this.cloudType == 1) this.chNum++;
    }

    @Override
    public String getAlarmId() {
        return this.alarmId;
    }

    @Override
    public String getAlarmInfo() {
        return this.alarmInfo;
    }

    @Override
    public int getAlarmState() {
        return this.alarmState;
    }

    @Override
    public String getChName() {
        return this.chName;
    }

    @Override
    public int getChNum() {
        return this.chNum;
    }

    @Override
    public int getCloudType() {
        return this.cloudType;
    }

    @Override
    public String getDevId() {
        return this.devId;
    }

    @Override
    public int getEvent() {
        return this.event;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public int getMsgSaveType() {
        return this.msgSaveType;
    }

    @Override
    public int getMsgState() {
        return this.msgState;
    }

    @Override
    public String getSource() {
        // Replaces a null source with an empty string and keeps it, so from the first call on this
        // getter never returns null. getSourceName has no such guard.
        if (null == this.source) {
            this.source = "";
        }
        return this.source;
    }

    @Override
    public String getSourceName() {
        return this.sourceName;
    }

    @Override
    public String getTime() {
        // Same lazy replacement as getSource: once read while null, the field itself becomes an
        // empty string.
        if (null == this.time) {
            this.time = "";
        }
        return this.time;
    }

    @Override
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    @Override
    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    @Override
    public void setChName(String chName) {
        this.chName = chName;
    }

    @Override
    public void setChNum(int chNum) {
        this.chNum = chNum;
    }

    @Override
    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    @Override
    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Override
    public void setEvent(int event) {
        this.event = event;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setMsgSaveType(int msgSaveType) {
        this.msgSaveType = msgSaveType;
    }

    @Override
    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getUnreadcnt() {
        return unreadcnt;
    }

    @Override
    public void setUnreadcnt(int unreadcnt) {
        this.unreadcnt = unreadcnt;
    }

    @Override
    public int getSection() {
        return section;
    }

    @Override
    public void setSection(int section) {
        this.section = section;
    }

    @Override
    public int getSensorChannel() {
        return sensorChannel;
    }

    @Override
    public void setSensorChannel(int sensorChannel) {
        this.sensorChannel = sensorChannel;
    }

    @Override
    public String getSensorId() {
        return sensorId;
    }

    @Override
    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    @Override
    public String getSensorName() {
        return sensorName;
    }

    @Override
    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    @Override
    public String getSubResUrl() {
        return subResUrl;
    }

    @Override
    public void setSubResUrl(String subResUrl) {
        this.subResUrl = subResUrl;
    }

}
