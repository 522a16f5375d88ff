/*
 * Plain row object for one task entry; DBFlow fills and reads it through AppTask_Table, whose bind
 * and load methods use exactly these getters and setters.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A record of work the app did for a device, persisted by AppTask_Table into `tb_app_task`. Type 0
 * is an accepted alarm (arg1 the cloud type, arg4 the alarm id).
 */
public class AppTask extends BaseModel {

    /**
     * Null until the row is saved; AppTask_Table then sets it to the id that SQLite assigns.
     */
    private Integer id;
    private int type;
    private String uid;
    private int channel;
    /**
     * arg1 to arg4 are stored as given; what they mean depends on type, as the class comment shows
     * for type 0.
     */
    private int arg1;
    private int arg2;
    private String arg3;
    private String arg4;
    /**
     * Stamped in milliseconds when the object is built; loading a row replaces it with the stored
     * time.
     */
    private long createTime = System.currentTimeMillis();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public String getArg3() {
        return arg3;
    }

    public void setArg3(String arg3) {
        this.arg3 = arg3;
    }

    public String getArg4() {
        return arg4;
    }

    public void setArg4(String arg4) {
        this.arg4 = arg4;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
