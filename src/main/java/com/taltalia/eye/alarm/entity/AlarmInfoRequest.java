/*
 * Holds the mutable query and screen state for the alarm list. This covers the active tab and
 * grouping type, the chosen devices and event, access and alarm types, the read and unread
 * filters, edit-mode selection and the unread counters. All state lives in public fields that
 * callers read and write directly; the class itself offers only resetInfo to restore defaults and
 * toString for a text summary. It implements Serializable, so every field's value here, including
 * the lists and the LocalDate, must stay serializable for the object to be written out whole.
 */
package com.taltalia.eye.alarm.entity;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class AlarmInfoRequest implements Serializable {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_DEVICE = 2;

    public static final int TAB_EVENT = 0;
    public static final int TAB_RING = 1;
    public static final int TAB_AC = 2;

    public static final int FILTER_TAB_DEVICE = 0;
    public static final int FILTER_TAB_EVENT = 1;


    /**
     * type takes TYPE_DATE or TYPE_DEVICE, and tab_type takes one of the TAB_* values.
     */
    public int type = TYPE_DATE;

    public int tab_type = TAB_EVENT;

    public static final int CHECK_STATE_NORMAL = 1;//要选中
    public static final int CHECK_STATE_ALL = 2;//全部的
    public static final int CHECK_STATE_EMPTY = 3;//全不选


    //check_* 用于标识设备tab与报警类型tab的选中状态
    public int check_state_type = CHECK_STATE_EMPTY;
    /**
     * All per-tab device and type states start as CHECK_STATE_ALL, while check_state_type starts
     * as CHECK_STATE_EMPTY.
     */
    public int check_device_state_event = CHECK_STATE_ALL;
    public int check_device_state_call = CHECK_STATE_ALL;
    public int check_device_state_access = CHECK_STATE_ALL;
    public int check_type_state_event = CHECK_STATE_ALL;
    public int check_type_state_call = CHECK_STATE_ALL;
    public int check_type_state_access = CHECK_STATE_ALL;

    public boolean isAllSearch = true;
    public boolean isUnRead = false;
    public ArrayList<String> qvDeviceUids = new ArrayList<>();
    public ArrayList<String> qvDeviceRingUids = new ArrayList<>();
    public ArrayList<String> acDeviceUids = new ArrayList<>();
    public ArrayList<Integer> eventTypes = new ArrayList<>();
    public ArrayList<Integer> accessTypes = new ArrayList<>();
    public ArrayList<Integer> alarmTypes = new ArrayList<>();
    /**
     * Boxed, so it can hold null; it starts as null and resetInfo sets it back to null.
     */
    public Integer ringEventStatus;
    public boolean isAllRead = false;
    public String eventUnreadNum = ""; // 事件条目未读条目数
    public String acUnreadNum = ""; // 门禁条目未读条目数
    public String ringUnreadNum = "";
    public boolean isEditMode = false;
    public LocalDate localDate;
    public String deviceName;
    public String deviceUid;
    /**
     * 查询门禁通道（-1表示查询全部）
     */
    public int deviceChannelNO;
    /**
     * 是否查询Hs设备
     */
    public boolean isSearchHsDevice;
    public String selectedDeviceUid;
    public String selectedChannelUid;
    public boolean isSelectedAllChannel;

    /**
     * 设备的通道
     */
    public List<String> checkDeviceChannel = new ArrayList<>();
    public List<String> selectAlarmList = new ArrayList<>();

    public int deleteAlarmNumber;

    /**
     * 筛选类型
     */
    public int filterType = FILTER_TAB_DEVICE;

    /**
     * 筛选中-报警类型
     */
    public String filterAlarmType;

    public String filterAlarmAlarmType;

    public String filterAcAlarmType;
    /**
     * 是否已筛选
     */
    public boolean ifFilter;

    /**
     * Restores most fields to their starting values. Left untouched are check_device_state_access,
     * check_type_state_access, alarmTypes, acUnreadNum, localDate, selectedDeviceUid,
     * selectedChannelUid, isSelectedAllChannel, filterAlarmType, filterAlarmAlarmType and
     * filterAcAlarmType.
     */
    public void resetInfo() {
        this.type = TYPE_DATE;
        this.tab_type = TAB_EVENT;
        this.check_state_type = CHECK_STATE_EMPTY;
        this.check_device_state_event = CHECK_STATE_ALL;
        this.check_device_state_call = CHECK_STATE_ALL;
        this.check_type_state_event = CHECK_STATE_ALL;
        this.check_type_state_call = CHECK_STATE_ALL;
        this.isAllSearch = true;
        this.isUnRead = false;
        // The lists are cleared in place rather than replaced, so a reference taken before the
        // reset sees the emptied list.
        this.qvDeviceUids.clear();
        this.qvDeviceRingUids.clear();
        this.acDeviceUids.clear();
        this.eventTypes.clear();
        this.accessTypes.clear();
        this.ringEventStatus = null;
        this.isAllRead = false;
        this.eventUnreadNum = "";
        this.ringUnreadNum = "";
        this.isEditMode = false;
        // deviceName and deviceUid become empty strings, not the null they start with.
        this.deviceName = "";
        this.deviceUid = "";
        // Set to -1, which the field's note defines as all channels. A new instance starts at 0
        // instead, so a reset object and a fresh one differ here.
        this.deviceChannelNO = -1;
        this.isSearchHsDevice = false;
        this.checkDeviceChannel.clear();
        this.selectAlarmList.clear();
        this.deleteAlarmNumber = 0;
        this.filterType = FILTER_TAB_DEVICE;
        this.ifFilter = false;
    }

    @Override
    public String toString() {
        // Covers only a subset of fields. localDate appears under the key data, and the
        // access-related fields, acDeviceUids and every filter string except filterAlarmType are
        // left out.
        return "AlarmInfoRequest{" +
                "data='" + localDate + '\'' +
                ", isAllSearch=" + isAllSearch +
                ", isUnRead=" + isUnRead +
                ", qvDeviceUids=" + qvDeviceUids +
                ", qvDeviceRingUids=" + qvDeviceRingUids +
                ", eventTypes=" + eventTypes +
                ", ringEventStatus=" + ringEventStatus +
                ", tab_type=" + tab_type +
                ", selectAlarmList=" + selectAlarmList +
                ", filterAlarmType=" + filterAlarmType +
                ", check_type_state_event=" + check_type_state_event +
                ", check_type_state_call=" + check_type_state_call +
                ", check_device_state_event=" + check_device_state_event +
                ", check_device_state_call=" + check_device_state_call +
                "}";
    }

}
