/*
 * Builds JSON request bodies for the alarm server. Each builder pairs a header from initHeader,
 * carrying a command string, with a content object, producing the envelope types that AlarmJsonApi
 * accepts. initHeader reads SDKVariates and the static VERSION at call time, so those values must
 * be set before any request is built. Content comes from the caller, from
 * AlarmJsonContentHelper.INSTANCE, or from a conversion on the info object.
 */
package com.taltalia.qvweb.Alarm;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.Alarm.bean.json.JsonAlarmSimpleRequest;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmAppCallReqContent;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmQueryConfigV2Content;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmSetAppCallAlarmRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.json.request.JsonEnvelope;
import com.taltalia.qvweb.Alarm.bean.json.request.JsonHeader;
import com.taltalia.qvweb.Alarm.bean.message.request.MessageOperateRequest;
import com.taltalia.qvweb.Alarm.bean.message.request.MessageQueryRequest;
import com.taltalia.qvweb.Alarm.bean.message.request.RecordStatisticRequest;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.entity.QvAlarmClientConfigV2Info;
import com.taltalia.qvweb.device.entity.QvAppCallAlarmInfo;
import com.taltalia.qvweb.device.entity.QvSetAppCallAlarmRecordStateInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmJsonRequestHelper {

    /**
     * The query command has no builder in this class, but it can be passed to getSimpleRequest,
     * whose header-only body matches getAlarmQueryConfigV2.
     */
    public static final String COMMAND_ALARM_GET_PUSH_RES_STATUS_V2 = "client-query-config-v2";
    public static final String COMMAND_ALARM_SET_PUSH_RES_STATUS_V2 = "client-update-config-v2";

    private static final String COMMAND_CLIENT_APP_CALL = "client-app-call";
    private static final String COMMAND_CLIENT_SET_RECORD_STATE = "client-set-record-state";

    private static final String COMMAND_CLIENT_UPDATE_DEV_V2 = "client-update-dev-v2";
    private static final String COMMAND_CLIENT_QUERY_DEV_V2 = "client-query-dev-v2";

    /**
     * These commands are public, while the device and app-call commands are used only inside this
     * class.
     */
    public static final String COMMAND_GET_MESSAGE_LIST = "client-get-message-list";
    public static final String COMMAND_DELETE_MESSAGE = "client-delete-message";
    public static final String COMMAND_SET_MESSAGE_STATE = "client-set-message-state";
    public static final String COMMAND_QUERY_RECORD_STATISTIC = "client-query-record-statistic";

    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    public static final String FLAG = "tdkcloud";
    /**
     * Empty by default and read on every initHeader call, so a change affects only requests built
     * afterwards.
     */
    public static String VERSION = "";


    /**
     * Uses the same content type as the query below; only the command differs, and the envelope is
     * raw, matching the raw parameter in AlarmJsonApi.
     */
    public static JsonEnvelope setAlarmSettingsQueryV2(AlarmQueryDeviceContent content) {
        return new JsonEnvelope(initHeader(COMMAND_CLIENT_UPDATE_DEV_V2), content);
    }

    public static JsonEnvelope getAlarmSettingsQueryV2(AlarmQueryDeviceContent content) {
        return new JsonEnvelope<AlarmQueryDeviceContent>(initHeader(COMMAND_CLIENT_QUERY_DEV_V2), content);
    }

    public static JsonEnvelope<AlarmSetAppCallAlarmRecordStateReqContent> setAppCallAlarmRecordState(QvSetAppCallAlarmRecordStateInfo info) {
        return new JsonEnvelope<>(initHeader(COMMAND_CLIENT_SET_RECORD_STATE),
                AlarmJsonContentHelper.INSTANCE.getSetAppCallAlarmRecordStateContent(info));
    }

    public static JsonEnvelope<AlarmAppCallReqContent> sendAppCallAlarm(QvAppCallAlarmInfo info) {
        return new JsonEnvelope<>(initHeader(COMMAND_CLIENT_APP_CALL),
                AlarmJsonContentHelper.INSTANCE.getAppCallAlarmContent(info));
    }

    /**
     * Content comes from info.toAlarmQueryConfigV2Content(), so a null info fails here, before any
     * request is sent.
     */
    public static JsonEnvelope<AlarmQueryConfigV2Content> setAppAlarmPushConfigV2(QvAlarmClientConfigV2Info info) {
        return new JsonEnvelope<>(initHeader(COMMAND_ALARM_SET_PUSH_RES_STATUS_V2), info.toAlarmQueryConfigV2Content());
    }

    /**
     * A null, blank or non-numeric startMsgId falls back to 0. For example, " 42 " becomes 42,
     * "abc" becomes 0, and a value beyond the long range also becomes 0 because parsing throws.
     */
    public static JsonEnvelope<MessageQueryRequest> getQueryMessageListReq(int pageNo, int pageSize, String startMsgId) {
        long startId = 0L;
        if (startMsgId != null && !startMsgId.trim().isEmpty()) {
            try {
                startId = Long.parseLong(startMsgId.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return new JsonEnvelope<>(initHeader(COMMAND_GET_MESSAGE_LIST), new MessageQueryRequest(pageNo, pageSize, startId));
    }

    /**
     * Wraps the single id in a one-record list, the shape MessageOperateRequest takes.
     */
    public static JsonEnvelope<MessageOperateRequest> getDeleteMessageReq(long messageID) {
        return new JsonEnvelope<>(initHeader(COMMAND_DELETE_MESSAGE),
                new MessageOperateRequest(listOf(new MessageOperateRequest.Record(messageID))));
    }

    /**
     * Builds the same body as the delete request; only the command tells the server which
     * operation to run.
     */
    public static JsonEnvelope<MessageOperateRequest> getSetMessageStateReq(long messageID) {
        return new JsonEnvelope<>(initHeader(COMMAND_SET_MESSAGE_STATE),
                new MessageOperateRequest(listOf(new MessageOperateRequest.Record(messageID))));
    }

    /**
     * The time value is passed through unchanged.
     */
    public static JsonEnvelope<RecordStatisticRequest> getQueryRecordStatisticReq(int time) {
        return new JsonEnvelope<>(initHeader(COMMAND_QUERY_RECORD_STATISTIC), new RecordStatisticRequest(time));
    }

    public static JsonAlarmSimpleRequest getSimpleRequest(String command) {
        return new JsonAlarmSimpleRequest(initHeader(command));
    }

    /**
     * Client type and app id are turned into strings, while the client id, OEM id and session id
     * are used as they are. The header always carries FLAG, the current VERSION, a literal 0 and
     * an empty string.
     */
    public static JsonHeader initHeader(String cmd) {
        JsonHeader.Client client = new JsonHeader.Client(
                SDKVariates.ALARM_CLIENT_ID,
                String.valueOf(SDKVariates.CLIENT_TYPE),
                SDKVariates.OEM_ID,
                String.valueOf(SDKVariates.APP_ID)
        );
        return new JsonHeader(
                FLAG,
                VERSION,
                cmd,
                0,
                SDKVariates.SESSION_ID,
                "",
                client
        );
    }

    /**
     * Returns a new, mutable one-element ArrayList each time.
     */
    private static <T> List<T> listOf(T t) {
        List<T> list = new ArrayList<>();
        list.add(t);
        return list;
    }

}
