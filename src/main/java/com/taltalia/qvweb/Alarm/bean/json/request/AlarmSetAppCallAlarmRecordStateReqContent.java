/*
 * Gson content of the JSON record-state command for app-call alarms: a record array whose items
 * carry an id plus answered and answeredSrc. AlarmJsonContentHelper fills it by round-tripping the
 * info object through JSON, so these key names must match the info's. The int fields read as 0
 * when their keys are absent.
 */
package com.taltalia.qvweb.Alarm.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class AlarmSetAppCallAlarmRecordStateReqContent {
    @SerializedName("record")
    private List<Record> record;
    public List<Record> getRecord() { return record; }
    public void setRecord(List<Record> record) { this.record = record; }
    public static class Record {
        @SerializedName("answered")
        private int answered;
        @SerializedName("id")
        private String id;
        @SerializedName("answeredSrc")
        private int answeredSrc;
        public int getAnswered() { return answered; }
        public void setAnswered(int answered) { this.answered = answered; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getAnsweredSrc() { return answeredSrc; }
        public void setAnsweredSrc(int answeredSrc) { this.answeredSrc = answeredSrc; }
    }
}
