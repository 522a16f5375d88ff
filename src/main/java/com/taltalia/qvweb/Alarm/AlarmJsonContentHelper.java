package com.taltalia.qvweb.Alarm;

import com.google.gson.Gson;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmAppCallReqContent;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmSetAppCallAlarmRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvAppCallAlarmInfo;
import com.taltalia.qvweb.device.entity.QvSetAppCallAlarmRecordStateInfo;

/**
 * Builds the "content" of JSON alarm requests from the SDK's info objects. The info and content
 * beans carry the same JSON field names, so the info's JSON is read back as the content.
 */
public class AlarmJsonContentHelper {
    public static final AlarmJsonContentHelper INSTANCE = new AlarmJsonContentHelper();

    private final Gson gson = new Gson();

    private AlarmJsonContentHelper() {
    }

    public AlarmAppCallReqContent getAppCallAlarmContent(QvAppCallAlarmInfo info) {
        return gson.fromJson(gson.toJson(info), AlarmAppCallReqContent.class);
    }

    public AlarmSetAppCallAlarmRecordStateReqContent getSetAppCallAlarmRecordStateContent(QvSetAppCallAlarmRecordStateInfo info) {
        return gson.fromJson(gson.toJson(info), AlarmSetAppCallAlarmRecordStateReqContent.class);
    }
}
