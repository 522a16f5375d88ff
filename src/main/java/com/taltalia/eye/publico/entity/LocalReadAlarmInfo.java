/*
 * Holds an account id paired with an alarm id, plus a database id that stays null until a save
 * assigns it. LocalReadAlarmInfo_Table reads and writes all three fields.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Marks one alarm message as read by one account on this phone, persisted by
 * LocalReadAlarmInfo_Table into `tb_local_read_alarm`.
 */
public class LocalReadAlarmInfo extends BaseModel {

    private Integer id;
    private String accountId;
    private String alarmId;

    /**
     * LocalReadAlarmInfo_Table.newInstance uses this before loadFromCursor fills the fields.
     */
    public LocalReadAlarmInfo() {
    }

    /**
     * Leaves id null, so a save inserts a new row.
     */
    public LocalReadAlarmInfo(String accountId, String alarmId) {
        this.accountId = accountId;
        this.alarmId = alarmId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }
}
