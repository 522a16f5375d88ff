package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A user's alarm message filter, persisted by UserAlarmFilterInfo_Table into its table: which
 * devices and event types are shown, and the state of each filter tab.
 */
public class UserAlarmFilterInfo extends BaseModel {

    private Long id;
    private String userId;
    public String uid;
    public int currentCheckDeviceStateCall;
    public int currentCheckDeviceStateEvent;
    public int currentCheckDeviceStateAccess;
    public int filterType;
    public boolean ifFilter;
    /** Comma-separated uids of the camera devices selected in the filter. */
    public String qvDeviceUids;
    public String qvDeviceRingUids;
    public String acDeviceUids;
    /** Comma-separated event types selected in the filter. */
    public String eventTypes;
    public Integer ringEventStatus;
    public String acEventTypes;
    public int check_type_state_event = 2;
    public int check_type_state_call = 2;
    public int check_type_state_access = 2;

    public UserAlarmFilterInfo() {
    }

    public UserAlarmFilterInfo(String userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void reset() {
        currentCheckDeviceStateCall = currentCheckDeviceStateEvent = currentCheckDeviceStateAccess = 2;
        check_type_state_event = check_type_state_call = check_type_state_access = 2;
        filterType = 0;
        ifFilter = false;
        qvDeviceUids = qvDeviceRingUids = acDeviceUids = eventTypes = acEventTypes = null;
        ringEventStatus = null;
        save();
    }
}
