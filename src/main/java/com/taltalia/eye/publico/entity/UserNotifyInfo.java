/*
 * Holds one user's notify text as a DBFlow model stored through UserNotifyInfo_Table, with a boxed
 * id that is null until set and a userId that can be given at construction.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserNotifyInfo extends BaseModel {
    private Long id;

    private String userId;

    public String notify = "";

    public UserNotifyInfo() {
    }

    public UserNotifyInfo(String userId) {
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

    public String getNotify() {
        return notify;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    /**
     * Clears notify and writes at once through BaseModel.save, so each call costs a database
     * write.
     */
    public void reset(){
        this.notify = "";
        save();
    }

    @Override
    public String toString() {
        return "UserAlarmFilterInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", notify='" + notify + '\'' +
                '}';
    }
}
