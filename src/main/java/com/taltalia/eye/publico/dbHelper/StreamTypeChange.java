/*
 * Pairs a fixed key of userId, cid and code with a stream type that can change, as returned by
 * DBManager.queryStreamType for one channel.
 */
package com.taltalia.eye.publico.dbHelper;

/**
 * The preview stream a user chose for one channel (0 when none was chosen yet).
 */
public class StreamTypeChange {

    private String userId;
    private String cid;
    private String code;
    /**
     * The only field with a setter; changing it does not write anything back to the database.
     */
    private int streamType;

    public StreamTypeChange(String userId, String cid, String code, int streamType) {
        this.userId = userId;
        this.cid = cid;
        this.code = code;
        this.streamType = streamType;
    }

    public String getUserId() {
        return userId;
    }

    public String getCid() {
        return cid;
    }

    public String getCode() {
        return code;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
